package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents tha object authorization (ACL) list of an {@link UC4Object}.
 * 
 */
public class ObjectAuthorizations implements Iterable<ObjectRight> {
	
	/**
	 * This initializer only matters for the public constructor. The XML constructor replaces the
	 * list with one sized to the row count.
	 */
	private List<ObjectRight> rights = new ArrayList<ObjectRight>();
	
	/*
	 * Creates the authorization object for upper level classes
	 */
	protected ObjectAuthorizations(XMLDocument xmlDocument) {
		// Only the first Oacl element is read. If there is none, oacl is null and the next line
		// throws NullPointerException.
		Element oacl = (Element) xmlDocument.getElementsByTagName("Oacl").item(0);
		NodeList rowList = oacl.getElementsByTagName("row");
		int count = rowList.getLength();
		rights = new ArrayList<ObjectRight>(count);
		for (int i=0; i<count; i++) {
			Element rowElement = (Element) rowList.item(i);
			ObjectRight or = new ObjectRight(xmlDocument, rowElement);
			rights.add(or);
		}
	}
	
	/**
	 * Constructs an empty set of object authorization rights.
	 */
	public ObjectAuthorizations() {
		
	}

	/**
	 *@exclude
	 */
	public Iterator<ObjectRight> iterator() {
		return rights.iterator();
	}
	
	/**
	 * Adds a new {@link ObjectRight} object to this object authorization list.
	 * @param right
	 */
	public void addRight(ObjectRight right) {
		rights.add(right);
	}
	
	/**
	 * Clears all right objects from this list.
	 */
	public void clear() {
		rights.clear();
	}
	
	/**
	 * @return the number of {@link ObjectRight} objects stored in this list. 
	 */
	public int size() {
		return rights.size();
	}
	
	/**
	 * @exclude
	 */
	protected void store(XMLDocument xmlBuilder, Element root) {
		Element oacl = xmlBuilder.createElement("Oacl");
		// Written on every store. There is no change tracking here, so the full list is always
		// emitted.
		oacl.setAttribute("state", "2");
		root.appendChild(oacl);
		Element rightsEl = xmlBuilder.createElement("Rights");
		// rowCount is taken from the list size before the rows are appended, and it always matches
		// the number of row elements.
		rightsEl.setAttribute("rowCount", Integer.toString(size()));
		oacl.appendChild(rightsEl);
		for (ObjectRight right : rights) {
			Element rowEl = xmlBuilder.createElement("row");
			right.save(rowEl);
			rightsEl.appendChild(rowEl);
		}
	}
	
}
