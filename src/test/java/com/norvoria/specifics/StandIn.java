package com.norvoria.specifics;

import com.norvoria.stub.EngineStandIn;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/**
 * The engine stand-in on a free loopback port, serving a copy of stubs/data in a temporary folder.
 */
class StandIn implements AutoCloseable {
	final Path data;
	final EngineStandIn engine;

	StandIn() throws Exception {
		this(null);
	}

	/** With a version other than the one in stubs/data, when given. */
	StandIn(String version) throws Exception {
		// Each instance serves its own copy, so saves never change stubs/data.
		data = Files.createTempDirectory("standin");
		Path src = Paths.get("stubs/data");
		try (Stream<Path> files = Files.walk(src)) {
			// Files.walk lists a folder before its contents; copying a folder makes it empty,
			// ready for its files.
			for (Path p : (Iterable<Path>) files::iterator) {
				Files.copy(p, data.resolve(src.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		if (version != null) {
			Path system = data.resolve("system.properties");
			// (?m) makes ^ and $ match at each line, so only the version= line is replaced.
			Files.writeString(system, Files.readString(system).replaceAll("(?m)^version=.*$", "version=" + version));
		}
		// Port 0: the engine takes a free port, which port() then reports.
		engine = EngineStandIn.start(0, data.toFile());
	}

	/** The options that log ADMIN in, followed by the given ones. */
	String[] args(String... more) {
		List<String> args = new ArrayList<String>(Arrays.asList("-H", "127.0.0.1", "-P", String.valueOf(engine.port()), "-C", "100",
				"-L", "ADMIN", "-D", "NORVORIA", "-W", "Adm1n!pw"));
		args.addAll(Arrays.asList(more));
		return args.toArray(new String[0]);
	}

	Run run(String... more) throws Exception {
		// Runs in the current folder, not in dir().
		return Run.of(args(more));
	}

	/** The object file as the stand-in holds it now. */
	String object(String name) throws IOException {
		return new String(Files.readAllBytes(data.resolve("objects/" + name + ".xml")), StandardCharsets.UTF_8);
	}

	File dir() {
		return data.toFile();
	}

	@Override
	public void close() throws IOException {
		engine.close();
	}
}
