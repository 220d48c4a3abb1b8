package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Object that holds information about a System User.
 *
 *
 */
public class User extends UC4Object {

	private Header header;
	private UserAttributes user;
	private UserPrivileges privileges;
	private UserGroupAssignment userGroups;
	private UserAuthorizations authorizations;

	/**
	 *
	 * @return this object's header
	 */
	public Header header() {
		return header;
	}

	/**
	 *
	 * @return the user's attributes
	 */

	public UserAttributes attributes() {
		return user;
	}

	/**
	 *
	 * @return the user's privileges
	 */
	public UserPrivileges privileges() {
		return privileges;
	}

	/**
	 *
	 * @return the groups that this user is associated with
	 */
	public UserGroupAssignment userGroups() {
		return userGroups;
	}

	/**
	 *
	 * @return the user's authorizations
	 */
	public UserAuthorizations authorizations() {
		return authorizations;
	}

	/**
	 * The five sections all come from the same document and are built in a fixed order.
	 */
	@Override
	protected void loadContent(XMLDocument xml, ConnectionAttributes connectionAtt) {
		header = new Header(xml);
		user = new UserAttributes(xml);
		privileges = new UserPrivileges(xml);
		userGroups = new UserGroupAssignment(xml);
		authorizations = new UserAuthorizations(xml);
	}

	/**
	 * Only UserAttributes receives the connection attributes when storing.
	 */
	@Override
	protected void storeContent(XMLDocument xd, Element el, ConnectionAttributes connectionAtt) {
		header.store(xd, el);
		// The order here sets the order of the child elements below the head element.
		user.store(xd, el, connectionAtt);
		privileges.store(xd, el);
		userGroups.store(xd, el);
		authorizations.store(xd, el);

	}

	@Override
	public boolean isExecutable() {
		return false;
	}
}
