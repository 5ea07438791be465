package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/** Stand-in for the installer toolkit's action that makes a folder. */
public class InstallDirectory extends Action
{
}
