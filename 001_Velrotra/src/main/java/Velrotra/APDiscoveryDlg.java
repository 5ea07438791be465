/*
 * Modal dialog that places an APDiscoveryPanel inside a bordered panel and adds OK, Cancel and
 * tools-toggle buttons at the bottom. When no selection list is given, OK is hidden and Cancel
 * reads Done, so the dialog only browses. The panel controls whether its tools are visible, and
 * this dialog keeps the toggle button's label in step with that. dispose cleans up the panel
 * before closing.
 */
package Velrotra;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.BorderPanel;

public class APDiscoveryDlg extends Dlg implements WizPanelListener
{
	private APDiscovery m_discovery;
	private APList m_selectList;
	private APDiscoveryPanel m_discoveryPanel;

	private static final String SHOW_TOOLS_LABEL = "Show Tools";
	private static final String HIDE_TOOLS_LABEL = "Hide Tools";
	Button btnOK;
	Button btnCancel;
	Button btnShowTools;
	BorderPanel panelMain;

	/**
	 * The selection list and nextEnabled are passed straight to the panel. A null okLabel keeps
	 * the default label.
	 */
	public APDiscoveryDlg(Frame parent, APDiscovery discovery, APList selectList, boolean nextEnabled, boolean showTools, String okLabel)
	{
		super(parent);
		m_discovery = discovery;
		m_selectList = selectList;
		setLayout(null);
		setVisible(false);
		setSize(454,350);
		btnOK = new Button();
		btnOK.setLabel("OK");
		btnOK.setBounds(295,308,65,25);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		btnCancel = new Button();
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(375,308,65,25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		btnShowTools = new Button();
		btnShowTools.setLabel("Show Tools");
		btnShowTools.setBounds(15,308,80,25);
		btnShowTools.setBackground(new Color(12632256));
		add(btnShowTools);

		panelMain = new BorderPanel();
		try { panelMain.setBevelStyle(3); } catch(PropertyVetoException ex) {} ;
		try { panelMain.setIPadBottom(0); } catch(PropertyVetoException ex) {};
		try { panelMain.setIPadSides(0); } catch(PropertyVetoException ex) {};
		try { panelMain.setPaddingRight(0); } catch(PropertyVetoException ex) {};
		try { panelMain.setPaddingBottom(0); } catch(PropertyVetoException ex) {};
		try { panelMain.setPaddingTop(0); } catch(PropertyVetoException ex) {};
		try { panelMain.setIPadTop(0); } catch(PropertyVetoException ex) {};
		try { panelMain.setPaddingLeft(0); } catch(PropertyVetoException ex) {};
		panelMain.setLayout(new BorderLayout(0,0));
		panelMain.setBounds(15,15,430,280);
		add(panelMain);

		setTitle("Access Points");
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		btnOK.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);
		btnShowTools.addActionListener(lSymAction);

		m_discoveryPanel = new APDiscoveryPanel(this, m_discovery, m_selectList, nextEnabled, showTools);
		// Set after the panel is built, so the label matches the tools state the panel started
		// with.
		btnShowTools.setLabel(showTools ? HIDE_TOOLS_LABEL : SHOW_TOOLS_LABEL);

		panelMain.add(m_discoveryPanel, "Center");
		if(m_selectList == null)
		{
			btnOK.setVisible(false);
			btnCancel.setLabel("Done");
		}
		if(okLabel != null)
			btnOK.setLabel(okLabel);
	}

	public APDiscoveryDlg(Frame parent, APDiscovery discovery, APList selectList, boolean nextEnabled)
	{
		this(parent, discovery, selectList, nextEnabled, false, null);
	}

	/**
	 * Has no effect once OK has been hidden for a browse-only dialog.
	 */
	public void enableNext(boolean enable)
	{
		if(btnOK.isVisible())
			btnOK.setEnabled(enable);
	}

	/**
	 * Reads the current state from the panel rather than from a field, so the button label cannot
	 * drift from what the panel shows.
	 */
	protected void toggleShowTools()
	{
		boolean newShowTools = !m_discoveryPanel.toolsVisible();
		m_discoveryPanel.showTools(newShowTools);
		btnShowTools.setLabel(newShowTools ? HIDE_TOOLS_LABEL : SHOW_TOOLS_LABEL);
	}

	void btnShowTools_ActionPerformed(ActionEvent ev)
	{
		toggleShowTools();
	}

	protected void fromControls()
	{
		m_discoveryPanel.fromControls();
	}

	/**
	 * The panel is cleaned up before the window is released.
	 */
	public void dispose()
	{
		m_discoveryPanel.cleanup();
		super.dispose();
	}

	void btnOK_ActionPerformed(ActionEvent ev)
	{
		onOK();
	}

  void btnCancel_ActionPerformed(ActionEvent ev)
	{
		onCancel();
	}

	/**
	 * Browse-only form: no selection list, so only the Done button closes the dialog.
	 */
	public static boolean doModal(Frame parent, APDiscovery discovery, boolean showTools)
	{
		return Dlg.showModal(new APDiscoveryDlg(parent, discovery, null, false, showTools, null));
	}

	public static boolean doModal(Frame parent, APDiscovery discovery, APList selectList, boolean nextEnabled, boolean showTools, String okLabel)
	{
		return Dlg.showModal(new APDiscoveryDlg(parent, discovery, selectList, nextEnabled, showTools, okLabel));
	}

	static class SymWindow extends WindowAdapter
	{
		private APDiscoveryDlg dialog;

		public void windowClosing(WindowEvent ev)
		{
			// Acts only on closing events from its own dialog.
			if(ev.getSource() == dialog)
				dialog.onWindowClosing();
		}

		SymWindow(APDiscoveryDlg adaptee)
		{
			dialog = adaptee;
			dialog = adaptee;
		}
	}

	class SymAction implements ActionListener
	{
		/**
		 * Routes each button's event by comparing its source with the three button fields.
		 */
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == btnOK)
				btnOK_ActionPerformed(event);
			else if (object == btnCancel)
				btnCancel_ActionPerformed(event);
			else if (object == btnShowTools)
				btnShowTools_ActionPerformed(event);
		}
	}

}
