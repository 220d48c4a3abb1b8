package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A calendar keyword that has to be calculated
 * on a yearly basis.
 */
public class YearlyCalendarKeyword extends CalendarKeyword {

    /**
     * Repeat cycle in years; the setter keeps it within 1 to 1000, but the XML constructor parses
     * it without that check.
     */
    private int nYear;

    /**
     * Reference year the cycle counts from; the setter keeps it within 1 to 3000.
     */
    private int startYear;

    /**
     * True selects the interval mode ("I" in XML); false selects the defined-days list ("A" on
     * save).
     */
    private boolean definedInterval;
    private int intervalEveryDay;
    private boolean intervalBeginOfYear;
    /**
     * Only day and month are written back on save, so the year held here is never stored.
     */
    private DateTime intervalStartDate;
    private DateTime intervalEndDate;
    /**
     * Defined days; only saved when the keyword is not in interval mode.
     */
    private List<DateTime> dates;

    /**
     * Constructor.
     */
    protected YearlyCalendarKeyword(Element node, String calName)
    {
        // The calendar name is set before anything else, so it is in place even if the parsing
        // below throws.
        super.setCalendarName(calName);
        dates = new ArrayList<DateTime>();

        // The name prefix is passed into the name object ahead of the attribute value.
        UC4ObjectName dataReference = new UC4ObjectName(ObjectFactory.SKIP_NAME_CHECK +
                                                        node.getAttribute("name"));
        setName(dataReference);

        definedInterval = node.getAttribute("SType").equals("I");
        // A keyword node without a Dynamic child makes the attribute reads below throw a
        // NullPointerException.
        Element dynamicElement = (Element)node.getElementsByTagName("Dynamic").item(0);

        intervalBeginOfYear = dynamicElement.getAttribute("Direction").equals("B");
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric attribute, so
        // every one of these attributes must be present.
        nYear = Integer.parseInt(dynamicElement.getAttribute("Period"));
        startYear = Integer.parseInt(dynamicElement.getAttribute("PeriodStart"));
        intervalEveryDay = Integer.parseInt(dynamicElement.getAttribute("Interval"));

        // Parsed dates get the current year, because the XML holds only day and month.
        int currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        if (definedInterval)
        {
            // interval bounds are stored as DDMM
            int day = Integer.parseInt(dynamicElement.getAttribute("IntervalStart").substring(0, 2));
            // The month is everything after the first two characters; "0503" gives day 5, month 3.
            int month = Integer.parseInt(dynamicElement.getAttribute("IntervalStart").substring(2));
            intervalStartDate = new DateTime(currentYear, month, day);

            day = Integer.parseInt(dynamicElement.getAttribute("IntervalEnd").substring(0, 2));
            month = Integer.parseInt(dynamicElement.getAttribute("IntervalEnd").substring(2));
            intervalEndDate = new DateTime(currentYear, month, day);
        }
        else
        {
            // add the correct dates
            Element dayTag = (Element)node.getElementsByTagName("DefDays").item(0);
            // An empty or absent DefDays element leaves the date list empty and ends the
            // constructor early.
            if (dayTag == null || dayTag.getFirstChild() == null) return;
            StringTokenizer tokens = new StringTokenizer(dayTag.getFirstChild().getNodeValue(), ";");
            while (tokens.hasMoreTokens())
            {
                String date = tokens.nextToken();
                int index = date.indexOf('.');
                // Tokens without a dot are skipped, not rejected.
                if (index == -1) continue;
                // Tokens are "day.month"; "24.12" gives day 24, month 12.
                int day = Integer.parseInt(date.substring(0, index));
                int month = Integer.parseInt(date.substring(index + 1));
                dates.add(new DateTime(currentYear, month, day));
            }
        }
    }

    /**
     * Constructor.
     */
    public YearlyCalendarKeyword(UC4ObjectName name, int nYear, int startYear)
    {
        // Unlike the XML constructor, this one goes through the setters, so out-of-range values
        // throw IllegalArgumentException.
        setName(name);
        setNYear(nYear);
        setStartYear(startYear);
        dates = new ArrayList<DateTime>();
    }

    /**
     * Constructor.
     *
     */
    public YearlyCalendarKeyword(UC4ObjectName name)
    {
        setName(name);
        // Defaults to every year, counted from the current year, with no range check needed.
        this.nYear = 1;
        this.startYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        dates = new ArrayList<DateTime>();
    }

    /**
     * Interval property for this keyword will become false.
     * Use {@link #selectedDates()} to list the defined days and
     * {@link #addDate(DateTime)} to add more defined days.
     */
    public void selectOnDefinedCalendarDays()
    {
        // Only the mode flag changes; earlier interval settings stay stored and are still written
        // on save.
        super.invalidateCalculatedDates();
        this.definedInterval = false;
    }

    /**
     * Returns <code>true</code> if this keyword selects defined calendar days
     * instead of an interval.
     */
    public boolean isOnDefinedCalendarDays()
    {
        return !definedInterval;
    }

    // <editor-fold defaultstate="collapsed" desc="ADDITIONAL DEFINED DAYS ">
    /**
     * Lists the defined calendar days.
     * These days can be added by {@link #addDate(DateTime)}.
     */
    public Iterator<DateTime> selectedDates()
    {
        // Calculated dates are dropped here as well, since callers may change the list through the
        // returned iterator.
        super.invalidateCalculatedDates();
        return dates.iterator();
    }

    /**
     * Add an additional selected day.
     *
     * @param date date to add.
     */
    public void addDate(DateTime date)
    {
        super.invalidateCalculatedDates();
        dates.add(date);
    }

    /**
     * Remove an additional selected day.
     *
     * @param date of date to remove.
     * @return true if something was removed, false otherwie
     */
    public boolean removeDate(DateTime date)
    {
        super.invalidateCalculatedDates();
        // Removes only the first equal entry; returns false when there is none.
        return dates.remove(date);
    }

    /**
     * Remove all defined days.
     */
    public void removeAllDates()
    {
        super.invalidateCalculatedDates();
        dates.clear();
    }
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="INTERVAL METHODS">
    /**
     * This keyword operates on an calculated time interval. The
     * Calculated Dates will be generated by the given parameters.
     *
     * @param everyNday the cycle of days
     * @param direction direction of interval begins or ends at each year
     * @param startDate start date or the interval. Year will be ignored.
     * @param endDate end date of interval. Year will be ignored.
     *
     */
    public void inDefinedInterval(int everyNday, boolean direction, DateTime startDate,
            DateTime endDate)
    {
        // Range is checked before any field changes, so a rejected call leaves the keyword as it
        // was.
        if (everyNday < 1 || everyNday > 365)
        {
            throw new IllegalArgumentException("everyNday out of range (1-365):" + everyNday);
        }

        // The check compares full timestamps including the year, even though the year is not kept
        // on save.
        if (endDate.getTimeInMillis() < startDate.getTimeInMillis())
            throw new IllegalArgumentException("Invalid interval: End date before start");

        this.intervalEveryDay = everyNday;
        this.intervalBeginOfYear = direction;
        this.intervalStartDate = startDate;
        this.intervalEndDate = endDate;
        // Switches the keyword into interval mode as well as storing the bounds.
        this.definedInterval = true;
        super.invalidateCalculatedDates();
    }

    /**
     * Interval begins for each year at beginning dates or ends at ending date every cycle days.
     * This method should be only called if <code>hasDefinedInterval</code> is <code>true</code>.
     *
     * @return true if days interval begins at and false if it ends at
     */
    public boolean isIntervalBeginOfYear()
    {
        return intervalBeginOfYear;
    }

    /**
     * End date of the days interval each year.
     * This method should be only called if <code>hasDefinedInterval</code> is <code>true</code>.
     *
     * @return the interval end date.
     */
    public DateTime getIntervalEndDate()
    {
        return intervalEndDate;
    }

    /**
     * Interval of cycle days. Days interval begins
     * at beginning dates or ends at ending date every
     * cycle days.
     * This method should be only called if <code>hasDefinedInterval</code> is <code>true</code>.
     *
     * @return every N days within time interval
     */
    public int getIntervalEveryDay()
    {
        return intervalEveryDay;
    }

    /**
     * Start date for interval at each year.
     * This method should be only called if <code>hasDefinedInterval</code> is <code>true</code>.
     *
     * @return the interval start date.
     */
    public DateTime getIntervalStartDate()
    {
        return intervalStartDate;
    }
    
    public boolean hasDefinedInterval() {
    	return definedInterval;
    }
    // </editor-fold>

    /**
     * Get the nth year.
     * Between 1 and 1000.
     */
    public int getNYear()
    {
        return nYear;
    }

    /**
     * Set the nth year.
     * The nth year has to be between {@code 1} and {@code 1000}.
     *
     * @param nYear nth year.
     * @throws IllegalArgumentException if the nth year is out of range (1-1000)
     */
    public void setNYear(int nYear)
    {
        // Values outside 1 to 1000 are rejected before any state changes.
        if (nYear < 1 || nYear > 1000)
        {
            throw new IllegalArgumentException("nYear out of range (1-1000):" + nYear);
        }
        this.nYear = nYear;
        super.invalidateCalculatedDates();
    }

    /**
     * Get the reference start year.
     */
    public int getStartYear()
    {
        return startYear;
    }

    /**
     * Set the reference start year.
     *
     * @param year The reference start year.
     *
     * @throws IllegalArgumentException
     * when {@code year} is not in the <code>[1, 3000]</code> range.
     */
    public void setStartYear(int year)
    {
        // Values outside 1 to 3000 are rejected before any state changes.
        if (year < 1 || year > 3000)
        {
            throw new IllegalArgumentException("startYear out of range (1-3000):" + year);
        }
        this.startYear = year;
        super.invalidateCalculatedDates();
    }

    @Override
    public boolean isStatic()
    {
        return false;
    }

    @Override
    public boolean isWeekly()
    {
        return false;
    }

    @Override
    public boolean isMonthly()
    {
        return false;
    }

    @Override
    public boolean isYearly()
    {
        return true;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public boolean isRoll() {
        return false;
    }

    @Override
    protected void save(XMLDocument doc, Element parent)
    {
        Element keyword = doc.createElement("Keyword");
        parent.appendChild(keyword);
        keyword.setAttribute("CType",   "Y");
        keyword.setAttribute("ErrMsgInsert", "");
        keyword.setAttribute("ErrMsgNr",     "0");
        keyword.setAttribute("MsgNr",        "");
        keyword.setAttribute("name",         getName().getName());
        keyword.setAttribute("ValidFrom",    "");
        keyword.setAttribute("ValidTo",      "");
        keyword.setAttribute("SType",        definedInterval ? "I" : "A");

        Element dynamic = doc.createElement("Dynamic");
        keyword.appendChild(dynamic);
        dynamic.setAttribute("Direction",    intervalBeginOfYear ? "B" : "E");
        dynamic.setAttribute("Interval",     java.lang.Integer.toString(intervalEveryDay));
        dynamic.setAttribute("Period",       java.lang.Integer.toString(nYear));
        // PeriodEnd is always written as "0".
        dynamic.setAttribute("PeriodEnd",    "0");
        dynamic.setAttribute("PeriodStart",  java.lang.Integer.toString(startYear));

        if (definedInterval)
        {
            String date = intervalStartDate.getDate();
            // Turns the date string back into DDMM, the format the XML constructor parses; this
            // assumes getDate() returns yyyy-MM-dd, so "2024-03-05" becomes "0503".
            dynamic.setAttribute("IntervalStart", date.substring(8, 10) + date.substring(5, 7));
            date = intervalEndDate.getDate();
            dynamic.setAttribute("IntervalEnd",   date.substring(8, 10) + date.substring(5, 7));
        }
        else
        {
            dynamic.setAttribute("IntervalStart", "");
            dynamic.setAttribute("IntervalEnd",   "");
        }

        // Interval mode writes no DefDays element at all.
        if (definedInterval) return;

        StringBuffer defdays = new StringBuffer();
        Iterator<DateTime> it = dates.iterator();
        boolean first = true;
        while (it.hasNext())
        {
            if (!first) defdays.append(';');
            first = false;
            DateTime d = it.next();
            // Written as "day.month" joined by ';', the same form the XML constructor reads back.
            defdays.append(d.getDay());
            defdays.append('.');
            defdays.append(d.getMonth());
        }
        doc.appendTextChild(dynamic, "DefDays", defdays.toString());
    }
}
