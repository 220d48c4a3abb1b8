package com.uc4.api;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A date and time of day as the engine writes it, with the time zone it is meant in.
 * <br>
 * Parsed from "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss" (a 'T' may stand for the
 * blank, a fraction of a second is ignored); a blank string gives an empty DateTime. Printed by
 * {@link #getDate()} as "yyyy-MM-dd", {@link #getTime()} as "HH:mm",
 * {@link #getTimeWithSeconds()} as "HH:mm:ss" and {@link #toString()} as "yyyy-MM-dd HH:mm:ss";
 * an empty DateTime prints "" everywhere. Without a zone the default time zone applies.
 */
public class DateTime implements Comparable<DateTime> {

	/**
	 * Groups 4 to 6 are absent when the time or seconds are missing, and num() turns them into 0,
	 * so "2024-03-05T14:07" gives 14:07:00. The fraction group does not capture and is dropped.
	 */
	private static final Pattern FORMAT = Pattern.compile(
			"(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:\\.\\d+)?)?)?");

	/** null for an empty DateTime. */
	private LocalDateTime value;
	private TimeZone timeZone;

	/**
	 * @param text the engine's date, e.g. "2024-03-05 14:07:09"
	 * @param timeZone the zone the text is meant in
	 * @throws IllegalArgumentException if the text is not blank and in none of the formats
	 */
	public DateTime(String text, TimeZone timeZone) {
		// A null zone is replaced by the default one, which getTimeInMillis relies on.
		this.timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
		String s = text == null ? "" : text.trim();
		if (s.isEmpty()) {
			return;
		}
		Matcher m = FORMAT.matcher(s);
		try {
			// LocalDateTime.of checks each field, so day 31 in April or hour 24 throws
			// DateTimeException. That exception, like a text that does not match, ends in the
			// IllegalArgumentException below.
			if (m.matches()) {
				value = LocalDateTime.of(num(m, 1), num(m, 2), num(m, 3), num(m, 4), num(m, 5), num(m, 6));
				return;
			}
		} catch (java.time.DateTimeException e) {
			// a field out of range, e.g. month 13: reported below
		}
		throw new IllegalArgumentException("Invalid date: " + text);
	}

	/** Parses the text in the default time zone, see {@link #DateTime(String, TimeZone)}. */
	public DateTime(String text) {
		this(text, null);
	}

	public DateTime(DateTime other) {
		// The LocalDateTime is shared, but it is immutable and addDays or addMinutes replace it,
		// so changing one copy leaves the other unchanged.
		this.value = other.value;
		this.timeZone = other.timeZone;
	}

	/** Midnight of the given day; month 1 is January. */
	public DateTime(int year, int month, int day) {
		this(year, month, day, 0, 0, 0);
	}

	public DateTime(int year, int month, int day, int hour, int minute) {
		this(year, month, day, hour, minute, 0);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second) {
		this.value = LocalDateTime.of(year, month, day, hour, minute, second);
		// These constructors always use the default zone. A field out of range throws
		// DateTimeException, not IllegalArgumentException.
		this.timeZone = TimeZone.getDefault();
	}

	private DateTime(LocalDateTime value, TimeZone timeZone) {
		this.value = value;
		this.timeZone = timeZone;
	}

	private static int num(Matcher m, int group) {
		return m.group(group) == null ? 0 : Integer.parseInt(m.group(group));
	}

	/** The current time in the default time zone, to the second. */
	public static DateTime now() {
		return now(TimeZone.getDefault());
	}

	/** The current time as the clock reads in the given zone, to the second. */
	public static DateTime now(TimeZone timeZone) {
		// withNano(0) drops the fraction, so the value matches what toString prints and a copy
		// parsed from that text in the same zone compares equal.
		return new DateTime(LocalDateTime.now(timeZone.toZoneId()).withNano(0), timeZone);
	}

	public boolean isEmpty() {
		return value == null;
	}

	/**
	 * Keeps the date and time of day and takes them as meant in the given zone, which changes
	 * {@link #getTimeInMillis()}.
	 */
	public void setTimezone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	/** Adds (or with a negative count subtracts) days and returns this object. */
	public DateTime addDays(int days) {
		if (value != null) {
			// An empty DateTime stays empty.
			value = value.plusDays(days);
		}
		return this;
	}

	/** Adds (or with a negative count subtracts) minutes and returns this object. */
	public DateTime addMinutes(int minutes) {
		if (value != null) {
			value = value.plusMinutes(minutes);
		}
		return this;
	}

	/** Milliseconds since 1970-01-01 UTC, taking the time zone into account; 0 when empty. */
	public long getTimeInMillis() {
		// For example, 2024-01-01 00:00:00 in UTC gives 1704067200000. A time in a daylight-saving
		// gap is moved forward by atZone.
		return value == null ? 0 : value.atZone(timeZone.toZoneId()).toInstant().toEpochMilli();
	}

	private String format(String pattern) {
		return value == null ? "" : value.format(DateTimeFormatter.ofPattern(pattern));
	}

	/** "yyyy-MM-dd", "" when empty. */
	public String getDate() {
		return format("yyyy-MM-dd");
	}

	/** "HH:mm", "" when empty. */
	public String getTime() {
		return format("HH:mm");
	}

	/** "HH:mm:ss", "" when empty. */
	public String getTimeWithSeconds() {
		return format("HH:mm:ss");
	}

	/** The fields below are 0 when empty; month 1 is January. */
	public int getYear() {
		return value == null ? 0 : value.getYear();
	}

	public int getMonth() {
		return value == null ? 0 : value.getMonthValue();
	}

	public int getDay() {
		return value == null ? 0 : value.getDayOfMonth();
	}

	public int getHour() {
		return value == null ? 0 : value.getHour();
	}

	public int getMinute() {
		return value == null ? 0 : value.getMinute();
	}

	public int getSecond() {
		return value == null ? 0 : value.getSecond();
	}

	/** Orders by point in time; an empty DateTime comes first. */
	@Override
	public int compareTo(DateTime other) {
		if (isEmpty() || other.isEmpty()) {
			// Two empty values compare as 0, and an empty value against a non-empty one gives -1,
			// so empty values sort first.
			return Boolean.compare(!isEmpty(), !other.isEmpty());
		}
		return Long.compare(getTimeInMillis(), other.getTimeInMillis());
	}

	/** Equal when both are empty or both mean the same point in time. */
	@Override
	public boolean equals(Object obj) {
		// Values in different zones are equal when they mean the same instant, e.g. 10:00 in UTC
		// and 11:00 in UTC+01:00.
		return obj instanceof DateTime && compareTo((DateTime) obj) == 0;
	}

	@Override
	public int hashCode() {
		// Consistent with equals, since equal instants give equal millis. Every empty value hashes
		// to 0.
		return Long.hashCode(getTimeInMillis());
	}

	/** "yyyy-MM-dd HH:mm:ss", "" when empty. */
	@Override
	public String toString() {
		return format("yyyy-MM-dd HH:mm:ss");
	}
}
