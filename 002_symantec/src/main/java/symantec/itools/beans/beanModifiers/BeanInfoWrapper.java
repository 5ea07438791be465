package symantec.itools.beans.beanModifiers;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**
 * BeanInfoWrapper is a wrapper for a BeanInfo object.  It is used to modify different
 * aspects of the BeanDescriptor, PropertyDescriptor, EventDescriptor, etc. objects.
 */
public class BeanInfoWrapper implements BeanInfo {

  protected BeanInfo m_InternalBeanInfo;

  /**
   * The descriptor arrays are read once here, so later changes inside the wrapped BeanInfo are not
   * seen.
   */
  public BeanInfoWrapper (BeanInfo toWrap) {
    m_InternalBeanInfo = toWrap;
    
    m_BeanDescriptor = m_InternalBeanInfo.getBeanDescriptor();
    
    m_EventSetDescriptors = m_InternalBeanInfo.getEventSetDescriptors();
    // -1 means no default. The default is kept as a name rather than an index, so it still points
    // at the same descriptor after removeProperty shifts the array.
    int defaultEventIndex = m_InternalBeanInfo.getDefaultEventIndex ();
    if (defaultEventIndex != -1)
      m_DefaultEventSetName = m_EventSetDescriptors [defaultEventIndex].getName();
    
    m_PropertyDescriptors = m_InternalBeanInfo.getPropertyDescriptors();
    int defaultPropertyIndex = m_InternalBeanInfo.getDefaultPropertyIndex ();
    if (defaultPropertyIndex != -1)
      m_DefaultPropertyName = m_PropertyDescriptors [defaultPropertyIndex].getName();
    
    m_MethodDescriptors = m_InternalBeanInfo.getMethodDescriptors();
  }

  protected BeanDescriptor m_BeanDescriptor;

  /**
   * Gets the bean's BeanDescriptor.
   */
  public BeanDescriptor getBeanDescriptor () {
    return m_BeanDescriptor;
  }

  protected EventSetDescriptor [] m_EventSetDescriptors;
  /**
   * An empty name means no default event set.
   */
  protected String m_DefaultEventSetName = "";

  /**
   * The first descriptor with a matching name wins. The array and every descriptor name must be
   * non-null. Returns -1 when nothing matches.
   */
  protected static int findFeatureDescriptorIndexByName (FeatureDescriptor[] featureDescriptors, String name) {
    for (int i = 0; i < featureDescriptors.length; ++i) {
      if (featureDescriptors [i].getName ().equals (name)) {
	return i;
      }
    }
    return -1;
  }

  protected static FeatureDescriptor findFeatureDescriptorByName (FeatureDescriptor[] featureDescriptors, String name) {
    int index = findFeatureDescriptorIndexByName (featureDescriptors, name);
    return index == -1 ? null : featureDescriptors [index];
  }

  /**
   * Gets the bean's EventSetDescriptors.
   */
  public EventSetDescriptor[] getEventSetDescriptors () {
    return m_EventSetDescriptors;
  }
  
  /**
   * A bean may have a "default" event that is the event that will
   * mostly commonly be used by human's when using the bean.
   * -1 is returned if there is no default event for the bean.
   */
  public int getDefaultEventIndex () {
    // A name set through setDefaultEventSetName that matches no event set also yields -1.
    if (m_DefaultEventSetName.length () == 0)
      return -1;

    int index = findFeatureDescriptorIndexByName (m_EventSetDescriptors, m_DefaultEventSetName);
    return index;
  }

  public String getDefaultEventSetName () {
    return m_DefaultEventSetName;
  }
  
  public void setDefaultEventSetName (String defaultEventSetName) {
    // Pass "" rather than null to clear the default, because getDefaultEventIndex calls length()
    // on it.
    m_DefaultEventSetName = defaultEventSetName;
  }

  protected PropertyDescriptor[] m_PropertyDescriptors;
  /**
   * An empty name means no default property.
   */
  protected String m_DefaultPropertyName = "";

  /**
   * Gets the bean's PropertyDescriptors.
   */
  public PropertyDescriptor[] getPropertyDescriptors () {
    return m_PropertyDescriptors;
  }

  /**
   * A bean may have a "default" property that is the property that will
   * mostly commonly be used by human's when using the bean.
   * -1 is returned if there is no default property for the bean.
   */
  public int getDefaultPropertyIndex () {    
    if (m_DefaultPropertyName.length () == 0)
      return -1;

    // If the default property has been removed, this returns -1.
    int index = findFeatureDescriptorIndexByName (m_PropertyDescriptors, m_DefaultPropertyName);
    return index;
  }

  public String getDefaultPropertyName () {
    return m_DefaultPropertyName;
  }
  
  public void setDefaultPropertyName (String defaultPropertyName) {
    m_DefaultPropertyName = defaultPropertyName;
  }

  /**
   * Remove an already defined property.
   */
  public void removeProperty (String propertyName) {
    int index = findFeatureDescriptorIndexByName (m_PropertyDescriptors, propertyName);
    if (index == -1)
      return;

    // Copy the array to a smaller array
    PropertyDescriptor[] newPropertyDescriptors = new PropertyDescriptor [m_PropertyDescriptors.length - 1];
    // When index is 0 nothing precedes the removed element.
    if (index != 0)
      System.arraycopy (m_PropertyDescriptors, 0, newPropertyDescriptors, 0, index);
    System.arraycopy (m_PropertyDescriptors, index + 1, newPropertyDescriptors, index,
      m_PropertyDescriptors.length - index - 1);
    // Arrays returned earlier by getPropertyDescriptors still contain the removed descriptor.
    m_PropertyDescriptors = newPropertyDescriptors;
  }

  protected MethodDescriptor[] m_MethodDescriptors;

  /**
   * Gets the bean's MethodDescriptor's.
   */
  public MethodDescriptor[] getMethodDescriptors () {
    return m_MethodDescriptors;
  }
  
  /**
   * Gets the bean's additional BeanInfo objects.
   */
  public BeanInfo[] getAdditionalBeanInfo () {
    return m_InternalBeanInfo.getAdditionalBeanInfo ();
  }
  
  /**
   * Gets the bean's icon of the given kind from the wrapped BeanInfo.
   */
  public  Image getIcon (int iconKind) {
    return m_InternalBeanInfo.getIcon (iconKind);
  }
}
