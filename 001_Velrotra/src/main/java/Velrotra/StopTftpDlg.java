/*
 * Keeps a running TftpServer under the user's control and shows the served directory in a label.
 * Both the button and the window close box lead to btnStop_ActionPerformed, which requests the
 * stop first and then calls onCancel. doModal shows the dialog through Dlg.showModal, while
 * doModeless shows it and returns at once.
 */
package Velrotra;

import com.adventnet.nms.tftp.TftpServer;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows the directory being served. The stop button and the close box both stop the server and
 * close the dialog.
 */
public class StopTftpDlg extends Dlg {
	private TftpServer m_tftpServer;

    public StopTftpDlg(Frame parentFrame, boolean modal, TftpServer server, String dir) {
		super(parentFrame,modal);
		// Must be non-null, because the stop handler calls it without a check.
		m_tftpServer = server;

		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(430,129);
		label1 = new Label("Serving files from directory:");
		label1.setBounds(15,15,160,20);
		add(label1);
		btnStop = new Button();
		btnStop.setLabel("Stop TFTP Server");
		btnStop.setBounds(152,85,125,25);
		btnStop.setBackground(new Color(12632256));
		add(btnStop);
		lblDir = new Label("");
		lblDir.setBounds(15,45,405,20);
		add(lblDir);
		setTitle("TFTP Server");
		//}}

		//{{REGISTER_LISTENERS
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		btnStop.addActionListener(lSymAction);
		//}}

		// initializations
		lblDir.setText(dir);
	}

	//{{DECLARE_CONTROLS
	Label label1;
	Button btnStop;
	Label lblDir;
	//}}

	void btnStop_ActionPerformed(ActionEvent event) {
		// The server stop is requested before onCancel runs.
		m_tftpServer.stop();
		onCancel();
	}

	public static boolean doModal(Frame parentFrame, TftpServer server, String dir) {
		StopTftpDlg dlg = new StopTftpDlg(parentFrame,true,server,dir);
		return Dlg.showModal(dlg);
	}
	
	/**
	 * Returns true without waiting. The dialog stays on screen and stops the server later,
	 * whenever the user presses stop or closes it.
	 */
	public static boolean doModeless(Frame parentFrame, TftpServer server, String dir) {
		StopTftpDlg dlg = new StopTftpDlg(parentFrame,false,server,dir);
		dlg.setModal(false);
		dlg.setVisible(true);
    return true;
	}

class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();
		if (object == btnStop)
			btnStop_ActionPerformed(event);
	}
}

static class SymWindow extends WindowAdapter {
	private StopTftpDlg dialog;
	SymWindow(StopTftpDlg dialog) {
		this.dialog = dialog;
	}
	/**
	 * Passes null as the event, which works because the stop handler never reads its argument.
	 */
	public void windowClosing(WindowEvent event) {
		Object object = event.getSource();
		if (object == dialog)
			dialog.btnStop_ActionPerformed(null);
	}
}
}
