package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/** Stand-in for the installer toolkit's action that installs an archive. */
public class InstallZipfile extends Action
{
	public void setSingleItem(boolean b) { put("SingleItem", b); }
}
