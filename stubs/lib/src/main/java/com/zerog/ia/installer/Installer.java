package com.zerog.ia.installer;

import com.zerog.ia.installer.util.BindingWin32;
import java.util.Vector;

/** Stand-in for the installer toolkit's installer, the root of the graph a script builds. */
public class Installer extends InstallPiece
{
	/** Build info the script last gave, for the whole class. */
	public static String scriptBuildInfo;
	private final PropertyLoader externalPropertyLoader = new PropertyLoader();

	public static void setScriptBuildInfo(String s) { scriptBuildInfo = s; }
	public PropertyLoader getExternalPropertyLoader() { return externalPropertyLoader; }
	public void setWizardME(Action a) { put("WizardME", a); }
	public void setClasspath(Vector<?> v) { put("Classpath", v); }
	public void setLocalesToBuild(Vector<?> v) { put("LocalesToBuild", v); }
	public void setInstallerIcon(BindingWin32 b) { put("InstallerIcon", b); }
	public void setAuthorization(byte[] b) { put("Authorization", b); }
	public void setProductName(String s) { put("ProductName", s); }
	public void setInstallerName(String s) { put("InstallerName", s); }
	public void setInstallerWindowName(String s) { put("InstallerWindowName", s); }
	public void setInstallationDestinationPath(String s) { put("InstallationDestinationPath", s); }
	public void setRulesFailedMessage(String s) { put("RulesFailedMessage", s); }
	public void setUserSplashPath(String s) { put("UserSplashPath", s); }
	public void setUserSplashName(String s) { put("UserSplashName", s); }
	public void setUnixUmask(String s) { put("UnixUmask", s); }
	public void setInstallationDestinationRelativeTo(int i) { put("InstallationDestinationRelativeTo", i); }
	public void setDefaultInstallSetIndex(int i) { put("DefaultInstallSetIndex", i); }
	public void setShortcutDestinationRelativeToWin32(int i) { put("ShortcutDestinationRelativeToWin32", i); }
	public void setShortcutDestinationRelativeToMacOS(int i) { put("ShortcutDestinationRelativeToMacOS", i); }
	public void setShortcutDestinationRelativeToSolaris(int i) { put("ShortcutDestinationRelativeToSolaris", i); }
	public void setShortcutDestinationRelativeToOS2(int i) { put("ShortcutDestinationRelativeToOS2", i); }
	public void setInstallationDestinationAbsolute(boolean b) { put("InstallationDestinationAbsolute", b); }
	public void setInstallationDestinationAbsoluteSolaris(boolean b) { put("InstallationDestinationAbsoluteSolaris", b); }
	public void setShortcutDestinationAbsoluteWin32(boolean b) { put("ShortcutDestinationAbsoluteWin32", b); }
	public void setShortcutDestinationAbsoluteMacOS(boolean b) { put("ShortcutDestinationAbsoluteMacOS", b); }
	public void setShortcutDestinationAbsoluteSolaris(boolean b) { put("ShortcutDestinationAbsoluteSolaris", b); }
	public void setShortcutDestinationAbsoluteOS2(boolean b) { put("ShortcutDestinationAbsoluteOS2", b); }
	public void setDisplayProductName(boolean b) { put("DisplayProductName", b); }
	public void setAllowCustomizeInstallSets(boolean b) { put("AllowCustomizeInstallSets", b); }
	public void setMungeNamesSolaris(boolean b) { put("MungeNamesSolaris", b); }
	public void setWantWindows(boolean b) { put("WantWindows", b); }
	public void setWantWindowsNoVM(boolean b) { put("WantWindowsNoVM", b); }
	public void setWantMacOS(boolean b) { put("WantMacOS", b); }
	public void setWantMacOSNoVM(boolean b) { put("WantMacOSNoVM", b); }
	public void setWantSolaris(boolean b) { put("WantSolaris", b); }
	public void setWantUnixNoVM(boolean b) { put("WantUnixNoVM", b); }
	public void setWantOS2NoVM(boolean b) { put("WantOS2NoVM", b); }
	public void setWantPureJava(boolean b) { put("WantPureJava", b); }
	public void setWantWeb(boolean b) { put("WantWeb", b); }
	public void setWantCdRom(boolean b) { put("WantCdRom", b); }
	public void setWantUnInstaller(boolean b) { put("WantUnInstaller", b); }

	/** Keeps the highest external ID the script gave out. */
	public static class PropertyLoader
	{
		public int id;
		public void setID(int i) { id = i; }
	}
}
