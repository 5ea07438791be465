package beanhost;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.Array;
import java.net.URL;

import symantec.itools.beans.beanModifiers.BeanInfoModifications;
import symantec.itools.beans.swingsupport.ImageIconEditor;
import symantec.itools.beans.swingsupport.URLIcon;
import symantec.itools.vcafe.beanhelp.editors.StringArrayEditor;
import symantec.itools.vcafe.beanhelp.editors.SymPropertyEditorSupport;
import symantec.itools.vcafe.beanhelp.editors.URLArrayEditor;

/**
 * Stands in for the IDE's property sheet. Each argument is either TYPE=TEXT (the editor the
 * PropertyEditorManager finds for the type is given TEXT), TYPE:=VALUE (the editor is given a
 * value made from VALUE by the type's String constructor, for an array from its comma-separated
 * items, as a sheet passes a bean's value to an editor that only shows it) or
 * BEAN.PROPERTY[:EDITOR][=TEXT] (a new
 * BEAN, inside a Panel, is introspected and modified as the IDE does; the property's editor, or
 * EDITOR, gets the bean through setObject and the property's value, then TEXT, which is written
 * back to the bean). Prints each editor's text and Java initialisation string. With -show first,
 * editors that have a custom editor show it in a window and print each value it sets.
 */
public class EditProperties {
    public static void main(String[] args) throws Exception {
        String[] own = {"symantec.itools.vcafe.beanhelp.editors", "symantec.itools.beans.swingsupport"};
        String[] old = PropertyEditorManager.getEditorSearchPath();
        String[] path = new String[own.length + old.length];
        System.arraycopy(own, 0, path, 0, own.length);
        System.arraycopy(old, 0, path, own.length, old.length);
        PropertyEditorManager.setEditorSearchPath(path);
        // the search path finds no editor for arrays, nor one named otherwise than its type
        PropertyEditorManager.registerEditor(String[].class, StringArrayEditor.class);
        PropertyEditorManager.registerEditor(URL[].class, URLArrayEditor.class);
        PropertyEditorManager.registerEditor(URLIcon.class, ImageIconEditor.class);
        Introspector.setBeanInfoSearchPath(new String[] {"symantec.itools.vcafe.beanhelp.beaninfo"});

        boolean show = args.length > 0 && args[0].equals("-show");
        for (int a = show ? 1 : 0; a < args.length; a++) {
            int eq = args[a].indexOf('=');
            String left = eq < 0 ? args[a] : args[a].substring(0, eq);
            String text = eq < 0 ? null : args[a].substring(eq + 1);
            try {
                if (left.endsWith(":"))
                show(left.substring(0, left.length() - 1), text);
            else
                edit(left, text, show);
            } catch (IllegalArgumentException e) {
                System.out.println(left + ": rejected " + e);
            }
        }
    }

    static void edit(String left, String text, boolean show) throws Exception {
        Class type = typeFor(left);
        PropertyEditor editor;
        Object bean = null;
        PropertyDescriptor pd = null;
        if (type != null) {
            editor = PropertyEditorManager.findEditor(type);
            if (editor == null) {
                System.out.println(left + ": no editor");
                return;
            }
        } else {
            int colon = left.indexOf(':');
            String name = colon < 0 ? left : left.substring(0, colon);
            int dot = name.lastIndexOf('.');
            Class beanClass = Class.forName(name.substring(0, dot));
            bean = beanClass.getDeclaredConstructor().newInstance();
            if (bean instanceof Component && !(bean instanceof Window))
                new Panel().add((Component) bean);
            BeanInfo bi = BeanInfoModifications.modifyBeanInfo(Introspector.getBeanInfo(beanClass));
            PropertyDescriptor[] pds = bi.getPropertyDescriptors();
            for (int i = 0; i < pds.length; i++)
                if (pds[i].getName().equals(name.substring(dot + 1)))
                    pd = pds[i];
            if (pd == null) {
                System.out.println(left + ": no such property");
                return;
            }
            if (colon >= 0)
                editor = (PropertyEditor) Class.forName(left.substring(colon + 1)).getDeclaredConstructor().newInstance();
            else if (pd.getPropertyEditorClass() != null)
                editor = (PropertyEditor) pd.getPropertyEditorClass().getDeclaredConstructor().newInstance();
            else
                editor = PropertyEditorManager.findEditor(pd.getPropertyType());
            if (editor instanceof SymPropertyEditorSupport)
                ((SymPropertyEditorSupport) editor).setObject(bean);
            editor.setValue(pd.getReadMethod().invoke(bean));
        }
        if (text != null) {
            editor.setAsText(text);
            if (pd != null)
                pd.getWriteMethod().invoke(bean, editor.getValue());
        }
        print(left, editor);
        if (show && editor.supportsCustomEditor())
            showCustomEditor(left, editor);
    }

    static void show(String left, String value) throws Exception {
        Class type = typeFor(left);
        PropertyEditor editor = PropertyEditorManager.findEditor(type);
        if (type.isArray()) {
            String[] items = value.split(",");
            Object array = Array.newInstance(type.getComponentType(), items.length);
            for (int i = 0; i < items.length; i++)
                Array.set(array, i, type.getComponentType().getConstructor(String.class).newInstance(items[i]));
            editor.setValue(array);
        } else {
            editor.setValue(type.getConstructor(String.class).newInstance(value));
        }
        print(left, editor);
    }

    static Class typeFor(String name) {
        try {
            if (name.endsWith("[]"))
                return Array.newInstance(typeFor(name.substring(0, name.length() - 2)), 0).getClass();
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    static void print(String left, PropertyEditor editor) {
        String[] tags = editor.getTags();
        System.out.println(left + ": " + editor.getClass().getName()
            + "\n    text: " + String.valueOf(editor.getAsText()).replace("\n", "\\n")
            + "\n    init: " + editor.getJavaInitializationString()
            + (tags == null ? "" : "\n    tags: " + String.join(" | ", tags)));
    }

    static void showCustomEditor(final String left, final PropertyEditor editor) {
        editor.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                print(left, editor);
            }
        });
        final Frame f = new Frame(left);
        f.add(editor.getCustomEditor());
        f.setSize(360, 140);
        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                f.dispose();
            }
        });
        f.setVisible(true);
    }
}
