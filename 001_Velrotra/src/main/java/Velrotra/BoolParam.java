/*
 * A boolean device parameter that moves its value between several forms: AWT checkboxes, display
 * text, an int, an SNMP integer variable and one byte of a random-access file. from and compareTo
 * first check that the other object is a BoolParam, then let DeviceParam handle the shared part,
 * and only then touch the flag. The true and false texts affect only toString; fromString ignores
 * them.
 */
package Velrotra;

import Snmp2.SnmpInt;
import Snmp2.SnmpVar;

import java.awt.Checkbox;
import java.awt.Component;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BoolParam extends DeviceParam
{
	// Attributes
	private boolean m_bool;
	/**
	 * Texts that toString returns for each state. They default to Yes and No and can be changed
	 * through the two setters.
	 */
	private String m_trueLabelText, m_falseLabelText;

	public BoolParam(String sysName)
	{
		super(sysName);
		m_bool = false;
		m_trueLabelText = "Yes";
		m_falseLabelText = "No";
	}

	public boolean from(DeviceParam b)
	{
		if (!(b instanceof BoolParam))
			return false;
		if (!super.from(b))
			return false;
		m_bool = ((BoolParam)b).m_bool;
		return true;
	}

	public boolean compareTo(DeviceParam b)
	{
		if (!(b instanceof BoolParam))
			return false;
		if (!super.compareTo(b))
			return false;
		BoolParam boolparam = (BoolParam)b;
		if (m_bool != boolparam.m_bool)
			return false;
		return true;
	}

	public boolean isTrue()
	{
		return m_bool;
	}

	public boolean isFalse()
	{
		return !m_bool;
	}

	public void setTrue()
	{
		m_bool = true;
	}

	public void setFalse()
	{
		m_bool = false;
	}

	public void toggleState()
	{
		m_bool = !m_bool;
	}

	public void setTrueLabelText(String labelText)
	{
		m_trueLabelText = labelText;
	}

	public void setFalseLabelText(String labelText)
	{
		m_falseLabelText = labelText;
	}

	public void toCheckbox(Checkbox checkbox)
	{
		checkbox.setState(m_bool);
	}

	public void fromCheckbox(Checkbox checkbox)
	{
		m_bool = checkbox.getState();
	}

	/**
	 * Returns false and leaves the control untouched when it is not a Checkbox; fromComponent
	 * follows the same rule.
	 */
	public boolean toComponent(Component editControl)
	{
		boolean success = true;
		if (editControl instanceof Checkbox)
			toCheckbox((Checkbox)editControl);
		else
			success = false;
		return success;
	}

	public boolean fromComponent(Component editControl)
	{
		boolean success = true;
		if (editControl instanceof Checkbox)
			fromCheckbox((Checkbox)editControl);
		else
			success = false;
		return success;
	}

	public String toString()
	{
		return new String(m_bool ? m_trueLabelText : m_falseLabelText);
	}

	public boolean fromString(String text)
	{
		// Any y or Y anywhere in the text counts as true, so "Yes" gives true and "No" gives
		// false. Custom label texts that contain no y read back as false. The method always
		// returns true.
		m_bool = (text.indexOf('y') >= 0) || (text.indexOf('Y') >= 0);
		return true;
	}

	public int toInt()
	{
		return m_bool ? 1 : 0;
	}

	public boolean fromInt(int i)
	{
		m_bool = (i != 0);
		return true;
	}

	public void fromBool(boolean bool)
	{
		m_bool = bool;
	}

	public boolean toBool()
	{
		return m_bool;
	}

	public SnmpVar toSnmpVar()
	{
		return new SnmpInt(toInt());
	}

	public boolean fromSnmpVar(SnmpVar var)
	{
		// type 2 is an SNMP integer
		if ((var.toValue() != null) && (var.Type == 2))
		{
			// The cast depends on the Type 2 check above. Any nonzero integer becomes true.
			return fromInt((Integer)var.toValue());
		}
		else
			return false;
	}

	/**
	 * Writes one byte, 1 or 0, at offset index and returns index + 1 so the next value can follow
	 * it. For example, index 10 returns 11.
	 */
	public int toRandomAccessFile(RandomAccessFile file, int index) throws IOException
	{
		byte[] data = new byte[1];
		data[0] = toBool() ? (byte)1 : (byte)0;
		file.seek(index);
		file.write(data);
		index++;
		return index;
	}

	public int fromRandomAccessFile(RandomAccessFile file, int index) throws IOException
	{
		byte[] data = new byte[1];
		file.seek(index);
		// Any nonzero byte reads back as true, which matches the 1 or 0 that toRandomAccessFile
		// writes.
		file.read(data);
		fromBool(data[0] != (byte)0);
		index++;
		return index;
	}
}
