package symantec.itools.beans.beanModifiers;

import java.beans.BeanInfo;
import java.util.Enumeration;
import java.util.Vector;

/**
 * All modifications to a BeanInfo object can start from here.  For the bean class
 * and each of its superclasses, a BeanInfoModifier is looked up whose class name is
 * a package of the search path followed by the fully qualified name of that class.
 *
 * For example, for the bean class symantec.itools.multimedia.AudioTrack, the class
 * symantec.itools.beans.beanModifiers.symantec.itools.multimedia.AudioTrack will be
 * used to modify the BeanInfo object for the AudioTrack class.
 */
public class BeanInfoModifications {
  /**
   * When debugBeanInfoModification is set to true, BeanInfo modification messages will be printed.
   *
   * The default value is false.
   */  
  static boolean debugBeanInfoModification = false;
  
  /**
   * Each entry is a package prefix; the bean's class name is appended to it.
   */
  private static String [] searchPath =
    { "symantec.itools.beans.beanModifiers" };
  public static BeanInfo modifyBeanInfo (BeanInfo beanInfo) {
    debug ("Entering modifyBeanInfo");

    // Modifiers receive this wrapper, and DefaultBeanInfoModifier casts its input to
    // BeanInfoWrapper. The bean descriptor must be non-null for the next line.
    beanInfo = new BeanInfoWrapper (beanInfo);
    
    Class beansClass = beanInfo.getBeanDescriptor ().getBeanClass ();

    Vector classHierarchy = new Vector ();
    // Inject the parent classes for later searching.
    Class c = beansClass;
    // Inserting at index 0 orders the list from java.lang.Object down to the bean class.
    // Superclass modifiers therefore run first, and a subclass modifier can override their
    // changes.
    do {
      classHierarchy.insertElementAt (c, 0);
      c = c.getSuperclass ();
    }
    while (c != null);
    
    for (Enumeration e = classHierarchy.elements (); e.hasMoreElements (); ) {
      Class thisClass = (Class)e.nextElement ();
      debug (">Searching for BeanInfoModifier for Class " + thisClass);
      
      BeanInfoModifier beanInfoModifier = null;
      String name = thisClass.getName();

      //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
      // Search for the modifier.
      //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
      for (int i = 0; i < searchPath.length; i++) {
	try {
	  String fullName = searchPath [i] + "." + name;
	  debug (">>Searching for " + fullName);
	  // For java.lang.Object this looks up "symantec.itools.beans.beanModifiers.java.lang.Object".
	  Class beanModifierClass = Class.forName (fullName);
	  Object possibleBeanModifer = beanModifierClass.newInstance ();
	  beanInfoModifier = (BeanInfoModifier) possibleBeanModifer;
	} catch (Exception ex) {
	  continue;
	}
      }

      //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
      // If we found a modifier, give it the beanInfo object to modify
      // and then use its result as the real BeanInfo object.
      //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
      if (beanInfoModifier != null) {
	debug ("Found beanInfoModifier");
	// The returned object becomes the input for the next class's modifier and the final result.
	beanInfo = beanInfoModifier.modifyBeanInfo (beanInfo);
      }
    }
    debug ("Exiting modifyBeanInfo");
    return beanInfo;
  }
  
  /**
   * Prints BeanInfo change messages when the debugBeanInfoModification is
   * set to true.
   */
  static void debug (String string) {
    if (debugBeanInfoModification)
      System.out.println (string);
  }
}
