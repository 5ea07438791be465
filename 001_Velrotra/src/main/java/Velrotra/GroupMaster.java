/*
 * Keeps an access point list, a list of all groups, and a quick list that refers to some of those
 * same groups, and saves or loads all three as text. Groups record their members by MAC address,
 * and addGroup, updateGroup and updateAP merge access point data into the master list by MAC. The
 * text format is a header line, then an [Access Points] section of ap= lines with
 * backtick-separated fields, a [Groups] section where each group= line is followed by its macAddr=
 * lines, and a [Quick List] section of group= names. Parsing is line by line: section headers set
 * m_state, and every other line is dispatched on that state and its prefix. Copying another
 * GroupMaster works by writing it to an in-memory TextFile and parsing that text back.
 */
package Velrotra;

import java.awt.List;

public class GroupMaster
{
	private APIdentityList m_aps = new APIdentityList();
	private GroupList m_groups = new GroupList();
	/**
	 * Holds the same Group objects as m_groups; isQuickListFull reports when its size reaches
	 * QUICK_LIST_MAX.
	 */
	private GroupList m_quickList = new GroupList();
	private static final int QUICK_LIST_MAX = 10;
	/**
	 * Current section during parsing; it starts at ST_START (0), so lines before the first section
	 * header match no case in processNonStateString and are dropped.
	 */
	private int m_state;
	/**
	 * Group that receives following macAddr= lines; processNewGroup sets it on each group= line.
	 */
	private Group m_curGroup;

	private static final int ST_START = 0;
	private static final int ST_APS = 1;
	private static final int ST_GROUPS = 2;
	private static final int ST_QUICK_LIST = 3;

	private static final String TAG_STRING = "GroupMasterFile";
	private static final String VER_STRING = "V";
	private static final int VERSION = 1;

	private static final String APS_STRING = "[Access Points]";
	private static final String GROUPS_STRING = "[Groups]";
	private static final String QUICK_LIST_STRING = "[Quick List]";
	private static final String AP_TAG = "ap=";
	private static final String GROUP_TAG = "group=";
	private static final String MAC_ADDR_TAG = "macAddr=";

	/**
	 * Separates the fields inside an ap= line.
	 */
	private static final String DELIM = "`";

	/**
	 * Does the same merge as addGroup without touching the group lists: for each MAC in the group,
	 * the group's identity is added to m_aps when that MAC is new, or otherwise copied into the
	 * existing entry.
	 */
	public void updateGroup(Group group)
	{
		for(MacAddressList.Enum enm = group.getMacAddressList().createMacAddressEnum();
		enm.hasMoreElements();)
		{
			MacAddress macAddr = enm.nextElement();
			APIdentity listIdentity = m_aps.getByMacAddress(macAddr);
			APIdentity groupIdentity = group.getAPByMacAddress(macAddr);
			if(listIdentity == null)
			{
				m_aps.add(groupIdentity);
			}
			else
			{
				listIdentity.from(groupIdentity);
			}
		}
	}

	public GroupMaster()
	{
	}

	public GroupMaster(GroupMaster o)
	{
		this();
		from(o);
	}

	/**
	 * Clears all three lists and rebuilds them by parsing o's text form, so the copied APIdentity
	 * and Group objects are newly built, not o's own. Always returns true.
	 */
	public boolean from(GroupMaster o)
	{
		m_aps.removeAll();
		m_groups.removeAll();
		m_quickList.removeAll();
		TextFile tf = new TextFile("memFile");
		o.toMemoryFile(tf);
		fromMemoryFile(tf);
		return true;
	}

	/**
	 * Updates only an existing entry with the same MAC; an identity with an unknown MAC is
	 * ignored.
	 */
	public void updateAP(APIdentity ai)
	{
		APIdentity item = m_aps.getByMacAddress(ai.getMacAddress());
		if(item != null)
			item.from(ai);
	}

	// Each of the group's access points is added to the access point
	// list, or the existing entry is updated from the group's data.
	public void addGroup(Group group, boolean bInQuickList)
	{
		// There is no check for an existing group with the same name, and getGroupByName returns
		// only the first match.
		m_groups.add(group);
		if(bInQuickList)
			m_quickList.add(group);
		for(MacAddressList.Enum enm = group.getMacAddressList().createMacAddressEnum();
		enm.hasMoreElements();)
		{
			MacAddress macAddr = enm.nextElement();
			APIdentity listIdentity = m_aps.getByMacAddress(macAddr);
			APIdentity groupIdentity = group.getAPByMacAddress(macAddr);
			if(listIdentity == null)
			{
				m_aps.add(groupIdentity);
			}
			else
			{
				listIdentity.from(groupIdentity);
			}
		}
	}

	// Access points of the removed group that no remaining group
	// references are removed from the access point list.
	public boolean removeGroup(String name)
	{
		// Returns false when the name is unknown. The group leaves both lists before the scan, so
		// it never counts as a reference to its own access points. Example: G1 holds A and B and
		// G2 holds B; removing G1 drops A from m_aps and keeps B.
		Group group = getGroupByName(name);
		if(group == null)
			return false;
		m_groups.remove(group);
		m_quickList.remove(group);
		APIdentityList removeList = new APIdentityList();
		for(APIdentityList.Enum enm = group.createAPEnum();
			enm.hasMoreElements();)
		{
			APIdentity apIdentity = enm.nextElement();
			// cycle through all groups currently not deleted
			// if it is in an existing group, don't remove from
			// AP list. If not, remove
			boolean bExist = false;
			for(GroupList.Enum enmX = m_groups.createGroupEnum();
				enmX.hasMoreElements();)
			{
				Group existingGroup = enmX.nextElement();
				if(existingGroup.hasAP(apIdentity))
				{
					bExist = true;
					break;
				}
			}
			if(bExist == false)
				removeList.add(apIdentity);
		}
		// now remove all access points that should be removed from the
		// access point list.
		for(APIdentityList.Enum enmR = removeList.createAPIdentityEnum();
			enmR.hasMoreElements();)
		{
			APIdentity apIdentity = enmR.nextElement();
			m_aps.remove(apIdentity);
		}
		return true;
	}

	public int getGroupCount()
	{
		return m_groups.getCount();
	}

	public Group getGroupByName(String name)
	{
		for(GroupList.Enum enm = m_groups.createGroupEnum();
			enm.hasMoreElements();
			)
		{
			Group group = enm.nextElement();
			if(group.hasName(name))
				return group;
		}
		return null;
	}

	public StringList getGroupNames()
	{
		StringList list = new StringList();
		for(GroupList.Enum enm = m_groups.createGroupEnum();
			enm.hasMoreElements();)
		{
			list.add(enm.nextElement().nameToString());
		}
		return list;
	}

	/**
	 * Appends one row per access point using toString and does not clear lb first.
	 */
	public void apListToListbox(List lb)
	{
		for(APIdentityList.Enum enm = m_aps.createAPIdentityEnum();
			enm.hasMoreElements();)
		{
			APIdentity ap = enm.nextElement();
			lb.add(ap.toString());
		}
	}

	// all groups are checked to make sure they don't reference
	// any deleted access points.
	public void removeAPs(APIdentityList apList)
	{
		for(APIdentityList.Enum enm = apList.createAPIdentityEnum();
			enm.hasMoreElements();)
		{
			APIdentity remAPIdentity = enm.nextElement();
			for(GroupList.Enum enmGroup = m_groups.createGroupEnum();
				enmGroup.hasMoreElements();)
			{
				Group group = enmGroup.nextElement();
				group.removeAP(remAPIdentity);
			}
			m_aps.remove(remAPIdentity);
		}
	}

	public boolean isQuickListEmpty()
	{
		if(m_quickList.getCount() != 0)
			return false;
		return true;
	}

	public boolean isQuickListFull()
	{
		// Full once the count is 10 or more.
		if(m_quickList.getCount() < QUICK_LIST_MAX)
			return false;
		return true;
	}

	public StringList getQuickListNames()
	{
		StringList list = new StringList();
		for(GroupList.Enum enm = m_quickList.createGroupEnum();
			enm.hasMoreElements();)
		{
			list.add(enm.nextElement().nameToString());
		}
		return list;
	}

	// do what it says... assign quick list from a list of strings
	public boolean quickListFromNames(StringList list)
	{
		boolean rBool = true;
		m_quickList.removeAll();
		for(StringList.Enum enm = list.createStringEnum();
			enm.hasMoreElements();)
		{
			String str = enm.nextElement();
			Group group = getGroupByName(str);
			if(group != null)
				m_quickList.add(group);
			else
				rBool = false;
		}
		return rBool;
	}

	public boolean isOnQuickList(String name)
	{
		Group group = getGroupByName(name);
		if(group == null)
			return false;
		return m_quickList.isIn(group);
	}

	// methods to write session data to a GroupMasterFile

	public String makeFileString()
	{
		// Produces "GroupMasterFile V1", written as the first line and matched exactly when
		// reading.
		return new String(TAG_STRING + " " + VER_STRING + Integer.toString(VERSION));
	}

	protected void apsToFile(TextFile tf)
	{
		tf.appendLine(APS_STRING);
		for(APIdentityList.Enum enm = m_aps.createAPIdentityEnum();
			enm.hasMoreElements();)
		{
			APIdentity ap = enm.nextElement();
			tf.appendLine(AP_TAG + ap.toDelimitedString(DELIM));
		}
	}

	protected void groupsToFile(TextFile tf)
	{
		tf.appendLine(GROUPS_STRING);
		for(GroupList.Enum enm = m_groups.createGroupEnum();
			enm.hasMoreElements();)
		{
			Group group = enm.nextElement();
			tf.appendLine(GROUP_TAG + group.nameToString());
			MacAddressList macAddrList = group.getMacAddressList();
			for(MacAddressList.Enum mEnm = macAddrList.createMacAddressEnum();
				mEnm.hasMoreElements();)
			{
				MacAddress macAddr = mEnm.nextElement();
				tf.appendLine(MAC_ADDR_TAG + macAddr.toString());
			}
		}
	}

	protected void quickListToFile(TextFile tf)
	{
		tf.appendLine(QUICK_LIST_STRING);
		for(GroupList.Enum enm = m_quickList.createGroupEnum();
			enm.hasMoreElements();)
		{
			Group group = enm.nextElement();
			tf.appendLine(GROUP_TAG + group.nameToString());
		}
	}

	/**
	 * The section order matters for reading: processCurrentGroup links a MAC only when m_aps
	 * already holds it, and processQuickList finds groups only in m_groups as already parsed.
	 */
	protected boolean toMemoryFile(TextFile tf)
	{
		tf.appendLine(makeFileString());
		apsToFile(tf);
		groupsToFile(tf);
		quickListToFile(tf);
		return true;
	}

	/**
	 * Returns true whatever tf.commit does.
	 */
	public boolean toFile(String fName)
	{
		TextFile tf = new TextFile(fName);
		toMemoryFile(tf);
		tf.commit();
		return true;
	}

	/**
	 * Does nothing; it is called when the header line is read.
	 */
	public void processFileString()
	{
	}

	/**
	 * Appends to the existing lists without clearing them; from() clears them first. Blank lines
	 * are skipped, and header lines must match exactly, with no trimming. Always returns true.
	 */
	public boolean fromMemoryFile(TextFile tf)
	{
		String fileTag = makeFileString();
		for(TextFile.TextFileEnum enm = tf.createTextFileEnum();
			enm.hasMoreElements();)
		{
			String curLine = enm.nextElement();
			if(StringParam.isWhiteSpace(curLine))
				continue;
			// Look for any state changing text.
			if(curLine.equals(fileTag))
			{
				processFileString();
				continue;
			}
			if(curLine.equals(APS_STRING))
			{
				m_state = ST_APS;
				continue;
			}
			if(curLine.equals(GROUPS_STRING))
			{
				m_state = ST_GROUPS;
				continue;
			}
			if(curLine.equals(QUICK_LIST_STRING))
			{
				m_state = ST_QUICK_LIST;
				continue;
			}
			processNonStateString(curLine);
		}
		return true;
	}

	/**
	 * Returns false only when tf.prepare() fails; otherwise it returns the parse result.
	 */
	public boolean fromFile(String fName)
	{
		TextFile tf = new TextFile(fName);
		if(tf.prepare() == false)
			return false;
		return fromMemoryFile(tf);
	}

	protected void processAP(String curLine)
	{
		// processNonStateString has already checked the prefix; an entry rejected by
		// fromDelimitedString is silently dropped.
		String value = curLine.substring(AP_TAG.length());
		APIdentity ai = new APIdentity();
		if(ai.fromDelimitedString(value, DELIM) == true)
			m_aps.add(ai);
	}

	protected void processNewGroup(String curLine)
	{
		String value = curLine.substring(GROUP_TAG.length());
		Group group = new Group(value);
		m_groups.add(group);
		// Following macAddr= lines attach to this group until the next group= line.
		m_curGroup = group;
	}

	protected void processCurrentGroup(String curLine)
	{
		// This is null only when a macAddr= line comes before any group= line.
		if(m_curGroup == null)
		{
			// Couldn't find the current group, recover by checking
			// for the next group tag.
			return;
		}
		String value = curLine.substring(MAC_ADDR_TAG.length());
		MacAddress macAddr = new MacAddress();
		if(macAddr.fromString(value) == false)
			return; // bad data, ignore the whole macaddr
		// check to see that current group's current AP exists
		// if it is there, add it to the group.
		APIdentity apIdentity = m_aps.getByMacAddress(macAddr);
		// A MAC with no ap= entry read earlier is dropped from the group.
		if(apIdentity != null)
			m_curGroup.add(apIdentity);
	}

	protected void processQuickList(String curLine)
	{
		String value = curLine.substring(GROUP_TAG.length());
		// A name that matches no parsed group is ignored.
		Group group = m_groups.getByName(value);
		if(group != null)
			m_quickList.add(group);
	}

	public void processNonStateString(String curLine)
	{
		// A line whose prefix doesn't fit the current section matches none of these cases and is
		// ignored.
		if((m_state == ST_APS) && curLine.startsWith(AP_TAG))
		{
			processAP(curLine);
			return;
		}
		if((m_state == ST_GROUPS) && curLine.startsWith(GROUP_TAG))
		{
			processNewGroup(curLine);
			return;
		}
		if((m_state == ST_GROUPS) && curLine.startsWith(MAC_ADDR_TAG))
		{
			processCurrentGroup(curLine);
			return;
		}
		if((m_state == ST_QUICK_LIST) && curLine.startsWith(GROUP_TAG))
		{
			processQuickList(curLine);
			return;
		}
	}

	public void debugOut()
	{
		System.out.println(">Access Points:");
		m_aps.debugOut();
		System.out.println(">Groups:");
		m_groups.debugOut();
		System.out.println(">Quick List:");
		for(GroupList.Enum enm = m_quickList.createGroupEnum();
			enm.hasMoreElements();)
		{
			Group group =  enm.nextElement();
			group.debugOutName();
		}
	}

	public static int getQuickListMax()
	{
		return QUICK_LIST_MAX;
	}
}
