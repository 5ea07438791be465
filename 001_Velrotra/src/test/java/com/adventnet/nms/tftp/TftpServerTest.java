/*
 * Runs a TftpServer over loopback UDP and plays the client by hand, building raw TFTP packets byte
 * by byte: opcode 1 asks to read, 2 to write, 3 carries data and 4 acknowledges a block. Each test
 * reserves a free port with a probe socket, closes it, starts the server on that port with the
 * temp folder as root, then transfers. The firstReply helper resends a request until the server
 * answers and then allows 5 s per later reply. Every test stops the server in a finally block, so
 * the port is freed even when an assertion fails.
 */
package com.adventnet.nms.tftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TftpServerTest {
    @TempDir File root;

    @Test
    void servesAFileFromItsRootToAClientOnLoopback() throws Exception {
        byte[] content = new byte[1300];   // three blocks: 512, 512, 276
        new Random(7).nextBytes(content);
        Files.write(new File(root, "fw.bin").toPath(), content);

        // The probe socket is closed before the server binds the port, so the first request may
        // arrive before the server listens; the retry loop below covers that gap.
        int port;
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        TftpServer server = new TftpServer(root.getPath(), port);
        server.start();

        try (DatagramSocket client = new DatagramSocket()) {
            // The embedded zero characters become the separators of a read request: opcode 0 1,
            // file name, 0, mode, 0.
            byte[] rrq = "\0\1fw.bin\0octet\0".getBytes("US-ASCII");
            // 516 bytes is the 4-byte header plus the largest block of 512.
            DatagramPacket data = new DatagramPacket(new byte[516], 516);
            client.setSoTimeout(500);
            for (int i = 0; ; i++) {   // the request is sent again, as a TFTP client does, until the server has bound
                client.send(new DatagramPacket(rrq, rrq.length, InetAddress.getLoopbackAddress(), port));
                try {
                    client.receive(data);
                    break;
                } catch (SocketTimeoutException e) {
                    if (i == 20)
                        throw e;
                }
            }
            client.setSoTimeout(5000);
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            // A fresh packet each pass restores the 516-byte length, which a receive shrinks to
            // the size it got. The first pass uses the block the retry loop already received,
            // hence the size check. A block under 512 bytes ends the loop: 1300 bytes take three
            // passes.
            for (int len = 512; len == 512; data = new DatagramPacket(new byte[516], 516)) {
                if (received.size() > 0)
                    client.receive(data);
                byte[] b = data.getData();
                len = data.getLength() - 4;
                received.write(b, 4, len);
                // The ack repeats the block number bytes and goes to the address and port the data
                // came from, whichever port the server used.
                byte[] ack = {0, 4, b[2], b[3]};
                client.send(new DatagramPacket(ack, 4, data.getAddress(), data.getPort()));
            }
            assertArrayEquals(content, received.toByteArray());
        } finally {
            server.stop();
        }
    }

    // More than 32767 blocks, where a block number read as a short turns negative, go both ways:
    // sent with the mode named in capitals, as TFTP allows, then read back.
    @Test
    void aFileOfMoreThan32767BlocksIsReceivedAndServedWhole() throws Exception {
        // 32768 × 512 + 100 bytes make 32769 blocks, the last holding 100 bytes; block 32768 is
        // sent as 0x80 0x00.
        byte[] content = new byte[32768 * 512 + 100];
        new Random(7).nextBytes(content);
        int port;
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        TftpServer server = new TftpServer(root.getPath(), port);
        server.start();
        File up = new File(root, "up.bin");
        try (DatagramSocket client = new DatagramSocket()) {
            assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
                DatagramPacket ack = new DatagramPacket(new byte[516], 516);
                firstReply(client, port, "\0\2up.bin\0OCTET\0", ack);
                // The loop stops after the short final block, since off then passes
                // content.length; each data packet waits for its ack before the next.
                for (int block = 1, off = 0; off <= content.length; block++, off += 512) {
                    byte[] data = new byte[4 + Math.min(512, content.length - off)];
                    data[1] = 3;
                    data[2] = (byte) (block >> 8);
                    data[3] = (byte) block;
                    System.arraycopy(content, off, data, 4, data.length - 4);
                    client.send(new DatagramPacket(data, data.length, ack.getAddress(), ack.getPort()));
                    client.receive(ack);
                }
                // The upload is checked only after the file reaches full size and a further 200 ms
                // pass, so the server has written it out.
                while (up.length() < content.length)
                    Thread.sleep(50);
                Thread.sleep(200);
                assertArrayEquals(content, Files.readAllBytes(up.toPath()));

                DatagramPacket data = new DatagramPacket(new byte[516], 516);
                firstReply(client, port, "\0\1up.bin\0octet\0", data);
                ByteArrayOutputStream received = new ByteArrayOutputStream();
                // The data packet is reused here; only the final short block shrinks its length,
                // and that block ends the loop.
                for (int len = 512; len == 512; ) {
                    if (received.size() > 0)
                        client.receive(data);
                    byte[] b = data.getData();
                    len = data.getLength() - 4;
                    received.write(b, 4, len);
                    byte[] a = {0, 4, b[2], b[3]};
                    client.send(new DatagramPacket(a, 4, data.getAddress(), data.getPort()));
                }
                assertArrayEquals(content, received.toByteArray());
            });
        } finally {
            server.stop();
        }
    }

    // A client that stops part way is given up after RETRIES waits of 5 s: block 1 is sent no more,
    // and data that comes later is not taken.
    @Test
    void aClientThatStopsPartWayIsGivenUp() throws Exception {
        Files.write(new File(root, "fw.bin").toPath(), new byte[1300]);
        int port;
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        TftpServer server = new TftpServer(root.getPath(), port);
        server.start();
        try (DatagramSocket reader = new DatagramSocket(); DatagramSocket writer = new DatagramSocket()) {
            DatagramPacket data = new DatagramPacket(new byte[516], 516);
            DatagramPacket ack = new DatagramPacket(new byte[516], 516);
            firstReply(reader, port, "\0\1fw.bin\0octet\0", data);
            firstReply(writer, port, "\0\2up.bin\0octet\0", ack);
            // 7 s outlasts the 5 s between resends, so receive times out only once the server
            // stops resending block 1.
            reader.setSoTimeout(7000);
            assertTimeoutPreemptively(Duration.ofSeconds(45), () -> {
                try {
                    while (true)
                        reader.receive(data);   // block 1 again, every 5 s, until the server gives up
                } catch (SocketTimeoutException e) {
                }
            });
            // A full data block numbered 1 goes to the writer's transfer port; with that transfer
            // given up, no ack arrives and the 1 s wait throws.
            byte[] block = new byte[516];
            block[1] = 3;
            block[3] = 1;
            writer.send(new DatagramPacket(block, block.length, ack.getAddress(), ack.getPort()));
            writer.setSoTimeout(1000);
            assertThrows(java.io.IOException.class, () -> writer.receive(ack));
        } finally {
            server.stop();
        }
    }

    // The request is sent again, as a TFTP client does, until the server has bound and replies.
    static void firstReply(DatagramSocket client, int port, String request, DatagramPacket reply) throws Exception {
        byte[] rq = request.getBytes("US-ASCII");
        client.setSoTimeout(500);
        for (int i = 0; ; i++) {
            client.send(new DatagramPacket(rq, rq.length, InetAddress.getLoopbackAddress(), port));
            try {
                client.receive(reply);
                break;
            } catch (SocketTimeoutException e) {
                // Twenty-one tries at 500 ms give the server about 10.5 s to start answering.
                if (i == 20)
                    throw e;
            }
        }
        client.setSoTimeout(5000);
    }
}
