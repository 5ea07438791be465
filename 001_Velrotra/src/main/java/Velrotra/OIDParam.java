package Velrotra;

import Snmp2.SnmpOID;
import Snmp2.SnmpVar;

import java.util.Vector;

/**
 * OID value kept as its arcs, stored one Long per arc.
 */
public class OIDParam extends DeviceParam {

    // as specified in DeviceParam, the following methods must be
    // implemented by derived classes:
    //
    // 	from()
    // 	compareTo()
    // 	toString()
    //	fromString()
    //	toSnmpVar()
    //	fromSnmpVar()

    // the SnmpVar value is a long array; internally it is stored
    // as a vector of Long objects.
    private Vector m_data = new Vector();

    // constructor
    public OIDParam(String key) {
        super(key);
    }

    // from (inherits)
    // compareTo (inherits)

    public String toString() {
        // convert the OID to text
        String s = new String();

        // just the numbers separated by dots
        int count = m_data.size();
        // Joins the arcs with dots: {1,3,6} gives "1.3.6", and an empty OID gives "".
        for (int i = 0; i < count; ++i) {
            Long value = (Long) m_data.elementAt(i);
            s += value.toString();
            if (i + 1 < count) {
                s += ".";   // don't put a trailing dot
            }
        }
        return s;
    }

    public boolean fromString(String s) {
        // parsing an OID from text is not supported
        return false;
    }

    public boolean fromLongArray(long[] oid) {
        // make a long array into a vector.  i don't know of a good
        // existing method to do this.
        int count = oid.length;
        // Replaces any earlier arcs rather than appending to them.
        m_data = new Vector();
        for (int i = 0; i < count; ++i) {
            long l = oid[i];

            // the vector holds objects, so box the value
            Long n = new Long(l);
            m_data.addElement(n);
        }
        return true;
    }

    public SnmpVar toSnmpVar() {
        // convert to a string, which is the most convenient format
        return new SnmpOID(toString());
    }

    public boolean fromSnmpVar(SnmpVar obj) {
        // Only a non-null SnmpOID is accepted. Anything else returns false and keeps the current
        // arcs.
        if (obj.toValue() != null && (obj instanceof SnmpOID)) {
            long[] value = (long[]) obj.toValue();
            return fromLongArray(value);
        }
        // bad format
        return false;
    }
}
