package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A prompt set object (PRPT): the header and the dialog with its elements and default values
 * ({@link PromptDesigner}).
 */
public class PromptSet extends UC4Object {

	private Header header;
	private PromptDesigner designer;

	@Override
	void loadContent(XMLDocument doc, ConnectionAttributes conAttr) {
		// Header first, then the dialog, both read from the same document.
		header = new Header(doc);
		designer = new PromptDesigner(doc);
	}

	@Override
	void storeContent(XMLDocument doc, Element root, ConnectionAttributes conAttr) {
		// The header is written before the dialog, which keeps this order among the children of
		// root.
		header.store(doc, root);
		designer.store(doc, root, conAttr, getIdnr());
	}

	public Header header() {
		return header;
	}

	PromptDesigner designer() {
		return designer;
	}

	@Override
	public boolean isExecutable() {
		return false;
	}
}
