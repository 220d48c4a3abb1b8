/*
 * Builds disconnect_user requests for one or more IDs after a system overview privilege check. A
 * single ID comes from a user's session ID or from a CheckILMPartitionItem's run ID. The list
 * constructor turns each user's session ID into a string. With a list, the first ID fills the
 * given element, and each further ID gets a sibling request under the same parent, all marked grp
 * 1.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.CheckILMPartitionItem;
import com.uc4.api.systemoverview.UserListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * {@link DisconnectUser} removes or disconnects a user from the current system
 *
 */
public class DisconnectUser extends XMLRequest {

	private final String id;
	/**
	 * Exactly one of id and idnrList is non-null, and createRequest checks idnrList for null to
	 * choose between single and grouped mode.
	 */
	private final List<String> idnrList;
	
	/**
	 * Constructor
	 * 
	 * @param item CheckILMPartitionItem
	 */
	public DisconnectUser(final CheckILMPartitionItem item) {
		super();
		this.id = Integer.toString(item.getRunID());
		this.idnrList = null;
	}
	/**
	 * Constructor
	 * 
	 * @param user UserListItem
	 */
	public DisconnectUser(final UserListItem user) {
		super();
		this.id = Integer.toString(user.getSessionId());
		this.idnrList = null;
	}
	
	/**
	 * Constructor
     *
     * @param userItems the user list item
     */
    public DisconnectUser(final List<UserListItem> userItems) {
        super();

        // An empty list is refused because createRequest reads entry 0 without a check.
        if (userItems.isEmpty()) {
            throw new IllegalArgumentException("At least one userListItem is required");
        }
        this.id = null;
        this.idnrList = new ArrayList<String>();
        for (UserListItem item : userItems) {
            this.idnrList.add(Integer.toString(item.getSessionId()));
        }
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
		checkSystemOverviewPrivilege(connectionAttributes);
		if (this.idnrList == null) {
			setRequestParameters(element, this.id);
		} else {
			setRequestParameters(element, this.idnrList.get(0));
			element.setAttribute("grp", "1");
			final Element parentNode = (Element) element.getParentNode();
			// Starts at 1 because index 0 already filled element; for example, sessions 5, 7 and 9
			// give element idnr 5 plus sibling requests with idnr 7 and 9.
			for (int i = 1; i < this.idnrList.size(); i++) {
				final Element req = xmlDocument.createElement("request");
				parentNode.appendChild(req);
				// Each sibling is created bare by createElement, so its src and grp are set here
				// before the shared name and idnr are added.
				req.setAttribute("src", getSrc());
				req.setAttribute("grp", "1");
				setRequestParameters(req, this.idnrList.get(i));
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
	
	/**
	 * Set the request parameters
	 *
	 * @param element the element
	 * @param idnr the idnr
	 */
	private static void setRequestParameters(final Element element, final String idnr) {
		element.setAttribute("name", "disconnect_user");
		element.setAttribute("idnr", idnr);
	}
}
