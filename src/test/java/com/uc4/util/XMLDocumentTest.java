package com.uc4.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * Typed values read back the way XMLDocument writes them.
 */
class XMLDocumentTest {

	@Test
	void typedValuesRoundTrip() throws Exception {
		XMLDocument doc = new XMLDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
		Element root = doc.createElement("ATTR");
		doc.document().appendChild(root);
		assertEquals("1", doc.appendTextChild(root, "On", true).getTextContent());
		doc.appendTextChild(root, "Off", false);
		doc.appendTextChild(root, "Prio", -7);
		doc.appendTextChild(root, "Name", " a b ");
		doc.appendCDataChild(root, "Code", "x < y");
		doc.setBooleanAttributeValue(root, "flag", true);
		doc.setAttribute(root, "num", 42);
		doc.setAttribute(root, "none", (Object) null);

		assertTrue(doc.getBooleanValue(root, "On"));
		assertFalse(doc.getBooleanValue(root, "Off"));
		assertFalse(doc.getBooleanValue(root, "Missing"));
		assertEquals(-7, doc.getNodeValueInt(root, "Prio"));
		assertEquals(5000, doc.getNodeValueInt(root, "Missing", 5000));
		assertEquals(9, doc.getNodeValueInt(root, "Name", 9));
		assertEquals(" a b ", doc.getNodeValue(root, "Name"));
		assertEquals("", doc.getNodeValue(root, "Missing"));
		assertEquals("", doc.getNodeValue(null, "Name"));
		assertEquals("x < y", doc.getNodeValue(root, "Code"));
		assertTrue(doc.getBooleanAttributeValue(root, "flag"));
		assertEquals(42, doc.getIntAttributeValue(root, "num", 0));
		assertEquals(3, doc.getIntAttributeValue(root, "absent", 3));
		assertEquals("", root.getAttribute("none"));
		assertEquals(5, doc.countChildElements(root));
	}

	@Test
	void choiceFlagsAndNestedLookup() throws Exception {
		XMLDocument doc = new XMLDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
		Element root = doc.createElement("R");
		doc.document().appendChild(root);
		Element inner = doc.createElement("Inner");
		root.appendChild(inner);
		doc.appendTextChild(inner, "V", "deep");
		doc.appendTextChild(root, "V", "direct");
		assertEquals("direct", doc.getNodeValue(root, "V"));
		assertEquals("deep", doc.getNodeValue(inner, "V"));

		assertTrue(doc.compare(2, 2));
		assertFalse(doc.compare(Integer.valueOf(1), Integer.valueOf(2)));
		int type = 0;
		type = doc.setIfInitial(false, 1, type);
		type = doc.setIfInitial(true, 2, type);
		type = doc.setIfInitial(false, 3, type);
		assertEquals(2, type);
	}
}
