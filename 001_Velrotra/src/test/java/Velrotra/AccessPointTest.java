package Velrotra;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Label;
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

    static IpAddress ip(String text) {
        IpAddress ip = new IpAddress();
        assertTrue(ip.fromString(text));
        return ip;
    }

    static AccessPoint ap(String mac, String ip, String name) {
        AccessPoint ap = new AccessPoint(mac(mac));
        ap.setIpAddress(ip(ip));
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

    /** J1: File -> Exit saves the discovery list (APDiscovery.commit), the next start reads it back. */
    @Test
    void discoverFileRoundTrip() {
        File file = new File("Discover.dat");   // in the program's folder, the working directory
        assertFalse(file.exists());
        try {
            APDiscovery out = new APDiscovery(new BootpServerThread(), new BootpServerThread());
            out.ipAddressConfirmed(mac("00-20-58-01-02-05"), ip("127.0.0.2"), "LabAP2");
            out.ipAddressConfirmed(mac("00-20-58-01-02-03"), ip("127.0.0.1"), "LabAP1");
            out.commit();
            APList aps = new APDiscovery(new BootpServerThread(), new BootpServerThread()).toAPList();
            assertEquals(2, aps.getCount());
            AccessPoint second = aps.getTail();   // sorted by name
            assertTrue(second.hasMacAddress(mac("00-20-58-01-02-05")));
            assertEquals("LabAP2", second.getSysName());
            assertEquals("127.0.0.2", second.ipAddressToString());
            assertTrue(second.isStateUnknown());
        } finally {
            file.delete();
        }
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

        // removing a group keeps the APs that a group changed this session holds as equal copies
        Group changed = new Group("Changed");
        changed.add(new APIdentity(aps.getHead()));
        back.addGroup(changed, false);
        back.removeGroup("Lab");
        assertTrue(back.toFile(path));
        GroupMaster after = new GroupMaster();
        assertTrue(after.fromFile(path));
        assertEquals(1, after.getGroupByName("Changed").getMacAddressList().getCount());
    }

    /** Tools > Access Points: a new AP lands in sorted place, also beside a single row; sort by IP is numeric. */
    @Test
    void accessPointListOrder() {
        APDiscoveryPanel panel = new APDiscoveryPanel(new APDiscovery(new BootpServerThread(), new BootpServerThread()));
        panel.newAP(ap("00-20-58-01-02-03", "127.0.1.2", "Mike"), 0);
        panel.newAP(ap("00-20-58-01-02-04", "127.0.0.10", "Alpha"), 0);
        assertTrue(panel.lstDiscover.getItem(0).contains("Alpha"));
        APList aps = new APList();
        aps.add(ap("00-20-58-01-02-03", "127.0.1.2", "Mike"));
        aps.add(ap("00-20-58-01-02-04", "127.0.0.10", "Alpha"));
        aps.add(ap("00-20-58-01-02-05", "127.0.0.3", "Zulu"));
        aps.sortByIpAddr();
        assertEquals("127.0.0.3", aps.getHead().ipAddressToString());
        assertEquals("127.0.1.2", aps.getTail().ipAddressToString());
    }

    /** J10: the adapter list is saved and read back. */
    @Test
    void adapterListRoundTrip() {
        AdapterRec rec = new AdapterRec();
        assertTrue(rec.fromString("00-A0-F8-12-34-57  Bob laptop"));
        AdapterRecList list = new AdapterRecList();
        list.add(rec);
        String path = new File(dir, "Adapters.dat").getPath();
        assertTrue(list.toAdapterRecFile(path));
        AdapterRecList back = new AdapterRecList();
        assertTrue(back.fromAdapterRecFile(path));
        assertEquals("Bob laptop", back.getHead().getName());
    }

    /** J13: the shipped WEP template is a file WepConfig reads (keyword, default password, no keys), also
     * with its keyword moved; a key whose byte is not hex is refused. */
    @Test
    void shippedWepTemplateReads() throws Exception {
        WepConfig config = new WepConfig();
        config.setEnableEncryption(true);
        assertTrue(config.fromFile("data/WEP Install Template.exe"));
        assertFalse(config.getEnableEncryption());
        assertArrayEquals(new byte[5], config.getKey(0));

        // behind bytes that aren't ASCII and across the first 1024-byte read, the keyword is found
        // at its byte offset
        byte[] template = Files.readAllBytes(new File("data/WEP Install Template.exe").toPath());
        byte[] shifted = new byte[1019 + template.length];
        java.util.Arrays.fill(shifted, 0, 1019, (byte) 0xE9);
        System.arraycopy(template, 0, shifted, 1019, template.length);
        File copy = new File(dir, "shifted.exe");
        Files.write(copy.toPath(), shifted);
        IntParam at = new IntParam("at");
        IntParam shiftedAt = new IntParam("at");
        try (java.io.RandomAccessFile plain = new java.io.RandomAccessFile("data/WEP Install Template.exe", "r");
             java.io.RandomAccessFile moved = new java.io.RandomAccessFile(copy, "r")) {
            assertTrue(config.findFilePos(plain, at));
            assertTrue(config.findFilePos(moved, shiftedAt));
        }
        assertEquals(at.toInt() + 1019, shiftedAt.toInt());
        assertTrue(config.fromFile(copy.getPath()));

        // a key byte that isn't hex makes the key invalid, not a silent 00
        WepKeyEdit edit = new WepKeyEdit();
        java.awt.TextField[] fields = new java.awt.TextField[WepKey.getNumBytes()];
        for (int i = 0; i < fields.length; i++)
            fields[i] = new java.awt.TextField("1" + i);
        edit.setupEdits(fields);
        assertEquals(WepKeyEdit.STATE_VALID, edit.getState());
        fields[2].setText("zz");
        assertEquals(WepKeyEdit.STATE_INVALID, edit.getState());
        assertFalse(new WepKey().fromComponent(edit));
        fields[2].setText("-1");   // read as a short, it would wrap to FF
        assertEquals(WepKeyEdit.STATE_INVALID, edit.getState());

        // a file password of 20 letters that aren't ASCII is written whole and reads back
        StringParam password = new StringParam("password");
        StringParam read = new StringParam("filePassword");
        password.setMaxLen(20);
        read.setMaxLen(20);
        assertTrue(password.fromString("\u00c4rger-\u00d6l-\u00dcbergr\u00f6\u00dfen!"));
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(new File(dir, "pw"), "rw")) {
            assertEquals(20, password.toRandomAccessFile(file, 0));
            read.fromRandomAccessFile(file, 0);
        }
        assertEquals(password.toString(), read.toString());
    }

    /** A dialog's field whose text doesn't parse is reported as not read, and the AP keeps its value:
     *  an address, a number and a name too long. */
    @Test
    void aFieldThatDoesNotParseIsNotTakenAsRead() {
        AccessPoint a = ap("00-20-58-01-02-03", "127.0.0.1", "Hall");
        assertFalse(a.paramFromComponent(4, new java.awt.TextField("127.0.0")));
        assertEquals("127.0.0.1", a.ipAddressToString());
        assertFalse(a.paramFromComponent(10, new java.awt.TextField("six")));
        assertFalse(a.paramFromComponent(1, new java.awt.TextField("x".repeat(a.getSysNameRange().max + 1))));
        assertEquals("Hall", a.getSysName());
        assertTrue(a.paramFromComponent(4, new java.awt.TextField("127.0.0.2")));
    }

    /** The adapter's card data (CIS) read from an AP parses without a version tuple or a '/' in it. */
    @Test
    void cardDataWithoutVersionTupleOrSlashParses() {
        CISParam cis = new CISParam("cis");
        cis.fromString("\u0001\u0000\u0002");   // one tuple, then a code at the last byte
        assertEquals(-1, cis.findVERS1Tuple());
        cis.fromString("\u0015\u0010\u0004\u0001Maker\u0000Card\u0000No\u0000V1.00\u0000");
        cis.parseFields();
        Label shown = new Label();
        cis.prodNameToLabel(shown);
        assertEquals("Card", shown.getText());
        cis.prodVersionToLabel(shown);
        assertEquals("", shown.getText());
    }

    /** The wizard's review page lists a chosen password without its value; Back keeps the password typed. */
    @Test
    void wizardReviewHidesThePassword() throws Exception {
        AccessPoint template = new AccessPoint();
        template.setNewPassword("secret");
        assertEquals("", template.paramToString(2));
        assertEquals("2346", template.paramToString(16));

        MultiConfigWizard wizard = new MultiConfigWizard(new java.awt.Frame(), new APList());
        while (wizard.listSelectParams.getItemCount() == 0)
            Thread.sleep(50);   // the launch timer shows the pick page
        java.awt.EventQueue.invokeAndWait(() -> {
            wizard.listSelectParams.select(3);   // Password
            wizard.nextState();
            wizard.editPassword.setText("Gannet-3");
            wizard.prevState();
            wizard.nextState();
        });
        assertEquals("Gannet-3", wizard.editRetypePassword.getText());
        wizard.dispose();
    }
}
