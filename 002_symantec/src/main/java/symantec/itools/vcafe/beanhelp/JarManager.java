/*
 * Reads JAR archives into memory and gives their classes and resources to a SimpleClassLoader.
 * Each result is cached as a LoadedJar in a shared static table keyed by file name. mergeInJars
 * decides for each file: a cached record whose timestamp is not older than the file is replayed
 * through mergeInJar; an uncached or changed file that is not on the system class path is parsed
 * by loadJar; other files are skipped. loadJar keeps only the manifest for jars on the system
 * class path. The lookup methods later answer which cached jar holds a class, using state shared
 * through the instance from getJarManager.
 */
package symantec.itools.vcafe.beanhelp;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import symantec.itools.lang.OS;

public class JarManager {

  /**
   * The only instance created; the private constructor keeps callers on getJarManager.
   */
  private static JarManager jm = new JarManager();
  /**
   * Maps the jar file name, exactly as passed in, to its LoadedJar. loadJar fills it,
   * deleteLoadedJar removes single keys, and the lookup methods search it.
   */
  private static Hashtable htLoadedJars = new Hashtable();
  // the list of directories to ignore entries from
  private static String [] ignoreClasses = { "symantec/itools/beans" };
  /**
   * Filled from the string form of setSystemClassPath with .jar entries only; isJarOnSystemPath
   * compares against it ignoring case.
   */
  private static Vector systemClassPath = new Vector();
  
  private static final boolean bDebug = false;
  private static final boolean bDebug1 = false;

  public static final JarManager getJarManager() {
    return jm;
  }
  
  public static final String [] getIgnoreClasses() {
    return ignoreClasses;
  }
  
  public static final void setIgnoreClasses(String [] cls) {
    // A null argument becomes an empty array, so ignoreEntry can read length without a check and
    // then skips nothing.
    if (cls == null) cls = new String[0];
    ignoreClasses = cls;
  }

  public static final Vector getSystemClassPath() {
    return systemClassPath;
  }

  public static final void setSystemClassPath(Vector path) {
    // Stores the caller's Vector itself, so later changes by the caller show through. It must not
    // be null, since isJarOnSystemPath calls size() on it.
    systemClassPath = path;
  }

  public static final void setSystemClassPath(String path) {
    // Replaces the previous contents rather than adding to them.
    if (!systemClassPath.isEmpty()) systemClassPath.removeAllElements();
    int index;
    // Splits on semicolons and keeps only pieces ending in .jar in any case. For "a.jar;lib;B.JAR"
    // this keeps a.jar and B.JAR and drops lib; empty pieces from doubled separators are dropped
    // too.
    while ((index = path.indexOf(';')) != -1) {
      String path1 = path.substring(0, index);
      path = path.substring(index + 1);
      if (path1.toLowerCase().endsWith(".jar"))
        systemClassPath.addElement(path1);
    }
    // Handles the piece after the last semicolon, or the whole string when there is none.
    if (path.toLowerCase().endsWith(".jar"))
      systemClassPath.addElement(path);
  }

  public final boolean isJarOnSystemPath(String sJarFilename) {
    boolean onSystemPath = false;
    // The name must match a path entry whole, apart from case; no path normalising is done, so a
    // relative and an absolute name for the same file do not match.
    if (!OS.isMacintosh()) {
      Vector jars = getSystemClassPath();
      for (int i = 0; i < jars.size(); ++i) {
        if (sJarFilename.equalsIgnoreCase((String) jars.elementAt(i))) {
          onSystemPath = true;
          break;
        }
      }
    } else {
      // on the Macintosh, jars in the MRJ classes directory count as system jars
      if (sJarFilename.indexOf("MRJ Libraries/MRJClasses/") != -1)
        onSystemPath = true;
    }
    return onSystemPath;
  }

  /**
   * Reads the archive in one pass of a ZipInputStream, loading each entry fully into memory,
   * classifying it by guessed content type and installing it into scl as it goes. The tables kept
   * in the LoadedJar let mergeInJar replay the same data later. Returns null when the file or its
   * central directory cannot be opened; after that, errors still yield a cached LoadedJar holding
   * what was read so far.
   */
  public final LoadedJar loadJar(String sJarFilename, SimpleClassLoader scl) {
    ZipInputStream zis = null;
    ZipFile zipFile = null;
    Manifest mf = null;
    Vector vClassList = new Vector();
    Vector vSerialList = new Vector();
    Hashtable htByteCodes = new Hashtable();
    Hashtable htResources = new Hashtable();
    Hashtable htMimes = new Hashtable();
    long lLastModified = 0;
    // Decided before reading, because it selects which branch handles every entry below.
    boolean onlyLoadManifest = isJarOnSystemPath(sJarFilename);

    try {
      InputStream is = new FileInputStream(sJarFilename);
      InputStream jarStream = new BufferedInputStream(is);
      File f = new File(sJarFilename);
      // Recorded before reading; previouslyLoaded later compares it with the file's current time
      // to detect changes.
      lLastModified = f.lastModified();

      //ZipFile is used to create our Central Directory (CEN) to validate
      //the Zip/Jar file.
      zipFile = new ZipFile(f);

      zis = new ZipInputStream(jarStream);
      ZipEntry ent = null;
      // One 32 KB buffer is reused for every entry; each entry's bytes are gathered in their own
      // ByteArrayOutputStream.
      byte[] b = new byte[32768];

      while ((ent = zis.getNextEntry()) != null) {
        String name = ent.getName();
        String type = null;
        int size;

        //check for ignore entries - do not continue processing
        if (ignoreEntry(name)) continue; //continue on to next ZipEntry.

        // An entry found in the stream but absent from the central directory is reported and
        // skipped, not stored.
        if (zipFile.getEntry(name) == null) {
          System.err.println("ZipFileEntry does not have entry in CEN - " + 
            "Invalid Zip/Jar file");
          continue; //continue on to next ZipEntry.
        }

        //Process the ZipEntry
        if (onlyLoadManifest == false) {
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          // ZipInputStream.read returns -1 at the end of the current entry, so this loop collects
          // exactly one entry's bytes.
          int i = zis.read(b, 0, 32768);
          while (i != -1) {
            baos.write(b, 0, i);
            i = zis.read(b, 0, 32768);
          }
          byte[] contents = baos.toByteArray();
          size = contents.length;
          // The manifest is recognised by name before content sniffing, so it never ends up stored
          // as an ordinary resource.
          if (name.equalsIgnoreCase(JarFile.MANIFEST_NAME)) 
            type = "manifest/manifest";
          if (type == null) {
            InputStream tmpStream = new ByteArrayInputStream(contents);
            // The type is guessed from the leading bytes, and this works here because
            // ByteArrayInputStream supports mark. Class files come back as application/java-vm.
            type = URLConnection.guessContentTypeFromStream(tmpStream);
            tmpStream.close();
          }
          if (type == null) {
            // Fallback for anything not recognised, so every stored resource has a non-null MIME
            // string.
            type = "input-stream/input-stream";
          }

          if (type.startsWith("application/java-vm")) {
            // strip the ".class" extension
            String classname = name.substring(0, name.length() - 6);
            classname = classname.replace('/', '.');
            
            // Kept under the dotted class name so mergeInJar can redefine it later; the same bytes
            // are also kept under the entry path as a resource.
            htByteCodes.put(classname, contents);
            // install the thing in the simple class loader
            scl.setDefinition(classname, contents);
            // This list is what isClassFromJar searches and what clearStaticInfo hands on.
            vClassList.addElement(classname);
            // install in local resource pool as well
            scl.putLocalResource(name, contents, type);
            htResources.put(name, contents);
            htMimes.put(name, type);
          } else if (type.startsWith("application/x-java-serialized-object")) {
              // strip the ".ser" extension
              String sername = name.substring(0, name.length() - 4);
              // ".ser" is four characters, so "x/Bean.ser" becomes "x.Bean". Serialized objects
              // are listed and stored as resources but never given to setDefinition.
              sername = sername.replace('/', '.');
              vSerialList.addElement(sername);
              // install in local resource pool as well
              scl.putLocalResource(name, contents, type);
              htResources.put(name, contents);
              htMimes.put(name, type);
          } else if (type.equals("manifest/manifest")) {
            // The manifest is parsed and kept only as mf, not among the resources.
            mf = new Manifest(new ByteArrayInputStream(contents));
          } else {
            // install in local resource pool as well
            scl.putLocalResource(name, contents, type);
            htResources.put(name, contents);
            htMimes.put(name, type);
          }
        }

        //Process Manifest for ZipEntry
        else if (name.equalsIgnoreCase(JarFile.MANIFEST_NAME) == true) {
          // For a system-path jar only the manifest's bytes are read; every other entry is passed
          // over unread.
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          int i = zis.read(b, 0, 32768);
          while (i != -1) {
            baos.write(b, 0, i);
            i = zis.read(b, 0, 32768);
          }
          byte[] contents = baos.toByteArray();
          mf = new Manifest(new ByteArrayInputStream(contents)); //create interface to manifest file
          // Stops at the manifest, since nothing else is wanted from a system-path jar.
          break;
        }

      } // while
    }
    catch (IOException e) {
      System.err.println(
        "IOException loading archive: " + e);
      e.printStackTrace();
    }
    catch (Throwable e) {
      System.err.println("Caught " + e +
        " in loadJar()");
      e.printStackTrace();
    } finally {
      // Closes both readers whether or not reading failed; closing the ZipInputStream also closes
      // the streams beneath it.
      if (zis != null) {
        try { zis.close(); } catch (Exception e1) { }
      }
      if (zipFile != null) {
        try { zipFile.close(); } catch (Exception e1) { }
      }
    }
    // zis is non-null only if the archive was opened, and that is the test for building a result.
    if (zis != null) {
      try { zis.close(); } catch (Exception e) { }
      LoadedJar lj = new LoadedJar(lLastModified, htByteCodes, htResources,
        htMimes, mf, vClassList, vSerialList, onlyLoadManifest);
      // Replaces any earlier record cached under the same name.
      htLoadedJars.put(sJarFilename, lj);
      return lj;
    } else {
      return null;
    }
  }

  /**
   * Plain prefix match on the raw entry name, so a prefix also matches longer names that merely
   * begin with the same characters.
   */
  private final boolean ignoreEntry(String name) {
    for (int i=0; i<ignoreClasses.length; i++) {
      if (name.startsWith(ignoreClasses[i])) return true;
    }
    return false;
  }

  public final boolean deleteLoadedJar(String sJarFilename) {
    // Removes only the cached record; classes already given to a SimpleClassLoader stay there.
    return (htLoadedJars.remove(sJarFilename) == null) ? false : true;
  }

  /**
   * Returns how many jars ended up installed into scl. Only the values of htJarFiles are read,
   * each taken as a file name.
   */
  public final int mergeInJars(Hashtable htJarFiles, SimpleClassLoader scl) {
    int nNumberOfLoadedJars            = 0;
    Enumeration e                      = htJarFiles.elements();

    while (e.hasMoreElements()) {
      String sJarFilename = (String) e.nextElement();
      // An unchanged cached jar is replayed instead of reread. A changed or new jar is reread
      // unless it is on the system path; in that case it is skipped and not counted.
      if (previouslyLoaded(sJarFilename) == true) {
        if (mergeInJar(sJarFilename, scl) != null) ++nNumberOfLoadedJars;
      } else {
        if (!isJarOnSystemPath(sJarFilename)) {
          if (loadJar(sJarFilename, scl) != null) ++nNumberOfLoadedJars;
        }
      }
    }
    return (nNumberOfLoadedJars);
  }

  /**
   * Replays every stored class definition into scl, then every stored resource with its saved MIME
   * type. Returns null and does nothing when the name is not cached; a manifest-only record
   * replays nothing because its tables are empty.
   */
  public final LoadedJar mergeInJar(String sJarFilename, 
      SimpleClassLoader scl) {
    // 1. get the thing out of the hashtable
    LoadedJar lj = (LoadedJar) htLoadedJars.get(sJarFilename);
    if (lj != null) {
      Hashtable ht = lj.getByteCodes();
      Enumeration e = ht.keys();
      while (e.hasMoreElements()) {
        String s = (String) e.nextElement();
        scl.setDefinition(s, (byte[]) ht.get(s));
      }
      ht = lj.getResources();
      Hashtable ht1 = lj.getMimes();
      e = ht.keys();
      while (e.hasMoreElements()) {
        String s = (String) e.nextElement();
        String t = (String) ht1.get(s);
        scl.putLocalResource(s, (byte[]) ht.get(s), t);
      }
    }
    return lj;
  }

  /**
   * True only when the jar is cached and the recorded time is at least the file's current time.
   * File.lastModified gives 0 for a missing file, so a cached jar whose file has vanished still
   * counts as loaded.
   */
  public final boolean previouslyLoaded(String sJarFilename) {
    boolean bReturn                    = false;

    if (htLoadedJars.containsKey(sJarFilename)) {
      LoadedJar lj = (LoadedJar) htLoadedJars.get(sJarFilename);
      File f = new File(sJarFilename);
      if (f != null) {
        long lLastModified = f.lastModified();
        //check whether jar has been modified
        if (lj.getLastModified() >= lLastModified) bReturn = true;
      }
    }

    return bReturn;
  }

  /**
   * Searches cached jars in Hashtable order and returns the first name whose LoadedJar claims the
   * class, or null.
   */
  public final String isClassInAnyJar(String sClassName) {
    Enumeration eJars                  = htLoadedJars.keys();

    while (eJars.hasMoreElements()) {
      String sJarFilename = (String) eJars.nextElement();
      LoadedJar lj = (LoadedJar) htLoadedJars.get(sJarFilename);
      if (lj.isClassFromJar(sClassName)) {
        return sJarFilename;
      }
    }
    return null;
  }
  /**
   * Expects sJarFilename to be cached, because the looked-up record is used without a null check.
   */
  public final boolean isClassFromJar(String sClassName, String sJarFilename) {
    LoadedJar lj = (LoadedJar) htLoadedJars.get(sJarFilename);
    return lj.isClassFromJar(sClassName);
  }
  /**
   * Hands the jar's class list to ConvertToVPO.clearClassList; does nothing for an uncached name.
   */
  public final void clearStaticInfo(String sJarFilename) {
    LoadedJar lj = (LoadedJar) htLoadedJars.get(sJarFilename);
    if (lj != null)
      ConvertToVPO.clearClassList(lj.getClassList());
  }
  /**
   * Returns the Vector held by the LoadedJar itself, or null when the jar is not cached.
   */
  public final Vector getClassList(String sJarFilename) {
    LoadedJar lj = (LoadedJar) htLoadedJars.get(sJarFilename);
    if (lj != null)
      return lj.getClassList();
    else
      return null;
  }

  private JarManager() {
  }

  private static final void Debug(String msg)  {
  }
}
