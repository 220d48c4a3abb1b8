/*
 * Fetches the component templates for one component type and collects each returned row as a name
 * paired with its title. createRequest sends the type, handleContent fills the list, and size()
 * and iterator() then expose it.
 */
package com.uc4.communication.requests;

import com.uc4.api.ComponentWorkflowObjectName;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetComponentTemplates extends XMLRequest implements Iterable<ComponentWorkflowObjectName> {

	/**
	 * A null type is stored as "%", so the componenttype attribute is always written.
	 */
	private final String type;

	private List<ComponentWorkflowObjectName> templates;

	public GetComponentTemplates(String type) {
		if (type == null) {
			this.type = "%";
		}
		else {
			this.type = type;
		}
		this.templates = new ArrayList<>();
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element intoNode, ConnectionAttributes attrib) {
		intoNode.setAttribute("name", "getcomponenttemplates");
		intoNode.setAttribute("componenttype", this.type);
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attrib) {
		NodeList list = doc.getElementsByTagName("row");
		int len = list.getLength();
		// Each row element yields one entry from its ObjectName and ObjectTitle attributes. An
		// absent attribute reads as an empty string, as DOM getAttribute returns.
		for (int i = 0; i < len; i++) {
			Element rowEl = (Element) list.item(i);
			this.templates.add(new ComponentWorkflowObjectName(new UC4ObjectName(rowEl.getAttribute("ObjectName")), rowEl
					.getAttribute("ObjectTitle")));
		}
	}

	public int size() {
		return this.templates.size();
	}

	/**
	 * Wraps the list iterator in NoRemoveIterator rather than handing out the list itself.
	 */
	@Override
	public Iterator<ComponentWorkflowObjectName> iterator() {
		return new NoRemoveIterator<>(this.templates.iterator());
	}

}
