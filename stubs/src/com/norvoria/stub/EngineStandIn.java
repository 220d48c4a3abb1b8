// engine stand-in: a small server of our own that answers the program as the engine would, on loopback only.
package com.norvoria.stub;

import com.norvoria.network.api.MessageBuffer;
import com.norvoria.network.api.Protocol;
import com.norvoria.protocol.ServerData;
import com.uc4.util.Encoding;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Start: <code>java -cp target/classes:target/test-classes com.norvoria.stub.EngineStandIn --port 2217 --data stubs/data</code>
 * (port 0 picks a free port). Listens on 127.0.0.1 until stopped and prints one line when ready.
 * Per connection: the server data in a native message, the logon record and the encryption
 * handshake (this side initiates it, keyed from the user's password in the users file; a single
 * sign-on client keys from an empty password, as does a user without password there), then
 * wrapped XML requests, each answered by {@link StandInData}.
 */
public final class EngineStandIn implements Closeable {

	private final ServerSocket server;
	private final StandInData data;
	private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

	private EngineStandIn(int port, File dataDir) throws Exception {
		data = new StandInData(dataDir);
		server = new ServerSocket();
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		Thread t = new Thread(this::accept, "engine stand-in");
		t.setDaemon(true);
		t.start();
	}

	/** Starts the stand-in in this process on the port (0: a free one) with the data folder. */
	public static EngineStandIn start(int port, File dataDir) throws Exception {
		return new EngineStandIn(port, dataDir);
	}

	public int port() {
		return server.getLocalPort();
	}

	@Override
	public void close() throws IOException {
		server.close();
		for (Socket s : clients) {
			s.close();
		}
	}

	public static void main(String[] args) throws Exception {
		int port = 2217;
		File dir = new File("stubs/data");
		for (int i = 0; i + 1 < args.length; i += 2) {
			switch (args[i]) {
				case "--port" -> port = Integer.parseInt(args[i + 1]);
				case "--data" -> dir = new File(args[i + 1]);
				default -> throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
		EngineStandIn s = start(port, dir);
		System.out.println("engine stand-in listening on 127.0.0.1:" + s.port());
		Thread.currentThread().join();
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				clients.add(s);
				Thread t = new Thread(() -> serve(s), "engine stand-in " + s.getPort());
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	/** One message: its kind ('N', 'X' or 'G') and its data. */
	private record Frame(char kind, byte[] data) {
	}

	private static Frame read(DataInputStream in) throws IOException {
		byte[] header = new byte[Protocol.HEADER_SIZE];
		in.readFully(header);
		int length = Integer.parseInt(new String(header, 0, 8, StandardCharsets.US_ASCII).trim());
		byte[] data = new byte[length - Protocol.HEADER_SIZE];
		in.readFully(data);
		return new Frame((char) header[21], data);
	}

	private static void write(OutputStream out, String kind, String session, byte[] data) throws IOException {
		String header = String.format("%08d", data.length + Protocol.HEADER_SIZE) + "UC4:global001" + kind
				+ "        " + String.format("%-16s", session == null ? "" : session);
		out.write(header.getBytes(StandardCharsets.US_ASCII));
		out.write(data);
		out.flush();
	}

	private void serve(Socket socket) {
		StandInData.Session session = new StandInData.Session();
		try (socket) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			write(out, "NAT", null, serverData());
			Handshake gss = null;
			Charset encoding = Charset.forName(data.system.getProperty("encoding", "UTF-8"));
			while (true) {
				Frame f = read(in);
				if (f.kind() == 'N' && gss == null) {
					gss = logon(new String(f.data(), StandardCharsets.US_ASCII), session, in, out);
					if (gss == null) {
						return;
					}
				} else if (f.kind() == 'X') {
					byte[] plain = gss == null ? f.data() : gss.unwrap(f.data());
					// until the login answer names the encoding, the client writes in its default one
					String xml = new String(plain, session.id == null ? Encoding.getCharset() : encoding);
					byte[] reply = StandInData.serialize(data.answer(data.parse(xml), session), false).getBytes(encoding);
					write(out, "XML", session.id, gss == null ? reply : gss.wrap(reply));
				} else {
					throw new IOException("unexpected message " + f.kind());
				}
			}
		} catch (EOFException e) {
			// the client closed the connection
		} catch (Exception e) {
			if (!socket.isClosed()) {
				System.err.println("engine stand-in: connection ended: " + e);
			}
		} finally {
			clients.remove(socket);
		}
	}

	/** The opening native message: tag 0x41 with the server data (7 digits of length first). */
	private byte[] serverData() {
		ServerData sd = new ServerData(data.system.getProperty("version"), "CP", data.system.getProperty("server"),
				data.system.getProperty("system"), clients.size());
		MessageBuffer buf = Protocol.createWithoutHeader(8 + sd.size());
		buf.putByte((byte) 0x41);
		buf.putString(String.format("%07d", sd.size()), 7);
		sd.write(buf);
		return buf.backingBuffer().array();
	}

	/**
	 * Reads the logon record (B0000440, client, user, department, password type, timestamp) and
	 * runs the handshake keyed from that user's password; null when the client refused it.
	 */
	private Handshake logon(String record, StandInData.Session s, DataInputStream in, OutputStream out) throws Exception {
		s.client = Integer.parseInt(record.substring(8, 12).trim());
		s.user = record.substring(12, 212).trim();
		s.department = record.substring(212, 412).trim();
		String type = record.substring(412, 420).trim(), timestamp = record.substring(420, 434);
		StandInData.User u = data.user(s.client, s.user, s.department);
		// an unknown user gets a key no password gives, so the client refuses it as a wrong password
		String password = u == null ? Long.toHexString(System.nanoTime()) + "\u0000" : u.password();
		Handshake gss = new Handshake(data.system, password, type, timestamp, s);
		write(out, "GSS", null, gss.initToken());
		Frame answer = read(in);
		if (answer.kind() != 'G' || !gss.accept(answer.data())) {
			write(out, "GSS", null, new byte[0]); // ends the client's wait: a token it cannot accept
			return null;
		}
		return gss;
	}
}
