package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.List;

import org.w3c.dom.Element;

/**
 * &quot;Disconnects&quot; a host.<br>
 * This is effectively the same as doing &quot;Detach&quot; on a single agent.
 */
public class DisconnectHost extends XMLRequest {

    private String id;
    private List<String> idList;

	/**
	 * Create a disconnect host request
	 *
	 * @param item the host item
	 */
	public DisconnectHost(final AgentListItem item) {
		super();
		// Only the ID string is kept; later changes to the item do not reach the request.
		this.id = item.getId();
	}
	

	/**
	 * Create a disconnect host request
	 *
	 * @param idList the hosts IDs
	 */
	public DisconnectHost(final List<String> idList) {
		super();
		// The list is not checked or copied: an empty list makes createRequest fail on get(0), and
		// a null list falls back to the null single ID.
		this.idList = idList;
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
	protected void createRequest(final XMLDocument xmlDocument, final Element element,
			final ConnectionAttributes connectionAttributes) {
		// A null list selects the single-host path.
		if (this.idList == null) {
			setRequestParameters(element, this.id);
		} else {
			setRequestParameters(element, this.idList.get(0));
			element.setAttribute("grp", "1");
			final Element parentNode = (Element) element.getParentNode();
			// Extra hosts become sibling request elements with grp="1", starting after the first
			// one.
			for (int i = 1; i < this.idList.size(); i++) {
				final Element req = xmlDocument.createElement("request");
				parentNode.appendChild(req);
				req.setAttribute("src", getSrc());
				req.setAttribute("grp", "1");
				setRequestParameters(req, this.idList.get(i));
			}
		}
	}
	
	/**
	 * Set the request parameters
	 *
	 * @param element the element
	 * @param idnr the idnr
	 */
	protected void setRequestParameters(final Element element, final String idnr) {
		element.setAttribute("name", "disconnect_host");
		element.setAttribute("idnr", idnr);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
