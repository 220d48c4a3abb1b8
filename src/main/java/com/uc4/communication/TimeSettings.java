package com.uc4.communication;

import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Client time display settings read from and written back as a LOCTIME element; every field is
 * non-null, as the setters map null to each enum's default.
 */
public class TimeSettings
{
	public enum TimeFormat
	{
		FORMAT_DEFAULT,
		FORMAT_12HRS,
		FORMAT_24HRS
	}

	public enum CalendarView
	{
		WEEKS_VERTICALLY,
		WEEKS_HORIZONTALLY,
		PERIOD_VIEW
	}

	public enum FirstWeekOfYear
	{
		USE_CLIENT_SETTINGS,
		STARTS_JAN1,
		FIRST_4_DAY_WEEK,
		FIRST_FULL_WEEK
	}

	private UC4TimezoneName timezone;
	private TimeFormat format;
	private CalendarView calendarView;
	private FirstWeekOfYear firstWeekOfYear;

	TimeSettings(XMLDocument doc, ConnectionAttributes attrs)
	{
		// Only the first LOCTIME element is read; the child count is checked against 6 before any
		// value is taken.
		Element node = (Element) doc.getElementsByTagName("LOCTIME").item(0);
		attrs.checkChildElementCount(doc, node, 6);

		timezone = new UC4TimezoneName(doc.getNodeValue(node, "TZ"));

		String formatParam = doc.getNodeValue(node, "TF");
		// Any TF value other than the two known patterns, including an empty one, falls back to
		// FORMAT_DEFAULT.
		format = TimeFormat.FORMAT_DEFAULT;
		if (formatParam.equals("HH:mm:ss")) //$NON-NLS-1$ //$TRANSLATION_IGNORE$
			format = TimeFormat.FORMAT_24HRS;
		if (formatParam.equals("h:mm:ss")) //$NON-NLS-1$ //$TRANSLATION_IGNORE$
			format = TimeFormat.FORMAT_12HRS;

		// CALE_V is never read; vertical is assumed unless CALE_H or CALE_P is set, and CALE_P
		// wins when both are set because it is checked last.
		calendarView = CalendarView.WEEKS_VERTICALLY;
		if (doc.getBooleanValue(node, "CALE_H"))
			calendarView = CalendarView.WEEKS_HORIZONTALLY;
		if (doc.getBooleanValue(node, "CALE_P"))
			calendarView = CalendarView.PERIOD_VIEW;

		// Unknown FIRSTWEEK values, including "0" as written by store, map to USE_CLIENT_SETTINGS.
		firstWeekOfYear = FirstWeekOfYear.USE_CLIENT_SETTINGS;
		String firstWeekValue = doc.getNodeValue(node, "FIRSTWEEK");
		if (firstWeekValue.equals("1")) //$NON-NLS-1$ //$TRANSLATION_IGNORE$
			firstWeekOfYear = FirstWeekOfYear.STARTS_JAN1;
		if (firstWeekValue.equals("4")) //$NON-NLS-1$ //$TRANSLATION_IGNORE$
			firstWeekOfYear = FirstWeekOfYear.FIRST_4_DAY_WEEK;
		if (firstWeekValue.equals("7")) //$NON-NLS-1$ //$TRANSLATION_IGNORE$
			firstWeekOfYear = FirstWeekOfYear.FIRST_FULL_WEEK;
	}

	/**
	 * Get the time zone to use when displaying date/times.
	 *
	 * @return Time zone to use
	 */
	public UC4TimezoneName getTimezone()
	{
		return timezone;
	}

	/**
	 * Set the time zone to use when displaying date/times.
	 *
	 * @param timezone New time zone
	 */
	public void setTimezone(UC4TimezoneName timezone)
	{
		// A null time zone becomes an empty-named one so store can always call getName without a
		// null check.
		if (timezone == null)
			this.timezone = new UC4TimezoneName(""); //$NON-NLS-1$
		else
			this.timezone = timezone;
	}

	/**
	 * Get the time format to use when displaying date/times.
	 *
	 * @return Format to use
	 */
	public TimeFormat getFormat()
	{
		return format;
	}

	/**
	 * Set the time format to use when displaying date/times.
	 *
	 * @param format New time format
	 */
	public void setFormat(TimeFormat format)
	{
		if (format == null)
			this.format = TimeFormat.FORMAT_DEFAULT;
		else
			this.format = format;
	}

	/**
	 * @return the calendar view
	 */
	public CalendarView getCalendarView()
	{
		return calendarView;
	}

	/**
	 * @param value sets the calendar view
	 */
	public void setCalendarView(CalendarView value)
	{
		if (value == null)
			this.calendarView = CalendarView.WEEKS_VERTICALLY;
		else
			this.calendarView = value;
	}

	/**
	 * @return the first week of the year setting
	 */
	public FirstWeekOfYear getFirstWeekOfYear()
	{
		return firstWeekOfYear;
	}

	/**
	 * @param value sets the first week of the year setting
	 */
	public void setFirstWeekOfYear(FirstWeekOfYear value)
	{
		if (value == null)
			this.firstWeekOfYear = FirstWeekOfYear.USE_CLIENT_SETTINGS;
		else
			this.firstWeekOfYear = value;
	}

	/**
	 * Writes the same six children the constructor expects, so a stored block passes the count
	 * check when read back.
	 */
	void store(XMLDocument doc, Element parent)
	{
		Element node = doc.createElement("LOCTIME"); //$NON-NLS-1$
		parent.appendChild(node);

		doc.appendTextChild(node, "TZ", timezone.getName()); //$NON-NLS-1$
		// FORMAT_DEFAULT is written as an empty TF, which the constructor reads back as
		// FORMAT_DEFAULT.
		String formatParam = ""; //$NON-NLS-1$
		if (format == TimeFormat.FORMAT_24HRS)
			formatParam = "HH:mm:ss"; //$NON-NLS-1$
		if (format == TimeFormat.FORMAT_12HRS)
			formatParam = "h:mm:ss"; //$NON-NLS-1$
		doc.appendTextChild(node, "TF", formatParam); //$NON-NLS-1$ //$TRANSLATION_IGNORE$
		// Exactly one of the three calendar flags is written as true.
		doc.appendTextChild(node, "CALE_V", calendarView == CalendarView.WEEKS_VERTICALLY); //$NON-NLS-1$
		doc.appendTextChild(node, "CALE_H", calendarView == CalendarView.WEEKS_HORIZONTALLY); //$NON-NLS-1$
		doc.appendTextChild(node, "CALE_P", calendarView == CalendarView.PERIOD_VIEW); //$NON-NLS-1$

		// USE_CLIENT_SETTINGS is written as "0"; the other values round-trip through the
		// constructor's "1", "4" and "7" checks.
		String firstWeekValue = "0"; //$NON-NLS-1$
		if (firstWeekOfYear == FirstWeekOfYear.STARTS_JAN1)
			firstWeekValue = "1"; //$NON-NLS-1$
		if (firstWeekOfYear == FirstWeekOfYear.FIRST_4_DAY_WEEK)
			firstWeekValue = "4"; //$NON-NLS-1$
		if (firstWeekOfYear == FirstWeekOfYear.FIRST_FULL_WEEK)
			firstWeekValue = "7"; //$NON-NLS-1$
		doc.appendTextChild(node, "FIRSTWEEK", firstWeekValue); //$NON-NLS-1$
	}
}
