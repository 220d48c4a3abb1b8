/*
 * Checks whether a text matches a date pattern and names a real date. The constructor rewrites the
 * format into pattern. isValid then reads year, month, day and day-in-year digits from the text at
 * the offsets where YYYY or YY, MM, DD and LLL stand in pattern. The parsed values go into shared
 * fields, and a lenient Calendar checks them once year, month and day are all known.
 */
package com.uc4.api;

import java.util.Calendar;

class FormDateValidator
{
  private Calendar calendar;
  private int day;
  private int dayInYear;

  private String pattern;
  private int year;
  private int month;

  public FormDateValidator(String format)
  {
    calendar = Calendar.getInstance();

    StringBuffer sb = new StringBuffer();

    // translate the German placeholders (J = year, T = day) into Y and D
    for (int n = 0; n < format.length() ; n++ )
    {
      char ch = format.charAt(n);

      switch (ch)
      {
        case 'J':
          sb.append('Y');
          break;
          
        case 'T':
          sb.append('D');
          break;
          
        default:
          sb.append(ch);
      }
    }
    
    pattern = sb.toString();
    
  }
  
  public boolean isValid (String text)
  {
    // Text and pattern must be equally long so that each placeholder's offset in pattern also
    // locates its digits in text.
    if ( text.length() != pattern.length() )
    {
      return false;  
    }
    
    boolean realYear = false;
    // These are reset on each call because the helpers write into them, and a zero later means the
    // part was not read.
    day = 0;
    month = 0;
    year = 0;
    
    int n;
    
    if ((n = pattern.indexOf("YYYY")) != -1)
    {
      realYear = true;
      if (!isYear(text.substring(n, n+4)  ))
        return false;
    }
    
    // This is only tried when YYYY is absent; for the pattern DD.MM.YY, the two digits at offset 6
    // are read.
    if (!realYear && (n = pattern.indexOf("YY")) != -1)
    {
      realYear = true;
      if (!isYear(text.substring(n, n+2)  ))
        return false;
    }
    

    
    if ((n = pattern.indexOf("MM")) != -1)
    {
      if (!isMonth(text.substring(n, n+2)  ))
        return false;
    }

    if ((n = pattern.indexOf("DD")) != -1)
    {
      if (!isDay(text.substring(n, n+2)))
        return false;
    }

    if((n = pattern.indexOf("LLL")) != -1)
    {
      if (!isDayInYear(text.substring(n, n+3)))
        return false;
      
      // If it's only a day in year, there is no need to check further
      if ( (year + day + month) == 0)
      {
        return true;
      }
    }
    
    // Without all three parts there is no full date to check, so the text passes.
    if (year == 0 || month == 0 || day == 0)
    {
      return true;  
    }
    
    // A lenient Calendar rolls an impossible date over instead of failing: 31.02.2021 becomes 3
    // March, so the month read back (3) differs from 2 and the text is rejected.
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month-1);
    calendar.set(Calendar.DAY_OF_MONTH, day);
    
    if (calendar.get(Calendar.YEAR) != year)
        return false;
    
    if (calendar.get(Calendar.MONTH)+1 != month)
      return false;
    
    if (calendar.get(Calendar.DAY_OF_MONTH) != day)
      return false;
    
    return true;
  }

  private boolean isDayInYear(String s)
  {
    try
    {
      dayInYear = Integer.parseInt(s);
      
      if (dayInYear < 1 || dayInYear > 365)
        return false;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
    
    return true;
    
  }

  private boolean isDay(String s)
  {
    try
    { 
      day = Integer.parseInt(s);
      
      if (day < 1 || day > 31)
        return false;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
    
    return true;
  }

  private boolean isMonth(String s)
  {
    try
    { 
      month = Integer.parseInt(s);
      
      if (month < 1 || month > 12)
        return false;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
    
    return true;
  }

  private boolean isYear(String s)
  {
    try
    { 
      year = Integer.parseInt(s);

      // Only a four-digit year has a lower bound; a two-digit year passes any parsed value.
      if (s.length() == 4 && year < 1800)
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
  
}
