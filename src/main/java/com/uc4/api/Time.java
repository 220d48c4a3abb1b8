/*
 * Holds a time of day as hours, minutes and seconds, validated to 0-23 and 0-59 by the check
 * methods in each public constructor and setter. It can be parsed from a string, built from
 * numbers or taken from the system clock, and printed back as HH:MM or HH:MM:SS.
 */
package com.uc4.api;

import java.util.Calendar;

/**
 * A time object. Only the fields hour and minute are available.
 * 
 */
public class Time implements Cloneable {
  /**
   * Package-private; seconds stays 0 unless a seconds part is parsed or passed in.
   */
  short hours;
  short minutes;
  short seconds;

  /**
   * Parses a time given as "HHMM", "HH:MM" or "HH:MM:SS".<br>
   * A blank string is treated as "00:00".
   */
  public Time(String date) {
    String s = date;
    if (s.trim().length() == 0) {
      s = "00:00";
    }
    // A trimmed length of 4 means HHMM; anything else is read with a separator at index 2, so 7:30
    // fails. Seconds are read only when the untrimmed text has length 8, e.g. 07:30:15 gives 7,
    // 30, 15. Non-digits throw NumberFormatException.
    if (s.trim().length() == 4) {
      this.hours = Short.parseShort(s.substring(0, 2));
      this.minutes = Short.parseShort(s.substring(2, 4));
    } else {
      this.hours = Short.parseShort(s.substring(0, 2));
      this.minutes = Short.parseShort(s.substring(3, 5));
    }
    if (s.length() == 8) {
      this.seconds = Short.parseShort(s.substring(6, 8));
    }
    checkHour(this.hours);
    checkMinutes(this.minutes);
    checkSeconds(this.seconds);
  }

  /**
   * Lets clone copy the fields without parsing or checks.
   */
  private Time() { };
  
  @Override
  public Time clone() {
    Time result = new Time();
    result.hours = this.hours;
    result.minutes = this.minutes;
    result.seconds = this.seconds;
    return result;
  }

  private static void checkSeconds(short seconds) {
    if (seconds < 0 || seconds > 59) {
      throw new IllegalArgumentException("Invalid seconds (0-59:" + seconds);
    }
  }

  private static void checkHour(short hour) {
    if (hour < 0 || hour > 23) {
      throw new IllegalArgumentException("Invalid hour (0-23):" + hour);
    }
  }

  private static void checkMinutes(short minute) {
    if (minute < 0 || minute > 59) {
      throw new IllegalArgumentException("Invalid minute (0-59):" + minute);
    }
  }

  /**
   * Validates before assigning, so an out-of-range value throws and no object is built.
   */
  public Time(short hour, short min, short sec) {
    checkHour(hour);
    checkMinutes(min);
    checkSeconds(sec);
    this.hours = hour;
    this.minutes = min;
    this.seconds = sec;
  }

  public short getHours() {
    return hours;
  }

  public void setHours(short hours) {
    checkHour(hours);
    this.hours = hours;
  }

  public short getMinutes() {
    return minutes;
  }

  public void setMinutes(short minutes) {
    checkMinutes(minutes);
    this.minutes = minutes;
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Seconds are ignored, so 10:15:00 equals 10:15:30; hashCode likewise uses only hours and
    // minutes.
    if (getClass() != obj.getClass()) {
      return false;
    }
    final Time other = (Time) obj;
    if (hours != other.hours) {
      return false;
    }
    if (minutes != other.minutes) {
      return false;
    }
    return true;
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + hours;
    result = prime * result + minutes;
    return result;
  }

  /**
   * @param t the time to compare with
   * @return true if this time is later than the given one
   */
  public boolean after(Time t) {
    // Compares seconds since midnight, e.g. 09:00:30 gives 32430 against 32400 for 09:00:00, so
    // after is true even though equals holds.
    long timeMe = this.seconds + this.minutes * 60 + this.hours * 60 * 60;
    long timeOther = t.getSeconds() + t.getMinutes() * 60 + t.getHours() * 60 * 60;
    return timeMe > timeOther;
  }

  private short getSeconds() {
    return seconds;
  }

  /** {@inheritDoc} */
  @Override
  public String toString() {
    StringBuilder s = new StringBuilder();
    // Pads to two digits and drops the seconds when they are zero, e.g. 9:05:00 prints 09:05 and
    // 9:05:07 prints 09:05:07.
    if (hours < 10) {
      s.append('0');
    }
    s.append(Short.toString(hours));
    s.append(':');
    if (minutes < 10) {
      s.append('0');
    }
    s.append(Short.toString(minutes));
    if (seconds != 0) {
      s.append(':');
      if (seconds < 10) {
        s.append('0');
      }
      s.append(Short.toString(seconds));
    }
    return s.toString();

  }

  /**
   * A new <code>Time</code> object with the current system time.
   * 
   * @return the Time with the current date
   */
  public static Time now() {
    // Calendar.getInstance uses the default time zone and locale.
    Calendar c = Calendar.getInstance();
    short hours = (short) c.get(Calendar.HOUR_OF_DAY);
    short minutes = (short) c.get(Calendar.MINUTE);
    short seconds = (short) c.get(Calendar.SECOND);

    return new Time(hours, minutes, seconds);
  }

}
