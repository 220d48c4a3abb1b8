/*
 * Requests runtime-chart data for an object, addressed by name or by id, and splits the response
 * into past real runtimes and estimated runtimes. The two lists are created empty in init and
 * filled only by handleContent, and the index getters and iterators then read those lists.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
Implements the getertchart request.
*/
public class GetLastRuntimes extends XMLRequest {
	private int oh_idnr;
	private ArrayList<Long> realRuntimes;
	private ArrayList<Long> estimatedRuntimes;
	private UC4ObjectName name; 
	
	/**
	 * @param name
	 * the name of the object
	 */
	public GetLastRuntimes(UC4ObjectName name) {
		checkUC4ObjectName(name);
		this.name = name;
		init();
	}
	
	/**
	 * @param oh_idnr
	 * the id of the object
	 */
	public GetLastRuntimes(int oh_idnr) {
		checkID(oh_idnr);
		this.oh_idnr = oh_idnr;
		this.name = null; 
		init();
	}

	private void init() {
		realRuntimes = new ArrayList<Long>();
		estimatedRuntimes = new ArrayList<Long>();
	}

	@Override
	protected String getSrc() {
		return "oh";
	}
	
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
	
	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes caps) {
		request.setAttribute("name", "getertchart");
		// A name, when given, takes priority; only the id constructor leaves name null.
		if (name == null) {
			request.setAttribute("idnr", Integer.toString(oh_idnr));
		}
		else {
			request.setAttribute("objectName", name.getName());
		}
	}
	
	@Override
	protected void handleContent(XMLDocument d, ConnectionAttributes caps) {
		NodeList list = d.getElementsByTagName("row");
		// The first row holds the real runtimes and the second holds the estimated ones.
		Element element1 = (Element) list.item(0);
		// list with v<Number> attributes
		NamedNodeMap realAttributes = element1.getAttributes();

		int length = realAttributes.getLength();
		// Attributes are expected to be named v1 to vN, where N is the attribute count; looping
		// from N down means that with three attributes the list ends up as v3, v2, v1.
		for (int i = length; i > 0; i--) {
			// attributes in reverse order
			Node att = realAttributes.getNamedItem("v" + i);
			long runtime = Long.parseLong(att.getNodeValue());
			realRuntimes.add(runtime);
		}
		// The second row is handled the same way, with its own attribute count.
		Element element2 = (Element) list.item(1);
		NamedNodeMap estAttributes = element2.getAttributes();

		length = estAttributes.getLength();
		for (int i = length; i > 0; i--) {
			// attributes in reverse order
			Node att = estAttributes.getNamedItem("v" + i);
			long runtime = Long.parseLong(att.getNodeValue());
			estimatedRuntimes.add(runtime);
		}
	}
	
	/**
	@return
	the past real runtimes.
	*/	
	public Iterator<Long> lastRealRuntimes() {
		// The result wraps the list's iterator in a NoRemoveIterator.
		return new NoRemoveIterator<Long>(realRuntimes.iterator());
	}
	
	/**
	 * Index 0 is the highest-numbered attribute of the first row, and an index outside the list
	 * throws IndexOutOfBoundsException.
	 */
	public Long getRealRuntime(int idx) {
		return realRuntimes.get(idx);
	}

	/**
	@return
	the estimated runtimes.
	*/	
	public Iterator<Long> lastEstimatedRuntimes() {
		return new NoRemoveIterator<Long>(estimatedRuntimes.iterator());
	}

	/**
	 * Index 0 is the highest-numbered attribute of the second row.
	 */
	public Long getEstimatedRuntime(int idx) {
		return estimatedRuntimes.get(idx);
	}

}
