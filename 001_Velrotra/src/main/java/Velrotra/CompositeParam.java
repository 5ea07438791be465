/*
 * Abstract parameter whose value is a list of other parameters, exchanged through toParamList and
 * fromParamList. Its string and SNMP conversions return null or false.
 */
package Velrotra;

import Snmp2.SnmpVar;

public abstract class CompositeParam extends DeviceParam {
	public abstract DeviceParamList toParamList();
	public abstract boolean fromParamList(DeviceParamList pList);	
	public  String toString() {return null;}
	public  boolean fromString(String pString ){return false;}
	public  SnmpVar toSnmpVar() {return null;}
	public  boolean fromSnmpVar(SnmpVar pVar ){return false;}
}
