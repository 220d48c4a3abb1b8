/*
 * Requests a schedule's monitor and parses the reply into schedule-level fields and one Task per
 * task element. handleContent replaces run and active with the values in the reply before building
 * tasks, so each Task takes the mode and run ID that the reply reports. If the reply has no JSCH_M
 * element the instance is marked as the wrong monitor type, and iterator, size and
 * isReloadNextTurnaround throw instead of returning data. The source returned by getSrc comes from
 * an explicit setter when one was called, else from the active flag.
 */
package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.Time;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ScheduleMonitor extends XMLRequest implements Iterable<ScheduleMonitor.Task> {

	private int run;
	private boolean active;
	private ArrayList<Task> taskList;
	private String monitorType;
	private boolean wrongMonitor;
	private boolean reloadNextTurnaround;
	private int state;
	private String src;
	private String startTime;

	/**
	 * Schedule-Monitor on a specific runID.
	 *
	 * @param run
	 *          The runID of the schedule.
	 * @param active
	 *          false: Read from archive. true: Read active tasks.
	 * @deprecated Use ScheduleMonitor(runId) instead. The monitor status (active / archive) will be read automatically.
	 */
	@Deprecated
	public ScheduleMonitor(int run, boolean active) {
		checkID(run);
		this.run = run;
		this.active = active;
	}

	/**
	 * Schedule-Monitor on a specific runID.
	 *
	 * @param run
	 *          The runID of the schedule.
	 */
	public ScheduleMonitor(int run) {
		checkID(run);
		this.run = run;
	}

	@Override
	protected void createRequest(XMLDocument document, Element parent, ConnectionAttributes attributes) {
		parent.setAttribute("name", "getmonitor");
		parent.setAttribute("auto", "");
		parent.setAttribute("idnr", Integer.toString(run));
	}

	@Override
	protected String getSrc() {
		// A setter's choice wins; otherwise, unless the deprecated constructor was given true,
		// active is false and "ah" is returned.
		if (src != null) {
			return src;
		}
		return active ? "eh" : "ah";
	}

	public boolean isReloadNextTurnaround() {
		checkMonitor();
		return reloadNextTurnaround;
	}

	/**
	 * Status code of the whole schedule.
	 */
	public int getStatusCode() {
		// Not guarded by checkMonitor, so after a wrong-type reply this returns the default 0.
		return state;
	}

	public boolean isActive() {
		return active;
	}

	public String getStartTime() {
		return startTime;
	}

	@Override
	protected void handleContent(XMLDocument response, ConnectionAttributes attributes) {
		// Recorded before the JSCH_M check so the error from checkMonitor can name the type
		// actually received.
		monitorType = response.getDocumentElement().getFirstChild().getNodeName();
		Element node = (Element) response.getElementsByTagName("JSCH_M").item(0);
		if (node == null) {
			wrongMonitor = true;
			return;
		}

		// Expects a JschStruct element whenever JSCH_M is present; absent attributes read as empty
		// strings, giving false flags, an empty start time and the default state 0.
		Element jsch = (Element) response.getElementsByTagName("JschStruct").item(0);
		reloadNextTurnaround = jsch.getAttribute("Reload").equals("1");
		state = response.getIntAttributeValue(jsch, "state", 0);
		// The reply's run ID and mode replace the constructor values, and createTask below reads
		// both, so these assignments must stay ahead of the loop.
		run = response.getIntAttributeValue(node, "idnr", 0);
		active = jsch.getAttribute("mode").equals("active");
		startTime = jsch.getAttribute("StartTime");

		NodeList list = response.getElementsByTagName("task");
		int len = list.getLength();
		this.taskList = new ArrayList<Task>(len);

		for (int i = 0; i < len; i++) {
			Element e = (Element) list.item(i);
			this.taskList.add(createTask(e, attributes));
		}
	}

	/**
	 * Overridable hook; the default passes the reply's active mode as the task's srcEH flag and
	 * this monitor's run ID as its schedule run ID.
	 */
	protected Task createTask(Element e, ConnectionAttributes attributes) {
		return new Task(isActive(), this.getRunID(), e, attributes);
	}

	private void checkMonitor() {
		if (wrongMonitor) {
			throw new RuntimeException("Invalid object type, expected 'JSCH_M' but got '" + monitorType + "'");
		}
	}

	@Override
	public Iterator<Task> iterator() {
		checkMonitor();
		// Call only after a reply has been handled: a wrong-type reply makes checkMonitor throw,
		// and before any reply taskList is null.
		return new NoRemoveIterator<Task>(taskList.iterator());
	}

	public int size() {
		checkMonitor();
		if (taskList == null) {
			return 0;
		}
		return taskList.size();
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	public int getRunID() {
		return this.run;
	}

	public static class Task {

		private int runID;
		private String objectType;
		private final String name;
		private final String statusText;
		private final String state;
		private String conditions;
		private boolean active;
		private Time startTime;
		private int periodOffset;
		private DateTime nextStart;
		private DateTime nextCheck;
		private final Message m;
		private final int scheduleRunID;
		private final boolean srcEH;
		private String lnr;
		private boolean comment;
		private boolean isNextStartNotDefined;

		/**
		 * Reads one task element; absent attributes come back as empty strings, and both
		 * date-times are parsed in the session time zone.
		 */
		public Task(boolean srcEH, int scheduleRunID, Element node, ConnectionAttributes attributes) {
			m = attributes.getTranslator();
			this.srcEH = srcEH;
			this.scheduleRunID = scheduleRunID;
			String id = node.getAttribute("Idnr");
			// runID stays 0 when Idnr is empty or not a decimal integer, e.g. "ABC".
			if (id.length() > 0) {
				try {
					this.runID = Integer.parseInt(id, 10);
				} catch (NumberFormatException e) {
					/* not a number, runID is 0 */
				}
			}
			this.objectType = node.getAttribute("OType");
			this.name = node.getAttribute("Object");
			this.statusText = node.getAttribute("State");
			this.state = node.getAttribute("Text6");
			this.conditions = node.getAttribute("Text2");
			this.lnr = node.getAttribute("Lnr");
			this.comment = node.getAttribute("v19").equals("CMT1");
			nextCheck = new DateTime(node.getAttribute("Text7"), attributes.getSessionTimeZone());
			String nextStart = node.getAttribute("Text8");
			if (nextStart.indexOf("CALE_LOOK_AHEAD_MAX") != -1) {
				//"CALE_LOOK_AHEAD_MAX" is treated like an empty next start
				nextStart = "";
			}
			// The flag is set when Text8 is empty or holds the look-ahead marker, and nextStart is
			// still built from the empty string.
			if ("".equals(nextStart)) {
				this.isNextStartNotDefined = true;
			}
			this.nextStart = new DateTime(nextStart, attributes.getSessionTimeZone());
			Element nodeAfter = (Element) node.getElementsByTagName("after").item(0);
			// Without an after element, active stays false, startTime null and the day offset 0.
			if (nodeAfter == null) {
				return;
			}
			this.active = nodeAfter.getAttribute("ActFlg").equals("1");
			this.startTime = new Time(nodeAfter.getAttribute("ErlstStTime"));
			// ErlstStDays must hold a decimal integer; an empty or non-numeric value makes
			// parseInt throw and no Task is built.
			this.periodOffset = Integer.parseInt(nodeAfter.getAttribute("ErlstStDays"));
		}

		public int getDayOffset() {
			return periodOffset;
		}

		public DateTime getNextStart() {
			return nextStart;
		}

		public DateTime getNextCheck() {
			return nextCheck;
		}

		public Time getStartTime() {
			return startTime;
		}

		boolean isMonitorFromActivityList() {
			return srcEH;
		}

		public String getTaskPosition() {
			return lnr;
		}

		public boolean isActive() {
			return active;
		}

		public int getRunID() {
			return runID;
		}

		public int getScheduleRunID() {
			return scheduleRunID;
		}

		public String getObjectType() {
			return objectType;
		}

		public String getConditions() {
			return conditions;
		}

		public String getName() {
			return name;
		}

		public String getStatusText() {
			return statusText;
		}

		public String getStatus() {
			return state;
		}

		/* Status code looked up from the translated status text */
		public final int getStatusCode() {
			return m.reverse(getStatusText(), 1000, 2000);
		}

		public boolean hasComment() {
			return comment;
		}

		public boolean isNextStartNotDefined() {
			return isNextStartNotDefined;
		}
	}

	/**
	 * These three setters fix the source that getSrc returns, taking precedence over the active
	 * flag.
	 */
	public void setActivityScheduleMonitor() {
		src = "eh";
	}

	public void setArchiveScheduleMonitor() {
		src = "ah";
	}

	public void setExplorerScheduleMonitor() {
		src = "oh";
	}
}
