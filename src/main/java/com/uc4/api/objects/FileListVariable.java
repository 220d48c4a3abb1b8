/*
 * Holds the settings of a FILELIST element: host, login, two flags for preferring the task's host
 * and login, and a directory. The constructor reads them from the first FILELIST element in the
 * document. Host and login names get the ObjectFactory.SKIP_NAME_CHECK prefix. store writes the
 * same values back as a new FILELIST child.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class FileListVariable
{
	private UC4HostName host;
	private UC4ObjectName login;
	private boolean applyTaskHost;
	private boolean applyTaskLogin;

	private String directory;

	protected FileListVariable(XMLDocument xmldoc)
	{
		// item(0) picks the first FILELIST anywhere in the document, not one under a given parent.
		Element e1 = (Element) xmldoc.getElementsByTagName("FILELIST").item(0);
		host = new UC4HostName(ObjectFactory.SKIP_NAME_CHECK + xmldoc.getNodeValue(e1, "HostDst"));
		login = new UC4ObjectName(ObjectFactory.SKIP_NAME_CHECK + xmldoc.getNodeValue(e1, "Login"));
		applyTaskHost = xmldoc.getBooleanValue(e1, "preferTaskHost");
		applyTaskLogin = xmldoc.getBooleanValue(e1, "preferTaskLogin");
		directory = xmldoc.getNodeValue(e1, "directory");
	}

	protected void store(XMLDocument xmldoc, Element node)
	{
		// Each call appends a fresh element, so storing twice under one node gives two FILELIST
		// children.
		Element file = xmldoc.createElement("FILELIST");
		node.appendChild(file);
		xmldoc.appendTextChild(file, "directory", directory);
		xmldoc.appendTextChild(file, "HostDst", host.getName());
		xmldoc.appendTextChild(file, "preferTaskHost", applyTaskHost);
		xmldoc.appendTextChild(file, "Login", login.getName());
		xmldoc.appendTextChild(file, "preferTaskLogin", applyTaskLogin);
	}

	public UC4HostName getHost()
	{
		return host;
	}

	public void setHost(UC4HostName host)
	{
		// Null becomes an empty name, so store can call getName without a null check.
		if (host == null)
			this.host = new UC4HostName("");
		else
			this.host = host;
	}

	public UC4ObjectName getLogin()
	{
		return login;
	}

	public void setLogin(UC4ObjectName login)
	{
		if (login == null)
			this.login = new UC4ObjectName("");
		else
			this.login = login;
	}

	public boolean isApplyTaskHost()
	{
		return applyTaskHost;
	}

	public void setApplyTaskHost(boolean applyTaskHost)
	{
		this.applyTaskHost = applyTaskHost;
	}

	public boolean isApplyTaskLogin()
	{
		return applyTaskLogin;
	}

	public void setApplyTaskLogin(boolean applyTaskLogin)
	{
		this.applyTaskLogin = applyTaskLogin;
	}

	public String getDirectory()
	{
		return directory;
	}

	public void setDirectory(String directory)
	{
		// A 255-character name passes and 256 fails; a null directory throws NullPointerException
		// here.
		if (directory.length() > 255)
		{
			throw new IllegalArgumentException("Directory name too long (255):" + directory);
		}
		this.directory = directory;
	}
}
