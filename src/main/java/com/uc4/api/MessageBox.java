package com.uc4.api;

import com.uc4.translate.Message;

/**
 * This function converts a Standard Message into an information (like from a
 * messagebox) This function takes the message number, classifies it into the
 * type and it allows to get the message as String.
 * 
 */
public class MessageBox
{
  private int nr;
  private String text;
  private String insert;
  /**
   * '?' means the type is not known yet. getType then triggers the lookup.
   */
  private char type = '?';
  private Message translator;

  /**
   * Creates a new Messagebox request with the given message number and the
   * given insert.
   * 
   * @param _nr
   *          Message Number
   * @param _insert
   *          Insert
   * @param _translator
   *          The translator interface
   */
  public MessageBox(int _nr, String _insert, Message _translator)
  {
    nr = _nr;
    insert = _insert;
    translator = _translator;
  }

  /**
   * Gets the insert of the message box
   * 
   * @return The insert Strings
   */
  public String getInsert()
  {
    return insert;
  }

  /**
   * Gets the internal number of the message box.
   * 
   * @return The message number
   */
  public int getNumber()
  {
    return nr;
  }

  /**
   * Gets the string for the current message, in the current language and using
   * the current insert.
   * 
   * @return The message
   */
  public String getText()
  {
    // No translator gives type 'E' and a fixed text. This check runs on every call, and nothing is
    // cached.
    if (translator == null)
    {
      type = 'E';
      text = "Translator missing";
      return text;
    }

    // The translation is fetched once and cached. The first character is the type and the rest is
    // the text, so an empty translation makes charAt throw.
    if (text == null)
    {
      // the first character of the translated message is the type
      String ret = translator.message(nr, insert);
      type = ret.charAt(0);
      text = ret.substring(1);
    }

    return text;
  }

  /**
   * Returns the type of the message, taken from the first character of the
   * translated message ('E' if no translator is available)
   * 
   * @return The message type
   */
  public char getType()
  {
    if (type == '?')
    {
      getText();
    }

    return type;
  }

  /**
   * To string conform method
   * 
   * @return The message text
   */
  public String toString()
  {
    return getText();
  }

}
