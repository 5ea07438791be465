/*
 * Accepts a file only when its name ends in ".1"; the directory is ignored.
 */
package Velrotra;

import java.io.File;
import java.io.FilenameFilter;

public class OneFilenameFilter implements FilenameFilter {
	public boolean accept( File dir, String name ) {
		// allow any .1 files
		return( name.endsWith( ".1" ) );
	}
}
