package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.util.BindingWin32;

/** Stand-in for the installer toolkit's action that makes a shortcut to another action. */
public class CreateShortcut extends Action
{
	public void setTargetAction(Action a) { put("TargetAction", a); }
	public void setWorkingDir(String s) { put("WorkingDir", s); }
	public void setArgs(String s) { put("Args", s); }
	public void setShortcutIcon(BindingWin32 b) { put("ShortcutIcon", b); }
}
