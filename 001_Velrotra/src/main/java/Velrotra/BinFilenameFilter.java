/*
 * Filename filter that accepts only names ending in .bin, case-sensitively.
 */
package Velrotra;

import java.io.File;
import java.io.FilenameFilter;

public class BinFilenameFilter implements FilenameFilter
		{
		public boolean accept(File dir, String s)
			{
			return (s.endsWith(".bin"));
			}
		}
