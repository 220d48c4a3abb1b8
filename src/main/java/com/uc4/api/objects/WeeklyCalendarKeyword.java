package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Describes weekly dynamic calendar
 * 
 */
public class WeeklyCalendarKeyword extends CalendarKeyword{
	
	/**
	 * Day flags default to false. The week fields have no defaults here; each constructor sets
	 * them.
	 */
	private boolean monday;
	private boolean tuesday;
	private boolean wednesday;
	private boolean thursday;
	private boolean friday;
	private boolean saturday;
	private boolean sunday;
	private int nWeek;
	private int startWeek;
	private int endWeek;
	
	/**
	 * Reads the keyword XML. The constructor assigns fields directly, so the setters' range checks
	 * and invalidateCalculatedDates are not applied. A missing or non-numeric Period attribute
	 * makes parseInt throw NumberFormatException.
	 */
	protected WeeklyCalendarKeyword(XMLDocument doc, Element node, String calendarName){
		super.setCalendarName(calendarName);
		this.setName(new UC4ObjectName(node.getAttribute("name")));
		// Only the first Dynamic element is read. If there is none, item(0) returns null and the
		// next line throws.
		Element dynamic = (Element)node.getElementsByTagName("Dynamic").item(0);
		this.nWeek = Integer.parseInt(dynamic.getAttribute("Period"));
		this.startWeek = Integer.parseInt(dynamic.getAttribute("PeriodStart"));
		this.endWeek = Integer.parseInt(dynamic.getAttribute("PeriodEnd"));
		String defdays =  doc.getNodeValue(node, "DefDays");
		StringTokenizer strTok = new StringTokenizer(defdays, ";");
		while (strTok.hasMoreTokens()) {
			String str = strTok.nextToken();
			// A flag can be switched on here but never off, so token order and repeats do not
			// matter. "MO;FR;MO" sets the same flags as "FR;MO". Unknown codes are ignored.
			this.monday = compare(str, "MO", this.monday);
			this.tuesday = compare(str, "TU", this.tuesday);
			this.wednesday = compare(str, "WE", this.wednesday);
			this.thursday = compare(str, "TH", this.thursday);
			this.friday = compare(str, "FR", this.friday);
			this.saturday = compare(str, "SA", this.saturday);
			this.sunday = compare(str, "SU", this.sunday);
		} 
	}
	
	/**
	 * Matching is exact and case-sensitive. Without a match the previous value is returned, so a
	 * day set by an earlier token stays set.
	 */
	private static boolean compare(String isDate, String date, boolean weekDay) {
        if (isDate.equals(date))
        	return true;
        else return weekDay;
    }
	
	/**
	 * Creates new weekly dynamic calendar or new calendar keyword. 
	 * If keyword name is not specified, the empty string ("") must be assigned.
	 * @param name calendar or keyword name
	 * @param nWeek defines the repetition every nth week of the year.
	 * @param startWeek start of the period in which the calendar is valid.
	 * @param endWeek end of the period in which the calendar is valid.
	 */
	public WeeklyCalendarKeyword(UC4ObjectName name, int nWeek, int startWeek, int endWeek){
		// Each setter checks its range before assigning. An out-of-range argument throws
		// IllegalArgumentException, and fields set by earlier setters keep their new values.
		// startWeek is not required to be at most endWeek.
		setName(name);
		setNWeek(nWeek);
		setStartWeek(startWeek);
		setEndWeek(endWeek);
	}
	
	/**
	 * Creates new weekly dynamic calendar or new calendar keyword. 
	 * If keyword name is not specified, the empty string ("") must be assigned.
	 * @param name calendar or keyword name
	 */
	public WeeklyCalendarKeyword(UC4ObjectName name){
		setName(name);
		// Defaults are every week across the full range 0 to 54, with no days selected.
		this.nWeek = 1;
		this.startWeek = 0;
		this.endWeek = 54;
	}
	
	public int getEndWeek(){
		return endWeek;
	}

	/**
	 * Sets  endWeek
	 * @param endWeek
	 */
	public void setEndWeek(int endWeek){
		// The value is checked before it is assigned, so a rejected value leaves the old one in
		// place.
		checkWeek(endWeek, 0, 54);
		this.endWeek = endWeek;
		super.invalidateCalculatedDates();
	}
	
	/**
	 * Both bounds are inclusive. For example, checkWeek(55, 0, 54) throws "Week out of range
	 * (0-54):55".
	 */
	private static void checkWeek(int value, int min, int max) {
		if (value < min || value > max)
			throw new IllegalArgumentException("Week out of range (" + min + "-" + max + "):" + value);
	}

	/**
	 * @return Returns the nWeek. 
	 */
	public int getNWeek(){
		return nWeek;
	}

	/**
	 * defines the repetition every nWeek
	 * @param nWeek The nWeek to set. 
	 */
	public void setNWeek(int nWeek){
		// nWeek has a minimum of 1, unlike the week bounds. A repetition of 0 is rejected.
		checkWeek(nWeek, 1, 54);
		this.nWeek = nWeek;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns the startWeek.
	 */
	public int getStartWeek(){
		return startWeek;
	}

	/**
	 * Sets startWeek
	 * @param startWeek The startWeek to set.
	 */
	public void setStartWeek(int startWeek){
		checkWeek(startWeek, 0, 54);
		this.startWeek = startWeek;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns the Friday.
	 */
	public boolean isFriday(){
		return friday;
	}

	/**
	 * defines a day when the calendar is valid
	 * @param friday The friday to set.
	 */
	public void setFriday(boolean friday){
		this.friday = friday;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns the Monday
	 */
	public boolean isMonday(){
		return monday;
	}

	/**
	 * defines a day when the calendar is valid
	 * @param monday The monday to set.
	 */
	public void setMonday(boolean monday){
		this.monday = monday;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns the Saturday
	 */
	public boolean isSaturday(){
		return saturday;
	}

	/**
	 * defines a day when the calendar is valid
	 * @param saturday The saturday to set.
	 */
	public void setSaturday(boolean saturday){
		this.saturday = saturday;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns the Sunday.
	 */
	public boolean isSunday(){
		return sunday;
	}

	/**
	 * defines a day when the calendar is valid
	 * @param sunday The sunday to set.
	 */
	public void setSunday(boolean sunday){
		this.sunday = sunday;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns the Thursday.
	 */
	public boolean isThursday(){
		return thursday;
	}

	/**
	 * defines a day when the calendar is valid
	 * @param thursday The thursday to set.
	 */
	public void setThursday(boolean thursday){
		this.thursday = thursday;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns the Tuesday.
	 */
	public boolean isTuesday(){
		return tuesday;
	}

	/**
	 * defines a day when the calendar is valid
	 * @param tuesday The tuesday to set.
	 */
	public void setTuesday(boolean tuesday){
		this.tuesday = tuesday;
		super.invalidateCalculatedDates();
	}

	/**
	 * @return Returns the Wednesday.
	 */
	public boolean isWednesday(){
		return wednesday;
	}

	/**
	 * defines a day when the calendar is valid
	 * @param wednesday The wednesday to set.
	 */
	public void setWednesday(boolean wednesday){
		this.wednesday = wednesday;
		super.invalidateCalculatedDates();
	}

	@Override
	public boolean isStatic(){
	    return false;
	}
	
	@Override
	public boolean isWeekly() {
		return true;
	}

	@Override
	public boolean isMonthly() {
		return false;
	}

	@Override
	public boolean isYearly() {
		return false;
	}

	@Override
	public boolean isGroup() {
		return false;
	}

	@Override
	public boolean isRoll() {
		return false;
	}

	/**
	 * CType "W" marks the keyword as weekly. The error and validity attributes are always written
	 * blank or zero.
	 */
	@Override
	protected void save(XMLDocument xmlDoc, Element root){
		Element calendar = xmlDoc.createElement("Keyword");
		root.appendChild(calendar);
		calendar.setAttribute("CType", "W");
		calendar.setAttribute("ErrMsgInsert", "");
		calendar.setAttribute("ErrMsgNr", "0");
		calendar.setAttribute("MsgNr", "");
		calendar.setAttribute("name", getName().getName());
		calendar.setAttribute("ValidFrom", "");
		calendar.setAttribute("ValidTo", "");
		calendar.setAttribute("SType", "A");
		
		Element dynamic = xmlDoc.createElement( "Dynamic");
		calendar.appendChild(dynamic);
		dynamic.setAttribute("Period", Integer.toString(nWeek));
		dynamic.setAttribute("PeriodEnd", Integer.toString(endWeek));
		dynamic.setAttribute("PeriodStart", Integer.toString(startWeek));
		// Days are always written in MO to SU order, whatever order they were read in. For
		// example, Monday and Friday give "MO;FR". With no days selected the text is empty. The
		// reading constructor parses this format.
		StringBuilder defDays = new StringBuilder();
		addWeekDayToBuilder(defDays, "MO", monday);
		addWeekDayToBuilder(defDays, "TU", tuesday);
		addWeekDayToBuilder(defDays, "WE", wednesday);
		addWeekDayToBuilder(defDays, "TH", thursday);
		addWeekDayToBuilder(defDays, "FR", friday);	
		addWeekDayToBuilder(defDays, "SA", saturday);
		addWeekDayToBuilder(defDays, "SU", sunday);
		xmlDoc.appendTextChild(dynamic, "DefDays", defDays.toString());	
	}
	
	/**
	 * The separator is only written between entries, so the text never starts or ends with ';'.
	 */
	private static void addWeekDayToBuilder(StringBuilder builder, String weekday, boolean isTrue){
		if (!isTrue)
			return;
		if (builder.length()>0) {
			builder.append(';'); 
		}
		builder.append(weekday);
	}
}
