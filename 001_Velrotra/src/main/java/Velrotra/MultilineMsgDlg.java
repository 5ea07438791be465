/*
 * Modal message box that shows up to seven lines of text, one per fixed Label, with an OK button
 * that closes it through onOK. The constructor creates the seven empty labels and collects them in
 * m_labels from top to bottom. toControls then copies m_lines into them in order.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;

public class MultilineMsgDlg extends Dlg {
	
	private String[] m_lines;
	/**
	 * Labels in display order; toControls pairs the i-th line with the i-th label, so the order in
	 * which they are added decides placement.
	 */
	private LabelList m_labels;

	public MultilineMsgDlg(Frame parent, String[] lines) {
		super(parent);
		
		m_lines = lines;
		m_labels = new LabelList();
		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(430,235);
		label1 = new Label("");
		label1.setBounds(15,10,400,20);
		label1.setFont(new Font("Dialog", Font.PLAIN, 13));
		add(label1);
		label2 = new Label("");
		label2.setBounds(15,35,400,20);
		label2.setFont(new Font("Dialog", Font.PLAIN, 13));
		add(label2);
		label3 = new Label("");
		label3.setBounds(15,60,400,20);
		label3.setFont(new Font("Dialog", Font.PLAIN, 13));
		add(label3);
		label4 = new Label("");
		label4.setBounds(15,85,400,20);
		label4.setFont(new Font("Dialog", Font.PLAIN, 13));
		add(label4);
		label5 = new Label("");
		label5.setBounds(15,110,400,20);
		label5.setFont(new Font("Dialog", Font.PLAIN, 13));
		add(label5);
		label6 = new Label("");
		label6.setBounds(15,135,400,20);
		label6.setFont(new Font("Dialog", Font.PLAIN, 13));
		add(label6);
		label7 = new Label("");
		label7.setBounds(15,160,400,20);
		label7.setFont(new Font("Dialog", Font.PLAIN, 13));
		add(label7);
		btnOK = new Button();
		btnOK.setLabel("OK");
		btnOK.setBounds(182,195,65,25);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		setTitle("Message");
		//}}
		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		btnOK.addActionListener(lSymAction);
		//}}

		m_labels.add(label1);
		m_labels.add(label2);
		m_labels.add(label3);
		m_labels.add(label4);
		m_labels.add(label5);
		m_labels.add(label6);
		m_labels.add(label7);

		initControls();
	}
	
	public MultilineMsgDlg(Frame parent, String title, String[] lines) {
		// Setting the title after delegating replaces the default "Message" set by the main
		// constructor.
		this(parent, lines);
		setTitle(title);
	}

	//{{DECLARE_CONTROLS
	Label label1;
	Label label2;
	Label label3;
	Label label4;
	Label label5;
	Label label6;
	Label label7;
	Button btnOK;
	//}}
	
	protected void toControls() {
		int n, i;
		Label lbl;
		LabelList.Enum le;
		
		n = m_lines.length;
		// Caps n at the label count: nine lines fill seven labels and the last two are dropped,
		// while fewer lines leave the remaining labels blank.
		if (n > m_labels.getCount()) {
			n = m_labels.getCount();
		}
		for (i = 0, le = m_labels.createLabelEnum();
			 le.hasMoreElements() && i < n; i++) {
			lbl = le.nextElement();
			lbl.setText(m_lines[i]);
		}
	}

	void btnOK_ActionPerformed(java.awt.event.ActionEvent event)
	{
		onOK();
	}

	/**
	 * Returns nothing, so the result of showModal is discarded.
	 */
	public static void doModal(Frame parent, String title, String[] lines) {
		Dlg.showModal(new MultilineMsgDlg(parent, title, lines));
	}

	public static void doModal(Frame parent, String[] lines) {
		Dlg.showModal(new MultilineMsgDlg(parent, lines));
	}

	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private MultilineMsgDlg owner;
		public void windowClosing(java.awt.event.WindowEvent event) {
			if (event.getSource() == owner)
				owner.onWindowClosing();
		}
		SymWindow(MultilineMsgDlg dlg) {
			owner = dlg;
		}
	}
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == btnOK)
				btnOK_ActionPerformed(event);
		}
	}
}
