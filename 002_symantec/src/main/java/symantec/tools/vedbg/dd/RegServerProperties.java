/*
 * Loads discovery settings from vedbg.properties in the Java home lib directory. It falls back to
 * UDP, the default port and a default address for any missing setting or an unreadable file.
 */
package symantec.tools.vedbg.dd;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

// The RegServerProperties class returns the current property
// settings for the DDAgent package.

public class RegServerProperties implements ServerConstants {
    
    public boolean udp = true;
    public int     port = REG_PORT_DEFAULT;
    public String  address = null;


    public RegServerProperties() {
	String sep = System.getProperty("file.separator");
	String file = System.getProperty("java.home") + sep + "lib" + sep + "vedbg.properties";
	
	try {
	    Properties prop = new Properties();
	    InputStream bis = new BufferedInputStream(new FileInputStream(file));
	    prop.load(bis);
	    bis.close();


	    String s = prop.getProperty("broadcast_type");
	    // Only the first letter counts, so "multicast" or "M" choose multicast and any other value
	    // keeps UDP.
	    if (s != null) 
	      udp = Character.toLowerCase( s.charAt( 0)) != 'm';

	    s = prop.getProperty("broadcast_port");
	    if (s != null) 
	      port = Integer.valueOf( s).intValue();

	    s = prop.getProperty("broadcast_ip");
	    address = s != null ? s : udp ? REG_UDP_IP_DEF : REG_MCAST_IP_DEF;
	}
	catch (Exception e) {
	    // A missing file or an unparsable port lands here, and the address then follows whatever
	    // udp was set to before the failure.
	    if (address == null)
	      address = udp ? REG_UDP_IP_DEF : REG_MCAST_IP_DEF;
	}
    }

}
