/*
 * Runs whole-program jobs end to end: APManager started as a child process, the BOOTP service
 * answering devices, the BOOTP generator dialog, and the chart test dialog. Before any test,
 * programFolder copies the data folder into one shared temp folder, points the options file there
 * and starts a BOOTP server on a free port. Every server's listener appends lines to the shared
 * events list, and waitForEvent removes them in arrival order while resending a request. Tests
 * therefore assert on what a server did, not on raw packets. Only the first test carries an Order,
 * which makes it run before the rest.
 */
package Velrotra;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Start (J0), the BOOTP service (J15) and the Debug and Chart menu jobs (J19, J21).
 * The start runs first: it forks the program, which holds UDP 67 and 2411 until it is destroyed;
 * the generator's server then holds 67 in this JVM.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainMenuJobsTest {
    /**
     * Static, so every test and the forked program share one folder holding the copied data files.
     */
    @TempDir static File dir;
    static final InetAddress HERE = InetAddress.getLoopbackAddress();
    /**
     * Guarded by its own monitor in add and waitForEvent, because listener callbacks run on the
     * server threads.
     */
    static final List<String> events = new ArrayList<>();
    static int bootpPort;   // the BOOTP service of J15, on a free port
    static BootpServerThread bootp;

    @BeforeAll
    static void programFolder() throws Exception {
        try (Stream<Path> files = Files.list(Path.of("data"))) {
            // The copy is made before the options file is set, so the program started in dir finds
            // every data file beside it.
            for (Path f : (Iterable<Path>) files::iterator)
                Files.copy(f, dir.toPath().resolve(f.getFileName()));
        }
        AppUtil.setOptionFileName(new File(dir, "APManager.dat").getPath());   // broadcastAddress=127.0.0.1
        // Binding port 0 lets the system pick a free port; the socket is closed and the number
        // handed to the server.
        try (DatagramSocket s = new DatagramSocket(0)) {
            bootpPort = s.getLocalPort();
        }
        bootp = server(bootpPort);
    }

    static BootpServerThread server(int port) {
        BootpServerThread t = new BootpServerThread(new BootpServerListener() {
            public void dynamicIPAddressAssigned(MacAddress m, IpAddress i, String n) { add("sent " + m + " " + i + " " + n); }
            public void ipAddressConfirmed(MacAddress m, IpAddress i, String n) { }
            public boolean unmatchedRequest(MacAddress m, String n, SubnetMask s, Gateway g) {
                add("asked " + m + " " + n);
                // Only a request named NewAP is answered; any other name returns false after its
                // asked event is recorded.
                if (!"NewAP".equals(n)) return false;
                AccessPoint ap = new AccessPoint(m);   // the BOOTP Request pop-up's OK
                ap.paramFromComponent(4, new java.awt.TextField("127.0.0.16"));
                ap.paramFromComponent(5, new java.awt.TextField("255.255.255.0"));
                // bootp is the static J15 server, so the assignment always goes to it, even when
                // this listener belongs to the port-67 server of the generator test.
                return APUtil.assignIpConfig(ap, bootp, false);
            }
        });
        t.setListenPort(port);
        // A daemon thread, so a running server never keeps the test JVM alive.
        t.setDaemon(true);
        t.start();
        return t;
    }

    static void add(String event) {
        synchronized (events) { events.add(event); }
    }

    /** The next event; ask (a device's request) is repeated every second until one comes, 10 s at most. */
    static String waitForEvent(Runnable ask) throws Exception {
        // i % 10 == 0 holds on rounds 0, 10, 20 and so on, so the first request goes out at once,
        // before any sleep.
        for (int i = 0; i < 100; i++, Thread.sleep(100)) {
            synchronized (events) { if (!events.isEmpty()) return events.remove(0); }
            if (i % 10 == 0)
                ask.run();
        }
        // null when nothing arrived; the caller's assertEquals then fails with null as the actual
        // value.
        return null;
    }

    /** A BOOTP packet (op 1 request, 2 reply) from 00-20-58-0F-0F-<last>; with a name, NTI vendor data. */
    static byte[] bootpPacket(int op, int last, String name) {
        // Offsets follow the BOOTP layout: byte 1 is the hardware type, byte 2 an address length
        // of 6, 16 the your-IP field, 28 the client hardware address, and 236 the vendor area.
        byte[] b = new byte[300];
        b[0] = (byte) op; b[1] = 1; b[2] = 6;
        System.arraycopy(HERE.getAddress(), 0, b, 16, 4);
        System.arraycopy(new byte[] {0, 0x20, 0x58, 0x0F, 0x0F, (byte) last}, 0, b, 28, 6);
        if (name != null) {   // magic cookie, option 43: "NTI", name, commit flag; end
            // The option length is name.length() + 4: three bytes of NTI, the name, and the zero
            // flag byte. For HelloAP that is 7 + 4 = 11. ISO-8859-1 keeps each char as one byte.
            byte[] vendor = ("\u0063\u0082\u0053\u0063\u002b" + (char) (name.length() + 4) + "NTI" + name + "\0\u00ff")
                    .getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            System.arraycopy(vendor, 0, b, 236, vendor.length);
        }
        return b;
    }

    static void send(DatagramSocket s, byte[] b, int port) {
        try {
            s.send(new DatagramPacket(b, b.length, HERE, port));
        } catch (java.io.IOException e) {
            // Unchecked, so send can be called from the Runnable lambdas given to waitForEvent.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** J0: APManager, started in the program's folder, stays up and takes packets on 67 and 2411. */
    @Test @Order(1)
    void startedProgramListensOnTheBootpAndHelloPorts() throws Exception {
        // Uses this JVM's java binary and class path, with dir as the working directory, so the
        // program reads the copied options and data files.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "APManager")
                .directory(dir).redirectErrorStream(true).start();
        // StringBuffer, because the reader thread appends while the test thread searches; output
        // past 20000 chars is dropped.
        StringBuffer out = new StringBuffer();
        Thread reader = new Thread(() -> {
            try (InputStream in = p.getInputStream()) {
                for (int c; (c = in.read()) >= 0; )
                    if (out.length() < 20000) out.append((char) c);
            } catch (Exception e) { }
        });
        reader.start();
        java.util.function.Supplier<String> shown = () -> out.substring(0, Math.min(out.length(), 3000));
        try (DatagramSocket s = new DatagramSocket()) {
            // Loops until both listening messages appear, an Error appears, or 100 rounds of 200
            // ms (about 20 s) pass. Each round sends one hello to 2411 and one request to 67.
            for (int i = 0; i < 100 && out.indexOf("Error") < 0
                    && (out.indexOf("on port 2411") < 0 || out.indexOf("on port 67") < 0); i++) {
                send(s, bootpPacket(2, 1, "HelloAP"), 2411);   // an AP's hello
                send(s, bootpPacket(1, 2, null), 67);          // a plain BOOTP request
                Thread.sleep(200);
            }
            Thread.sleep(500);
            // The process must still be running after the packets; if not, the message shows the
            // first 3000 chars of its output.
            assertTrue(p.isAlive(), shown);
        } finally {
            // destroy and waitFor release ports 67 and 2411 before later tests; the reader stops
            // when the stream closes.
            p.destroy();
            p.waitFor();
            reader.join(5000);
        }
        assertTrue(out.indexOf("Error creating") < 0, shown);
        assertTrue(out.indexOf(">Received NTI BOOTP response on port 2411") >= 0, shown);
        assertTrue(out.indexOf(">Sys name: HelloAP") >= 0, shown);
        assertTrue(out.indexOf(">Received non-NTI BOOTP request on port 67") >= 0, shown);
    }

    /** J15: a request from a device in the BOOTP table is answered, and its permanent record used up;
     *  J16: an unknown device's request is answered as soon as the pop-up's OK assigns it an address. */
    @Test
    void bootpServiceAnswersAKnownDevice() throws Exception {
        // A single permanent record for the device ending 03; after that device is served, the
        // list count drops to zero.
        assertTrue(AccessPoint.setBootpRecList(new String[] {
            "00-20-58-0F-0F-03  127.0.0.15       255.255.255.0    127.0.0.1        PERM" }));
        try (DatagramSocket s = new DatagramSocket()) {   // the server drops requests in its first 5 s
            // The first event is sent, not asked, so the known device is answered from the table
            // under the name in its request and never reaches unmatchedRequest.
            assertEquals("sent 00-20-58-0F-0F-03 127.0.0.15 KnownAP",
                    waitForEvent(() -> send(s, bootpPacket(1, 3, "KnownAP"), bootpPort)));
        }
        assertEquals(0, AccessPoint.createBootpRecList().getCount());
        try (DatagramSocket s = new DatagramSocket()) {
            // Sent only once; the single request must produce asked, from unmatchedRequest, and
            // then sent, once the address is assigned.
            send(s, bootpPacket(1, 4, "NewAP"), bootpPort);
        }
        assertEquals("asked 00-20-58-0F-0F-04 NewAP", waitForEvent(() -> { }));
        assertEquals("sent 00-20-58-0F-0F-04 127.0.0.16 NewAP", waitForEvent(() -> { }));
    }

    /** J19: Debug -> BOOTP Generator, NTI request, Send Packet: the program's own BOOTP server takes it. */
    @Test
    void generatorRequestReachesTheProgramsBootpServer() throws Exception {
        new DatagramSocket(67).close();   // free (else the server below would spin on a null socket)
        BootpServerThread server = server(67);   // the BOOTP server MultiMainFrame starts
        // The dialog sends through the BootpServer of the port-67 server built above.
        BootpGenDlg dlg = new BootpGenDlg(new Frame(), server.getBootpServer());
        dlg.chkNti.setState(true);
        // setState fires no ItemEvent, so the handler is called by hand to apply the NTI choice.
        dlg.chkNti_ItemStateChanged(null);
        // the server drops requests in its first 5 s, and in the 5 s after an unknown device's
        // request: Send Packet is pressed again until it is taken; a later Send sends the packet shown
        assertEquals("asked AA-BB-CC-DD-EE-FF BootpGen", waitForEvent(() -> dlg.btnSend_ActionPerformed(null)));
        // The same asked event a second time shows that a later Send is taken again once the
        // server accepts requests.
        assertEquals("asked AA-BB-CC-DD-EE-FF BootpGen", waitForEvent(() -> dlg.btnSend_ActionPerformed(null)));
    }

    static int countPixels(java.awt.Component c, Color color) {
        // Paints the component off screen into an RGB image, then counts pixels whose RGB matches
        // the colour with alpha masked off.
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        c.paint(g);
        g.dispose();
        int n = 0;
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++)
                if ((img.getRGB(x, y) & 0xffffff) == (color.getRGB() & 0xffffff))
                    n++;
        return n;
    }

    /** J21: Chart -> Chart Test, Interval pressed: the chart draws the counters' new points. */
    @Test
    void chartTestDrawsTheIntervalsPoints() throws Exception {
        ChartTestDlg[] shown = new ChartTestDlg[1];
        // Non-modal, so setVisible returns and invokeAndWait does not block on the open dialog.
        EventQueue.invokeAndWait(() -> {   // opened from the menu: built and shown in one event
            shown[0] = new ChartTestDlg(new Frame());
            shown[0].setModal(false);
            shown[0].setVisible(true);
        });
        ChartTestDlg dlg = shown[0];
        try {
            // Found by type among the dialog's direct children.
            ChartPainter chart = (ChartPainter) Stream.of(dlg.getComponents())
                    .filter(c -> c instanceof ChartPainter).findFirst().get();
            Color first = new ChartFormat().getColorArray()[0];
            // Waits up to 5 s (50 rounds of 100 ms) until the chart is sized and shows that colour
            // at all.
            for (int i = 0; i < 50 && countPixels(chart, first) == 0; i++)   // until shown and laid out
                Thread.sleep(100);
            int before = countPixels(chart, first);
            assertTrue(before > 0);   // the colour key
            for (int i = 0; i < 3; i++)
                EventQueue.invokeAndWait(() -> dlg.btnInterval_Action(null));
            // After three Interval presses, the count of that colour must more than double, which
            // shows new points were drawn beyond the key.
            assertTrue(countPixels(chart, first) > 2 * before);
            java.awt.Choice update = new java.awt.Choice();   // Format...'s update intervals
            new ChartFormat().fillUpdateIntervalChoice(update);
            assertEquals("2 min", update.getItem(7));
        } finally {
            dlg.dispose();
        }
    }
}
