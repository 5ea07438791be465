package com.zerog.ia.installer;

/** Stand-in for the installer toolkit's folder that stands for an existing destination folder. */
public class GhostDirectory extends InstallPiece
{
	public void setDestinationFolder(int i) { put("DestinationFolder", i); }
}
