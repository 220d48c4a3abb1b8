package com.uc4.communication.requests;

import com.uc4.api.Form;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class is used to cancel a read request on a form.
 *
 * <p>
 * The following example shows how to cancel a read request.
 * 
 * <pre>
 * CancelForm cf = new CancelForm(&lt;form&gt;);
 * ServerSession.execute(cf);
 * </pre>
 */

public class CancelForm extends XMLRequest {

	private Form read;

	/**
	 * Creates an instance of the {@code CancelForm} object.
	 *
	 * @param read
	 *            the formular used to cancel a read request
	 */
	public CancelForm(Form read) {
		// read is not checked here; a null form fails only when createRequest reads its acv.
		this.read = read;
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
		Element Tel;
		// The form's acv is set on the document root, on the request element and on the xread
		// child, so all three carry the same value.
		doc.getDocumentElement().setAttribute("acv", this.read.getAcv());
		el.setAttribute("name", "cancelread");
		el.setAttribute("acv", this.read.getAcv());

		Tel = doc.createElement("xread");
		Tel.setAttribute("acv", this.read.getAcv());
		Tel.setAttribute("client", session.getClient());
		Tel.setAttribute("idnr", this.read.getIdnr());
		// xread uses the same src as this request.
		Tel.setAttribute("src", getSrc());
		Tel.setAttribute("system", session.getSystemName());
		el.appendChild(Tel);
	}
}
