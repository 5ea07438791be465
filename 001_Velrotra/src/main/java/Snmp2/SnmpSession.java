/*
 * Wraps an snmp4j Snmp instance over UDP. open() creates the transport and starts listening.
 * syncSend turns an SnmpPDU into an snmp4j PDU, sends it to peername on port 161, blocks for the
 * answer and turns the response back into an SnmpPDU. close() releases the transport. Calls must
 * run open, then any number of syncSend, then close, and the public fields are read afresh at each
 * send.
 */
package Snmp2;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Enumeration;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * A session with one SNMP agent (peername, community) on port 161, sending requests
 * synchronously through snmp4j with the session's version, timeout (ms) and retries.
 */
public class SnmpSession
{
  public String peername;
  public String community = "public";
  public int version = SnmpAPI.SNMP_VERSION_1;
  /**
   * Milliseconds per attempt; snmp4j tries retries + 1 times, so the defaults wait at most 5 s for
   * a silent agent.
   */
  public int timeout = 5000;
  public int retries = 0;

  private Snmp snmp;

  public SnmpSession(SnmpAPI api)
  {
  }

  public void open() throws SnmpException
  {
    try {
      snmp = new Snmp(new DefaultUdpTransportMapping());
      // listen starts the receive side; without it no response would reach send.
      snmp.listen();
    } catch (IOException e) {
      // Leaves the session closed, so syncSend later reports it as not open.
      snmp = null;
      throw new SnmpException(e.getMessage());
    }
  }

  public void close()
  {
    try {
      snmp.close();
    } catch (IOException e) {
    }
    // An error on close is ignored; the session counts as closed either way.
    snmp = null;
  }

  /**
   * Sends the request and waits for its response. Returns null if none came after all retries;
   * a response is returned whatever its error status.
   */
  public SnmpPDU syncSend(SnmpPDU pdu) throws SnmpException
  {
    if (snmp == null)
      throw new SnmpException("Session not open");
    PDU req = new PDU();
    req.setType(pdu.command);
    for (Enumeration e = pdu.variables.elements(); e.hasMoreElements();) {
      SnmpVarBind vb = (SnmpVarBind)e.nextElement();
      // An unparsable OID has a null value and is refused here, before anything goes on the wire.
      if (vb.oid == null || vb.oid.toValue() == null)
        throw new SnmpException("Invalid OID");
      req.add(new VariableBinding((org.snmp4j.smi.OID)vb.oid.toVariable(),
          vb.variable == null ? new Null() : vb.variable.toVariable()));
    }
    ResponseEvent ev;
    try {
      // The agent's name is resolved on every send, so a changed peername takes effect at once; an
      // unknown host surfaces as SnmpException through the IOException catch.
      CommunityTarget target = new CommunityTarget(
          new UdpAddress(InetAddress.getByName(peername), 161), new OctetString(community));
      target.setVersion(version);
      target.setTimeout(timeout);
      target.setRetries(retries);
      ev = snmp.send(req, target);
    } catch (IOException e) {
      throw new SnmpException(e.getMessage());
    }
    if (ev.getError() != null)
      throw new SnmpException(ev.getError().getMessage());
    PDU resp = ev.getResponse();
    // snmp4j gives a null response when every attempt timed out.
    if (resp == null)
      return null;

    SnmpPDU r = new SnmpPDU(null);
    r.command = (byte)resp.getType();
    r.errstat = resp.getErrorStatus();
    r.errindex = resp.getErrorIndex();
    // Version and community are copied from the session, not read from the packet.
    r.version = version;
    r.address = ((UdpAddress)ev.getPeerAddress()).getInetAddress().getHostAddress();
    r.community = community;
    for (int i = 0; i < resp.size(); i++) {
      VariableBinding vb = resp.get(i);
      SnmpVarBind svb = new SnmpVarBind();
      svb.oid = new SnmpOID(vb.getOid().toUnsignedLongArray());
      svb.variable = SnmpVar.fromVariable(vb.getVariable());
      // fromVariable returns null for the SNMPv2 exception values, so their syntax code (0x80 to
      // 0x82) is kept in varbindErrindex instead.
      if (vb.getVariable().isException())
        svb.varbindErrindex = vb.getVariable().getSyntax();
      r.variables.addElement(svb);
    }
    return r;
  }
}
