/*
 * Loads the message-window options from the first MESSAGES element of a settings document, lets
 * callers read and change them, and writes them back with store. The constructor first has the
 * connection attributes check that MESSAGES has 14 children, then reads the tags it keeps. Three
 * boolean tags are folded into one OpenMessages value, and OWN is derived from ALL instead of
 * being held. store writes the full 14-tag element again, using fixed literals for DATE and DAYS
 * because neither is kept.
 */
package com.uc4.communication;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Class to handle the message settings in the client.
 */
public class MessageSettings {
	/** See {@link #getOpenAutomatically}. */
	public enum OpenMessages {
		/** Messages never open automatically. */
		NEVER,
		/** Messages open automatically if they are of type Information, Warning, or Error. */
		INFORMATION,
		/** Messages open automatically if they are of type Warning or Error. */
		ERRORS_WARNINGS
	}

	private boolean errorAndWarningOnly;
	private boolean everythingInClient;
	private UC4ObjectName group;
	private boolean administratorMessages;
	private boolean securityMessages;
	private OpenMessages openAutomatically;
	/**
	 * Read from NUM without a range check; only setMaxNumber enforces 0 to 999.
	 */
	private int maxNumber;
	private boolean showUnreadAfterLogon;

	/**
	 * Package-private, so only package code builds it from server XML.
	 */
	MessageSettings(XMLDocument xmlSettings, ConnectionAttributes attributes) {
		Element messageSettings = (Element)xmlSettings.getElementsByTagName("MESSAGES").item(0);
		attributes.checkChildElementCount(xmlSettings, messageSettings, 14);

		// the element "OWN" does not need to be loaded, because it is always stored as the complement of "ALL"
		everythingInClient = xmlSettings.getBooleanValue(messageSettings, "ALL");
		// The literal SKIP_NAME_CHECK is prepended only here, for names read from the server;
		// setGroup keeps whatever name it is given.
		group = new UC4ObjectName("SKIP_NAME_CHECK" + xmlSettings.getNodeValue(messageSettings, "GROUP"));
		administratorMessages = xmlSettings.getBooleanValue(messageSettings, "ADMIN");
		securityMessages = xmlSettings.getBooleanValue(messageSettings, "SECUR");
		// if more than one of these tags is true, the last one wins
		if (xmlSettings.getBooleanValue(messageSettings, "MAN"))
			openAutomatically = OpenMessages.NEVER;
		// The checks run in the order MAN, INFO, ERROR and each true tag overwrites the last: with
		// MAN and ERROR both true the result is ERRORS_WARNINGS. If none is true the field stays
		// null.
		if (xmlSettings.getBooleanValue(messageSettings, "INFO"))
			openAutomatically = OpenMessages.INFORMATION;
		if (xmlSettings.getBooleanValue(messageSettings, "ERROR"))
			openAutomatically = OpenMessages.ERRORS_WARNINGS;
		errorAndWarningOnly = xmlSettings.getBooleanValue(messageSettings, "EWONLY");
		// ignoring "DATE"
		maxNumber = xmlSettings.getNodeValueInt(messageSettings, "NUM");
		// ignoring "DAYS"
		showUnreadAfterLogon = xmlSettings.getBooleanValue(messageSettings, "UNREAD");
	}

	public boolean isErrorAndWarningOnly() {
		return errorAndWarningOnly;
	}

	public void setErrorAndWarningOnly(boolean errorAndWarningOnly) {
		this.errorAndWarningOnly = errorAndWarningOnly;
	}

	public boolean isEverythingInClient() {
		return everythingInClient;
	}

	public void setEverythingInClient(boolean everythingInClient) {
		this.everythingInClient = everythingInClient;
	}

	public UC4ObjectName getGroup() {
		return group;
	}

	/**
	 * A null group is replaced by an empty name, so store can always call group.getName().
	 */
	public void setGroup(UC4ObjectName group) {
		if (group == null)
			this.group = new UC4ObjectName("");
		else
			this.group = group;
	}

	public boolean isAdministratorMessages() {
		return administratorMessages;
	}

	public void setAdministratorMessages(boolean administratorMessages) {
		this.administratorMessages = administratorMessages;
	}

	public boolean isSecurityMessages() {
		return securityMessages;
	}

	public void setSecurityMessages(boolean securityMessages) {
		this.securityMessages = securityMessages;
	}

	public OpenMessages getOpenAutomatically() {
		return openAutomatically;
	}

	/**
	 * Null is mapped to NEVER, so after this call store writes exactly one of INFO, ERROR and MAN
	 * as true.
	 */
	public void setOpenAutomatically(OpenMessages openAutomatically) {
		if (openAutomatically == null)
			this.openAutomatically = OpenMessages.NEVER;
		else
			this.openAutomatically = openAutomatically;
	}

	public int getMaxNumber() {
		return maxNumber;
	}

	/**
	 * The bounds are inclusive: 999 is accepted, 1000 or -1 throws and leaves the old value in
	 * place.
	 */
	public void setMaxNumber(int maxNumber) {
		if (maxNumber < 0 || maxNumber > 999)
			throw new IllegalArgumentException("Max. message number out of range (0-999):" + maxNumber);

		this.maxNumber = maxNumber;
	}

	public boolean isShowUnreadAfterLogon() {
		return showUnreadAfterLogon;
	}

	public void setShowUnreadAfterLogon(boolean showUnreadAfterLogon) {
		this.showUnreadAfterLogon = showUnreadAfterLogon;
	}

	/**
	 * Appends a new MESSAGES child to root rather than updating one. AUTO is true for INFORMATION
	 * and ERRORS_WARNINGS and false for NEVER. OWN is always written as the negation of ALL, which
	 * is why the constructor never reads it.
	 */
	void store(XMLDocument xmlSettings, Element root) {
		Element settings = xmlSettings.createElement("MESSAGES");
		root.appendChild(settings);
		xmlSettings.appendTextChild(settings, "OWN", !everythingInClient);
		xmlSettings.appendTextChild(settings, "GROUP", group.getName());
		xmlSettings.appendTextChild(settings, "ALL", everythingInClient);
		xmlSettings.appendTextChild(settings, "ADMIN", administratorMessages);
		xmlSettings.appendTextChild(settings, "SECUR", securityMessages);
		xmlSettings.appendTextChild(settings, "AUTO", openAutomatically != OpenMessages.NEVER);
		xmlSettings.appendTextChild(settings, "INFO", openAutomatically == OpenMessages.INFORMATION);
		xmlSettings.appendTextChild(settings, "ERROR", openAutomatically == OpenMessages.ERRORS_WARNINGS);
		xmlSettings.appendTextChild(settings, "MAN", openAutomatically == OpenMessages.NEVER);
		xmlSettings.appendTextChild(settings, "EWONLY", errorAndWarningOnly);
		xmlSettings.appendTextChild(settings, "DATE", "0");
		xmlSettings.appendTextChild(settings, "NUM", maxNumber);
		xmlSettings.appendTextChild(settings, "DAYS", "2");
		xmlSettings.appendTextChild(settings, "UNREAD", showUnreadAfterLogon);
	}
}
