package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This request adds a comment to a task
 * 
 */

public class AddComment extends XMLRequest
{
	private final int runID;
	private final String comment;

	/**
	 * Initializes the request with the Run ID of the task and the comment
	 * 
	 * @param runID the run id of the task
	 * @param comment the comment to add
	 */
	public AddComment(int runID, String comment)
	{
		// The id is validated at construction, so an invalid run id fails before any request is
		// built.
		checkID(runID);
		this.runID = runID;
		this.comment = comment;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes attributes)
	{
		root.setAttribute("name", "setcomments");
		// The run id is sent both on the root and on the COMMENTS element.
		root.setAttribute("idnr", Integer.toString(this.runID));
		root.setAttribute("id", "COMMENTS");

		Element comments = doc.createElement("COMMENTS");
		root.appendChild(comments);

		comments.setAttribute("client", attributes.getClient());
		comments.setAttribute("idnr", Integer.toString(this.runID));
		// src repeats this request's getSrc value.
		comments.setAttribute("src", this.getSrc());
		comments.setAttribute("system", attributes.getSystemName());

		Element pcomments = doc.createElement("PComments");
		comments.appendChild(pcomments);
		// AllComments is sent empty; only AddComment carries text.
		Element ac = doc.createElement("AllComments");
		pcomments.appendChild(ac);
		Element addcomments = doc.createElement("AddComment");
		pcomments.appendChild(addcomments);

		// The comment is wrapped in CDATA so markup characters in it are sent as text.
		addcomments.appendChild(doc.createCDATASection(this.comment));
	}

	@Override
	protected String getSrc()
	{
		return "ah";
	}
}
