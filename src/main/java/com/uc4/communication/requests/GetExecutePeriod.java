/*
 * Fetches the recurring-execution settings of a run (by id) or an object (by name) and rebuilds
 * them as an ExecuteRecurring. createRequest sends whichever key was given plus the current src,
 * and handleContent fills execRec section by section from the EXECUTEPERIOD element (FREQUENCY,
 * TIMEFRAME, DAYS and RANGE), then from root-level values. getExecuteRecurring returns null until
 * a response has been handled. The three set...RecurringExecute methods only change src, so they
 * must be called before the request is built to affect it.
 */
package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.Time;
import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.api.objects.CalendarCondition;
import com.uc4.api.objects.ExecuteRecurring;
import com.uc4.api.objects.TaskCalendar;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.communication.InternalException;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetExecutePeriod extends XMLRequest {
	
	/**
	 * Exactly one key is used: objectname when it is non-null, otherwise runID, which stays 0 with
	 * the name constructor.
	 */
	private int runID;
	private ExecuteRecurring execRec;
	private UC4ObjectName objectname;
	private String src;
	
	/**
	 * checkID validates the id, and src starts as "eh" until a setter changes it.
	 */
	public GetExecutePeriod(int runID) {
		checkID(runID);
		this.runID = runID;
		this.src = "eh";
	}
	
	public GetExecutePeriod(UC4ObjectName name) {
		checkUC4ObjectName(name);
		this.objectname = name;
		this.src = "eh";
	}
	
	@Override
	protected String getSrc() {
		return src;
	}
	
	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes caps) {
		// The name takes priority; the idnr attribute is written only when no name was given.
		if (objectname != null) {
			request.setAttribute("objectName", objectname.getName());
		}else{
			request.setAttribute("idnr", Integer.toString(runID));
		}
		request.setAttribute("name", "getexecuteperiod");
		// getSrc is read here, so a setter called after this point does not change the request
		// already built.
		request.setAttribute("src", getSrc());
	}
	
	@Override
	protected void handleContent(XMLDocument d, ConnectionAttributes caps) {
		Element root = d.getDocumentElement();
		// Each section below is looked up inside this first EXECUTEPERIOD element, while the
		// trailing values are read from the document root.
		Element node = (Element) d.getElementsByTagName("EXECUTEPERIOD").item(0);
		
		// execution details
		execRec = new ExecuteRecurring(getUC4ObjectName(node));
		
		// execution frequency
		Element frequency = (Element) node.getElementsByTagName("FREQUENCY").item(0);
		// Every Mode flag is an integer and counts as set when non-zero; the Every and Gap values
		// are read only when their flag is set.
		if (d.getNodeValueInt(frequency,"ModeEvery") != 0) {
			execRec.setExecutionInterval(d.getNodeValueInt(frequency,"Every"));
		}
		if (d.getNodeValueInt(frequency,"ModeGap") != 0) {
			execRec.setGapToPreviousRun(d.getNodeValueInt(frequency,"Gap"));
		}
		String value = d.getNodeValue(frequency,"Once");
		// The Once time is used with setAtTime when ModeOnce is set; otherwise it is still kept
		// through setOnce whenever the value is present.
		if (d.getNodeValueInt(frequency,"ModeOnce") != 0) {
			execRec.setAtTime(new Time(value));
		}else if (value != null){
			execRec.setOnce(new Time(value));
		}
		if (d.getNodeValueInt(frequency,"Overlap") != 0) {
			execRec.setAllowOneOverlap(true);
		}
		
		// execution time frame
		Element timeframe = (Element) node.getElementsByTagName("TIMEFRAME").item(0);
		Time fromTime = new Time(d.getNodeValue(timeframe,"FromTime"));
		Time toTime = new Time(d.getNodeValue(timeframe,"ToTime"));
		// Any non-zero Adjust enables adjustment, and both times are always parsed and passed
		// together.
		boolean adjust = (d.getNodeValueInt(timeframe,"Adjust") != 0);
		execRec.setTimeframe(fromTime,toTime,adjust);
		
		// execution run days
		Element days = (Element) node.getElementsByTagName("DAYS").item(0);
		// The weekday string is parsed only when DaysModeW is set; the calendar block runs
		// independently, so both can apply.
		if (d.getNodeValueInt(days, "DaysModeW") != 0) {
			setWeekdays(d.getNodeValue(days, "Weekdays"));
		}
		if (d.getNodeValueInt(days, "DaysModeC") != 0) {
			TaskCalendar calendarCondition = new TaskCalendar();
			// The flags are checked in the order One, None, All, so when several are set every
			// matching setter runs, in that order.
			if (d.getNodeValueInt(days, "CaleTypeO")!=0) {
				calendarCondition.setConditionMatchOne();
			}
			if (d.getNodeValueInt(days, "CaleTypeN")!=0) {
				calendarCondition.setConditionMatchNone();
			}
			if (d.getNodeValueInt(days, "CaleTypeA")!=0) {
				calendarCondition.setConditionMatchAll();
			}
			// Each row adds one condition built from its CaleName and CaleKeyName attributes.
			Element calendars = (Element) days.getElementsByTagName("Calendars").item(0);
			NodeList rows = calendars.getElementsByTagName("row");
			int len = rows.getLength();
			for (int i=0;i<len;i++) {
				Element e = (Element) rows.item(i);
				calendarCondition.addCalendarCondition(CalendarCondition.create(e.getAttribute("CaleName"), e.getAttribute("CaleKeyName")));
			}
			execRec.setCalendarCondition(calendarCondition);
		}
		
		// execution range
		Element range = (Element) node.getElementsByTagName("RANGE").item(0);
		// Start and end are both parsed in the session time zone, even when the chosen mode
		// ignores the end.
		DateTime start = new DateTime(d.getNodeValue(range, "RangeStart"),caps.getSessionTimeZone());
		DateTime end = new DateTime(d.getNodeValue(range, "RangeEnd"),caps.getSessionTimeZone());
		int maxRuns = d.getNodeValueInt(range, "MaxRuns");
		// The three range modes are tested independently, so each mode flag that is set applies
		// its own call in this order.
		if ( d.getNodeValueInt(range, "ModeNoEnd") != 0 ) {
			execRec.setRangeWithoutEnd(start);
		}
		if ( d.getNodeValueInt(range, "ModeEndDate") != 0 ) {
			execRec.setDateRange(start, end);
		}
		if ( d.getNodeValueInt(range, "ModeMaxRuns") != 0 ) {
			execRec.setDateRange(start, maxRuns);
		}

		String descr = d.getNodeValue(root, "PeriodDesc");
		execRec.setPeriodDescription(descr);
		String alias = d.getNodeValue(root, "Alias");
		execRec.setAlias(new UC4Alias(alias));
		String queue = d.getNodeValue(root, "Queue");
		execRec.setQueue(new UC4ObjectName(queue));
		String timezone = d.getNodeValue(root, "TZ");
		execRec.setTimeZone(new UC4TimezoneName(timezone));
	}
	
	/**
	 * Returns null for a missing element or an empty name attribute; otherwise it keeps only the
	 * text before the first space, for example "ABC DEF" becomes "ABC".
	 */
	private static UC4ObjectName getUC4ObjectName(Element e) {
		if (e == null) {
			return null;
		}
		String name = e.getAttribute("name");
		if ((name == null) || (name.length() == 0)) {
			return null;
		}else if (name.contains(" ")) {
			name = name.substring(0,name.indexOf(" "));
		}
		return new UC4ObjectName(name);
	}
	
	private void setWeekdays(String weekdays) {
		boolean montag = false;
		boolean dienstag = false;
		boolean mittwoch = false;
		boolean donnerstag = false;
		boolean freitag = false;
		boolean samstag = false;
		boolean sonntag = false;
		
		// An empty string leaves every flag false, and a repeated digit just sets the same flag
		// again.
		for (int i=0;i<weekdays.length();i++) {
			// Each digit '1' to '7' sets the flag at that position in setWeekDays' argument list,
			// so "135" sets the first, third and fifth.
			switch (weekdays.charAt(i)) {
			case '1':
				montag = true;
				break;
			case '2':
				dienstag = true;
				break;
			case '3':
				mittwoch = true;
				break;
			case '4':
				donnerstag = true;
				break;
			case '5':
				freitag = true;
				break;
			case '6':
				samstag = true;
				break;
			case '7':
				sonntag = true;
				break;
			default:
				// Any character outside '1' to '7', separators included, aborts parsing with an
				// InternalException.
				throw new InternalException("Invalid week day:" + weekdays.charAt(i));
			}
		}
		execRec.setWeekDays(montag, dienstag, mittwoch, donnerstag, freitag, samstag, sonntag);
	}
	
	public ExecuteRecurring getExecuteRecurring() {
		return this.execRec;
	}
	
	/**
	 * These three setters differ only in the src value they store.
	 */
	public void setActivityRecurringExecute() {
		src = "eh";
	}
	
	public void setArchiveRecurringExecute() {
		src = "ah";
	}
	
	public void setExplorerRecurringExecute() {
		src = "oh";
	}
}
