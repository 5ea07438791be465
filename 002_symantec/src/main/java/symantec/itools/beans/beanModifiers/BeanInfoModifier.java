/*
 * A single-method contract: take a bean's BeanInfo and return the BeanInfo to use in its place.
 */
package symantec.itools.beans.beanModifiers;

import java.beans.BeanInfo;

/**
 * Rewrites the BeanInfo of one class; BeanInfoModifications finds an implementation by the name
 * of the bean's class and uses the BeanInfo it returns.
 */
public interface BeanInfoModifier {
  public BeanInfo modifyBeanInfo (BeanInfo beanInfo);
}
