package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.ArrayListDecorator;
import com.uc4.util.IChangeListener;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This UC4Object is the representation of a UC4-CALENDAR.
 * The class holds a set of {@link CalendarKeyword} objects.
 */

public class Calendar extends UC4Object implements IChangeListener
{

	private Header						header;

	private boolean						dirty;

	private ArrayListDecorator<CalendarKeyword>	keywordList;

	public Header header()
	{
		return header;
	}

	@Override
	protected void loadContent( XMLDocument doc, ConnectionAttributes attributes )
	{
		Element element;

		header = new Header( doc );

		keywordList = new ArrayListDecorator<CalendarKeyword>();
		keywordList.setListener( this );

		element = (Element)doc.getElementsByTagName( "Keywords" ).item( 0 );
		NodeList elems = element.getElementsByTagName( "Keyword" );
		int nOfKeywords = elems.getLength();
		for( int i = 0; i < nOfKeywords; i++ )
		{
			element = (Element)elems.item( i );
			// An empty CType throws StringIndexOutOfBoundsException; an unknown letter leaves
			// keyword null, and that keyword is skipped.
			char kwType = element.getAttribute( "CType" ).charAt( 0 );
			CalendarKeyword keyword = null;
			switch( kwType )
			{
				case 'G': keyword = new GroupCalendarKeyword( element, getName() );
				break;
				case 'M': keyword = new MonthlyCalendarKeyword( element, getName() );
				break;
				case 'R': keyword = new RollCalendarKeyword( element, getName() );
				break;
				case 'S': keyword = new StaticCalendarKeyword( element, getName() );
				break;
				case 'W': keyword = new WeeklyCalendarKeyword( doc, element, getName() );
				break;
				case 'Y': keyword = new YearlyCalendarKeyword( element, getName() );
			}
			if( keyword != null )
			{
				keyword.loadCalculatedDays( element );
				// ErrMsgNr must be an integer; an empty or missing attribute throws
				// NumberFormatException. Zero means no error.
				int msgnr = Integer.parseInt( element.getAttribute( "ErrMsgNr" ) );
				if( msgnr != 0 )
				{
					keyword.setErrorMessageNumber( msgnr );
					// The message text is resolved once at load time with the connection's
					// translator.
					keyword.setErrorText( attributes.getTranslator().messageWithoutType( msgnr, element
							.getAttribute( "ErrMsgInsert" ) ) );
				}
				keywordList.add( keyword );
			}
		}
	}

	/**
	 * Returns an iterator over all currently existing Calendar Keywords.<br>
	 * It is not allowed to remove entries from the iterator. Doing this will result
	 * in an UnsupportedOperationException.
	 * @return the {@link Iterator}
	 */
	public Iterator<CalendarKeyword> keywordIterator()
	{
		// Wrapped so callers cannot remove entries, which would bypass the last-keyword check in
		// removeKeyword.
		return new NoRemoveIterator<CalendarKeyword>( keywordList.iterator() );
	}

	/**
	 * Adds a keyword to a calendar object.<br>
	 * If a calendar keyword with the same name exists the new keyword
	 * overwrites the old one.
	 * @param keyword the calendar keyword
	 */
	public void addKeyword( CalendarKeyword keyword )
	{
		/* A keyword with this name might already exist. So remove, then add to avoid duplicates */
		removeCalendarKeyword( keyword.getName() );
		keywordList.add( keyword );
	}

	/**
	 * Removes a keyword from a calendar object.<br>
	 * If this calendar has just one single keyword left, a {@link IllegalStateException} is thrown
	 * as it is not possible to have a Calendar object without any keyword.
	 * @param keywordName name of the keyword
	 * @return whether the keyword was found and removed
	 */
	public boolean removeKeyword( UC4ObjectName keywordName )
	{
		// The check uses the size alone, so it throws even when the name is not in the calendar.
		if( keywordList.size() == 1 ) { throw new IllegalStateException(
				"It is not possible to delete the last keyword in a calendar object" ); }

		return removeCalendarKeyword( keywordName );
	}

	private boolean removeCalendarKeyword( UC4ObjectName name )
	{
		Iterator<CalendarKeyword> keywordIterator = keywordList.iterator();
		CalendarKeyword keyword;
		while( keywordIterator.hasNext() )
		{
			keyword = keywordIterator.next();
			if( keyword.getName().equals( name ) )
			{
				// Removing through the decorator's iterator is expected to notify this listener
				// and set dirty.
				keywordIterator.remove();
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns an {@link CalendarKeyword} by its name
	 * @param name The name of the keyword to be fetched
	 * @return the {@link CalendarKeyword} or null if not found
	 */
	public CalendarKeyword getCalendarkeyword( UC4ObjectName name )
	{
		for( CalendarKeyword keyword : keywordList )
		{
			if( keyword.getName().equals( name ) ) { return keyword; }
		}
		return null;
	}

	@Override
	protected void storeContent( XMLDocument doc, Element node, ConnectionAttributes attributes )
	{
		// let header store itself
		header.store( doc, node );

		// We are not dirty -> no more to do
		if( !dirty ) return;

		/* Add the calendar data elements now.
		 * All further elements are defined in CalendarKeyword implementation
		 * S = Static
		 * W = Weekly
		 * M = Monthly
		 * Y = Yearly
		 * R = Roll
		 * G = Group
		 */
		Element cale = doc.createElement( "CALE" );
		// The state, periods, okb and okz values are fixed, whatever the keywords contain.
		cale.setAttribute( "state", "2" );
		node.appendChild( cale );
		Element calendata = doc.createElement( "CaleData" );
		cale.appendChild( calendata );
		calendata.setAttribute( "periods", "0" );
		Element keywords = doc.createElement( "Keywords" );
		keywords.setAttribute( "okb", "" );
		keywords.setAttribute( "okz", "" );
		calendata.appendChild( keywords );

		// loop through all keywords
		for( CalendarKeyword actKeyword : keywordList )
		{
			actKeyword.save( doc, keywords );
		}
	}

	@Override
	public void update()
	{
		dirty = true;
	}

	/**
	 * Number of keywords this calendar contains
	 * @return the number of keywords
	 */
	public int size()
	{
		return keywordList.size();
	}

	@Override
	public boolean isExecutable()
	{
		return false;
	}

}
