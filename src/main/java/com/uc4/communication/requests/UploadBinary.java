package com.uc4.communication.requests;

import com.norvoria.protocol.Message;
import com.norvoria.protocol.generated.BinPut;
import com.norvoria.protocol.generated.Quitt;
import com.uc4.api.InvalidUC4NameException;
import com.uc4.api.PlatformSwHwType;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NATDocument;
import com.uc4.util.XMLDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.w3c.dom.Element;

/**
 * This class uploads binary data in a STORE object. Before using this class,
 * the STORE object must exist.
 * <P>
 * The return code can be tested through the boolean {@link #isFileUploadOK()}. The type Exception
 * received from {@link #getFileException()} will return a valid object if the supplied file couldn't be processed.
 */
public class UploadBinary extends XMLRequest
{
	private final UC4ObjectName storeObject;
	private final UC4ObjectName entryName;
	private byte[] data;
	private String version;
	private String fileName;
	private String contentType;
	private String platform;
	private String sw;
	private String hw;
	private File inputFile;
	private Exception inputFileException;
	private long contentLen = 0;
	private boolean sent;
	private boolean isUpdate;

	private boolean uploadOk = false;
	
	/**
	 * 71 * 1024 * 1024 = 74,448,896 bytes. This limit applies to both files and buffers.
	 */
	public static final int MAX_UPLOAD_SIZE = 71 * 1024 * 1024; //71MB

	/**
	 * @param storeObject name of the STORE object to upload a binary to
	 * @param entry STORE entry
	 * @param platformSwHw object containing values for this PlatformSWHW 
	 * @param isUpdate Determines if an existing entry on a STORE object be changed
	 * @param inputFile data
	 */
	public UploadBinary(UC4ObjectName storeObject, String entry, PlatformSwHwType platformSwHw,
		boolean isUpdate, File inputFile)
	{
		// Delegation validates the names first, so the file check runs only after the store and
		// entry names are accepted. The file size is checked here, but the file is not read until
		// the request is sent.
		this(storeObject, entry, platformSwHw, isUpdate, (ByteBuffer)null);
		if (inputFile == null)
		{
			throw new IllegalArgumentException("Given file is null.");
		}
		if (inputFile.length() > MAX_UPLOAD_SIZE)
		{
			// The size is reported in whole megabytes, rounded down.
			throw new IllegalArgumentException("File too big: (71 MB)" + inputFile.length() / 1024 / 1024);
		}
		this.inputFile = inputFile;
		this.contentLen = inputFile.length();
	}

	/**
	 * @param storeObject name of the STORE object to upload a binary to
	 * @param entry STORE entry
	 * @param platformSwHw object containing values for this PlatformSWHW 
	 * @param isUpdate Determines if an existing entry on a STORE object be changed
	 * @param content data
	 */
	public UploadBinary(UC4ObjectName storeObject, String entry, PlatformSwHwType platformSwHw,
		boolean isUpdate, ByteBuffer content)
	{
		// A null storeObject or platformSwHw throws NullPointerException instead of
		// IllegalArgumentException.
		if (storeObject.isEmpty())
		{
			throw new IllegalArgumentException("STORE object name must not be empty.");
		}
		try
		{
			entryName = new UC4ObjectName(entry);
			// Entry names containing variables are rejected, and parse errors are reported as the
			// same IllegalArgumentException.
			if (entryName.containsVariable())
			{
				throw new IllegalArgumentException("Invalid entry name.");
			}
		} catch (InvalidUC4NameException e)
		{			
			throw new IllegalArgumentException("Invalid entry name.");
		}
		if (entryName.isEmpty())
		{
			throw new IllegalArgumentException("Entry name is required.");
		}
		this.storeObject = storeObject;
		// Only the bytes between the buffer's position and limit are taken. A
		// null buffer here leaves data null, and only the File constructor fills it later.
		this.data = (content == null ? null : toBytes(content));
		if (this.data != null)
		{
			if (this.data.length > MAX_UPLOAD_SIZE)
			{
				throw new IllegalArgumentException("ByteBuffer too big: (71 MB)" + this.data.length / 1024 / 1024);
			}
			this.contentLen = this.data.length;
		}
		// File name and version default to empty strings. contentType stays null unless
		// setContentType is called.
		this.fileName = "";
		this.version = "";

		this.platform = platformSwHw.getPlatform();
		this.sw = platformSwHw.getSw();
		this.hw = platformSwHw.getHw();
		this.isUpdate = isUpdate;
	}

	@Override
	protected Message createNATRequest(ConnectionAttributes connData)
	{
		// Only allowed against server version 11 or later.
		assertServerVersion(connData, 11);
		// Marked as sent before loading the file, so the getters work even when reading fails.
		sent = true;

		if (inputFile != null)
		{
			data = loadInputFile();
			if(inputFileException != null)
			{
				// On a read failure no message is built. getFileException then returns the cause.
				return null;
			}
		}

		BinPut binPut = new BinPut();
		binPut.setContent(data);
		binPut.setName(storeObject.getName());
		binPut.setSubname(entryName.getName());
		// The length is taken from the actual array, not from contentLen.
		binPut.setContentLen(data.length);
		binPut.setOverwrite(isUpdate ? "Y" : "N");
		binPut.setVersion(version);
		binPut.setFileName(fileName);
		binPut.setFileNameLen(fileName.length());
		binPut.setReplaceVar((byte)0);
		binPut.setFileType(contentType);
		binPut.setHostattrtype(platform);
		binPut.setSw(sw);
		binPut.setHw(hw);

		return binPut;
	}

	private byte[] loadInputFile()
	{
		byte[] inData = null;
		if (inputFile != null)
		{
			// The cast is safe because the constructor limited the size to 71 MB.
			inData = new byte[(int)inputFile.length()];
			FileInputStream stream = null;
			try
			{
				stream = new FileInputStream(inputFile);
				// A single read is assumed to fill the array, and the returned byte count is not
				// checked.
				stream.read(inData);
			} catch (Exception e)
			{
			    inputFileException = e;
			} finally
			{
				if (stream != null)
				{
					try
					{
						stream.close();
					} catch (IOException e)
					{
					    // A close failure overwrites any earlier read exception.
					    inputFileException = e;
					}
				}
			}
		}
		return inData;
	}

	private static byte[] toBytes(ByteBuffer content)
	{
		byte[] bytes = new byte[content.remaining()];
		content.duplicate().get(bytes);
		return bytes;
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

	@Override
	protected String getSrc()
	{
		// The binary is sent as a NAT message through createNATRequest, not as XML, so
		// createRequest is empty.
		return "*";
	}

	@Override
	protected void createRequest(XMLDocument xmlDoc, Element xmlReqElement, ConnectionAttributes connData)
	{
		//not used here
	}

	/**
	 * Sets the version of the binary.
	 * @param version version to be set
	 */
	public void setVersion(String version)
	{
		if (version.length() > 512)
		{
			throw new IllegalArgumentException("Version too long (512):" + version.length());
		}
		this.version = version;
	}

	/**
	 * Sets the name of the file
	 * @param fileName file name to be set
	 */
	public void setFileName(String fileName)
	{
		if (fileName.length() > 512)
		{
			throw new IllegalArgumentException("File name too long (512):" + fileName.length());
		}
		// An empty name throws StringIndexOutOfBoundsException here rather than
		// IllegalArgumentException.
		if (fileName.charAt(0) == ' ')
		{
			throw new IllegalArgumentException("Leading blanks are not allowed.");
		}
		if (fileName.charAt(fileName.length() - 1) == ' ')
		{
			throw new IllegalArgumentException("Trailing blanks are not allowed.");
		}
		this.fileName = fileName;
	}

	/**
	 * Sets the type of the content
	 * @param contentType content type
	 */
	public void setContentType(ContentType contentType)
	{
		this.contentType = contentType.getValue();
	}

	public enum ContentType
	{
		BINARY("B"), TEXT("T");
		private String value;
		private ContentType(String value)
		{
			this.value = value;
		}

		/**
		 * Returns the String representation of the enum to send to a server
		 * 
		 * @return B or T
		 */
		public String getValue()
		{
			return value;
		}

		/**
		 * Parses a {@link ContentType}
		 * 
		 * @param s
		 *            B, T or something else (which returns null)
		 * @return {@link ContentType#BINARY} or {@link ContentType#TEXT}
		 */
		public static ContentType parse(String s)
		{
			for (ContentType value : values())
			{
				// A null argument throws NullPointerException. Any unknown code returns null.
				if (s.equals(value.getValue()))
				{
					return value;
				}
			}
			return null;
		}
	}
	
	/**
	 * Internal use only
	 */
	@Override
	protected boolean ignoreMessageBox()
	{
		// The outcome is taken from the Quitt reply in handleContent.
		return true;
	}
	
	/**
	 * Returns the entry name for this upload, according to the uploaded data.
	 * @return entry name
	 */
	public String getEntryName()
	{
		return entryName.getName();
	}
	
	/**
	 * Indicates if this upload was successful i.e. an existing file is successfully uploaded.
	 * @return true if an existing file is successfully uploaded, false otherwise
	 * @throws IllegalStateException when request is not sent before calling this method
	 */
	public boolean isFileUploadOK()
	{
		checkState();
		// Requires both a clean file read and an "OK" acknowledgement from the server.
		return (inputFileException == null && uploadOk);
	}
	
	/**
	 * Returns an exception, if it occurred during file operation.
	 * @return Exception occurred during file operation.
	 * @throws IllegalStateException when request is not sent before calling this method
	 */
	public Exception getFileException()
	{
		checkState();
		return inputFileException;
	}
	
	/**
	 * Returns number of bytes that will be sent to the server, 0 if no data is sent.
	 * @return number of bytes that will be sent to the server, 0 if no data is sent.
	 */
	public long getContentLen()
	{
		return contentLen;
	}
	
	private void checkState()
	{
		if(!sent)
		{
			throw new IllegalStateException("This request has not been sent");
		}
	}

	@Override
	protected void handleContent(XMLDocument xmlDoc, ConnectionAttributes connData)
	{
		// The reply is assumed to be a NATDocument holding a Quitt, and any other type causes a
		// ClassCastException.
		Quitt quitt = (Quitt) ((NATDocument) xmlDoc).getMessage();
		uploadOk = "OK".equals(quitt.getQuitt());
	}
}
