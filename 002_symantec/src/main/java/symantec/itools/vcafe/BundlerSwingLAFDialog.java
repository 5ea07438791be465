/*
 * Shows a dialog, modal if requested, with one checkbox per look-and-feel from a BundlerOptions
 * object, pre-checked when its name is in the default list. The constructor places components at
 * fixed pixel positions; addNotify then shifts them once by the window insets, and setVisible
 * centres the window. Both the OK button and the window close box run calculateSelectedLAFs before
 * disposing, after which getSelectedLAFs returns the checked names.
 */
package symantec.itools.vcafe;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

final class BundlerSwingLAFDialog extends Dialog
{

	/**
	 * Being static, it holds an explicit dialog reference, and it ignores close events from any
	 * other window.
	 */
	static class SymWindow extends WindowAdapter
	{

		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if(object == dialog)
			{
				dialog.WindowClosing(event);
			}
		}

		SymWindow(BundlerSwingLAFDialog dialog)
		{
			this.dialog = dialog;
			this.dialog = dialog;
		}

		private BundlerSwingLAFDialog dialog;
	}

	/**
	 * Inner class, so it compares event sources against the enclosing dialog's okBtn.
	 */
	class SymAction implements ActionListener
	{

		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if(object == okBtn)
			{
				okBtnActionPerformed(event);
			}
		}
	}


	public BundlerSwingLAFDialog(Frame parent, boolean modal)
	{
		// Builds a fresh BundlerOptions, which loads the properties resource again.
		this(parent, modal, new BundlerOptions());
	}


	public BundlerSwingLAFDialog(Frame parent, boolean modal, BundlerOptions options)
	{
		super(parent, modal);
		setLayout(null);
		setVisible(false);
		setSize(321, 155);
		setBackground(new Color(12632256));
		scrollPane = new ScrollPane(0);
		scrollPane.setBounds(10, 11, 300, 96);
		add(scrollPane);
		checkBoxPanel = new Panel();
		// A placeholder grid, replaced below once the number of look-and-feels is known.
		checkBoxPanel.setLayout(new GridLayout(10, 1, 0, 0));
		checkBoxPanel.setBounds(0, 0, 283, 230);
		checkBoxPanel.setFont(new Font("Dialog", 1, 12));
		scrollPane.add(checkBoxPanel);
		okBtn = new Button();
		okBtn.setLabel("OK");
		okBtn.setBounds(118, 119, 72, 24);
		okBtn.setBackground(new Color(12632256));
		add(okBtn);
		setTitle("BundlerSwingLAFDialog");
		SymWindow aSymWindow = new SymWindow(this);
		addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		okBtn.addActionListener(lSymAction);

		// One row per look-and-feel. getSwingLAFs is null when Swing inclusion is off, so the
		// options passed in must have it on. Checkbox order follows Hashtable enumeration order,
		// which is unspecified.
		checkBoxPanel.setLayout(new GridLayout(options.getSwingLAFs().size(), 1, 0, 0));
		for(Enumeration elems = options.getSwingLAFs().elements();
				elems.hasMoreElements();)
		{
			BundlerSwingLAF laf = (BundlerSwingLAF) elems.nextElement();
			checkBoxPanel.add(new Checkbox(laf._name, (options.getSwingDefaultLAFs()).contains(laf._name)));
		}
	}

	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();
		super.addNotify();
		// The flag keeps a later addNotify from growing the window and shifting the components a
		// second time.
		if(fComponentsAdjusted)
		{
			return;
		}
		// Adjust components according to the insets
		setSize(insets().left + insets().right + d.width, insets().top + insets().bottom
				+ d.height);
		Component components[] = getComponents();
		// For example, with a left inset of 4 and a top inset of 23, the OK button at (118,119)
		// moves to (122,142).
		for(int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets().left, insets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;
	ScrollPane scrollPane;
	Panel checkBoxPanel;
	Button okBtn;

	public BundlerSwingLAFDialog(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}

	public void setVisible(boolean b)
	{
		if(b)
		{
			Dimension d1 = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension d2 = getSize();
			// On a 1024x768 screen, the 321x155 dialog lands at (351,306) because integer division
			// drops the half pixel.
			setLocation((d1.width - d2.width) / 2, (d1.height - d2.height) / 2);
		}
		super.setVisible(b);
	}

	void WindowClosing(WindowEvent event)
	{
		calculateSelectedLAFs();
		setVisible(false);
		dispose();
	}

	public static void main(String args[])
	{
		(new BundlerSwingLAFDialog(new Frame(), true)).setVisible(true);
	}

	void okBtnActionPerformed(ActionEvent event)
	{
		calculateSelectedLAFs();
		setVisible(false);
		dispose();
	}

	/**
	 * Null until OK or the close box has run, and each of those builds a new Vector.
	 */
	Vector getSelectedLAFs()
	{
		return _selectedLAFs;
	}

	private void calculateSelectedLAFs()
	{
		Component components[] = checkBoxPanel.getComponents();
		_selectedLAFs = new Vector();
		for(int i = 0; i < components.length; i++)
		{
			// Skips any component in the panel that is not a checkbox.
			if(!(components[i] instanceof Checkbox))
			{
				continue;
			}
			Checkbox cb = (Checkbox) components[i];
			if(cb.getState())
			{
				_selectedLAFs.addElement(cb.getLabel());
			}
		}

	}

	private Vector _selectedLAFs;
}
