/*
 * Builds a request that deletes an agent assignment by its ID, after checking client zero and the
 * system overview privilege. The deleteReferences flag chooses one of three request shapes. If it
 * was never set (0), a plain deleteobject is sent with src "*". YES nests a second deleteobject
 * request carrying the hsta values, and NO adds answer attributes to the same element.
 * handleContent fills those hsta values from the second request element of an incoming document.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentAssignmentListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Removes an agent assignment
 */

public class DeleteAgentAssignment extends XMLRequest {

	private final int YES_OPTION = 1;
	private final int NO_OPTION  = 2;
	private final AgentAssignmentListItem item;
	/**
	 * 0 means deleteReferences was never called; getSrc returns "*" only in that case, and "oh"
	 * once either option is chosen.
	 */
	private int deleteReferences = 0;
	private String hsta_reorg;
	private String hsta_ignore;

	
	/**
	 * Create a delete agent assignment request
	 *
	 * @param item the agent assignment item
	 */
	public DeleteAgentAssignment(final AgentAssignmentListItem item) {
		this.item = item ;
	}
		
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() {
		return deleteReferences == 0 ? "*" : "oh";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(final XMLDocument xmlDocument, final Element element, final ConnectionAttributes connectionAttributes) {
		assertClientZero(connectionAttributes);
		checkSystemOverviewPrivilege(connectionAttributes);

		// information
        element.setAttribute("contentid", "");
        element.setAttribute("grp", "1");
        element.setAttribute("idnr", item.getID());
        element.setAttribute("name", "deleteobject");
        // For YES, the second request is appended as a child of element itself, not to its parent,
        // and both carry the same idnr and hsta_reorg value.
        if(deleteReferences == YES_OPTION) {
            element.setAttribute("hsta_reorg", hsta_reorg);
            // Child in second request for answering the silent dialog
            Element requestElement2 = xmlDocument.createElement("request");
            requestElement2.setAttribute("name", "deleteobject");
            requestElement2.setAttribute("src", getSrc());
            requestElement2.setAttribute("grp", "1");
            requestElement2.setAttribute("idnr", item.getID());
            requestElement2.setAttribute("contentid", "");
            requestElement2.setAttribute("hsta_reorg", hsta_reorg);
            requestElement2.setAttribute("hsta_ignore", hsta_ignore);
        	element.appendChild(requestElement2);
        }
        if(deleteReferences == NO_OPTION) {
            // Attribute for answering silent dialog
        	element.setAttribute("DeleteOk", "true");
        	element.setAttribute("searchuse", "0");
        	element.setAttribute("hsta_ignore", hsta_ignore);
        	element.setAttribute("hsta_reorg", hsta_reorg);
        }
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void handleContent(XMLDocument xmlDocument, ConnectionAttributes connectionAttributes) {
		// item(1) is the second request element in document order; with fewer than two, item
		// returns null and both hsta fields keep their earlier values.
		Element element = (Element) xmlDocument.getElementsByTagName("request").item(1);
		if (element != null) {
			this.hsta_reorg = element.getAttribute("hsta_reorg");
			this.hsta_ignore = element.getAttribute("hsta_ignore");
			System.out.println("hsta_org"+this.hsta_reorg);
			System.out.println("hsta_ignore"+this.hsta_ignore);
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
	 * {@inheritDoc}
	 */
	@Override
	protected boolean ignoreMessageBox() {
		return true;
	}

	/**
	 * Flag whether the references should be deleted
	 *
	 * @param delete true if the references should be deleted, false otherwise
	 */
	public void deleteReferences(boolean delete) {
	    this.deleteReferences = delete ? YES_OPTION : NO_OPTION;
	}
	

}
