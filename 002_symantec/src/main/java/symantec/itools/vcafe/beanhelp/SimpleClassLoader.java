/*
 * findClass is reached only through ClassLoader.loadClass after the parent fails, so a class the
 * parent can load wins over the stored bytes. loadClass checks loaded classes first, so each
 * stored definition is defined once.
 */
package symantec.itools.vcafe.beanhelp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Class loader fed from memory: JarManager hands it the class files and resources it reads from
 * a jar, and classes and resources are then served from those bytes.
 */
public class SimpleClassLoader extends ClassLoader {
  private Hashtable definitions = new Hashtable();
  private Hashtable resources = new Hashtable();

  /** Keeps the bytes of a class; it is defined when first asked for. */
  public void setDefinition(String className, byte[] data) {
    // A second call for the same name replaces the stored bytes.
    definitions.put(className, data);
  }

  /** Keeps a resource (its MIME type is not needed to serve it). */
  public void putLocalResource(String name, byte[] data, String type) {
    resources.put(name, data);
  }

  protected Class findClass(String name) throws ClassNotFoundException {
    byte[] data = (byte[]) definitions.get(name);
    if (data == null)
      throw new ClassNotFoundException(name);
    return defineClass(name, data, 0, data.length);
  }

  public InputStream getResourceAsStream(String name) {
    byte[] data = (byte[]) resources.get(name);
    // A name with no stored bytes falls back to the normal parent lookup.
    return (data != null) ? new ByteArrayInputStream(data) : super.getResourceAsStream(name);
  }
}
