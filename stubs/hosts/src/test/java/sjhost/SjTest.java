package sjhost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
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
 * compiled (nested ones too) are packed, the class with a BeanInfo among the inputs is marked
 * Java-Bean and the BeanInfo Design-Time-Only.
 */
class SjTest
{
	@Test
	void packagerBuildsJarOfCompiledSources(@TempDir Path dir) throws Exception
	{
		assumeFalse(GraphicsEnvironment.isHeadless());
		Files.createDirectories(dir.resolve("p"));
		Files.writeString(dir.resolve("p/A.java"), "package p; public class A { static class N { } }");
		Files.writeString(dir.resolve("p/ABeanInfo.java"), "package p; public class ABeanInfo extends java.beans.SimpleBeanInfo { }");
		Files.write(dir.resolve("args.txt"), List.of("-x" + dir, "-p" + dir.resolve("s.vep"), "-a",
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
			assertEquals(Set.of("META-INF/MANIFEST.MF", "p/A.class", "p/A$N.class", "p/ABeanInfo.class"), names);
			Attributes a = jar.getManifest().getAttributes("p/A.class");
			assertEquals("True", a.getValue("Java-Bean"));
			assertEquals("True", jar.getManifest().getAttributes("p/ABeanInfo.class").getValue("Design-Time-Only"));
		}
	}
}
