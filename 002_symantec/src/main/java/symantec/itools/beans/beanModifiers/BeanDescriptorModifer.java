package symantec.itools.beans.beanModifiers;

import java.beans.BeanDescriptor;

/**
 * Performs common operations against a BeanDescriptor object.  The
 * BeanDescriptorModifer can be subclassed to perform specific
 * modifications against a BeanDescriptor object.
 */
public class BeanDescriptorModifer extends FeatureDescriptorModifer {
  /**
   * A BeanDescriptor feature name that indicates that the
   * BeanDescriptorModifer should change the bean descriptor default
   * property.  Values for this feature name are simple Strings that
   * represent the name of the property to make the default property.
   * Subclasses are able to add special handling to the
   * applyFeatureDescriptorModification method to address specific
   * Beans.
   * <BR>
   * Note that changing the default property will not work if the bean
   * descriptor does not have a PropertyDescriptor associated with it.
   */
  public static final String DEFAULTPROPERTY = "defaultProperty";

  /**
   * A BeanDescriptor feature name that indicates that the
   * BeanDescriptorModifer should remove a PropertyDescriptor from
   * the list of PropertyDescriptors for the Bean.  Values for this
   * feature name are simply the name of the property to remove.
   */
  public static final String REMOVEPROPERTY = "removeProperty";

  /**
   * A BeanDescriptor feature name that indicates that the
   * BeanDescriptorModifer should change the bean descriptor default
   * eventset.  Values for this feature name are simple Strings that
   * reprensent the name of the event to make the default event set.
   * Subclasses are able to add special handling to the
   * applyFeatureDescriptorModification method to address specific
   * Beans.
   * <BR>
   * Note that changing the default eventset will not work if the bean
   * descriptor does not have an EventSetDescriptor associated with it.
   */
  public static final String DEFAULTEVENTSET = "defaultEventSet";

  /**
   * The arguments are set on the ctor.  Its really in the format of just
   * like the java.beans.FeatureDescriptor setValue method.
   */
  protected Object[] args;
  
  /**
   * args holds alternating key/value pairs, keys first. For example, {"defaultProperty", "label",
   * "hidden", Boolean.TRUE} is two pairs. Every even slot must hold a String.
   */
  public BeanDescriptorModifer (Object[] args) {
    super();
    this.args = args;
  }
  
  /**
   * Modifies the feature descriptor of the BeanDescriptor object.
   * BeanDescriptorModifer subclasses can override this method to do
   * more feature descriptor modifications.
   * <BR>
   * Returns true if the feature descriptor was modified through the
   * args passed into the ctor.
   *
   * Returns false otherwise.
   */
  protected boolean applyFeatureDescriptorModification
    (BeanInfoWrapper beanInfo, BeanDescriptor fd, String key, Object value) {
    // The base keys (displayName, expert, hidden, shortDescription) are checked first, so they are
    // never treated as bean-level keys. This method takes a BeanDescriptor, so it overloads the
    // base method rather than overriding it; a subclass must use this signature to be reached from
    // modifyBeanDescriptor.
    if (super.applyFeatureDescriptorModification
      (beanInfo, fd, key, value)) {
      return true;
    }
    if (DEFAULTPROPERTY.equals (key)) {
      BeanInfoModifications.debug
	("Changing default property for " + fd.getName() + " to " + value);
      try {
	beanInfo.setDefaultPropertyName ((String)value);
      }
      catch (ClassCastException e) {
	System.out.println ();
	System.out.println ("Exception occured while trying to set the default property");
	e.printStackTrace ();
	System.out.println ();
      }
      // This returns true even when the cast fails, so the key is never stored as a plain
      // descriptor attribute.
      return true;
    }
    else if (REMOVEPROPERTY.equals (key)) {
      BeanInfoModifications.debug
	("Removing " + value + " property from " + fd.getName());
      try {
	// This removes the property from the wrapper's array only. A name that matches no property
	// leaves the array unchanged.
	beanInfo.removeProperty ((String)value);
      }
      catch (ClassCastException e) {
	System.out.println ();
	System.out.println ("Exception occured while trying to remove a property");
	e.printStackTrace ();
	System.out.println ();
      }
      return true;
    }
    else if (DEFAULTEVENTSET.equals (key)) {
      BeanInfoModifications.debug
	("Changing default eventSet for " + fd.getName() + " to " + value);
      // There is no local catch here. A non-String value throws ClassCastException, which the loop
      // in modifyBeanDescriptor catches and only debug-prints.
      beanInfo.setDefaultEventSetName ((String)value);
      return true;
    }
    // Returning false makes modifyBeanDescriptor store the pair through BeanDescriptor.setValue.
    return false;
  }

  public void modifyBeanDescriptor (BeanInfoWrapper beanInfo, BeanDescriptor beanDescriptor) {
    String key;
    Object value;
    
    // Pairs are applied in order, so a later pair with the same key wins.
    for (int i = 0; i < args.length; i = i + 2) {
      key = (String) args[i];
      value = args[i + 1];
      
      // Each pair has its own catch, so one bad value does not stop the remaining pairs.
      try {
	boolean applied = applyFeatureDescriptorModification (beanInfo, beanDescriptor, key, value);
	if (applied == false) {
	  BeanInfoModifications.debug
	    ("Adding value " + key + ":" + value + " to bean descriptor");
	  beanDescriptor.setValue (key, value);
	}
      }
      catch (Exception e) {
	BeanInfoModifications.debug
	  ("Exception encountered in modifyProperyDescriptor " + e);
      }
    }
  }
}
