package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * MVS specific implementation of an event setting.
 */
public class ConsoleOS390 extends ConsoleEventSetting implements
		Iterable<ConsoleOS390.ConsoleOS390Filter> {
	public static class ConsoleOS390Filter {
		private final String jobName;
		private final String messageFilter;

		public ConsoleOS390Filter(String jobName, String messageFilter) {
			// Lengths are checked before upper-casing. A job name built here is always stored
			// upper-case.
			if (jobName.length() > 32) {
				throw new IllegalArgumentException("Too long (32):"
						+ jobName.length());
			}
			if (messageFilter.length() > 255) {
				throw new IllegalArgumentException("Too long (255):"
						+ messageFilter.length());
			}
			this.jobName = jobName.toUpperCase();
			this.messageFilter = messageFilter;
		}

		protected void store(XMLDocument doc, Element node) {
			Element f = doc.createElement("row");
			node.appendChild(f);
			f.setAttribute("MVS_Filter1", jobName);
			f.setAttribute("MVS_MsgFilter", messageFilter);
		}

		/**
		 * Rows read from a document bypass the length checks and the upper-casing, and keep their
		 * values as stored.
		 */
		protected ConsoleOS390Filter(Element el) {
			jobName = el.getAttribute("MVS_Filter1");
			messageFilter = el.getAttribute("MVS_MsgFilter");
		}

		public String getJobName() {
			return jobName;
		}

		public String getMessageFilter() {
			return messageFilter;
		}

		@Override
		public String toString() {
			return jobName + "|" + messageFilter;
		}
	}
	private String systemName;
	private String osName;
	/**
	 * Keeps insertion order, which is the order rows are written. Duplicates are allowed.
	 */
	private List<ConsoleOS390Filter> filter = new ArrayList<ConsoleOS390Filter>();

	/**
	 * Creates a new instance of an MVS event setting.
	 */
	public ConsoleOS390() {
	}

	@Override
	String hostType() {
		return ConsoleEventSetting.TYPE_OS390;
	}

	@Override
	String genericHost() {
		return "<OS/390>";
	}

	@Override
	protected void loadConsole(XMLDocument doc, Element node) {
		systemName = doc.getNodeValue(node, "MVS_SysName");
		osName = doc.getNodeValue(node, "MVS_OSName");
		// Each row under MVS_Filter is appended to the current list. rowCount is not read; the
		// actual rows are counted.
		Element fil = (Element) node.getElementsByTagName("MVS_Filter").item(0);
		NodeList nl = fil.getElementsByTagName("row");
		int length = nl.getLength();
		for (int i = 0; i < length; i++) {
			Element el = (Element) nl.item(i);
			filter.add(new ConsoleOS390Filter(el));
		}
	}

	@Override
	protected void storeConsole(XMLDocument doc, Element node) {
		doc.appendTextChild(node, "MVS_SysName", systemName);
		doc.appendTextChild(node, "MVS_OSName", osName);
		Element filters = doc.createElement("MVS_Filter");
		node.appendChild(filters);
		// rowCount is the number of rows written below it, e.g. 3 filters give rowCount="3", and 0
		// when the list is empty.
		filters.setAttribute("rowCount", Integer.toString(filter.size()));
		for (int i = 0; i < filter.size(); i++) {
			filter.get(i).store(doc, filters);
		}
	}

	/**
	 * Removes all event filters.
	 */
	public void clearFilters() {
		filter.clear();
	}

	/**
	 * Add a filter to the list. Care should be taken as there is no restriction
	 * on duplicates.
	 * 
	 * @param fil the filter
	 */
	public void addFilter(ConsoleOS390Filter fil) {
		filter.add(fil);
	}

	/**
	 * Provide an iterator across all filters
	 * 
	 * @return the iterator.
	 */
	public Iterator<ConsoleOS390.ConsoleOS390Filter> iterator() {
		return filter.iterator();
	}

	/**
	 * Get the number of filter entries that this instance contains.
	 * 
	 * @return the number of events filters.
	 */
	public int size() {
		return filter.size();
	}

	/**
	 * Get the system (computer/machine) name that is monitored (max.8
	 * characters).
	 * 
	 * @return system name
	 */
	public String getSystemName() {
		return systemName;
	}

	/**
	 * Set the system (computer/machine) name that is monitored (max.8
	 * characters).
	 * 
	 * @param str system name
	 */
	public void setSystemName(String str) {
		// The 8-character limit applies only here and in setOsName. Names loaded from a document
		// are not checked.
		if (str.length() > 8) {
			throw new IllegalArgumentException("Name too long (8):"
					+ str.length());
		}
		systemName = str;
	}

	/**
	 * Get the operating system name that is monitored (max.8 characters).
	 * 
	 * @return os name
	 */
	public String getOsName() {
		return osName;
	}

	/**
	 * Set the operating system name that is monitored (max.8 characters).
	 * 
	 * @param str os name
	 */
	public void setOsName(String str) {
		if (str.length() > 8) {
			throw new IllegalArgumentException("Name too long (8):"
					+ str.length());
		}
		osName = str;
	}
}
