package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * <p>
 * The <code>SAPConnection</code> contains the necessary data for a connection to a SAP application server
 * Depending on the selected communication type (RFC/HTTP), you can specify the data
 * for the connection to the SAP GUI or enter the data for the HTTP call here.
 * </p> 
 * 
 *
 */
public class SAPConnection extends UC4Object {
    private final static String OCV_TYPE = "2";

    /**
	 * 
	 * <p>
	 * Connection type
	 * </p>
	 *
	 */
	public enum ConnectionTyp { /**
     * HTTP
     */
    HTTP,
		/**
		 * RFC
		 */
		RFC;
	}

	private Header header;

	private ConnectionTyp connectionType;

	private SAPConnectionRFC rfc;

	private SAPConnectionHTTP http;

	@Override
	protected void loadContent(XMLDocument xmlDoc,
			ConnectionAttributes extCon) {

		header = new Header(xmlDoc);

		// The connection type comes from the HTTP flag in CONN_ATTR_R3: any value above 0 means
		// HTTP, else RFC.
		if (isHTTP(xmlDoc)) {
			connectionType = ConnectionTyp.HTTP;
		} else {
			connectionType = ConnectionTyp.RFC;
		}
		// Both HTTP and RFC parts are loaded whatever the type, so switching the type later still
		// has data to store.
		http = new SAPConnectionHTTP(xmlDoc, extCon);
		rfc = new SAPConnectionRFC(xmlDoc, extCon);
	}

	private static boolean isHTTP(XMLDocument xmlDoc) {

		Element cat = (Element) xmlDoc.getElementsByTagName("CONN_ATTR_R3").item(0);
		return xmlDoc.getNodeValueInt(cat, "HTTP") > 0;
	}

	/**
	 * <p>
	 * Returns the connection type
	 * </p>
	 * 
	 * @return the connection type
	 */
	public ConnectionTyp getConnectionType() {
		return connectionType;
	}

	/**
	 * <p>
	 * Sets the connection type
	 * </p>
	 * 
	 * @param connectionType the connection type
	 */
	public void setConnectionType(ConnectionTyp connectionType) {
		this.connectionType = connectionType;
	}

	/**
	 * <p>
	 * Returns the header
	 * </p>
	 * 
	 * @return the header
	 */
	public Header header() {
		return header;
	}

	/**
	 * <p>
	 * Returns the RFC attributes
	 * </p>
	 *
	 * @return the RFC attributes
	 */
	public SAPConnectionRFC rfc() {
		return rfc;
	}

	/**
	 * <p>
	 * Returns the HTTP attributes
	 * </p>
	 * 
	 * @return the HTTP attributes
	 */
	public SAPConnectionHTTP http() {
		return http;
	}

	@Override
	protected void storeContent(XMLDocument xmlDoc, Element root,
			ConnectionAttributes extCon) {
		header.store(xmlDoc, root);

		Element connAttr = xmlDoc.createElement("CONN_ATTR_R3");
		root.appendChild(connAttr);
		// RFC and HTTP flags are written as opposites, derived from the single connection type.
		xmlDoc.appendTextChild(connAttr, "RFC", connectionType
				.equals(ConnectionTyp.RFC));
		xmlDoc.appendTextChild(connAttr, "HTTP", connectionType
				.equals(ConnectionTyp.HTTP));

		Element parentPanel = xmlDoc.createElement("citpanel");
		connAttr.appendChild(parentPanel);
		parentPanel.setAttribute("type", "3");

		// Only the part matching the current type is stored; the other one is dropped from the
		// output. "2" and "1" are the panel types passed to each part.
		if (connectionType.equals(ConnectionTyp.RFC)) {
			rfc.store(xmlDoc, root, extCon, "2");
		} else {
			http.store(xmlDoc, root, extCon, "1");
		}

	}

	@Override
	public boolean isExecutable() {
		return false;
	}
}
