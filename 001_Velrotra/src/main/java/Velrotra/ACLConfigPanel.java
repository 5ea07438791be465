package Velrotra;

import java.awt.Checkbox;
import java.awt.List;
import java.awt.TextField;

// exposes the ACL controls of a configuration panel
public interface ACLConfigPanel
{
	/**
	 * Each getter returns this panel's control for one of the ACL settings.
	 */
	public Checkbox aclGetEnableCheckbox();

	public List aclGetStationList();

	public TextField aclGetMaxUsersEdit();
}
