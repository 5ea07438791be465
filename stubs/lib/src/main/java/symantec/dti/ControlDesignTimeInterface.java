package symantec.dti;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * Stand-in for the IDE form designer's contract with a palette control's design-time interface:
 * the designer creates the control, lists its properties, events and verbs, and moves values by id.
 */
public interface ControlDesignTimeInterface
{
	Component CreateComponent(String title, Container container, Point place, Dimension size, int depth, String name);
	Component GetComponent();
	String GetCodeTemplate();
	Vector GetPropertyList();
	Vector GetEventList();
	Vector GetMethodList();
	void InvokeMethod(int id);
	void SetProperty(int id, Object value);
	Object GetProperty(int id);
	boolean mouseClick(int x, int y);
	void addPropertyChangeListener(PropertyChangeListener l);
	void removePropertyChangeListener(PropertyChangeListener l);
}
