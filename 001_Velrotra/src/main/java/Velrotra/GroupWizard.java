/*
 * Runs a two-page modal wizard that builds a new AP Group: a name page (GroupWizNamePanel) and an
 * AP selection page (APDiscoveryPanel), both hosted in panelMain. Control moves through the states
 * ST_START, ST_NAME and ST_PICK_APS. onOpen makes the first transition, Next calls nextState and
 * Back calls prevState, and each successful move records m_prevState and calls updatePanels to
 * swap the visible page and set the buttons and focus. The caller's Group and BoolParam are filled
 * when Next is pressed on the AP page, and the dialog then closes via onOK.
 */
package Velrotra;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.beans.PropertyVetoException;

/**
 *  A wizard used for creating an AP Group.
 *
 *  Parameters to dialog determine whether user can add group to quick list.
 *
 */

public class GroupWizard extends Dlg implements WizPanelListener
{
	private Group		m_group;
	private BoolParam	m_onQuickList;
	private boolean		m_enableQuickList;
	/**
	 * Collects the APs the user picks; shared with m_panelPick and copied into m_group at Finish.
	 */
	private APList		m_selectList;
	private APDiscovery	m_discovery;

	private int			m_state;
	/**
	 * State whose panel updatePanels takes down; set to the old state just before each transition.
	 */
	private int			m_prevState;
	/**
	 * Compared with m_state in didBacktrack, so pages reached again by Back are not passed to
	 * adjustContainer.
	 */
	private int			m_maxState;	// maximum state ever entered
	/**
	 * Set only by nextFromPickAPs; it makes nextState close the dialog instead of swapping panels.
	 */
	private boolean		m_done;
	/**
	 * One-shot focus target chosen by setupName or setupPickAPs and cleared by updatePanels after
	 * use.
	 */
	private Component	m_focus;
	private StateInfo	m_stateInfo[];

	private GroupWizNamePanel	m_panelName;
	private APDiscoveryPanel	m_panelPick;

	private boolean		m_adjustedNamePanel;
	private boolean		m_adjustedDiscoveryPanel;

	private static final int	ST_START = 0;
	private static final int	ST_NAME = 1;
	private static final int	ST_PICK_APS = 2;
	/**
	 * Sizes m_stateInfo, so a new state needs a constant below this value and an entry in
	 * createStateInfo.
	 */
	private static final int	NUM_STATES = 3;		// number of states including start state


	public GroupWizard(Frame parent, Group group, BoolParam onQuickList, boolean enableQuickList,
		APDiscovery discovery)
	{
		super(parent);

		m_group = group;
		m_onQuickList = onQuickList;
		m_enableQuickList = enableQuickList;
		m_selectList = new APList();
		m_discovery = discovery;

		m_state = ST_START;
		m_prevState = m_state;
		m_maxState = m_state;
		m_done = false;
		m_adjustedNamePanel = false;
		m_adjustedDiscoveryPanel = false;

		setAdjustControls(false);

		//{{INIT_CONTROLS
		// $ACCESS-MODIFIER-ON(GUARDED,protected)
		setLayout(null);
		setVisible(false);
		setSize(454,342);
		btnNext = new java.awt.Button();
		btnNext.setLabel("Next>");
		btnNext.setBounds(375,305,65,25);
		btnNext.setBackground(new Color(12632256));
		add(btnNext);
		btnBack = new java.awt.Button();
		btnBack.setLabel("<Back");
		btnBack.setBounds(310,305,65,25);
		btnBack.setBackground(new Color(12632256));
		add(btnBack);
		btnCancel = new java.awt.Button();
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(15,305,65,25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		panelMain = new symantec.itools.awt.BorderPanel();
		try
			{
			panelMain.setBevelStyle(3);
			}
		catch (PropertyVetoException pve){}
		try
			{
			panelMain.setIPadBottom(0);
			}
		catch (PropertyVetoException pve){}
		try
			{
			panelMain.setIPadSides(0);
			}
		catch (PropertyVetoException pve){}
		try
			{
			panelMain.setPaddingRight(0);
			}
		catch (PropertyVetoException pve){}
		try
			{
			panelMain.setPaddingBottom(0);
			}
		catch (PropertyVetoException pve){}
		try
			{
			panelMain.setPaddingTop(0);
			}
		catch (PropertyVetoException pve){}
		try
			{
			panelMain.setIPadTop(0);
			}
		catch (PropertyVetoException pve){}
		try
			{
			panelMain.setPaddingLeft(0);
			}
		catch (PropertyVetoException pve){}
		panelMain.setLayout(new BorderLayout(0,0));
		panelMain.setBounds(15,15,430,280);
		add(panelMain);
		//}}

		//{{REGISTER_LISTENERS
		setTitle("Group Wizard");
		SymWindow aSymWindow = new SymWindow( this );
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		btnCancel.addActionListener(lSymAction);
		btnBack.addActionListener(lSymAction);
		btnNext.addActionListener(lSymAction);
		//}}

		createPanels();
		// Must follow createPanels, because the state table stores the panel references created
		// there, which would otherwise be null.
		createStateInfo();
	}


	public void createPanels()
	{
		m_panelName = new GroupWizNamePanel(this, m_group, m_onQuickList, m_enableQuickList);
		m_panelPick = new APDiscoveryPanel(this, m_discovery, m_selectList);
	}


	public void createStateInfo()
	{
		m_stateInfo = new StateInfo[NUM_STATES];

		// The start state gets an empty placeholder panel, so updatePanels has a panel to take
		// down on the first transition.
		m_stateInfo[ST_START] = new StateInfo("start", -1, new Panel());
		m_stateInfo[ST_NAME] = new StateInfo("name", -1, m_panelName);
		m_stateInfo[ST_PICK_APS] = new StateInfo("pickAPs", -1, m_panelPick);
	}


	protected void onOpen()
	{
		nextState();
	}


	/**
	 * True when the current state is below the furthest one reached. For example, Next to
	 * ST_PICK_APS sets the maximum to 2; Back to ST_NAME gives state 1, and 1 < 2 yields true.
	 */
	public boolean didBacktrack()
	{
		if (m_state >= m_maxState)
			return false;

		return true;
	}


	public void enableNext(boolean onOff)
	{
		btnNext.setEnabled(onOff);
	}


	/**
	 * setupState runs between removing the old panel and adding the new one, so m_focus is already
	 * chosen when the focus request at the end is made.
	 */
	public void updatePanels()
	{
		// Take down previous panel.

		Component compPrev = m_stateInfo[m_prevState].m_panel;
		compPrev.setVisible(false);
		panelMain.remove(compPrev);

		setupState();

		// Bring up new panel.

		Panel panelNext = m_stateInfo[m_state].m_panel;
		panelMain.add(panelNext, BorderLayout.CENTER);
		panelNext.setVisible(true);
		if (!didBacktrack())
			adjustContainer(panelNext);

		if (m_focus != null)
			{
			m_focus.requestFocus();
			m_focus = null;
			}
	}


	protected void setupState()
	{
		// Set up whatever for the new state:

		switch (m_state)
			{
			case	ST_NAME:
				setupName();
				break;

			case	ST_PICK_APS:
				setupPickAPs();
				break;
			}
	}



	public void setupName()
	{
		// Back is disabled because the name page is the first real page, and prevState has no
		// transition out of ST_NAME.
		btnBack.setEnabled(false);
		btnNext.setLabel("Next>");
		m_focus = m_panelName.getPreferredFocus();
	}


	public void setupPickAPs()
	{
		btnBack.setEnabled(true);
		// Next on this page ends the wizard through nextFromPickAPs, hence the Finish label.
		btnNext.setLabel("Finish");
		m_focus = m_panelPick.getPreferredFocus();
	}


	/**
	 *  Advance to next state.
	 *  This does two things: it changes state, and it does whatever must be done when the transition is made
	 *  to the new state.
	 *
	 */

	protected boolean nextState()
	{
		// Stays false when a transition refuses, for example nextFromName on failed validation,
		// which leaves the state and panels untouched.
		boolean advanced = false;

		int oldState = m_state;

		//	First, do book-keeping (transition logic.)

		switch (m_state)
			{
			case	ST_START:
				advanced = nextFromStart();
				break;

			case	ST_NAME:
				advanced = nextFromName();
				break;

			case	ST_PICK_APS:
				advanced = nextFromPickAPs();
				break;

			default:
				Dlg.showModal(new MessageBox(AppUtil.getFrame(), "Error", "Internal error: illegal state"));
				break;
			}

		// Check if all done.

		if (m_done)
			{
			m_panelPick.cleanup();
			onOK();
			}

		//	Otherwise, update display.

		else if (advanced)
			{
			m_prevState = oldState;
			if (m_state > m_maxState)
				m_maxState = m_state;
			updatePanels();
			}

		return advanced;
	}


	protected boolean nextFromStart()
	{
		m_state = ST_NAME;
		return true;
	}


	public boolean nextFromName()
	{
		// A failed check has already shown its own message, and the user stays on the name page.
		if (!m_panelName.validateControls())
			return false;
		m_state = ST_PICK_APS;
		return true;
	}


	protected boolean nextFromPickAPs()
	{
		// The name panel writes the name into m_group and the Quick List choice into
		// m_onQuickList; the AP panel fills m_selectList, which m_group.from then takes in.
		m_panelName.fromControls();
		m_panelPick.fromControls();
		m_group.from(m_selectList);

		m_done = true;
		return true;
	}


	/**
	 *  Return to previous state.
	 *  This also does whatever backtracking needs to be done for the transition.
	 *  Backtracking is not as general as forward tracking.  Backtracking is limited to allow only
	 *  one previous step having been taken.
	 */

	protected boolean prevState()
	{
		boolean retreated = true;

		int oldState = m_state;

		switch (m_state)
			{
			case	ST_PICK_APS:
				retreated = prevFromPickAPs();
				break;

			default:
				// Internal error!  States other than ST_PICK_APS should not call prevState()!
				Dlg.showModal(new MessageBox(AppUtil.getFrame(), "Error", "Internal error: illegal state"));
				break;
			}

		// Update display.

		if (retreated)
			{
			m_prevState = oldState;
			updatePanels();
			}

		return retreated;
	}


	protected boolean prevFromPickAPs()
	{
		m_state = ST_NAME;
		return true;
	}


	void btnBack_ActionPerformed(java.awt.event.ActionEvent event)
	{
		prevState();
	}


	void btnNext_ActionPerformed(java.awt.event.ActionEvent event)
	{
		nextState();
	}


	void btnCancel_ActionPerformed(java.awt.event.ActionEvent event)
	{
		// Cleans up the AP panel before closing, as the Finish and window-close paths also do.
		m_panelPick.cleanup();
		onCancel();
	}


	public static boolean doModal(Frame parent, Group group, BoolParam onQuickList, boolean enableQuickList,
		APDiscovery discovery)
	{
		return Dlg.showModal(new GroupWizard(parent, group, onQuickList, enableQuickList, discovery));
	}


	//{{DECLARE_CONTROLS
	java.awt.Button btnNext;
	java.awt.Button btnBack;
	java.awt.Button btnCancel;
	symantec.itools.awt.BorderPanel panelMain;
	//}}


	public class StateInfo
	{
		private String	m_name;
		private int		m_id;
		private Panel	m_panel;

		public StateInfo(String name, int id, Panel panel)
		{
			m_name = name;
			m_id = id;
			m_panel = panel;
		}
	}


	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == btnCancel)
				btnCancel_ActionPerformed(event);
			else if (object == btnBack)
				btnBack_ActionPerformed(event);
			else if (object == btnNext)
				btnNext_ActionPerformed(event);
		}
	}


	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private GroupWizard	m_wizard;

		SymWindow(GroupWizard wizard)
		{
			m_wizard = wizard;
		}

		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == m_wizard)
				{
				// Same cleanup as Cancel and Finish; this nested class can reach the outer
				// dialog's private panel field directly.
				m_wizard.m_panelPick.cleanup();
				m_wizard.onWindowClosing();
				}
		}
	}
}
