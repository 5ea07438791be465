package Velrotra;

import java.awt.List;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

//=================
// BootpServer class
//=================

// This class implements a BOOTP server object.  After the object is created the
// client application calls the listenAndRespond function to perform the work of
// listening, decoding, and responding to BOOTP requests.
//
// In order to respond to requests, the MAC address of the requesting device
// must be found in the BOOTP record list.  If a request comes in from a MAC
// address that does not have a record in this list, the listener is asked
// whether the request should be handled.

// Reponses are sent out on BOOTP client port of 68, regardless of what port is
// used for listening.
public class BootpServer
{
   // flags indicating type of request
   public static final int REQ_NTI                   = 1;
   public static final int REQ_OLD_NTI               = 2;
   public static final int REQ_NON_NTI_WITH_COOKIE   = 3;
   public static final int REQ_NON_NTI_WITHOUT_COOKIE= 4;

   private BootpServerListener m_listener;  // listening object

   private int                 m_listenPort;    // the port we are listening on
   private DatagramSocket      m_listenSocket;  // the listening socket

   private boolean             m_respond;   // if true respond to requests

   private IpAddress           m_localHostIpAddr; // our IP address

   /**
    * Datagrams longer than this are cut off on receive, and every send carries all 350 bytes; the
    * vendor area gets bytes 236 to 349.
    */
   private static final int BUFFER_SIZE = 350;
   private byte[]              m_buffer;   // buffer into which we dump a received request

   private boolean             m_isNTI;    // is the received packet from an NTI?
   private boolean             m_isOldNTI;    // is the received packet from an old NTI?

   private int                 m_bootpType;   // bootp record type

   /**
    * Sits next to REQ_NTI (1) and REQ_OLD_NTI (2), which bootpTypeFromBuffer reuses for request
    * and response packets.
    */
   private static final int BOOTP_UNKNOWN = 3; // unknown BOOTP type

   private String              m_sysName;  // system name of NTI that sent BOOTP
   private MacAddress          m_macAddr;  // MAC address of device issuing reques
   private IpAddress           m_ipAddr;   // IP  address of device issuing request

   private SubnetMask          m_subnet;   // the subnet mask
   private Gateway             m_gateway;  // the gateway
   private boolean             m_hasCookie;   // does BOOTP have a cookie(non-NTI only)?


   // constants

   // BOOTP header field values
   private static final byte BOOTP_REQUEST   =  (byte)1;
   private static final byte BOOTP_RESPONSE  =  (byte)2;

   // position of the various fields in the BOOTP header
   private static final int TYPE_POS         =  0;
   /**
    * Offsets follow the fixed BOOTP header: yiaddr at 16, siaddr at 20, chaddr at 28, and the
    * vendor area at 236.
    */
   private static final int YOUR_IP_ADDR_POS =  16;
   private static final int SERVER_IP_ADDR_POS= 20;
   private static final int MAC_ADDR_POS     =  28;

   // the Magic Cookie is the first 4 bytes of the options starting  pos as a sequence
   // of bytes
   private static final byte[] MAGIC_COOKIE  =  {(byte)0x63, (byte)0x82, (byte)0x53, (byte)0x63 };

   // position of the option fields in the BOOTP header
   private static final int VENDOR_EXT_POS   =  236; // the vendor extension field

   /**
    * 236 + 4 = 240, the first option byte after the cookie.
    */
   private static final int   FIRST_OPTION_POS  = VENDOR_EXT_POS + MAGIC_COOKIE.length;

   // option codes
   private static final byte SUBNET_OPTION_CODE          = (byte) 1;
   private static final byte GATEWAY_OPTION_CODE         = (byte) 3;
   private static final byte VENDOR_OPTION_CODE          = (byte) 43;
   private static final byte END_OPTION_CODE             = (byte)0xff;

   // the NTI string indicates the BOOTP comes from an NTI
   private static final byte[]  NTI_STRING            = {'N','T','I'};

   // generic system name to write to the board when it comes up on the subnet
   // with no IP address
   private static final String GEN_SYS_NAME           = "BootpGen";

   // positions of old NTI data in the vendor specific options field
   private static final int OLD_NTI_POS            = VENDOR_EXT_POS;    // location of nti string
   /**
    * 236 + 3 + 1 = 240. One byte sits between the NTI string and an old-style name, matching the
    * gap setBufferToRequest leaves.
    */
   private static final int OLD_SYS_NAME_POS       = OLD_NTI_POS
                                                     + NTI_STRING.length
                                                     + 1;  // sys name  starts immediately after nti string


   private long  m_lastTime;  // time at which last request was received
   /**
    * respond() compares this against the time elapsed since m_lastTime.
    */
   private static final int FLUSH_INTERVAL   = 5000;	// bootp requests will be ignored for this number of msec after
   																		// m_lastTime
  //***************
   // constructors
   //***************

   public BootpServer(BootpServerListener listener)
   {
      m_listener = listener;
      m_respond = true;

      // the default listen port is 67
      m_listenPort = NetUtil.BOOTP_RCV_PORT;

      m_listenSocket = null;

      // create the buffer
      m_buffer = new byte[BUFFER_SIZE];

      // create our address
      m_localHostIpAddr = new IpAddress();
      // If the local address cannot be found, the default IpAddress goes into siaddr of every
      // response.
      InetAddress localIp = NetUtil.createLocalHostInetAddress();
      if (localIp == null )
      {
         System.out.println("-->BootpServer unable to get local host IP address");
      }
      else
      {
         byte[] ipBytes = localIp.getAddress();
         m_localHostIpAddr .fromByteArray(ipBytes);
      }

      // create our objects
      m_sysName = new String();
      m_macAddr = new MacAddress();
      m_ipAddr  = new IpAddress();
      m_subnet  = new SubnetMask();
      m_gateway = new Gateway();

      // m_lastTime is the time of the last BOOTP request we received; if a
      // second request is received before FLUSH_INTERVAL msec has passed
      // the subsequent request is ignored
      m_lastTime = ((new Date()).getTime());
   }

   public BootpServer()
   {
      // Without a listener, unmatched MACs get no response and confirmations go unreported.
      this(null);       // call the previous constructor passing a null listener
   }


   public void finalize()
   {
      // insure that the socket is closed
     closeSocket();
   }


   //************************************
   // methods to open and close listening
   //  on the BOOTP port
   //************************************

   // Open the socket that we'll use to intercept BOOTP messages.
   // The BOOTP port should not be in use.  If the port is in use this function
   // will return false.  If the port is successfully opened the function
   // returns true.
   public boolean openSocket()
   {
      // create the listening port -- will fail if it's already in use
      m_listenSocket = NetUtil.createDatagramSocket(m_listenPort);
      if (m_listenSocket == null)
      {
         status("Error creating receive socket on port" + listenPortToString());
         return false;
      }
      else
         return true;
   }


   // close the socket we open listened on; it's harmless to close a socket that's
   // already closed
   public void closeSocket()
   {
      if (m_listenSocket == null)
         return;

      // close the socket
      m_listenSocket.close();
      // Nulling the field makes a second close, or the one in finalize, a no-op.
      m_listenSocket = null;
   }


   //*************
   // get/set item
   //*************

   public void setListenPort(int port)
   {
      m_listenPort = port;
   }


   public int getListenPort()
   {
      return m_listenPort;
   }


   public BootpServerListener getListener()
   {
      return m_listener;
   }


   public synchronized void setListener(BootpServerListener listener)
   {
      m_listener = listener;
   }


   // this function turns BOOTP responses off and on; it will be turned off
   // while an application is doing a download via BOOTP
   public synchronized void enableResponse(boolean enable)
   {
      m_respond = enable;
   }


   // we can not commit to flash if this is an old NTI
   public boolean canCommitToFlash()
   {
      // Reflects only the last parsed packet.
      if (m_isOldNTI)
         return false;
      else
         return true;
   }


   //********************************
   // functions to manipulate buffer
   //********************************

   // clear out the buffer
   public void clearBuffer()
   {
      for (int i=0; i<BUFFER_SIZE; i++)
         m_buffer[i] = 0;
   }


   // set buffer to a BOOTP request structure; this is used by the class
   // that generates requests and is not used by the server
   // mode is a flag indicating if we want an NTI compatible header
   public void setBufferToRequest(int mode, MacAddress macAddr)
   {
      clearBuffer();

      setHeader(true);

      // the server address to the request packet, specifying that some (
      // any) server should accept the request
      IpAddress serverIp = new IpAddress();
      serverIp.topOut();
      segmentedAddressToBuffer(serverIp, SERVER_IP_ADDR_POS, false, (byte)0, false);

      // add our MAC address to the request packet
      segmentedAddressToBuffer(macAddr, MAC_ADDR_POS, false, (byte)0, false);

      if (mode == REQ_NTI)
      {
         // create the New NTI request included the magic cookie

         int newPos = magicCookieToBuffer(VENDOR_EXT_POS);

         // add the subnet and gateway fields so that the BOOTP node will
         // replace them with the correct values
         SubnetMask subnet = new SubnetMask();
         newPos = segmentedAddressToBuffer(subnet, newPos, true,
                                           SUBNET_OPTION_CODE, true);

         Gateway gateway = new Gateway();
         newPos = segmentedAddressToBuffer(gateway, newPos, true,
                                           GATEWAY_OPTION_CODE, true);

         // add the vendor specific field with the generic system name
         newPos = vendorOptionToBuffer(newPos, GEN_SYS_NAME);

         endOptionToBuffer(newPos);
      }
      else if (mode == REQ_OLD_NTI)
      {

         int newPos = ntiStringToBuffer(VENDOR_EXT_POS);
         // The skipped byte stays 0 from clearBuffer; the name starts at 240, where
         // OLD_SYS_NAME_POS expects it.
         newPos++;  // leave a space for the 0x1 value

         // add the generic sys name field
         newPos = oldSysNameToBuffer(newPos, GEN_SYS_NAME);

      }
      else if (mode == REQ_NON_NTI_WITH_COOKIE)
      {
         int newPos = magicCookieToBuffer(VENDOR_EXT_POS);
         endOptionToBuffer(newPos);
      }
   }




   // send the buffer as a BOOTP broadcast to the BOOTP server port
   public boolean sendBuffer()
   {
      if (m_listenSocket == null)
      {
         status("Attempt to send buffer on null listen socket");
         return false;
      }

      // create the packet begin sent
      InetAddress inetAddr = NetUtil.createInetAddress(AppUtil.getBroadcastAddress());
      if (inetAddr == null)
      {
         status("Error creating broadcaset address");
         return false;
      }
      // The whole buffer goes out from the listening socket, so the request's source port is the
      // listen port.
      DatagramPacket packet =
         new DatagramPacket(m_buffer, m_buffer.length, inetAddr, NetUtil.BOOTP_RCV_PORT);


      // send the packet out
      boolean success = true;
      try
      {
         m_listenSocket.send(packet);
      }
      catch(IOException e)
      {
         status("IOException from socket.send()");
         success = false;
      }

      return success;
   }


   // write the operation, hardware type, and hardware address length fields
   // in the BOOTP packet
   // 1 = boot request
   // 1 = 10 MB ethernet
   // 6 = number of bytes in MAC address
   protected void setHeader(boolean isRequest)
   {
      if (isRequest)
         m_buffer[TYPE_POS] = BOOTP_REQUEST;
      else
         m_buffer[TYPE_POS] = BOOTP_RESPONSE;

      m_buffer[1] = (byte)1;
      m_buffer[2] = (byte)6;

      // set the 32 bit transaction identifier (at offset 4) to a fixed value;
      // this identifier will be matched in the response
      m_buffer[6] = (byte)0x35;
      m_buffer[7] = (byte)0xE4;
      // Offset 9 is the low byte of the 16-bit seconds field at 8, so secs reads 1; bytes 4 and 5
      // of the transaction id stay 0 from clearBuffer.
      m_buffer[9] = (byte)1;
   }


   // write the bytes in the array to the buffer at position pos
   // the pos points to the option tag; if writeCodeSize is true
   // a tag is written to the buffer, if useTlvWriteLength is true
   // a length field is written to the buffer
   // the function returns the position just past the new field
   public int segmentedAddressToBuffer(SegmentedAddress addr, int pos, boolean writeCodeSize,
                             byte code, boolean useTlvWriteLength)
   {
      if (writeCodeSize)
         m_buffer[pos++] = code;

      // write the size field
      byte[] bytes = addr.toByteArray();
      int numAddrs = bytes.length;

      if (useTlvWriteLength)
         m_buffer[pos++] = (byte)numAddrs;

      // write out the specific number of bytes
      for (int i=0; i<numAddrs; i++)
      {
         m_buffer[pos++] = bytes[i];
      }

      return pos;
   }


   // write out the magic cookie to the buffer
   // return the position just past the field
   protected int magicCookieToBuffer(int pos)
   {
      int i;
      int numBytes = MAGIC_COOKIE.length;
      for (i=0; i<numBytes; i++)
      {
         m_buffer[pos++] = MAGIC_COOKIE[i];
      }
      return pos;
   }


   // write the system name field to the buffer; return the position just
   // past the field
   public int oldSysNameToBuffer(int pos, String sysName)
   {
      // write out the system name
      int sysNameSize = sysName.length();
      int i;
      for (i=0; i<sysNameSize; i++)
      {
         // The cast keeps only the low 8 bits of each char.
         m_buffer[pos++] = (byte)sysName.charAt(i);
      }

      // terminate the name with a 0
      m_buffer[pos++] = (byte)0;

      return pos;
   }


   // write out the vendor option field to the buffer, we'll assume it will fit
   protected int vendorOptionToBuffer(int pos, String sysName)
   {
      int sysNameSize = sysName.length();

      // write the vendor code and the length; the vendor specific fields consists
      // of the NTI string, followed by the system name, followed by a zero byte
      m_buffer[pos++] = VENDOR_OPTION_CODE;
      int size = NTI_STRING.length + sysNameSize + 1;
      // For "BootpGen" this is 3 + 8 + 1 = 12, covering the NTI string, the name and its zero
      // byte.
      m_buffer[pos++] = (byte)size;

      pos = ntiStringToBuffer(pos);

      // write out the system name
      int i;
      for (i=0; i<sysNameSize; i++)
      {
         m_buffer[pos++] = (byte)sysName.charAt(i);
      }

      // terminate the name with a 0
      m_buffer[pos++] = (byte)0;

      return pos;
   }


   // write the NTI string to the buffer
   protected int ntiStringToBuffer(int pos)
   {
      // write the NTI string
      int i;
      int numBytes = NTI_STRING.length;
      for (i=0; i<numBytes; i++)
      {
         m_buffer[pos++] = NTI_STRING[i];
      }
      return pos;
   }


   // write the end field to the buffer, returning the new position
   protected int endOptionToBuffer(int pos)
   {
      // write the end code
      m_buffer[pos++] = END_OPTION_CODE;
      return pos;
   }



   //**********************
   // Utility functionality
   //**********************


   // Dump the contents of the buffer to the listbox.  This function is for
   // debugging only.
   public void bufferToListbox(List outList)
   {
      NetUtil.hexBufferToListbox(m_buffer, outList, 0);
   }


   // Write a line of status text.  This fuction is for debugging and
   // status only.  It writes to stdout
   protected void status(String outString)
   {
      System.out.println(outString);
   }


   // convert the listen port to a string
   protected String listenPortToString()
   {
      return new String("port " + Integer.toString(m_listenPort));
   }


   //************************************
   // listen on the BOOTP client port for
   //  request messages
   //************************************


   // Listen for a message on the BOOTP port.  Do not return until a packet is
   // received or until an error occurs.
   public boolean listen()
   {
      // if our receive port has not been opened, return an error to force the
      // client to open the port
      if (m_listenSocket == null)
      {
         status("Attempt to listen on null listen socket");
         return false;
      }

      // flush the buffer
      clearBuffer();

      // create a packet for receiving the message
      DatagramPacket recPacket = new DatagramPacket(m_buffer, m_buffer.length);

      // listen on the port
      try
      {
         // The buffer was zeroed first, so bytes past a short datagram read as 0 instead of
         // leftovers from the previous packet. receive blocks until a packet arrives.
         m_listenSocket.receive(recPacket);
      }
      catch(IOException e)
      {
          status("IOException from socket.receive() on port"
                 + listenPortToString());
          return false;
      }

      // we'have received a packet, lets do something with it
      parseRequest();

      // display the request
      showRequest();

      return true;
   }


   // examine the request the in the buffer and parse out the information
   // in the request that's relavant to us
   protected void parseRequest()
   {
      // get the type field from the buffer and store it
      bootpTypeFromBuffer();

      // get the MAC address and IP address from the buffer and store
      macAddressFromBuffer(m_macAddr, MAC_ADDR_POS);
      ipAddressFromBuffer(m_ipAddr, YOUR_IP_ADDR_POS);

      // intializes all data item in case we're interest
      // in data that is non-NTI tyep data
      m_sysName = "";
      m_subnet.bottomOut();
      m_gateway.bottomOut();
      m_hasCookie = false;

      // old NTI requests carry the NTI string where the cookie would be
      if (isNTI(VENDOR_EXT_POS))
      {
         // this request if from an NTI

         m_isNTI = true;

         // this is an old NTI without a sub-vendor field
         m_isOldNTI = true;

         // get the system name
         m_sysName = oldSysNameFromBuffer();
         // An old NTI packet leaves subnet, gateway and cookie at the reset values above.
         return;
      }
      else
      {
         // this request is not from an old NTI
         m_isNTI = false;
         m_isOldNTI = false;

         // If the cookie is present read the subnet mask and gateway from the
         // options so that the BOOTPER tool can display something.
         m_hasCookie = hasCookie(VENDOR_EXT_POS);
         // Without a cookie m_isNTI stays false, so respond() ignores the packet.
         if (m_hasCookie == false)
            return;

         // this is a request that contains a cookie
         GatewayList  gatewayList = new GatewayList();

         // run through the options; continue until we have found everything we were
         // looking for or until we get to the end of the option fields
         boolean done = false;
         int currPos = FIRST_OPTION_POS;   // start cruising at start of options
         // The bound keeps each option code read inside the buffer; each case checks again before
         // reading its body.
         while (! done && currPos < BUFFER_SIZE)
         {
            // The byte is sign-extended, so an end code of 0xff arrives as -1, which is also what
            // the byte constant END_OPTION_CODE widens to; the case labels still match.
            switch((int)m_buffer[currPos])
            {
               case SUBNET_OPTION_CODE:
                  // Skips the code and length bytes; the length byte is not used and the mask's
                  // own size is read.
                  currPos += 2; // point to 1st byte of subnet mask
                  if (currPos + m_subnet.getNumAddrs() > BUFFER_SIZE)
                  {
                     done = true;
                     break;
                  }
                  ipAddressFromBuffer(m_subnet, currPos);
                  currPos += m_subnet.getNumAddrs();
                  break;

               case GATEWAY_OPTION_CODE:
                  // get a list of gateways
                  currPos++;    // point to the size field
                  if (currPos >= BUFFER_SIZE)
                  {
                     done = true;
                     break;
                  }
                  gatewayListFromBuffer(gatewayList, currPos);

                  // set the gateway to be the first gateway in the list
                  int numGateways = gatewayList.getCount();
                  // m_gateway takes the list's first object and keeps it after removeAll. The scan
                  // then advances by one size byte plus the gateways actually read, not by the
                  // size byte's value; two gateways move 1 + 2*4 = 9 bytes to the next option
                  // code.
                  if (numGateways > 0)
                  {
                     m_gateway = gatewayList.getHead();
                  }

                  // advance past all gateways
                  currPos += 1 + (numGateways * m_gateway.getNumAddrs() );

                  gatewayList.removeAll();
                  break;

               case VENDOR_OPTION_CODE:
                  currPos++;    // point to the size field
                  if (currPos >= BUFFER_SIZE)
                  {
                     done = true;
                     break;
                  }
                  // This call sets m_isNTI, so a cookie packet counts as NTI only when option 43
                  // is reached and starts with the NTI string.
                  parseVendorOptions(currPos);
                  // Options after the vendor option are never read.
                  done = true;
                  break;

               case END_OPTION_CODE:
                  done = true;
                  break;

               default:
                  // unknown option -- terminate while scanning for the
                  // options we recognize
                  status("Unknown option: " + Integer.toString(m_buffer[currPos]));
                  // A pad byte 0, including the zeroed tail after a short packet, also ends the
                  // scan here.
                  done = true;
                  break;
            }
         }  // end while
      }
   }


   // check the magic cookie field in the buffer indicating if this is a non-NTI
   // BOOTP request
   public boolean hasCookie(int pos)
   {
      int i;
      int numBytes = MAGIC_COOKIE.length;
      for (i=0; i<numBytes; i++)
      {
         // The only caller passes 236, so the four reads stay inside the buffer.
         if (m_buffer[pos++] != MAGIC_COOKIE[i])
            return false;
      }
      return true;
   }


   // check the indicated field to see if this is an NTI request, return true if
   // the request came from an NTI
   protected boolean isNTI(int pos)
   {
      int i;
      int numBytes = NTI_STRING.length;
      if (pos < 0 || pos + numBytes > BUFFER_SIZE)
         return false;
      for (i=0; i<numBytes; i++)
      {
         if (m_buffer[pos++] != NTI_STRING[i])
            return false;
      }
      return true;
   }


   // update the bootp record type from the type field of the buffer
   protected void bootpTypeFromBuffer()
   {
      // get the request/response type from the buffer
      if (m_buffer[TYPE_POS] == BOOTP_REQUEST)
         m_bootpType = REQ_NTI;
      else if (m_buffer[TYPE_POS] == BOOTP_RESPONSE)
         m_bootpType = REQ_OLD_NTI;
      else
         m_bootpType = BOOTP_UNKNOWN;
   }


   // update the MAC address -- search the buffer for the string which
   // represents the MAC address, convert the bytes to an address object
   protected void macAddressFromBuffer(MacAddress mac, int vaPos)
   {
      short numBytes = mac.getNumAddrs();
      byte[]  bytes = new byte[numBytes];
      int i;
      int pos = vaPos;
      for (i=0; i<numBytes; i++)
      {
         bytes[i] = m_buffer[pos++];
      }
      mac.fromByteArray(bytes);
   }


   // update the IP address -- search the buffer for the string which
   // represents the IP address, convert the bytes to an address object
   protected void ipAddressFromBuffer(IpAddress ip, int vaPos)
   {
      short numBytes = ip.getNumAddrs();
      byte[]  bytes = new byte[numBytes];
      int i;
      int pos = vaPos;
      for (i=0; i<numBytes; i++)
      {
         bytes[i] = m_buffer[pos++];
      }
      ip.fromByteArray(bytes);
   }


   // extract a list of gateways from the buffer
   // starting at the position indicated; this position is at the gateways's
   // size field
   protected void gatewayListFromBuffer(GatewayList  list, int pos)
   {
      Gateway gw = new Gateway();
      // The size byte counts bytes, not gateways: with 4-byte gateways a size of 8 gives two. A
      // size byte above 127 sign-extends to a negative count and no gateway is read. The count is
      // clipped so reads stop at the buffer end.
      int numAddrsInGateway = gw.getNumAddrs();

      // the size field is a byte
      int numGateways =  (int)m_buffer[pos] / numAddrsInGateway;
      pos++;
      if (pos + numGateways * numAddrsInGateway > BUFFER_SIZE)
         numGateways = (BUFFER_SIZE - pos) / numAddrsInGateway;

      // add gateway objects to the list
      int i;
      for (i=0; i<numGateways; i++)
      {
         gw = new Gateway();
         ipAddressFromBuffer(gw, pos);
         list.add(gw);
         pos += gw.getNumAddrs();      // advance out pointer
      }
   }


   // get any interesting vendor information from within the indicated vendor section
   // the pos points to the size field of the vendor section
   public void parseVendorOptions(int pos)
   {
      // get the length from the length field
      int size = m_buffer[pos++];

      // see if we have an NTI
      m_isNTI = isNTI(pos);

      if (! m_isNTI)
      {
         m_sysName = "";
         return;
      }

      // this is an NTI -- get the string off the board
      int endPos = pos + size - 1;  // endPos points to last byte of vendor option;
                                    //  back up one so that we do not read past the end
      if (endPos > BUFFER_SIZE)
         endPos = BUFFER_SIZE;
      // The vendor data is the NTI string, the name, then one trailing byte, so the name is read
      // from pos+3 up to but not including endPos. Example: size 6 for name "AB" gives endPos =
      // pos+5 and reads pos+3 and pos+4. A size byte above 127 turns negative, so nothing is read
      // and the name is empty.
      StringBuffer  tempStr = new StringBuffer();
      int i = pos + NTI_STRING.length;    // skip past the NTI
      char ch;
      while (i < endPos)
      {
         ch = (char)m_buffer[i];
         tempStr.append(ch);
         i++;
      }
      m_sysName = new String(tempStr);
   }


   // return the system name field from within an old style request
   protected String oldSysNameFromBuffer()
   {
      // run through the buffer looking for a zero
      StringBuffer  tempStr = new StringBuffer();
      int pos = OLD_SYS_NAME_POS;
      char ch;
      while (pos < BUFFER_SIZE)
      {
         if (m_buffer[pos] == 0)
            break;
         ch = (char)m_buffer[pos++];
         tempStr.append(ch);
      }
      return (new String(tempStr));
   }


   protected void ipAddressToBuffer(IpAddress ip, int vaPos)
   {
      byte[] bytes = ip.toByteArray();
      int numBytes = bytes.length;
      int i;
      int pos = vaPos;
      for (i=0; i<numBytes; i++)
      {
         m_buffer[pos++] = bytes[i];
      }
   }


   // display information about the BOOTP request in the outbox
   protected void showRequest()
   {
      status("");

      // create the header indicating the type of request
      String reqType = ">Received";

      // indicate if this is possibly an old NTI
      if (m_isOldNTI)
         reqType += " old style";

      reqType += m_isNTI ?  " NTI" : " non-NTI";

      if (m_bootpType == REQ_NTI)
         reqType += " BOOTP request";
      else if (m_bootpType == REQ_OLD_NTI)
         reqType += " BOOTP response";
      else
         reqType += " unknown BOOTP packet type";

      reqType += " on " + listenPortToString() + " from:";
      status(reqType);

      // write out the identifying info for the request
      status(">MAC address: " + m_macAddr.toString());
      // For a received response this is the yiaddr the device was given.
      status(">IP address: " + m_ipAddr.toString());
      status(">Sys name: " + m_sysName);

      // write out relevant non-NTI information about the request
      status(">Subnet mask: " + m_subnet.toString());
      status(">Gateway: " + m_gateway.toString());
      status(">Cookie: " + (m_hasCookie  ? "yes" : "no"));
      status("");
   }


   //***********************************************
   // code to handle switching a regular BOOTP request
   //  over to an NTI proprietary BOOTP request
   //***********************************************

   // Update the current BOOTP request buffer with an IP address.  The request
   // buffer should have contained an NTI proprietary extension.  Add the subnet
   // and gateway fields, the system name field and the commit to flash flag.
   protected void modifyBufferForResponse(BootpRec bootpRec, boolean commitToFLash)
   {
      // this packet is now a response
      m_buffer[TYPE_POS] = BOOTP_RESPONSE;

      // put the assigned IP address in the buffer
      IpAddress ipAddress = bootpRec.getIpAddress();
      ipAddressToBuffer(ipAddress, YOUR_IP_ADDR_POS);

      // put our address into the server IP address
      ipAddressToBuffer(m_localHostIpAddr, SERVER_IP_ADDR_POS);


      // if working with an old NTI, we're done
      if (m_isOldNTI)
         return;


      // get the subnet
      SubnetMask subnetMask = bootpRec.getSubnetMask();

      // insert the subnet information into the buffer
      int pos = FIRST_OPTION_POS;
      // An old NTI has returned above, so its response keeps the received vendor area with its NTI
      // string and name. For a new NTI the options are rewritten from 240, over whatever the
      // request carried there.
      m_buffer[pos++] = SUBNET_OPTION_CODE;
      m_buffer[pos++] = (byte)subnetMask.getNumAddrs();
      ipAddressToBuffer(subnetMask, pos);
      pos += subnetMask.getNumAddrs();


      // get the gateway
      Gateway gateway = bootpRec.getGateway();

      // insert the first gateway in the list
      m_buffer[pos++] = GATEWAY_OPTION_CODE;
      m_buffer[pos++] = (byte)gateway.getNumAddrs();
      ipAddressToBuffer(gateway, pos);
      pos += gateway.getNumAddrs();


      // write out the vendor option code
      m_buffer[pos] = VENDOR_OPTION_CODE;
      pos++;

      //  The option size is the string size plus a byte for the flag byte

      String sysName = m_sysName;
      // Leaves room for the length byte, the NTI string, the name and the flag byte. With a 4-byte
      // mask and gateway, pos is 253 here, so the name is cut to 350 - 253 - 3 - 3 = 91 bytes.
      int maxNameLen = BUFFER_SIZE - pos - NTI_STRING.length - 3;
      if (sysName.length() > maxNameLen)
         sysName = sysName.substring(0, Math.max(0, maxNameLen));

      // The length counts the NTI string, the name and the flag byte but not itself; name "AB"
      // gives 3 + 2 + 1 = 6.
      m_buffer[pos] = (byte) (NTI_STRING.length + sysName.length() + 1);

      // write out the vendor sting
      int i;
      int numBytes = NTI_STRING.length;
      for (i=0; i<numBytes; i++)
      {
         // pos is advanced before each write because it still points at the length byte; after
         // both loops it points at the last name character.
         pos++;
         m_buffer[pos] = NTI_STRING[i];
      }

      // write the system name
      numBytes = sysName.length();
      for (i=0; i<numBytes; i++)
      {
         pos++;
         m_buffer[pos] = (byte)sysName.charAt(i);
      }

      // write the commit to flash flag after the system name
      pos++;
      // The flag lands in the byte right after the last name character. respond() passes 1 when
      // the caller asks for a commit or the record is permanent.
      m_buffer[pos++] = commitToFLash ? (byte)1 : (byte) 0;
   }


   // retry sending a response by poking thru the BootpRecList for possible
   // responses
   public boolean retry(boolean commitToFlash)
   {
      // Works from the fields parsed from the last received packet; the buffer is not parsed
      // again, but it is rewritten for the response.
      return respond(true, commitToFlash);
   }


   // this function is called after a BOOTP request is received; create a response
   //  packet and send it back to the client broadcast address
   public boolean respond()
   {
      return respond(false, false);
   }

   // respond to a BOOTP request if the fields in the request are an
   // acceptable format
   // if this is a retry,  do not call any listener calls if no match is
   // found
   private boolean respond(boolean isRetry, boolean commitToFLash)
   {
      // m_isNTI is false for anything that is neither an old NTI nor a cookie packet whose vendor
      // option carries the NTI string.
      if ((m_isNTI == false) || (m_bootpType == BOOTP_UNKNOWN) )
      {
         // don't respond to non-NTI BOOTP requests or unknown packet types
         return false;
      }

      // see is this is a proprietary BOOTP response being received
      if (m_bootpType == BOOTP_RESPONSE)
      {
         // this request included our data; for now just notify the listener
         if (m_listener != null)
         {
            // m_bootpType holds REQ_OLD_NTI (2) for a packet whose op byte was a response, and
            // BOOTP_RESPONSE widens to the same 2, so this branch runs for received responses.
            m_listener.ipAddressConfirmed(m_macAddr, m_ipAddr, m_sysName);
         }
         return true;
      }

      // this is a legit BOOTP request -- create a response if requested
      if (m_respond == false)
      {
         // Returns true while disabled, so the request counts as handled and no listener is
         // called.
         status("-->BOOTP response disabled on " + listenPortToString());
         return true;
      }

      long currTime = ((new Date()).getTime());

      // if this is 2nd BOOTP request being received, in a short period of time we
      // are not interested in it
      long deltaTime = currTime - m_lastTime;
      status("-->BOOTP request at " + (new Date(currTime)).toString());
      status("-->Last request at " + (new Date(m_lastTime)).toString());
      status("-->Interval = " + Long.toString(deltaTime) + " msec");
      // m_lastTime is set only at construction and after the listener is asked about an unmatched
      // MAC. Every request within 5 seconds of either is dropped, retries included, and matched
      // requests do not restart the interval.
      if (deltaTime < FLUSH_INTERVAL)
      {
         status("-->Flushing request\n");
         return true;
      }
      status("-->Processing request\n");


      // see if the received MAC address is in our BOOTP list
      BootpRecList bootpList = AccessPoint.createBootpRecList();

      status("BOOTP entries:");
      bootpList.debugOut();
      // The list is fetched from AccessPoint on every request, so changes to it apply to the next
      // request.
      BootpRec bootpRec = bootpList.findRecByDevice(m_macAddr);
      if (bootpRec == null)
      {
         status("-->No match for MAC address " + m_macAddr.toString());

         // if this is not a retry attempt we might want to ask if it's OK
         if (isRetry == false)
         {
            // A retry never consults the listener.
            if (m_listener != null)
            {
               // ask the listener if it's OK to assign a dynamic IP address
               boolean assigned = m_listener.unmatchedRequest(m_macAddr, m_sysName, m_subnet, m_gateway);
               // This is the only place after construction where the flush interval restarts.
               m_lastTime = ((new Date()).getTime());
               // The listener's answer is returned as is; a listener that assigns an address has
               // the request answered through retry() before it returns.
               return assigned;
            }
            else
               return false;
         }
         else
         {
            return false;
         }
      }
      // the received MAC address is in our BOOTP list
      status("-->MAC Address " + m_macAddr.toString() + " maps to "
              + bootpRec.ipAddrToString());

      // put the response fields into the buffer
      modifyBufferForResponse(bootpRec, (commitToFLash || bootpRec.isPermanent()) );

      // create a packet for sending the response
      InetAddress recipient = NetUtil.createInetAddress(AppUtil.getBroadcastAddress());

      if (recipient == null)
      {
         return false;
      }

      // open up a socket for sending the response
      DatagramSocket sendSocket =
          NetUtil.createDatagramSocket(NetUtil.BOOTP_SEND_PORT);
      // The reply goes out from a fresh socket bound to 68 and closed after the send; if 68 is
      // already bound, no reply is sent and false is returned.
      if (sendSocket == null)
      {
         status("Error creating response socket");
         return false;
      }

      // Always write to port 68.
      DatagramPacket sndPacket = new DatagramPacket(m_buffer, m_buffer.length,
                                               recipient, NetUtil.BOOTP_SEND_PORT);
      try
      {
         sendSocket.send(sndPacket);
      }
      catch(IOException e)
      {
         status("IOException from socket.send()");
         sendSocket.close();
         return false;
      }

      // remove our socket
      sendSocket.close();

      status("-->BOOTP response sent to " + m_macAddr.toString());
      if (m_listener != null)
      {
         m_listener.dynamicIPAddressAssigned(m_macAddr, bootpRec.getIpAddress(),  m_sysName);
      }
      // if this entry is permanent, lets remove it from the BOOTP record list
      if (bootpRec.isPermanent())
      {
         status("-->Removing BOOTP entry for " + m_macAddr.toString());
         // A permanent record serves one response only; a later request from this MAC finds no
         // record and goes to the listener.
         AccessPoint.removeAPFromBootpRecList(m_macAddr);
      }
      return true;
   }



   //******************
   // listenAndRespond
   //******************

   // listen for a request and respond if possible
   public void listenAndRespond()
   {
      // respond() runs only after a packet was received and parsed.
      if (listen())
         respond();
   }

}  // end class
