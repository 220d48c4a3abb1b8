package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * This class is used to cancel a task(s).
 *
 * <p>
 * The following example shows how to cancel a task.
 * 
 * <pre>
 *   CancelTask ca = new CancelTask(runID, true);
 *   ServerSession.execute(ca);
 * </pre>
 *
 */
public class CancelTask extends XMLRequest {

	/**
	 * Exactly one of idnr and idnrList is set, depending on the constructor; createRequest uses
	 * idnrList == null to choose.
	 */
	private String idnr;
	private boolean recursive;
	private List<String> idnrList;

	/**
	 * Creates an instance of the {@code CancelTask} object.
	 *
	 * @param idnr
	 *            The run ID of the task to cancel.
	 * @param recursive
	 *            Boolean whether all child tasks should also be cancelled.
	 */
	public CancelTask(int idnr, boolean recursive) {
		checkID(idnr);
		this.recursive = recursive;
		this.idnr = Integer.toString(idnr);
	}

	/**
	 * Creates an instance of the {@code CancelTask} object.
	 *
	 * @param runIDs
	 *            List of run ids.
	 * @param recursive
	 *            Boolean whether all child tasks should also be cancelled.
	 */
	public CancelTask(int[] runIDs, boolean recursive) {
		// A null array throws NullPointerException here. Every ID is checked before the instance
		// exists, and duplicate IDs are kept, one request each.
		if (runIDs.length == 0) {
			throw new IllegalArgumentException("At least one runId is required");
		}
		this.idnrList = new ArrayList<>();
		for (int runID : runIDs) {
			checkID(runID);
			this.idnrList.add(Integer.toString(runID));
		}
		this.recursive = recursive;
	}

	/**
	 * Returns src.
	 */
	@Override
	protected String getSrc() {
		return "eh";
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
		if (this.idnrList == null) {
			setRequestParameters(el, this.idnr);
		} else {
			// The first ID reuses the given element, and each further ID becomes a sibling request
			// under the same parent, all with grp="1". Three IDs give the original element plus
			// two added requests.
			setRequestParameters(el, this.idnrList.get(0));
			el.setAttribute("grp", "1");
			// el must already have an Element parent for the siblings to be attached.
			Element parent = (Element)el.getParentNode();
			for (int i=1; i<this.idnrList.size(); i++) {
				Element req = doc.createElement("request");
				parent.appendChild(req);
				req.setAttribute("src", getSrc());
				req.setAttribute("grp", "1");
				setRequestParameters(req, this.idnrList.get(i));
			}
		}
	}

	private void setRequestParameters(Element el, String id) {
		// The recursive flag applies to every ID in the group alike.
		if (this.recursive) {
			el.setAttribute("name", "cancel_all");
		} else {
			el.setAttribute("name", "canceltask");
		}
		el.setAttribute("idnr", id);
	}
}
