package com.uc4.api;

/**
 * The definition for a mask item.
 */

public interface IFormItem
{

  /**
   * Is this an instance of the label control
   *
   * @return    boolean true if it's a label
   */
  public boolean isLabel();

  /**
   * Is this an instance of the text editor
   *
   * @return    boolean true if it's a text editor
   */
  public boolean isText();

  /**
   * Is this an instance of a number editor
   *
   * @return boolean true if it's a number editor
   */
  public boolean isNumber();

  /**
   * Is this an instance of a list box editor
   *
   * @return    boolean true if it's a list editor
   */
  public boolean isList();

  /**
   * Gets the display text of the editor
   *
   * @return The display text
   */
  public String getLabel();

  /**
   * Sets the value of the value editor
   *
   * @param newValue The new text value
   */
  public void setValue(String newValue);

  /**
   * Gets the value of the value editor
   *
   * @return The value of the value editor
   */
  public String getValue();

  /**
   * Returns whether the field must be given a value.
   */
  public boolean isRequired();

  /**
   *  Gets the id of the field
   *
   *@return    The field id
   */
  public String getId();

  /**
   * Determines if the value sets for this field is valid
   *
   * @return boolean True is the value for this field is valid
   */
  public boolean isValid();
}
