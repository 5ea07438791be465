/*
 * Checks the card editors against a CardLayout panel, and checks that ComponentOrderAdapter
 * reorders only children of the container it is given.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.ComponentOrderAdapter;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SymSelectedCardEditor;
import java.awt.SymantecCardNameEditor;

import org.junit.jupiter.api.Test;

/**
 * The java.awt classes (a patch of java.desktop) on JDK 17: card names read from CardLayout's card
 * list, z-order moved through Container.setComponentZOrder.
 */
class JavaAwtPatchTest
{
	@Test
	void cardEditorsNameTheCards()
	{
		Panel cards = new Panel(new CardLayout());
		Label one = new Label("1"), two = new Label("2"), three = new Label("3");
		cards.add(one, "one");
		cards.add(two, "two");
		cards.add(three, "three");
		((CardLayout) cards.getLayout()).show(cards, "two");

		SymSelectedCardEditor selected = new SymSelectedCardEditor();
		selected.setObject(cards);
		assertEquals("two", selected.getAsText());

		SymantecCardNameEditor name = new SymantecCardNameEditor();
		name.setObject(three);
		assertEquals("three", name.getAsText());
		Panel plain = new Panel();
		Label other = new Label();
		plain.add(other);
		// A label in a panel without CardLayout has no card name, so the editor gives null.
		name.setObject(other);
		assertNull(name.getAsText());
	}

	@Test
	void bringToFrontAndSendToBackReorderOnlyTheirOwnChildren()
	{
		Panel p = new Panel();
		Label a = new Label("a"), b = new Label("b"), c = new Label("c");
		p.add(a);
		p.add(b);
		p.add(c);

		// bringToFront moves c from index 2 to index 0; sendToBack then puts it last again.
		ComponentOrderAdapter.bringToFront(p, c);
		assertArrayEquals(new Component[] { c, a, b }, p.getComponents());
		ComponentOrderAdapter.sendToBack(p, c);
		assertArrayEquals(new Component[] { a, b, c }, p.getComponents());

		Panel elsewhere = new Panel();
		Label stranger = new Label("x");
		elsewhere.add(stranger);
		// stranger is not a child of p, so neither call changes p or takes stranger out of its own
		// panel.
		ComponentOrderAdapter.bringToFront(p, stranger);
		ComponentOrderAdapter.sendToBack(p, stranger);
		assertArrayEquals(new Component[] { a, b, c }, p.getComponents());
		assertSame(elsewhere, stranger.getParent());
	}
}
