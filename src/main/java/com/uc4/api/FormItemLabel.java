package com.uc4.api;

import org.w3c.dom.Element;

/**
 *  A label (output-only, just an information)
 */
public class FormItemLabel  implements IFormItem
{

  private String label;
/**
 *  Constructor for the FormItemLabel object
 *
 *@param  element  The XML element describing the label
 */
  public FormItemLabel(Element element)
  {
    // getAttribute returns an empty string, not null, when "text" is missing.
    label = element.getAttribute("text");
  }


  /**
   *  Is this a label (yes)
   *
   *@return    boolean
   */
  public boolean isLabel()
  {
    return true;
  }


  /**
   *  Is this a free text (no)
   *
   *@return    boolean
   */
  public boolean isText()
  {
    return false;
  }


  public boolean isNumber()
  {
    return false;
  }

  public boolean isList()
  {
    return false;
  }

  /* (non-Javadoc)
   * @see com.uc4.api.IFormItem#getLabel()
   */
  public String getLabel()
  {
    return label;
  }

  /**
   * Labels are output-only, so any attempt to set a value fails.
   */
  public void setValue(String _value)
  {
    throw new IllegalStateException("Cannot set the value of a label control");
  }

  /**
   *  Gets the value attribute of the FormItemLabel object, not a input so no value
   *
   *@return    Always null
   */
  public String getValue()
  {
    return null;
  }

  public boolean isRequired()
  {
    return false;
  }

  /**
   * A label has no id, unlike the input items.
   */
  public String getId()
  {
    return null;
  }

  
  /**
   *  Returns always true (a label cannot change)
   *
   *@return    True
   */
  public boolean isValid()
  {
    return true;
  }

}
