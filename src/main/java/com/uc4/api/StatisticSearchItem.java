package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Describes a statistic search result.
 *
 * The resultset of a search attempt is represented by a List of StatisticSearchItem objects.
 *
 */
public class StatisticSearchItem extends AbstractTask {

	private String	message;

	private String	processId;

	private boolean	modificationFlag;

	public StatisticSearchItem(final Element element, boolean singleResult, ConnectionAttributes session, XMLDocument doc) {
		super(session);
		this.name = element.getAttribute("v0");
		this.type = element.getAttribute("v1");

		// A single-result reply uses a different attribute layout: v2 to v6 mean times, status and
		// state, and the run ID is in "id".
		if (singleResult) {
			this.startTime = new DateTime(element.getAttribute("v2"), session.getSessionTimeZone());
			this.endTime = new DateTime(element.getAttribute("v3"), session.getSessionTimeZone());
			this.statusText = element.getAttribute("v4");
			this.message = element.getAttribute("v5");
			this.state = element.getAttribute("v6");
			// Missing numeric attributes default to 0 here, while parentRunID, returnCode and
			// version default to -1 below, so -1 marks "not supplied".
			this.runID = doc.getIntAttributeValue(element, "id", 0);
		} else {
			this.runID = doc.getIntAttributeValue(element, "v2", 0);
			this.parentRunID = doc.getIntAttributeValue(element, "v3", -1);
			super.setUserInfo(element.getAttribute("v4"));
			this.activationTime = new DateTime(element.getAttribute("v5"), session.getSessionTimeZone());
			this.startTime = new DateTime(element.getAttribute("v6"), session.getSessionTimeZone());
			this.endTime = new DateTime(element.getAttribute("v7"), session.getSessionTimeZone());
			this.statusText = element.getAttribute("v8");
			this.host = element.getAttribute("v9");
			this.userId = element.getAttribute("v10");
			this.intAccount = element.getAttribute("v11");
			this.archiveKey1 = element.getAttribute("v12");
			this.archiveKey2 = element.getAttribute("v13");
			// Runtime is trimmed because the field may arrive padded with spaces.
			this.runtime = element.getAttribute("v14").trim();
			this.state = element.getAttribute("v15");
			this.returnCode = doc.getIntAttributeValue(element, "v16", -1);
			this.version = doc.getIntAttributeValue(element, "v17", -1);
			// A comment exists only when "v18" equals "CMT1".
			this.comment = element.getAttribute("v18").equals("CMT1");
			this.platform = element.getAttribute("v21");
			this.queue = element.getAttribute("v23");
			this.rollback = element.getAttribute("v24").equals("1");
			this.startType = element.getAttribute("v25");
			this.periodDescription = element.getAttribute("v26");
			this.remoteStatus = element.getAttribute("v50");
			this.processId = element.getAttribute("v40");
			this.modificationFlag = element.getAttribute("v20").equals("1");
		}
	}

	/**
	 * A detailed message text on the status of the object, may be empty.
	 *
	 * @return message text
	 */
	public String getMessageText() {
		return this.message;
	}

	/**
	 * The object status.
	 *
	 * @return state of the object
	 */
	public String getState() {
		return this.state;
	}

	/**
	 * Indicates the user who started the object and under whose name and rights the object is executed.
	 * @return the UC4 user
	 * @deprecated Use {@link #getUserName()} instead
	 */
	@Deprecated
	public UC4UserName getUser() {
		return super.getUserName();
	}
	
	/**
	 * Technical name of the process, for example, pro115398.
	 *
	 * @return process id
	 */
	public String getProcessId() {
		return this.processId;
	}

	/**
	 * Indicates whether the object is modified.
	 *
	 * @return <code>true</code> if the object was modified, <code>false</code> otherwise
	 */
	public boolean getModificationFlag() {
		return this.modificationFlag;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof StatisticSearchItem)) {
			return false;
		}
		// Identity rests solely on runID, so two items of the same run compare equal regardless of
		// other fields; hashCode uses the same value to stay consistent.
		return ((StatisticSearchItem) obj).runID == this.runID;
	}

	@Override
	public int hashCode() {
		return this.runID;
	}

	@Override
	public String toString() {
		return name + "(" + this.runID + ") text=" + getStatusText() + ", code=" + getStatusCode();
	}

}
