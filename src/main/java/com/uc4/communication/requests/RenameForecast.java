/*
 * Renames a forecast with a renameobject request from source fh, holding a nested preprenameobject
 * element with the item's id and name and a rename child whose newname text is the new name.
 */
package com.uc4.communication.requests;

import com.uc4.api.ForecastItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Rename an existing forecast group.
 * 
 *
 */
public class RenameForecast extends XMLRequest
{
	private final ForecastItem item;
	private final String newName;
	
	public RenameForecast(ForecastItem item, String newName)
	{
		super();
		this.item = item;
		this.newName = newName;
	}
	
	@Override
	protected String getSrc()
	{
		return "fh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs)
	{
		req.setAttribute("name", "renameobject");
		req.setAttribute("contentid", "");
		req.setAttribute("client", attrs.getClient());
		
		Element rn = doc.createElement("preprenameobject");
		rn.setAttribute("client", attrs.getClient());
		req.setAttribute("contentid", "");
		rn.setAttribute("src", getSrc());
		rn.setAttribute("system", attrs.getSystemName());

		req.appendChild(rn);
		
		// This local element shadows the newName field, so the text below has to be read from
		// this.newName.
		Element newName = doc.createElement("rename");
		
		rn.appendChild(newName);
		
		doc.appendTextChild(newName, "newname", this.newName);
		
		// Both the outer request and the nested element carry the item's id; only the nested one
		// also carries the current name.
		req.setAttribute("idnr", item.getId());
		rn.setAttribute("idnr", item.getId());
		rn.setAttribute("name", item.getName());		
	}
	
}
