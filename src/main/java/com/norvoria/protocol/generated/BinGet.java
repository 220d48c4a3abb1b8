/*
 * Request for one STORE entry, made of five texts written as length and bytes in the order name,
 * subname, hostattrtype, sw, hw; read takes them back in that same order.
 */
package com.norvoria.protocol.generated;

import com.norvoria.network.api.MessageBuffer;
import com.norvoria.protocol.Message;

/** Asks for one entry of a STORE object for a platform; answered by {@link BinData}. */
public class BinGet extends Message {
	/**
	 * These fields start as null, which putText writes as an empty text and textSize counts as 2
	 * bytes. Reading such a message back gives empty strings, not null.
	 */
	private String name;
	private String subname;
	private String hostattrtype;
	private String sw;
	private String hw;

	@Override
	public String getMessageName() {
		return "BIN_GET"; //$NON-NLS-1$
	}

	@Override
	public short version() {
		return 1;
	}

	@Override
	public String routine() {
		return "UCBINX_R"; //$NON-NLS-1$
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSubname(String subname) {
		this.subname = subname;
	}

	public void setHostattrtype(String hostattrtype) {
		this.hostattrtype = hostattrtype;
	}

	public void setSw(String sw) {
		this.sw = sw;
	}

	public void setHw(String hw) {
		this.hw = hw;
	}

	@Override
	public int size() {
		// With every field left null, the message is 5 × 2 = 10 bytes.
		return MessageBuffer.textSize(name) + MessageBuffer.textSize(subname) + MessageBuffer.textSize(hostattrtype)
				+ MessageBuffer.textSize(sw) + MessageBuffer.textSize(hw);
	}

	@Override
	public void read(MessageBuffer buf) {
		name = buf.getText();
		subname = buf.getText();
		hostattrtype = buf.getText();
		sw = buf.getText();
		hw = buf.getText();
	}

	@Override
	public void write(MessageBuffer buf) {
		buf.putText(name);
		buf.putText(subname);
		buf.putText(hostattrtype);
		buf.putText(sw);
		buf.putText(hw);
	}
}
