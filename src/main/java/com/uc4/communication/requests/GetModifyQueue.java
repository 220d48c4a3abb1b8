package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The class 'GetModifyQueue' implements the communication needed to get the current
 * priority and max slots for a given queue. The request is parametrized with the queue id.
 *
 */
public class GetModifyQueue extends XMLRequest {
	/** the list of parameters for the request */
	private final Map<String, String> attributes = new HashMap<String, String>();
	/**
	 * Both values stay 0 until a response has been handled.
	 */
	private int maxSlots;
	private int priority;
	
	/** the name of the request */
	private static String requestName = "getmodifyqueue";
	/** the name of the attribute for the current max slots */
	private static String maxSlotsNodeName = "CurrMaxSlots";
	/** the name of the attribute for the current priority */
	private static String priorityNodeName = "CurrPriority";
	 
	/**
	 * Constructor of the request class configuring the communication request
	 * to get max slots and the priority for a queue.
	 * 
	 * @param idnr String the queue id
	 */
	public GetModifyQueue(String idnr) {
		// The ID is sent as given; no range check is done here.
		super();
		
		// Every map entry, including the request name, becomes an attribute of the request element
		// in createRequest.
		attributes.put("idnr", idnr);
		attributes.put("name", requestName);
	}
	
	/**
	 * The source header attribute for the request.
	 * 
	 * @return String the send source
	 */
	@Override
	protected String getSrc() {
		return "oh";
	}
	
	/**
	 * Creates the request XML document to send to the server,
	 * setting the request name and attributes.
	 * 
	 * @param doc XMLDocument the XML document to create the request in
	 * @param request Element the root element
	 * @param caps ConnectionAttributes the connection attributes
	 */
	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes caps) {
		if (attributes != null) {
			// HashMap order is unspecified, but each key is set once, so attribute order does not
			// matter.
			for (Iterator<Map.Entry<String, String>> it = attributes.entrySet().iterator(); it.hasNext(); ) {		
				Map.Entry<String, String> e = (Map.Entry<String, String>) it.next();		
				request.setAttribute((String) e.getKey(), (String) e.getValue());
			}
		}
	}
	
	/**
	 * The content handle method interprets the data returned by the
	 * server and fills the attributes returned by the request method.
	 * 
	 * @param d the XML document to use
	 * @param caps ConnectionAttributes the connection attributes
	 */
	@Override
	protected void handleContent(XMLDocument d, ConnectionAttributes caps) {
		// Both values are read directly under the document root, using the node names held in the
		// static fields.
		Element e = d.getDocumentElement();
		
		this.maxSlots = d.getNodeValueInt(e, maxSlotsNodeName);
		this.priority = d.getNodeValueInt(e, priorityNodeName);
	}
	
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
	
	/**
	 * Returns the current max slots of the queue.
	 * 
	 * @return int the max slots
	 */
	public int getMaxSlots() {
		return maxSlots;
	}
	
	/**
	 * Returns the current priority of the queue.
	 * 
	 * @return int the priority
	 */
	public int getPriority() {
		return priority;
	}
}
