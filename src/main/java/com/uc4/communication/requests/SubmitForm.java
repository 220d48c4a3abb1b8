/*
 * Turns a filled Form into a setread request under src eh. The constructor accepts a form only
 * once and only when every item is valid. createRequest then writes the form's acv on the document
 * root, on the request element and on an xread child, and adds one element per identified item
 * under xread/read.
 */
package com.uc4.communication.requests;

import com.uc4.api.Form;
import com.uc4.api.IFormItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/** 
 * Use this class to send a form to the UC4 server.
 */
public class SubmitForm extends XMLRequest
{
	private Form form;
	
	/**
	 * Initializes a new instance with the specified form.
	 * @param form A form by which the data is sent.
	 */
	public SubmitForm(Form form)
	{
		// A Form can back only one SubmitForm, since the sent flag is set right after this check.
		if(form.isSent()) throw new IllegalStateException("This form has already been submitted.");
		
		form.setSentFlag();
		this.form = form;
		
		for(IFormItem item : form)
		{
			if(!item.isValid()) throw new IllegalArgumentException("Invalid form. Fill out before sending");
		}
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element xml, ConnectionAttributes connectionAttributes) 
	{
		doc.getDocumentElement().setAttribute("acv", form.getAcv());
		
		xml.setAttribute("name", "setread");
		xml.setAttribute("acv", form.getAcv());
		xml.setAttribute("param", "");
		Element xread = doc.createElement("xread");
		xread.setAttribute("acv", form.getAcv());
		// The client is prefixed with three zeros, so client "5" becomes "0005" and "100" becomes
		// "000100".
		xread.setAttribute("client", "000" + connectionAttributes.getClient());	
		xread.setAttribute("idnr", form.getIdnr());
		xread.setAttribute("src", getSrc());
		xread.setAttribute("session",  connectionAttributes.getSessionId());
		xread.setAttribute("system",  connectionAttributes.getSystemName());
		xml.appendChild(xread);
		
		Element read = doc.createElement("read");
		xread.appendChild(read);
		
		for(IFormItem item : form)
		{
			// Items without an id are left out of read.
			if(item.getId() != null) {
				doc.appendTextChild(read, item.getId(), item.getValue());
			}
		}

	}
}
