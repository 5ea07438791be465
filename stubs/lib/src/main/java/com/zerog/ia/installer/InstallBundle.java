package com.zerog.ia.installer;

/** Stand-in for the installer toolkit's install bundle, a group of pieces installed together. */
public class InstallBundle extends InstallPiece
{
	public void setBundleName(String s) { put("BundleName", s); }
	public void setDescriptionIsText(boolean b) { put("DescriptionIsText", b); }
	public void setDescriptionIsImage(boolean b) { put("DescriptionIsImage", b); }
}
