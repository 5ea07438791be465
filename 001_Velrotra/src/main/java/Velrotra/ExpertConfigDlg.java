/*
 * Modal dialog that edits an AccessPoint's expert radio values (RTS threshold, fragmentation
 * threshold, beacon interval, DTIM period), its Ethernet configuration and its failover ping
 * settings. The constructor places every control at fixed coordinates, wires listeners and then
 * runs initControls, which creates validators and has the AccessPoint fill and load the controls
 * through the ExpertConfigPanel getters. On OK the inherited onOK validates, then fromControls
 * hands the dialog back to the AccessPoint to read the values. doModal returns true only when OK
 * got through all of these steps.
 */
package Velrotra;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ExpertConfigDlg extends Dlg implements ExpertConfigPanel
{
	private AccessPoint m_ap;
	private boolean m_enableNew;
	private IpAddressValidator m_pingTargetVtor;

    public ExpertConfigDlg( Frame frame, AccessPoint ap, boolean enableNew )
	{
	// The one-argument Dlg constructor makes the dialog modal and registers the window-opened
	// listener that later calls onOpen.
	super( frame );

		m_ap = ap;
		m_enableNew = enableNew;
		// Stays null until createValidators runs inside initControls at the end of this
		// constructor, so nothing may use it before then.
		m_pingTargetVtor = null;

		// With no layout manager every bounds value is absolute; Dlg.addNotify later grows the
		// dialog by its insets and shifts only the top-level components, so children keep
		// coordinates relative to their BorderPanel.
		setLayout( null );
		setVisible( false );
		setSize( 349,474 );

		btnOK = new java.awt.Button();
		// Both buttons share this command string, so SymAction tells them apart by event source,
		// not by command.
		btnOK.setActionCommand( "button" );
		btnOK.setLabel( "OK" );
		btnOK.setBounds( 97, 435, 70, 25 );
		btnOK.setBackground( new java.awt.Color(12632256) );
		add( btnOK );

		btnCancel = new java.awt.Button();
		btnCancel.setActionCommand( "button" );
		btnCancel.setLabel( "Cancel" );
		btnCancel.setBounds( 182, 435, 70, 25 );
		btnCancel.setBackground( new java.awt.Color(12632256) );
		add( btnCancel );

		borderPanel1 = new symantec.itools.awt.BorderPanel();
		// An empty catch means a vetoed property keeps its previous value and construction
		// continues.
		try {borderPanel1.setIPadBottom(2);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel1.setIPadSides(2);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel1.setPaddingRight(0);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel1.setPaddingBottom(0);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel1.setPaddingTop(0);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel1.setPaddingLeft(0);}
		catch (java.beans.PropertyVetoException e) {}
		borderPanel1.setLayout(null);
		borderPanel1.setBounds( 15,  15,  320,  200 );
		add( borderPanel1 );

		label1 = new java.awt.Label("RTS Threshold:");
		label1.setBounds( 13,  13,  95,  25 );
		borderPanel1.add( label1 );

		label2 = new java.awt.Label("Fragmentation Threshold:");
		label2.setBounds( 13,  53,  160,  25 );
		borderPanel1.add( label2 );

		label3 = new java.awt.Label("Beacon Interval:");
		label3.setBounds( 13,  93,  105,  25 );
		borderPanel1.add( label3 );

		label4 = new java.awt.Label("DTIM Period:");
		label4.setBounds( 13,  133,  90,  25 );
		borderPanel1.add( label4 );

		editRTSThreshold = new java.awt.TextField();
		editRTSThreshold.setBounds( 178,  13,  75,  25 );
		borderPanel1.add( editRTSThreshold );

		editFragThreshold = new java.awt.TextField();
		editFragThreshold.setBounds( 178,  53,  75,  25 );
		borderPanel1.add( editFragThreshold );

		editBeaconInterval = new java.awt.TextField();
		editBeaconInterval.setBounds( 178,  93,  75,  25 );
		borderPanel1.add( editBeaconInterval );

		editDTIMPeriod = new java.awt.TextField();
		editDTIMPeriod.setBounds( 178,  133,  75,  25 );
		borderPanel1.add( editDTIMPeriod );

		label5 = new java.awt.Label("bytes");
		label5.setBounds( 258,  13,  40,  25 );
		borderPanel1.add( label5 );

		label6 = new java.awt.Label("bytes");
		label6.setBounds( 258,  53,  40,  25 );
		borderPanel1.add( label6 );

		label7 = new java.awt.Label("TUs");
		label7.setBounds( 258,  93,  40,  25 );
		borderPanel1.add( label7 );

		label8 = new java.awt.Label("beacons");
		label8.setBounds( 258,  133,  50,  25 );
		borderPanel1.add( label8 );

		// The alignment argument 1 is Label.CENTER.
		label9 = new java.awt.Label("(1 TU = 1024 us)", 1);
		label9.setBounds( 13,  168,  285,  20 );
		borderPanel1.add( label9 );

		borderPanel3 = new symantec.itools.awt.BorderPanel();
		try {borderPanel3.setIPadBottom(2);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel3.setIPadSides(2);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel3.setPaddingRight(0);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel3.setPaddingBottom(0);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel3.setPaddingTop(0);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel3.setPaddingLeft(0);}
		catch (java.beans.PropertyVetoException e) {}
		borderPanel3.setLayout(null);
		borderPanel3.setBounds( 15,  230,  320,  45 );
		add( borderPanel3 );

		label10 = new java.awt.Label("Ethernet Configuration:");
		label10.setBounds( 13,  8,  130,  25 );
		borderPanel3.add( label10 );

		choiceEthernetConfig = new java.awt.Choice();
		borderPanel3.add( choiceEthernetConfig );
		choiceEthernetConfig.setBounds( 143,  8,  165,  25 );

		borderPanel2 = new symantec.itools.awt.BorderPanel();
		try {borderPanel2.setIPadBottom(2);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel2.setLabel("Failover Control");}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel2.setIPadSides(2);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel2.setPaddingRight(0);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel2.setPaddingBottom(0);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel2.setPaddingTop(0);}
		catch (java.beans.PropertyVetoException e) {}
		try {borderPanel2.setPaddingLeft(0);}
		catch (java.beans.PropertyVetoException e) {}
		borderPanel2.setLayout(null);
		borderPanel2.setBounds( 15,  290,  320,  130 );
		add( borderPanel2 );

		chkEnableLinkDetect = new java.awt.Checkbox("Enable Ethernet Link Detect");
		chkEnableLinkDetect.setBounds( 18,  8,  190,  25 );
		borderPanel2.add( chkEnableLinkDetect );

		chkEnablePing = new java.awt.Checkbox("Enable Infrastructure Ping");
		chkEnablePing.setBounds( 18,  43,  175,  25 );
		borderPanel2.add( chkEnablePing );

		editPingTarget = new java.awt.TextField();
		editPingTarget.setBounds( 148,  73,  155,  25 );
		borderPanel2.add( editPingTarget );

		label11 = new java.awt.Label("Target IP Address:");
		label11.setBounds( 38,  73,  105,  25 );
		borderPanel2.add( label11 );


		// Set Heading
		setTitle("Expert");

	// Registers this class's nested SymWindow, which handles closing; the opened handler added by
	// the Dlg constructor stays in place.
	addWindowListener( new SymWindow( this ) );

		SymAction aSymAction = new SymAction();
		btnOK.addActionListener(aSymAction);
		btnCancel.addActionListener(aSymAction);
		SymItem lSymItem = new SymItem();
		choiceEthernetConfig.addItemListener(lSymItem);
		chkEnablePing.addItemListener(lSymItem);

		// When new features are off these four controls start disabled, and their getters below
		// return null; enableControls later recomputes the link detect and ping target states.
		if( !m_enableNew ) {
			choiceEthernetConfig.setEnabled( false );
			chkEnableLinkDetect.setEnabled( false );
			chkEnablePing.setEnabled( false );
			editPingTarget.setEnabled( false );
		}

		// Must run last, after every control exists and m_ap is set: Dlg.initControls calls
		// createValidators, adjustControls, fillControls, toControls, enableControls in that
		// order.
		initControls();
	}   // ExpertConfigDlg()


	public TextField exGetRTSThresholdEdit()
	{
		return( editRTSThreshold );
	}


	public TextField exGetFragThresholdEdit()
	{
		return( editFragThreshold );
	}


	public TextField exGetBeaconIntervalEdit()
	{
		return( editBeaconInterval );
	}


	public TextField exGetDTIMPeriodEdit()
	{
		return( editDTIMPeriod );
	}


	public Choice exGetEthernetConfigChoice()
	{
		// Callers such as the AccessPoint panel methods get null here when enableNew is false and
		// must allow for it; the same holds for the next three getters.
		if( m_enableNew )
			return( choiceEthernetConfig );
		else
			return( null );
	}


	public Checkbox exGetEthernetDetectCheckbox()
	{
		if( m_enableNew )
			return( chkEnableLinkDetect );
		else
			return( null );
	}


	public Checkbox exGetEnableInfraPingCheckbox()
	{
		if( m_enableNew )
			return( chkEnablePing );
		else
			return( null );
	}


	public TextField exGetInfraPingTargetEdit()
	{
		if( m_enableNew )
			return( editPingTarget );
		else
			return( null );
	}


	//------------------------------------------------------------------
    // createValidators
	// set up our list of controls to validate numeric data in a box with a range
	//------------------------------------------------------------------
	protected void createValidators()
	{
		// Validators are checked in this order and checking stops at the first failure, so only
		// one error is reported per OK. The ping target validator is kept out of this list so base
		// validation never checks it.
		createNumericValidator( editBeaconInterval, "Beacon Interval", new Range( 8, 32767 ) );
		createNumericValidator( editDTIMPeriod, "DTIM Period", new Range( 1, 255 ) );
		createNumericValidator( editRTSThreshold, "RTS Threshold", new Range( 0, 4095 ) );
		// The fragmentation range comes from the access point rather than a fixed pair.
		createNumericValidator( editFragThreshold, "Fragmentation Threshold", m_ap.getFragThresholdRange() );

		// create single ip address validator
		m_pingTargetVtor = new IpAddressValidator( editPingTarget, "Target IP Address" );
	}


	protected void fillControls()
	{
		// Both fillControls and toControls pass this dialog as the ExpertConfigPanel, so the
		// AccessPoint reaches the controls only through the ex getters.
		m_ap.fillExpertPanel( this );
	}


	protected void enableControls()
	{
		// Runs after toControls, so both helpers see the choice selection and checkbox state
		// loaded from the access point.
		enableLinkDetect();
		enablePingTarget();
	}


	protected void toControls()
	{
		m_ap.toExpertPanel( this );
	}


	//------------------------------------------------------------------
	// overrode this function so we can set cursor focus
	//------------------------------------------------------------------
	protected void onOpen() {
		// Called by the Dlg window-opened handler after its 100 ms sleep, once the window events
		// have settled.
		editRTSThreshold.requestFocus();
	}


	//------------------------------------------------------------------
    // validateControls
	//
	// check to see if data in the data fields is OK.
	//
	// returns false if any of the fields are bad, alerts the user.
	//
	//------------------------------------------------------------------
	public boolean validateControls()
	{
		// Base validators run first; a failure there has already shown its message, so this
		// returns at once.
		if( !super.validateControls() )
			return( false );

		// validate pingTarget, if enabled
		if( chkEnablePing.getState() ) {
			// The ping target is checked only while ping is ticked, so a bad address passes when
			// ping is off.
			if( !m_pingTargetVtor.validate() ) {
				// Returning false makes onOK stop before fromControls, so the access point is left
				// unchanged.
				Dlg.showModal( new InvalidInputDlg( getFrame(), m_pingTargetVtor ) );
				return( false );
			}
		}
		return( true );
	}


	//------------------------------------------------------------------
    // fromControls
	// transfer data from controls to the ap
	//------------------------------------------------------------------
	protected void fromControls()
	{
		// Reached only after validateControls succeeds; okAction and setting m_ok follow it in
		// onOK.
		m_ap.fromExpertPanel( this );
	}


	//------------------------------------------------------------------
    // enableLinkDetect
	// handles enable/disable
	//------------------------------------------------------------------
	public void enableLinkDetect() {

		// E.g. selecting "Auto 10Base-2/10Base-T" gives false, so the checkbox is disabled and
		// unticked; any other item leaves it enabled exactly when m_enableNew is true.
		boolean enableFlag = true;
		// Exact, case-sensitive match on the displayed item text. Null when the choice is empty,
		// which leaves link detect enabled unless enableNew is false.
		String str = choiceEthernetConfig.getSelectedItem();
		if( str != null ) {
			if( str.equals( "Auto 10Base-2/10Base-T" ) ) {
				enableFlag = false;
			}
		}
		if( !enableFlag ) {
			chkEnableLinkDetect.setEnabled( false );
			// Clearing the state as well as disabling it means fromControls reads link detect as
			// off for that configuration.
			chkEnableLinkDetect.setState( false );
		}
		else {
			chkEnableLinkDetect.setEnabled( m_enableNew );
		}
	}

	//------------------------------------------------------------------
    // enablePingTarget
	// handles enable/disable
	//------------------------------------------------------------------
	public void enablePingTarget() {
		// The target address can be edited only while the ping checkbox is ticked; this runs on
		// load and on each checkbox change.
		editPingTarget.setEnabled( chkEnablePing.getState() );
	}



    //------------------------------------------------------------------
	// event handlers
	//------------------------------------------------------------------
	void choiceEthernetConfig_ItemStateChanged( ItemEvent e ) {
			// Re-run on every selection change so the link detect checkbox follows the chosen
			// Ethernet configuration.
			enableLinkDetect();
	}

	void chkEnablePing_ItemStateChanged(ItemEvent e) {
			enablePingTarget();
	}

	void btnOK_Action(ActionEvent event)
	{
		     // Runs validate, fromControls and okAction in order and hides the dialog with m_ok
		     // true only if all succeed.
		     onOK();
	}

	void btnCancel_Action(ActionEvent event)
	{
		     // Hides the dialog with m_ok false; no values reach the access point.
		     onCancel();
	}

	//------------------------------------------------------------------
	// static interface
	//------------------------------------------------------------------
	public static boolean doModal( Frame frame, AccessPoint ap, boolean enableNew )
	{
		// Building the dialog already loads the controls from ap; showModal blocks until the
		// dialog hides, reads m_ok, then disposes it.
		ExpertConfigDlg dlg = new ExpertConfigDlg( frame, ap, enableNew );
		return( Dlg.showModal( dlg ) );
    }


    /**
     * These control fields are declared here but assigned in the constructor before any listener
     * can fire.
     */
    java.awt.Button btnOK;
    java.awt.Button btnCancel;
	symantec.itools.awt.BorderPanel borderPanel1;
	java.awt.Label label1;
	java.awt.Label label2;
	java.awt.Label label3;
	java.awt.Label label4;
	java.awt.TextField editRTSThreshold;
	java.awt.TextField editFragThreshold;
	java.awt.TextField editBeaconInterval;
	java.awt.TextField editDTIMPeriod;
	java.awt.Label label5;
	java.awt.Label label6;
	java.awt.Label label7;
	java.awt.Label label8;
	java.awt.Label label9;
	symantec.itools.awt.BorderPanel borderPanel3;
	java.awt.Label label10;
	java.awt.Choice choiceEthernetConfig;
	symantec.itools.awt.BorderPanel borderPanel2;
	java.awt.Checkbox chkEnableLinkDetect;
	java.awt.Checkbox chkEnablePing;
	java.awt.TextField editPingTarget;
	java.awt.Label label11;


	/**
	 * Routes button clicks by comparing the event source against each button.
	 */
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
            Object object = event.getSource();
            if (object == btnOK)
                btnOK_Action(event);
            else if (object == btnCancel)
                btnCancel_Action(event);
		}
	}


	/**
	 * Closing the window only hides it; m_ok stays false unless onOK ran, so closing acts like
	 * Cancel without calling cancelAction.
	 */
	static class SymWindow extends WindowAdapter
	{
		private ExpertConfigDlg owner;

		public void windowClosing(WindowEvent event)
		{
		    Object object = event.getSource();
			if (object == owner) {
					owner.onWindowClosing();
			}
		}

		SymWindow(ExpertConfigDlg adaptee)
		{
			 owner = adaptee;
			 owner = adaptee;
		}
	}


    /**
     * Routes item changes from the Ethernet choice and the ping checkbox to their enable helpers;
     * other sources are ignored.
     */
    class SymItem implements java.awt.event.ItemListener     {
        public void itemStateChanged(java.awt.event.ItemEvent event)         {
            Object object = event.getSource();
            if( object == choiceEthernetConfig )
                choiceEthernetConfig_ItemStateChanged( event );
            else if( object == chkEnablePing )
                chkEnablePing_ItemStateChanged( event );
        }
    }

}
