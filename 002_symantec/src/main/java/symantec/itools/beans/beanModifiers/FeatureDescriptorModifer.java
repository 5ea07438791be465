package symantec.itools.beans.beanModifiers;

import java.beans.FeatureDescriptor;

/**
 * Performs common operations against a FeatureDescriptor object.  The
 * FeatureDescriptorModifer can be subclassed to perform specific
 * modifications against FeatureDescriptor objects.
 */
public class FeatureDescriptorModifer {
  /**
   * A FeatureDescriptor feature name that indicates that the
   * FeatureDescriptorModifer should change the feature descriptor's
   * display name.  Values for this feature name is a simple string.
   */
  public static final String DISPLAYNAME = "displayName";

  /**
   * A FeatureDescriptor feature name that indicates that the
   * FeatureDescriptorModifer should change the feature descriptor's
   * expert indicator.  Values for this feature name is true or false.
   */
  public static final String EXPERT = "expert";

  /**
   * A FeatureDescriptor feature name that indicates that the
   * FeatureDescriptorModifer should change the feature descriptor's
   * hidden indicator.  Values for this feature name is true or false.
   */
  public static final String HIDDEN = "hidden";

  /**
   * A FeatureDescriptor feature name that indicates that the
   * FeatureDescriptorModifer should change the feature descriptor's
   * short description.  Values for this feature name is a simple string.
   */
  public static final String SHORTDESCRIPTION = "shortDescription";


  /**
   * Returns true when the key is one of the four handled here. False lets the caller try its own
   * keys or store the pair as an attribute. A value of the wrong type, for example a String for
   * expert, throws ClassCastException to the caller.
   */
  protected boolean applyFeatureDescriptorModification (BeanInfoWrapper beanInfo, FeatureDescriptor fd, String key, Object value) {
    if (DISPLAYNAME.equals (key)) {
      BeanInfoModifications.debug ("Modifying display name for " + fd.getName ());
      fd.setDisplayName ((String)value);
      return true;
    }
    if (EXPERT.equals (key)) {
      BeanInfoModifications.debug ("Modifying isExpert for " + fd.getName());
      // expert and hidden values must be java.lang.Boolean objects.
      fd.setExpert (((Boolean)value).booleanValue ());
      return true;
    }
    if (HIDDEN.equals (key)) {
      BeanInfoModifications.debug ("Modifying isHidden for " + fd.getName());
      fd.setHidden (((Boolean)value).booleanValue ());
      return true;
    }
    if (SHORTDESCRIPTION.equals (key)) {
      BeanInfoModifications.debug ("Modifying short description for " + fd.getName());
      fd.setShortDescription ((String)value);
      return true;
    }
    return false;
  }
}
