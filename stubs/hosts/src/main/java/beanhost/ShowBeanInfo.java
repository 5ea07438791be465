package beanhost;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Enumeration;
import java.util.Vector;

import symantec.itools.beans.DesignTimeDnd;
import symantec.itools.beans.beanModifiers.BeanInfoModifications;

/**
 * Stands in for the IDE's bean loader: introspects each class named on the command line with the
 * IDE's BeanInfo search path, prints what the BeanInfo gives, then applies the bean modifiers and
 * prints the result. A class with a drag-and-drop helper is asked about every other class named.
 */
public class ShowBeanInfo {
    public static void main(String[] args) throws Exception {
        Introspector.setBeanInfoSearchPath(new String[] {"symantec.itools.vcafe.beanhelp.beaninfo"});
        for (int a = 0; a < args.length; a++) {
            Class c;
            try {
                c = Class.forName(args[a]);
            } catch (ClassNotFoundException e) {
                System.out.println(args[a] + ": no such class");
                continue;
            }
            BeanInfo bi = Introspector.getBeanInfo(c);
            System.out.println("== " + c.getName() + "  (" + bi.getPropertyDescriptors().length + " properties)");
            MethodDescriptor[] mds = bi.getMethodDescriptors();
            StringBuffer sb = new StringBuffer("  methods with connections:");
            for (int i = 0; i < mds.length; i++) {
                Vector conns = (Vector) mds[i].getValue("CONNECTIONS");
                if (conns != null)
                    sb.append(" " + mds[i].getName() + "(" + conns.size() + ")");
            }
            System.out.println(sb);
            BeanDescriptor bd = bi.getBeanDescriptor();
            print("  bean", bd);
            BeanInfo mod = BeanInfoModifications.modifyBeanInfo(bi);
            PropertyDescriptor[] pds = mod.getPropertyDescriptors();
            System.out.println("  modified: " + pds.length + " properties");
            for (int i = 0; i < pds.length; i++) {
                if (pds[i].getPropertyEditorClass() != null)
                    System.out.println("    " + pds[i].getName() + " -> " + pds[i].getPropertyEditorClass().getName());
            }
            print("  modified bean", mod.getBeanDescriptor());
            Object dnd = mod.getBeanDescriptor().getValue("designTimeDnD");
            if (dnd instanceof Class) {
                DesignTimeDnd helper = (DesignTimeDnd) ((Class) dnd).newInstance();
                for (int j = 0; j < args.length; j++) {
                    if (j != a)
                        System.out.println("    drag " + args[j] + ": accept=" + helper.canAcceptDrag(args[j]) + " onto=" + helper.canDragOnto(args[j]));
                }
            }
        }
    }

    static void print(String title, BeanDescriptor bd) {
        StringBuffer sb = new StringBuffer(title + ": " + bd.getClass().getName());
        for (Enumeration e = bd.attributeNames(); e.hasMoreElements(); ) {
            String key = (String) e.nextElement();
            String value = String.valueOf(bd.getValue(key));
            sb.append("\n    " + key + " = " + (value.length() > 60 ? value.substring(0, 60).replace('\n', ' ') + "..." : value.replace('\n', ' ')));
        }
        System.out.println(sb);
    }
}
