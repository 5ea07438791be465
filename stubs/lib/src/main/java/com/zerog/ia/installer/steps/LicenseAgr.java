package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for the installer toolkit's licence agreement step. */
public class LicenseAgr extends InstallPiece
{
	public void setPath(String s) { put("Path", s); }
	public void setFileName(String s) { put("FileName", s); }
	public void setAgreeWithLicenseByDefault(boolean b) { put("AgreeWithLicenseByDefault", b); }
}
