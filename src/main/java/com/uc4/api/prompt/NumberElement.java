package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;

/**
 * This class is used to create dynamic number elements.
 */
public class NumberElement extends PromptElement implements
        PromptInterfaces.Caption, PromptInterfaces.DataReference, PromptInterfaces.Focus,
        PromptInterfaces.QuoteCharacter, PromptInterfaces.Locked, PromptInterfaces.Constraints<Integer>
{
    /**
     * Constructor
     * @param id Identifier of new prompt element (do not change!)
     * @param reference UC4 object name of the data reference
     */
    public NumberElement(String id, UC4ObjectName reference) {
        super();

        // Rejected before validateId, so a missing reference is reported even when the id is also
        // invalid.
        if(reference.isEmpty()) throw new IllegalArgumentException("Data reference is missing.");

        validateId(id);

        setDataReference(reference);
        setCaption("");
        // Empty bounds mean no limit; the getters return null for them.
        setMinValue(null);
        setMaxValue(null);
        properties.put("quotes", "");
        setVariable(id);
        setLocked(false);
        setFocus(false);
        setTooltip("");
        setCustomField("");
        properties.put("modifiable", "1");
    }

    @Override
    protected String getTagName() {
        // Name of the tag in XML
        return "integer";
    }

    /**
     * @param quoteCharacter the quote character to set
     */
    @Override
    public void setQuoteCharacter(char quoteCharacter)
    {
        // Control characters, NUL included, are stored as "no quote character".
        if(Character.isISOControl(quoteCharacter))
            properties.put("quotes", "");
        else
            properties.put("quotes", Character.toString(quoteCharacter));
    }

    /**
     * @return the quoteCharacter
     * If there is no quoteCharacter this returns 0x00
     */
    @Override
    public char getQuoteCharacter() {
        String s = properties.get("quotes");

        // An empty entry is reported as 0x00.
        if(s.length() == 0) return 0x00;
        else return s.charAt(0);

    }
    /**
     * Gets the string to be displayed as
     * tooltip when hovering over the prompt item
     * @return tooltip string of the prompt item
     */
    @Override
    public String getTooltip()
    {
        return properties.get("tooltip");
    }


    /**
     * Sets the string to be displayed as
     * tooltip when hovering over the prompt item
     * @param tooltip string to be displayed on
     * prompt item hovering
     */
    @Override
    public void setTooltip(String tooltip)
    {
        properties.put("tooltip", tooltip);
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

    /** Minimum value.
     * @param min minimum value
     *
     */
    @Override
    public void setMinValue(Integer min) {
        if(min == null)
            properties.put("min", "");
        else
            properties.put("min", Integer.toString(min));
    }

    /** Minimum value.
     * @return minimum value
     */
    @Override
    public Integer getMinValue() {
        String val = properties.get("min");
        if(val != null)
        {
            try
            {
                // An empty or non-numeric entry falls through to null.
                return java.lang.Integer.parseInt(val);
            }
            catch (NumberFormatException e)
            {
                // no value set
            }
        }

        return null;
    }

    /** Minimum value.
     * @deprecated use {@link NumberElement#setMinValue(Integer)} instead
     * @param min minimum value
     */
    @Deprecated
    public void setMinimumValue(int min) {
            // -1 means "no minimum" in this old form, so -1 itself can't be set as a bound through
            // it.
            if(min == -1)
                properties.put("min", "");
            else
                properties.put("min", Integer.toString(min));
    }

    /** Minimum value.
     * @deprecated use {@link NumberElement#getMinValue()} instead
     * @return minimum value
     */
    @Deprecated
    public int getMinimumValue() {
        String val = properties.get("min");
        if(val != null)
        {
            try
            {
                return java.lang.Integer.parseInt(val);
            }
            catch (NumberFormatException e)
            {
                // no value set
            }
        }

        // -1 stands for "unset", so it can't be told apart from a real -1 bound.
        return -1;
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

    /** Maximum value.
     * @param max the max to set
     */
    @Override
    public void setMaxValue(Integer max) {
        if(max == null)
            properties.put("max", "");
        else
            properties.put("max", Integer.toString(max));
    }

    /** Maximum value.
     * @deprecated use {@link NumberElement#setMaxValue(Integer)} instead
     * @param max the max to set
     */
    @Deprecated
    public void setMaximumValue(int max) {
            // -1 means "no maximum" in this old form, so -1 itself can't be set as a bound through
            // it.
            if(max == -1)
                properties.put("max", "");
            else
                properties.put("max", Integer.toString(max));
    }

    /** Maximum value.
     * @return the max
     */
    @Override
    public Integer getMaxValue() {
        String val = properties.get("max");
        if(val != null)
        {
            try
            {
                // An empty or non-numeric entry falls through to null.
                return java.lang.Integer.parseInt(val);
            }
            catch (NumberFormatException e)
            {
                // no value set
            }
        }

        return null;
    }

    /** Maximum value.
     * @deprecated use {@link NumberElement#getMaxValue()} instead
     * @return the max
     */
    @Deprecated
    public int getMaximumValue() {
        String val = properties.get("max");
        if(val != null)
        {
            try
            {
                return java.lang.Integer.parseInt(val);
            }
            catch (NumberFormatException e)
            {
                // no value set
            }
        }

        // -1 stands for "unset", so it can't be told apart from a real -1 bound.
        return -1;
    }

    @Override
    protected String listParam() {
        // List parameter string used for number fields.
        return "N";
    }
}
