package com.uc4.communication.requests;

import com.uc4.api.objects.User;
import com.uc4.api.objects.UserPrivileges;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This is used to issue a "zdu_wizard" request to an UC4 Application Engine.<br>
 *
 */
public class ZduWizard extends XMLRequest {

	/**
	 * This is used to tell the AE what ZDU action to execute.
	 *
	 */
	public enum Action {
		BEGIN,
		CHECKDB,
		CHECK_PROCESSES,
		UPGRADE,
		ROLLBACK,
		CHECK_CONNECTIONS,
		DELMQMEM,
		CHECK_MQMEM,
		FINALIZE,
		FINALIZE_ROLLBACK,
		END
	}
	
	private final Action action;

	/**
	 * Standard constructor
	 * 
	 * @param action The ZDU action to execute.
	 */
	public ZduWizard(final Action action) {
		// A null action is not rejected here; it fails only when the request is built.
		this.action = action;
	}

	@Override
	protected String getSrc() {
		return "adm";
	}

	@Override
	protected void createRequest(final XMLDocument doc, final Element req, final ConnectionAttributes conAttrs) {
		// The enum constant name is sent unchanged, so renaming a constant changes the action the
		// server receives.
		req.setAttribute("action", action.toString());
		req.setAttribute("name", "zdu_wizard");
	}

	/**
	 * Same check as in ZduStep: true only if the user holds the zero downtime upgrade privilege;
	 * nothing in this class calls it.
	 */
	protected boolean userhasPrivilege(final User user) {
		return user.privileges().isPrivilegeSet(UserPrivileges.Privilege.EXECUTE_ZERO_DOWNTIME_UPGRADE);
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
