package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class implements the request to retrieve the active notifications for the current client ID.
 *
 */
public class ActiveNotifications extends XMLRequest implements Iterable<ActiveNotifications.Entry>
{
	/**
	 * One notification row; attributes v0 to v10 are read by their fixed positions in the reply.
	 */
	public static class Entry
	{
		private final int runID;
		private final boolean comment;
		private final UC4ObjectName name;
		private final String type;
		private final String priority;
		private final String message;
		private final DateTime startTime;
		private final String statusText;
		private final int statusCode;
		private DateTime escalation;

		/**
		 * @param doc       the document
		 * @param node      the node to read information from
		 */
		Entry(XMLDocument doc, Element node, ConnectionAttributes lastConnectionAttributes)
		{
			// A missing or unreadable run ID or status code becomes -1.
			runID = doc.getIntAttributeValue(node, "v3", -1);
			// The comment flag is set only when v10 is exactly "CMT1".
			comment = node.getAttribute("v10").equals("CMT1");
			name = new UC4ObjectName(node.getAttribute("v0"));

			type = node.getAttribute("v1");
			priority = node.getAttribute("v2");
			message = node.getAttribute("v4");
			// Start and escalation times are read in the session time zone of the connection that
			// returned them.
			startTime = new DateTime(node.getAttribute("v9"), lastConnectionAttributes.getSessionTimeZone());

			escalation = new DateTime(node.getAttribute("v5"), lastConnectionAttributes.getSessionTimeZone());
			statusText = node.getAttribute("v6");
			statusCode = doc.getIntAttributeValue(node, "v8", -1);
		}

		/**
		 * @return message
		 */
		public String getMessage()
		{
			return message;
		}

		/**
		 * @return name
		 */
		public UC4ObjectName getName()
		{
			return name;
		}

		/**
		 * @return escalation date and time
		 */
		public DateTime getEscalation()
		{
			return escalation;
		}

		/**
		 * Get the status code.
		 *
		 * @return the status code
		 */
		public final int getStatusCode()
		{
			return statusCode;
		}

		/**
		 * @return status text
		 */
		public final String getStatusText()
		{
			return statusText;
		}

		/**
		 * @return startTime
		 */
		public DateTime getStartTime()
		{
			return startTime;
		}

		/**
		 * @return type
		 */
		public String getTypeText()
		{
			return type;
		}

		/**
		 * @return priority
		 */
		public String getPriority()
		{
			return priority;
		}

		/**
		 * @return comment flag
		 */
		public boolean hasComment()
		{
			return comment;
		}

		/**
		 * @return the run ID
		 */
		public int getRunID()
		{
			return runID;
		}
	}

	private List<Entry> list = new ArrayList<>();

	@Override
	protected String getSrc()
	{
		return "ini"; //$NON-NLS-1$
	}

	@Override
	protected void createRequest(XMLDocument document, Element request, ConnectionAttributes lastConnectionAttributes)
	{
		// The list is cleared when the request is built, so reusing the request does not add to an
		// earlier result.
		list.clear();
		request.setAttribute("name", "getcallops"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected void handleContent(XMLDocument document, ConnectionAttributes lastConnectionAttributes)
	{
		// One entry is made for every row element, in document order.
		NodeList nodes = document.getElementsByTagName("row");
		for (int i = 0, size = nodes.getLength(); i < size; i++)
			list.add(new Entry(document, (Element) nodes.item(i), lastConnectionAttributes));
	}

	/**
	 * @return the number of entries in the resulting list
	 */
	public int size()
	{
		return list.size();
	}

	@Override
	public Iterator<Entry> iterator()
	{
		// The wrapper keeps callers from removing entries through the iterator.
		return new NoRemoveIterator<>(list.iterator());
	}
}
