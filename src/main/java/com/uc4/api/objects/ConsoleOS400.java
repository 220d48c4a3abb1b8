package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implementation for OS/400 host events
 *
 */
public class ConsoleOS400 extends ConsoleEventSetting implements Iterable<ConsoleOS400.ConsoleOS400Filter>
{
	public static class ConsoleOS400Filter
	{
		private final String messageID;
		private final String messageFilter;

		/**
		 * Rows from a document are taken as stored, without any checks.
		 */
		protected ConsoleOS400Filter(Element el)
		{
			messageID = el.getAttribute("OS4_Filter1");
			messageFilter = el.getAttribute("OS4_MsgFilter");
		}

		protected void store(XMLDocument doc, Element node)
		{
			Element f = doc.createElement("row");
			node.appendChild(f);
			f.setAttribute("OS4_Filter1", messageID);
			f.setAttribute("OS4_MsgFilter", messageFilter);
		}

		/**
		 * Create a filter definition.
		 *
		 * @param messageId message ID Filter
		 * @param messageParameters Message Parameters
		 */
		public ConsoleOS400Filter(String messageId, String messageParameters)
		{
			// Unlike the MVS filter, neither value is length-checked or upper-cased here, so any
			// string is accepted.
			messageID = messageId;
			messageFilter = messageParameters;
		}

		public String getMessageID()
		{
			return messageID;
		}

		public String getMessageFilter()
		{
			return messageFilter;
		}

		@Override
		public String toString()
		{
			return messageID + "|" + messageFilter;
		}

	}

	private String messageType;
	private String severity;
	/**
	 * Insertion order is kept and is the order rows are written. Duplicate filters are allowed.
	 */
	private List<ConsoleOS400Filter> filters = new ArrayList<ConsoleOS400Filter>();

	/**
	 * Creates a new instance of an event setting for OS/400
	 */
	public ConsoleOS400()
	{
	}

	@Override
	String hostType()
	{
		return ConsoleEventSetting.TYPE_OS400;
	}

	@Override
	String genericHost()
	{
		return "<OS/400>";
	}

	@Override
	protected void loadConsole(XMLDocument doc, Element node)
	{
		messageType = doc.getNodeValue(node, "OS400_MsgType");
		severity = doc.getNodeValue(node, "OS400_Severity");
		// Rows under OS400_Filter are appended to the current list. rowCount is not read; the
		// actual rows are counted.
		Element fil = (Element) node.getElementsByTagName("OS400_Filter").item(0);
		NodeList nl = fil.getElementsByTagName("row");
		int length = nl.getLength();
		for (int i = 0; i < length; i++)
		{
			Element el = (Element) nl.item(i);
			filters.add(new ConsoleOS400Filter(el));
		}

	}

	@Override
	protected void storeConsole(XMLDocument doc, Element node)
	{
		doc.appendTextChild(node, "OS400_MsgType", messageType);
		doc.appendTextChild(node, "OS400_Severity", severity);
		Element filter = doc.createElement("OS400_Filter");
		node.appendChild(filter);
		// rowCount matches the number of row elements written below it, including 0 when the list
		// is empty.
		filter.setAttribute("rowCount", Integer.toString(filters.size()));
		for (int i = 0; i < filters.size(); i++)
		{
			filters.get(i).store(doc, filter);
		}
	}

	/**
	 * Removes all event filters.
	 */
	public void clearFilters()
	{
		filters.clear();
	}

	/**
	 * Get the number of event filter definitions in this object.
	 *
	 * @return number of events
	 */
	public int size()
	{
		return filters.size();
	}

	/**
	 * Get an iterator across all events filter definitions within this object.
	 *
	 * @return an interator for all event filter definitions
	 */
	public Iterator<ConsoleOS400Filter> iterator()
	{
		return filters.iterator();
	}

	/**
	 * Add an event filter definition to the list. There is no restriction on duplicate
	 * filters.
	 *
	 * @param filter an event filter definition.
	 */
	public void add(ConsoleOS400Filter filter)
	{
		filters.add(filter);
	}

	/**
	 * Get the message type qualifier.
	 *
	 * @return message type
	 */
	public String getMessageType()
	{
		return messageType;
	}

	/**
	 * Set the message type qualifier (max. 2 characters).
	 *
	 * @param str message type
	 */
	public void setMessageType(String str)
	{
		// Only the message type is length-limited, to 2 characters. Severity accepts any string,
		// and loaded values are not checked.
		if (str.length() > 2)
		{
			throw new IllegalArgumentException("Too long (2):" + str.length());
		}
		messageType = str;
	}

	/**
	 * Get the severity Qualifier.
	 *
	 * @return the severity of the event.
	 */
	public String getSeverity()
	{
		return severity;
	}

	/**
	 * Set the severity Qualifier.
	 *
	 * @param str the severity qualifier to be used.
	 */
	public void setSeverity(String str)
	{
		severity = str;
	}
}
