package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is used to retrieve the list of calendar for the given client (from {@link ConnectionAttributes}).
 *
 * The following example shows how to query for the list.
 *
 * <pre>
 * CalendarList list1 = new CalendarList();
 * ServerSession.execute(list1);
 * for (CalendarList.CalendarListItem item : list1) {
 * 	item.getName();
 * }
 * </pre>
 */
public class CalendarList extends XMLRequest implements Iterable<CalendarList.CalendarListItem> {

	/**
	 * A calendar list item contains all important data of a calendar.
	 */
	public static class CalendarListItem {
		private String id;
		private String name;

		CalendarListItem(String id, String name) {
			this.id = id;
			this.name = name;
		}

		/**
		 * Get the internal ID of this calendar.
		 * 
		 * @return the internal ID of this calendar.
		 */
		public String getId() {
			return id;
		}

		/**
		 * Get the name of this calendar.
		 * 
		 * @return the name of this calendar.
		 */
		public String getName() {
			return this.name;
		}
		
		/**
		 * Returns a String representation of the object.
		 * 
		 * @return a String representation of the object.
		 */
		@Override
		public String toString() {
			return this.name;
		}

	}

	private String type;
	/**
	 * Stays null until a response is handled; find, size and iterator each treat that state
	 * separately from an empty result.
	 */
	private List<CalendarListItem> list;

	private String src;

	private CalendarListItem calendar;

	/**
	 * Creates an instance of the {@code CalendarList} object.
	 *
	 */
	public CalendarList() {
		// The list form asks for type CALE; the single-calendar form sends an empty type and the
		// calendar's ID instead.
		this.type = "CALE";
		this.src = "oh";
	}

	/**
	 * Creates an instance of the {@code CalendarList} object for a single calendar.
	 *
	 * @param calendar
	 *            a already filled calendar object
	 */
	public CalendarList(CalendarListItem calendar) {
		// A calendar is required because its ID is sent as idnr.
		if (calendar == null) {
			throw new IllegalArgumentException("Parameter calendar must not be null");
		}
		this.calendar = calendar;
		this.type = "";
		this.src = "okb";
	}

	/**
	 * Creates a request for the {@code ServerSession}.
	 *
	 * @param doc
	 *            The requests XML document
	 * @param el
	 *            The requests XML element
	 * @param session
	 *            The current logged in session of the user
	 */
	@Override
	protected void createRequest(XMLDocument doc, Element el, ConnectionAttributes session) {
		el.setAttribute("name", "getlist");
		el.setAttribute("type", this.type);
		el.setAttribute("param", "");
		// idnr is sent only for the single-calendar form.
		if (calendar != null) {
			el.setAttribute("idnr", this.calendar.getId());
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Returns src.
	 */
	@Override
	protected String getSrc() {
		return this.src;
	}

	/**
	 * Handles the request depending on the specific request type.
	 * 
	 * @param doc
	 *            The XMLDocument of the response.
	 * @param session
	 *            The current logged in session of the user
	 */
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes session) {
		NodeList nl = doc.getElementsByTagName("itm");
		int size = nl.getLength();
		// Capacity is the number of itm elements, but items with an empty value are skipped, so
		// size() can be smaller.
		this.list = new ArrayList<>(size);

		for (int i = 0; i < size; i++) {
			Element el = (Element) nl.item(i);
			String value = el.getAttribute("value");
			// getAttribute yields an empty string for a missing attribute, so items without a
			// value are dropped here.
			if (value.length() != 0) {
				this.list.add(new CalendarListItem(el.getAttribute("id"), value));
			}
		}
	}

	/**
	 * Returns the calendar list item with the given name. If the list does not contain the calendar this methode
	 * returns {@code null}.
	 *
	 * @param name
	 *            the name of the selected calendar
	 * @return the calendar with the matching name
	 */
	public CalendarListItem find(String name) {
		// Returns null both before execution and when no name matches; names are compared exactly
		// and case-sensitively.
		if (this.list == null) {
			return null;
		}

		for (CalendarListItem e : this.list) {
			if (e.getName().equals(name)) {
				return e;
			}
		}

		return null;
	}

	/**
	 * Returns the number of objects in the list.
	 *
	 * @return the number of objects in the list.
	 */
	public int size() {
		if (this.list == null) {
			// -1 means the request has not been executed; an executed request with no calendars
			// returns 0.
			return -1;
		}
		return this.list.size();
	}

	/**
	 * Return an iterator over a set of {@code CalendarListItem} objects.
	 */
	@Override
	public Iterator<CalendarListItem> iterator() {
		if (this.list == null) {
			// Returns null before execution, so a for-each over an unexecuted instance throws
			// NullPointerException.
			return null;
		}

		return new NoRemoveIterator<>(this.list.iterator());
	}
}
