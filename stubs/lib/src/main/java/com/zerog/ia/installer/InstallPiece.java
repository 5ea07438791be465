package com.zerog.ia.installer;

import java.util.*;

/**
 * Stand-in for the installer toolkit's base of every piece of an installer. Each setter keeps
 * its argument under the setter's name without "set", so a host can read the graph back.
 */
public abstract class InstallPiece
{
	public final Map<String, Object> props = new LinkedHashMap<>();
	public final List<InstallPiece> visualChildren = new ArrayList<>(), installChildren = new ArrayList<>();

	protected void put(String key, Object value) { props.put(key, value); }
	public Object get(String key) { return props.get(key); }
	public void addVisualChild(InstallPiece child) { visualChildren.add(child); }
	public void addInstallChild(InstallPiece child) { installChildren.add(child); }

	// setters called on more than one kind of piece
	public void setExternalID(String s) { put("ExternalID", s); }
	public void setDescription(String s) { put("Description", s); }
	public void setShortName(String s) { put("ShortName", s); }
	public void setImagePath(String s) { put("ImagePath", s); }
	public void setImageName(String s) { put("ImageName", s); }
	public void setUnixPermissions(String s) { put("UnixPermissions", s); }
	public void setOverrideUnixPermissions(boolean b) { put("OverrideUnixPermissions", b); }
	public void setShouldUninstall(boolean b) { put("ShouldUninstall", b); }
	public void setDestinationName(String s) { put("DestinationName", s); }
	public void setSourceName(String s) { put("SourceName", s); }
	public void setSourcePath(String s) { put("SourcePath", s); }
	public void setEnabled(boolean b) { put("Enabled", b); }
	public void setTitle(String s) { put("Title", s); }
	public void setDisplayText(String s) { put("DisplayText", s); }
}
