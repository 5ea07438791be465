/*
 * Parses a numbered OID string token by token, checking that numbers and dots alternate, into an
 * array of arcs, and converts between that array and snmp4j's OID for sent and received OIDs. A
 * failed parse leaves the value null, and SnmpSession.syncSend refuses such an OID before sending.
 */
package Snmp2;

import java.util.StringTokenizer;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;

/**
 * An OBJECT IDENTIFIER made from a numbered string. A leading dot, or a first arc of 0, 1 or 2,
 * makes it absolute; anything else is relative to mib-2 (.1.3.6.1.2.1). toValue() is the
 * absolute arcs as a long[], or null if the string does not parse.
 */
public class SnmpOID extends SnmpVar
{
  private static final long[] MIB2 = { 1, 3, 6, 1, 2, 1 };

  private long[] value;

  public SnmpOID(String s)
  {
    Type = 0x06;
    // Dots come back as tokens, so an empty arc such as "1..3" shows up as two dots in a row and
    // is rejected.
    StringTokenizer st = new StringTokenizer(s.trim(), ".", true);
    boolean absolute = s.trim().startsWith(".");
    // Arcs and dots alternate, so a string of L characters holds at most (L+1)/2 arcs; "1.3.6" has
    // 5 characters and 3 arcs.
    long[] arcs = new long[(s.length() + 1) / 2];
    int n = 0;
    boolean wantArc = true;
    try {
      // Skips the leading dot so that the alternation starts with an arc.
      if (absolute)
        st.nextToken();
      while (st.hasMoreTokens()) {
        String t = st.nextToken();
        // Fails when a dot comes where an arc is due, or a number where a dot is due.
        if (t.equals(".") == wantArc)
          return;
        if (wantArc) {
          long a = Long.parseLong(t);
          // Each arc must fit in 32 unsigned bits; larger or negative values leave the OID
          // unparsed.
          if (a < 0 || a > 0xFFFFFFFFL)
            return;
          arcs[n++] = a;
        }
        wantArc = !wantArc;
      }
    } catch (NumberFormatException e) {
      return;
    }
    // Rejects a string with no arcs and one that ends in a dot, which leaves wantArc true.
    if (n == 0 || wantArc)
      return;
    // For example "4.1" is relative and becomes .1.3.6.1.2.1.4.1, while "1.3.6" starts with arc 1
    // and is kept as written.
    int pre = (absolute || arcs[0] <= 2) ? 0 : MIB2.length;
    value = new long[pre + n];
    System.arraycopy(MIB2, 0, value, 0, pre);
    System.arraycopy(arcs, 0, value, pre, n);
  }

  public SnmpOID(String s, SnmpAPI api)
  {
    this(s);
  }

  SnmpOID(long[] value)
  {
    Type = 0x06;
    this.value = value;
  }

  public Object toValue()
  {
    return value;
  }

  Variable toVariable()
  {
    int[] arcs = new int[value.length];
    for (int i = 0; i < arcs.length; i++)
      arcs[i] = (int)value[i];
    return new OID(arcs);
  }

  public String toString()
  {
    if (value == null)
      return null;
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < value.length; i++)
      sb.append('.').append(value[i]);
    return sb.toString();
  }
}
