package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * monthly calendar keyword
 */
public class MonthlyCalendarKeyword extends CalendarKeyword
{
    private int nMonth, startMonth, endMonth;

    private boolean definedInterval;
    private List<Integer> dates;

    private int intervalEveryDay;
    private boolean intervalBeginOfMonth;
    private Integer intervalStartDay, intervalEndDay;

    /**
     * constructor that reads the keyword from the given XML element
     */
    protected MonthlyCalendarKeyword( Element cse, String calendarName )
    {
	super.setCalendarName(calendarName);
	dates = new ArrayList<Integer>();
	setName(new UC4ObjectName(cse.getAttribute("name")));
	// Any SType other than "I" means defined calendar days.
	definedInterval = cse.getAttribute("SType").equals("I");

	Element cde = (Element)cse.getElementsByTagName("Dynamic").item(0);
	// Any Direction other than "B" means counting from the end of the month.
	intervalBeginOfMonth = cde.getAttribute("Direction").equals("B");

	nMonth = Integer.parseInt(cde.getAttribute("Period"));
	startMonth = Integer.parseInt(cde.getAttribute("PeriodStart"));
	endMonth = Integer.parseInt(cde.getAttribute("PeriodEnd"));
	intervalEveryDay = Integer.parseInt(cde.getAttribute("Interval"));
	if (definedInterval)
	{
	    // Interval bounds are read only for the interval type; otherwise they stay null.
	    intervalStartDay = Integer.valueOf(cde.getAttribute("IntervalStart"));
	    intervalEndDay = Integer.valueOf(cde.getAttribute("IntervalEnd"));
	}
	else
	{
	    Element def = (Element)cse.getElementsByTagName("DefDays").item(0);
	    if (def != null && (def.hasChildNodes()))
	    {
		// DefDays is a semicolon list, e.g. "1;15;31" gives 1, 15 and 31 in that order. A missing
		// or empty element leaves the list empty.
		StringTokenizer st = new StringTokenizer(def.getFirstChild().getNodeValue(), ";");
		while (st.hasMoreTokens())
		{
		    String token = st.nextToken();
		    dates.add(Integer.valueOf(token));
		}
	    }
	}
    }

    /**
     * creates a new monthly calendar keyword with the given name, every n month, start and end month
     */
    public MonthlyCalendarKeyword(UC4ObjectName name, int nMonth, int startMonth, int endMonth)
    {
	setName(name);
	setNMonth(nMonth);
	setStartMonth(startMonth);
	setEndMonth(endMonth);
	dates = new ArrayList<Integer>();
    }

    /**
     * creates a new monthly calendar keyword with the given name. every n month and start default to 1, end to 12
     */
    public MonthlyCalendarKeyword(UC4ObjectName name)
    {
	// Defaults select every month from January to December in defined-days mode with no dates.
	// Interval fields stay unset until inDefinedInterval.
	setName(name);
	nMonth = 1;
	startMonth = 1;
	endMonth = 12;
	dates = new ArrayList<Integer>();
    }

    /**
     * Sets that the monthly calendar keyword must execute on selected days of the month
     *
     * @param intervalBeginOfMonth true defines that we start counting from the beginning of the month, false otherwise
     */
    public void selectOnDefinedCalendarDays( boolean intervalBeginOfMonth )
    {
	// Interval settings are left in place but are no longer saved.
	definedInterval = false;
	this.intervalBeginOfMonth = intervalBeginOfMonth;
	invalidateCalculatedDates();
    }

    /**
     * @return true if monthly calendar keyword must execute on selected days of the month
     */
    public boolean isOnDefinedCalendarDays()
    {
	return !definedInterval;
    }

    /**
     * Returns an iterator of Integers with the selected day numbers.
     * Valid day numbers are between 1 and 31 (inclusive).
     * @return an iterator over the day numbers, in the order they were added
     */
    public Iterator<Integer> selectedDates()
    {
	// The returned iterator can remove entries from the live list, so calculated dates are
	// invalidated beforehand.
	invalidateCalculatedDates();
	return dates.iterator();
    }

    /**
     * Adds a date to the selected dates
     *
     * @param d the Date the day number
     */
    public void addDate( Integer d )
    {
	if (d.intValue() < 1 || d.intValue() > 31)
	    throw new IllegalArgumentException("Date out of range (1-31):" + d.intValue());

	// Duplicates are allowed and the order of addition is kept.
	dates.add(d);
	invalidateCalculatedDates();
    }

    /**
     * removes a date from the monthly calendar keywor
     *
     * @param d the Integer representing the day number
     */
    public boolean removeDate( Integer d )
    {
        invalidateCalculatedDates();
	// An Integer argument selects remove(Object), so removeDate(5) removes the first day 5, not
	// the entry at index 5. It returns false if absent, and calculated dates are invalidated even
	// then.
	return dates.remove(d);
    }

    /**
     * getter for the end month of the monthly calendar keyword
     * between 1 and 12 (inclusive).
     *
     * @return the end month
     */
    public int getEndMonth()
    {
	return endMonth;
    }

    /**
     * sets the end month of the monthly calendar keyword
     *
     * @param endMonth between 1 and 12 (inclusive)
     */
    public void setEndMonth( int endMonth )
    {
	if (endMonth < 1 || endMonth > 12)
	    throw new IllegalArgumentException("Month out of range (1-12):" + endMonth);

	this.endMonth = endMonth;
	invalidateCalculatedDates();
    }

    /**
     * Sets that the monthly calendar keyword must execute on every day of a certain interval within a month.
     *
     * @param everyNday    the n in every n day. between 1 and 365 (inclusive).
     * @param intBegin     whether the interval starts relative to the beginning of the month. if false, the interval starts
     *                     relative to the end of the month.
     * @param startNDay    the day that is the starting point of the interval (relative to the beginning or end of the month according to intBegin).
     * @param endNDay      the day that is the end point of the interval (relative to the beginning or end of the month according to intBegin).
     */
    public void inDefinedInterval( int everyNday, boolean intBegin, Integer startNDay, Integer endNDay )
    {
        if (everyNday < 1 || everyNday > 365)
	    throw new IllegalArgumentException("everyNday out of range (1-365):" + everyNday);

	// Unboxing throws NullPointerException for a null start or end. Equal start and end are
	// accepted.
	if (endNDay.intValue() < startNDay.intValue())
	    throw new IllegalArgumentException("Invalid interval: End date before start");

	intervalEveryDay = everyNday;
	intervalBeginOfMonth = intBegin;
	intervalStartDay = startNDay;
	intervalEndDay = endNDay;
	// Selected dates are kept but not saved while the interval is active.
	definedInterval = true;
	invalidateCalculatedDates();
    }

    /**
     * whether a defined interval starts relative to the beginning or relative to the end of the month
     */
    public boolean isIntervalBeginOfMonth()
    {
        return intervalBeginOfMonth;
    }

    /**
     * the end date of the defined interval.
     */
    public Integer getIntervalEndDay()
    {
        return intervalEndDay;
    }

    /**
     * the n in every n day
     */
    public int getIntervalEveryDay()
    {
        return intervalEveryDay;
    }

    /**
     * the start date of the defined interval
     */
    public Integer getIntervalStartDay()
    {
        return intervalStartDay;
    }

    /**
     * n in every n month
     */
    public int getNMonth()
    {
        return nMonth;
    }

    /**
     * set n in every n month
     */
    public void setNMonth( int val )
    {
        nMonth = val;
        invalidateCalculatedDates();
    }

    /**
     * getter for the start month of the monthly calendar keyword
     * @return the start month
     */
    public int getStartMonth()
    {
	return startMonth;
    }

    /**
     * sets the start month of the monthly calendar keyword
     *
     * @param startMonth between 1 and 12 (inclusive)
     */
    public void setStartMonth( int startMonth )
    {
        this.startMonth = startMonth;
        invalidateCalculatedDates();
    }

    /**
     * @return true if the monthly calendar keyword is set to an interval, false if to defined calendar days
     */
    public boolean hasDefinedInterval()
    {
        return definedInterval;
    }

    public boolean isStatic()
    {
	return false;
    }

    public boolean isWeekly()
    {
	return false;
    }

    public boolean isMonthly()
    {
	return true;
    }

    public boolean isYearly()
    {
	return false;
    }

    public boolean isGroup()
    {
	return false;
    }

    public boolean isRoll()
    {
	return false;
    }

    protected void save( XMLDocument doc, Element element )
    {
	// calendar keyword
	Element cke = doc.createElement("Keyword");
	element.appendChild(cke);
	cke.setAttribute("CType", "M");
	cke.setAttribute("ErrMsgInsert", "");
	cke.setAttribute("ErrMsgNr", "0");
	cke.setAttribute("MsgNr", "");
	cke.setAttribute("name", getName().getName());
	cke.setAttribute("ValidFrom", "");
	cke.setAttribute("ValidTo", "");
	cke.setAttribute("SType", definedInterval ? "I" : "A");
	Element cde = doc.createElement("Dynamic");
	cke.appendChild(cde);
	// An end month before the start month is raised to the start month, e.g. start 9 and end 3 are
	// both saved as 9. The field itself is changed too.
	if (endMonth < startMonth)
	    endMonth = startMonth;
	cde.setAttribute("Direction", intervalBeginOfMonth ? "B" : "E");
	cde.setAttribute("Interval", Integer.toString(intervalEveryDay));
	cde.setAttribute("Period", Integer.toString(nMonth));
	cde.setAttribute("PeriodEnd", Integer.toString(endMonth));
	cde.setAttribute("PeriodStart", Integer.toString(startMonth));
	if (definedInterval)
	{
	    // Both bounds are non-null here, since interval mode is only entered with both set.
	    cde.setAttribute("IntervalStart", intervalStartDay.toString());
	    cde.setAttribute("IntervalEnd", intervalEndDay.toString());
	}
	else
	{
	    cde.setAttribute("IntervalStart", "");
	    cde.setAttribute("IntervalEnd", "");
	}
	// DefDays is written only in defined-days mode, joined without a trailing separator, e.g. 1
	// and 15 give "1;15" and no dates give "".
	if (definedInterval) return;
	StringBuffer dl = new StringBuffer();
	Iterator<Integer> datesIterator = dates.iterator();
	boolean first = true;
	while (datesIterator.hasNext())
	{
	    if (!first) dl.append(';');
	    first = false;
	    dl.append(datesIterator.next());
	}
	doc.appendTextChild(cde, "DefDays", dl.toString());
    }
}
