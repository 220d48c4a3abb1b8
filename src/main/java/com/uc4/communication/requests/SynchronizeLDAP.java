package com.uc4.communication.requests;

import com.uc4.api.UC4UserName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class SynchronizeLDAP extends XMLRequest 
{
	private final UC4UserName user;
	
	public SynchronizeLDAP(UC4UserName user) 
	{
		// An empty user name is rejected when the instance is created.
		if(user.isEmpty()) throw new IllegalArgumentException("User name cannot be empty");
		
		this.user = user;
	}

	private boolean active;
	
	/**
	 * @return The value of the property {@code active}.
	 */
	public boolean isActive() {
		return active;
	}
	
	private boolean locked;
	
	/**
	 * @return The value of the property {@code locked}.
	 */
	public boolean isLocked() {
		return locked;
	}
	
	private String firstName;
	
	/**
	 * @return The value of the property {@code firstName}.
	 */
	public String getFirstName() {
		return firstName;
	}
	
	private String lastName;
	
	/**
	 * @return The value of the property {@code lastName}.
	 */
	public String getLastName() {
		return lastName;
	}
	
	private String email;
	
	/**
	 * @return The value of the property {@code email}.
	 */
	public String getEmail() {
		return email;
	}
	
	private String dstngshdName;
	
	/**
	 * @return The value of the property {@code dstngshdName}.
	 */
	public String getDistinguishedName() {
		return dstngshdName;
	}
	
	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element xml, ConnectionAttributes connectionAttributes) 
	{
		xml.setAttribute("name", "syncldap");
		xml.setAttribute("objectName", user.getName());
		// The empty LdapFields element is sent with the request; handleContent reads the filled
		// one from the reply.
		xml.appendChild(doc.createElement("LdapFields"));
	}
	
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes connectionAttributes)
	{
		// The reply must contain an LdapFields element; the text values are trimmed.
		Element ldapFields = (Element) doc.getElementsByTagName("LdapFields").item(0);
		active = doc.getBooleanValue(ldapFields, "Active");
		locked = doc.getBooleanValue(ldapFields, "Locked");
		firstName = doc.getNodeValue(ldapFields, "FirstName").trim();
		lastName = doc.getNodeValue(ldapFields, "LastName").trim();
		email = doc.getNodeValue(ldapFields, "EMail1").trim();
		dstngshdName = doc.getNodeValue(ldapFields, "DstngshdName").trim();
	}
	
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}	
}
