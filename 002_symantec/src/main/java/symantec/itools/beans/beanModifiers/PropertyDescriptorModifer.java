package symantec.itools.beans.beanModifiers;

import java.beans.PropertyDescriptor;

/**
 * Performs common operations against a PropertyDescriptor object.  The
 * PropertyDescriptorModifer can be subclassed to perform specific
 * modifications against a PropertyDescriptor object.
 */
public class PropertyDescriptorModifer extends FeatureDescriptorModifer {
  /**
   * A PropertyDescriptor feature name that indicates that the
   * PropertyDescriptorModifer should change the PropertyDescriptor's
   * property editor class.  Values for this feature name must be a
   * Class that represents an editor for the property associated with
   * the PropertyDescriptor being modified.
   */
  public static final String PROPERTYEDITORCLASS = "propertyEditorClass";

  /**
   * A PropertyDescriptor feature name that indicates that the
   * PropertyDescriptorModifer should change the PropertyDescriptor's
   * bound property.  Values for this feature name are true or false.
   * <BR>
   * The "bound" property indicates that the property being modified
   * supports the firing of a PropertyChangeEvent whenever the
   * property value changes.  Therefore, properties that have a true
   * bound value support the installation of a 
   * PropertyChangeListener to receive notification when the property
   * value changes.
   */
  public static final String BOUND = "bound";

  /**
   * A PropertyDescriptor feature name that indicates that the
   * PropertyDescriptorModifer should change the PropertyDescriptor's
   * constrained property.  Values for this feature name are true or
   * false.
   * <BR>
   * The "constrained" property indicates that the property being modified
   * supports the firing of a PropertyChangeEvent whenever the
   * property value changes and gives the listener the possibility of
   * vetoing the change.  Therefore, properties that have a true
   * constrained value support the installation of a 
   * VetoableChangeListener to receive notification when the property
   * value changes.
   */
  public static final String CONSTRAINED = "constrained";
  
  protected String propertyName;
  protected Object[] args;
  
  /**
   * propertyName must equal the descriptor's getName() exactly to be matched by
   * DefaultBeanInfoModifier. args uses the same alternating key/value layout as
   * BeanDescriptorModifer.
   */
  public PropertyDescriptorModifer(String propertyName, Object[] args) {
    super();
    this.propertyName = propertyName;
    this.args = args;
  }

  public String getPropertyName () {
    return propertyName;
  }
  
  /**
   * This takes a PropertyDescriptor, so it overloads the base method rather than overriding it.
   * The call below resolves to the FeatureDescriptor version, and subclasses must use this
   * signature to be reached from modifyProperyDescriptor.
   */
  protected boolean  applyFeatureDescriptorModification
    (BeanInfoWrapper beanInfo, PropertyDescriptor fd, String key, Object value) {
    if (super.applyFeatureDescriptorModification
      (beanInfo, fd, key, value)) {
      return true;
    }
    if (PROPERTYEDITORCLASS.equals (key)) {
      BeanInfoModifications.debug ("Modifying property editor class for " + fd.getName ());
      // The value must be a Class or null.
      fd.setPropertyEditorClass ((Class)value);
      return true;
    }
    if (BOUND.equals (key)) {
      BeanInfoModifications.debug ("Modifying isBound for " + fd.getName());
      // bound and constrained values must be java.lang.Boolean objects.
      fd.setBound (((Boolean)value).booleanValue ());
      return true;
    }
    if (CONSTRAINED.equals (key)) {
      BeanInfoModifications.debug ("Modifying isConstrained for " + fd.getName());
      fd.setConstrained (((Boolean)value).booleanValue ());
      return true;
    }
    return false;
  }
  
  public void modifyProperyDescriptor (BeanInfoWrapper beanInfo, PropertyDescriptor propertyDescriptor) {
    String key;
    Object value;
    
    // Pairs are applied in order, so a later pair with the same key wins.
    for (int i = 0; i < args.length; i = i + 2) {
      key = (String) args[i];
      value = args[i + 1];
      
      // Each pair has its own catch, so one bad value does not stop the remaining pairs.
      try {
	boolean applied = applyFeatureDescriptorModification (beanInfo, propertyDescriptor, key, value);
	if (!applied) {
	  BeanInfoModifications.debug
	    ("Adding value " + key + ":" + value);
	  // Unrecognised keys become named attributes on the descriptor.
	  propertyDescriptor.setValue (key, value);
	}
      }
      catch (Exception e) {
	BeanInfoModifications.debug
	  ("Exception encountered in modifyProperyDescriptor " + e);
      }
    }
  }
}
