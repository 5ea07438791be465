package Velrotra;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/** GET and SET through Device against a small SNMP responder on 127.0.9.1:161 (tests run as root). */
class DeviceSnmpTest {
    /**
     * Prefix that setOIDFromNTI extends: parameter "25" becomes NTI + "25.0", the key under which
     * the test later finds the SET value.
     */
    static final String NTI = "1.3.6.1.4.1.2399.1.1.";
    /**
     * Read and written by the responder's callback; a SET stores into it and a GET reads from it.
     */
    final Map<OID, Variable> objects = new HashMap<>();
    Snmp agent;

    @TempDir File dir;

    @BeforeEach
    void startResponder() throws Exception {
        AppUtil.setOptionFileName(new File(dir, "APManager.dat").getPath());   // no options: defaults
        DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress("127.0.9.1/161"));
        agent = new Snmp(transport);
        agent.addCommandResponder(new CommandResponder() {
            public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> e) {
                PDU req = e.getPDU();
                // The response starts as a copy of the request's bindings, so a GET returns the
                // same OIDs in the same order, with values filled in below.
                PDU resp = new PDU(req);
                resp.setType(PDU.RESPONSE);
                for (int i = 0; i < resp.size(); i++) {
                    VariableBinding vb = resp.get(i);
                    // The first unknown OID ends the loop with noSuchName and a 1-based error
                    // index; bindings after it stay as sent.
                    if (!objects.containsKey(vb.getOid())) {
                        resp.setErrorStatus(PDU.noSuchName);
                        resp.setErrorIndex(i + 1);
                        break;
                    }
                    // A SET stores the variable exactly as received, which lets the test check the
                    // bytes Device encoded.
                    if (req.getType() == PDU.SET)
                        objects.put(vb.getOid(), vb.getVariable());
                    else
                        vb.setVariable(objects.get(vb.getOid()));
                }
                try {
                    e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(), e.getSecurityModel(),
                        e.getSecurityName(), e.getSecurityLevel(), resp, e.getMaxSizeResponsePDU(),
                        e.getStateReference(), new StatusInformation());
                } catch (Exception x) {
                    throw new RuntimeException(x);
                }
                // Marks the request as handled, so no other responder processes it.
                e.setProcessed(true);
            }
        });
        // Values are seeded after listen starts and before any test sends a request.
        agent.listen();
        objects.put(new OID(NTI + "25.0"), new OctetString("secret"));
        objects.put(new OID(NTI + "2.0"), new Integer32(3));
        // Six bytes that the MacAddress parameter prints as 00-20-D8-80-FF-9F.
        objects.put(new OID(NTI + "8.0"), new OctetString(new byte[] {0, 0x20, (byte)0xD8, (byte)0x80, (byte)0xFF, (byte)0x9F}));
        objects.put(new OID(NTI + "3.0"), new org.snmp4j.smi.IpAddress("10.0.200.7"));
        // 4000000000 is above Integer.MAX_VALUE, so the expected string shows that CounterParam
        // keeps the unsigned 32-bit value and does not turn it into a negative int.
        objects.put(new OID(NTI + "40.0"), new org.snmp4j.smi.Counter32(4000000000L));
    }

    @AfterEach
    void stopResponder() throws Exception {
        agent.close();
    }

    static Device device(String address) {
        IpAddress ip = new IpAddress();
        ip.fromString(address);
        return new Device(ip);
    }

    /**
     * Returns the same parameter, so a declaration and its OID fit on one line.
     */
    static DeviceParam param(DeviceParam p, String nti) {
        p.setOIDFromNTI(nti);
        return p;
    }

    @Test
    void getsAndSetsParamsOverSnmp() throws Exception {
        DeviceParam password = param(new StringParam("Password"), "25");
        DeviceParam mibVersion = param(new IntParam("mibVersion"), "2");
        MacAddress mac = new MacAddress();
        param(mac, "8");
        IpAddress ip = new IpAddress();
        param(ip, "3");
        DeviceParam packets = param(new CounterParam("packets"), "40");
        DeviceParamList list = new DeviceParamList();
        list.add(password);
        list.add(mibVersion);
        list.add(mac);
        list.add(ip);
        list.add(packets);

        Device d = device("127.0.9.1");
        assertTrue(d.open());
        // One call fills every parameter in the list; each one is then read back through its own
        // toString format.
        d.get(list);
        assertEquals("secret", password.toString());
        assertEquals("3", mibVersion.toString());
        assertEquals("00-20-D8-80-FF-9F", mac.toString());
        assertEquals("10.0.200.7", ip.toString());
        assertEquals("4000000000", packets.toString());

        password.fromString("n\u00e9w");
        d.set(password);
        // The é goes out as the single byte 0xE9, one byte per char, not as a two-byte UTF-8
        // sequence.
        assertArrayEquals(new byte[] {'n', (byte)0xE9, 'w'}, ((OctetString)objects.get(new OID(NTI + "25.0"))).getValue());
        d.close();
    }

    @Test
    void anErrorStatusOrABadOidFailsTheRequest() {
        Device d = device("127.0.9.1");
        assertTrue(d.open());
        // Suffix 99 is missing from the map, so the responder's noSuchName comes back as
        // NONZERO_ERRSTAT, and getErrstat holds the status.
        DeviceParamException e = assertThrows(DeviceParamException.class,
            () -> d.get(param(new IntParam("unknown"), "99")));
        assertEquals(DeviceParamException.NONZERO_ERRSTAT, e.getSpecific());
        assertEquals(PDU.noSuchName, e.getErrstat());

        // A suffix that is not numeric fails with INVALID_OID instead of an error status.
        e = assertThrows(DeviceParamException.class, () -> d.get(param(new IntParam("bad"), "x")));
        assertEquals(DeviceParamException.INVALID_OID, e.getSpecific());
        d.close();
    }

    @Test
    void aRequestNobodyAnswersTimesOut() throws Exception {
        try (DatagramSocket silent = new DatagramSocket(161, InetAddress.getByName("127.0.9.2"))) {
            Device d = device("127.0.9.2");
            // With no retries, one timeout ends the request; the elapsed time is then checked to
            // be at least 1900 ms.
            d.setNumRetries(0);
            assertTrue(d.open());
            long t0 = System.currentTimeMillis();
            DeviceParamException e = assertThrows(DeviceParamException.class,
                () -> d.get(param(new StringParam("Password"), "25")));
            assertEquals(DeviceParamException.SEND_TIMEOUT, e.getSpecific());
            assertTrue(System.currentTimeMillis() - t0 >= 1900);
            d.close();
        }
    }
}
