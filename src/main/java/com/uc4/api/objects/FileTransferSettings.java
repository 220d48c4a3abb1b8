package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class contains all file transfer settings.
 * Fore more information about the function of every setting, 
 * please see the Automic documentation (keyword FileTransfer).
 */
public class FileTransferSettings
{
	/** to be used as compression setting parameter */
	public static final int COMPRESSION_DEFAULT = -1;
	/** to be used as compression setting parameter */
	public static final int COMPRESSION_NO = 0;
	/** to be used as compression setting parameter */
	public static final int COMPRESSION_YES = 1;

	/** to be used as file overwrite parameter */
	public static final int FILE_EXISTS_OVERWRITE = 0;
	/** to be used as file overwrite parameter */
	public static final int FILE_EXISTS_CANCEL = 1;
	/** to be used as file overwrite parameter */
	public static final int FILE_EXISTS_APPEND = 2;

	/** to be used as file format parameter */
	private static final int FORMAT_TEXT = 0;
	/** to be used as file format parameter */
	private static final int FORMAT_BINARY = 1;

	/**
	 * Set only by the setters; store() writes nothing until one of them has run, so settings read
	 * from a document and left unchanged are never written back.
	 */
	private boolean dirty;

	private UC4HostName sourceHost;
	private UC4HostName destinationHost;
	private UC4ObjectName sourceLogin;
	private UC4ObjectName destinationLogin;
	private String sourceFile;
	private String destinationFile;
	private UC4ObjectName sourceCodeTable;
	private UC4ObjectName destinationCodeTable;
	private int compress;
	private String sourceFileAttributes;
	private String destinationFileAttributes;
	private boolean wildcards;

	private int maxParallelTransfers;
	private boolean includeSubDirectories;
	private boolean eraseSource;

	private int format;

	private int fileExistsAction;

	private boolean keepFileAttributes;
	private boolean abortAtFirstError;
	private boolean transfereFolderStructure;

	/**
	 * Creates the object and loads the FileTransfer object data
	 * from the XMLDocument.
	 * @param document XMLDocument to load from
	 */
	protected FileTransferSettings(final XMLDocument document)
	{
		final Element element;
		// Only the first JOBF element is read; the document is expected to contain one.
		element = (Element) document.getElementsByTagName("JOBF").item(0);

		// Host values are read as "prefix|name" and only the part after the first "|" is kept.
		sourceHost = new UC4HostName(convertHost(document.getNodeValue(element, "HostSrc")));
		// Names wrapped in angle brackets are prefixed so that UC4ObjectName can take them without
		// its usual name check.
		sourceCodeTable = new UC4ObjectName(skipUC4ObjectNameValidation(document.getNodeValue(element, "CodeNameSrc")));
		sourceLogin = new UC4ObjectName(skipUC4ObjectNameValidation(document.getNodeValue(element, "LoginSrc")));
		// A missing or empty Compress value leaves COMPRESSION_DEFAULT (-1), which store() writes
		// back as an empty string.
		compress = document.getNodeValueInt(element, "Compress", COMPRESSION_DEFAULT);
		sourceFile = document.getNodeValue(element, "FileNameSrc");
		sourceFileAttributes = document.getNodeValue(element, "FileAttrSrc");

		destinationHost = new UC4HostName(convertHost(document.getNodeValue(element, "HostDst")));
		destinationCodeTable = new UC4ObjectName(skipUC4ObjectNameValidation(document.getNodeValue(element, "CodeNameDst")));
		destinationLogin = new UC4ObjectName(skipUC4ObjectNameValidation(document.getNodeValue(element, "LoginDst")));
		destinationFile = document.getNodeValue(element, "FileNameDst");
		destinationFileAttributes = document.getNodeValue(element, "FileAttrDst");

		wildcards = document.getBooleanValue(element, "WildCard");
		keepFileAttributes = document.getBooleanValue(element, "KeepSrcAttr");
		abortAtFirstError = document.getBooleanValue(element, "CancelOn1stErr");

		// Defaults to 1 transfer when the value is absent, the lowest value the setter accepts.
		maxParallelTransfers = document.getNodeValueInt(element, "MaxParallel", 1);
		// The RepeatType flag is what this class exposes as "include subdirectories".
		includeSubDirectories = document.getBooleanValue(element, "RepeatType");
		transfereFolderStructure = document.getBooleanValue(element, "SubDirStruct");

		eraseSource = document.getBooleanValue(element, "Erase");

		//Initialize format
		if (document.getBooleanValue(element, "TextTypeText"))
		{
			format = FORMAT_TEXT;
		}
		else //default
		{
			format = FORMAT_BINARY;
		}

		// Starts as FILE_EXISTS_OVERWRITE (0); the three calls below each go through setIfInitial
		// with the current value, so their order matters when more than one flag is set.
		fileExistsAction = 0;
		fileExistsAction = document.setIfInitial(document.getBooleanValue(element, "OvCancel"), FILE_EXISTS_CANCEL, fileExistsAction).intValue();
		fileExistsAction = document.setIfInitial(document.getBooleanValue(element, "OvOverwrite"), FILE_EXISTS_OVERWRITE, fileExistsAction).intValue();
		fileExistsAction = document.setIfInitial(document.getBooleanValue(element, "OvAppend"), FILE_EXISTS_APPEND, fileExistsAction).intValue();
	}	

	private static String skipUC4ObjectNameValidation(final String value)
	{
		// Example: "<ANY>" becomes "SKIP_NAME_CHECK<ANY>", while "LOGIN.X" is returned unchanged.
		if (value.startsWith("<") && value.endsWith(">"))
			return "SKIP_NAME_CHECK" + value;
		else
			return value;
	}

	/**
	 * Single point where host values read from the document are turned into host names.
	 */
	private static String convertHost(final String hostName) 
	{
		return extractHostName(hostName);
	}

	/**
	 * Returns the part after the first "|" separator.
	 */
	private static String extractHostName(final String hostName)
	{
		// The first token is dropped and the second returned; with "AGENT|HOST1" the result is
		// "HOST1". A value with no "|" leaves no second token to return.
		final StringTokenizer sp = new StringTokenizer(hostName, "|");
		sp.nextToken();
		return sp.nextToken();
	}

	/**
	 * Writes a full JOBF element with every setting, but only after a setter has marked the object
	 * as changed. Otherwise the parent gets no JOBF child at all.
	 */
	protected void store(final XMLDocument document, final Element parent)
	{
		if (!dirty)
		{
			return;
		}

		final Element element = document.createElement("JOBF");
		parent.appendChild(element);
		document.appendTextChild(element, "HostSrc", sourceHost.getName());
		document.appendTextChild(element, "CodeNameSrc", sourceCodeTable.getName());
		document.appendTextChild(element, "LoginSrc", sourceLogin.getName());
		// Reverses the load rule: -1 is written as an empty value, so it reads back as
		// COMPRESSION_DEFAULT.
		if (compress == COMPRESSION_DEFAULT)
		{
			document.appendTextChild(element, "Compress", "");
		}
		else
		{
			document.appendTextChild(element, "Compress", compress);
		}
		document.appendTextChild(element, "FileNameSrc", sourceFile);
		document.appendTextChild(element, "FileAttrSrc", sourceFileAttributes);
		document.appendTextChild(element, "KeepSrcAttr", keepFileAttributes);

		document.appendTextChild(element, "HostDst", destinationHost.getName());
		document.appendTextChild(element, "CodeNameDst", destinationCodeTable.getName());
		document.appendTextChild(element, "LoginDst", destinationLogin.getName());
		document.appendTextChild(element, "FileNameDst", destinationFile);
		document.appendTextChild(element, "FileAttrDst", destinationFileAttributes);

		document.appendTextChild(element, "WildCard", wildcards);
		document.appendTextChild(element, "MaxParallel", maxParallelTransfers);
		document.appendTextChild(element, "RepeatType", includeSubDirectories);
		document.appendTextChild(element, "SubDirStruct", transfereFolderStructure);
		document.appendTextChild(element, "CancelOn1stErr", abortAtFirstError);

		document.appendTextChild(element, "Erase", eraseSource);

		// Both format flags are written, and exactly one of them matches, because format only ever
		// holds FORMAT_TEXT or FORMAT_BINARY.
		document.appendTextChild(element, "TextTypeText", document.compare(Integer.valueOf(format), Integer.valueOf(FORMAT_TEXT)));
		document.appendTextChild(element, "TextTypeBin", document.compare(Integer.valueOf(format), Integer.valueOf(FORMAT_BINARY)));

		// One flag is written per action; only the one matching fileExistsAction compares equal.
		document.appendTextChild(element, "OvCancel", document.compare(Integer.valueOf(fileExistsAction), Integer.valueOf(FILE_EXISTS_CANCEL)));
		document.appendTextChild(element, "OvOverwrite", document.compare(Integer.valueOf(fileExistsAction), Integer.valueOf(FILE_EXISTS_OVERWRITE)));
		document.appendTextChild(element, "OvAppend", document.compare(Integer.valueOf(fileExistsAction), Integer.valueOf(FILE_EXISTS_APPEND)));
	}

	/**
	 * @return how the target file should be treated, if it already exists 
	 */
	public int getFileExistsAction()
	{
		return fileExistsAction;
	}

	/**
	 * @param newFileExistsAction how the target file should be treated, if it already exists
	 * use one of the defined constants in this class 
	 */
	public void setFileExistsAction(final int newFileExistsAction)
	{
		// Accepts only 0..2, the range covered by the FILE_EXISTS_* constants.
		if (newFileExistsAction < 0 || newFileExistsAction > 2)
		{
			throw new IllegalArgumentException("Invalid value for fileExistsAction, " 
					+ "use one of the defined constants in this class");
		}


		fileExistsAction = newFileExistsAction;
		dirty = true;
	}

	/**
	 * @return true if the attributes of the source file should be kept 
	 */
	public boolean isKeepFileAttributes()
	{
		return keepFileAttributes;
	}

	/**
	 * @return true, if the transfer should be cancelled at the first error occurred
	 */
	public boolean isAbortAtFirstError()
	{
		return abortAtFirstError;
	}


	/**
	 * @param newAbortAtFirstError true if the transfer should be cancelled if an error occurs
	 */
	public void setAbortAtFirstError(final boolean newAbortAtFirstError)
	{
		abortAtFirstError = newAbortAtFirstError;
		dirty = true;
	}
	/**
	 * @param newKeepFileAttributes true if the file attributes should be kept 
	 */
	public void setKeepFileAttributes(final boolean newKeepFileAttributes)
	{
		keepFileAttributes = newKeepFileAttributes;
		dirty = true;
	}

	/**
	 * @return true if the file is transfered as text file, false
	 * if the file is transfered as binary file. 
	 */
	public boolean isFormatText()
	{
		// Loading and the setters only ever assign FORMAT_TEXT or FORMAT_BINARY, so this method
		// and isFormatBinary() always give opposite answers.
		return (format == FORMAT_TEXT);
	}

	/**
	 * @return true if the file is transfered as binary file, false
	 * if the file is transfered as text file. 
	 */
	public boolean isFormatBinary()
	{
		return (format == FORMAT_BINARY);
	}

	public void setFormatText()
	{
		format = FORMAT_TEXT;
		dirty = true;
	}

	public void setFormatBinary()
	{
		format = FORMAT_BINARY;
		dirty = true;
	}

	/**
	 * @return erase source file
	 */
	public boolean isEraseSource()
	{
		return eraseSource;
	}

	/**
	 * @param state
	 * If true, the source file should be deleted after the file transfer.
	 */
	public void setEraseSource(final boolean state)
	{
		eraseSource = state;
		dirty = true;
	}

	/**
	 * @return true if subdirectories are included
	 */
	public boolean isIncludeSubDirectories()
	{
		return includeSubDirectories;
	}

	/**
	 * @param state If true, subdirectories are included.
	 */
	public void setIncludeSubDirectories(final boolean state)
	{
		includeSubDirectories = state;
		dirty = true;
	}

	/**
	 * @return the maximum number of file transfer in parallel at the same time (value range: 1..999)
	 */
	public int getMaxParallelTransfers()
	{
		return maxParallelTransfers;
	}

	/**
	 * @param newMaxParallelTransfers the maximum number of file transfer in parallel at the same time (value range: 1..999)
	 */
	public void setMaxParallelTransfers(final int newMaxParallelTransfers)
	{
		// Bound 1..999; values read in the constructor are not checked against it.
		if (newMaxParallelTransfers < 1 || newMaxParallelTransfers > 999)
		{
			throw new IllegalArgumentException("Invalid value for max parallel transfers (1-999)" + newMaxParallelTransfers);
		}


		maxParallelTransfers = newMaxParallelTransfers;
		dirty = true;
	}

	/**
	 * @return true if wildcard characters are allowed in the filenames of the target files. 
	 */
	public boolean isWildcards()
	{
		return wildcards;
	}

	/**
	 * @param newWildcards true if wildcard characters are allowed in the filenames of the target files. 
	 */
	public void setWildcards(final boolean newWildcards)
	{
		wildcards = newWildcards;
		dirty = true;
	}

	/**
	 * @return Returns the attributes of the destination file.
	 */
	public String getDestinationFileAttributes()
	{
		return destinationFileAttributes;
	}

	/**
	 * @param newDestinationFileAttributes The attributes of the destination file.
	 */
	public void setDestinationFileAttributes(final String newDestinationFileAttributes)
	{
		destinationFileAttributes = newDestinationFileAttributes;
		dirty = true;
	}

	/**
	 * @return source fileattributes
	 */
	public String getSourceFileAttributes()
	{
		return sourceFileAttributes;
	}

	/**
	 * @param newSourceFileAttributes fileattributes for the source file
	 */
	public void setSourceFileAttributes(final String newSourceFileAttributes)
	{
		// The limit is 255 characters; the destination attributes setter has no such check.
		if (newSourceFileAttributes.length() > 255)
		{
			throw new IllegalArgumentException("File attributes too long (255)" + newSourceFileAttributes.length());
		}

		sourceFileAttributes = newSourceFileAttributes;
		dirty = true;
	}

	/**
	 * @return filename of the source file
	 */
	public String getSourceFile()
	{
		return sourceFile;
	}

	/**
	 * @param newSourceFile filename of the source file
	 */
	public void setSourceFile(final String newSourceFile)
	{
		// Source and destination names share the 512-character limit.
		if (newSourceFile.length() > 512)
		{
			throw new IllegalArgumentException("File name too long (512):" + newSourceFile.length());
		}

		sourceFile = newSourceFile;
		dirty = true;
	}

	/**
	 * @return the filename of the destination file
	 */
	public String getDestinationFile()
	{
		return destinationFile;
	}

	/**
	 * @param newDestinationFile the filename of the destination file
	 */
	public void setDestinationFile(final String newDestinationFile)
	{
		if (newDestinationFile.length() > 512)
		{
			throw new IllegalArgumentException("File name too long (512):" + newDestinationFile.length());
		}

		destinationFile = newDestinationFile;
		dirty = true;
	}

	/**
	 * @return how to compress file
	 */
	public int getCompression()
	{
		return compress;
	}

	/**
	 * @param newCompress how to compress the file (use one of the defined constants of this class) 
	 */
	public void setCompression(final int newCompress)
	{
		// Accepts -1..1, the range covered by the COMPRESSION_* constants.
		if (newCompress < -1 || newCompress > 1)
		{
			throw new IllegalArgumentException("Invalid compression value, use one of the constants defined in this class");
		}

		compress = newCompress;
		dirty = true;
	}

	/**
	 * @return CodeTable
	 */
	public UC4ObjectName getSourceCodeTable()
	{
		return sourceCodeTable;
	}

	/**
	 * @param newSrcCodeTableName CodeTable name for the source file
	 */
	public void setSourceCodeTable(final UC4ObjectName newSrcCodeTableName)
	{
		sourceCodeTable = newSrcCodeTableName;
		dirty = true;
	}

	/**
	 * @return CodeTable
	 */
	public UC4ObjectName getDestinationCodeTable()
	{
		return destinationCodeTable;
	}

	/**
	 * @param newDestCodeTableName CodeTable name for the destination file
	 */
	public void setDestinationCodeTable(final UC4ObjectName newDestCodeTableName)
	{
		destinationCodeTable = newDestCodeTableName;
		dirty = true;
	}

	/**
	 * @return Source Host Name
	 */
	public UC4HostName getSourceHost()
	{
		return sourceHost;
	}

	/**
	 * @param newSourceHost the host of the source file
	 */
	public void setSourceHost(final UC4HostName newSourceHost)
	{
		sourceHost = newSourceHost;
		dirty = true;
	}

	/**
	 * @return the host
	 */
	public UC4HostName getDestinationHost()
	{
		return destinationHost;
	}

	/**
	 * @param newDestinationHost the host to store the file
	 */
	public void setDestinationHost(final UC4HostName newDestinationHost)
	{
		destinationHost = newDestinationHost;
		dirty = true;
	}

	/**
	 * @return the name of the data transfer source login
	 */
	public UC4ObjectName getSourceLogin()
	{
		return sourceLogin;
	}

	/**
	 * @param newSourceLoginName the name of the data transfer source login 
	 */
	public void setSourceLogin(final UC4ObjectName newSourceLoginName)
	{
		sourceLogin = newSourceLoginName;
		dirty = true;
	}

	/**
	 * @return the name of the destination login
	 */
	public UC4ObjectName getDestinationLogin()
	{
		return destinationLogin;
	}

	/**
	 * @param newDestinationLoginName the name of the destination login
	 */
	public void setDestinationLogin(final UC4ObjectName newDestinationLoginName)
	{
		destinationLogin = newDestinationLoginName;
		dirty = true;
	}

	/** get whether the directory structure should be included (true) or not (false)
	 * 
	 * @return transferFolderStructure
	 */
	public boolean isTransferFolderStructure()
	{
		return transfereFolderStructure;
	}

	/**
	 *  set whether the directory structure should be included (true) or not (false)
	 * @param structure transferFolderStructure
	 */
	public void setTransferFolderStructure(final boolean structure)
	{
		// Stored as the SubDirStruct flag.
		this.transfereFolderStructure = structure;
		dirty = true;
	}
}
