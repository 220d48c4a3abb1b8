package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A request to search for all objects referenced by the given object.
 */
public class FindReferencedObjects extends XMLRequest implements Iterable<UC4ObjectName> {

	private final UC4ObjectName object;
	private final ArrayList<UC4ObjectName> list;

	/**
	 * Prepares the request.
	 * 
	 * @param obj The object to find referenced objects for.
	 * @throws NullPointerException if parameter is null.
	 * @throws IllegalArgumentException if the object name is empty.
	 */
	public FindReferencedObjects(UC4ObjectName obj) {
		// A null object throws NullPointerException here, before the emptiness check.
		if (obj.isEmpty()) {
			throw new IllegalArgumentException("Object name cannot be empty");
		}
		this.object = obj;
		this.list = new ArrayList<>();
	}

	@Override
	protected String getSrc() {
		return "jwp";
	}

	@Override
	protected void createRequest(XMLDocument request, Element task, ConnectionAttributes attributes) {
		task.setAttribute("name", "JSEARCH");
		task.setAttribute("objectName", object.getName());
	}

	@Override
	protected void handleContent(XMLDocument response, ConnectionAttributes attributes) {
		NodeList rows = response.getElementsByTagName("row");
		for (int i = 0, il = rows.getLength(); i < il; i++) {
			Element row = (Element) rows.item(i);
			
			//The returned names are prefixed to bypass the object name check
			list.add(new UC4ObjectName("SKIP_NAME_CHECK"+row.getAttribute("name")));
		}
	}

	@Override
	public Iterator<UC4ObjectName> iterator() {
		return new NoRemoveIterator<>(list.iterator());
	}
	
	/**
	 * Returns the number of entries in this list
	 */
	public int size() {
		return list.size();
	}
}
