/*
 * Plays the engine on a loopback ServerSocket in a background task, while a Connection on this
 * thread speaks to it. send and receive frame messages with a 48-byte header: eight length digits
 * that include the header, the UC4:global001 tag, a three-letter kind and 24 spaces. One test
 * checks how Connection reads native tag lengths and that Headm and Quitt write exactly the bytes
 * they count. The other follows a login from the engine's greeting through the logon record and
 * GSS handshake to the wrapped login request. Assertions inside the engine task surface through
 * the future or the broken connection.
 */
package com.uc4.communication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvoria.network.api.MessageBuffer;
import com.norvoria.network.api.Protocol;
import com.norvoria.protocol.Headm;
import com.norvoria.protocol.ServerData;
import com.norvoria.protocol.generated.Quitt;
import com.norvoria.stub.Handshake;
import com.uc4.keymgr.LogonParameter;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

/** The framing, native tags, logon record and handshake as Connection speaks them, against a loopback engine. */
class ProtocolTest {

	private static void send(OutputStream out, String kind, byte[] data) throws IOException {
		// 8 length digits, 13 tag characters, the kind and 24 spaces make 48 bytes; for 100 bytes
		// of data the length field is 00000148.
		out.write((String.format("%08d", data.length + 48) + "UC4:global001" + kind + " ".repeat(24)).getBytes(StandardCharsets.US_ASCII));
		out.write(data);
	}

	/** Reads one message: kind (byte 21) and content after the 48-byte header. */
	private static byte[] receive(DataInputStream in, char kind) throws IOException {
		byte[] header = new byte[48];
		in.readFully(header);
		assertEquals("UC4:global001", new String(header, 8, 13, StandardCharsets.US_ASCII));
		assertEquals(kind, (char) header[21]);
		// The length field counts the header, so 48 is subtracted to get the data size.
		byte[] data = new byte[Integer.parseInt(new String(header, 0, 8, StandardCharsets.US_ASCII)) - 48];
		in.readFully(data);
		return data;
	}

	private static byte[] serverData() {
		ServerData sd = new ServerData("12.3.0", "CP", "SYS#CP001", "SYS", 0, "127.0.0.1:1");
		// The greeting is tag 0x41, then the ServerData size as 7 ASCII digits, then the
		// ServerData itself: 8 bytes before the body.
		MessageBuffer buf = Protocol.createWithoutHeader(8 + sd.size());
		buf.putByte((byte) 0x41);
		buf.putString(String.format("%07d", sd.size()), 7);
		sd.write(buf);
		return buf.backingBuffer().array();
	}

	@Test
	void nativeTagLengthsAndMessages() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			CompletableFuture.runAsync(() -> {
				try (Socket s = server.accept()) {
					send(s.getOutputStream(), "NAT", serverData());
					// Reading one byte keeps the socket open until the client closes it, so the
					// greeting stays readable while the lengths are tested.
					s.getInputStream().read();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			});
			Connection c = new Connection((InetSocketAddress) server.getLocalSocketAddress(), true, false);
			// Tag 0x40 takes a 1-byte length, tag 0x42 seven ASCII digits, tag 0x5b two unsigned
			// bytes (FF FE is 65534), and tag 0xff four bytes, where 00 01 11 70 is 70000.
			assertEquals(1, c.readLengh(0x40, new MessageBuffer(ByteBuffer.wrap(new byte[] { 1 }))));
			assertEquals(440, c.readLengh(0x42, new MessageBuffer(ByteBuffer.wrap("0000440".getBytes(StandardCharsets.US_ASCII)))));
			assertEquals(0xfffe, c.readLengh(0x5b, new MessageBuffer(ByteBuffer.wrap(new byte[] { -1, -2 }))));
			assertEquals(70000, c.readLengh(0xff, new MessageBuffer(ByteBuffer.wrap(new byte[] { 0, 1, 0x11, 0x70 }))));
			// Tag 0 has no length form, so it fails before the buffer is read.
			assertThrows(IOException.class, () -> c.readLengh(0, null));
			c.close();
		}
		// a header and message write exactly the bytes they count and read them back
		Headm headm = new Headm();
		headm.setMessage("QUITT");
		Quitt quitt = new Quitt();
		quitt.setQuitt("OK");
		// A non-ASCII insert makes write overflow or fall short of the buffer if size and write
		// disagree on characters and bytes.
		quitt.setMsgInsert("ä");
		MessageBuffer buf = Protocol.createWithoutHeader(headm.size() + quitt.size());
		headm.write(buf);
		quitt.write(buf);
		// A full buffer shows that the two size() values add up to exactly the bytes written.
		assertEquals(buf.backingBuffer().capacity(), buf.position());
		buf.backingBuffer().flip();
		Headm h = new Headm();
		h.read(buf);
		Quitt q = new Quitt();
		q.read(buf);
		assertEquals("QUITT", h.getMessage());
		assertEquals("ä", q.getMsgInsert());
		// Reading stops exactly at the end, so read consumes what write produced.
		assertTrue(!buf.hasRemaining());
	}

	@Test
	void logonRecordHandshakeAndWrappedRequest() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			CompletableFuture<String> engine = CompletableFuture.supplyAsync(() -> {
				try (Socket s = server.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					send(s.getOutputStream(), "NAT", serverData());
					// The client answers the greeting with a kind N logon record.
					String record = new String(receive(in, 'N'), StandardCharsets.US_ASCII);
					assertEquals(448, record.length());
					// The record starts with tag B and the 7-digit length 440, which covers the
					// rest: 1 + 7 + 440 is 448; ALICE follows 0001.
					assertEquals("B00004400001ALICE", record.substring(0, 17));
					LogonParameter logon = new LogonParameter("SYS#CP001", "SYS", "12.3.0", "CP");
					// Coding schema and system timestamp are cut from fixed positions in the
					// record, so the engine side of the handshake uses the values the client sent.
					logon.setM_CodingSchema(record.substring(412, 420).trim());
					logon.setM_SystemTimestamp(record.substring(420, 434));
					Handshake gss = new Handshake(logon, "secret", 1, record.substring(212, 412).trim(), "ALICE");
					send(s.getOutputStream(), "GSS", gss.initToken());
					// The engine sends its GSS token and must accept the client's kind G answer
					// before it reads the wrapped request.
					assertTrue(gss.accept(receive(in, 'G')));
					// The kind X message is unwrapped with the handshake's keys and returned as
					// text for the check below.
					return new String(gss.unwrap(receive(in, 'X')), StandardCharsets.UTF_8);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			Properties direct = new Properties();
			direct.setProperty("DIRECT", "YES");
			Connection c = Connection.open("127.0.0.1", server.getLocalPort(), direct);
			// The system name comes from the greeting's ServerData.
			assertEquals("SYS", c.getSessionInfo().getSystemName());
			// the engine closes after the request, so the login ends with the broken connection
			assertThrows(IOException.class, () -> c.login(1, "ALICE", "DEV", "secret", 'E'));
			// The unwrapped text must be a login request naming ALICE; a failure inside the engine
			// task is rethrown here by get.
			assertTrue(engine.get().matches("<uc-env .*<request name=\"login\".*<name>ALICE</name>.*"), engine.get());
			c.close();
		}
	}
}
