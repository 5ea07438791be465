/*
 * One section of a DatFile: a name plus its raw item lines in "name=value" form, kept in file
 * order. Items are found by the prefix "name=", read back as the text after the first '=', and
 * replaced by removing and re-adding them. The static tests isSection and isItem decide how
 * DatFile classifies each input line, and write emits the section in the same format.
 */
package Velrotra;

import java.io.BufferedWriter;
import java.io.IOException;

public class DatFileSection {
	private String m_name;
	private StringList items;

	private static final String SECTION_LT_DELIM_STR = "[";
	private static final String SECTION_RT_DELIM_STR = "]";
	private static final char SECTION_LT_DELIM_CHAR = '[';
	private static final char SECTION_RT_DELIM_CHAR = ']';
	private static final String ITEM_DELIM_STR = "=";
	private static final char ITEM_DELIM_CHAR = '=';

	

	/**
	 * "[Net]" gives the name "Net". When the brackets are missing or enclose nothing, as in "[]",
	 * the whole line becomes the name, which is how createSection passes plain names through.
	 */
	public DatFileSection(String pSectionLine ) {
		int nFirst = pSectionLine.indexOf(SECTION_LT_DELIM_STR);
		int nSecond = pSectionLine.indexOf(SECTION_RT_DELIM_STR);
		if ( (nFirst >= 0) && (nSecond > (nFirst + 1)) ) {
			m_name = new String(pSectionLine.substring(nFirst + 1, nSecond));
		}
		else {
			m_name = new String(pSectionLine);
		}
		items = new StringList();	
	}

	public String getName() {
		String pString = new String(m_name);
		return pString;
	}
	
	protected  void addItem(String  pLine )  {
		items.add(pLine);
	}

	protected  void addItem( String pName, String pVal )  {
		String pLine = new String(pName +ITEM_DELIM_STR + pVal);
		addItem(pLine);
	}

	public  boolean isNamed( String pName ) {
		return m_name.equalsIgnoreCase(pName);
	}

	/**
	 * Case-sensitive prefix match on the first matching line: "a" matches "a=1" but not "ab=1",
	 * and the result is null when no line matches.
	 */
	protected  String findItem (String pItemName )  {
		String pCompare = pItemName + ITEM_DELIM_STR ;
		ListPos pos =items.getHeadPos();
		String pString =  null;
		while ( (pString = items.getNext(pos)) != null) {
			if ( pString.startsWith(pCompare)) {
				break;
			}
		}
		return pString;
	}

	public  boolean removeItem( String pItemName )  {
		String pString= findItem(pItemName);
		if (pString == null) return false;
		return items.remove(pString);
	}

	/**
	 * Returns the text after the first '=': "k=a=b" gives "a=b" and "k=" gives an empty string.
	 * The result is null only when the item is absent.
	 */
	public  String getItem(String pItemName )  {
		String result = null;
		String pString = findItem(pItemName);
		if (pString == null) return result;
		int nIndex = pString.indexOf(ITEM_DELIM_CHAR);
		if (nIndex > 0 && nIndex + 1 < pString.length() ) {
			result = pString.substring(nIndex + 1);
		}
		else {
			result = new String();
		}
		return result;
	}

	/**
	 * Removing and then appending moves the item to the end of the section; the result is always
	 * true.
	 */
	public  boolean setItem(String pItemName, String pValue )  {
		removeItem(pItemName);

		addItem(pItemName, pValue);
		return true;
	}

	/**
	 * Writes the header, each item on its own line, then a blank line that separates it from the
	 * next section; an IOException gives false.
	 */
	public  boolean write(BufferedWriter pFile) {
	try {
		pFile.write(SECTION_LT_DELIM_STR, 0, SECTION_LT_DELIM_STR.length());
		pFile.write(m_name, 0, m_name.length());
		pFile.write(SECTION_RT_DELIM_STR, 0, SECTION_RT_DELIM_STR.length());
		pFile.newLine();
		String pString = null;
		ListPos pos = items.getHeadPos();
		while ( (pString = items.getNext(pos)) != null) {
			pFile.write(pString,0,	pString.length());
			pFile.newLine();
		}
		pFile.newLine();
	} catch (IOException e) {
		return false;
	}
		return true;
	}

	public  int getNumItems() {
		return items.getCount();
	}


	/**
	 * Needs at least one character between '[' and the next ']' after it, so "[]" and "]x[" are
	 * not headers.
	 */
	public static boolean isSection( String pLine ) {
		int nFirst = pLine.indexOf(SECTION_LT_DELIM_CHAR);
		if (nFirst < 0) return false;
		int nSecond = pLine.indexOf(SECTION_RT_DELIM_CHAR, nFirst);
		return ( nSecond > (nFirst + 1) );

	}

	/**
	 * The '=' must be present and not in the first column, so "=x" is neither an item nor kept by
	 * the parser.
	 */
	public static boolean isItem ( String pLine ) {
		return (pLine.indexOf(ITEM_DELIM_CHAR) > 0);	
	}
}
