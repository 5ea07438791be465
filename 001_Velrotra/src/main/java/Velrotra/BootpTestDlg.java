/*
 * Gives a manual test bench for a BootpServer that each dialog creates and owns. The buttons start
 * listening, send a response, do both in one step, or copy the server's buffer into a fixed-width
 * list for inspection. All calls run directly on the server object, so any order can be tried.
 * Another button opens the BOOTP table editor without passing a MAC address, and Done only hides
 * the window.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*************************************************************
 * Class: BootpTestDlg
 * Description:
 *	Handles the "BOOTP Test" dialog box.
 *
 **************************************************************/
public class BootpTestDlg extends	Dlg {

	/**
	 * One server per dialog, created with the dialog, so state from listen carries over to later
	 * respond and bufferToListbox calls in the same window.
	 */
	private BootpServer m_bootpServer = new BootpServer();
	Button btnDone;
	Button btnListen;
	Label label1;
	List listData;
	Button btnSendResponse;
	Button btnTestBootpFile;
	Button btnGo;

	public BootpTestDlg(Frame aFrame) {
		super(aFrame);
		/*[<Constructor>*/
		setLayout(null);
		setVisible(false);
		setSize(495,487);
		btnDone = new Button();
		btnDone.setActionCommand("button");
		btnDone.setLabel("Done");
		add(btnDone);
		btnDone.setBounds(365,450,75,25);
		btnDone.setBackground(new Color(0xc0c0c0));
		btnListen = new Button();
		btnListen.setActionCommand("button");
		btnListen.setLabel("Listen For BOOTP");
		add(btnListen);
		btnListen.setBounds(15,415,150,25);
		btnListen.setBackground(new Color(0xc0c0c0));
		label1 = new Label("Buffer:");
		add(label1);
		label1.setBounds(15,15,125,20);
		listData = new List(4);
		add(listData);
		listData.setBounds(15,45,470,360);
		// A fixed-width font keeps the buffer's columns aligned when shown as text rows.
		listData.setFont(new Font("Courier", Font.PLAIN, 12));
		btnSendResponse = new Button();
		btnSendResponse.setActionCommand("button");
		btnSendResponse.setLabel("Send BOOTP Response");
		add(btnSendResponse);
		btnSendResponse.setBounds(175,415,150,25);
		btnSendResponse.setBackground(new Color(0xc0c0c0));
		btnTestBootpFile = new Button();
		btnTestBootpFile.setActionCommand("button");
		btnTestBootpFile.setLabel("Edit BOOTP Records...");
		add(btnTestBootpFile);
		btnTestBootpFile.setBounds(175,450,150,25);
		btnTestBootpFile.setBackground(new Color(0xc0c0c0));
		btnGo = new Button();
		btnGo.setActionCommand("button");
		btnGo.setLabel("Do It All");
		add(btnGo);
		btnGo.setBounds(335,415,150,25);
		btnGo.setBackground(new Color(0xc0c0c0));
		btnShowBuffer = new Button();
		btnShowBuffer.setActionCommand("button");
		btnShowBuffer.setLabel("Show Buffer");
		add(btnShowBuffer);
		btnShowBuffer.setBounds(15,450,150,25);
		btnShowBuffer.setBackground(new Color(0xc0c0c0));
		setTitle("BOOTP Test");
		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		btnDone.addActionListener(lSymAction);
		btnListen.addActionListener(lSymAction);
		btnSendResponse.addActionListener(lSymAction);
		btnTestBootpFile.addActionListener(lSymAction);
		btnGo.addActionListener(lSymAction);
		btnShowBuffer.addActionListener(lSymAction);
		//}}
		/*>]*/
	}

	/**
	 * Starts listening on the server and does not copy anything into listData; press Show Buffer
	 * to see what arrived.
	 */
	void btnListen_Action(ActionEvent event) {
		/*[<btnListen:evAction>*/
		m_bootpServer.listen();
		/*>]*/
	}

	/**
	 * Sends a response through the same server object that listen used.
	 */
	void btnSendResponse_Action(ActionEvent event) {
		/*[<btnSendResponse:evAction>*/
		m_bootpServer.respond();
		/*>]*/
	}

	/**
	 * Declared here but created and wired in the constructor along with the other buttons.
	 */
	Button btnShowBuffer;
	void btnShowBuffer_Action(ActionEvent event) {
		/*[<btnShowBuffer:evAction>*/
		m_bootpServer.bufferToListbox(listData);
		/*>]*/
	}

	/**
	 * Opens the record table without a MAC address, so no Add dialog opens automatically; records
	 * edited there are what the server can be tested against.
	 */
	void btnTestBootpFile_Action(ActionEvent event) {
		/*[<btnTestBootpFile:evAction>*/
		Frame frame = getFrame();

		Dlg.showModal(new BootpTableDlg(frame));
		/*>]*/
	}

	/**
	 * Runs the listen and respond steps as one server call instead of two button presses.
	 */
	void btnGo_Action(ActionEvent event) {
		/*[<btnGo:evAction>*/
		m_bootpServer.listenAndRespond();
		/*>]*/
	}

	/**
	 * Only hides the dialog and does not call onOK or onCancel, so whatever result Dlg.showModal
	 * reports is not set here.
	 */
	void btnDone_Action(ActionEvent event)	{
		/*[<btnDone:evAction>*/
		setVisible(false);
		/*>]*/
	}

	public static boolean doModal(Frame f) {
		/*[<BootpTestDlg:doModal>*/
        return Dlg.showModal(new BootpTestDlg(f));
		/*>]*/
	}

	static class SymWindow extends WindowAdapter {
		private BootpTestDlg dialog;

		public void windowClosing(WindowEvent event) {
			if (event.getSource() == dialog) {
				dialog.onWindowClosing();
			}
		}

		SymWindow(BootpTestDlg bootpTestDlg) {
			dialog = bootpTestDlg;
			dialog = bootpTestDlg;
		}
	}

	/**
	 * Sends each button's ActionEvent to its handler by matching the event source against each
	 * button by identity; other sources are ignored.
	 */
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == BootpTestDlg.this.btnDone) {
				btnDone_Action(event);
				return;
			} else if (object == BootpTestDlg.this.btnListen) {
				btnListen_Action(event);
				return;
			} else if (object == BootpTestDlg.this.btnSendResponse) {
				btnSendResponse_Action(event);
				return;
			} else if (object == BootpTestDlg.this.btnTestBootpFile) {
				btnTestBootpFile_Action(event);
				return;
			} else if (object == BootpTestDlg.this.btnGo) {
				btnGo_Action(event);
				return;
			} else if (object == BootpTestDlg.this.btnShowBuffer) {
				btnShowBuffer_Action(event);
				return;
			}
		}
	}
}
