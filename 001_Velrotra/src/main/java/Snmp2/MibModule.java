/*
 * Reads SMI MIB module text into a tree of MibNode objects and answers lookups against that tree.
 * All modules share one static node table, keyed "ModuleName::=label", with "INIT::=label" for the
 * built-in nodes; each instance also keeps its own tables of syntaxes, macros, traps and textual
 * conventions. A constructor sets up a StreamTokenizer and calls parseMibModule, which checks the
 * module header, loads imported modules recursively through parseImports, builds nodes from each
 * assignment, and appends the finished module to API.modules. root, rootOID and rootOIDString
 * narrow to the common prefix of the OIDs a module defines, and every getNode variant descends
 * from that prefix. storeInFile writes the whole shared tree to a flat text form, and
 * parseCMIBFile and createnode read that form back.
 */
package Snmp2;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The MIB Module class.  Each MIB module is an instance of this class.
 */
public class MibModule 
{
  /*
   * The name of the module
   */
  public String             name;

  /*
   * The root of the MIB tree contained in this module in OID form
   */
  public long []            rootOID;

  /*
   * The root of the MIB tree contained in this module in String form
   * Ex. iso.org.dod.internet. ...
   */
  public String []          rootOIDString;

  /*
   * The root of the MIB tree 
   */
  public MibNode            root;

  /** 
   * Table of all the known MACROs in this module
   */
  public  Hashtable         macroList = new Hashtable();

  /** 
   * Table of all the known nodes (All modules) in this module
   */
  public static Hashtable   nodeList = new Hashtable();

  /** 
   * Table of all the known Syntaxes (All modules) in this module
   */
  public  Hashtable         syntaxList = new Hashtable();

  /** 
   * Table of all the known Traps in this module
   */
  public  Hashtable         trapList = new Hashtable();

  /** 
   * Table of all the known Textual Conventions
   */
  public  Hashtable         tcList = new Hashtable();

  /**
   * The file name that this MIB Module came from
   */
  protected String          filename;

  /**
   * True if we are parsing a module
   */
  protected boolean         inModule = false;

  /**
   * Input Stream for the file being parsed
   */
  protected InputStream     fstr;

  /**
   * True if we are in debug mode
   */
  protected boolean         DEBUG = false;

  /**
   * The parent API
   */
  protected SnmpAPI         API;

  /**
   * The applet, if NULL we are not running in an applet
   */
  protected Applet          applet;

  /**
   * True if we have resolved module identity macroes
   */
  protected boolean         fromModuleCompliance = false;

  /**
   * The root directory for the mib files
   */
  protected String          mibFileDir;

   /**
    * A String Buffer to get the entire mib into memory
    **/  
   
   StringBuffer sb = new StringBuffer();
   
   /**
    * Writing the mib into the stream
    **/
    public DataOutputStream ostr;
   
  /**
   * Constructor, This is used by the syntax macro parser for forward 
   * declarations etc.
   * 
   * @param api The parent SnmpAPI
   */
  public MibModule(SnmpAPI api)
    throws MibException, IOException, FileNotFoundException {
    // Only the API is set, so every table is empty and root is null. parseImports builds a module
    // this way and then calls parseCMIBFile to fill it from a stored file.
    API = api;
  }

  public MibModule(String filename, SnmpAPI api, boolean DEBUG) 
    throws MibException,IOException,FileNotFoundException
  {
      // Passes a null module name through to the four-argument file constructor.
      this(filename,null,api,DEBUG);
  }
  /**
   * Constructor, Creates a new MibModule using a file stream
   * 
   * @param filename The file to read
   * @param api The parent SnmpAPI
   * @param DEBUG Set to true to enable debug messages
   */
  public MibModule(String filename, String mmname,SnmpAPI api, boolean DEBUG) 
    throws MibException,IOException,FileNotFoundException
  {
    // Parsing runs inside the constructor, so a malformed file throws MibException from the
    // constructor itself and no object is returned.
    this.DEBUG = DEBUG;
    API = api;
    this.filename = filename;
    int i;
    // The text before the last '/' (or, failing that, the last '\') becomes the directory used for
    // imports. Example: "mibs/IF-MIB" gives i = 4, so mibFileDir is "mibs/". A bare "IF-MIB", or a
    // separator at index 0, leaves i at 0, and the directory falls back to "." plus
    // File.separator.
    if ((i=filename.lastIndexOf("/"))<0)
      if ((i=filename.lastIndexOf("\\"))<0)
        i=0;
    if (i>0)
      mibFileDir = filename.substring(0,i+1);
    else
      mibFileDir = new StringBuffer(".").append(File.separator).toString();

    // parseMibModule reads the file to its END token before the close call below runs.
    fstr = new FileInputStream(filename);
    StreamTokenizer st = new StreamTokenizer(fstr);
    parseMibModule(st);
    fstr.close();
  }

  public MibModule(InputStream fstr, SnmpAPI api, boolean DEBUG) 
    throws MibException,IOException
  {
    // Delegates with no applet, so imports are loaded from the local file system rather than by
    // URL.
    this(fstr,api,DEBUG,null);
  }

  /**
   * Constructor, Creates a new MibModule using a STDC input stream instead
   * of a file stream.
   * 
   * @param fstr The Input Stream to read
   * @param api The parent SnmpAPI
   * @param DEBUG Set to true to enable debug messages
   * @param a Use the applet to resolve imports
   */
  public MibModule(InputStream fstr, SnmpAPI api, boolean DEBUG, Applet a) 
    throws MibException,IOException
  {
      // Delegates with a null module name; the applet, if any, still drives where imports are
      // found.
      this(fstr,null,api,DEBUG,a);  
  }

  /**
   * Constructor, Creates a new MibModule using a STDC input stream instead
   * of a file stream.
   * 
   * @param fstr The Input Stream to read
   * @param api The parent SnmpAPI
   * @param DEBUG Set to true to enable debug messages
   * @param a Use the applet to resolve imports
   */
  public MibModule(InputStream fstr, String mmname,
            SnmpAPI api, boolean DEBUG, Applet a) 
    throws MibException,IOException
  {
    // Unlike the file constructors, filename stays null here, so error messages from errorToken
    // report "File: null".
    this.DEBUG = DEBUG;
    API = api;

    // With an applet, the MIBS_DIR page parameter gives the import directory. parseImports
    // resolves it as a URL relative to the applet's document base.
    if (a != null) {
      applet = a;
      mibFileDir = applet.getParameter("MIBS_DIR");
    }

    // A '/' is always appended to a given directory, because the value is later joined directly to
    // a module name.
    if (mibFileDir == null)
      mibFileDir = "./";
    else
      mibFileDir = new StringBuffer(mibFileDir).append("/").toString();


    // The caller's stream is wrapped, not copied. It is not closed here, so closing it is left to
    // the caller.
    this.fstr = new BufferedInputStream(fstr);   
    StreamTokenizer st = new StreamTokenizer(this.fstr);
    parseMibModule(st);
  }
  public MibModule(InputStream fstr, String mmname,SnmpAPI api, boolean DEBUG) 
    throws MibException,IOException
  {
    // Convenience form without an applet.
    this(fstr,mmname,api,DEBUG,null);
  }

  /**
   *  Parse a MIB module.
   * 
   * @param st The input stream
   */
  protected void parseMibModule(StreamTokenizer st)
    throws MibException,IOException,FileNotFoundException
  {
    // Expects "Name [{ oid }] DEFINITIONS ::= BEGIN ... END". Inside the body, the token after
    // each name picks the branch: MACRO definitions are skipped, "OBJECT IDENTIFIER" assignments
    // create or reuse nodes, known macro names go to MibMacro.parseMacro, and "::=" covers
    // SEQUENCE types, derived syntaxes and TEXTUAL-CONVENTION. Each error throws MibException
    // through errorToken. Only a module that parses fully is appended to API.modules.
    String tmpString;
    Vector tmpVector;

    // Debug text is printed through API.client, so without a client the flag is forced off for the
    // whole parse.
    if (API.client == null)
      DEBUG = false; 

    // wordChars must come first. '(' ')' ',' '.' and ';' lie inside the '#'..'z' range, and the
    // ordinaryChar calls after it turn them back into single-character tokens.
    st.wordChars('#','z');  // Internal Identifiers can have # in them
    // With '"' made ordinary, StreamTokenizer's own quote handling is off; nextToken sees the bare
    // '"' and gathers the quoted text itself.
    st.ordinaryChar('\"');  // Make " into a regular char token
    st.ordinaryChar(';');   // Make ; into a regular char
    st.ordinaryChar('(');   // Make ( into a regular char
    st.ordinaryChar(')');   // Make ) into a regular char
    st.ordinaryChar('.');   // Make . into a regular char
    st.ordinaryChar(',');   // Make , into a regular char

    // Syntaxes and macros are rebuilt for every module. The shared node tree is built only once,
    // by the first module parsed in the JVM.
    initSyntaxes();
    initMacros();
    // nodeList is static, so nodes from earlier modules, and from other SnmpAPI objects, are
    // already present. In that case only this module's root is reset.
    if (nodeList.isEmpty())
      initNodes();
    else {
      // A fresh module starts with the built-in iso node as its root, OID {1}. The first OID node
      // defined below replaces it.
      root = (MibNode)nodeList.get("INIT::=iso");
      rootOID = new long[1];
      rootOID[0]=1;
      rootOIDString = new String[1];
      rootOIDString[0]=new String("iso");   
    }

    // Get the Module Name
    if ((tmpString = getToken(st)) == null) 
      errorToken("No valid data",st);
    // The module name becomes the key prefix for every node this module stores in nodeList.
    name = tmpString;

    // Get the OID for the MODULE name, and simply ignore it.
    if ((tmpString = getToken(st)) == null) 
      errorToken("Module: Unexpected end of data",st);
    // The module's own OID is parsed only so the syntax is checked; its value is discarded.
    // pushBack lets parseOID read the "{" itself.
    if (tmpString.equals("{")) {
      st.pushBack();
      if (parseOID(st) == null) 
        errorToken("Unable to parse OBJECT IDENTIFIER.",st);
      if((tmpString=getToken(st)) == null) 
        errorToken("Module: Unexpected end of data",st);
    }
    // The three header keywords must follow in this exact order, or the parse stops.
    if (!tmpString.equals("DEFINITIONS"))
      errorToken("Module: Bad parse, expected DEFINITIONS",st);
    if((tmpString = getToken(st)) == null) 
      errorToken("Module: Unexpected end of data",st);
    if (!tmpString.equals("::="))
      errorToken("Module: Bad parse, expected ::=",st);
    if((tmpString=getToken(st)) == null) 
      errorToken("Module: Unexpected end of data",st);
    if (!tmpString.equals("BEGIN"))
      errorToken("Module: Bad parse, expected BEGIN",st);
    // Set only after BEGIN. From here on getToken treats another DEFINITIONS as the start of a
    // second module and throws.
    inModule = true;


    // -------------- Main parse of module header -----------------
    String name;
    // The loop ends at END or at end of input; the null case is turned into an error after the
    // loop.
    while ((tmpString = getToken(st)) != null 
         && !tmpString.equals("END")) {

      // IMPORTS has the form "a, b FROM M1 c FROM M2 ;". Each FROM group is handed to parseImports
      // separately.
      if (tmpString.equals("IMPORTS")) { // Parse imports

        if ((tmpString = getToken(st)) == null)
          errorToken("IMPORTS: Unexpected end of data",st); 

        // Each pass gathers names up to FROM into a new vector and reads the module name. The
        // token after that is either ";" or the first name of the next group. Example: "a, b FROM
        // M1 c FROM M2;" calls parseImports([a, b], "M1") and then parseImports([c], "M2").
        while(! tmpString.equals(";")) {
          tmpVector = new Vector();
          // Commas come back as separate tokens and are left out here. parseImports still strips a
          // trailing comma, in case one stays attached to a name.
          while (! tmpString.equals("FROM")) {
            if (!tmpString.equals(","))
            tmpVector.addElement(tmpString);
            if ((tmpString = getToken(st)) == null) 
              errorToken("IMPORTS: Unexpected end of data",st);
          }

          if ((tmpString = getToken(st)) == null)
            errorToken("IMPORTS: Unexpected end of data",st);
          // A module that is not loaded yet is parsed inside this call, so its nodes are in the
          // shared table before the rest of this module is read.
          parseImports(tmpVector, tmpString);
          if ((tmpString = getToken(st)) == null)
            errorToken("IMPORTS: Unexpected end of data",st); 
        }
      } // ------------------- Done parsing imports---------------------------------------
      else {

        if (DEBUG) API.client.debugPrint("Current Name: "+tmpString); 

        // The current name is kept for the whole assignment; tmpString then moves on to the token
        // that picks the branch.
        name = tmpString;
        // A name equal to a syntax or macro name raises an error, except for the eight
        // textual-convention names that isLabel lets through.
        isLabel(name,st);

        if ((tmpString = getToken(st)) == null)
          errorToken("Unexpected end of data",st);

        if (DEBUG) API.client.debugPrint("Next Token: "+tmpString);

        // The body of a MACRO definition is skipped up to its END. It is accepted only when the
        // name already has a parser in macroList, so a module cannot define new macros.
        if (tmpString.equals("MACRO")) {
          // skip macro
          while (!tmpString.equals("END")) {
      	    if ((tmpString = getToken(st)) == null) 
      	      errorToken("MACRO: Unexpected end of data",st);
          }
          // macroList holds only the names put there by initMacros or copied in by parseImports.
          if (macroList.get(name) == null) 
            errorToken("Unable to parse MACRO definition.",st); 

        } else if (tmpString.equals("OBJECT IDENTIFIER")) {  
          // Assignment to an OBJECT IDENTIFIER
    
      	  MibModule tmpMod = this;
      	  // tmpMod and tmp1 name the module whose tree and key prefix the node ends up under. They
      	  // stay this module unless the same node is found already defined elsewhere.
      	  String tmp1 = this.name;

      	  if ((tmpString=getToken(st)) == null) 
            errorToken("OID: Unexpected end of data",st);
      	  if (!tmpString.equals("::="))
      	    errorToken("OID: Bad parse, expecting ::= ",st);
      	  // The vector holds the parent path with the sub-id last. Example: "{ mib-2 1 }" gives
      	  // ["mib-2", "1"].
      	  if ((tmpVector = parseOID(st)) == null) 
      	    errorToken("Unable to parse OBJECT IDENTIFIER.",st);

      	  if (DEBUG) API.client.debugPrint("OID: "+tmpVector); 

      	  MibNode tmpNode = new MibNode();

      	  try {
      	    // The last element has to be numeric. parseOID already swaps a trailing "label(n)" for
      	    // n, so "{ iso org(3) }" reaches here as ["iso", "3"].
      	    tmpNode.subid = new Long((String)tmpVector.lastElement());
          } catch (NumberFormatException e) {
            errorToken("OID: Cannot parse Sub-ID",st);
          }
          // Before a reuse check, the new node carries only its label and sub-id; its parent is
          // set further down.
          tmpNode.label = name;

          // Check to see if it already exists, in the INIT module or all others
          // if not INIT, remove the subdid, and append the new name.

          // **** POssible problems with a identical name and subid in different branches
          if (nodeList.get(new String(new StringBuffer("INIT::=")
                .append(name).toString())) == null) {
             // Only for labels that are not built in. The loaded modules are searched in order,
             // and the first one with a node of this label ends the search, whether or not it
             // turns out to be the same node.
             Enumeration e;

      	    // Dont reset the tmpNode, because we may need the real name (ie. label)

            search_label:
            for (e = API.modules.elements(); e.hasMoreElements();) {
              // Modules are searched in API.modules order, which is the order they finished
              // parsing.
              MibModule tmpMod2 = (MibModule)e.nextElement();
              if (nodeList.get(new String(new StringBuffer(tmpMod2.name)
                .append("::=").append(name).toString())) != null) {
      	          
                MibNode tmpNode2 = 
                  (MibNode)nodeList.get(
                      new String(new StringBuffer(tmpMod2.name)
                        .append("::=").append(name).toString()));

                // The sub-id is removed so the vector names the parent path for getNode; it is
                // appended again below, so tmpVector is unchanged after this block.
                tmpVector.removeElement(tmpVector.lastElement());

      	        // Verify it is really the same
                if ((tmpNode2.parent == tmpMod2.getNode(tmpVector))
                  && (tmpNode.subid == tmpNode2.subid)) {

                  // A node counts as the same only when it has the same parent and the same
                  // sub-id. The existing node, its module and its key prefix are then reused
                  // instead of creating a duplicate.
                  tmpNode = tmpNode2;
      	          tmpMod = tmpMod2;
                  tmp1 = tmpMod2.name;
                } 
                // Restores the sub-id removed above.
                tmpVector.addElement(new Long(tmpNode.subid)
      	                  .toString());
                break search_label;
              } 
            }
          } else {
            // Built-in label such as "internet": the key prefix becomes INIT, so the entry written
            // later replaces the built-in one under the same key.
            MibNode tmpNode2 = (MibNode)nodeList.get(new String(
                    new StringBuffer("INIT::=").append(name).toString()));
            // tmp1 switches to INIT even when the parent or sub-id does not match. In that case
            // the new node replaces the INIT entry.
            tmp1 = "INIT";
            tmpVector.removeElement(tmpVector.lastElement());
            if ((tmpNode2.parent == getNode(tmpVector))
          	  && (tmpNode.subid == tmpNode2.subid)) 
              tmpNode = tmpNode2;
            tmpVector.addElement(new Long(tmpNode.subid).toString());
          }

          // The parent path is resolved in tmpMod, which is the module whose tree holds a reused
          // node.
          tmpVector.removeElement(tmpVector.lastElement());   
          tmpNode.parent = tmpMod.getNode(tmpVector);

          // ----------Check to see if this node is in the Parents child list
          if (tmpNode.parent != null) {
            // If the parent already has a child with this label, that child is replaced at the
            // same position, so sibling order is kept. Otherwise the node is appended.
            int i = 0; 
            boolean found = false;
            for (int j = 0; j < tmpNode.parent.childList.size(); j++) {
              if (((MibNode)tmpNode.parent.childList.elementAt(j)).label
                  .equals(name)) {
                tmpNode.parent.childList.removeElementAt(j);
                i = j;
                found = true;
                break;
              }
            }
            // Because children are matched by label, two assignments with the same name under one
            // parent leave a single child entry.
            if (found)
            tmpNode.parent.childList.insertElementAt(tmpNode,  i);
            else  
              // Not in the table (hopefully the SMI types) so add it
            tmpNode.parent.childList.addElement(tmpNode);
          } else {
            // Every OID assignment needs a parent that resolves through getNode, including
            // built-in roots such as "internet" or "enterprises".
            errorToken("MIB node has no parent", st);
          }
          // ----------------------------------------

      	  if (root == (MibNode)nodeList.get("INIT::=iso")) {
      	    // root still being the built-in iso means this is the module's first OID node, so root
      	    // becomes exactly that node.
      	    root = tmpNode;
      	    rootOID = tmpNode.getOID();
            int i = 0;
            Vector tmpV = tmpNode.getOIDVector();
            if (tmpV == null)
              errorToken("MIB root string returns null",st);
            rootOIDString = new String[tmpV.size()];

            Enumeration tmpE;
            for (tmpE = tmpV.elements(); tmpE.hasMoreElements();)
              rootOIDString[i++] = (String)tmpE.nextElement();
      	  } else { // recompute the root

            // Otherwise root shrinks to the common prefix of its OID and the new node's OID.
            int i = 0;
            int length;
            boolean newTree = false;
            // Example: root 1.3.6.1.2.1 and node 1.3.6.1.4.1.9 first differ at index 4, so length
            // is 4 and the new root OID is 1.3.6.1.
            long []tmpOID = tmpNode.getOID();
            if (tmpOID.length >= rootOID.length)
              length = rootOID.length;
            else
              length = tmpOID.length;

            // If no sub-id differs, newTree stays false. A node inside the current root, or an
            // ancestor of it, leaves root unchanged.
            for (i = 0; i < length; i++)
              if (rootOID[i] != tmpOID[i] ) {
                newTree = true;
                length = i;
                break;               
              }

            // newRootOID is filled in every case but is used only when newTree is set.
            long []newRootOID = new long[length];
            for (i = 0; i < length; i++)
              newRootOID[i] = tmpOID[i];

            // The root node for the new prefix is found by walking down from the built-in iso
            // node.
            if (newTree) {
              rootOID = newRootOID;
              root = (MibNode)nodeList.get("INIT::=iso");
              for (i = 1; i < newRootOID.length; i++) {
                if (root == null)
                  errorToken("Bad oid, cannot be the root",st);
                // The walk stops at a node that has a syntax, so root can end on such a node even
                // when the prefix is longer.
                if (root.syntax != null)
                  break;
      	        // descend to the child matching this sub-id
                Enumeration tmpE;

                // root is set to null whenever a child does not match, so it is null after the
                // loop only when no child has the sub-id.
                for (tmpE = root.childList.elements();
                     tmpE.hasMoreElements();) {
                  root = (MibNode)tmpE.nextElement();
          	  if (newRootOID[i] == root.subid)
          	    break;
                  root = null;
                }
              }
              // A prefix that leaves the built-in tree, such as one no child matches, ends the
              // parse with an error.
              if (root == null)
                errorToken("Bad oid, cannot be the root", st);
              i = 0;
              Vector tmpV = root.getOIDVector();
              if (tmpV == null)
                errorToken("MIB root string returns null",st);
              rootOIDString = new String[tmpV.size()];
              Enumeration tmpE;
              for (tmpE = tmpV.elements(); tmpE.hasMoreElements();)
                rootOIDString[i++] = (String)tmpE.nextElement();
            }
          }

      	  // The key uses tmp1: this module's name, the module that already held the node, or INIT.
      	  tmpString = new String(new StringBuffer(tmp1).append("::=")
      	        .append(name).toString());

          // moduleName collects the space-separated names of the modules that defined this node. A
          // name is appended only when the string does not already contain it.
          if (tmpNode.moduleName != null 
                && tmpNode.moduleName.indexOf(this.name) == -1)
      	    tmpNode.moduleName += " "+this.name;
          else
            tmpNode.moduleName = this.name; 
      	  // put replaces any earlier node stored under the same key.
      	  nodeList.put(tmpString,tmpNode);
        }  else {

      	  // The actual MACRO is contained in the macoList
      	  MibMacro mac = (MibMacro)macroList.get(tmpString);
      	  // A known macro name such as OBJECT-TYPE hands the rest of the definition to that
      	  // macro's parser.
      	  Object tmpO;
      	  if (mac != null) {
      	    // parseMacro's result picks how it is stored: a MibNode or MibTrap is kept, a null
      	    // result is ignored, and any other type is an error.
      	    tmpO = mac.parseMacro(name,tmpString,this,st);

                    // ie. it parsed correctly
      	    if (tmpO != null) {
      	      // The type is compared by class name string, so a subclass of MibNode or MibTrap
      	      // falls into the error branch.
      	      if (tmpO.getClass().getName()
      	          .equals("Snmp2.MibNode")) {
      		 MibNode tmpNode2 = (MibNode)tmpO;
      		 String tmps = new String(new StringBuffer(
      		     this.name).append("::=").append(name)
                       .toString());
                // Nodes from macros are always stored under this module's name, and moduleName is
                // overwritten rather than appended.
                tmpNode2.moduleName = this.name; 
      		nodeList.put(tmps,tmpNode2);
      	      } else if (tmpO.getClass().getName()
      	          .equals("Snmp2.MibTrap")) {
      		 MibTrap tmpTrap = (MibTrap)tmpO;
                tmpTrap.moduleName = this.name; 
      		 // Traps are keyed by bare name with no module prefix, so a later trap with the same
      		 // name replaces the earlier one.
      		 trapList.put(name,tmpTrap);
      	      } else {
      		 errorToken("Incorrect return from MACRO: Type:"
      		     +tmpO.getClass().getName(),st);
      	      }
      	    }
      	  } else if (tmpString.equals("::=")) {
                // this is an assignment
      	    if ((tmpString = getToken(st)) == null) 
              errorToken("MACRO: Unexpected end of data",st);
      	    if (DEBUG) 
      	      API.client.debugPrint("Parsing: label ::=  "+tmpString);
      	     // A SEQUENCE type lists the columns of a table row. Example: "IfEntry ::= SEQUENCE {
      	     // ifIndex INTEGER, ifDescr DisplayString }" yields ["ifIndex", "ifDescr"].
      	     if (tmpString.equals("SEQUENCE")) { 
                // Sequence is the table of the table node
      	       tmpVector = parseSequence(st);

                // attach this to a Conceptual row.
      	       MibNode tmpNode3 = null;
      	       Enumeration tmpEnum2;
      	       // The column list goes on the node whose tableSequence equals this type name. Only
      	       // nodes already in nodeList are searched, and Hashtable enumeration order is
      	       // unspecified.
      	       for (tmpEnum2 = nodeList.elements(); tmpEnum2
      		    .hasMoreElements() 
      		    && ! name.equals( (tmpNode3 = (MibNode) 
      		        tmpEnum2.nextElement()).tableSequence ););
                
      	       if (tmpNode3 != null)
      		 tmpNode3.tableItems = tmpVector;
      	    } else if ((tmpO = syntaxList.get(tmpString)) != null) {
                // a new syntax derived from a known one
              st.pushBack();
              // pushBack lets parseSyntax read the base type name again together with any
              // constraint in brackets. The new syntax is then registered under the assigned name.
              LeafSyntax newSyntax = new LeafSyntax(name,parseSyntax(st),
              (LeafSyntax)tmpO);
      	        if (newSyntax != null)
      		 syntaxList.put(name,newSyntax);

            } else if (tmpString.equals("TEXTUAL-CONVENTION")) {
                // add this as a syntax
              MibTC newTC = new MibTC();
              // TEXTUAL-CONVENTION clauses may come in any order before SYNTAX. Each value is one
              // token, and a quoted string arrives from nextToken as a single token.
              if ((tmpString = getToken(st)) == null) 
                errorToken("TEXTUAL-CONVENTION: Unexpected end of data",st);
              // Any word other than the four clause names before SYNTAX is an error.
              while (!tmpString.equals("SYNTAX")) {
                if (tmpString.equals("DISPLAY-HINT")) {
                  if ((tmpString=getToken(st)) == null) 
                    errorToken("TEXTUAL-CONVENTION: Unexpected end of data",st);
                  newTC.displayHint= tmpString;
                } else if (tmpString.equals("STATUS")) {
                  if ((tmpString=getToken(st)) == null) 
                    errorToken("TEXTUAL-CONVENTION: Unexpected end of data",st);
                  newTC.status = tmpString;
                } else if (tmpString.equals("DESCRIPTION")) {
                  if ((tmpString=getToken(st)) == null) 
                    errorToken("TEXTUAL-CONVENTION: Unexpected end of data",st);
                  newTC.description = tmpString;
                } else if (tmpString.equals("REFERENCE")) {
                  if ((tmpString=getToken(st)) == null) 
                    errorToken("TEXTUAL-CONVENTION: Unexpected end of data",st);
                  newTC.reference = tmpString;
                } else 
                  errorToken("TEXTUAL-CONVENTION: Unexpected word in macro",st);

                if ((tmpString = getToken(st)) == null) 
                  errorToken("TEXTUAL-CONVENTION: Unexpected end of data",st);
              }
              // The loop only exits on SYNTAX, so this test always holds here.
              if (tmpString.equals("SYNTAX")) {
                if ((tmpString=getToken(st)) == null) 
                  errorToken("TEXTUAL-CONVENTION: Unexpected end of data",st);
                // The base type after SYNTAX must already be a known syntax; the textual
                // convention is then registered as a syntax under its own name and stored in
                // tcList.
                if ((tmpO = syntaxList.get(tmpString)) != null) {
                  st.pushBack();  
                  LeafSyntax newSyntax = new LeafSyntax(name,parseSyntax(st),
                      (LeafSyntax)tmpO);
                  if (newSyntax != null)
                    syntaxList.put(name,newSyntax);

                  // tcList keeps the clause texts next to the derived syntax, which is also in
                  // syntaxList under the same name.
                  newTC.label = name;
                  newTC.syntax = newSyntax;

                  // Now put in TC table
                  tcList.put(name,newTC);

                } else 
                  errorToken("TEXTUAL-CONVENTION: Unexpected word in macro",st );
              } else 
                errorToken("TEXTUAL-CONVENTION: Unexpected word in macro", st);
            } else {
     
              // After "::=" only SEQUENCE, a known syntax or TEXTUAL-CONVENTION is accepted.
              errorToken("label ::= ?: Dont know how to parse.",st);
            }
          } else {
            // A name followed by anything other than MACRO, OBJECT IDENTIFIER, a macro name or
            // "::=" stops the parse.
            errorToken("label ?: Dont know how to parse.",st);
          }
        } 
      }
    } // ---------- Main while
    // tmpString is null only when the input ended before END.
    if (tmpString == null) 
      errorToken("No END in module: End of file reached", st); 
    // Cleared so getToken accepts DEFINITIONS again if this tokenizer is reused.
    inModule = false;
    // Registration comes last, so getNode and parseImports can find a module only after it has
    // parsed without error.
    API.modules.addElement(this);
  }

  void changeRoot(MibNode tmpNode,StreamTokenizer st) 
    throws MibException,IOException {
    // recompute the root
    if (root == (MibNode)nodeList.get("INIT::=iso")) {
      // Same root update as the block in parseMibModule. The first node replaces the built-in iso
      // root, and each later node shrinks root to the prefix it shares with that node.
      root = tmpNode;
      rootOID = tmpNode.getOID();
      int i = 0;
      Vector tmpV = tmpNode.getOIDVector();
      if (tmpV == null)
        errorToken("MIB root string returns null",st);
      rootOIDString = new String[tmpV.size()];
      Enumeration tmpE;
      for (tmpE = tmpV.elements(); tmpE.hasMoreElements();)
        rootOIDString[i++] = (String)tmpE.nextElement();
    } else {
      int i = 0;
      int length;
      boolean newTree = false;

      long []tmpOID = tmpNode.getOID();
      if (tmpOID.length >= rootOID.length)
        length = rootOID.length;
      else
        length = tmpOID.length;

      for (i = 0; i < length; i++) {
        if (rootOID[i] != tmpOID[i] ) {
          newTree = true;
          length = i;
          break;               
        }
      }
      long []newRootOID = new long[length];
      for (i = 0; i < length; i++)
        newRootOID[i] = tmpOID[i];
      // As above, a node inside the current root leaves root unchanged.
      if (newTree) {
        rootOID = newRootOID;
        root = (MibNode)nodeList.get("INIT::=iso");
        for (i = 1; i < newRootOID.length; i++) {
          if (root == null)
            errorToken("Bad oid, cannot be the root",st);
          if (root.syntax != null)
            break;

          // descend to the child matching this sub-id
          Enumeration tmpE;

          for (tmpE = root.childList.elements();
              tmpE.hasMoreElements();) {
            root = (MibNode)tmpE.nextElement();
            if (newRootOID[i] == root.subid)
              break;
            root = null;
          }
        }
        if (root == null)
          errorToken("Bad oid, cannot be the root", st);
        i = 0;
        Vector tmpV = root.getOIDVector();
        if (tmpV == null)
          errorToken("MIB root string returns null",st);
        rootOIDString = new String[tmpV.size()];
        Enumeration tmpE;
        for (tmpE = tmpV.elements(); tmpE.hasMoreElements();)
          rootOIDString[i++] = (String)tmpE.nextElement();
      }
    }
  }

  /**
   *  Translate the OID to names
   * 
   * @param s Dotted sub-identifier numeric string
   * @return Dotted human readable string
   */
  public String translateToNames(String s) {
    MibNode   tmpNode;
    Vector    tmpVector = new Vector();
    Vector    tmpVector2;
    StringBuffer     tmpString = new StringBuffer();
    Enumeration tmpEnum;
    // Mixed input such as "iso.3.6" is allowed, because getNode matches each part by label or by
    // number.
    StringTokenizer st = new StringTokenizer(s,"., \t\n\r");

    // build a vector fo the OID
    while (st.hasMoreTokens()) 
      tmpVector.addElement(st.nextToken());

    // find the node ( or if not the closest node )
    if ((tmpNode = getNode(tmpVector)) == null)
      return null;

    // now print out the labels of the oid
    tmpVector2 = tmpNode.getOIDVector();
    // getOIDVector supplies labels from the top down, so its size is also the node's depth and
    // tells where the leftover components begin.
    for(tmpEnum = tmpVector2.elements(); tmpEnum.hasMoreElements();)
      tmpString.append(".").append(tmpEnum.nextElement());

    // if there was a leftover components print them out also (ie. index)
    for (int i = tmpVector2.size(); i < tmpVector.size(); i++) 
      tmpString.append(".").append((String)tmpVector.elementAt(i));
    // The result is always built fresh; the input string is not changed.
    return tmpString.toString();
  }

  /**
   *  Translate the OID to numbers
   * 
   * @param s Dotted sub-identifier string
   * @return Dotted numeric string
   */
  public String translateToNumbers(String s) {
    // Same as translateToNames, but prints sub-ids instead of labels. A leaf named by labels plus
    // a trailing index comes back as numbers plus that index.
    MibNode   tmpNode;
    Vector    tmpVector = new Vector();
    Vector    tmpVector2;
    StringBuffer     tmpString = new StringBuffer();
    Enumeration tmpEnum;
    StringTokenizer st = new StringTokenizer(s,"., \t\n\r");

    while (st.hasMoreTokens()) 
      tmpVector.addElement(st.nextToken());

    // find the node ( or if not the closest node )
    if ((tmpNode = getNode(tmpVector)) == null)
      return null;

    // now print out the sub-ids of the oid
    tmpVector2 = tmpNode.getOIDVectorIds();
    // getOIDVectorIds gives the numeric path, so its size marks where the leftover components
    // start.
    for(tmpEnum = tmpVector2.elements(); tmpEnum.hasMoreElements();)
      tmpString.append(".").append(tmpEnum.nextElement());

    // if there was a leftover components print them out also (ie. index)
    for (int i = tmpVector2.size();i < tmpVector.size(); i++) 
      tmpString.append(".").append((String)tmpVector.elementAt(i));
    return tmpString.toString();
  }

  /**
   *  Given a dotted string of sub-id's or labels return the node
   * 
   * @param s Dotted oid string
   * @return the MibNode
   */
  public MibNode getNode(String s) {
    // Null input gives null instead of an exception.
    if (s == null)
      return null;

    Vector    tmpVector = new Vector();
  
    StringTokenizer st = new StringTokenizer(s,"., \t\n\r");

    // build a vector fo the OID
    while (st.hasMoreTokens()) 
      tmpVector.addElement(st.nextToken());
    return getNode(tmpVector);
  }

  /**
   *  Given a vector of sub-id's or labels return the node
   * 
   * @param tmpVector Vector of sub-id's or labels
   * @return the MibNode
   */
  public MibNode getNode(Vector tmpVector) {
    // The vector must not be empty, since lastElement throws on an empty Vector. A label as last
    // element is looked up by name directly; otherwise the path is walked by number or label from
    // this module's root.
    String name = null;

    MibNode tmpNode  = null;
    MibNode tmpNode2 = null;

    long oidArray[];
    int i = 0;

    // if the last element is not a number, search for the containing module
    if (!Character
      .isDigit((name = (String)tmpVector.lastElement())
      .charAt(0))){
      // This module's key is tried first, then the built-in INIT key.
      if ((tmpNode2 = (MibNode)nodeList.get(new String(new StringBuffer(
      	this.name).append("::=").append(name).toString()))) == null) 
          // try init
                tmpNode2 = (MibNode) nodeList.get(new String(
               new StringBuffer("INIT::=").append(name).toString())); 
      // The input is checked against the found node's path from the end, each part matching either
      // the label or the sub-id. Example: ["internet", "2"] matches a node whose path ends in
      // internet and then a sub-id of 2, such as mgmt.
      if ( tmpNode2 != null) {
          //get the element and compare it with the vector in this module
         Vector labelPath =  tmpNode2.getOIDVector();
         Vector idPath = tmpNode2.getOIDVectorIds();
         int match,index;
         boolean flag = true;
         // match and index count positions from the end of the node path and of the input
         // respectively.
         match = labelPath.size();
         index = tmpVector.size();
         for(int k = 1;k < index + 1;k++) {
                //check id v label and matche it with the input Vector
            if (labelPath.elementAt(match - k).equals(tmpVector
                    .elementAt(index -k)) || idPath
                    .elementAt(match - k).toString() //convert int to string
                    .equals(tmpVector.elementAt(index -k)) ) {
              flag = true;
            }
            else{
                flag = false; // mismatch, not this node
                break;
             }
          }
          if (flag) { 
    	    return tmpNode2;
          }
      }  
      Enumeration e;
      // If this module does not match, each loaded module's key, or INIT, is tried in order.
      for (e = API.modules.elements(); e.hasMoreElements();) {
            //check in all the modules for name and size
        MibModule tmpModule = (MibModule) e.nextElement();
        if ((tmpNode2 = (MibNode)nodeList.get(new String(new StringBuffer(
                            tmpModule.name).append("::=").append(name)
                            .toString()))) == null) 
                      tmpNode2 = (MibNode)nodeList.get(new String(
                                new StringBuffer("INIT::=").append(name).
                                toString())); 
        // The same tail comparison as above is made against the node found for that module.
        if (tmpNode2 != null) {
          Vector labelPath =  tmpNode2.getOIDVector();
          Vector idPath =  tmpNode2.getOIDVectorIds();
          boolean flag = true;
          int match = labelPath.size();
          int index = tmpVector.size();
          for(int k = 1;k < index + 1;k++) {
            if (labelPath.elementAt(match - k)
              .equals(tmpVector.elementAt(index -k)) || idPath
              .elementAt(match - k).toString() //convert int to string
              .equals(tmpVector.elementAt(index -k)) ) {
              flag = true;
            } else {
              // A mismatch on any module but the last moves on to the next one. A mismatch on the
              // last returns null at once rather than falling through to the numeric walk.
              if (e.hasMoreElements()) {
                 flag = false; // mismatch, try the next module
                 break;
              }else
                 return null;
            }
          }
          if (flag) 
            return tmpNode2;
        } 
      } //for end
    }  

    // make a passed vector into an oid array
    if (root == null) 
      return null; // We don't have a MIB loaded
    // Labels are stored as -1 so they can match only by label, never by sub-id.
    oidArray = new long[tmpVector.size()];

    Enumeration tmpEnum;

    // A token that starts with a digit but fails Long parsing prints a message and returns null.
    for (tmpEnum = tmpVector.elements(); tmpEnum.hasMoreElements();) {
      name = ((String)tmpEnum.nextElement());
      if (Character.isDigit(name.charAt(0))) {
      	try {
      	  oidArray[i++] = new Long(name).longValue();

        } catch (NumberFormatException e) {
      	  System.err.println("Invalid sub-id: "+name);
      	  return null;
      	}
      } else {
        // -1 cannot equal a sub-id from the parser's numeric paths, so such an entry matches a
        // child only by its label.
        oidArray[i++] = -1;
      }
    }

    // The input must cover this module's whole root and agree with it at each position by number
    // or label. Otherwise the node is outside this module and null is returned.
    if (tmpVector.size() < rootOID.length)
      return null;
    // Each root position may be given either as its number or as its label.
    for (i = 0; i < rootOID.length; i++) 
      if (oidArray[i] != rootOID[i] && 
           !(rootOIDString[i].equals((String)tmpVector.elementAt(i))))
        break;
    if (i < rootOID.length)
      return null;

    // Root matched, so the walk starts there. tmpNode is the deepest matched node, and tmpNode2 is
    // the current match or null.
    tmpNode = root;
    tmpNode2 = root;
    // descend below the root by sub-id or label
    for (i = rootOID.length; i < tmpVector.size()
      && tmpNode2 != null; i++) {

      // Each level picks the first child whose sub-id or label equals the next component.
      tmpNode = tmpNode2;
      for (tmpEnum = tmpNode.childList.elements(); 
            tmpEnum.hasMoreElements();) {
             tmpNode2 = (MibNode)tmpEnum.nextElement();
            if (oidArray[i] == tmpNode2.subid || tmpNode2.label
          	.equals((String)tmpVector.elementAt(i))) {
          break; 
        }
        tmpNode2 = null;
      }
    }

    // When a component finds no child, the deepest match is returned only if it has a syntax,
    // which allows trailing index components. Otherwise null is returned.
    if (tmpNode2 == null) { //returns the nearest node
      if (tmpNode.syntax != null) 
         return tmpNode;
    } else if (tmpNode2.getOID().length < tmpVector.size()) {
         if (tmpNode2.syntax == null)   
                return null;
    }
    // Both branches return tmpNode2, which is the full match or null.
    if (tmpNode2 != null)
        return tmpNode2;
    else         
        return tmpNode2;
  }

  /**
   * Return the node from an OID
   * 
   * @param oidArray 
   * @return Node
   */
  public MibNode getNode(long[] oidArray) {
    // Purely numeric lookup. The array must start with rootOID, and the walk stops at the first
    // node that has a syntax, so any trailing index sub-ids are accepted. Example: root {1,3,6,1}
    // and {1,3,6,1,2} return the mgmt node.
    MibNode tmpNode;
    int i = 0;

    // An array shorter than the root, or one that differs from it anywhere, lies outside this
    // module and gives null.
    if (oidArray.length < rootOID.length)
      return null;

    for (i = 0; i < rootOID.length; i++)
      if (oidArray[i] != rootOID[i])
        break;
    if (i < rootOID.length)
      return null;

    tmpNode = root;
    // tmpNode becomes null when no child has the sub-id; the next pass then returns null.
    for (; i < oidArray.length; i++) {
      if (tmpNode == null)
        return null;
      // A node with a syntax ends the walk, so its own children, if any, are never reached.
      if (tmpNode.syntax != null)
        return tmpNode;

      Enumeration tmpEnum;
      for (tmpEnum = tmpNode.childList.elements();
               tmpEnum.hasMoreElements();) {
        tmpNode = (MibNode)tmpEnum.nextElement();
        if (oidArray[i] == tmpNode.subid)
          break;
        tmpNode = null;
      }
    }

    // A node whose OID is shorter than the input must have a syntax. Otherwise the extra sub-ids
    // have no meaning and null is returned.
    if (tmpNode == null) 
      return null;
    else if (tmpNode.getOID().length < oidArray.length) 
      if (tmpNode.syntax == null)
        return null;

    return tmpNode;
  }

  /**
   * Return the node nearest to an OID
   * 
   * @param oidArray 
   * @return Node
   */
  public MibNode getNearestNode(long[] oidArray) {
    // Like getNode(long[]), but a sub-id with no matching child returns the last matched node
    // instead of null. Example: root {1,3,6,1} and {1,3,6,1,99} return internet.
    MibNode tmpNode;
    MibNode tmpNode2 = null;

    int i = 0;

    if (oidArray.length < rootOID.length)
      return null;

    for (i = 0; i < rootOID.length; i++)
      if (oidArray[i] != rootOID[i])
        break;
    if (i < rootOID.length)
      return null;

    tmpNode = root;

    // tmpNode2 remembers the node before this level, which is the answer if no child matches.
    for (; i < oidArray.length; i++) {
      tmpNode2 = tmpNode;

      if (tmpNode.syntax != null)
        return tmpNode;

      Enumeration tmpEnum;
      for (tmpEnum = tmpNode.childList.elements();
    	  tmpEnum.hasMoreElements();) {
        tmpNode = (MibNode)tmpEnum.nextElement();
        if (oidArray[i] == tmpNode.subid)
          break;
        // The last child not matching means no child matched. A node with no children skips this
        // loop, so it is kept and later returned.
        if (!tmpEnum.hasMoreElements())
          return tmpNode2;

      }
    }
    // Returns the node matched at the last level, or the node on which the walk stopped.
    return tmpNode;
  }

  /**
   * Initialize default syntax types
   */
  protected void initSyntaxes() {

    // Each name maps to a LeafSyntax carrying a type byte, and several names share a byte: INTEGER
    // and Integer32 both use 0x02, Counter and Counter32 both use 0x41. Calling this again
    // replaces each entry with a new object.
    syntaxList.put("INTEGER",new LeafSyntax("INTEGER", (byte)0x02));
    syntaxList.put("OCTET STRING",new LeafSyntax("OCTET STRING", (byte)0x04));
    syntaxList.put("OBJECT IDENTIFIER",
        	    new LeafSyntax("OBJECT IDENTIFIER", (byte)0x06));

    // The NetworkAddress key maps to a syntax named "IpAddress", so both keys describe the same
    // type.
    syntaxList.put("NetworkAddress",new LeafSyntax("IpAddress",(byte)0x40));
    syntaxList.put("IpAddress",new LeafSyntax("IpAddress",(byte)0x40));
    syntaxList.put("Counter",new LeafSyntax("Counter",(byte)0x41));
    syntaxList.put("Gauge",new LeafSyntax("Gauge",(byte)0x42));
    syntaxList.put("TimeTicks",new LeafSyntax("TimeTicks",(byte)0x43));
    syntaxList.put("Opaque",new LeafSyntax("Opaque",(byte)0x44));

    // These names get their own entries even where the byte equals an older name's, so either
    // spelling resolves in syntaxList.
    syntaxList.put("Counter32",new LeafSyntax("Counter32",(byte)0x41));
    syntaxList.put("Integer32",new LeafSyntax("Integer32",(byte)0x02));
    syntaxList.put("Gauge32",new LeafSyntax("Gauge32",(byte)0x42));
    syntaxList.put("Unsigned32",new LeafSyntax("Unsigned32",(byte)0x42));
    syntaxList.put("Counter64",new LeafSyntax("Counter64",(byte)0x46));

    syntaxList.put("BITS",new LeafSyntax("BITS",(byte)0x04));
    syntaxList.put("ObjectName",new LeafSyntax("ObjectName", (byte)0x06));

    // Textual conventions
    syntaxList.put("DisplayString",new LeafSyntax("DisplayString",(byte)0x4));
    syntaxList.put("PhysAddress",new LeafSyntax("PhysAddress",(byte)0x4));
    syntaxList.put("TestAndIncr",new LeafSyntax("TestAndIncr",(byte)0x2));
    syntaxList.put("TimeStamp",new LeafSyntax("TimeStamp",(byte)0x43));
    syntaxList.put("ObjectSyntax",new LeafSyntax("ObjectSyntax",(byte)0x5));
    syntaxList.put("RowStatus",new LeafSyntax("RowStatus",(byte)0x2));
    syntaxList.put("MacAddress",new LeafSyntax("MacAddress",(byte)0x4));
    syntaxList.put("DateAndTime",new LeafSyntax("DateAndTime",(byte)0x4));
    syntaxList.put("TimeInterval",new LeafSyntax("TimeInterval",(byte)0x2));
  }

  /**
   * Initialize MACRO parsers
   */
  protected void initMacros() {
    // These nine names are the macros a module may use. parseMibModule passes any token found here
    // to that macro's parseMacro.
    macroList.put("OBJECT-TYPE", new MibMacro("OBJECT-TYPE",null));
    macroList.put("TRAP-TYPE", new MibMacro("TRAP-TYPE",null));
    macroList.put("MODULE-IDENTITY", new MibMacro("MODULE-IDENTITY",null));
    macroList.put("OBJECT-IDENTITY", new MibMacro("OBJECT-IDENTITY",null));
    macroList.put("NOTIFICATION-TYPE", new MibMacro("NOTIFICATION-TYPE",null));
    macroList.put("MODULE-COMPLIANCE", new MibMacro("MODULE-COMPLIANCE",null));
    macroList.put("OBJECT-GROUP", new MibMacro("OBJECT-GROUP",null));
    macroList.put("NOTIFICATION-GROUP", new 
      MibMacro("NOTIFICATION-GROUP",null));
    macroList.put("TEXTUAL-CONVENTION", new 
      MibMacro("TEXTUAL-CONVENTION",null));
  }

  /**
   * Initialize default nodes
   */
  protected void initNodes() {
    // nodes, parents and subids are parallel arrays where index i describes one node. A parent
    // must come earlier in the list, because it is looked up in nodeList when its child is added.
    String[] nodes = { "ccitt", "iso", "org", "dod", 
      "internet", "directory", "mgmt", 
      "experimental", "private", "snmpV2", 
      "enterprises", "mib-2", "snmpDomains",
      "snmpProxys", "snmpModules" };

    // ccitt and iso have an empty parent. No "INIT::=" key exists, so both become roots with no
    // parent.
    String[] parents = { "", "", "iso", "org", "dod", 
      "internet", "internet", "internet", 
      "internet", "internet", "private", 
      "mgmt", "snmpV2", "snmpV2",
      "snmpV2" };
    long[] subids = new long[15];

    subids[1] = 1;
    subids[2] = 3;
    subids[3] = 6;
    subids[4] = 1;
    subids[5] = 1;
    subids[6] = 2;
    subids[7] = 3;
    subids[8] = 4;
    subids[9] = 6;
    subids[10] = 1;
    subids[11] = 1;
    subids[12] = 1;
    subids[13] = 2;
    subids[14] = 3;

    // Each node is linked under its parent and stored under "INIT::=" plus its label.
    for (int i = 0; i < nodes.length; i++) {
      MibNode tmpNode;
      tmpNode = new MibNode();
      tmpNode.label = nodes[i];
      // A parent missing from the table leaves the node unlinked but still stored.
      tmpNode.parent = (MibNode)nodeList.get(new String(new StringBuffer(
        "INIT::=").append(parents[i]).toString()));

      if (tmpNode.parent != null)
      	tmpNode.parent.childList.addElement(tmpNode);
      tmpNode.subid = subids[i];
   
      String tmpS = new String(new StringBuffer("INIT::=")
          .append(nodes[i]).toString());
      nodeList.put(tmpS,tmpNode);
    }
    // root starts at iso, OID {1}, only if nothing has set it yet.
    if (root == null) {
      root = (MibNode)nodeList.get("INIT::=iso");
      rootOID = new long[1];
      rootOID[0]=1;
      rootOIDString = new String[1];
      rootOIDString[0]=new String("iso");
    }
  }

  /**
   * 
   * @param st The input stream
   */
  protected Vector parseOID(StreamTokenizer st)
    throws MibException,IOException {
    // Reads "{ ... }" and returns the parent path with the sub-id last. A vector with no elements,
    // as for "{ }", makes lastElement throw at the end of the second form.
    Vector tmpVector = null;
     
    String tmpString = null;
    String startChars = null;
    StringBuffer    tmpStringBuffer = null;
    StringTokenizer tmpStringTokenizer = null;

    // Every call builds a new vector, so callers may change the result freely.
    tmpVector = new Vector();
    if ((tmpString = getToken(st)) == null)
      errorToken("OID: Unexpected end of data",st); 
    if (!tmpString.equals("{"))  
      errorToken("OID: Bad parse, expecting { ",st); 

    if ((tmpString = getToken(st)) == null)
      errorToken("OID: Unexpected end of data",st); 
    //3.6.1.4.1.6.1.1.1.1.2
    if (tmpString.indexOf('.') != -1) { //if '.' in middle
      // If the first token contains a '.', every later token up to "}" is appended without its
      // first character. The text is then split on dots and whitespace, and the closing "}" adds
      // nothing.
      tmpStringBuffer = new StringBuffer();
      tmpStringBuffer.append(tmpString);

      while(! tmpString.equals("}")) { 
        if ((tmpString = getToken(st)) == null)
         errorToken("OID: Unexpected end of data",st);
          //remove . for parsing
         tmpStringBuffer.append(tmpString.substring(1)); 
      }

      // Splitting on the same separators as getNode(String) gives one element per component.
      tmpStringTokenizer = 
        new StringTokenizer(tmpStringBuffer.toString(),"., \t\n\r");
        while(tmpStringTokenizer.hasMoreTokens()) 
          tmpVector.addElement(tmpStringTokenizer.nextToken());
      return tmpVector;
    }
    // startChars keeps the last token seen before each ")" in the label(number) form.
    startChars = null;  

    // Example: "{ org(3) dod(6) }" adds org and dod, and startChars ends as "6". The trailing
    // label dod is then replaced, giving ["org", "6"].
    while(! tmpString.equals("}")) {
      // Tokens inside brackets are skipped rather than added, apart from the one kept in
      // startChars.
      if (tmpString.equals("(")) {
        while (! tmpString.equals(")")) { 
          startChars = tmpString;
              //label followed by a number...take the number
          if ((tmpString = getToken(st)) == null)
            errorToken("OID: Unexpected end of data",st);
        }
      } else 
        tmpVector.addElement(tmpString);
      
      if ((tmpString = getToken(st)) == null)
        errorToken("OID: Unexpected end of data",st);
    }

    // A trailing label is swapped for the number from its last bracket, so callers can always
    // parse the last element as a sub-id.
    if (!Character.isDigit(((String)tmpVector.lastElement()).charAt(0))) 
      tmpVector.setElementAt(startChars, tmpVector.size()-1);     
    return tmpVector;
  }

  /**
   * 
   * @param st The input stream
   */
  protected Vector parseSequence(StreamTokenizer st)
    throws MibException,IOException {
    // Reads "{ name Type, name Type }" and returns just the names. Each type, including any
    // bracketed part, is consumed by parseSyntax.
    String tmpString;
    Vector tmpVector = null;
    tmpVector = new Vector();
    if ((tmpString = getToken(st)) == null)
      errorToken("Sequence: Unexpected end of data",st); 
    if (!tmpString.equals("{"))
      errorToken("Sequence: Bad parse, expecting { ",st);
    if ((tmpString = getToken(st)) == null)
      errorToken("Sequence: Unexpected end of data",st); 
    // Example: "{ ifIndex INTEGER, ifDescr DisplayString }". parseSyntax reads INTEGER and pushes
    // back ","; the loop reads "," and then ifDescr; after DisplayString the "}" ends it, giving
    // ["ifIndex", "ifDescr"].
    while(! tmpString.equals("}")) {
      // Column names obey the same reserved-word check as top-level names.
      isLabel(tmpString,st);
      tmpVector.addElement(tmpString);
        //does this item end with a comma.

      if (! ((String)(parseSyntax(st)).firstElement()).endsWith(",")) {
        // When the type token does not end in ",", the next token must be "," or the closing "}".
        if ((tmpString = getToken(st)) == null)
          errorToken("Sequence: Unexpected end of data",st);
        if (tmpString.equals("}"))
          break;
        if (!tmpString.equals(","))
          errorToken("Sequence: Bad parse, expecting , ",st);
      }
      if ((tmpString = getToken(st)) == null)
        errorToken("Sequence: Unexpected end of data",st);
    }
    return tmpVector;
  }

  /**
   * 
   * @param st The input stream
   */
  protected Vector parseSyntax(StreamTokenizer st)
    throws MibException,IOException {

    // Returns the type name plus, when a "{" or "(" follows it, every token up to the matching
    // close bracket. Nesting is counted, so "INTEGER { up(1), down(2) }" is read through its final
    // "}".
    String tmpString;
    Vector tmpVector = null;
    int parenCount = 0;
    int curlyCount = 0;

    if ((tmpString = getToken(st)) == null)
      errorToken("SYNTAX: Unexpected end of data",st); 
    tmpVector = new Vector();

    tmpVector.addElement(tmpString);
    // End of input right after the type name makes getToken return null. The resulting
    // NullPointerException is caught, and the vector holds just the name.
    try {
      if ((tmpString = getToken(st)).equals("{")) {
        curlyCount++;
        tmpVector.addElement(tmpString);
      } else if (tmpString.equals("(")) {
        parenCount++;
        tmpVector.addElement(tmpString);
      } else {
        st.pushBack();
      }
    } catch (NullPointerException e) {}
    
    // The counters track open brackets of each kind, so the loop ends only when every "{" and "("
    // has been closed.
    while (parenCount > 0 || curlyCount > 0) {
      if ((tmpString = getToken(st)) == null)
        errorToken("Syntax: Unexpected end of data",st);
      tmpVector.addElement(tmpString);
      if (tmpString.equals("{"))
        curlyCount++;
      else if (tmpString.equals("("))
        parenCount++;
      else if (tmpString.equals(")"))
        parenCount--;
      else if (tmpString.equals("}"))
        curlyCount--;
    }
  return tmpVector;
  }

  /**
   * 
   * @param s The label to check
   * @param st The input stream
   */
  protected boolean isLabel(String s, StreamTokenizer st)
    throws MibException,IOException {
    // The eight textual-convention names may be redefined even though syntaxList holds them. Any
    // other syntax or macro name throws, and every other name returns true.
    if (s.equals("DisplayString") || s.equals("PhysAddress")
      || s.equals("TestAndIncr") || s.equals("TimeStamp")
      || s.equals("MacAddress") || s.equals("RowStatus")
      || s.equals("TimeInterval") || s.equals("DateAndTime")) {
      return true;
    }
    else if (syntaxList.get(s) != null || macroList.get(s) != null)
    	errorToken(s + " is a reserved word.", st);	
    return true;
  }
  
  /**
   * 
   * @param tmpV Vector of imported names
   * @param fromMod Module name
   */
  protected void parseImports(Vector tmpV, String fromMod) throws MibException {
    // First drops the names already known here: syntaxes, nodes under fromMod or INIT, traps and
    // macros. Then it finds or loads fromMod and copies what is still needed. Nodes are never
    // copied, because nodeList is shared by all modules.
    MibModule   tmpModule;
    MibNode     tmpNode;
    MibTrap     tmpTrap;
    LeafSyntax  tmpSyntax;
    MibMacro    tmpMacro;
    Vector      removeThese = new Vector();
    
    // see if all the imports from a known module are already loaded
    // if they are then ignore them
    Enumeration   tmpEnum ;
    
    // Lookup uses the name with a trailing comma stripped, while removal below uses the original
    // string.
    for(tmpEnum = tmpV.elements(); tmpEnum.hasMoreElements();){
      String str = (String) tmpEnum.nextElement();
      String substr = str;
      if (str.endsWith(",") ) {
        substr = str.substring(0,str.length()-1);
      }
        
      // The or-chain stops at the first table that knows the name.
      if((tmpSyntax = (LeafSyntax)syntaxList.get(substr)) != null 
        || (tmpNode = (MibNode)nodeList.get(new String(new StringBuffer(
             fromMod).append("::=").append(substr).toString())))   != null
        || (tmpNode = (MibNode)nodeList.get(new String(new StringBuffer(
            "INIT::=").append(substr).toString()))) != null
        || (tmpTrap = (MibTrap)trapList.get(substr)) != null
        || (tmpMacro = (MibMacro)macroList.get(substr)) != null) {
        // Known names are collected first and removed after the loop, so the vector is not changed
        // while it is being enumerated.
        removeThese.addElement(str);
      }
    }

    // drop the names that are already known
    Enumeration tmpEnum2;
    // removeElement drops the first element equal to each known name.
    for(tmpEnum2 = removeThese.elements(); tmpEnum2.hasMoreElements();) {
      tmpV.removeElement(tmpEnum2.nextElement());
    }

   // don't need any new
    if (tmpV.size() == 0) 
      return;
    

    // tmpModule ends up as the loaded module named fromMod, or null if none has that name.
    tmpModule = null;

    // Modules are compared by name, so a module parsed once is reused for every later import from
    // it.
    for(tmpEnum = API.modules.elements(); tmpEnum.hasMoreElements();) {
      tmpModule = (MibModule)tmpEnum.nextElement();
      if (tmpModule.name.equals(fromMod))
        break;
      tmpModule = null;
    }

    // An unloaded module is parsed now, which adds it to API.modules and may load its own imports
    // in turn.
    if (tmpModule == null) {
      try {
        InputStream inStream = null;
        // Under an applet the module is fetched by URL from mibFileDir relative to the document
        // base, using the bare module name.
        if (applet != null) {
          URL url = new URL(applet.getDocumentBase(),
                  new StringBuffer(String.valueOf(mibFileDir)).append(fromMod).toString());
          inStream = url.openStream();
          tmpModule = new MibModule(inStream,API,DEBUG,applet);

        } else {
          if (API.DEBUG)
            System.out.println(new StringBuffer("Loading import ")
                .append(mibFileDir).append(fromMod).append(" from ")
                .append(name).toString());

          // Locally, a stored "<dir><module>.cmi" file is preferred and read by parseCMIBFile.
          // Otherwise the MIB source file "<dir><module>" is parsed.
          File f = new File(new StringBuffer(String.valueOf(mibFileDir)).append(fromMod)
              .append(".cmi").toString());
          // The .cmi file is checked for by existence only, never against the source file.
          if (f.exists()) {
            tmpModule = new MibModule(API);
            tmpModule.parseCMIBFile(f);
          } else {
            // The nested module is parsed with the same API and DEBUG flag as this one.
            tmpModule = new MibModule(
              new StringBuffer(String.valueOf(mibFileDir)).append(fromMod).toString(),API,DEBUG);
          }
        }
      } 
      catch (FileNotFoundException e) {
        // A missing file is reported with the module name. Any other failure, including a
        // MibException from parsing the imported module, is rethrown with only the module name.
        System.out.println(e);
        throw new MibException("IMPORTS: Cannot find module: "+fromMod);
      }
      catch (Exception e) {
       // The nested exception's own message is not part of the new one.
       throw new MibException("IMPORTS: module: "+fromMod);
        
      }
    }

    // Each remaining name must be found in the imported module or in the shared node table, or the
    // import fails.
    for(tmpEnum = tmpV.elements(); tmpEnum.hasMoreElements();) {
      String str = (String) tmpEnum.nextElement();
      if (str.endsWith(",") ) 
      str = str.substring(0,str.length()-1);
      // Syntaxes are copied into this module's syntaxList so later parsing here can derive from
      // them.
      if((tmpSyntax = (LeafSyntax)tmpModule.syntaxList.get(str)) 
      	      != null) syntaxList.put(str,tmpSyntax);
      else if ((tmpNode = (MibNode)nodeList.get(new StringBuffer(tmpModule.name)
              .append("::=").append(str).toString())) != null 
      	      || (tmpNode = getNodeInModules(str)) != null
      	      || (tmpNode = (MibNode)nodeList.get(new StringBuffer("INIT::=")
      	          .append(str).toString())) != null) {
        // already in the shared node table, nothing to copy
      } else if ((tmpTrap = (MibTrap)tmpModule.trapList.get(str)) != null) {
        trapList.put(str,tmpTrap);
      } else if ((tmpMacro = (MibMacro)tmpModule.macroList.get(str)) != null) {
        macroList.put(str,tmpMacro);
      } else {   
        // A name found in none of these places ends the import with an error naming both the name
        // and the module.
        throw new MibException("IMPORTS: Cannot find "+str+" in "+fromMod);
      }
    }
  }

  // returns null on EOF
  /**
   * Returns the next token concatenating multiple token sequences
   * 
   * @param st The input stream
   * @return String token
   */
  protected String getToken(StreamTokenizer st)
    throws MibException,IOException {

    // Joins two-word keywords into one token: "OBJECT IDENTIFIER", "OCTET STRING" and "SEQUENCE
    // OF". Callers can then compare whole keywords, and a null return always means end of input.
    String tmpString;
    String nextString;
    if ((tmpString = nextToken(st)) == null)
      return null;

    // join multi-word type names
    if (tmpString.equals("OBJECT")) {
      if((nextString = nextToken(st)) == null)
        return errorToken("Unexpected EOF",st); 
        // Only a following word that starts with IDENTIFIER is joined; any other word is pushed
        // back, and "OBJECT" is returned alone.
        if (nextString.startsWith("IDENTIFIER")) 
          return new String(new StringBuffer(tmpString).append(" ")
              .append(nextString).toString());
        // pushBack makes the tokenizer deliver its last token again on the next read.
        st.pushBack();
    }

    // OCTET must be followed by STRING; it is never accepted as a name.
    if (tmpString.equals("OCTET")) {
      if ((nextString = nextToken(st)) == null)
        errorToken("Unexpected EOF",st); 
      if (nextString.startsWith("STRING")) {
        return new String(new StringBuffer(tmpString).append(" ")
            .append(nextString).toString());
      } else {
        // OCTET is never returned alone; it either joins STRING or ends the parse.
        errorToken("OCTET cannot be a label.",st);
      }
    }

    // SEQUENCE alone stays a single token, which parseMibModule checks for when it reads a table
    // row type.
    if (tmpString.equals("SEQUENCE")) {
      if ((nextString = nextToken(st)) == null)
        errorToken("Unexpected EOF",st);
      if (nextString.equals("OF")) {
        return new String(new StringBuffer(tmpString)
            .append(" ").append(nextString).toString());
      } else 
        st.pushBack();
    }

    // Once inside a module, DEFINITIONS can only mean a second module starting before END.
    if (tmpString.equals("DEFINITIONS") && inModule) 
      errorToken("Unexpected start of new MODULE",st);

    return tmpString;
  }
  
  /** 
   * Returns the next token without concatenation
   * 
   * @param st The input stream
   * @return String token
   */
  protected String nextToken(StreamTokenizer st)
  throws MibException,IOException {

    // Returns the next token as a string, dropping "--" comments and gathering a quoted string
    // into a single token. End of input gives null.
    int lineno = 0;
    while (true) {
      if (st.nextToken() == StreamTokenizer.TT_EOF)
        return null;
      // For a quoted string, space, tab, '.', '-', digits, brackets and comma are made word
      // characters. The text between the quotes then arrives as a few word tokens instead of
      // numbers and punctuation.
      if (st.ttype == '"') {
        StringBuffer buf = new StringBuffer("\"");
        lineno = st.lineno();
        // These settings apply only while the string is read and are undone below.
        st.wordChars(32,32);
        st.wordChars((char)9,(char)9);
        st.wordChars('.','.');
        st.wordChars('-','-');
    
        st.wordChars(0x30,0x39);
        st.wordChars('(','(');
        st.wordChars(')',')');
        st.wordChars(',',',');
    
        // The returned text keeps both quote marks.
        while (st.nextToken() != StreamTokenizer.TT_EOF) {
          // Whitespace between tokens is lost, but each line break crossed is added back as '\n'
          // by comparing line numbers. A description spanning three lines therefore keeps two
          // newlines.
          while (lineno < st.lineno()) {
            lineno++;
            buf.append('\n');
          }
          if (st.ttype == StreamTokenizer.TT_WORD)
            buf.append(st.sval);
          else if (st.ttype == StreamTokenizer.TT_NUMBER)
            buf.append(Integer.toString((int)st.nval));
           else
         buf.append(new Character((char) st.ttype).toString());

           // The closing quote is appended before the loop stops, so it appears in the text.
           if (st.ttype == '"')
            break;
        }
        // Restores numbers, whitespace 0..32 and the single-character tokens that the main parser
        // expects.
        st.parseNumbers();
        st.whitespaceChars(0,32);
        st.ordinaryChar('.');
        st.ordinaryChar('(');
        st.ordinaryChar(')');
        st.ordinaryChar(',');
        return new String(buf);
      } else if (st.ttype != '-') {
        // Any token other than '"' or '-' is returned below.
        break;
      }

      // Check for comments beginning with --
      lineno = st.lineno();
      // With parseNumbers on, a '-' not followed by a digit comes back as a lone '-'. A second '-'
      // right after it opens a comment.
      st.nextToken();
      // A comment runs to the end of its line. The first token on a later line has been read by
      // then and is pushed back below.
      if (st.ttype == '-') {
        while ((st.nextToken() != StreamTokenizer.TT_EOF)
        	&& (st.lineno() <= lineno)) ;

      }
      // A lone '-' that is not part of a comment is dropped, and the token after it is read again.
      st.pushBack();
    }

    // Numbers come back through an int cast, so 1.5 is returned as "1". A plain character comes
    // back as a one-character string.
    if (st.ttype == StreamTokenizer.TT_WORD) 
      return st.sval;
    
	else if (st.ttype == StreamTokenizer.TT_NUMBER) 
		return Integer.toString((int)st.nval);
      else
        return new Character((char)st.ttype).toString();
  }

  // Raise a MibException describing the error
  /**
   * 
   * @param s The error message
   * @param st The input stream
   */
  protected String errorToken(String s, StreamTokenizer st)
    throws MibException {
    // Never returns normally. The String return type only lets getToken write "return
    // errorToken(...)".
    throw new MibException("Error reading MIB: "+s+"\n"+
        "File: "+filename+" Line: "+st.lineno());
  }


  public void storeInFile(String fileName){
      // The filename field is replaced, so doRepeat opens this path and later error messages quote
      // it.
      filename = fileName;
      sb.append("\n");
      sb.append(this.name);
      sb.append("\n");
      // The first record describes iso with syntax "null", parent "null" and sub-id 1, the same
      // layout createnode reads back.
      sb.append("Name "+" "+"iso");
      sb.append("\n");
      sb.append("Syntax "+" "+"null");
      sb.append("\n");
      sb.append("Parent "+" "+"null");
      sb.append("\n");
      sb.append("Subid "+" "+1);
      sb.append("\n");
      // Reset so that doRepeat opens the output file on its first call.
      ostr = null;
      // Writes every node under the built-in iso, depth first with each parent before its
      // children, which lets createnode find each parent before its child.
      doRepeat((MibNode)nodeList.get("INIT::=iso"));
      // The Root, RootOID and RootOIDString lines close the text; createnode reads records up to
      // the "Root" token.
      appendRoot();
      // All text is written in one call. Write or close failures are printed rather than thrown.
      try{
            ostr.writeBytes(sb.toString()); 
      }catch(Exception e){
            System.out.println("Not Written: " + e);
      }
      try{
            ostr.close();
      }catch(Exception e){
            System.out.println("Not Closed");
      }
                   
  }

  public void appendRoot(){
      // Starts from this module's root and may switch to another loaded module's root.
      MibNode nrNode = root;
      long[]  nrOID = rootOID;
      String[] nrOIDString = rootOIDString;
        
      // Another module's root wins when, within the shorter length, this one has a larger sub-id
      // at any position, or when the other is a proper prefix. Example: 1.3.6.1.4.1 against
      // 1.3.6.1.2.1 picks the latter, because 4 > 2 at index 4.
      for(Enumeration e = API.modules.elements(); e.hasMoreElements();){
          MibModule tmpModule = (MibModule)e.nextElement();
          if(tmpModule.name != this.name){
            int i;
            int minlength = 0;
            // Every module in API.modules needs a rootOID for this comparison.
            minlength = Math.min(nrOID.length,tmpModule.rootOID.length);
            for(i=0;i<minlength;++i){
                if(nrOID[i] > tmpModule.rootOID[i]){
                    nrNode = tmpModule.root;
                    nrOID = tmpModule.rootOID;
                    nrOIDString = tmpModule.rootOIDString;
                    break;
      	        }         
            }
            // i equals minlength only when no break happened, meaning no position had a larger
            // sub-id.
            if(i == minlength){
                  if(minlength < nrOID.length){
                  nrNode = tmpModule.root;
                  nrOID = tmpModule.rootOID;
                  nrOIDString = tmpModule.rootOIDString;
            }
        }          
   }
    }
    // Root is written as a label, and createnode looks it up by key after reading all records.
    sb.append("Root "+" "+ nrNode.label);
    sb.append("\n");
    sb.append("RootOID "+" ");
    for(int i=0;i<nrOID.length;++i)
    sb.append(nrOID[i] + " ");
    sb.append("\n");
    sb.append("RootOIDString "+" ");
    for(int i=0;i<nrOIDString.length;++i)
    sb.append(nrOIDString[i] + " ");
    sb.append("\n");
  }
  
   public void doRepeat(MibNode tmpNode)
   {
      // ostr is opened from filename on the first call only. If that fails it stays null, and the
      // write in storeInFile reports "Not Written".
      File file = new File(filename);
       // Recursive calls find ostr already set and go straight to appending records.
       if (ostr == null)
       try{
            ostr = new DataOutputStream(new FileOutputStream(file));
       } catch (Exception e){}
       
       // Each child is appended as a Name, Syntax, Parent, Subid record before its own children,
       // which gives a preorder listing.
       for (Enumeration e = tmpNode.childList.elements(); e.hasMoreElements();){
            tmpNode = (MibNode)e.nextElement();
            
            sb.append("Name "+" "+tmpNode.toString());
            sb.append("\n");
            sb.append("Syntax "+" "+tmpNode.syntax);
            sb.append("\n");
            sb.append("Parent "+" "+tmpNode.parent.toString());
            sb.append("\n");
            sb.append("Subid "+" "+tmpNode.subid);
            sb.append("\n");
            // The recursion goes as deep as the tree, and every child must have a non-null parent
            // because the Parent line is written from it.
            doRepeat(tmpNode);
           
   }
}
   public void parsemyfile(String cfilename) 
    throws MibException,IOException,FileNotFoundException
  {
      // Convenience wrapper that reads a stored file by path.
      File parseFile = new File(cfilename);
      parseCMIBFile(parseFile);
   }

    public void parseCMIBFile(File parseFile) 
    throws MibException,IOException,FileNotFoundException
  {
        // Reads a file written by storeInFile. The tokenizer is set up as in parseMibModule and
        // syntaxes are rebuilt, but initMacros is not called, so macroList keeps what it had.
        String moduleName = "null";
        fstr = new FileInputStream(parseFile);
        fstr = new BufferedInputStream(fstr);   
        StreamTokenizer st = new StreamTokenizer(fstr);

        // Same character classes as in parseMibModule, so nextToken works on this file the same
        // way.
        st.wordChars('#','z');  // Internal Identifiers can have # in them
        st.ordinaryChar('\"');  // Make " into a regular char token
        st.ordinaryChar(';');   // Make ; into a regular char
        st.ordinaryChar('(');   // Make ( into a regular char
        st.ordinaryChar(')');   // Make ) into a regular char
        st.ordinaryChar('.');   // Make . into a regular char
        st.ordinaryChar(',');   // Make , into a regular char

        // Syntax records in the file are resolved against this table.
        initSyntaxes();
        if (nodeList.isEmpty())
          initNodes();
        // The first token is the module name, and it prefixes every key createnode stores.
        String token = nextToken(st);
        name = token;
        // An error inside createnode is printed and not rethrown, so the caller cannot see that
        // the module was never registered.
        try{
            createnode(st,token);
        }catch(Exception e){
            System.out.println("Error in Create");
            e.printStackTrace();
        }
  }
  
    public void createnode(StreamTokenizer st,String subid)
    throws MibException,IOException 
    {
        // The local copy of the module name is the key prefix used for parents and new nodes.
        String name = Snmp2.MibModule.this.name;
        MibNode     tmpNode = null;
        LeafSyntax  tmpSyntax = null;
 
    // subid enters holding the module name and afterwards holds each record's sub-id; only end of
    // input would make it null. The loop really ends on the "Root" token.
    while (subid != null) {
                tmpNode = new MibNode();
                String tmpString = "";
                String newTmpString= nextToken(st);
                // Records must follow the order Name, Syntax, Parent, Subid, or the parse throws.
                if(newTmpString.equals("Root")){
                    break;
                }else if(!newTmpString.equals("Name")){
                    errorToken("Bad parse, expected Name",st);
                } 
                // The label is the text written from the node's toString() by doRepeat.
                tmpNode.label = nextToken(st);
                
                if(!nextToken(st).equals("Syntax")){
                        errorToken("Bad parse, expected Syntax",st);
                }
                String tmp1 = nextToken(st);
                
                // A syntax of "null" leaves the node without a syntax, since syntaxList holds no
                // entry with that name.
                if(tmp1.equals("null")){
                    tmpString = "null";
                        if ((tmpSyntax = (LeafSyntax)syntaxList
                                .get(tmp1)) != null) {
                                st.pushBack();
                               new LeafSyntax(tmpString,
                                    parseSyntax(st),tmpSyntax);
                            }
                }
                // OBJECT IDENTIFIER and OCTET STRING come as two tokens, because nextToken does
                // not join words, so they are joined here into the syntaxList key.
                if(tmp1.equals("OBJECT")){
                    tmp1 = nextToken(st);
                    if(!tmp1.equals("IDENTIFIER")){
                        errorToken("IDENTIFIER Expected",st);
            }else{
                            tmpString = "OBJECT IDENTIFIER";
                    }
                        if ((tmpSyntax = (LeafSyntax)syntaxList
                            .get(tmpString)) != null) {
                            st.pushBack();
                            new LeafSyntax(tmpString,
                                parseSyntax(st),tmpSyntax);
                            }
            }
                else if(tmp1.equals("OCTET")){
                    if(!nextToken(st).equals("STRING")){
                        errorToken("STRING Expected",st);
            }else{
                            tmpString = "OCTET STRING";
                    }
                        if ((tmpSyntax = (LeafSyntax)syntaxList
                            .get(tmpString)) != null) {
                            st.pushBack();
                            tmpSyntax = new LeafSyntax(tmpString,
                                parseSyntax(st),tmpSyntax);
                        }
                }else {
                        tmpString = tmp1;
                        if ((tmpSyntax = (LeafSyntax)syntaxList
                        .get(tmpString)) != null) {
                        st.pushBack();
                            tmpSyntax = new LeafSyntax(tmpString,
                                parseSyntax(st),tmpSyntax);
                        }
                }
            
            // The entry under this name is replaced with the syntax just built.
            if (tmpSyntax != null)
                syntaxList.put(tmpString,tmpSyntax);
            
            // The node gets whatever syntaxList holds under the name, or null.
            tmpNode.syntax = (LeafSyntax)syntaxList.get(tmpString);
            
                if(!nextToken(st).equals("Parent")){
                        errorToken("Bad parse, expected Parent",st);
                }
                String tmp2 = nextToken(st);
                // The parent is looked up under this module's key first, then under INIT. Labels
                // such as iso or org therefore resolve to the nodes this file has just created.
                tmpNode.parent = (MibNode)nodeList.get(new String(new StringBuffer(
                                            name).append("::=").
                                            append(tmp2).toString()));
                
                if(tmpNode.parent == null){
                    tmpNode.parent = (MibNode)nodeList.get(
                        new String(new StringBuffer("INIT::=")
                            .append(tmp2).toString()));
                }
                
                // A node whose parent is not found is still stored, but it is not linked into the
                // tree.
                if(tmpNode.parent != null ){
                    tmpNode.parent.childList.addElement(tmpNode);
        
        
                }
                if(!nextToken(st).equals("Subid")){
                        errorToken("Bad parse, expected Subid",st);
                }    
                
                // Numbers pass through nextToken's int conversion before Long parsing.
                subid = nextToken(st);    
                tmpNode.subid = new Long(subid);
            
                // Each node, including ones named like built-in nodes, is stored under this
                // module's key and never under INIT.
                String tmps = new String(new StringBuffer(name).append("::=")
      	      		.append(tmpNode.label).toString());
            nodeList.put(tmps,tmpNode);
    }    
        // After "Root" comes the root label, then "RootOID", its numbers up to "RootOIDString",
        // and its labels up to end of input.
        String tmp3 = nextToken(st);
        // The keyword must follow the root label exactly, or the parse stops.
        if(!nextToken(st).equals("RootOID")){
            errorToken("Not in the specified format",st);
        }
        Vector tVector = new Vector();
        Vector tVector1 = new Vector();
        int iterator = 0;
       
        // Every token up to RootOIDString is taken as a sub-id.
        String nodeString = nextToken(st);
   
        while(!nodeString.equals("RootOIDString")){
            tVector.addElement(nodeString);
            nodeString = nextToken(st);
    }
        // The array is sized after all sub-ids are read; each must parse as a long.
        rootOID = new long[tVector.size()];
        for(Enumeration e = tVector.elements();e.hasMoreElements();){
        rootOID[iterator++] = (new Long(e.nextElement().toString())).longValue();
    }
        // The remaining tokens up to end of input are the root's labels.
        nodeString = nextToken(st);
        while(nodeString != null){
            tVector1.addElement(nodeString);
            nodeString = nextToken(st);
    }
        iterator = 0;
        rootOIDString = new String[tVector1.size()];
        for(Enumeration e = tVector1.elements();e.hasMoreElements();){
            rootOIDString[iterator++] = (String)e.nextElement();
    }
    
        // The root node is looked up with this module's prefix first, then INIT, as for parents.
        root = (MibNode)nodeList.get(new StringBuffer(this.name)
            .append("::=").append(tmp3).toString());
      if (root == null) {
        root = (MibNode)nodeList.get(new StringBuffer("INIT::=")
            .append(tmp3).toString());
      }
         
    // Registered in API.modules just as a parsed source module would be, so imports and getNode
    // can find it.
    inModule = false;
    API.modules.addElement(this);
  }
    
    public String getFileName(){
    // Null for modules built from a stream or from a stored file, until storeInFile sets it.
    return filename;
  }
  private MibNode getNodeInModules(String name){
      // Returns the first node stored under "ModuleName::=name" for any loaded module, in
      // API.modules order. INIT keys are not searched.
      MibNode tmpNode;
      for (Enumeration tmpEnum = API.modules.elements(); tmpEnum
          .hasMoreElements();) {
        MibModule tmpModule = (MibModule)tmpEnum.nextElement();
        if ((tmpNode = (MibNode)nodeList.get(new StringBuffer(tmpModule.name)
            .append("::=").append(name).toString())) != null)
          return tmpNode;
      }
      return null;
  }
}
