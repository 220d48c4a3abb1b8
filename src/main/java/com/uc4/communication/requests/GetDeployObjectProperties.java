/*
 * Looks up an object name for an application and workflow pair. The constructor checks both names,
 * and createRequest sends them. handleContent reads the name attribute of the first matching
 * element in the reply into the value that getName returns.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class GetDeployObjectProperties extends XMLRequest {

	private final String application;
	private final String workflow;
	private UC4ObjectName name;

	public GetDeployObjectProperties(String application, String workflow) {
		// Both names must be non-null, since length() is called on them, and at most 200
		// characters long. Longer names are rejected before any request is built.
		if (application.length() > 200) {
			throw new IllegalArgumentException("Application name too long (200):" + application.length());
		}
		if (workflow.length() > 200) {
			throw new IllegalArgumentException("Workflow name too long (200):" + workflow.length());
		}
		this.application = application;
		this.workflow = workflow;
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element intoNode, ConnectionAttributes attrib) {
		intoNode.setAttribute("name", "getaraproperties");
		intoNode.setAttribute("app", this.application);
		intoNode.setAttribute("workflow", this.workflow);
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attrib) {
		Element el = (Element) doc.getElementsByTagName("ARAPROPERTIES").item(0);
		this.name = new UC4ObjectName(el.getAttribute("name"));
	}

	/**
	 * Null until a reply has been handled.
	 */
	public UC4ObjectName getName() {
		return this.name;
	}
}
