package com.zerog.ia.installer.util;

/** Stand-in for the installer toolkit's launcher property: a name, a value and a comment. */
public class PropertyData
{
	public String name, value, comment;

	public void setPropertyName(String s) { name = s; }
	public void setPropertyValue(String s) { value = s; }
	public void setPropertyComment(String s) { comment = s; }
}
