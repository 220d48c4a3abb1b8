/*
 * Checks DateTime parsing of the engine's text formats, its printing, minute and day arithmetic,
 * time zone changes, natural ordering and equality. Parsing uses an explicit UTC zone wherever
 * milliseconds are compared, so the results do not depend on the machine's default zone.
 */
package com.uc4.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/**
 * Parsing, printing, arithmetic and ordering of DateTime.
 */
class DateTimeTest {

	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	@Test
	void parsesAndPrintsTheEngineFormats() {
		DateTime d = new DateTime("2024-03-05 07:08:09", UTC);
		assertEquals("2024-03-05", d.getDate());
		assertEquals("07:08", d.getTime());
		assertEquals("07:08:09", d.getTimeWithSeconds());
		assertEquals("2024-03-05 07:08:09", d.toString());
		// The milliseconds are those of that instant in UTC.
		assertEquals(1709622489000L, d.getTimeInMillis());
		// A T separator and a missing seconds field are accepted, and the seconds print as 00.
		assertEquals("2024-03-05 07:08:00", new DateTime("2024-03-05T07:08", UTC).toString());
		assertEquals("2024-03-05 00:00:00", new DateTime("2024-03-05").toString());
		// A blank string gives an empty DateTime, whose date and time print as empty strings.
		DateTime empty = new DateTime(" ");
		assertTrue(empty.isEmpty());
		assertEquals("", empty.getDate() + empty.getTime());
		// Other date layouts and a month of 13 are rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new DateTime("05.03.2024"));
		assertThrows(IllegalArgumentException.class, () -> new DateTime("2024-13-01"));
	}

	@Test
	void arithmeticZoneAndOrder() {
		// Month 2 is February here, and 2024 is a leap year, so 23:30 plus 40 minutes is 00:10 on
		// the 29th.
		DateTime d = new DateTime(2024, 2, 28, 23, 30, 0);
		d.setTimezone(UTC);
		assertEquals("2024-02-29 00:10:00", d.addMinutes(40).toString());
		// March 1 follows only if addMinutes changed d itself: 29 February 00:10 plus one day.
		assertEquals("2024-03-01", d.addDays(1).getDate());
		long utc = d.getTimeInMillis();
		// The wall clock fields are kept and read in the new zone, so the same 00:10 on March 1 is
		// two hours earlier in milliseconds and the day stays 1.
		d.setTimezone(TimeZone.getTimeZone("GMT+02:00"));
		assertEquals(utc - 2 * 3600 * 1000, d.getTimeInMillis());
		assertEquals(1, d.getDay());

		// sort(null) uses DateTime's natural order, which puts the empty value before every date.
		List<DateTime> list = new LinkedList<>(Arrays.asList(new DateTime(2024, 5, 1), new DateTime(""), new DateTime(2023, 12, 31)));
		list.sort(null);
		assertEquals(Arrays.asList("", "2023-12-31", "2024-05-01"), Arrays.asList(list.get(0).getDate(), list.get(1).getDate(), list.get(2).getDate()));
		// A date built from numbers equals the same date parsed from text.
		assertEquals(new DateTime(2024, 5, 1), new DateTime("2024-05-01"));
	}
}
