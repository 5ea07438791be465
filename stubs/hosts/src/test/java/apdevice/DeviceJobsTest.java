package apdevice;

import static Velrotra.APCommCover.*;
import static org.junit.jupiter.api.Assertions.*;

import Velrotra.APCommCover;
import Velrotra.APDiscovery;
import Velrotra.APList;
import Velrotra.APUtil;
import Velrotra.AccessPoint;
import Velrotra.AppUtil;
import Velrotra.BootpServerListener;
import Velrotra.BootpServerThread;
import Velrotra.ChartTestDlg;
import Velrotra.ConfigSheetDlg;
import Velrotra.Gateway;
import Velrotra.IpAddress;
import Velrotra.MacAddress;
import Velrotra.NetUtil;
import Velrotra.ShortList;
import Velrotra.StationFinder;
import Velrotra.SubnetMask;
import Velrotra.WepConfig;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import symantec.itools.awt.WrappingLabel;

/**
 * The manager's jobs that talk to a device, each through the program's own classes (APCommCover with
 * its action codes, APUtil, StationFinder, the dialogs) against stand-ins on 127.0.7.x:161; BOOTP and
 * hello go to free ports of this test. A user thread answers the dialogs the jobs open.
 */
@Timeout(60)
class DeviceJobsTest {
    @TempDir static File dir;
    static final Frame frame = new Frame();
    static final List<String> typed = new Vector<>(), seen = new Vector<>();   // the user's input; what closed dialogs said
    private final List<StandInAP> started = new ArrayList<>();

    @BeforeAll
    static void pointProgramHere() {
        AppUtil.setOptionFileName(new File(dir, "APManager.dat").getPath());   // no file: defaults
        NetUtil.setFakeLocalHost(ip("127.0.0.1"));
        AppUtil.setFrame(frame);
        new java.util.Timer(true).schedule(new java.util.TimerTask() {
            public void run() {
                try {
                    user();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, 100, 100);
    }

    @AfterEach
    void stopStandIns() throws Exception {
        for (StandInAP s : started)
            s.stop();
        seen.clear();
    }

    static void components(Container c, List<Component> all) {
        for (Component k : c.getComponents()) {
            all.add(k);
            if (k instanceof Container)
                components((Container) k, all);
        }
    }

    static Button button(Container c, String... labels) {
        List<Component> all = new ArrayList<>();
        components(c, all);
        for (Component k : all)
            if (k instanceof Button && k.isEnabled() && Arrays.asList(labels).contains(((Button) k).getLabel()))
                return (Button) k;
        return null;
    }

    static void press(Button b) {
        EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
    }

    /**
     * The user at the screen, in the newest dialog shown: types the next of typed into its (name) field,
     * or notes what it says in seen, and presses OK or Yes. While the program is at work there is none.
     */
    static void user() {
        Window[] windows = Window.getWindows();
        for (int i = windows.length - 1; i >= 0; i--) {
            if (!(windows[i] instanceof Dialog) || !windows[i].isShowing())
                continue;
            Button ok = button(windows[i], "OK", "Yes");
            if (ok == null)
                return;
            List<Component> all = new ArrayList<>();
            components(windows[i], all);
            TextField field = windows[i] instanceof ConfigSheetDlg ? ((ConfigSheetDlg) windows[i]).basicGetSysNameEdit() : null;
            String text = "";
            for (Component k : all)
                if (k instanceof Label)
                    text += ((Label) k).getText();
                else if (k instanceof WrappingLabel)
                    text += ((WrappingLabel) k).getText();
                else if (k instanceof TextField && field == null)
                    field = (TextField) k;
            if (field != null && !typed.isEmpty())
                field.setText(typed.remove(0));
            else if (!text.isEmpty())
                seen.add(text);
            press(ok);
            try {
                EventQueue.invokeAndWait(() -> { });   // pressed: the dialog is closed or the program is at work
            } catch (Exception e) {
            }
            return;
        }
    }

    StandInAP standIn(String address) throws Exception {
        try (InputStream in = StandInAP.class.getResourceAsStream("objects.txt")) {
            StandInAP s = new StandInAP(address, "127.0.0.1", in);
            s.helloMillis = 0;
            s.rebootMillis = 300;
            s.trace = false;
            s.start();
            started.add(s);
            return s;
        }
    }

    static IpAddress ip(String text) {
        IpAddress ip = new IpAddress();
        assertTrue(ip.fromString(text));
        return ip;
    }

    static MacAddress mac(String text) {
        MacAddress mac = new MacAddress();
        assertTrue(mac.fromString(text));
        return mac;
    }

    static AccessPoint ap(String address) {
        AccessPoint ap = new AccessPoint();
        ap.showCommErrorMsg(false);
        ap.setIpAddress(ip(address));
        return ap;
    }

    static int freePort() throws Exception {
        try (DatagramSocket s = new DatagramSocket(0)) {
            return s.getLocalPort();
        }
    }

    static BootpServerThread server(int port, boolean respond) {
        BootpServerThread t = new BootpServerThread();
        t.setListenPort(port);
        t.enableResponse(respond);
        t.setDaemon(true);
        return t;
    }

    /** Runs the action codes on the AP as the program's single-AP dialogs do. */
    static boolean run(AccessPoint ap, short... actions) {
        ShortList list = new ShortList();
        for (short a : actions)
            list.add(new Short(a));
        return new APCommCover(ap, list, null).doCommMain();
    }

    /** Runs an action picked from the Actions menu for a group, with the steps APUtil adds to it. */
    static boolean runPicked(short action, AccessPoint ap) {
        APList list = new APList();
        list.add(ap);
        return new APCommCover(list, APUtil.createActionList(action, true), null).doCommMain();
    }

    /** The hellos ("MAC IP") the stand-in sends to a hello server of the program from now on. */
    static List<String> hellos(StandInAP s) throws Exception {
        List<String> confirmed = new Vector<>();
        s.helloPort = freePort();
        BootpServerThread hello = server(s.helloPort, false);
        hello.setListener(new Listener() {
            public void ipAddressConfirmed(MacAddress m, IpAddress i, String n) { confirmed.add(m + " " + i); }
        });
        hello.start();
        return confirmed;
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
            Thread.sleep(100);
        assertTrue(done.getAsBoolean());
    }

    @Test   // J2
    void helloPutsTheStandInOnTheDiscoveryListAndVerifyReachesIt() throws Exception {
        StandInAP s = standIn("127.0.7.2");
        int port = freePort();
        BootpServerThread hello = server(port, false);
        APDiscovery discovery = new APDiscovery(server(freePort(), true), hello);
        hello.start();
        s.helloPort = port;
        waitFor(() -> {   // hellos repeat, as the device's do, until the listener (its own thread) takes one
            s.sendHello();
            return discovery.hasAPWithMacAddress(mac("00-20-58-01-02-02"));
        });
        assertTrue(discovery.hasAPWithIpAddress(ip("127.0.7.2")));

        AccessPoint listed = discovery.toAPList().getHead();
        assertEquals("StandIn-02", listed.getSysName());
        listed.setStateUnknown();
        assertTrue(listed.verifyAccessPoint());
        assertTrue(listed.isStateVerified());
        s.stop();
        assertFalse(listed.verifyAccessPoint());
        assertTrue(listed.isStateUnresponsive());
    }

    @Test   // J3: Add (APDiscoveryPanel): verify, log in, read
    void addByAddressLogsInWithThePasswordOnly() throws Exception {
        StandInAP s = standIn("127.0.7.3");
        s.set("Password", "secret");
        AccessPoint ap = ap("127.0.7.3");
        assertTrue(run(ap, ACTION_VERIFY));
        typed.addAll(Arrays.asList("wrong", "secret"));
        assertTrue(APUtil.login(frame, ap));
        assertEquals(Arrays.asList("Password attempt failed.  Try again?"), seen);
        assertTrue(run(ap, ACTION_GET_SINGULAR_PARAMS));
        assertTrue(ap.hasMacAddress(mac("00-20-58-01-02-03")));
        assertEquals("StandIn-03", ap.getSysName());
        ap.setSysName("Renamed");   // the login holds for a setting
        assertTrue(run(ap, ACTION_SET));
        assertEquals("Renamed", s.get("sysName").toString());
    }

    @Test   // J4: Configure, a new name typed in the sheet, OK, Yes
    void configurationSentCommittedAndRebootedIsHeldByTheDevice() throws Exception {
        StandInAP s = standIn("127.0.7.4");
        List<String> hellos = hellos(s);
        typed.add("Alpha");
        try {
            APUtil.configAP(frame, ap("127.0.7.4"));
        } finally {
            new File("Discover.dat").delete();   // the program's folder: here
        }
        waitFor(() -> !hellos.isEmpty());   // rebooted
        assertEquals("Alpha", s.get("sysName").toString());
        s.reboot();
        assertEquals("Alpha", s.get("sysName").toString());   // committed
    }

    @Test   // J5: the wizard's chosen param, sent to every AP (APUtil.doMultiConfig)
    void wizardSendsTheChosenParamToEveryDevice() throws Exception {
        StandInAP s5 = standIn("127.0.7.5");
        StandInAP s6 = standIn("127.0.7.6");
        AccessPoint template = new AccessPoint();
        assertTrue(template.paramFromComponent(3, new TextField("Office")));   // ESSID
        APList targets = new APList();
        for (String address : new String[] { "127.0.7.5", "127.0.7.6" }) {
            AccessPoint ap = ap(address);
            ap.clearSelectedParams();
            assertTrue(ap.paramFrom(3, template));
            ap.addToSelectedParams(3);
            targets.add(ap);
        }
        assertTrue(APUtil.doMultiConfig(frame, targets, ACTION_SET_SELECTED_PARAMS));
        assertEquals("Office", s5.get("essid").toString());
        assertEquals("Office", s6.get("essid").toString());
    }

    @Test   // J6, J7: Actions
    void actionsChangeTheDeviceState() throws Exception {
        StandInAP s = standIn("127.0.7.7");
        List<String> hellos = hellos(s);
        AccessPoint ap = ap("127.0.7.7");
        assertTrue(run(ap, ACTION_GET_ADAPTER_SETTINGS));
        assertTrue(ap.isAdapterPowerOn());
        assertTrue(runPicked(ACTION_DISABLE_ADAPTER_POWER, ap));
        assertEquals(0, s.get("adapterPower").toInt());
        assertTrue(runPicked(ACTION_COMMIT_TO_FLASH, ap));
        waitFor(() -> hellos.size() == 1);   // rebooted
        assertEquals(0, s.get("adapterPower").toInt());   // committed, so kept
        assertTrue(runPicked(ACTION_SET_FAC_DEF, ap));
        waitFor(() -> hellos.size() == 2);
        assertEquals(1, s.get("adapterPower").toInt());
    }

    @Test   // J6 firmware upgrade
    void firmwareIsFetchedFromTheProgramsTftpServerAndAnnounced() throws Exception {
        StandInAP s = standIn("127.0.7.8");
        Files.write(new File(dir, "AP0310.1").toPath(), "3.10 image\n".getBytes());
        AppUtil.setBootpServerThread(server(freePort(), true));
        s.helloPort = freePort();
        BootpServerThread hello = server(s.helloPort, false);
        hello.start();
        AppUtil.setHelloServerThread(hello);
        AccessPoint ap = new AccessPoint(mac("00-20-58-01-02-08"));   // as picked from the discovery list
        ap.setIpAddress(ip("127.0.7.8"));
        ap.setFirmwareUpgradeFileName("AP0310");
        ap.setUpgradeDirectory(dir.getPath() + File.separator);
        assertTimeout(Duration.ofSeconds(20), () -> assertTrue(runPicked(ACTION_UPGRADE_FIRMWARE, ap)));   // the hello ends the wait
        assertEquals("3.10", ap.firmwareVersionToString());
    }

    @Test   // J11, J12, J17: Find Station
    void stationIsFoundOnTheDeviceItIsAssociatedWith() throws Exception {
        standIn("127.0.7.9");
        StandInAP ten = standIn("127.0.7.10");
        APDiscovery discovery = new APDiscovery(server(freePort(), true), server(freePort(), false));
        discovery.ipAddressConfirmed(mac("00-20-58-01-02-09"), ip("127.0.7.9"), "StandIn-09");
        discovery.ipAddressConfirmed(mac("00-20-58-01-02-0A"), ip("127.0.7.10"), "StandIn-0A");
        assertTrue(new StationFinder(frame, discovery).findStation(mac("00-20-58-0B-00-09")));
        ten.command(new String[] { "assoc", "00-20-58-0E-00-09" });
        assertTrue(new StationFinder(frame, discovery).findStation(mac("00-20-58-0E-00-09")));
        ten.command(new String[] { "drop", "00-20-58-0E-00-09" });
        assertFalse(new StationFinder(frame, discovery).findStation(mac("00-20-58-0E-00-09")));
        assertEquals(Arrays.asList("Station 00-20-58-0B-00-09 found on Access Point:\"StandIn-09\" at 127.0.7.9",
            "Station 00-20-58-0E-00-09 found on Access Point:\"StandIn-0A\" at 127.0.7.10",
            "Station 00-20-58-0E-00-09 not found."), seen);
    }

    @Test   // J20: Debug -> WEP Test
    void wepSettingsGoToTheDeviceWithoutLogin() throws Exception {
        StandInAP s = standIn("127.0.7.12");
        AccessPoint ap = ap("127.0.7.12");
        assertTrue(run(ap, ACTION_GET_WEP_PARAMS));
        WepConfig cfg = new WepConfig();
        ap.toWepConfig(cfg);
        assertFalse(cfg.getDefaultKeyStatus(1));
        cfg.setEnableEncryption(true);
        cfg.setKey(1, new byte[] { 1, 2, 3, 4, 5 });
        cfg.setActiveKey(1);
        ap.fromWepConfig(cfg);
        assertTrue(run(ap, ACTION_SET_WEP_PARAMS));
        assertEquals(1, s.get("wepEncryption").toInt());   // TruthValue true
        assertEquals(1, s.get("wepActiveKey").toInt());
        assertEquals("02", ((org.snmp4j.smi.OctetString) s.get("wepKeysStatus")).toHexString());
    }

    @Test   // J21: Chart -> Chart Test, Get Stats: the counters of the AP the options name are printed
    void statsAreReadFromTheDeviceCounters() throws Exception {
        StandInAP s = standIn("127.0.7.13");
        s.set("ifInOctets", "4000000000");
        s.set("ifOutOctets", "17");
        File options = new File(dir, "APManager.dat");
        Files.write(options.toPath(), "[Options]\nchartTestAddress=127.0.7.13\n".getBytes());
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(out, true));
            press(button(new ChartTestDlg(frame), "Get Stats"));
            EventQueue.invokeAndWait(() -> { });
        } finally {
            System.setOut(stdout);
            options.delete();
        }
        assertTrue(out.toString().contains("ifInOctets: 4000000000 ifOutOctets: 17"), out::toString);
    }

    @Test   // J16 (J15 answers on UDP 68, which a test cannot hold)
    void bootpRequestOfAnUnknownDeviceGoesToTheListener() throws Exception {
        StandInAP s = standIn("127.0.7.14");
        int port = freePort();
        BootpServerThread bootp = server(port, true);
        List<String> asked = new ArrayList<>();
        bootp.setListener(new Listener() {
            public boolean unmatchedRequest(MacAddress m, String n, SubnetMask sm, Gateway g) {
                asked.add(m + " " + n);
                return false;
            }
        });
        bootp.start();
        s.bootpPort = port;
        waitFor(() -> {   // the device asks again: the server drops requests in its first 5 s
            s.sendBootpRequest();
            return !asked.isEmpty();
        });
        assertEquals(Arrays.asList("00-20-58-01-02-0E StandIn-0E"), asked);
    }

    static class Listener implements BootpServerListener {
        public void dynamicIPAddressAssigned(MacAddress m, IpAddress i, String n) { }
        public void ipAddressConfirmed(MacAddress m, IpAddress i, String n) { }
        public boolean unmatchedRequest(MacAddress m, String n, SubnetMask sm, Gateway g) { return false; }
    }

    @Test   // J3: a logout the device refuses is reported
    void refusedLogoutFails() throws Exception {
        standIn("127.0.7.15").set("Password", "secret");
        AccessPoint ap = ap("127.0.7.15");
        ap.setTryPassword("wrong");
        assertFalse(ap.tryPassword());   // the session stays open, not logged in
        assertFalse(ap.snmpLogout());
    }
}
