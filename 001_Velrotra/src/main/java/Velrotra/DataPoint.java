/*
 * One chart sample: a fixed number of values (the depth) sharing one timestamp. The copy
 * constructor copies the array, so the copy's values can be changed without touching the source.
 * Indexes outside 0..depth-1 are ignored by setValue and read as -1.0 by getValue.
 */
package Velrotra;

public class DataPoint implements Cloneable{
	private int m_depth;
	private double[] m_data;
	private long m_timeStamp = 0;

	public DataPoint(int depth, long timeStamp ) {
	m_depth = depth;
	m_timeStamp = timeStamp;
	m_data = new double[m_depth];
	for (int i = 0; i < m_depth; i++) {
		m_data[i] = 0.0;
	}
}

	public DataPoint(DataPoint pDP) {
		m_depth = pDP.m_depth;
		m_timeStamp = pDP.m_timeStamp;
		m_data = new double[m_depth];
		for (int i = 0; i < m_depth; i++) {
			m_data[i] = pDP.m_data[i];
		}
	}

	public int getDepth() {
		return m_depth;
	}

	public long getTimeStamp() {
		return m_timeStamp;
	}

	public void setValue(int nIndex, double Value) {
		if (nIndex < 0 || nIndex >= m_depth) return;
		m_data[nIndex] = Value;
	}

	public double getValue(int nIndex) {
		if (nIndex < 0 || nIndex >= m_depth) {
			return -1.0;
		}
		return m_data[nIndex];
	}

	/**
	 * Starts from 0.0, so when every value is negative the result is 0.0 rather than the largest
	 * value.
	 */
	public double getMaxValue() {
		double maxValue = 0.0;
		for (int i = 0; i < m_depth; i++) {
			if (m_data[i] > maxValue ) {
				maxValue = m_data[i];
			}
		}
		return maxValue;
	}


}
