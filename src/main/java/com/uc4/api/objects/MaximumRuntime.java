package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This subclass extends MinimumRuntime in order to support the additional
 * date-orientated method (day offset, time of day and timezone)
 */
public class MaximumRuntime extends MinimumRuntime
{
    /**
     * Follows the base codes 0 to 2, so the date method never collides with none, fixed or ERT.
     */
    private static final int METHOD_DAYS = 3;
    private int days;
    private Time time;
    private UC4TimezoneName timezone;

    /*package*/
    MaximumRuntime( Element runtimeElement )
    {
        // Passing null makes the base constructor return at once, so the Srt attributes are not
        // read here. The inherited method, fixed value and ERT fields are filled from the Mrt
        // attributes below instead.
        super(null);

        // parse maximum runtime
        if (runtimeElement == null)
        {
            // Empty time and timezone keep store and copy from dereferencing null; days stays 0.
            time = new Time("");
            timezone = new UC4TimezoneName("");
            method = METHOD_NONE; return;
        }
        // The date flag is checked first, then fixed, then ERT, so when several flags are "1" the
        // earliest one wins.
        if (runtimeElement.getAttribute("MrtMethodDate").equals("1")) method = METHOD_DAYS;
        else if (runtimeElement.getAttribute("MrtMethodFix").equals("1")) method = METHOD_FIX;
        else if (runtimeElement.getAttribute("MrtMethodErt").equals("1")) method = METHOD_ERT;
        else method = METHOD_NONE;
        // A missing attribute reads as an empty string, which makes parseInt throw
        // NumberFormatException.
        fixedValueSeconds = Integer.parseInt(runtimeElement.getAttribute("MrtFix"));
        percentERT = Integer.parseInt(runtimeElement.getAttribute("MrtErt"));
        days = Integer.parseInt(runtimeElement.getAttribute("MrtDays"));
        time = new Time(runtimeElement.getAttribute("MrtTime"));
        timezone = new UC4TimezoneName(runtimeElement.getAttribute("MrtTZ"));
    }

    /*package*/
    MaximumRuntime( XMLDocument doc, Element element )
    {
        // A null document makes the base constructor return early, leaving the Srt fields unread.
        super(null, null);

        // parse maximum runtime
        if (doc.getBooleanValue(element, "MrtMethodDate")) method = METHOD_DAYS;
        else if (doc.getBooleanValue(element, "MrtMethodFix")) method = METHOD_FIX;
        else if (doc.getBooleanValue(element, "MrtMethodErt")) method = METHOD_ERT;
        else method = METHOD_NONE;
        fixedValueSeconds = Integer.parseInt(doc.getNodeValue(element, "MrtFix"));
        percentERT = Integer.parseInt(doc.getNodeValue(element, "MrtErt"));
        days = Integer.parseInt(doc.getNodeValue(element, "MrtDays"));
        time = new Time(doc.getNodeValue(element, "MrtTime"));
        timezone = new UC4TimezoneName(doc.getNodeValue(element, "MrtTZ"));

        // A runtime freshly loaded from a document counts as unchanged.
        dirty = false;
    }

    /**
     * sets the date method: the maximum runtime is given as a day offset, a time of day and a timezone
     *
     * @param daysOffset    offset in days of the reference day (0 - 99)
     * @param timeOfDay     the time of day on the reference day
     * @param evtZone       the timezone of the time of day
     */

    public void setMethodDate( int daysOffset, Time timeOfDay, UC4TimezoneName evtZone )
    {
        // Both bounds are inclusive, so 99 is accepted and 100 throws.
        if (daysOffset < 0 || daysOffset > 99)
            throw new IllegalArgumentException("Day Offset out of range (0 - 99):" + daysOffset);

        method = METHOD_DAYS;
        days = daysOffset;
        // Time and timezone are stored as given and are not checked for null.
        time = timeOfDay;
        timezone = evtZone;
        dirty = true;
    }

    /** maximum runtime method selection check for date
     * @return true If the date method is selected
     */
    public boolean isMethodDate() { return method==METHOD_DAYS; }

    /**
     * shift of the reference day
     * @return The number of days that the reference day has been shifted (0 - 99)
     */
    public int getDays() { return days; }

    /**
     * time of day on the reference day
     * @return the time of day that the reference day is set to.
     */
    public Time getTime() { return time; }

    /**
     * timezone of the time of day
     * @return the timezone of the time of day.
     */
    public UC4TimezoneName getTimezone() { return timezone; }

    /**
     * puts the state of this runtime into the given XML DOM element, used for request generation
     */
    /*package*/
    void store( XMLDocument doc, Element element )
    {
        // All values are written whatever the selected method, so the values of inactive methods
        // survive a round trip.
        doc.appendTextChild(element, "MrtMethodNone", method==METHOD_NONE ? true : false);
        doc.appendTextChild(element, "MrtMethodFix", method==METHOD_FIX ? true : false);
        doc.appendTextChild(element, "MrtFix", Integer.toString(fixedValueSeconds));
        doc.appendTextChild(element, "MrtMethodErt", method==METHOD_ERT ? true : false);
        doc.appendTextChild(element, "MrtErt", Integer.toString(percentERT));

        doc.appendTextChild(element, "MrtMethodDate", method==METHOD_DAYS ? true : false);
        doc.appendTextChild(element, "MrtDays", Integer.toString(days));
        doc.appendTextChild(element, "MrtTime", time.toString());
        doc.appendTextChild(element, "MrtTZ", timezone.getName());
    }

    /**
     * puts the state of this runtime into the given XML DOM element, used for request generation
     */
    /*package*/
    void store( Element element )
    {
        // Same content as the other store variant, but as attributes with "1" and "0" flags.
        element.setAttribute("MrtMethodNone", method==METHOD_NONE ? "1" : "0");
        element.setAttribute("MrtMethodFix", method==METHOD_FIX ? "1" : "0");
        element.setAttribute("MrtFix", Integer.toString(fixedValueSeconds));
        element.setAttribute("MrtMethodErt", method==METHOD_ERT ? "1" : "0");
        element.setAttribute("MrtErt", Integer.toString(percentERT));

        element.setAttribute("MrtMethodDate", method==METHOD_DAYS ? "1" : "0");
        element.setAttribute("MrtDays", Integer.toString(days));
        element.setAttribute("MrtTime", time.toString());
        element.setAttribute("MrtTZ", timezone.getName());
    }

    private MaximumRuntime() { }

    /**
     * copies this MaximumRuntime object to a new object and returns this newly created object
     */
    public MaximumRuntime copy()
    {
        MaximumRuntime newMaximumRuntime = new MaximumRuntime();
        // The base copy is a MinimumRuntime, not a MaximumRuntime, so its fields are moved onto
        // the new instance.
        MinimumRuntime superCopy = super.copy();
        newMaximumRuntime.method = superCopy.method;
        newMaximumRuntime.fixedValueSeconds = superCopy.fixedValueSeconds;
        newMaximumRuntime.percentERT = superCopy.percentERT;
        newMaximumRuntime.dirty = superCopy.dirty;
        newMaximumRuntime.days = days;
        // Time is cloned and the timezone rebuilt, so the copy is not handed this object's
        // references.
        newMaximumRuntime.time = time.clone();
        newMaximumRuntime.timezone = new UC4TimezoneName(timezone);
        return newMaximumRuntime;
    }
}
