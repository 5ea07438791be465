package com.zerog.ia.installer.util;

/** Stand-in for the installer toolkit's progress monitor: keeps what a script tells it. */
public class ProgressMonitor
{
	public static int scriptNumIncrements;
	public static String scriptIdentifier;

	public static void setScriptNumIncrements(int n) { scriptNumIncrements = n; }
	public static void setScriptIdentifier(String s) { scriptIdentifier = s; }
}
