package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;

/** Stand-in for the installer toolkit's Windows icon binding of an installer. */
public class BindingWin32
{
	public Installer installer;
	public String smallIconName, largeIconName, smallIconPath, largeIconPath;

	public void setInstaller(Installer i) { installer = i; }
	public void setSmallIconName(String s) { smallIconName = s; }
	public void setLargeIconName(String s) { largeIconName = s; }
	public void setSmallIconPath(String s) { smallIconPath = s; }
	public void setLargeIconPath(String s) { largeIconPath = s; }
}
