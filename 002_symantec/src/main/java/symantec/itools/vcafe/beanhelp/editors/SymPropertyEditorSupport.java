/*
 * Adds to the standard editor a reference to the object that owns the property, which subclasses
 * read through getObject. The reference stays null until setObject is called.
 */
package symantec.itools.vcafe.beanhelp.editors;

public class SymPropertyEditorSupport extends java.beans.PropertyEditorSupport
{
        Object m_object;

        public SymPropertyEditorSupport()
        {
        }

        public void setObject(Object object)
        {
                m_object = object;
        }

        public Object getObject()
        {
                return m_object;
        }
}
