/*
 * Fetches the documentation of an object by name and turns the whole response document into a
 * DocuContainer. handleContent builds the container, and docu() returns it, or null before any
 * response.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.DocuContainer;
import com.uc4.api.objects.IFolder;
import com.uc4.api.objects.ObjectFactory;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class GetObjectDocu extends XMLRequest {
	
	/**
	 * The subclass gives this request access to createDocuContainer through a package-level
	 * method.
	 */
	static class Helper extends ObjectFactory { DocuContainer createDocu(XMLDocument doc) { return super.createDocuContainer(doc); } }
	private final UC4ObjectName name;
	private final IFolder folder;
	private DocuContainer docu;
	
	@Override
	protected String getSrc() {
		return "oh";
	}
	
	public GetObjectDocu(UC4ObjectName folderName) {
		checkUC4ObjectName(folderName);
		this.name = folderName;
		this.folder = null;
	}
	
	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes caps) {
		request.setAttribute("name", "getobjectdocu");
		// With the only constructor, folder is null, so the request carries objectName.
		if (folder != null) {
			request.setAttribute("idnr", folder.getId());
		} else {
			request.setAttribute("objectName", name.getName());
		}
	}
	
	@Override
	protected void handleContent(XMLDocument d, ConnectionAttributes caps) {
		docu = new Helper().createDocu(d);
	}
	
	public DocuContainer docu() {
		return docu;
	}
	
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
