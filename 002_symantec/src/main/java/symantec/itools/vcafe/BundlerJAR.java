/*
 * BundlerJAR builds a JAR from a table of BundlerManifestEntry objects in two passes. The first
 * pass calculates each entry's hashes and adds it to a new BundlerManifest. The second pass writes
 * that manifest as META-INF/MANIFEST.MF and then each entry into a ZipOutputStream. Throughout, a
 * BundlerJARDialog is sent the current entry name, the running byte size and a percentage. Any
 * failure shows an error or confirm dialog and makes create return false. read replaces the same
 * _manifest field with one parsed from an existing JAR.
 */
package symantec.itools.vcafe;

import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import symantec.itools.lang.Debug;

public final class BundlerJAR
{

    void cancel()
    {
    	debug(Debug.getLineNumber(), "cancel", "");
    }	
    
    /**
     * Returns true only when every entry was hashed or skipped by the user and the manifest, the
     * entries and the archive close were all written without an IOException; outputDir and
     * keepFiles are not read here.
     */
    public final boolean create(BundlerJARDialog dialog, 
        String jarName, 
        double version, 
        boolean isCompressed,
        Hashtable entries, 
        String outputDir, 
        boolean keepFiles)
    {
    	//make a copy of the table to work on so that 
    	//we don't hassle the original hash table or destroy our own
    	Hashtable workingEntries = (Hashtable) entries.clone();
        
        debug(Debug.getLineNumber(), "creating JAR", jarName);

        ////////create manifest
        _manifest = new BundlerManifest();
        _manifest.setVersion(version);

        // Each entry is counted twice, once for hashing and once for writing, plus one for the
        // manifest; with 3 entries this is 7, so after the manifest and the first hash the
        // progress is 2/7, shown as 28.
        int numberOfEntries = ((workingEntries.size() * 2) + 1);
        // the manifest itself counts as the first entry
        int entriesSoFar = 1;
        
        // Add the manifest first then loop through
        // all other entries
        dialog.addToManifest();
        dialog.setEntry("META-INF/MANIFEST.MF");
        
        debug(Debug.getLineNumber(), "Calculate hashes");

        // The hashing pass runs over the cloned table, so entries skipped here never reach the
        // write pass below.
        Enumeration hashElements = workingEntries.elements();
        while(hashElements.hasMoreElements())
        {
            BundlerManifestEntry entry = (BundlerManifestEntry)hashElements.nextElement();
            dialog.setEntry(entry.getName());                
            debug(Debug.getLineNumber(), "Calculating hashes for", entry.getName());
            try
            {
                // An entry enters the manifest only after its hashes are calculated; a failure
                // here leaves it out of the manifest.
                entry.calculateHashes();      
                _manifest.addEntry(entry);                  
            }
            catch (IOException ex)
            {
            	debug(Debug.getLineNumber(),ex);
                //file not found
                
                BundlerConfirmDialog dlg = new BundlerConfirmDialog
                    ((Frame)dialog.getParent(),
                    "Error processing entry",
                    entry.getName() + " Not found",
                    "Continue without adding to JAR?");
                dlg.setVisible(true);
                
                // Confirming removes the entry by its name, so it is dropped only when the table
                // is keyed by entry name.
                if (dlg.isOk())
                {
                	//if we want to skip it, remove it from our working set.
                	//the user told us to carry on
                	workingEntries.remove(entry.getName());
                	// The skipped entry will be neither hashed nor written, so both of its steps
                	// leave the total; continue skips the progress update for it.
                	numberOfEntries = numberOfEntries + -2;
                	//and now we carry on, it'll be OK since we removed it
                	continue;
                }
                else
                {
                    // Declining aborts before any output file is opened.
                    return false;
                }
            }
        
            entriesSoFar++;
            int progress = (int)(((float)entriesSoFar/(float)numberOfEntries)*100f);
            dialog.setProgress(progress);
                
        }



        debug(Debug.getLineNumber(), "Manifest created");
        
        ////////////create jar file
        
        debug(Debug.getLineNumber(), "Creating JAR",  jarName);
        
        ZipOutputStream zos = null;
        try
        {
            zos = new ZipOutputStream(new FileOutputStream(jarName));
        }
        catch (IOException ex)
        {
        	debug(Debug.getLineNumber(), ex);
            new BundlerErrorDialog
            (
                (Frame)dialog.getParent(), 
                "Error creating " + jarName
            ).setVisible(true);
            
            return false;
        }

        debug(Debug.getLineNumber(), "JAR Compressed?",  new Boolean(isCompressed).toString());
        
        if (!isCompressed)
        {
            // With STORED, java.util.zip requires each entry's size and CRC to be set before
            // putNextEntry, which is why writeCRC is called on the manifest entry first.
            zos.setMethod(ZipOutputStream.STORED);
        }

        long size = 0;

        ////////// save manifest first
        ZipEntry zipEntry = new ZipEntry("META-INF/MANIFEST.MF");
        zipEntry.setTime(System.currentTimeMillis());
        if (!isCompressed)
        {
        	try
                    {
                        _manifest.writeCRC(zipEntry);
                    }
                    catch (IOException ex)
                    {
                    	debug(Debug.getLineNumber(), ex);
                        new BundlerErrorDialog
                        (
                            (Frame)dialog.getParent(), 
                            "Error writing " + zipEntry.getName()
                        ).setVisible(true);

                        return false;
                    }
                }


        //add manifest entry first
        try
        {
            zos.putNextEntry(zipEntry);
        }
        catch (IOException ex)
        {
        	debug(Debug.getLineNumber(), ex);
            new BundlerErrorDialog
            (
                (Frame)dialog.getParent(), 
                "Error writing " + zipEntry.getName()
            ).setVisible(true);

            return false;
        }

        if (isCompressed)
        {
            size += zipEntry.getCompressedSize();
        }
        else
        {
            size += zipEntry.getSize();
        }

        // This reports the size recorded on the manifest's ZipEntry before its data is written.
        dialog.setSize(size);

        ///////////////////////
        dialog.addToJAR();

        numberOfEntries++;

        try
        {
            // The manifest must be written and its entry closed before the next putNextEntry,
            // because a ZipOutputStream holds one open entry at a time.
            _manifest.write(zos);
            zos.closeEntry();
        }
        catch (IOException ex)
        {
        	debug(Debug.getLineNumber(), ex);
                    
            new BundlerErrorDialog
            (
                (Frame)dialog.getParent(), 
                "Error writing " + zipEntry.getName()
            ).setVisible(true);

            return false;
        }

        debug(Debug.getLineNumber(), "Added manifest to JAR");
		
        // entriesSoFar carries on from the hashing pass, so the write pass moves progress through
        // the second half of the range.
        Enumeration jarElements = workingEntries.elements();
        while (jarElements.hasMoreElements())
        {
            BundlerManifestEntry entry = (BundlerManifestEntry)jarElements.nextElement();

            debug(Debug.getLineNumber(), "Adding entry to JAR", entry.getName());
            
            dialog.setEntry(entry.getName());

            try
            {
                // entry.write returns the number of bytes to add to the running size shown in the
                // dialog.
                size += entry.write(zos, isCompressed);
                zos.closeEntry();
            }
            catch (IOException ex)
            {
            	debug(Debug.getLineNumber(), ex);
                // With compression on, the error dialog also suggests retrying with compression
                // disabled.
                if (isCompressed)
                {
                    new BundlerErrorDialog
                    (
                        (Frame)dialog.getParent(), 
                        "Error writing " + entry.getName(),
                        "This may be fixed by disabling compression"
                    ).setVisible(true);
                }
                else
                {
                    new BundlerErrorDialog
                    (
                        (Frame)dialog.getParent(), 
                        "Error writing " + entry.getName()
                    ).setVisible(true);
                }
                
                return false;
            }

            dialog.setSize(size);
            entriesSoFar++;
            int progress = (int)(((float)entriesSoFar/(float)numberOfEntries)*100f);
            dialog.setProgress(progress);
        }

        try
        {
            // Closing writes the zip central directory, so the JAR is complete only when this call
            // succeeds.
            zos.close();
        }
        catch (IOException ex)
        {
        	debug(Debug.getLineNumber(), ex);
            new BundlerErrorDialog
            (
                (Frame)dialog.getParent(), 
                "Error saving " + jarName
            ).setVisible(true);
            
            return false;
        }

        // The final size shown is the actual length of the file on disk, replacing the running
        // sum.
        File file = new File(jarName);
        dialog.setSize(file.length());

        return true;
    }

    /**
     * Parses the manifest of an existing JAR into _manifest, replacing any manifest left by
     * create, then closes the archive.
     */
    public void read(String jarName) throws IOException
    {
        ZipFile jar = new ZipFile(jarName);

        ////////read manifest 
        _manifest = new BundlerManifest();
        _manifest.read(jar, jarName);


        jar.close();

    }
	
	/**
	 * These overloads pass this object as the source to Debug.write, together with the line number
	 * supplied by the caller.
	 */
	private void debug(long line, String action, String result)
	{
		Debug.write(this, line, action, result);	
	}
	
	private void debug(long line, String action)
	{
		Debug.write(this, line, action);	
	}	
	private void debug(long line, Throwable ex)
	{
		Debug.write(this, line, ex);	
	}

    
    /**
     * Holds the manifest from the most recent create or read call; each call starts a new one.
     */
    private BundlerManifest _manifest;
    private File _manifestFile;
    private File _manifestDir;
}
