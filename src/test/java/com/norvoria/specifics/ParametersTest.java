/*
 * Runs Command in a child process through Run.of and checks the exit code and the combined stdout
 * and stderr. It covers help, the version line, parameter errors reported together, an unknown
 * option and a missing connection config file. Each assertion passes run.out as its message, so a
 * failing case prints everything the program wrote.
 */
package com.norvoria.specifics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvoria.std.StdCodes;

import org.junit.jupiter.api.Test;

/**
 * Help, version and the parameter checks, before any connection is made. The system
 * keeps the low 8 bits of an exit code: 1000 arrives as 232.
 */
class ParametersTest {

	@Test
	void helpListsTheOptions() throws Exception {
		Run run = Run.of("-h");
		assertEquals(0, run.code, run.out);
		assertTrue(run.out.contains("Program: Command - "), run.out);
		assertTrue(run.out.contains("Version: 1.0.0_"), run.out);
		assertTrue(run.out.contains("-u_restore_previous") && run.out.contains("-f_mdatavalue") && run.out.contains("-hostname"), run.out);
	}

	@Test
	void versionPrintsTheVersionLine() throws Exception {
		Run run = Run.of("-version");
		assertEquals(0, run.code, run.out);
		assertTrue(run.out.startsWith("Command Version: 1.0.0_"), run.out);
	}

	@Test
	void parameterErrorsAreAllReported() throws Exception {
		// The four bad values come without -name, so one run shows that every parameter error is
		// reported before the program exits, not only the first.
		Run run = Run.of("-u_priority", "abc", "-u_host", "HOST1", "-u_active", "maybe", "-u_restore", "x");
		assertEquals(StdCodes.RETURNCODEPARAMERROR & 0xFF, run.code, run.out);
		assertTrue(run.out.contains("Missing Mandatory Parameter: -name"), run.out);
		// The non-integer priority, the malformed host pattern, the non-Y/N flag and the
		// non-numeric restore each add their own line next to the missing -name message.
		assertTrue(run.out.contains("Cannot Update u_priority to non Integer value"), run.out);
		assertTrue(run.out.contains("Error in Value for u_host"), run.out);
		assertTrue(run.out.contains("u_active needs to be set to Y or N"), run.out);
		assertTrue(run.out.contains("u_restore should be .. a Number"), run.out);
		assertTrue(run.out.contains("Error(s) encountered. Please fix them and rerun."), run.out);
	}

	@Test
	void unknownOptionIsIgnored() throws Exception {
		// The unknown option gives no message of its own; the parameter-error exit code comes only
		// from the missing -name.
		Run run = Run.of("-nosuch");
		assertEquals(StdCodes.RETURNCODEPARAMERROR & 0xFF, run.code, run.out);
		assertTrue(run.out.contains("Missing Mandatory Parameter: -name"), run.out);
	}

	@Test
	void missingConfigFileExits998() throws Exception {
		// -name is given, so the only failure left is the config file, which is looked up relative
		// to the working directory before any connection is tried.
		Run run = Run.of("-name", "X", "-F", "no-such.config");
		assertEquals(StdCodes.RETURNCODE_CONFIGFILE_NOTFOUND & 0xFF, run.code, run.out);
		assertTrue(run.out.contains("Connection config file not found: no-such.config"), run.out);
	}
}
