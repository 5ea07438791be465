/*
 * Builds a fixed-layout AWT panel with a bordered group holding a link-detect checkbox, a ping
 * checkbox, and a target address field with its label. The address field is wrapped in an
 * IpAddressValidator. validateControls checks that field only while the ping checkbox is ticked,
 * and shows a modal error dialog on bad input. Callers read and set the controls' state through
 * the three getters.
 */
package Velrotra;

import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.beans.PropertyVetoException;

import symantec.itools.awt.BorderPanel;

public class FailoverPanel extends Panel
{
	/**
	 * Null until the end of the constructor, where it is created only after the field it checks
	 * exists.
	 */
	private IpAddressValidator m_pingTargetVtor;

	BorderPanel borderPanel2;
		Checkbox chkEnableLinkDetect;
		Checkbox chkEnablePing;
		TextField editPingTarget;
		Label label11;

	public FailoverPanel()
	{
		super( null );
		m_pingTargetVtor = null;

		setLayout(null);
		setVisible(false);
		setSize(320,130);

		borderPanel2 = new BorderPanel();
		// Each setter sits in its own try, so a vetoed property skips only that one setting and
		// the rest of the border setup still runs.
		try {borderPanel2.setIPadBottom(2);} catch (PropertyVetoException e) {}
		try {borderPanel2.setLabel("Failover Control");} catch (PropertyVetoException e) {}
		try {borderPanel2.setIPadSides(2);} catch (PropertyVetoException e) {}
		try {borderPanel2.setPaddingRight(0);} catch (PropertyVetoException e) {}
		try {borderPanel2.setPaddingBottom(0);} catch (PropertyVetoException e) {}
		try {borderPanel2.setPaddingTop(0);} catch (PropertyVetoException e) {}
		try {borderPanel2.setPaddingLeft(0);} catch (PropertyVetoException e) {}
		borderPanel2.setLayout(null);
		borderPanel2.setBounds(0,0,320,130);
		add(borderPanel2);
		chkEnableLinkDetect = new Checkbox("Enable Ethernet Link Detect");
		chkEnableLinkDetect.setBounds(18,8,190,25);
		borderPanel2.add(chkEnableLinkDetect);
		chkEnablePing = new Checkbox("Enable Infrastructure Ping");
		chkEnablePing.setBounds(18,43,175,25);
		borderPanel2.add(chkEnablePing);
		editPingTarget = new TextField();
		editPingTarget.setBounds(148,73,155,25);
		borderPanel2.add(editPingTarget);
		label11 = new Label("Target IP Address:");
		label11.setBounds(38,73,105,25);
		borderPanel2.add(label11);

		m_pingTargetVtor = new IpAddressValidator(
			editPingTarget, "Target IP Address" );

		// Shown only after all children are added and positioned; the panel stays hidden while it
		// is built.
		setVisible(true);
	}

	public boolean validateControls()
	{
		// if the "Enable Infrastructure Ping" checkbox is checked, then
		// we must validate the target
		if( chkEnablePing.getState() )
		{
			if( !m_pingTargetVtor.validate() )
			{
				Dlg.showModal( new InvalidInputDlg(
					AppUtil.getFrame(), m_pingTargetVtor ) );
				return false;
			}
		}

		return true;
	}

	public Checkbox getEnableLinkDetectCheckbox()
	{
		return chkEnableLinkDetect;
	}

	public Checkbox getEnableInfraPingCheckbox()
	{
		return chkEnablePing;
	}

	public TextField getInfraPingTargetEdit()
	{
		return editPingTarget;
	}
}
