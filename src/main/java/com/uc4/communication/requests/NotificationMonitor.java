package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.CalendarCondition;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents a notification request. This class is a result
 * container, which can be used to query the information delivered.
 * <p>
 * Also see {@link Notification}.
 */
public class NotificationMonitor extends XMLRequest implements Iterable<NotificationMonitor.CallStatus>
{
	private final int runID;
	private String type;
	private String priority;
	private DateTime startTime;
	private DateTime escalation;
	private String subject;
	private String message;
	private List<CallStatus> statusList; 
	private boolean comment;
	private Type notificationType;
	private int statusCode;
	private int parentRunID;

	/** Represents a purpose of a NotificationMonitor */
	public static enum Type
	{
		/** alert notification */
		ALERT,
		/** request for execution confirmation */
		REQUEST,
		/** message notification (message sent during processing) */
		MESSAGE,
		/** report notification */
		MAIL;
	}
	
	/**
	 * Creates a new instance.
	 * @param runID runID to create instance for.
	 * @throws IllegalArgumentException Some IllegalArgumentException<br>
	 * 		   <ul>Causes:
	 * 		   <li>runID invalid
	 * 		   </ul>
	 */
	public NotificationMonitor(int runID)
	{
		// Rejects an invalid run ID before any request is built, so the idnr attribute sent later
		// always holds a checked value.
		checkID(runID);
		this.runID = runID;
		// Starts empty so size() is 0 and iteration yields nothing before handleContent runs; a
		// repeated handleContent on the same instance appends rather than replaces.
		statusList = new LinkedList<CallStatus>();
	}

	/**
	 * @return runID for this request
	 */
	public int getRunID()
	{
		return runID;
	}
	
	/**
	 * @return the runID from the parent object to this object, if available
	 * Else, -1 will be returned. 
	 */
	public int getParentRunID()
	{
		// Holds 0 rather than -1 until handleContent has run, because the field is only set there.
		return parentRunID;
	}
	
	@Override
	protected String getSrc()
	{
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request_node, ConnectionAttributes con)
	{
		request_node.setAttribute("name", "getmonitor");
		request_node.setAttribute("idnr", Integer.toString(runID));
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes con)
	{
		Element callm_list;
		NodeList nl;
		Element row;
		Map<String, Type> typeMap;
		String callType;
		
		// Assumes the response holds at least one CALLM element; without one item(0) is null and
		// the next line throws a NullPointerException.
		callm_list = (Element) doc.getElementsByTagName("CALLM").item(0);
		// The notification purpose is read from the name of the element enclosing CALLM, not from
		// an attribute.
		callType = callm_list.getParentNode().getNodeName();

		typeMap = new HashMap<String, Type>();
		typeMap.put("CALL_M_0", Type.REQUEST);
		typeMap.put("CALL_M_1", Type.MESSAGE);
		typeMap.put("CALL_M_2", Type.ALERT);
		typeMap.put("CALL_M_XX", Type.MAIL);
		
		// A parent element name outside the four keys leaves notificationType null.
		notificationType = typeMap.get(callType);
		// Falls back to -1 when eoi_status is absent, so -1 means no status code was delivered.
		statusCode = doc.getIntAttributeValue(callm_list, "eoi_status", -1);
		comment = doc.getBooleanAttributeValue(callm_list, "cmt");
		type = doc.getNodeValue(callm_list, "Type");
		priority = doc.getNodeValue(callm_list, "Priority");
		
		startTime = new DateTime(doc.getNodeValue(callm_list, "StartTime"), con.getSessionTimeZone());
		escalation = new DateTime(doc.getNodeValue(callm_list, "Escalation"), con.getSessionTimeZone());
		
		// Falls back to -1 when no parent attribute is present, matching the documented return of
		// getParentRunID.
		parentRunID = doc.getIntAttributeValue(callm_list, "parent", -1);
		
		subject = doc.getNodeValue(callm_list, "Subject");
		message = doc.getNodeValue(callm_list, "Message");
		
		// Reuses callm_list to point at the nested CallMonitor element; only rows below it become
		// CallStatus entries, and a missing CallMonitor throws here.
		callm_list = (Element) callm_list.getElementsByTagName("CallMonitor").item(0);
		nl = callm_list.getElementsByTagName("row");
		int callMonitorLength = nl.getLength();
		for (int i = 0; i < callMonitorLength; i++)
		{
			row = (Element) nl.item(i);
			// Rows are added in document order, which is the order the iterator returns them.
			statusList.add(new CallStatus(row, con.getTranslator()));
		}
	}

	/**
	 * Returns the status code of the notification. The status code can be mapped to one of the {@link Message} constants <br>
	 * <ul>Possible values:
	 * <li>{@link Message#MSG_ALERT_IS_ACTIVATED}</li>
	 * <li>{@link Message#MSG_ALERT_IS_DEACTIVATED}</li>
	 * <li>{@link Message#MSG_TAKEN_OVER_BY}</li>
	 * <li>{@link Message#MSG_CALL_REQUEST_INFORMED}</li>
	 * <li>{@link Message#MSG_CALL_REQUEST_NOT_INFORMED}</li>
	 * <li>{@link Message#MSG_CALL_REQUEST_ACKNOWLEDED}</li>
	 * <li>{@link Message#MSG_CALL_REQUEST_SKIPPED}</li>
	 * <li>{@link Message#MSG_CALL_REQUEST_STARTED_JOB}</li>
	 * <li>{@link Message#MSG_CALL_REPORT_MAIL_SUCCESSFUL_SENT}</li>
	 * <li>{@link Message#MSG_SENDING_REPORT_MAIL_FAILED}</li>
	 * </ul>
	 * @return the status of the call notification
	 */
	public int getStatusCode()
	{
		return statusCode;
	}
	
	/**
	 * @return the notification type of the monitor, one of {@link Type}
	 */
	public Type getNotificationType()
	{
		return notificationType;
	}
	
	/**
	 * @return if the notification has a comment available
	 */
	public boolean hasComment()
	{
		return comment;
	}
	
	/**
	 * @return the escalation time
	 */
	public DateTime getEscalation()
	{
		return escalation;
	}
	
	/**
	 * Returns the type of the call alert as given by the server <br>
	 * <ul>Sample values:
	 * <li>&quot;System call&quot;</li>
	 * <li>&quot;File call&quot;</li>
	 * <li>&quot;File call\\fileopcode=&quot; +
	 * &lt;{@link FileEvent#FILE_OPCODE_ARRIVED_FILE_FILE}&gt; + &quot;&quot;</li>
	 * <li>&quot;File call\\fileopcode=&quot; +
	 * &lt;{@link FileEvent#FILE_OPCODE_MISSING_FILE}&gt; + &quot;&quot;</li>
	 * <li>&quot;File call\\fileopcode=&quot; +
	 * &lt;{@link FileEvent#FILE_OPCODE_CHANGED_FILE}&gt; + &quot;&quot;</li>
	 * <li>&quot;File call\\fileopcode=&quot; +
	 * &lt;{@link FileEvent#FILE_OPCODE_ENTIRE_DIRECTORY}&gt; +
	 * &quot;&quot;</li>
	 * <li>&quot;File call\\fileopcode=&quot; +
	 * &lt;{@link FileEvent#FILE_OPCODE_EMPTY_DIRECTORY}&gt; +
	 * &quot;&quot;</li>
	 * <li>&quot;File call\\fileopcode=&quot; +
	 * &lt;{@link FileEvent#FILE_OPCODE_FULL_DIRECTORY}&gt; + &quot;&quot;</li>
	 * </ul>
	 * @return type of the call alert
	 */
	public String getTypeText()
	{
		return type;
	}

	/**
	 * Returns the priority of the alert as string (will be in the users locale) <br>
	 * <ul>Sample values:
	 * <li>&quot;High&quot;</li>
	 * <li>&quot;Medium&quot;</li>
	 * <li>&quot;Low&quot;</li>
	 * <li>&quot;-&quot; if no priority is given</li>
	 * </ul>
	 * @return priority of the alert
	 */
	public String getPriority()
	{
		return priority;
	}

	/**
	 * @return start time of the notification 
	 */
	public DateTime getStartTime()
	{
		return startTime;
	}
	
	/**
	 * @return title of notification
	 */
	public String getSubject()
	{
		return subject;
	}
	
	/**
	 * @return notification text
	 */
	public String getMessage()
	{
		return message;
	}
	
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
	
	/**
	 * Returns a request info for an external action.
	 * Instances of this class are usually retrieved from a 
	 * {@link NotificationMonitor} request.
	 */
	public static final class CallStatus
	{
		private final CalendarCondition calendar;
		private final String recipient;
		private final String statusText;
		private final String state;
		private final String type;
		private final int statusCode;

		CallStatus(Element row, Message translator)
		{
			statusText = row.getAttribute("v3");
			state = row.getAttribute("v4");
			type = row.getAttribute("v5");
			
			recipient = row.getAttribute("v0");
			// The SKIP_NAME_CHECK prefix is placed before the v1 attribute value when building the
			// calendar name.
			calendar = new CalendarCondition(new UC4ObjectName("SKIP_NAME_CHECK" + row.getAttribute("v1")), row.getAttribute("v2"));
			// Maps the localized status text back to a numeric message code, searching only the
			// 1000 to 2000 range.
			statusCode = translator.reverse(getStatusText(), 1000, 2000);
		}

		/**
		 * Returns the status of the external action as a string (will be in users locale) <br>
		 * <ul>Sample values:
		 * <li>&quot;Error&quot;</li>
		 * <li>&quot;Suspended&quot;</li>
		 * <li>&quot;Running&quot;</li>
		 * <li>&quot;Successful&quot;</li>
		 * <li>&quot;Unknown&quot;</li>
		 * <li>&quot;waiting for accept/send&quot;</li>
		 * </ul>
		 * @return status of the external action
		 */
		public final String getStatus()
		{
			return this.state;
		}

		/**
		 * Returns the status of the external action as a string (will be in users locale) <br>
		 * <ul>Sample values:
		 * <li>&quot;RET_CALL_REQUEST_NOT_INFORMED&quot;</li>
		 * <li>&quot;RET_CALL_REQUEST_INFORMED&quot;</li>
		 * <li>&quot;RET_SENDING_REPORT_MAIL_FAILED&quot;</li>
		 * <li>&quot;RET_CALL_REPORT_MAIL_SUCCESSFUL_SENT&quot;</li>
		 * </ul>
		 * @return Status of the external action as a string
		 */
		public final String getStatusText()
		{
			return this.statusText;
		}
		
		/**
		 * Returns the status coded as defined in {@link Message} as one of <br>
		 * <ul>Possible values:
		 * <li>{@link Message#MSG_ALERT_IS_ACTIVATED}</li>
		 * <li>{@link Message#MSG_ALERT_IS_DEACTIVATED}</li>
		 * <li>{@link Message#MSG_TAKEN_OVER_BY}</li>
		 * <li>{@link Message#MSG_CALL_REQUEST_INFORMED}</li>
		 * <li>{@link Message#MSG_CALL_REQUEST_NOT_INFORMED}</li>
		 * <li>{@link Message#MSG_CALL_REQUEST_ACKNOWLEDED}</li>
		 * <li>{@link Message#MSG_CALL_REQUEST_SKIPPED}</li>
		 * <li>{@link Message#MSG_CALL_REQUEST_STARTED_JOB}</li>
		 * <li>{@link Message#MSG_CALL_REPORT_MAIL_SUCCESSFUL_SENT}</li>
		 * <li>{@link Message#MSG_SENDING_REPORT_MAIL_FAILED}</li>
		 * </ul>
		 * @return Status of the external action
		 */
		public final int getStatusCode()
		{
			return this.statusCode;
		}
		
		/**
		 * @return the calendar of the object
		 */
		public CalendarCondition getCalendar()
		{
			return calendar;
		}
		
		/**
		 * @return recipient of the external action (usually a user or host)
		 */
		public String getRecipient()
		{
			return recipient;
		}
		
		/**
		 * @return the icon name
		 */
		public String getIcon()
		{
			return type;
		}
	}
	
	@Override
	public Iterator<CallStatus> iterator()
	{
		// Wrapped so callers can traverse the status list but cannot remove entries through the
		// iterator.
		return new NoRemoveIterator<CallStatus>(statusList.iterator());
	}
	
	/**
	 * @return the amount of call statuses available
	 */
	public int size()
	{
		// Counts only the rows found below CallMonitor.
		return statusList.size();
	}
}
