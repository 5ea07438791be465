/*
 * Holds a 64-bit counter value and supports copying and comparing it with another CounterParam,
 * parsing it from a string, showing it in an AWT Label and loading it from an SNMP value.
 */
package Velrotra;

import Snmp2.SnmpVar;

import java.awt.Component;
import java.awt.Label;

public class CounterParam extends DeviceParam {
	private long m_value;
	public CounterParam(String pName ) {
		super(pName);
		m_value = 0;
		}
	/**
	 * Copies only from another CounterParam, and only after the base class copy succeeds.
	 */
	public boolean from(DeviceParam pRHS) {
		if (!(pRHS instanceof CounterParam)) return false;
		if (!super.from(pRHS)) return false;		
		CounterParam pCntRHS = (CounterParam)pRHS;
		m_value = pCntRHS.m_value;
		return true;
	}
 public  boolean compareTo(DeviceParam pRHS ){
	 if ( !(pRHS instanceof CounterParam) ) return false;
	 if ( !super.compareTo(pRHS) ) return false;
	 CounterParam pCntRHS = (CounterParam)pRHS;
	 if (m_value != pCntRHS.m_value) return false;
	 return true;
 }

 public  String toString() {
	 String result = null;
	 result = Long.toString(m_value);
	 return result;

 }

 /**
  * On a parse failure, such as "12a" or an empty string, the old value is kept and false is
  * returned.
  */
 public  boolean  fromString(String pStr )  {
	 boolean result = true;
	 try {
	 	m_value = Long.parseLong(pStr);
	 }
	 catch(NumberFormatException e) {
		 result = false;
	 }
	 return result;

 }



 /**
  * Only a Label can display the counter; any other component is refused with false.
  */
 public  boolean toComponent(Component pComponent ) {
	 boolean result = true;
	 if (pComponent instanceof Label) {
		((Label)pComponent).setText(toString());
	 }
	 else {
		result = false;
	 }
	 return result;
 }

 public  long toLong()  {return m_value;}

 public  SnmpVar toSnmpVar() {return null;}
 
 /**
  * Accepts only a non-null value with type code 65, and its value is cast to Long.
  */
 public  boolean fromSnmpVar(SnmpVar pVar ){
	if (pVar.toValue() == null || pVar.Type != 65 ) return false;
	m_value = (Long)pVar.toValue();
	return true;
}
}
