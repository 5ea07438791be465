/*
 * Redirects System.out to a buffer, runs JavagateMain.main and waits for its thread to print. The
 * real stream is restored in finally before the output is checked for the "javagate:" prefix.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JavagateMainTest {
    @Test
    void startsTheGateThread() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            JavagateMain.main(new String[0]);
            // The gate prints from its own thread, so this polls for up to 250 × 20 ms, about 5
            // seconds, until anything is written.
            for (int i = 0; i < 250 && buf.size() == 0; i++) Thread.sleep(20);
        } finally {
            System.setOut(out);
        }
        assertTrue(buf.toString().startsWith("javagate:"), buf.toString());
    }
}
