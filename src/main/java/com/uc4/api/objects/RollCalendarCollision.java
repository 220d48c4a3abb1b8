package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;

import org.w3c.dom.Element;

/**
 * RollCalendarCollision represents a collision in a roll calendar.
 *
 *
 */
public class RollCalendarCollision {
	private CalendarCondition collisionCalendar;
	private CalendarCondition inCalendar;
	private int adjustDays;
	private char sign;

	/**
	 * Creates a new RollCalendarCollision.
	 * @param collisionCalendar The calendar with which this roll calendar collides.
	 * @param offset The offset to use when a collision occurs.
	 * @deprecated This constructor is deprecated and for compatibility only. Use the constructor with adjustDays and sign instead!
	 */
	@Deprecated
	public RollCalendarCollision(CalendarCondition collisionCalendar, int offset) {
		// A null inCalendar means the collision applies in the keyword's source calendar.
		this(collisionCalendar, offset, null);
	}

	/**
	 * Creates a new RollCalendarCollision.
	 * @param collisionCalendar The calendar with which this roll calendar collides.
	 * @param offset The offset to use when a collision occurs.
	 * @param inCalendar The calendar in which this collision takes place. If null, it will be the same as the RollCalendarKeyword's source
	 * @deprecated This constructor is deprecated and for compatibility only. Use the constructor with adjustDays and sign instead!
	 */
	@Deprecated
	public RollCalendarCollision(CalendarCondition collisionCalendar, int offset, CalendarCondition inCalendar) {
		this.collisionCalendar = collisionCalendar;
		this.inCalendar = inCalendar;
		// The signed offset is split into a magnitude and a sign character; for example -3 becomes
		// 3 and '-', and 0 becomes 'S'.
		splitOffset(offset);
	}

	/**
	 * Creates a new RollCalendarCollision.
	 * @param collisionCalendar The calendar with which this roll calendar collides.
	 * @param adjustDays The number of days to add when the adjust flag is set.
	 * @param sign The sign to use for the adjustment: '+', '-' or 'S' (skip).
	 * @param inCalendar The calendar in which this collision takes place. If null, it will be the same as the RollCalendarKeyword's source
	 */
	public RollCalendarCollision(CalendarCondition collisionCalendar, int adjustDays, char sign, CalendarCondition inCalendar) {
		this.collisionCalendar = collisionCalendar;
		this.inCalendar = inCalendar;
		this.adjustDays = adjustDays;
		this.sign = sign;
	}

	/*
	 * Creation from XML
	 */
	protected RollCalendarCollision(org.w3c.dom.Element collision) {
		// The XML constructor always creates an inCalendar, even when the RCale attributes are
		// empty, so it never leaves inCalendar null the way the other constructors can.
		collisionCalendar =
			new CalendarCondition(
				new UC4ObjectName(collision.getAttribute("CaleName")),
				collision.getAttribute("CaleKeyName"));
		inCalendar = 
			new CalendarCondition(
				new UC4ObjectName(collision.getAttribute("RCaleName")),
				collision.getAttribute("RCaleNameKey"));
		// Appending a space means an empty Operator attribute yields ' ' instead of failing in
		// charAt; a stored "Skip" yields 'S' from its first letter.
		sign = (collision.getAttribute("Operator") + " ").charAt(0); // NOT empty!
		// Throws NumberFormatException if Offset is missing or not numeric.
		adjustDays = Integer.parseInt(collision.getAttribute("Offset"));
	}
	
	private void splitOffset(int offset) {
		checkRange(offset);
		// adjustDays is always non-negative after this; the direction is carried only by the sign.
		adjustDays = Math.abs(offset);
		if (offset == 0) {
			sign = 'S';
		} else if (offset < 0) {
			sign = '-';
		} else {
			sign = '+';
		}
	}
	
	/**
	 * Gets the number of days to add when the adjust flag is set.
	 * @return The offset value.
	 */
	public int getAdjustDays() {
		return adjustDays;
	}

	/**
	 * Sets the number of days to shift
	 * @param adjustDays The number of days. The range is -365..365 (including both endpoints).
	 * @throws IllegalArgumentException Thrown if the value is out of range. 
	 */
	public void setAdjustDays(int adjustDays) {
		// A negative value passes the range check and is stored as it is, without touching the
		// sign.
		checkRange(adjustDays);
		this.adjustDays = adjustDays;
	}
	
	private static void checkRange(int offset) {
		if (offset >= -365 && offset <= 365) {
			return;
		}
		throw new IllegalArgumentException("Offset out of range (-365-365):" + offset);
	}
	
	/**
	 * Sets the sign to use for the adjustment. 
	 * @param adjustSign One of '+', '-', or 'S' (skip).
	 * @throws IllegalArgumentException Thrown if the sign is not '+', '-' or 'S'.
	 */
	public void setAdjustSign(char adjustSign) {
		// Only the three characters '+', '-' and 'S' pass; any other character is rejected.
		if ("+-S".indexOf(adjustSign) == -1) {
			throw new IllegalArgumentException("setAdjustSign() called with invalid value:" + adjustSign);
		}
		this.sign = adjustSign;
	}
	
	/**
	 * Gets the sign to use for the adjustment.
	 * @return Either '+', '-' or 'S' (skip).
	 */
	public char getAdjustSign() {
		return sign;
	}
	
	/**
	 * Gets the CalendarCondition of the calendar with which the roll calendar collides.
	 * @return The CalendarCondition.
	 */
	public CalendarCondition getCollisionCalendar() {
		return collisionCalendar;
	}

	/**
	 * Sets the CalendarCondition of the calendar with which the roll calendar collides.
	 * @param collisionCalendar The new CalendarCondition.
	 */
	public void setCollisionCalendar(CalendarCondition collisionCalendar) {
		this.collisionCalendar = collisionCalendar;
	}

	/**
	 * Gets the CalendarCondition of the calendar where the collision takes place.
	 * @return The CalendarCondition. If this value is null, the collision happens in the roll calendars source calendar.
	 */
	public CalendarCondition getInCalendar() {
		return inCalendar;
	}

	/**
	 * Sets the CalendarCondition of the calendar where the collision takes place.
	 * @param inCalendar The new CalendarCondition. This value might be null, in which case it will be the same as the roll calendar's source calendar.
	 */
	public void setInCalendar(CalendarCondition inCalendar) {
		this.inCalendar = inCalendar;
	}

	/**
	 * Gets the offset to use when a collision occurs.
	 * @return The offset, negative if the sign is '-'.
	 * @deprecated Only for compatibility, use the getAdjustDays() and getAdjustSign() methods
	 */
	@Deprecated
	public int getOffset() {
		// For example, adjustDays 5 with sign '-' gives -5; with 'S' or '+' it gives 5.
		if (sign == '-') {
			return -adjustDays;
		}
		return adjustDays;
	}

	/**
	 * Sets the offset to use when a collision occurs.
	 * @param offset The new offset. The range is -365..365 (including both endpoints).
	 * @throws IllegalArgumentException Thrown if the value is out of range. 
	 * @deprecated Only for compatibility, use the setAdjustDays() and setAdjustSign() methods
	 */
	@Deprecated
	public void setOffset(int offset) {
		splitOffset(offset);
	}

	/*
	 * Save
	 */
	protected void store(org.w3c.dom.Element collisionElement) {
		collisionElement.setAttribute("CaleIdnr", "0");
		collisionElement.setAttribute("CaleKeyName", collisionCalendar.getKeyword().getName());
		collisionElement.setAttribute("CaleName", collisionCalendar.getName().getName());
		// Offset is written unsigned; the direction is written separately as Operator.
		collisionElement.setAttribute("Offset", Integer.toString(adjustDays));
		String adjustSign = Character.toString(sign);
		// 'S' is written as the full word "Skip", the form the XML constructor reads back by its
		// first letter.
		if (adjustSign.equals("S")) {
			adjustSign = "Skip";
		}
		collisionElement.setAttribute("Operator", adjustSign);
		collisionElement.setAttribute("RCaleIdnr", "0");
		// An absent inCalendar is written as empty name and keyword attributes.
		if (inCalendar == null) {
			collisionElement.setAttribute("RCaleNameKey", "");
			collisionElement.setAttribute("RCaleName", "");
		} else {
			collisionElement.setAttribute("RCaleNameKey", inCalendar.getKeyword().getName());
			collisionElement.setAttribute("RCaleName", inCalendar.getName().getName());
		}
	}

	/**
	 * Checks whether two roll calendar collisions represent the same collision, like dates do.
	 * @return <code>true</code> if both objects have equal collision and inCalendars, and equal offsets.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RollCalendarCollision)) {
			return false;
		}
		RollCalendarCollision rcc = (RollCalendarCollision) obj;
		if (!rcc.collisionCalendar.equals(this.collisionCalendar)) {
			return false;
		}
		if (rcc.getAdjustDays() != this.getAdjustDays()) {
			return false;
		}
		if (rcc.getAdjustSign() != this.getAdjustSign()) {
			return false;
		}
		// inCalendar is compared only when both sides have one, so a null on either side matches
		// any value; as a result equals is not transitive across null and non-null inCalendars.
		if (rcc.inCalendar != null && this.inCalendar != null) {
			if (!rcc.inCalendar.equals(this.inCalendar)) {
				return false;
			}
		}
		return true;
	}

	/* 
	 * Returns the hashCode of this RollCalendarCollision.
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The sign and inCalendar are left out of the hash: equals lets a null inCalendar match any
		// other, so equal objects still get equal hashes.
		return collisionCalendar.hashCode() + adjustDays;
	}

	@Override
	public String toString() {
		return "COLLISION="+ collisionCalendar.toString() + ", OFFSET=" + adjustDays + ", ACTION=" + sign + ", INCALE=" + inCalendar;
	}
		
}
