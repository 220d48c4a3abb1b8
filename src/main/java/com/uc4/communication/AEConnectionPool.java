package com.uc4.communication;

import com.uc4.communication.requests.CreateSession;
import com.uc4.communication.requests.XMLRequest;

import java.io.IOException;
import java.util.Properties;

/**
 * The {@code AEConnectionPool} implements a connection pooling to the
 * Application Engine server.
 * <p/>
 * <b>The AEConnectionPool offers the following:</b>
 * <ul>
 * <li>Pool of available connected sessions.
 * <li>Timeout to close available connected sessions.
 * </ul>
 * Once a connection is requested, the AEConnectionPool checks for the
 * availability of a connected session. If connections are available the session
 * is reused, saving the time spent for the login process. If no connection is
 * available, the AEConnectionPool creates and logs in a new connection.
 * <p/>
 * Cleanup All remaining connections must be closed when no longer needed by
 * calling {@link #shutdown()}.
 */
public class AEConnectionPool {
	/** pooled connections **/
	private final InternalPool con = new InternalPool();
	
	/** max lifetime of a connection **/
	private final int maxLifetime;
	
	/**
	 * constructs a new connection pool with the specified release timeout.
	 * 
	 * @param maxLifetime  maximal lifetime of a connection, in seconds.
	 */
	public AEConnectionPool(int maxLifetime) {
		con.setTimeout(maxLifetime);
		this.maxLifetime = maxLifetime;
	}

	public void shutdown() {
		con.closeAll();
	}
	
	public int size() {
		return con.size();
	}
	
	public void sendRequestAndWait(ConnectProperties connection, XMLRequest req) throws IOException {
		sendRequestAndWait(connection, req, null);
	}
	
	/**
	 * sends the request to the cp specified by the {@code ConnectProperties} and waits for the response.
	 * 
	 * @param connection  properties used to make the connection.
	 * @param req  request to be send.
	 * @param props some additional properties used to make the connection.
	 * @throws IOException  during data communication
	 */
	public void sendRequestAndWait(ConnectProperties connection, XMLRequest req, Properties props) throws IOException {
		// Asks the pool for a connection with a 0L argument. A pooled connection that is no longer
		// valid is closed and dropped, so a new one is created and logged in.
		TimedConnection con = this.con.getConnection(connection, 0L);
		if (con != null && con.isInvalid()) {
			con.close();
			con = null;
		}
		if (con == null)
			con = create(connection, props);
		con.connection().setTraceListener(connection.trace);
		send(con.connection(), req);
		// The connection goes back into the pool only after the send succeeds. When send throws,
		// the connection has already been closed and is not pooled.
		this.con.addConnection(connection, con);
	}
	
	/** creates a new connection and logs in using the parameters specified in the {@code ConnectProperties} instance.
	 * 
	 * @param  properties  properties used to create and login in the connection.
	 * @param additional  properties for the connection when creating it
	 * @return  created timed connection.
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	private TimedConnection create(ConnectProperties properties, Properties additional) throws IOException, IllegalArgumentException {
        Connection con = Connection.open(properties.cpHost, properties.cpPort, additional);
        // Converts seconds to milliseconds, e.g. a lifetime of 60 gives a socket timeout of 60000.
        con.setTimeout(maxLifetime * 1000);
        CreateSession session = null;
        try {
            session = con.login(properties.client, properties.user, properties.department, properties.secret, properties.language, properties.kicks);
        } catch (IOException x) {
            tryToClose(con);
            throw x;
        } catch (IllegalArgumentException x) {
            tryToClose(con);
            throw x;
        } catch (IllegalStateException x) {
            tryToClose(con);
            throw x;        }
        // A login that completes but is rejected is reported as an IOException carrying the
        // server's message text.
        if (!session.isLoginSuccessful()) {
            tryToClose(con);
            throw new IOException(session.getMessageBox().getText());
        }
		return new TimedConnection(con, maxLifetime);
    }
	
	/** sends the specified request using the connection specified and waits for the response;
	 * the connection is closed when sending fails.
	 * 
	 * @param connection  connection used to send the request
	 * @param req  request to send
	 * @throws IOException
	 */
	private static void send(Connection connection, XMLRequest req) throws IOException {
		try {
			connection.sendRequestAndWait(req);
		} catch (IOException x) {
			tryToClose(connection);
			throw x;
		} catch (Exception x) {
			tryToClose(connection);
			throw new RuntimeException(x);
		}
    }

	/**
	 * A failure while closing is ignored, so the original exception reaches the caller.
	 */
	private static void tryToClose(Connection con) {
		try {
			con.close();
		} catch (IOException igonored) { /* ignore on purpose */ }
	}
}
