package com.zerog.ia.installer;

/** Stand-in for the installer toolkit's install set, a choice of bundles offered to the user. */
public class InstallSet extends InstallPiece
{
	public void setInstallSetName(String s) { put("InstallSetName", s); }
}
