/*
 * Holds a time zone's year, UTC offset, daylight-saving difference and two daylight-saving change
 * rules, read from the first TZ element of an XML document and written back as a new TZ element
 * with the same child tags. The constructor assigns year and offsets directly, bypassing their
 * setters' range checks, while each change-rule value goes through a validating TimeChangeRule
 * setter. Callers change the rules by mutating the instances returned from getStartDST and
 * getEndDST, and store then writes those instances' current values.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * object representing UC4 TZ object on layout level. Object interface for the
 * read&write part of the object UC4 TZ
 *
 */
public class TimeZoneAttributes
{

    private int year;
    private int offsetUTCHours;
    private int offsetUTCMinutes;
    private int dstSavings;
    private TimeChangeRule startDST;
    private TimeChangeRule endDST = new TimeChangeRule();


    protected TimeZoneAttributes(XMLDocument xd)
    {
        // Only the first TZ element anywhere in the document is read; with none present, item(0)
        // yields null under the DOM NodeList contract.
        Element rootElement = (Element) xd.getElementsByTagName("TZ").item(0);
        year = xd.getNodeValueInt(rootElement, "Year");
        offsetUTCHours = xd.getNodeValueInt(rootElement, "TzDiffhh");
        offsetUTCMinutes = xd.getNodeValueInt(rootElement, "TzDiffmi");
        dstSavings = xd.getNodeValueInt(rootElement, "DlsDiffmi");
        // Rule values pass through the setters, so an out-of-range stored value, such as a month
        // of 0 or 13, makes this constructor throw IllegalArgumentException.
        startDST = new TimeChangeRule();
        startDST.setMonth(xd.getNodeValueInt(rootElement, "DlsSmo"));
        startDST.setWeekday(xd.getNodeValueInt(rootElement, "DlsSwd"));
        startDST.setNDay(xd.getNodeValueInt(rootElement, "DlsStt"));
        startDST.setHour(xd.getNodeValueInt(rootElement, "DlsShh"));
        startDST.setMinute(xd.getNodeValueInt(rootElement, "DlsSmi"));
        endDST = new TimeChangeRule();
        endDST.setMonth(xd.getNodeValueInt(rootElement, "DlsEmo"));
        endDST.setWeekday(xd.getNodeValueInt(rootElement, "DlsEwd"));
        endDST.setNDay(xd.getNodeValueInt(rootElement, "DlsEtt"));
        endDST.setHour(xd.getNodeValueInt(rootElement, "DlsEhh"));
        endDST.setMinute(xd.getNodeValueInt(rootElement, "DlsEmi"));
    }


    protected void store(XMLDocument xd, Element node)
    {
        Element tz = xd.createElement("TZ");
        // The element is marked with state 2 and appended before it is filled; its children use
        // the same tags, in the same order, that the constructor reads.
        tz.setAttribute("state", "2");
        node.appendChild(tz);
        xd.appendTextChild(tz, "Year", year);
        xd.appendTextChild(tz, "TzDiffhh", offsetUTCHours);
        xd.appendTextChild(tz, "TzDiffmi", offsetUTCMinutes);
        xd.appendTextChild(tz, "DlsDiffmi", dstSavings);
        xd.appendTextChild(tz, "DlsSmo", startDST.getMonth());
        xd.appendTextChild(tz, "DlsSwd", startDST.getWeekday());
        xd.appendTextChild(tz, "DlsStt", startDST.getNDay());
        xd.appendTextChild(tz, "DlsShh", startDST.getHour());
        xd.appendTextChild(tz, "DlsSmi", startDST.getMinute());
        xd.appendTextChild(tz, "DlsEmo", endDST.getMonth());
        xd.appendTextChild(tz, "DlsEwd", endDST.getWeekday());
        xd.appendTextChild(tz, "DlsEtt", endDST.getNDay());
        xd.appendTextChild(tz, "DlsEhh", endDST.getHour());
        xd.appendTextChild(tz, "DlsEmi", endDST.getMinute());
    }


    public int getYear()
    {
        return year;
    }


    public void setYear(int year)
    {
        // Both bounds are inclusive: 1000 and 9999 are accepted, while 999 and 10000 throw.
        if ((year < 1000) || (year > 9999))
        {
            throw new IllegalArgumentException(year + " is not allowed. Year must be between 1000 and 9999!");
        }

        this.year = year;
    }


    public int getOffsetUTCHours()
    {
        return offsetUTCHours;
    }


    public void setOffsetUTCHours(int offsetUTCHours)
    {
        // Inclusive range: -13 and 13 pass, 14 throws.
        if ((offsetUTCHours < -13) || (offsetUTCHours > 13))
        {
            throw new IllegalArgumentException(offsetUTCHours + " is not allowed. Hours must be between -13 and +13!");
        }
        this.offsetUTCHours = offsetUTCHours;
    }


    public int getOffsetUTCMinutes()
    {
        return offsetUTCMinutes;
    }


    public void setOffsetUTCMinutes(int offsetUTCMinutes)
    {
        // Checked on its own against -59 through 59, without reference to the hours value, so
        // hours 5 with minutes -30 is accepted.
        if ((offsetUTCMinutes < -59) || (offsetUTCMinutes > 59))
        {
            throw new IllegalArgumentException(offsetUTCMinutes + " is not allowed. Minutes must be between -59 and +59!");
        }
        this.offsetUTCMinutes = offsetUTCMinutes;
    }


    public int getDSTSavings()
    {
        return dstSavings;
    }


    public void setDSTSavings(int minutes)
    {
        // Zero is accepted and there is no upper bound; only negative minutes throw.
        if (minutes < 0)
        {
            throw new IllegalArgumentException("Difference to DST must be positive!");
        }
        dstSavings = minutes;
    }


    /**
     * Returns the held rule itself, so setter calls on it change what store writes.
     */
    public TimeChangeRule getStartDST()
    {
        return startDST;
    }


    public TimeChangeRule getEndDST()
    {
        return endDST;
    }

    /**
     * One daylight-saving change point given as month, weekday, nDay, hour and minute, each
     * checked by its setter against a fixed inclusive range.
     */
    public static class TimeChangeRule
    {

        private int month;
        private int weekday;
        private int nDay;
        private int hour;
        private int minute;

        /**
         * Package-private, so rules are created only inside this package; all fields start at 0,
         * which is below the minimum the month, weekday and nDay setters accept, until those
         * setters are called.
         */
        TimeChangeRule()
        {
            //Default constructor
        }

        public int getMonth()
        {
            return month;
        }


        public void setMonth(int month)
        {
            if ((month < 1) || (month > 12))
            {
                throw new IllegalArgumentException("Month must be between 1 and 12!");
            }
            this.month = month;
        }


        public int getWeekday()
        {
            return weekday;
        }


        public void setWeekday(int weekday)
        {
            if ((weekday < 1) || (weekday > 7))
            {
                throw new IllegalArgumentException("Day must be between 1 and 7!");
            }
            this.weekday = weekday;
        }


        public int getNDay()
        {
            return nDay;
        }


        public void setNDay(int nDay)
        {
            // Accepts 1 through 5 inclusive; 0 and 6 throw.
            if ((nDay < 1) || (nDay > 5))
            {
                throw new IllegalArgumentException("nDay must be between 1 and 5!");
            }
            this.nDay = nDay;
        }


        public int getHour()
        {
            return hour;
        }


        public void setHour(int hour)
        {
            // Hours run 0 through 23, so midnight is 0 and 24 throws.
            if ((hour < 0) || (hour > 23))
            {
                throw new IllegalArgumentException("Hour must be between 0 and 23!");
            }
            this.hour = hour;
        }


        public int getMinute()
        {
            return minute;
        }


        public void setMinute(int minute)
        {
            if ((minute < 0) || (minute > 59))
            {
                throw new IllegalArgumentException("Minute must be between 0 and 59!");
            }
            this.minute = minute;

        }

    }

}
