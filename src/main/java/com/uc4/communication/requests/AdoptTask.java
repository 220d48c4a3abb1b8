package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * This class represents an *adopttask* request.
 * 
 * <p><i>adopttask</i></p>
 * This request allows adopting tasks. One or several runIds can be defined for this type of request.<br>
 * <i>runId - array of all runIds</i>
 * 
 *
 */
public class AdoptTask extends XMLRequest {

	/**
	 * Used only when the single-id constructor ran; otherwise idnrList holds the ids and this
	 * stays 0.
	 */
	private int runID;
	private List<String> idnrList;
	
	/**
	 * Constructor 
	 * @param runID The runID of the task to adopt.
	 */
	public AdoptTask(int runID) {
		checkID(runID);
		this.runID = runID;
	}

	/**
	 * Constructor
	 * @param ids The array of runIDs of the tasks to adopt.
	 */
	public AdoptTask(int[] ids) {
		// An empty array is rejected here because createRequest reads idnrList.get(0)
		// unconditionally.
		if (ids.length == 0) {
			throw new IllegalArgumentException("At least one runId is required");
		}

		idnrList = new ArrayList<String>();
		for (int i : ids) {
			checkID(i);
			idnrList.add(Integer.toString(i));
		}
	}

	@Override
	protected void createRequest(final XMLDocument doc,
	                             final Element request,
	                             final ConnectionAttributes connectionAttributes) {
		// The privilege check runs before any attribute is written, so a failed check leaves the
		// request element untouched.
		if (!connectionAttributes.hasAdoptPrivilege()) {
			throw new SecurityException("Privilege for the request AdoptTask not held");
		}

		// A null list means the single-id constructor was used.
		if (idnrList == null) {
			setRequestAttributes(request, Integer.toString(runID));
		} else {
			// The first id goes into the given element and each further id gets a sibling
			// "request" under the same parent, all with grp="1". For ids {5, 7, 9} this gives
			// three request elements.
			setRequestAttributes(request, idnrList.get(0));
			request.setAttribute("grp", "1");
			Element reqList = (Element) request.getParentNode();
			for (int i = 1; i < idnrList.size(); ++i) {
				Element newElement = doc.createElement("request");
				reqList.appendChild(newElement);
				newElement.setAttribute("src", getSrc());
				newElement.setAttribute("grp", "1");

				setRequestAttributes(newElement, idnrList.get(i));
			}
		}
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return false;
	}

	private static void setRequestAttributes(Element element, String runID) {
		element.setAttribute("name", "adopttask");
		element.setAttribute("idnr", runID);
	}
}
