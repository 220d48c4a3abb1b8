package com.uc4.api;

import org.w3c.dom.Element;

/**
 * Implementation for an integer number input field. The field contains the
 * actual integer value and the allowed range (defined by min and max value).
 */
public class FormItemNumber implements IFormItem
{
  private String label;
  private String id;
  private long value;
  private long maximum;
  private long minimum;
  private int length;
  private boolean required;

  /**
   * Constructor for the FormItemNumber object
   * 
   * @param element
   *          Current XML-Element, from which some attributes will be taken.
   */
  public FormItemNumber(Element element)
  {
    label = element.getAttribute("text");
    id = element.getAttribute("id");

    required = element.hasAttribute("required");

    try
    {
      // If any one of min, max or len fails to parse, the catch sets both bounds to the full long
      // range and the length to the longest long text.
      minimum = Long.parseLong(element.getAttribute("min"));
      maximum = Long.parseLong(element.getAttribute("max"));
      length = Integer.parseInt(element.getAttribute("len"));
    }
    catch (NumberFormatException nfe)
    {
      // Any parse failure here, including a missing attribute, which arrives as an empty string,
      // selects the unbounded range.
      minimum = Long.MIN_VALUE;
      maximum = Long.MAX_VALUE;
      length = String.valueOf(Long.MIN_VALUE).length();
    }
  }

  /**
   * Determine if this editor holds a label (false)
   * 
   * @see com.uc4.api.IFormItem#isLabel()
   */
  public boolean isLabel()
  {
    return false;
  }

  /**
   * Determine if this editor holds a text (false)
   * 
   * @see com.uc4.api.IFormItem#isText()
   */
  public boolean isText()
  {
    return false;
  }

  /**
   * Determine if this editor holds a number (true)
   * 
   * @see com.uc4.api.IFormItem#isNumber()
   */
  public boolean isNumber()
  {
    return true;
  }

  /**
   * Determine if this editor holds a list (false)
   * 
   * @see com.uc4.api.IFormItem#isList()
   */
  public boolean isList()
  {
    return false;
  }

  /**
   * Get the display text of the editor label
   * 
   * @see com.uc4.api.IFormItem#getLabel()
   */
  public String getLabel()
  {
    return label;
  }

  /**
   * Gets the maximum allowed value
   * 
   * @return The maximum value
   */
  public long getMaximum()
  {
    return maximum;
  }

  /**
   * Gets the minimum allowed value
   * 
   * @return The minimum value
   */
  public long getMinimum()
  {
    return minimum;
  }

  /**
   * Gets the max length of the number field
   * 
   * @return The length
   */
  public int getMaxLength()
  {
    return length;
  }

  /**
   * Sets the value of the number editor
   * 
   * @param v
   *          The new value
   */
  public void setValue(String v)
  {
    // Null is treated as 0.
    if (v == null)
    {
      v = "0";
    }

    // remove all leading 0 (except for one)
    // for example, 000000001 becomes 1
    String intStr = v.replaceFirst("^0+(?!$)", "");

    // The length check runs on the trimmed string, so "0007" with len 1 passes as "7".
    if (intStr.length() > length)
    {
      throw new IllegalArgumentException("Input too long (" + length + "):" + intStr.length());
    }

    // Non-numeric input throws NumberFormatException here. That exception is an
    // IllegalArgumentException.
    long intVal = Long.parseLong(intStr);

    if (intVal < minimum || intVal > maximum)
    {
      throw new IllegalArgumentException("Integer value out of range (" + minimum + " - " + maximum + "):" + intStr);
    }

    this.value = intVal;
  }

  /**
   * Gets the value of the number editor
   * 
   * @return The value
   */
  public String getValue()
  {
    return Long.toString(value);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.uc4.api.IFormItem#isRequired()
   */
  public boolean isRequired()
  {
    return required;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.uc4.api.IFormItem#getId()
   */
  public String getId()
  {
    return id;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.uc4.api.IFormItem#isValid()
   */
  public boolean isValid()
  {
    // value starts at 0, so a fresh item is invalid when 0 lies outside min..max.
    if (value < minimum || value > maximum)
    {
      return false;
    }
    else
    {
      return true;
    }
  }

}
