/*
 * Declares accessors through which callers reach an expert settings panel's text fields, choice
 * and checkboxes for radio thresholds, Ethernet detection and infrastructure ping.
 */
package Velrotra;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.TextField;

public interface ExpertConfigPanel
{
	TextField exGetRTSThresholdEdit();
	TextField exGetFragThresholdEdit();
	TextField exGetBeaconIntervalEdit();
	TextField exGetDTIMPeriodEdit();
	Choice	exGetEthernetConfigChoice();
	Checkbox  exGetEthernetDetectCheckbox();
	Checkbox  exGetEnableInfraPingCheckbox();
	TextField exGetInfraPingTargetEdit();
}
