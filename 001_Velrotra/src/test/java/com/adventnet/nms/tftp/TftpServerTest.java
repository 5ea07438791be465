package com.adventnet.nms.tftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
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

        int port;
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        TftpServer server = new TftpServer(root.getPath(), port);
        server.start();
        Thread.sleep(300);

        try (DatagramSocket client = new DatagramSocket()) {
            client.setSoTimeout(5000);
            byte[] rrq = "\0\1fw.bin\0octet\0".getBytes("US-ASCII");
            client.send(new DatagramPacket(rrq, rrq.length, InetAddress.getLoopbackAddress(), port));
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            int len;
            do {
                DatagramPacket data = new DatagramPacket(new byte[516], 516);
                client.receive(data);
                byte[] b = data.getData();
                len = data.getLength() - 4;
                received.write(b, 4, len);
                byte[] ack = {0, 4, b[2], b[3]};
                client.send(new DatagramPacket(ack, 4, data.getAddress(), data.getPort()));
            } while (len == 512);
            assertArrayEquals(content, received.toByteArray());
        } finally {
            server.stop();
        }
    }
}
