package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A login object (LOGIN): the header and the list of {@link LoginDefinition} rows held in the
 * LOGINDATA element.
 */
public class Login extends UC4Object implements Iterable<LoginDefinition> {

	private Header header;
	private List<LoginDefinition> entries;

	@Override
	void loadContent(XMLDocument doc, ConnectionAttributes conAttr) {
		header = new Header(doc);
		// Set before the LOGINDATA check, so a document without it gives an empty list, not null.
		entries = new ArrayList<>();
		Element data = (Element) doc.getElementsByTagName("LOGINDATA").item(0);
		if (data == null) {
			return;
		}
		// This reaches rows at any depth below LOGINDATA.
		NodeList rows = data.getElementsByTagName("row");
		for (int i = 0; i < rows.getLength(); i++) {
			entries.add(new LoginDefinition((Element) rows.item(i)));
		}
	}

	@Override
	void storeContent(XMLDocument doc, Element root, ConnectionAttributes conAttr) {
		header.store(doc, root);
		// LOGINDATA is written even when there are no entries.
		Element data = doc.createElement("LOGINDATA");
		root.appendChild(data);
		for (LoginDefinition entry : entries) {
			Element row = doc.createElement("row");
			data.appendChild(row);
			entry.store(row);
		}
	}

	public Header header() {
		return header;
	}

	/**
	 * @return the entries in document order; they cannot be removed through the iterator
	 */
	@Override
	public Iterator<LoginDefinition> iterator() {
		// A read-only view: remove throws UnsupportedOperationException, and the entries stay in
		// document order.
		return Collections.unmodifiableList(entries).iterator();
	}

	@Override
	public boolean isExecutable() {
		return false;
	}
}
