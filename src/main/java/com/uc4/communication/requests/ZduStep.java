/*
 * Sends a "getzdu_step" request with source "adm" and keeps the "step" attribute of the first
 * quitt element in the response, which getZDUStep returns, or an empty string if nothing was
 * stored.
 */
package com.uc4.communication.requests;

import com.uc4.api.objects.User;
import com.uc4.api.objects.UserPrivileges;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is used to issue a "getzdu_step" request to an UC4 Application Engine.<br>
 *
 */
public class ZduStep extends XMLRequest {
	/**
	 * Stays null unless handleContent runs, which the base class calls only when no message box
	 * came back.
	 */
	private String step;

	@Override
	protected String getSrc() {
		return "adm";
	}

	@Override
	protected void createRequest(final XMLDocument doc, final Element req, final ConnectionAttributes conAttrs) {
		req.setAttribute("name", "getzdu_step");
	}

	@Override
	protected void handleContent(final XMLDocument doc, final ConnectionAttributes conAttrs) {
		final NodeList nl = doc.getElementsByTagName("quitt");
		final Element el = (Element) nl.item(0);
		// Reads only the first quitt element.
		step = el.getAttribute("step");
	}

	public String getZDUStep() {
		if (step == null) {
			return "";
		}
		return step;
	}

	protected boolean userhasPrivilege(final User user) {
		return user.privileges().isPrivilegeSet(UserPrivileges.Privilege.EXECUTE_ZERO_DOWNTIME_UPGRADE);
	}

	@Override
	protected boolean isAllowedInClientZero() {
		// Lets this request be sent in client zero.
		return true;
	}
}
