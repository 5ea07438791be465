/*
 * Collects device statistics and, on each appendDataPoint call, records their latest values as one
 * time-stamped DataPoint in a history list. Points are filled in the stat list's order, so slot i
 * of a point belongs to the i-th stat.
 */
package Velrotra;

public class ChartData
{
	private DeviceStatList statList;
	private DataPointList dataPointList;	// contains list of DataPoints

	public ChartData( int maxPointDepth )
		{
		statList = new DeviceStatList();
		dataPointList = new DataPointList( maxPointDepth );
		}


	public void addDeviceStat( DeviceStat stat )
		{ statList.add( stat ); }


	public int getPointDepth()			{ return statList.getCount(); }


	public int getNumDataPoints()
		{
		DeviceStat stat = statList.getHead();
		if (stat == null)
			return 0;
		return stat.getNumDataPoints();
		}


	public long getLastTimeStamp()
		{
		long latest = 0;
		DeviceStatList.Enum en = statList.createDeviceStatEnum();
		while (en.hasMoreElements())
			{
			DeviceStat st = en.nextElement();
			long time = st.getLastTimeStamp();
			if (time > latest)
				latest = time;
			}

		return latest;
		}


	/**
	 * Only stats whose last sample carries the newest timestamp fill their slot; a stat sampled
	 * earlier leaves its slot unset. No point is added until some stat has a nonzero timestamp.
	 */
	public void appendDataPoint()
		{
		long timeStamp = getLastTimeStamp();
		if (timeStamp == 0)
			return;			// don't create a datapoint with no timestamp

		DataPoint pt = new DataPoint( getPointDepth(), timeStamp );
		int i = 0;
		DeviceStatList.Enum en = statList.createDeviceStatEnum();
		while (en.hasMoreElements())
			{
			DeviceStat st = en.nextElement();
			if (st.getLastTimeStamp() == timeStamp)
				pt.setValue( i, st.getLastValue() );
			++i;
			}

		dataPointList.add( pt );
		}


	public StringList getStatNames()
		{
		StringList list = new StringList();
		DeviceStatList.Enum en = statList.createDeviceStatEnum();
		while (en.hasMoreElements())
			{
			DeviceStat stat = en.nextElement();
			if (stat != null)
				list.add( stat.getStatName() );
			}

		return list;
		}


	/**
	 * Walks back from the newest point and prepends copies, so the result is oldest first. A count
	 * of 0 or less never equals n, so every point is returned.
	 */
	public DataPointList getCurrentDataPoints( int count )
		{
		DataPointList list = new DataPointList();
		DataPointList.DataPointBackEnum en = dataPointList.createDataPointBackEnum();
		int n = 0;
		while (en.hasMoreElements())
			{
			DataPoint pt = en.prevElement();
			list.addHead( new DataPoint(pt) );
			if (++n == count)
				break;
			}

		return list;
		}

	} // end class ChartData
