/*
 * The first test runs the registration server, a debug server and a locator together in one JVM
 * against a local RMI registry, then checks the server list over RMI. The second test starts a
 * ReplyServer on a port already in use. vedbg.properties is read from java.home, so the first test
 * builds a temporary java.home made of symbolic links, swaps the system property to it, and
 * restores it in finally.
 */
package symantec.tools.vedbg.dd;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import symantec.tools.debug.Agent;

class RegServerTest {
    /**
     * Set by Hello.main, so the test can tell that Server.main ran the named class with no
     * arguments.
     */
    static boolean ran;

    public static class Hello {
        public static void main(String[] args) { ran = args.length == 0; }
    }

    // RegServer on the RMI registry's port 1099; discovery pointed at 127.0.0.1 on a free port
    // through ${java.home}/lib/vedbg.properties, java.home being for this test a copy of the JDK's
    // made of links (the JDK reads other files from it).
    @Test
    void serverRegistersFrontEndListsAndRemoves() throws Exception {
        String javaHome = System.getProperty("java.home");
        Path home = Files.createTempDirectory("vedbg");
        Files.createDirectory(home.resolve("lib"));
        // Links every entry of the JDK's top folder and of its lib folder, except lib itself
        // (created as a real folder above) and any existing vedbg.properties. The file written
        // below is therefore the one that is read.
        for (String dir : new String[] {"", "lib"})
            try (Stream<Path> files = Files.list(Path.of(javaHome, dir))) {
                for (Path f : (Iterable<Path>) files::iterator)
                    if (!f.getFileName().toString().matches("lib|vedbg.properties")) Files.createSymbolicLink(home.resolve(dir).resolve(f.getFileName()), f);
            }
        int port;
        // Binding port 0 gets a free port, and the socket closes at once so the port is free, not
        // held.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        Files.writeString(home.resolve("lib/vedbg.properties"),
                "broadcast_ip=127.0.0.1\nbroadcast_port=" + port + "\n");
        System.setProperty("java.home", home.toString());
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        try {
            // Puts the registry on the default RMI port 1099; createRegistry throws if that port
            // is already taken.
            LocateRegistry.createRegistry(1099);
            Thread reg = new Thread(() -> RegServer.main(new String[0]));
            // A daemon thread, so a server still waiting does not keep the JVM alive after the
            // test.
            reg.setDaemon(true);
            reg.start();
            assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
                // Waits until the thread's stack shows a method named receive, meaning the server
                // is waiting for requests, or until the thread has ended.
                while (reg.isAlive() && Arrays.stream(reg.getStackTrace()).noneMatch(f -> f.getMethodName().equals("receive")))
                    Thread.sleep(20);
            });

            // Runs under a 30-second limit, so a Server.main that never returns fails instead of
            // hanging.
            assertTimeoutPreemptively(Duration.ofSeconds(30), () -> Server.main(new String[] {Hello.class.getName()}));
            assertTrue(ran);

            // The locator's answer is the host that goes into the RMI URL below.
            String name = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> new RegServerLocator().getName());
            RegServerI rs = (RegServerI) Naming.lookup("//" + name + "/symantec_dd_dbregserver_server");
            String host = InetAddress.getLocalHost().getHostAddress();
            // Exactly one entry is expected: the local host address and the agent password joined
            // by a slash. RemoveServer with the same two values must empty the list.
            assertEquals(List.of(host + "/" + Agent.agentPassword), Arrays.asList(rs.GetServerList()));
            rs.RemoveServer(host, Agent.agentPassword);
            assertEquals(0, rs.GetServerList().length);
        } finally {
            System.setProperty("java.home", javaHome);
        }
    }

    // A reply port that is already taken gives no name at once, instead of a wait that never ends.
    @Test
    void replyServerOnATakenPortGivesNoName() throws Exception {
        try (ServerSocket taken = new ServerSocket(0)) {
            // The 5-second limit turns a hang into a failure, and null is the expected answer.
            assertNull(assertTimeoutPreemptively(Duration.ofSeconds(5), () -> new ReplyServer(taken.getLocalPort()).getName()));
        }
    }
}
