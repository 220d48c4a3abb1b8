package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;

import org.w3c.dom.Element;

/**
 * Base object to facilitate object creation layer
 *
 */
public abstract class UC4Object {

	private String name;
	private String idnr;
	private String type;
	private String modcnt;
	private String access;
	private boolean oldVersion;
	private DocuContainer docu;

	/**
	 * @return The name of the object
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return The id of the object
	 */
	public String getIdnr() {
		return idnr;
	}

	/**
	 * @return The type of the object as UC4 name. E.g. WPR, JSCH,...
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return {@link DocuContainer} that is connected to this object.
	 */
	public DocuContainer docu() {
		return docu;
	}

	public String getAccess() {
		return access;
	}

	/**
	 * The first child of the document element is taken as the object's head node.
	 */
	private void loadHead(XMLDocument xml) {
		Element node = (Element) xml.getDocumentElement().getFirstChild();
		name = node.getAttribute("name");
		idnr = node.getAttribute("idnr");
		// Normalises idnr through int, so "0001234" becomes "1234". An empty or non-numeric id
		// throws NumberFormatException.
		idnr = Integer.toString(Integer.parseInt(idnr, 10));
		modcnt = node.getAttribute("modcnt");
		type = node.getNodeName();
		oldVersion = node.getAttribute("vc").equals("1");
		access = node.getAttribute("access");
	}

	/**
	 * Runs after loadHead, so subclasses can rely on the name, type and idnr fields.
	 */
	abstract void loadContent(XMLDocument xml, ConnectionAttributes connectionAtt);

	/**
	 * @return true:this object may be started!
	 */
	public abstract boolean isExecutable();

	private Element storeHead(XMLDocument xml, Element node, ConnectionAttributes au,
			boolean overwrite) {
		Element root = xml.createElement(type);
		root.setAttribute("client", au.getClient());
		// An object with no idnr is addressed by objectName instead of by id.
		if (idnr.length() == 0)
			root.setAttribute("objectName", name);
		else
			root.setAttribute("idnr", idnr);
		root.setAttribute("src", "oh");
		// An empty access value means the object is not overwritten.
		root.setAttribute("access", overwrite ? "ov" : "");
		root.setAttribute("system", au.getSystemName());
		root.setAttribute("name", name);
		root.setAttribute("modcnt", modcnt);
		node.appendChild(root);
		return root;
	}

	/**
	 * A non-numeric modcnt is left unchanged, and no error is raised.
	 */
	void incrementModCount() {
		try {
			int n = Integer.parseInt(modcnt);
			n++;
			modcnt = Integer.toString(n);
		} catch (NumberFormatException nfe) {

		}
	}

	/**
	 * Run a global validation on the object. To be overwritten by an object, if necessary
	 *
	 * @throws InvalidObjectException
	 */
	public void validate() throws InvalidObjectException {

	}


	abstract void storeContent(XMLDocument xd, Element el, ConnectionAttributes connectionAtt);

	public void load(XMLDocument xml, ConnectionAttributes connectionAtt) {
		loadHead(xml);
		loadContent(xml, connectionAtt);
		// The docu is created last, so store throws if called before load.
		docu = new DocuContainer(xml);
	}

	public void store(XMLDocument xd, Element el, ConnectionAttributes connectionAtt,
			boolean overwrite) {
		// The head element becomes the parent node for both the content and the docu.
		Element root = storeHead(xd, el, connectionAtt, overwrite);
		storeContent(xd, root, connectionAtt);
		docu.store(xd, root);
	}


	void setIdnr(String idn){
		idnr = idn;
	}

	void setName(String nm){
		name = nm;
	}

	void setModCnt(String modc){
		modcnt = modc;
	}


	void setOldVersion(boolean oldVers){
		oldVersion = oldVers;
	}

	public boolean isOldVersion(){
		return oldVersion;
	}
}
