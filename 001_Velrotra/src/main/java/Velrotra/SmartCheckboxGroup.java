/*
 * Treats an array of checkboxes as a single-choice group addressed by index, and reports a
 * configurable value when none is checked.
 */
package Velrotra;

import java.awt.Checkbox;
import java.awt.Component;

public class SmartCheckboxGroup extends Component {
	private Checkbox m_checks[];
	private int m_noCheckValue = -1;

	/**
	 * Copies the references into its own array, so a later change to the caller's array does not
	 * alter the group.
	 */
	public SmartCheckboxGroup(Checkbox checks[]) {
		int i, count = checks.length;
		m_checks = new Checkbox[count];
		for (i=0; i < count; i++)
			m_checks[i] = checks[i];
	}

	public int getCount() {
		return m_checks.length;
	}

	public boolean setCheck(int n) {
		int i, count = m_checks.length;
		// An out-of-range n returns false and changes nothing. Otherwise only box n ends up
		// checked, so n=1 of 3 gives false, true, false.
		if (n >= 0 && n <= count-1) {
			for (i=0; i < count; i++)
				m_checks[i].setState(i == n);

			return true;
		}

		return false;
	}

	public void setNoCheckValue(int nNoCheckValue) {
		m_noCheckValue = nNoCheckValue;
	}

	/**
	 * Returns the first checked index, or m_noCheckValue (default -1) if none is checked.
	 */
	public int getCheckIndex() {
		int i, count = m_checks.length;
		for (i=0; i < count; i++)
			if (m_checks[i].getState())
				return i;

		return m_noCheckValue;
	}

	public boolean clearCheck(int i) {
		int count = m_checks.length;
		if (i >= 0 && i <= count-1) {
			if (m_checks[i].getState())
				m_checks[i].setState(false);

			return true;
		}

		return false;
	}
}
