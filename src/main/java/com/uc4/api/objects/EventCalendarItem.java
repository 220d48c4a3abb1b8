/*
 * Pairs a calendar condition with a From and To time, read from and written to the attributes of
 * one row element. Its fields are final, so an item is changed only by replacing it.
 */
package com.uc4.api.objects;

import com.uc4.api.Time;

import org.w3c.dom.Element;

public class EventCalendarItem
{
	
	private final CalendarCondition cond;
	private final Time from;
	private final Time to;
	
	protected EventCalendarItem(Element rowNode)
	{
		cond = new CalendarCondition(rowNode);
		from = new Time(rowNode.getAttribute("From"));
		to = new Time(rowNode.getAttribute("To"));
	}
	
	public EventCalendarItem(CalendarCondition cond, Time from, Time to)
	{
		this.cond = cond;
		this.from = from;
		this.to = to;
	}
	
	public CalendarCondition getCond()
	{
		return cond;
	}
	
	public Time getFrom()
	{
		return from;
	}
	
	public Time getTo()
	{
		return to;
	}

	/**
	 * A null condition is written as empty CaleName and CaleKeyName attributes; From and To are
	 * written in both cases.
	 */
	protected void store(Element rowNode)
	{
		if (cond != null)
		{
			cond.store(rowNode);
		}
		else
		{
			rowNode.setAttribute("CaleName", "");
			rowNode.setAttribute("CaleKeyName", "");
		}
		rowNode.setAttribute("From", from.toString());
		rowNode.setAttribute("To", to.toString());
	}
}
