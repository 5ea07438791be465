package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/** Stand-in for the installer toolkit's action that copies a file. */
public class InstallFile extends Action
{
}
