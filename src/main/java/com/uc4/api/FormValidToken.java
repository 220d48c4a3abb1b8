/*
 * Checks a text against one validation token, which is either an exact value or a low-high range.
 * The constructor settles the mode once. isValid then compares the text exactly, numerically
 * within min and max inclusive, or lexically between value and highValue.
 */
package com.uc4.api;

/**
 * A single validation token: either an exact value or a range "low-high",
 * compared numerically if both bounds are integers, otherwise lexically.
 */
class FormValidToken
{
  private boolean exactMatch;

  private String value;

  private boolean number;

  private int min;

  private int max;

  private boolean invalid;

  private String highValue;

  FormValidToken(String token, boolean exact)
  {
    exactMatch = exact;

    int dash = token.indexOf('-');

    if (dash == -1)
    {
      exactMatch = true;
    }

    if (exactMatch)
    {
      value = token;
      return;
    }

    String low = token.substring(0, dash);
    String high = token.substring(dash + 1);

    // A dash at either end, as in "-5", leaves a bound empty and marks the token invalid, so it
    // matches no text.
    if (low.length() == 0 || high.length() == 0)
    {
      invalid = true;
      return;
    }

    try
    {
      int lowInt = Integer.parseInt(low);
      int highInt = Integer.parseInt(high);

      // Equal or reversed bounds, as in 5-5 or 9-3, are rejected the same way.
      if (lowInt >= highInt)
      {
        invalid = true;
        return;
      }

      min = lowInt;
      max = highInt;
      number = true;

    }
    catch (NumberFormatException e)
    {
      // Non-numeric bounds such as A-F fall back to String.compareTo, so "B" passes and "G" fails.
      value = low;
      highValue = high;
    }

  }

  public boolean isValid(String text)
  {
    if (invalid)
    {
      return false;
    }

    if (exactMatch)
    {
      return value.equals(text);
    }

    if (number)
    {
      try
      {
        int parsed = Integer.parseInt(text);
        if (parsed < min || parsed > max)
        {
          return false;
        }
      }
      catch (NumberFormatException e)
      {
        return false;
      }

      return true;
    }

    if (text.compareTo(value) < 0)
    {
      return false;
    }

    if (text.compareTo(highValue) > 0)
    {
      return false;
    }

    return true;
  }
}
