/*
 * Holds the settings for a bundling run from two sources. The constructor reads fixed defaults
 * from a Bundler.properties resource, and callers fill in the per-run values through the setters:
 * build type, JAR names, project, classpath and output directory. When Swing inclusion is on, the
 * constructor also resolves a Swing home directory and builds two name-to-BundlerSwingLAF tables
 * and a default-selection list, which the look-and-feel dialog reads. isIgnoreArchives combines a
 * loaded flag with the build type set later, so setDebugBuild must be called first.
 */
package symantec.itools.vcafe;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

final class BundlerOptions
{
	private boolean _debugOn;
	private String _debugLog;
	private boolean _keepFiles;
	private boolean _persistData;
	private boolean _displayVersion;
	private boolean _ignoreArchivesInDebug;
	private boolean _ignoreArchivesInRelease;
	private boolean _testSJOutput;

	private boolean _includeSwing;
	private String  _swingHome;

	private boolean _swingPromptForLAFs;
	/**
	 * Names of the look-and-feels to pre-check. This, the Swing home and both tables stay null
	 * unless Swing inclusion is on.
	 */
	private Vector  _swingDefaultLAFs;

	/**
	 * Keyed by look-and-feel name, with BundlerSwingLAF entries as values.
	 */
	private Hashtable  _swingMandatoryLAFs;

	private Hashtable  _swingLAFs;

	private boolean _generateFileList;
	private boolean _includeClassesZip;

	private boolean _debugBuild;
	private String _jarName;
	private String _oldJARName;
	private String _addDir;
	private boolean _automatic;
	private String _projectName;
	private String _projectDir;
	private String _classpath;
	/**
	 * Starts as an empty table, but setClasspathEntries may replace it with any value, including
	 * null.
	 */
	private Hashtable _classpathEntries = new Hashtable();
	private String _outputDir;

	BundlerOptions()
	{
	Properties props = null;
		props = new Properties();
		try
		{
			// The leading slash makes the lookup start at the classpath root rather than at the
			// Bundler package, and bundlerClass is filled on first use and then reused. A missing
			// resource gives null, which leaves props empty so every getProperty below falls back
			// to its default.
			InputStream is = (bundlerClass != null ? bundlerClass : (bundlerClass = classForName("symantec.itools.vcafe.Bundler"))).getResourceAsStream("/Bundler.properties");
			if(is != null)
			{
				// A failing read is swallowed by the empty catch, and the defaults below fill in
				// whatever is missing.
				props.load(is);
			}
		}
		catch(IOException ex)
		{
		}

		// Boolean(String) is true only for "true" in any letter case, so Debug=TRUE turns
		// debugging on while "yes" or "1" read as false.
		_debugOn = (new Boolean(props.getProperty("Debug", "false"))).booleanValue();
		_debugLog = props.getProperty("DebugLog", "c:\\Bundler.log");
		_testSJOutput = (new Boolean(props.getProperty("TestSJOutput", "true"))).booleanValue();
		_keepFiles = (new Boolean(props.getProperty("KeepFiles", "false"))).booleanValue();
		_persistData = (new Boolean(props.getProperty("PersistData", "false"))).booleanValue();
		_displayVersion = (new Boolean(props.getProperty("DisplayVersion", "true"))).booleanValue();
		_ignoreArchivesInDebug = (new Boolean(props.getProperty("IgnoreArchivesInDebug", "true"))).booleanValue();
		_ignoreArchivesInRelease = (new Boolean(props.getProperty("IgnoreArchivesInRelease", "false"))).booleanValue();

		_includeSwing = (new Boolean(props.getProperty("Swing.include", "true"))).booleanValue();
		if(_includeSwing)
		{
			// Without Swing.home, the home is built from the java.home system property with a
			// relative jfc suffix appended.
			_swingHome = props.getProperty("Swing.home");
			if(_swingHome == null)
			{
				_swingHome = new StringBuffer(
						String.valueOf(System.getProperty("java.home"))).
						append("..\\..\\jfc").toString();
			}
			try
			{
				// Canonicalising resolves the ".." parts, and if it fails the unresolved path is
				// kept.
				_swingHome = (new File(_swingHome)).getCanonicalPath();
			}
			catch(IOException ex) {}

			_swingPromptForLAFs = (new Boolean(props.getProperty("Swing.promptForLAFs",
					"true"))).booleanValue();
			// The list is comma-separated, so "metal,motif" gives two entries; StringTokenizer
			// skips empty tokens, so "metal,,motif" also gives two.
			StringTokenizer st = new StringTokenizer(props.getProperty(
					"Swing.defaultLAFs", "metal,motif"), ",");
			_swingDefaultLAFs = new Vector();
			while(st.hasMoreTokens())
			{
				_swingDefaultLAFs.addElement(st.nextToken());
			}

			Vector laf = new Vector();
			// For each listed name N, the archive location is read from Swing.mandatory.LAF.N and
			// the package base from Swing.mandatory.LAF.N.base, which defaults to "unknown laf".
			st = new StringTokenizer(props.getProperty("Swing.mandatory.LAFs", ""), ",");
			while(st.hasMoreTokens())
			{
				laf.addElement(st.nextToken());
			}

			_swingMandatoryLAFs = new Hashtable();
			if(laf.size() > 0)
			{
				for(Enumeration e = laf.elements(); e.hasMoreElements();)
				{
					String nextElement = (String) e.nextElement();
					BundlerSwingLAF swingLAF = new BundlerSwingLAF(nextElement,
							props.getProperty(new StringBuffer(
							"Swing.mandatory.LAF.").append(nextElement).toString(), ""),
							props.getProperty(
							new StringBuffer("Swing.mandatory.LAF.").
							append(nextElement).append(".base").toString(),
							"unknown laf"), _swingHome);
					// Only entries whose resolved archive file exists are kept, so a configured
					// list can end up with fewer entries or none, and there is then no fallback to
					// the built-in pair.
					if((new File(swingLAF._location)).exists())
					{
						_swingMandatoryLAFs.put(nextElement, swingLAF);
					}
				}
			}
			else
			{
				// The built-in entries name a bare archive file, which BundlerSwingLAF places
				// under the Swing home, and they are added without the existence check.
				_swingMandatoryLAFs.put("plaf", new BundlerSwingLAF("plaf",
						"swingall.jar", "com/sun/java/swing/plaf", _swingHome));
				_swingMandatoryLAFs.put("basic", new BundlerSwingLAF("basic",
						"swingall.jar", "com/sun/java/swing/plaf/basic", _swingHome));
			}

			laf = new Vector();
			// Uses the same scheme as the mandatory list under the Swing.LAF. prefix; for example,
			// Swing.LAFs=metal reads Swing.LAF.metal and Swing.LAF.metal.base.
			st = new StringTokenizer(props.getProperty("Swing.LAFs", ""), ",");
			while(st.hasMoreTokens())
			{
				laf.addElement(st.nextToken());
			}
			_swingLAFs = new Hashtable();
			if(laf.size() > 0)
			{
				for(Enumeration e = laf.elements(); e.hasMoreElements();)
				{
					String nextElement = (String) e.nextElement();
					BundlerSwingLAF swingLAF = new BundlerSwingLAF(nextElement,
							props.getProperty(new StringBuffer(
							"Swing.LAF.").append(nextElement).toString(), ""),
							props.getProperty(
							new StringBuffer("Swing.LAF.").append(
							nextElement).append(".base").toString(),
							"unknown laf"), _swingHome);
					if((new File(swingLAF._location)).exists())
					{
						_swingLAFs.put(nextElement, swingLAF);
					}
				}
			}
			else
			{
				// Three built-in choices, all taken from swingall.jar and added without checking
				// that the file exists.
				_swingLAFs.put("metal", new BundlerSwingLAF("metal",
						"swingall.jar", "com/sun/java/swing/plaf/metal", _swingHome));
				_swingLAFs.put("motif", new BundlerSwingLAF("motif",
						"swingall.jar", "com/sun/java/swing/plaf/motif", _swingHome));
				_swingLAFs.put("windows", new BundlerSwingLAF("windows",
						"swingall.jar", "com/sun/java/swing/plaf/windows", _swingHome));
			}
		}
		_generateFileList = (new Boolean(props.getProperty("GenerateFileList",
				"false"))).booleanValue();
		_includeClassesZip = (new Boolean(props.getProperty("IncludeClassesZip",
				"false"))).booleanValue();
	}

	final boolean isDebugOn()
	{
		return _debugOn;
	}

	final String getDebugLog()
	{
		return _debugLog;
	}

	final boolean isKeepFiles()
	{
		return _keepFiles;
	}

	final boolean isPersistData()
	{
		return _persistData;
	}

	final boolean isDisplayVersion()
	{
		return _displayVersion;
	}

	/**
	 * Picks the flag for the current build type, so the result depends on setDebugBuild having
	 * been called; until then _debugBuild is false and the release flag is returned.
	 */
	final boolean isIgnoreArchives()
	{
		if(_debugBuild)
		{
			return _ignoreArchivesInDebug;
		}
		else
		{
			return _ignoreArchivesInRelease;
		}
	}

	final String getOutputDir()
	{
		return _outputDir;
	}

	final boolean isIncludeSwing()
	{
		return _includeSwing;
	}

	final boolean isSwingPromptForLAFs()
	{
		return _swingPromptForLAFs;
	}

	/**
	 * Returns the stored Vector itself, so a caller's changes show up in this object; it is null
	 * when Swing is excluded.
	 */
	final Vector getSwingDefaultLAFs()
	{
		return _swingDefaultLAFs;
	}

	final Hashtable getSwingMandatoryLAFs()
	{
		return _swingMandatoryLAFs;
	}

	final Hashtable getSwingLAFs()
	{
		return _swingLAFs;
	}

	final boolean isGenerateFileList()
	{
		return _generateFileList;
	}

	final boolean isIncludeClassesZip()
	{
		return _includeClassesZip;
	}

	final boolean isDebugBuild()
	{
		return _debugBuild;
	}

	final String getJARName()
	{
		return _jarName;
	}

	final String getOldJARName()
	{
		return _oldJARName;
	}

	final String getAddDir()
	{
		return _addDir;
	}

	final boolean isAutomaticJAR()
	{
		return _automatic;
	}

	final String getProjectName()
	{
		return _projectName;
	}

	final String getProjectDir()
	{
		return _projectDir;
	}

	final String getClasspath()
	{
		return _classpath;
	}

	/**
	 * Returns the stored table itself rather than a copy.
	 */
	final Hashtable getClasspathEntries()
	{
		return _classpathEntries;
	}

	final void setDebugBuild(boolean debugBuild)
	{
		_debugBuild = debugBuild;
	}

	final void setJARName(String jarName)
	{
		_jarName = jarName;
	}

	final void setOldJARName(String oldJARName)
	{
		_oldJARName = oldJARName;
	}

	final void setAddDir(String addDir)
	{
		_addDir = addDir;
	}

	final void setAutomaticJAR(boolean automatic)
	{
		_automatic = automatic;
	}

	final void setProjectName(String projectName)
	{
		_projectName = projectName;
	}

	final void setProjectDir(String projectDir)
	{
		_projectDir = projectDir;
	}

	final void setClasspath(String classpath)
	{
		_classpath = classpath;
	}

	final void setClasspathEntries(Hashtable classpathEntries)
	{
		_classpathEntries = classpathEntries;
	}

	final void setOutputDir(String outputDir)
	{
		_outputDir = outputDir;
	}

	final boolean isIgnoreArchivesInDebug()
	{
		return _ignoreArchivesInDebug;
	}

	final boolean isIgnoreArchivesInRelease()
	{
		return _ignoreArchivesInRelease;
	}

	final String getSwingHome()
	{
		return _swingHome;
	}

	final boolean isTestSJOutput()
	{
		return _testSJOutput;
	}

	// Resolves the cached Bundler class used to locate the properties resource
	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			// A missing class becomes an Error, which the constructor's IOException handler does
			// not catch.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Filled by the constructor on first use and shared by all instances.
	 */
	static Class bundlerClass;

}
