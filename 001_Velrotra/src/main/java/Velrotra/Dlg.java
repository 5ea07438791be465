package Velrotra;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Base for null-layout AWT dialogs. Subclasses place controls by absolute bounds, override the
 * hooks and call initControls() at the end of their constructor.
 */
public abstract class Dlg extends Dialog
{
	protected boolean m_ok;
	private ValidatorList m_validators;
	private boolean m_adjustControls;
	private boolean m_addNotifyAdjustDone;

// constructor
	public Dlg( Frame parent )
	{
		// Only this constructor registers SymWindow, so onOpen() runs only for dialogs built
		// through it.
		super( parent, true );  // default to modal
		commonConstruct();
		addWindowListener( new SymWindow( this ) );
	}

	public Dlg( Frame parent, boolean modal )
	{
		super( parent, modal );
		commonConstruct();
	}


	private void commonConstruct()
	{
		// Stays false unless onOK() completes. showModal() returns it.
		m_ok = false;  // caller will check this flag to determine which button was pressed
		m_validators = new ValidatorList();
		m_adjustControls = true;
		m_addNotifyAdjustDone = false;
	}


	public void setAdjustControls( boolean adjustFlag )
	{
		m_adjustControls = adjustFlag;
	}

	// sets up validators and fills, loads and enables the controls
	protected void initControls()
	{
		// Order matters. Validators exist before values load, choice lists are filled before
		// toControls() selects from them, and enableControls() runs last because it reads the
		// loaded values.
		createValidators();
		adjustControls();
		fillControls();
		toControls();
		enableControls();
	}



	//************************************************************************************************************
	//************************************************************************************************************
	// Default methods supply dialog with basic Validator support for text editboxs
	// Override them in a derived class to create your own Validators to check other types of data (ip addresses, etc)
	protected void createValidators()
	{
	}


	// and modify the editbox controls
	// override this function in your class to take care of editboxs
	// the base function makes the editbox 5 pixels taller
	protected void adjustEdit( TextField edit )
	{
		Dimension  size = edit.getSize();
		size.height += 5;
		edit.setSize( size );
	}


	protected void adjustContainer( Container c )
	{
	}


	protected void adjustControls()
	{
	}


	protected void fillControls()
	{
	}


	protected void toControls()
	{
	}


	protected void enableControls()
	{
	}


	/**
	 * Runs on the event thread, so the 100 ms pause holds up all event handling. An interrupt just
	 * cuts the pause short.
	 */
	void Dlg_WindowOpened( WindowEvent event)
	{
		// allow the window events to sort themselves out first !
		try { Thread.sleep( 100 ); }
		catch (InterruptedException ex) {}
		onOpen();
	}


	// overide this to set cursor focus
	protected void onOpen() {
	}


	// these create list entries
	protected void createTextValidator( TextField edit, String prompt, Range legalRange )
	{
		TextValidator v = new TextValidator( edit, prompt, legalRange );
		m_validators.add( v );
	}


	protected void createNumericValidator( TextField edit, String prompt, Range legalRange )
	{
		NumericValidator v = new NumericValidator( edit, prompt, legalRange );
		m_validators.add( v );
	}


	protected void createHexValidator( TextField edit, String prompt, Range legalRange )
	{
		HexValidator v = new HexValidator( edit, prompt, legalRange );
		m_validators.add( v );
	}


	protected void createMacAddressValidator( TextField edit, String prompt )
	{
		MacAddressValidator v = new MacAddressValidator( edit, prompt );
		m_validators.add( v );
	}

    protected void createIpAddressValidator( TextField edit, String prompt )
    {
      IpAddressValidator v = new IpAddressValidator( edit, prompt );
      m_validators.add( v );
    }

    protected void createSubnetMaskValidator( TextField edit, String prompt )
    {
      SubnetMaskValidator v = new SubnetMaskValidator( edit, prompt );
      m_validators.add( v );
    }

    protected void createGatewayValidator( TextField edit, String prompt )
    {
      GatewayValidator v = new GatewayValidator( edit, prompt );
      m_validators.add( v );
    }


	//************************************************************************************************************
	//************************************************************************************************************

	public void addNotify()
	// Record the size of the window prior to calling parents addNotify.
	{
		// The size is read before super.addNotify(), while it still means client area. The window
		// is then grown by the insets and every child is shifted by left/top. Example: 349x474
		// with insets 4,4,23,4 becomes 357x501, and a child at (97,435) moves to (101,458).
		Dimension d = getSize();
		super.addNotify();

		// only adjust for the insets once
		if( m_addNotifyAdjustDone ) {
			return;
		}

		Insets insets = getInsets();
		setSize( insets.left + insets.right + d.width, insets.top + insets.bottom + d.height );
		Component components[] = getComponents();

		for( int i = 0; i < components.length; i++ )
		{
			Point p = components[i].getLocation();
			p.translate( insets.left, insets.top );
			components[i].setLocation( p );
		}

		m_addNotifyAdjustDone = true;
	}


	public Frame getFrame()
	{
		// The cast holds because both constructors take a Frame parent.
		return( (Frame)getParent() );
	}


	public void setVisible( boolean b )
	{
		if( b ) {
			// The dialog is recentred in its parent every time it is shown.
			WinUtil.centerWindowIn( getFrame(), this );
		}
		super.setVisible( b );
	}



	//************************************************************************************************************
	//************************************************************************************************************

	// validate controls
	protected boolean validateControls()
	{
		Validator v;
		boolean allOk = true;

		boolean keepGoing = true;
		ValidatorList.Enum listenum = m_validators.createValidatorEnum();
		// Stops at the first failing validator in list order, shows one error dialog for it and
		// returns false.
		while( listenum.hasMoreElements() && keepGoing )
		{
			v = listenum.nextElement();
			if( !v.validate() ) {
				showModal( new InvalidInputDlg( getFrame(), v ) );
				allOk = false;
				keepGoing = false;
			}
		}
		return( allOk );
	}


	//************************************************************************************************************
	//************************************************************************************************************

	// derived class fills in
	protected void fromControls()
	{
	}


	// override this to take care of other ok actions
	protected boolean okAction()
	{
		return( true );
	}


	// This function, even though annoying, allows derived dialogs to intercept
	// before ok can happen.
	protected void onOK()
	{
		// Nothing is transferred unless every validator passes. fromControls() runs before
		// okAction() so okAction() sees the new values. If okAction() refuses, the dialog stays
		// open with those values already transferred.
		if( !validateControls() )
			return;
		fromControls();
		if( !okAction() )
			return;
		m_ok = true;
		setVisible( false );
	}

	//************************************************************************************************************
	//************************************************************************************************************

	// override this to take care of other cancel actions
	protected boolean cancelAction()
	{
		return( true );
	}

	protected void onCancel()
	{
		if( !cancelAction() )
			return;
		m_ok = false;
		setVisible( false );
	}

	//************************************************************************************************************
	//************************************************************************************************************


    protected void onWindowClosing()
    {
		// Leaves m_ok unchanged and skips cancelAction().
		setVisible( false );
	}


	public void status( String str )
	{
		System.out.println( str );  // prints the status to the console
	}


//************************************************************************************************************
//************************************************************************************************************

	/**
	* static method for modal dialog
	*/
	protected static boolean showModal( Dlg dlg )
	{
		// For a modal dialog setVisible(true) blocks until the dialog is hidden, so m_ok is
		// settled here. It is read before dispose().
		dlg.setModal( true );
		dlg.setVisible( true );
		boolean doOK = dlg.m_ok;  // save this
		dlg.dispose();
		return( doOK );
	}


	/**
	* static method for modeless dialog
	*/
	protected static boolean showModeless( Dlg dlg )
	{
		// Returns true at once. The result says nothing about which button is later pressed.
		dlg.setModal( false );
		dlg.setVisible( true );
		return( true );
	}


//************************************************************************************************************

	static class SymWindow extends WindowAdapter
	{
		private Dlg owner;
		SymWindow( Dlg dlg )
		{
			owner = dlg;
			owner = dlg;
		}

		public void windowOpened(WindowEvent event)
		{
			// Only events from its own dialog trigger onOpen().
			if( event.getSource() == owner )
				owner.Dlg_WindowOpened( event );
		}
	}

}
