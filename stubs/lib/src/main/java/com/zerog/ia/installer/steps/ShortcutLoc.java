package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for the installer toolkit's step that asks where shortcuts go. */
public class ShortcutLoc extends InstallPiece
{
	public void setWin32Title(String s) { put("Win32Title", s); }
	public void setMacOSTitle(String s) { put("MacOSTitle", s); }
	public void setSolarisTitle(String s) { put("SolarisTitle", s); }
	public void setOs2Title(String s) { put("Os2Title", s); }
}
