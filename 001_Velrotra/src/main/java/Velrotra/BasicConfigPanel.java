/*
 * Getters through which other code reaches a panel's basic-settings controls: labels for addresses
 * and versions, edit fields for name, ESSID and IP settings, and a Telnet checkbox.
 */
package Velrotra;

import java.awt.Checkbox;
import java.awt.Label;
import java.awt.TextField;

public interface BasicConfigPanel {
	public Label basicGetMacAddressLabel();
	public Label basicGetWirelessMacAddressLabel();
	public TextField basicGetSysNameEdit();
	public TextField basicGetEssidEdit();
	public TextField basicGetIpAddressEdit();
	public TextField basicGetSubnetEdit();
	public TextField basicGetGatewayEdit();
	public Checkbox basicGetTelnetCheckbox();
	public Label basicGetFirmwareVersionLabel();
	public Label basicGetMIBVersionLabel();
}
