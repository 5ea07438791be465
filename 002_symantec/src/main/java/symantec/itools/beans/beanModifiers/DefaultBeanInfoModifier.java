/*
 * Applies modifiers supplied by subclasses to a BeanInfoWrapper, running the bean descriptor
 * modifier first and then each property modifier matched to a property by name. Both getters
 * return null here, so the base class changes nothing. Any exception is printed, and the wrapper
 * is still returned.
 */
package symantec.itools.beans.beanModifiers;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.util.Hashtable;

/**
 * A BeanInfoModifier that applies the BeanDescriptorModifer and the
 * PropertyDescriptorModifers supplied by subclasses to a BeanInfoWrapper.
 */
public class DefaultBeanInfoModifier implements BeanInfoModifier {
  public BeanInfo modifyBeanInfo (BeanInfo beanInfo) {
    // The cast sits outside the try, so a BeanInfo that is not a BeanInfoWrapper throws
    // ClassCastException to the caller.
    BeanInfoWrapper beanInfoWrapper = (BeanInfoWrapper) beanInfo;
    
    // Modify the BeanInfo object
    try {
      modifyBeanDescriptor (beanInfoWrapper);
      // This runs after the bean descriptor step so that a REMOVEPROPERTY entry has already shrunk
      // the wrapper's property array. A property modifier for the removed name then finds no
      // descriptor and is skipped.
      modifyPropertyDescriptors (beanInfoWrapper);
    }
    catch (Exception e) {
      System.out.println ();
      System.out.println ("modifyBeanInfo error: Exception thrown while applying " + getClass ().getName ());
      e.printStackTrace ();
      System.out.println ();
    }
    
    return beanInfoWrapper;
  }

  protected void modifyBeanDescriptor (BeanInfoWrapper beanInfo) {
    BeanDescriptor beanDescriptor = beanInfo.getBeanDescriptor ();
    if (null == beanDescriptor)
      return;
    BeanDescriptorModifer beanDescriptorModifer = getBeanDescriptorModifer ();
    if (null == beanDescriptorModifer)
      return;
    beanDescriptorModifer.modifyBeanDescriptor (beanInfo, beanDescriptor);
  }
  
  protected void modifyPropertyDescriptors (BeanInfoWrapper beanInfo) {
    BeanInfoModifications.debug ("Enter modifyPropertyDescriptors");
    PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors ();
    if (null == propertyDescriptors)
      return;
    PropertyDescriptorModifer[] propertyDescriptorModifers = getPropertyDescriptorModifers ();
    if (null == propertyDescriptorModifers)
      return;
    // If two descriptors share a name, the later one replaces the earlier in this map.
    Hashtable nameToDescMap = new java.util.Hashtable ();
    {
      for (int n = 0; n < propertyDescriptors.length; ++n) {
	PropertyDescriptor currPropertyDesc = propertyDescriptors [n];
	nameToDescMap.put (currPropertyDesc.getName (), currPropertyDesc);
      }
    }
    {
      for (int i = 0; i < propertyDescriptorModifers.length; ++i) {
	PropertyDescriptorModifer currModifier = propertyDescriptorModifers [i];
	String propertyName = currModifier.getPropertyName ();
	PropertyDescriptor propertyDescriptor = (PropertyDescriptor) nameToDescMap.get (propertyName);
	// A modifier naming an unknown or removed property does nothing.
	if (null == propertyDescriptor)
	  continue;
	BeanInfoModifications.debug ("Modifying property for " + propertyName);
	currModifier.modifyProperyDescriptor (beanInfo, propertyDescriptor);
      }
    }
  }
  /**
   * Subclasses override this and the method below to supply their modifiers.
   */
  protected BeanDescriptorModifer getBeanDescriptorModifer () { return null; }
  protected PropertyDescriptorModifer[] getPropertyDescriptorModifers () {
    return null;
  }
};
