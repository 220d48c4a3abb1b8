/*
 * Loads a header and the XSL text from the DOC node. storeContent writes the header back, then the
 * stylesheet.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class Stylesheet extends UC4Object {
	private Header header;
	private String xsl;

	void loadContent(XMLDocument xd, ConnectionAttributes conn) {
		header = new Header(xd);

		xsl = xd.getNodeValue(xd.getDocumentElement(), "DOC");
	}

	public Header header() {
		return header;
	}

	public String getStylesheet() {
		return xsl;
	}

	public void setStylesheet(final String stylesheet) {
		xsl = stylesheet;
	}

	@Override
	public boolean isExecutable() {
		return false;
	}

	void storeContent(XMLDocument xd, Element root, ConnectionAttributes conn) {
		Element xsls;

		header.store(xd, root);

		xsls = xd.createElement("XSL");
		root.appendChild(xsls);
		// CDATA lets markup inside the stylesheet be written without escaping.
		xd.appendCDataChild(xsls, "DOC", xsl);
	}
}
