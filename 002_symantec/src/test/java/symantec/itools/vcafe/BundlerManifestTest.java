/*
 * Builds a three-entry manifest in memory: a bean that depends on a design-time-only BeanInfo and
 * on a resource. It writes the manifest as META-INF/MANIFEST.MF into a zip next to the resource's
 * bytes. It then reads the zip back through BundlerJAR and BundlerManifest and compares entries,
 * flags and dependency keys. Two more jars check the reader against a main section written by
 * JarOutputStream and against extra trailing blank lines. BundlerJARExtractor is last tried on the
 * first jar.
 */
package symantec.itools.vcafe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A manifest the packager writes into a JAR reads back (BundlerJAR.read, BundlerManifest.read) with
 * its entries, Java-Bean / Design-Time-Only flags and dependencies; BundlerJARExtractor gives an
 * entry's bytes and refuses a missing one.
 */
class BundlerManifestTest
{
	@Test
	void manifestWrittenToJarReadsBack(@TempDir Path dir) throws Exception
	{
		Files.writeString(dir.resolve("a.txt"), "alpha");
		// Each entry takes its archive name and the folder it is resolved against, so a.txt maps
		// to the file written just above.
		BundlerManifestEntry bean = new BundlerManifestEntry("p/Bean.class", dir.toString());
		BundlerManifestEntry info = new BundlerManifestEntry("p/BeanBeanInfo.class", dir.toString());
		BundlerManifestEntry res = new BundlerManifestEntry("a.txt", dir.toString());
		bean.setJavaBean(true);
		info.setDesignTimeOnly(true);
		bean.addDependsOn(info);
		bean.addDependsOn(res);
		// Only a.txt exists on disk, and it is the only entry whose hashes are calculated and
		// whose bytes are written into the jar.
		res.calculateHashes();
		BundlerManifest manifest = new BundlerManifest();
		manifest.setVersion(1.0);
		manifest.addEntry(bean);
		manifest.addEntry(info);
		manifest.addEntry(res);

		String jar = dir.resolve("t.jar").toString();
		try (ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(Path.of(jar))))
		{
			// A plain ZipOutputStream is used, so the manifest bytes come only from
			// BundlerManifest.write.
			zos.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
			manifest.write(zos);
			zos.closeEntry();
			res.write(zos, true);
		}

		// BundlerJAR.read is only required not to throw; its result is not inspected.
		new BundlerJAR().read(jar);
		BundlerManifest back = new BundlerManifest();
		try (ZipFile zip = new ZipFile(jar))
		{
			back.read(zip, jar);
		}
		assertEquals(1.0, back.getVersion());
		assertEquals(Set.of("p/Bean.class", "p/BeanBeanInfo.class", "a.txt"), back.getEntries().keySet());
		assertTrue(back.getEntry("p/Bean.class").isJavaBean());
		assertFalse(back.getEntry("p/Bean.class").isDesignTimeOnly());
		// Dependencies come back as a map keyed by entry name, holding both the BeanInfo and the
		// resource.
		assertEquals(Set.of("p/BeanBeanInfo.class", "a.txt"), back.getEntry("p/Bean.class").getDependsOn().keySet());
		assertTrue(back.getEntry("p/BeanBeanInfo.class").isDesignTimeOnly());
		assertTrue(back.getEntry("a.txt").getDependsOn().isEmpty());

		// A main section with more than the version line (as jar cfe writes it) is skipped.
		Manifest jm = new Manifest();
		jm.getMainAttributes().putValue("Manifest-Version", "1.0");
		jm.getMainAttributes().putValue("Created-By", "17");
		jm.getMainAttributes().putValue("Main-Class", "p.Bean");
		jm.getEntries().put("p/Bean.class", new Attributes());
		// The JarOutputStream constructor writes jm as the first entry, so closing at once leaves
		// a jar that holds only that manifest.
		new JarOutputStream(Files.newOutputStream(dir.resolve("e.jar")), jm).close();
		BundlerManifest main = new BundlerManifest();
		try (ZipFile zip = new ZipFile(dir.resolve("e.jar").toFile()))
		{
			main.read(zip, "e.jar");
		}
		assertEquals(Set.of("p/Bean.class"), main.getEntries().keySet());

		// A manifest that ends in more than one blank line reads its entries.
		try (ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(dir.resolve("b.jar"))))
		{
			zos.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
			// CRLF line endings, with two empty lines after the last section instead of one.
			zos.write("Manifest-Version: 1.0\r\n\r\nName: a.txt\r\nJava-Bean: True\r\n\r\n\r\n".getBytes());
		}
		BundlerManifest blank = new BundlerManifest();
		try (ZipFile zip = new ZipFile(dir.resolve("b.jar").toFile()))
		{
			blank.read(zip, "b.jar");
		}
		assertEquals(Set.of("a.txt"), blank.getEntries().keySet());

		BundlerJARExtractor extractor = new BundlerJARExtractor();
		extractor.setFile(jar);
		assertEquals("alpha", new String(extractor.getInputStream("a.txt").readAllBytes()));
		// A name absent from the jar must raise IOException rather than return null.
		assertThrows(IOException.class, () -> extractor.getInputStream("missing.txt"));
		extractor.close();
	}
}
