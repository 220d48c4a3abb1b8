package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Defines the console events for BS2000.
 */
public class ConsoleBS2000 extends ConsoleEventSetting implements Iterable<String> {
	private List<String> filter = new ArrayList<String>();
	
	/**
	 * Clears all current filters.
	 */
	public void clearFilters() {
		filter.clear();
	}

	/**
	 * Adds a filter.<br>
	 * !ATTENTION! This methods only adds the filter to a list. No communication
	 * is done.
	 * 
	 * @param message
	 *            the message filter
	 * @throws NullPointerException if message is null.
	 * @throws IllegalArgumentException if the length of message is greater than 255
	 */
	public void addFilter(String message) {
		if (message.length() > 255) {
			throw new IllegalArgumentException("Message filter too long (255):" + message.length());
		}
		filter.add(message);
	}

	/**
	 * Returns the number of filters.
	 * 
	 * @return the number of filters
	 */
	public int size() {
		return filter.size();
	}

	/**
	 * Returns an iterator over the filters.
	 * 
	 * @return the iterator over the filters.
	 */
	public Iterator<String> iterator() {
		return filter.iterator();
	}

	/**
	 * This throws NullPointerException if there is no "STD_Filter" element. Loaded rows skip the
	 * 255-character check and add to any existing filters.
	 */
	protected void loadConsole(XMLDocument xmlDoc, Element rootElement) {
		NodeList list = rootElement.getElementsByTagName("STD_Filter");
		
		Element element = (Element) list.item(0);
		list = element.getElementsByTagName("row");
		int size = list.getLength();
		for (int i = 0; i < size; i++) {
			element = (Element) list.item(i);
			String message = element.getAttribute("STD_MsgFilter");
			filter.add(message);
		}
	}

	protected void storeConsole(XMLDocument xmlDoc, Element rootElement) {
		Element elementFilter = xmlDoc.createElement("STD_Filter");
		// rowCount must equal the number of "row" children written below.
		elementFilter.setAttribute("rowCount", Integer.toString(filter.size()));
		rootElement.appendChild(elementFilter);

		for (int i = 0; i < filter.size(); i++) {
			String message = filter.get(i);
			Element elementRow = xmlDoc.createElement("row");
			elementFilter.appendChild(elementRow);
			elementRow.setAttribute("STD_MsgFilter", message);
		}
	}

	String hostType() {
		return "BS2000";
	}

	String genericHost() {
		return "<BS2000>";
	}
}
