package installerhost;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ProgressMonitor;
import com.zerog.ia.installer.util.PropertyData;
import java.util.*;

/**
 * Stand-in for the installer toolkit's host: loads the script class InstallScript by name (it is
 * in the default package), calls its loadScript() and prints the installer it built.
 */
public class ShowInstaller
{
	public static void main(String[] args) throws Exception
	{
		Installer inst = (Installer) Class.forName("InstallScript").getMethod("loadScript").invoke(null);
		if (inst == null)
		{
			System.err.println("loadScript returned null");
			System.exit(1);
		}
		System.out.println("Product: " + inst.get("ProductName") + ", installer: " + inst.get("InstallerName"));
		System.out.println("Build: " + Installer.scriptBuildInfo);
		System.out.println("Script: " + ProgressMonitor.scriptIdentifier + ", " + ProgressMonitor.scriptNumIncrements + " increments");
		Set<InstallPiece> bundles = new LinkedHashSet<>();
		for (InstallPiece set : inst.installChildren)
		{
			bundles.addAll(set.installChildren);
			System.out.println("Install set '" + set.get("InstallSetName") + "': " + list(set.installChildren));
		}
		for (InstallPiece b : bundles)
			System.out.println("Bundle '" + b.get("BundleName") + "': " + list(b.installChildren));
		List<String> steps = new ArrayList<>();
		for (InstallPiece p : inst.visualChildren)
			if (p.getClass().getPackageName().endsWith(".steps"))
				steps.add("'" + p.get("Title") + "'" + (Boolean.TRUE.equals(p.get("Enabled")) ? "" : " (off)"));
		System.out.println("Steps: " + String.join(", ", steps));
		System.out.println("Launcher properties:");
		for (Object o : (Vector<?>) ((InstallPiece) inst.get("WizardME")).get("PropertyList"))
			System.out.println("  " + ((PropertyData) o).name + " = " + ((PropertyData) o).value);
	}

	static String list(List<InstallPiece> pieces)
	{
		List<String> names = new ArrayList<>();
		for (InstallPiece p : pieces)
			names.add(name(p));
		return String.join(", ", names);
	}

	static String name(InstallPiece p)
	{
		Object n = p.get("BundleName") != null ? p.get("BundleName") : p.get("DestinationName") != null ? p.get("DestinationName") : p.get("ImageName");
		String s = p.getClass().getSimpleName() + " '" + n + "'";
		return p.get("TargetAction") == null ? s : p.getClass().getSimpleName() + " to " + name((InstallPiece) p.get("TargetAction"));
	}
}
