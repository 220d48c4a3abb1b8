package com.uc4.api;

import org.w3c.dom.Element;

/**
 *  A text input field (can be masked and validate)
 */
public class FormItemText implements IFormItem
{

  private  String       label;
  private  String       value    = "";
  private  String       id;
  private  int          length;
  private  boolean      password = false;
  private  boolean      uppercase;
  private  boolean      required;
  private  String       valid;
  private  ReadValidator validator;
  private FormDateValidator dateValidator;


  /**
   *  Constructor for the FormItemText object
   *
   *@param  element      The XML element describing the text field
   */
  public FormItemText(Element element)
  {
    id = element.getAttribute("id");

    // The "pass" element makes a masked text field that otherwise behaves like a normal text
    // field.
    if (element.getNodeName().equals("pass"))
    {
      password = true;
    }

    label = element.getAttribute("text");
    // A missing or non-numeric "len" attribute throws NumberFormatException during construction.
    length = Integer.parseInt(element.getAttribute("len"));
    required = element.hasAttribute("required");
    uppercase = element.hasAttribute("upper");
    valid = element.getAttribute("valid");

    // When "date" is present, the "valid" attribute is read as a date format and not as a
    // validation expression.
    if(element.hasAttribute("date"))
    {
      dateValidator = new FormDateValidator(valid);
    }
    else if(element.hasAttribute("valid"))
    {
      validator = new ReadValidator(valid);
    }

  }


  /**
   *  It's not a label
   *
   *@return    boolean
   */
  public boolean isLabel()
  {
    return false;
  }


  /**
   *  is this a free text (yes)
   *
   *@return    boolean
   */
  public boolean isText()
  {
    return true;
  }


  /**
   *  is this a password (non displayed)
   *
   *@return    boolean
   */
  public boolean isPassword()
  {
    return password;
  }


  /**
   *  Is this a number (no)
   *
   *@return    boolean
   */
  public boolean isNumber()
  {
    return false;
  }


  /**
   *  Is this a list (no)
   *
   *@return    boolean
   */
  public boolean isList()
  {
    return false;
  }

  /**
   *  Determines if this is a date or time field
   *
   *@return    boolean
   */
  public boolean isDate()
  {
    return dateValidator != null;
  }

 /* (non-Javadoc)
  * @see com.uc4.api.IFormItem#getLabel()
  */
 public String getLabel()
 {
   return label;
 }


  /**
   *  Must the text be uppercase
   *
   *@return    true or false
   */
  public boolean isUppercase()
  {
    return uppercase;
  }


  /**
   *  Gets the validation-string if configured
   *
   *@return    The inputCheck value, empty if none
   */
  public String getInputCheck()
  {
    return valid;
  }


  /**
   *  Gets the maxLength attribute of the FormItemText object
   *
   *@return    The maxLength value
   */
  public int getMaxLength()
  {
    return length;
  }


  /**
   *  Validates the value against the validation-string (if configured)
   *
   *@return    true if a valid text was specified,false otherwise
   */
  public boolean isValid(String value)
  {
    if(dateValidator != null)
    {
      return dateValidator.isValid(value);
    }
    
    if(validator == null)
    {
      return true;
    }
    else
    {
      return validator.isValid(value);
    }
  }


  /**
   *  Sets the value attribute of the FormItemText object
   *
   *@param  value                                  The new value
   *@exception  IllegalArgumentException  if text is too long or has wrong format
   */
  public void setValue(String value)
  {
    // The length is checked before uppercasing, on the raw input.
    if (value.length() > length)
    {
      throw new IllegalArgumentException("Input too long (" + length + "):" + value.length());
    }

    // The value is uppercased before validation, so validators see the stored form.
    if (isUppercase())
    {
      value = value.toUpperCase();
    }

    if(dateValidator != null)
    {
      if (!dateValidator.isValid(value))
      {
        throw new IllegalArgumentException("Invalid date format (" + getInputCheck() + "):" + value);
      }
      
      this.value = value;
      return;
    }
    
    if (validator != null && !validator.isValid(value))
    {
      throw new IllegalArgumentException("Invalid value (" + getInputCheck() + "):" + value);
    }
    
    this.value = value;
  }


  /**
   *  Gets the value attribute of the FormItemText object
   *
   *@return    The value value
   */
  public String getValue()
  {
    return value;
  }

  public boolean isRequired()
  {
    return required;
  }


  public String getId()
  {
    return id;
  }

  
  /**
   *  Checks if the current value is a valid input.
   *
   *@return    true or false
   */
  public boolean isValid()
  {
    // The initial value is "", so with a date validator a fresh field is valid only for an empty
    // pattern.
    return isValid(value);
  }

}
