/*
 * Stores a list of rate values, one per char, and copies them to and from an AWT list as text with
 * one decimal place. A stored value is shown as its low seven bits times 0.5, so 0x96 masks to 22
 * and shows as "11.0". A second RateSetParam can be set so that rates it already holds are left
 * out of this list.
 */
package Velrotra;

import java.awt.List;

public class RateSetParam extends OctetParam
{
	/**
	 * Rates held by this param are hidden by toListBox; null hides nothing.
	 */
	private RateSetParam m_selectParam = null;

	public RateSetParam (String labelPrefix)
	{
		super (labelPrefix);
	}

	public void setSelectParam (RateSetParam selectParam)
	{
		m_selectParam = selectParam;
	}

	/**
	 * Compares the whole stored char, top bit included, so two values that differ only in that bit
	 * do not match.
	 */
	protected boolean hasRate (char rate)
	{
		boolean foundIt = false;

		int numRates = m_data.length;
		for (int i = 0; i < numRates; i++)
			{
				if (m_data[i] == rate)
				{
					foundIt = true;
					break;
				}
			}

		return (foundIt);
	}

	public void toListBox (java.awt.List listBox)
	{
		boolean selectIt = (m_selectParam == null) ? false : true;

		int numRates = m_data.length;
		for (int i = 0; i < numRates; i++)
			{
				char rate = m_data[i];
				// Zero entries are skipped, as is any rate the select param also holds.
				if ((rate == 0) || (selectIt && m_selectParam.hasRate (rate)))
					continue;

				rate = (char) (rate & 0x7f);

				// convert to xx.x format
				rate = (char) (rate * 5);

				// append the integer part
				String itemTxt = new String ();
				itemTxt += (rate / 10);

				// dot separator
				itemTxt += ".";

				// append the fractional part
				itemTxt += (rate % 10);

				listBox.addItem (itemTxt);
			}
	}

	/**
	 * Reverses toListBox: "5.5" gives 5*10+5 = 55, and 55/5 stores 11. An item with no dot is
	 * skipped and its slot stays 0. The top bit is not set again.
	 */
	public void fromListBox (java.awt.List listBox)
	{
		String[] rates = listBox.getItems ();
		int numRates = rates.length;
		m_data = new char[numRates];

		for (int i = 0; i < numRates; i++)
			{
				String rateStr = rates[i];
				int dotPos = rateStr.indexOf ('.');

				if (dotPos == -1)
					continue;

				// get the integer part
				String numStr = rateStr.substring (0, dotPos);
				int rate = (Integer.parseInt (numStr)) * 10;

				// get the fractional part
				numStr = rateStr.substring (dotPos + 1, rateStr.length ());
				rate += Integer.parseInt (numStr);

				rate = rate / 5;

				m_data[i] = (char) rate;
			}
	}

}
