/*
 * Opens a blocking TCP channel to a CP, reads the first native message to obtain its server data,
 * and, unless a direct connection is requested, keeps whichever known CP reports the lower count.
 * Messages travel in frames with a 48-byte ASCII header: the first 8 digits give the total length,
 * and the byte at offset 21 selects XML, GSS or native handling. open then starts a daemon
 * receiver thread that loops over readMessage. During login, GSS tokens pass from that thread
 * through a one-slot queue; once the context is established, every later payload is wrapped or
 * unwrapped. Blocking requests wait on lock until the receiver files the reply under its request
 * ID, while asynchronous requests register a handler that runs on the executor.
 */
package com.uc4.communication;

import com.norvoria.network.api.MessageBuffer;
import com.norvoria.network.api.Protocol;
import com.norvoria.protocol.Headm;
import com.norvoria.protocol.Message;
import com.norvoria.protocol.ServerData;
import com.uc4.api.Form;
import com.uc4.api.MessageBox;
import com.uc4.api.Template;
import com.uc4.communication.requests.CreateObject;
import com.uc4.communication.requests.CreateSession;
import com.uc4.communication.requests.GetSessionTZ;
import com.uc4.communication.requests.XMLRequest;
import com.uc4.jgssapi.GssHelper;
import com.uc4.jgssapi.Manager;
import com.uc4.keymgr.GUIKeyManager;
import com.uc4.keymgr.LogonParameter;
import com.uc4.translate.MessageFactory;
import com.uc4.util.Encoding;
import com.uc4.util.Maxim;
import com.uc4.util.NATDocument;
import com.uc4.util.XMLDocument;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.SocketChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Instances are built only through open, which runs init and starts the receiver thread; the
 * constructor alone leaves the collections and XML tools unset.
 */
@SuppressWarnings("javadoc")
public class Connection implements AEConnection, Closeable {
	/**
	 * Seconds allowed for the first server message; scheduleTimeout multiplies it by 1000, so the
	 * channel is closed after 60000 ms without that message.
	 */
	private static final int SIGNATURE_READ_TIMEOUT = 60;

	/**
	 * Charset for the header length digits, the header fields, the logon record and the session ID
	 * bytes.
	 */
	private static final String ASCII = "US-ASCII"; //$NON-NLS-1$
	/**
	 * Replaced by init and read by handler threads on the executor, hence volatile.
	 */
	volatile ConnectionAttributes sessioninfo;
	
	/**
	 * Static, so the QOP and privacy that handleGSSMessage sets from a received header apply to
	 * every Connection in the JVM.
	 */
	private static final MessageProp messageProperties = new MessageProp(3, true);
	private final boolean encryption;

	/**
	 * After open, reads happen only on the receiver thread; writes come from the threads that send
	 * requests.
	 */
	private SocketChannel cp;
	/**
	 * Reused for every frame; handleGSSMessage rereads offset 25 from it, which works because it
	 * runs before the next header is read.
	 */
	private ByteBuffer headerBuffer;

	private DocumentBuilder builder;
	private Transformer xformer;
	/**
	 * Created lazily by initTraceTransformer; while it is null, printXML returns without tracing.
	 */
	private volatile Transformer traceTransformer;

	protected volatile Thread backgroundThread;
	/**
	 * Set by the receiver thread when it fails; send and waitForResult rethrow it to callers.
	 */
	private IOException backgroundException;

	/**
	 * Replies with no registered handler, keyed by request ID, until sendRequestAndWait removes
	 * them.
	 */
	private HashMap<String, XMLDocument> reveivedDocuments;
	private ServerData server_data;
	private String agentName;

	/**
	 * Incremented under lock, so request IDs are the decimal strings 1, 2, 3 and so on, unique per
	 * connection.
	 */
	private int requestNumber;
	private List<INotificationListener> notificationListener;
	private List<IKickEventListener> kickEventListeners;
	/**
	 * Created on the first sendRequest; each entry is removed when its reply arrives.
	 */
	private HashMap<String, IResponseHandler> resultListener;

	private AtomicReference<TraceListener> listenerRef = new AtomicReference<TraceListener>();
	/**
	 * Guards the maps, the listener lists and requestNumber, and also serves as the wait/notify
	 * monitor between waiting callers and the receiver thread.
	 */
	protected Object lock = new Object();

	private volatile GSSContext context;
	/**
	 * Turns true only after the GSS context is established; until then decryptGSSMessage and send
	 * pass payloads through unchanged.
	 */
	private AtomicBoolean contextReady = new AtomicBoolean(false);
	/**
	 * Capacity 1: the receiver offers each GSS token and readToken takes it, so a second token
	 * arriving before the first is consumed makes the receiver throw.
	 */
	private BlockingQueue<ByteBuffer> gssInitMessage = new ArrayBlockingQueue<ByteBuffer>(1);
	private GSSCredential credential;

	/**
	 * Milliseconds; 0 makes waitForResult and readToken wait without limit.
	 */
	private int timeout;

	private boolean disableNativeMessageTracing;

	private ExecutorService service = Executors.newCachedThreadPool();

	/**
	 * Reads exactly one frame before anything else; that frame is expected to carry tag 0x41,
	 * which fills server_data. Example version check: "11.2.0" gives 11 and passes, while "8.1"
	 * fails. The timer is cancelled on both success and failure.
	 */
	protected Connection(InetSocketAddress addr, boolean encryption, boolean noVersionCheck) throws IOException {
		Timer timer = null;
		this.encryption = encryption;
		headerBuffer = ByteBuffer.allocateDirect(48);
		cp = SocketChannel.open(addr);
		try {
			// If no message arrives in time, the timer closes the channel, so the blocked read
			// fails with an IOException and the catch below closes and rethrows.
			timer = scheduleTimeout(cp, SIGNATURE_READ_TIMEOUT);
			cp.configureBlocking(true);
			readMessage();
			if (!noVersionCheck) {
				if (!isValidServerVersion(server_data.getServerVersion())) {
					throw new IOException("Different versions on server (" + server_data.getServerVersion() + ") and client (" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ "12.0.0+build.3427".substring(0, 5) + ")."); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		} catch (IOException e) {
			cp.close();
			throw e;
		} finally {
			cancelTimer(timer);
		}
	}

	/**
	 * Daemon timer, so a pending timeout does not keep the JVM alive.
	 */
	private static Timer scheduleTimeout(final SocketChannel channel, int timeoutSeconds) {
		Timer timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					channel.close();
				} catch (@SuppressWarnings("unused") IOException e) {
					// don't care
				}
			}
		}, timeoutSeconds * 1000);
		return timer;
	}

	private static void cancelTimer(Timer timer) {
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Only the part before the first dot is compared, accepting major versions 9 through 12
	 * inclusive.
	 */
	private static boolean isValidServerVersion(String serverVersion) {
		final int serverVersionNumber = Integer.parseInt(serverVersion.split("\\.")[0]); //$NON-NLS-1$
		return serverVersionNumber >= 9 && serverVersionNumber <= 12;
	}

	/**
	 * A value of 0 turns off request and GSS token timeouts.
	 */
	public void setTimeout(int value) {
		if (value < 0) {
			throw new IllegalArgumentException("Timeout cannot < 0:" + value); //$NON-NLS-1$
		}
		timeout = value;
	}

	public int getTimeout() {
		return timeout;
	}

	/**
	 * Must run before the receiver thread starts, because dispatching needs builder,
	 * reveivedDocuments and the listener lists. Every structure is replaced under lock, and the
	 * system name from the handshake is copied over when server data is present.
	 */
	protected void init() throws TransformerConfigurationException, ParserConfigurationException {
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities in received documents
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		synchronized (lock) {
			sessioninfo = new ConnectionAttributes();
			reveivedDocuments = new HashMap<String, XMLDocument>();
			notificationListener = new LinkedList<INotificationListener>();
			kickEventListeners = new LinkedList<IKickEventListener>();

			xformer = transformerFactory.newTransformer();
			xformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes"); //$NON-NLS-1$
			builder = factory.newDocumentBuilder();
			service = Executors.newCachedThreadPool();
		}
		if (server_data != null) {
			sessioninfo.setSystemName(server_data.getSystemName());
		}
	}

	/** Opens a direct connection over TCP/IP to the specified controlling process (CP).
	 * @param host The host name or IP address, the Automation Engine is running on
	 * @param port probe port where the Automation Engine is listening for incoming connections
	 * @throws IOException if an I/O error occurs when creating the socket
	 * @throws SecurityException if a security manager exists and its <code>checkConnect</code> method doesn't allow the
	 * connection
	 */
	public static Connection open(String host, int port) throws IOException {
		// Passing no properties means load balancing, encryption on and a version check.
		return open(host, port, null);
	}
    
	/** Opens a direct connection over TCP/IP to the specified controlling process (CP).
	 * The values of the specified entries of the <code>properties</code> are copied to the attributes of the created
	 * {@link AEConnection} object.
	 * @param host The host name or IP address, the Automation Engine is running on
	 * @param port probe port where the Automation Engine is listening for incoming connections
	 * @param properties Initialization properties which are copied to the newly created {@link AEConnection}-object
	 * @throws IOException if an I/O error occurs when creating the socket
	 * @throws SecurityException if a security manager exists and its <code>checkConnect</code> method doesn't allow the
	 * connection
	 */
	public static Connection open(String host, int port, Properties properties) throws IOException {
		// Defaults used when properties is null or lacks an entry; each flag changes only on an
		// exact uppercase "YES" or "NO".
		boolean direct = false;
		boolean encryption = true;
		boolean noVersionCheck = false;
		long workflowId = 0;
		boolean disableNativeTracing = false;

		String agent = null;
		String hostname = null;
		String remoteID = ""; //$NON-NLS-1$
		String secretType = null;
		if (properties != null) {
			if (properties.containsKey("WORKFLOW_ID")) { //$NON-NLS-1$
				// A WORKFLOW_ID that is not a number throws NumberFormatException out of open.
				workflowId = Long.parseLong(properties.getProperty("WORKFLOW_ID")); //$NON-NLS-1$
			}
			if (properties.getProperty("DIRECT", "NO").equals("YES")) { //$NON-NLS-1$ //$NON-NLS-2$
				direct = true;
			}
			if (properties.getProperty("ENCRYPTION", "YES").equals("NO")) { //$NON-NLS-1$ //$NON-NLS-2$
				encryption = false;
			}
			if (properties.getProperty("SKIP_VERSION_CHECK", "NO").equals("YES")) { //$NON-NLS-1$ //$NON-NLS-2$
				noVersionCheck = true;
			}
			if (properties.getProperty("DISABLE_NATIVE_TRACING", "NO").equals("YES")) { //$NON-NLS-1$ // $NON-NLS-2$
				disableNativeTracing = true;
			}
			agent = properties.getProperty("AGENTNAME"); //$NON-NLS-1$
			hostname = properties.getProperty("HOSTNAME"); //$NON-NLS-1$
			// getProperty returns null when REMOTE_ID is missing, so the empty default survives
			// only when properties is null.
			remoteID = properties.getProperty("REMOTE_ID"); //$NON-NLS-1$
			secretType = properties.getProperty("SECRET_TYPE"); //$NON-NLS-1$
		}
		// Falls back to the local host name; if that lookup fails, the remote host stays null.
		if (hostname == null) {
			try {
				hostname = InetAddress.getLocalHost().getHostName();
			} catch (@SuppressWarnings("unused") UnknownHostException e) {
				// hostname stays unset
			}
		}
		Connection c = null;
		final InetSocketAddress addr = new InetSocketAddress(host, port);
		c = (direct) ? new Connection(addr, encryption, noVersionCheck) : loadBalancing(addr, encryption, noVersionCheck);
		try {
			// Any parser or transformer setup failure is wrapped in InternalException.
			c.init();
		} catch (Exception e) {
			throw new InternalException(e);
		}
		final Connection result = c;

		// The loop ends quietly with AsynchronousCloseException when close shuts the channel. Any
		// other failure is recorded through backgroundException and all waiters are woken, so a
		// caller in waitForResult rethrows it instead of blocking. Non-I/O exceptions are wrapped
		// with their class name and message.
		result.backgroundThread = new Thread() {
			@Override
			public void run() {
				try {
					while (!isInterrupted()) {
						result.readMessage();
					}
				} catch (@SuppressWarnings("unused") AsynchronousCloseException e) {
					// thread should exit now
				} catch (IOException e) {
					synchronized (result.lock) {
						result.backgroundException(e);
						result.lock.notifyAll();
					}
				} catch (Exception e) {
					synchronized (result.lock) {
						result.backgroundException((IOException) new IOException(
								"Exception in Receiver Thread (" + e.getClass().getName() + " " + e.getMessage() + ")").initCause(e)); //$NON-NLS-1$ //$NON-NLS-2$
						result.lock.notifyAll();
					}
				}
			}
		};
		result.backgroundThread.setName("UC4 API Background Thread"); //$NON-NLS-1$
		result.backgroundThread.setDaemon(true);
		result.backgroundThread.start();

		// Applied after the thread starts but before any login, which is where these values are
		// consumed.
		result.agentName = agent;
		result.sessioninfo.setRemoteHost(hostname);
		result.sessioninfo.setRemoteID(remoteID);
		result.sessioninfo.setWFRunID(workflowId);
		result.sessioninfo.setPasswordType(secretType);
		result.disableNativeMessageTracing = disableNativeTracing;
		return result;
	}

	/**
	 * The first CP must report server type "CP". Each known entry containing a colon is then
	 * probed, and the lower count wins; with counts 5 and 3, the connection reporting 3 is kept
	 * and the other is closed, while ties keep the current one. An IOException from a probe ends
	 * the scan and keeps the best connection found so far.
	 */
	protected static Connection loadBalancing(InetSocketAddress addr, boolean encryption, boolean noVersionCheck)
			throws IOException {
		Connection result = null;
		result = new Connection(addr, encryption, noVersionCheck);
		if (!result.server_data.getServerType().trim().equals("CP")) { //$NON-NLS-1$
			result.close();
			throw new IOException("Connected with a " + result.server_data.getServerType() + " instead of a CP."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String[] addrs = result.server_data.getKnownCPs();
		int max = addrs == null ? 0 : addrs.length;
		try {
			for (int i = 0; i < max; i++) {
				String current = addrs[i];
				if (current.indexOf(':') != -1) {
					InetSocketAddress tmpAddr = toSocketAddr(current);
					Connection tempConn = new Connection(tmpAddr, encryption, noVersionCheck);
					if (useOtherConnection(result, tempConn)) {
						if (result != tempConn) {
							result.close();
							result = tempConn;
						}
					} else {
						if (result != tempConn) {
							tempConn.close();
						}
					}
				}
			}
		} catch (@SuppressWarnings("unused") IOException e) {
			// ignore error if addresses of other CPs cannot be read.
		}
		return result;
	}

	private static boolean useOtherConnection(Connection result, Connection tempConn) {
		return result.server_data.getCount() > tempConn.server_data.getCount();
	}

	/**
	 * Splits at the first colon: "cp2:2217" gives host cp2 and port 2217. A string without a colon
	 * gives null.
	 */
	private static InetSocketAddress toSocketAddr(String addr) {
		int pos = addr.indexOf(':');
		if (pos == -1) {
			return null;
		}
		return new InetSocketAddress(addr.substring(0, pos), Integer.parseInt(addr.substring(pos + 1)));
	}

	/**
	 * The 8 ASCII digits count the whole frame, header included: "00000120" leaves 72 body bytes
	 * to read. Offset 21 follows the 8 length digits and a 13-byte constant, matching the layout
	 * that sendToCP writes.
	 */
	protected void readMessage() throws IOException {
		headerBuffer.clear();
		readByteBuffer(headerBuffer);
		headerBuffer.flip();
		byte[] lengthBytes = new byte[8];
		headerBuffer.get(lengthBytes);
		int messageLength;
		try {
			messageLength = Integer.parseInt(new String(lengthBytes, ASCII));
		} catch (NumberFormatException e) {
			throw (IOException) new IOException("Invalid message length").initCause(e); //$NON-NLS-1$
		}
		// Lengths below 48 would produce a negative body size, so they are rejected.
		if (messageLength < 48) {
			throw new IOException("Invalid message length: " + messageLength); //$NON-NLS-1$
		}
		ByteBuffer readBuffer = ByteBuffer.allocate(messageLength - 48);
		readByteBuffer(readBuffer);
		readBuffer.flip();
		headerBuffer.position(21);
		switch (headerBuffer.get()) {
			case 'X':
				handleXMLMessage(readBuffer);
				break;
			case 'G':
				handleGSSMessage(readBuffer);
				break;
			case 'N':
				handleNativeMessage(readBuffer);
				break;
			default:
				throw new IOException("Invalid message protcol"); //$NON-NLS-1$
		}
	}

	/**
	 * Unwraps the body with GSS when the context is ready, parses it and routes the result by
	 * kicks or request ID.
	 */
	private void handleXMLMessage(ByteBuffer buffer) throws IOException {
		byte[] decrypted = decryptGSSMessage(buffer);
		dispatchXML(parseData(decrypted));
	}

	/**
	 * buffer.array() is exactly the body, because readMessage allocated the buffer to the body
	 * size.
	 */
	private byte[] decryptGSSMessage(ByteBuffer buffer) throws IOException {
		if (contextReady.get()) {
			try {
				byte[] out = buffer.array();
				return context.unwrap(out, 0, out.length, messageProperties);
			} catch (GSSException e) {
				throw (IOException) new IOException("Unable to decrypt GSS message").initCause(e);
			}
		} else {
			return buffer.array();
		}
	}

	/**
	 * Walks tag-length-value entries. Tag 0x41 replaces server_data, tag 2 holds the request ID as
	 * an int, and tags 0xfe and 0xff carry the content. Processing stops after the content, so the
	 * ID tag must come before it or the reply is filed under "0". Other tags are skipped by their
	 * length.
	 */
	private void handleNativeMessage(ByteBuffer buffer) throws IOException {
		byte[] decrypted = decryptGSSMessage(buffer);
		MessageBuffer buf = new MessageBuffer(ByteBuffer.wrap(decrypted));
		printNAT(listenerRef.get(), buf, false);
		int ID = 0;
		while (buf.hasRemaining()) {
			int tlvID = buf.getByte() & 0xff;
			int length = readLengh(tlvID, buf);
			switch (tlvID) {
				case 0x41:
					server_data = new ServerData();
					server_data.read(buf);
					break;
				case 2:
					ID = buf.getInt();
					break;
				case 0xfe:
				case 0xff:
					/*
					 * For the activation protocol we have to parse the gzipped xml data: Check if the next two bytes of the
					 * tag content of the native message are the marker indicated gzipped xml data.
					 */
					if (isZippedResponse(buf)) {
						dispatchXML(decompress(buf));
					} else {
						/*
						 * Try to read the content as Headm class. If it is an unknown class > skip message
						 */
						buf.setStartOffset(buf.backingBuffer().position());
						Headm headm = new Headm();
						headm.read(buf);
						// A message name with no matching generated class gives null, and the
						// message is dropped without notifying anyone.
						Message msg = loadGeneratedClass(headm.getMessage());
						if (msg != null) {
							msg.read(buf);
							// The int ID becomes its decimal string, so ID 7 matches the "7"
							// issued by sendRequest.
							notifyReceiver(Integer.toString(ID), new NATDocument(msg));
						}
					}
					// stop after the message content tag
					return;
				default:
					buf.skip(length);
			}
		}
	}

	/*
	 * Check if the tag content of the native message started with the magic number 0x1f8b indicating following compressed data
	 */
	private static boolean isZippedResponse(MessageBuffer buf) {
		// Reads two bytes at absolute indexes, leaving the buffer position unchanged.
		int startPos = buf.position();
		ByteBuffer backingBuffer = buf.backingBuffer();
		byte b1 = backingBuffer.get(startPos);
		byte b2 = backingBuffer.get(startPos + 1);
		return b1 == (byte) 0x1f && (b2 & 0xff) == 0x8b;
	}

	/**
	 * Feeds everything from two bytes past the current position to the end of the backing array
	 * into an Inflater, in 1024-byte chunks, until it reports finished. The result is parsed as
	 * XML using the session encoding.
	 */
	private Document decompress(MessageBuffer buf) throws IOException {
		byte[] zipData = buf.backingBuffer().array();
		Inflater decompresser = new Inflater();
		// ignore the gzip marker bytes 0x1f and 0x8b
		int offset = buf.position() + 2;
		int length = zipData.length - offset;
		decompresser.setInput(zipData, offset, length);
		ByteArrayOutputStream bos = new ByteArrayOutputStream(buf.backingBuffer().capacity());
		byte[] buffer = new byte[1024];
		try {
			while (!decompresser.finished()) {
				int bytes = decompresser.inflate(buffer);
				bos.write(buffer, 0, bytes);
			}
			bos.close();
			byte[] decompressedData = bos.toByteArray();
			ByteArrayInputStream bis = new ByteArrayInputStream(decompressedData);
			return builder.parse(new InputSource(new InputStreamReader(bis, sessioninfo.getEncoding())));
		} catch (SAXException e) {
			throw new InternalException(e);
		} catch (DataFormatException e) {
			throw new InternalException(e);
		}
	}

	/**
	 * Reflection failures of any kind, such as a missing class or a class that is not a Message,
	 * result in null.
	 */
	private static Message loadGeneratedClass(String messageName) {
		String className = "com.norvoria.protocol.generated." + convertToJava(messageName); //$NON-NLS-1$
		try {
			return (Message) Class.forName(className).newInstance();
		} catch (@SuppressWarnings("unused") Exception e) {
			return null;
		}
	}

	/**
	 * Capitalizes the first character and every character after an underscore, lowercases the rest
	 * and drops the single underscores: "GET_OBJECT_LIST" becomes "GetObjectList".
	 */
	private static String convertToJava(String messageName) {
		if (messageName == null) {
			return null;
		}
		StringBuilder buf = new StringBuilder(messageName.length());
		boolean upperCase = false;
		for (int i = 0; i < messageName.length(); i++) {
			char c = messageName.charAt(i);
			if (i == 0 || upperCase) {
				buf.append(Character.toUpperCase(c));
				upperCase = false;
			} else if (c == '_') {
				upperCase = true;
			} else {
				buf.append(Character.toLowerCase(c));
			}
		}
		return buf.toString();
	}

	/*
	 * Every TLV pair within the native message has a length field.
	 *
	 * The size of the length field depends on the tag ID.
	 */
	int readLengh(int tlvID, MessageBuffer buf) throws IOException {
		int length = 1;
		// invalid
		if (tlvID == 0) {
			throw new IOException("Invalid native message with zero as ID."); //$NON-NLS-1$
			// 1 byte length
		} else if (tlvID <= 0x40) {
			length = buf.getUnsignedByte();
			// 7 characters clear text length
		} else if (tlvID <= 0x5a) {
			String textLength = buf.getString(7);
			try {
				length = Integer.parseInt(textLength);
			} catch (NumberFormatException e) {
				throw new IOException(
						"Invalid native message, clear text length is not a number. " + e.getMessage()); //$NON-NLS-1$
			}
			// 2 byte length
		} else if (tlvID <= 0xfe) {
			length = buf.getUnsignedShort();
			// 4 byte length
		} else {
			length = buf.getInt();
		}
		return length;
	}

	/**
	 * Accepted only while the context is not established. Header byte 25 holds an ASCII digit, and
	 * subtracting 48 gives the QOP, so '3' means QOP 3 with privacy and '0' means QOP 0 without
	 * privacy. A non-digit keeps the previous settings.
	 */
	private void handleGSSMessage(ByteBuffer buffer) throws IOException {
		if (!contextReady.get()) {
			headerBuffer.position(25);
			char c = (char) headerBuffer.get();
			if (Character.isDigit(c)) {
				messageProperties.setQOP(c - 48);
				messageProperties.setPrivacy(c != '0');
			}
			if (!gssInitMessage.offer(buffer)) {
				throw new IOException("Unexpected GSS token, there is already a token for readToken()");
			}
		} else {
			throw new IOException("Unexpected GSS message, context is already established");
		}
	}

    /**
     * Kick, activation, async and form documents go to listeners and are never filed as replies.
     * For the rest, the text after the last underscore in the request attribute becomes the key,
     * so "ABC_12" is filed under "12"; a missing attribute gives "".
     */
    private void dispatchXML(Document doc) {
        if (listenerRef.get() != null) {
            printXML(doc, false);
        }
        if (handleKicks(doc)) {
            return;
        }

        String request = doc.getDocumentElement().getAttribute("request"); //$NON-NLS-1$
        if (request.indexOf('_') != -1) {
            request = request.substring(request.lastIndexOf('_') + 1);
        }
        notifyReceiver(request, new XMLDocument(doc));
    }

	/**
	 * A registered handler runs on the executor and its entry is removed. A reply is also dropped
	 * if its handler is null or the executor is shut down. Without an entry, the reply is stored
	 * for sendRequestAndWait and all waiters are woken.
	 */
	private void notifyReceiver(String request, final XMLDocument doc) {
        // sendRequest adds to resultListener under the same lock.
        synchronized (lock) {
            if (resultListener != null && resultListener.containsKey(request)) {
                final IResponseHandler handler = resultListener.get(request);
                if (handler != null && !service.isShutdown()) {
                    service.submit(new Runnable() {
                        @Override
                        public void run() {
                            handler.handleResponse(doc, sessioninfo);
                        }
                    });
                }
                resultListener.remove(request);
            } else {
                reveivedDocuments.put(request, doc);
                lock.notifyAll();
            }
        }
	}

	/**
	 * Checks run in a fixed order: kick, actprint, async message, then ucread. A kick goes both to
	 * kick listeners and to notification listeners.
	 */
	private boolean handleKicks(Document doc) {
		Object message;
		if (doc.getElementsByTagName("kick").getLength() != 0) { //$NON-NLS-1$
			sendKickEvent(new KickEvent(new XMLDocument(doc)));
			sendNotification(new Kick(doc));
			return true;
		} else if (doc.getElementsByTagName("actprint").getLength() != 0) { //$NON-NLS-1$
			message = new ActivationProtocol(doc, sessioninfo.getTranslator());
			sendNotification(message);
			return true;
		} else if (isAsyncMessage(doc)) {
			sendNotification(new AsyncMessage(doc, sessioninfo));
			return true;
		} else if (doc.getElementsByTagName("ucread").getLength() != 0) { //$NON-NLS-1$
			message = new Form(doc);
			sendNotification(message);
			return true;
		}
		return false;
	}

	/**
	 * A parse failure puts the raw bytes as ASCII text into the exception. On the receiver thread,
	 * this reaches the generic catch in open and ends the loop.
	 */
	private Document parseData(byte[] data) {
		try {
			return builder.parse(new InputSource(new InputStreamReader(new ByteArrayInputStream(data), sessioninfo.getEncoding())));
		} catch (Exception e) {
			try {
				throw (InternalException) new InternalException(
						"Received document could not be parsed: '" + new String(data, ASCII) + "'").initCause(e); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (UnsupportedEncodingException e1) {
				throw new InternalException("Received document could not be parsed");
			}
		}
	}

	/**
	 * Loops because a single read may fill only part of the buffer; end of stream raises an
	 * IOException.
	 */
	private void readByteBuffer(ByteBuffer buffer) throws IOException {
		while (buffer.hasRemaining()) {
			if (cp.read(buffer) == -1) {
				throw new IOException("End of stream reading message");
			}
			if (!buffer.hasRemaining()) {
				return;
			}
		}
	}

	/**
	 * Matches an asyncmsg or asyncmessagebox element that contains a message child.
	 */
	private static boolean isAsyncMessage(Document doc) {
		if (doc != null) {
			Element elem = (Element) doc.getElementsByTagName("asyncmsg").item(0);
			if (elem != null && elem.getElementsByTagName("message").item(0) != null) {
				return true;
			}
			elem = (Element) doc.getElementsByTagName("asyncmessagebox").item(0);
			if (elem != null && elem.getElementsByTagName("message").item(0) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs under lock on the receiver thread. A listener that throws is removed through the
	 * iterator and receives no further notifications.
	 */
	private void sendNotification(Object message) {
		synchronized (lock) {
			if (notificationListener.size() == 0) {
				return;
			}
			for (Iterator<INotificationListener> iterator = notificationListener.iterator(); iterator.hasNext();) {
				INotificationListener nl = iterator.next();
				try {
					if (message instanceof Kick) {
						((Kick) message).sendKickTo(nl);
					} else if (message instanceof AsyncMessage) {
						nl.asyncMessage((AsyncMessage) message);
					} else if (message instanceof Form) {
						nl.read((Form) message);
					} else if (message instanceof ActivationProtocol) {
						ActivationProtocol ap = (ActivationProtocol) message;
						nl.activationMessages(ap.getRunID(), ap.getName(), ap.getMessages());
					}
				} catch (Exception e) {
					backgroundException(backgroundException);
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Listeners are called in order on the receiver thread, before the notification for the same
	 * kick.
	 */
	private void sendKickEvent(KickEvent event) {
		for (IKickEventListener listener : kickEventListeners) {
			listener.kickPerformed(event);
		}
	}

	/**
	 * The list is shared with the receiver thread, so every change happens under lock.
	 */
	public void addNotificationListener(INotificationListener listener) {
		synchronized (lock) {
			notificationListener.add(listener);
		}
	}

	public void removeNotificationListener(INotificationListener listener) {
		synchronized (lock) {
			notificationListener.remove(listener);
		}
	}

	public void addKickEventListener(IKickEventListener listener) {
		synchronized (lock) {
			kickEventListeners.add(listener);
		}
	}

	public void removeKickEventListener(IKickEventListener listener) {
		synchronized (lock) {
			kickEventListeners.remove(listener);
		}
	}

	/**
	 * Sending from the receiver thread is refused because a blocking wait there would stop the
	 * only thread that reads replies. If the receiver has died, its recorded exception is
	 * rethrown. Requests with a native form go through sendNATRequest; all others are built as
	 * DOM, serialized without an XML declaration and encoded with the session encoding.
	 */
	private void send(XMLRequest request, String requestID) throws IOException {
		if (getBackgroundThread() != null) {
			if (backgroundThread == Thread.currentThread()) {
				throw new IllegalStateException("Cannot send a request from the receiver thread");
			}
			if (!backgroundThread.isAlive()) {
				if (backgroundException != null) {
					throw backgroundException;
				}
				throw new IOException("Receiver Thread died");
			}
		}
		if (sendNATRequest(request, requestID)) {
			return;
		}
		Document doc = builder.newDocument();
		request.send(doc, sessioninfo, requestID);
		StringWriter swriter = new StringWriter();

		if (listenerRef.get() != null) {
			printXML(doc, true);
		}

		DOMSource input = new DOMSource(doc);
		StreamResult output = new StreamResult(swriter);
		try {
			xformer.transform(input, output);
		} catch (TransformerException e) {
			throw (InternalException) new InternalException("The document cannot not be serialized.").initCause(e); //$NON-NLS-1$
		}
		send("XML", swriter.toString().getBytes(sessioninfo.getEncoding())); //$NON-NLS-1$
	}

	/**
	 * Returns false when the request has no native form. Buffer size = 15 + totalLength + 19. The
	 * 15 bytes are tag 0x01, a 1-byte length, 8 routine characters, tag 0xff and a 4-byte length.
	 * The 19 bytes are tag 0xfd, a 2-byte length and 16 bytes of a routine entry and an ID entry.
	 */
	private boolean sendNATRequest(XMLRequest request, String requestID) throws IOException {
		Message message = Helper.createNAT(request, sessioninfo);
		if (message == null) {
			return false;
		}
		Headm headm = new Headm();
		headm.setVersion(message.version());
		// The client is stored as four digits, so "0100" parses to 100.
		headm.setI2Mandant(Short.parseShort(sessioninfo.getClient(), 10));
		headm.setI4UsrIdNr(Integer.parseInt(sessioninfo.getUserIdnr(), 10));
		headm.setMessage(message.getMessageName());
		int totalLength = headm.size() + message.size();
		int constantLength = 19;
		MessageBuffer buf = Protocol.createWithoutHeader(15 + totalLength + constantLength);
		buf.putByte((byte) 0x01);
		buf.putByte((byte) 0x08);
		buf.putString(message.routine(), 8);
		buf.putByte((byte) 0xff);
		buf.putInt(totalLength);

		buf.setStartOffset(buf.position());
		headm.write(buf);
		message.write(buf);

		buf.putByte((byte) 0xfd);
		// The 0x10 length counts the 16 bytes that follow: 1+1+8 for the routine entry and 1+1+4
		// for the ID entry.
		buf.putShort((short) 0x10);
		buf.putByte((byte) 0x01);
		buf.putByte((byte) 0x08);
		buf.putString("UCGUIX_R", 8); //$NON-NLS-1$
		buf.putByte((byte) 0x02);
		buf.putByte((byte) 0x04);
		// The request ID must be a decimal number here; the reply's tag 2 carries it back for
		// notifyReceiver.
		buf.putInt(Integer.parseInt(requestID));

		printNAT(listenerRef.get(), buf, true);
		send("NAT", buf.backingBuffer().array()); //$NON-NLS-1$
		return true;
	}

	/**
	 * Skipped when native tracing is disabled or no listener is set.
	 */
	private void printNAT(TraceListener listener, MessageBuffer buf, boolean sent) {
		if (disableNativeMessageTracing || listener == null) {
			return;
		}
		String data = bufferToString(buf.backingBuffer());
		if (sent) {
			listener.messageOut(data);
		} else {
			listener.messageIn(data);
		}
	}

	/**
	 * Dumps the buffer from index 0 to its capacity in rows of 16 bytes. Each row shows an 8-digit
	 * hex offset (the second row starts "00000010"), the bytes in groups of 4, and the printable
	 * characters between > and <, with control characters shown as dots. The original position is
	 * restored at the end.
	 */
	private static String bufferToString(ByteBuffer buffer) {
		if (buffer == null) {
			return "";
		}
		int currentPos = buffer.position();
		buffer.clear();
		StringWriter swriter = new StringWriter(buffer.limit());
		int currentRow = 0;
		while (buffer.hasRemaining()) {
			String rowRapper = Integer.toHexString(currentRow).toUpperCase();
			for (int rowLabelCount = 8 - rowRapper.length(); rowLabelCount > 0; rowLabelCount--) {
				swriter.write('0');
			}
			swriter.write(rowRapper);
			StringBuilder charRepresentation = new StringBuilder();
			for (int columnIndex = 0; columnIndex < 16; columnIndex++) {
				if (columnIndex % 4 == 0) {
					swriter.write(' ');
				}
				if (buffer.hasRemaining()) {
					int val = 0xff & buffer.get();
					String valHex = Integer.toHexString(val).toUpperCase();
					if (valHex.length() == 1) {
						swriter.write('0');
					}
					swriter.write(valHex);
					char hexDump = (char) val;
					if (Character.isISOControl(hexDump)) {
						charRepresentation.append('.');
					} else {
						charRepresentation.append(hexDump);
					}
				} else {
					swriter.write("  ");
					charRepresentation.append(' ');
				}
			}
			swriter.write("  >");
			swriter.write(charRepresentation.toString());
			swriter.write('<');
			if (buffer.hasRemaining()) {
				swriter.write("\n"); //$NON-NLS-1$
			}
			currentRow += 16;
		}
		buffer.position(currentPos);
		return swriter.toString();
	}

	/**
	 * createNAT forwards to XMLRequest.createNATFor; a null result makes send fall back to XML.
	 */
	private static class Helper extends XMLRequest {
		@Override
		protected String getSrc() {
			return null;
		}

		@Override
		protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes sessioninfo) {
			// nothing to do here
		}

		public static Message createNAT(XMLRequest req, ConnectionAttributes sessioninfo) {
			return XMLRequest.createNATFor(req, sessioninfo);
		}
	}

	/**
	 * Once the context is ready, the payload is wrapped with the shared message properties; before
	 * that, it goes out as is.
	 */
	protected void send(String protocol, byte[] bytearray) throws IOException {
		if (contextReady.get() && context != null) {
			try {
				ByteBuffer encrypted = ByteBuffer.wrap(context.wrap(bytearray, 0, bytearray.length, messageProperties));
				encrypted.position(encrypted.capacity());
				sendToCP(protocol, encrypted);
			} catch (GSSException e) {
				throw (IOException) new IOException("Error encrypting message").initCause(e);
			}
		} else {
			ByteBuffer buf = ByteBuffer.wrap(bytearray);
			sendToCP(protocol, buf);
		}
	}

	/**
	 * The header is 8 zero-padded length digits (a 100-byte payload gives "00000148"), a 13-byte
	 * constant, the 3-character protocol, 8 spaces and the session ID, or 16 spaces before login.
	 * That adds up to 8+13+3+8+16 = 48 bytes for a 16-byte session ID.
	 */
	private void sendToCP(String protocol, ByteBuffer data) throws IOException {
		ByteBuffer b = ByteBuffer.allocate(48 + data.capacity());
		String value = Integer.toString(data.capacity() + 48);
		for (int i = 8 - value.length(); i > 0; i--) {
			b.put((byte) '0');
		}
		b.put(value.getBytes(ASCII));
		b.put("UC4:global001".getBytes(ASCII)); //$NON-NLS-1$
		b.put(protocol.getBytes(ASCII));
		b.put("        ".getBytes(ASCII)); //$NON-NLS-1$

		String sessionID = sessioninfo.getSessionId();
		if (sessionID == null) {
			sessionID = "                "; //$NON-NLS-1$
		}
		b.put(sessionID.getBytes(ASCII));
		data.position(0);
		b.put(data);
		b.flip();
		writeBuffer(b);
	}

	private void writeBuffer(ByteBuffer b) throws IOException {
		int written = 0;
		while (written < b.remaining()) {
			written += cp.write(b);
		}
	}

	/**
	 * Serializes with the indenting trace transformer under lock and passes the text to the
	 * current listener as outgoing or incoming.
	 */
	private void printXML(Document doc, boolean request) {
		if (traceTransformer == null) {
			return;
		}
		synchronized (lock) {
			StringWriter swriter = new StringWriter();
			DOMSource in = new DOMSource(doc);
			StreamResult out = new StreamResult(swriter);
			try {
				traceTransformer.transform(in, out);
			} catch (TransformerException e) {
				throw new InternalException(e);
			}
			TraceListener listener = listenerRef.get();
			if (listener != null) {
				if (request) {
					listener.messageOut(swriter.toString());
				} else {
					listener.messageIn(swriter.toString());
				}
			}
		}
	}

	/**
	 * Closing the channel makes the receiver thread exit through AsynchronousCloseException. Once
	 * the executor is shut down, notifyReceiver starts no new handlers. GSS objects are disposed
	 * only if a context was established.
	 */
	@Override
	public void close() throws IOException {
		cp.close();
		backgroundThread = null;
		service.shutdown();
		if (contextReady.get() && context != null) {
			try {
				context.dispose();
				credential.dispose();				
				context = null;
				contextReady.set(false);
				credential = null;
			} catch (GSSException e) {
				throw (IOException) new IOException("Error disposing GSS objects").initCause(e);
			}
		}
	}

	/**
	 * Only CreateSession may be sent before a session ID exists. The lock is held for the whole
	 * round trip, and wait inside waitForResult releases it so the receiver can store the reply.
	 * Because the reply cannot be filed before the wait starts, its notification is not lost. FOLD
	 * creation is taken over by createFolder.
	 */
	@Override
	public void sendRequestAndWait(XMLRequest req) throws IOException, TimeoutException {
		if (sessioninfo.getSessionId() == null && !(req instanceof CreateSession)) {
			throw new IllegalStateException("Not logged in");
		}
		synchronized (lock) {
			if (checkCreateFolder(req)) {
				return;
			}
			String requestID = req.getRequestID(Integer.toString(++requestNumber));
			try {
				send(req, requestID);
				XMLDocument doc = waitForResult(requestID);
				if (reveivedDocuments.remove(requestID) == null) {
					throw new InternalException("Cannot remove result from internal map."); //$NON-NLS-1$
				}
				req.handleResponse(doc, sessioninfo);
			} catch (InterruptedException e) {
				throw (InternalException) new InternalException("The current thread was interruped.").initCause(e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Loops because notifications for other replies and spurious wakeups also end the wait. With a
	 * timeout of 5000, a wakeup at 2000 ms loops again, and one at 7000 ms closes the connection
	 * and throws TimeoutException. A recorded receiver failure is rethrown first.
	 */
	private XMLDocument waitForResult(String requestID) throws InterruptedException, IOException {
		XMLDocument doc = null;
		long start = System.currentTimeMillis();
		do {
			lock.wait(timeout);
			if (backgroundException != null) {
				throw backgroundException;
			}
			doc = reveivedDocuments.get(requestID);
			if (timeout != 0) {
				long stop = System.currentTimeMillis() - start;
				if (stop >= timeout) {
					close();
					throw new TimeoutException(stop);
				}
			}
		} while (doc == null);
		return doc;
	}

	/**
	 * Returns true when the request was a FOLD creation that createFolder has already completed.
	 */
	private boolean checkCreateFolder(XMLRequest req) throws IOException {
		if (req instanceof CreateObject) {
			CreateObject obj = (CreateObject) req;
			if (obj.getTemplate().equals(Template.FOLD)) {
				createFolder(obj);
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates the folder, then renames it to the requested name and title. If the rename fails,
	 * the new folder is deleted and the rename's message box is returned. Nested
	 * sendRequestAndWait calls work because the lock is reentrant.
	 */
	private void createFolder(CreateObject obj) throws IOException {
		CreateFolder cf = new CreateFolder(obj);
		sendRequestAndWait(cf);
		if (cf.getMessageBox() != null) {
			obj.setMessageBox(cf.getMessageBox());
			return;
		}
		DCRename dc = new DCRename(obj.getFolder().getId(), cf.getId(), obj.getName().getName(), obj.getTitle());
		sendRequestAndWait(dc);
		if (dc.getMessageBox() != null) {
			sendRequestAndWait(new DeleteFolder(cf.getId(), obj.getFolder().getId()));
			obj.setMessageBox(dc.getMessageBox());
			return;
		}
	}

	/**
	 * FOLD creation is refused here because it needs several blocking round trips. The handler is
	 * registered under lock before sending, so even an immediate reply finds it. The returned ID
	 * is the key the reply is matched against.
	 */
	@Override
	public String sendRequest(XMLRequest req, IResponseHandler responseHandler) throws IOException {
		synchronized (lock) {
			if (sessioninfo.getSessionId() == null && !(req instanceof CreateSession)) {
				throw new IllegalStateException("Not logged in");
			}
			if (req instanceof CreateObject && ((CreateObject) req).getTemplate().equals(Template.FOLD)) {
				throw new IllegalArgumentException("Use sendRequestAndWait to create FOLD objects");
			}
			if (resultListener == null) {
				resultListener = new HashMap<String, IResponseHandler>();
			}
			String requestID = Integer.toString(++requestNumber);
			resultListener.put(requestID, responseHandler);
			send(req, requestID);
			return requestID;
		}
	}

	/**
	 * Login with {@link SSOConfiguration}
	 * @param ssoConfiguration {@link SSOConfiguration}.
	 * @return {@link CreateSession}
	 * @throws IOException If an I/O error occurs
	 */
	public CreateSession login(SSOConfiguration ssoConfiguration) throws IOException {
		// With a SPNEGO token, the login uses user "X" and an empty department. Without one, a
		// Kerberos token is created either for the given service name or from the CP address and
		// system name.
		String servicePrincipalName = ssoConfiguration.getServerPrincipal();
		if (ssoConfiguration.getSpnegoToken() != null) {
			if (servicePrincipalName == null) {
				servicePrincipalName = "HTTP@" + cp.socket().getInetAddress().getHostName(); //$NON-NLS-1$
			}
			if (ssoConfiguration.isDebug()) {
				System.out.println("Using service name " + servicePrincipalName); //$NON-NLS-1$
			}
			sessioninfo.setSpnegoToken(ssoConfiguration.getSpnegoToken());
			return updateUserDepartment(login(ssoConfiguration.getClient(), "X", "", null, ssoConfiguration.getLanguage(), ssoConfiguration.getKicks())); //$NON-NLS-1$ //$NON-NLS-2$
		}
		SingleSignOn singleSignOn = new SingleSignOn();
		final byte[] krb5Token;
		if(servicePrincipalName != null) {
			krb5Token = singleSignOn.createToken(ssoConfiguration.isDebug(), servicePrincipalName);
		} else {
			krb5Token = singleSignOn.createToken(ssoConfiguration.isDebug(), cp.socket().getInetAddress(), server_data.getSystemName());
		}
		sessioninfo.setKerberosToken(krb5Token);
		// The Kerberos name is split at '@': the first part becomes the user and the second the
		// department.
		final String[] names = singleSignOn.getMyName().split("@"); //$NON-NLS-1$
		return updateUserDepartment(login(ssoConfiguration.getClient(), names[0], names[1], null, ssoConfiguration.getLanguage(),
				ssoConfiguration.getKicks()));
	}

	/*
	 * Set user and department name from SSO in ConnectionAttributes
	 */
	private CreateSession updateUserDepartment(CreateSession login) {
		// The user object is "USER/DEPARTMENT"; for example, "ADMIN/IT" sets user ADMIN and
		// department IT.
		if (!login.getUserObject().isEmpty()) {
			final String[] names = login.getUserObject().toString().split("/"); //$NON-NLS-1$
			sessioninfo.setUserName(names[0]);
			sessioninfo.setDepartment(names[1]);
		}
		return login;
	}

	/**
	 * Login with user/department/password and language.
	 * @param client Client (0-9999)
	 * @param userName  User to login
	 * @param department Department of the user.
	 * @param password Password of the user.
	 * @param language Language for messages.
	 * @return {@link CreateSession}
	 * @throws IOException If an I/O error occurs
	 */
	public CreateSession login(int client, String userName, String department, String password,
			char language) throws IOException {
		// An empty kicks string is passed on.
		return login(client, userName, department, password, language, ""); //$NON-NLS-1$
	}

	/**
	 * Login with user/department/password, language and kicks.
	 * @param client Client (0-9999)
	 * @param userName User to login
	 * @param department Department of the user.
	 * @param password Password of the user.
     * @param language Language for messages.
     * @param kicks Specifies which kicks the user handles automatically.
 	 * @return {@link CreateSession}
	 * @throws IOException If an I/O error occurs
	 */
	public CreateSession login(int client, String userName, String department, String password,
			char language, String kicks) throws IOException {

		// Validates the inputs, turns a null department into "" and a null password into "". Clear
		// passwords up to 32 characters use type "F2"; longer ones use "F2h" when an agent name is
		// set and "F2u" otherwise, so a 40-character user password gets "F2u". If the GSS
		// handshake fails, a CreateSession carrying a fixed message box is returned.
		if (!cp.isConnected()) {
			throw new IllegalStateException("Not connected with the CP Server");
		}
		if (client < 0 || client > 9999) {
			throw new IllegalArgumentException("Client must be between 0 and 9999");
		}
		if (userName.length() == 0) {
			throw new IllegalArgumentException("User must not be empty");
		}
		if (department == null) {
			department = ""; //$NON-NLS-1$
		}

		final String clearPassword;
		if (password == null) {
			clearPassword = ""; //$NON-NLS-1$
		}
		else{
			clearPassword = Maxim.deMaxim(password);
		}
		String passwordType = "F2"; //$NON-NLS-1$
		if (clearPassword.length() > 32) {
			if (agentName != null) {
				passwordType = "F2h"; //$NON-NLS-1$
			} else {
				passwordType = "F2u"; //$NON-NLS-1$
			}
		}
		if (!encryptionInit(client, userName, department, clearPassword, passwordType)) {
			com.uc4.translate.Message trans = MessageFactory.newMessage(language);
			return new CreateSession(new MessageBox(3210, "", trans)); //$NON-NLS-1$
		}
		// Set before sendLogin hands sessioninfo to the CreateSession request; the client is
		// padded to four digits, so 7 becomes "0007".
		sessioninfo.setSystemName(server_data.getSystemName());
		sessioninfo.setClient(String.format("%04d", client)); //$NON-NLS-1$
		sessioninfo.setUserName(userName);
		sessioninfo.setDepartment(department);
		sessioninfo.setPassword(clearPassword);
		sessioninfo.setLanguage(Character.toString(language));
		sessioninfo.setTranslator(MessageFactory.newMessage(language));
		sessioninfo.setServerVersion(server_data.getServerVersion());
		sessioninfo.setAgentName(agentName);
		sessioninfo.setKicks(kicks);
		return sendLogin(kicks);
	}

	/**
	 * The password and Kerberos token are cleared after the CreateSession round trip, whether or
	 * not it succeeded. On success, the session ID that sendToCP writes into later headers is
	 * stored, and two more blocking requests load the session settings and the time zone; a time
	 * zone error falls back to UTC.
	 */
	private CreateSession sendLogin(String kicks) throws IOException {
		CreateSession csession = new CreateSession();
		csession.setKicks(kicks);
		sendRequestAndWait(csession);
		sessioninfo.setPassword(null);
		sessioninfo.setKerberosToken(null);
		if (csession.isLoginSuccessful()) {
			sessioninfo.setEncoding(csession.getEncoding());
			MessageBuffer.setCharset(Encoding.getCharset());
			sessioninfo.setSessionId(csession.getSessionID());
			sessioninfo.setUserIdnr(csession.getUserIdnr());
			sessioninfo.setSystemName(csession.getSystemName());
			sessioninfo.setToken(csession.getToken());
			InitSessionSettings is = new InitSessionSettings();
			sendRequestAndWait(is);
			sessioninfo.setPrivilege(is.getPrivilege());
			sessioninfo.setDefaultJobPlanElse(is.getJobPlanDefaultElseAction());
			sessioninfo.setDeploymentClient(is.isDeployment());
			sessioninfo.setSettings(is.getSettings());
			GetSessionTZ getSessionTZ = new GetSessionTZ();
			sendRequestAndWait(getSessionTZ);
			if (getSessionTZ.getMessageBox() == null) {
				sessioninfo.setSessionTimeZone(getSessionTZ.getTimeZone());
			} else {
				sessioninfo.setSessionTimeZone(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
			}
			backgroundThread.setName("UC4 System=" + sessioninfo.getSystemName() + //$NON-NLS-1$
					", Client=" + sessioninfo.getClient() + //$NON-NLS-1$
					", User=" + sessioninfo.getUserName() + //$NON-NLS-1$
					", SessionID=" + sessioninfo.getSessionId()); //$NON-NLS-1$
		}
		return csession;
	}

	/**
	 * Returns true at once when encryption is off. Otherwise, a fixed-width logon record is sent
	 * in the clear: 8 + 4 + 200 + 200 + 8 + 14 + 14 = 448 ASCII characters when no value exceeds
	 * its width. An agent login sends four spaces instead of the client and uses the agent name
	 * with an empty department.
	 */
	private boolean encryptionInit(int client, String userName, String department, String password, String passwordType)
			throws IOException {
		if (!encryption) {
			return true;
		}
		String id = userName;
		String dep = department;
		SimpleDateFormat date = new SimpleDateFormat("yyyyMMddHHmmss");  //$NON-NLS-1$
		DecimalFormat decimal = new DecimalFormat("0000"); //$NON-NLS-1$
		String timestamp = date.format(new Date());
		StringBuilder sb = new StringBuilder("B0000440"); //$NON-NLS-1$
		if (agentName != null) {
			sb.append("    "); //$NON-NLS-1$
			id = agentName;
			dep = ""; //$NON-NLS-1$
		} else {
			sb.append(decimal.format(client));
		}
		addWithSpaces(sb, id, 200);
		addWithSpaces(sb, dep, 200);
		addWithSpaces(sb, passwordType, 8);
		sb.append(timestamp);
		addWithSpaces(sb, "", 14); //$NON-NLS-1$

		ByteBuffer buffer = ByteBuffer.wrap(sb.toString().getBytes(ASCII));
		buffer.position(buffer.capacity());
		sendToCP("NAT", buffer); //$NON-NLS-1$

		// The key manager gets the password together with the same timestamp and coding schema
		// that went into the record.
		LogonParameter logonParameter = new LogonParameter(server_data.getServerName(), server_data.getSystemName(),
				server_data.getServerVersion(), server_data.getServerType());
		logonParameter.setM_CodingSchema(passwordType);
		logonParameter.setM_SystemTimestamp(timestamp);
        GUIKeyManager keyManager = new GUIKeyManager(password, logonParameter);
        GSSManager manager = Manager.getInstance(keyManager);
        try {
            // The principal name has the form backslash, four-digit client, backslash, department,
            // backslash, id.
            final GSSName cp_id = manager.createName("\\" + decimal.format(client) + "\\" + dep + "\\" + id, //$NON-NLS-1$ //$NON-NLS-2$
                    GSSName.NT_USER_NAME);
            credential = manager.createCredential(cp_id, GSSCredential.DEFAULT_LIFETIME, GssHelper.STDMECH, GSSCredential.ACCEPT_ONLY);
            context = manager.createContext(credential);
            // Tokens come from the receiver thread through gssInitMessage, and each output token
            // is sent back. The loop stops when the context is established or no output token is
            // produced.
            byte[] recv = readToken();
            byte[] out = context.acceptSecContext(recv, 0, recv.length);
            if (out != null) {
                sendToken(out);
            }
            while (!context.isEstablished()) {
                recv = readToken();
                out = context.acceptSecContext(recv, 0, recv.length);
                if (out != null) {
                    sendToken(out);
                } else {
                    break;
                }
            }
            // A context that is still not established is disposed and the connection closed;
            // returning false lets login report the failure.
            if (!context.isEstablished()) {
            	context.dispose();
            	credential.dispose();
            	context = null;
            	close();
            	return false;
            }
        } catch (GSSException e) {
            throw (IOException) new IOException("Error initializing encryption").initCause(e);
        }
        // Set last, so the receiver keeps treating messages as clear text until the handshake is
        // complete.
        contextReady.set(true);
		return true;
	}

	/**
	 * GSS tokens are sent under protocol "GSS" and are never wrapped.
	 */
	private void sendToken(byte[] arr) throws IOException {
		ByteBuffer buffer = ByteBuffer.wrap(arr);
		buffer.position(buffer.capacity());
		sendToCP("GSS", buffer); //$NON-NLS-1$
	}

	/**
	 * With a timeout, poll waits at most that many milliseconds and returns null when it expires;
	 * with 0, take blocks indefinitely.
	 */
	private byte[] readToken() throws IOException {
		ByteBuffer buffer = null;
		try {
			if (timeout != 0) {
				buffer = gssInitMessage.poll(timeout, TimeUnit.MILLISECONDS);
			} else {
				buffer = gssInitMessage.take();
			}
		} catch (InterruptedException e) {
			throw (IOException) new IOException("Reading from blocking queue has been interrupted").initCause(e);
		}
		if (buffer == null) {
			throw new IOException("Read GSS token timed out");
		}
		return buffer.array();
	}

	/**
	 * Pads on the right only: "ADMIN" at width 8 becomes "ADMIN" followed by three spaces, and
	 * longer values are appended whole.
	 */
	private static void addWithSpaces(StringBuilder sb, String value, int preferedLength) {
		sb.append(value);
		for (int i = preferedLength - value.length(); i > 0; i--) {
			sb.append(' ');
		}
	}

	/**
	 * Informs notification listeners and pending response handlers, ignoring their exceptions, so
	 * the field is set even if a listener throws.
	 */
	protected void backgroundException(IOException e) {
		try {
			if (notificationListener != null) {
				for (INotificationListener n : notificationListener) {
					n.handleIOException(e);
				}
			}
			if (resultListener != null) {
				for (IResponseHandler listener : resultListener.values()) {
					if (listener != null) {
						listener.handleIOException(e);
					}
				}
			}
		} catch (Exception e1) {
			// ignore exception <- listener should handle errors
		}
		this.backgroundException = e;
	}

	/**
	 * The transformer is built before the listener is published, so printXML finds it once tracing
	 * is on; it is kept after the listener is removed.
	 */
	public void setTraceListener(TraceListener listener) {
		if (listener != null) {
			initTraceTransformer();
		}
		listenerRef.set(listener);
	}

	/**
	 * Output is indented with no XML declaration; the three-space indent amount is
	 * processor-specific and is skipped if the factory rejects it.
	 */
	private void initTraceTransformer() {
		if (traceTransformer == null) {
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer out = null;
			try {
				out = factory.newTransformer();
			} catch (TransformerConfigurationException e) {
				throw new InternalException(e);
			}
			out.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			out.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes"); //$NON-NLS-1$
			try {
				out.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "3"); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (@SuppressWarnings("unused") IllegalArgumentException e) {
				// ignore
			}
			traceTransformer = out;
		}
	}

	public TraceListener getTraceListener() {
		return listenerRef.get();
	}

	/** @see #setTraceListener(TraceListener) */
	@Deprecated
	public void setDebug(final PrintWriter pout, boolean testRequests) {
		// Wraps the writer in a listener that writes a dated "Send" or "Receive" line before each
		// message and flushes after it.
		if (pout == null) {
			setTraceListener(null);
		} else {
			setTraceListener(new TraceListener() {

				@Override
				public void messageOut(String message) {
					pout.write("\nSend (" + new Date() + ")\n"); //$NON-NLS-1$ //$NON-NLS-2$
					pout.write(message);
					pout.flush();
				}

				@Override
				public void messageIn(String message) {
					pout.write("\nReceive (" + new Date() + ")\n"); //$NON-NLS-1$ //$NON-NLS-2$
					pout.write(message);
					pout.flush();
				}
			});
			sessioninfo.setRequesetTest(testRequests);
		}
	}

	/** @see #getTraceListener() */
	@Deprecated
	public boolean isDebug() {
		// True whenever any trace listener is set.
		return listenerRef.get() != null;
	}

	@Override
	public ConnectionAttributes getSessionInfo() {
		// Marks the session invalid if the channel is disconnected, the receiver thread is gone or
		// has failed; it never sets it back to valid. Before init, it returns a new empty
		// instance.
		if (sessioninfo == null) {
			return new ConnectionAttributes();
		}
		if (!cp.isConnected()) {
			sessioninfo.setValid(false);
		}
		if (backgroundThread == null || !backgroundThread.isAlive()) {
			sessioninfo.setValid(false);
		}
		if (backgroundException != null) {
			sessioninfo.setValid(false);
		}
		return sessioninfo;
	}

	/** Addresses of the connected CP and of all other known CPs. */
	public Iterator<InetSocketAddress> cpIterator() {
		// The connected peer comes first, then the known CPs in server order; returns null if no
		// server data was read.
		if (server_data == null) {
			return null;
		}
		ArrayList<InetSocketAddress> addrs = new ArrayList<InetSocketAddress>();
		addrs.add(new InetSocketAddress(cp.socket().getInetAddress(), cp.socket().getPort()));
		String[] known = server_data.getKnownCPs();
		if (known == null) {
			return addrs.iterator();
		}
		for (int i = 0; i < known.length; i++) {
			addrs.add(toSocketAddr(known[i]));
		}
		return addrs.iterator();
	}

	public Thread getBackgroundThread() {
		return backgroundThread;
	}

	@Override
	public String toString() {
		if (sessioninfo != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("client=");
			sb.append(sessioninfo.getClient());
			sb.append(" user=");
			sb.append(sessioninfo.getUserName());
			sb.append(" department=");
			sb.append(sessioninfo.getDepartment());
			return sb.toString();
		}
		return super.toString();
	}
}
