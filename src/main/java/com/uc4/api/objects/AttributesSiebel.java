/*
 * Holds the Siebel host settings of a task and moves them between an XML element and typed fields.
 * load fills every field from child elements of the given element and clears the dirty flag, and
 * each setter changes one field and sets it. store then writes a new ATTR_SIEBEL element holding
 * all nine values, but only if a setter ran since construction or the last load. The string
 * setters check a length limit before assigning, so a rejected value leaves both the field and the
 * flag unchanged.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Class to initialize and modify the Siebel attributes of a task.
 *
 */
public class AttributesSiebel implements IHostAttributes
{
	private boolean reportDatabase;
	private boolean reportFile;
	private boolean reportErrorOnly;
	private String gatewayServer;
	private String enterpriseServer;
	private String siebelServer;
	private String language;
	private boolean compression;
	private boolean encryption;
	/**
	 * True once any setter has run since the last load; store checks it and writes nothing while
	 * it is false, so an object that was only loaded adds no element.
	 */
	private boolean dirty;
	
	public AttributesSiebel()
	{	
		
	}

	@Override
	public int fieldCount()
	{
		// Matches the nine child elements store writes, one per field other than dirty.
		return 9;
	}

	@Override
	public void load(XMLDocument doc, Element element)
	{
		reportDatabase = doc.getBooleanValue(element, "OutputDb");
		reportErrorOnly = doc.getBooleanValue(element, "OutputDbErr");
		reportFile = doc.getBooleanValue(element, "OutputFile");
		gatewayServer = doc.getNodeValue(element, "GatewaySrv");
		enterpriseServer = doc.getNodeValue(element, "EnterprSrv");
		siebelServer = doc.getNodeValue(element, "SiebelSrvs");
		language = doc.getNodeValue(element, "Language");
		compression = doc.getBooleanValue(element, "Compression");
		encryption = doc.getBooleanValue(element, "Encryption");
		
		// Cleared after all fields are read, so freshly loaded values count as unchanged.
		dirty = false;
	}

	@Override
	public String name()
	{
		return "ATTR_SIEBEL";
	}

	@Override
	public void store(XMLDocument doc, Element element)
	{
		if (!dirty)
			return;
		
		// The new element takes its tag from name(), so it is ATTR_SIEBEL, and it is attached to
		// the caller's element before its children are added.
		Element e = doc.createElement(name());
		element.appendChild(e);
		
		doc.appendTextChild(e, "OutputDb", reportDatabase);
		doc.appendTextChild(e, "OutputDbErr", reportErrorOnly);
		doc.appendTextChild(e, "OutputFile", reportFile);
		doc.appendTextChild(e, "GatewaySrv", gatewayServer);
		doc.appendTextChild(e, "EnterprSrv", enterpriseServer);
		doc.appendTextChild(e, "SiebelSrvs", siebelServer);
		doc.appendTextChild(e, "Language", language);
		doc.appendTextChild(e, "Compression", compression);
		doc.appendTextChild(e, "Encryption", encryption);
	
	}

	public boolean isEncryption()
	{
		return encryption;
	}

	public void setEncryption(boolean builtin)
	{
		this.encryption = builtin;
		// Setting the same value again still marks the object dirty, so store will write it.
		dirty = true;
	}

	public boolean isCompression()
	{
		return compression;
	}

	public void setCompression(boolean command)
	{
		this.compression = command;
		dirty = true;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		// A null language fails here with NullPointerException; a three-character value passes,
		// and a four-character one throws and keeps the old value.
		if (language.length() > 3)
			throw new IllegalArgumentException("Language too long (3):" + language.length());
		this.language = language;
		dirty = true;
	}

	public String getSiebelServer()
	{
		return siebelServer;
	}

	public void setSiebelServer(String siebelServer)
	{
		// Same pattern as the other server setters: up to 128 characters are accepted, while 129
		// throw before anything is assigned or marked dirty.
		if (siebelServer.length() > 128)
			throw new IllegalArgumentException("Siebel Server too long (128):" + siebelServer.length());
		this.siebelServer = siebelServer;
		dirty = true;
	}

	public String getEnterpriseServer()
	{
		return enterpriseServer;
	}
	
	public void setEnterpriseServer(String enterpriseServer)
	{
		if (enterpriseServer.length() > 128)
			throw new IllegalArgumentException("Enterprise Server too long (128):" + enterpriseServer.length());
		this.enterpriseServer = enterpriseServer;
		dirty = true;
	}

	public String getGatewayServer()
	{
		return gatewayServer;
	}
	
	public void setGatewayServer(String gatewayServer)
	{
		if (gatewayServer.length() > 128)
			throw new IllegalArgumentException("Gateway Server too long (128):" + gatewayServer.length());
		this.gatewayServer = gatewayServer;
		dirty = true;
	}

	public boolean isReportDatabase()
	{
		return reportDatabase;
	}

	public void setReportDatabase(boolean reportDatabase)
	{
		this.reportDatabase = reportDatabase;
		dirty = true;
	}
	
	public boolean isReportErrorOnly()
	{
		return reportErrorOnly;
	}

	public void setReportErrorOnly(boolean reportErrorOnly)
	{
		this.reportErrorOnly = reportErrorOnly;
		dirty = true;
	}
	
	public boolean isReportFile()
	{
		return reportFile;
	}
	
	public void setReportFile(boolean reportFile)
	{
		this.reportFile = reportFile;
		dirty = true;
	}

	
	
}
