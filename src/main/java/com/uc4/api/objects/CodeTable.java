package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A code table object (CODE). Besides the header it holds the table of codes in the CODETABLE
 * element, which is kept as loaded and written back unchanged.
 */
public class CodeTable extends UC4Object {

	private Header header;
	private Element codes;

	@Override
	void loadContent(XMLDocument doc, ConnectionAttributes conAttr) {
		header = new Header(doc);
		Element e = (Element) doc.getElementsByTagName("CODETABLE").item(0);
		// A deep copy, detached from the loaded document. A missing CODETABLE stays null and is
		// left out on store.
		codes = e == null ? null : (Element) e.cloneNode(true);
	}

	@Override
	void storeContent(XMLDocument doc, Element root, ConnectionAttributes conAttr) {
		header.store(doc, root);
		if (codes != null) {
			// importNode copies the table into the target document each time, so codes is
			// unchanged and can be stored again.
			root.appendChild(root.getOwnerDocument().importNode(codes, true));
		}
	}

	public Header header() {
		return header;
	}

	@Override
	public boolean isExecutable() {
		return false;
	}
}
