/*
 * Keeps a text file's lines in memory. prepare loads them from disk, appendLine and clearLines
 * edit them and mark the data modified, and commit writes every stored line back under the same
 * file name. commit checks only the modified flag, so loading alone never rewrites the file.
 * TextFileEnum walks the stored lines in order for writing and printing.
 */
package Velrotra;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class TextFile
{
  private String m_fileName;     // Name of the file to read in.
  protected StringList m_lines;  // The data for the file.
  protected boolean m_modified;  // A flag to indicate whether we've changed the file data.

  public TextFile(String fileName)
  {
    m_fileName = new String(fileName);
    m_lines=new StringList();
    m_modified = false;
  }

  public boolean exists() {
  	File file = new File(m_fileName);
  	return file.exists();
  }
  
  /**
   * Adds the lines read to any lines already stored rather than replacing them; returns false only
   * when the file cannot be opened.
   */
  public boolean prepare()
  {
    return readAll();  
  }

  private boolean readAll()
  {
  	BufferedReader br=null;
    try {
    	br = new BufferedReader(new FileReader(m_fileName));
    } catch (FileNotFoundException e) {
    	return false;
    }

    String result = null;
    // readLine returns null both at end of file and on a read error, so an error ends the loop
    // early and keeps the lines read so far.
    while( (result=readLine(br)) != null)
      m_lines.add(new String(result));
    try {
    	br.close();
    } catch (IOException e) {}
    return true;
  }


  private String readLine(BufferedReader br)
  {
    if( br == null) return null;
    String result = null;
    try {
    	result = br.readLine();
    } catch (IOException e) {}
    return result;
  }

  public void clearLines()
  {
    m_lines.removeAll();
    setModified();
  }

  public void appendLine(String str)
  {
    m_lines.add(new String(str));
    setModified();
  }

  public void setModified()
  {
    m_modified = true;
  }

  public void commit()
  {
    if (!m_modified) return; // No need to write to disk.

  	BufferedWriter bw=null;
    try {
    	// FileWriter truncates the existing file, so the whole stored contents are written on each
    	// commit.
    	bw = new BufferedWriter(new FileWriter(m_fileName));
    } catch (IOException e) {
    	return;
    }
    writeAll(bw);
    try {
    	bw.close();
    } catch (IOException e) {
    	return;
    }
  }

  /**
   * Writes each line followed by the platform line separator, stops at the first write failure and
   * returns false in that case.
   */
  protected boolean writeAll(BufferedWriter bw)
  {
    boolean result = true;
    TextFileEnum e = createTextFileEnum();
    while (e.hasMoreElements()) {
      
      String curStr = e.nextElement();
      try {
      	bw.write(curStr, 0, curStr.length());
      	bw.newLine();
      } catch (IOException ex) {
      	result = false;
      	break;
      }
    }
    return result;
  }

  public void debugOut()
  {
    TextFileEnum e = createTextFileEnum();
    while (e.hasMoreElements()) {      
      String currentString = e.nextElement();
      System.out.println(currentString);
    }
  }

  public int getNumLines() { return m_lines.getCount(); }
    
  public TextFileEnum createTextFileEnum() { return new TextFileEnum(this); }

  // Enumeration can be used to successively access the data lines in the
  // text file.
  public class TextFileEnum {
    private ListPos pos;
    private String nextString;
    /**
     * Fetches the first line ahead of time so hasMoreElements can test the look-ahead for null; a
     * null from getNext marks the end.
     */
    public TextFileEnum(TextFile tf)
    {
      pos = tf.m_lines.getHeadPos();
      nextString = m_lines.getNext(pos);
    }

    public boolean hasMoreElements()
    {
      if ( nextString == null) return false;
      return true;
    }

    public String nextElement()
    {
      String result = new String(nextString);
      nextString = m_lines.getNext(pos);
      return result;
    }
  }
}
