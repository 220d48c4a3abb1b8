package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TaskCalendar implements Iterable<CalendarCondition> {
	//cale`CaleOn`CCTypeAll`CCTypeNone`CCTypeOne`CCTypeExt

	private static final int CALE_MATCH_ALL = 1;
	private static final int CALE_MATCH_NONE = 2;
	private static final int CALE_MATCH_ONE = 3;
	private static final int CALE_MATCH_EXT = 4;
	
	private int caleMatch;
	private List<CalendarCondition> caleList;
	
	public TaskCalendar() {
		caleMatch = CALE_MATCH_ONE;
		caleList = new LinkedList<CalendarCondition>();
	}

	/**
	 * If the calendars element is absent, the match defaults to one and the list stays empty.
	 */
	protected TaskCalendar(final XMLDocument xd, final Element root) {

		caleList = new LinkedList<CalendarCondition>();

		Element e = (Element) root.getElementsByTagName("calendars").item(0);

		// Checked in this order, so if several flags are set, All wins over Ext, and Ext over
		// None.
		if( xd.getBooleanAttributeValue(e, "CCTypeAll") )
			caleMatch = CALE_MATCH_ALL;
		else if( xd.getBooleanAttributeValue(e, "CCTypeExt") )
			caleMatch = CALE_MATCH_EXT;
		else if( xd.getBooleanAttributeValue(e, "CCTypeNone") )
			caleMatch = CALE_MATCH_NONE;
		else
			caleMatch = CALE_MATCH_ONE;

		// do nothing - when the cale are not there
		if (e == null) {
			return;
		}

		NodeList list = e.getElementsByTagName("cale");

		CalendarCondition cale;
		Element element;
		for (int i = 0, ii = list.getLength(); i < ii; i++) {
			element = (Element) list.item(i);
			cale = new CalendarCondition(element);
			addCalendarCondition(cale);
		}
	}

	void store(final XMLDocument xd, final Element root) {
		Element cale = xd.createElement("calendars");
		root.appendChild(cale);
		
		// CaleOn is "1" when the match type is Ext or at least one condition exists, e.g. match
		// One with 0 conditions gives "0".
		cale.setAttribute("CaleOn", (caleMatch==CALE_MATCH_EXT || caleList.size() > 0)?"1":"0");
		cale.setAttribute("CCTypeAll", caleMatch==CALE_MATCH_ALL?"1":"0");
		cale.setAttribute("CCTypeNone", caleMatch==CALE_MATCH_NONE?"1":"0");
		// Exactly one CCType flag is set to "1".
		cale.setAttribute("CCTypeOne", caleMatch==CALE_MATCH_ONE?"1":"0");
		cale.setAttribute("CCTypeExt", caleMatch==CALE_MATCH_EXT?"1":"0");

		Element e;
		if (caleList != null) {

			for (CalendarCondition item : caleList) {
				e = xd.createElement("cale");
				item.store(e);
				cale.appendChild(e);
			}
		}
		
	}

	/**
	 * Adds a calendar condition to the Calendar Object
	 * 
	 * @param cale
	 *            the relation to be added.
	 */
	public void addCalendarCondition(final CalendarCondition cale) {
		caleList.add(cale);
	}

	/**
	 * Returns an iterator on the calendar conditions
	 * 
	 * @return Iterator of the calendar relation
	 */
	public Iterator<CalendarCondition> iterator() {
		return caleList.iterator();
	}

	/**
	 * Deletes all entries from the list.
	 */
	public void clearCalendarList() {
		if (caleList == null)
			return;

		caleList.clear();
	}

	/**
	 * Sets the condition match to "one".
	 */
	public void setConditionMatchOne() {
		caleMatch = CALE_MATCH_ONE;
	}

	public boolean isConditionMatchOne() {
		return caleMatch==CALE_MATCH_ONE;
	}

	/**
	 * Sets the condition match to "none".
	 */
	public void setConditionMatchNone() {
		caleMatch = CALE_MATCH_NONE;
	}

	/**
	 * @return the conditionMatchNone
	 */
	public boolean isConditionMatchNone() {
		return caleMatch==CALE_MATCH_NONE;
	}

	/**
	 * Sets the condition match to "all".
	 */
	public void setConditionMatchAll() {
		caleMatch = CALE_MATCH_ALL;
	}
	/**
	 * @return the conditionMatchAll
	 */
	public boolean isConditionMatchAll() {
		return caleMatch==CALE_MATCH_ALL;
	}
	
	/**
	 * Sets the condition match to "ext".
	 */
	public void setConditionMatchExt() {
		caleMatch = CALE_MATCH_EXT;
	}

	/**
	 * @return the conditionMatchExt
	 */
	public boolean isConditionMatchExt() {
		return caleMatch==CALE_MATCH_EXT;
	}
	/**
	 * Returns the number of calendar conditions that have been set.
	 * 
	 * @return the size of the condition list.
	 */
	public int size() {
		return caleList.size();
	}
	
	@Override
	public TaskCalendar clone() {
		// The new object starts empty and gets clones of each condition, so the lists are not
		// shared.
		TaskCalendar t=new TaskCalendar();
		t.caleMatch=caleMatch;
		for(CalendarCondition cc : caleList) {
			t.caleList.add(cc.clone());
		}
		return t;
	}
}
