package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.util.BindingWin32;
import java.util.Vector;

/** Stand-in for the installer toolkit's action that makes a launcher for the installed program. */
public class MakeExecutable extends Action
{
	public void setExecutableIcon(BindingWin32 b) { put("ExecutableIcon", b); }
	public void setPropertyList(Vector<?> v) { put("PropertyList", v); }
}
