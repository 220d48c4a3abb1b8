package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.api.Time;
import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Klasse die alle Daten fuer EXECUTE_RECURRING enthaelt.
 */
public class ExecuteRecurring implements Cloneable
{
	/**
	 * The modes are written to XML as separate boolean flags, not as these numbers.
	 */
	private final static int MODE_EVERY = 1;
	private final static int MODE_GAP = 2;
	private final static int MODE_ONCE = 3;

	private final static int RANGE_NONE = 1;
	private final static int RANGE_DATE = 2;
	private final static int RANGE_RUNS = 3;

	/**
	 * The three groups are independent. Each setter switches only its own mode and keeps the other
	 * values of that group.
	 */
	private final static int MODE_WEEKDAYS = 1;
	private final static int MODE_CALENDAR = 2;

	private int mode;
	private int every;
	private int gap;
	private Time once;
	private boolean overlap;
	private UC4TimezoneName tz;
	private DateTime rangeStartDate;
	private DateTime rangeEndDate;
	private int rangeMode;
	private int rangeRuns;
	private TaskCalendar calendarCondition;
	private String weekDays;
	private int dayMode;
	private Time fromTime;
	private Time toTime;
	private boolean forceAdjustment;
	private UC4ObjectName queue;
	private UC4Alias alias;
	private UC4ObjectName name;
	private String periodDescription;

	/**
	 * Default Constructor
	 */
	public ExecuteRecurring()
	{
		this(null);
	}

	public ExecuteRecurring(UC4ObjectName name)
	{
		this.name = name;
		mode = MODE_EVERY;
		// The defaults are every 30 seconds, all seven weekdays, the whole day from 00:00 to
		// 23:59, no range end, and CLIENT_QUEUE.
		every = 30;
		gap = 1;
		once = new Time("00:00");
		tz = new UC4TimezoneName("");
		// Both range dates start as now, so store always has dates to write, even with no range
		// set.
		rangeStartDate = DateTime.now();
		rangeEndDate = DateTime.now();
		dayMode = MODE_WEEKDAYS;
		weekDays = "1234567";
		fromTime = new Time("00:00");
		toTime = new Time("23:59");
		forceAdjustment = true;
		rangeMode = RANGE_NONE;
		rangeRuns = 1;
		queue = new UC4ObjectName("CLIENT_QUEUE");
	}

	@Override
	public ExecuteRecurring clone()
	{
		ExecuteRecurring clone = new ExecuteRecurring(name);

		clone.mode = mode;
		clone.every = every;
		clone.gap = gap;
		clone.once = once.clone();
		clone.overlap = overlap;
		clone.tz = new UC4TimezoneName(tz.getName());
		clone.rangeStartDate = new DateTime(rangeStartDate);
		clone.rangeEndDate = new DateTime(rangeEndDate);
		clone.rangeMode = rangeMode;
		clone.rangeRuns = rangeRuns;
		if (calendarCondition == null)
			clone.calendarCondition = null;
		else
			clone.calendarCondition = calendarCondition.clone();
		clone.weekDays = weekDays;
		clone.dayMode = dayMode;
		clone.fromTime = fromTime.clone();
		clone.toTime = toTime.clone();
		clone.forceAdjustment = forceAdjustment;
		clone.queue = queue;
		clone.alias = alias;
		clone.periodDescription = periodDescription;

		return clone;
	}

	public UC4Alias getAlias()
	{
		return alias;
	}

	public void setAlias(UC4Alias alias)
	{
		this.alias = alias;
	}

	/**
	 * Setzen des Zeitraums in dem der Task laufen soll
	 * 
	 * @param from Startzeit
	 * @param to Endzeit
	 * @param forceAdjustment true: Tasks die ausserhalb des Zeitraums gestartet werden, werden entsprechend veraendert
	 */
	public void setTimeframe(Time from, Time to, boolean forceAdjustment)
	{
		// The explicit check keeps null times out, so the timeframe fields stay non-null for clone
		// and store.
		if (from == null || to == null)
			throw new NullPointerException();
		fromTime = from;
		toTime = to;
		this.forceAdjustment = forceAdjustment;
	}

	/**
	 * Abfragen der Startzeit für den Task
	 * 
	 * @return Startzeit
	 */
	public Time getTimeframeStart()
	{
		return fromTime;
	}

	/**
	 * Abfagen der Queue
	 * 
	 * @return {@link UC4ObjectName} zur Queue
	 */
	public UC4ObjectName getQueue()
	{
		return queue;
	}

	/**
	 * Setzen der Queue
	 * 
	 * @param queue Zu setzende Queue
	 * @throws IllegalArgumentException zu aendernde Queue ist null
	 */
	public void setQueue(UC4ObjectName queue)
	{
		if (queue == null)
			throw new IllegalArgumentException("Parameter queue cannot be null");
		this.queue = queue;
	}

	/**
	 * Abfragen der Endzeit für den Task
	 * 
	 * @return Endzeit
	 */
	public Time getTimeframeEnd()
	{
		return toTime;
	}

	/**
	 * Abfrage ob eine Zeitanpassung fuer den Zeitraum erfolgt.
	 * 
	 * @return true: Es findet eine Zeitanpassung statt
	 */
	public boolean hasTimeframeAdjustment()
	{
		return forceAdjustment;
	}

	/**
	 * Setzen des Abstandes zwischen den Ausfuehrungen und Aktivieren des EVERY-Modus
	 * 
	 * @param time Zu setzender Abstand in Sekunden (1-600000)
	 * @throws IllegalArgumentException Wenn der uebergebene Abstand nicht im Wertebereich liegt;
	 */
	public void setExecutionInterval(int time)
	{
		// The value is validated before anything is assigned, so a rejected value leaves both
		// every and mode unchanged.
		checkTime(time);
		every = time;
		mode = MODE_EVERY;
	}

	/**
	 * Abfragen, ob EVERY-Modus aktiv ist
	 * 
	 * @return true: EVERY-Modus ist scharf geschaltet
	 */
	public boolean isExecutedInterval()
	{
		return (mode == MODE_EVERY);
	}

	/**
	 * Abfragen des Abstandes zwischen den Zeiten
	 * 
	 * @return Abstand in Sekunden
	 */
	public int getExecutionInterval()
	{
		return every;
	}

	/**
	 * Setzen des Abstandes zum vorherigen Lauf und Aktivieren des GAP-Modus
	 * 
	 * @param time Abstand in Sekunden (1-600000)
	 * @throws IllegalArgumentException Wenn der uebergebene Abstand nicht im Wertebereich liegt;
	 */
	public void setGapToPreviousRun(int time)
	{
		checkTime(time);
		gap = time;
		mode = MODE_GAP;
	}

	/**
	 * Abfragen, ob GAP-Modus aktiv ist
	 * 
	 * @return true: GAP-Modus ist scharf geschaltet
	 */
	public boolean isExecutedWithGap()
	{
		return mode == MODE_GAP;
	}

	/**
	 * Abfragen des Abstandes zum vorherigen Lauf
	 * 
	 * @return Zeit in Sekunden
	 */
	public int getGapInterval()
	{
		return gap;
	}

	/**
	 * Setzen der Uhrzeit fuer die einmalige Ausfuehrung und Aktivieren des ONCE-Modus
	 * 
	 * @param time Uhrzeit der Ausfuehrung
	 */
	public void setAtTime(Time time)
	{
		// setOnce alone changes only the time. This method also switches the mode to ONCE.
		setOnce(time);
		mode = MODE_ONCE;
	}

	public void setOnce(Time once) {
		this.once = once;
	}

	private static void checkTime(int time)
	{
		// The bounds are inclusive. For example, 1 and 600000 pass, while 0 and 600001 throw.
		if (time < 1 || time > 600000)
		{
			throw new IllegalArgumentException("Time value out of range (1-600000):" + time);
		}
	}

	public Time getTimeOfSingleExecution(){
		return once;
	}

	/**
	 * Abfragen, ob ONCE-Modus aktiv ist
	 * 
	 * @return true: ONCE-Modus ist scharf geschaltet
	 */
	public boolean isExecutedAtTime()
	{
		return mode == MODE_ONCE;
	}

	/**
	 * Overlap erlaubt
	 * 
	 * @param allow true: Eine Ueberlappung ist erlaubt
	 */
	public void setAllowOneOverlap(boolean allow)
	{
		overlap = allow;
	}

	/**
	 * Abfragen, ob Overlap erlaubt
	 * 
	 * @return true: Eine Ueberlappung ist erlaubt
	 */
	public boolean isAllowOneOverlap()
	{
		return overlap;
	}

	/**
	 * Setzen der Zeitzone
	 * 
	 * @param tz Zu setzender Timezone Name (UC4)
	 */
	public void setTimeZone(UC4TimezoneName tz)
	{
		// A null zone is stored as an empty name, so store can always call toString.
		if (tz == null)
			this.tz = new UC4TimezoneName("");
		else
			this.tz = tz;
	}

	/**
	 * Abfragen der Zeitzone
	 * 
	 * @return Der Name der gesetzten Zeitzone oder ein leerer Name
	 */
	public UC4TimezoneName getTimeZone()
	{
		return tz;
	}

	/**
	 * Setzen des Datumsbereichs
	 * 
	 * @param startDate Startdatum
	 * @param endDate Enddatum
	 * @throw {@link IllegalArgumentException} Startdatum oder Enddatum sind leer
	 */
	public void setDateRange(DateTime startDate, DateTime endDate)
	{
		// A null date fails here with NullPointerException rather than IllegalArgumentException.
		if (startDate.isEmpty() || endDate.isEmpty())
		{
			throw new IllegalArgumentException("Date values not specified");
		}
		rangeStartDate = startDate;
		rangeEndDate = endDate;
		// rangeRuns is kept, so switching back to the runs mode later still has a value.
		rangeMode = RANGE_DATE;
	}

	/**
	 * Abfragen, ob ein Datumsbereich fuer die Ausfuehrungen gesetzt wurde
	 * 
	 * @return true: Es wurde ein bis zum Enddatum laufenden Datumsbereich gesetzt
	 */
	public boolean hasDateRangeWithEndTime()
	{
		return rangeMode == RANGE_DATE;
	}

	/**
	 * Abfragen des Startdatums für den Datumsbereich
	 * 
	 * @return das Startdatum
	 */
	public DateTime getRangeStartDate()
	{
		return rangeStartDate;
	}

	/**
	 * Abfragen des Enddatums für den Datumsbereich
	 * 
	 * @return das Enddatum
	 */
	public DateTime getRangeEndDate()
	{
		return rangeEndDate;
	}

	/**
	 * Startdatum des Tasks ohne Enddatum setzen.
	 * 
	 * @param startDate Startdatum
	 * @throw {@link IllegalArgumentException} Startdatum ist leer
	 */
	public void setRangeWithoutEnd(DateTime startDate)
	{
		if (startDate.isEmpty())
			throw new IllegalArgumentException("Start date not specified");
		rangeStartDate = startDate;
		// The end date is kept but ignored while this mode is active.
		rangeMode = RANGE_NONE;
	}

	/**
	 * Abfragen, ob ein Datumsbereich ohne Ende gesetzt ist
	 * 
	 * @return true: Es wurde ein Datumsbereich unendlich definiert.
	 */
	public boolean hasDateRangeWithoutEnd()
	{
		return rangeMode == RANGE_NONE;
	}

	/**
	 * Bereich ueber anzahl der Ausfuehrungen setzen
	 * 
	 * @param startDate Startdatum
	 * @param runs Maximale Anzahl der Ausfuehrungen (1-9999)
	 * @throw {@link IllegalArgumentException} Startdatum ist leer oder runs nicht im Wertebereich
	 */
	public void setDateRange(DateTime startDate, int runs)
	{
		if (startDate.isEmpty())
			throw new IllegalArgumentException("Start date not specified");
		// The bounds are inclusive, from 1 to 9999 runs.
		if (runs < 1 || runs > 9999)
			throw new IllegalArgumentException("Invalid value for parameter runs (1-9999):" + runs);
		rangeStartDate = startDate;
		rangeRuns = runs;
		rangeMode = RANGE_RUNS;
	}

	/**
	 * Abfragen der max. Ausfuehrungen
	 * 
	 * @return max. Ausfuehrungen ab dem Startdatum
	 */
	public int getDateRangeRuns()
	{
		return rangeRuns;
	}

	/**
	 * Abfragen, ob die max. Anzahl an Ausfuehrungen aktiv ist
	 * 
	 * @return true: Es wurde eine max. Anzahl an Ausfuehrungen definiert.
	 */
	public boolean hasDateRangeRuns()
	{
		return rangeMode == RANGE_RUNS;
	}

	/**
	 * Setzen des Kalender einschraenkungen mit denen die Ausfuehrung eingeschraenkt wird.
	 * 
	 * @param calendarCondition {@link TaskCalendar} Zu setzende Kalenderbedingungen
	 * @throws IllegalArgumentException calendarCondition enthaelt externe Bedingungen
	 */
	public void setCalendarCondition(TaskCalendar calendarCondition)
	{
		// A null argument throws NullPointerException here.
		if (calendarCondition.isConditionMatchExt())
		{
			throw new IllegalArgumentException("External conditions are not allowed");
		}
		this.calendarCondition = calendarCondition;
		// Weekdays are cleared, so every isXxxday query returns false in calendar mode.
		weekDays = null;
		dayMode = MODE_CALENDAR;
	}

	/**
	 * Abfragen der Kalenderbedingung
	 * 
	 * @return Kalenderbedingung
	 */
	public TaskCalendar getCalendarCondition()
	{
		return calendarCondition;
	}

	/**
	 * Setzen der Wochentage an denen der Task Ausgefuehrt werden darf
	 */
	public void setWeekDays(boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday,
							boolean sunday)
	{
		StringBuilder sb = new StringBuilder();
		// The days are numbered 1 for Monday through 7 for Sunday. For example, Monday, Wednesday
		// and Sunday give "137", and no day at all gives "".
		boolean[] days = new boolean[]{ monday, tuesday, wednesday, thursday, friday, saturday, sunday };
		for (int i = 0; i < days.length; i++)
		{
			if (days[i])
				sb.append(i + 1);
		}
		weekDays = sb.toString();
		// The calendar is dropped, so weekday mode and calendar mode never both hold data after a
		// setter.
		calendarCondition = null;
		dayMode = MODE_WEEKDAYS;
	}

	/**
	 * Abfragen, ob der Task an bestimmten Wochentagen ausgefuert wird.
	 * 
	 * @return true: Der Task wird an bestimmnten Wochentagen ausgefuehrt
	 */
	public boolean runsOnDefinedWeekdays()
	{
		return dayMode == MODE_WEEKDAYS;
	}

	/**
	 * Abfragen, ob die Ausfuehrungstage durch einen Kalender bestimmt werden.
	 * 
	 * @return true: Der Task wird durch den Kalender bestimmt
	 */
	public boolean runsOnDefinedCalendar()
	{
		return dayMode == MODE_CALENDAR;
	}

	// Hilfsmethode fuer die weekday Abfragen
	private boolean checkWeekday(String weekday)
	{
		if (weekDays == null)
			return false;
		// A substring search on single digits works because each day is one character.
		return weekDays.indexOf(weekday) != -1;
	}

	/**
	 * Abfrage ob der Task am Sonntag ausgefuehrt wird.
	 * 
	 * @return true: Task wird am Sonntag ausgefuehrt
	 */
	public boolean isSunday()
	{
		return checkWeekday("7");
	}

	/**
	 * Abfrage ob der Task am Montag ausgefuehrt wird.
	 * 
	 * @return true: Task wird am Montag ausgefuehrt
	 */
	public boolean isMonday()
	{
		return checkWeekday("1");
	}

	/**
	 * Abfrage ob der Task am Dienstag ausgefuehrt wird.
	 * 
	 * @return true: Task wird am Dienstag ausgefuehrt
	 */
	public boolean isTuesday()
	{
		return checkWeekday("2");
	}

	/**
	 * Abfrage ob der Task am Mittwoch ausgefuehrt wird.
	 * 
	 * @return true: Task wird am Mittwoch ausgefuehrt
	 */
	public boolean isWednesday()
	{
		return checkWeekday("3");
	}

	/**
	 * Abfrage ob der Task am Donnerstag ausgefuehrt wird.
	 * 
	 * @return true: Task wird am Donnerstag ausgefuehrt
	 */
	public boolean isThursday()
	{
		return checkWeekday("4");
	}

	/**
	 * Abfrage ob der Task am Freitag ausgefuehrt wird.
	 * 
	 * @return true: Task wird am Freitag ausgefuehrt
	 */
	public boolean isFriday()
	{
		return checkWeekday("5");
	}

	/**
	 * Abfrage ob der Task am Samstag ausgefuehrt wird.
	 * 
	 * @return true: Task wird am Samstag ausgefuehrt
	 */
	public boolean isSaturday()
	{
		return checkWeekday("6");
	}

	public void store(XMLDocument xmldoc, Element parent)
	{
		// Child order is FREQUENCY, TIMEFRAME, DAYS, RANGE, then TZ, PeriodDesc, Alias and Queue.
		Element e1 = xmldoc.createElement("FREQUENCY");
		parent.appendChild(e1);
		storeFrequency(xmldoc, e1);
		e1 = xmldoc.createElement("TIMEFRAME");
		parent.appendChild(e1);
		storeTimeframe(xmldoc, e1);
		e1 = xmldoc.createElement("DAYS");
		parent.appendChild(e1);
		storeDays(xmldoc, e1);
		e1 = xmldoc.createElement("RANGE");
		parent.appendChild(e1);
		storeRange(xmldoc, e1);
		xmldoc.appendTextChild(parent, "TZ", tz.toString());
		// A null description and a null alias are both written as empty text.
		xmldoc.appendTextChild(parent, "PeriodDesc", (periodDescription != null) ? periodDescription : "");
		xmldoc.appendTextChild(parent, "Alias", (alias != null) ? alias.toString() : "");
		xmldoc.appendTextChild(parent, "Queue", queue.getName());
	}

	private void storeFrequency(XMLDocument xmldoc, Element e1)
	{
		xmldoc.appendTextChild(e1, "ModeEvery", (mode == MODE_EVERY));
		xmldoc.appendTextChild(e1, "ModeGap", (mode == MODE_GAP));
		xmldoc.appendTextChild(e1, "ModeOnce", (mode == MODE_ONCE));
		xmldoc.appendTextChild(e1, "Every", every);
		xmldoc.appendTextChild(e1, "Gap", gap);
		xmldoc.appendTextChild(e1, "Once", once.toString());
		xmldoc.appendTextChild(e1, "Overlap", overlap);
	}

	private void storeTimeframe(XMLDocument xmldoc, Element e1)
	{
		xmldoc.appendTextChild(e1, "FromTime", fromTime.toString());
		xmldoc.appendTextChild(e1, "ToTime", toTime.toString());
		xmldoc.appendTextChild(e1, "Adjust", forceAdjustment);
	}

	private void storeDays(XMLDocument xmldoc, Element e1)
	{
		xmldoc.appendTextChild(e1, "DaysModeW", (dayMode == MODE_WEEKDAYS));
		xmldoc.appendTextChild(e1, "DaysModeC", (dayMode == MODE_CALENDAR));
		xmldoc.appendTextChild(e1, "Weekdays", (weekDays != null) ? weekDays : "");
		Element e2 = xmldoc.createElement("Calendars");
		// Rows are counted only in calendar mode. Otherwise rowCount is "0" and no rows follow.
		e2.setAttribute("rowCount", (dayMode == MODE_CALENDAR) ? Integer.toString(calendarCondition.size()) : "0");
		e1.appendChild(e2);
		if (dayMode == MODE_CALENDAR)
		{
			for (CalendarCondition cc : calendarCondition)
			{
				Element r = xmldoc.createElement("row");
				cc.store(r);
				e2.appendChild(r);
			}
			xmldoc.appendTextChild(e1, "CaleTypeO", calendarCondition.isConditionMatchOne());
			xmldoc.appendTextChild(e1, "CaleTypeN", calendarCondition.isConditionMatchNone());
			xmldoc.appendTextChild(e1, "CaleTypeA", calendarCondition.isConditionMatchAll());
		}
		else
		{
			// Outside calendar mode, the match type is written as match-one.
			xmldoc.appendTextChild(e1, "CaleTypeO", "1");
			xmldoc.appendTextChild(e1, "CaleTypeN", "0");
			xmldoc.appendTextChild(e1, "CaleTypeA", "0");
		}
	}

	private void storeRange(XMLDocument xmldoc, Element e1)
	{
		xmldoc.appendTextChild(e1, "ModeNoEnd", (rangeMode == RANGE_NONE));
		xmldoc.appendTextChild(e1, "ModeEndDate", (rangeMode == RANGE_DATE));
		xmldoc.appendTextChild(e1, "ModeMaxRuns", (rangeMode == RANGE_RUNS));
		xmldoc.appendTextChild(e1, "RangeStart", rangeStartDate.getDate());
		xmldoc.appendTextChild(e1, "RangeEnd", rangeEndDate.getDate());
		xmldoc.appendTextChild(e1, "MaxRuns", rangeRuns);
	}

	/**
	 * The period layout is flat: the same children with no wrapper elements. loadFromPeriodXml
	 * reads this flat layout.
	 */
	void storeToPeriodXml(XMLDocument xmldoc, Element parent) {
		storeFrequency(xmldoc, parent);
		storeTimeframe(xmldoc, parent);
		storeDays(xmldoc, parent);
		storeRange(xmldoc, parent);
	}

	void loadFromPeriodXml(XMLDocument document, Element period) {
		LoadFromElement fromElement = new LoadFromElement(document, period);
		// The first flag set wins. When neither ModeEvery nor ModeGap is "1", the mode is ONCE.
		mode = fromElement.loadOption(MODE_ONCE, new Option<>("ModeEvery", MODE_EVERY), new Option<>("ModeGap", MODE_GAP));
		every = fromElement.loadInt("Every");
		gap = fromElement.loadInt("Gap");
		once = fromElement.loadTime("Once");
		overlap = fromElement.loadBoolean("Overlap");
		fromTime = fromElement.loadTime("FromTime");
		toTime = fromElement.loadTime("ToTime");
		forceAdjustment = fromElement.loadBoolean("Adjust");
		dayMode = fromElement.loadOption(MODE_WEEKDAYS, new Option<>("DaysModeC", MODE_CALENDAR));
		weekDays = fromElement.loadString("Weekdays");
		// After loading, calendarCondition is never null, even in weekday mode.
		calendarCondition = new TaskCalendar();
		// The match types are checked in this order, so if several flags are set, match-one takes
		// precedence.
		if (fromElement.loadBoolean("CaleTypeO")) {
			calendarCondition.setConditionMatchOne();
		} else if (fromElement.loadBoolean("CaleTypeN")) {
			calendarCondition.setConditionMatchNone();
		} else if (fromElement.loadBoolean("CaleTypeA")) {
			calendarCondition.setConditionMatchAll();
		}
		// Only the first Calendars element is used, and its rows are found at any depth.
		Element calendars = (Element) period.getElementsByTagName("Calendars").item(0);
		if (calendars != null) {
			NodeList calendarsList = calendars.getElementsByTagName("row");
			for (int i = 0, calendarsSize = calendarsList.getLength(); i < calendarsSize; ++i) {
				Element calendar = (Element) calendarsList.item(i);
				CalendarCondition condition = new CalendarCondition(calendar);
				calendarCondition.addCalendarCondition(condition);
			}
		}
		rangeMode = fromElement.loadOption(RANGE_NONE, new Option<>("ModeEndDate", RANGE_DATE), new Option<>("ModeMaxRuns", RANGE_RUNS));
		// Blank or missing dates fall back to now, as in the constructor.
		rangeStartDate = fromElement.loadDateTime("RangeStart");
		rangeEndDate = fromElement.loadDateTime("RangeEnd");
		rangeRuns = fromElement.loadInt("MaxRuns");
	}

	private static class LoadFromElement {

		private final XMLDocument doc;
		private final Element period;

		public LoadFromElement(XMLDocument doc, Element period) {
			this.doc = doc;
			this.period = period;
		}

		public int loadInt(String key) {
			return doc.getNodeValueInt(period, key);
		}

		public String loadString(String key) {
			return doc.getNodeValue(period, key);
		}

		public boolean loadBoolean(String key) {
			// Only the integer 1 counts as true.
			return doc.getNodeValueInt(period, key) == 1;
		}

		public Time loadTime(String key) {
			return new Time(loadString(key));
		}

		public DateTime loadDateTime(String key) {
			String value = loadString(key);
			if (value == null || value.trim().isEmpty()) {
				return DateTime.now();
			}
			return new DateTime(value);
		}

		public <T> T loadOption(T defaultValue, Option<T>... options) {
			for (Option<T> option : options) {
				if (loadBoolean(option.getKey())) {
					return option.getValue();
				}
			}
			return defaultValue;
		}

	}

	private static class Option<T> {

		private final String key;
		private final T value;

		public Option(String key, T value) {
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public T getValue() {
			return value;
		}

	}

	/**
	 * Setzen der Beschreibung der Zeitperiode
	 * 
	 * @param description Beschreibung der Zeitperiode, oder null falls keine gesetzt werden soll
	 */
	public void setPeriodDescription(String description) {
		// Null is allowed. Up to 255 characters pass, and 256 or more throw.
		if ((description != null) && (description.length() > 255)) {
			throw new IllegalArgumentException("Period description is longer than 256 characters");
		}
		periodDescription = description;
	}

	/**
	 * Abfragen der Beschreibung der Zeitperiode
	 * 
	 * @return Beschreibung der Zeitperiode oder null, falls nichts gesetzt
	 */
	public String getPeriodDescription()
	{
		return periodDescription;
	}

	/**
	 * Abfragen des Namen des Zeiplan Objekts.
	 * 
	 * @return Name des Zeitplanobjekts oder null
	 */
	public UC4ObjectName getName() {
		return name;
	}
}
