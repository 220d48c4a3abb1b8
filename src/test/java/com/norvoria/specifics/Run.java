package com.norvoria.specifics;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs the program as its own process, as a user starts it, and keeps its exit code and output.
 */
class Run {
	final int code;
	final String out;

	private Run(int code, String out) {
		this.code = code;
		this.out = out;
	}

	static Run of(File dir, String... args) throws IOException, InterruptedException {
		return of(dir, Map.of(), args);
	}

	/** With these variables added to its environment (JDK_JAVA_OPTIONS passes JVM options). */
	static Run of(File dir, Map<String, String> env, String... args) throws IOException, InterruptedException {
		// The same JVM and class path as the tests, so the classes under test run without a
		// packaged build.
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), Command.class.getName()));
		cmd.addAll(Arrays.asList(args));
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
		pb.environment().putAll(env);
		Process p = pb.start();
		// Output is read to its end before waiting; waiting first could hang once a full pipe
		// blocks the process.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (!p.waitFor(60, TimeUnit.SECONDS)) p.destroyForcibly();
		return new Run(p.exitValue(), out);
	}

	static Run of(String... args) throws IOException, InterruptedException {
		return of(new File("."), args);
	}
}
