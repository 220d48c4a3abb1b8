/*
 * Builds a "getactivities" XML request from a TaskFilter and view settings (list or tree mode,
 * expanded run ids, grouping, client), then turns the LIST rows of the reply into Task objects.
 * createRequest writes the request first, and handleContent later fills the task list that size,
 * iterator and the two name sorts read. Until a reply is handled the list is empty, so size
 * returns 0 and both sorts return at once. A null filter is replaced with a default TaskFilter
 * when the request is built. Queue paths are built differently when the connection's client is
 * zero.
 */
package com.uc4.communication.requests;

import com.uc4.api.Task;
import com.uc4.api.TaskFilter;
import com.uc4.api.objects.CustomAttributeFilter;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This request retrieves the list of activities.
 * 
 */

public class ActivityList extends XMLRequest implements Iterable<Task>
{
	/**
	 * Each constant carries the string that createRequest writes into the GroupingType element of
	 * ACTVIEWMODE.
	 */
	public enum GroupingType {
		QUEUES("queuetree"), STATUS("statustree"), HOSTS("hosttree"), CUSTOM_ATTRIBUTES("catree");
		
		private String type;
		
		private GroupingType(String type) {
			this.type = type;
		}
		
		String getType(){
			return type;
		}
	}
	
	/**
	 * Starts as the shared empty list and is replaced by a new ArrayList each time handleContent
	 * runs, so results from an earlier reply are dropped.
	 */
	private List<Task> act = Collections.emptyList();
	/**
	 * May be null after construction; createRequest stores a default TaskFilter here, and later
	 * requests reuse that same filter.
	 */
	private TaskFilter filter;

	private boolean treeMode;
	/**
	 * Sent as one comma-separated list, and only when treeMode is true.
	 */
	private List<Integer> expandRunIds = new ArrayList<>();
	private GroupingType groupingType = GroupingType.QUEUES;
	/**
	 * Written as FilterClient; it stays 0 unless setClient is called.
	 */
	private int client;

	@Override
	protected String getSrc()
	{
		return "eh";
	}

	/**
	 * Initializes the request with a {@linkplain TaskFilter filter} object. If {@code null} is passed, a default filter is used.
	 * 
	 * @param filter a {@linkplain TaskFilter filter} object to filter the result
	 */
	public ActivityList(TaskFilter filter)
	{
		// Delegates with treeMode false, so this constructor always asks for list mode.
		this(filter, false);
	}

	/**
	 * Initializes the request with a {@linkplain TaskFilter filter} and a definable view mode.
	 * 
	 * @param filter a {@linkplain TaskFilter filter} object to filter the result
	 * @param treeMode if <code>true</code>, the request returns result in tree mode, if <code>false</code> in list mode.
	 */
	public ActivityList(TaskFilter filter, boolean treeMode)
	{
		this.treeMode = treeMode;
		this.filter = filter;
		client = 0;
	}

	/**
	 * Sort the list by task name, ascending
	 */
	public void sortByNameAscending()
	{
		if (act.isEmpty())
			return;
		// NameComperator(false) compares o1 to o2, which gives ascending order despite the flag's
		// name.
		Collections.sort(act, new NameComperator(false));
	}

	/**
	 * Sort the list by task name, descending
	 */
	public void sortByNameDescending()
	{
		if (act.isEmpty())
			return;
		Collections.sort(act, new NameComperator(true));
	}

	/**
	 * Orders tasks with String.compareTo on their names, so ordering is case-sensitive and
	 * lexicographic.
	 */
	private static class NameComperator implements Comparator<Task>, Serializable
	{
		private static final long serialVersionUID = 1L;

		NameComperator(boolean asc)
		{
			this.asc = asc;
		}

		private final boolean asc;

		@Override
		public int compare(Task o1, Task o2)
		{
			// When the flag is true the operands are swapped, which reverses the order;
			// sortByNameDescending relies on this by passing true.
			if (asc)
				return o2.getName().compareTo(o1.getName());
			else
				return o1.getName().compareTo(o2.getName());

		}
	}

	@Override
	protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes attributes)
	{
		// Stores the default so every getter call below has a filter to read.
		if (filter == null)
			filter = new TaskFilter();
		
		root.setAttribute("name", "getactivities");
		root.setAttribute("fragment","LIST");

		Element actsetup = doc.createElement("ACTIVITIES_SETUP");
		actsetup.setAttribute("system", attributes.getSystemName());
		actsetup.setAttribute("client", attributes.getClient());
		actsetup.setAttribute("idnr", "?idnr#");
		actsetup.setAttribute("SQLUpdate", "1");
		root.appendChild(actsetup);

		Element actviewmode = doc.createElement("ACTVIEWMODE");
		// modeList and modeTree are always opposite: tree mode sends 0 and 1, list mode sends 1
		// and 0.
		doc.appendTextChild(actviewmode, "modeList", this.treeMode ? "0" : "1");
		doc.appendTextChild(actviewmode, "modeTree", this.treeMode ? "1" : "0");
		doc.appendTextChild(actviewmode, "FilterClient", Integer.toString(client));
		Element expanded = doc.createElement("expanded");
		// The expanded element is always added; in list mode or with no run ids it carries cnt="0"
		// and no text.
		if (this.treeMode && !this.expandRunIds.isEmpty())
		{
			String cnt = Integer.toString(this.expandRunIds.size());
			StringBuffer sb = new StringBuffer("");

			for (int i = 0; i < this.expandRunIds.size(); ++i)
			{
				Integer runid = this.expandRunIds.get(i);
				// Only the first id is written without a leading comma; for ids 5, 12 and 7 the
				// text becomes "5,12,7" and cnt is "3".
				if (i < 1)
				{
					sb.append(runid.toString());
				} else
				{
					sb.append("," + runid.toString());
				}
			}

			expanded.setAttribute("cnt", cnt);
			expanded.setTextContent(sb.toString());
		} else
		{
			String cnt = Integer.toString(0);
			expanded.setAttribute("cnt", cnt);
		}
		actviewmode.appendChild(expanded);
		// Both run ids come straight from the filter.
		doc.appendTextChild(actviewmode, "TopRunId", this.filter.getTopRunID());
		doc.appendTextChild(actviewmode, "ParentRunId", this.filter.getParentRunID());
		doc.appendTextChild(actviewmode, "GroupingType", groupingType.getType());
		actsetup.appendChild(actviewmode);

		Element objects = doc.createElement("OBJECTS");
		objects.setAttribute("state", "2");
		actsetup.appendChild(objects);

		objects.appendChild(doc.createElement("Title"));
		doc.appendTextChild(objects, "ObjNameFilter", this.filter.getObjectName());
		doc.appendTextChild(objects, "notFilterObject", this.filter.isExcludeObjectName());
		doc.appendTextChild(objects, "PeriodDescFilter", this.filter.getPeriodDescription());
		doc.appendTextChild(objects, "notFilterPeriodDesc", this.filter.isExcludePeriodDescription());
		Element choosel = doc.createElement("ChkLstObjSelection");
		objects.appendChild(choosel);
		doc.appendTextChild(choosel, "CALL", this.filter.isTypeCALL());
		doc.appendTextChild(choosel, "CPIT", this.filter.isTypeCPIT());
		doc.appendTextChild(choosel, "EVNT", this.filter.isTypeEVNT());
		doc.appendTextChild(choosel, "C_HOSTG", this.filter.isTypeC_HOSTG());
		doc.appendTextChild(choosel, "JOBF", this.filter.isTypeJOBF());
		doc.appendTextChild(choosel, "JOBG", this.filter.isTypeJOBG());
		doc.appendTextChild(choosel, "JOBP", this.filter.isTypeJOBP());
		doc.appendTextChild(choosel, "JOBS", this.filter.isTypeJOBS());
		doc.appendTextChild(choosel, "JSCH", this.filter.isTypeJSCH());
		doc.appendTextChild(choosel, "SCRI", this.filter.isTypeSCRI());
		doc.appendTextChild(choosel, "C_PERIOD", this.filter.isTypeC_PERIOD());
		doc.appendTextChild(choosel, "REPORT", this.filter.isTypeREPORT());
		doc.appendTextChild(choosel, "JOBQ", this.filter.isTypeJOBQ());
		doc.appendTextChild(choosel, "JOBD", this.filter.isTypeJOBD());
		doc.appendTextChild(choosel, "API", this.filter.isTypeAPI());
		doc.appendTextChild(choosel, "CAU", this.filter.isTypeCAU());
		doc.appendTextChild(choosel, "DEPLOY", this.filter.isTypeDEPLOY());

		Element status = doc.createElement("STATUS");
		status.setAttribute("state", "2");
		actsetup.appendChild(status);

		Element stat = doc.createElement("Status");
		stat.setAttribute("default", "1800-1899,1560-1564,1900-1999,1600-1799,1300-1599");

		stat.appendChild(doc.createTextNode(this.filter.getStatus()));
		status.appendChild(stat);

		Element messagenumber = doc.createElement("MessageNumber");
		messagenumber.appendChild(doc.createTextNode(this.filter.getMessageNumber()));
		status.appendChild(messagenumber);

		Element messageinsert = doc.createElement("MessageInsert");
		messageinsert.appendChild(doc.createTextNode(this.filter.getMessageInsert()));
		status.appendChild(messageinsert);

		Element host = doc.createElement("HOST");
		host.setAttribute("state", "2");
		actsetup.appendChild(host);

		doc.appendTextChild(host, "HostSelection", this.filter.getHost());
		doc.appendTextChild(host, "notFilterHost", this.filter.isExcludeHost());

		Element hostSel = doc.createElement("PlatformList");
		host.appendChild(hostSel);
		hostSel.setAttribute("IsSelected", "1");

		doc.appendTextChild(hostSel, "BS2000", this.filter.isPlatformBS2000());
		doc.appendTextChild(hostSel, "CIT", this.filter.isPlatformCIT());
		doc.appendTextChild(hostSel, "GCOS8", this.filter.isPlatformGCOS8());
		doc.appendTextChild(hostSel, "JMX", this.filter.isPlatformJMX());
		doc.appendTextChild(hostSel, "MAIL", this.filter.isPlatformMAIL());
		doc.appendTextChild(hostSel, "MPE", this.filter.isPlatformMPE());
		doc.appendTextChild(hostSel, "MVS", this.filter.isPlatformMVS());
		doc.appendTextChild(hostSel, "NSK", this.filter.isPlatformNSK());
		doc.appendTextChild(hostSel, "OA", this.filter.isPlatformOA());
		doc.appendTextChild(hostSel, "OS400", this.filter.isPlatformOS400());
		doc.appendTextChild(hostSel, "PS", this.filter.isPlatformPS());
		doc.appendTextChild(hostSel, "R3", this.filter.isPlatformR3());
		doc.appendTextChild(hostSel, "SIEBEL", this.filter.isPlatformSiebel());
		doc.appendTextChild(hostSel, "SQL", this.filter.isPlatformSQL());
		doc.appendTextChild(hostSel, "UNIX", this.filter.isPlatformUNIX());
		doc.appendTextChild(hostSel, "VMS", this.filter.isPlatformVMS());
		doc.appendTextChild(hostSel, "WINDOWS", this.filter.isPlatformWindows());

		Element user = doc.createElement("USER");
		user.setAttribute("state", "2");
		actsetup.appendChild(user);

		doc.appendTextChild(user, "UserSelection", this.filter.getUser());
		doc.appendTextChild(user, "UserIdnr", "0|*");
		doc.appendTextChild(user, "rbtnFilter", "1");
		doc.appendTextChild(user, "rbtnUser", "0");
		doc.appendTextChild(user, "notFilterUser", this.filter.isExcludeUser());

		Element archive = doc.createElement("ARCHIVE");
		archive.setAttribute("state", "2");
		actsetup.appendChild(archive);

		doc.appendTextChild(archive, "ArchiveKey1", this.filter.getArchiveKey1());
		doc.appendTextChild(archive, "ArchiveKey2", this.filter.getArchiveKey2());
		doc.appendTextChild(archive, "AndRelation", this.filter.isArchiveKeyAndRelation());
		// OrRelation is always the negation of AndRelation, so exactly one of the two is set.
		doc.appendTextChild(archive, "OrRelation", !this.filter.isArchiveKeyAndRelation());
		doc.appendTextChild(archive, "notFilterArchieve1", this.filter.isExcludeArchiveKey1());
		doc.appendTextChild(archive, "notFilterArchieve2", this.filter.isExcludeArchiveKey2());

		Element zduVersion = doc.createElement("ZDUVersion");
		zduVersion.setAttribute("state", "2");
		actsetup.appendChild(zduVersion);

		doc.appendTextChild(zduVersion, "zduBase", this.filter.isZduBaseSelect());
		doc.appendTextChild(zduVersion, "zduTarget", this.filter.isZduTargetSelect());

		Element buttons = doc.createElement("BUTTONS");
		buttons.setAttribute("BTN_OK", "1");
		buttons.setAttribute("state", "2");
		actsetup.appendChild(buttons);

		doc.appendTextChild(buttons, "BTN_OK", "0");

		Element queues = doc.createElement("QUEUES");
		actsetup.appendChild(queues);

		// a single queue object is sent as <Path>, several as <multiple><row Path=.../></multiple>
		int queueObjectCount = this.filter.getQueueObjectCount();
		if (queueObjectCount <= 1)
		{
			// With a count of zero this branch still writes one Path, whatever createQueuePath
			// yields for index 0.
			doc.appendTextChild(queues, "Path", createQueuePath(attributes, 0));
		} else
		{
			Element multiple = doc.createElement("multiple");
			queues.appendChild(multiple);
			for (int i = 0; i < queueObjectCount; i++)
			{
				Element row = doc.createElement("row");
				multiple.appendChild(row);
				row.setAttribute("Path", createQueuePath(attributes, i));
			}
		}

		Element custattr = doc.createElement("CUSTATTR");
		Element multiple = doc.createElement("multiple");
		int multiRows = 0;
		// multiRows is advanced in the loop update, so after the loop it equals the number of
		// custom attribute filters.
		for (Iterator<CustomAttributeFilter> it = this.filter.customAttributeFilterIterator(); it.hasNext(); multiRows++)
		{
			Element row = doc.createElement("row");
			CustomAttributeFilter caf = it.next();
			row.setAttribute("name", caf.getCustomAttribute().getName());
			row.setAttribute("values", createSelectedValuesString(caf));
			row.setAttribute("filter", caf.getFilter());
			row.setAttribute("exclude", caf.isExclude() ? "1" : "0");
			multiple.appendChild(row);
		}
		// With no custom attribute filters, CUSTATTR is still sent but left empty instead of
		// holding an empty multiple element.
		if (multiRows>0)
			custattr.appendChild(multiple);
		actsetup.appendChild(custattr);

		Element activation = doc.createElement("ACTIVATION");
		// The default "none" also covers any TimeFrame value that the switch does not name.
		String timeFrame = "none";
		switch (this.filter.getTimeFrame())
		{
		case ALL:
			timeFrame = "none";
			break;
		case BETWEEN:
			timeFrame = "Between";
			break;
		case AFTER:
			timeFrame = "After";
			break;
		case BEFORE:
			timeFrame = "Before";
			break;
		case LAST:
			timeFrame = "Last";
			break;
		case LASTHOUR:
			timeFrame = "LastH";
			break;
		case LAST24HOURS:
			timeFrame = "Last24H";
			break;
		case LAST7DAYS:
			timeFrame = "Last7D";
			break;
		}
		doc.appendTextChild(activation, "TimeFrame", timeFrame);
		doc.appendTextChild(activation, "TimestampFrom", this.filter.getTimestampFrom().toString());
		doc.appendTextChild(activation, "TimestampTo", this.filter.getTimestampTo().toString());
		doc.appendTextChild(activation, "LastTimeCnt", this.filter.getLastTimeCnt());
		// The default "minutes" also covers any TimeUnit value that the switch does not name.
		String timeUnit = "minutes";
		switch (this.filter.getTimeUnit())
		{
		case MINUTES:
			timeUnit = "minutes";
			break;
		case HOURS:
			timeUnit = "hours";
			break;
		case DAYS:
			timeUnit = "days";
			break;
		}
		doc.appendTextChild(activation, "LastTimeUnit", timeUnit);
		actsetup.appendChild(activation);
	}

	private String createQueuePath(ConnectionAttributes attributes, int queueObjectSequence)
	{
		// The client string must be numeric, since Integer.parseInt throws NumberFormatException
		// otherwise; client 0 goes to the separate path builder.
		int clientValue = Integer.parseInt(attributes.getClient());
		if (clientValue == 0)
			return createQueuePathClientZero(attributes, queueObjectSequence);
		else
		{
			// For system "SYS", client "12" and queue object "Q1" this builds "SYS - 0012 - All
			// Queues\ Q1"; without a queue object the path ends at "All Queues".
			StringBuilder sb = new StringBuilder(attributes.getSystemName());
			sb.append(" - ");
			sb.append(formatClient(attributes.getClient()));
			sb.append(" - All Queues");
			
			if (filter != null && filter.getQueueObject(queueObjectSequence) != null)
			{
				sb.append("\\ ");
				sb.append(filter.getQueueObject(queueObjectSequence));
			} 
			return sb.toString();
		}
	}

	private String createQueuePathClientZero(ConnectionAttributes attributes, int queueObjectSequence)
	{
		
		// A queue client of -1 gives just the system name; otherwise, for system "SYS", queue
		// client 5 and object "Q1", the result is "SYS\ SYS - 0005 - All Queues\ Q1".
		if (filter == null || filter.getQueueClient(queueObjectSequence)==-1)
            return attributes.getSystemName();
		
		StringBuilder sb = new StringBuilder(attributes.getSystemName());
		sb.append("\\ ");
		sb.append(attributes.getSystemName());
		sb.append(" - ");
		sb.append(formatClient(String.valueOf(filter.getQueueClient(queueObjectSequence))));
		sb.append(" - All Queues");
		
		if (filter.getQueueObject(queueObjectSequence)== null)
			return sb.toString();
		sb.append("\\ ");
		sb.append(filter.getQueueObject(queueObjectSequence));
		return sb.toString();
	}

	/**
	 * Joins the selected values with "|" and adds no trailing separator, so values a and b give
	 * "a|b"; a null filter or no values give "".
	 */
	private static String createSelectedValuesString(CustomAttributeFilter caf) {
		if (caf == null)
			return "";
		
		StringBuilder result = new StringBuilder();
		
		for (Iterator<String> it = caf.selectedValuesIterator(); it.hasNext();){
			result.append(it.next());
			if (it.hasNext())
				result.append("|");
		}
		
		return result.toString();
	}

	/**
	 * Left-pads with zeros to four characters, so "7" becomes "0007"; strings of four or more
	 * characters are returned unchanged.
	 */
	private static String formatClient(String client)
	{
		StringBuilder sb = new StringBuilder(4);
		sb.append(client);
		while (sb.length() < 4)
		{
			sb.insert(0, '0');
		}
		return sb.toString();
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attributes)
	{
		// Only the first LIST element is read, and its rows are collected from every depth below
		// it.
		NodeList list = doc.getElementsByTagName("LIST");
		Element listElem = (Element) list.item(0);
		NodeList rows = listElem.getElementsByTagName("row");
		int length = rows.getLength();

		// Sized to the row count, which is an upper bound because rows can be skipped below.
		this.act = new ArrayList<Task>(length);

		for (int i = 0; i < length; i++)
		{
			Element row = (Element) rows.item(i);

			Task t = new Task(row, attributes);

			// Only in request-test mode, tasks whose name contains "REGTEST" or whose type is
			// "API" are dropped; otherwise every row becomes a Task, so size() can be smaller than
			// the number of rows.
			if ((!attributes.isRequestTest() || t.getName().indexOf("REGTEST") == -1) && (!attributes.isRequestTest() || !t.getType().equals("API")))
				this.act.add(t);
		}
	}

	/**
	 * Get the number of tasks that match the filter criteria
	 * 
	 * @return the number of tasks that match the filter criteria
	 */
	public int size()
	{
		return this.act.size();
	}

	@Override
	public Iterator<Task> iterator()
	{
		// Iterates the list itself, so it reflects any sort done before the call.
		return this.act.iterator();
	}

	/**
	 * Show expanded activities with their children in tree mode.
	 * 
	 * @param expandRunIds list of run ids of tasks that should be expanded
	 */
	public void setExpandedRunIds(List<Integer> expandRunIds)
	{
		// Keeps the caller's list object rather than a copy, so later changes to that list show up
		// in the next request.
		this.expandRunIds = expandRunIds;
	}

	/**
	 * Set the grouping type of Activities. The default value is {@linkplain GroupingType#QUEUES}.
	 * 
	 * @param groupingType The grouping type of activities
	 */
	public void setGroupingType(GroupingType groupingType)
	{
		this.groupingType = groupingType;
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

	/**
	 * Set a client for a query
	 * 
	 * @param client	client
	 */
	public void setClient(int client) {
		// The value is passed to checkClient before it is assigned.
		checkClient(client);
		this.client = client;
	}
}
