package com.norvoria.protocol;

import com.norvoria.network.api.MessageBuffer;

/**
 * What the engine sends first on a new connection, in tag 0x41 of a native message: server version,
 * server type ("CP"), server name and system name (texts), the count of connections the server
 * holds (4 bytes; a client prefers the CP with the lowest), and the other CPs as "host:port" texts
 * after their number (2 bytes).
 */
public class ServerData {
	private String serverVersion;
	private String serverType;
	private String serverName;
	private String systemName;
	private int count;
	/**
	 * Empty, not null, so size and write work on an instance from the no-argument constructor.
	 */
	private String[] knownCPs = new String[0];

	public ServerData() {
	}

	/** Server data to send, as the engine does. */
	public ServerData(String serverVersion, String serverType, String serverName, String systemName, int count,
			String... knownCPs) {
		this.serverVersion = serverVersion;
		this.serverType = serverType;
		this.serverName = serverName;
		this.systemName = systemName;
		this.count = count;
		// Copied, so later changes to the caller's array do not change what is sent.
		this.knownCPs = knownCPs.clone();
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public String getServerType() {
		return serverType;
	}

	public String getServerName() {
		return serverName;
	}

	public String getSystemName() {
		return systemName;
	}

	public int getCount() {
		return count;
	}

	public String[] getKnownCPs() {
		// Returns a copy, so callers cannot change the held array.
		return knownCPs.clone();
	}

	/** Number of bytes that {@link #write(MessageBuffer)} writes. */
	public int size() {
		// 6 is the 4-byte count plus the 2-byte number of CPs. For example, texts "1", "CP", "A",
		// "B" and no CPs give 3 + 4 + 3 + 3 + 6 = 19.
		int size = MessageBuffer.textSize(serverVersion) + MessageBuffer.textSize(serverType)
				+ MessageBuffer.textSize(serverName) + MessageBuffer.textSize(systemName) + 6;
		for (String cp : knownCPs) {
			size += MessageBuffer.textSize(cp);
		}
		return size;
	}

	public void read(MessageBuffer buf) {
		serverVersion = buf.getText();
		serverType = buf.getText();
		serverName = buf.getText();
		systemName = buf.getText();
		count = buf.getInt();
		// The number is read unsigned (0..65535); that many CP texts follow.
		knownCPs = new String[buf.getUnsignedShort()];
		for (int i = 0; i < knownCPs.length; i++) {
			knownCPs[i] = buf.getText();
		}
	}

	public void write(MessageBuffer buf) {
		buf.putText(serverVersion);
		buf.putText(serverType);
		buf.putText(serverName);
		buf.putText(systemName);
		buf.putInt(count);
		// Read back with getUnsignedShort.
		buf.putShort((short) knownCPs.length);
		for (String cp : knownCPs) {
			buf.putText(cp);
		}
	}
}
