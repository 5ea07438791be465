/*
 * Shows "true" when the edited component's font is the same Font object as its parent's, and
 * "false" otherwise. It shows "????" for a component without a parent or for an object that is not
 * a Component; the component comes from setObject.
 */
package symantec.itools.vcafe.beanhelp.editors;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

public class UseParentsFontEditor extends SymPropertyEditorSupport
{

        public String getAsText()
        {
                Object obj = getObject();

                if(obj instanceof Component)
                {
                        Container parent = ((Component)obj).getParent();

                        if(parent != null)
                        {
                                Font objFont    = ((Component)obj).getFont();
                                Font parentFont = parent.getFont();

                                // This is a reference comparison. AWT's getFont returns the
                                // parent's font when none is set, so an inherited font reads
                                // "true", while an equal but separate Font reads "false".
                                return objFont != parentFont ? "false" : "true";
                        }

                        // for components that do not have parents
                        return "????";
                }
                else
                        return "????";
        }
}
