/*
 * Checks consistencyUtils on the value formats that options accept, and VersionUtils.isCompatible
 * on engine versions, with the running version first and the minimum second.
 */
package com.norvoria.std.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The value checks the options pass through and the engine version check.
 */
class RulesTest {

	@Test
	void valueChecks() {
		// Only a list of exactly two quoted entries in brackets passes; a bare value, three
		// entries or one entry fail.
		assertTrue(consistencyUtils.checkValueStructure("['HOST01','HOST02']"));
		assertFalse(consistencyUtils.checkValueStructure("HOST01"));
		assertFalse(consistencyUtils.checkValueStructure("['A','B','C']"));
		assertFalse(consistencyUtils.checkValueStructure("['A']"));
		// The brackets and quotes are removed, while a comma inside a quoted entry stays part of
		// that entry.
		assertArrayEquals(new String[] {"HOST0(1)", "X,$1"}, consistencyUtils.getUpdatePattern("['HOST0(1)','X,$1']"));
		assertTrue(consistencyUtils.isInteger("-12"));
		// A minus sign is accepted only when digits follow it.
		assertFalse(consistencyUtils.isInteger("-"));
		assertFalse(consistencyUtils.isInteger("1a"));
		// Lowercase y passes, but a whole word does not.
		assertTrue(consistencyUtils.checkStringIsYorN("y"));
		assertFalse(consistencyUtils.checkStringIsYorN("yes"));
	}

	@Test
	void engineVersionCheck() {
		// A build or hotfix suffix after the three numbers does not stop an otherwise newer
		// version from passing.
		assertTrue(VersionUtils.isCompatible("12.3.0+build.1001", "11.2.0"));
		assertTrue(VersionUtils.isCompatible("12.3.0+HF1", "11.2.0"));
		assertTrue(VersionUtils.isCompatible("11.2.0", "11.2.0"));
		assertFalse(VersionUtils.isCompatible("11.1.9-0415", "11.2.0"));
		// A version with only two numbers falls short of a minimum whose third number is above
		// zero.
		assertFalse(VersionUtils.isCompatible("11.2", "11.2.1"));
		// These two cases show that 12.34SP2 counts as at least 12.3.4 but below 12.3.5.
		assertTrue(VersionUtils.isCompatible("12.34SP2", "12.3.4"));
		assertFalse(VersionUtils.isCompatible("12.34SP2", "12.3.5"));
	}
}
