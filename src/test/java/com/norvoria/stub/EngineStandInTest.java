/*
 * Copies stubs/data into a JUnit temporary folder and starts EngineStandIn on it. The real client
 * Connection then talks to it. One session checks a wrong password, a search, an unsupported
 * request, and opening and saving a job. A second session reopens the job, showing that the save
 * reached the files on disk and that the old version was kept.
 */
package com.norvoria.stub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.Job;
import com.uc4.communication.Connection;
import com.uc4.communication.requests.CloseObject;
import com.uc4.communication.requests.GetObjectProperties;
import com.uc4.communication.requests.OpenObject;
import com.uc4.communication.requests.SaveObject;
import com.uc4.communication.requests.SearchObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The engine stand-in on a free loopback port with a copy of stubs/data, spoken to by Connection. */
class EngineStandInTest {

	/**
	 * JUnit creates a fresh folder for each test, so saves never change stubs/data itself.
	 */
	@TempDir
	Path data;

	private static Connection login(EngineStandIn engine, String password) throws IOException {
		Connection c = Connection.open("127.0.0.1", engine.port());
		// login throws IOException when the engine's reply fails on the client side, which is what
		// the wrong-password case below relies on.
		assertTrue(c.login(100, "admin", "norvoria", password, 'E').isLoginSuccessful());
		return c;
	}

	private static Job open(Connection c, String name) throws IOException {
		OpenObject open = new OpenObject(new UC4ObjectName(name));
		c.sendRequestAndWait(open);
		return (Job) open.getUC4Object();
	}

	@Test
	void loginSearchOpenSaveAndReadBackInNewSession() throws Exception {
		Path src = Paths.get("stubs/data");
		try (Stream<Path> files = Files.walk(src)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Files.copy(p, data.resolve(src.relativize(p).toString()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// Port 0 lets the system choose a free port; engine.port() reports the one in use.
		try (EngineStandIn engine = EngineStandIn.start(0, data.toFile())) {
			// a wrong password gives a key the client refuses
			assertThrows(IOException.class, () -> login(engine, "Adm1n!px"));
			Connection c = login(engine, "Adm1n!pw");
			SearchObject search = new SearchObject();
			search.setTypeExecuteable();
			// A lowercase pattern limited to executable types must find the two NV.JOB.UNIX
			// objects in the data.
			search.setName("nv.job.unix.*");
			c.sendRequestAndWait(search);
			assertEquals(2, search.size());
			// GetObjectProperties is a request the engine does not handle, so it answers with a
			// message box carrying MSG_UNKNOWN_REQUEST instead of properties.
			GetObjectProperties unknown = new GetObjectProperties(new UC4ObjectName("NV.JOB.UNIX.BACKUP"));
			c.sendRequestAndWait(unknown);
			assertEquals(StandInData.MSG_UNKNOWN_REQUEST, unknown.getMessageBox().getNumber());

			Job job = open(c, "NV.JOB.UNIX.BACKUP");
			assertEquals("Nightly backup of the file server", job.header().getTitle());
			job.header().setTitle("Backup, new title");
			SaveObject save = new SaveObject(job);
			c.sendRequestAndWait(save);
			// A save with no message box is a save the engine accepted.
			assertNull(save.getMessageBox());
			// The job is closed before the connection, as a client closes an object it opened.
			c.sendRequestAndWait(new CloseObject(job));
			c.close();

			// A new session can only see the new title if the save reached the files on disk.
			c = login(engine, "Adm1n!pw");
			job = open(c, "NV.JOB.UNIX.BACKUP");
			assertEquals("Backup, new title", job.header().getTitle());
			assertEquals("UNIXHOST01", job.attributes().getHost().getName()); // parts not sent are kept
			// The save kept the previous state of the object as version 1, still holding the old
			// title.
			assertTrue(Files.readString(data.resolve("versions/1.xml")).contains("Nightly backup of the file server"));
			c.close();
		}
	}
}
