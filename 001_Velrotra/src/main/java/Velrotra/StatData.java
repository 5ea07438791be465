/*
 * Pairs a double sample with a long timestamp, neither changeable after construction; toString
 * prints only the value.
 */
package Velrotra;

public class StatData {
	private double value;
	private long timeStamp;

	public StatData(double value, long stamp) {
		this.value     = value;
		this.timeStamp = stamp;
	}

	public double toDouble() {
		return value;
	}

	public String toString() {
		return Double.toString(value);
	}

	public long getTimeStamp() {
		return timeStamp;
	}
}
