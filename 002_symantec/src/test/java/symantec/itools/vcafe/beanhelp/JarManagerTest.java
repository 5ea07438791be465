/*
 * Each test first builds a real jar. jar compiles a one-class bean with the system Java compiler,
 * then packs its class, a text resource and a manifest that marks the class Java-Bean. The first
 * test loads the jar into a fresh SimpleClassLoader through the JarManager singleton and checks
 * the class list, manifest, defining loader, resource and membership. The second puts the jar on
 * JarManager's static system class path, which is shared state and so is saved and restored around
 * it.
 */
package symantec.itools.vcafe.beanhelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The component library's jar loading: classes and resources go into a SimpleClassLoader, and a
 * jar on the system class path is known by the beans its manifest lists.
 */
class JarManagerTest
{
	@TempDir
	Path dir;

	String jar() throws Exception
	{
		Path src = dir.resolve("Dial.java");
		Files.writeString(src, "package demo; public class Dial extends java.awt.Canvas {}");
		// Output goes under dir by package, so the class lands in demo/Dial.class. The compiler's
		// return code is not checked; a failed compile shows up as a missing file when it is read
		// below.
		ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.toString(), src.toString());
		Manifest mf = new Manifest(new java.io.ByteArrayInputStream(
			"Manifest-Version: 1.0\n\nName: demo/Dial.class\nJava-Bean: True\n\n".getBytes()));
		File jar = dir.resolve("demo.jar").toFile();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), mf)) {
			out.putNextEntry(new ZipEntry("demo/Dial.class"));
			out.write(Files.readAllBytes(dir.resolve("demo/Dial.class")));
			out.putNextEntry(new ZipEntry("demo/readme.txt"));
			out.write("hello".getBytes());
		}
		return jar.getPath();
	}

	@Test
	void loadJarDefinesItsClassesAndResourcesInTheLoader() throws Exception
	{
		String jar = jar();
		SimpleClassLoader scl = new SimpleClassLoader();
		LoadedJar lj = JarManager.getJarManager().loadJar(jar, scl);
		// The class list uses the dotted class name, while the manifest is keyed by the path form
		// demo/Dial.class.
		assertEquals("[demo.Dial]", lj.getClassList().toString());
		assertEquals("True", lj.getManifest().getAttributes("demo/Dial.class").getValue("Java-Bean"));
		// false skips static initialisation. The class must be defined by scl, since the test's
		// own loader has no demo package.
		Class dial = Class.forName("demo.Dial", false, scl);
		assertSame(scl, dial.getClassLoader());
		assertEquals("hello", new String(scl.getResourceAsStream("demo/readme.txt").readAllBytes()));
		assertTrue(JarManager.getJarManager().isClassFromJar("demo.Dial", jar));
		// a file that is no jar is reported and not loaded
		assertNull(JarManager.getJarManager().loadJar(dir.resolve("Dial.java").toString(), scl));
	}

	@Test
	void aJarOnTheSystemClassPathIsReadForItsManifestOnly() throws Exception
	{
		String jar = jar();
		Vector old = JarManager.getSystemClassPath();
		JarManager.setSystemClassPath(new Vector());
		try {
			// Semicolons separate the entries, and only the middle one is the test jar.
			JarManager.setSystemClassPath("other.jar;" + jar + ";classes");
			LoadedJar lj = JarManager.getJarManager().loadJar(jar, new SimpleClassLoader());
			// A jar already on the system class path is expected to define nothing in the given
			// loader, yet still answer membership from its manifest.
			assertTrue(lj.getClassList().isEmpty());
			assertTrue(lj.isClassFromJar("demo.Dial"));
			assertFalse(lj.isClassFromJar("demo.Other"));
		} finally {
			JarManager.setSystemClassPath(old);
		}
	}
}
