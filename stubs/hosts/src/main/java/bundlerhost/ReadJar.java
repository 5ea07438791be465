package bundlerhost;

import java.io.IOException;
import java.util.zip.ZipFile;

import symantec.itools.vcafe.BundlerJAR;
import symantec.itools.vcafe.BundlerJARExtractor;
import symantec.itools.vcafe.BundlerManifest;

/**
 * Example that does the host's part for the JAR packager's library classes (the IDE called them):
 * {@code ReadJar <jar> [entry]} loads the JAR's manifest with BundlerJAR.read and BundlerManifest.read
 * and prints its entries; with an entry name it copies that entry to stdout through
 * BundlerJARExtractor.
 */
public class ReadJar
{
	public static void main(String[] args) throws IOException
	{
		if (args.length == 0)
		{
			System.err.println("usage: bundlerhost.ReadJar <jar> [entry]");
			System.exit(1);
		}
		if (args.length > 1)
		{
			BundlerJARExtractor extractor = new BundlerJARExtractor();
			extractor.setFile(args[0]);
			extractor.getInputStream(args[1]).transferTo(System.out);
			extractor.close();
			return;
		}
		new BundlerJAR().read(args[0]);
		BundlerManifest manifest = new BundlerManifest();
		try (ZipFile zip = new ZipFile(args[0]))
		{
			manifest.read(zip, args[0]);
		}
		System.out.println("Manifest-Version: " + manifest.getVersion());
		for (Object entry : manifest.getEntries().values())
			System.out.println(entry);
	}
}
