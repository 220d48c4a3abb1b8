package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Restarts a Remote Job on the target system.
 * 
 *
 */
public class RemoteRestart extends XMLRequest
{
	/**
	 * Exactly one form is used: idnrList is null only when the single-id constructor ran.
	 */
	private int runID;
	private List<Integer> idnrList;
	
	/**
	 * Creates a new restart request
	 * 
	 * @param runid The run-id of a remote job found on the current server. 
	 * 
	 * @throws IllegalArgumentException The ID is not valid
	 */
	public RemoteRestart(int runid)
	{
		checkID(runid);
		
		runID = runid;
	}
	
	/**
	 * Creates a new request with multiple ids to restart.
	 * 
	 * @param runid An array of run-ids of waiting remote jobs on the current server
	 * 
	 * @throws IllegalArgumentException The ID array is empty or one of its contents is not valid
	 */
	public RemoteRestart(int[] runid)
	{
		if(runid.length == 0)
		{
			throw new IllegalArgumentException("At least one runId is required");
		}
		idnrList = new ArrayList<Integer>();
		// Any invalid id aborts construction, so no partial list is kept. Duplicate ids are not
		// removed.
		for(int id: runid)
		{
			checkID(id);
			idnrList.add(Integer.valueOf(id));
		}
	}
	
	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs)
	{
		req.setAttribute("name", "restartjobd");
		
		if(idnrList == null)
		{
			req.setAttribute("idnr", Integer.toString(runID));
		}
		else
		{
			// The first id goes into req, and each further id gets its own sibling "request" under
			// req's parent. Example: [5, 7, 9] gives req idnr 5 plus siblings with idnr 7 and 9.
			req.setAttribute("idnr", Integer.toString(idnrList.get(0)));
			
			Element replaceElement = (Element)req.getParentNode();
			// Append additional restart requests
			for(int i = 1; i < idnrList.size(); i++)
			{
				Element sub = doc.createElement("request");
				replaceElement.appendChild(sub);
				
				sub.setAttribute("name", "restartjobd");
				// Siblings set their own name and src, because only req gets these from the base
				// class.
				sub.setAttribute("src", getSrc());
				
				sub.setAttribute("idnr", Integer.toString(idnrList.get(i)));
			}
		}
	}

	/**
	 * @return "eh"
	 */
	@Override
	protected String getSrc()
	{
		return "eh";
	}

}
