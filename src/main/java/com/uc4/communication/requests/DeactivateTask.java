package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Deactivate a task
 */
public class DeactivateTask extends XMLRequest {

	/**
	 * First ID 
	 */
	private String idnr;
	
	/**
	 * The deactivationMode
	 */
	private boolean forced;
	
	/**
	 * List of IDs
	 */
	private List<String> idnrList;
	
	/**
	 * Constructor
	 *
	 * @param idnr the idnr of the task to deactivate
	 */
	public DeactivateTask(final int idnr) {
		super();
		this.checkID(idnr);
		this.idnr = Integer.toString(idnr);
		this.forced = false;
	}
	
	/**
	 * Constructor
	 *
	 * @param idnr the idnr of the task to deactivate
	 * @param forced set whether the task is deactivated forcefully
	 */
	public DeactivateTask(final int idnr, final boolean forced) {
		super();
		this.checkID(idnr);
		this.idnr = Integer.toString(idnr);
		this.forced = forced;
	}
	
	/**
	 * Constructor
	 *
	 * @param idnrList the idnrList of the tasks to deactivate
	 * @param forced set whether the tasks are deactivated forcefully
	 */
	public DeactivateTask(final int[] idnrList, final boolean forced) {
		super();
		// An empty array is rejected here because createRequest reads index 0 unconditionally.
		if (idnrList.length == 0) {
			throw new IllegalArgumentException("At least one runId is required");
		}
		this.idnrList = new ArrayList<String>();
		for (int id : idnrList) {
			// Each ID is checked before it is stored, so one bad ID rejects the whole array.
			this.checkID(id);
			this.idnrList.add(Integer.toString(id));
		}
		this.forced = forced;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() {
		return "eh";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(final XMLDocument xmlDocument, final Element element, final ConnectionAttributes connectionAttributes) {
		// Exactly one of idnr and idnrList is set, depending on the constructor, so a null list
		// means the single-ID path.
		if (this.idnrList == null) {
			setRequestParameters(element, idnr);
		} else {
			// The first ID goes into the element prepared by the caller; the rest become sibling
			// request elements under the same parent, all tagged grp="1" so they form one group.
			setRequestParameters(element, this.idnrList.get(0));
			element.setAttribute("grp", "1");
			final Element parentNode = (Element) element.getParentNode();
			// Starts at 1 because index 0 already filled the existing element. A one-entry list
			// therefore yields a single grouped element.
			for (int i = 1; i < this.idnrList.size(); i++) {
				final Element req = xmlDocument.createElement("request");
				parentNode.appendChild(req);
				// New sibling elements get src set here by hand, since only the caller-prepared
				// element carries it otherwise.
				req.setAttribute("src", getSrc());
				req.setAttribute("grp", "1");
				setRequestParameters(req, this.idnrList.get(i));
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
		// The forced flag picks the request name for every element in the group, so all IDs share
		// one mode.
		if (this.forced) {
			element.setAttribute("name", "deact_all");
		} else {
			element.setAttribute("name", "deacttask");
		}
		element.setAttribute("idnr", idnr);
	}

}
