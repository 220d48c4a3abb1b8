/*
 * Builds a Kerberos realm in a temporary folder, starts a KDC for it and adds ALICE to a copy of
 * the engine data held by StandIn. It then runs Command three times. With -sso and no ticket the
 * login fails; with ALICE and an empty password it is refused; after kinit, -sso logs in and lists
 * the same objects as a password login by ADMIN. The environment map points the Kerberos tools,
 * the ticket cache and the child JVM at the files in the temporary folder. The finally block stops
 * the KDC and deletes the folder even when an assertion fails.
 */
package com.norvoria.specifics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.norvoria.std.StdCodes;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * -sso: a throw-away Kerberos realm in a temporary folder (its own krb5.conf, kdc.conf and
 * database, the KDC on a free loopback port) holds the user alice@NORVORIA and the service that
 * Connection asks a ticket for: the engine's system (NORVORIA) at the host as the JVM names
 * 127.0.0.1, so NORVORIA/localhost@NORVORIA here. The stand-in's copy of the data gets ALICE of
 * department NORVORIA (the realm) without password: that user signs in with a ticket only.
 * Needs MIT Kerberos (krb5-kdc, krb5-user, krb5-admin-server), which .ci/run installs.
 */
class SsoTest {

	@Test
	void ssoLogsInWithTheTicketOnly() throws Exception {
		Path realm = Files.createTempDirectory("realm");
		int port;
		// Binding port 0 lets the system pick a free loopback port; the socket is closed at once
		// so the KDC can listen on that number.
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		Process kdc = null;
		try (StandIn engine = new StandIn()) {
			String host = InetAddress.getByName("127.0.0.1").getCanonicalHostName().toLowerCase(Locale.ROOT);
			Files.writeString(realm.resolve("krb5.conf"), "[libdefaults]\ndefault_realm = NORVORIA\ndns_lookup_kdc = false\n"
					+ "dns_canonicalize_hostname = false\nrdns = false\n[realms]\nNORVORIA = {\nkdc = 127.0.0.1:" + port + "\n}\n");
			Files.writeString(realm.resolve("kdc.conf"), "[kdcdefaults]\nkdc_listen = 127.0.0.1:" + port + "\nkdc_tcp_listen = 127.0.0.1:"
					+ port + "\n[realms]\nNORVORIA = {\ndatabase_name = " + realm.resolve("db") + "\nkey_stash_file = "
					+ realm.resolve("stash") + "\n}\n[logging]\nkdc = FILE:" + realm.resolve("kdc.log") + "\n");
			// KRB5CCNAME puts the ticket cache in the realm folder, so kinit writes the ticket
			// where the child Command process looks for it.
			Map<String, String> env = Map.of("KRB5_CONFIG", realm.resolve("krb5.conf").toString(), "KRB5_KDC_PROFILE",
					realm.resolve("kdc.conf").toString(), "KRB5CCNAME", "FILE:" + realm.resolve("cc"),
					"JDK_JAVA_OPTIONS", "-Djava.security.krb5.conf=" + realm.resolve("krb5.conf"));
			// -s writes a stash file, which lets krb5kdc open the database later without asking
			// for the master password.
			tool(env, "", "kdb5_util", "-r", "NORVORIA", "create", "-s", "-P", "master-pw");
			tool(env, "", "kadmin.local", "-r", "NORVORIA", "-q", "addprinc -pw alice-pw alice");
			// -randkey gives the service principal a random key, so it has no password.
			tool(env, "", "kadmin.local", "-r", "NORVORIA", "-q", "addprinc -randkey NORVORIA/" + host);
			// -n keeps krb5kdc in the foreground, so this Process handle is the server itself and
			// destroy stops it; its output goes to kdc.out for the failure message below.
			kdc = process(env, "krb5kdc", "-n", "-r", "NORVORIA").redirectOutput(realm.resolve("kdc.out").toFile()).start();
			// APPEND adds client 100, user ALICE and department NORVORIA, with an empty last
			// field, after the users already copied from stubs/data.
			Files.writeString(engine.data.resolve("users.txt"), "100;ALICE;NORVORIA;\n", StandardOpenOption.APPEND);
			File dir = engine.dir();
			String[] sso = {"-sso", "-H", "127.0.0.1", "-P", String.valueOf(engine.engine.port()), "-C", "100", "-name", "NV.JOB*"};

			// No kinit has run yet, so the cache holds no ticket and the login fails with the
			// credential error code.
			Run noTicket = Run.of(dir, env, sso);
			assertEquals(StdCodes.RETURNCODECREDERROR & 0xFF, noTicket.code, noTicket.out);
			assertTrue(noTicket.out.contains("Could not log in"), noTicket.out);
			// The same user signing in with an empty -W password must be refused, since the
			// account has no password to match.
			Run noPassword = Run.of(dir, env, "-H", "127.0.0.1", "-P", String.valueOf(engine.engine.port()), "-C", "100",
					"-L", "ALICE", "-D", "NORVORIA", "-W", "", "-name", "NV.JOB*");
			assertEquals(StdCodes.RETURNCODECREDERROR & 0xFF, noPassword.code, noPassword.out);
			assertTrue(noPassword.out.contains("Login refused"), noPassword.out);

			// Waits up to 100 polls of 100 ms each for the KDC's TCP port, failing early with the
			// KDC's output if the process has exited.
			for (int i = 0; !listens(port); i++) {
				assertTrue(kdc.isAlive() && i < 100, "KDC not started: " + Files.readString(realm.resolve("kdc.out")));
				Thread.sleep(100);
			}
			// kinit reads the password from standard input, and tool closes that stream after
			// writing it.
			tool(env, "alice-pw\n", "kinit", "alice");
			Run run = Run.of(dir, env, sso);
			assertEquals(0, run.code, run.out);
			assertTrue(run.out.contains("Logged in to NORVORIA as 100/ALICE/NORVORIA"), run.out);
			assertTrue(run.out.contains("NV.JOB.UNIX.BACKUP") && run.out.contains("NV.JOB.WIN.REPORT"), run.out);
			// Everything before the first "%% Object:" holds the login line, which names a
			// different user in each run, so only the object listing is compared.
			String password = Run.of(dir, engine.args("-name", "NV.JOB*")).out; // as ADMIN, with the password
			assertEquals(password.substring(password.indexOf("%% Object:")), run.out.substring(run.out.indexOf("%% Object:")));
		} finally {
			if (kdc != null) {
				// destroy asks the KDC to stop; if it is still running after 10 seconds it is
				// killed forcibly.
				kdc.destroy();
				if (!kdc.waitFor(10, TimeUnit.SECONDS)) kdc.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
			}
			try (Stream<Path> files = Files.walk(realm)) {
				// Reverse order lists each file before the folder that holds it, so every folder
				// is already empty when it is deleted.
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	/** A Kerberos tool by its name, found on PATH or in /usr/sbin, with the realm's environment. */
	private static ProcessBuilder process(Map<String, String> env, String... cmd) {
		// The admin tools often sit in /usr/sbin, which is not always on PATH, so it is searched
		// after the PATH entries.
		List<String> dirs = new ArrayList<>(List.of(System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)));
		dirs.add("/usr/sbin");
		File exe = dirs.stream().map(d -> new File(d, cmd[0])).filter(File::canExecute).findFirst().orElse(null);
		if (exe == null) fail(cmd[0] + " not found: install krb5-kdc, krb5-user and krb5-admin-server (.ci/run does)");
		// The first executable match replaces the bare name in the caller's array, so the process
		// starts from an absolute path.
		cmd[0] = exe.getPath();
		ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
		pb.environment().putAll(env);
		return pb;
	}

	/**
	 * Runs a tool to the end and asserts that it exited with 0 within 30 seconds, adding the
	 * command and its output to the failure message.
	 */
	private static void tool(Map<String, String> env, String input, String... cmd) throws Exception {
		Process p = process(env, cmd).start();
		p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
		// Closing standard input gives the tool end-of-input after the password, so a tool that
		// reads a line does not wait.
		p.getOutputStream().close();
		// All output is read before waitFor, so a tool that fills the pipe cannot block while
		// waiting to be read.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(30, TimeUnit.SECONDS) && p.exitValue() == 0, String.join(" ", cmd) + ": " + out);
	}

	private static boolean listens(int port) {
		// A TCP connect succeeds once the KDC listens there, because kdc.conf also sets
		// kdc_tcp_listen on this port.
		try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
