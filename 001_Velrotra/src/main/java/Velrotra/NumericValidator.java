package Velrotra;

import java.awt.TextField;

/**
 * Accepts only decimal integer text within an inclusive min..max range.
 */
public class NumericValidator extends Validator
{
    // data members
    private Range m_range;   // contains the valid range of integers

    // constructors
    public NumericValidator(TextField field, String name, int min, int max)
    {
        super(field, name);
        m_range = new Range(min, max);
    }

    public NumericValidator(TextField field, String name, Range range)
    {
        super(field, name);
        m_range = new Range(range);
    }

    // operations (Validator has the standard controller access, etc)
    public boolean validate()
    {
        // get the current value from the edit box
        String value = getCurrentText();

        // is it a number?
        long number = 0;
        try {
            // Parsing as a long lets text beyond the int range be range-checked instead of failing
            // to parse. "3000000000" is simply out of range.
            number = Long.parseLong(value);
        } catch (NumberFormatException e) {
            // there was an exception, which means the format is invalid
            return false;
        }

        // so, what's the range?
        return (number >= (long)m_range.min && number <= (long)m_range.max);
    }

    /**
     * Checks text while it is still being typed. Values below min pass because more digits may
     * bring them into range; with min 10, "1" is accepted.
     */
    public boolean validatePartial(String value)
    {
        // trivial test - if the value is empty, allow it because it
        // may still be completed into a valid number
        if (value.length() == 0)
            return true;

        // a lone minus sign may still be completed into a valid negative number
        if (value.equals("-") && m_range.min < 0)
            return true;

        // is it a number?
        long number = 0;
        try {
            number = Long.parseLong(value);
        } catch (NumberFormatException e) {
            // there was an exception, which means the format is invalid
            return false;
        }

        // if it's zero and the min value is non-zero, this isn't valid
        if (number == 0 && m_range.min > 0)
            return false;

        // so, what's the range?
        if (number > (long)m_range.max)
        {
            // this can't lead to a legal number, so this better not be the
            // last character
            return false;
        }

        // OK
        return true;
    }

    // invalid returns text of the form:
    //
    // "<name>: <text> is not valid"
    // "<explanation>"
    public String[] getInvalidMsg()
    {
        // convert the min and max values to strings for display
        String min = Integer.toString(m_range.min);
        String max = Integer.toString(m_range.max);

        // now create the strings
        String[] strings = new String[2];
        strings[0] = getName() + ": \"" + getCurrentText() + "\" is not valid.";
        strings[1] = "The range for this value is " + min + " to " + max;

        return strings;
    }
}
