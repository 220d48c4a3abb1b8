package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Source settings of a variable whose values are composed from other variables (source MULTI).
 * The MULTI element is kept as loaded and written back unchanged.
 */
public class CompositeVariable {

	private final Element multi;

	protected CompositeVariable(XMLDocument doc) {
		Element e = (Element) doc.getElementsByTagName("MULTI").item(0);
		// A document without MULTI element stores an empty one.
		multi = e == null ? doc.createElement("MULTI") : (Element) e.cloneNode(true);
	}

	protected void store(XMLDocument doc, Element vara) {
		// Each call imports a fresh copy, so store can be called repeatedly and multi is never
		// modified.
		vara.appendChild(vara.getOwnerDocument().importNode(multi, true));
	}
}
