package com.uc4.util;

import java.util.Objects;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Wraps the DOM document of a request or a response and reads and writes its values the way the
 * engine stores them: a boolean is the text "1" (true) or "0" (false), a number is its decimal
 * text, and a value that is missing reads as an empty string (or as the default given).
 */
public class XMLDocument {

	private final Document doc;

	public XMLDocument(Document doc) {
		this.doc = doc;
	}

	/** The wrapped DOM document. */
	public Document document() {
		return doc;
	}

	public Element createElement(String name) {
		return doc.createElement(name);
	}

	public Text createTextNode(String text) {
		return doc.createTextNode(text);
	}

	public CDATASection createCDATASection(String text) {
		return doc.createCDATASection(text);
	}

	public NodeList getElementsByTagName(String name) {
		return doc.getElementsByTagName(name);
	}

	public Element getDocumentElement() {
		return doc.getDocumentElement();
	}

	public Node importNode(Node node, boolean deep) {
		return doc.importNode(node, deep);
	}

	public Node adoptNode(Node node) {
		return doc.adoptNode(node);
	}

	/**
	 * The element named <i>name</i> below <i>parent</i>: a direct child first, else the first one
	 * at any depth; null if there is none or parent is null.
	 */
	private static Element find(Element parent, String name) {
		if (parent == null) {
			return null;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(name)) {
				return (Element) n;
			}
		}
		// A direct child wins even over a deeper element that comes earlier in document order.
		// Otherwise the first match in document order is returned, at any depth.
		return (Element) parent.getElementsByTagName(name).item(0);
	}

	/**
	 * Text of the element <i>name</i> below <i>parent</i>, untrimmed; "" when the element or the
	 * parent is missing.
	 */
	public String getNodeValue(Element parent, String name) {
		Element e = find(parent, name);
		// getTextContent joins the text of all descendants, nested elements and CDATA included.
		return e == null ? "" : e.getTextContent();
	}

	/** The element's text as int; 0 when missing, empty or not a number. */
	public int getNodeValueInt(Element parent, String name) {
		return getNodeValueInt(parent, name, 0);
	}

	/** The element's text as int; <i>def</i> when missing, empty or not a number. */
	public int getNodeValueInt(Element parent, String name, int def) {
		// The value is parsed as a long and then cast, so a number beyond int range wraps instead
		// of giving def: "4294967297" gives 1.
		return (int) toLong(getNodeValue(parent, name), def);
	}

	/** The element's text as long; 0 when missing, empty or not a number. */
	public long getNodeValueLong(Element parent, String name) {
		return toLong(getNodeValue(parent, name), 0);
	}

	/** True only when the element's text is "1". */
	public boolean getBooleanValue(Element parent, String name) {
		// Surrounding whitespace is ignored. Any other text, such as "true" or "2", is false.
		return getNodeValue(parent, name).trim().equals("1");
	}

	/** True only when the attribute is "1". */
	public boolean getBooleanAttributeValue(Element e, String name) {
		// DOM's getAttribute returns "" for a missing attribute, so a missing one reads as false.
		return e.getAttribute(name).trim().equals("1");
	}

	/** The attribute as int; <i>def</i> when missing, empty or not a number. */
	public int getIntAttributeValue(Element e, String name, int def) {
		return (int) toLong(e.getAttribute(name), def);
	}

	private static long toLong(String s, long def) {
		try {
			// Trimmed, so " 12 " gives 12. Only decimal is accepted: "0x10" gives def.
			return s.trim().isEmpty() ? def : Long.parseLong(s.trim());
		} catch (NumberFormatException ex) {
			return def;
		}
	}

	public void setBooleanAttributeValue(Element e, String name, boolean value) {
		// Written in the same "1"/"0" form the getters read.
		e.setAttribute(name, value ? "1" : "0");
	}

	/** Sets the attribute; a null value is written as "". */
	public void setAttribute(Element e, String name, Object value) {
		// Any other object is written through its toString().
		e.setAttribute(name, value == null ? "" : value.toString());
	}

	public void setAttribute(Element e, String name, int value) {
		e.setAttribute(name, Integer.toString(value));
	}

	/** Appends a child element <i>name</i> holding <i>value</i> (null as "") and returns it. */
	public Element appendTextChild(Element parent, String name, String value) {
		Element e = doc.createElement(name);
		// The text is stored as given; markup characters are escaped only when the document is
		// serialised.
		e.appendChild(doc.createTextNode(value == null ? "" : value));
		parent.appendChild(e);
		return e;
	}

	/** Appends a child holding "1" or "0". */
	public Element appendTextChild(Element parent, String name, boolean value) {
		return appendTextChild(parent, name, value ? "1" : "0");
	}

	public Element appendTextChild(Element parent, String name, int value) {
		return appendTextChild(parent, name, Integer.toString(value));
	}

	/** Appends a child element <i>name</i> holding <i>value</i> as CDATA and returns it. */
	public Element appendCDataChild(Element parent, String name, String value) {
		Element e = doc.createElement(name);
		e.appendChild(doc.createCDATASection(value == null ? "" : value));
		parent.appendChild(e);
		return e;
	}

	/** True when both values are equal (or both null); stored as one flag of a choice. */
	public boolean compare(Object value, Object option) {
		// Objects.equals is null-safe, so two nulls compare equal.
		return Objects.equals(value, option);
	}

	/**
	 * Reads one flag of a choice: <i>value</i> when the flag is set, else <i>current</i> unchanged.
	 * Applied flag by flag, the last set flag decides.
	 */
	public <T> T setIfInitial(boolean flag, T value, T current) {
		// Example: flags A, B and C read in turn with B and C set gives C's value. With none set,
		// the starting value is kept.
		return flag ? value : current;
	}

	/** Number of direct child elements of <i>e</i>; 0 for null. */
	public int countChildElements(Element e) {
		// Only element nodes count; text and comment nodes are skipped.
		int count = 0;
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				count++;
			}
		}
		return count;
	}
}
