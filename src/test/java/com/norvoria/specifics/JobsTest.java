/*
 * Runs the program's jobs with command-line options against the StandIn engine and checks each
 * run's exit code and printed output. One StandIn, started before all tests and closed after them,
 * serves the read-only tests; tests that commit changes or need another engine version open their
 * own, so the objects the shared one holds stay as the other tests expect. The selected helper
 * reduces a run's output to the object names it printed, which most assertions compare.
 */
package com.norvoria.specifics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvoria.std.StdCodes;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The jobs of the program, each run as a user runs it, against the engine stand-in.
 */
class JobsTest {

	/**
	 * Shared by every test in the class, so any test that saves changes must not use it.
	 */
	static StandIn engine;

	@BeforeAll
	static void start() throws Exception {
		engine = new StandIn();
	}

	@AfterAll
	static void stop() throws Exception {
		engine.close();
	}

	/** The names of the objects the run printed, in order. */
	static String selected(Run run) {
		StringBuilder names = new StringBuilder();
		// Captures the name after "%% Object: [ ". Output holding "%% Object: [ NV.JOB.WIN.REPORT
		// ..." and then "%% Object: [ NV.JOBP.NIGHTLY ..." gives "NV.JOB.WIN.REPORT
		// NV.JOBP.NIGHTLY". Output with no such line gives "".
		Matcher m = Pattern.compile("%% Object: \\[ (\\S+) ").matcher(run.out);
		while (m.find()) names.append(names.length() == 0 ? "" : " ").append(m.group(1));
		return names.toString();
	}

	@Test
	void logsInFromOptionsConfigFileAndXmlFile() throws Exception {
		Run run = engine.run("-name", "NV.JOB.WIN.*");
		assertEquals(0, run.code, run.out);
		assertTrue(run.out.contains("Logged in to NORVORIA as 100/ADMIN/NORVORIA"), run.out);

		// The second run passes no login options, so client, user and department can only come
		// from this file in the run directory; the output must show 100/OPERATOR/OPS.
		Files.writeString(engine.data.resolve("connection.config"), "AE_IP_ADR=127.0.0.1\nAE_PRIMARY_PORT=" + engine.engine.port()
				+ "\nAE_CLIENT=100\nAE_LOGIN=OPERATOR\nAE_DEPT=OPS\nAE_PASSWORD=op-secret\n");
		run = Run.of(engine.dir(), "-name", "NV.JOB.WIN.*");
		assertTrue(run.out.contains("as 100/OPERATOR/OPS") && selected(run).equals("NV.JOB.WIN.REPORT"), run.out);

		// Two connections are written. "-N dev" must pick the named one and skip "other", so the
		// login shown is ADMIN and not NOBODY.
		Files.writeString(engine.data.resolve("conns.xml"), "<connections><connection name='other'><AE_LOGIN>NOBODY</AE_LOGIN></connection>"
				+ "<connection name='dev'><AE_IP_ADR>127.0.0.1</AE_IP_ADR><AE_PRIMARY_PORT>" + engine.engine.port() + "</AE_PRIMARY_PORT>"
				+ "<AE_CLIENT>100</AE_CLIENT><AE_LOGIN>ADMIN</AE_LOGIN><AE_DEPT>NORVORIA</AE_DEPT><AE_PASSWORD>Adm1n!pw</AE_PASSWORD></connection></connections>");
		run = Run.of(engine.dir(), "-X", "conns.xml", "-N", "dev", "-name", "NV.JOB.WIN.*");
		assertTrue(run.out.contains("as 100/ADMIN/NORVORIA") && selected(run).equals("NV.JOB.WIN.REPORT"), run.out);
	}

	@Test
	void wrongPasswordExits999() throws Exception {
		String[] args = engine.args("-name", "NV.*");
		// Overwrites the value that follows "-W", so the arguments from engine.args must hold "-W"
		// followed by the password.
		args[Arrays.asList(args).indexOf("-W") + 1] = "wrong";
		Run run = Run.of(args);
		// The constant is masked to its low byte to match the exit code the run reports.
		assertEquals(StdCodes.RETURNCODECREDERROR & 0xFF, run.code, run.out);
		assertTrue(run.out.contains("Could not log in to 127.0.0.1:" + engine.engine.port()), run.out);
	}

	@Test
	void engineOlderThanMinimumExits997UnlessSkipped() throws Exception {
		// A separate engine reports a version below the minimum; try-with-resources closes it even
		// when an assertion fails.
		try (StandIn old = new StandIn("11.1.0+build.7")) {
			Run run = old.run("-name", "NV.SCRI.*");
			assertEquals(StdCodes.RETURNCODE_AEVERSION_ISSUE & 0xFF, run.code, run.out);
			assertTrue(run.out.contains("Engine version 11.1.0+build.7 is older than the minimum 11.2.0"), run.out);
			// The same engine with "-skip" must pass the version check and select the script as
			// usual.
			run = old.run("-skip", "-name", "NV.SCRI.*");
			assertEquals(0, run.code, run.out);
			assertEquals("NV.SCRI.HOUSEKEEPING", selected(run));
		}
	}

	@ParameterizedTest
	@CsvSource({"1, true, false", "2, false, true", "3, true, true"})
	void debugTracesMessagesSentReceivedOrBoth(String level, boolean sent, boolean received) throws Exception {
		// Level 1 traces only sent messages, 2 only received ones, and 3 both. The "setsearch"
		// request must appear exactly when sent messages are traced.
		Run run = engine.run("-debug", level, "-name", "NV.SCRI.*");
		assertEquals(0, run.code, run.out);
		assertEquals(sent, run.out.contains("Message Sent to AE:"), run.out);
		assertEquals(received, run.out.contains("Message Received from AE:"), run.out);
		assertEquals(sent, run.out.contains("name=\"setsearch\""), run.out);
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"-name|NV.JOB*|NV.JOB.UNIX.BACKUP NV.JOB.UNIX.CLEANUP NV.JOB.WIN.REPORT NV.JOBP.NIGHTLY",
			"-f_name|.*CLEAN.*|NV.JOB.UNIX.CLEANUP",
			"-f_host|UNIXHOST0.*|NV.JOB.UNIX.BACKUP NV.JOB.UNIX.CLEANUP",
			"-f_login|LOGIN.WIN.*|NV.JOB.WIN.REPORT",
			"-f_genatruntime|Y|NV.JOB.UNIX.CLEANUP",
			"-f_queue|CLIENT.*|NV.JOB.UNIX.BACKUP NV.JOB.WIN.REPORT NV.JOBP.NIGHTLY NV.SCRI.HOUSEKEEPING",
			"-f_title|.*backup.*|NV.JOB.UNIX.BACKUP",
			"-f_active|N|NV.JOB.UNIX.CLEANUP",
			"-f_arch1|B.*|NV.JOB.UNIX.BACKUP",
			"-f_arch2|N.*|NV.JOB.UNIX.BACKUP",
			"-f_varname|RET.*|NV.JOB.UNIX.BACKUP",
			"-f_varvalue|14|NV.JOB.UNIX.BACKUP",
			"-f_mdataname|OWNER|NV.JOB.UNIX.BACKUP NV.JOB.UNIX.CLEANUP",
			"-f_mdatavalue|ops|NV.JOB.UNIX.BACKUP",
			"-f_process|.*tar.*|NV.JOB.UNIX.BACKUP",
			"-f_preprocess|.*SET.*|NV.JOB.UNIX.BACKUP",
			"-f_postprocess|.*PRINT.*|NV.JOB.UNIX.BACKUP"})
	void selectsByNameAndEachFilter(String option, String value, String expected) throws Exception {
		// For "-name" rows the value is the name pattern itself. For the other rows "-name NV.*"
		// selects every object, so only the filter narrows the result, and the expected names are
		// in printed order.
		Run run = option.equals("-name") ? engine.run("-name", value) : engine.run("-name", "NV.*", option, value);
		assertEquals(0, run.code, run.out);
		assertEquals(expected, selected(run), run.out);
	}

	@Test
	void invalidFilterPatternExits777() throws Exception {
		// "*backup*" starts with a quantifier that has nothing to repeat, so the filter regex
		// cannot compile, unlike ".*backup.*" in the filter table.
		Run run = engine.run("-name", "NV.*", "-f_title", "*backup*");
		assertEquals(StdCodes.REGEX_ERROR & 0xFF, run.code, run.out);
		assertTrue(run.out.contains("The Regular Expression Used for one of the Filters is invalid"), run.out);
	}

	/**
	 * Holds 19 update options, one of each kind, aimed at a single job. Shared, so tests copy it
	 * instead of changing it.
	 */
	static final String[] UPDATES = {"-u_host", "['HOST01','HOST09']", "-u_login", "['LOGIN','LG']", "-u_process", "['tar','gtar']",
			"-u_title", "['Nightly','Daily']", "-u_queue", "['CLIENT','OTHER']", "-u_timezone", "['.*','TZ.CET']",
			"-u_addvar", "['NEWVAR#','1']", "-u_updvar", "['RETENTION#','30']", "-u_delvar", "BACKUP_DIR#", "-u_priority", "5",
			"-u_genatruntime", "Y", "-u_active", "N", "-u_preprocess", "['TODAY','DAY']", "-u_postprocess", "['done','ok']",
			"-u_maxruns", "3", "-u_arch1", "['BACKUP','BK']", "-u_arch2", "['NIGHT','N']", "-u_addmdata", "['TEAM','night']",
			"-u_delmdata", "OWNER", "-name", "NV.JOB.UNIX.BACKUP"};

	@Test
	void updatesOnlySimulateWithoutCommit() throws Exception {
		String before = engine.object("NV.JOB.UNIX.BACKUP");
		Run run = engine.run(UPDATES);
		assertEquals(0, run.code, run.out);
		// Splitting at each "++ UPDATE: " marker gives one piece more than there are markers, so
		// 19 markers give 20 pieces, one per update option.
		assertEquals(19, run.out.split("\\+\\+ UPDATE: ").length - 1, run.out);
		assertTrue(run.out.contains("Object Host Change from: UNIXHOST01 To: UNIXHOST09"), run.out);
		assertFalse(run.out.contains("Object saved"), run.out);
		// Without "-commit" the stored object must be identical to its text before the run.
		assertEquals(before, engine.object("NV.JOB.UNIX.BACKUP"));
	}

	@Test
	void updatesAreSavedWithCommitAndVersionsRestored() throws Exception {
		// Uses its own engine because the commit changes the job that other tests read from the
		// shared one.
		try (StandIn own = new StandIn()) {
			// copyOf adds one empty slot for "-commit" and leaves UPDATES unchanged.
			String[] commit = Arrays.copyOf(UPDATES, UPDATES.length + 1);
			commit[UPDATES.length] = "-commit";
			Run run = own.run(commit);
			assertTrue(run.out.contains("Object saved: NV.JOB.UNIX.BACKUP"), run.out);
			String saved = own.object("NV.JOB.UNIX.BACKUP");
			for (String change : new String[] {"UNIX|UNIXHOST09|HOST", "<Login>LG.UNIX.BACKUP<", "gtar czf", "<Title>Daily backup",
					"<Queue>OTHER_QUEUE<", "<TZ>TZ.CET<", "Name=\"NEWVAR#\" Value=\"1\"", "Name=\"RETENTION#\" Value=\"30\"",
					"<UC4Priority>5<", "<ActAtRun>1<", "<Active>0<", "SET &DAY#", "backup ok", "<MaxParallel>3<", "<ArchiveKey1>BK<",
					"<ArchiveKey2>N<", "Name=\"TEAM\" Value=\"night\""}) {
				assertTrue(saved.contains(change), change + " in " + saved);
			}
			// "-u_delvar" and "-u_delmdata" must have removed both entries from the saved object.
			assertFalse(saved.contains("Name=\"BACKUP_DIR#\"") || saved.contains("Name=\"OWNER\""), saved);

			// Going back one version gives version 1 with the old title. Restoring version 2 then
			// brings back the committed "Daily backup" title.
			run = own.run("-name", "NV.JOB.UNIX.BACKUP", "-u_restore_previous", "-commit");
			assertTrue(run.out.contains("restored to version 1"), run.out);
			assertTrue(own.object("NV.JOB.UNIX.BACKUP").contains("<Title>Nightly backup"));
			run = own.run("-name", "NV.JOB.UNIX.BACKUP", "-u_restore", "2", "-commit");
			assertTrue(run.out.contains("restored to version 2"), run.out);
			assertTrue(own.object("NV.JOB.UNIX.BACKUP").contains("<Title>Daily backup"));
		}
	}

	@Test
	void showsEachSectionAskedFor() throws Exception {
		// All ten display options in one run. Each heading and one sample value from each section
		// must appear in the output.
		Run run = engine.run("-name", "NV.JOB.UNIX.BACKUP", "-d_attr", "-d_header", "-d_runtime", "-d_vars", "-d_process", "-d_preprocess",
				"-d_postprocess", "-d_docu", "-d_spec", "-d_stats");
		assertEquals(0, run.code, run.out);
		for (String shown : new String[] {"Attribute Section for Object", "Host                           =>   UNIXHOST01",
				"Header Section for Job", "Archive Key 1                  =>   BACKUP", "Runtime Section for Job", "Variables Section for Job",
				"[ RETENTION# | 14 ]", "Process Section for Job", "tar czf", "PreProcess Section for Job", "PostProcess Section for Job",
				"Specific Section for Job", "Shell Type                     =>   sh", "Documentation for Object", "keeps 14 days",
				"Statistics for Object", "| 2001201 | 90 |", "Last Real Runtimes: [,90,240,190]"}) {
			assertTrue(run.out.contains(shown), shown + " in " + run.out);
		}
		// The header heading names the object kind, so a workflow and a script are checked as
		// well.
		run = engine.run("-name", "NV.JOBP.*", "-d_header", "-d_process");
		assertTrue(run.out.contains("Header Section for JOBP NV.JOBP.NIGHTLY"), run.out);
		run = engine.run("-name", "NV.SCRI.*", "-d_header", "-d_process");
		assertTrue(run.out.contains("Header Section for Script NV.SCRI.HOUSEKEEPING"), run.out);
	}
}
