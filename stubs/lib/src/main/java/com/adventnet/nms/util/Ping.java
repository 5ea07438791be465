package com.adventnet.nms.util;

import java.net.InetAddress;

/** Stand-in for the SNMP toolkit's Ping: a reachability check with a one-second timeout. */
public class Ping
{
	/** True if the host answers within the timeout; never throws. */
	public static boolean ping(String host)
	{
		try {
			return InetAddress.getByName(host).isReachable(1000);
		} catch (Exception e) {
			return false;
		}
	}
}
