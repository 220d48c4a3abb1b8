/*
 * Collects the documentation tabs of an object, both text and XML kinds. Each tab is kept in a
 * list for its kind, used for lookups by name, and in one shared list in reading order. The
 * constructor reads tabs from either of two layouts. The store method writes every tab, in that
 * reading order, under a new DOCU and docucont element pair.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DocuContainer {

	private List<TextDocumentation> textDocu;
	private List<XMLDocumentation> xmlDocu;
	/**
	 * Holds every text or XML tab in the order it was read; store and getAllDocuNames walk this
	 * list.
	 */
	private List<AbstractDocumentation> order;

	DocuContainer (final XMLDocument doc) {
		textDocu = new LinkedList<>();
		xmlDocu = new LinkedList<>();
		order = new LinkedList<>();

		// The first child of the root is used directly only when it has a vc attribute. Otherwise
		// the tab elements under docucont are read first, and then OBJECTDOCU is searched for
		// DOCU_ children.
		Element documentation = (Element) doc.getDocumentElement().getChildNodes().item(0);
		if (documentation == null || documentation.getAttributeNode("vc") == null) {
			Element docucont = (Element) doc.getElementsByTagName("docucont").item(0);
			if (docucont != null) {
				NodeList docuList = docucont.getElementsByTagName("tab");
				int docuCount = docuList.getLength();

				for (int i = 0; i < docuCount; i++) {
					Element docuTab = (Element) docuList.item(i);
					extractDocu(doc, docuTab);
				}
			}
			documentation = (Element) doc.getElementsByTagName("OBJECTDOCU").item(0);
		}

		if (documentation != null) {
			NodeList nList = documentation.getChildNodes();

			int count = nList.getLength();
			for (int i = 0; i < count; i++) {
				Node currentNode = nList.item(i);

				// Only direct children whose names start with DOCU_ are treated as tabs; other
				// children are skipped.
				if (currentNode.getNodeName().startsWith("DOCU_")) {
					Element docuTab = (Element) currentNode;
					extractDocu(doc, docuTab);
				}
			}
		}
	}

	private void extractDocu (final XMLDocument doc, final Element docuTab) {

		AbstractDocumentation doTmp = null;
		String type;
		type = docuTab.getAttribute("type");

		// Tabs whose type attribute is neither text nor xml are ignored and added to no list.
		if (type.equals("text")) {
			TextDocumentation tmp = new TextDocumentation(docuTab, type);

			textDocu.add(tmp);
			doTmp = tmp;

		}
		if (type.equals("xml")) {
			XMLDocumentation tmp = new XMLDocumentation(docuTab, type);

			xmlDocu.add(tmp);
			doTmp = tmp;

		}
		if (doTmp != null) {
			doTmp.load(doc.getNodeValue(docuTab, "DOC"));
			order.add(doTmp);
		}
	}

	public TextDocumentation textDocumentation (final String name) {
		// Returns the first tab with exactly this name, or null when none matches.
		for (TextDocumentation doc : textDocu) {
			if (doc.getName().equals(name)) {
				return doc;
			}
		}
		return null;
	}

	public XMLDocumentation xmlDocumentation (final String name) {
		for (XMLDocumentation doc : xmlDocu) {
			if (doc.getName().equals(name)) {
				return doc;
			}
		}
		return null;
	}

	public String[] getTextDocuNames () {
		String[] names = new String[textDocu.size()];
		int i = 0;

		for (TextDocumentation docu : textDocu) {
			names[i] = docu.getName();
			i++;
		}
		return names;
	}

	public String[] getXmlDocuNames () {
		String[] names = new String[xmlDocu.size()];
		int i = 0;

		for (XMLDocumentation docu : xmlDocu) {
			names[i] = docu.getName();
			i++;
		}
		return names;
	}

	public String[] getAllDocuNames () {
		String[] names = new String[order.size()];
		int i = 0;

		for (AbstractDocumentation docu : order) {
			names[i] = docu.getName();
			i++;
		}
		return names;
	}

	void store (final XMLDocument doc, final Element root) {
		Element docu = doc.createElement("DOCU");
		root.appendChild(docu);

		Element docucont = doc.createElement("docucont");
		docu.appendChild(docucont);

		for (AbstractDocumentation o : order) {
			o.store(doc, docucont);
		}
	}
}
