/*
 * Holds one integer device setting with an allowed range and moves it between text, AWT
 * components, SNMP variables and a one-byte record in a random-access file. The range (default 0
 * to Integer.MAX_VALUE) is checked only when reading from an SNMP variable; the setters, string
 * parsing and fromInt store any value. Copying and comparing cover the value alone, while
 * rangeFrom copies just the bounds.
 */
package Velrotra;

import Snmp2.SnmpInt;
import Snmp2.SnmpVar;

import java.awt.Component;
import java.awt.Label;
import java.awt.TextField;
import java.io.IOException;
import java.io.RandomAccessFile;

public class IntParam extends DeviceParam {
    
    private int	  m_value = 0;
    private int	  m_minVal = 0;
    private int	  m_maxVal = Integer.MAX_VALUE;
    
    public IntParam(String name) {
        super(name);
    }
    
    /**
     * Copies only the value; the bounds stay as they were.
     */
    public boolean from(DeviceParam obj) {
        if (!(obj instanceof IntParam) || !super.from(obj)) {
        	return false;
        }
        m_value = ((IntParam)obj).m_value;
        return true;
    }
    
    /**
     * Copies the bounds and leaves m_value untouched.
     */
    public boolean rangeFrom(DeviceParam obj) {
        if (!(obj instanceof IntParam) || !super.from(obj)) {
        	return false;
        }
        IntParam param = (IntParam)obj;
        m_minVal = param.m_minVal;
        m_maxVal = param.m_maxVal;
        return true;
    }
    
    public boolean compareTo(DeviceParam obj) {
		if (!(obj instanceof IntParam) || !super.compareTo(obj)) {
			return false;
		}
		IntParam param = (IntParam)obj;
		if (m_value != param.m_value) {
			return false;
		} 
		return true;
    }

    public void setMinVal(int minVal) {
    	m_minVal = minVal;
    }
    
    public void setMaxVal(int maxVal) {
        m_maxVal = maxVal;
    }
    
    public int getMinVal()	{
        return m_minVal;
    }
    
    public int getMaxVal() {
    	return m_maxVal;
    }
    
    public void setRange(Range range) {
    	m_minVal = range.min;
    	m_maxVal = range.max;
    }
    
    public void setRange(int min, int max) {
    	m_minVal = min;
    	m_maxVal = max;
    }
    
    public Range getRange() {
    	return new Range(m_minVal, m_maxVal);
    }
    
    public String toString() {
        return Integer.toString(m_value);
    }
    
    public String toString(int radix) {
    	return Integer.toString(m_value, radix);
    }
    
    /**
     * On a parse failure m_value keeps its previous value.
     */
    public boolean fromString(String str) {
        try {
            m_value = Integer.parseInt(str);
        } catch (NumberFormatException e) {
        	return false;
        }
        return true;
    }
    
    public boolean fromString(String str, int radix) {
        try {
        	m_value = Integer.parseInt(str, radix);
        } catch (NumberFormatException e) {
        	return false;
        }
        return true;
    }
    
    public void toEdit(TextField edit) {
    	edit.setText(toString());
    }
    
    /**
     * The parse result is dropped, so text that does not parse leaves the old value in place.
     */
    public void fromEdit(TextField edit) {
    	fromString(edit.getText());
    }
    
    public void fromEdit(TextField edit, int radix) {
    	fromString(edit.getText(), radix);
    }
    
	/**
	 * The value becomes the index of the checked box, not a value that box stands for.
	 */
	protected boolean fromSmartCheckboxGroup(SmartCheckboxGroup scbg) {
		m_value = scbg.getCheckIndex();
		return true;
	}
    
    public boolean toComponent(Component c) {
    	boolean bRet = true;
    	// Text components get the decimal form; a SmartCheckboxGroup treats the value as the index
    	// to check.
    	if (c instanceof TextField) {
    		((TextField)c).setText(toString());
    	} else if (c instanceof Label) {
    		((Label)c).setText(toString());
    	} else if (c instanceof SmartCheckboxGroup) {
    		SmartCheckboxGroup scbg = (SmartCheckboxGroup)c;
    		bRet = scbg.setCheck(m_value);
    	} else {
    		bRet = false;
    	}
    	return bRet; 
    }
    
    /**
     * A Label can be written by toComponent but not read here, so it returns false.
     */
    public boolean fromComponent(Component c) {
    	boolean bRet = true;
    	if (c instanceof TextField) {
    		bRet = fromString(((TextField)c).getText());
    	} else if (c instanceof SmartCheckboxGroup) {
    		SmartCheckboxGroup scbg = (SmartCheckboxGroup)c;
    		bRet = fromSmartCheckboxGroup(scbg);
    	} else {
    		bRet = false;
    	}
    	return bRet;
    }
    
    public int toInt() {
    	return m_value;
    }
    
    public boolean fromInt(int n) {
    	m_value = n;
    	return true;
    }    

    public SnmpVar toSnmpVar() {
        return new SnmpInt(m_value);
    }
    
    public boolean fromSnmpVar(SnmpVar var) {
        // type 2 is the ASN.1 INTEGER tag
        if (var.toValue() == null || var.Type != 2) {
        	return false;
        }
        // Out-of-range numbers are ignored, but the call still returns true, so a caller cannot
        // tell the value was kept.
        int n = ((Integer)(var.toValue())).intValue();
        if (n < m_minVal || n > m_maxVal) {
        	return true;
        }
        m_value = n;
        return true;
    }
	
	/**
	 * Only the low 8 bits are stored: 300 is written as 44.
	 */
	protected int toRandomAccessFile(RandomAccessFile file, int offset) throws IOException {
		byte[] buf = new byte[1];
		buf[0] = (byte)toInt();
		file.seek(offset);
		file.write(buf);
		return offset + 1;
	}
	
	/**
	 * The byte is read as signed, so a stored 200 comes back as -56; the return value is the
	 * offset just past that byte.
	 */
	public int fromRandomAccessFile(RandomAccessFile file, int offset) throws IOException {
		byte[] buf = new byte[1];
		file.seek(offset);
		file.read(buf);
		fromInt((int)buf[0]);
		return offset + 1;
	}
}
