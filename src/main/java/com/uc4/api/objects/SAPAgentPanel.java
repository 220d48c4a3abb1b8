package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * <p>
 * The <code>SAPAgentPanel</code> object
 * </p>
 *
 */
public class SAPAgentPanel {
	private static final String ABAP_CONNECTION = "ABAP";

	private static final String JAVA_CONNECTION = "JAVA";

	private static final String XI_CONNECTION = "PI";

	private static final String SLD_CONNECTION = "SLD";

	private static final String OCV_TYPE = "5";

	private UC4ObjectName abapConnection;

	private UC4ObjectName xiConnection;

	private UC4ObjectName javaConnection;

	private UC4ObjectName sdlConnection;

	private boolean dirty;

	private OCVPanel panel;

	/**
	 * Without a HOST_R3 element all fields stay null and hasValues() reports false.
	 */
	protected SAPAgentPanel(XMLDocument xmlDoc, ConnectionAttributes extCon) {

		Element hostElement = (Element) xmlDoc.getElementsByTagName("HOST_R3")
				.item(0);
		if (hostElement == null) {
			return;
		}
		panel = new OCVPanel(xmlDoc, hostElement, extCon);

		abapConnection = new UC4ObjectName(panel.get(ABAP_CONNECTION));
		xiConnection = new UC4ObjectName(panel.get(XI_CONNECTION));
		javaConnection = new UC4ObjectName(panel.get(JAVA_CONNECTION));
		sdlConnection = new UC4ObjectName(panel.get(SLD_CONNECTION));

	}

	/**
	 * True only when a HOST_R3 element was found at load time.
	 */
	protected boolean hasValues() {
		return (panel != null);
	}

	/**
	 * 
	 * <p>
	 * Returns the ABAP connection
	 * </p>
	 * 
	 * @return the ABAP connection
	 */
	public UC4ObjectName getAbapConnection() {
		return abapConnection;
	}

	/**
	 * <p>
	 * Sets the ABAP connection
	 * </p>
	 * 
	 * @param abapConnection the ABAP connection
	 */
	public void setAbapConnection(UC4ObjectName abapConnection) {
		this.abapConnection = abapConnection;
		dirty = true;
	}

	/**
	 * <p>
	 * Returns the external connection for XI
	 * </p>
	 * 
	 * @return the external connection for XI
	 */
	public UC4ObjectName getXiConnection() {
		return xiConnection;
	}

	/**
	 * <p>
	 * Sets the existing external connection for XI
	 * </p>
	 * 
	 * @param xiConnection the existing external connection for XI
	 */
	public void setXiConnection(UC4ObjectName xiConnection) {
		this.xiConnection = xiConnection;
		dirty = true;
	}

	/**
	 * <p>
	 * Returns the Java connection
	 * </p>
	 * 
	 * @return the Java connection
	 */
	public UC4ObjectName getJavaConnection() {
		return javaConnection;
	}

	/**
	 * <p>
	 * Sets the existing external connection for Java
	 * </p>
	 * 
	 * @param javaConnection the existing external connection for Java
	 */
	public void setJavaConnection(UC4ObjectName javaConnection) {
		this.javaConnection = javaConnection;
		dirty = true;
	}

	/**
	 * <p>
	 * Returns the SLD connection
	 * </p>
	 * 
	 * @return the SLD connection
	 */
	public UC4ObjectName getSdlConnection() {
		return sdlConnection;
	}

	/**
	 * <p>
	 * Sets the existing external connection for SLD
	 * </p>
	 * 
	 * @param sdlConnection the SLD connection
	 */
	public void setSdlConnection(UC4ObjectName sdlConnection) {
		this.sdlConnection = sdlConnection;
		dirty = true;
	}

	protected void store(XMLDocument xmlDoc, Element parent,
			ConnectionAttributes extCon) {
		// Nothing is written for a panel that was never loaded or has not changed since loading.
		if (panel == null || !dirty) {
			return;
		}

		// Values are copied back into the panel before saving, so a null connection set through a
		// setter causes a NullPointerException here.
		panel.setValue(ABAP_CONNECTION, abapConnection.getName(), false, true);
		panel.setValue(JAVA_CONNECTION, javaConnection.getName(), false, true);
		panel.setValue(XI_CONNECTION, xiConnection.getName(), false, true);
		panel.setValue(SLD_CONNECTION, sdlConnection.getName(), false, true);

		Element hostElement = xmlDoc.createElement("HOST_R3");
		parent.appendChild(hostElement);

		Element parentPanel = xmlDoc.createElement("citpanel");
		hostElement.appendChild(parentPanel);

		// OCV_TYPE is passed as the panel type when saving this panel.
		panel.save(xmlDoc, parentPanel, extCon, OCV_TYPE);

	}
}
