package Velrotra;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MacAddressTest {
    @Test
    void octetsFrom0x80UpSurviveTheSnmpRoundTrip() {
        MacAddress sent = new MacAddress();
        assertTrue(sent.fromString("00-20-D8-80-FF-9F"));
        MacAddress back = new MacAddress();
        assertTrue(back.fromSnmpVar(sent.toSnmpVar()));
        assertEquals("00-20-D8-80-FF-9F", back.toString());
    }
}
