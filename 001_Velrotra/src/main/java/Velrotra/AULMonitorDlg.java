package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.beans.PropertyVetoException;
import java.util.Date;

import symantec.itools.awt.BorderPanel;
import symantec.itools.util.Timer;

/**
 * Shows the devices associated with one AP. The list is refreshed by a timer and by the Update
 * button, and timed refreshes can be suspended.
 */
public class AULMonitorDlg extends Velrotra.Dlg
{
  private AccessPoint m_ap;       // The AP we will be monitoring
  private int m_interval;         // The interval in milliseconds
  private AdapterRecList m_recList;  // List of all adapter records
  private boolean m_unresponsive;  // Is the device uh unresponsive?
  private boolean m_suspended;     // Are the updates suspended?
  private BoolParam m_synchro;     // Sync so that suspend/timer don't
                                   // happen at the same time.

  private static final String UNKNOWN_TAG = "<?>";

  public AULMonitorDlg(Frame parent, boolean modal, AccessPoint ap, 
      int interval, AdapterRecList recList)
  {
    super(parent);
    m_ap = ap;
    // The interval arrives in seconds: 5 becomes 5000 ms for the timer.
    m_interval = interval * 1000;
    m_recList = recList;

    m_unresponsive = false;
    m_suspended = false;
    m_synchro = new BoolParam("synchro");

    setLayout(null);

    setSize(426, 221);
    setVisible(false);

    lstAUL.setFont(new Font("Courier", Font.PLAIN, 12));
    add(lstAUL);
    lstAUL.setBounds(15, 35, 290, 150);

    btnUpdateNow.setActionCommand("button");
    btnUpdateNow.setLabel("Update");
    add(btnUpdateNow);
    btnUpdateNow.setBackground(Color.lightGray);
    btnUpdateNow.setBounds(320, 70, 90, 25);

    btnDone.setActionCommand("button");
    btnDone.setLabel("Done");
    add(btnDone);
    btnDone.setBackground(Color.lightGray);
    btnDone.setBounds(320, 105, 90, 25);

    lblWhen.setAlignment(Label.CENTER);
    add(lblWhen);
    lblWhen.setBounds(15, 195, 290, 15);

    btnSuspend.setActionCommand("button");
    btnSuspend.setLabel("Suspend");
    add(btnSuspend);
    btnSuspend.setBackground(Color.lightGray);
    btnSuspend.setBounds(320, 35, 90, 25);

    add(lblWho);
    lblWho.setBounds(15, 10, 290, 15);

    borderPanel1.setLayout(null);
    add(borderPanel1);
    borderPanel1.setBounds(315, 145, 102, 45);

    lblAULCount.setAlignment(Label.CENTER);
    borderPanel1.add(lblAULCount);
    lblAULCount.setBounds(0, 3, 80, 20);

    setTitle("Activity");

    SymWindow aSymWindow = new SymWindow(this);
    this.addWindowListener(aSymWindow);
    SymAction lSymAction = new SymAction();
    btnUpdateNow.addActionListener(lSymAction);
    btnDone.addActionListener(lSymAction);
    timerUpdate.addActionListener(lSymAction);
    btnSuspend.addActionListener(lSymAction);
    initControls();
  }

  Timer timerUpdate = new Timer(250, false);
  List lstAUL = new List(4);
  Button btnUpdateNow = new Button();
  Button btnDone = new Button();
  Label lblWhen = new Label();
  Button btnSuspend = new Button();

  Label lblWho = new Label();
  BorderPanel borderPanel1 = new BorderPanel();
  Label lblAULCount = new Label();

  protected void toControls()
  {
    // Update the title to show which AP we are looking at.

    StringBuffer sb = new StringBuffer();

    sb.append("\"");
    sb.append(m_ap.getShortSysName().trim());
    sb.append("\"");

    sb.append(" at ");
    sb.append(m_ap.ipAddressToString());

    lblWho.setText(sb.toString());
  }

  public void onOpen()
  {
    try {
      // The first refresh runs at once instead of after a full interval. If the timer cannot
      // start, only the Update button refreshes the list.
      timerUpdate.start(m_interval, true);

    } catch (PropertyVetoException e) {
      Frame parent = getFrame();
      Dlg.showModal(new MessageBox(parent, "Error", "Couldn't start update timer."));
    }
    update();
  }

  void timerUpdate_TimerEvent(java.awt.event.ActionEvent event)
  {
    // Suspend blocks only timer refreshes. The Update button still refreshes while suspended.
    synchronized (m_synchro) {

      if (m_suspended)
        return;

      update();
    }
  }

  void btnUpdateNow_Action(java.awt.event.ActionEvent event)
  {
    update();
  }

  /**
   * Returns one display line per associated MAC, or an empty array when the AP does not answer.
   * m_unresponsive is set on both paths before returning, and update() reads it afterwards.
   */
  protected String[] buildNewAUL()
  {
    // Get the list of MACs of devices that are associated to the
    // AP.  Abort if we can't do the device.  Signal unreponsive because
    // we need to update that in the UI.  The caller will blank out
    // the current list in this case.

    if (!m_ap.aulFromDevice()) {

      m_unresponsive = true;
      return new String[0];
    }
    m_unresponsive = false;

    // Retrieve the list of MAC addresses.  Then, obtain the names, etc.
    // of each of the devices from the adapter records list.

    String[] macList = m_ap.aulToStringArray();
    int macListCount = macList.length;

    String[] newAUL = new String[macListCount];

    String macStr;

    MacAddress macAddr;
    AdapterRec aRec;

    int i;

    // The following string will go between columns on the
    // displayed lines.

    String between = AdapterRec.getBetween();

    for (i = 0; i < macListCount; i++) {

      macAddr = new MacAddress();
      if (macAddr.fromString(macList[i]) == true) {

        aRec = m_recList.findRecByDevice(macAddr);
        if (aRec == null) {

          // Couldn't get more info about the device
          // so just use the MAC address.  Mark it as
          // unknown though.

          macStr = new StringBuffer(macList[i]).append(between).append(
              UNKNOWN_TAG).toString();

          newAUL[i] = macStr;
        }
        else

          // Convert the record into a string representation
          // for sticking in the list.

          newAUL[i] = aRec.toString();
      }
    }
    return newAUL;
  }

  /**
   * Changes the listbox in place instead of refilling it. Lines present in both lists stay,
   * missing ones are removed, and new ones are appended at the end. Matching is exact string
   * equality, so a renamed device with the same MAC shows as a remove plus an add.
   */
  protected void updateList(String[] oldList, String[] newList)
  {
    int nOld = oldList.length;
    int nNew = newList.length;

    int i, j;
    int found;

    String item;

    for (i = 0; i < nOld; i++) {

      item = oldList[i];
      found = 0;

      for (j = 0; j < nNew; j++) {

        if (item.compareTo(newList[j]) == 0) {

          found = 1;
          break;
        }
      }
      if (found == 0)

        // This one isn't in the new list.
        // Delete it from the displayed list.

        lstAUL.remove(item);
    }

    for (i = 0; i < nNew; i++) {

      item = newList[i];
      found = 0;

      for (j = 0; j < nOld; j++) {

        if (item.compareTo(oldList[j]) == 0) {

          found = 1;
          break;
        }
      }
      if (found == 0)

        // This one was not in the old list.  Add it
        // to the displayed list.

        lstAUL.add(item);
    }
  }

  protected void update()
  {
    Date now = new Date();

    // The old list is read from the listbox itself, so the diff is always against what is on
    // screen.
    String[] oldAUL = lstAUL.getItems();
    String[] newAUL = buildNewAUL();

    // Synchronize the old and new list.

    updateList(oldAUL, newAUL);

    // Update the number of devices in the AUL.

    int nDevices = newAUL.length;
    String strn = (new Integer(nDevices)).toString();
    // Example: 1 gives "1 user", while 0 and 3 give "0 users" and "3 users".
    strn = strn + (nDevices != 1 ? " users" : " user");

    lblAULCount.setText(strn);

    // Update the displayed "last updated" time.

    if (m_unresponsive) {

      lblWhen.setForeground(Color.red);

      StringBuffer sb = new StringBuffer();
      sb.append("Unresponsive ");
      sb.append(now.toString());
      lblWhen.setText(sb.toString());
    }
    else {

      lblWhen.setForeground(Color.black);

      StringBuffer sb = new StringBuffer();
      sb.append("Updated ");
      sb.append(now.toString());
      lblWhen.setText(sb.toString());
    }
  }

  void btnSuspend_Action(java.awt.event.ActionEvent event)
  {
    m_suspended = !m_suspended;

    if (m_suspended) {

      btnSuspend.setLabel("Resume");
      lblWhen.setForeground(Color.white);
    }
    else {

      btnSuspend.setLabel("Suspend");

      // Resuming restores the colour from the last refresh: red if it was unresponsive, otherwise
      // black.
      if (m_unresponsive)
        lblWhen.setForeground(Color.red);
      else
        lblWhen.setForeground(Color.black);
    }
  }

  void btnDone_Action(java.awt.event.ActionEvent event)
  {
    // The timer is stopped first so that no timed refresh reaches the AP after action 14.
    timerUpdate.stop();

    Frame parent = getFrame();
    Dlg.showModal(new APActionDlg(parent, m_ap, APCommCover.ACTION_LOGOUT));
    onCancel();
  }

  public static boolean doModal(Frame parent, AccessPoint ap, 
      int intervalSeconds, AdapterRecList recList)
  {
    AULMonitorDlg aDlg = new AULMonitorDlg(parent, true, ap, intervalSeconds, recList);
    return Dlg.showModal(aDlg);
  }

  /**
   * Shows the dialog and returns true at once without waiting for it to close.
   */
  public static boolean doModeless(Frame parent, AccessPoint ap, 
      int intervalSeconds, AdapterRecList recList)
  {
    AULMonitorDlg aDlg = new AULMonitorDlg(parent, false, ap, intervalSeconds, recList);
    aDlg.setModal(false);
    aDlg.setVisible(true);
    return true;
  }

  static class SymWindow extends java.awt.event.WindowAdapter
  {
    public void windowClosing(java.awt.event.WindowEvent event)
    {
      Object object = event.getSource();
      if (object == owner)
        owner.btnDone_Action(null);
    }

    SymWindow(AULMonitorDlg frame)
    {
      owner = frame;
      owner = frame;
    }

    private AULMonitorDlg owner;
  }

  /**
   * Routes events by source. The timer shares this listener with the three buttons.
   */
  class SymAction implements java.awt.event.ActionListener
  {
    public void actionPerformed(java.awt.event.ActionEvent event)
    {
      Object object = event.getSource();
      if (object == btnUpdateNow)
        btnUpdateNow_Action(event);
      else if (object == btnDone)
        btnDone_Action(event);
      else if (object == timerUpdate)
        timerUpdate_TimerEvent(event);
      else if (object == btnSuspend)
        btnSuspend_Action(event);
    }
  }
}
