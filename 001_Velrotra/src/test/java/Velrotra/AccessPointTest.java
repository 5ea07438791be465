package Velrotra;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules of AccessPoint that the device-less jobs rest on, and one test per such job. */
class AccessPointTest {
    @TempDir File dir;

    @AfterEach
    void resetOptionFile() {
        AppUtil.setOptionFileName("APManager.dat");
    }

    static MacAddress mac(String text) {
        MacAddress mac = new MacAddress();
        assertTrue(mac.fromString(text));
        return mac;
    }

    static AccessPoint ap(String mac, String ip, String name) {
        AccessPoint ap = new AccessPoint(mac(mac));
        IpAddress addr = new IpAddress();
        assertTrue(addr.fromString(ip));
        ap.setIpAddress(addr);
        ap.setSysName(name);
        return ap;
    }

    @Test
    void stateStringsParseBackAndRowsMatchByMacAlone() {
        AccessPoint a = ap("00-20-58-01-02-03", "127.0.0.1", "AccessPointInTheHall");
        a.setStateVerified();
        String row = a.toStateString();
        // header columns line up with the row's columns
        String label = AccessPoint.getStateLabel();
        assertEquals(label.indexOf("IP Address"), row.indexOf("127.0.0.1"));
        assertEquals(label.indexOf("MAC Address"), row.indexOf("00-20-58-01-02-03"));

        AccessPoint b = new AccessPoint();
        assertTrue(b.fromStateString(row));
        assertTrue(b.isStateVerified());
        assertEquals("127.0.0.1", b.ipAddressToString());
        assertEquals("AccessPoin...", b.getSysName());   // the row holds the short name
        assertTrue(b.hasMacAddress(mac("00-20-58-01-02-03")));

        // a row showing an old state, address and name still finds its AP
        a.setStateUnresponsive();
        a.setIpAddress(b.getIpAddress());
        a.setSysName("Renamed");
        assertTrue(a.compareToStateString(row));
        assertFalse(ap("00-20-58-01-02-04", "127.0.0.1", "AccessPointInTheHall").compareToStateString(row));
        assertFalse(new AccessPoint().fromStateString("?"));
        assertNull(AccessPoint.macAddressFromShortString("no row"));
    }

    /** J1: File -> Exit writes Discover.dat (APDiscovery.discoverListToFile), the next start reads it back. */
    @Test
    void discoverFileRoundTrip() {
        String path = new File(dir, "Discover.dat").getPath();
        DeviceDatFile out = new DeviceDatFile(path);
        out.prepare();
        out.removeAllSections();
        ap("00-20-58-01-02-03", "127.0.0.1", "LabAP1").toDiscoverFile(out);
        ap("00-20-58-01-02-05", "127.0.0.2", "LabAP2").toDiscoverFile(out);
        out.commit();

        DeviceDatFile in = new DeviceDatFile(path);
        assertTrue(in.prepare());
        APList aps = new APList();
        MacAddressList.Enum e = in.createDeviceList().createMacAddressEnum();
        while (e.hasMoreElements()) {
            AccessPoint ap = new AccessPoint(e.nextElement());
            assertTrue(ap.fromDiscoverFile(in));
            aps.add(ap);
        }
        assertEquals(2, aps.getCount());
        AccessPoint second = aps.getHead().hasMacAddress(mac("00-20-58-01-02-05")) ? aps.getHead() : aps.getTail();
        assertEquals("LabAP2", second.getSysName());
        assertEquals("127.0.0.2", second.ipAddressToString());
        assertTrue(second.isStateUnknown());
    }

    /** J14: the BOOTP table dialog saves its rows and reads them at the next start. */
    @Test
    void bootpTableRoundTripAndPermanentRecords() throws Exception {
        AppUtil.setOptionFileName(new File(dir, "APManager.dat").getPath());
        assertEquals(0, AccessPoint.createBootpRecList().getCount());

        assertTrue(AccessPoint.setBootpRecList(new String[] {
            "00-20-58-01-02-07  10.1.1.12        255.255.255.0    192.168.100.254  PERM",
            "00-20-58-01-02-08  10.1.1.13        255.255.255.0" }));
        BootpRecList recs = AccessPoint.createBootpRecList();
        assertEquals(2, recs.getCount());
        assertEquals("10.1.1.13", recs.getIpAddressOf(mac("00-20-58-01-02-08")).toString());
        BootpAddDlg change = new BootpAddDlg(new java.awt.Frame(), recs.findRecByDevice(mac("00-20-58-01-02-07")),
            recs, new IpAddressList(), false, true);
        change.onOpen();   // Change... shows the record's gateway
        assertEquals("192.168.100.254", change.editGateway.getText());

        // the request dialog's record replaces the old one and is marked permanent
        AccessPoint a = ap("00-20-58-01-02-08", "10.1.1.20", "New");
        assertTrue(a.toBootpRecList(true));
        List<String> lines = Files.readAllLines(new File(dir, "Bootp.dat").toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(1).startsWith("00-20-58-01-02-08  10.1.1.20"));
        assertTrue(lines.get(1).endsWith("PERM"));

        new BootpTableDlg(new java.awt.Frame()).fromControls();   // OK, table unchanged
        assertTrue(AccessPoint.createBootpRecList().findRecByDevice(mac("00-20-58-01-02-07")).isPermanent());
    }

    /** J14 restrictions: the saved list is what BootpAddDlg checks an address against. */
    @Test
    void restrictionListRoundTrip() {
        AppUtil.setOptionFileName(new File(dir, "APManager.dat").getPath());
        IpAddress restricted = new IpAddress();
        restricted.fromString("10.1.1.9");
        IpAddressList list = new IpAddressList();
        list.add(restricted);
        AccessPoint.setBootpRestrictList(list);

        IpAddressList back = AccessPoint.createBootpRestrictList();
        IpAddress in = new IpAddress();
        in.fromString("10.1.1.9");
        IpAddress out = new IpAddress();
        out.fromString("10.1.1.10");
        assertTrue(back.hasAddress(in));
        assertFalse(back.hasAddress(out));
    }

    /** Option file entries point the fixed broadcast and Chart Test addresses at this machine. */
    @Test
    void fixedAddressesFollowTheOptions() throws Exception {
        File opt = new File(dir, "APManager.dat");
        AppUtil.setOptionFileName(opt.getPath());
        assertEquals("255.255.255.255", NetUtil.createBroadcastInetAddress().getHostAddress());
        assertEquals("192.168.168.200", AppUtil.getChartTestAddress());
        Files.write(opt.toPath(), "[Options]\nbroadcastAddress=127.0.0.1\nchartTestAddress=127.0.0.2\n".getBytes());
        assertEquals("127.0.0.1", NetUtil.createBroadcastInetAddress().getHostAddress());
        assertEquals("127.0.0.2", AppUtil.getChartTestAddress());
    }

    /** J9/J8: a group made of APs picked from the discovery list is saved and read back as APs. */
    @Test
    void groupsFileRoundTrip() {
        APList picked = new APList();
        picked.add(ap("00-20-58-01-02-03", "127.0.0.1", "LabAP1"));
        picked.add(ap("00-20-58-01-02-05", "127.0.0.2", "LabAP2"));
        Group group = new Group("Lab");
        assertTrue(group.from(picked));
        GroupMaster master = new GroupMaster();
        master.addGroup(group, true);
        String path = new File(dir, "Groups.dat").getPath();
        assertTrue(master.toFile(path));

        GroupMaster back = new GroupMaster();
        assertTrue(back.fromFile(path));
        assertTrue(back.isOnQuickList("Lab"));
        APList aps = new APList();
        assertTrue(back.getGroupByName("Lab").toAPList(aps));
        assertEquals(2, aps.getCount());
        assertTrue(aps.hasMacAddress(mac("00-20-58-01-02-05")));
    }

    /** J10: the adapter list is saved and read back. */
    @Test
    void adapterListRoundTrip() {
        AdapterRec rec = new AdapterRec();
        assertTrue(rec.fromString("00-A0-F8-12-34-57  Laptop2"));
        AdapterRecList list = new AdapterRecList();
        list.add(rec);
        String path = new File(dir, "Adapters.dat").getPath();
        assertTrue(list.toAdapterRecFile(path));
        AdapterRecList back = new AdapterRecList();
        assertTrue(back.fromAdapterRecFile(path));
        assertEquals("Laptop2", back.getHead().getName());
    }

    /** J13: the shipped WEP template is a file WepConfig reads (keyword, default password, no keys). */
    @Test
    void shippedWepTemplateReads() {
        WepConfig config = new WepConfig();
        config.setEnableEncryption(true);
        assertTrue(config.fromFile("data/WEP Install Template.exe"));
        assertFalse(config.getEnableEncryption());
        assertArrayEquals(new byte[5], config.getKey(0));
    }

    /** The wizard's review page lists a chosen password without its value. */
    @Test
    void wizardReviewHidesThePassword() {
        AccessPoint template = new AccessPoint();
        template.setNewPassword("secret");
        assertEquals("", template.paramToString(2));
        assertEquals("2346", template.paramToString(16));
    }
}
