package com.adventnet.nms.tftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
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

        try (DatagramSocket client = new DatagramSocket()) {
            byte[] rrq = "\0\1fw.bin\0octet\0".getBytes("US-ASCII");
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
            for (int len = 512; len == 512; data = new DatagramPacket(new byte[516], 516)) {
                if (received.size() > 0)
                    client.receive(data);
                byte[] b = data.getData();
                len = data.getLength() - 4;
                received.write(b, 4, len);
                byte[] ack = {0, 4, b[2], b[3]};
                client.send(new DatagramPacket(ack, 4, data.getAddress(), data.getPort()));
            }
            assertArrayEquals(content, received.toByteArray());
        } finally {
            server.stop();
        }
    }
}
