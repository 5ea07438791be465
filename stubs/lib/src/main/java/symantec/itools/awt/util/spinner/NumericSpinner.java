package symantec.itools.awt.util.spinner;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.beans.PropertyVetoException;

/** Stand-in for the IDE runtime's numeric spinner: an integer field with up and down arrows. */
public class NumericSpinner extends Panel
{
	private final TextField field = new TextField("0");

	public NumericSpinner()
	{
		super(new BorderLayout());
		Panel arrows = new Panel(new GridLayout(2, 1));
		Button up = new Button("+"), down = new Button("-");
		up.addActionListener(e -> step(1));
		down.addActionListener(e -> step(-1));
		arrows.add(up);
		arrows.add(down);
		add(field, BorderLayout.CENTER);
		add(arrows, BorderLayout.EAST);
	}

	public void setCurrent(int i) throws PropertyVetoException { field.setText(Integer.toString(i)); }

	private void step(int d)
	{
		try {
			field.setText(Integer.toString(Integer.parseInt(field.getText().trim()) + d));
		} catch (NumberFormatException e) {
			field.setText("0");
		}
	}
}
