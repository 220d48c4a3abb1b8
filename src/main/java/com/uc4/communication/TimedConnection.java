package com.uc4.communication;

import java.io.IOException;

/**
 * This class is used internally to store any open connections together with timeout information only.
 *
 */
class TimedConnection
{
	private final Connection connection;
	private final long created;
	private final int timeout;

	/**
	 * Default constructor.
	 * @param connection The connection to the server.
	 * @param timeout the timeout
	 */
	TimedConnection(Connection connection, int timeout)
	{
		this.connection = connection;
		// The creation time is taken here, so the age measured against the timeout counts from
		// wrapping, not from when the connection was opened.
		this.created = System.currentTimeMillis();
		this.timeout = timeout;
	}

	/**
	 * @return the connection's creation time
	 */
	public long getCreatedTime()
	{
		return created;
	}

	/**
	 * @return the timeout
	 */
	public int getMaxTimeToLive()
	{
		return timeout;
	}

	/**
	 * Closes this connection
	 */
	public void close()
	{
		// Close failures are swallowed so callers can discard connections without handling I/O
		// errors.
		try
		{
			connection.close();
		}
		catch (@SuppressWarnings("unused") IOException ignored)
		{
			// Ignored
		}
	}

	/**
	 * @return the associated server connection
	 */
	public Connection connection()
	{
		return connection;
	}

	/**
	 * @return true if the background thread is no longer running
	 */
	public boolean isInvalid()
	{
		// A connection whose background thread has ended counts as invalid, whatever its age.
		return !connection.getBackgroundThread().isAlive();
	}
}
