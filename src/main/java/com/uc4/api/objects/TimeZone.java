/*
 * Holds a time zone object as a header plus zone attributes, both parsed from the same XML
 * document in loadContent and written under the given element, header first, by storeContent.
 * storeContent needs loadContent to have run first, since both fields start null.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Object that holds information about a timezone
 *
 */
public class TimeZone extends UC4Object {

	private Header header;
	private TimeZoneAttributes attributes;

	@Override
	void loadContent(XMLDocument xml, ConnectionAttributes connectionAtt) {
		header = new Header(xml);
		attributes = new TimeZoneAttributes(xml);

	}

	@Override
	public boolean isExecutable() {
		return false;
	}

	@Override
	void storeContent(XMLDocument xml, Element node, ConnectionAttributes connectionAtt) {
		header.store(xml, node);
		attributes.store(xml, node);
	}

	/**
	 *
	 * @return the object's header
	 */
	public Header header() {
		return header;
	}

	/**
	 *
	 * @return the timezone's attributes
	 */
	public TimeZoneAttributes attributes() {
		return attributes;
	}
}
