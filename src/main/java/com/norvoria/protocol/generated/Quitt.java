/*
 * Acknowledgement with three fields in a fixed order: the quitt text, a 4-byte message number and
 * the insert text. size, read and write all keep that order.
 */
package com.norvoria.protocol.generated;

import com.norvoria.network.api.MessageBuffer;
import com.norvoria.protocol.Message;

/** Acknowledgement of a native request: "OK" or an error, with message number and insert. */
public class Quitt extends Message {
	/**
	 * The texts start empty rather than null, so a new Quitt written unchanged takes 2 + 4 + 2 = 8
	 * bytes.
	 */
	private String quitt = ""; //$NON-NLS-1$
	private int msgnr;
	private String msgInsert = ""; //$NON-NLS-1$

	@Override
	public String getMessageName() {
		return "QUITT"; //$NON-NLS-1$
	}

	@Override
	public short version() {
		return 1;
	}

	@Override
	public String routine() {
		return "UCGUIX_R"; //$NON-NLS-1$
	}

	public String getQuitt() {
		return quitt;
	}

	public void setQuitt(String quitt) {
		this.quitt = quitt;
	}

	public int getMsgnr() {
		return msgnr;
	}

	public void setMsgnr(int msgnr) {
		this.msgnr = msgnr;
	}

	public String getMsgInsert() {
		return msgInsert;
	}

	public void setMsgInsert(String msgInsert) {
		this.msgInsert = msgInsert;
	}

	@Override
	public int size() {
		// For example, quitt "OK" with an empty insert gives 4 + 4 + 2 = 10 bytes.
		return MessageBuffer.textSize(quitt) + 4 + MessageBuffer.textSize(msgInsert);
	}

	@Override
	public void read(MessageBuffer buf) {
		quitt = buf.getText();
		msgnr = buf.getInt();
		msgInsert = buf.getText();
	}

	@Override
	public void write(MessageBuffer buf) {
		buf.putText(quitt);
		buf.putInt(msgnr);
		buf.putText(msgInsert);
	}
}
