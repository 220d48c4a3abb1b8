package com.uc4.util;

import com.norvoria.protocol.Message;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * An answer that came as a native message instead of XML. Its document is empty; the request
 * reads the message itself.
 */
public class NATDocument extends XMLDocument {

	private final Message message;

	public NATDocument(Message message) {
		// The super call must come first, so the empty document is built by a static helper inside
		// the argument.
		super(emptyDocument());
		this.message = message;
	}

	public Message getMessage() {
		return message;
	}

	private static org.w3c.dom.Document emptyDocument() {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			// Wrapped as unchecked so the constructor does not have to declare a checked
			// exception.
			throw new IllegalStateException(e);
		}
	}
}
