package symantec.itools.vcafe.beanhelp;

/**
 *	ClassLoader that can redefine classes through the native
 *	"jblender" library.
 */
public abstract class RedefClassLoader extends ClassLoader {
	// ClassLoader's own table of classes is private on JDK 17: redefined classes are kept here.
	private java.util.Hashtable classes = new java.util.Hashtable();

	static {
		// Runs once when the class is initialised; if the library is missing, UnsatisfiedLinkError
		// makes this class unusable.
		System.loadLibrary("jblender");
	}

	/**
	 *	Defines the class, falling back to the native redefinition
	 *	when the default definition fails.
	 */
  	protected final Class redefineClass(String name, byte[] data,
      	int offset, int length) {
    	Class result = null;
    	
    	// first try the default behavior.
    	try {
      		// Any Error from the normal definition, such as a duplicate definition, falls through
      		// to the native path.
      		result = defineClass(name, data, offset, length);
    	} catch (Error e) {
      		result = null;
    	}
    	
    	// then use our redefine method
    	try {
      		if ( result == null ) {
        		result = redefineClass0(name, data, offset, length);
        		if ( result != null )
          		classes.put(result.getName(), result);
      		}
    	} catch (Throwable t) {
      		// Native failures are logged and reported as null, never thrown.
      		System.err.println("RedefClassLoader: " + t);
      		t.printStackTrace();
      		result = null;
    	}
    	return result;
  	}

  	// native class redefinition from the jblender library
  	private native Class redefineClass0(String name, byte[] data,
      	int offset, int length);

}
