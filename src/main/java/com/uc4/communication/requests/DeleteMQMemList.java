package com.uc4.communication.requests;

import com.uc4.api.objects.User;
import com.uc4.api.objects.UserPrivileges;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Delete MQMemList(s) in pool if exist, privilege EXECUTE_ZERO_DOWNTIME_UPGRADE is required
 */
public class DeleteMQMemList extends XMLRequest {
	
	private List<String> itemKeys;

	public DeleteMQMemList(final List<String> itemWIDs) {
		this.itemKeys = itemWIDs;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() {
		return "prm";
	}
		
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(final XMLDocument xmlDocument, final Element element, final ConnectionAttributes connectionAttributes) {
		element.setAttribute("name", "mqmem");
		final Element parentNode = (Element) element.getParentNode();
		// A null list leaves only the base element named "mqmem", with no sibling entries.
		if (this.itemKeys != null) {
			// Each key gets its own sibling request, while the base element itself carries no key.
			for (int i = 0; i < itemKeys.size(); i++) {
				final Element req = xmlDocument.createElement("request");
				req.setAttribute("name", "mqmem");
				req.setAttribute("mqmem_pk", this.itemKeys.get(i));
				parentNode.appendChild(req);
			}
		}
	}
	
	/**
	 * Check whether the user has the EXECUTE_ZERO_DOWNTIME_UPGRADE privilege
	 *
	 * @param user the user
	 * @return true if the privilege is set
	 */
	protected boolean userhasPrivilege(final User user) {
	    // Needs the user's privilege set; a user without EXECUTE_ZERO_DOWNTIME_UPGRADE yields
	    // false.
	    return user.privileges().isPrivilegeSet(UserPrivileges.Privilege.EXECUTE_ZERO_DOWNTIME_UPGRADE);
	}

	/**
     * {@inheritDoc}
     */
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

}
