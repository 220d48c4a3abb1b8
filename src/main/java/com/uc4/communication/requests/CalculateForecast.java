package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.ForecastItem;
import com.uc4.api.Time;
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
 * This class is used to calculate a forecast.
 * <p>
 * The following example shows how to calculate a forecast for the job "FORMDEFIBM" for the next 3 days, starting
 * at 13:00.
 * <p>
 * 
 * <pre>
 * CalculateForecast forecast = new CalculateForecast(new UC4ObjectName(&quot;USERID.FORMDEFIBM&quot;), new UC4ObjectName(&quot;TestForecast&quot;), DateTime.now(), new Time(&quot;13:00&quot;));
 * forecast.setPeriodicDayCount(3);
 * ServerSession.execute(forecast);
 * for (ForecastItem item : forecast) {
 * 	// ..access the forecasted time points
 * }
 * </pre>
 *
 * 
 * @see ForecastItem
 */
public class CalculateForecast extends XMLRequest implements Iterable<ForecastItem> {
	/**
	 * The three group modes are mutually exclusive. createRequest sends one flag per mode by
	 * comparing groupSettings with each constant, so exactly one of ActualEntries, ERTofGroups and
	 * FixValues is true. The default of 0 selects actual entries until another use...ForGroups
	 * method is called.
	 */
	private static final int GROUP_CONSIDER_ACTUAL_ENTRIES = 0x0000;
	private static final int GROUP_USE_ERT = 0x0001;
	private static final int GROUP_USE_FIXED = 0x0002;

	/**
	 * A runID of 0 marks an object forecast and any other value marks a task forecast;
	 * createRequest derives chkObjectForecast and chkTaskForecast from this alone.
	 */
	private final int runID;
	private final UC4ObjectName name;
	private UC4ObjectName object;
	/**
	 * Starts empty rather than null, so size() is 0 and iteration yields nothing before execution.
	 */
	private List<ForecastItem> list = new ArrayList<>();
	private final DateTime logicalDate;
	private final Time startTime;
	private int groupSettings;
	private int groupFixed;
	/**
	 * Stays 0 unless setPeriodicDayCount is called, and 0 is then sent as intPeriod.
	 */
	private int periodicDayCount;

	/**
	 * Creates an instance of the {@code CalculateForecast} object.
	 *
	 * @param runID
	 *            This parameter specifies the run ID of the task, for which the forecast is to be set up.
	 * @param name
	 *            A name for the forecast.
	 * 
	 */

	public CalculateForecast(int runID, UC4ObjectName name) {
		checkUC4ObjectName(name);
		checkID(runID);
		// For a task forecast the logical date is taken when the instance is built, not when it is
		// executed. The start time is fixed at midnight, and object stays null.
		this.logicalDate = DateTime.now();
		this.startTime = new Time("00:00");
		this.runID = runID;
		this.name = name;
	}

	/**
	 * Creates an instance of the {@code CalculateForecast} object.
	 *
	 * @param name
	 *            A name for the forecast.
	 * @param planObject
	 *            The object including its path and folder.
	 * @param logiclDate
	 *            The logical date relevant to determine the forecast start.
	 * @param startTime
	 *            The start time from where to calculate the forecast.
	 * 
	 */
	public CalculateForecast(UC4ObjectName planObject, UC4ObjectName name, DateTime logiclDate, Time startTime) {
		checkUC4ObjectName(name);
		checkUC4ObjectName(planObject);
		// Object forecasts always use run ID 0, which createRequest turns into chkObjectForecast =
		// true.
		this.runID = 0;
		this.name = name;
		this.object = planObject;
		// A null logical date or start time falls back to the current moment, taken at
		// construction.
		this.logicalDate = logiclDate == null ? DateTime.now() : logiclDate;
		this.startTime = startTime == null ? Time.now() : startTime;
	}

	/**
	 * With this function the user can select , that the ERT (expected runtime) values should be used for tasks belonging
	 * to a group.
	 * This means that only for the group object the ERT value is considered .
	 * 
	 */

	public void useERTofGroups() {
		this.groupSettings = GROUP_USE_ERT;
	}

	/**
	 * With this function the user can select, that the actual entries (meaning the last entries in the Evaluate
	 * Database) of the group member , should be summed up to calculate the runtime for a group.
	 * 
	 */
	public void useActualEntriesForGroups() {
		this.groupSettings = GROUP_CONSIDER_ACTUAL_ENTRIES;
	}

	/**
	 * With this function the user can select, that a user defined time should be used to calculate the runtime for a
	 * group.
	 * @param millis
	 *            The fixed time to use for a group.
	 */
	public void useFixedValuesForGroups(final int millis) {
		// The fixed time is still sent as FixTime if another mode is chosen later, but FixValues
		// is then false.
		this.groupFixed = millis;
		this.groupSettings = GROUP_USE_FIXED;
	}

	/**
	 * Returns src.
	 */
	@Override
	protected String getSrc() {
		return "fe";
	}

	/**
	 * Set the number of days for which the forecast should be calculated.
	 *
	 * The input value needs to be in the range 1-365.
	 *
	 * @param periodicDayCount
	 *            The number of days for which the forecast should be calculated.
	 */
	public void setPeriodicDayCount(int periodicDayCount) {
		// Rejects 0, negative values and anything above 365, for example 366.
		if (periodicDayCount < 1 || periodicDayCount > 365) {
			throw new IllegalArgumentException("periodicDayCount out of range (1-365):" + periodicDayCount);
		}
		this.periodicDayCount = periodicDayCount;
	}

	/**
	 * Creates a request for the {@code ServerSession}.
	 *
	 * @param doc
	 *            The requests XML document
	 * @param request
	 *            The requests XML element
	 * @param session
	 *            The current logged in session of the user
	 */
	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes session) {
		request.setAttribute("name", "setforecast_setup");
		request.setAttribute("client", session.getClient());
		request.setAttribute("system", session.getSystemName());

		Element elem = doc.createElement("FORECAST_SETUP");
		request.appendChild(elem);
		elem.setAttribute("client", session.getClient());
		elem.setAttribute("system", session.getSystemName());
		elem.setAttribute("src", "eh");
		// Only the object-forecast constructor sets object, so task forecasts carry no name or
		// objectName attribute.
		if (object != null) {
			elem.setAttribute("name", object.getName());
			elem.setAttribute("objectName", object.getName());
		}

		Element pnl = doc.createElement("PnlSetup");
		elem.appendChild(pnl);

		Element boxSettings = doc.createElement("BoxSettings");
		pnl.appendChild(boxSettings);

		doc.appendTextChild(boxSettings, "ForecastName", this.name.getName());

		Element boxType = doc.createElement("boxForecastType");
		boxSettings.appendChild(boxType);

		Element chkType = doc.createElement("chkRunNr");
		boxType.appendChild(chkType);

		// Exactly one of these two flags is true.
		doc.appendTextChild(chkType, "chkObjectForecast", runID == 0);
		doc.appendTextChild(chkType, "chkTaskForecast", runID != 0);

		Element pnlDate = doc.createElement("PanelLogDate");
		boxType.appendChild(pnlDate);

		// The date and the time with seconds are joined by "T" into one value.
		doc.appendTextChild(pnlDate, "LogigDate", logicalDate.getDate() + "T" + logicalDate.getTimeWithSeconds());
		doc.appendTextChild(pnlDate, "StartTime", startTime.toString());
		doc.appendTextChild(pnlDate, "intRunNr", runID);
		doc.appendTextChild(pnlDate, "intPeriod", periodicDayCount);

		Element boxRunTime = doc.createElement("BoxRuntimeCalcOfGroups");
		pnl.appendChild(boxRunTime);

		// One-hot encoding of groupSettings: exactly one of the three flags is true.
		doc.appendTextChild(boxRunTime, "ActualEntries", groupSettings == GROUP_CONSIDER_ACTUAL_ENTRIES);
		doc.appendTextChild(boxRunTime, "ERTofGroups", groupSettings == GROUP_USE_ERT);
		doc.appendTextChild(boxRunTime, "FixValues", groupSettings == GROUP_USE_FIXED);
		doc.appendTextChild(boxRunTime, "FixTime", this.groupFixed);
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
		// Rows are appended, so executing the same instance twice keeps the rows of both
		// responses.
		NodeList nl = doc.getElementsByTagName("row");
		int size = nl.getLength();
		for (int i = 0; i < size; i++) {
			Element elem = (Element) nl.item(i);
			list.add(new ForecastItem(session, elem));
		}
	}

	/**
	 * Return an iterator over a set of {@code ForecastItem} objects.
	 */
	@Override
	public Iterator<ForecastItem> iterator() {
		return new NoRemoveIterator<>(list.iterator());
	}

	/**
	 * Returns the number of objects in the list.
	 * 
	 * @return the number of objects in the list.
	 */
	public int size() {
		return list.size();
	}

}
