package symantec.dti;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrderAdapter;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Panel;
import java.awt.Point;
import java.awt.StdAwtListDesignTimeInterface;
import java.awt.StdAwtPanelDesignTimeInterface;
import java.awt.SymSelectedCardEditor;
import java.awt.SymantecCardNameEditor;
import java.awt.SymantecPlaceEditor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.vcafe.beanhelp.BackrunObjectCreator;
import symantec.itools.vcafe.beanhelp.editors.CheckboxGroupEditor;
import symantec.itools.vcafe.beanhelp.editors.SymPropertyEditorSupport;
import symantec.itools.vcafe.beanhelp.editors.UseParentsBackgroundEditor;
import symantec.itools.vcafe.beanhelp.editors.UseParentsFontEditor;

/**
 * Stands in for the IDE's form designer (in package symantec.dti, because several design-time
 * interfaces have package-private constructors). It reads designer actions, one a line, from the
 * file named (or standard input), on a form in a window:
 *   add KIND NAME X Y W H [PARENT [CONSTRAINT]]   create a control through its design-time
 *                          interface (KIND: Button Checkbox Choice Label Scrollbar TextArea
 *                          TextField List Panel WrappingLabel ComboBox ScrollingPanel SlideShow
 *                          TabPanel TreeView Wizard, Checkbox:GROUP for a check box in the named
 *                          group, or a class name) and print its property,
 *                          event and verb lists and code template
 *   set NAME PROP VALUE    SetProperty by the property's name (colours as #rrggbb, arrays a,b)
 *   verb NAME LABEL        InvokeMethod of the verb with that label (e.g. Next Card)
 *   editors NAME           the layout and "use parent's" editors' text for the control
 *   front NAME / back NAME bring to front / send to back in its container
 *   click NAME X Y         mouseClick at design time
 *   show                   keep the form open until its window is closed
 * A line that fails prints its error and the next line is read.
 */
public class DesignForm {
    static Hashtable dtis = new Hashtable();
    static Hashtable groups = new Hashtable();
    static Panel form;

    public static void main(String[] args) throws Exception {
        Frame frame = new Frame("Form");
        form = new Panel(null);
        frame.add(form);
        frame.setSize(640, 480);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.setVisible(true);
        BufferedReader in = new BufferedReader(args.length > 0 ? new FileReader(args[0]) : new InputStreamReader(System.in));
        boolean show = false;
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#"))
                continue;
            System.out.println("> " + line);
            try {
                show |= act(line);
            } catch (Exception e) {
                System.out.println("  error: " + e);
            }
        }
        if (!show)
            System.exit(0);
    }

    static boolean act(String line) throws Exception {
        StringTokenizer t = new StringTokenizer(line);
        String action = t.nextToken();
        if (action.equals("show"))
            return true;
        String name = t.nextToken();
        if (action.equals("add")) {
            add(name, t.nextToken(), new Point(Integer.parseInt(t.nextToken()), Integer.parseInt(t.nextToken())),
                new Dimension(Integer.parseInt(t.nextToken()), Integer.parseInt(t.nextToken())),
                t.hasMoreTokens() ? (Container) dti(t.nextToken()).GetComponent() : form,
                t.hasMoreTokens() ? t.nextToken() : null);
            return false;
        }
        ControlDesignTimeInterface dti = dti(name);
        Component c = dti.GetComponent();
        if (action.equals("set")) {
            String prop = t.nextToken();
            String value = t.hasMoreTokens() ? t.nextToken("").trim() : "";
            PropInfo info = null;
            for (Enumeration e = dti.GetPropertyList().elements(); e.hasMoreElements(); ) {
                PropInfo p = (PropInfo) e.nextElement();
                if (p.name.equals(prop))
                    info = p;
            }
            if (info == null)
                throw new IllegalArgumentException("no property " + prop);
            dti.SetProperty(info.id, valueFor(info, value));
            c.getParent().validate();
            Object back = dti.GetProperty(info.id);
            System.out.println("  " + describe(c) + (back == null ? "" : "; GetProperty: " + show(back)));
        } else if (action.equals("verb")) {
            String label = t.nextToken("").trim();
            Vector verbs = dti.GetMethodList();
            for (int i = 0; i < verbs.size(); i++)
                if (((PropMethod) verbs.elementAt(i)).label.equals(label))
                    dti.InvokeMethod(((PropMethod) verbs.elementAt(i)).id);
            Container cards = (c instanceof Container && ((Container) c).getComponentCount() > 0) ? (Container) c : c.getParent();
            System.out.println("  selected card: " + text(new SymSelectedCardEditor(), cards));
        } else if (action.equals("editors")) {
            PropertyEditor gbc = PropertyEditorManager.findEditor(GridBagConstraints.class);
            System.out.println("  GridBag constraints: " + text((SymPropertyEditorSupport) gbc, c)
                + "\n  place: " + text(new SymantecPlaceEditor(), c)
                + "\n  card name: " + text(new SymantecCardNameEditor(), c)
                + "\n  selected card: " + text(new SymSelectedCardEditor(), c)
                + "\n  uses parent's font: " + text(new UseParentsFontEditor(), c)
                + ", background: " + text(new UseParentsBackgroundEditor(), c));
            if (c instanceof Checkbox) {
                CheckboxGroupEditor group = new CheckboxGroupEditor();
                group.setValue(((Checkbox) c).getCheckboxGroup());
                System.out.println("  check box group: " + group.getAsText());
            }
        } else if (action.equals("front") || action.equals("back")) {
            if (action.equals("front"))
                ComponentOrderAdapter.bringToFront(c.getParent(), c);
            else
                ComponentOrderAdapter.sendToBack(c.getParent(), c);
            StringBuffer sb = new StringBuffer("  order:");
            Component[] children = c.getParent().getComponents();
            for (int i = 0; i < children.length; i++)
                sb.append(" " + BackrunObjectCreator.getObjectName(children[i]));
            System.out.println(sb);
        } else if (action.equals("click")) {
            System.out.println("  handled: " + dti.mouseClick(Integer.parseInt(t.nextToken()), Integer.parseInt(t.nextToken())));
        } else {
            throw new IllegalArgumentException("unknown action " + action);
        }
        return false;
    }

    static void add(String kind, String name, Point place, Dimension size, Container parent, String constraint) throws Exception {
        ControlDesignTimeInterface dti = newDti(kind);
        Component c = dti.CreateComponent(name, parent, place, size, -1, constraint);
        JBlenderReqQueue.register(c, dti);
        BackrunObjectCreator.setObjectName(c, name);
        dtis.put(name, dti);
        parent.validate();
        StringBuffer sb = new StringBuffer("  " + name + ": " + dti.getClass().getName() + "\n  properties:");
        Vector common = new DefaultAwtComponentDesignTimeInterface(null, null).GetPropertyList();
        sb.append(" the " + common.size() + " of every control (" + ((PropInfo) common.firstElement()).name + " ... "
            + ((PropInfo) common.lastElement()).name + ")");
        for (Enumeration e = dti.GetPropertyList().elements(); e.hasMoreElements(); ) {
            PropInfo prop = (PropInfo) e.nextElement();
            if (!common.contains(prop))
                sb.append(" " + prop.name);
        }
        sb.append("\n  events:");
        for (Enumeration e = dti.GetEventList().elements(); e.hasMoreElements(); )
            sb.append(" " + ((EventInfo) e.nextElement()).name);
        sb.append("\n  verbs:");
        for (Enumeration e = dti.GetMethodList().elements(); e.hasMoreElements(); )
            sb.append(" [" + ((PropMethod) e.nextElement()).label + "]");
        sb.append("\n  template: " + dti.GetCodeTemplate().replace("\n", "\n            "));
        System.out.println(sb.toString().trim());
    }

    static ControlDesignTimeInterface newDti(String kind) throws Exception {
        if (kind.equals("Button")) return new StdAwtButtonDesignTimeInterface();
        if (kind.equals("Checkbox")) return new StdAwtCheckboxDesignTimeInterface();
        if (kind.startsWith("Checkbox:")) {
            String group = kind.substring(9);
            if (!groups.containsKey(group)) {
                groups.put(group, new CheckboxGroup());
                BackrunObjectCreator.setObjectName(groups.get(group), group);
            }
            return new StdAwtCheckboxDesignTimeInterface((CheckboxGroup) groups.get(group));
        }
        if (kind.equals("Choice")) return new StdAwtChoiceDesignTimeInterface();
        if (kind.equals("Label")) return new StdAwtLabelDesignTimeInterface();
        if (kind.equals("Scrollbar")) return new StdAwtScrollbarDesignTimeInterface();
        if (kind.equals("TextArea")) return new StdAwtTextAreaDesignTimeInterface();
        if (kind.equals("TextField")) return new StdAwtTextFieldDesignTimeInterface();
        if (kind.equals("List")) return new StdAwtListDesignTimeInterface();
        if (kind.equals("Panel")) return new StdAwtPanelDesignTimeInterface();
        if (kind.equals("WrappingLabel")) return new WrappingLabelDesignTimeInterface();
        if (kind.equals("ComboBox")) return new ComboBoxDesignTimeInterface();
        if (kind.equals("ScrollingPanel")) return new ScrollingPanelDesignTimeInterface();
        if (kind.equals("SlideShow")) return new SlideShowDesignTimeInterface();
        if (kind.equals("TabPanel")) return new TabPanelDesignTimeInterface();
        if (kind.equals("TreeView")) return new TreeViewDesignTimeInterface();
        if (kind.equals("Wizard")) return new WizardDesignTimeInterface();
        Object bean = Class.forName(kind).getDeclaredConstructor().newInstance();
        if (bean instanceof Container)
            return new DefaultAwtPanelDesignTimeInterface((Container) bean, kind);
        return new DefaultAwtComponentDesignTimeInterface((Component) bean, kind);
    }

    static ControlDesignTimeInterface dti(String name) {
        ControlDesignTimeInterface dti = (ControlDesignTimeInterface) dtis.get(name);
        if (dti == null)
            throw new IllegalArgumentException("no control " + name);
        return dti;
    }

    static Object valueFor(PropInfo info, String value) {
        if (info instanceof PropInfoInteger) return Integer.valueOf(value);
        if (info instanceof PropInfoBoolean) return Boolean.valueOf(value);
        if (info instanceof PropInfoColor) return Color.decode(value);
        if (info instanceof PropInfoDouble) return Double.valueOf(value);
        if (info instanceof PropInfoCharacter) return Character.valueOf(value.charAt(0));
        if (info instanceof PropInfoStringArray) return value.split(",");
        return value;
    }

    static String text(SymPropertyEditorSupport editor, Object bean) {
        editor.setObject(bean);
        return editor.getAsText();
    }

    static String show(Object value) {
        return (value instanceof Color) ? "#" + Integer.toHexString(((Color) value).getRGB() & 0xffffff) : String.valueOf(value);
    }

    static String describe(Component c) {
        return BackrunObjectCreator.getObjectName(c) + " " + c.getBounds().x + "," + c.getBounds().y + " "
            + c.getBounds().width + "x" + c.getBounds().height + " fg " + show(c.getForeground()) + " bg "
            + show(c.getBackground()) + " font " + c.getFont().getName() + "-" + c.getFont().getStyle() + "-" + c.getFont().getSize();
    }
}
