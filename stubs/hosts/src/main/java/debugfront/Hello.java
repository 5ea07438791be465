package debugfront;

// A program for symantec.tools.vedbg.dd.Server to run once the host is registered.

public class Hello {

    public static void main( String[] args) {
	System.out.println( "Hello from the debugged program");
    }
}
