/*
 * Carries the content of one STORE entry as a native message; size, read and write walk the same
 * two fields in the same order, so bytes written by write are read back field for field.
 */
package com.norvoria.protocol.generated;

import com.norvoria.network.api.MessageBuffer;
import com.norvoria.protocol.Message;

/** Content of a STORE entry: its type ("T" text, "B" binary) and its bytes (4-byte length first). */
public class BinData extends Message {
	private String type = ""; //$NON-NLS-1$
	private byte[] content = new byte[0];

	@Override
	public String getMessageName() {
		return "BIN_DATA"; //$NON-NLS-1$
	}

	@Override
	public short version() {
		return 1;
	}

	@Override
	public String routine() {
		return "UCGUIX_R"; //$NON-NLS-1$
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	@Override
	public int size() {
		// A type of "B" with 10 content bytes gives 3 + 4 + 10 = 17.
		return MessageBuffer.textSize(type) + 4 + content.length;
	}

	@Override
	public void read(MessageBuffer buf) {
		type = buf.getText();
		// The 4-byte length read first decides how many bytes getBytes takes; a negative length
		// makes the array allocation throw.
		content = buf.getBytes(buf.getInt());
	}

	@Override
	public void write(MessageBuffer buf) {
		buf.putText(type);
		buf.putInt(content.length);
		buf.putBytes(content);
	}
}
