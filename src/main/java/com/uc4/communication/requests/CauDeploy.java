package com.uc4.communication.requests;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.List;

import org.w3c.dom.Element;

public class CauDeploy extends XMLRequest {
	private final List<UC4HostName> hosts;
	private String versionOrStoragename;
	private boolean forced;
	private String customText;

	private int _runID;

	/**
	 * Creates an instance of the {@code CauDeploy} object.
	 *
	 * @param hostList
	 *            hosts to deploy.
	 * @param versionOrStoragename
	 *            version of CAU entity.
	 */
	public CauDeploy(List<UC4HostName> hostList, String versionOrStoragename) {
		// The caller's list is stored without copying, so later changes to it are sent. A null
		// list throws NullPointerException on isEmpty.
		this.hosts = hostList;

		if (hostList.isEmpty()) {
			throw new IllegalArgumentException("HostList is empty!");
		}

		for (UC4HostName host : hostList) {
			// Hosts that contain a variable, have an empty name or are generic hosts are rejected;
			// the first invalid host ends construction.
			if (host.containsVariable() || host.isEmpty() || host.isGenericHost()) {
				throw new IllegalArgumentException("Invalid host name!" + host.getName());
			}
		}

		this.versionOrStoragename = versionOrStoragename;
	}

	/**
	 * Returns the request source. All request - response pairs are associated with a specific source SRC.
	 * 
	 * @return the src id
	 */
	@Override
	protected String getSrc() {
		return "adm";
	}

	/**
	 * Returns whether this request is allowed to execute on client zero or not.
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Creates a request for the {@code ServerSession}.
	 *
	 * @param doc
	 *            The requests XML document
	 * @param el
	 *            The requests XML element
	 * @param session
	 *            The current logged in session of the user
	 */
	@Override
	protected void createRequest(XMLDocument doc, Element el, ConnectionAttributes session) {
		el.setAttribute("name", "caudeploy");

		el.setAttribute("versionOrStoragename", this.versionOrStoragename);
		// forced is sent as "1" or "0" and defaults to false.
		el.setAttribute("forced", this.forced ? "1" : "0");
		// The customText attribute is omitted while no custom text has been set.
		if (this.customText != null) {
			el.setAttribute("customText", this.customText);
		}

		// One agent child per host, in list order; duplicate hosts are sent twice.
		for (UC4HostName hostname : this.hosts) {
			doc.appendTextChild(el, "agent", hostname.getName());
		}
	}

	/**
	 * Handles the request depending on the specific request type.
	 * 
	 * @param doc
	 *            The XMLDocument of the response.
	 * @param session
	 *            The current logged in session of the user
	 */
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes session) {
		// Takes idnr from the first quitt element; an absent attribute gives a run ID of 0.
		Element elem = (Element)doc.getElementsByTagName("quitt").item(0);
		_runID = doc.getIntAttributeValue(elem, "idnr", 0);
	}

	/**
	 * @param customText
	 *            the customText to set
	 */
	public void setCustomText(String customText) {
		if (customText != null) {
			// At most 20 characters; 21 throws. null leaves any earlier value unchanged, and the
			// stored text is the name produced by UC4ObjectName, not the raw string.
			if (customText.length() > 20) {
				throw new IllegalArgumentException("Max length of custom text (20) has been exceeded: " + customText.length());				
			} else {
				this.customText = new UC4ObjectName(customText).getName();
			}
		}
	}

	/**
	 * @param forced
	 *            the forced to set
	 */
	public void setForced(boolean forced) {
		this.forced = forced;
	}

	/**
	 * @return the runID
	 */
	public int getRunID() {
		return _runID;
	}

}
