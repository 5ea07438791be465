/*
 * Drives design-time interfaces the way the form designer would. Each control is created on an AWT
 * panel through CreateComponent and registered with JBlenderReqQueue. After that, every property
 * and verb call addresses it by a numeric id, looked up by name in GetPropertyList or
 * GetMethodList. The first test sets label, x and bold on a button, switches a panel to
 * CardLayout, adds two cards and runs the first verb. The second test checks that useParentsFont
 * overrides an explicit font size, and that the place property moves a control between
 * BorderLayout regions.
 */
package symantec.dti;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Point;
import java.awt.StdAwtPanelDesignTimeInterface;
import java.awt.SymantecPlaceEditor;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * Design-time interfaces as the form designer drives them: create a control on a form, read its
 * lists, move values by id, run the card verbs.
 */
class DesignTimeInterfaceTest
{
	/**
	 * Searches the property list in order for the id that belongs to name. An unknown name fails
	 * the test with an AssertionError rather than returning a sentinel id, so a renamed property
	 * shows up at once.
	 */
	static int id(ControlDesignTimeInterface dti, String name)
	{
		for (Enumeration e = dti.GetPropertyList().elements(); e.hasMoreElements(); ) {
			PropInfo p = (PropInfo) e.nextElement();
			if (p.name.equals(name))
				return p.id;
		}
		throw new AssertionError("no property " + name);
	}

	/**
	 * Creates the component at (5, 6), 70 by 20, under parent with the given constraint: null for
	 * a null layout, or a card or region name otherwise. It registers the component with
	 * JBlenderReqQueue before returning the same interface, so every test control goes through
	 * both steps.
	 */
	static ControlDesignTimeInterface add(ControlDesignTimeInterface dti, Container parent, String constraint)
	{
		Component c = dti.CreateComponent("b", parent, new Point(5, 6), new Dimension(70, 20), -1, constraint);
		JBlenderReqQueue.register(c, dti);
		return dti;
	}

	@Test
	void designerCreatesAButtonSetsItsPropertiesAndRunsTheCardVerbs()
	{
		// With a null layout nothing repositions the button, so setting x to 40 must show up as
		// getX() == 40.
		Panel form = new Panel(null);
		// Children with no font of their own take the form's, which gives the bold and
		// useParentsFont checks a known base of Dialog, plain, 12.
		form.setFont(new Font("Dialog", Font.PLAIN, 12));
		ControlDesignTimeInterface button = add(new StdAwtButtonDesignTimeInterface(), form, null);
		Button b = (Button) button.GetComponent();
		assertSame(form, b.getParent());
		assertTrue(button.GetCodeTemplate().startsWith("%Control% = new Button(%Title%);"));

		button.SetProperty(id(button, "label"), "OK");
		button.SetProperty(id(button, "x"), Integer.valueOf(40));
		button.SetProperty(id(button, "bold"), Boolean.TRUE);
		assertEquals("OK", button.GetProperty(id(button, "label")));
		assertEquals(40, b.getX());
		assertTrue(b.getFont().isBold());

		ControlDesignTimeInterface panel = add(new StdAwtPanelDesignTimeInterface(), form, null);
		panel.SetProperty(id(panel, "layout"), "CardLayout");
		assertEquals("CardLayout", panel.GetProperty(id(panel, "layout")));
		Container cards = (Container) panel.GetComponent();
		// Both cards get string names, which CardLayout needs to accept a component.
		ControlDesignTimeInterface one = add(new StdAwtButtonDesignTimeInterface(), cards, "one");
		ControlDesignTimeInterface two = add(new StdAwtButtonDesignTimeInterface(), cards, "two");
		Vector verbs = one.GetMethodList();
		two.GetMethodList();   // another control's list leaves one's ids as they were
		assertEquals("Next Card", ((PropMethod) verbs.elementAt(0)).label);
		// Running verb 0 from the first card is expected to make the second card, component index
		// 1, the visible one.
		one.InvokeMethod(((PropMethod) verbs.elementAt(0)).id);
		assertTrue(cards.getComponent(1).isVisible());

		// the cards' GridBag constraints were never edited
		panel.SetProperty(id(panel, "layout"), "GridBagLayout");
		// The cards still carry the string constraints "one" and "two" from the CardLayout when
		// the layout changes.
		assertEquals("GridBagLayout", panel.GetProperty(id(panel, "layout")));
	}

	@Test
	void useParentsFontAndPlaceFollowTheParent()
	{
		Panel form = new Panel(new java.awt.BorderLayout());
		form.setFont(new Font("Dialog", Font.PLAIN, 12));
		ControlDesignTimeInterface button = add(new StdAwtButtonDesignTimeInterface(), form, "North");
		// Size 20 is set first so that the check below proves useParentsFont wins: the expected
		// size is 12, the form's.
		button.SetProperty(id(button, "fontSize"), Integer.valueOf(20));
		button.SetProperty(id(button, "useParentsFont"), Boolean.TRUE);
		assertEquals(12, button.GetComponent().getFont().getSize());

		// a bad region name is turned down by BorderLayout and leaves the control in no region
		SymantecPlaceEditor place = new SymantecPlaceEditor();
		place.setObject(button.GetComponent());
		// The editor is bound to the component, not to the interface, so getAsText reports the
		// region the control actually sits in after each SetProperty.
		button.SetProperty(id(button, "place"), "South");
		assertEquals("South", place.getAsText());
		button.SetProperty(id(button, "place"), "Middle");
		assertNull(place.getAsText());
	}
}
