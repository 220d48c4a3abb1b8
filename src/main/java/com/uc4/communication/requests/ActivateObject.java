package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;

/**
 * This class creates a XMLRequest object in order to switch the active flag of an object on the server.
 *
 */
public class ActivateObject extends XMLRequest
{
	/**
	 * ObjectNames of the objects to be activated
	 */
	private List<UC4ObjectName> names;
	/**
	 * Flag if the object should be activated or not
	 */
	private boolean active;
	/**
	 * Flag if a simple toggle request is to be sent
	 * or a switch to on or off
	 */
	private boolean toggle;

	/**
	 * Constructor for activating one object.
	 *
	 * @param name: ObjectName of wanted object
	 */
	public ActivateObject(UC4ObjectName name)
	{
		if (name == null)
		{
			throw new IllegalArgumentException("Object name cannot be null"); //$NON-NLS-1$
		}
		// The single name is wrapped in a one-element list so createRequest can treat both
		// constructors alike.
		this.names = Arrays.asList(name);
		this.toggle = true;
	}

	/**
	 * Constructor for activating a list of objects.
	 *
	 * @param names: List of UC4ObjectNames of wanted objects
	 */
	public ActivateObject(List<UC4ObjectName> names)
	{
		if (names == null || names.isEmpty())
		{
			throw new IllegalArgumentException("Object names cannot be null and must not be empty"); //$NON-NLS-1$
		}
		// The caller's list is kept as given, not copied, so later changes to it affect what is
		// sent.
		this.names = names;
		this.toggle = true;
	}

	/**
	 * Set parameters to be send.
	 *
	 * @param active flag if the object should be activated or not
	 */
	public void setActive(boolean active)
	{
		// Once called, the explicit on/off value is sent instead of a toggle for every object.
		this.toggle = false;
		this.active = active;
	}

	@Override
	protected String getSrc()
	{
		return "oh";  //$NON-NLS-1$
	}

	@Override
	protected void createRequest(XMLDocument document, Element request, ConnectionAttributes lastConnectionAttributes)
	{
		// The first object uses the request element supplied by the caller.
		activateObject(request, toggle, active, names.get(0).getName());

		// Further objects are sent as additional grouped requests
		if (names.size() > 1)
		{
			// The first request is also marked grouped so it is sent in one group with the added
			// siblings.
			request.setAttribute("grp", "1"); //$NON-NLS-1$ //$NON-NLS-2$

			for (int i = 1; i < names.size(); ++i)
			{
				// Extra requests are added as siblings under the same parent, each with its own
				// src, one per object from the second on.
				Element newRequest = (Element) request.getParentNode().appendChild(document.createElement("request")); //$NON-NLS-1$
				newRequest.setAttribute("src", getSrc());   //$NON-NLS-1$
				newRequest.setAttribute("grp", "1"); //$NON-NLS-1$ //$NON-NLS-2$
				activateObject(newRequest, toggle, active, names.get(i).getName());
			}
		}
	}

	private static void activateObject(Element element, boolean toggle, boolean active, String name)
	{
		element.setAttribute("name", "activeobject"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!toggle)
		{
			// Unused in simple toggle request
			element.setAttribute("active", active ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		element.setAttribute("objectName", name); //$NON-NLS-1$
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
}
