package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * One control of a cockpit design, read from a "control" element. Lnr is its id, Container the id
 * of the frame holding it (0 for top level) and Style its kind. Attributes not handled by a
 * subclass are kept and written back unchanged.
 */
public class CockpitControl {

	/**
	 * LinkedHashMap keeps the attributes in the order they were read, and store writes them back
	 * in that order.
	 */
	private final Map<String, String> attributes = new LinkedHashMap<>();
	private final int id;
	private final int container;
	private final int style;

	protected CockpitControl(XMLDocument doc, Element elem) {
		NamedNodeMap map = elem.getAttributes();
		// Lnr, Container and Style are copied here as well, so store repeats them even though they
		// are also parsed below.
		for (int i = 0; i < map.getLength(); i++) {
			Node a = map.item(i);
			attributes.put(a.getNodeName(), a.getNodeValue());
		}
		id = doc.getIntAttributeValue(elem, "Lnr", 0);
		container = doc.getIntAttributeValue(elem, "Container", 0);
		style = doc.getIntAttributeValue(elem, "Style", 0);
	}

	/**
	 * @return the id of this control in the cockpit
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the id of the frame holding this control, 0 for a top-level control
	 */
	public int getContainer() {
		return container;
	}

	/**
	 * @return the kind of control, as loaded
	 */
	int getStyleId() {
		return style;
	}

	/**
	 * Writes the control as a "control" element below parent and returns it.
	 */
	Element store(XMLDocument doc, Element parent) {
		Element e = doc.createElement("control");
		parent.appendChild(e);
		for (Map.Entry<String, String> a : attributes.entrySet()) {
			e.setAttribute(a.getKey(), a.getValue());
		}
		// This overwrites the copied Style with getStyleId(), so a subclass with a fixed kind wins
		// over the loaded value.
		e.setAttribute("Style", Integer.toString(getStyleId()));
		return e;
	}
}
