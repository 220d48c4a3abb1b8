package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Holds one of three methods plus a fixed value and an ERT percentage. Both values are kept and
 * stored whatever method is active.
 */
public class MinimumRuntime
{
    protected static final int METHOD_NONE = 0;
    protected static final int METHOD_FIX = 1;
    protected static final int METHOD_ERT = 2;

    protected int method;
    protected int fixedValueSeconds;
    protected int percentERT;
    /**
     * Set by every setter and reported by isDirty.
     */
    protected boolean dirty;

    /*package*/
    MinimumRuntime( Element runtimeElement )
    {
        // parse minimum runtime
        if (runtimeElement==null) return;
        // ERT is checked before fixed, the reverse of the order used for the Mrt flags. With no
        // element, the fields keep their defaults: method none and both values 0.
        if (runtimeElement.getAttribute("SrtMethodErt").equals("1")) method = METHOD_ERT;
        else if (runtimeElement.getAttribute("SrtMethodFix").equals("1")) method = METHOD_FIX;
        else method = METHOD_NONE;
        fixedValueSeconds = Integer.parseInt(runtimeElement.getAttribute("SrtFix"));
        percentERT = Integer.parseInt(runtimeElement.getAttribute("SrtErt"));
    }

    /*package*/
    MinimumRuntime( XMLDocument doc, Element element )
    {
        // parse minimum runtime
        if (doc==null) return;
        if (doc.getBooleanValue(element, "SrtMethodErt")) method = METHOD_ERT;
        else if (doc.getBooleanValue(element, "SrtMethodFix")) method = METHOD_FIX;
        else method = METHOD_NONE;
        fixedValueSeconds = Integer.parseInt(doc.getNodeValue(element, "SrtFix"));
        percentERT = Integer.parseInt(doc.getNodeValue(element, "SrtErt"));
    }

    /**
     * sets minimum runtime method to none
     */
    public void setMethodNone()
    {
        method = METHOD_NONE;
        dirty = true;
    }

    /**
     * checks wheather the minimum runtime method is set to none
     */
    public boolean isMethodNone() { return method==METHOD_NONE; }

    /**
     * checks wheather the minimum runtime method is set to fixed value
     */
    public boolean isMethodFixedValue() { return method==METHOD_FIX; }

    /** minimum runtime method selection check for ERT
     * @return true If minimum runtime is set to method ERT
     */
    public boolean isMethodERT() { return method==METHOD_ERT; }

    /**
     * method to set a fixed run time value for. Must be less than 36000000 seconds.
     * @param seconds the new fixed value in seconds
     */
    public void setMethodFixedValue( int seconds )
    {
        // The upper limit 35999999 is one second under 36000000, which is 10000 hours.
        if (seconds > 35999999 || seconds < 0)
            throw new IllegalArgumentException("Seconds out of range (0 - 35999999):" + seconds);

        fixedValueSeconds = seconds;
        method = METHOD_FIX;
        dirty = true;
    }

    /** method that sets the minimum run time in percent of the estimated run time (ERT) for. Must be at most 999 percent of the ERT.
     * @param percent the new fixed value in percent of the estimated run time
     */
    public void setMethodERT( int percent )
    {
        if (percent < 0 || percent > 999)
            throw new IllegalArgumentException("Percent out of range (0 - 999):" + percent);

        // Only the ERT value changes; the fixed value is kept.
        method = METHOD_ERT;
        percentERT = percent;
        dirty = true;
    }

    /** getter for the fixed run time in seconds
     * @return the fixed value in seconds
     */
    public int getFixedValue() { return fixedValueSeconds; }

    /** getter for the run time in percent of the estimated run time (ERT)
     * @return the run time in percent
     */
    public int getPercentERT() { return percentERT; }

    /**
     * puts the state of this runtime into the given XML DOM element, used for request generation
     */
    /*package*/
    void store( XMLDocument doc, Element element )
    {
        doc.appendTextChild(element, "SrtMethodNone", method==METHOD_NONE ? true : false);
        doc.appendTextChild(element, "SrtMethodFix", method==METHOD_FIX ? true : false);
        doc.appendTextChild(element, "SrtMethodErt", method==METHOD_ERT ? true : false);
        // Both values are written whatever the method.
        doc.appendTextChild(element, "SrtFix", fixedValueSeconds);
        doc.appendTextChild(element, "SrtErt", percentERT);
    }

    /**
     * puts the state of this runtime into the given XML DOM element, used for request generation
     */
    /*package*/
    void store( Element element )
    {
        element.setAttribute("SrtMethodNone", method==METHOD_NONE ? "1" : "0");
        element.setAttribute("SrtMethodFix", method==METHOD_FIX ? "1" : "0");
        element.setAttribute("SrtMethodErt", method==METHOD_ERT ? "1" : "0");
        element.setAttribute("SrtFix", Integer.toString(fixedValueSeconds));
        element.setAttribute("SrtErt", Integer.toString(percentERT));
    }

    /*package*/
    boolean isDirty()
    {
        return dirty;
    }

    /**
     * Leaves all fields at their defaults; used by copy and by subclasses.
     */
    protected MinimumRuntime() {}

    /**
     * copies this MinimumRuntime object to a new object and returns this newly created object
     */
    public MinimumRuntime copy()
    {
        MinimumRuntime newMinimumRuntime = new MinimumRuntime();
        newMinimumRuntime.method = method;
        newMinimumRuntime.fixedValueSeconds = fixedValueSeconds;
        newMinimumRuntime.percentERT = percentERT;
        // The copy keeps the dirty flag, so a changed original yields a copy that still reports
        // changes.
        newMinimumRuntime.dirty = dirty;
        return newMinimumRuntime;
    }
}
