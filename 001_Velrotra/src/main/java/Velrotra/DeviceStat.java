package Velrotra;

import Snmp2.SnmpVar;

/**
 * abstract DeviceStat class: base class for different kinds of stat collection
 */
public abstract class DeviceStat  {

/**
 * Copied on construction and again on every get, so callers never share this String object. The
 * name must not be null, because new String(null) throws.
 */
private String statName;
/**
 * Capacity is only stored here. Keeping the collection within it is left to subclasses.
 */
private int maxDataPoints;

/**
 * get latest data point from collection
 *
 * @return returns the most recent value in the collection
 */
public abstract double getLastValue();

/**
 * get latest time stamp from collection
 *
 * @return returns the most recent time stamp in the collection
 */
public abstract long getLastTimeStamp();

/**
 * append new data point, time stamp to collection
 *
 * @param value the current data point
 * @param timeStamp  the current data point time
 */
public abstract void append( double value, long timeStamp );

/**
 * SnmpVar version of append()
 *
 * @param var  the current SnmpVar
 * @param timeStamp  the current SnmpVar time
 * @return boolean success
 */
public abstract boolean appendFromSnmpVar( SnmpVar var, long timeStamp );

/**
 * access method for number of samples in data list
 */
public abstract int getNumDataPoints();

/**
 * clear data list
 */
public abstract void clearDataPoints();

/**
 * compute average of all data points in collection
 */
public abstract double getAverageValue();

/**
 * compute moving average of data points in collection
 */
public abstract double getMovingAverage();

/**
 * compute median value of data points in collection
 */
public abstract double getMedianValue();

/**
 * DeviceStat constructor
 *
 * @param aString  the stat name
 * @param maxDataPoints  the number data points in collection
 */
public DeviceStat(  String aString,  int maxDataPoints )
{
	statName = new String( aString );
	this.maxDataPoints = maxDataPoints;
}


/**
 * access method for DeviceStat statName
 */
public  String getStatName()
{
	return( new String( statName ) );
}

/**
 * access method for DeviceStat maxDataPoints
 */  
public  int getMaxDataPoints()
{
	return( maxDataPoints );
}

}  // DeviceStat class
