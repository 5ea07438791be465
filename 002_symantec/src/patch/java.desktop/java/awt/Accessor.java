/*
 * Pulls a value out of a string of tag=value pairs, reading from just after the first occurrence
 * of the tag followed by '='.
 */
package java.awt;

class Accessor
{
	public static int getTaggedInteger(String str, String tag)
	{
		int val = 0;
		int tchar = 0;
		tag += "=";
		if ((tchar = str.indexOf(tag)) != -1)
		{
			tchar += tag.length();
			while ( (tchar+val) < str.length() && str.charAt(tchar+val) <= '9' && str.charAt(tchar+val) >= '0' ) { val++; }
			// Example: "[x=42,y=7]" with tag "y" gives 7, and a missing tag or no digits after it
			// gives 0.
			if (val != 0) return new Integer (str.substring(tchar, tchar+val)).intValue();
		}
		return 0;
	}

	public static String getTaggedString(String str, String tag)
	{
		int val = 0;
		int tchar = 0;
		String newstr = "";
		tag += "=";
		if ((tchar = str.indexOf(tag)) != -1)
		{
			tchar += tag.length();
			while ( (tchar+val) < str.length() && str.charAt(tchar+val) != ',' && str.charAt(tchar+val) != ']' ) 
				newstr += str.charAt(tchar+val++);
		}
		return newstr;
	}
}
