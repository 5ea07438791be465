/*
 * Holds an inclusive pair of int bounds, built from two values or copied from another Range.
 */
package Velrotra;

/**
 * An inclusive min..max range of ints, used for text lengths and numeric limits.
 */
public class Range
{
	public int min;
	public int max;

	public Range(int min, int max)
	{
		this.min = min;
		this.max = max;
	}

	public Range(Range r)
	{
		this(r.min, r.max);
	}
}
