/*
 * Holds what was read from one jar: its file time, manifest, class bytes, resources with MIME
 * types, and lists of class and serialized-object names. The constructor sets everything once and
 * the record is only read afterwards. The exception is the bean list, which isClassFromJar builds
 * lazily from the manifest when only the manifest was loaded.
 */
package symantec.itools.vcafe.beanhelp;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class LoadedJar {

  /**
   * File modification time taken when the jar was read; previouslyLoaded compares it with the
   * current time.
   */
  private long                lLastModified;
  /**
   * Null when the jar had no manifest entry or reading stopped before it.
   */
  private Manifest            mf;
  private Hashtable           htByteCodes;
  private Hashtable           htResources;
  private Hashtable           htMimes;
  private Vector              vClassList;
  private Vector              vSerialList;
  /**
   * Set for jars on the system class path; the tables and lists are then empty, and class
   * questions are answered from the manifest.
   */
  private boolean             onlyLoadManifest;
  /**
   * Null until first needed; then holds the dotted names of manifest sections marked Java-Bean:
   * True.
   */
  private Vector              vBeanList;

  public LoadedJar(long lLastModified, Hashtable htByteCodes,
    Hashtable htResources, Hashtable htMimes, Manifest mf, Vector vClassList,
    Vector vSerialList, boolean onlyLoadManifest) {
    this.lLastModified                 = lLastModified;
    this.mf                            = mf;
    this.htMimes                       = htMimes;
    this.htByteCodes                   = htByteCodes;
    this.htResources                   = htResources;
    this.vClassList                    = vClassList;
    this.vSerialList                   = vSerialList;
    this.onlyLoadManifest = onlyLoadManifest;
  }

  public final long getLastModified()  {
    return lLastModified;
  }

  public final Hashtable getByteCodes()  {
    return htByteCodes;
  }
  public final Hashtable getResources()  {
    return htResources;
  }
  public final Hashtable getMimes()  {
    return htMimes;
  }
  public final Vector getClassList()  {
    return vClassList;
  }
  public final Manifest getManifest() {
    return mf;
  }
  public final Vector getSerialList()  {
    return vSerialList;
  }
  /**
   * Compares exact dotted names, case-sensitive. A full load searches every class found in the
   * jar, while a manifest-only load searches only the beans the manifest declares.
   */
  public final boolean isClassFromJar(String sClassName) {
    // only the manifest was loaded, so look at the beans it lists
    if ((onlyLoadManifest) && (vBeanList == null)) {
      initBeanList();
    }
    Enumeration e = (onlyLoadManifest) ? vBeanList.elements() : vClassList.elements();
    while (e.hasMoreElements()) {
      String sClassFromJar = (String) e.nextElement();
      if (sClassName.equals(sClassFromJar)) {
				return true;
			}
    }
    return false;
  }
  private final void initBeanList() {
    if (vBeanList != null) return;
    else vBeanList = new Vector();
    // Reads the per-entry sections of the manifest, not its main attributes, so mf must be
    // non-null here.
    Iterator entries = mf.getEntries().entrySet().iterator();
    while(entries.hasNext()) {
      Map.Entry mh = (Map.Entry) entries.next();
      String name = (String) mh.getKey();
      String isBean = ((Attributes) mh.getValue()).getValue("Java-Bean");
      if (isBean != null) {
        // Only the value True, in any case, marks a bean.
        if (isBean.equalsIgnoreCase("True")) {
          String beanName;
          // Section "a/b/C.class" becomes "a.b.C"; a section named "a/b/C" gives the same result.
          if (name.endsWith(".class")) {
            beanName = name.substring(0, name.length() - 6);
          } else {
            beanName = name;
          }
          beanName = beanName.replace('/', '.');
          vBeanList.addElement(beanName);
        }
      }
    }
  }
}
