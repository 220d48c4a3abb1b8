package com.uc4.api.prompt;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.CalendarCondition;
import com.uc4.api.objects.PromptElement;

/**
 * This class is used to create dynamic date elements.
 */
public class DateElement extends PromptElement implements PromptInterfaces.Caption, PromptInterfaces.Focus,
        PromptInterfaces.OutputFormat, PromptInterfaces.DataReference, PromptInterfaces.Locked,
        PromptInterfaces.Constraints<DateTime>
{
    /**
     * Constructor
     * @param id Identifier of new prompt element (do not change!)
     * @param reference UC4 object name of the data reference
     */
    public DateElement(String id, UC4ObjectName reference) {
        super();

        // Rejected before validateId, so a missing reference is reported even when the id is also
        // invalid.
        if(reference.isEmpty()) throw new IllegalArgumentException("Data reference is missing.");

        validateId(id);

        setDataReference(reference);
        // An empty calendar condition stores empty "calendar" and "key" entries.
        setCalendarCondition(new CalendarCondition(new UC4ObjectName(""),""));
        setCaption("");
        // Passing null stores empty bounds, which means no limit.
        setMinimumValue(null);
        setMaximumValue(null);
        setOutputFormat("");
        setVariable(id);
        setLocked(false);
        setFocus(false);
        setTooltip("");
        setCustomField("");
        properties.put("modifiable", "1");
    }

    @Override
    protected String getTagName() {
        return "datefield";
    }

    @Override
    protected String listParam()
    {
        // List parameter string used for date fields.
        return "D";
    }

    /** Flag {@code hasFocus}
     * @return the hasFocus
     */
    @Override
    public boolean hasFocus()
    {
        return properties.get("focus").equals("1");
    }

    /** Flag {@code hasFocus}.
     * @param hasFocus {@code true} if object has focus, {@code false} if not
     */
    @Override
    public void setFocus(boolean hasFocus)
    {
        properties.put("focus", hasFocus ? "1" : "0");
    }

    /** Flag {@code isLocked}
     *
     * @return {@code true} if element is locked, {@code false} if not
     */
    @Override
    public boolean isLocked()
    {
        return super.isLocked();
    }

    /** Flag {@code isLocked}
     *
     * @param flag if true, element will be locked.
     */
    @Override
    public void setLocked(boolean flag)
    {
        super.setLocked(flag);
    }

    /** Get a caption / title string of a feature.
     * @return caption / title string
     */
    @Override
    public String getCaption()
    {
        return properties.get("text");
    }


    /** Set a caption / title string of a feature.
     * @param caption title string
     */
    @Override
    public void setCaption(String caption)
    {
        if (caption == null)
        {
            properties.put("text", "");
        }
        else
        {
            properties.put("text", caption);
        }
    }

    /**
     * UC4 object name of the data reference.
     * @param name name of prompt object
     */
    @Override
    public void setDataReference(UC4ObjectName name)
    {
        properties.put("reference", name.getName());
    }

    /** Get UC4 object name of data reference.
     * @return reference of data reference
     */
    @Override
    public UC4ObjectName getDataReference()
    {
        return new UC4ObjectName(properties.get("reference"));
    }

    /**
     * The minimum value the date can have.
     * @param minimumValue the minimum value (calendar instance)
     * @deprecated use {@link DateElement#setMinValue(DateTime)}
     */
    @Deprecated
    public void setMinimumValue(DateTime minimumValue)
    {
        // Stored as "dmin", with the alias pointing to the name "min".
        aliasMap.put("dmin", "min");

        // Null and empty dates are both stored as "", which means no minimum.
        if(minimumValue != null && !minimumValue.isEmpty())
            properties.put("dmin", minimumValue.getDate());
        else
            properties.put("dmin", "");
    }

    /**
     * The minimum value the date can have.
     * @deprecated use {@link DateElement#getMinValue()}
     * @return the minimum value (calendar instance)
     */
    @Deprecated
    public DateTime getMinimumValue()
    {
        // Always returns an object, even when no minimum is set; it is built from the stored
        // string, possibly "".
        return new DateTime(properties.get("dmin"));
    }

    /**
     * The maximum value the date can have.
     * @param maximumValue the maximum value (calendar instance)
     * @deprecated use {@link DateElement#setMaxValue(DateTime)}
     */
    @Deprecated
    public void setMaximumValue(DateTime maximumValue)
    {
        aliasMap.put("dmax", "max");

        // Null and empty dates are both stored as "", which means no maximum.
        if(maximumValue != null && !maximumValue.isEmpty())
            properties.put("dmax", maximumValue.getDate());
        else
            properties.put("dmax", "");
    }

    /**
     * The maximum value the date can have.
     * @deprecated use {@link DateElement#getMaxValue()}
     * @return the maximum value (calendar instance)
     */
    @Deprecated
    public DateTime getMaximumValue()
    {
        return new DateTime(properties.get("dmax"));
    }

    /** @return the format of the output value
     */
    @Override
    public String getOutputFormat()
    {
        return properties.get("doutputformat");
    }

    /** Format of the output value.
     * @param format The format to be stored.
     */
    @Override
    public void setOutputFormat(String format)
    {
        properties.put("doutputformat", format);
    }

    /**
     * Set a calendar selection for this date element.
     *
     * @param condition calendar condition object to specify the keyword filter.
     */
    public void setCalendarCondition(CalendarCondition condition)
    {
        properties.put("calendar", condition.getName().getName());

        properties.put("key", condition.getKeywordAsString());
    }

    /**
     * Get a calendar selection of this date element.
     *
     * @return the condition object. No method of the returned object
     * will make any changes to this date element.
     */
    public CalendarCondition getCalendarCondition()
    {
        String keyword = properties.get("calendar");

        // Missing entries become empty strings, so the result is never built from null.
        if(keyword == null) keyword = "";

        String condition = properties.get("key");

        if(condition == null) condition = "";

        // A new object is returned each time, so changes to it never reach this element.
        return new CalendarCondition(new UC4ObjectName(keyword), condition);
    }

    /**
     * Sets the value from a date; the time is appended unless this is a plain date field.
     */
    public void setValue(com.uc4.api.DateTime value)
    {
        // The tag is always "datefield" here, so only the date is set; the time branch needs a
        // subclass with another tag.
        if (getTagName().equals("datefield"))
        {
            setValue(value.getDate());
        }
        else
        {
            setValue(value.getDate() + " " + value.getTimeWithSeconds());
        }
    }

    /**The maximum value the date can have.
     * @param max The maximum value
     */
    @Override
    public void setMaxValue(DateTime max) {
        setMaximumValue(max);
    }

    /**
     * The minimum value the date can have.
     * @param min The minimum value
     */
    @Override
    public void setMinValue(DateTime min) {
        setMinimumValue(min);
    }

    /**
     * The maximum value the date can have.
     * @return The maximum value
     */
    @Override
    public DateTime getMaxValue() {
        return getMaximumValue();
    }

    /**
     * The minimum value the date can have.
     * @return The minimum value
     */
    @Override
    public DateTime getMinValue() {
        return getMinimumValue();
    }
    
    
}
