/*
 * Runs a windowed tool that lets a user choose which project files go into a JAR, edit each
 * entry's package, bean and design-time flags and its dependencies, and then build the JAR. main
 * reads a file of arguments named by the first command-line argument, parses flags and file names,
 * derives the classpath entries, has a dialog compute the table of entries, and restores saved
 * choices from a serialized file kept per project. Every known entry sits in one table and is also
 * split between an included and an excluded table; the two lists, the selection vectors and the
 * buttons all read from and write to these tables. In automatic mode the JAR is built without
 * showing the frame; otherwise event adapters route AWT events by source to handler methods here.
 * OK, Cancel, closing the window and fatal errors each write the serialized file and end the
 * process.
 */
package symantec.itools.vcafe;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.StateCheckBox;
import symantec.itools.lang.Debug;

public class Bundler extends java.awt.Frame
{

// --------------------------------------------------------------------------
//       Properties
// --------------------------------------------------------------------------

private static final String _VERSION = "3.1.4";

/**
 * Settings shared with the dialogs this class opens; the same object is passed to the
 * entry-calculation and JAR dialogs, so changes made here, such as the JAR name, are the ones
 * those dialogs see.
 */
private BundlerOptions _options = new BundlerOptions();

/**
 * Set once addNotify has grown the frame by its insets and shifted the children, so a second peer
 * creation does not shift them again.
 */
private boolean _fComponentsAdjusted;

/**
 * Every known entry, included or excluded, keyed by its name; handlers look rows up here or in the
 * included table by the name read from list column 5.
 */
private Hashtable _entries = new Hashtable();
/**
 * Entries read back from the serialized project file, keyed by name; calculateSerEntries puts them
 * in place of freshly calculated entries that match them.
 */
private Hashtable _serIncludedEntries = new Hashtable();
private Hashtable _serExcludedEntries = new Hashtable();
/**
 * The entries that go into the JAR, keyed by name. It starts as a Hashtable clone of _entries,
 * which is shallow, so both tables hold the same entry objects and an edit to an entry shows
 * through both.
 */
private Hashtable _includedEntries = new Hashtable();
/**
 * Entries the user has excluded, keyed by name; moves between this table and the included one keep
 * the name as key, and saving writes both tables.
 */
private Hashtable _excludedEntries = new Hashtable();

private Hashtable _includedArchiveFiles = new Hashtable();
private Hashtable _excludedArchiveFiles = new Hashtable();

private Hashtable _includedPackages = new Hashtable();
private Hashtable _excludedPackages = new Hashtable();
/**
 * Entries whose rows are selected in the entries list, rebuilt from scratch on each selection
 * change; the package, bean, design-time, dependency and exclude actions apply to the entries in
 * it.
 */
private Vector _selectedEntries = new Vector();
/**
 * Dependency entries selected in the dependencies list, rebuilt on each selection change of that
 * list and emptied once they have been removed.
 */
private Vector _selectedDependencies = new Vector();

/**
 * Canonical paths of the .java files named in the arguments; filled by parseArgs and read again
 * when the Java sources are added as entries.
 */
private Vector _javaFiles;
/**
 * Canonical paths of the other files named in the arguments, handed with the Java files to the
 * entry-calculation dialog.
 */
private Vector _resourceFiles;

/**
 * Set when no serialized project file exists yet, so main writes one right after the frame is
 * shown.
 */
private boolean _createSerFile;
/**
 * Writer for files.rsp, the list of Java sources relative to the project directory; it is opened
 * and closed within parseArgs.
 */
private PrintWriter _fileListFile;

// --------------------------------------------------------------------------
//       Interactive Methods
// --------------------------------------------------------------------------

private boolean allContainDependency( Enumeration e,
                                      BundlerManifestEntry searchEntry )
{
    // Returns true only if every entry in the enumeration depends on searchEntry, stopping at the
    // first that does not; an empty enumeration yields true. Example: with A depending on X and Y
    // and B only on Y, the result is true for Y and false for X.
    BundlerManifestEntry entry;

    while ( e.hasMoreElements() )
    {
        entry = (BundlerManifestEntry)e.nextElement();

        if ( !entry.containsDependsOn( searchEntry ) )
            return false;
    }

    return true;
}

private boolean allDoNotContainDependency( Enumeration e,
                                           BundlerManifestEntry searchEntry )
{
    // Mirror of allContainDependency: true only if no entry depends on searchEntry, and also true
    // for an empty enumeration. An entry that some but not all of the entries depend on fails both
    // tests.
    BundlerManifestEntry entry;

    while ( e.hasMoreElements() )
    {
        entry = (BundlerManifestEntry)e.nextElement();

        if ( entry.containsDependsOn( searchEntry ) )
            return false;
    }

    return true;
}

private void calculateDependencies( Vector included, Vector excluded )
{
    // Applies the dependency dialog's result to every selected entry. Excluded names are removed
    // first and included names added after, so a name present in both lists ends up as a
    // dependency. Both vectors hold entry names, which are looked up in _entries to get the
    // objects.
    BundlerManifestEntry    entry;
    Enumeration             e;
    Enumeration             entries;

    entries = _selectedEntries.elements();
    while ( entries.hasMoreElements() )
    {
        entry = (BundlerManifestEntry)entries.nextElement();
        //--
        //--  The exclude dependancy list can be removed from the entry
        //--

        e = excluded.elements();

        while( e.hasMoreElements() )
            entry.removeDependsOn( (BundlerManifestEntry)
                                   _entries.get( (String)e.nextElement() ) );

        //--
        //--  The include dependancy list should be added to the entry
        //--

        e = included.elements();

        while( e.hasMoreElements() )
            entry.addDependsOn( (BundlerManifestEntry)
                                _entries.get( (String)e.nextElement() ) );
    }

    // Refreshes the has-dependencies flag on every row, since the loop may have given an entry its
    // first dependency or taken away its last.
    checkDependsOnState();
}

/**
 * Builds the JAR through BundlerJARDialog and returns whether it succeeded. In interactive mode
 * the text in the JAR name field is validated first, with creation of a missing directory allowed,
 * and on failure both the field and the option go back to the name set when the project was
 * loaded. Any throwable, including one the dialog recorded, shows an error dialog, writes the
 * serialized file and ends the process.
 */
private boolean createJAR()
{
    BundlerJARDialog dialog;
    try
    {
        // Automatic mode skips validation and uses the JAR name already held in the options.
        if ( !getOptions().isAutomaticJAR() )
        {
            if ( !validateJARName( jarNameFld.getText(), true, true ) )
            {
                jarNameFld.setText( getOptions().getOldJARName() );
                getOptions().setJARName( getOptions().getOldJARName() );
                return false;
            }
            getOptions().setJARName( jarNameFld.getText() );
        }

        // The dialog receives the live included table and the options object, so it builds from
        // the current selection, JAR name and compression choice.
        dialog = new BundlerJARDialog( this, 1.0,
                                       compressedBtn.getState(),
                                       _includedEntries,
                                       getOptions() );
        // The frame is hidden before the dialog runs; it is shown again only when building failed
        // in interactive mode, so after success it stays hidden for the caller to dispose.
        setVisible(false);
        dialog.setVisible(true);
        dialog.create();

        if ( !dialog.isOk() && !getOptions().isAutomaticJAR() )
        {
            this.setVisible(true);
        }

        // Failures inside the dialog are stored rather than thrown; rethrowing moves them into the
        // catch below, which reports them and ends the process.
        if ( dialog.getException() != null )
            throw dialog.getException();

        return dialog.isOk();
    }
    catch ( Throwable ex )
    {
        if ( ex instanceof BundlerException )
        {
            BundlerException e = (BundlerException)ex;

            if ( e != null )
            {
                debug( Debug.getLineNumber(), "Exception of type",
                       e.getExceptionClass() );
                debug( Debug.getLineNumber(), "Exception info   ",
                       e.getExceptionMessage() );
            }
        }

        debug( Debug.getLineNumber(), ex );

        // The error dialog comes first, then the serialized file is written with createdOk false,
        // which reloads the last saved settings and stores add-to-library as off.
        new BundlerErrorDialog( this, ex ).setVisible(true);

        try
        {
            saveSerFile( false, false );
        }
        catch ( Throwable th )
        {
            debug( Debug.getLineNumber(), th );
        }

        // Finishing the debug log has its own try so that a failure there cannot skip the exit.
        try
        {
            Debug.write( this, Debug.getLineNumber(), "exiting" );
            Debug.finish();
        }
        catch ( Throwable e )
        {
        }

        System.exit(0);
    }

    return false;
}

/**
 * Fills the dependencies list with only the dependencies that all selected entries share. Each
 * dependency of each selected entry is tested against the whole selection and kept once. Example:
 * A depends on X and Y and B depends on Y, so only Y is listed. The list is cleared first, so an
 * empty selection leaves it empty.
 */
private void displayDependencies()
{
    //--
    //--  Clear the MLst
    //--

    dependenciesMLst.clear();

    if ( _selectedEntries.size() == 0 )
        return;

    //--
    //--  Put the list of common dependencies in the ListBox
    //--

    Hashtable dependencies = new Hashtable();
    Vector dependenciesToDisplay = new Vector();
    Enumeration entries;
    Enumeration e;

    entries = _selectedEntries.elements();

    while ( entries.hasMoreElements() )
    {
        BundlerManifestEntry entry = (BundlerManifestEntry)entries.nextElement();

        if ( entry != null )
        {
            e = entry.getDependsOn().elements();
            while ( e.hasMoreElements() )
            {
                BundlerManifestEntry searchEntry =
                     (BundlerManifestEntry)e.nextElement();
                     
                if ( allContainDependency( _selectedEntries.elements(), searchEntry ) )
                {
                    // Several selected entries usually share the same dependency, so it is added
                    // only the first time it is met.
                    if ( !dependenciesToDisplay.contains( searchEntry ) )
                        dependenciesToDisplay.addElement( searchEntry );
                }
            }
        }
    }

    BundlerManifestEntry [] displayDependencies =
            new BundlerManifestEntry[ dependenciesToDisplay.size() ];

    dependenciesToDisplay.copyInto( displayDependencies );
    dependenciesMLst.setListItems( displayDependencies );
}

/**
 * Rebuilds the entries list from the included table, in the table's enumeration order, and selects
 * the first row when there is one.
 */
private void displayEntries()
{
    BundlerManifestEntry[]  entries = new BundlerManifestEntry[ _includedEntries.size() ];
    int                     i =0;

    Enumeration e = _includedEntries.elements();
    while ( e.hasMoreElements() )
    {
        entries[i] = (BundlerManifestEntry)e.nextElement();
        i++;
    }

    entriesMLst.setListItems( entries );

    if ( entriesMLst.getNumberOfRows() > 0 )
    {
        entriesMLst.setSelectedRow( 0 );
    }
}

/**
 * Returns the canonical form of a path, or null when resolving it throws IOException; callers must
 * handle the null.
 */
private static String getCanonicalPath( String str )
{
    try
    {
        return new File( str ).getCanonicalPath();
    }
    catch( IOException e )
    {
    }
    return null;
}

private BundlerOptions getOptions()
{
    return _options;
}

/**
 * Startup sequence run once from main; argv[0] names a file whose lines are the real arguments.
 * The project directory is set to the canonical current directory plus a separator before
 * parseArgs, because parseArgs writes files.rsp there and makes source paths relative to it. The
 * classpath entries are derived from the classpath parseArgs settles on, before the
 * entry-calculation dialog runs with the same options.
 */
private void init( String [] argv )
{
    debugOptions();
    String [] args = getArgsFromFile( argv[0] );

    centerWindow();
    debugArgv( args );

    getOptions().setProjectDir( getCanonicalPath( "." ) +
                                File.separatorChar );
    parseArgs( args );
    calculateClasspathEntries();
    calculateEntries();
}

/**
 * Reads the argument file with one argument per line, without trimming or skipping blank lines. A
 * missing path and a path that is not a regular file both raise BundlerException, with a hint only
 * in the first case; a read error is wrapped in one.
 */
private String[] getArgsFromFile( String fileName )
{
    FileReader  fileReader = null;
    BufferedReader reader = null;
    String      str;
    Vector      argv = new Vector();

    debug( Debug.getLineNumber(), "Arg file name", fileName );

    File file = new File( fileName );
    if ( !file.exists() )
    {
        throw new BundlerException( "Invalid Arguments File",
                                    "Make sure you are using Visual Cafe 2.1 or higher" );
    }

    if ( !file.isFile() )
    {
        throw new BundlerException( "Invalid Arguments File" );
    }

    try
    {
        fileReader = new FileReader( fileName );
        reader = new BufferedReader( fileReader );
        while( (str = reader.readLine()) != null )
            argv.addElement(str);
    }
    catch( IOException ex )
    {
        throw new BundlerException( "Error reading Args file", ex );
    }
    finally
    {
        // Both the reader and the FileReader it wraps are closed, each in its own try, so a
        // failure on one does not skip the other.
        if( fileReader != null )
        {
            try
            {
                fileReader.close();
            }
            catch( IOException e ) { }
        }

        if( reader != null )
        {
            try
            {
                reader.close();
            }
            catch( IOException e ) { }
        }
    }

    String [] args = new String[argv.size()];
    argv.copyInto( args );
    return args;
}

/**
 * Sets the default JAR name, then restores saved settings from <project dir><project
 * name>.bundler. The file holds, in order, the add-to-library flag, the JAR name, the compressed
 * flag, the add-file directory and, only when PersistData is set, a count followed by that many
 * included entries and a count followed by that many excluded entries. saveSerFile writes the same
 * order, so the two must change together.
 */
private void loadSerFile()
{
    FileInputStream fStream = null;
    ObjectInputStream oStream = null;

    // Without -p the project name stays null; it becomes unknown so the default JAR and serialized
    // file names can still be formed.
    if ( _options.getProjectName() == null )
    {
        _options.setProjectName("unknown");
    }

    // Default JAR name: with -d it is <output dir>, a separator, <name>.jar; without it, <project
    // dir><name>.jar, since the project directory already ends in a separator. Example: project
    // myapp run in c:\work with no -d gives c:\work\myapp.jar.
    if ( getOptions().getOutputDir() != null )
    {
        getOptions().setJARName( getOptions().getOutputDir() +
                                 File.separatorChar +
                                 getOptions().getProjectName() +
                                 ".jar" );
    }
    else
    {
        getOptions().setJARName( getOptions().getProjectDir() +
                                 getOptions().getProjectName() +
                                 ".jar" );
    }

    // The old name is what the name field reverts to when a typed name later fails validation.
    getOptions().setOldJARName( getOptions().getJARName() );

    try
    {
        fStream = new FileInputStream( getOptions().getProjectDir() +
                                       getOptions().getProjectName() +
                                       ".bundler" );

        oStream = new ObjectInputStream( fStream );

        addToLibraryBtn.setState( oStream.readBoolean() );

        String str = (String)oStream.readObject();

        debug( Debug.getLineNumber(), "saved jar name", str );

        // The saved name replaces the default only if it still passes validation; nothing is
        // created and the field is not touched at this point.
        if ( validateJARName( str, false, false ) )
        {
            getOptions().setJARName( str );
            getOptions().setOldJARName( str );
        }

        compressedBtn.setState( oStream.readBoolean() );
        getOptions().setAddDir( (String)oStream.readObject() );

        //-------------------
        // Read
        // include - exclude
        //-------------------

        if ( _options.isPersistData() )
        {
            BundlerManifestEntry entry;
            int count;
            int i;
    
            // An IOException while reading, such as reaching the end of a file saved without the
            // lists, is only logged and leaves the values read so far in place.
            count = oStream.readInt();
            _serIncludedEntries = new Hashtable();
            for( i = 0; i < count; i++ )
            {
                entry = (BundlerManifestEntry)oStream.readObject();
                if ( !_serIncludedEntries.contains( entry.getName() ) )
                    _serIncludedEntries.put( entry.getName(), entry );
            }

            count = oStream.readInt();
            _serExcludedEntries = new Hashtable();
            for( i = 0; i < count; i++ )
            {
                entry = (BundlerManifestEntry)oStream.readObject();

                if (  !_serExcludedEntries.contains( entry.getName() ) )
                    _serExcludedEntries.put( entry.getName(), entry );
            }
        }
    }
    catch ( FileNotFoundException e )
    {
        // A missing file is not an error: the flag makes main write a fresh one once the frame is
        // up.
        _createSerFile = true;
    }
    catch ( IOException ex )
    {
        //--
        //--  error reading bundler serialized file
        //--

        debug( Debug.getLineNumber(), ex );
    }
    catch ( ClassNotFoundException e )
    {
        //--
        //--  error reading bundler serialized file
        //--

        debug( Debug.getLineNumber(), "error reading bundler ser file",
               "class not found" );
    }

    // The streams are closed whether or not reading succeeded, each in its own try.
    try
    {
        if ( fStream != null )
            fStream.close();
    }
    catch ( IOException e ) { }

    try
    {
        if ( oStream != null )
            oStream.close();
    }
    catch ( IOException e ) { }

    //--
    //--  Check for jar in library and correct it
    //--

    if ( !validateJARName( getOptions().getJARName(), false, false ) )
    {
        getOptions().setJARName( "C:\\unknown.jar" );
    }
}

/**
 * Writes the serialized project file in the order loadSerFile reads it. createdOk chooses the
 * first flag: false writes it as off; true writes on in automatic mode and the checkbox state
 * otherwise. With saveNonAuto false the saved settings are reloaded first, so the JAR name,
 * compressed flag and add directory written back are those from the file or the defaults, while
 * the included and excluded tables written are the current ones. Write errors are ignored.
 */
private void saveSerFile( boolean createdOk, boolean saveNonAuto )
{
    FileOutputStream    fStream = null;
    ObjectOutputStream  oStream = null;

    if ( !saveNonAuto )
    {
        loadSerFile();
    }

    try
    {
        fStream = new FileOutputStream( getOptions().getProjectDir() +
                                        getOptions().getProjectName() +
                                        ".bundler" );

        oStream = new ObjectOutputStream( fStream );

        if ( createdOk )
        {
            if ( getOptions().isAutomaticJAR() )
            {
                oStream.writeBoolean( true );
            }
            else
            {
                oStream.writeBoolean( addToLibraryBtn.getState() );
            }
        }
        else
        {
            oStream.writeBoolean( false );
        }

        oStream.writeObject( getOptions().getJARName() );
        oStream.writeBoolean( compressedBtn.getState() );
        oStream.writeObject( getOptions().getAddDir() );

        //-------------------
        // Save
        // include - exclude
        //-------------------

        if ( getOptions().isPersistData() )
        {
            BundlerManifestEntry entry;

            // Each count is written before its entries, included first and excluded second,
            // matching the two counted loops in loadSerFile.
            oStream.writeInt( _includedEntries.size() );
            Enumeration e = _includedEntries.elements();
            while ( e.hasMoreElements() )
            {
                entry = (BundlerManifestEntry)e.nextElement();

                oStream.writeObject( entry );
            }

            oStream.writeInt( _excludedEntries.size() );
            Enumeration e1 = _excludedEntries.elements();
            while ( e1.hasMoreElements() )
            {
                entry = (BundlerManifestEntry)e1.nextElement();

                oStream.writeObject( entry );
            }
        }
    }
    catch ( IOException e )
    {
    }

    try
    {
        if ( fStream != null )
            fStream.close();
    }
    catch ( IOException e )
    {
    }

    try
    {
        if ( oStream != null )
            oStream.close();
    }
    catch ( IOException e )
    {
    }
}

/**
 * Runs the entry-calculation dialog over the argument files and takes its table as the full set of
 * entries, with every entry included at first. The controls the constructor created disabled are
 * enabled only after this succeeds; any failure reports the error, writes the serialized file and
 * ends the process.
 */
private void calculateEntries()
{
    BundlerCalculateEntriesDialog   dialog;

    try
    {
        dialog = new BundlerCalculateEntriesDialog( this, _javaFiles, _resourceFiles,
                                                    _VERSION, getOptions() );
        dialog.setVisible( true );
        dialog.calculate();

        // Errors inside the dialog are stored and rethrown here so that they reach the catch
        // below.
        if ( dialog.getException() != null )
            throw dialog.getException();

        _entries = dialog.getEntries(); // all entries
        _includedEntries = (Hashtable)_entries.clone();

        //--
        //--  Enable stuff
        //--

        jarNameLbl.setEnabled( true );
        jarNameFld.setEnabled( true );
        jarNameBtn.setEnabled( true );
        compressedBtn.setEnabled( true );
        entriesMLst.setEnabled( true );
        addFileBtn.setEnabled( true );
        mangeFilesBtn.setEnabled( true );
        okBtn.setEnabled( true );
        cancelBtn.setEnabled( true );
        infoFld.setEnabled( true );
    }
    catch ( Throwable ex )
    {
        if ( ex instanceof BundlerException )
        {
            BundlerException e = (BundlerException)ex;

            if ( e != null )
            {
                debug( Debug.getLineNumber(), "Exception of type",
                       e.getExceptionClass() );
                debug( Debug.getLineNumber(), "Exception info   ",
                       e.getExceptionMessage() );
            }
        }

        debug( Debug.getLineNumber(), ex );

        new BundlerErrorDialog( this, ex ).setVisible(true);

        try
        {
            saveSerFile( false, false );
        }
        catch ( Throwable th )
        {
            debug( Debug.getLineNumber(), th );
        }

        try
        {
            Debug.write( this, Debug.getLineNumber(), "exiting" );
            Debug.finish();
        }
        catch ( Throwable e )
        {
        }

        System.exit(0);
    }
}

/**
 * Moves each listed entry, by name, from src to dst. An entry whose name is not in src is skipped;
 * if dst already holds that name, the entry is still dropped from src but the value already in dst
 * stays.
 */
void moveHashtableEntries( Hashtable src, Hashtable dst, Enumeration list )
{
    BundlerManifestEntry    entry;
    String                  key;

    while ( list.hasMoreElements() )
    {
        entry = (BundlerManifestEntry)list.nextElement();

        key = entry.getName();

        if ( src.containsKey( key ) )
        {
            src.remove( key );

            if ( !dst.containsKey( key ) )
            {
                dst.put( key, entry );
            }
        }
    }
}

/**
 * Parses the argument lines. Flags are matched by prefix on a lower-cased copy, so -D and -d both
 * set the output directory and any argument beginning with -d counts as that flag, while the value
 * after the two flag characters is taken from the text with its case kept. Checks run in the order
 * -d, -x, -p, -a, -g; any other argument is a file path, made canonical and sorted into Java
 * sources or resources by a .java suffix.
 */
private void parseArgs( String [] argv )
{
    final String OUTPUT_DIR_FLAG        = "-d";
    final String CLASSPATH_FLAG         = "-x";
    final String PROJECT_NAME_FLAG      = "-p";
    final String AUTOMATIC_JAR          = "-a";
    final String DEBUG_BUILD            = "-g";

    int         argi;

    _javaFiles = new Vector(argv.length);
    _resourceFiles = new Vector(argv.length);

    //--
    //--  Set defaults
    //--

    getOptions().setClasspath( System.getProperty( "java.class.path" ) );

    // When a file list is wanted, files.rsp is opened in the project directory with auto-flush on;
    // if opening fails the error is logged and the list is skipped, because the writer stays null.
    if ( getOptions().isGenerateFileList() )
    {
        try
        {
            _fileListFile = new PrintWriter( new FileWriter( getOptions().getProjectDir() + "files.rsp" ), true );
        }
        catch( IOException ex )
        {
            debug( Debug.getLineNumber(), ex );
        }
    }

    for( argi = 0; argi < argv.length; argi++ )
    {
        String arg = argv[argi].toLowerCase();

        if( arg.startsWith(OUTPUT_DIR_FLAG) )
            getOptions().setOutputDir( getCanonicalPath(
                    argv[argi].substring(2, argv[argi].length())) );
        else  if( arg.startsWith(CLASSPATH_FLAG) )
        {
            getOptions().setClasspath(argv[argi].substring(2, argv[argi].length()));

            //--
            //--  remove a trailing "\" from the classpath
            //--  if there is any
            //--

            if ( getOptions().getClasspath().endsWith( "\\" ) )
            {
                debug( Debug.getLineNumber(), "classpath has trailing \\",
                        getOptions().getClasspath() );

                getOptions().setClasspath( getOptions().getClasspath().substring( 0, getOptions().getClasspath().length() - 1 ) );

                debug( Debug.getLineNumber(), "classpath has no trailing \\",
                        getOptions().getClasspath() );
            }
        }
        else  if( arg.startsWith(PROJECT_NAME_FLAG) )
        {
            // The project name comes from the project file path: made canonical and lower-cased,
            // cut after the last separator, then cut before .vep. Example: -pC:\Work\MyApp.vep
            // gives c:\work\myapp.vep, then myapp.vep, then myapp.
            getOptions().setProjectName( getCanonicalPath( argv[argi].substring(2, argv[argi].length())).toLowerCase());

            if ( getOptions().getProjectName() != null )
            {
                getOptions().setProjectName( getOptions().getProjectName().substring(
                    getOptions().getProjectName().lastIndexOf( File.separatorChar ) + 1,
                    getOptions().getProjectName().length() ) );

                getOptions().setProjectName( getOptions().getProjectName().substring( 0,
                    getOptions().getProjectName().lastIndexOf( ".vep" ) ) );
            }
        }
        else if( arg.startsWith( AUTOMATIC_JAR ) )
            getOptions().setAutomaticJAR( true );
        else if( arg.startsWith( DEBUG_BUILD ) )
            getOptions().setDebugBuild( true );
        else
        {
            // A path that cannot be resolved stops startup with a RuntimeException, which main
            // reports before exiting.
            String str = getCanonicalPath( argv[argi] );

            if ( str == null )
                throw new RuntimeException( "Unable to find file " + argv[argi] );

            if( str.toLowerCase().endsWith( ".java" ) )
            {
                _javaFiles.addElement(str);
                // Each Java source is also written to files.rsp as a path relative to the project
                // directory, computed by computeAnchoredPath.
                if ( getOptions().isGenerateFileList() && _fileListFile != null )
                    _fileListFile.println( computeAnchoredPath( getOptions().getProjectDir(), str ) );
            }
            else
            {
                debug( Debug.getLineNumber(), "Adding resource", str );
                _resourceFiles.addElement(str);
            }
        }
    }

    // The list file is closed once all arguments have been read.
    if ( getOptions().isGenerateFileList() && _fileListFile != null )
        _fileListFile.close();

}

/**
 * Removes the selected rows from a list. When every row is selected the list is cleared first.
 * Rows are removed from the highest index down so each removal leaves the lower indices still
 * pointing at the right rows. Example: selected rows 1 and 3 remove row 3 and then row 1.
 */
static void removeSelectedRows( BundlerManifestEntryMultiList src )
{
    int[] rows = src.getSelectedRows();

    //--
    //--  Only remove rows if some are selected because
    //--  multilist.clear() clears everything
    //--

    if ( rows.length == 0 )
        return;

    //--
    //--  If all rows are selected, then clear() the table to remove
    //--  all rows
    //--

    if ( rows.length == src.getNumberOfRows() )
        src.clear();

    for ( int i = rows.length - 1; i >= 0; i-- )
    {
        src.removeRow( rows[i] );
    }
}

/**
 * Opens the dependency dialog for the selected entries. Each included entry goes into included
 * when all selected entries depend on it and into excluded when none do; entries that only some
 * selected entries depend on go into neither table and are left as they are. On OK the dialog's
 * two lists are applied by calculateDependencies and the common dependencies shown again. Errors
 * are logged and the handler returns.
 */
private void addDependencyBtnAction( java.awt.event.ActionEvent event )
{
    try
    {
        Hashtable included = new Hashtable();
        Hashtable excluded = new Hashtable();

        //--
        //--  Put the list of included dependencies in the included hashtable
        //--  Put the list of excluded dependencies in the excluded hashtable
        //--

        Enumeration e = _includedEntries.elements();

        while ( e.hasMoreElements() )
        {
            BundlerManifestEntry entry = (BundlerManifestEntry)e.nextElement();

            // With no selected entries allContainDependency returns true, so every included entry
            // would land in included; the Add button is enabled only while rows are selected.
            if ( allContainDependency( _selectedEntries.elements(), entry ) )
                included.put( entry.getName(), entry );
            else
                if ( allDoNotContainDependency( _selectedEntries.elements(), entry ) )
                    excluded.put( entry.getName(), entry );
        }

        BundlerManageDependenciesDialog dlg = new BundlerManageDependenciesDialog( this,
                                                                       "Manage Dependencies" );
        dlg.calculateLists( included, excluded );
        dlg.setVisible( true );

        if ( dlg.isOk() )
        {
            calculateDependencies( dlg.getIncluded(), dlg.getExcluded() );
            displayDependencies();
        }
    }
    catch ( Throwable ex )
    {
        if ( ex instanceof BundlerException )
        {
            BundlerException e = (BundlerException)ex;

            if ( e != null )
            {
                debug( Debug.getLineNumber(), "Exception of type",
                       e.getExceptionClass() );
                debug( Debug.getLineNumber(), "Exception info   ",
                       e.getExceptionMessage() );
            }
        }

        debug( Debug.getLineNumber(), ex );

        return;
    }
}

/**
 * The hover handlers only set or clear the read-only hint bar at the bottom of the frame.
 */
void addDependencyBtnMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Add dependencies to selected JAR Entries" );
}

void addDependencyBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

/**
 * Lets the user pick one file and adds it as an entry. The dialog opens in the directory last
 * used, which is kept in the options and stored in the serialized file. A cancelled dialog returns
 * null for the file, so both parts must be non-null before anything is added.
 */
private void addFileBtnAction( java.awt.event.ActionEvent event )
{
    try
    {
        FileDialog f = new FileDialog( this, "Select File", FileDialog.LOAD );

        if ( _options.getAddDir() != null )
        {
            f.setDirectory( _options.getAddDir() );
        }

        f.setFile( "*.au;*.class;*.gif;*.htm;*.html;*.jpg;*.jpeg;*.properties;*.java" );
        f.setVisible( true );

        if ( f.getFile() != null && f.getDirectory() != null )
        {
            getOptions().setAddDir( f.getDirectory() );
            addEntry( f.getDirectory() + f.getFile() );
        }
    }
    catch ( Throwable ex )
    {
        if ( ex instanceof BundlerException )
        {
            BundlerException e = (BundlerException)ex;

            if ( e != null )
            {
                debug( Debug.getLineNumber(), "Exception of type",
                       e.getExceptionClass() );
                debug( Debug.getLineNumber(), "Exception info   ",
                       e.getExceptionMessage() );
            }
        }

        debug( Debug.getLineNumber(), ex );

        return;
    }
}

void addFileBtnMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Add a new entry to the JAR" );
}

void addFileBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

/**
 * Window-close path: the frame is hidden and disposed, the serialized file is written with the
 * stored settings reloaded and add-to-library off, the debug log is finished and the process
 * exits. Each step after disposal has its own try so that no failure can stop the exit.
 */
private void bundlerWindowClosing( WindowEvent event )
{
    this.setVisible(false);
    this.dispose();

    try
    {
        saveSerFile( false, false );
    }
    catch ( Throwable ex )
    {
        debug( Debug.getLineNumber(), ex );
    }

    try
    {
        Debug.write( this, Debug.getLineNumber(), "exiting" );
        Debug.finish();
    }
    catch ( Throwable e )
    {
    }

    System.exit(0);
}

/**
 * Cancel runs the same sequence as closing the window, so no JAR is built; the serialized file
 * still records the current included and excluded tables.
 */
private void cancelBtnAction( java.awt.event.ActionEvent event )
{
    this.setVisible(false);
    this.dispose();

    try
    {
        saveSerFile( false, false );
    }
    catch ( Throwable ex )
    {
        debug( Debug.getLineNumber(), ex );
    }

    try
    {
        Debug.write( this, Debug.getLineNumber(), "exiting" );
        Debug.finish();
    }
    catch ( Throwable e )
    {
    }

    System.exit(0);
}

void cancelBtnMouseEntered( java.awt.event.MouseEvent event )
{
    // The hint names the JAR as currently stored in the options, which can differ from text typed
    // in the field but not yet confirmed.
    infoFld.setText( "Exit Without creating " + getOptions().getJARName() );
}

void cancelBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

/**
 * Nothing is done here; the checkbox state is read when the JAR is built and when the serialized
 * file is written.
 */
void compressedBtnItemStateChanged( java.awt.event.ItemEvent event )
{
}

/**
 * The hint describes the checkbox's state at the moment the pointer enters, not the effect of
 * clicking it.
 */
void compressedBtnMouseEntered( java.awt.event.MouseEvent event )
{
    if ( compressedBtn.getState() )
        infoFld.setText( "Compress the JAR File" );
    else
        infoFld.setText( "Do not compress the JAR File" );
}

void compressedBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

private void dependenciesMLstActionPerformed( java.awt.event.ActionEvent event )
{
}

/**
 * Rebuilds the selected dependencies from the selected rows, looking each up in _entries by the
 * name in column 5, and enables Delete only when there is at least one. Rows are walked from last
 * to first, so the vector holds them in reverse row order.
 */
private void dependenciesMLstItemStateChanged( java.awt.event.ItemEvent event )
{
    int[] rows = dependenciesMLst.getSelectedRows();
    String name;

    _selectedDependencies.removeAllElements();

    for ( int i = rows.length - 1; i >= 0; i-- )
    {
        int row = rows[i];

        name = dependenciesMLst.getCellText( row, 5 );

        _selectedDependencies.addElement( _entries.get( name ) );
    }

    if ( _selectedDependencies.size() > 0 )
        removeDependencyBtn.setEnabled( true );
    else
        removeDependencyBtn.setEnabled( false );

    // Links to excluded entries are cut and the row flags refreshed on every selection change of
    // this list as well.
    checkForExcludesWithDependsOn();
}

/**
 * The Delete key, seen here as key character 127, removes every selected dependency from every
 * selected entry and then drops their rows. The rows are captured before removal so that the row
 * above the first removed one can be selected; example: removing rows 2 and 4 selects row 1, and
 * removing row 0 selects the new row 0. The has-dependencies flags are refreshed after any key
 * release, Delete or not.
 */
void dependenciesMLstKeyReleased( java.awt.event.KeyEvent event )
{
    if ( event.getKeyChar() == 127 )
    {
        int[] rows = dependenciesMLst.getSelectedRows();
        Enumeration entries = _selectedDependencies.elements();
        while ( entries.hasMoreElements() )
        {
            BundlerManifestEntry dependsOnEntry =
                    (BundlerManifestEntry)entries.nextElement();

            Enumeration e = _selectedEntries.elements();
            while ( e.hasMoreElements() )
            {
                BundlerManifestEntry entry =
                    (BundlerManifestEntry)e.nextElement();

                entry.removeDependsOn( dependsOnEntry );
            }
        }

        _selectedDependencies.removeAllElements();

        removeSelectedRows( dependenciesMLst );

        if ( (dependenciesMLst.getListItems()).length == 0 )
            removeDependencyBtn.setEnabled( false );

        if ( dependenciesMLst.getNumberOfRows() > 0 )
        {
            int row = rows[0] - 1;
            dependenciesMLst.setSelectedRow( row >= 0 ? row : 0 );
        }
    }

    checkDependsOnState();
}

void dependenciesMLstMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Common dependencies for selected JAR Entries" );
}

void dependenciesMLstMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

/**
 * A click on the tri-state design-time box applies its state to every selected entry.
 */
private void designTimeOnlyBtnActionPerformed( java.awt.event.ActionEvent event )
{
    setMLstDesignTimeState();
}

void designTimeOnlyBtnMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Change Design-Time-Only Manifest entry for selected JAR Entries" );
}

void designTimeOnlyBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

private void entriesMLstActionPerformed( java.awt.event.ActionEvent event )
{
}

/**
 * Rebuilds _selectedEntries from the selected rows and sets the editing controls for zero, one or
 * several rows. Names come from list column 5 and are looked up in the included table; a name not
 * found there is skipped. The dependency Delete button is disabled first because any earlier
 * dependency selection no longer applies.
 */
private void entriesMLstItemStateChanged( java.awt.event.ItemEvent event )
{
    removeDependencyBtn.setEnabled( false );

    int[] rows = entriesMLst.getSelectedRows();
    String name;
    BundlerManifestEntry entry = null;

    _selectedEntries.removeAllElements();

    //-------------------------------
    // Put the selected entries in a vector
    //-------------------------------

    for ( int i = 0; i < rows.length; i++ )
    {
        int row = rows[i];

        name =  entriesMLst.getCellText( row, 5 );

        entry = (BundlerManifestEntry)_includedEntries.get( name );

        if ( entry != null )
            _selectedEntries.addElement( entry );
    }

    // Dependencies and the checkbox states are recalculated from the new selection before the
    // controls are enabled or disabled.
    displayDependencies();
    calculateJavaBeanAndDesignTimeState( rows );

    if ( rows.length == 0 )
    {
        excludeFilesBtn.setEnabled( false );
        packageFld.setText( "" );
        packageFld.setEnabled( false );
        packageLbl.setEnabled( false );
        javaBeanBtn.setEnabled(false);
        javaBeanLbl.setEnabled( false );
        designTimeOnlyBtn.setEnabled(false);
        designTimeOnlyLbl.setEnabled( false );
        dependenciesMLst.setEnabled( false );
        addDependencyBtn.setEnabled( false );
    }
    else if ( rows.length == 1 )
    {
        String pkg = entry.getPackage();

        excludeFilesBtn.setEnabled( true );

        // The default package is an empty string and is shown as [default]; packageFldEnterHit
        // turns that text back into an empty string.
        packageFld.setText( (pkg.equals("" ) ? "[default]" : pkg ) );
        
        // Entries that come from an archive keep their package; only other entries get an editable
        // package field.
        if ( !entry.isInArchive() )
        {
            packageFld.setEnabled( true );
            packageLbl.setEnabled( true );
        }
        else
        {
            packageFld.setEnabled( false );
            packageLbl.setEnabled( false );
        }

        // Only class entries can be marked as Java beans.
        if ( entry.isClass() )
        {
            javaBeanBtn.setEnabled(true);
            javaBeanLbl.setEnabled( true );
        }
        else
        {
            javaBeanBtn.setEnabled(false);
            javaBeanLbl.setEnabled(false);
        }

        designTimeOnlyBtn.setEnabled(true);
        designTimeOnlyLbl.setEnabled( true );
        dependenciesMLst.setEnabled( true );
        addDependencyBtn.setEnabled( true );
    }
    else
    {
        excludeFilesBtn.setEnabled( true );
        packageFld.setText( "" );
        packageFld.setEnabled( false );
        packageLbl.setEnabled( false );

        // With several rows the bean checkbox is enabled if at least one selected entry is a
        // class; setMLstJavaBeanState then changes only the class entries.
        boolean enableBean = false;
        Enumeration e = _selectedEntries.elements();
        while ( e.hasMoreElements() )
        {
            entry = (BundlerManifestEntry)e.nextElement();
            if ( entry.isClass() )
            {
                enableBean = true;
                break;
            }
        }

        javaBeanLbl.setEnabled( enableBean );
        javaBeanBtn.setEnabled( enableBean );

        designTimeOnlyBtn.setEnabled(true);
        designTimeOnlyLbl.setEnabled( true );
        // The dependencies list is enabled only when the selection shares at least one dependency.
        dependenciesMLst.setEnabled( dependenciesMLst.getNumberOfRows() > 0 );
        addDependencyBtn.setEnabled( true );
    }
}

void entriesMLstKeyReleased( KeyEvent event )
{
    // 127 is KeyEvent.VK_DELETE. Delete moves the selected entries to the excluded table and
    // removes their rows, then selects the row above the first removed one. Dependency links to
    // excluded entries are then cut.
    if ( event.getKeyCode() == 127 )
    {
        int[] rows = entriesMLst.getSelectedRows();

        // The entries are moved before the selection is cleared, because the selection vector is
        // what tells moveHashtableEntries which entries to move.
        moveHashtableEntries( _includedEntries, _excludedEntries,
                              _selectedEntries.elements() );

        _selectedEntries.removeAllElements();
        removeSelectedRows( entriesMLst );

        if ( entriesMLst.getNumberOfRows() > 0 )
        {
            int row = rows[0] - 1;
            entriesMLst.setSelectedRow( row >= 0 ? row : 0 );
        }
        else
        {
            // With the list empty there is nothing left to exclude, so the button is disabled.
            excludeFilesBtn.setEnabled( false );
        }

        checkForExcludesWithDependsOn();
    }
}

void entriesMLstMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Entries in the JAR" );
}

void entriesMLstMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

void excludeArchivesBtnMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Exclude entries that come from selected archives from the JAR" );
}

void excludeArchivesBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

/**
 * Excludes the selected entries: they move from the included to the excluded table, their rows are
 * dropped, and the row now at the first removed index is selected, unlike the Delete key, which
 * selects the row above. Example: removing rows 2 and 3 of six leaves four and selects row 2,
 * formerly row 4. Links from other entries to the newly excluded ones are then cut.
 */
private void excludeFilesBtnAction( java.awt.event.ActionEvent event )
{
    int[] rows = entriesMLst.getSelectedRows();

    moveHashtableEntries( _includedEntries,
                          _excludedEntries,
                          _selectedEntries.elements() );
    _selectedEntries.removeAllElements();
    removeSelectedRows( entriesMLst );

    if ( entriesMLst.getNumberOfRows() > 0 )
    {
        int i = rows[0];
        entriesMLst.setSelectedRow( i >= 0 ? i : 0 );
    }
    else
    {
        excludeFilesBtn.setEnabled( false );
    }

    checkForExcludesWithDependsOn();
}

private void excludeFilesBtnMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Exclude selected entries from the JAR" );
}

private void excludeFilesBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

void excludePackageBtnMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Exclude entries that belong to selected packages from the JAR" );
}

void excludePackageBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

/**
 * A click on the tri-state bean box applies its state to the selected class entries.
 */
private void javaBeanBtnActionPerformed( java.awt.event.ActionEvent event )
{
    setMLstJavaBeanState();
}

void javaBeanBtnMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Change Java-Bean Manifest entry for selected JAR Entries" );
}

void javaBeanBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

void jarNameFldMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Change the name of the JAR" );
}

void jarNameFldMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

/**
 * Lets the user pick a JAR file; the path is validated with creation allowed, which may ask to
 * create a missing directory, and on success the field shows the accepted name. validateJARName
 * stores the name in the options only when it passes, so a rejected pick leaves the previous name
 * in place.
 */
void jarNameBtnActionPerformed( java.awt.event.ActionEvent event )
{
    try
    {
        FileDialog f = new FileDialog( this, "Select JAR File", FileDialog.LOAD );

        f.setFile( "*.jar" );
        f.setVisible( true );

        String fileName;

        if ( f.getDirectory() != null && f.getFile() != null )
        {
            fileName = f.getDirectory() + f.getFile();

            if ( validateJARName( fileName, true, true ) )
            {
                jarNameFld.setText( getOptions().getJARName() );
            }
        }
    }
    catch ( Throwable ex )
    {
        if ( ex instanceof BundlerException )
        {
            BundlerException e = (BundlerException)ex;

            if ( e != null )
            {
                debug( Debug.getLineNumber(), "Exception of type",
                       e.getExceptionClass() );
                debug( Debug.getLineNumber(), "Exception info   ",
                       e.getExceptionMessage() );
            }
        }

        debug( Debug.getLineNumber(), ex );

        return;
    }
}

/**
 * Enter in the JAR name field validates the typed name, creating its directory if the user
 * confirms; a rejected name reverts both the option and the field to the name set when the project
 * was loaded.
 */
void jarNameFldEnterHit( java.awt.event.ActionEvent event )
{
    //--
    //--  Validate the JAR name
    //--

    if ( !validateJARName( jarNameFld.getText(), true, true ) )
    {
        getOptions().setJARName( getOptions().getOldJARName() );
        jarNameFld.setText( getOptions().getJARName() );
    }
}

void jarNameBtnMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Select a JAR file name" );
}

void jarNameBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

/**
 * Moves every entry that comes from each listed archive from src to dst, and records the archive
 * name in inList while removing it from exList. An entry matches when it is in an archive and its
 * location equals the archive name exactly, so both must be written in the same form.
 */
private void moveArchiveFileEntries( Enumeration archives,
                                     Hashtable inList, Hashtable exList,
                                     Hashtable src, Hashtable dst )
{
    BundlerManifestEntry    entry;
    String                  archiveName;
    String                  key;

    while ( archives.hasMoreElements() )
    {
        archiveName = (String)archives.nextElement();
        // The archive name is stored as both key and value in inList and taken out of exList, so
        // after this call it is in inList and not in exList.
        inList.put( archiveName, archiveName );
        exList.remove( archiveName );

        Enumeration e = src.elements();

        while ( e.hasMoreElements() )
        {
            entry = (BundlerManifestEntry)e.nextElement();

            if ( entry.isInArchive() )
            {
                if ( entry.getLocation().equals( archiveName ) )
                {
                    key = entry.getName();
                    // Hashtable.remove returns the removed entry, which goes straight into dst
                    // under the same key.
                    dst.put( key, src.remove( key ) );
                }
            }
        }
    }
}

/**
 * Works like moveArchiveFileEntries but matches entries by exact package name; the default package
 * is the empty string.
 */
private void movePackageEntries( Enumeration packages,
                                 Hashtable inList, Hashtable exList,
                                 Hashtable src, Hashtable dst )
{
    BundlerManifestEntry    entry;
    String                  packageName;
    String                  key;

    while ( packages.hasMoreElements() )
    {
        packageName = (String)packages.nextElement();
        inList.put( packageName, packageName );
        exList.remove( packageName );

        Enumeration e = src.elements();

        while ( e.hasMoreElements() )
        {
            entry = (BundlerManifestEntry)e.nextElement();

            if ( entry.getPackage().equals( packageName ) )
            {
                key = entry.getName();
                dst.put( key, src.remove( key ) );
            }
        }
    }
}

/**
 * Changing the package can change the entry's name, which is its key. The entry is therefore
 * removed from _entries and the included table under the old name, changed, and put back under the
 * new name. The selected row's name, package and entry-name cells are then rewritten. Only a
 * single selection is handled; "[default]", as the default package is shown, means no package.
 */
private void packageFldEnterHit( java.awt.event.ActionEvent event )
{
    if ( _selectedEntries.size() == 1 )
    {
        String newPackage = packageFld.getText();
        if ( newPackage.equals( "[default]" ) )
            newPackage = "";
        String oldName = ((BundlerManifestEntry)_selectedEntries.elementAt(0)).getName();
        // The selected entry came from the included table, so this lookup returns the same object.
        BundlerManifestEntry entry = (BundlerManifestEntry)_includedEntries.get( oldName );

        _entries.remove( oldName );
        _includedEntries.remove( oldName );
        _selectedEntries.removeAllElements();

        entry.setPackage( newPackage );

        _entries.put( entry.getName(), entry );
        _includedEntries.put( entry.getName(), entry );
        _selectedEntries.addElement( entry );
        // Only the cells that depend on the package are rewritten: display name, package and entry
        // name; the other columns of the row keep their values.
        int row            = entriesMLst.getSelectedRow();
        entriesMLst.changeListItemsName( entry.getDisplayName(), row );
        entriesMLst.changeListItemsPackage( entry.getPackage(), row );
        entriesMLst.changeListItemsEntryName( entry.getName(), row );
    }
}

void packageFldMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Change the JAR entry Manifest name" );
}

void packageFldMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

/**
 * Builds the JAR and, only on success, writes the serialized file and exits. Saving with both
 * flags true stores the current JAR name and the add-to-library state without reloading the old
 * settings. On failure createJAR has already shown the frame again, or has ended the process on an
 * exception.
 */
private void okBtnAction( java.awt.event.ActionEvent event )
{
    if ( createJAR() )
    {
        this.setVisible(false);
        this.dispose();

        try
        {
            saveSerFile( true, true );
        }
        catch ( Throwable ex )
        {
            debug( Debug.getLineNumber(), ex );
        }

        try
        {
            Debug.write( this, Debug.getLineNumber(), "exiting" );
            Debug.finish();
        }
        catch ( Throwable e )
        {
        }

        System.exit(0);
    }
}

void okBtnMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Create " + getOptions().getJARName() );
}

void okBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

/**
 * Removes every selected dependency from every selected entry, drops their rows and disables
 * Delete once the list is empty. Cutting links to excluded entries afterwards also refreshes the
 * has-dependencies flags on the entries list.
 */
private void removeDependencyBtnAction( java.awt.event.ActionEvent event )
{
    Enumeration entries = _selectedDependencies.elements();
    while ( entries.hasMoreElements() )
    {
        BundlerManifestEntry dependsOnEntry =
                (BundlerManifestEntry)entries.nextElement();
        Enumeration e = _selectedEntries.elements();
        while ( e.hasMoreElements() )
        {
            BundlerManifestEntry entry =
                (BundlerManifestEntry)e.nextElement();
            entry.removeDependsOn( dependsOnEntry );
        }
    }

    _selectedDependencies.removeAllElements();

    removeSelectedRows( dependenciesMLst );

    if ( (dependenciesMLst.getListItems()).length == 0 )
        removeDependencyBtn.setEnabled( false );

    checkForExcludesWithDependsOn();
}

void removeDependencyBtnMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Remove selected dependencies from selected JAR Entries" );
}

void removeDependencyBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

/**
 * Adds every Java source from the arguments as an entry; addEntry skips any whose name is already
 * known, so running this twice adds nothing new.
 */
private void includeJavaFilesBtnActionPerformed( java.awt.event.ActionEvent event )
{
    int size = _javaFiles.size();

    for ( int i = 0; i < size; i++ )
    {
        addEntry( (String)_javaFiles.elementAt( i ) );
    }
}

void includeJavaFilesBtnMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Include the Java source files for the project" );
}

void includeJavaFilesBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

/**
 * Opens the dialog for moving entries between the included and excluded tables. On OK both tables
 * are replaced by the dialog's, the entries list is rebuilt from the new included table and links
 * to excluded entries are cut; on cancel nothing changes.
 */
private void manageFilesBtnAction( java.awt.event.ActionEvent event )
{
    try
    {
        BundlerManageDialog dlg = new BundlerManageDialog( this,_includedEntries,
                                                      _excludedEntries );
        dlg.setVisible( true );

        if ( dlg.isOk() )
        {
            _includedEntries = dlg.getIncluded();
            _excludedEntries = dlg.getExcluded();

            displayEntries();
            checkForExcludesWithDependsOn();
        }
    }
    catch ( Throwable ex )
    {
        if ( ex instanceof BundlerException )
        {
            BundlerException e = (BundlerException)ex;

            if ( e != null )
            {
                debug( Debug.getLineNumber(), "Exception of type",
                       e.getExceptionClass() );
                debug( Debug.getLineNumber(), "Exception info   ",
                       e.getExceptionMessage() );
            }
        }

        debug( Debug.getLineNumber(), ex );

        return;
    }
}

void manageFilesBtnMouseEntered( java.awt.event.MouseEvent event )
{
    infoFld.setText( "Manage entries that have been excluded from the JAR" );
}

void manageFilesBtnMouseExited( java.awt.event.MouseEvent event )
{
    infoFld.setText( "" );
}

/**
 * Routes debug output to the configured log only when debugging is on; main calls this before
 * init, so the startup steps are logged.
 */
private void setDebug() throws IOException
{
    if ( getOptions().isDebugOn() )
        Debug.setWriter(getOptions().getDebugLog(), this, _VERSION);
}

/**
 * Logs only when debugging is on; safeDebug writes without checking and serves callers that have
 * already checked.
 */
private void debug( long line, String action, String result )
{
    if ( getOptions().isDebugOn() )
    {
        safeDebug( line, action, result );
    }
}

private void debug( long line, Throwable ex )
{
    if ( getOptions().isDebugOn() )
    {
        Debug.write( this, line, ex );
    }
}

private void safeDebug( long line, String action, String result )
{
    Debug.write( this, line, action, result );
}

private void debugArgv( String[] argv )
{
    if ( getOptions().isDebugOn() )
    {
        for ( int i=0; i < argv.length; i++ )
        {
            safeDebug( Debug.getLineNumber(), "argv[" + i + "]", argv[i] );
        }
    }
}

/**
 * Logs each known entry's name and location, only when debugging is on.
 */
protected void debugDependencies()
{
    if ( getOptions().isDebugOn() )
    {
        Enumeration e = _entries.elements();

        while ( e.hasMoreElements() )
        {
            BundlerManifestEntry entry = (BundlerManifestEntry)e.nextElement();
            safeDebug( Debug.getLineNumber(), "ManifestEntry",
                       "( " + entry.getName() + " " + entry.getLocation() + " )" );
        }
    }
}

protected void debugClasspath()
{
    if ( getOptions().isDebugOn() )
    {
        Enumeration e = getOptions().getClasspathEntries().elements();

        while ( e.hasMoreElements() )
        {
            debug( Debug.getLineNumber(), "classpath entry", (String)e.nextElement() );
        }
    }
}

/**
 * Writes the option values, including the Swing look-and-feel lists, when debugging is on; main's
 * -settings output prints the same values to the console. The mandatory and the pluggable
 * look-and-feel lists are each walked twice, first for names and then for location and base
 * package.
 */
protected void debugOptions()
{
    if ( getOptions().isDebugOn() )
    {
        Debug.write( "Options" );
        Debug.write( "   Debug                   = " + getOptions().isDebugOn() );
        Debug.write( "   DebugLog                = " + getOptions().getDebugLog() );
        Debug.write( "   TestSJOutput            = " + getOptions().isTestSJOutput() );
        Debug.write( "   KeepFiles               = " + getOptions().isKeepFiles() );
        Debug.write( "   PersistData             = " + getOptions().isPersistData() );
        Debug.write( "   DisplayVersion          = " + getOptions().isDisplayVersion() );
        Debug.write( "   IgnoreArchivesInDebug   = " + getOptions().isIgnoreArchivesInDebug() );
        Debug.write( "   IgnoreArchivesInRelease = " + getOptions().isIgnoreArchivesInRelease() );
        Debug.write( "   Swing.include           = " + getOptions().isIncludeSwing() );

        if ( getOptions().isIncludeSwing() )
        {
            Debug.write( "   Swing.home           = " + getOptions().getSwingHome() );
            Debug.write( "   Swing.promptForLAFs  = " + getOptions().isSwingPromptForLAFs() );

            Debug.write( "   Swing.defualtLAFs" );
            Enumeration e = getOptions().getSwingDefaultLAFs().elements();
            while (e.hasMoreElements())
                Debug.write( "      - " + e.nextElement() );

            Debug.write( "   Swing.mandatory.LAFs" );
            Enumeration e1 = getOptions().getSwingMandatoryLAFs().elements();
            while (e1.hasMoreElements())
            {
                BundlerSwingLAF laf = (BundlerSwingLAF)e1.nextElement();
                Debug.write( "      - " + laf._name );
            }

            Enumeration e2 = getOptions().getSwingMandatoryLAFs().elements();
            while (e2.hasMoreElements())
            {
                BundlerSwingLAF laf = (BundlerSwingLAF)e2.nextElement();
                Debug.write( "   - Swing.mandatory.LAF." + laf._name + "      = " + laf._location );
                Debug.write( "   - Swing.mandatory.LAF." + laf._name + ".base = " + laf._base );
            }

            Debug.write( "   Swing.LAFs" );
            Enumeration e3 = getOptions().getSwingLAFs().elements();
            while (e3.hasMoreElements())
            {
                BundlerSwingLAF laf = (BundlerSwingLAF)e3.nextElement();
                Debug.write( "      - " + laf._name );
            }

            Enumeration e4 = getOptions().getSwingLAFs().elements();
            while (e4.hasMoreElements())
            {
                BundlerSwingLAF laf = (BundlerSwingLAF)e4.nextElement();
                Debug.write( "   Swing.LAF." + laf._name + "      = " + laf._location );
                Debug.write( "   Swing.LAF." + laf._name + ".base = " + laf._base );
            }
        }
    }
}
// --------------------------------------------------------------------------
//       Main, Contructors, etc
// --------------------------------------------------------------------------

public static void main( String [] argv )
{
    // Entry point. argv[0] is either one of four information flags, each printing and exiting, or
    // the path of the argument file; with no arguments a usage line is printed. The frame is
    // created first because the options are read through it. Startup then runs the debug log,
    // init, the serialized settings and, with PersistData, the saved entries. In automatic mode
    // the JAR is built without showing the frame and the result saved before exit; otherwise the
    // frame is shown and events drive the rest.
    Bundler bundler = null;
    BundlerOptions options = null;

    bundler = new Bundler();
    options = bundler.getOptions();

    if ( argv.length == 0 )
    {
        System.out.println( "Usage: symantec.itools.vcafe.Bundler [-help | -options | -settings | -version]" );
        System.exit(0);
    }

    // Each information flag is compared exactly, so case matters, and each ends the process after
    // printing.
    if ( argv[0].equals( "-help" ) )
    {
        System.out.println( "Usage: symantec.itools.vcafe.Bundler [-help | -options | -settings | -version]" );
        System.out.println();
        System.out.println( "   -help     - display this message" );
        System.out.println( "   -options  - display the allowed Bundler.properties values" );
        System.out.println( "   -settings - display the current Bundler.properties values" );
        System.out.println( "   -version  - display the JAR Packager version" );
        System.exit(0);
    }

    if ( argv[0].equals( "-settings" ) )
    {
        System.out.println( "The current settings in the Bundler.properties file are:" );
        System.out.println();
        System.out.println( "   - Debug                   = " + options.isDebugOn() );
        System.out.println( "   - DebugLog                = " + options.getDebugLog() );
        System.out.println( "   - TestSJOutput            = " + options.isTestSJOutput() );
        System.out.println( "   - KeepFiles               = " + options.isKeepFiles() );
        System.out.println( "   - PersistData             = " + options.isPersistData() );
        System.out.println( "   - DisplayVersion          = " + options.isDisplayVersion() );
        System.out.println( "   - IgnoreArchivesInDebug   = " + options.isIgnoreArchivesInDebug() );
        System.out.println( "   - IgnoreArchivesInRelease = " + options.isIgnoreArchivesInRelease() );
        System.out.println( "   - Swing.include           = " + options.isIncludeSwing() );

        if ( options.isIncludeSwing() )
        {
            System.out.println( "   - Swing.home           = " + options.getSwingHome() );
            System.out.println( "   - Swing.promptForLAFs  = " + options.isSwingPromptForLAFs() );

            System.out.println( "   - Swing.defualtLAFs" );
            Enumeration e = options.getSwingDefaultLAFs().elements();
            while (e.hasMoreElements())
                System.out.println( "      - " + e.nextElement() );

            System.out.println( "   - Swing.mandatory.LAFs" );
            Enumeration e1 = options.getSwingMandatoryLAFs().elements();
            while (e1.hasMoreElements())
            {
                BundlerSwingLAF laf = (BundlerSwingLAF)e1.nextElement();
                System.out.println( "      - " + laf._name );
            }

            Enumeration e2 = options.getSwingMandatoryLAFs().elements();
            while (e2.hasMoreElements())
            {
                BundlerSwingLAF laf = (BundlerSwingLAF)e2.nextElement();
                System.out.println( "   - Swing.mandatory.LAF." + laf._name + "      = " + laf._location );
                System.out.println( "   - Swing.mandatory.LAF." + laf._name + ".base = " + laf._base );
            }

            System.out.println( "   - Swing.LAFs" );
            Enumeration e3 = options.getSwingLAFs().elements();
            while (e3.hasMoreElements())
            {
                BundlerSwingLAF laf = (BundlerSwingLAF)e3.nextElement();
                System.out.println( "      - " + laf._name );
            }

            Enumeration e4 = options.getSwingLAFs().elements();
            while (e4.hasMoreElements())
            {
                BundlerSwingLAF laf = (BundlerSwingLAF)e4.nextElement();
                System.out.println( "   - Swing.LAF." + laf._name + "      = " + laf._location );
                System.out.println( "   - Swing.LAF." + laf._name + ".base = " + laf._base );
            }
        }

        System.exit(0);
    }

    if ( argv[0].equals( "-options" ) )
    {
        System.out.println( "Values for VisualCafe\\java\\lib\\Bundler.properties:" );
        System.out.println();
        System.out.println( "   - Debug=[true | false]" );
        System.out.println( "        Generate debug messages into the DebugLog" );
        System.out.println( "        file (defualt is C:\\Bulder.log" );
        System.out.println( "   - DebugLog=[fully qualified file name]" );
        System.out.println( "        Name of the file to put debug messages" );
        System.out.println( "   - TestSJOutput=[true | false]" );
        System.out.println( "        Fail/Ignore sj warnings" );
        System.out.println( "   - KeepFiles=[true | false]" );
        System.out.println( "        Keep the generated files" );
        System.out.println( "   - PersistData=[true | false]" );
        System.out.println( "        Save the included/excluded list to the <projectname>.bundler" );
        System.out.println( "        serialized file" );
        System.out.println( "   - DisplayVersion=[true | false]" );
        System.out.println( "        Display the version number in the JAR Packager window" );
        System.out.println( "   - IgnoreArchivesInDebug=[true | false]" );
        System.out.println( "        Include/Exclude files form JAR/ZIP files that are on" );
        System.out.println( "        the CLASSPATH during debug builds" );
        System.out.println( "   - IgnoreArchivesInRelease=[true | false]" );
        System.out.println( "        Include/Exclude files form JAR/ZIP files that are on" );
        System.out.println( "        the CLASSPATH during final builds" );
        System.out.println( "   - Swing.include=[true | false]" );
        System.out.println( "        Include the swing/accessibility files" );
        System.out.println( "   - Swing.home=[fully qualified directory name]" );
        System.out.println( "        Location of the swing jar files" );
        System.out.println( "   - Swing.promptForLAFs=[true | false]" );
        System.out.println( "        Put up dialog to select Swing Look And Feels (LAFs)" );
        System.out.println( "        to include in your JAR file" );
        System.out.println( "   - Swing.defaultLAFs=[comma separated list]" );
        System.out.println( "        Default LAFs to include" );
        System.out.println( "   - Swing.mandatory.LAFs=[comma separated list]" );
        System.out.println( "        LAFs that are required by all LAFs" );
        System.out.println( "   - Swing.mandatory.LAF.???=[jar name | fully qualified jar name]" );
        System.out.println( "        Location of the LAF" );
        System.out.println( "   - Swing.mandatory.LAF.???.base=[package name]" );
        System.out.println( "        package name of the LAF" );
        System.out.println( "   - Swing.LAFs=[comma separated list]" );
        System.out.println( "        Plugable LAFs" );
        System.out.println( "   - Swing.LAF.???=[jar name | fully qualified jar name]" );
        System.out.println( "        Location of the LAF" );
        System.out.println( "   - Swing.LAF.???.base=[package name]" );
        System.out.println( "        package name of the LAF" );

        System.exit(0);
    }

    if ( argv[0].equals( "-version" ) )
    {
        System.out.println( "Symantec JAR Packager Version " + _VERSION );
        System.exit(0);
    }

    try
    {
        // The log is set up before init, whose first step writes the options to it.
        if ( options.isDebugOn() )
        {
            bundler.setDebug();
        }

        bundler.init(argv);

        // The serialized file is read after init because the project name and directories come
        // from the parsed arguments.
        bundler.loadSerFile();

        // Saved entries can replace calculated ones only after init has calculated them.
        if ( options.isPersistData() )
            bundler.calculateSerEntries();

        if ( options.isAutomaticJAR() )
        {
            // In automatic mode createJAR does not read the field; the field just mirrors the
            // stored name.
            bundler.jarNameFld.setText( options.getJARName() );

            try
            {
                // createJAR's result becomes the createdOk flag, so a successful automatic build
                // stores add-to-library as on.
                bundler.saveSerFile( bundler.createJAR(), true );
            }
            catch ( Throwable ex )
            {
                Debug.write( bundler, Debug.getLineNumber(), ex );
            }

            try
            {
                Debug.write( bundler, Debug.getLineNumber(), "exiting" );
                Debug.finish();
            }
            catch ( Throwable e )
            {
            }

            System.exit(0);
        }
        else
        {
            // The frame is shown before the JAR name is put in the field and before the entries
            // are listed.
            bundler.setVisible(true);

            bundler.jarNameFld.setText( options.getJARName() );

            // A missing serialized file is written now, without reloading, so it records the
            // current settings and the full included table.
            if ( bundler._createSerFile )
            {
                try
                {
                    bundler.saveSerFile( false, true );
                }
                catch ( Throwable ex )
                {
                    Debug.write( bundler, Debug.getLineNumber(), ex );
                }
            }

            bundler.displayEntries();
        }
    }
    catch ( Throwable ex )
    {
        if ( options != null && options.isDebugOn() )
        {
            if ( ex instanceof BundlerException )
            {
                BundlerException e = (BundlerException)ex;

                if ( e != null )
                {
                    Debug.write( bundler, Debug.getLineNumber(), "Exception of type",
                          e.getExceptionClass() );
                    Debug.write( bundler, Debug.getLineNumber(), "Exception info   ",
                          e.getExceptionMessage() );
                }
            }
    
            Debug.write( bundler, Debug.getLineNumber(), ex );
        }

        // Any failure during startup ends with an error dialog, a save with the stored settings
        // reloaded, and an exit.
        new BundlerErrorDialog( bundler, ex ).setVisible(true);

        try
        {
            bundler.saveSerFile( false, false );
        }
        catch ( Throwable th )
        {
            Debug.write( bundler, Debug.getLineNumber(), th );
        }

        try
        {
            Debug.write( bundler, Debug.getLineNumber(), "exiting" );
            Debug.finish();
        }
        catch ( Throwable e )
        {
        }

        System.exit(0);
    }
}

/**
 * Creates the frame as the no-argument constructor does and then replaces its title.
 */
public Bundler( String title ) throws IOException
{
    this();
    setTitle( title );
}

/**
 * Places the frame 20% of the screen width from the left and 5% of the height from the top, sized
 * 60% by 80%. Example: a 1024 by 768 screen gives x 204, y 38, width 614 and height 614, each
 * product cut to an int.
 */
private void centerWindow()
{
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    setBounds( (int)(screenSize.width * 0.20), (int)(screenSize.height * 0.05),
            (int)(screenSize.width * 0.60), (int)(screenSize.height * 0.80) );
}

/**
 * Grows the frame by its insets once its peer exists. The size and child list are read before
 * super.addNotify, since the insets are known only after it; the frame gains left plus right and
 * top plus bottom insets and each child is shifted by the left and top insets. Example: 604 by 646
 * with insets 4, 23, 4, 4 becomes 612 by 673 and each child moves 4 right and 23 down. The flag
 * limits this to the first call.
 */
public void addNotify()
{
    // Record the size of the window prior to calling parents addNotify.
    Dimension d = getSize();
    Component[] components = getComponents();

    super.addNotify();

    if ( _fComponentsAdjusted )
        return;

    //--
    // Adjust components according to the insets
    //--

    setSize( getInsets().left + getInsets().right + d.width,
             getInsets().top + getInsets().bottom + d.height);
    for( int i = 0; i < components.length; i++ )
    {
        Point p = components[i].getLocation();
        p.translate( getInsets().left, getInsets().top );
        components[i].setLocation( p );
    }

    _fComponentsAdjusted = true;
}

/**
 * Applies the bean checkbox to the selection. The style is set to normal first, ending the mixed
 * look of a multiple selection once the user chooses; the state read afterwards counts as on only
 * when it equals 1. Only class entries get the flag, while the bean cell of every selected row is
 * set to the state.
 */
private void setMLstJavaBeanState()
{
    boolean state = false;

    try
    {
        javaBeanBtn.setStyle( 0 );

        if ( javaBeanBtn.getState() == 1 )
            state = true;
        else
            state = false;

        //--
        //--  Set all entries
        //--

        Enumeration e = _selectedEntries.elements();

        while ( e.hasMoreElements() )
        {
            BundlerManifestEntry entry = (BundlerManifestEntry)e.nextElement();

            if ( entry.isClass() )
                entry.setJavaBean( state );
        }
    }
    catch ( PropertyVetoException e ) { }

    //--
    //--  Display entries
    //--

    int[] rows = entriesMLst.getSelectedRows();

    for ( int i = 0; i < rows.length; i++ )
    {
        entriesMLst.changeListItemsJavaBean( state, rows[i] );
    }
}

/**
 * Works like setMLstJavaBeanState for the design-time-only flag, except that every selected entry
 * gets it, not only classes.
 */
private void setMLstDesignTimeState()
{
    boolean state = false;

    try
    {
        designTimeOnlyBtn.setStyle( 0 );

        if ( designTimeOnlyBtn.getState() == 1 )
            state = true;
        else
            state = false;

        //--
        //--  Set all entries
        //--

        Enumeration e = _selectedEntries.elements();

        while ( e.hasMoreElements() )
        {
            BundlerManifestEntry entry = (BundlerManifestEntry)e.nextElement();

            entry.setDesignTimeOnly( state );
        }
    }
    catch ( PropertyVetoException e ) { }

    //--
    //--  Display entries
    //--

    int[] rows = entriesMLst.getSelectedRows();

    for ( int i = 0; i < rows.length; i++ )
    {
        entriesMLst.changeListItemsDesignTimeOnly( state, rows[i] );
    }
}

/**
 * Sets each row's has-dependencies cell from its entry, found in _entries by the name in column 5,
 * to whether that entry has at least one dependency.
 */
private void checkDependsOnState()
{
    int nRows = entriesMLst.getNumberOfRows();
    int i = 0;
    BundlerManifestEntry entry;
    boolean state;

    for ( i = 0; i < nRows; i++ )
    {
        entry = (BundlerManifestEntry)_entries.get( entriesMLst.getCellText( i, 5 ) );

        if ( entry.getDependsOn().size() > 0 )
            state = true;
        else
            state = false;

        entriesMLst.changeListItemsHasDependsOn( state, i );
    }
}

/**
 * Puts saved entries in place of freshly calculated ones. For each saved entry the first current
 * entry with an equal getOriginalName is found, removed under its current name, and the saved
 * entry put under its own name, so edits such as a changed package, which changes the name,
 * survive a restart. Saved included entries go into the included table; saved excluded ones go
 * into the excluded table and leave the included one. Saved entries with no match are dropped.
 */
private final void calculateSerEntries()
{
    Enumeration entries = _serIncludedEntries.elements();

    while ( entries.hasMoreElements() )
    {
        BundlerManifestEntry entry = (BundlerManifestEntry)entries.nextElement();
        BundlerManifestEntry tempEntry = null;
        String name = entry.getOriginalName();
        boolean found = false;

        Enumeration e = _entries.elements();

        while (e.hasMoreElements() )
        {
            tempEntry = (BundlerManifestEntry)e.nextElement();
            // Matching uses getOriginalName because the current name may have changed through a
            // package edit.
            if ( tempEntry.getOriginalName().equals( name ) )
            {
                found = true;
                break;
            }
        }

        if ( found && tempEntry != null )
        {
            _entries.remove( tempEntry.getName() );
            _includedEntries.remove( tempEntry.getName() );
            _entries.put( entry.getName(), entry );
            _includedEntries.put( entry.getName(), entry );
        }
    }

    Enumeration entries1 = _serExcludedEntries.elements();

    while ( entries1.hasMoreElements() )
    {
        BundlerManifestEntry entry = (BundlerManifestEntry)entries1.nextElement();
        BundlerManifestEntry tempEntry = null;
        String name = entry.getOriginalName();
        boolean found = false;

        Enumeration e = _entries.elements();

        while (e.hasMoreElements() )
        {
            tempEntry = (BundlerManifestEntry)e.nextElement();
            if ( tempEntry.getOriginalName().equals( name ) )
            {
                found = true;
                break;
            }
        }

        if ( found && tempEntry != null )
        {
            // The removals sit inside the debug arguments, which Java evaluates before the call,
            // so they happen even when debugging is off.
            debug( Debug.getLineNumber(), "removed", _entries.remove( tempEntry.getName() ).toString() );
            debug( Debug.getLineNumber(), "removed", _includedEntries.remove( tempEntry.getName() ).toString() );
            _entries.put( entry.getName(), entry );
            _excludedEntries.put( entry.getName(), entry );
        }
    }
}

/**
 * Builds the frame's controls. mainPanel is a grid bag with the entries panel in column 0, the
 * manifest panel in column 1 with horizontal weight 0.75, and the JAR row below both across two
 * columns. The listed controls start disabled except Add to Library, and calculateEntries enables
 * the main ones later; the title shows the version only when DisplayVersion is set. One instance
 * of each listener adapter is shared by all its components, and each routes events by source.
 */
public Bundler()
{
    // This code is automatically generated by Visual Cafe when you add
    // components to the visual environment. It instantiates and initializes
    // the components. To modify the code, only use code syntax that matches
    // what Visual Cafe can generate, or Visual Cafe may be unable to back
    // parse your Java file into its visual environment.
    //{{INIT_CONTROLS
    setLayout(new BorderLayout(0,0));
    setVisible(false);
    setSize(604,646);
    setBackground(new Color(12632256));
    mainPanel = new Panel();
    GridBagLayout gridBagLayout;
    gridBagLayout = new GridBagLayout();
    mainPanel.setLayout(gridBagLayout);
    mainPanel.setBounds(0,0,604,623);
    add("Center", mainPanel);
    // The JAR row is a holder with one cell containing a grid-bag row: label, name field, browse
    // button, options, OK and Cancel in columns 0 to 5.
    jarHolderPanel = new BorderPanel();
    try
        {
        jarHolderPanel.setBevelStyle(0);
        } catch (java.beans.PropertyVetoException e) {}
    jarHolderPanel.setLayout(new GridLayout(1,1,0,0));
    jarHolderPanel.setBounds(0,558,603,64);
    java.awt.GridBagConstraints gridBagConstraints;
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.weightx = 1.0;
    // Weights are relative: the JAR row gets 0.05 of the extra height against 1.0 for the row
    // holding the two list panels.
    gridBagConstraints.weighty = 0.050000000000000003;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)mainPanel.getLayout()).setConstraints(jarHolderPanel, gridBagConstraints);
    mainPanel.add(jarHolderPanel);
    jarPanel = new Panel();
    gridBagLayout = new GridBagLayout();
    jarPanel.setLayout(gridBagLayout);
    jarPanel.setBounds(0,0,582,14);
    jarHolderPanel.add(jarPanel);
    okBtn = new Button();
    okBtn.setLabel("    OK    ");
    okBtn.setBounds(473,7,55,14);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)jarPanel.getLayout()).setConstraints(okBtn, gridBagConstraints);
    jarPanel.add(okBtn);
    okBtn.setEnabled(false);
    cancelBtn = new Button();
    cancelBtn.setLabel("Cancel");
    cancelBtn.setBounds(528,7,53,14);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)jarPanel.getLayout()).setConstraints(cancelBtn, gridBagConstraints);
    jarPanel.add(cancelBtn);
    cancelBtn.setEnabled(false);
    jarNameLbl = new Label("JAR File:");
    jarNameLbl.setBounds(5,7,62,14);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.050000000000000003;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)jarPanel.getLayout()).setConstraints(jarNameLbl, gridBagConstraints);
    jarPanel.add(jarNameLbl);
    jarNameLbl.setEnabled(false);
    jarNameFld = new TextField();
    jarNameFld.setBounds(73,7,496,14);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    // Of the JAR row's controls only the name field stretches horizontally; the buttons keep their
    // preferred size.
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)jarPanel.getLayout()).setConstraints(jarNameFld, gridBagConstraints);
    jarPanel.add(jarNameFld);
    jarNameFld.setEnabled(false);
    jarNameBtn = new Button();
    jarNameBtn.setLabel("...");
    jarNameBtn.setBounds(322,7,23,14);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.050000000000000003;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)jarPanel.getLayout()).setConstraints(jarNameBtn, gridBagConstraints);
    jarPanel.add(jarNameBtn);
    jarNameBtn.setEnabled(false);
    optionsPanel = new Panel();
    GridLayout gridLayout;
    // The options panel stacks the two checkboxes in a two-row grid.
    gridLayout = new GridLayout(2,1,0,0);
    optionsPanel.setLayout(gridLayout);
    optionsPanel.setBounds(358,0,15,14);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.050000000000000003;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0,7,0,0);
    ((GridBagLayout)jarPanel.getLayout()).setConstraints(optionsPanel, gridBagConstraints);
    jarPanel.add(optionsPanel);
    compressedBtn = new Checkbox("Compressed");
    compressedBtn.setBounds(0,0,114,7);
    optionsPanel.add(compressedBtn);
    compressedBtn.setEnabled(false);
    // Add to Library is the only control in this row that starts enabled; its state is restored
    // from and written to the serialized file.
    addToLibraryBtn = new Checkbox("Add to Library");
    addToLibraryBtn.setBounds(0,19,115,7);
    optionsPanel.add(addToLibraryBtn);
    listPanel = new BorderPanel();
    try
        {
        listPanel.setBevelStyle(0);
        } catch (java.beans.PropertyVetoException e) {}
    try
        {
        listPanel.setIPadBottom(2);
        } catch (java.beans.PropertyVetoException e) {}
    try
        {
        listPanel.setIPadSides(2);
        } catch (java.beans.PropertyVetoException e) {}
    try
        {
        listPanel.setPaddingRight(2);
        } catch (java.beans.PropertyVetoException e) {}
    try
        {
        listPanel.setPaddingBottom(2);
        } catch (java.beans.PropertyVetoException e) {}
    try
        {
        listPanel.setPaddingTop(2);
        } catch (java.beans.PropertyVetoException e) {}
    try
        {
        listPanel.setIPadTop(4);
        } catch (java.beans.PropertyVetoException e) {}
    try
        {
        listPanel.setPaddingLeft(2);
        } catch (java.beans.PropertyVetoException e) {}
    gridBagLayout = new GridBagLayout();
    listPanel.setLayout(gridBagLayout);
    listPanel.setBounds(0,0,342,558);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)mainPanel.getLayout()).setConstraints(listPanel, gridBagConstraints);
    mainPanel.add(listPanel);
    // The action row sits under the entries list with little vertical weight, so the list takes
    // most of the extra height.
    listActionPanel = new Panel();
    gridBagLayout = new GridBagLayout();
    listActionPanel.setLayout(gridBagLayout);
    listActionPanel.setBounds(0,505,333,41);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.012500000000000001;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)listPanel.getLayout()).setConstraints(listActionPanel, gridBagConstraints);
    listPanel.add(listActionPanel);
    addFileBtn = new Button();
    addFileBtn.setLabel("   Add File...   ");
    addFileBtn.setBounds(55,9,85,23);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(7,2,7,2);
    ((GridBagLayout)listActionPanel.getLayout()).setConstraints(addFileBtn, gridBagConstraints);
    listActionPanel.add(addFileBtn);
    addFileBtn.setEnabled(false);
    excludeFilesBtn = new Button();
    excludeFilesBtn.setLabel("Exclude Files");
    excludeFilesBtn.setBounds(140,9,87,23);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(7,2,7,2);
    ((GridBagLayout)listActionPanel.getLayout()).setConstraints(excludeFilesBtn, gridBagConstraints);
    listActionPanel.add(excludeFilesBtn);
    excludeFilesBtn.setEnabled(false);
    mangeFilesBtn = new Button();
    mangeFilesBtn.setLabel("Manage Files...");
    mangeFilesBtn.setBounds(229,9,97,23);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,7);
    ((GridBagLayout)listActionPanel.getLayout()).setConstraints(mangeFilesBtn, gridBagConstraints);
    listActionPanel.add(mangeFilesBtn);
    mangeFilesBtn.setEnabled(false);
    // Both multi-lists are read by the handlers at column 5 to get the name that keys the entry
    // tables.
    entriesMLst = new BundlerManifestEntryMultiList();
    entriesMLst.setBounds(0,0,333,505);
    entriesMLst.setBackground(new Color(16777215));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)listPanel.getLayout()).setConstraints(entriesMLst, gridBagConstraints);
    listPanel.add(entriesMLst);
    manifestPanel = new BorderPanel();
    try
        {
        manifestPanel.setBevelStyle(0);
        } catch (java.beans.PropertyVetoException e) {}
    try
        {
        manifestPanel.setIPadBottom(2);
        } catch (java.beans.PropertyVetoException e) {}
    try
        {
        manifestPanel.setIPadSides(2);
        } catch (java.beans.PropertyVetoException e) {}
    try
        {
        manifestPanel.setPaddingRight(2);
        } catch (java.beans.PropertyVetoException e) {}
    try
        {
        manifestPanel.setPaddingBottom(2);
        } catch (java.beans.PropertyVetoException e) {}
    try
        {
        manifestPanel.setPaddingTop(2);
        } catch (java.beans.PropertyVetoException e) {}
    try
        {
        manifestPanel.setPaddingLeft(2);
        } catch (java.beans.PropertyVetoException e) {}
    gridBagLayout = new GridBagLayout();
    manifestPanel.setLayout(gridBagLayout);
    manifestPanel.setBounds(342,0,261,558);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.75;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)mainPanel.getLayout()).setConstraints(manifestPanel, gridBagConstraints);
    mainPanel.add(manifestPanel);
    // The manifest side stacks the package row at grid row 1, the bean and design-time row at 2,
    // the dependencies list at 3 and its Add and Delete buttons at 4.
    namePanel = new Panel();
    gridBagLayout = new GridBagLayout();
    namePanel.setLayout(gridBagLayout);
    namePanel.setBounds(0,1,252,61);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.050000000000000003;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)manifestPanel.getLayout()).setConstraints(namePanel, gridBagConstraints);
    manifestPanel.add(namePanel);
    packageLbl = new Label("Package:");
    packageLbl.setBounds(7,3,245,23);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0,7,0,0);
    ((GridBagLayout)namePanel.getLayout()).setConstraints(packageLbl, gridBagConstraints);
    namePanel.add(packageLbl);
    packageLbl.setEnabled(false);
    packageFld = new TextField();
    packageFld.setBounds(7,33,238,23);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0,7,1,7);
    ((GridBagLayout)namePanel.getLayout()).setConstraints(packageFld, gridBagConstraints);
    namePanel.add(packageFld);
    packageFld.setEnabled(false);
    typePanel = new Panel();
    gridBagLayout = new GridBagLayout();
    typePanel.setLayout(gridBagLayout);
    typePanel.setBounds(0,62,252,37);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.050000000000000003;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)manifestPanel.getLayout()).setConstraints(typePanel, gridBagConstraints);
    manifestPanel.add(typePanel);
    javaBeanBtn = new StateCheckBox();
    javaBeanBtn.setBounds(11,11,14,14);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(0,7,0,0);
    ((GridBagLayout)typePanel.getLayout()).setConstraints(javaBeanBtn, gridBagConstraints);
    typePanel.add(javaBeanBtn);
    javaBeanBtn.setEnabled(false);
    javaBeanLbl = new Label("Java Bean");
    javaBeanLbl.setBounds(28,0,77,37);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)typePanel.getLayout()).setConstraints(javaBeanLbl, gridBagConstraints);
    typePanel.add(javaBeanLbl);
    javaBeanLbl.setEnabled(false);
    designTimeOnlyBtn = new StateCheckBox();
    designTimeOnlyBtn.setBounds(115,11,14,14);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(0,7,0,0);
    ((GridBagLayout)typePanel.getLayout()).setConstraints(designTimeOnlyBtn, gridBagConstraints);
    typePanel.add(designTimeOnlyBtn);
    designTimeOnlyBtn.setEnabled(false);
    designTimeOnlyLbl = new Label("Design Time Only");
    designTimeOnlyLbl.setBounds(132,0,118,37);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)typePanel.getLayout()).setConstraints(designTimeOnlyLbl, gridBagConstraints);
    typePanel.add(designTimeOnlyLbl);
    designTimeOnlyLbl.setEnabled(false);
    manifestActionPanel = new Panel();
    gridBagLayout = new GridBagLayout();
    manifestActionPanel.setLayout(gridBagLayout);
    manifestActionPanel.setBounds(1,508,249,40);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.012500000000000001;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0,1,0,2);
    ((GridBagLayout)manifestPanel.getLayout()).setConstraints(manifestActionPanel, gridBagConstraints);
    manifestPanel.add(manifestActionPanel);
    addDependencyBtn = new Button();
    addDependencyBtn.setLabel("Add...");
    addDependencyBtn.setBounds(146,8,44,23);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(7,0,7,2);
    ((GridBagLayout)manifestActionPanel.getLayout()).setConstraints(addDependencyBtn, gridBagConstraints);
    manifestActionPanel.add(addDependencyBtn);
    addDependencyBtn.setEnabled(false);
    removeDependencyBtn = new Button();
    removeDependencyBtn.setLabel("Delete");
    removeDependencyBtn.setBounds(194,8,50,23);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(7,2,7,5);
    ((GridBagLayout)manifestActionPanel.getLayout()).setConstraints(removeDependencyBtn, gridBagConstraints);
    manifestActionPanel.add(removeDependencyBtn);
    removeDependencyBtn.setEnabled(false);
    dependenciesMLst = new BundlerManifestEntryMultiList();
    dependenciesMLst.setBounds(0,99,252,409);
    dependenciesMLst.setBackground(new Color(16777215));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,0);
    ((GridBagLayout)manifestPanel.getLayout()).setConstraints(dependenciesMLst, gridBagConstraints);
    manifestPanel.add(dependenciesMLst);
    // The read-only bar at the bottom shows the hover hints set by the mouse handlers.
    infoFld = new TextField();
    infoFld.setEditable(false);
    infoFld.setBounds(0,623,604,23);
    infoFld.setForeground(new Color(16777215));
    infoFld.setBackground(new Color(4210752));
    add("South", infoFld);
    infoFld.setEnabled(false);
    //}}

    //{{INIT_MENUS
    if ( getOptions().isDisplayVersion() )
        setTitle( "JAR Packager (Version " + _VERSION + ")" );
    else
        setTitle( "JAR Packager" );

    // A single File menu holds Exit, whose handler dispatches a window-closing event.
    menuBar = new MenuBar();
    fileMenu = new Menu("File");
    exitMenuItem = new MenuItem("Exit");
    fileMenu.add(exitMenuItem);
    menuBar.add(fileMenu);
    setMenuBar(menuBar);
    //}}

    //{{REGISTER_LISTENERS
    SymWindow aSymWindow = new SymWindow(this);
    // SymAction and SymItem are inner classes that reach the frame through Bundler.this; the other
    // three are static and keep the frame passed to them.
    SymAction lSymAction = new SymAction();
    SymMouse aSymMouse = new SymMouse(this);
    SymItem lSymItem = new SymItem();
    SymKey aSymKey = new SymKey(this);
    addDependencyBtn.addActionListener(lSymAction);
    addDependencyBtn.addMouseListener(aSymMouse);
    addFileBtn.addActionListener(lSymAction);
    addFileBtn.addMouseListener(aSymMouse);
    this.addWindowListener(aSymWindow);
    compressedBtn.addMouseListener(aSymMouse);
    compressedBtn.addItemListener(lSymItem);
    cancelBtn.addActionListener(lSymAction);
    cancelBtn.addMouseListener(aSymMouse);
    dependenciesMLst.addActionListener(lSymAction);
    dependenciesMLst.addItemListener(lSymItem);
    dependenciesMLst.addKeyListener(aSymKey);
    dependenciesMLst.addMouseListener(aSymMouse);
    designTimeOnlyBtn.addActionListener(lSymAction);
    designTimeOnlyBtn.addMouseListener(aSymMouse);
    entriesMLst.addActionListener(lSymAction);
    entriesMLst.addItemListener(lSymItem);
    entriesMLst.addKeyListener(aSymKey);
    entriesMLst.addMouseListener(aSymMouse);
    excludeFilesBtn.addActionListener(lSymAction);
    excludeFilesBtn.addMouseListener(aSymMouse);
    javaBeanBtn.addActionListener(lSymAction);
    javaBeanBtn.addMouseListener(aSymMouse);
    jarNameFld.addActionListener(lSymAction);
    jarNameFld.addMouseListener(aSymMouse);
    jarNameBtn.addActionListener(lSymAction);
    jarNameBtn.addMouseListener(aSymMouse);
    packageFld.addActionListener(lSymAction);
    packageFld.addMouseListener(aSymMouse);
    okBtn.addActionListener(lSymAction);
    okBtn.addMouseListener(aSymMouse);
    removeDependencyBtn.addActionListener(lSymAction);
    removeDependencyBtn.addMouseListener(aSymMouse);
    mangeFilesBtn.addActionListener(lSymAction);
    mangeFilesBtn.addMouseListener(aSymMouse);
    javaBeanLbl.addMouseListener(aSymMouse);
    designTimeOnlyLbl.addMouseListener(aSymMouse);
    designTimeOnlyLbl.addKeyListener(aSymKey);
    javaBeanLbl.addKeyListener(aSymKey);
    this.addKeyListener(aSymKey);
    exitMenuItem.addActionListener(lSymAction);
    //}}
}

/**
 * Routes mouse events by source: entering or leaving a control sets or clears the hint bar, and
 * releasing the mouse on a checkbox label toggles that checkbox. A throwable from any handler is
 * caught and logged, so it does not propagate into AWT event dispatch.
 */
static class SymMouse extends java.awt.event.MouseAdapter
{

// --------------------------------------------------------------------------
//       Properties
// --------------------------------------------------------------------------
private Bundler bundler;

// --------------------------------------------------------------------------
//       Interactive Methods
// --------------------------------------------------------------------------
public void mouseReleased(java.awt.event.MouseEvent event)
{
    try
    {
        Object object = event.getSource();
        if( object == bundler.javaBeanLbl )
            bundler.javaBeanLblMouseRelease(event);
        else if( object == bundler.designTimeOnlyLbl )
            bundler.designTimeOnlyLblMouseRelease(event);
    }
    catch( Throwable thd )
    {
        bundler.debug( Debug.getLineNumber(), thd);
    }
}

public void mouseExited(java.awt.event.MouseEvent event)
{
    try
    {
        Object object = event.getSource();
        if( object == bundler.cancelBtn )
            bundler.cancelBtnMouseExited(event);
        else if( object == bundler.okBtn )
            bundler.okBtnMouseExited(event);
        else if( object == bundler.addDependencyBtn )
            bundler.addDependencyBtnMouseExited(event);
        else if( object == bundler.removeDependencyBtn )
            bundler.removeDependencyBtnMouseExited(event);
        else if( object == bundler.dependenciesMLst )
            bundler.dependenciesMLstMouseExited(event);
        else if( object == bundler.javaBeanBtn )
            bundler.javaBeanBtnMouseExited(event);
        else if( object == bundler.designTimeOnlyBtn )
            bundler.designTimeOnlyBtnMouseExited(event);
        else if( object == bundler.packageFld )
            bundler.packageFldMouseExited(event);
        else if( object == bundler.jarNameFld )
            bundler.jarNameFldMouseExited(event);
        else if( object == bundler.jarNameBtn )
            bundler.jarNameBtnMouseExited(event);
        else if( object == bundler.entriesMLst )
            bundler.entriesMLstMouseExited(event);
        else if( object == bundler.addFileBtn )
            bundler.addFileBtnMouseExited(event);
        else if( object == bundler.excludeFilesBtn )
            bundler.excludeFilesBtnMouseExited(event);
        else if( object == bundler.mangeFilesBtn )
            bundler.manageFilesBtnMouseExited(event);
        else if( object == bundler.compressedBtn )
            bundler.compressedBtnMouseExited(event);
    }
    catch( Throwable thd )
    {
        bundler.debug( Debug.getLineNumber(), thd);
    }
}

public void mouseEntered(java.awt.event.MouseEvent event)
{
    try
    {
        Object object = event.getSource();
        if( object == bundler.cancelBtn )
            bundler.cancelBtnMouseEntered(event);
        else if( object == bundler.okBtn )
            bundler.okBtnMouseEntered(event);
        else if( object == bundler.addDependencyBtn )
            bundler.addDependencyBtnMouseEntered(event);
        else if( object == bundler.removeDependencyBtn )
            bundler.removeDependencyBtnMouseEntered(event);
        else if( object == bundler.dependenciesMLst )
            bundler.dependenciesMLstMouseEntered(event);
        else if( object == bundler.javaBeanBtn )
            bundler.javaBeanBtnMouseEntered(event);
        else if( object == bundler.designTimeOnlyBtn )
            bundler.designTimeOnlyBtnMouseEntered(event);
        else if( object == bundler.packageFld )
            bundler.packageFldMouseEntered(event);
        else if( object == bundler.jarNameFld )
            bundler.jarNameFldMouseEntered(event);
        else if( object == bundler.jarNameBtn )
            bundler.jarNameBtnMouseEntered(event);
        else if( object == bundler.entriesMLst )
            bundler.entriesMLstMouseEntered(event);
        else if( object == bundler.addFileBtn )
            bundler.addFileBtnMouseEntered(event);
        else if( object == bundler.excludeFilesBtn )
            bundler.excludeFilesBtnMouseEntered(event);
        else if( object == bundler.mangeFilesBtn )
            bundler.manageFilesBtnMouseEntered(event);
        else if( object == bundler.compressedBtn )
            bundler.compressedBtnMouseEntered(event);
    }
    catch( Throwable thd )
    {
        bundler.debug( Debug.getLineNumber(), thd);
    }
}

// --------------------------------------------------------------------------
//       Main, Contructors, etc
// --------------------------------------------------------------------------
SymMouse( Bundler bndlr )
{
    bundler = bndlr;
}
}

/**
 * Routes action events by source to the handler for each button, field, list, checkbox and the
 * Exit item; comparison is by identity with the frame's fields, which the constructor assigns
 * before registering this listener.
 */
class SymAction implements java.awt.event.ActionListener
{

// --------------------------------------------------------------------------
//       Interactive Methods
// --------------------------------------------------------------------------

public void actionPerformed(java.awt.event.ActionEvent event)
{
    try
    {
        Object object = event.getSource();
        if( object == Bundler.this.addFileBtn )
            Bundler.this.addFileBtnAction(event);
        else if( object == Bundler.this.mangeFilesBtn )
            Bundler.this.manageFilesBtnAction(event);
        else if( object == Bundler.this.excludeFilesBtn )
            Bundler.this.excludeFilesBtnAction(event);
        else if( object == Bundler.this.addDependencyBtn )
            Bundler.this.addDependencyBtnAction(event);
        else if( object == Bundler.this.removeDependencyBtn )
            Bundler.this.removeDependencyBtnAction(event);
        else if( object == Bundler.this.okBtn )
            Bundler.this.okBtnAction(event);
        else if( object == Bundler.this.cancelBtn )
            Bundler.this.cancelBtnAction(event);
        else if( object == Bundler.this.packageFld )
            Bundler.this.packageFldEnterHit(event);
        else if( object == Bundler.this.dependenciesMLst )
            Bundler.this.dependenciesMLstActionPerformed(event);
        else if( object == Bundler.this.entriesMLst )
            Bundler.this.entriesMLstActionPerformed(event);
        else if( object == Bundler.this.javaBeanBtn )
            Bundler.this.javaBeanBtnActionPerformed(event);
        else if( object == Bundler.this.designTimeOnlyBtn )
            Bundler.this.designTimeOnlyBtnActionPerformed(event);
        else if( object == Bundler.this.jarNameFld )
            Bundler.this.jarNameFldEnterHit(event);
        else if( object == Bundler.this.jarNameBtn )
            Bundler.this.jarNameBtnActionPerformed(event);
        else if( object == Bundler.this.exitMenuItem )
            Bundler.this.exitMenuItemAction(event);
    }
    catch( Throwable thd )
    {
        Bundler.this.debug( Debug.getLineNumber(), thd);
    }
}

}

/**
 * Routes selection changes of the two lists and the compressed checkbox; throwables are caught and
 * logged.
 */
class SymItem implements java.awt.event.ItemListener
{

// --------------------------------------------------------------------------
//       Interactive Methods
// --------------------------------------------------------------------------

public void itemStateChanged(java.awt.event.ItemEvent event)
{
    try
    {
        Object object = event.getSource();
        if( object == Bundler.this.entriesMLst )
            Bundler.this.entriesMLstItemStateChanged(event);
        else if( object == Bundler.this.dependenciesMLst )
            Bundler.this.dependenciesMLstItemStateChanged(event);
        else if( object == Bundler.this.compressedBtn )
            Bundler.this.compressedBtnItemStateChanged(event);
    }
    catch( Throwable thd )
    {
        Bundler.this.debug( Debug.getLineNumber(), thd);
    }
}

}

/**
 * Forwards the closing event for this frame to bundlerWindowClosing; other window events keep the
 * adapter's empty defaults.
 */
static class SymWindow extends java.awt.event.WindowAdapter
{

// --------------------------------------------------------------------------
//       Properties
// --------------------------------------------------------------------------
private Bundler bundler;

// --------------------------------------------------------------------------
//       Interactive Methods
// --------------------------------------------------------------------------
public void windowClosing(java.awt.event.WindowEvent event)
{
    try
    {
        Object object = event.getSource();
        if( object == bundler )
            bundler.bundlerWindowClosing(event);
    }
    catch( Throwable thd )
    {
        bundler.debug( Debug.getLineNumber(), thd);
    }
}

// --------------------------------------------------------------------------
//       Main, Contructors, etc
// --------------------------------------------------------------------------
SymWindow( Bundler bndlr )
{
    bundler = bndlr;
}
}

/**
 * Routes key releases: Delete handling for the two lists, and toggling for the two checkbox
 * labels, which toggle on any released key.
 */
static class SymKey extends java.awt.event.KeyAdapter
{

// --------------------------------------------------------------------------
//       Properties
// --------------------------------------------------------------------------
private Bundler bundler;

// --------------------------------------------------------------------------
//       Interactive Methods
// --------------------------------------------------------------------------
public void keyReleased(java.awt.event.KeyEvent event)
{
    try
    {
        Object object = event.getSource();
        if( object == bundler.entriesMLst )
            bundler.entriesMLstKeyReleased(event);
        else if( object == bundler.dependenciesMLst )
            bundler.dependenciesMLstKeyReleased(event);
        else if( object == bundler.designTimeOnlyLbl )
            bundler.designTimeOnlyLblKeyRelease(event);
        else if( object == bundler.javaBeanLbl )
            bundler.javaBeanLblKeyRelease(event);
    }
    catch( Throwable thd )
    {
        bundler.debug( Debug.getLineNumber(), thd);
    }
}

// --------------------------------------------------------------------------
//       Main, Contructors, etc
// --------------------------------------------------------------------------
SymKey( Bundler bndlr )
{
    bundler = bndlr;
}
}

// --------------------------------------------------------------------------
//       Beans
// --------------------------------------------------------------------------
Panel mainPanel;
    /**
     * The indentation of these component fields mirrors how the constructor nests them: each sits
     * under the panel it is added to.
     */
    BorderPanel jarHolderPanel;
        Panel jarPanel;
            Button okBtn;
            Button cancelBtn;
            Label jarNameLbl;
            TextField jarNameFld;
            Button jarNameBtn;
            Panel optionsPanel;
                Checkbox compressedBtn;
                Checkbox addToLibraryBtn;
    BorderPanel listPanel;
        Panel listActionPanel;
            Button addFileBtn;
            Button excludeFilesBtn;
            Button mangeFilesBtn;
        BundlerManifestEntryMultiList entriesMLst;
    BorderPanel manifestPanel;
        Panel namePanel;
            Label packageLbl;
            TextField packageFld;
        Panel typePanel;
            StateCheckBox javaBeanBtn;
            Label javaBeanLbl;
            StateCheckBox designTimeOnlyBtn;
            Label designTimeOnlyLbl;
        Panel manifestActionPanel;
            Button addDependencyBtn;
            Button removeDependencyBtn;
        BundlerManifestEntryMultiList dependenciesMLst;
    TextField infoFld;

//{{DECLARE_MENUS
MenuBar menuBar;
Menu fileMenu;
MenuItem exitMenuItem;
//}}

private void calculateClasspathEntries()
{
    // Turns the classpath string into a table of canonical, lower-cased paths keyed by themselves.
    // It splits on the platform path separator, skips paths that cannot be resolved and
    // duplicates, then drops paths that do not exist. Finally, if some entry is a proper prefix of
    // the project directory, the project directory itself is removed from the table.
    StringTokenizer tokenizer = new StringTokenizer( getOptions().getClasspath(), File.pathSeparator );
    String          str;

    while ( tokenizer.hasMoreElements() )
    {
        str = tokenizer.nextToken();

        if ( str != null )
        {
            str = getCanonicalPath( str );

            if ( str != null )
            {
                str = str.toLowerCase();

                if ( !getOptions().getClasspathEntries().containsKey( str ) )
                    getOptions().getClasspathEntries().put( str, str );
            }
        }
    }

    //--
    //--  Drop classpath entries that do not exist
    //--

    Enumeration entries = getOptions().getClasspathEntries().elements();

    while ( entries.hasMoreElements() )
    {
        String cpEntry = (String)entries.nextElement();

        debug( Debug.getLineNumber(), "cp entry", cpEntry );

        if ( !new File( cpEntry ).exists() )
            getOptions().getClasspathEntries().remove( cpEntry );
    }

    //--
    //--  Strip the trailing separator and "." from the current directory
    //--

    String projectDir = new File( "." ).getAbsolutePath();
    // Example: run in c:\work\myapp, the absolute path c:\work\myapp\. becomes c:\work\myapp; a
    // classpath entry c:\work is then a proper prefix, so c:\work\myapp is dropped from the table.
    projectDir = projectDir.substring( 0, projectDir.length() - 2 ).toLowerCase();
    String projectDirLower = projectDir.toLowerCase();

    Enumeration e = getOptions().getClasspathEntries().elements();

    while ( e.hasMoreElements() )
    {
        str = ((String)e.nextElement()).toLowerCase();

        // Equality is excluded so that the project directory's own entry does not count as a
        // prefix.
        if ( projectDirLower.startsWith( str ) && !projectDirLower.equals( str ) )
        {
            getOptions().getClasspathEntries().remove( projectDir );
            break;
        }
    }

    debugClasspath();
}

/**
 * Adds one file as an entry unless an entry with its name already exists. The entry name is
 * derived from the full path and the classpath entries; the location stored is the file's
 * directory, cut before the last separator. Example: c:\work\img\a.gif gets location c:\work\img.
 * A new entry goes into the list, into _entries and into the included table.
 */
private void addEntry( String fileName )
{
    String                  name    = BundlerManifestEntry.convertFileNameToEntryName( fileName, getOptions().getClasspathEntries() );
    int                     i = fileName.lastIndexOf( File.separatorChar );

    if ( i != -1 )
        fileName = fileName.substring( 0, i );

    BundlerManifestEntry    entry   = new BundlerManifestEntry( name, fileName );

    if ( !_entries.containsKey( entry.getName() ) )
    {
        debug( Debug.getLineNumber(), "Adding file", fileName );
        debug( Debug.getLineNumber(), "As entry", entry.getName() + ", " + entry.getLocation() );

        entriesMLst.addListItem(entry);
        _entries.put( entry.getName(), entry );
        _includedEntries.put( entry.getName(), entry );
    }
}

/**
 * Checks and normalises a JAR path and stores it in the options. Null and empty names fail; .jar
 * is appended when missing, so out becomes out.jar. An existing file is turned into its canonical
 * path; a missing one is made absolute only when create is true, and its directory must exist or
 * be created. With set true the stored name is also copied into the field.
 */
private boolean validateJARName( String name, boolean create, boolean set )
{
    File                    file;
    BundlerManifestEntry    entry;

    if ( name == null )
        return false;

    if ( name.equals( "" ) )
        return false;

    if ( !name.toLowerCase().endsWith( ".jar" ) )
    {
        name += ".jar";
    }

    int i = name.lastIndexOf( File.separatorChar );
    // The base names aux, con, nul and prn with .jar are Windows device names and are refused; the
    // check runs only when a separator follows the first character, so a bare name without a
    // directory is not tested here.
    if ( i > 0 )
    {
        String str = name.substring( i+1, name.length() ).toLowerCase();

        if ( str.equals( "aux.jar" ) ||
             str.equals( "con.jar" ) ||
             str.equals( "nul.jar" ) ||
             str.equals( "prn.jar" ) )
        {
            return false;
        }
    }

    //--
    //--  See if the file exists or not
    //--

    file = new File( name );

    //--
    //--  See if the directory exists, else create it
    //--

    if ( file.exists() )
    {
        //--
        //--  Get the canonical path of the file
        //--

        try
        {
            name = file.getCanonicalPath();
        }
        catch ( IOException ex )
        {
            name = file.getAbsolutePath();
        }

        //--
        //--  See if any of the included entries are from a JAR
        //--  and the jar name is the same as the one that we
        //--  are overwriting. If so we cannot and should not
        //--  overwrite the JAR
        //--

        Enumeration e = _includedEntries.elements();

        while ( e.hasMoreElements() )
        {
            entry = (BundlerManifestEntry)e.nextElement();

            if ( entry.isInArchive() )
            {
                if ( name.equals( entry.getLocation() ) )
                {
                    BundlerErrorDialog dlg1 = new BundlerErrorDialog( this,
                                                                    "You cannot overwrite a JAR that is in the Component Library",
                                                                    "Make a new project instead of using the Beans in the same project" );

                    dlg1.setVisible(true);

                    // Overwriting such a JAR ends the process at once, after the error dialog,
                    // without writing the serialized file.
                    System.exit(0);
                }
            }
        }
    }
    else if ( create )
    {
        name = file.getAbsolutePath();

        if ( !createJARFileName( name ) )
            return false;
    }

    // Reached for an existing file, for a missing file whose directory is ready, or for a missing
    // file when create is false; in the last case the name is stored as typed plus the suffix.
    getOptions().setJARName( name );

    if ( set )
        jarNameFld.setText( getOptions().getJARName() );

    return true;
}

/**
 * Makes sure the directory of a JAR path exists. A path with no separator fails. A missing
 * directory, with any missing parents, is created only after the user confirms; declining fails.
 */
private boolean createJARFileName( String name )
{
    BundlerConfirmDialog dlg;

    int i = name.lastIndexOf( File.separatorChar );

    if ( i == -1 )
        return false;

    File file = new File( name.substring( 0, i ) );

    if ( !file.exists() )
    {
        //--
        //--  Create it.
        //--

        dlg = new BundlerConfirmDialog( this, "Create Directory?",
                                         file.getName() + " does not exist",
                                         "Create it?" );
        dlg.setVisible(true);

        if ( !dlg.isOk() )
            return false;

        file.mkdirs();
    }

    return true;
}
/**
 * Cuts every dependency link that points at an excluded entry: each entry depending on an excluded
 * one loses that dependency, and the excluded entry forgets it as a dependent. The
 * has-dependencies flags on the entries list are then refreshed. Example: A depends only on X and
 * X is excluded, so A's dependencies become empty and its flag clears.
 */
private void checkForExcludesWithDependsOn()
{
    Enumeration entries = _excludedEntries.elements();
    while ( entries.hasMoreElements() )
    {
        BundlerManifestEntry entry = 
                (BundlerManifestEntry)entries.nextElement();

        Hashtable dependents = entry.getDependents();

        if ( dependents.size() > 0 )
        {
            Enumeration e = dependents.elements();
            while ( e.hasMoreElements() )
            {
                BundlerManifestEntry tempEntry =
                    (BundlerManifestEntry)e.nextElement();

                tempEntry.removeDependsOn( entry );
                entry.removeDependent( tempEntry );
            }
        }
    }

    checkDependsOnState();
}
/**
 * Clicking the bean label toggles the checkbox, on becoming off and off or mixed becoming on, then
 * applies the state to the selection as a click on the box would.
 */
void javaBeanLblMouseRelease( MouseEvent event )
{
    try
    {
        int state = javaBeanBtn.getState();

        if ( state == 1 )
            javaBeanBtn.setState(0);
        else
            javaBeanBtn.setState(1);

        setMLstJavaBeanState();
    }
    catch( PropertyVetoException e ) { }
}

/**
 * Same toggle for the design-time-only checkbox through its label.
 */
void designTimeOnlyLblMouseRelease( MouseEvent event )
{
    try
    {
        int state = designTimeOnlyBtn.getState();

        if ( state == 1 )
            designTimeOnlyBtn.setState(0);
        else
            designTimeOnlyBtn.setState(1);

        setMLstDesignTimeState();
    }
    catch( PropertyVetoException e ) { }
}

/**
 * Any key released on the label toggles the checkbox the same way a click does.
 */
void designTimeOnlyLblKeyRelease( KeyEvent event )
{
    try
    {
        int state = designTimeOnlyBtn.getState();

        if ( state == 1 )
            designTimeOnlyBtn.setState(0);
        else
            designTimeOnlyBtn.setState(1);

        setMLstDesignTimeState();
    }
    catch( PropertyVetoException e ) { }
}

/**
 * Any key released on the bean label toggles that checkbox and applies it, like a click.
 */
void javaBeanLblKeyRelease( KeyEvent event )
{
    try
    {
        int state = javaBeanBtn.getState();

        if ( state == 1 )
            javaBeanBtn.setState(0);
        else
            javaBeanBtn.setState(1);

        setMLstJavaBeanState();
    }
    catch( PropertyVetoException e ) { }
}

/**
 * Cycles a tri-state checkbox: mixed (2) and off (0) become on (1), and on becomes off; returns
 * whether it ended on. A vetoed change is ignored and the computed state is still returned.
 */
private boolean switchBtnState( StateCheckBox btn )
{
    int     state;
        
    state = btn.getState();
    
    //--
    //--  If the state is indeterminate or off, then
    //--  change the state to on
    //--
    
    if ( ( state == 2 ) || ( state == 0 ) )
        state = 1;
    else
        state = 0;
    
    try
    {
        btn.setState( state );
    }
    catch ( PropertyVetoException e )
    {
    }

    return state == 1;
}

/**
 * Sets both tri-state checkboxes from the selection. No rows: both off. Several rows: both take
 * the tri-state style and show off when no selected entry has the flag, mixed when some do and on
 * when all do; example: three selected with two beans gives mixed for the bean box. One row: the
 * entry's own flags, then back to the normal style.
 */
private void calculateJavaBeanAndDesignTimeState( int[] rows )
{
    //--
    //--  Java Bean and Design Time Only Button state calulations
    //--

    if ( rows.length == 0 )
    {
        try
        {
            javaBeanBtn.setState(0);
            designTimeOnlyBtn.setState(0);
        }
        catch( PropertyVetoException e ) { }
    }
    else if ( rows.length != 1 )
    {
        //--
        //--  If more than one row is selected, then
        //--  change the look of the checkbox to
        //--  indeterminate
        //--

        try
        {
            javaBeanBtn.setStyle(1);
            designTimeOnlyBtn.setStyle(1);
        }
        catch ( PropertyVetoException e ) { }

        int nBeans  = 0;
        int nDesign = 0;

        Enumeration e = _selectedEntries.elements();
        while ( e.hasMoreElements() )
        {
            BundlerManifestEntry entry = 
                (BundlerManifestEntry)e.nextElement();

            if ( entry.isJavaBean() )
                nBeans++;

            if ( entry.isDesignTimeOnly() )
                nDesign++;
        }

        try
        {
            if ( nBeans == 0 )
                javaBeanBtn.setState( 0 );
            else if ( nBeans < _selectedEntries.size() )
                javaBeanBtn.setState( 2 );
            else
                javaBeanBtn.setState( 1 );
        }
        catch ( PropertyVetoException e1 )
        {
        }

        try
        {
            if ( nDesign == 0 )
                designTimeOnlyBtn.setState( 0 );
            else if ( nDesign < _selectedEntries.size() )
                designTimeOnlyBtn.setState( 2 );
            else
                designTimeOnlyBtn.setState( 1 );
        }
        catch ( PropertyVetoException e1 )
        {
        }
    }
    else
    {
        //--
        //--  If only one row is selected, then
        //--  change the look of the checkbox to
        //--  normal
        //--

        try
        {
            BundlerManifestEntry entry = (BundlerManifestEntry)_selectedEntries.elementAt(0);
            javaBeanBtn.setState( entry.isJavaBean() ? 1 : 0 );
            designTimeOnlyBtn.setState( entry.isDesignTimeOnly() ? 1 : 0 );
        }
        catch ( PropertyVetoException e )
        {
        }

        try
        {
            javaBeanBtn.setStyle(0);
            designTimeOnlyBtn.setStyle(0);
        }
        catch ( PropertyVetoException e ) { }
    }
}

/**
 * Expresses a target path relative to an anchor directory using backslashes, or returns the full
 * target when they share nothing. Both paths are made canonical and the anchor gets a trailing
 * backslash. Characters are compared case-insensitively up to the shorter length while tracking
 * the position just after the last separator; at the first mismatch the common part is cut back to
 * that position. One ..\ is added for each backslash left in the anchor, then the rest of the
 * target. Any exception is printed and null returned.
 */
public String computeAnchoredPath( String pszAnchorPath, String pszTargetPath )
{
    File AnchorPath = new File( pszAnchorPath );
    File TargetPath = new File( pszTargetPath );

    try
    {
        String TargetPathStr = TargetPath.getCanonicalPath();
        String AnchorPathStr = AnchorPath.getCanonicalPath();

        if ( !AnchorPathStr.endsWith( "\\" ) )
            AnchorPathStr = AnchorPathStr.concat( "\\" );

        int iLength = Math.min( AnchorPathStr.length(), TargetPathStr.length() );

        String LongestStr;
        if ( AnchorPathStr.length() > TargetPathStr.length() )
            LongestStr = AnchorPathStr;
        else
            LongestStr = TargetPathStr;

        //--
        //--  Find the end of the leading directories both paths share
        //--

        int i = 0;
        int iNode = 0;
        // Example: anchor c:\work\app\ and target c:\work\lib\x.java differ at index 8, the common
        // part ends after c:\work\, one backslash remains in app\, giving ..\lib\x.java. With
        // anchor c:\work\ and target c:\work\src\a.java the loop ends at index 8 without a
        // mismatch and the result is src\a.java.
        for ( ; i < iLength; i++ )
        {
            if ( !AnchorPathStr.regionMatches( true, i, TargetPathStr, i, 1 ) )
            {
                i = iNode;
                break;
            }

            if ( AnchorPathStr.charAt( i ) == '\\' || AnchorPathStr.charAt( i ) == '/' )
                iNode = i + 1;
        }

        //--
        //--  Nothing in common, keep the full target path
        //--

        if ( i == 0 )
            return TargetPathStr;

        //--
        //--  One "..\" for every anchor directory below the common part
        //--

        String ReturnStr = "";
        for ( int j = i; j < AnchorPathStr.length(); j++ )
        {
            if ( AnchorPathStr.charAt( j ) == '\\' )
                ReturnStr = ReturnStr.concat( "..\\" );
        }

        if ( ReturnStr.length() == 0 )
        {
            ReturnStr = TargetPathStr.substring( i );
        }
        else
        {
            String TempStr = TargetPathStr.substring( i );
            ReturnStr = ReturnStr + TempStr;
        }

        return ReturnStr;
    }
    catch ( Exception e )
    {
        System.out.println( e );
        e.printStackTrace();
        return null;
    }
}

/**
 * Turns the Exit item into a window-closing event, so it goes through SymWindow and
 * bundlerWindowClosing and saves and exits the same way.
 */
void exitMenuItemAction( ActionEvent event )
{
    dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
}

}
