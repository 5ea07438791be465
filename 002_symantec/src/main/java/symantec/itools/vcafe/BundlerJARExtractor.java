package symantec.itools.vcafe;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import symantec.itools.lang.Debug;

/**
 * The <code>BundlerJARExtractor</code> uses <code>java.util.zip.ZipFile</code> to
 * read files streams from JAR files.
 *
 */

public class BundlerJARExtractor
{

/** The input <code>ZipFile</code> instance. */
	protected ZipFile archive;


/**
 * Set the name of JAR to be read.
 *
 * @param		fileName name of input JAR file
 * @exception	IOException 
 */
public void setFile(String fileName) throws IOException
{
    // Opens the archive now, so a missing or unreadable file fails here rather than on first read.
    archive = new ZipFile(fileName);
}



/**
 * Get the name of the input JAR file.
 *
 * @return	Name of the JAR file
 */
public String getFile( )
{
    // Requires setFile to have been called first.
    return archive.getName();
}

/**
 * Returns an <code>InputStream</code> for JAR entry
 *
 * @param		entryName name of the entry in JAR file
 * @return		<code>InputStream</code> object corresponding to the 
 *              specified JAR entry
 * @exception	FileNotFoundException
 * @exception	IOException 
 */

public InputStream getInputStream(String entryName)
			throws FileNotFoundException, IOException 
{

	// A lookup that finds nothing is turned into an IOException so that it takes the same fallback
	// as a read error.
	try
	{
	    ZipEntry entry = archive.getEntry(entryName);
		if(null != entry)
		   return archive.getInputStream(entry);
		else //the entry was not found in the archive
		   throw new IOException();
	}
	catch(IOException e)
	{
		//retry with a sequential scan of the archive
		Debug.write(this, 0L, e);
		try
		{
			// Fallback: re-reads the file from the start with ZipInputStream, matching entry names
			// exactly.
			return getInputStreamSlow(entryName); //retry the extraction
		}
		catch(IOException e1)
		{
			//ok, now give up because we errored out again.
			throw new IOException("Unable to extract " + entryName + " from " + archive.getName());
		}
	}
}

/**
 * The returned stream is positioned at the matching entry's data and ends where that entry ends.
 * Closing it closes the file.
 */
public InputStream getInputStreamSlow(String entryName) throws IOException 
{
	ZipInputStream inStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(archive.getName())));
	ZipEntry entry;
	for(entry = inStream.getNextEntry(); null != entry; entry = inStream.getNextEntry())
	{
		if(entry.getName().equals(entryName))
			return inStream;
	}
	throw new IOException();
}

/**
 * Closes the current input JAR file
 *
 * @exception	IOException 
 */
public void close() throws IOException
{
	archive.close();
}


/**
 * Closes the current <code>ZipFile</code> instance when this object
 * is garbage collected.
 *
 */
public void finalize()
{
    // setFile may never have been called, so archive can be null. Close errors are ignored during
    // finalization.
    if ( null != archive )
    {
        try
        {
			archive.close();
        }
        catch( IOException e )
        {
        }
    }
}

}
