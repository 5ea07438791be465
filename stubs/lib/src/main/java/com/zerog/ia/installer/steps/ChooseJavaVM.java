package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;

/** Stand-in for the installer toolkit's step that asks which Java VM to use. */
public class ChooseJavaVM extends InstallPiece
{
	public void setUserHasVMChoice(boolean b) { put("UserHasVMChoice", b); }
	public void setCanUseJRE(boolean b) { put("CanUseJRE", b); }
	public void setCanUseJDK(boolean b) { put("CanUseJDK", b); }
	public void setCanUseMicrosoft(boolean b) { put("CanUseMicrosoft", b); }
}
