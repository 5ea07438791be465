package sjhost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The JAR packager's automatic build of .java inputs, with bin/sj.exe on the PATH: the classes sj
 * compiled (nested ones too) and the library class they use are packed, the class with a BeanInfo
 * among the inputs is marked Java-Bean and the BeanInfo Design-Time-Only.
 */
class SjTest
{
	@Test
	void packagerBuildsJarOfCompiledSources(@TempDir Path dir) throws Exception
	{
		assumeFalse(GraphicsEnvironment.isHeadless());
		Files.createDirectories(dir.resolve("p"));
		Files.writeString(dir.resolve("p/A.java"), "package p; public class A { Object l = new q.L(); static class N { } }");
		Files.writeString(dir.resolve("p/ABeanInfo.java"), "package p; public class ABeanInfo extends java.beans.SimpleBeanInfo { }");
		// A's library JAR on -x: its class is packed with the entry its manifest's Depends-On names.
		Files.createDirectories(dir.resolve("lib/q"));
		Files.writeString(dir.resolve("lib/L.java"), "package q; public class L { }");
		Files.writeString(dir.resolve("lib/q/l.txt"), "l");
		Files.writeString(dir.resolve("lib/m.txt"), "Manifest-Version: 1.0\nCreated-By: t\n\nName: q/L.class\nDepends-On: q/l.txt\n\n");
		assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.resolve("lib").toString(),
			dir.resolve("lib/L.java").toString()));
		assertEquals(0, java.util.spi.ToolProvider.findFirst("jar").get().run(System.out, System.err, "cfm", dir.resolve("l.jar").toString(),
			dir.resolve("lib/m.txt").toString(), "-C", dir.resolve("lib").toString(), "q"));
		Files.write(dir.resolve("args.txt"), List.of("-x" + dir + File.pathSeparator + dir.resolve("l.jar"), "-p" + dir.resolve("s.vep"), "-a",
			dir.resolve("p/A.java").toString(), dir.resolve("p/ABeanInfo.java").toString()));

		// <module>/<build folder>/classes holds this class; the wrapper finds it through BUILD_OUT.
		Path build = Path.of(Sj.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
		ProcessBuilder pb = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
			"-cp", System.getProperty("java.class.path"), "symantec.itools.vcafe.Bundler", "args.txt");
		pb.environment().put("PATH", build.getParent().resolve("bin") + ":" + System.getenv("PATH"));
		pb.environment().put("BUILD_OUT", build.getFileName().toString());
		Process p = pb.directory(dir.toFile()).inheritIO().start();
		try
		{
			assertTrue(p.waitFor(120, TimeUnit.SECONDS), "Bundler did not end");
		}
		finally
		{
			p.destroyForcibly();
		}

		try (JarFile jar = new JarFile(dir.resolve("s.jar").toFile()))
		{
			Set<String> names = new TreeSet<>();
			jar.stream().forEach(e -> names.add(e.getName()));
			assertEquals(Set.of("META-INF/MANIFEST.MF", "p/A.class", "p/A$N.class", "p/ABeanInfo.class", "q/L.class", "q/l.txt"), names);
			Attributes a = jar.getManifest().getAttributes("p/A.class");
			assertEquals("True", a.getValue("Java-Bean"));
			assertEquals("True", jar.getManifest().getAttributes("p/ABeanInfo.class").getValue("Design-Time-Only"));
		}
	}
}
