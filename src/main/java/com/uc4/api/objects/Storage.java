/*
 * Loads a header and resource items keyed by this object's id; neither is executable.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class Storage extends UC4Object {

	private Header header;
	private ResourceItems resourceItems;

	void loadContent(final XMLDocument xd, final ConnectionAttributes conn) {
		header = new Header(xd);
		resourceItems=new ResourceItems(xd, getIdnr());
	}
	
	@Override
	public boolean isExecutable() {
		return false;
	}
	
	void storeContent(final XMLDocument xd, final Element root, final ConnectionAttributes conn) {
		// Only the header is written here; the resource items are not part of the stored content.
		header.store(xd, root);
	}

	public Header header() {
		return header;
	}

	public ResourceItems resourceItems() {
		return resourceItems;
	}
	
}
