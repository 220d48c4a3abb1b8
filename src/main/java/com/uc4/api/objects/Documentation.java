/*
 * Represents a documentation object that carries only a header. Loading builds the Header from the
 * document, storing writes it back under the given parent, and the object reports itself as not
 * executable.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class Documentation extends UC4Object {

	private Header header;

	@Override
	void loadContent (final XMLDocument doc, final ConnectionAttributes attributes) {
		header = new Header(doc);
	}

	@Override
	void storeContent (final XMLDocument doc, final Element parent, final ConnectionAttributes attributes) {
		header.store(doc, parent);
	}

	@Override
	public boolean isExecutable () {
		return false;
	}

	public Header header () {
		return header;
	}
}
