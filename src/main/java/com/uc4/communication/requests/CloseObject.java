/*
 * Tells the server to close an open object. The object is addressed by its internal number when it
 * has one and by name otherwise, and its access value is sent along.
 */
package com.uc4.communication.requests;

import com.uc4.api.objects.UC4Object;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class CloseObject extends XMLRequest
{
	private UC4Object object;

	public CloseObject(UC4Object object)
	{
		// Null is rejected up front because createRequest reads the object's idnr, name and access
		// without further checks.
		if(object == null)
		    throw new IllegalArgumentException("UC4 Object cannot be null");

		this.object= object;
	}

	@Override
	protected String getSrc()
	{
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attrs)
	{
		request.setAttribute("name", "closeobject");

		// objects without idnr are addressed by name
		if(object.getIdnr().length() == 0)
			request.setAttribute("objectName", object.getName());
		else
			request.setAttribute("idnr", object.getIdnr());
		request.setAttribute("access", object.getAccess());
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
}
