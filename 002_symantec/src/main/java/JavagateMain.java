/**
 * Creates a javagate object and calls its start method, after which main returns.
 */
public class JavagateMain
{
    public static void main(String argv[])
    {
        javagate invokeThread = new javagate();
        invokeThread.start();
    }
}
