package apdevice;

import static org.junit.jupiter.api.Assertions.*;

import Velrotra.APDiscovery;
import Velrotra.AccessPoint;
import Velrotra.AppUtil;
import Velrotra.BootpServerListener;
import Velrotra.BootpServerThread;
import Velrotra.Gateway;
import Velrotra.IpAddress;
import Velrotra.MacAddress;
import Velrotra.NetUtil;
import Velrotra.SubnetMask;
import Velrotra.WepConfig;
import com.adventnet.nms.tftp.TftpServer;
import java.awt.TextField;
import java.io.File;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The manager's jobs that talk to a device, each through the program's own classes against
 * stand-ins on 127.0.7.x:161 (the manager's SNMP port is fixed); BOOTP, hello and TFTP go to free
 * ports of this test.
 */
class DeviceJobsTest {
    @TempDir static File dir;
    private final List<StandInAP> started = new ArrayList<>();

    @BeforeAll
    static void pointProgramHere() {
        AppUtil.setOptionFileName(new File(dir, "APManager.dat").getPath());   // no file: defaults
        NetUtil.setFakeLocalHost(ip("127.0.0.1"));
    }

    @AfterEach
    void stopStandIns() throws Exception {
        for (StandInAP s : started)
            s.stop();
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

    @Test   // J3
    void addByAddressLogsInWithThePasswordOnly() throws Exception {
        StandInAP s = standIn("127.0.7.3");
        s.set("Password", "secret");
        AccessPoint ap = ap("127.0.7.3");
        assertTrue(ap.verifyAccessPoint());
        assertTrue(ap.updatePasswordStatus());
        assertTrue(ap.isPasswordRequired());
        assertTrue(ap.singularParamsFromDevice());   // reading needs no login
        assertTrue(ap.hasMacAddress(mac("00-20-58-01-02-03")));
        assertEquals("StandIn-03", ap.getSysName());
        ap.setSysName("Intruder");
        assertFalse(ap.toDevice());                  // setting does
        ap.setTryPassword("wrong");
        assertFalse(ap.tryPassword());
        ap.setTryPassword("secret");
        assertTrue(ap.tryPassword());
        assertTrue(ap.toDevice());
        assertEquals("Intruder", s.get("sysName").toString());
        assertTrue(ap.snmpLogout());
    }

    @Test   // J4
    void configurationSentCommittedAndRebootedIsHeldByTheDevice() throws Exception {
        StandInAP s = standIn("127.0.7.4");
        AccessPoint ap = ap("127.0.7.4");
        assertTrue(ap.updatePasswordStatus());
        assertTrue(ap.singularParamsFromDevice());
        assertTrue(ap.aclFromDevice());
        java.awt.List acl = new java.awt.List();
        ap.aclToListbox(acl);
        assertEquals(2, acl.getItemCount());
        ap.setSysName("Alpha");
        ap.setNewPassword("newpw");
        assertTrue(ap.hasConfigurationChanged());
        assertTrue(ap.toDevice());
        assertTrue(ap.commitToFlash());
        assertTrue(ap.reboot());
        Thread.sleep(600);
        assertEquals("Alpha", s.get("sysName").toString());
        assertEquals("newpw", s.get("Password").toString());
    }

    @Test   // J5
    void wizardSendsTheChosenParamToEveryDevice() throws Exception {
        StandInAP s5 = standIn("127.0.7.5");
        StandInAP s6 = standIn("127.0.7.6");
        AccessPoint template = new AccessPoint();
        assertTrue(template.paramFromComponent(3, new TextField("Office")));   // ESSID
        for (String address : new String[] { "127.0.7.5", "127.0.7.6" }) {
            AccessPoint ap = ap(address);
            ap.clearSelectedParams();
            assertTrue(ap.paramFrom(3, template));
            ap.addToSelectedParams(3);
            assertTrue(ap.mibVersionFromDevice());
            assertEquals(0, ap.trimSelectedParamsToVer().getCount());
            assertTrue(ap.selectedParamsToDevice());
            assertTrue(ap.commitToFlash());
        }
        assertEquals("Office", s5.get("essid").toString());
        assertEquals("Office", s6.get("essid").toString());
    }

    @Test   // J6, J7
    void actionsChangeTheDeviceState() throws Exception {
        StandInAP s = standIn("127.0.7.7");
        AccessPoint ap = ap("127.0.7.7");
        assertTrue(ap.adapterSettingsFromDevice());
        assertTrue(ap.isAdapterPowerOn());
        assertTrue(ap.toggleAdapterPower());
        assertEquals(0, s.get("adapterPower").toInt());
        assertTrue(ap.commitToFlash());
        assertTrue(ap.reboot());
        Thread.sleep(600);
        assertEquals(0, s.get("adapterPower").toInt());   // committed, so kept
        assertTrue(ap.setToFactoryDefaults());
        waitFor(() -> s.get("adapterPower").toInt() == 1);   // the device acts after its answer
    }

    @Test   // J6 firmware upgrade
    void firmwareIsFetchedFromTheProgramsTftpServerAndAnnounced() throws Exception {
        StandInAP s = standIn("127.0.7.8");
        Files.write(new File(dir, "AP0310.1").toPath(), "3.10 image\n".getBytes());
        int tftp = freePort(), hello = freePort();
        TftpServer server = new TftpServer(dir.getPath() + File.separator, tftp);
        server.start();
        List<String> confirmed = new ArrayList<>();
        BootpServerThread helloServer = server(hello, false);
        helloServer.setListener(new Listener() {
            public void ipAddressConfirmed(MacAddress m, IpAddress i, String n) { confirmed.add(m + " " + i); }
        });
        helloServer.start();
        s.tftpPort = tftp;
        s.helloPort = hello;
        Thread.sleep(300);
        AccessPoint ap = ap("127.0.7.8");
        ap.setFirmwareUpgradeFileName("AP0310");
        ap.setUpgradeDirectory(dir.getPath());
        assertTrue(ap.upgradeFirmware());
        waitFor(() -> !confirmed.isEmpty());
        assertEquals("00-20-58-01-02-08 127.0.7.8", confirmed.get(0));
        assertTrue(ap.firmwareVersionFromDevice());
        assertEquals("3.10", ap.firmwareVersionToString());
        assertFalse(ap.isFirmwareVersionRedoUpload());
        server.stop();
    }

    @Test   // J11, J12
    void stationIsFoundOnTheDeviceItIsAssociatedWith() throws Exception {
        standIn("127.0.7.9");
        standIn("127.0.7.10");
        AccessPoint nine = ap("127.0.7.9"), ten = ap("127.0.7.10");
        assertTrue(nine.aulFromDevice());
        assertTrue(ten.aulFromDevice());
        assertTrue(nine.hasAssociatedStation(mac("00-20-58-0B-00-09")));
        assertFalse(ten.hasAssociatedStation(mac("00-20-58-0B-00-09")));
        assertFalse(ten.hasAssociatedStation(mac("00-20-58-11-22-33")));
    }

    @Test   // J17
    void activityListFollowsStationsComingAndGoing() throws Exception {
        StandInAP s = standIn("127.0.7.11");
        AccessPoint ap = ap("127.0.7.11");
        assertTrue(ap.aulFromDevice());
        assertEquals(2, ap.aulToStringArray().length);
        s.command(new String[] { "assoc", "00-20-58-0E-00-09" });
        s.command(new String[] { "drop", "00-20-58-0A-00-01" });
        assertTrue(ap.aulFromDevice());
        String[] now = ap.aulToStringArray();
        assertEquals(2, now.length);
        assertTrue(mac("00-20-58-0E-00-09").compareTo(mac(now[1])));
    }

    @Test   // J20
    void wepSettingsGoToTheDeviceWithoutLogin() throws Exception {
        StandInAP s = standIn("127.0.7.12");
        AccessPoint ap = ap("127.0.7.12");
        assertTrue(ap.wepParamsFromDevice());
        WepConfig cfg = new WepConfig();
        ap.toWepConfig(cfg);
        assertFalse(cfg.getDefaultKeyStatus(1));
        cfg.setEnableEncryption(true);
        cfg.setKey(1, new byte[] { 1, 2, 3, 4, 5 });
        cfg.setActiveKey(1);
        ap.fromWepConfig(cfg);
        assertTrue(ap.wepParamsToDevice());
        assertEquals(1, s.get("wepEncryption").toInt());   // TruthValue true
        assertEquals(1, s.get("wepActiveKey").toInt());
        assertEquals("02", ((org.snmp4j.smi.OctetString) s.get("wepKeysStatus")).toHexString());
    }

    @Test   // J21
    void statsAreReadFromTheDeviceCounters() throws Exception {
        standIn("127.0.7.13");
        AccessPoint ap = ap("127.0.7.13");
        assertTrue(ap.statsFromDevice());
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
        Thread.sleep(5200);   // the server drops requests in its first 5 s
        s.sendBootpRequest();
        waitFor(() -> !asked.isEmpty());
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
