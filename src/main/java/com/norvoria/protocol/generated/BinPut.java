/*
 * Request that stores one entry: four texts (name, subname, overwrite, version), the file name in
 * a fixed width, one replaceVar byte, four more texts (fileType, hostattrtype, sw, hw), then the
 * content after its length. The widths fileNameLen and contentLen are set apart from fileName and
 * content, and size, write and read all go by those widths. So both widths must be set before size
 * or write is called.
 */
package com.norvoria.protocol.generated;

import com.norvoria.network.api.MessageBuffer;
import com.norvoria.protocol.Message;

import java.util.Arrays;

/**
 * Stores one entry in a STORE object; answered by {@link Quitt}. The file name is written in
 * {@code fileNameLen} bytes and the content in {@code contentLen} bytes, each after its length.
 */
public class BinPut extends Message {
	private String name;
	private String subname;
	private String overwrite;
	private String version;
	/**
	 * Width of the file name field, written before it. putString cuts a longer name and fills a
	 * shorter one with blanks up to this width.
	 */
	private int fileNameLen;
	private String fileName = ""; //$NON-NLS-1$
	private byte replaceVar;
	private String fileType;
	private String hostattrtype;
	private String sw;
	private String hw;
	/**
	 * Count of content bytes sent. It need not equal content.length, because write pads or cuts
	 * the content to this count.
	 */
	private int contentLen;
	private byte[] content = new byte[0];

	@Override
	public String getMessageName() {
		return "BIN_PUT"; //$NON-NLS-1$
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

	public void setOverwrite(String overwrite) {
		this.overwrite = overwrite;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setFileNameLen(int fileNameLen) {
		this.fileNameLen = fileNameLen;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setReplaceVar(byte replaceVar) {
		this.replaceVar = replaceVar;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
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

	public void setContentLen(int contentLen) {
		this.contentLen = contentLen;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	@Override
	public int size() {
		// Eight texts, 4 + fileNameLen, 1 replaceVar byte, and 4 + contentLen. For example, all
		// texts null, fileNameLen 8 and contentLen 100 give 16 + 4 + 8 + 1 + 4 + 100 = 133.
		return MessageBuffer.textSize(name) + MessageBuffer.textSize(subname) + MessageBuffer.textSize(overwrite)
				+ MessageBuffer.textSize(version) + 4 + fileNameLen + 1 + MessageBuffer.textSize(fileType)
				+ MessageBuffer.textSize(hostattrtype) + MessageBuffer.textSize(sw) + MessageBuffer.textSize(hw) + 4
				+ contentLen;
	}

	@Override
	public void read(MessageBuffer buf) {
		name = buf.getText();
		subname = buf.getText();
		overwrite = buf.getText();
		version = buf.getText();
		fileNameLen = buf.getInt();
		// Blanks that filled the fixed width stay at the end of fileName after reading.
		fileName = buf.getString(fileNameLen);
		replaceVar = buf.getByte();
		fileType = buf.getText();
		hostattrtype = buf.getText();
		sw = buf.getText();
		hw = buf.getText();
		contentLen = buf.getInt();
		content = buf.getBytes(contentLen);
	}

	@Override
	public void write(MessageBuffer buf) {
		buf.putText(name);
		buf.putText(subname);
		buf.putText(overwrite);
		buf.putText(version);
		buf.putInt(fileNameLen);
		buf.putString(fileName, fileNameLen);
		buf.putByte(replaceVar);
		buf.putText(fileType);
		buf.putText(hostattrtype);
		buf.putText(sw);
		buf.putText(hw);
		buf.putInt(contentLen);
		// Arrays.copyOf pads with zero bytes when content is shorter and cuts it when longer.
		// Either way exactly contentLen bytes follow the length, as size() counts.
		buf.putBytes(content.length == contentLen ? content : Arrays.copyOf(content, contentLen));
	}
}
