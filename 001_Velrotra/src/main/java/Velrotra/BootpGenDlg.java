/*
 * Test dialog that builds sample BOOTP request packets in the BootpServer buffer and sends them.
 * Picking one of four radio buttons asks the server to fill its buffer with request kind 1 to 4
 * for the current MAC address, then shows the buffer in the list. Set MAC Address edits that
 * address and rebuilds the buffer. Send rebuilds the selected kind and asks the server to send the
 * buffer. doModal shows the dialog modally; doModeless opens it without blocking the caller.
 */
package Velrotra;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

public class BootpGenDlg extends Dlg
{
	private BootpServer m_bootpServer;
	private MacAddress m_macAddr;

	public BootpGenDlg(Frame frame, BootpServer bootpServer)
	{
		super(frame);
		m_bootpServer = bootpServer;
		m_macAddr = new MacAddress();
		// Starts as AABBCCDDEEFF so a packet can be built before the user sets an address.
		m_macAddr.fromString("AABBCCDDEEFF");

		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(760,389);
		borderPanel1 = new symantec.itools.awt.BorderPanel();
		try { borderPanel1.setIPadBottom(10); } catch (java.beans.PropertyVetoException e) {}
		try { borderPanel1.setIPadSides(10); } catch (java.beans.PropertyVetoException e) {}
		try { borderPanel1.setPaddingRight(0); } catch (java.beans.PropertyVetoException e) {}
		try { borderPanel1.setPaddingBottom(0); } catch (java.beans.PropertyVetoException e) {}
		try { borderPanel1.setPaddingTop(0); } catch (java.beans.PropertyVetoException e) {}
		try { borderPanel1.setIPadTop(10); } catch (java.beans.PropertyVetoException e) {}
		try { borderPanel1.setPaddingLeft(0); } catch (java.beans.PropertyVetoException e) {}
		borderPanel1.setLayout(null);
		borderPanel1.setBounds(15,15,305,275);
		add(borderPanel1);
		btnSend = new java.awt.Button();
		btnSend.setLabel("Send Packet");
		btnSend.setBounds(92,220,100,25);
		btnSend.setBackground(new Color(12632256));
		borderPanel1.add(btnSend);
		borderPanel3 = new symantec.itools.awt.BorderPanel();
		try { borderPanel3.setIPadBottom(10); } catch (java.beans.PropertyVetoException e) {}
		try { borderPanel3.setIPadSides(10); } catch (java.beans.PropertyVetoException e) {}
		try { borderPanel3.setPaddingRight(0); } catch (java.beans.PropertyVetoException e) {}
		try { borderPanel3.setPaddingBottom(0); } catch (java.beans.PropertyVetoException e) {}
		try { borderPanel3.setPaddingTop(0); } catch (java.beans.PropertyVetoException e) {}
		try { borderPanel3.setIPadTop(10); } catch (java.beans.PropertyVetoException e) {}
		try { borderPanel3.setPaddingLeft(0); } catch (java.beans.PropertyVetoException e) {}
		borderPanel3.setLayout(null);
		borderPanel3.setBounds(5,10,275,190);
		borderPanel1.add(borderPanel3);
		// Putting the four checkboxes in one group makes them radio buttons. All start unselected,
		// so the list stays empty until one is picked.
		grpPacket = new CheckboxGroup();
		chkNti = new java.awt.Checkbox("NTI BOOTP Request",grpPacket, false);
		chkNti.setBounds(5,5,150,25);
		borderPanel3.add(chkNti);
		chkOldNti = new java.awt.Checkbox("Old Style NTI BOOTP Request",grpPacket, false);
		chkOldNti.setBounds(5,35,200,25);
		borderPanel3.add(chkOldNti);
		chkNonNtiWith = new java.awt.Checkbox("Non-NTI BOOTP Request With Cookie",grpPacket, false);
		chkNonNtiWith.setBounds(5,65,245,25);
		borderPanel3.add(chkNonNtiWith);
		chkNonNtiWithout = new java.awt.Checkbox("Non-NTI BOOTP Request Without Cookie",grpPacket, false);
		chkNonNtiWithout.setBounds(5,95,255,25);
		borderPanel3.add(chkNonNtiWithout);
		btnSetMacAddr = new java.awt.Button();
		btnSetMacAddr.setLabel("Set MAC Address");
		btnSetMacAddr.setBounds(50,135,145,25);
		btnSetMacAddr.setBackground(new Color(12632256));
		borderPanel3.add(btnSetMacAddr);
		lstBuffer = new java.awt.List(4, false);
		add(lstBuffer);
		lstBuffer.setBounds(335,15,410,360);
		// A fixed-width font keeps the characters of the dumped rows aligned in columns.
		lstBuffer.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		btnDone = new java.awt.Button();
		btnDone.setLabel("Done");
		btnDone.setBounds(130,325,65,25);
		btnDone.setBackground(new Color(12632256));
		add(btnDone);
		setTitle("BOOTP Packet Generator");
		//}}

		//{{REGISTER_LISTENERS
		addWindowListener(new BootpGenDlg.SymWindow(this));
		SymAction laction = new SymAction();
		btnSend.addActionListener(laction);
		btnDone.addActionListener(laction);
		SymItem lSymItem = new SymItem();
		chkNti.addItemListener(lSymItem);
		chkOldNti.addItemListener(lSymItem);
		chkNonNtiWith.addItemListener(lSymItem);
		chkNonNtiWithout.addItemListener(lSymItem);
		btnSetMacAddr.addActionListener(laction);
		//}}
	}

	void chkNti_ItemStateChanged(ItemEvent event)
	{
		// Kind codes 1 to 4 match the four buttons in order. bufferToListbox then redraws the list
		// from the new buffer.
		m_bootpServer.setBufferToRequest(1, m_macAddr);
		m_bootpServer.bufferToListbox(lstBuffer);
	}

	void chkOldNti_ItemStateChanged(ItemEvent event)
	{
		m_bootpServer.setBufferToRequest(2, m_macAddr);
		m_bootpServer.bufferToListbox(lstBuffer);
	}

	void chkNonNtiWith_ItemStateChanged(ItemEvent event)
	{
		m_bootpServer.setBufferToRequest(3, m_macAddr);
		m_bootpServer.bufferToListbox(lstBuffer);
	}

	void chkNonNtiWithout_ItemStateChanged(ItemEvent event)
	{
		m_bootpServer.setBufferToRequest(4, m_macAddr);
		m_bootpServer.bufferToListbox(lstBuffer);
	}

	void btnSetMacAddr_ActionPerformed(ActionEvent event)
	{
		// Passes m_macAddr to the MAC dialog. A false result leaves the buffer and list as they
		// were.
		if (!showModal(new MacAddressDlg(getFrame(), m_macAddr, null)))
			return;
		// Rebuilds only if a kind is selected, so the list reflects the current m_macAddr.
		rebuildBuffer();
	}

	/**
	 * Rebuilds the buffer for the selected kind with the current MAC address. The handlers ignore
	 * the event, so null is passed. With no selection nothing is rebuilt.
	 */
	void rebuildBuffer()
	{
		Checkbox checkbox = grpPacket.getSelectedCheckbox();
		if (checkbox == chkNti)
			chkNti_ItemStateChanged(null);
		else if (checkbox == chkOldNti)
			chkOldNti_ItemStateChanged(null);
		else if (checkbox == chkNonNtiWith)
			chkNonNtiWith_ItemStateChanged(null);
		else if (checkbox == chkNonNtiWithout)
			chkNonNtiWithout_ItemStateChanged(null);
	}

	void btnSend_ActionPerformed(ActionEvent event)
	{
		// The server thread clears the shared buffer before each receive, so the packet shown is
		// built again before it is sent.
		rebuildBuffer();
		// If no kind is selected, rebuildBuffer does nothing and whatever the buffer holds is
		// sent.
		m_bootpServer.sendBuffer();
	}

	void btnDone_ActionPerformed(ActionEvent event)
	{
		// Done closes the dialog through the same path as a cancel.
		onCancel();
	}

	static public boolean doModal(Frame frame, BootpServer bootpServer)
	{
		BootpGenDlg dlg = new BootpGenDlg(frame, bootpServer);
		return showModal(dlg);
	}

	static public boolean doModeless(Frame frame, BootpServer bootpServer)
	{
		BootpGenDlg dlg = new BootpGenDlg(frame, bootpServer);
		// Modality is turned off before showing, so setVisible returns at once. The result is
		// always true.
		dlg.setModal(false);
		dlg.setVisible(true);
		return true;
	}

	//{{DECLARE_CONTROLS
	symantec.itools.awt.BorderPanel borderPanel1;
	java.awt.Button btnSend;
	symantec.itools.awt.BorderPanel borderPanel3;
	java.awt.Checkbox chkNti;
	CheckboxGroup grpPacket;
	java.awt.Checkbox chkOldNti;
	java.awt.Checkbox chkNonNtiWith;
	java.awt.Checkbox chkNonNtiWithout;
	java.awt.Button btnSetMacAddr;
	java.awt.List lstBuffer;
	java.awt.Button btnDone;
	//}}

	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private BootpGenDlg dialog;
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == dialog)
				dialog.onWindowClosing();
		}
		SymWindow(BootpGenDlg dlg)
		{
			dialog = dlg;
			dialog = dlg;
		}
	}

	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			// Each action is dispatched by comparing its source with the three buttons.
			Object object = event.getSource();
			if (object == btnSend)
				btnSend_ActionPerformed(event);
			else if (object == btnDone)
				btnDone_ActionPerformed(event);
			else if (object == btnSetMacAddr)
				btnSetMacAddr_ActionPerformed(event);
		}
	}

	class SymItem implements java.awt.event.ItemListener
	{
		public void itemStateChanged(java.awt.event.ItemEvent event)
		{
			// Item events arrive when a radio button changes state. The event is forwarded, though
			// the handlers do not use it.
			Object object = event.getSource();
			if (object == chkNti)
				chkNti_ItemStateChanged(event);
			else if (object == chkOldNti)
				chkOldNti_ItemStateChanged(event);
			else if (object == chkNonNtiWith)
				chkNonNtiWith_ItemStateChanged(event);
			else if (object == chkNonNtiWithout)
				chkNonNtiWithout_ItemStateChanged(event);
		}
	}
}
