package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * <p>
 * The <code>SAPConnectionHTTP</code> contains the necessary data for a connection to a SAP application server
 * with the communication over HTTP.
 * </p> 
 * 
 *
 */
public class SAPConnectionHTTP {

	private static final String URL = "httpUrl";

	private static final String USER = "httpUserid";

	private static final String PASS = "httpPassword";

	private static final String LOGIN = "Login";

	/**
	 * All HTTP values live in this panel; getters and setters read and write it directly, with no
	 * separate dirty flag.
	 */
	private final OCVPanel ocv;

	/**
	 * 
	 * <p>
	 * Creates a new instance of the <code>SAPConnectionHTTP</code> class based on the given <code>XMLDocument</code>.
	 * </p>
	 * 
	 * @param xmlDoc <code>xmlDoc</code> to create the <code>SAPConnectionHTTP</code> from
	 * @param extCon <code>ConnectionAttributes</code>
	 */
	protected SAPConnectionHTTP(XMLDocument xmlDoc, ConnectionAttributes extCon) {
        final Element xml = (Element) xmlDoc.getElementsByTagName("CONN_R3_HTTP").item(0);
		ocv = new OCVPanel(xmlDoc, xml, extCon);

	}

	/**
	 * <p>Returns the URL</p>
	 * 
	 * @return the URL
	 */
	public String getURL() {
		return ocv.get(URL);
	}

	/**
	 * <p>
	 * Returns the user
	 * </p>
	 * 
	 * @return the user
	 */
	public String getUser() {
		return ocv.get(USER);
	}

	/**
	 * <p>
	 * Sets the URL
	 * </p>
	 * 
	 * @param url the URL
	 */
	public void setURL(String url) {
		ocv.setValue(URL, url, false, true);
	}

	/**
	 * <p>
	 * Sets the user
	 * </p>
	 * 
	 * @param user the user
	 */
	public void setUser(String user) {
		ocv.setValue(USER, user, false, true);
	}

	/**
	 * <p>
	 * Sets the password
	 * </p>
	 * 
	 * @param password the password
	 */
	public void setPassword(String password) {
		ocv.setValue(PASS, password, false, true);
	}

	/**
	 * <p>
	 * Sets the login-object
	 * </p>
	 * 
	 * @param connection the login object
	 */
	public void setLogin(UC4ObjectName connection) {
		// Uses toString() of the name; a null argument causes a NullPointerException.
		ocv.setValue(LOGIN, connection.toString(), false, true);
	}

	/**
	 * <p>
	 * Returns the login-object
	 * </p>
	 * 
	 * @return the login object
	 */
	public UC4ObjectName getLogin() {
	    final String ret = ocv.get(LOGIN);
		// Null when the panel has no login value, otherwise a new name object on each call.
		return ret == null ? null : new UC4ObjectName(ret);
	}

	/**
	 * <p>
	 * Writes the <code>SAPConnectionHTTP</code> to the specified element in the specified <code>XMLDocument</code>.
	 * </p>
	 * 
	 * @param xmlDoc the <code>XMLDocument</code> to write to
	 * @param root the element to attach the data to
	 * @param extCon <code>ConnectionAttributes</code>
	 * @param version the panel type passed on when saving the panel
	 */
	protected void store(XMLDocument xmlDoc, Element root,
			ConnectionAttributes extCon, String version) {
        // Always writes the CONN_R3_HTTP element, wrapping the panel in a citpanel child.
        final Element connR3Http = xmlDoc.createElement("CONN_R3_HTTP");
		root.appendChild(connR3Http);

        final Element parentPanel = xmlDoc.createElement("citpanel");
		connR3Http.appendChild(parentPanel);

		ocv.save(xmlDoc, parentPanel, extCon, version);
	}
}
