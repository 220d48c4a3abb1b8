package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is an abstract super class to describes the possible keyword types of UC4-CALENDAR objects.
 */
public abstract class CalendarKeyword

{
	private UC4ObjectName		name;
	private String		calendarName;
	private String		errorText;
	private int			errorMessageNumber;

	/**
	 * Null until loadCalculatedDays runs, and again after invalidateCalculatedDates.
	 */
	private TreeSet<DateTime>		preCalculatedDates;

	public int getErrorMessageNumber()
	{
		return errorMessageNumber;
	}

	public String getErrorText()
	{
		return errorText;
	}

	protected void setErrorMessageNumber( int value )
	{
		errorMessageNumber = value;
	}

	protected void setErrorText( String value )
	{
		errorText = value;
	}

	/**
	 * Returns the unique Name of the Calendar Keyword
	 *
	 * @return name the name of the keyword
	 */
	public UC4ObjectName getName()
	{
		return name;
	}

	/**
	 * Sets the unique name of this calendar keyword.
	 * @param value the name of this keyword
	 */
	public void setName( UC4ObjectName value )
	{
		name = value;
	}

	/**
	 * @return true, if this is a static keyword
	 */
	public abstract boolean isStatic();

	/**
	 * @return true, if this is a weekly keyword
	 */
	public abstract boolean	isWeekly();

	/**
	 * @return true, if this is a monthly keyword
	 */
	public abstract boolean isMonthly();
	/**
	 * @return true, if this is a yearly keyword
	 */
	public abstract boolean isYearly();
	/**
	 * @return true, if this is a group keyword
	 */
	public abstract boolean isGroup();
	/**
	 * @return true, if this is a roll keyword
	 */
	public abstract boolean isRoll();

	protected abstract void save( XMLDocument doc, Element node );

	protected void setCalendarName( String value ) { calendarName = value; }


	/**
	 * TRUE, if this Object is a CalendarKeyword Object with the same calendar name and keyword name
	 */
	@Override
	public boolean equals( Object o )
	{
		if( !( o instanceof CalendarKeyword ) )
		{
			return false;
		}
		CalendarKeyword other = (CalendarKeyword)o;
		// Throws NullPointerException when the other keyword has no calendar name set; hashCode
		// uses the name only, which stays consistent with this.
		if( !other.calendarName.equals( this.calendarName ) )
		{
			return false;
		}
		if( !other.name.equals( this.name ) )
		{
			return false;
		}
		return true;
	}

	/**
	 * Based on the keyword name
	 */
	@Override
	public int hashCode()
	{
		return name.hashCode();
	}

	/**
	 * The display name
	 */
	@Override
	public String toString()
	{
		return name.getName();
	}

	protected void invalidateCalculatedDates()
	{
		preCalculatedDates = null;
	}

	/**
	 * Check, if a DMY is included in this calendar keyword.
	 *
	 * @param dmy the date to be checked
	 * @return true, if the calendar has this date included in its days
	 */
	public boolean containsDate( DateTime dmy )
	{
		// After a change the dates are dropped and can only come back by loading from the document
		// again.
		if (preCalculatedDates == null)
			throw new IllegalStateException("Calendar has been modified, save and reopen this calendar.");
		return preCalculatedDates.contains( dmy );
	}


	protected void loadCalculatedDays( Element keywordElement)
	{
		NodeList monthList = keywordElement.getElementsByTagName("Month");
		preCalculatedDates = new TreeSet<DateTime>();
		int monthListLength = monthList.getLength();
		for( int i = 0; i < monthListLength; i++ )
		{
			Element month = (Element)monthList.item( i );
			// Each Month element holds text such as "1,15,31", with yyyy and mm as attributes;
			// with year 2024 and mm 3 this adds three dates in March 2024. An empty Month element
			// has no first child and throws NullPointerException.
			StringTokenizer daysTK = new StringTokenizer( month.getFirstChild().getNodeValue(), "," );
			int year = Integer.parseInt( month.getAttribute( "yyyy" ) );
			int monthOfYear = Integer.parseInt( month.getAttribute( "mm" ) );
			while( daysTK.hasMoreTokens() )
			{
				int dayOfMonth = Integer.parseInt( daysTK.nextToken() );
				preCalculatedDates.add( new DateTime(year, monthOfYear, dayOfMonth));
			}
		}
	}

	public SortedSet<DateTime> getPreCalculatedDates ()
	{
		// Throws NullPointerException when the dates are null.
		return Collections.unmodifiableSortedSet(preCalculatedDates);
	}

}
