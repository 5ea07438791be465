/*
 * Collects timed samples of one statistic in a StatDataList whose capacity comes from
 * getMaxDataPoints, and computes summary values over the stored samples. Samples arrive through
 * appendFromSnmpVar, which accepts only SnmpCounter values, or through append directly. Each
 * summary method walks the list in insertion order, and on an empty list returns 0.
 */
package Velrotra;

import Snmp2.SnmpCounter;
import Snmp2.SnmpVar;

public class CounterStat extends DeviceStat{
	/**
	 * Runs after the DeviceStat constructor, so getMaxDataPoints sees whatever state that
	 * constructor set.
	 */
	private StatDataList dataList = new StatDataList(getMaxDataPoints());

	public void append(double dataPoint, long timeStamp) {
		StatData pData = new StatData(dataPoint, timeStamp);
		dataList.add(pData);
	}

 public  boolean appendFromSnmpVar(SnmpVar pVar, long timeStamp ) {
	 if ( !(pVar instanceof SnmpCounter) ) return false;
	 // The counter's Long value is widened to double for storage.
	 Long l =(Long)pVar.toValue();
	 append((double)l.longValue(), timeStamp);
	 return true;
 }

 public  void clearDataPoints() {
	 dataList.removeAll();
 }

 public  int getNumDataPoints( ) {
	return dataList.getCount();
}

 /**
  * The tail is the newest sample; with no samples this gives 0.0, and getLastTimeStamp gives 0.
  */
 public  double getLastValue( ) {
	StatData pData = dataList.getTail();
	if (pData == null) return 0.0;
	return pData.toDouble();
}

 public  long getLastTimeStamp() {
	StatData pData = dataList.getTail();
	if (pData == null) return 0;
	return pData.getTimeStamp();
}

 /**
  * Arithmetic mean of every stored sample; for example, 2, 4 and 9 give 15/3 = 5.0.
  */
 public  double getAverageValue() {
	double retval = 0.0;
	int numDataPoints = dataList.getCount();
	if (numDataPoints ==0 ) return retval;
	StatData pData;
	StatDataList.Enum e = dataList.createStatDataEnum();
	while (e.hasMoreElements()) {
		pData = e.nextElement();
		retval += pData.toDouble();
	}
	retval /= (double)numDataPoints;
	return retval;
}

 public  double getMovingAverage() {
	 return 0.0;
 }


 /**
  * Picks the sample at the middle position of the list in insertion order, without sorting. Five
  * samples give nMedian = 2+1 = 3 (the third), and four give nMedian = 2+0 = 2 (the second).
  */
 public  double getMedianValue() {
	 Double retval = 0.0;
	 int nMedian = 0;
	 StatData pData = null;
	 int numDataPoints = dataList.getCount();
	 if ( numDataPoints ==0) return retval;
	 // 1-based position of the middle element (upper middle for odd counts)
	 nMedian = ( numDataPoints/2) + (numDataPoints % 2);
	 int nSearch = 1;
	 StatDataList.Enum e = dataList.createStatDataEnum();
	 while (e.hasMoreElements()) {
		pData = e.nextElement();
		if (nSearch == nMedian) break;
		nSearch++;
	}
	 if (pData == null) return retval;
	 retval = pData.toDouble();
	 return retval;
 }

	
	public CounterStat(String pName, int tick) {
		super(pName, tick);
	}



}
