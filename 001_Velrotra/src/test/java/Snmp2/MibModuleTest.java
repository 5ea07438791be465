/*
 * Tests MibModule parsing, once from a shipped MIB file and otherwise from small MIB texts built
 * in memory, then queries the resulting node tree. load joins a module name, the shared HEAD, the
 * given body and an END line into one ASCII stream, so each test supplies only its definitions.
 * The table test goes from the table node to its entry and columns. The failure test checks that a
 * rejected module is left out of the SnmpAPI's module list.
 */
package Snmp2;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class MibModuleTest {
    /**
     * load puts the module name in front, so HEAD starts at DEFINITIONS; its IMPORTS supply
     * enterprises, Counter, the macros and DisplayString that the bodies refer to.
     */
    private static final String HEAD = " DEFINITIONS ::= BEGIN\n"
        + "IMPORTS enterprises, Counter FROM RFC1155-SMI\n"
        + "    OBJECT-TYPE FROM RFC-1212 TRAP-TYPE FROM RFC-1215 DisplayString FROM RFC1213-MIB;\n";

    private static MibModule load(String name, String body) throws Exception {
        // For example, load("TBL-MIB", body) parses "TBL-MIB DEFINITIONS ::= BEGIN", the imports,
        // then body and "END".
        String text = name + HEAD + body + "END\n";
        return new MibModule(new ByteArrayInputStream(text.getBytes("US-ASCII")), new SnmpAPI(), false);
    }

    @Test
    void theShippedMibFileNamesThePasswordObject() throws Exception {
        SnmpAPI api = new SnmpAPI();
        MibModule m = new MibModule("data/BayStack600.mib", api, false);
        // Loading registers the module as the last entry of the SnmpAPI passed in.
        assertSame(m, api.modules.lastElement());
        // The query ends in .0, but the label and the numbered OID belong to the node one
        // component shorter, so getNode returns the deepest defined node on the path.
        MibNode n = m.getNode(".1.3.6.1.4.1.2399.1.1.25.0");
        assertEquals("apPassword", n.label);
        assertEquals(".1.3.6.1.4.1.2399.1.1.25", n.getNumberedOIDString());
        assertEquals(0xAABA, n.access);
    }

    @Test
    void aTableGetsItsEntryColumnsAndIndex() throws Exception {
        MibModule m = load("TBL-MIB",
            "tblRoot OBJECT IDENTIFIER ::= { enterprises 9001 }\n"
            + "staTable OBJECT-TYPE SYNTAX SEQUENCE OF StaEntry ACCESS not-accessible STATUS mandatory\n"
            + "    ::= { tblRoot 1 }\n"
            + "staEntry OBJECT-TYPE SYNTAX StaEntry ACCESS not-accessible STATUS mandatory\n"
            + "    INDEX { staIndex } ::= { staTable 1 }\n"
            + "StaEntry ::= SEQUENCE { staIndex INTEGER, staName DisplayString, staPackets Counter }\n"
            + "staIndex OBJECT-TYPE SYNTAX INTEGER ACCESS read-only STATUS mandatory ::= { staEntry 1 }\n"
            + "staName OBJECT-TYPE SYNTAX DisplayString (SIZE (0..32)) ACCESS read-write STATUS mandatory\n"
            + "    DESCRIPTION \"Station name\" ::= { staEntry 2 }\n"
            + "staPackets OBJECT-TYPE SYNTAX Counter ACCESS read-only STATUS mandatory ::= { staEntry 3 }\n");

        MibNode table = m.getNode(".1.3.6.1.4.1.9001.1");
        // The table records its SEQUENCE OF type name and, in order, the column names from the
        // StaEntry definition. That definition appears later in the text than staEntry itself.
        assertEquals("StaEntry", table.tableSequence);
        assertEquals(new Vector<>(java.util.List.of("staIndex", "staName", "staPackets")), table.tableItems);
        MibNode entry = (MibNode)table.childList.firstElement();
        assertEquals(java.util.List.of("staIndex"), entry.indexNames);
        assertEquals(3, entry.childList.size());

        // the components after a leaf are the instance index
        MibNode name = m.getNode(".1.3.6.1.4.1.9001.1.1.2.7");
        assertEquals("staName", name.label);
        assertSame(entry, name.parent);
        assertEquals("DisplayString", name.syntax.toString());
        assertEquals("Counter", m.getNode(".1.3.6.1.4.1.9001.1.1.3").syntax.toString());
        // getOID and getOIDVector describe the node found, not the queried OID, so the trailing 7
        // is absent.
        assertArrayEquals(new long[] {1, 3, 6, 1, 4, 1, 9001, 1, 1, 2}, name.getOID());
        assertEquals(java.util.List.of("iso", "org", "dod", "internet", "private", "enterprises",
            "tblRoot", "staTable", "staEntry", "staName"), name.getOIDVector());
    }

    @Test
    void aNodeUnderAnUnknownParentIsRejected() {
        SnmpAPI api = new SnmpAPI();
        String text = "BAD-MIB DEFINITIONS ::= BEGIN\nlost OBJECT IDENTIFIER ::= { nowhere 5 }\nEND\n";
        assertThrows(MibException.class,
            () -> new MibModule(new ByteArrayInputStream(text.getBytes("US-ASCII")), api, false));
        // The parse failure leaves the module list empty, so the failed module is not registered.
        assertTrue(api.modules.isEmpty());
    }
}
