/*
 * Works out which class and resource files a JAR should contain, while showing a small progress
 * dialog. calculate() drives the work. It compiles the project's Java files with sj.exe to get a
 * dependency list, then filters that list into _entries, which is keyed by entry name. Along the
 * way it loads the manifests of the archives those classes came from, and may add Swing
 * look-and-feel classes. It then adds the resource files, marks bean and design-time classes, and
 * pulls in the dependencies that the archive manifests declare. Any failure is stored rather than
 * thrown, so the caller must read getException() and getEntries() after calculate() returns.
 */
package symantec.itools.vcafe;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import symantec.itools.awt.util.dialog.DialogBox;
import symantec.itools.lang.Debug;

public class BundlerCalculateEntriesDialog extends DialogBox {

	/**
	 * Canonical, lower-cased paths of the runtime's classes.zip and symclass.zip, computed once in
	 * the static block. They are compared against the lower-cased location of each dependency.
	 */
	private static String _classesZip;
	private static String _symclassZip;
	private static String _msClassesZip;

	private Throwable _ex;

	/**
	 * Maps an entry name such as pkg/Foo.class to its BundlerManifestEntry. The first entry added
	 * under a name is kept.
	 */
	private Hashtable _entries;

	private Vector _javaFiles;
	private Vector _resourceFiles;

	/**
	 * Maps an archive location to the manifest read from it. The map is filled while dependencies
	 * are read and consulted by getDependsOnFiles().
	 */
	private Hashtable _manifests;

	private BundlerOptions _options;

	public BundlerCalculateEntriesDialog(java.awt.Frame parent, Vector javaFiles,
		Vector resourceFiles, String version, BundlerOptions options) {
		// The option flags only choose the two label texts. The generic title passed here is
		// replaced at once by the JAR Packager title.
		this(parent,"Calculating Entries",false,options.isDebugBuild(),options.isIgnoreArchives());
		if (options.isDisplayVersion()) {
			setTitle(new StringBuffer("JAR Packager (Version ").append(version).append(")").toString());
		} else {
			setTitle("JAR Packager");
		}
		_javaFiles = javaFiles;
		_resourceFiles = resourceFiles;
		_options = options;
	}

	static {
		String javaHome = System.getProperty("java.home");
		javaHome = new StringBuffer(String.valueOf(javaHome)).append(File.separatorChar).toString();
		_classesZip = new StringBuffer(javaHome).append("lib").append(File.separatorChar).append("classes.zip").toString();
		// Lower-casing makes the later equals() checks case-insensitive, matching the lower-cased
		// dependency locations.
		_classesZip = getCanonicalPath(_classesZip);
		_classesZip = _classesZip.toLowerCase();
		_symclassZip = new StringBuffer(javaHome).append("lib").append(File.separatorChar).append("symclass.zip").toString();
		_symclassZip = getCanonicalPath(_symclassZip);
		_symclassZip = _symclassZip.toLowerCase();
		_msClassesZip = "\\java\\classes\\classes.zip";
	}

	public BundlerCalculateEntriesDialog(java.awt.Frame parent, String title,
		boolean modal, boolean isDebugBuild, boolean isIgnoreArchives) {
		// The layout is null, so each label is placed by absolute bounds. addNotify later shifts
		// those bounds by the window insets.
		super(parent,title,modal);

		_entries = new Hashtable();
		_manifests = new Hashtable();

		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(394,93);
		setBackground(new java.awt.Color(12632256));
		//}}
		label1 = new java.awt.Label("Calculating JAR entries for Release build...",java.awt.Label.CENTER);
		label1.setBounds(24,17,346,31);
		label1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
		add(label1);
		label2 = new java.awt.Label("Including classes from JAR/ZIP files on CLASSPATH",java.awt.Label.CENTER);
		label2.setBounds(24,48,346,31);
		label2.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
		add(label2);
		if (isDebugBuild) {
			label1.setText("Calculating JAR entries for Debug build...");
		}
		if (isIgnoreArchives) {
			label2.setText("Not including classes from JAR/ZIP files on CLASSPATH");
		}
	}

	public BundlerCalculateEntriesDialog(java.awt.Frame parent) {
		this(parent, false);
	}

	public BundlerCalculateEntriesDialog(java.awt.Frame parent, boolean modal) {
		this(parent, "Progress", modal, false, false);
	}

	/**
	 * Shows or hides the component depending on the boolean flag b.
	 * @param b  if true, show the component; otherwise, hide the component.
	 * @see java.awt.Component#isVisible
	 */
	public void setVisible(boolean b) {
		// Centres the dialog on the screen each time it is shown. For example, a 394x93 dialog on
		// a 1024x768 screen is placed at (315,337).
		if ( b ) {
			java.awt.Dimension d = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
			java.awt.Dimension s = size();
			setLocation((d.width-s.width)/2, (d.height-s.height)/2);
		}
		super.setVisible(b);
	}

	/**
	 * The order matters. guessAtBeansAndDesignTime() needs all entries, including resources, to be
	 * present first. getDependsOnFiles() needs _manifests, which calculateEntries() fills. Any
	 * Throwable, including a BundlerException, ends the run early; the dialog is closed either
	 * way.
	 */
	public void calculate() {
		try {
			if (_javaFiles.size() > 0) {
				String[] files = new String[_javaFiles.size()];
				_javaFiles.copyInto(files);
				calculateEntries(files);
			}
			if (_resourceFiles.size() > 0) {
				for (int i = 0, size = _resourceFiles.size(); i<size; i++) {
					String file = (String)_resourceFiles.elementAt(i);
					try {
						convertResourceToEntry(file);
					} catch (FileNotFoundException ex) {
						String msg = new StringBuffer("Error finding file ").append(file).toString();
						RuntimeException excep = new RuntimeException(msg);
						// A missing resource file aborts the whole calculation, and the exception
						// lands in _ex.
						throw new BundlerException("Unable to find file",file,excep);
					}
				}
			}
			guessAtBeansAndDesignTime();
			getDependsOnFiles();
		} catch (Throwable ex) {
			_ex = ex;
		}
		setVisible(false);
		dispose();
	}

	Throwable getException() {
		return _ex;
	}

	private void debug(long lineNum, String message1, String message2) {
		Debug.write(this,lineNum,message1,message2);
	}

	private void debug(long lineNum, String message) {
		Debug.write(this,lineNum,message);
	}

	private void debug(long lineNum, Throwable ex) {
		Debug.write(this,lineNum,ex);
	}

	/**
	 * Works in two phases. First it writes bundler.rsp with one quoted file name per line and runs
	 * sj.exe on it; sj writes the dependency list to bundler.dar. Then each bundler.dar line, of
	 * the form class;location or just class, becomes an entry unless a filter skips it. Both
	 * temporary files are deleted at the end unless keepFiles is set.
	 */
	private void calculateEntries(String[] javaFiles) {
		BufferedReader in = null;
		try {
			// Create the response file
			BufferedWriter rspFileOut = new BufferedWriter(new FileWriter("bundler.rsp"));
			for (int i = 0; i<javaFiles.length; i++) {
				rspFileOut.write(new StringBuffer("\"").append(javaFiles[i]).append("\"").toString());
				rspFileOut.newLine();
				rspFileOut.flush();
			}
			rspFileOut.close();

			// Run the SJ compiler
			String command = "sj.exe ";
			command = new StringBuffer(command).append("-classpath \"").append(_options.getClasspath()).append("\" ").toString();
			if (_options.getOutputDir() != null) {
				command = new StringBuffer(command).append("-d \"").append(_options.getOutputDir()).append("\" ").toString();
			}
			command = new StringBuffer(command).append("-depend bundler.dar ").toString();
			command = new StringBuffer(command).append("@bundler.rsp").toString();

			debug(Debug.getLineNumber(), "Calculating Dependencies via", command);

			// The command looks like: sj.exe -classpath "cp" -d "out" -depend bundler.dar
			// @bundler.rsp. The -d part appears only when an output directory is set.
			Process p = Runtime.getRuntime().exec(command);
			String line;
			// Debug: Print sj Output
			boolean error = false;
			DataInputStream input = new DataInputStream(p.getInputStream());
			// Standard error is drained on its own thread while standard output is read.
			final DataInputStream errInput = new DataInputStream(p.getErrorStream());
			final boolean[] errorSeen = new boolean[1];
			final IOException[] errFailure = new IOException[1];
			// If only one stream were read, the child process could block once the other pipe's
			// buffer filled. Any line at all on standard error counts as a failure.
			Thread errReader = new Thread() {
				public void run() {
					try {
						String errLine;
						while ((errLine = errInput.readLine()) != null) {
							debug(Debug.getLineNumber(), "sj error", errLine);
							errorSeen[0] = true;
						}
					} catch (IOException ex) {
						errFailure[0] = ex;
					}
				}
			};
			errReader.start();
			while ((line = input.readLine()) != null) {
				debug(Debug.getLineNumber(), "sj output",line);
				// We only want this to be true for the test case
				if (_options.isTestSJOutput()) {
					error = true;
				}
			}
			// The join must happen before errorSeen and errFailure are read. Otherwise the reader
			// thread may not have finished writing them.
			errReader.join();
			if (errFailure[0] != null) {
				throw errFailure[0];
			}
			if (errorSeen[0]) {
				error = true;
			}
			if (error) {
				String title = "Unable to calculate entries";
				String message = "Please make sure that your project can be built";
				RuntimeException excep = new RuntimeException("Error running sj.exe");
				throw new BundlerException(title,message,excep);
			}

			// waitFor is called only after both streams hit end of file, so the exit code is final
			// here.
			p.waitFor();
			int retVal = p.exitValue();

			debug(Debug.getLineNumber(), "Command returned", Integer.toString(retVal));

			if (retVal != 0) {
				String title = "Unable to calculate entries";
				String message = "Please make sure that your project can be built";
				RuntimeException excep = new RuntimeException("Error running sj.exe");
				throw new BundlerException(title,message,excep);
			}
		} catch (IOException ex) {
			throw new BundlerException("Internal Error",ex);
		} catch (InterruptedException ex) {
			throw new BundlerException("Internal Error",ex);
		}

		try {
			// Open the dependency file
			in = new BufferedReader(new FileReader("bundler.dar"));

			String line;
			while ((line = in.readLine()) != null) {
				String location;
				String javaClass;
				int index = line.indexOf(';');
				if (index == -1) {
					javaClass = line;
					// A line with no location is treated as a class found in the current
					// directory.
					location = getCanonicalPath(".");
				} else {
					javaClass = line.substring(0, index);
					location = line.substring(index + 1, line.length());
					location = getCanonicalPath(location);
				}
				// Nested classes are listed as "Outer. Inner"; convert them to "Outer$Inner"
				index = javaClass.indexOf(". ");
				if (index != -1) {
					javaClass = new StringBuffer(javaClass.substring(0, index + 1)).append(javaClass.substring(index + 2, javaClass.length())).toString();
					String base = javaClass.substring(0, index);
					String deepClass = javaClass.substring(index, javaClass.length());
					deepClass = deepClass.replace('.', '$');
					javaClass = new StringBuffer(base).append(deepClass).toString();
				}
				// Convert to entry name e.g. symantec/itools/java/awt/Image
				javaClass = javaClass.replace('.', '/');
				// Append on .class extension
				javaClass = new StringBuffer(javaClass).append(".class").toString();

				// getCanonicalPath returns null when path resolution fails. That case is turned
				// into a BundlerException here.
				if (location == null) {
					RuntimeException ex = new RuntimeException("Location is null");
					throw new BundlerException("Internal Error",ex);
				}

				// Is this class in a ZIP or JAR file
				String lowerCaseLocation = location.toLowerCase();
				boolean isArchive = (lowerCaseLocation.endsWith(".zip")) || (lowerCaseLocation.endsWith(".jar"));
				// Don't add this entry if:
				// - It's in a ZIP or JAR file and we're not including them at all
				// - We're not including classes.zip and it is classes.zip
				// - It is symclass.zip
				if (((isArchive) && (_options.isIgnoreArchives() || !isArchive) &&
				   (!_options.isDebugBuild() || _options.isIgnoreArchives() || !isArchive)) ||
				   ((!lowerCaseLocation.equals(_classesZip)) || (!_options.isIncludeClassesZip())) &&
				   ((lowerCaseLocation.equals(_classesZip)) || (lowerCaseLocation.equals(_symclassZip)))) {
					continue;
				}

				// Convert to Manifest Entry
				BundlerManifestEntry entry = new BundlerManifestEntry(javaClass, lowerCaseLocation);
				String lowerCasePackage = entry.getPackage().toLowerCase();

				// Skip Swing packages when Swing isn't included, and always skip com/ms/security/ and netscape/security/ packages
				if (((!_options.isIncludeSwing()) && ((lowerCasePackage.startsWith("com.sun.java.swing")) ||
					(lowerCasePackage.startsWith("com.sun.java.accessibility")))) ||
					(lowerCasePackage.startsWith("com.ms.security")) ||
					(lowerCasePackage.startsWith("netscape.security"))) {
					continue;
				}

				// Duplicate class lines in bundler.dar are ignored, so the first location seen
				// wins.
				if (!_entries.containsKey(entry.getName())) {
					debug(Debug.getLineNumber(), "Adding Entry",new StringBuffer("( ").append(entry.getName()).append(" ").append(entry.getLocation()).append(" )").toString());
					if (!_entries.contains(entry)) {
						_entries.put(entry.getName(),entry);
					}
					// If the entry came from a JAR or ZIP file, load the entry's manifest
					if (entry.isInArchive()) {
						String archiveName = entry.getLocation();
						// Each archive's manifest is read only once. If reading fails, an empty
						// manifest is stored instead, so the archive is not opened again and
						// simply contributes no dependencies.
						if (!_manifests.containsKey(archiveName)) {
							BundlerManifest manifest = new BundlerManifest();
							try {
								ZipFile zipfile = new ZipFile(archiveName);
								manifest.read(zipfile, archiveName);
								zipfile.close();
								_manifests.put(archiveName,manifest);
							} catch (IOException ex) {
								manifest = new BundlerManifest();
							}
							_manifests.put(archiveName,manifest);
						}
					}
				}
			}
			// Swing look-and-feel classes are loaded by name at run time, so they do not appear in
			// the dependency list. They are added only when some entry already comes from a
			// com.sun.java.swing package.
			if ((_options.isIncludeSwing()) && (!_options.isIgnoreArchives())) {
				boolean isSwingUsed = false;
				for (Enumeration e = _entries.elements() ; e.hasMoreElements() ;) {
					BundlerManifestEntry tempEntry = (BundlerManifestEntry)e.nextElement();
					if (tempEntry.getPackage().startsWith("com.sun.java.swing")) {
						isSwingUsed = true;
						break;
					}
				}
				if (isSwingUsed) {
					calculateSwingEntries();
				}
			}
		} catch (Throwable ex) {
			// Every failure in this phase, including a BundlerException raised above, is rewrapped
			// as an Internal Error BundlerException.
			throw new BundlerException("Internal Error",ex);
		} finally {
// Close the reader
			if (in != null) {
				try {
					in.close();
				} catch (IOException e2) {
				}
			}
			// If we aren't supposed to keep the files then delete them
			if (!_options.isKeepFiles()) {
				File tempFile = new File("bundler.rsp");
				boolean retVal = tempFile.delete();
				debug(Debug.getLineNumber(), "deleted bundler.rsp",new Boolean(retVal).toString());
				tempFile = new File("bundler.dar");
				retVal = tempFile.delete();
				debug(Debug.getLineNumber(), "deleted bundler.dar",new Boolean(retVal).toString());
			}
		}
	}

	/**
	 * When not prompting, or building automatically, or no LAFs are configured, the default LAF
	 * names are looked up in getSwingLAFs(); unknown names are skipped. Otherwise a modal dialog
	 * asks the user. Mandatory LAFs are always added. Then each chosen LAF's archive is scanned
	 * and matching entries are added with the archive as their location.
	 */
	private void calculateSwingEntries() throws IOException {
		Vector lafs = new Vector();
		if ((!_options.isSwingPromptForLAFs()) || (_options.isAutomaticJAR()) || (_options.getSwingLAFs().size() <= 0)) {
			if (_options.getSwingDefaultLAFs() != null) {
				for (Enumeration e = _options.getSwingDefaultLAFs().elements() ; e.hasMoreElements() ;) {
					BundlerSwingLAF laf = (BundlerSwingLAF)_options.getSwingLAFs().get(e.nextElement());
					if (laf != null) {
						lafs.addElement(laf);
					}
				}
			}
		} else {
			BundlerSwingLAFDialog dlg = new BundlerSwingLAFDialog((Frame)getParent(), true, _options);
			dlg.setVisible(true);
			Vector selectedLAFs = dlg.getSelectedLAFs();
			for (Enumeration e = selectedLAFs.elements() ; e.hasMoreElements() ;) {
				lafs.addElement(_options.getSwingLAFs().get(e.nextElement()));
			}
		}
		for (Enumeration e = _options.getSwingMandatoryLAFs().elements() ; e.hasMoreElements() ;) {
			lafs.addElement(e.nextElement());
		}
		for (Enumeration e = lafs.elements(); e.hasMoreElements() ;) {
			BundlerSwingLAF laf = (BundlerSwingLAF)e.nextElement();
			ZipFile archive = new ZipFile(laf._location);
			// For a base ending in java/swing/plaf, only files directly inside that package are
			// taken. For example, with base com/sun/java/swing/plaf, ".../plaf/ComponentUI.class"
			// leaves "ComponentUI.class" and is added. ".../plaf/basic/X.class" leaves
			// "basic/X.class", contains a slash, and is skipped.
			if (laf._base.endsWith("java/swing/plaf")) {
				for (Enumeration e1 = archive.entries(); e1.hasMoreElements() ;) {
					ZipEntry entry = (ZipEntry)e1.nextElement();
					if (!entry.isDirectory()) {
						String entryName = entry.getName();
						if (entryName.startsWith(laf._base)) {
							entryName = entryName.substring(laf._base.length() + 1, entryName.length());
							if (entryName.indexOf('/') == -1) {
								addEntry(entry, laf._location);
							}
						}
					}
				}
			} else {
				for (Enumeration e1 = archive.entries(); e1.hasMoreElements() ;) {
					ZipEntry entry = (ZipEntry)e1.nextElement();
					if ((!entry.isDirectory()) && (entry.getName().startsWith(laf._base))) {
						addEntry(entry, laf._location);
					}
				}
			}
			archive.close();
		}
	}

	private void addEntry(ZipEntry entry, String location) {
		String entryName = entry.getName();
		BundlerManifestEntry newEntry = new BundlerManifestEntry(entryName,location);
		// Classes already found through dependencies keep their original location.
		if (!_entries.containsKey(newEntry.getName())) {
			_entries.put(newEntry.getName(),newEntry);
		}
	}

	/**
	 * Returns null instead of throwing when the path cannot be resolved.
	 */
	private static String getCanonicalPath(String file) {
		try {
			return new File(file).getCanonicalPath();
		} catch (IOException e) {
			return null;
		}
	}


	/**
	 * The location stored is the file's directory, for example C:\proj\img for C:\proj\img\a.gif.
	 * A name without a separator is kept whole as the location.
	 */
	private void convertResourceToEntry(String file) throws FileNotFoundException {
		File temp = new File(file);
		if (!temp.exists()) {
			throw new FileNotFoundException(file);
		}
		// Get entry name
		String entryName = BundlerManifestEntry.convertFileNameToEntryName(file,_options.getClasspathEntries());
		// Get Directory
		int index = file.lastIndexOf(File.separatorChar);
		if (index != -1) {
			file = file.substring(0,index);
		}
		// Create entry, add it if not already added
		BundlerManifestEntry entry = new BundlerManifestEntry(entryName,file);
		if (!_entries.containsKey(entry.getName())) {
			debug(Debug.getLineNumber(), "Adding Non-Class Entry",
				new StringBuffer("( ").append(entry.getName()).append(" ").append(entry.getLocation()).append(" )").toString());
			_entries.put(entry.getName(),entry);
		}
	}

	Hashtable getEntries() {
		return _entries;
	}

	/**
	 * A class counts as a bean when some project source is named <class>BeanInfo.java. For
	 * example, pkg/Foo.class loses ".class" (6 characters) to give Foo. C:\src\FooBeanInfo.java
	 * loses "BeanInfo.java" (13 characters) to give Foo; the names match, so the class is marked
	 * as a bean.
	 */
	private void guessAtBeansAndDesignTime() {
		for (Enumeration e = _entries.elements() ; e.hasMoreElements() ;) {
			BundlerManifestEntry entry = (BundlerManifestEntry)e.nextElement();
			if (entry.isClass()) {
				// If this might be a java bean, see if there is a BeanInfo file associated with it
				String entryName = entry.getName();
				if (!entryName.endsWith("BeanInfo.class")) {
					int index = entryName.lastIndexOf('/');
					String className = entryName.substring(index+1, entryName.length() - 6);
					boolean found = false;
					for (Enumeration e2 = _javaFiles.elements(); e2.hasMoreElements() && !found; ) {
						String javaFile = (String)e2.nextElement();
						if (javaFile.endsWith("BeanInfo.java")) {
							index = javaFile.lastIndexOf(File.separatorChar);
							java.lang.String beanInfoName = javaFile.substring(index+1, javaFile.length() - 13);
							if (beanInfoName.equals(className)) {
								found = true;
								debug(Debug.getLineNumber(), entry.getName(), "Java-Bean");
								entry.setJavaBean(true);
							}
						}
					}
				}
				// Mark BeanInfo, Customizer and Editor classes that aren't java beans as design-time only
				if ((!entry.isJavaBean()) && ((entryName.endsWith("BeanInfo.class")) ||
					(entryName.endsWith("Customizer.class")) ||
					(entryName.endsWith("Editor.class")))) {
						debug(Debug.getLineNumber(), entry.getName(), "Design-Time-Only");
						entry.setDesignTimeOnly(true);
				}
			}
		}
	}

	/**
	 * Works as a worklist. The loop reads entries.size() on every pass, so dependencies appended
	 * during the loop are examined in turn. This pulls in dependencies of dependencies, and
	 * Vector.contains (equals) stops repeats.
	 */
	private void getDependsOnFiles() {
		Vector entries = new Vector();
		for (Enumeration e = _entries.elements(); e.hasMoreElements() ;) {
			entries.addElement(e.nextElement());
		}
		for (int i=0; i<entries.size(); i++) {
			BundlerManifestEntry entry = (BundlerManifestEntry)entries.elementAt(i);
			if (entry.isInArchive()) {
				BundlerManifest manifest = (BundlerManifest)_manifests.get(entry.getLocation());
				if (manifest != null) {
					BundlerManifestEntry manifestEntry = (BundlerManifestEntry)manifest.getEntries().get(entry.getName());
					if (manifestEntry != null) {
						for (Enumeration e = manifestEntry.getDependsOn().elements(); e.hasMoreElements() ;) {
							BundlerManifestEntry dependEntry = (BundlerManifestEntry)e.nextElement();
							if (!entries.contains(dependEntry)) {
								entries.addElement(dependEntry);
							}
						}
					}
				}
			}
		}
		// _entries is rebuilt only when dependencies were added. Entries are re-keyed by name, so
		// a later entry with the same name overwrites an earlier one.
		if (entries.size() != _entries.size()) {
			_entries.clear();
			for (Enumeration e = entries.elements(); e.hasMoreElements() ;) {
				BundlerManifestEntry entry = (BundlerManifestEntry)e.nextElement();
				_entries.put(entry.getName(),entry);
			}
		}
	}

	//{{DECLARE_CONTROLS
	//}}
	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	/**
	 * The size is read before super.addNotify() because the insets are only known once the peer
	 * exists. The flag makes the adjustment run once. For example, with insets left 4 and top 23,
	 * label1 moves from (24,17) to (28,40).
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		setSize(insets().left + insets().right + d.width, insets().top + insets().bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets().left, insets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	java.awt.Label label1;
	java.awt.Label label2;
}
