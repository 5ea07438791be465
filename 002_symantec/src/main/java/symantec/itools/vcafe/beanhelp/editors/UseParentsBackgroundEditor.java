/*
 * Shows "true" when the edited component's background is the same Color object as its parent's,
 * and "false" otherwise. It shows "????" for a component without a parent or for an object that is
 * not a Component; the component comes from setObject.
 */
package symantec.itools.vcafe.beanhelp.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

public class UseParentsBackgroundEditor extends SymPropertyEditorSupport
{

        public String getAsText()
        {
                Object obj = getObject();

                if(obj instanceof Component)
                {
                        Container parent = ((Component)obj).getParent();

                        if(parent != null)
                        {
                                Color objColor          = ((Component)obj).getBackground();
                                Color parentColor       = parent.getBackground();

                                // This is a reference comparison. AWT's getBackground returns the
                                // parent's color when none is set, so an inherited color reads
                                // "true", while a separately created equal color reads "false".
                                return objColor != parentColor ? "false" : "true";
                        }

                        // for components that do not have parents
                        return "????";
                }
                else
                        return "????";
        }
}
