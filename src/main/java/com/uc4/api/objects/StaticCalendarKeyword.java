package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A  static  calendar keyword represents a list of calendar dates. Use {@link #add(DateTime)} to add dates. 
 */
public class StaticCalendarKeyword extends CalendarKeyword implements Iterable<DateTime>
{
	private DateTime validFrom;
	private DateTime validTo;

	private LinkedList<DateTime> list;

	/**
	 * Instantiates a static calendar keyword.<br>
	 * <p>
	 * Only dates which lay in the range of <i>validFrom</i> - <i>validTo</i> are saved with the calendar.
	 * </p>
	 * @param name the name of the keyword
	 * @param validFrom the lowest date allowed
	 * @param validTo the highest date allowed
	 * @throws IllegalArgumentException if <i>validTo</i> lies before <i>validFrom</i> or either lies before 1980
	 */
	public StaticCalendarKeyword(UC4ObjectName name, DateTime validFrom, DateTime validTo)
	{
		super.setName(name);
		this.validFrom = validFrom;
		this.validTo = validTo;
		// A null validFrom or validTo throws NullPointerException here.
		if (this.validTo.getTimeInMillis() < this.validFrom.getTimeInMillis())
		{
			throw new IllegalArgumentException("Invalid validity period: End date cannot be set before start");
		}
		
		// Both years must be 1980 or later; the upper bound named in the message is not checked
		// here.
		if(this.validFrom.getYear() > 1979 && this.validTo.getYear() > 1979)
		{
			this.list = new LinkedList<DateTime>();
		}
		else
		{
			throw new IllegalArgumentException("Invalid validity period: Validation period is not in valid range between 01/01/1980 and 18/01/2038.");
		}
		
	}

	
	// Loads the keyword from its XML fragment, one "Month" node per month
	protected StaticCalendarKeyword(Element fragment, String calendarName)
	{
		super.setCalendarName(calendarName);
		// Loaded names are prefixed with SKIP_NAME_CHECK; the public constructor has no such
		// prefix.
		this.setName(new UC4ObjectName(ObjectFactory.SKIP_NAME_CHECK + fragment.getAttribute("name")));
		this.validFrom = new DateTime(fragment.getAttribute("ValidFrom"));
		this.validTo = new DateTime(fragment.getAttribute("ValidTo"));
		list = new LinkedList<DateTime>();
		
		NodeList nodeList = fragment.getElementsByTagName("Month");
		int len = nodeList.getLength();
		for (int i = 0; i < len; ++i)
		{
			Element item = (Element) nodeList.item(i);
			// Each Month node's text is a comma-separated list of days, for example yyyy=2024 mm=3
			// "4,11" gives March 4 and March 11.
			StringTokenizer st = new StringTokenizer( item.getFirstChild().getNodeValue(), ",");
			int year = Integer.parseInt(item.getAttribute("yyyy"));
			int month = Integer.parseInt( item.getAttribute("mm"));
			while(st.hasMoreTokens())
			{
				int day = Integer.parseInt(st.nextToken());
				this.list.add(new DateTime(year, month, day));
			}
		}
	}
	
	/**
	 * Returns an iterator over the list of dates of this static calendar keyword. <br>
	 * The list will be sorted. If changes were done to the list, e.g. remove(), clear(), they will be applied. 
	 */
	@Override
	public Iterator<DateTime> iterator()
	{
		// Sorting happens in place, so iterating reorders the stored list itself.
		super.invalidateCalculatedDates();
		Collections.sort(this.list);
		return this.list.iterator();
	}
	
	/**
	 * Add the given date to the list.
	 * @param date the date to add
	 */
	public void add(DateTime date)
	{
		// Duplicates are kept, and dates outside the validity period are accepted here; save drops
		// them.
		this.list.add(date);
		super.invalidateCalculatedDates();
	}
	
	/**
	 * Remove the specified date from the list.
	 *
	 * @param date the date to remove
	 * @return <tt>true</tt> if the list contained the specified date
	 */
	public boolean remove(DateTime date)
	{
		super.invalidateCalculatedDates();
		return list.remove(date);
	}

	/**
	 * Removes all of the dates from the date list.  The list will
     * be empty after this call returns.
	 */
	public void clear()
	{
		super.invalidateCalculatedDates();
		this.list.clear();
	}
	

	/**
	 * @return the validFrom
	 */
	public DateTime getValidFrom()
	{
		return validFrom;
	}

	/**
	 * @param validFrom the validFrom to set
	 */
	public void setValidFrom(DateTime validFrom)
	{
		// The setters run neither the ordering check nor the year check that the constructor
		// performs.
		this.validFrom = validFrom;
	}

	/**
	 * @return the validTo
	 */
	public DateTime getValidTo()
	{
		return validTo;
	}

	/**
	 * @param validTo the validTo to set
	 */
	public void setValidTo(DateTime validTo)
	{
		this.validTo = validTo;
	}

	@Override
	public boolean isStatic()
	{
		return true;
	}

	@Override
	public boolean isWeekly()
	{
		return false;
	}

	@Override
	public boolean isMonthly()
	{
		return false;
	}

	@Override
	public boolean isYearly()
	{
		return false;
	}

	@Override
	public boolean isGroup()
	{
		return false;
	}

	@Override
	public boolean isRoll()
	{
		return false;
	}

	@Override
	protected void save(XMLDocument saveDocument, Element root)
	{
		Element keyword = saveDocument.createElement("Keyword");
		root.appendChild(keyword);
		keyword.setAttribute("CType", "S");
		keyword.setAttribute("ErrMsgInsert", "");
		keyword.setAttribute("ErrMsgNr", "0");
		keyword.setAttribute("MsgNr", "0");
		keyword.setAttribute("SType", "");
		keyword.setAttribute("name", this.getName().getName());
		keyword.setAttribute("ValidFrom", this.validFrom.getDate());
		keyword.setAttribute("ValidTo", this.validTo.getDate());
		Element staticElement = saveDocument.createElement("Static");
		keyword.appendChild(staticElement);
		
		// create one node per Month
		int currentYear=0;
		int currentMonth=0;
		Element monthElement = null;
		String value = "";
		long from = this.validFrom.getTimeInMillis();
		// Adding one day makes the period inclusive of the whole validTo day, since dates are
		// compared against this bound with "<".
		long to = new DateTime(this.validTo).addDays(1).getTimeInMillis();
		// Iterating with this sorts the list first, so dates of the same month are next to each
		// other and each month gets exactly one node.
		for (DateTime date : this)
		{
			if (!(date.getTimeInMillis() < from || date.getTimeInMillis() >= to))
			{
				// The first date always starts a new node, because currentYear starts at 0.
				if( (currentYear != date.getYear()) || (currentMonth != date.getMonth()))
				{
					currentYear = date.getYear();
					currentMonth = date.getMonth();
					monthElement = saveDocument.createElement("Month");
					staticElement.appendChild(monthElement);
					monthElement.setAttribute("yyyy", Integer.toString(currentYear));
					monthElement.setAttribute("mm", Integer.toString(currentMonth));
					value = Integer.toString(date.getDay());
					monthElement.appendChild(saveDocument.createTextNode(value));
				}
				else
				{
					// Later days in the same month are added to the existing text node, for
					// example "4" becomes "4,11".
					value += "," + Integer.toString(date.getDay());
					monthElement.getFirstChild().setNodeValue(value);
				}
			}
		}
	}

}
