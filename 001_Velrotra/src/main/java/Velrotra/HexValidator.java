package Velrotra;

import java.awt.TextField;

/**
 * Checks hex text typed into a field against an inclusive min..max range, and limits how many
 * digits may be typed.
 */
public class HexValidator extends Validator {
	
	private int m_maxlen;
	
	private Range m_range;
	
	public HexValidator(TextField parent, String title, int min, int max) {
		
		super(parent, title);
		m_range = new Range(min, max);
		// compute the maximum number of hex digits we could have
		m_maxlen = 1;
		int x = max;
		// Counts hex digits in max. For example, 0xFFF (4095) gives 3 and 0x10 gives 2. Any max of
		// 15 or less, including a negative one, gives 1.
		while (x > 0xF) {
			x /= 0x10;
			++m_maxlen;
		}
	}

	public HexValidator(TextField parent, String title, Range range) {

		super(parent, title);
		m_range = new Range(range);
		// comput the maximum number of hex digits we could have
		int x = m_range.max;
		m_maxlen = 1;
		while (x > 0xF) {
			x /= 0x10;
			++m_maxlen;
		}
	}

	public boolean validate() {
		
		String mystr = getCurrentText();

		// check the length first
		if (mystr.length() > m_maxlen) {
			return false;
		}

		long x = 0;
		
		try {
			// formatexception if bad
			x = Long.parseLong(mystr,16);
		} catch (NumberFormatException e) {
			return false;
		}

		// must lie within the range
		if (x >= m_range.min && x <= m_range.max) {
			return true;
		}
		return false;
	}

	public boolean validatePartial(String str) {
		
		// always OK if blank
		if (str.length() == 0) {
			return true;
		}

		// too many digits
		if (str.length() > m_maxlen) {
			return false;
		}

		long x = 0;

		try {
			x = Long.parseLong(str,16);
		} catch (NumberFormatException e) {
			// bad characters
			return false;
		}

		// invalid if low
		if (x == 0 && m_range.min > 0) {
			return false;
		}

		// invalid if high
		if (x > m_range.max) {
			return false;
		}

		// the given string seems consistent with values that could be valid
		return true;
	}

	public String[] getInvalidMsg() {
		
		String minstr = Integer.toString(m_range.min);
		String maxstr = Integer.toString(m_range.max);
		String[] msg = new String[2];
		
		msg[0] = new StringBuffer(String.valueOf(getName())).append(
                ": \"").append(getCurrentText()).append("\" is not valid.").toString();
        msg[1] = new StringBuffer("The range for this value is ").append(
                minstr).append(" to ").append(maxstr).toString();
        return msg;
    }
}
