package symantec.itools.vcafe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SHA and MD5 digests an entry writes into the JAR manifest are the Base64 of the file's
 * digests (the JDK 17 mend of the removed sun.misc encoder).
 */
class BundlerManifestEntryDigestTest
{
	@Test
	void manifestSectionCarriesBase64Digests(@TempDir Path dir) throws Exception
	{
		byte[] data = new byte[1000];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i * 7);
		Files.write(dir.resolve("logo.gif"), data);

		BundlerManifestEntry entry = new BundlerManifestEntry("logo.gif", dir.toString());
		entry.calculateHashes();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		entry.writeToManifest(out);

		Base64.Encoder b64 = Base64.getEncoder();
		String nl = System.lineSeparator();
		assertEquals("Name: logo.gif" + nl
				+ "Digest-Algorithms: SHA MD5 " + nl
				+ "SHA-Digest: " + b64.encodeToString(MessageDigest.getInstance("SHA-1").digest(data)) + nl
				+ "MD5-Digest: " + b64.encodeToString(MessageDigest.getInstance("MD5").digest(data)) + nl
				+ nl, out.toString());
	}
}
