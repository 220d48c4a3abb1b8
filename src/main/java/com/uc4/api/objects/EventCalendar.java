package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Calendar conditions of an event with time windows. The list is written back only after a change.
 */
public class EventCalendar implements Iterable<EventCalendarItem>
{

	private boolean dirty;
	private List<EventCalendarItem> caleList;

	protected EventCalendar(XMLDocument xml)
	{
		Element root = (Element) xml.getElementsByTagName("CALEREF").item(0);
		// if no condition is defined there is no root node for it
		if (root == null)
		{
			caleList = new ArrayList<EventCalendarItem>();
			return;
		}
		// getElementsByTagName searches all descendants, so row elements at any depth under
		// CALEREF are read.
		NodeList calendarNodes = root.getElementsByTagName("row");
		int calendarCount = calendarNodes.getLength();
		caleList = new ArrayList<EventCalendarItem>(calendarCount);
		for (int i = 0; i < calendarCount; i++)
		{
			Element rowNode = (Element) calendarNodes.item(i);
			caleList.add(new EventCalendarItem(rowNode));
		}
	}

	protected void store(XMLDocument xml, Element parent)
	{
		// Unchanged calendars are not written at all, so the CALEREF element is omitted.
		if (!dirty)
		{ return; }

		Element root = xml.createElement("CALEREF");
		parent.appendChild(root);

		Element carRoot = xml.createElement("Cond");
		root.appendChild(carRoot);
		// rowCount is taken from the list size, so it always matches the number of rows written
		// below.
		carRoot.setAttribute("rowCount", Integer.toString(caleList.size()));
		for (EventCalendarItem calendar : caleList)
		{
			Element rowNode = xml.createElement("row");
			carRoot.appendChild(rowNode);
			calendar.store(rowNode);
		}

	}

	public int size()
	{
		return caleList.size();
	}

	@Override
	public Iterator<EventCalendarItem> iterator()
	{
		// The iterator supports remove, which works directly on the underlying list.
		// Changes made that way cannot be tracked, so the calendar is always marked as changed.
		dirty = true;
		return caleList.iterator();
	}

	public void add(EventCalendarItem cale)
	{
		caleList.add(cale);
		dirty = true;
	}
	
	public void clear()
	{
		caleList.clear();
		dirty = true;
	}
}
