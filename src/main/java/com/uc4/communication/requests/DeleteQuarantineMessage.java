/*
 * Builds a request that deletes one JMS quarantine message by its numeric ID, sent with src "prm"
 * and allowed in client zero.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Delete JMS Quarantine message
 */
public class DeleteQuarantineMessage extends XMLRequest {

	private final int message;

	/**
	 * Constructor
	 *
	 * @param message ID of message
	 */
	public DeleteQuarantineMessage(final int message) {
		super();
		this.message = message;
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
		// The privilege check comes before any attribute is written, and the int ID goes out as
		// its decimal string, e.g. 42 becomes "42".
		checkSystemOverviewPrivilege(connectionAttributes);
		element.setAttribute("name", "deletecrashmsg");
		element.setAttribute("idnr", Integer.toString(this.message));
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
