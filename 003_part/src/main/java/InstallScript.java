/*
 * Builds and returns the complete in-memory description of an installer through the com.zerog.ia
 * library, for the launcher to run. loadScript first hands the progress monitor the static
 * increment count and script identifier. It then creates every object, sets its properties, and
 * links them into two trees. The visual tree nests directories, files and shortcuts under the
 * Installer. The install tree puts two bundles under the first install set and only the first
 * bundle under the second. Both bundles list the same eleven pieces. Any Throwable while building
 * is printed and turned into a null return, so callers must check for null.
 */
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ProgressMonitor;

/**
 * Holds a single static factory method plus static version and identity fields. Nothing is
 * instantiated, and every piece of state lives in these public static fields.
 */
public class InstallScript
{
	/**
	 * Text form of the script version. It is also the prefix of the build-info string set near the
	 * end of loadScript, so editing it changes that label too.
	 */
	public static String scriptVersion = "2.5.5 Standard Edition";
	/**
	 * Numeric parts that mirror scriptVersion: 2, 5 and 5 for "2.5.5". Nothing in this method
	 * keeps them in step, so a version change must update all four fields together.
	 */
	public static int majorVersion = 2;
	public static int minorVersion = 5;
	public static int revisionVersion = 5;

	/**
	 * Wires up the whole installer in three phases. First it constructs every object, then it sets
	 * their properties, and finally it links them into parent and child trees. Because all objects
	 * exist before any setter runs, the setters can cross-reference objects that are configured
	 * further down, such as the launcher and the uninstaller. Returns the root Installer, or null
	 * if anything thrown while building was caught.
	 */
	public static Installer loadScript()
	{
		// Declared outside the try so the success path can return it. The catch block returns null
		// explicitly rather than whatever partial object this holds.
		Installer installHandle_0 = null;
		// The try covers every step, including the progress-monitor setup, so a failure anywhere
		// yields null instead of a half-wired installer.
		try
		{
			// Runs before any object is constructed. numIncrements and scriptID are declared below
			// the method, but as static fields they are set when the class initialises, before
			// loadScript can be called, so here they already hold 4 and the ID string.
			ProgressMonitor.setScriptNumIncrements(numIncrements);
			ProgressMonitor.setScriptIdentifier(scriptID);
			// create the objects
			installHandle_0 = (com.zerog.ia.installer.Installer) new com.zerog.ia.installer.Installer();
			// The locals carry suffixes 0 to 26 in creation order. The same suffixes are reused
			// when the property setters and the two trees refer to each object, which makes it
			// easy to follow one object through the method.
			com.zerog.ia.installer.InstallSet installset_1 = (com.zerog.ia.installer.InstallSet) new com.zerog.ia.installer.InstallSet();
			com.zerog.ia.installer.InstallSet installset_2 = (com.zerog.ia.installer.InstallSet) new com.zerog.ia.installer.InstallSet();
			com.zerog.ia.installer.InstallBundle installbundle_3 = (com.zerog.ia.installer.InstallBundle) new com.zerog.ia.installer.InstallBundle();
			com.zerog.ia.installer.InstallBundle installbundle_4 = (com.zerog.ia.installer.InstallBundle) new com.zerog.ia.installer.InstallBundle();
			com.zerog.ia.installer.GhostDirectory ghostdirectory_5 = (com.zerog.ia.installer.GhostDirectory) new com.zerog.ia.installer.GhostDirectory();
			com.zerog.ia.installer.actions.InstallDirectory installdirectory_6 = (com.zerog.ia.installer.actions.InstallDirectory) new com.zerog.ia.installer.actions.InstallDirectory();
			com.zerog.ia.installer.actions.InstallUninstaller actionuninstall_7 = (com.zerog.ia.installer.actions.InstallUninstaller) new com.zerog.ia.installer.actions.InstallUninstaller();
			com.zerog.ia.installer.actions.MakeExecutable makeexecutable_8 = (com.zerog.ia.installer.actions.MakeExecutable) new com.zerog.ia.installer.actions.MakeExecutable();
			com.zerog.ia.installer.actions.InstallFile installfile_9 = (com.zerog.ia.installer.actions.InstallFile) new com.zerog.ia.installer.actions.InstallFile();
			com.zerog.ia.installer.actions.InstallFile installfile_10 = (com.zerog.ia.installer.actions.InstallFile) new com.zerog.ia.installer.actions.InstallFile();
			com.zerog.ia.installer.actions.InstallFile installfile_11 = (com.zerog.ia.installer.actions.InstallFile) new com.zerog.ia.installer.actions.InstallFile();
			com.zerog.ia.installer.actions.InstallFile installfile_12 = (com.zerog.ia.installer.actions.InstallFile) new com.zerog.ia.installer.actions.InstallFile();
			com.zerog.ia.installer.actions.InstallZipfile installzipfile_13 = (com.zerog.ia.installer.actions.InstallZipfile) new com.zerog.ia.installer.actions.InstallZipfile();
			com.zerog.ia.installer.GhostDirectory ghostdirectory_14 = (com.zerog.ia.installer.GhostDirectory) new com.zerog.ia.installer.GhostDirectory();
			com.zerog.ia.installer.actions.CreateShortcut createshortcut_15 = (com.zerog.ia.installer.actions.CreateShortcut) new com.zerog.ia.installer.actions.CreateShortcut();
			com.zerog.ia.installer.actions.CreateShortcut createshortcut_16 = (com.zerog.ia.installer.actions.CreateShortcut) new com.zerog.ia.installer.actions.CreateShortcut();
			// Nine wizard step objects follow, from Intro to InstallComplete, then one billboard.
			// Each is enabled or disabled separately further down.
			com.zerog.ia.installer.steps.Intro intro_17 = (com.zerog.ia.installer.steps.Intro) new com.zerog.ia.installer.steps.Intro();
			com.zerog.ia.installer.steps.LicenseAgr licenseagr_18 = (com.zerog.ia.installer.steps.LicenseAgr) new com.zerog.ia.installer.steps.LicenseAgr();
			com.zerog.ia.installer.steps.ImportantNote importantnote_19 = (com.zerog.ia.installer.steps.ImportantNote) new com.zerog.ia.installer.steps.ImportantNote();
			com.zerog.ia.installer.steps.InstallDir installdir_20 = (com.zerog.ia.installer.steps.InstallDir) new com.zerog.ia.installer.steps.InstallDir();
			com.zerog.ia.installer.steps.ShortcutLoc shortcutloc_21 = (com.zerog.ia.installer.steps.ShortcutLoc) new com.zerog.ia.installer.steps.ShortcutLoc();
			com.zerog.ia.installer.steps.ChooseJavaVM choosejavavm_22 = (com.zerog.ia.installer.steps.ChooseJavaVM) new com.zerog.ia.installer.steps.ChooseJavaVM();
			com.zerog.ia.installer.steps.ChooseInstallSet chooseinstallset_23 = (com.zerog.ia.installer.steps.ChooseInstallSet) new com.zerog.ia.installer.steps.ChooseInstallSet();
			com.zerog.ia.installer.steps.InstallProgress installprogress_24 = (com.zerog.ia.installer.steps.InstallProgress) new com.zerog.ia.installer.steps.InstallProgress();
			com.zerog.ia.installer.steps.InstallComplete installcomplete_25 = (com.zerog.ia.installer.steps.InstallComplete) new com.zerog.ia.installer.steps.InstallComplete();
			com.zerog.ia.installer.Billboard billboard_26 = (com.zerog.ia.installer.Billboard) new com.zerog.ia.installer.Billboard();
			// set the variables
			installHandle_0.setWizardME((com.zerog.ia.installer.Action) makeexecutable_8);
			// The setWant* flags are scattered through this block. They are true for Windows,
			// WindowsNoVM, Solaris, UnixNoVM and Web, and false for CdRom, PureJava, UnInstaller,
			// MacOS, MacOSNoVM and OS2NoVM. Check the whole block when changing platform choices.
			installHandle_0.setWantWindows(true);
			installHandle_0.setWantCdRom(false);
			{
				// The classpath holds two entries: the ghost directory that also receives the
				// installed files, and the zip-file action for the jar. Between them, the class
				// file copied by installfile_12 and the jar's contents are both reachable by the
				// launcher.
				java.util.Vector vector_27 = new java.util.Vector();
				vector_27.addElement((com.zerog.ia.installer.GhostDirectory) ghostdirectory_5);
				vector_27.addElement((com.zerog.ia.installer.actions.InstallZipfile) installzipfile_13);
				installHandle_0.setClasspath(vector_27);
			}
			// Only a folder name is given here, not a full path. The absolute flags set at 62 and
			// 65 are false, so it is taken relative to the base code passed to
			// setInstallationDestinationRelativeTo further down.
			installHandle_0.setInstallationDestinationPath((java.lang.String) "BayStack AP Manager");
			installHandle_0.setWantSolaris(true);
			installHandle_0.setInstallerName((java.lang.String) "install");
			installHandle_0.setProductName((java.lang.String) "BayStack AP Manager");
			// Each platform gets its own relative shortcut base code. Solaris, MacOS, OS2 and
			// Win32 all have their absolute flags set false in this block, so each destination is
			// always relative.
			installHandle_0.setShortcutDestinationRelativeToSolaris(994);
			installHandle_0.setInstallationDestinationAbsoluteSolaris(false);
			installHandle_0.setWantWeb(true);
			installHandle_0.setShortcutDestinationRelativeToMacOS(16);
			installHandle_0.setInstallationDestinationAbsolute(false);
			installHandle_0.setShortcutDestinationRelativeToOS2(16);
			// Message text stored on the installer for the case where its run rules fail. No rules
			// are added in this method.
			installHandle_0.setRulesFailedMessage((java.lang.String) "The installer has determined that it cannot run on your configuration. It will now quit.");
			installHandle_0.setWantPureJava(false);
			installHandle_0.setShortcutDestinationAbsoluteOS2(false);
			installHandle_0.setShortcutDestinationRelativeToWin32(2);
			// Splash, installer icon, install-set icons, license and billboard all use this same
			// resource folder. A relocated resource folder therefore has to be changed in each of
			// those setters.
			installHandle_0.setUserSplashPath((java.lang.String) "com/zerog/ia/installer/images/");
			installHandle_0.setWantUnInstaller(false);
			installHandle_0.setShortcutDestinationAbsoluteWin32(false);
			installHandle_0.setDisplayProductName(false);
			installHandle_0.setShortcutDestinationAbsoluteMacOS(false);
			installHandle_0.setWantOS2NoVM(false);
			installHandle_0.setMungeNamesSolaris(true);
			{
				// Six locale codes in ISO 639 form: English, French, German, Italian, Japanese and
				// Spanish. The order here is the order they are added to the vector.
				java.util.Vector vector_28 = new java.util.Vector();
				vector_28.addElement((java.lang.String) "en");
				vector_28.addElement((java.lang.String) "fr");
				vector_28.addElement((java.lang.String) "de");
				vector_28.addElement((java.lang.String) "it");
				vector_28.addElement((java.lang.String) "ja");
				vector_28.addElement((java.lang.String) "es");
				installHandle_0.setLocalesToBuild(vector_28);
			}
			installHandle_0.setWantMacOSNoVM(false);
			installHandle_0.setWantMacOS(false);
			installHandle_0.setUserSplashName((java.lang.String) "Splash.jpg");
			// Customising install sets is switched off, and the ChooseInstallSet step is disabled
			// further down. The default index set below is therefore the only input the shown code
			// gives for picking a set.
			installHandle_0.setAllowCustomizeInstallSets(false);
			{
				// The first of three BindingWin32 objects, each tied back to the same Installer.
				// This one supplies the installer's own small and large icons, from the shared
				// resource folder.
				com.zerog.ia.installer.util.BindingWin32 bindingwin32_29 = (com.zerog.ia.installer.util.BindingWin32) new com.zerog.ia.installer.util.BindingWin32();
				bindingwin32_29.setInstaller((com.zerog.ia.installer.Installer) installHandle_0);
				bindingwin32_29.setSmallIconName((java.lang.String) "installIconSmall.gif");
				bindingwin32_29.setLargeIconName((java.lang.String) "installIcon.gif");
				bindingwin32_29.setSmallIconPath((java.lang.String) "com/zerog/ia/installer/images/");
				bindingwin32_29.setLargeIconPath((java.lang.String) "com/zerog/ia/installer/images/");
				installHandle_0.setInstallerIcon(bindingwin32_29);
			}
			installHandle_0.setShortcutDestinationAbsoluteSolaris(false);
			installHandle_0.setWantWindowsNoVM(true);
			// Index 0 of the install sets. Both the visual and install children add installset_1
			// before installset_2, so the first set in that order is installset_1.
			installHandle_0.setDefaultInstallSetIndex(0);
			installHandle_0.setWantUnixNoVM(true);
			installHandle_0.setInstallationDestinationRelativeTo(159);
			installHandle_0.setInstallerWindowName((java.lang.String) "BayStack AP Manager");
			// The umask is an octal string. With "002", write permission is removed for others
			// only. For example, 777 masked gives 775, and 666 masked gives 664, which are the
			// same values the ghost directories and files use below.
			installHandle_0.setUnixUmask((java.lang.String) "002");
			// External IDs are set on most objects. Their numeric suffixes run from 2 to 18, and
			// no suffix repeats among the objects shown.
			installHandle_0.setExternalID((java.lang.String) "Installer.2");
			// The two install sets differ here only in text and icon. What each one actually
			// installs is decided by the install-child links at the end of the method, where
			// Typical gets both bundles and Minimal gets only the Application bundle.
			installset_1.setImagePath((java.lang.String) "com/zerog/ia/installer/images/");
			installset_1.setDescription((java.lang.String) "This will install all files for this application.");
			installset_1.setShortName((java.lang.String) "Typical");
			installset_1.setImageName((java.lang.String) "typicalIcon.gif");
			installset_1.setInstallSetName((java.lang.String) "Typical Install");
			installset_1.setExternalID((java.lang.String) "InstallSet.3");
			installset_2.setImagePath((java.lang.String) "com/zerog/ia/installer/images/");
			installset_2.setDescription((java.lang.String) "This will only install the required files for this application.");
			installset_2.setShortName((java.lang.String) "Minimal");
			installset_2.setImageName((java.lang.String) "minimalIcon.gif");
			installset_2.setInstallSetName((java.lang.String) "Minimal Install");
			installset_2.setExternalID((java.lang.String) "InstallSet.4");
			// Both bundles describe themselves with text and not an image. The two flags are set
			// in opposite states, so flipping one alone would leave both on or both off.
			installbundle_3.setBundleName((java.lang.String) "Application");
			installbundle_3.setDescription((java.lang.String) "This installs the application");
			installbundle_3.setShortName((java.lang.String) "Appl.");
			installbundle_3.setDescriptionIsText(true);
			installbundle_3.setDescriptionIsImage(false);
			installbundle_3.setExternalID((java.lang.String) "InstallBundle.5");
			installbundle_4.setBundleName((java.lang.String) "Help");
			installbundle_4.setDescription((java.lang.String) "This installs the help files");
			installbundle_4.setShortName((java.lang.String) "Help");
			installbundle_4.setDescriptionIsText(true);
			installbundle_4.setDescriptionIsImage(false);
			installbundle_4.setExternalID((java.lang.String) "InstallBundle.6");
			// Root ghost directory that, in the visual tree, parents the uninstaller folder, the
			// launcher, the four plain files and the jar. It is also the first classpath entry set
			// earlier.
			ghostdirectory_5.setDestinationFolder(155);
			ghostdirectory_5.setUnixPermissions((java.lang.String) "775");
			ghostdirectory_5.setOverrideUnixPermissions(false);
			// Like most pieces in this method, it is marked to be removed on uninstall. Every
			// ghost directory, file, zip, launcher, shortcut and the uninstaller folder sets this
			// flag to true.
			ghostdirectory_5.setShouldUninstall(true);
			installdirectory_6.setUnixPermissions((java.lang.String) "775");
			installdirectory_6.setOverrideUnixPermissions(false);
			installdirectory_6.setShouldUninstall(true);
			// A named subfolder that is the only visual parent of the uninstaller action. Renaming
			// it moves where that uninstaller is placed.
			installdirectory_6.setDestinationName((java.lang.String) "UninstallerData");
			// The uninstaller is configured even though setWantUnInstaller was given false
			// earlier. The second shortcut still targets it, so changing either setting needs a
			// look at both.
			actionuninstall_7.setIsDefault(true);
			actionuninstall_7.setUninstallOtherFiles(false);
			actionuninstall_7.setUnixPermissions((java.lang.String) "777");
			actionuninstall_7.setOverrideUnixPermissions(false);
			actionuninstall_7.setShouldUninstall(true);
			actionuninstall_7.setDestinationName((java.lang.String) "Uninstall BayStack AP Manager");
			// The launcher action. Its property list becomes lax.* entries, and the first shortcut
			// points at it as its target.
			makeexecutable_8.setUnixPermissions((java.lang.String) "777");
			makeexecutable_8.setOverrideUnixPermissions(false);
			{
				// The vector collects twelve name, value and comment triples in insertion order.
				// Values such as $USER_INSTALL_DIR$, $IA_CLASSPATH$ and $CMD_LINE_ARGUMENTS$ stay
				// as literal dollar-delimited tokens, and nothing in this method expands them.
				java.util.Vector vector_30 = new java.util.Vector();
				{
					com.zerog.ia.installer.util.PropertyData propertydata_31 = (com.zerog.ia.installer.util.PropertyData) new com.zerog.ia.installer.util.PropertyData();
					// Kept as a string, like every property value in this list, even when it holds
					// a number.
					propertydata_31.setPropertyValue((java.lang.String) "2750");
					propertydata_31.setPropertyName((java.lang.String) "lax.nl.win32.microsoftvm.min.version");
					propertydata_31.setPropertyComment((java.lang.String) "The minimum version of Microsoft's VM this launcher will run with");
					vector_30.addElement((com.zerog.ia.installer.util.PropertyData) propertydata_31);
				}
				{
					com.zerog.ia.installer.util.PropertyData propertydata_32 = (com.zerog.ia.installer.util.PropertyData) new com.zerog.ia.installer.util.PropertyData();
					propertydata_32.setPropertyValue((java.lang.String) "$USER_INSTALL_DIR$");
					propertydata_32.setPropertyName((java.lang.String) "lax.root.install.dir");
					propertydata_32.setPropertyComment((java.lang.String) "path to the installdir magic folder");
					vector_30.addElement((com.zerog.ia.installer.util.PropertyData) propertydata_32);
				}
				{
					com.zerog.ia.installer.util.PropertyData propertydata_33 = (com.zerog.ia.installer.util.PropertyData) new com.zerog.ia.installer.util.PropertyData();
					propertydata_33.setPropertyValue((java.lang.String) "The application either could not find a Java VM, or the Java VM on this system is too old. The application requires Java 1.1.5, Microsoft Java version 2750, or Mac OS Runtime for Java 2.0. These can be downloaded from http://java.sun.com/products/jdk/1.1/jre/ or http://www.microsoft.com/java or http://www.apple.com/java");
					propertydata_33.setPropertyName((java.lang.String) "lax.nl.message.vm.not.loaded");
					propertydata_33.setPropertyComment((java.lang.String) "text to show the user in a dialog if NO VM can be found.");
					vector_30.addElement((com.zerog.ia.installer.util.PropertyData) propertydata_33);
				}
				{
					com.zerog.ia.installer.util.PropertyData propertydata_34 = (com.zerog.ia.installer.util.PropertyData) new com.zerog.ia.installer.util.PropertyData();
					propertydata_34.setPropertyValue((java.lang.String) "$IA_CLASSPATH$");
					propertydata_34.setPropertyName((java.lang.String) "lax.class.path");
					propertydata_34.setPropertyComment((java.lang.String) "the Java classpath necessary to run this application\nCan be separated by colons or semicolons");
					vector_30.addElement((com.zerog.ia.installer.util.PropertyData) propertydata_34);
				}
				{
					com.zerog.ia.installer.util.PropertyData propertydata_35 = (com.zerog.ia.installer.util.PropertyData) new com.zerog.ia.installer.util.PropertyData();
					propertydata_35.setPropertyValue((java.lang.String) "2.5");
					propertydata_35.setPropertyName((java.lang.String) "lax.version");
					propertydata_35.setPropertyComment((java.lang.String) "version of LaunchAnywhere that created this properties file");
					vector_30.addElement((com.zerog.ia.installer.util.PropertyData) propertydata_35);
				}
				{
					com.zerog.ia.installer.util.PropertyData propertydata_36 = (com.zerog.ia.installer.util.PropertyData) new com.zerog.ia.installer.util.PropertyData();
					propertydata_36.setPropertyValue((java.lang.String) "JDK JRE MSJ MRJ");
					propertydata_36.setPropertyName((java.lang.String) "lax.nl.valid.vm.list");
					propertydata_36.setPropertyComment((java.lang.String) "a string containing one or more of JDK JRE MSJ MRJ delimited by spaces or commas.\nif the native launcher cannot find the current vm,\nit will search for ones in this list");
					vector_30.addElement((com.zerog.ia.installer.util.PropertyData) propertydata_36);
				}
				{
					com.zerog.ia.installer.util.PropertyData propertydata_37 = (com.zerog.ia.installer.util.PropertyData) new com.zerog.ia.installer.util.PropertyData();
					propertydata_37.setPropertyValue((java.lang.String) "");
					propertydata_37.setPropertyName((java.lang.String) "lax.stderr.redirect");
					propertydata_37.setPropertyComment((java.lang.String) "leave blank for no output, \"console\" to send to a console window,\nand any path to a file to save to a file");
					vector_30.addElement((com.zerog.ia.installer.util.PropertyData) propertydata_37);
				}
				{
					// Set to "." rather than left empty. By the property's own description, a
					// relative value is resolved against the launcher, so the working directory
					// becomes the launcher's own folder.
					com.zerog.ia.installer.util.PropertyData propertydata_38 = (com.zerog.ia.installer.util.PropertyData) new com.zerog.ia.installer.util.PropertyData();
					propertydata_38.setPropertyValue((java.lang.String) ".");
					propertydata_38.setPropertyName((java.lang.String) "lax.user.dir");
					propertydata_38.setPropertyComment((java.lang.String) "left blank, this property will cause the native launcher to not\nalter the platform default behavior for setting the user dir.\nTo override this you may set this property to a relative or absolute path.\nRelative paths are relative to the launcher.");
					vector_30.addElement((com.zerog.ia.installer.util.PropertyData) propertydata_38);
				}
				{
					com.zerog.ia.installer.util.PropertyData propertydata_39 = (com.zerog.ia.installer.util.PropertyData) new com.zerog.ia.installer.util.PropertyData();
					// The main class name matches the class file copied by installfile_12.
					// Together with lax.main.method "main" below, the launcher calls that class's
					// main method, with the class reached through the classpath built earlier.
					propertydata_39.setPropertyValue((java.lang.String) "APManager");
					propertydata_39.setPropertyName((java.lang.String) "lax.main.class");
					propertydata_39.setPropertyComment((java.lang.String) "the class that contains the main method for the application");
					vector_30.addElement((com.zerog.ia.installer.util.PropertyData) propertydata_39);
				}
				{
					com.zerog.ia.installer.util.PropertyData propertydata_40 = (com.zerog.ia.installer.util.PropertyData) new com.zerog.ia.installer.util.PropertyData();
					propertydata_40.setPropertyValue((java.lang.String) "$CMD_LINE_ARGUMENTS$");
					propertydata_40.setPropertyName((java.lang.String) "lax.command.line.args");
					propertydata_40.setPropertyComment((java.lang.String) "what will be passed to the main method -- be sure to quote arguments with spaces in them");
					vector_30.addElement((com.zerog.ia.installer.util.PropertyData) propertydata_40);
				}
				{
					com.zerog.ia.installer.util.PropertyData propertydata_41 = (com.zerog.ia.installer.util.PropertyData) new com.zerog.ia.installer.util.PropertyData();
					propertydata_41.setPropertyValue((java.lang.String) "");
					propertydata_41.setPropertyName((java.lang.String) "lax.stdout.redirect");
					propertydata_41.setPropertyComment((java.lang.String) "leave blank for no output, \"console\" to send to a console window,\nand any any path to a file to save to a file");
					vector_30.addElement((com.zerog.ia.installer.util.PropertyData) propertydata_41);
				}
				{
					com.zerog.ia.installer.util.PropertyData propertydata_42 = (com.zerog.ia.installer.util.PropertyData) new com.zerog.ia.installer.util.PropertyData();
					propertydata_42.setPropertyValue((java.lang.String) "main");
					propertydata_42.setPropertyName((java.lang.String) "lax.main.method");
					propertydata_42.setPropertyComment((java.lang.String) "the method in the main class that will be invoked");
					vector_30.addElement((com.zerog.ia.installer.util.PropertyData) propertydata_42);
				}
				// Hands the finished list to the launcher. It is set only after all twelve entries
				// have been added, so the launcher receives the complete set.
				makeexecutable_8.setPropertyList((java.util.Vector) vector_30);
			}
			makeexecutable_8.setShouldUninstall(true);
			makeexecutable_8.setDestinationName((java.lang.String) "BayStack AP Manager");
			{
				// The second icon binding. It gives the launcher its executable icon, using the
				// same file for both small and large sizes.
				com.zerog.ia.installer.util.BindingWin32 bindingwin32_43 = (com.zerog.ia.installer.util.BindingWin32) new com.zerog.ia.installer.util.BindingWin32();
				bindingwin32_43.setInstaller((com.zerog.ia.installer.Installer) installHandle_0);
				bindingwin32_43.setSmallIconName((java.lang.String) "BayNetIcon.gif");
				bindingwin32_43.setLargeIconName((java.lang.String) "BayNetIcon.gif");
				bindingwin32_43.setSmallIconPath((java.lang.String) "D:\\Dev\\Netwave\\Work\\");
				bindingwin32_43.setLargeIconPath((java.lang.String) "D:\\Dev\\Netwave\\Work\\");
				makeexecutable_8.setExecutableIcon(bindingwin32_43);
			}
			makeexecutable_8.setExternalID((java.lang.String) "MakeExecutable.16");
			// Four plain file copies follow, each with mode 664 and the same source and
			// destination name. The first three share one source folder, and the class file comes
			// from a separate subfolder.
			installfile_9.setUnixPermissions((java.lang.String) "664");
			installfile_9.setSourceName((java.lang.String) "BayNetIcon.gif");
			installfile_9.setOverrideUnixPermissions(false);
			installfile_9.setSourcePath((java.lang.String) "D:\\Dev\\Netwave\\Work\\");
			installfile_9.setShouldUninstall(true);
			installfile_9.setDestinationName((java.lang.String) "BayNetIcon.gif");
			installfile_10.setUnixPermissions((java.lang.String) "664");
			installfile_10.setSourceName((java.lang.String) "WEP Install Template.exe");
			installfile_10.setOverrideUnixPermissions(false);
			installfile_10.setSourcePath((java.lang.String) "D:\\Dev\\Netwave\\Work\\");
			installfile_10.setShouldUninstall(true);
			installfile_10.setDestinationName((java.lang.String) "WEP Install Template.exe");
			installfile_11.setUnixPermissions((java.lang.String) "664");
			installfile_11.setSourceName((java.lang.String) "APManager.dat");
			installfile_11.setOverrideUnixPermissions(false);
			installfile_11.setSourcePath((java.lang.String) "D:\\Dev\\Netwave\\Work\\");
			installfile_11.setShouldUninstall(true);
			installfile_11.setDestinationName((java.lang.String) "APManager.dat");
			installfile_12.setUnixPermissions((java.lang.String) "664");
			installfile_12.setSourceName((java.lang.String) "APManager.class");
			installfile_12.setOverrideUnixPermissions(false);
			installfile_12.setSourcePath((java.lang.String) "D:\\Dev\\Netwave\\Work\\3_40-install\\");
			installfile_12.setShouldUninstall(true);
			installfile_12.setDestinationName((java.lang.String) "APManager.class");
			// The jar is handled by a zip-file action instead of a plain file copy. It is also the
			// second classpath entry. Changing its destination name without updating the classpath
			// reference would break that link.
			installzipfile_13.setUnixPermissions((java.lang.String) "664");
			installzipfile_13.setSourceName((java.lang.String) "ApManager.jar");
			installzipfile_13.setOverrideUnixPermissions(false);
			installzipfile_13.setSingleItem(false);
			installzipfile_13.setSourcePath((java.lang.String) "D:\\Dev\\Netwave\\Work\\3_40-install\\");
			installzipfile_13.setShouldUninstall(true);
			installzipfile_13.setDestinationName((java.lang.String) "ApManager.jar");
			// A second ghost directory with its own destination code. In the visual tree it
			// parents only the two shortcuts.
			ghostdirectory_14.setDestinationFolder(158);
			ghostdirectory_14.setUnixPermissions((java.lang.String) "775");
			ghostdirectory_14.setOverrideUnixPermissions(false);
			ghostdirectory_14.setShouldUninstall(true);
			// The shortcut points at the launcher action object, not at a path, so it follows
			// whatever destination name that action carries.
			createshortcut_15.setTargetAction((com.zerog.ia.installer.Action) makeexecutable_8);
			createshortcut_15.setUnixPermissions((java.lang.String) "777");
			createshortcut_15.setWorkingDir((java.lang.String) "");
			createshortcut_15.setOverrideUnixPermissions(false);
			createshortcut_15.setShouldUninstall(true);
			createshortcut_15.setArgs((java.lang.String) "");
			createshortcut_15.setExternalID((java.lang.String) "CreateShortcut.17");
			// The second shortcut targets the uninstaller action. Unlike the first shortcut, it
			// gets the third icon binding, with a small and a large icon.
			createshortcut_16.setTargetAction((com.zerog.ia.installer.Action) actionuninstall_7);
			createshortcut_16.setUnixPermissions((java.lang.String) "777");
			createshortcut_16.setWorkingDir((java.lang.String) "");
			{
				com.zerog.ia.installer.util.BindingWin32 bindingwin32_44 = (com.zerog.ia.installer.util.BindingWin32) new com.zerog.ia.installer.util.BindingWin32();
				bindingwin32_44.setInstaller((com.zerog.ia.installer.Installer) installHandle_0);
				bindingwin32_44.setSmallIconName((java.lang.String) "BayNetIcon.gif");
				bindingwin32_44.setLargeIconName((java.lang.String) "BayNetIcon.gif");
				bindingwin32_44.setSmallIconPath((java.lang.String) "D:\\Dev\\Netwave\\Work\\");
				bindingwin32_44.setLargeIconPath((java.lang.String) "D:\\Dev\\Netwave\\Work\\");
				createshortcut_16.setShortcutIcon(bindingwin32_44);
			}
			createshortcut_16.setOverrideUnixPermissions(false);
			createshortcut_16.setShouldUninstall(true);
			createshortcut_16.setArgs((java.lang.String) "");
			createshortcut_16.setExternalID((java.lang.String) "CreateShortcut.18");
			// Only four steps are enabled: Intro, InstallDir, InstallProgress and InstallComplete.
			// License, ImportantNote, ShortcutLoc, ChooseJavaVM and ChooseInstallSet are all
			// disabled below.
			intro_17.setEnabled(true);
			intro_17.setTitle((java.lang.String) "Introduction");
			intro_17.setDisplayText((java.lang.String) "InstallAnywhere will guide you through the installation of your application.\n\nUse the \"Next\" button to proceed to the next screen. If you want to change something in a previous screen, click the \"Previous\" button. You may quit the installer at any time by clicking the \"Exit Install\" button.");
			intro_17.setExternalID((java.lang.String) "Intro.7");
			// The license text is found by combining this folder with the file name set below.
			// Agree-by-default is true, but the step itself is disabled.
			licenseagr_18.setPath((java.lang.String) "com/zerog/ia/installer/images/");
			licenseagr_18.setAgreeWithLicenseByDefault(true);
			licenseagr_18.setEnabled(false);
			licenseagr_18.setTitle((java.lang.String) "License Agreement");
			licenseagr_18.setFileName((java.lang.String) "jreLicense.txt");
			licenseagr_18.setExternalID((java.lang.String) "LicenseAgr.8");
			importantnote_19.setEnabled(false);
			importantnote_19.setTitle((java.lang.String) "Important Information");
			importantnote_19.setExternalID((java.lang.String) "ImportantNote.9");
			installdir_20.setEnabled(true);
			installdir_20.setTitle((java.lang.String) "Choose Install Folder");
			installdir_20.setExternalID((java.lang.String) "InstallDir.10");
			shortcutloc_21.setOs2Title((java.lang.String) "Choose Shadow Location");
			shortcutloc_21.setEnabled(false);
			shortcutloc_21.setSolarisTitle((java.lang.String) "Choose Link Location");
			shortcutloc_21.setTitle((java.lang.String) "Choose Shortcut Location");
			shortcutloc_21.setWin32Title((java.lang.String) "Choose Shortcut Location");
			shortcutloc_21.setMacOSTitle((java.lang.String) "Choose Alias Location");
			shortcutloc_21.setExternalID((java.lang.String) "ShortcutLoc.11");
			choosejavavm_22.setEnabled(false);
			// The VM choices recorded here are JRE and JDK allowed and the other vendor VM
			// refused. They sit on a step that is disabled.
			choosejavavm_22.setUserHasVMChoice(true);
			choosejavavm_22.setTitle((java.lang.String) "Choose Java Virtual Machine");
			choosejavavm_22.setCanUseJRE(true);
			choosejavavm_22.setCanUseMicrosoft(false);
			choosejavavm_22.setCanUseJDK(true);
			choosejavavm_22.setExternalID((java.lang.String) "ChooseJavaVM.12");
			chooseinstallset_23.setEnabled(false);
			chooseinstallset_23.setTitle((java.lang.String) "Choose Install Set");
			chooseinstallset_23.setExternalID((java.lang.String) "ChooseInstallSet.13");
			installprogress_24.setEnabled(true);
			installprogress_24.setTitle((java.lang.String) "BayStack AP Manager");
			// At least 2 is stored as the minimum time per billboard. The single billboard is
			// linked as an install child of both bundles, not to this step.
			installprogress_24.setMinTimePerBillboard(2);
			installprogress_24.setBillboardStrategy(0);
			installcomplete_25.setEnabled(true);
			installcomplete_25.setTitle((java.lang.String) "Install Complete");
			installcomplete_25.setDisplayText((java.lang.String) "Congratulations! The installation is\ncomplete. Press \"Done\" to quit\nthe installer.");
			installcomplete_25.setExternalID((java.lang.String) "InstallComplete.14");
			billboard_26.setImagePath((java.lang.String) "com/zerog/ia/installer/images/");
			billboard_26.setImageName((java.lang.String) "BillboardGen.jpg");
			billboard_26.setExternalID((java.lang.String) "Billboard.15");
			// add the visual children
			installHandle_0.addVisualChild(installset_1);
			installHandle_0.addVisualChild(installset_2);
			installHandle_0.addVisualChild(installbundle_3);
			installHandle_0.addVisualChild(installbundle_4);
			installHandle_0.addVisualChild(ghostdirectory_5);
			installHandle_0.addVisualChild(ghostdirectory_14);
			installHandle_0.addVisualChild(intro_17);
			installHandle_0.addVisualChild(licenseagr_18);
			installHandle_0.addVisualChild(importantnote_19);
			installHandle_0.addVisualChild(installdir_20);
			installHandle_0.addVisualChild(shortcutloc_21);
			installHandle_0.addVisualChild(choosejavavm_22);
			installHandle_0.addVisualChild(chooseinstallset_23);
			installHandle_0.addVisualChild(installprogress_24);
			installHandle_0.addVisualChild(installcomplete_25);
			installHandle_0.addVisualChild(billboard_26);
			// Seven visual children go under the root ghost directory. The uninstaller is not
			// among them; it is nested one level deeper, under installdirectory_6.
			ghostdirectory_5.addVisualChild(installdirectory_6);
			ghostdirectory_5.addVisualChild(makeexecutable_8);
			ghostdirectory_5.addVisualChild(installfile_9);
			ghostdirectory_5.addVisualChild(installfile_10);
			ghostdirectory_5.addVisualChild(installfile_11);
			ghostdirectory_5.addVisualChild(installfile_12);
			ghostdirectory_5.addVisualChild(installzipfile_13);
			// Gives the uninstaller action a parent in the visual tree. Without this line it would
			// have no parent, because it is not added to the root or to a ghost directory.
			installdirectory_6.addVisualChild(actionuninstall_7);
			// Both shortcuts are grouped under the second ghost directory. The install-child links
			// that follow then attach them, with the other pieces, to both bundles.
			ghostdirectory_14.addVisualChild(createshortcut_15);
			ghostdirectory_14.addVisualChild(createshortcut_16);
			// add the install children
			((com.zerog.ia.installer.InstallPiece) installHandle_0).addInstallChild((com.zerog.ia.installer.InstallPiece) installset_1);
			((com.zerog.ia.installer.InstallPiece) installHandle_0).addInstallChild((com.zerog.ia.installer.InstallPiece) installset_2);
			((com.zerog.ia.installer.InstallPiece) installset_1).addInstallChild((com.zerog.ia.installer.InstallPiece) installbundle_3);
			((com.zerog.ia.installer.InstallPiece) installset_1).addInstallChild((com.zerog.ia.installer.InstallPiece) installbundle_4);
			((com.zerog.ia.installer.InstallPiece) installset_2).addInstallChild((com.zerog.ia.installer.InstallPiece) installbundle_3);
			((com.zerog.ia.installer.InstallPiece) installbundle_3).addInstallChild((com.zerog.ia.installer.InstallPiece) billboard_26);
			((com.zerog.ia.installer.InstallPiece) installbundle_3).addInstallChild((com.zerog.ia.installer.InstallPiece) installdirectory_6);
			((com.zerog.ia.installer.InstallPiece) installbundle_3).addInstallChild((com.zerog.ia.installer.InstallPiece) actionuninstall_7);
			((com.zerog.ia.installer.InstallPiece) installbundle_3).addInstallChild((com.zerog.ia.installer.InstallPiece) makeexecutable_8);
			((com.zerog.ia.installer.InstallPiece) installbundle_3).addInstallChild((com.zerog.ia.installer.InstallPiece) createshortcut_15);
			((com.zerog.ia.installer.InstallPiece) installbundle_3).addInstallChild((com.zerog.ia.installer.InstallPiece) installfile_9);
			((com.zerog.ia.installer.InstallPiece) installbundle_3).addInstallChild((com.zerog.ia.installer.InstallPiece) installfile_10);
			((com.zerog.ia.installer.InstallPiece) installbundle_3).addInstallChild((com.zerog.ia.installer.InstallPiece) installfile_11);
			((com.zerog.ia.installer.InstallPiece) installbundle_3).addInstallChild((com.zerog.ia.installer.InstallPiece) installfile_12);
			((com.zerog.ia.installer.InstallPiece) installbundle_3).addInstallChild((com.zerog.ia.installer.InstallPiece) installzipfile_13);
			((com.zerog.ia.installer.InstallPiece) installbundle_3).addInstallChild((com.zerog.ia.installer.InstallPiece) createshortcut_16);
			((com.zerog.ia.installer.InstallPiece) installbundle_4).addInstallChild((com.zerog.ia.installer.InstallPiece) billboard_26);
			((com.zerog.ia.installer.InstallPiece) installbundle_4).addInstallChild((com.zerog.ia.installer.InstallPiece) installdirectory_6);
			((com.zerog.ia.installer.InstallPiece) installbundle_4).addInstallChild((com.zerog.ia.installer.InstallPiece) actionuninstall_7);
			((com.zerog.ia.installer.InstallPiece) installbundle_4).addInstallChild((com.zerog.ia.installer.InstallPiece) makeexecutable_8);
			((com.zerog.ia.installer.InstallPiece) installbundle_4).addInstallChild((com.zerog.ia.installer.InstallPiece) createshortcut_15);
			((com.zerog.ia.installer.InstallPiece) installbundle_4).addInstallChild((com.zerog.ia.installer.InstallPiece) installfile_9);
			((com.zerog.ia.installer.InstallPiece) installbundle_4).addInstallChild((com.zerog.ia.installer.InstallPiece) installfile_10);
			((com.zerog.ia.installer.InstallPiece) installbundle_4).addInstallChild((com.zerog.ia.installer.InstallPiece) installfile_11);
			((com.zerog.ia.installer.InstallPiece) installbundle_4).addInstallChild((com.zerog.ia.installer.InstallPiece) installfile_12);
			((com.zerog.ia.installer.InstallPiece) installbundle_4).addInstallChild((com.zerog.ia.installer.InstallPiece) installzipfile_13);
			((com.zerog.ia.installer.InstallPiece) installbundle_4).addInstallChild((com.zerog.ia.installer.InstallPiece) createshortcut_16);
			// set the authorization
			installHandle_0.setAuthorization(new byte[]
			{ 
				0x00 
			});
			// Concatenates to the version string followed by " Build 488", and is stored through a
			// static setter on Installer rather than on this instance.
			com.zerog.ia.installer.Installer.setScriptBuildInfo(scriptVersion + " Build 488");
			// The last call before returning. If getExternalPropertyLoader fails, the exception is
			// still caught below and the method returns null.
			installHandle_0.getExternalPropertyLoader().setID(18);

			// Success path: returns the root with both trees fully linked.
			return installHandle_0;
		}
		catch (Throwable t)
		{
			// Catching Throwable also traps Errors, such as a missing library class. The header
			// goes to standard output, while printStackTrace writes the trace to standard error,
			// so the two can appear in different streams.
			System.out.println("Error or exception in the Script: ");
			t.printStackTrace();
			// The null return is the only failure signal, because the Throwable is not rethrown.
			return null;
		}
	}

    /**
     * Passed to ProgressMonitor before any object is built. Static initialisation guarantees it
     * holds 4 by then, even though it is declared after the method.
     */
    public static int numIncrements = 4;

	/**
	 * Opaque identifier handed to ProgressMonitor at the start of loadScript. It is not parsed
	 * anywhere in this class.
	 */
	public static String scriptID = "Z2273ZNBBGZU3";

}
