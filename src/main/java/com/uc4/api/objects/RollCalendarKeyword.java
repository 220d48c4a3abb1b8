package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents a roll calendar keyword. This type of keyword are used to change
 * dates of an existing STATIC, WEEKLY, MONTHLY, YEARLY or GROUP calendar.
 * 
 *
 */
public class RollCalendarKeyword extends CalendarKeyword {

	private CalendarCondition sourceCalendar;
	private int adjustDays;
	private CalendarCondition adjustmentCalendar;
	private List<RollCalendarCollision> collisions;
	private char sign;

	protected RollCalendarKeyword(Element rcKeyword, String calendarName) {
		super.setCalendarName(calendarName);
		collisions = new ArrayList<RollCalendarCollision>();

		// The name is prefixed with SKIP_NAME_CHECK so stored names that would fail the usual name
		// validation can still be loaded.
		setName(new UC4ObjectName(ObjectFactory.SKIP_NAME_CHECK + rcKeyword.getAttribute("name")));

		// This assumes a Roll child element exists; without one, rollNode is null and the next
		// line throws.
		Element rollNode = (Element) rcKeyword.getElementsByTagName("Roll").item(0);
		sourceCalendar = new CalendarCondition(
			new UC4ObjectName(rollNode.getAttribute("RCaleName")),
			rollNode.getAttribute("RCaleNameKey"));

		// When RCaleAdjust is "0", adjustDays stays 0, the sign stays '\0' and no adjustment
		// calendar is read.
		if (!rollNode.getAttribute("RCaleAdjust").equals("0")) {
			adjustDays = Integer.parseInt(rollNode.getAttribute("RCaleOffset"));
			String op = rollNode.getAttribute("RCaleOperator");
			sign = '+';
			if (op.equals("-")) {
				// Stored offsets are unsigned, so a "-" operator turns them negative here; for
				// example offset 4 with "-" gives -4.
				adjustDays *= -1;
				sign = '-';
			} else if (op.equals("Skip")) {
				// "Skip" clears the offset and is kept as the sign 'S', so that save writes it back.
				adjustDays = 0;
				sign = 'S';
			}
			if (rollNode.getAttribute("RCaleRef").equals("1")) {
				adjustmentCalendar = new CalendarCondition(
					new UC4ObjectName(rollNode.getAttribute("RRCaleName")), 
					rollNode.getAttribute("RRCaleNameKey"));
			}
		}
			
		// Every descendant "row" is taken as a collision, and each one is cast to Element.
		NodeList collList = rcKeyword.getElementsByTagName("row");
		int numColl = collList.getLength();
		for (int col = 0; col < numColl; col++) {
			Element ell = (Element) collList.item(col);
			collisions.add(new RollCalendarCollision(ell));
		}
	}

	/**
	 * Gets an iterator of the collisions of this roll calendar keyword.
	 * @return An iterator of RollCalendarCollision objects.
	 * @see #collionsSize()
	 */
	public Iterator<RollCalendarCollision> collisionIterator() {
		// Handing out the live iterator also invalidates the cached dates, because the caller may
		// remove collisions through it.
		super.invalidateCalculatedDates();
		return collisions.iterator();
	}

	/**
	 * Adds a collision to this roll calendar keyword.
	 * @param rcc The new collision.
	 */
	public void addCollision(RollCalendarCollision rcc) {
		super.invalidateCalculatedDates();
		collisions.add(rcc);
	}

	/**
	 * Removes a collision from this roll calendar keyword.
	 * @param rcc The collision to remove.
	 * @return <code>true</code> if the collision could be found and removed. If the RollCalendarCollision could not be found, no exception will be thrown.
	 */
	public boolean removeCollision(RollCalendarCollision rcc) {
		super.invalidateCalculatedDates();
		return collisions.remove(rcc);
	}
	
	/**
	 * Gets the number of collisions set in this roll calendar keyword. 
	 * @return The number of collisions.
	 * @see #collisionIterator()
	 */
	public int collionsSize() {
		return collisions.size();
	}
	
	/**
	 * Creates a new RollCalendarKeyword with the provided name, based on the 
	 * provided source calendar (STATIC, WEEKLY, MONTHLY, YEARLY or GROUP).
	 * @param calendarName Name of the keyword.
	 * @param sourceCalendar The calendar as the base for the adjustment.
	 */
	public RollCalendarKeyword(UC4ObjectName calendarName, CalendarCondition sourceCalendar) {
		// This constructor leaves adjustDays at 0, the sign at '\0' and adjustmentCalendar null.
		super.setName(calendarName);
		this.sourceCalendar = sourceCalendar;
		this.collisions = new ArrayList<RollCalendarCollision>();
	}
	
	/**
	 * Gets the number of days for the adjustment offset.
	 * @return The number of days.
	 */
	public int getAdjustDays() {
		return adjustDays;
	}

	/**
	 * Sets the number of days for the adjustment offset.
	 * @param adjustDays The number of days.
	 */
	public void setAdjustDays(int adjustDays) {
		this.adjustDays = adjustDays;
		super.invalidateCalculatedDates();
	}

	/**
	 * Gets the CalendarCondition used for the adjustment offset.
	 * @return The CalendarCondition.
	 */
	public CalendarCondition getAdjustmentCalendar() {
		return adjustmentCalendar;
	}

	/**
	 * Sets the CalendarCondition used for the adjustment offset.
	 * @param adjustmentCalendar The new CalendarCondition. This value might be <code>null</code>.
	 */
	public void setAdjustmentCalendar(CalendarCondition adjustmentCalendar) {
		this.adjustmentCalendar = adjustmentCalendar;
		super.invalidateCalculatedDates();
	}

	/**
	 * Returns the CalendarCondition selected as the source calendar.
	 * @return The CalendarCondition for the source calendar. The name contained in this CalendarCondition might be
	 *         of a STATIC, WEEKLY, MONTHLY, YEARLY or GROUP calendar.
	 */
	public CalendarCondition getSourceCalendar() {
		return sourceCalendar;
	}
	
	/**
	 * Sets the source calendar of this RollCalendarKeyword.
	 * @param sourceCalendar The CalendarCondition to use as the source calendar. The name contained in this CalendarCondition might be
	 *         of a STATIC, WEEKLY, MONTHLY, YEARLY or GROUP calendar.
	 */
	public void setSourceCalendar(CalendarCondition sourceCalendar) {
		this.sourceCalendar = sourceCalendar;
		super.invalidateCalculatedDates();
	}
	
	/**
	 * Returns <code>false</code>. A roll keyword is dependent on a calendar, extracting date information
	 * from a base calendar
	 * @return Always <code>false</code>.
	 * @see com.uc4.api.objects.CalendarKeyword#isStatic()
	 */
	public boolean isStatic() {
		return false;
	}
	
	/**
	 * Returns <code>false</code>. A roll keyword is dependent on a calendar. 
	 * @return Always <code>false</code>.
	 * @see com.uc4.api.objects.CalendarKeyword#isWeekly()
	 */
	public boolean isWeekly() {
		return false;
	}
	
	/**
	 * Returns <code>false</code>. A roll keyword is dependent on a calendar.
	 * @return Always <code>false</code>.
	 * @see com.uc4.api.objects.CalendarKeyword#isMonthly()
	 */
	public boolean isMonthly() {
		return false;
	}
	
	/**
	 * Returns <code>false</code>. A roll keyword is dependent on a calendar.
	 * @return Always <code>false</code>.
	 * @see com.uc4.api.objects.CalendarKeyword#isYearly()
	 */
	public boolean isYearly() {
		return false;
	}
	
	/**
	 * Returns <code>false</code>. A roll keyword is dependent on a calendar.
	 * @return Always <code>false</code>.
	 * @see com.uc4.api.objects.CalendarKeyword#isGroup()
	 */
	public boolean isGroup() {
		return false;
	}
	
	/**
	 * Returns <code>true</code>: this is a roll keyword. A roll keyword is dependent on a calendar, extracting date information
	 * from a base calendar
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.CalendarKeyword#isRoll()
	 */
	public boolean isRoll() {
		return true;
	}

	/**
	 * Sets the sign to use for the adjustment. 
	 * @param sign One of '+', '-'.
	 * @throws IllegalArgumentException Thrown if the sign is not '+' or '-'.
	 */
	public void setAdjustSign(char sign) {
		// The sign is changed without invalidating the calculated dates, unlike the other setters.
		if ("+-".indexOf(sign) == -1) {
			throw new IllegalArgumentException("setSign() called with invalid value:" + sign);
		}
		this.sign = sign;
	}
	
	/**
	 * Gets the sign to use for the adjustment. 
	 * @return The sign to use for the adjustment (one of '+', '-', or 'S' for a loaded "Skip").
	 */
	public char getAdjustSign() {
		return sign;
	}

	/*
	 * Save the Roll keyword part.
	 */
	@Override
	protected void save(XMLDocument document, Element calendarNode) {
		Element keywordElement = document.createElement("Keyword");
		calendarNode.appendChild(keywordElement);

		keywordElement.setAttribute("CType", "R");
		keywordElement.setAttribute("ErrMsgInsert", "");
		keywordElement.setAttribute("ErrMsgNr", "0");
		keywordElement.setAttribute("MsgNr", "0");
		keywordElement.setAttribute("name", getName().getName());
		keywordElement.setAttribute("ValidFrom", "");
		keywordElement.setAttribute("ValidTo", "");
		keywordElement.setAttribute("SType", "");

		Element rollElement = document.createElement("Roll");
		keywordElement.appendChild(rollElement);

		rollElement.setAttribute("RCaleAdjust", (shouldAdjust()) ? "1" : "0");
		// The offset is written unsigned; getOperator supplies the direction.
		rollElement.setAttribute("RCaleOffset", Integer.toString(Math.abs(adjustDays)));
		rollElement.setAttribute("RCaleOperator", getOperator());
		rollElement.setAttribute("RCaleName", sourceCalendar.getName().getName());
		rollElement.setAttribute("RCaleNameKey", sourceCalendar.getKeyword().getName());
		rollElement.setAttribute("RCaleRefIdnr", "0");
		rollElement.setAttribute("RCaleIdnr", "0");
		// RCaleRef tells the reader whether RRCaleName and RRCaleNameKey should be read back.
		rollElement.setAttribute("RCaleRef", (adjustmentCalendar != null) ? "1" : "0");
		if (adjustmentCalendar != null) {
			rollElement.setAttribute("RRCaleName", adjustmentCalendar.getName().getName());
			rollElement.setAttribute("RRCaleNameKey", adjustmentCalendar.getKeyword().getName());
		} else {
			rollElement.setAttribute("RRCaleName", "");
			rollElement.setAttribute("RRCaleNameKey", "");
		}

		Element collisionsNode = document.createElement("Collisions");
		rollElement.appendChild(collisionsNode);

		// Going through collisionIterator also invalidates the cached dates as a side effect of
		// saving.
		Iterator<RollCalendarCollision> collisionsIter = collisionIterator();
		while (collisionsIter.hasNext()) {
			Element rowElem = document.createElement("row");
			collisionsNode.appendChild(rowElem);
			RollCalendarCollision rcc = collisionsIter.next();
			rcc.store(rowElem);
		}
	}

	private String getOperator() {
		// A negative offset forces "-" whatever the stored sign; otherwise the sign character is
		// written, with "+" used if it was never set and "Skip" for 'S'.
		if (adjustDays < 0) {
			return "-";
		}
		if (sign == 'S') {
			return "Skip";
		}
		if (sign == '\0') {
			return "+";
		}
		return Character.toString(sign);
	}
	
	/*
	 * Adjustment is needed if an adjustment calendar is set, the offset is not zero or the
	 * operator is "Skip".
	 */
	private boolean shouldAdjust() {
		if (adjustmentCalendar != null || sign == 'S') {
			return true;
		}
		if (adjustDays != 0) {
			return true;
		}
		return false;
	}
	
}
