/*
 * Pairs a calendar name with a keyword name, plus an optional id that is taken only from a list
 * item or an XML element. store() writes the pair, and the id when it is non-empty, as attributes
 * of a given element. Equality and hashing use only the name and keyword.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.requests.CalendarList;

import org.w3c.dom.Element;

/**
 * A calendar condition: a calendar together with one of its keywords
 */
public class CalendarCondition implements Cloneable
{

	private UC4ObjectName	name;
	private String			keyword;
	private String			id;

	/**
	 * The only public constructor that records an id, which comes from the calendar list item.
	 */
	public CalendarCondition( CalendarList.CalendarListItem calendarItem, String calendarKeywordName )
	{
		this.name = new UC4ObjectName( calendarItem.getName() );
		this.id = calendarItem.getId();
		this.keyword = calendarKeywordName;

	}

	@Deprecated
	public CalendarCondition( UC4ObjectName calendarName, UC4ObjectName calendarKeywordName )
	{
		this.name = calendarName;
		this.keyword = calendarKeywordName.getName();
	}

	/**
	 * The name gets the SKIP_NAME_CHECK prefix; a missing id attribute reads as "", which store()
	 * later skips.
	 */
	protected CalendarCondition( Element el )
	{
		this.name = new UC4ObjectName( ObjectFactory.SKIP_NAME_CHECK + el.getAttribute( "CaleName" ) );
		this.keyword = el.getAttribute( "CaleKeyName" );
		this.id = el.getAttribute( "id" );
	}

	public CalendarCondition( UC4ObjectName calendarName, String calendarKeywordName )
	{
		this.name = calendarName;
		this.keyword = calendarKeywordName;
	}

	/**
	 * Builds a new UC4ObjectName from the stored string on each call, using the same
	 * SKIP_NAME_CHECK prefix as for names read from XML.
	 */
	public UC4ObjectName getKeyword()
	{
		return new UC4ObjectName( ObjectFactory.SKIP_NAME_CHECK + keyword );
	}

	public String getKeywordAsString()
	{
		return keyword;
	}

	public UC4ObjectName getName()
	{
		return name;
	}

	protected void store( Element calendarNode )
	{
		calendarNode.setAttribute( "CaleName", name.getName() );
		calendarNode.setAttribute( "CaleKeyName", keyword );

		// The id attribute is written only for a non-empty id, so conditions built from names
		// alone produce just CaleName and CaleKeyName.
		if( id != null && id.length() > 0 )
		{
			calendarNode.setAttribute( "id", id);
		}
	}

	public static CalendarCondition create( String calendar, String keyword )
	{
		return new CalendarCondition( new UC4ObjectName( calendar ), keyword );
	}

	/**
	 * Hashes only keyword and name, matching equals(), so two conditions that differ only in id
	 * are equal and share a hash.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ( ( keyword == null ) ? 0 : keyword.hashCode() );
		result = prime * result + ( ( name == null ) ? 0 : name.hashCode() );
		return result;
	}

	@Override
	public boolean equals( Object obj )
	{
		if( this == obj ) return true;
		if( obj == null ) return false;
		if( getClass() != obj.getClass() ) return false;
		CalendarCondition other = (CalendarCondition)obj;
		if( keyword == null )
		{
			if( other.keyword != null ) return false;
		}
		else if( !keyword.equals( other.keyword ) ) return false;
		if( name == null )
		{
			if( other.name != null ) return false;
		}
		else if( !name.equals( other.name ) ) return false;
		return true;
	}

	@Override
	public String toString()
	{
		// A calendar named CAL1 with keyword WORKDAYS prints as "CAL1(WORKDAYS)".
		return name.getName()+ "(" + keyword +  ")";
	}

	@Override
	public CalendarCondition clone()
	{
		// The clone shares this object's UC4ObjectName instance and copies the id, which the
		// name-based constructor would leave null.
		CalendarCondition res = new CalendarCondition( this.name, this.keyword );
		res.id = this.id;
		return res;
	}

}
