package com.uc4.api.objects;

import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Contains all necessary information for Windows: type, evnt category, etc. For
 * type, values are defined as constants.
 */
public class ConsoleWindows extends ConsoleEventSetting implements Iterable<ConsoleWindows.ConsoleWindowsFilter> {

	/** All events in the three traditional event logs are monitored ("System"). */
	public static final int TYPE_SYSTEM = 1;
	/**
	 * All events in the security event log are monitored.
	 * <P>
	 * Click the arrow to the right to access the "Audit" folder; then select the
	 * auditing actions you want to monitor.
	 */
	public static final int TYPE_SECURITY = 2;
	/**
	 * All events are monitored that normally appear in the application log (for
	 * instance, log entries created by Microsoft® SQL).
	 */
	public static final int TYPE_APPLICATION = 3;
	/**
	 * All events are monitored that normally appear in the directory service log
	 * (e.g. the Domain Name Service).
	 */
	public static final int TYPE_DIRECTORY_SERVICE = 4;
	/**
	 * All events are monitored that normally appear in the DNS server log (for
	 * instance, the ActiveDirectory name server).
	 */
	public static final int TYPE_DNS_SERVER = 5;
	/**
	 * All events are monitored that normally appear in the File Replication Log.
	 */
	public static final int TYPE_FILE_REPLICATION_SERVICE = 6;

	/**
	 * Defaults to the system log until loadConsole or setType replaces it.
	 */
	private int type = TYPE_SYSTEM;
	private String source;
	private int category;
	private List<ConsoleWindowsFilter> filters = new ArrayList<>();


	@Override
	String hostType() {
		return "WINDOWS";
	}

	@Override
	String genericHost() {
		return "<WIN>";
	}

	@Override
	protected void loadConsole(XMLDocument doc, Element event) {
		source = doc.getNodeValue(event, "WINDOWS_Source");
		category = doc.getNodeValueInt(event, "WINDOWS_Category", 0);
		// Only the first two characters of the sub type are read, so a value shorter than two
		// characters throws here.
		String filterValue = doc.getNodeValue(event, "WINDOWS_EventSubType").substring(0, 2);
		Map<String, Integer> types = new HashMap<>();
		types.put("EY", Integer.valueOf(TYPE_SYSTEM));
		types.put("EC", Integer.valueOf(TYPE_SECURITY));
		types.put("EA", Integer.valueOf(TYPE_APPLICATION));
		types.put("ED", Integer.valueOf(TYPE_DIRECTORY_SERVICE));
		types.put("EE", Integer.valueOf(TYPE_DNS_SERVER));
		types.put("EF", Integer.valueOf(TYPE_FILE_REPLICATION_SERVICE));
		// A prefix missing from the table yields null and unboxing it throws a
		// NullPointerException, so every stored sub type must start with one of these six codes.
		type = types.get(filterValue).intValue();

		// getElementsByTagName searches all descendants, so every nested row element under the
		// event becomes a filter, and rows already in the list are kept.
		NodeList rows = event.getElementsByTagName("row");
		int size = rows.getLength();
		for (int i = 0; i < size; i++) {
			Element e = (Element) rows.item(i);
			ConsoleWindowsFilter filter = new ConsoleWindowsFilter(e);
			filters.add(filter);
		}
	}

	@Override
	protected void storeConsole(XMLDocument doc, Element event) {
		doc.appendTextChild(event, "WINDOWS_Source",source);
		doc.appendTextChild(event, "WINDOWS_Category",category);
		String catString = "";
		Map<Integer, String> types = new HashMap<>();
		// This table must stay the exact inverse of the one in loadConsole, or a stored type would
		// not read back as the same constant.
		types.put(TYPE_SYSTEM, "EY");
		types.put(TYPE_SECURITY, "EC");
		types.put(TYPE_APPLICATION, "EA");
		types.put(TYPE_DIRECTORY_SERVICE, "ED");
		types.put(TYPE_DNS_SERVER, "EE");
		types.put(TYPE_FILE_REPLICATION_SERVICE, "EF");
		
		// The type is kept within 1 to 6 by setType, so the lookup finds a code.
		doc.appendTextChild(event, "WINDOWS_EventSubType",types.get(Integer.valueOf(type)));
		Element filter = doc.createElement("WINDOWS_Filter");
		event.appendChild(filter);
		// rowCount is taken from the same list the loop writes, so the count always equals the
		// number of row children.
		filter.setAttribute("rowCount", Integer.toString(size()));
		for(int i = 0;i< filters.size();i++) {
			ConsoleWindowsFilter f = filters.get(i);
			f.store(doc,filter);
		}
	}

	/**
	 * Returns the number of filter defined.
	 * 	
	 * @return The number of defined filter.
	 */
	public int size() {
		return filters.size();
	}
	
	/**
	 * Remove all defined filter.
	 */
	public void clear() {
		filters.clear();
	}
	
	/**
	 * Adds a filter.
	 * 
	 * @param filter Filter to be added.
	 */
	public void addFilter(ConsoleWindowsFilter filter) {
		filters.add(filter);
	}

	/**
	 * Returns an iterator over all filter.
	 * 
	 * @return An iterator over all filter.
	 */
	@Override
	public Iterator<ConsoleWindowsFilter> iterator() {
		return filters.iterator();
	}

	/**
	 * Retrieves the category. For event category naming and
	 * valid integer range, refer to the operating system documentation.
	 * 
	 * @return The event category
	 */
	public int getCategory() {
		return category;
	}

	/**
	 * Sets the event category.
	 * 
	 * Refer to the operating system documentation for event category naming and
	 * valid integer range.
	 * 
	 * @param category The event category (0-99).
	 */
	public void setCategory(int category) {
		// Only this setter checks the range; a category read by loadConsole is taken as stored.
		if ((category < 0) || (category > 99)) {
			throw new IllegalArgumentException("Category out of range (0-99):" + category);
		}
        this.category = category;
	}

	/**
	 * Retrieves the source. For source naming, refer to the operating system
	 * documentation.
	 * 
	 * @return The event source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * Sets the event source.
	 * 
	 * Refer to the operating system documentation for source naming.
	 * 
	 * @param source The event source. Up to 32 characters.
	 */
	public void setSource(String source) {
		// A null source throws a NullPointerException here; values read by loadConsole skip this
		// length check.
		if (source.length() > 32) {
			throw new IllegalArgumentException("Too long (32):" + source.length());
		}
        this.source = source;
	}

	/**
	 * Returns the type of monitoring set.
	 * 
	 * @return The type of monitoring set. Either {@link #TYPE_SYSTEM},
	 *         {@link #TYPE_SECURITY}, {@link #TYPE_APPLICATION},,
	 *         {@link #TYPE_DIRECTORY_SERVICE}, {@link #TYPE_DNS_SERVER} or
	 *         {@link #TYPE_FILE_REPLICATION_SERVICE}.
	 */
	public int getType() {
		return type;
	}

	/**
	 * Sets the type of an event set.
	 * 
	 * @param type (1-6). Either {@link #TYPE_SYSTEM},
	 *             {@link #TYPE_SECURITY}, {@link #TYPE_APPLICATION},,
	 *             {@link #TYPE_DIRECTORY_SERVICE}, {@link #TYPE_DNS_SERVER} or
	 *             {@link #TYPE_FILE_REPLICATION_SERVICE}.
	 */
	public void setType(int type) {
		// The range 1 to 6 matches exactly the six TYPE constants.
		if ((type < 1) || (type > 6)) {
			throw new IllegalArgumentException("Invalid type (1-6):" + type);
		}
		this.type = type;
	}


	/**
	 * A filter set for a Windows event. All filter set values must match the values
	 * of an event to be upgraded over a filter set.
	 * <P>
	 * If a value is empty, it is not used as the filter criteria.
	 */
	public static final class ConsoleWindowsFilter {
		private final int eventID;
		private final int type;
		private final String user;
		private final String messageFilter;

		/**
		 * Creates a new instance.
		 * 
		 * @param eventID ID of the event. May be 0 to match all IDs.
		 * @param type    Type of event. May be 0 to match all types. Must be one of
		 *                0, 1, 2, 4, 8 or 16.
		 * @param user    User name to match. Empty string matches always.
		 * @param filter  Message filter. Use % for one or more arbitrary character and
		 *                _ (underscore) for exactly one arbitrary character. Put an
		 *                escaping character right in front of % or _ to filter on % or
		 *                _ directly.
		 */
		public ConsoleWindowsFilter(int eventID, int type, String user, String filter) {
			// Type is checked first, so a null user or filter only fails after a valid type, with
			// a NullPointerException.
			if (!isValidType(type)) {
				throw new IllegalArgumentException("Invalid type:" + type);
			}
			if (user.length() > 255) {
				throw new IllegalArgumentException("User too long (255):" + user);
			}
			if (filter.length() > 255) {
				throw new IllegalArgumentException("Message Filter too long (255)" + filter.length());
			}
			this.eventID = eventID;
			this.type = type;
			this.user = user;
			this.messageFilter = filter;
		}

		/**
		 * Linear scan over six values; a combined bit mask such as 3 is rejected.
		 */
		private static boolean isValidType(final int type) {
			// 0 matches all types, the others are single event type bits
			int[] validValues = {0, 1, 2, 4, 8, 16};
			for (int i=0;i<validValues.length;i++) {
				if (validValues[i]==type)
					return true;				
			}
			return false;
		}
		protected void store(XMLDocument doc, Element filter) {
			Element e = doc.createElement("row");
			filter.appendChild(e);
			e.setAttribute("WIN_Filter1", Integer.toString(eventID));
			e.setAttribute("WIN_Filter2",Integer.toString(type));
			e.setAttribute("WIN_Filter3",user);
			e.setAttribute("WIN_MsgFilter",messageFilter);
		}

		/**
		 * Loading skips the checks of the public constructor, so any stored type or length is
		 * accepted.
		 */
		protected ConsoleWindowsFilter(Element e) {
			this.eventID = Integer.parseInt(e.getAttribute("WIN_Filter1"));
			// Only the first token before a pipe is used, so a stored value like "4|8" loads as
			// type 4 and later values are dropped.
			StringTokenizer tok = new StringTokenizer(e.getAttribute("WIN_Filter2"),"|");
			this.type = Integer.parseInt(tok.nextToken());
			this.user = e.getAttribute("WIN_Filter3");
			this.messageFilter = e.getAttribute("WIN_MsgFilter");
		}


		/**
		 * Retrieve the monitored event ID.
		 * 
		 * @return {@link #eventID}
		 */
		public int getEventID() {
			return eventID;
		}

		/**
		 * Retrieves the event type.
		 * 
		 * @return {@link #type}
		 */
		public int getType() {
			return type;
		}

		/**
		 * Returns the monitored user.
		 * 
		 * @return {@link #user}
		 */
		public String getUser() {
			return user;
		}

		/**
		 * Returns the message filter.
		 * 
		 * @return {@link #messageFilter}
		 */
		public String getMessageFilter() {
			return messageFilter;
		}

		@Override
		public String toString() {
			return "Event ID=" + eventID + ",Type=" + type + ",User=" + user + ",Filter=" + messageFilter;
		}
	}

}
