/*
 * Lets the user pick an update interval from a drop-down and stores it in the IntervalParam passed
 * in by the caller. The constructor places each control at fixed pixel positions and wires the OK,
 * Cancel and window-close listeners. The param fills the drop-down's entries, selects its current
 * value and reads the chosen entry back. doModal builds the dialog and returns the result of
 * Dlg.showModal.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;

public class AULOptionsDlg extends Velrotra.Dlg
{
  private IntervalParam m_intervalParam;

  public AULOptionsDlg(Frame parent, IntervalParam intervalParam) {
    super(parent);
    m_intervalParam = intervalParam;
    setLayout(null);
    setVisible(false);
    setSize(221,98);
    label1 = new Label("Update Interval:");
    label1.setBounds(15,20,105,25);
    add(label1);
    choiceUpdateInterval = new Choice();
    add(choiceUpdateInterval);
    choiceUpdateInterval.setBounds(125,20,85,25);
    btnOK = new Button();
    btnOK.setActionCommand("button");
    btnOK.setLabel("OK");
    btnOK.setBounds(53,60,50,25);
    btnOK.setBackground(new Color(12632256));
    add(btnOK);
    btnCancel = new Button();
    btnCancel.setActionCommand("button");
    btnCancel.setLabel("Cancel");
    btnCancel.setBounds(118,60,50,25);
    btnCancel.setBackground(new Color(12632256));
    add(btnCancel);
    setTitle("Activity Options");

    SymWindow aSymWindow = new SymWindow(this);
    this.addWindowListener(aSymWindow);
    SymAction lSymAction = new SymAction();
    btnOK.addActionListener(lSymAction);
    btnCancel.addActionListener(lSymAction);
    initControls();
  }

  Label label1;
  Choice choiceUpdateInterval;
  Button btnOK;
  Button btnCancel;

  /**
   * The IntervalParam supplies the list of interval entries, so the dialog holds no interval
   * values of its own.
   */
  protected void fillControls()
  {
    m_intervalParam.fillChoice(choiceUpdateInterval);
  }

  protected void toControls()
  {
    m_intervalParam.toChoice(choiceUpdateInterval);
  }

  /**
   * Copies the selected entry back into the shared param, changing the caller's object in place.
   */
  protected void fromControls()
  {
    m_intervalParam.fromChoice(choiceUpdateInterval);
  }

	void btnOK_Action(java.awt.event.ActionEvent event)
	{
    onOK();
	}
	
	void btnCancel_Action(java.awt.event.ActionEvent event)
	{
    onCancel();
	}
	
	/**
	 * The caller keeps its own reference to intervalParam and reads the chosen interval from it
	 * after this returns.
	 */
	public static boolean doModal(Frame parent, IntervalParam intervalParam) 
    {
        AULOptionsDlg optionsDlg;

        optionsDlg = new AULOptionsDlg(parent, intervalParam);

        return Dlg.showModal(optionsDlg);
    }
	
	static class SymWindow extends java.awt.event.WindowAdapter
	{
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			// Closing the window goes to the base dialog's onWindowClosing, not to
			// btnCancel_Action.
			if (object == owner)
				owner.onWindowClosing();
		}
	
		SymWindow(AULOptionsDlg frame) {
            owner = frame;
        owner = frame;
		}
	
		private AULOptionsDlg owner;
	}
	
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if ( object == btnOK ) {
				btnOK_Action(event);
            }
			else if ( object == btnCancel ) {
				btnCancel_Action(event);
            }
		}
	}
}
