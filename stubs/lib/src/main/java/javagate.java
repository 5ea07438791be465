// Stand-in for the IDE's "javagate" thread, which JavagateMain starts and
// nothing in the project describes: it says it ran and ends.

public class javagate extends Thread {

    public javagate() {
	super( "javagate");
    }

    public void run() {
	System.out.println( "javagate: stand-in for the IDE's gate thread, nothing to serve");
    }
}
