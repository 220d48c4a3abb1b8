package com.uc4.api.objects;

import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Contains a list of {@link ResourceItem}s. It provides an Iterator of this
 * list.
 * 
 *
 */
public class ResourceItems {

	private final List<ResourceItem> resourceItems;

	/**
	 * Creates a ResourceItems object.
	 * 
	 * @param document XMLDocument of the XML to read the resource items from.
	 * @param textType The text type passed to each resource item.
	 * @throws IllegalArgumentException Thrown if the document is <code>null</code>.
	 */
	public ResourceItems(XMLDocument document, String textType) {
		if (document == null) {
			throw new IllegalArgumentException("Document parameter is required!");
		}
		resourceItems = createResourceList(document, textType);
	}

	/*
	 * Reads the resources list from the XML document.
	 */
	private static List<ResourceItem> createResourceList(XMLDocument document, String textType) {
		List<ResourceItem> list = new ArrayList<ResourceItem>();
		// Only the first "resourceList" element is read; any later ones in the document are
		// ignored.
		Element resourceItemsElem = (Element) document.getElementsByTagName("resourceList").item(0);

		if (resourceItemsElem == null) {
			return list; // Empty, no resource items
		}
		// getElementsByTagName searches all descendants, so nested "row" elements are collected as
		// well, in document order.
		NodeList resourceItemElems = resourceItemsElem.getElementsByTagName("row");

		if (resourceItemElems == null || resourceItemElems.getLength() == 0) {
			return list; // Empty, no resource items
		}

		for (int i = 0; i < resourceItemElems.getLength(); i++) {
			// The element-type and name checks repeat what the tag search already guarantees; they
			// keep the cast to Element on the next line from failing.
			if (resourceItemElems.item(i).getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}

			if ("row".equals(resourceItemElems.item(i).getNodeName())) {
				list.add(new ResourceItem((Element) resourceItemElems.item(i), textType));
			}
		}
		return list;
	}

	/**
	 * ResourceItems does not support the Iterator.remove method.
	 * 
	 * @return An Iterator of the list of ResourceItems.
	 */
	public Iterator<ResourceItem> resourceItemsIterator() {
		// The list is wrapped so callers can walk it but cannot remove items through the iterator.
		return new NoRemoveIterator<ResourceItem>(resourceItems.iterator());
	}

}
