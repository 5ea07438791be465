package symantec.itools.vcafe;

import java.io.File;

/**
 * One look-and-feel: its name, the archive that holds it and its package path inside that archive.
 */
public class BundlerSwingLAF
{

	String _name;
	String _location;
	String _base;

	public BundlerSwingLAF(String name, String location, String base, String jfcHome)
	{
		_name = name;
		// Use the platform's separator; a bare file name is resolved against the JFC home
		_location = location.replace('/', File.separatorChar);
		if(_location.indexOf(File.separatorChar) == -1)
		{
			_location = new StringBuffer(String.valueOf(jfcHome)).append(File.separatorChar).append(_location).toString();
		}
		_base = base;
	}
}
