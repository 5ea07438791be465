package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/** Stand-in for the installer toolkit's action that installs the uninstaller. */
public class InstallUninstaller extends Action
{
	public void setIsDefault(boolean b) { put("IsDefault", b); }
	public void setUninstallOtherFiles(boolean b) { put("UninstallOtherFiles", b); }
}
