package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * For additional information see "Protocol Documentation"<br>
 * A request of type eh for unregistering a task
 * 
 *
 */
public class UnregisterTask extends XMLRequest
{
	private String idnr;
	private List<String> idnrList;

	/**
	 * Unregister (delete) a task
	 * 
	 * @param id id of task
	 */
	public UnregisterTask(int id)
	{
		super();
		checkID(id);
		idnr = Integer.toString(id);
		idnrList = null;
	}
	
	/**
	 * Unregister (delete) a list of tasks
	 * 
	 * @param ids array containing one or more task identifiers 
	 */
	public UnregisterTask(int[] ids)
	{
		super();
		idnrList = new ArrayList<String>();
		// An empty array leaves idnrList empty, and createRequest then fails on get(0). Each ID is
		// checked in order, so the first invalid one aborts construction.
		for(int id : ids)
		{
			checkID(id);
			idnrList.add(String.valueOf(id));
		}
		idnr = null;
	}

	@Override
	protected String getSrc()
	{
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument xmlDoc, Element xmlReqElement, ConnectionAttributes connData)
	{
		// The single-ID form writes only name and idnr. The list form also sets grp and src on
		// every element.
		if (idnrList == null)
		{
			xmlReqElement.setAttribute("name", "deleteentry");
			xmlReqElement.setAttribute("idnr", idnr);
		}
		else
		{
			// The first ID reuses the existing element, and each further ID appends a sibling
			// request under the same parent.
			setRequestAttributes(xmlReqElement, idnrList.get(0));
			Element root = (Element)xmlReqElement.getParentNode();
			for (int i = 1; i < idnrList.size(); i++)
			{
				xmlReqElement = xmlDoc.createElement("request");
				root.appendChild(xmlReqElement);
				setRequestAttributes(xmlReqElement, idnrList.get(i));
			}
		}
	}

	private void setRequestAttributes(Element xmlReqElement, String id)
	{
		xmlReqElement.setAttribute("name", "deleteentry");
		xmlReqElement.setAttribute("grp", "1");
		xmlReqElement.setAttribute("idnr", id);
		xmlReqElement.setAttribute("src", getSrc());
	}
}
