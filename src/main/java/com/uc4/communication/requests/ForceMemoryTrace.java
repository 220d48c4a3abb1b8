/*
 * Builds a parameterless "forcememtrace" request under source "prm", reports whether a user holds
 * the force-memory-trace privilege, and permits the request in client zero.
 */
package com.uc4.communication.requests;

import com.uc4.api.objects.User;
import com.uc4.api.objects.UserPrivileges;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class ForceMemoryTrace extends XMLRequest {

	@Override
	protected String getSrc() {
		return "prm";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes con) {
		// Only the request name is set; unlike the forecast requests, no client or system
		// attribute is sent.
		request.setAttribute("name", "forcememtrace");
	}

	protected boolean userhasPrivilege(User user) {
		return user.privileges().isPrivilegeSet(UserPrivileges.Privilege.ENABLE_FORCE_MEMORY_TRACE);
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
