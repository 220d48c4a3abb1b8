package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.Base64;
import com.uc4.util.Encoding;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * An object of type <dfn>Dashboard</dfn>.
 * 
 */
public class Dashboard extends UC4Object {

	private Header header;
	private String dashboard;

	@Override
	void loadContent(XMLDocument doc, ConnectionAttributes con) {
		header = new Header(doc);
		// The content sits in a DASH element nested inside an outer DASH element, so the lookup
		// goes down twice.
		Element dash = (Element) doc.getElementsByTagName("DASH").item(0);
		dash = (Element) dash.getElementsByTagName("DASH").item(0);
		String docNode = doc.getNodeValue(dash, "DOC").trim();
		// Base64 and the shared charset here must match storeContent so a stored dashboard loads
		// back unchanged.
		this.setDashboard(new String(Base64.decode(docNode), Encoding.getCharset()));
	}

	@Override
	public boolean isExecutable() {
		return false;
	}

	@Override
	void storeContent(XMLDocument doc, Element uc4object, ConnectionAttributes con) {
		header.store(doc, uc4object);
		Element dash = doc.createElement("DASH");
		uc4object.appendChild(dash);
		Element ele = doc.createElement("DOC");
		dash.appendChild(ele);
		// A null dashboard throws a NullPointerException here.
		ele.appendChild(doc.createCDATASection(Base64.encode(dashboard.getBytes(Encoding.getCharset()))));
	}

	/**
	 * Returns the common header from this object.
	 * 
	 * @return The common header of this object.
	 */
	public Header header() {
		return header;
	}

	/**
	 * Returns the dashboard string.
	 * 
	 * @return The dashboard.
	 */
	public String getDashboard() {
		return dashboard;
	}

	/**
	 * Sets the dashboard string.
	 * 
	 * @param dashboard The new dashboard.
	 */
	public void setDashboard(String dashboard) {
		this.dashboard = dashboard;
	}
}
