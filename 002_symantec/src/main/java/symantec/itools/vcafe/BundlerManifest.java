/*
 * Reads and writes a jar manifest made of a main section holding the version, followed by one
 * section per entry, and keeps the entries in a Hashtable keyed by entry name. read takes
 * META-INF/MANIFEST.MF from a zip, parses the version with readVersion, then calls readEntry until
 * it returns null. There are two output paths: write() goes through the Writer given to a
 * constructor and uses each entry's toString, while write(OutputStream) uses each entry's
 * writeToManifest. writeCRC runs write(OutputStream) into a counting stream to fill in a
 * ZipEntry's size and CRC. A Reader-built instance can only read and a Writer-built one can only
 * call write().
 */
package symantec.itools.vcafe;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class BundlerManifest
{
	////////////
	// FIELDS //
	////////////
	private BufferedReader _reader;
	private BufferedWriter _writer;
	/**
	 * Keyed by entry name. addEntry keeps the first entry with a given name, while read's put lets
	 * a later duplicate replace it. Hashtable enumeration order is unspecified, so sections are
	 * written in no set order.
	 */
	private Hashtable _manifestEntries = new Hashtable();
	/**
	 * Written with double's string form, so 1.0 appears as "Manifest-Version: 1.0".
	 */
	private double _version;
	private Vector _entries;

	////////////////////
	// INITIALIZATION //
	////////////////////
	public BundlerManifest()
	{
	}


	public BundlerManifest(Reader reader)
	{
		_reader = new BufferedReader(reader);
	}


	public BundlerManifest(Writer writer)
	{
		_writer = new BufferedWriter(writer);
	}


	public BundlerManifest(Reader reader, int i)
	{
		_reader = new BufferedReader(reader, i);
	}


	public BundlerManifest(Writer writer, int i)
	{
		_writer = new BufferedWriter(writer, i);
	}


	//////////////////
	// PUBLIC STUFF //
	//////////////////
	public final void setVersion(double d)
	{
		_version = d;
	}


	public final double getVersion()
	{
		return(_version);
	}


	/**
	 * Needs _writer, so only instances built from a Writer can use this. It flushes after the
	 * version and after each entry.
	 */
	public final void write() throws IOException
	{
		writeVersion();
		Enumeration e = _manifestEntries.elements();
		while(e.hasMoreElements())
		{
			BundlerManifestEntry entry = (BundlerManifestEntry)e.nextElement();
			writeEntry(entry);
		}
	}


	public final void addEntry(BundlerManifestEntry entry) throws IOException
	{
		// A duplicate name is ignored, so the first entry added under that name is kept.
		if(!_manifestEntries.containsKey(entry.getName()))
		{
			_manifestEntries.put(entry.getName(), entry);
		}
	}


	/**
	 * Returns the set of  BundlerManifestEntrys that this manifest knows about
	 *
	 * @return the entries, keyed by name
	 */
	public final Hashtable getEntries()
	{
		// This returns the live table, so changes made through it show up in later writes.
		return(_manifestEntries);
	}


	public final BundlerManifestEntry getEntry(String name)
	{
		return((BundlerManifestEntry)_manifestEntries.get(name));
	}


	/////////////////////
	// PRIVATE METHODS //
	/////////////////////
	private final double readVersion() throws IOException
	{
		String line = _reader.readLine();
		if(!line.startsWith("Manifest-Version: "))
		{
			throw(new IOException("Bad Manifest Version :  "+line));
		}
		// This consumes the rest of the main section up to its blank line, which follows the
		// version at once in what writeVersion emits.
		for(String rest = _reader.readLine(); rest != null && !rest.equals(""); rest = _reader.readLine()) ;
		// 18 is the length of "Manifest-Version: ", so "Manifest-Version: 1.0" gives 1.0. Text
		// that is not a number throws NumberFormatException.
		return (Double.valueOf(line.substring(18, line.length()))).doubleValue();
	}


	private final void writeVersion() throws IOException
	{
		_writer.write("Manifest-Version: "+_version);
		_writer.newLine();
		// The second newline makes the blank line that ends the main section, which readVersion
		// skips up to.
		_writer.newLine();
		_writer.flush();
	}


	private final void writeEntry(BundlerManifestEntry entry) throws IOException
	{
		_writer.write(entry.toString());
		_writer.newLine();
		_writer.flush();
	}


	/**
	 * Skips any leading blank lines, then reads one section until a blank line or the end of
	 * input. It returns null only when no section is left, which ends read's loop. Each branch
	 * must advance line, or the loop would never end.
	 */
	private final BundlerManifestEntry readEntry(String location) throws IOException
	{
		BundlerManifestEntry entry = new BundlerManifestEntry();
		String line = _reader.readLine();
		if(null == line)
		{
			return(null);
		}
		for(;(line != null) && (line.equals("")); line = _reader.readLine()) ;
		if(null == line)
		{
			return(null);
		}
		while(line != null && !line.equals(""))
		{
			if(line.startsWith("Name: "))
			{
				// Removing the 6 characters of "Name: " leaves the path, which becomes both the
				// original name and the current name.
				String name = line.trim().substring(6);
				entry.setOriginalName(name);
				entry.setName(name);
				line = _reader.readLine();
			}
			else if(line.trim().startsWith("Java-Bean: "))
			{
				entry.setJavaBean(true);
				line = _reader.readLine();
			}
			else if(line.trim().startsWith("Design-Time-Only: "))
			{
				entry.setDesignTimeOnly(true);
				line = _reader.readLine();
			}
			else if(line.trim().startsWith("Depends-On: "))
			{
				// substring(11) keeps the space after the colon, and readDependsOn's space
				// tokenizer skips it.
				line = readDependsOn(entry, line.substring(11, line.length()), location);
			}
			else if(line.trim().startsWith("Digest-Algorithms: "))
			{
				// we currently don't care about Digest Algorithms
				line = _reader.readLine();
			}
			else
			{
				line = _reader.readLine();
			}
		}// end while
		return(entry);
	}


	/**
	 * Each space-separated token becomes a new entry at the archive location and is linked to
	 * entry. An empty list adds an entry with an empty name, which the entry writers turn back
	 * into a bare "Depends-On:". It recurses over consecutive Depends-On lines and returns the
	 * first line after them, so readEntry carries on from there.
	 */
	private String readDependsOn(BundlerManifestEntry entry, String line, String location) throws IOException
	{
		StringTokenizer tokenizer = new StringTokenizer(line, " ");
		if(tokenizer.hasMoreTokens())
		{
			while(tokenizer.hasMoreTokens())
			{
				BundlerManifestEntry dependsOnEntry = new BundlerManifestEntry(tokenizer.nextToken(), location);
				entry.addDependsOn(dependsOnEntry);
			}
		}
		else
		{
			entry.addDependsOn(new BundlerManifestEntry("", ""));
		}
		line = _reader.readLine();
		if(line != null && line.startsWith("Depends-On: "))
		{
			line = readDependsOn(entry, line.substring(12, line.length()), location);
		}
		return(line);
	}


	private void readDigestEntry(BundlerManifestEntry entry, String line) throws IOException
	{
		if(!line.startsWith("Digest-Algorithms: "))
		{
			throw(new BundlerException("Internal Error", new RuntimeException("Invalid Digest-Algorithms line: "+line)));
		}

		StringTokenizer tokenizer = new StringTokenizer(line.substring(19, line.length()), " ");
		Vector algorithms = new Vector();
		while(tokenizer.hasMoreTokens())
		{
			algorithms.addElement(tokenizer.nextToken());
		}
	}


	/**
	 * The counted byte total and checksum only match a later write(OutputStream) if the version
	 * and entries do not change between the two calls.
	 */
	final void writeCRC(ZipEntry entry) throws IOException
	{
		CRC32 crc32 = new CRC32();
		crc32.reset();
		BundlerCRC32OutputStream os = new BundlerCRC32OutputStream(crc32);
		PrintStream ps = new PrintStream(os);
		write(ps);
		entry.setSize(os.getN());
		entry.setCrc(crc32.getValue());
	}


	/**
	 * Writes the manifest in jar/zip manifest format to the given stream.
	 * @param stream
	 * @exception java.io.IOException
	 */
	final void write(OutputStream stream) throws IOException
	{
		PrintStream ps;
		// An existing PrintStream is reused, so no second wrapper is stacked on it.
		if(stream instanceof PrintStream)
		{
			ps = (PrintStream)stream;
		}
		else
		{
			ps = new PrintStream(stream);
		}
		ps.println("Manifest-Version: "+_version);
		ps.println();

		Enumeration e = _manifestEntries.elements();
		while(e.hasMoreElements())
		{
			BundlerManifestEntry entry = (BundlerManifestEntry)e.nextElement();
			entry.writeToManifest(ps);
		}
	}


	/**
	 * Read a Manifest From a Jar/Zip archive file
	 * @param zip
	 * @exception IOException
	 */
	public void read(ZipFile zip, String location) throws IOException
	{
		// An archive without a manifest leaves this object unchanged and raises no error.
		ZipEntry zipEntry = zip.getEntry("META-INF/MANIFEST.MF");
		if(zipEntry == null)
		{
			return;
		}
		_reader = new BufferedReader(new InputStreamReader(zip.getInputStream(zipEntry)));
		_version = readVersion();
		BundlerManifestEntry entry;
		// location is passed down so that dependency entries created while parsing point at the
		// same archive.
		while((entry = readEntry(location)) != null)
		{
			_manifestEntries.put(entry.getName(), entry);
		}
	}


	/**
	 *  Calculate the hashes for every entry in this manifest
	 */
	void calculateHashes() throws IOException
	{
		_entries = new Vector();
		Enumeration e = _manifestEntries.elements();
		while(e.hasMoreElements())
		{
			BundlerManifestEntry entry = (BundlerManifestEntry)e.nextElement();
			// An IOException from one entry stops the loop, and the remaining entries get no
			// hashes.
			entry.calculateHashes();
		}
	}
}
