package beanhost;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.jar.Attributes;

import symantec.itools.vcafe.beanhelp.JarManager;
import symantec.itools.vcafe.beanhelp.LoadedJar;
import symantec.itools.vcafe.beanhelp.ObjectInfo;
import symantec.itools.vcafe.beanhelp.SimpleClassLoader;

/**
 * Stands in for the IDE's component library: loads a jar through JarManager into a
 * SimpleClassLoader and lists its classes, serialized objects, resources and the entries of its
 * manifest (whether JarManager finds each as a class of the jar), then loads each class from that
 * loader, describes each bean through ObjectInfo (introspected and modified) and merges the cached
 * jar into a second loader. With -system the jar is put on the system class path first, so only
 * its manifest is read.
 */
public class ListJar {
    public static void main(String[] args) throws Exception {
        boolean system = args[0].equals("-system");
        String jar = args[system ? 1 : 0];
        JarManager jm = JarManager.getJarManager();
        if (system)
            JarManager.setSystemClassPath(jar);
        SimpleClassLoader scl = new SimpleClassLoader();
        LoadedJar lj = jm.loadJar(jar, scl);
        if (lj == null) {
            System.out.println(jar + ": not loaded");
            System.exit(1);
        }
        System.out.println("classes: " + lj.getClassList());
        System.out.println("serialized: " + lj.getSerialList());
        for (Enumeration e = lj.getMimes().keys(); e.hasMoreElements(); ) {
            String name = (String) e.nextElement();
            System.out.println("resource " + name + " (" + lj.getMimes().get(name) + ", "
                + ((byte[]) lj.getResources().get(name)).length + " bytes)");
        }
        if (lj.getManifest() != null) {
            for (Iterator i = lj.getManifest().getEntries().keySet().iterator(); i.hasNext(); ) {
                String name = (String) i.next();
                String cls = name.endsWith(".class") ? name.substring(0, name.length() - 6).replace('/', '.') : name;
                System.out.println("manifest entry " + name + ": Java-Bean "
                    + lj.getManifest().getAttributes(name).getValue("Java-Bean") + ", found by isClassInAnyJar: "
                    + jar.equals(jm.isClassInAnyJar(cls)));
            }
        }
        for (Enumeration e = lj.getClassList().elements(); e.hasMoreElements(); ) {
            String name = (String) e.nextElement();
            Class c = Class.forName(name, false, scl);
            System.out.println("loaded " + c.getName() + " from " + c.getClassLoader().getClass().getSimpleName());
            Attributes a = lj.getManifest() == null ? null : lj.getManifest().getAttributes(name.replace('.', '/') + ".class");
            if (a != null && "True".equalsIgnoreCase(a.getValue("Java-Bean"))) {
                ObjectInfo bean = new ObjectInfo(c.getDeclaredConstructor().newInstance());
                System.out.println("  bean " + bean.getName(0) + ": " + bean.getBeanInfo(0).getPropertyDescriptors().length
                    + " properties, " + bean.getBeanInfo(0).getMethodDescriptors().length + " methods");
            }
        }
        Hashtable jars = new Hashtable();
        jars.put("1", jar);
        System.out.println("merged into a second loader: " + jm.mergeInJars(jars, new SimpleClassLoader()) + " jar(s)");
    }
}
