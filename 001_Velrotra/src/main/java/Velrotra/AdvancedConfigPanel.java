/*
 * Interface that gives other code access to the AWT controls of an advanced configuration panel:
 * two labels, a hop checkbox and hop edit fields, a channel edit, supported and selected rate
 * lists, and a transmission-mode choice.
 */
package Velrotra;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;

public interface AdvancedConfigPanel
{
	public	Label				advGetPhyTypeLabel();
	public	Label				advGetRegDomainLabel();

	public	Checkbox			advGetAutoNegotiateHopCheckbox();
	public	TextField			advGetHopSequenceEdit();
	public	TextField			advGetDwellEdit();

	public	TextField			advGetChannelEdit();

	public	List				advGetSupportedRatesList();
	public	List				advGetSelectedRatesList();
	public	Choice				advGetTransModeChoice();
}
