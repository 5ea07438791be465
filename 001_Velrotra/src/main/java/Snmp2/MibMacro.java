/*
 * Parses the body of an SMI macro invocation from a MIB module's token stream and turns it into a
 * tree node or a trap record. parseMacro dispatches on the macro keyword held in name. Each node
 * macro reads clause keywords until "::=" and stores their values on a new MibNode, then reads the
 * OID value, takes its last component as the sub-ID and resolves the rest to a parent through the
 * MibModule. TRAP-TYPE instead fills a MibTrap and reads a trap number. Helpers parse brace lists,
 * access keywords, DEFVAL and compliance sub-clauses, several handing their stop token back with
 * st.pushBack. The static isSMIv2 flag and three instance flags carry state between calls.
 */
package Snmp2;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

public class MibMacro
{
    /**
     * Macro keyword this instance handles. parseMacro parses only when it equals the definedName
     * passed in, and then picks the parser by comparing it against each keyword in turn.
     */
    public String name;

    /**
     * Static, so one value is shared by every instance. parseMacro clears it on each call and each
     * node parser sets it to true, while parseTrapType leaves it false; after a call it reflects
     * only the macro parsed last.
     */
    public static boolean isSMIv2 = false;

    /**
     * Per-instance flags that parseMODULEOBJECT raises when an OBJECT clause contains SYNTAX,
     * WRITE-SYNTAX or MIN-ACCESS. It clears all three before returning, so each OBJECT clause
     * starts with them false.
     */
    boolean syntaxFound = false;
    boolean writeSyntaxFound = false;
    boolean minAccessFound = false;

    /* MibMacro objects are collected with name=macroname
     */
    public MibMacro(String name, Vector list)
    {

        this.name = name;
    }

    public Object parseMacro(String refModuleName, String definedName, MibModule module, StreamTokenizer st) throws MibException, IOException
    {

        // Cleared before the name check, so a call that returns null also leaves the flag false.
        isSMIv2 = false;

        // A mismatch returns null before any token is read, leaving st where it was.
        if (!name.equals(definedName)) {
            return null;
        }

        // Exactly one branch can match, and each parser consumes the whole macro body from st. A
        // node parser returns null as well when the label already exists under its parent, so null
        // does not by itself mean the name did not match.
        if (name.equals("OBJECT-TYPE")) {
            return parseObjectType(refModuleName, module, st);
        }
        if (name.equals("TRAP-TYPE")) {
            return parseTrapType(refModuleName, module, st);
        }
        if (name.equals("MODULE-IDENTITY")) {
            return parseModuleIdentity(refModuleName, module, st);
        }
        if (name.equals("OBJECT-IDENTITY")) {
            return parseObjectIdentity(refModuleName, module, st);
        }
        if (name.equals("NOTIFICATION-TYPE")) {
            return parseNotificationType(refModuleName, module, st);
        }
        if (name.equals("MODULE-COMPLIANCE")) {
            return parseModuleCompliance(refModuleName, module, st);
        }
        if (name.equals("OBJECT-GROUP")) {
            return parseObjectGroup(refModuleName, module, st);
        }
        if (name.equals("NOTIFICATION-GROUP")) {
            return parseNotificationGroup(refModuleName, module, st);
        }
        if (name.equals("AGENT-CAPABILITIES")) {
            return parseAgentCapabilities(refModuleName, module, st);
        }

        // A matching name that is none of the keywords above also yields null without reading from
        // st.
        return null;
    }

    /**
     * Stored in MibNode.macroType by the node parsers, recording which macro produced the node.
     */
    private String objectType = "OBJECT-TYPE";
    private String moduleIdentity = "MODULE-IDENTITY";
    private String objectIdentity = "OBJECT-IDENTITY";
    private String notificationType = "NOTIFICATION-TYPE";
    private String moduleCompliance = "MODULE-COMPLIANCE";
    private String objectGroup = "OBJECT-GROUP";
    private String notificationGroup = "NOTIFICATION-GROUP";
    private String agentCapabilities = "AGENT-CAPABILITIES";

    /**
     * Reads the OBJECT-TYPE clauses in any order until the "::=" token. Each branch consumes its
     * own value tokens, and the read at the bottom of the loop fetches the next keyword. Returns
     * the new node, or null when a child with the same label already exists under the parent.
     */
    public MibNode parseObjectType(String refModuleName, MibModule module, StreamTokenizer st) throws MibException, IOException
    {
        MibNode node = new MibNode();
        node.macroType = objectType;
        isSMIv2 = true;

        // The label set here is what the duplicate check under the parent compares against.
        node.label = refModuleName;

        Vector v = new Vector();

        String token = null;

        if ((token = module.getToken(st)) == null) {
            module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
        }

        // A clause keyword may repeat. Single-value clauses such as STATUS or DESCRIPTION then
        // keep only their last value.
        while (!token.equals("::=")) {
            if (token.equals("UNITS")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
                }
                node.units = token;
            } else if (token.equals("SYNTAX")) {
                // parseOTSyntax consumes the whole type expression, so the read at the loop bottom
                // lands on the next clause keyword.
                parseOTSyntax(module, st, node);
            } else if (token.equals("ACCESS") || token.equals("MAX-ACCESS")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
                }
                // ACCESS and MAX-ACCESS share one decoder, in which -1 marks a keyword it does not
                // know. That case is reported through errorToken.
                node.access = parseACCESS(module, token);
                if (node.access == -1) {
                    module.errorToken("OBJECT-TYPE, ACCESS, unrecognized.", st);
                }
            } else if (token.equals("STATUS")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
                }
                node.status = token;
            } else if (token.equals("DESCRIPTION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
                }
                node.description = token;
            } else if (token.equals("REFERENCE")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
                }
                node.reference = token;
            } else if (token.equals("INDEX") || token.equals("AUGMENTS")) {
                // INDEX and AUGMENTS both fill indexNames. The node therefore holds either the
                // index list or the augmented row name, with nothing recording which clause
                // supplied it.
                node.indexNames = parseINDEX(module, st);
            } else if (token.equals("DEFVAL")) {
                // DEFVAL is kept as a single flattened string (see parseDEFVAL).
                node.defval = parseDEFVAL(module, st);
            } else {
                module.errorToken("OBJECT-TYPE: Unexpected word in macro", st);
            }
            if ((token = module.getToken(st)) == null) {
                module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
            }
        }

        // parseOID reads the value after "::=" and returns its components as strings. The last one
        // becomes this node's sub-ID.
        Vector newV = module.parseOID(st);
        if (newV == null) {
            // Unsupported construction, so skip
            module.errorToken("Unable to parse OBJECT IDENTIFIER.", st);
        }
        try {
            // Going through Double accepts forms such as "5.0" and truncates fractions, so "3.7"
            // gives 3. Most other node parsers use Long, which throws NumberFormatException on
            // anything but an integer string.
            node.subid = new Double((String)newV.lastElement()).longValue();
        } catch (NumberFormatException se) {
            module.errorToken("OID: Cannot parse Sub-ID", st);
        }

        // removeElement drops the first element equal to the sub-ID string. module.getNode then
        // resolves what remains to the parent node already in the tree.
        newV.removeElement(newV.lastElement());
        node.parent = module.getNode(newV);
        if (node.parent != null) {
            // Insert the new MibNode
            int i;
            // Scans the parent's children for the same label. On a match the existing node gains
            // this module's name in moduleName, for example "A-MIB" becomes "A-MIB B-MIB".
            // changeRoot is applied to that node and null is returned, discarding the node built
            // here.
            for (i = 0; i < node.parent.childList.size(); ++i ) {
                MibNode temp = (MibNode) node.parent.childList.elementAt(i);
                if (temp.label.equals(refModuleName)) {
                    temp.moduleName = temp.moduleName + " " + module.name;
                    module.changeRoot(temp, st);
                    return null;
                }
            }

            // Reached only when no sibling matched. The node is appended, so children stay in the
            // order they are parsed.
            if (i == node.parent.childList.size()) {
                node.parent.childList.addElement(node);
            }
        } else {
            // Unsupported construction, so skip
            module.errorToken("MIB node has no parent", st);
        }

        // changeRoot runs after the node is linked under its parent. The duplicate path calls it
        // too, with the existing node.
        module.changeRoot(node, st);

        return node;
    }

    /**
     * Produces a MibTrap rather than a tree node. Clauses are read until "::=", and the one token
     * after it is the trap number, so no OID is parsed, no parent is looked up, and isSMIv2 stays
     * false as parseMacro left it.
     */
    public MibTrap parseTrapType(String refModuleName, MibModule module, StreamTokenizer st) throws MibException, IOException
    {

        MibTrap trap = new MibTrap();
        trap.name = refModuleName;

        Vector v = new Vector();

        String token = null;

        if ((token = module.getToken(st)) == null) {
            module.errorToken("TRAP-TYPE: Unexpected end of data", st);
        }

        while (!token.equals("::=")) {
            if (token.equals("VARIABLES")) {
                // parseTrapVariables replaces trap.variables with a new vector, so a second
                // VARIABLES clause discards the first list.
                parseTrapVariables(module, st, trap);
            } else if (token.equals("ENTERPRISE")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("TRAP-TYPE: Unexpected end of data", st);
                }
                MibNode node;
                boolean optional = false;
                // The enterprise name may be bare or wrapped in braces. optional records the brace
                // form so that one more token is consumed after the lookup.
                if (token.equals("{")) {
                    optional = true;
                    if ((token = module.getToken(st)) == null) {
                        module.errorToken("TRAP-TYPE: Unexpected end of data", st);
                    }
                }
                // The key is the module name, "::=" and the token, looked up in the static
                // MibModule.nodeList. For example, token acme in module FOO-MIB is first tried as
                // FOO-MIB::=acme and then as INIT::=acme.
                node = (MibNode) MibModule.nodeList.get(module.name + "::=" + token);
                // If node is null, then we have an import and we have to find the MibNode
                if (node == null) {
                    node = (MibNode) MibModule.nodeList.get("INIT" + "::=" + token);
                }
                // The name snmp maps to a fixed OID string without consulting nodeList. Any other
                // name that found no node leaves enterprise untouched, while enterpriseString
                // still records the name.
                if (token.equals("snmp")) {
                    trap.enterprise = new SnmpOID("11");
                } else if (node != null) {
                    trap.enterprise = new SnmpOID(node.getNumberedOIDString());
                }
                trap.enterpriseString = token;
                // In the brace form this reads the closing token without checking what it is.
                if (optional)
                    if ((token = module.getToken(st)) == null) {
                        module.errorToken("TRAP-TYPE: Unexpected end of data", st);
                    }
            } else if (token.equals("DESCRIPTION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("TRAP-TYPE: Unexpected end of data", st);
                }
                trap.description = token;
            } else if (token.equals("REFERENCE")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("TRAP-TYPE: Unexpected end of data", st);
                }
                trap.reference = token;
            } else {
                module.errorToken("TRAP-TYPE: Unexpected word in macro", st);
            }
            if ((token = module.getToken(st)) == null) {
                module.errorToken("TRAP-TYPE: Unexpected end of data", st);
            }
        }

        // The trap number follows "::=" directly. new Integer throws NumberFormatException out of
        // this method if the token is not a decimal integer.
        token = module.getToken(st);
        if (token == null) {
            module.errorToken("TRAP-TYPE: Unexpected end of data", st);
        }
        trap.value = new Integer(token);

        return trap;
    }

    /**
     * Reads MODULE-IDENTITY clauses into a new node, then attaches it under its parent exactly as
     * parseObjectType does, returning null on a duplicate label.
     */
    public MibNode parseModuleIdentity(String refModuleName, MibModule module, StreamTokenizer st) throws MibException, IOException
    {
        // Raised by a REVISION value, so the DESCRIPTION that follows it is stored as
        // revdescription instead of the module description. It is cleared once used.
        boolean description = false;
        MibNode node = new MibNode();
        node.macroType = moduleIdentity;
        isSMIv2 = true;

        node.label = refModuleName;

        Vector v = new Vector();

        String token = null;

        if ((token = module.getToken(st)) == null) {
            module.errorToken("MODULE-IDENTITY: Unexpected end of data", st);
        }

        while (!token.equals("::=")) {

            if (token.equals("LAST-UPDATED")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("MODULE-IDENTITY: Unexpected end of data", st);
                }
                node.lastupdated = token;
            } else if (token.equals("ORGANIZATION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("MODULE-IDENTITY: Unexpected end of data", st);
                }
                node.organization = token;
            } else if (token.equals("CONTACT-INFO")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("MODULE-IDENTITY: Unexpected end of data", st);
                }
                node.contactinfo = token;
            } else if (token.equals("DESCRIPTION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("MODULE-IDENTITY: Unexpected end of data", st);
                }
                // Example: DESCRIPTION "a" REVISION "r1" DESCRIPTION "b" REVISION "r2" DESCRIPTION
                // "c" ends with description a, revision r2 and revdescription c. Each later
                // revision overwrites the single fields.
                if (description) {
                    node.revdescription = token;
                    description = false;
                } else
                    node.description = token;
            } else if (token.equals("REVISION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("MODULE-IDENTITY: Unexpected end of data", st);
                }
                description = true;
                node.revision = token;
            } else {
                module.errorToken("MODULE-IDENTITY: Unexpected word in macro", st);
            }
            if ((token = module.getToken(st)) == null) {
                module.errorToken("MODULE-IDENTITY: Unexpected end of data", st);
            }
        }
        // Same OID and parent handling as parseObjectType, except that the sub-ID must be an
        // integer string.
        Vector newV = module.parseOID(st);
        if (newV == null) {
            // Unsupported construction, so skip
            module.errorToken("Unable to parse OBJECT IDENTIFIER.", st);
        }
        try {
            // Long needs an integer string, so "3.0" raises NumberFormatException here and is
            // reported as a Sub-ID error.
            node.subid = new Long((String)newV.lastElement()).longValue();
        } catch (NumberFormatException se) {
            module.errorToken("OID: Cannot parse Sub-ID", st);
        }

        newV.removeElement(newV.lastElement());
        node.parent = module.getNode(newV);
        if (node.parent != null) {
            // Insert the new MibNode
            int i;
            // A sibling with the same label absorbs this module's name and the new node is
            // dropped, as in parseObjectType.
            for (i = 0; i < node.parent.childList.size(); ++i ) {
                MibNode temp = (MibNode) node.parent.childList.elementAt(i);
                if (temp.label.equals(refModuleName)) {
                    temp.moduleName = temp.moduleName + " " + module.name;
                    module.changeRoot(temp, st);
                    return null;
                }
            }

            if (i == node.parent.childList.size())
                node.parent.childList.addElement(node);
        } else {
            // Unsupported construction, so skip
            module.errorToken("MIB node has no parent", st);
        }

        module.changeRoot(node, st);
        return node;
    }

    /**
     * Accepts only STATUS, DESCRIPTION and REFERENCE, so the node carries no syntax or access.
     * Linking and duplicate handling match parseObjectType, with an integer-only sub-ID.
     */
    public MibNode parseObjectIdentity(String refModuleName, MibModule module, StreamTokenizer st) throws MibException, IOException
    {
        MibNode node = new MibNode();
        node.macroType = objectIdentity;
        isSMIv2 = true;

        node.label = refModuleName;

        Vector v = new Vector();

        String token = null;

        if ((token = module.getToken(st)) == null) {
            module.errorToken("OBJECT-IDENTITY: Unexpected end of data", st);
        }

        while (!token.equals("::=")) {
            if (token.equals("STATUS")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-IDENTITY: Unexpected end of data", st);
                }
                node.status = token;
            } else if (token.equals("DESCRIPTION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-IDENTITY: Unexpected end of data", st);
                }
                node.description = token;
            } else if (token.equals("REFERENCE")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-IDENTITY: Unexpected end of data", st);
                }
                node.reference = token;
            } else {
                module.errorToken("OBJECT-IDENTITY: Unexpected word in macro", st);
            }
            if ((token = module.getToken(st)) == null) {
                module.errorToken("OBJECT-IDENTITY: Unexpected end of data", st);
            }
        }

        Vector newV = module.parseOID(st);
        if (newV == null) {
            // Unsupported construction, so skip
            module.errorToken("Unable to parse OBJECT IDENTIFIER.", st);
        }
        try {
            node.subid = new Long((String)newV.lastElement()).longValue();
        } catch (NumberFormatException se) {
            module.errorToken("OID: Cannot parse Sub-ID", st);
        }

        newV.removeElement(newV.lastElement());
        node.parent = module.getNode(newV);
        if (node.parent != null) {
            // Insert the new MibNode
            int i;
            for (i = 0; i < node.parent.childList.size(); ++i ) {
                MibNode temp = (MibNode) node.parent.childList.elementAt(i);
                if (temp.label.equals(refModuleName)) {
                    temp.moduleName = temp.moduleName + " " + module.name;
                    module.changeRoot(temp, st);
                    return null;
                }
            }

            if (i == node.parent.childList.size())
                node.parent.childList.addElement(node);
        } else {
            // Unsupported construction, so skip
            module.errorToken("MIB node has no parent", st);
        }

        module.changeRoot(node, st);
        return node;
    }

    /**
     * Reads NOTIFICATION-TYPE clauses into a node, then links it under its parent like the other
     * node macros. The OBJECTS list is kept as one space-joined string from parseOBJECTS and is
     * not split into names.
     */
    public MibNode parseNotificationType(String refModuleName, MibModule module, StreamTokenizer st) throws MibException, IOException
    {
        MibNode node = new MibNode();
        node.macroType = notificationType;
        isSMIv2 = true;

        node.label = refModuleName;

        Vector v = new Vector();
        String token = null;

        if ((token = module.getToken(st)) == null) {
            module.errorToken("NOTIFICATION-TYPE: Unexpected end of data", st);
        }

        while (!token.equals("::=")) {
            if (token.equals("OBJECTS")) {
                node.objectNames = parseOBJECTS(module, st);
            } else if (token.equals("STATUS")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("NOTIFICATION-TYPE: Unexpected end of data", st);
                }
                node.status = token;
            } else if (token.equals("DESCRIPTION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("NOTIFICATION-TYPE: Unexpected end of data", st);
                }
                node.description = token;
            } else if (token.equals("REFERENCE")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
                }
                node.reference = token;
            } else {
                module.errorToken("NOTIFICATION-TYPE: Unexpected word in macro", st);
            }
            if ((token = module.getToken(st)) == null) {
                module.errorToken("NOTIFICATION-TYPE: Unexpected end of data", st);
            }
        }

        // The OID value after "::=" gives the sub-ID and the parent. A duplicate label returns
        // null as in parseObjectType.
        Vector newV = module.parseOID(st);
        if (newV == null) {
            // Unsupported construction, so skip
            module.errorToken("Unable to parse OBJECT IDENTIFIER.", st);
        }
        try {
            node.subid = new Long((String)newV.lastElement()).longValue();
        } catch (NumberFormatException se) {
            module.errorToken("OID: Cannot parse Sub-ID", st);
        }

        newV.removeElement(newV.lastElement());
        node.parent = module.getNode(newV);
        if (node.parent != null) {
            // Insert the new MibNode
            int i;
            for (i = 0; i < node.parent.childList.size(); ++i ) {
                MibNode temp = (MibNode) node.parent.childList.elementAt(i);
                if (temp.label.equals(refModuleName)) {
                    temp.moduleName = temp.moduleName + " " + module.name;
                    module.changeRoot(temp, st);
                    return null;
                }
            }

            if (i == node.parent.childList.size()) {
                node.parent.childList.addElement(node);
            }
        } else {
            // Unsupported construction, so skip
            module.errorToken("MIB node has no parent", st);
        }

        module.changeRoot(node, st);
        return node;
    }

    /**
     * Each MODULE clause in the body yields one MibModuleCompliance, appended to
     * node.moduleCompliance in the order the clauses appear.
     */
    public MibNode parseModuleCompliance(String refModuleName, MibModule module, StreamTokenizer st) throws MibException, IOException
    {

        MibNode node = new MibNode();
        node.macroType = moduleCompliance;
        isSMIv2 = true;

        node.label = refModuleName;

        Vector v = new Vector();

        String token = null;

        if ((token = module.getToken(st)) == null) {
            module.errorToken("MODULE-COMPLIANCE: Unexpected end of data", st);
        }

        while (!token.equals("::=")) {
            if (token.equals("STATUS")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("MODULE-COMPLIANCE: Unexpected end of data", st);
                }
                node.status = token;
            } else if (token.equals("DESCRIPTION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("MODULE-COMPLIANCE: Unexpected end of data", st);
                }
                node.description = token;
            } else if (token.equals("REFERENCE")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("MODULE-COMPLIANCE: Unexpected end of data", st);
                }
                node.reference = token;
            } else if (token.equals("MODULE")) {
                // parseMODULE returns with its stop token pushed back. The read at the loop bottom
                // therefore gets either the next MODULE, which starts another clause, or "::=",
                // which ends the loop.
                MibModuleCompliance modC = parseMODULE(module, st);
                node.moduleCompliance.addElement(modC);
            } else {
                module.errorToken("MODULE-COMPLIANCE: Unexpected word in macro", st);
            }
            if ((token = module.getToken(st)) == null) {
                module.errorToken("MODULE-COMPLIANCE: Unexpected end of data", st);
            }
        }

        // From here on, the handling is identical to the other node macros: integer sub-ID, parent
        // lookup, duplicate check and changeRoot.
        Vector newV = module.parseOID(st);
        if (newV == null) {
            // Unsupported construction, so skip
            module.errorToken("Unable to parse OBJECT IDENTIFIER.", st);
        }
        try {
            node.subid = new Long((String)newV.lastElement()).longValue();
        } catch (NumberFormatException se) {
            module.errorToken("OID: Cannot parse Sub-ID", st);
        }

        newV.removeElement(newV.lastElement());
        node.parent = module.getNode(newV);
        if (node.parent != null) {
            // Insert the new MibNode
            int i;
            for (i = 0; i < node.parent.childList.size(); ++i ) {
                MibNode temp = (MibNode) node.parent.childList.elementAt(i);
                if (temp.label.equals(refModuleName)) {
                    temp.moduleName = temp.moduleName + " " + module.name;
                    module.changeRoot(temp, st);
                    return null;
                }
            }

            if (i == node.parent.childList.size())
                node.parent.childList.addElement(node);
        } else {
            // Unsupported construction, so skip
            module.errorToken("MIB node has no parent", st);
        }

        module.changeRoot(node, st);
        return node;
    }

    /**
     * OBJECT-GROUP clauses are read into a node, with OBJECTS kept as one joined string. The node
     * is then linked under its parent as the other node macros do.
     */
    public MibNode parseObjectGroup(String refModuleName, MibModule module, StreamTokenizer st) throws MibException, IOException
    {

        MibNode node = new MibNode();
        node.macroType = objectGroup;
        isSMIv2 = true;

        node.label = refModuleName;

        Vector v = new Vector();

        String token = null;

        if ((token = module.getToken(st)) == null) {
            module.errorToken("OBJECT-GROUP: Unexpected end of data", st);
        }

        while (!token.equals("::=")) {
            if (token.equals("OBJECTS")) {
                node.objectNames = parseOBJECTS(module, st);
            } else if (token.equals("STATUS")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-GROUP: Unexpected end of data", st);
                }
                node.status = token;
            } else if (token.equals("DESCRIPTION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-GROUP: Unexpected end of data", st);
                }
                node.description = token;
            } else if (token.equals("REFERENCE")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-GROUP: Unexpected end of data", st);
                }
                node.reference = token;
            } else {
                module.errorToken("OBJECT-GROUP: Unexpected word in macro", st);
            }
            if ((token = module.getToken(st)) == null) {
                module.errorToken("OBJECT-GROUP: Unexpected end of data", st);
            }
        }
        // The OID follows "::=". A label already present under the parent makes this return null.
        Vector newV = module.parseOID(st);
        if (newV == null) {
            // Unsupported construction, so skip
            module.errorToken("Unable to parse OBJECT IDENTIFIER.", st);
        }
        try {
            node.subid = new Long((String)newV.lastElement()).longValue();
        } catch (NumberFormatException se) {
            module.errorToken("OID: Cannot parse Sub-ID", st);
        }

        newV.removeElement(newV.lastElement());
        node.parent = module.getNode(newV);
        if (node.parent != null) {
            // Insert the new MibNode
            int i;
            for (i = 0; i < node.parent.childList.size(); ++i ) {
                MibNode temp = (MibNode) node.parent.childList.elementAt(i);
                if (temp.label.equals(refModuleName)) {
                    temp.moduleName = temp.moduleName + " " + module.name;
                    module.changeRoot(temp, st);
                    return null;
                }
            }

            if (i == node.parent.childList.size())
                node.parent.childList.addElement(node);
        } else {
            // Unsupported construction, so skip
            module.errorToken("MIB node has no parent", st);
        }

        module.changeRoot(node, st);
        return node;
    }

    /**
     * NOTIFICATION-GROUP works like OBJECT-GROUP, but its NOTIFICATIONS list goes into
     * notificationsNames.
     */
    public MibNode parseNotificationGroup(String refModuleName, MibModule module, StreamTokenizer st) throws MibException, IOException
    {

        MibNode node = new MibNode();
        node.macroType = notificationGroup;
        isSMIv2 = true;

        node.label = refModuleName;

        Vector v = new Vector();

        String token = null;

        if ((token = module.getToken(st)) == null) {
            module.errorToken("NOTIFICATION-GROUP: Unexpected end of data", st);
        }

        while (!token.equals("::=")) {
            if (token.equals("NOTIFICATIONS")) {
                node.notificationsNames = parseNOTIFICATIONS(module, st);
            } else if (token.equals("STATUS")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("NOTIFICATION-GROUP: Unexpected end of data", st);
                }
                node.status = token;
            } else if (token.equals("DESCRIPTION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("NOTIFICATION-GROUP: Unexpected end of data", st);
                }
                node.description = token;
            } else if (token.equals("REFERENCE")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("NOTIFICATION-GROUP: Unexpected end of data", st);
                }
                node.reference = token;
            } else {
                module.errorToken("NOTIFICATION-GROUP: Unexpected word in macro", st);
            }
            if ((token = module.getToken(st)) == null) {
                module.errorToken("NOTIFICATION-GROUP: Unexpected end of data", st);
            }
        }

        // Sub-ID, parent and duplicate handling are the same as in parseObjectGroup.
        Vector newV = module.parseOID(st);
        if (newV == null) {
            // Unsupported construction, so skip
            module.errorToken("Unable to parse OBJECT IDENTIFIER.", st);
        }
        try {
            node.subid = new Long((String)newV.lastElement()).longValue();
        } catch (NumberFormatException se) {
            module.errorToken("OID: Cannot parse Sub-ID", st);
        }

        newV.removeElement(newV.lastElement());
        node.parent = module.getNode(newV);
        if (node.parent != null) {
            // Insert the new MibNode
            int i;
            for (i = 0; i < node.parent.childList.size(); ++i ) {
                MibNode temp = (MibNode) node.parent.childList.elementAt(i);
                if (temp.label.equals(refModuleName)) {
                    temp.moduleName = temp.moduleName + " " + module.name;
                    module.changeRoot(temp, st);
                    return null;
                }
            }

            if (i == node.parent.childList.size())
                node.parent.childList.addElement(node);
        } else {
            // Unsupported construction, so skip
            module.errorToken("MIB node has no parent", st);
        }

        module.changeRoot(node, st);
        return node;
    }

    /**
     * Top-level clauses and the per-variation clauses of AGENT-CAPABILITIES are read in one flat
     * loop. Each per-variation value is appended to its own vector on the node, so entries across
     * those vectors relate only through the order in which clauses appear.
     */
    public MibNode parseAgentCapabilities(String refModuleName, MibModule module, StreamTokenizer st) throws MibException, IOException
    {
        MibNode node = new MibNode();
        node.macroType = agentCapabilities;
        isSMIv2 = true;

        node.label = refModuleName;

        Vector v = new Vector();

        String token = null;

        if ((token = module.getToken(st)) == null) {
            module.errorToken("AGENT-CAPABILITIES: Unexpected end of data", st);
        }

        while (!token.equals("::=")) {
            if (token.equals("PRODUCT-RELEASE")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("AGENT-CAPABILITIES: Unexpected end of data", st);
                }
                node.productrelease = token;
            } else if (token.equals("STATUS")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("AGENT-CAPABILITIES: Unexpected end of data", st);
                }
                node.status = token;
            } else if (token.equals("DESCRIPTION") && node.variation.isEmpty()) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("AGENT-CAPABILITIES: Unexpected end of data", st);
                }
                node.description = token;
            } else if (token.equals("REFERENCE")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("AGENT-CAPABILITIES: Unexpected end of data", st);
                }
                node.reference = token;
            } else if (token.equals("SUPPORTS")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("AGENT-CAPABILITIES : Unexpected end of data", st);
                }
                // Each SUPPORTS clause adds the single token that follows it.
                node.supports.addElement(token);
            } else if (token.equals("INCLUDES")) {
                // INCLUDES, and CREATION-REQUIRES below, reuse the brace-list reader, giving one
                // space-joined string per clause.
                String temp = parseMODULEMANDATORYGROUPS(module, st);
                node.includes.addElement(temp);
            } else if (token.equals("VARIATION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("AGENT-CAPABILITIES : Unexpected end of data", st);
                }
                node.variation.addElement(token);
            } else if (token.equals("SYNTAX")) {
                parseACSyntax(module, st, node);
            } else if (token.equals("WRITE-SYNTAX")) {
                parseACWriteSyntax(module, st, node);
            } else if (token.equals("ACCESS")) {
                // Only ACCESS is matched here, not MAX-ACCESS. A value parseACCESS does not know
                // adds nothing to acAccess.
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
                }
                int access = parseACCESS(module, token);
                if (access == -1) {
                    module.errorToken("OBJECT-TYPE, ACCESS, unrecognized.", st);
                } else {
                    node.acAccess.addElement(new Integer(access));
                }
            } else if (token.equals("CREATION-REQUIRES")) {
                String temp = parseMODULEMANDATORYGROUPS(module, st);
                node.creation.addElement(temp);
            } else if (token.equals("DEFVAL")) {
                String temp = parseDEFVAL(module, st);
                node.acDefval.addElement(temp);
            } else if (token.equals("DESCRIPTION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("AGENT-CAPABILITIES : Unexpected end of data", st);
                }
                node.acDescription.addElement(token);
            } else {
                module.errorToken("AGENT-CAPABILITIES: Unexpected word in macro", st);
            }

            if ((token = module.getToken(st)) == null) {
                module.errorToken("AGENT-CAPABILITIES: Unexpected end of data", st);
            }
        }
        Vector newV = module.parseOID(st);
        if (newV == null) {
            // Unsupported construction, so skip
            module.errorToken("Unable to parse OBJECT IDENTIFIER.", st);
        }
        try {
            // Like OBJECT-TYPE, the sub-ID goes through Double, so a value such as "7.0" is
            // accepted as 7.
            node.subid = new Double((String)newV.lastElement()).longValue();
        } catch (NumberFormatException se) {
            module.errorToken("OID: Cannot parse Sub-ID", st);
        }

        newV.removeElement(newV.lastElement());
        // The parent is resolved, the duplicate check runs and changeRoot is applied exactly as in
        // parseObjectType.
        node.parent = module.getNode(newV);
        if (node.parent != null) {
            // Insert the new MibNode
            int i;
            for (i = 0; i < node.parent.childList.size(); ++i ) {
                MibNode temp = (MibNode) node.parent.childList.elementAt(i);
                if (temp.label.equals(refModuleName)) {
                    temp.moduleName = temp.moduleName + " " + module.name;
                    module.changeRoot(temp, st);
                    return null;
                }
            }

            if (i == node.parent.childList.size())
                node.parent.childList.addElement(node);
        } else {
            // Unsupported construction, so skip
            module.errorToken("MIB node has no parent", st);
        }

        module.changeRoot(node, st);
        return node;
    }

    /**
     * module.parseSyntax returns the type name first, followed by any further elements of the
     * syntax. The name selects one of three outcomes: table, row or leaf.
     */
    void parseOTSyntax(MibModule module, StreamTokenizer st, MibNode node) throws MibException, IOException
    {
        Vector v = module.parseSyntax(st);
        String stype = (String)v.firstElement();

        //check to see if the first vector is sequence of (table)
        if (stype.equals("SEQUENCE OF")) {
            // For SEQUENCE OF, one more token is read after the syntax and stored in
            // tableSequence. This token is the name the table refers to.
            String token = null;
            if ((token = module.getToken(st)) == null) {
                module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
            }
            node.tableSequence = token;
        } else {
            // A name missing from module.syntaxList is not treated as an error; it is stored in
            // rowName and no syntax is set.
            LeafSyntax primitive = (LeafSyntax) module.syntaxList.get(stype);
            if (primitive == null) {
                // Then it is the row node
                node.rowName = stype;
            } else {
                // When parseSyntax returned elements beyond the name, a new LeafSyntax wraps the
                // primitive with them. A bare name instead shares the registered LeafSyntax object
                // itself.
                if (v.size() > 1)
                    node.syntax = new LeafSyntax("Node", v, primitive);
                else
                    node.syntax = primitive;
            }
        }
    }

    /**
     * Maps the six SMI access keywords to fixed integers and returns -1 for anything else. Callers
     * store the integer as given in node.access or acAccess.
     */
    protected int parseACCESS(MibModule module, String str)
    {

        int val = -1;

        if (str.equals("read-only")) {
            //ACCESS.ReadOnly
            val = 0xAAAA;
        } else if (str.equals("write-only")) {
            val = 0xAAAB;
        } else if (str.equals("read-write")) {
            //ACCESS.ReadWrite
            val = 0xAABA;
        } else if (str.equals("not-accessible")) {
            // ACCESS.NoAccess
            val = 0;
        } else if (str.equals("read-create")) {
            //ACCESS.ReadWrite
            val = 0xAABC;
        } else if (str.equals("accessible-for-notify")) {
            //ACCESS.NotifyOnly
            val = 1;
        }
        return val;
    }

    /**
     * Reads a brace list of names. Commas may arrive as separate tokens, which are skipped, or
     * stuck to a name. Example: the tokens "{", "ifIndex,", "ipAddr", "}" give [ifIndex, ipAddr].
     */
    protected Vector parseINDEX(MibModule module, StreamTokenizer st) throws IOException, MibException
    {
        String temp;
        String token = null;
        Vector v = new Vector();

        //get the next token
        if ((token = module.getToken(st)) == null) {
            module.errorToken("OID: Unexpected end of data", st);
        }
        // Is the first token a '{' ?
        if (!token.equals("{"))
            module.errorToken("OID: Bad parse, expecting { ", st);
        if ((token = module.getToken(st)) == null) {
            module.errorToken("INDEX: Unexpected end of data", st);
        }
        while (!token.equals("}")) {

            // replace turns every comma in the token into a space, so a token such as "a,b"
            // becomes the single element "a b". Any keyword inside the braces is kept as its own
            // element.
            if (!token.equals(",")) {
                // Replace any commas with a blank,then trim it.
                temp = token.replace(',', ' ');
                temp = temp.trim();
                // Add it to the vector list
                v.addElement(temp);
            }
            if ((token = module.getToken(st)) == null) {
                module.errorToken("Sequence: Unexpected end of data", st);
            }
        }
        return v;
    }

    /**
     * Flattens a DEFVAL value into one string, either a single token or everything between braces.
     */
    String parseDEFVAL(MibModule module, StreamTokenizer st) throws IOException, MibException
    {
        String token = null;
        StringBuffer defvalString = new StringBuffer();

        //get the next token
        if ((token = module.getToken(st)) == null) {
            module.errorToken("OBJECT-TYPE,DEFVAL: Unexpected end of data", st);
        }
        // Is the first token a '{' then go until '}'
        if (token.equals("{")) {
            if ((token = module.getToken(st)) == null) {
                module.errorToken("Trap Vars: Unexpected end of data", st);
            }
            String temp;
            // Tokens inside braces are joined with no separator, each losing one trailing comma.
            // So "{", "a,", "b", "}" gives "ab", and a lone "," token adds nothing.
            while (!token.equals("}")) {
                if (token.charAt(token.length() - 1) == ',') {
                    temp = token.substring(0, token.length() - 1);
                    defvalString.append(temp);
                } else {
                    defvalString.append(token);
                }
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("Trap Vars: Unexpected end of data", st);
                }
            }
        } else
            defvalString.append(token);

        token = defvalString.toString();
        // Surrounding double quotes are stripped only when the string is longer than one character
        // and both starts and ends with a quote. A value written as "up" in quotes becomes up. A
        // lone quote is kept as is, which also keeps substring from being called with its end
        // before its start.
        if (token.length() > 1) {
            if (token.startsWith("\"")) {
                if (token.endsWith("\"")) {
                    token = token.substring(1, token.length() - 1);
                }
            }
        }
        return token;
    }

    /**
     * Fills trap.variables from a brace list of names.
     */
    void parseTrapVariables(MibModule module, StreamTokenizer st, MibTrap trap) throws MibException, IOException
    {
        String token = null;

        trap.variables = new Vector();

        //get the next token
        if ((token = module.getToken(st)) == null) {
            module.errorToken("Trap Vars: Unexpected end of data", st);
        }
        // Is the first token a '{' ?
        if (!token.equals("{"))
            module.errorToken("Trap Vars: Bad parse, expecting { ", st);

        if ((token = module.getToken(st)) == null) {
            module.errorToken("Trap Vars: Unexpected end of data", st);
        }
        // A comma stuck to a name is cut off. A comma standing alone after a name is skipped by
        // one extra read. Example: "{", "ifIndex", ",", "ifDescr,", "}" yields [ifIndex, ifDescr].
        while (!token.equals("}")) {
            if (token.charAt(token.length() - 1) == ',')
                token = token.substring(0, token.length() - 1);
            trap.variables.addElement(token);
            if ((token = module.getToken(st)) == null) {
                module.errorToken("Trap Vars: Unexpected end of data", st);
            }
            if (token.equals(",")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("Trap Vars: Unexpected end of data", st);
                }
            }
        }
    }

    /**
     * Parses one MODULE clause of MODULE-COMPLIANCE and stops at the next MODULE or at "::=".
     */
    MibModuleCompliance parseMODULE(MibModule module, StreamTokenizer st) throws IOException, MibException
    {
        // The module flag is raised for the length of this clause and lowered again before the
        // method returns.
        module.fromModuleCompliance = true;
        MibModuleCompliance modC = new MibModuleCompliance();
        String token = null;
        //get the next token
        if ((token = module.getToken(st)) == null) {
            module.errorToken("MODULE: Unexpected end of data", st);
        }
        // A token that is not a known keyword is taken as the module name. "MODULE IF-MIB" sets
        // module to IF-MIB, while a clause naming no module leaves it untouched.
        while (!token.equals("::=")) {
            if (token.equals("MANDATORY-GROUPS")) {
                String temp = parseMODULEMANDATORYGROUPS(module, st);
                modC.mandatoryGroups = temp;
            } else if (token.equals("GROUP")) {
                // The GROUP and OBJECT helpers push back the keyword that stopped them. The read
                // below gets it again, and this loop dispatches on it.
                parseMODULEGROUP(module, st, modC);
            } else if (token.equals("OBJECT")) {
                parseMODULEOBJECT(module, st, modC);
            } else if (token.equals("MODULE")) {
                // A second MODULE ends this clause. It stays as the current token so the pushBack
                // below returns it to parseModuleCompliance.
                break;
            } else {
                modC.module = token;
            }
            if ((token = module.getToken(st)) == null) {
                module.errorToken("MODULE: Unexpected end of data", st);
            }
        }
        // Need to push back the MODULE token before we return to the parseModuleCompliance function
        st.pushBack();
        module.fromModuleCompliance = false;
        return modC;
    }

    /**
     * Joins the tokens inside braces with a space after each and keeps commas as tokenized: "{",
     * "a,", "b", "}" gives "a, b ". Empty braces give a string of length zero. It serves
     * MANDATORY-GROUPS, INCLUDES and CREATION-REQUIRES.
     */
    String parseMODULEMANDATORYGROUPS(MibModule module, StreamTokenizer st) throws IOException, MibException
    {
        String token = null;
        Vector v = new Vector();

        //get the next token
        if ((token = module.getToken(st)) == null) {
            module.errorToken("OID: Unexpected end of data", st);
        }
        // Is the first token a '{' ?
        if (!token.equals("{"))
            module.errorToken("OID: Bad parse, expecting { ", st);
        if ((token = module.getToken(st)) == null) {
            module.errorToken("MANDATORY-GROUPS: Unexpected end of data", st);
        }
        String result = null;
        StringBuffer sb = new StringBuffer();
        while (!token.equals("}")) {
            sb.append(token + " ");

            if ((token = module.getToken(st)) == null) {
                module.errorToken("MANDATORY-GROUPS: Unexpected end of data", st);
            }
        }
        result = sb.toString();
        return result;
    }

    /**
     * Records the group name, then any DESCRIPTION values. It stops at the next OBJECT, GROUP,
     * MODULE or "::=", and pushes that token back for parseMODULE.
     */
    void parseMODULEGROUP(MibModule module, StreamTokenizer st, MibModuleCompliance modC) throws IOException, MibException
    {
        String token = null;

        //get the next token
        if ((token = module.getToken(st)) == null) {
            module.errorToken("OID: Unexpected end of data", st);
        }
        // The first token after GROUP is the group name.
        modC.group.addElement(token);

        if ((token = module.getToken(st)) == null) {
            module.errorToken("OID: Unexpected end of data", st);
        }
        while (!token.equals("::=")) {
            if (token.equals("DESCRIPTION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
                }
                modC.groupDescription.addElement(token);
            } else if (token.equals("OBJECT") || token.equals("GROUP") || token.equals("MODULE")) {
                break;
            } else
                module.errorToken("OBJECT-TYPE: Unexpected word in macro", st);
            if ((token = module.getToken(st)) == null) {
                module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
            }
        }
        st.pushBack();
    }

    /**
     * Records the object name, then its SYNTAX, WRITE-SYNTAX, MIN-ACCESS and DESCRIPTION
     * refinements. It stops at the next OBJECT, GROUP, MODULE or "::=".
     */
    void parseMODULEOBJECT(MibModule module, StreamTokenizer st, MibModuleCompliance modC) throws IOException, MibException
    {
        String token = null;

        //get the next token
        if ((token = module.getToken(st)) == null) {
            module.errorToken("OID: Unexpected end of data", st);
        }
        modC.object.addElement(token);
        if ((token = module.getToken(st)) == null) {
            module.errorToken("OID: Unexpected end of data", st);
        }
        while (!token.equals("::=")) {
            if (token.equals("SYNTAX")) {
                parseModuleComplianceObjectSyntax(module, st, modC);
                // The flag is raised even when parseModuleComplianceObjectSyntax reported an
                // unknown type and added nothing.
                syntaxFound = true;
            } else if (token.equals("WRITE-SYNTAX")) {
                parseModuleComplianceObjectWriteSyntax(module, st, modC);
                writeSyntaxFound = true;
            } else if (token.equals("MIN-ACCESS")) {
                // Raised before the value is checked, so an unrecognised access value adds neither
                // an Integer nor the placeholder below.
                minAccessFound = true;
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("MODDULE-COMPLIANCEOBJECT: Unexpected end of data", st);
                }
                int access = parseModuleComplianceObjectACCESS(module, token);
                if (access == -1) {
                    module.errorToken("MODULE-COMPLIANCE_OBJECT, ACCESS, unrecognized.", st);
                } else {
                    modC.objectAccess.addElement(new Integer(access));
                }
            } else if (token.equals("DESCRIPTION")) {
                if ((token = module.getToken(st)) == null) {
                    module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
                }
                modC.objectDescription.addElement(token);
            } else if (token.equals("OBJECT") || token.equals("GROUP") || token.equals("MODULE")) {
                break;
            } else {
                module.errorToken("OBJECT-TYPE: Unexpected word in macro", st);
            }
            if ((token = module.getToken(st)) == null) {
                module.errorToken("OBJECT-TYPE: Unexpected end of data", st);
            }
        }
        // A placeholder is appended for each refinement left out: a blank for syntax and write
        // syntax, and the String "777" for access. When each refinement appears at most once,
        // every OBJECT clause adds exactly one entry to each of the three vectors, matching its
        // entry in modC.object. The access placeholder is a String, while parsed access values are
        // Integers.
        if (syntaxFound == false)
            modC.objectSyntax.addElement(" ");
        if (writeSyntaxFound == false)
            modC.objectWriteSyntax.addElement(" ");
        if (minAccessFound == false)
            modC.objectAccess.addElement("777");
        // Cleared so the next OBJECT clause, which may be handled by this same instance, starts
        // from false.
        syntaxFound = false;
        writeSyntaxFound = false;
        minAccessFound = false;
        // Hands the stop keyword back to parseMODULE.
        st.pushBack();
    }

    /**
     * Unlike parseOTSyntax, a type name missing from syntaxList is an error here, not a row type.
     * Extra syntax elements wrap the primitive in a new LeafSyntax.
     */
    void parseModuleComplianceObjectSyntax(MibModule module, StreamTokenizer st, MibModuleCompliance modC) throws MibException, IOException
    {
        Vector v = module.parseSyntax(st);
        String stype = (String)v.firstElement();
        LeafSyntax primitive = (LeafSyntax) module.syntaxList.get(stype);
        if (primitive == null)
            module.errorToken("MODULE-COMPLIANCE: Unexpected Syntax type", st);
        else {
            if (v.size() > 1)
                modC.objectSyntax.addElement(new LeafSyntax("Node", v, primitive));
            else
                modC.objectSyntax.addElement(primitive);
        }
    }

    /**
     * Same as parseModuleComplianceObjectSyntax, but appends to objectWriteSyntax.
     */
    void parseModuleComplianceObjectWriteSyntax(MibModule module, StreamTokenizer st, MibModuleCompliance modC) throws MibException, IOException
    {
        Vector v = module.parseSyntax(st);
        String stype = (String)v.firstElement();
        LeafSyntax primitive = (LeafSyntax) module.syntaxList.get(stype);
        if (primitive == null)
            module.errorToken("MODULE-COMPLIANCE: Unexpected Syntax type", st);
        else {
            if (v.size() > 1)
                modC.objectWriteSyntax.addElement(new LeafSyntax("Node", v, primitive));
            else
                modC.objectWriteSyntax.addElement(primitive);
        }
    }

    /**
     * Accepts only four of the keywords that parseACCESS knows, mapping them to the same integers.
     * write-only and accessible-for-notify return -1 here, and parseMODULEOBJECT reports that.
     */
    int parseModuleComplianceObjectACCESS(MibModule module, String str)
    {

        int val = -1;

        if (str.equals("read-only")) {
            //ACCESS.ReadOnly
            val = 0xAAAA;
        } else if (str.equals("read-write")) {
            //ACCESS.ReadWrite
            val = 0xAABA;
        } else if (str.equals("not-accessible")) {
            // ACCESS.NoAccess
            val = 0;
        } else if (str.equals("read-create")) {
            //ACCESS.ReadWrite
            val = 0xAABC;
        }
        return val;
    }

    /**
     * Brace list joined into one string in the same way as parseMODULEMANDATORYGROUPS. For
     * example, "{", "ifIndex,", "ifDescr", "}" gives "ifIndex, ifDescr ".
     */
    String parseOBJECTS(MibModule module, StreamTokenizer st) throws IOException, MibException
    {
        String token = null;
        Vector v = new Vector();

        //get the next token
        if ((token = module.getToken(st)) == null) {
            module.errorToken("OID: Unexpected end of data", st);
        }
        // Is the first token a '{' ?
        if (!token.equals("{"))
            module.errorToken("OID: Bad parse, expecting { ", st);
        if ((token = module.getToken(st)) == null) {
            module.errorToken("OBJECTS: Unexpected end of data", st);
        }
        String result = null;
        StringBuffer sb = new StringBuffer();
        while (!token.equals("}")) {
            sb.append(token + " ");

            if ((token = module.getToken(st)) == null) {
                module.errorToken("OBJECTS: Unexpected end of data", st);
            }
        }
        result = sb.toString();
        return result;
    }

    /**
     * Same joining as parseOBJECTS, for the NOTIFICATIONS clause of NOTIFICATION-GROUP.
     */
    String parseNOTIFICATIONS(MibModule module, StreamTokenizer st) throws IOException, MibException
    {
        String token = null;
        Vector v = new Vector();

        //get the next token
        if ((token = module.getToken(st)) == null) {
            module.errorToken("OID: Unexpected end of data", st);
        }
        // Is the first token a '{' ?
        if (!token.equals("{"))
            module.errorToken("OID: Bad parse, expecting { ", st);
        if ((token = module.getToken(st)) == null) {
            module.errorToken("NOTIFICATIONS: Unexpected end of data", st);
        }
        String result = null;
        StringBuffer sb = new StringBuffer();

        while (!token.equals("}")) {
            sb.append(token + " ");
            if ((token = module.getToken(st)) == null) {
                module.errorToken("NOTIFICATIONS: Unexpected end of data", st);
            }
        }
        result = sb.toString();
        return result;
    }

    /**
     * Each SYNTAX inside AGENT-CAPABILITIES appends one entry to acSyntax. Type names missing from
     * syntaxList are reported and add nothing.
     */
    void parseACSyntax(MibModule module, StreamTokenizer st, MibNode node) throws MibException, IOException
    {
        Vector v = module.parseSyntax(st);
        String stype = (String)v.firstElement();
        LeafSyntax primitive = (LeafSyntax) module.syntaxList.get(stype);
        if (primitive == null)
            module.errorToken("AGENT-CAPABILITIES: Unexpected Syntax type", st);
        else {
            if (v.size() > 1)
                node.acSyntax.addElement(new LeafSyntax("Node", v, primitive));
            else
                node.acSyntax.addElement(primitive);
        }
    }

    /**
     * Same as parseACSyntax, but appends to acWriteSyntax for WRITE-SYNTAX.
     */
    void parseACWriteSyntax(MibModule module, StreamTokenizer st, MibNode node) throws MibException, IOException
    {
        Vector v = module.parseSyntax(st);
        String stype = (String)v.firstElement();
        LeafSyntax primitive = (LeafSyntax) module.syntaxList.get(stype);
        if (primitive == null)
            module.errorToken("AGENT-CAPABILITIES: Unexpected Syntax type", st);
        else {
            if (v.size() > 1)
                node.acWriteSyntax.addElement(new LeafSyntax("Node", v, primitive));
            else
                node.acWriteSyntax.addElement(primitive);
        }
    }

}
