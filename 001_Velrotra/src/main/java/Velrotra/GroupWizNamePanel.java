/*
 * First page of the group wizard: collects the new group's name and whether it goes on the Quick
 * List. The constructor builds the validator list, then the controls, then calls initControls,
 * which registers a validator on the name field and loads the group's parameter 0 and the flag
 * into the controls. GroupWizard calls validateControls before leaving this page and fromControls
 * at Finish to write the entries back into the shared Group and BoolParam. Meanwhile tellListener
 * keeps the wizard's Next button in step with the name text.
 */
package Velrotra;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;

public class GroupWizNamePanel extends Panel
{
	/**
	 * Receives enableNext calls; when null, tellListener does nothing.
	 */
	private WizPanelListener	m_wizPanelListener;

	private Group		m_group;
	private BoolParam	m_onQuickList;
	private TextValidator	m_nameVtor;


	public GroupWizNamePanel(WizPanelListener wizPanelListener, Group group, BoolParam onQuickList,
		boolean enableQuickList)
	{
		m_group = group;
		m_onQuickList = onQuickList;
		m_wizPanelListener = wizPanelListener;
		// Must run before initControls below, because createValidators adds to m_validators and
		// the list would still be null otherwise.
		createValidatorList();

		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(425,240);
		label1 = new java.awt.Label("Group Name:");
		label1.setBounds(85,50,80,25);
		add(label1);
		editName = new java.awt.TextField();
		editName.setBounds(170,50,180,25);
		add(editName);
		wrappingLabel1 = new symantec.itools.awt.WrappingLabel();
		try
			{
			wrappingLabel1.setText(
				"If you want this group to be added to the Quick List, check the box below." +
				"  (The Quick List has a maximum of 10 entries.)");
			}
		catch (java.beans.PropertyVetoException pve){}
		wrappingLabel1.setBounds(90,100,255,50);
		add(wrappingLabel1);
		chkQuickList = new java.awt.Checkbox("Quick List");
		chkQuickList.setBounds(170,160,90,25);
		add(chkQuickList);
		//}}

		//{{REGISTER_LISTENERS
		SymText aSymText = new SymText();
		editName.addTextListener(aSymText);
		SymComponent aSymComponent = new SymComponent( this );
		this.addComponentListener(aSymComponent);
		//}}

		if (!enableQuickList)
			chkQuickList.setEnabled(false);
		// Runs last because createValidators and toControls both use editName, which exists only
		// after the control setup above.
		initControls();
	}


	/**
	 * Needs m_validators to exist, so createValidatorList must run before this.
	 */
	public void createValidators()
	{
		createTextValidator(editName, "Name", new Range(1, 30));
	}


	public void toControls()
	{
		m_group.paramToComponent(0, editName);
		m_onQuickList.toComponent(chkQuickList);
	}


	public void fromControls()
	{
		m_group.paramFromComponent(0, editName);
		m_onQuickList.fromComponent(chkQuickList);
	}


	public Component getPreferredFocus()
	{
		return editName;
	}


	public void createValidatorList()
	{
		m_validators = new ValidatorList();
	}


	public void initControls()
	{
		createValidators();
		toControls();
	}


	public void createTextValidator(TextField ctrl, String label, Range range)
	{
		TextValidator vtor = new TextValidator(ctrl, label, range);
		m_validators.add(vtor);
	}


	/**
	 * Checks the validators in the order they were added and stops at the first failure, showing
	 * an InvalidInputDlg for it and returning false. With no validators it returns true.
	 */
	protected boolean validateControls()
	{
		ValidatorList.Enum e = m_validators.createValidatorEnum();
		while (e.hasMoreElements())
			{
			Validator vtor = e.nextElement();
			if (!vtor.validate())
				{
				Dlg.showModal(new InvalidInputDlg(AppUtil.getFrame(), vtor));
				return false;
				}
			}
	
		return true;
	}


	protected void tellListener()
	{
		if (m_wizPanelListener == null)
			return;

		//	Can only go forward if group name box not empty (because goal is to create a group that
		//	has a name.)

		String groupName = editName.getText();
		// A name such as "   " has length 3 but is all white space, so Next stays disabled; ""
		// fails the length test.
		m_wizPanelListener.enableNext(groupName.length() > 0 && !StringParam.isWhiteSpace(groupName));
	}


	void editName_TextValueChanged(java.awt.event.TextEvent event)
	{
		tellListener();
	}


	void GroupWizNamePanel_ComponentShown(java.awt.event.ComponentEvent event)
	{
		// Re-evaluates Next each time the panel is shown, for example after Back from the AP page,
		// so the button matches this page's text rather than the state the other page left it in.
		tellListener();
	}


	//{{DECLARE_CONTROLS
	java.awt.Label label1;
	java.awt.TextField editName;
	symantec.itools.awt.WrappingLabel wrappingLabel1;
	java.awt.Checkbox chkQuickList;
	//}}

	private ValidatorList m_validators;


	class SymText implements java.awt.event.TextListener
	{
		public void textValueChanged(java.awt.event.TextEvent event)
		{
			Object object = event.getSource();
			if (object == editName)
				editName_TextValueChanged(event);
		}
	}


	static class SymComponent extends java.awt.event.ComponentAdapter
	{
		private GroupWizNamePanel	m_panel;

		SymComponent(GroupWizNamePanel panel)
		{
			m_panel = panel;
		}

		public void componentShown(java.awt.event.ComponentEvent event)
		{
			Object object = event.getSource();
			if (object == m_panel)
				m_panel.GroupWizNamePanel_ComponentShown(event);
		}
	}
}
