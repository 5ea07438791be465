/*
 * Builds a list of interval choices whose stored values are all in seconds, each with a label in
 * the unit it was given in; for example, addHoursInterval(2) adds 7200 labelled "2 hr.".
 */
package Velrotra;

/**
 *  An IntervalParam is a ChoiceParam with its values in seconds only.
 */
public class IntervalParam extends ChoiceParam {
    
    public IntervalParam(String name) {
        super(name);
    }
    
    public void addSecondsInterval(int secs) {
        addChoice(secs, Integer.toString(secs) + " sec.");
    }
    
    public void addMinutesInterval(int mins) {
        addChoice(mins * 60, Integer.toString(mins) + " min.");
    }
    
    public void addHoursInterval(int hours) {
        addChoice(hours * 3600, Integer.toString(hours) + " hr.");
    }
    
    /**
     * Returns the value held by the ChoiceParam, which the add methods above always give in
     * seconds.
     */
    public int toSeconds() {
        return toInt();
    }
}
