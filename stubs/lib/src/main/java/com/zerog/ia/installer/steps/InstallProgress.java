package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for the installer toolkit's progress step. */
public class InstallProgress extends InstallPiece
{
	public void setMinTimePerBillboard(int i) { put("MinTimePerBillboard", i); }
	public void setBillboardStrategy(int i) { put("BillboardStrategy", i); }
}
