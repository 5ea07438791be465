package symantec.itools.vcafe.beanhelp;

import java.beans.BeanInfo;

/**
 * Stand-in for the IDE's indexed source of beans (a jar's classes or one live object): how many,
 * and each one's BeanInfo, name and instance.
 */
public interface JarClassInfo
{
	int getCount();
	BeanInfo getBeanInfo(int index);
	String getName(int index);
	boolean isFromPrototype(int index);
	Object getInstance(String name);
}
