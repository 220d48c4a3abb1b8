package com.norvoria.protocol;

import com.norvoria.network.api.MessageBuffer;

/**
 * Header in front of every native message: the message name (text), the version of its layout
 * (2 bytes), the client (2 bytes) and the user's ID (4 bytes).
 */
public class Headm {
	/**
	 * Empty, not null, so size and write work before setMessage.
	 */
	private String message = ""; //$NON-NLS-1$
	private short version;
	private short i2Mandant;
	private int i4UsrIdNr;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setVersion(short version) {
		this.version = version;
	}

	public void setI2Mandant(short client) {
		this.i2Mandant = client;
	}

	public void setI4UsrIdNr(int userIdnr) {
		this.i4UsrIdNr = userIdnr;
	}

	/** Number of bytes that {@link #write(MessageBuffer)} writes. */
	public int size() {
		// The name's text plus 2 + 2 + 4 bytes. For example, "QUITT" in ISO-8859-1 gives 7 + 8 =
		// 15.
		return MessageBuffer.textSize(message) + 8;
	}

	/**
	 * Fields are read in the order write puts them; changing one order without the other breaks
	 * the layout.
	 */
	public void read(MessageBuffer buf) {
		message = buf.getText();
		version = buf.getShort();
		i2Mandant = buf.getShort();
		i4UsrIdNr = buf.getInt();
	}

	public void write(MessageBuffer buf) {
		buf.putText(message);
		buf.putShort(version);
		buf.putShort(i2Mandant);
		buf.putInt(i4UsrIdNr);
	}
}
