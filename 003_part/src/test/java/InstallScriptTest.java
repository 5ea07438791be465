/*
 * The first test calls InstallScript.loadScript and checks the tree it builds: installer name,
 * static script identifiers and visual children. It also checks two install sets, the second
 * holding only the first bundle of the first, and one launcher object reached both directly and
 * through a later action's TargetAction. The second test loads InstallScript again in a separate
 * class loader that cannot find ProgressMonitor and expects null instead of an exception.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ProgressMonitor;
import com.zerog.ia.installer.util.PropertyData;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import org.junit.jupiter.api.Test;

class InstallScriptTest
{
	@Test
	void loadScriptBuildsTheInstaller()
	{
		Installer inst = InstallScript.loadScript();
		assertNotNull(inst);
		assertEquals("install", inst.get("InstallerName"));
		assertEquals("2.5.5 Standard Edition Build 488", Installer.scriptBuildInfo);
		assertEquals("Z2273ZNBBGZU3", ProgressMonitor.scriptIdentifier);
		assertEquals(4, ProgressMonitor.scriptNumIncrements);
		assertEquals(18, inst.getExternalPropertyLoader().id);
		assertEquals(16, inst.visualChildren.size());
		// Top-level install children 0 and 1 are the two install sets compared below.
		List<InstallPiece> typical = inst.installChildren.get(0).installChildren;
		List<InstallPiece> minimal = inst.installChildren.get(1).installChildren;
		assertEquals(List.of("Application", "Help"), List.of(typical.get(0).get("BundleName"), typical.get(1).get("BundleName")));
		// The second set's only child is the very same bundle object as the first set's first
		// child.
		assertEquals(List.of(typical.get(0)), minimal);
		assertEquals(11, typical.get(0).installChildren.size());
		assertEquals(typical.get(0).installChildren, typical.get(1).installChildren);
		InstallPiece launcher = (InstallPiece) inst.get("WizardME");
		// The launcher is child index 3, and child index 4's TargetAction refers back to the same
		// instance.
		assertSame(launcher, typical.get(0).installChildren.get(3));
		assertSame(launcher, typical.get(0).installChildren.get(4).get("TargetAction"));
		// Entry index 8 of the launcher's property list carries the main class setting.
		PropertyData main = (PropertyData) ((List<?>) launcher.get("PropertyList")).get(8);
		assertEquals("lax.main.class=APManager", main.name + "=" + main.value);
	}

	@Test
	void missingToolkitClassGivesNull() throws Exception
	{
		URL[] urls = { InstallScript.class.getProtectionDomain().getCodeSource().getLocation(),
			Installer.class.getProtectionDomain().getCodeSource().getLocation() };
		// A host whose toolkit lacks ProgressMonitor: the script's catch prints a trace and returns null.
		try (URLClassLoader host = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())
		{
			protected Class<?> findClass(String name) throws ClassNotFoundException
			{
				// Only ProgressMonitor is refused; every other class loads normally from the two
				// code sources.
				if (name.equals(ProgressMonitor.class.getName()))
					throw new ClassNotFoundException(name);
				return super.findClass(name);
			}
		})
		{
			// Called reflectively because the class from host is a different class from the
			// statically imported InstallScript.
			assertNull(host.loadClass("InstallScript").getMethod("loadScript").invoke(null));
		}
	}
}
