/*
 * Describes one file in a bundle: its path-style name, the archive or directory it comes from,
 * bean flags, and two-way dependency links to other entries. setName derives the package and
 * display name from the path and tells dependents about renames, so their links stay keyed by the
 * new name. calculateHashes and write read the file's bytes either from the archive at _location
 * or from a plain file, and retry through a slower extraction method if reading from an archive
 * fails. write copies the bytes into a ZipOutputStream and sets the size and CRC for uncompressed
 * entries. Deserialization rebuilds the transient fields from the stored name, original name and
 * location.
 */
package symantec.itools.vcafe;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import java.util.Base64;

import symantec.itools.lang.Debug;

public final class BundlerManifestEntry implements Serializable
{
	////////////
	// FIELDS //
	////////////
	static final String _ALGORITHMS[] = { "SHA", "MD5" };
	private String _originalName;
	private String _name;
	private boolean _isJavaBean;
	private boolean _isDesignTimeOnly;
	/**
	 * Path of the archive or directory holding the file.
	 */
	private String _location;
	/**
	 * Entries this one depends on, keyed by name. _dependents holds the reverse links, which
	 * addDependsOn and removeDependsOn keep in step.
	 */
	private Hashtable _dependsOn = new Hashtable();
	private Hashtable _dependents = new Hashtable();

	// transient fields
	private transient boolean _isClass;
	private transient String _displayName;
	private transient String _fileName;
	private transient String _package;
	private transient boolean _isInArchive;
	/**
	 * Maps algorithm name to a Base64 digest. Being transient, it comes back empty after
	 * deserialization.
	 */
	private transient Hashtable _hashes = new Hashtable();

	/////////////////////
	// SERIALIZA-TASTIC//
	/////////////////////
	private void readObject(ObjectInputStream stream) throws IOException
	{
		try
		{
			stream.defaultReadObject();

			// Init transient variables...
			_hashes = new Hashtable();

			// set up the package, displayname, etc...
			setLocation(_location);
			// Because _name was just restored, oldName equals the new name, so no rename
			// notification fires; the call only recomputes package, display name and _isClass.
			setName(_name);
			// The file name comes from the original name, not the current one.
			setFileName(_originalName);
		}
		catch(ClassNotFoundException ex)
		{
			throw new RuntimeException(ex.toString());
		}
	}


	////////////////////
	// INITIALIZATION //
	////////////////////
	BundlerManifestEntry()
	{
	}


	BundlerManifestEntry(String nm, String loc)
	{
		_originalName = nm;
		setLocation(loc);
		setName(nm);
		setFileName(nm);
	}


	//////////////////
	// PUBLIC STUFF //
	//////////////////

	final String getOriginalName()
	{
		return(_originalName);
	}


	final void setOriginalName(String nm)
	{
		_originalName = nm;
	}


	private final void setLocation(String loc)
	{
		_location = loc;
		if(_location == null)
		{
			Debug.write(this, Debug.getLineNumber(),
			_name+" location is null????");
		}
		else
		{
			// Only "zip" is checked without a dot, so any location ending in those letters counts
			// as an archive.
			if(_location.endsWith(".jar") || _location.endsWith("zip"))
			{
				_isInArchive = true;
			}
		}
	}


	final String getDisplayName()
	{
		return(_displayName);
	}


	/**
	 * For example, "a/b/C.class" sets _isClass, gives baseName "a/b/C", slash index 3, package
	 * "a.b" and display name "C.class". A name with no slash gets the empty package and is its own
	 * display name.
	 */
	final void setName(String newName)
	{
		String oldName = _name;
		_name = newName;
		String baseName;
		if(_name.endsWith(".class"))
		{
			_isClass = true;
			baseName = _name.substring(0, _name.length()-6);
		}
		else
		{
			baseName = _name;
		}
		int i = _name.lastIndexOf('/');
		if(i == -1)
		{
			_package = "";
		}
		else
		{
			// The slash index comes from _name, but it still applies to baseName because removing
			// ".class" leaves the prefix unchanged.
			_package = baseName.substring(0, i).replace('/','.');
		}
		if(_package.equals(""))
		{
			_displayName = _name;
		}
		else
		{
			_displayName = _name.substring(_package.length()+1, _name.length());
		}
		// Dependents are only notified on a real rename, not on the first assignment.
		if(oldName != null && !oldName.equals(_name))
		{
			notifyNameChange(oldName, _name);
		}
	}


	/**
	 * Strips the folders from the name, so "a/b/C.class" gives "C.class". The original name is
	 * passed, whose folders can differ from those of a renamed entry's name.
	 */
	private final void setFileName(String name)
	{
		_fileName =	name.substring(name.lastIndexOf('/')+1, name.length());
	}


	final boolean isClass()
	{
		return(_isClass);
	}


	final boolean isInArchive()
	{
		return(_isInArchive);
	}


	final void notifyNameChange(String oldName, String newName)
	{
		Enumeration e = _dependents.elements();
		while(e.hasMoreElements())
		{
			BundlerManifestEntry entry = (BundlerManifestEntry)e.nextElement();
			entry.changeDependsOn(oldName, newName);
		}
	}


	final void notifyRemove()
	{
		Enumeration e = _dependents.elements();
		while(e.hasMoreElements())
		{
			BundlerManifestEntry entry = (BundlerManifestEntry)e.nextElement();
			entry.removeDependsOn(this);
		}
	}


	final String getName()
	{
		return(_name);
	}


	final String getLocation()
	{
		return(_location);
	}


	final String getFileName()
	{
		return(_fileName);
	}


	final void setJavaBean(boolean value)
	{
		_isJavaBean = value;
	}


	final boolean isJavaBean()
	{
		return(_isJavaBean);
	}


	final void setDesignTimeOnly(boolean value)
	{
		_isDesignTimeOnly = value;
	}


	final boolean isDesignTimeOnly()
	{
		return(_isDesignTimeOnly);
	}


	final Hashtable getDependsOn()
	{
		return(_dependsOn);
	}


	/**
	 * Self-dependencies are skipped and the first entry with a given name is kept, but the reverse
	 * dependent link is added in every case.
	 */
	final void addDependsOn( BundlerManifestEntry entry )
	{
		if(!entry._name.equals(_name))
		{
			if(!_dependsOn.containsKey(entry._name))
			{
				_dependsOn.put(entry._name, entry);
			}
		}
		entry.addDependent( this );
	}


	final void removeDependsOn( BundlerManifestEntry entry )
	{
		entry.removeDependent( this );
		_dependsOn.remove( entry.getName() );
	}


	final boolean containsDependsOn( BundlerManifestEntry entry )
	{
		return(_dependsOn.containsKey( entry.getName() ));
	}


	final void addDependent(BundlerManifestEntry entry)
	{
		if(!_dependents.containsKey(entry._name))
		{
			_dependents.put(entry._name, entry);
		}
	}


	final void changeDependsOn( String oldName, String newName )
	{
		// The linked entry is renamed through setName, which can in turn notify that entry's own
		// dependents.
		BundlerManifestEntry entry = (BundlerManifestEntry)_dependsOn.get( oldName );
		if( entry != null )
		{
			_dependsOn.remove( oldName );
			entry.setName( newName );
			_dependsOn.put( newName, entry );
		}
	}


	final void removeAllDependsOn()
	{
		Enumeration e = _dependsOn.elements();
		while(e.hasMoreElements())
		{
			BundlerManifestEntry entry = (BundlerManifestEntry)e.nextElement();
			removeDependsOn( entry );
		}
	}


	final void removeDependent(BundlerManifestEntry entry)
	{
		_dependents.remove(entry._name);
	}


	final Hashtable getDependents()
	{
		return(_dependents);
	}


	/**
	 * For example, package "a.b" with display name "C.class" gives name "a/b/C.class", and the
	 * empty package "C.class". This runs the rename notification.
	 */
	final void setPackage(String packageName)
	{
		setName(packageName.equals("") ? _displayName : packageName.replace('.','/')+'/'+_displayName);
	}


	final String getPackage()
	{
		return(_package);
	}


	/**
	 * Add a 'hash' to this entry
	 * @param algorithm - Must be one of the algorithms returned by
	 * java.security.Security.getAlgorithms( "MessageDigest" )
	 * @param value - the Base64 Encoded Message Digest for the algorithm
	 */
	final void addHash(String algorithm, String value)
	{
		_hashes.put(algorithm, value);
	}


	/**
	 * The order follows Hashtable enumeration, so it is unspecified.
	 */
	final Vector getAlgorithms()
	{
		Vector algorithms = new Vector();
		Enumeration e = _hashes.keys();
		while(e.hasMoreElements())
		{
			algorithms.addElement(e.nextElement());
		}
		return(algorithms);
	}


	final String getHash(String algorithm)
	{
		return((String)_hashes.get(algorithm));
	}


	/**
	 * Both identity and hash depend only on the name, so renaming an entry changes its hash code.
	 */
	public final int hashCode()
	{
		return(_name.hashCode());
	}


	public final boolean equals(Object o)
	{
		if(o instanceof BundlerManifestEntry)
		{
			return(_name.equals(((BundlerManifestEntry)o)._name));
		}
		else
		{
			return(false);
		}
	}


	/**
	 * BundlerManifest.write() emits this. Digest algorithms follow the unspecified Hashtable
	 * order, and a dependency with an empty name is written as a bare "Depends-On:".
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("Name: ").append(_name).append('\n');
		if(_isJavaBean)
		{
			buf.append("Java-Bean: True").append('\n');
		}
		if(_isDesignTimeOnly)
		{
			buf.append("Design-Time-Only: True").append('\n');
		}

		if(_dependsOn.size() > 0)
		{
			if(!_dependsOn.containsKey(""))
			{
				Enumeration e = _dependsOn.elements();
				while(e.hasMoreElements())
				{
					BundlerManifestEntry entry = (BundlerManifestEntry)e.nextElement();
					buf.append("Depends-On: "+entry._name).append('\n');
				}
			}
			else
			{
				buf.append("Depends-On:").append('\n');
			}
		}

		if(_hashes.size() > 0)
		{
			buf.append("Digest-Algorithms: ");
			Enumeration e = _hashes.keys();
			while(e.hasMoreElements())
			{
				buf.append(e.nextElement()).append(" ");
			}
			buf.append('\n');

			for(e = _hashes.keys(); e.hasMoreElements();)
			{
				String type = (String) e.nextElement();
				buf.append(type).append(" -Digest: ").append(_hashes.get(type));
			}
		}
		return(buf.toString());
	}


	/**
	 *  Calculate the digests of this entry's contents with every algorithm
	 */
	final void calculateHashes() throws IOException
	{
		// Build the list of algorithm names
		Base64.Encoder enc = Base64.getEncoder();
		String hashVal = new String();
		for(int i = 0; i < _ALGORITHMS.length; i++)
		{
			hashVal += _ALGORITHMS[i] + " ";
		}

		// Calculate digests using each algorithm
		for(int i = 0; i < _ALGORITHMS.length; i++)
		{
			// A null or empty name is only logged, and no digest is stored.
			if((_name != null) && (!_name.equals("")))
			{
				InputStream is;
				BundlerJARExtractor extractor;
				// An archive entry is looked up by its full name. A plain file is opened as
				// _location plus separator plus _fileName, so "/lib" and "C.class" give
				// "/lib/C.class" on Unix.
				if(_isInArchive)
				{
					extractor = new BundlerJARExtractor();
					extractor.setFile(_location);
					is = extractor.getInputStream(_name);
				}
				else
				{
					extractor = null;
					is = new FileInputStream(_location + File.separatorChar + _fileName);
				}

				// hash the contents with the current algorithm
				try
				{
					// The content is reopened for each algorithm, so each digest reads the whole
					// file.
					doHash(is, i, enc);
				}
				catch(NoSuchAlgorithmException e)
				{
					throw(new BundlerException("Internal Error", new RuntimeException("Digest algorithm "+_ALGORITHMS[i]+" not available")));
				}
				catch(IOException ex)
				{
					if(!_isInArchive)
					{
						throw(ex);
					}
					//in an archive: retry with the slower extraction method
					extractor = new BundlerJARExtractor();
					extractor.setFile(_location);
					is.close();
					is = extractor.getInputStreamSlow(_name);
					try
					{
						doHash(is, i, enc);
					}
					catch(NoSuchAlgorithmException e)
					{
						throw(new BundlerException("Internal Error", new RuntimeException( "Digest algorithm "+_ALGORITHMS[i]+" not available")));
					}
				}
				finally
				{
					if(is != null)
					{
						is.close();
					}
					if(extractor != null)
					{
						extractor.close();
					}
				}
			}
			else
			{
				debug(Debug.getLineNumber(), "name", _name);
			}
		}
	}


	/**
	 * Reads 512-byte chunks to the end of the stream and stores the Base64 digest under the
	 * algorithm name, replacing any earlier value.
	 */
	private void doHash(InputStream is, int i, Base64.Encoder enc) throws IOException, NoSuchAlgorithmException
	{
		MessageDigest dig = MessageDigest.getInstance(_ALGORITHMS[i]);
		byte[] tmpbuf = new byte[512];
		int len;
		while((len = is.read(tmpbuf, 0, tmpbuf.length)) != -1)
		{
			dig.update(tmpbuf, 0, len);
		}
		_hashes.put(_ALGORITHMS[i], enc.encodeToString(dig.digest()));
	}


	/**
	 * Writes this entry in jar/zip manifest format to the given stream.
	 *
	 * @param stream
	 * @exception IOException
	 */
	final void writeToManifest(OutputStream stream) throws IOException
	{
		PrintStream ps;
		if(stream instanceof PrintStream)
		{
			ps = (PrintStream)stream;
		}
		else
		{
			ps = new PrintStream(stream);
		}

		// The section ends with a blank line, which is what readEntry stops at.
		ps.println("Name: "+_name);
		if(_isJavaBean)
		{
			ps.println("Java-Bean: True");
		}
		if(_isDesignTimeOnly)
		{
			ps.println("Design-Time-Only: True");
		}

		if(_dependsOn.size() > 0)
		{
			if(!_dependsOn.containsKey(""))
			{
				Enumeration e = _dependsOn.elements();
				while(e.hasMoreElements())
				{
					BundlerManifestEntry entry = (BundlerManifestEntry) e.nextElement();
					ps.println("Depends-On: "+entry._name);
				}
			}
			else
			{
				ps.println("Depends-On:");
			}
		}

		if(_hashes.size() > 0)
		{
			ps.print("Digest-Algorithms: ");
			// Algorithms are listed in the fixed _ALGORITHMS order, not in the order of the keys
			// held in _hashes.
			for(int i = 0; i < _ALGORITHMS.length; i++)
			{
				ps.print(_ALGORITHMS[i]+" ");
			}
			ps.println();
			for(int i = 0; i < _ALGORITHMS.length; i++)
			{
				String type = _ALGORITHMS[i];
				ps.println(type+"-Digest: "+_hashes.get(type));
			}
		}
		ps.println();
	}



	/**
	 * Store this entry's contents to a zip output stream
	 *
	 * @param zos java.util.zip.ZipOutputStream
	 * @param isCompressed whether the zip entry is compressed
	 * @return the compressed size if compressed, otherwise the size
	 * @exception IOException
	 */
	long write(ZipOutputStream zos, boolean isCompressed) throws IOException
	{
		// The content is opened twice: one stream for computing the CRC and one for copying. For
		// an uncompressed entry, size and CRC are set before putNextEntry, since ZipOutputStream
		// needs them for stored entries.
		ZipFile zipFile = null;
		long size;
		long time;
		InputStream crcCalcStream;
		InputStream jarStream;
		if(_isInArchive)
		{
			debug(Debug.getLineNumber(), "location", _location);
			zipFile = new ZipFile(_location);
			ZipEntry zipEntrySrc = zipFile.getEntry(_name);
			BundlerJARExtractor extractor = new BundlerJARExtractor();
			extractor.setFile(_location); // only need this open for getting the InputStream
			size = zipEntrySrc.getSize();
			time = zipEntrySrc.getTime();

			crcCalcStream = new BufferedInputStream(extractor.getInputStream(_name));
			jarStream = new BufferedInputStream(new BufferedInputStream(extractor.getInputStream(_name)));
		}
		else
		{
			File file = new File(_location+File.separatorChar+_fileName);
			size = file.length();
			time = file.lastModified();
			crcCalcStream = new BufferedInputStream(new FileInputStream(file));
			jarStream= new BufferedInputStream(new FileInputStream(file));
		}
		ZipEntry zipEntryDst = new ZipEntry(_name);
		zipEntryDst.setTime(time);
		if(!isCompressed)
		{
			zipEntryDst.setSize(size);
			try
			{
				// calculateCRC also checks that the byte count equals size.
				zipEntryDst.setCrc(calculateCRC(crcCalcStream, size));
				crcCalcStream.close();
			}
			catch(IOException ex)
			{
				if(!_isInArchive)
				{
					//not in an archive: nothing else to try
					throw(ex);
				}
				//in an archive: retry with the slower extraction method
				BundlerJARExtractor extractor = new BundlerJARExtractor();
				extractor.setFile(_location); // only need this open for getting the InputStream
				crcCalcStream.close();
				jarStream.close();
				// Both streams are replaced, so the copy below also uses the slow extraction.
				crcCalcStream = new BufferedInputStream(extractor.getInputStreamSlow(_name));
				jarStream= new BufferedInputStream(new BufferedInputStream(extractor.getInputStreamSlow(_name)));
				zipEntryDst.setCrc(calculateCRC(crcCalcStream, size));
				crcCalcStream.close();
			}
		}

		zos.putNextEntry(zipEntryDst);

		byte[] buf = new byte[1024];
		long nread = 0L;
		int len;
		while((len = jarStream.read(buf, 0, buf.length)) != -1)
		{
			nread += len;
			zos.write(buf, 0, len);
		}
		if(zipFile != null)
		{
			zipFile.close();
		}
		jarStream.close();
		zos.flush();
		zos.closeEntry();
		// The compressed size is known only after closeEntry has finished the entry.
		if(isCompressed)
		{
			return(zipEntryDst.getCompressedSize());
		}
		else
		{
			return(zipEntryDst.getSize());
		}
	}


	/**
	 * Reads to the end and closes the stream, then throws BundlerException if the byte count
	 * differs from len. len is cast to int before the comparison.
	 */
	private long calculateCRC(InputStream stream, long len) throws IOException
	{
		CRC32 crc32 = new CRC32();
		crc32.reset();
		if(stream instanceof BufferedInputStream)
		{
			//already buffered
			stream = (BufferedInputStream)stream;
		}
		else
		{
			//not buffered -- buffer it
			stream = new BufferedInputStream(stream);
		}
		byte[] buf = new byte[1024];
		int count = 0;
		int nread = 0;
		while((count = stream.read(buf)) != -1)
		{
			nread += count;
			crc32.update(buf, 0, count);
		}
		stream.close();
		if(nread != (int)len)
		{
			throw(new BundlerException("Internal Error", new RuntimeException("incorrect length while processing file")));
		}
		return(crc32.getValue());
	}


	private void debug(long line, String action, String result)
	{
		Debug.write(this, line, action, result);
	}


	private void debug(long line, String action)
	{
		Debug.write(this, line, action);
	}


	/**
	 * Uses the first classpath entry that is a prefix of the lowercased file name, so entries have
	 * to be lowercase to match. If more than one matches, which one wins depends on Hashtable
	 * order. The prefix is removed along with one separator character, so "c:\proj\a\B.class" with
	 * entry "c:\proj" gives "a\B.class" and then "a/B.class".
	 */
	static String convertFileNameToEntryName(String fileName, Hashtable classpathEntries)
	{
		String name;
		String lowerName = fileName.toLowerCase();
		boolean done = false;
		String cpEntry = null;
		for(Enumeration e = classpathEntries.elements();e.hasMoreElements()&&!done;)
		{
			cpEntry = (String)e.nextElement();
			if(lowerName.startsWith(cpEntry))
			{
				done = true;
			}
		}
		if(done)
		{
			name = fileName.substring(cpEntry.length()+1, fileName.length() );
		}
		else
		{
			//not on the classpath: use only the file name
			int i = fileName.lastIndexOf(File.separatorChar);
			if(i == -1)
			{
				name = fileName;
			}
			else
			{
				name = fileName.substring(i+1, fileName.length());
			}
		}

		//zip entry names use '/' as separator
		return(name.replace(File.separatorChar,'/'));
	}
}
