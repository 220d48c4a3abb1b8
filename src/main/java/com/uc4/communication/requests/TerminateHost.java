package com.uc4.communication.requests;

import com.uc4.api.UC4HostName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * For additional information see "Protocol Documentation"<br>
 * A request of type prm for stopping hosts
 * 
 *
 */
public class TerminateHost extends XMLRequest
{
	List <UC4HostName> hostnames = new ArrayList <UC4HostName>();

	/**
	 * Terminate host
	 * 
	 * @param hostname host name
	 */
	public TerminateHost(UC4HostName hostname)
	{
		super();
		if (hostname == null)
		{
			throw new IllegalArgumentException("hostname can't be null");
		}

		hostnames.add(hostname);
	}

	/**
	 * Terminate hosts using a list of hostnames
	 * @param hostlist list of host names
	 */
	public TerminateHost(List<UC4HostName> hostlist)
	{
		super();

		if (hostlist == null || hostlist.isEmpty())
		{
			throw new IllegalArgumentException(" at least one hostname must be provided to make TerminateHost request");
		}

		// The caller's list is kept as given, not copied, so later changes to it affect what is
		// sent.
		hostnames = hostlist;
	}

	@Override
	protected void createRequest(XMLDocument xmlDoc, Element xmlReqElement, ConnectionAttributes connData)
	{
		// The placeholder element is removed and one terminate_host request is appended per host.
		// A list of n hosts yields n sibling requests.
		Element parentNode = (Element)xmlReqElement.getParentNode();
		parentNode.removeChild(xmlReqElement);

		for (UC4HostName hostname : hostnames)
		{
			Element queryElement = xmlDoc.createElement("request");
			queryElement.setAttribute("name", "terminate_host");
			queryElement.setAttribute("objectName", hostname.getName());

			parentNode.appendChild(queryElement);
		}
	}

	@Override
	protected String getSrc()
	{
		return "prm";
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
}
