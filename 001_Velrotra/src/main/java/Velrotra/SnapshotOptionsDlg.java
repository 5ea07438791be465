/*
 * Builds a fixed-layout options dialog with three bordered panels: sort order, snapshot type, and
 * refresh settings with a numeric spinner and a seconds-or-minutes choice. Each set of mutually
 * exclusive options shares one CheckboxGroup, so at most one option in a set is checked at a time.
 * SymAction sends OK and Cancel to onOK and onCancel, and SymWindow sends the close box to
 * onWindowClosing.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.util.spinner.NumericSpinner;

public class SnapshotOptionsDlg extends Dlg {
    public SnapshotOptionsDlg(Frame parentFrame) {
		super(parentFrame);
		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(420,230);
		borderPanel1 = new BorderPanel();
		// A vetoed label change is ignored and construction carries on; the same pattern recurs
		// for the other panels and the spinner.
		try {borderPanel1.setLabel("Sort By");} catch (PropertyVetoException pve) { }
		borderPanel1.setLayout(null);
		borderPanel1.setBounds(10,0,220,110);
		add(borderPanel1);
		SortBy = new CheckboxGroup();
		// Every option here is created unchecked, so the group has no selection until something
		// sets one.
		sortDescending = new Checkbox("Descending value",SortBy,false);
		sortDescending.setBounds(10,3,120,20);
		borderPanel1.add(sortDescending);
		sortAscending = new Checkbox("Ascending value",SortBy,false);
		sortAscending.setBounds(10,23,120,20);
		borderPanel1.add(sortAscending);
		sortAPName = new Checkbox("AP name",SortBy,false);
		sortAPName.setBounds(10,43,120,20);
		borderPanel1.add(sortAPName);
		btnOK = new Button();
		// Both buttons share this action command, so SymAction tells them apart by comparing event
		// sources instead.
		btnOK.setActionCommand("button");
		btnOK.setLabel("OK");
		btnOK.setBounds(250,160,72,24);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		btnCancel = new Button();
		btnCancel.setActionCommand("button");
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(330,160,72,24);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		borderPanel2 = new BorderPanel();
		try {borderPanel2.setLabel("Snapshot Type");} catch (PropertyVetoException pve) { }
		borderPanel2.setLayout(null);
		// Taller than the sort panel because it holds four option rows spaced 20 pixels apart.
		borderPanel2.setBounds(240,0,170,144);
		add(borderPanel2);
		Type = new CheckboxGroup();
		typeUserDistribution = new Checkbox("User Distribution",Type,false);
		typeUserDistribution.setBounds(10,3,120,20);
		borderPanel2.add(typeUserDistribution);
		typePercentUtil = new Checkbox("Percent Utilization",Type,false);
		typePercentUtil.setBounds(10,23,120,20);
		borderPanel2.add(typePercentUtil);
		typeLineQuality = new Checkbox("Line Quality",Type,false);
		typeLineQuality.setBounds(10,43,120,20);
		borderPanel2.add(typeLineQuality);
		typeUserMap = new Checkbox("User Map",Type,false);
		typeUserMap.setBounds(10,63,120,20);
		borderPanel2.add(typeUserMap);
		borderPanel3 = new BorderPanel();
		try {borderPanel3.setLabel("Refresh Options");} catch (PropertyVetoException pve) { }
		borderPanel3.setLayout(null);
		// Sits directly under the sort panel, whose bounds end at y=110.
		borderPanel3.setBounds(10,110,220,110);
		add(borderPanel3);
		chkAutoRefresh = new Checkbox("Auto-refresh");
		chkAutoRefresh.setBounds(10,3,108,20);
		borderPanel3.add(chkAutoRefresh);
		label1 = new Label("Every");
		label1.setBounds(10,33,36,20);
		borderPanel3.add(label1);
		spinRefreshInterval = new NumericSpinner();
		// Starts at 10. With the labels around it, the panel reads as Every 10 seconds or minutes,
		// and the unit comes from the Interval group.
		try {spinRefreshInterval.setCurrent(10);} catch (PropertyVetoException pve) { }
		spinRefreshInterval.setBounds(50,33,60,40);
		borderPanel3.add(spinRefreshInterval);
		Interval = new CheckboxGroup();
		intSeconds = new Checkbox("seconds",Interval,false);
		intSeconds.setBounds(120,23,72,20);
		borderPanel3.add(intSeconds);
		intMinutes = new Checkbox("minutes",Interval,false);
		intMinutes.setBounds(120,43,72,20);
		borderPanel3.add(intMinutes);
		setTitle("Snapshot Options");
		//}}

		//{{REGISTER_LISTENERS
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		// Only the two buttons get action listeners; the checkboxes and spinner raise no handled
		// events here.
		btnOK.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);
		//}}

		// initializations
		initControls();
	}

	//{{DECLARE_CONTROLS
	BorderPanel borderPanel1;
	Checkbox sortDescending;
	CheckboxGroup SortBy;
	Checkbox sortAscending;
	Checkbox sortAPName;
	Button btnOK;
	Button btnCancel;
	BorderPanel borderPanel2;
	Checkbox typeUserDistribution;
	CheckboxGroup Type;
	Checkbox typePercentUtil;
	Checkbox typeLineQuality;
	Checkbox typeUserMap;
	BorderPanel borderPanel3;
	Checkbox chkAutoRefresh;
	Label label1;
	NumericSpinner spinRefreshInterval;
	Checkbox intSeconds;
	CheckboxGroup Interval;
	Checkbox intMinutes;
	//}}

	void btnOK_Action(ActionEvent event) {
			onOK();
	}

	void btnCancel_Action(ActionEvent event) {
			onCancel();
	}

/**
 * An inner class, so it can compare the event source with the dialog's button fields.
 */
class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();
		if (object == btnOK)
			btnOK_Action(event);
		else if (object == btnCancel)
			btnCancel_Action(event);
	}
}

/**
 * A static adapter that holds the dialog explicitly and reacts only to close events whose source
 * is that dialog.
 */
static class SymWindow extends WindowAdapter {
	private SnapshotOptionsDlg dialog;
	SymWindow(SnapshotOptionsDlg dialog) {
		this.dialog = dialog;
	}
	public void windowClosing(WindowEvent event) {
		Object object = event.getSource();
		if (object == dialog)
			dialog.onWindowClosing();
	}
}
}
