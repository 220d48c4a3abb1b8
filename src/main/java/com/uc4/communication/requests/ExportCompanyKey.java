package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A request to export the company key.
 * <br><br>
 * This request requires the following authorizations:
 * <ul>
 * 	<li>system overview and client 0 access
 * </ul>
 */
public class ExportCompanyKey extends XMLRequest {

	private String key;

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument request, Element task, ConnectionAttributes attributes) {
		checkSystemOverviewPrivilege(attributes);
		// Export of the company key is restricted to client 0 in addition to the system overview
		// privilege.
		assertClientZero(attributes);
		
		task.setAttribute("name", "keypackage_host");
	}
	
	@Override
	protected void handleContent(XMLDocument response, ConnectionAttributes attributes) {
		Element answer = response.getDocumentElement();
		// The key is read from the KeyPackage node of the answer; it stays null before execution.
		key = response.getNodeValue(answer, "KeyPackage");
	}
	
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Returns the exported key from the request.  
	 * Must be called after the request is sent.
	 */
	public String getKey() {
		return key;
	}
}
