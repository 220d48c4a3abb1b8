package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.api.UC4HostName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class is used to determine the different properties of an agent. <br>
 * <br>
 */
public class AgentListItem {
	private final UC4HostName name;
	private final String version;
	private final String jclVariant;
	private final String hardware;
	private final String software;
	private final String softwareVersion;
	private final DateTime lastCheck;
	private final String cp;
	private final String timeDifference;
	private final String ipAddress;
	private final int port;
	private final char licenseClass;
	private final String mib;
	private final String service;
	private final String compression;
	private final boolean active;
	private final String licenseCategory;
	private final String authorizations;
	private final String maxJobResources;
	private final String maxFileTransferResources;
	private final int keepAlive;
	private final String roles;
	private final boolean authenticated;
	private final DateTime lastLogoff;
	private final int numberOfClients;
	private boolean isLinked;
	private String processID;
	private String netArea;
	private String id;
	private String zduVersion;
	
	/**
	 * Creates a new object from an XML document which at least
	 * contains a valid AGENT element.
	 * @param parent the XML document containing the AGENT
	 * @param itemElement the XML item element containing the AGENT
	 * @param startColumn the column index to start processing
	 * @param connectionAttributes the ConnectionAttributes to use
	 * 			(stores additional parameters for the connection
	 * 			to the server)
	 */
	public AgentListItem(XMLDocument parent, Element itemElement, int startColumn, ConnectionAttributes connectionAttributes)
	{	
		super();
		// The first columns are shifted by startColumn. With startColumn 0 the name comes from v0
		// and cp from v7.
		this.name = new UC4HostName(itemElement.getAttribute("v" + (0 + startColumn)));
		this.version = itemElement.getAttribute("v" + (1 + startColumn));
		this.jclVariant = itemElement.getAttribute("v" + (2 + startColumn));
		this.hardware = itemElement.getAttribute("v" + (3 + startColumn));
		this.software = itemElement.getAttribute("v" + (4 + startColumn));
		this.softwareVersion = itemElement.getAttribute("v" + (5 + startColumn));
		// The timestamp is parsed in the session time zone of the connection.
		this.lastCheck = new DateTime(itemElement.getAttribute("v" + (6 + startColumn)), connectionAttributes.getSessionTimeZone());
		// Surrounding whitespace is trimmed from cp, compression, licenseCategory and
		// authorizations only.
		this.cp = itemElement.getAttribute("v" + (7 + startColumn)).trim();
		this.timeDifference = itemElement.getAttribute("v" + (8 + startColumn));
		// From here on the column names are fixed and do not move with startColumn.
		this.ipAddress = itemElement.getAttribute("v9");
		this.port = parent.getIntAttributeValue(itemElement, "v10", 0);
		// The appended space keeps charAt(0) valid on an empty attribute. "" gives ' ', "B" gives
		// 'B'.
		this.licenseClass = (itemElement.getAttribute("v11") +" ").charAt(0);
		this.mib = itemElement.getAttribute("v12");
		this.service = itemElement.getAttribute("v13");
		// The agent counts as active only for the exact, case-sensitive value "host_act".
		this.active = itemElement.getAttribute("v14").equals("host_act");
		this.compression = itemElement.getAttribute("v15").trim();
		this.licenseCategory = itemElement.getAttribute("v16").trim();
		this.authorizations = itemElement.getAttribute("v17").trim();
		this.maxJobResources = itemElement.getAttribute("v18");
		this.maxFileTransferResources = itemElement.getAttribute("v19");
		this.keepAlive = parent.getIntAttributeValue(itemElement, "v20", 0);
		this.roles = itemElement.getAttribute("v21");
		this.authenticated = parent.getBooleanAttributeValue(itemElement, "v22");
		// Like lastCheck, this is parsed in the session time zone.
		this.lastLogoff = new DateTime(itemElement.getAttribute("v23"), connectionAttributes.getSessionTimeZone());
		this.numberOfClients = parent.getIntAttributeValue(itemElement, "v24", 0);
		this.isLinked = parent.getBooleanAttributeValue(itemElement, "v25");
		this.processID = itemElement.getAttribute("v26");
		this.netArea = itemElement.getAttribute("v27");
		this.zduVersion = itemElement.getAttribute("v28");
		// The id comes from a named attribute, not from a numbered column.
		this.id = itemElement.getAttribute("id");
	}
	
	/**
	 * Gets the ID of the AGENT object.
	 * @return The ID of the AGENT object.
	 */
	public String getId()
	{
		return this.id;
	}
	
	/**
	 * Gets the net area of an AGENT object.
	 * @return The net area of an AGENT object.
	 */
	public String getNetArea()
	{
		return this.netArea;
	}
	
	/**
	 * Gets the process ID of an AGENT object.
	 * @return The process ID of an AGENT object.
	 */
	public String getProcessID()
	{
		return this.processID;
	}
	
	/**
	 * Gets a value indicating whether an agent is in linked state or not.
	 * @return True, if an agent is linked, false otherwise.
	 */
	public boolean isLinked() 
	{
		return this.isLinked;
	}
	
	/**
	 * Gets the number of connected clients using an AGENT object.
	 * @return The number of connected clients using an AGENT object.
	 */
	public int getNumberOfClients() 
	{
		return this.numberOfClients;
	}
	
	/**
	 * Gets the last logoff time of an AGENT object.
	 * @return The last logoff time of an AGENT object.
	 * @see com.uc4.api.DateTime
	 */
	public DateTime getLastLogoff() 
	{
		return this.lastLogoff;
	}
	
	/**
	 * Gets whether an AGENT object is authenticated.
	 * @return True, if an AGENT object is authenticated, false otherwise.
	 */
	public boolean isAuthenticated() 
	{
		return this.authenticated;
	}
	
	/**
	 * Gets the user's roles who are using the agents.
	 * @return The user's roles who are using the agents.
	 */
	public String getRoles() 
	{
		return this.roles;
	}
	
	/**
	 * Gets the KeepAlive value of an AGENT object.
	 * @return The KeepAlive value of an AGENT object.
	 */
	public int getKeepAlive() 
	{
		return this.keepAlive;
	}
	
	/**
	 * Gets the max file transfer value of an AGENT object.
	 * @return The max file transfer value of an AGENT object.
	 */
	public String getMaxFileTransferResources() 
	{
		return this.maxFileTransferResources;
	}
	
	/**
	 * Gets the max job resources value of an AGENT object.
	 * @return The max job resources value of an AGENT object.
	 */
	public String getMaxJobResources() 
	{
		return this.maxJobResources;
	}
	
	/**
	 * Gets the category of the license.
	 * @return The license category of the agent.
	 */
	public String getLicenseCategory() 
	{
		return this.licenseCategory;
	}
	
	/**
	 * Gets a value indicating whether the current agent is active or not.
	 * @return True, if the agent is active, false otherwise.
	 */
	public boolean isActive() 
	{
		return this.active;
	}
	
	/**
	 * Gets the compression information about the AGENT object.
	 * @return A string describing the compression information of an AGENT object.
	 */
	public String getCompression() 
	{
		return this.compression;
	}
	
	/**
	 * Gets the codepage information about the AGENT object.
	 * @return A string describing the codepage of the AGENT object.
	 */
	public String getCp() 
	{
		return this.cp;
	}
	
	/**
	 * Gets the hardware information about the AGENT object.
	 * @return A string describing the hardware of the AGENT object.
	 */
	public String getHardware() 
	{
		return this.hardware;
	}
	
	/**
	 * Gets the IP address of the AGENT object.
	 * @return A string describing the IP address of the AGENT object.
	 */
	public String getIpAddress() 
	{
		return this.ipAddress;
	}
	
	/**
	 * Gets the JCL variant information of the AGENT object.
	 * @return A string describing the JCL variant information of the AGENT object.
	 */
	public String getJclVariant() 
	{
		return this.jclVariant;
	}
	
	/**
	 * Gets the time of the last check of the AGENT object.
	 * @return The time of the last check of the AGENT object.
	 * @see com.uc4.api.DateTime
	 */
	public DateTime getLastCheck() 
	{
		return this.lastCheck;
	}
	
	/**
	 * Gets the license class of the AGENT object.
	 * @return The license class of the AGENT object.
	 */
	public char getLicenseClass() 
	{
		return this.licenseClass;
	}
	
	/**
	 * Gets the service of the AGENT object.
	 * @return A string describing the service of the AGENT object.
	 */
	public String getService() 
	{
		return this.service;
	}
	
	/**
	 * Gets information about the MIB of the AGENT object.
	 * @return A string describing the MIB of the AGENT object.
	 */
	public String getMib() 
	{
		return this.mib;
	}
	
	/**
	 * Gets the authorizations of the AGENT object.
	 * @return A string describing the authorizations of the AGENT object.
	 */
	public String getAuthorizations() 
	{
		return this.authorizations;
	}
	
	/**
	 * Gets the name of the AGENT object.
	 * @return The name of the AGENT object.
	 * @see com.uc4.api.UC4HostName
	 */
	public UC4HostName getName() 
	{
		return this.name;
	}
	
	/**
	 * Gets the port of the AGENT object.
	 * @return A value describing the used port of the AGENT object.
	 */
	public int getPort() 
	{
		return this.port;
	}
	
	/**
	 * Gets the additional software of the AGENT object.
	 * @return A string describing the additional software of the AGENT object.
	 */
	public String getSoftware() 
	{
		return this.software;
	}
	
	/**
	 * Gets the additional software version of the AGENT object.
	 * @return A string describing the version of the additional software of the AGENT object.
	 */
	public String getSoftwareVersion() 
	{
		return this.softwareVersion;
	}
	
	/**
	 * Gets the time difference of the AGENT object.
	 * @return A string describing the time difference of the AGENT object.
	 */
	public String getTimeDifference() 
	{
		return this.timeDifference;
	}
	
	/**
	 * Gets version information about of the AGENT object.
	 * @return A string describing the version information of the AGENT object.
	 */
	public String getVersion()
	{
		return this.version;
	}
	
	/**
	 * Gets the ZDU version information of the AGENT object.
	 * @return A string describing the Zero Downtime Upgrade Version of the AGENT object.
	 */
	public String getZduVersion()
	{
		return this.zduVersion;
	}
	
	@Override
	public String toString()
	{
		// toString gives the bare host name string.
		return this.name.getName();
	}
}
