/*
 * Builds "moveobject" requests that transport one or more objects to another client. The three
 * constructors fill exactly one source: a single ITransportable, a list of them, or a UC4Object.
 * createRequest picks its branch by testing list first and then obj. For a list, the first object
 * fills the request element passed in, and each further object gets its own request element
 * appended to the same parent. Folders (object type "FOLD") are rejected when the request is
 * constructed.
 */
package com.uc4.communication.requests;

import com.uc4.api.ITransportable;
import com.uc4.api.objects.UC4Object;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * For additional information see "Protocol Documentation"<br>
 * A request of type oh for transporting an object
 * 
 *
 */
public class TransportObject extends XMLRequest
{
	/**
	 * Non-null only when the iterator constructor is used, and then never empty, so createRequest
	 * can read index 0 without a size check.
	 */
	private ArrayList<ITransportable> list;
	private ITransportable transportable;
	private UC4Object obj;

	/**
	 * Transports the object (Schedule, Calendar,..) from the source client to the
	 * client specified with setTargetClient.
	 * 
	 * @param transportableObject object to be moved
	 */
	public TransportObject(ITransportable transportableObject)
	{
		// The check runs before the field is assigned, so a folder never gets stored; a null
		// argument fails with NullPointerException when getObjectType is called on it.
		check(transportableObject);
		transportable = transportableObject;
		list = null;
	}

	/**
	 * For transporting multiple objects at once.
	 * Objects can, in general, contain different object types.
	 * 
	 * @param it iterator to list of objects to transport
	 */
	public TransportObject(Iterator<? extends ITransportable> it)
	{
		transportable = null;
		list = new ArrayList<ITransportable>();
		while(it.hasNext())
		{
			ITransportable t = it.next();
			check(t);
			list.add(t);
		}
		// An empty iterator is rejected here, which is what lets createRequest treat list.get(0)
		// as always present.
		if(list.size() == 0)
		{
			throw new IllegalArgumentException("No Object found");
		}
	}

	/**
	 * Transports the object (Schedule, Calendar,..) from the source client to the
	 * client specified with setTargetClient.
	 *
	 * @param transportableObject object to be moved
	 */
	public TransportObject(UC4Object transportableObject)
	{
		if (transportableObject == null)
		{
			throw new NullPointerException();
		} else
		{
			obj = transportableObject;
		}

	}

	/**
	 * The comparison is an exact, case-sensitive match against "FOLD"; any other type string
	 * passes.
	 */
	private static void check(ITransportable o)
	{
		if(o.getObjectType().equals("FOLD"))
		{
			throw new IllegalArgumentException("Folder cannot be transported.");
		}
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

	@Override
	protected void createRequest(XMLDocument xmlDoc, Element xmlReqElement, ConnectionAttributes connData)
	{
		// When list is null, one of the single-object constructors was used; a non-null obj means
		// the UC4Object constructor.
		if (list == null)
		{
			if (obj != null)
			{
				xmlReqElement.setAttribute("name", "moveobject");
				xmlReqElement.setAttribute("grp", "1");
				xmlReqElement.setAttribute("keystate", "0");
				xmlReqElement.setAttribute("idnr", obj.getIdnr());
				xmlReqElement.setAttribute("sourceclient", connData.getClient());
				xmlReqElement.setAttribute("sourcesystem", connData.getSystemName());
				// The UC4Object path sends an empty sourceid, whereas the ITransportable paths
				// send getFolderID().
				xmlReqElement.setAttribute("sourceid", "");
				xmlReqElement.setAttribute("targetid", "2");
				xmlReqElement.setAttribute("type", obj.getType());
			} else
			{

			xmlReqElement.setAttribute("name", "moveobject");
			xmlReqElement.setAttribute("grp", "1");
			xmlReqElement.setAttribute("keystate", "0");
			xmlReqElement.setAttribute("idnr", transportable.getId());
			xmlReqElement.setAttribute("sourceclient", connData.getClient());
			xmlReqElement.setAttribute("sourcesystem", connData.getSystemName());
			xmlReqElement.setAttribute("sourceid", transportable.getFolderID());
			xmlReqElement.setAttribute("targetid", "2");
			xmlReqElement.setAttribute("type", transportable.getObjectType());
			}
		}
		else
		{
			// The first list entry reuses the element supplied by the caller instead of creating a
			// new one.
			ITransportable t = list.get(0);
			xmlReqElement.setAttribute("name", "moveobject");
			xmlReqElement.setAttribute("grp", "1");
			xmlReqElement.setAttribute("keystate", "0");
			xmlReqElement.setAttribute("idnr", t.getId());
			xmlReqElement.setAttribute("sourceclient", connData.getClient());
			xmlReqElement.setAttribute("sourcesystem", connData.getSystemName());
			xmlReqElement.setAttribute("sourceid",t.getFolderID());
			xmlReqElement.setAttribute("targetid", "2");
			xmlReqElement.setAttribute("type", t.getObjectType());

			Node parent = xmlReqElement.getParentNode();
			// The loop starts at 1 because entry 0 is already written; for example, three objects
			// give the supplied element plus two appended siblings.
			for(int i = 1; i < list.size(); i++)
			{
				appendRequestElement(parent, xmlDoc, list.get(i), connData);
			}
		}
	}

	private void appendRequestElement(Node parent, XMLDocument xmlDoc, ITransportable t, ConnectionAttributes connData)
	{
		Element xmlReqElement;
		xmlReqElement = xmlDoc.createElement("request");
		parent.appendChild(xmlReqElement);

		xmlReqElement.setAttribute("name", "moveobject");
		xmlReqElement.setAttribute("grp", "1");
		xmlReqElement.setAttribute("keystate", "0");
		xmlReqElement.setAttribute("idnr", t.getId());
		xmlReqElement.setAttribute("sourceclient", connData.getClient());
		xmlReqElement.setAttribute("sourcesystem", connData.getSystemName());
		xmlReqElement.setAttribute("sourceid",t.getFolderID());
		xmlReqElement.setAttribute("targetid", "2");
		xmlReqElement.setAttribute("type", t.getObjectType());

		// Appended elements are created here rather than supplied, so src is set explicitly to the
		// value from getSrc, "oh".
		xmlReqElement.setAttribute("src", getSrc());
	}

	@Override
	protected String getSrc()
	{
		return "oh";
	}
}
