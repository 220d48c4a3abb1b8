/*
 * Builds an ilm_switchout request under src prm that carries the idnr field as its id, and permits
 * client zero.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * 
 * This request switches out an ILM.
 * 
 */
public class SwitchOutILM extends XMLRequest 
{
	private int idnr;
	
	@Override
	protected String getSrc() {
		return "prm";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element xml, ConnectionAttributes connectionAttributes) 
	{
		// Both checks run before any attribute is written, so the element is only filled once they
		// return.
		assertClientZero(connectionAttributes);
		checkSystemOverviewPrivilege(connectionAttributes);
		
		xml.setAttribute("name", "ilm_switchout");
		xml.setAttribute("idnr", Integer.toString(idnr));
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
