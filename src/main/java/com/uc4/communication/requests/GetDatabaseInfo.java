/*
 * Requests database details and reads the reply's rows of text/value pairs into fields.
 * handleContent trims each pair and passes it to save. save matches the text against fixed keys
 * for the database and driver strings and hands any other text to checkForQueues, which builds an
 * MQEntry for each known queue key. Rows with any other text are ignored, and a repeated key keeps
 * the last row's value. Fields whose row never arrived stay null.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetDatabaseInfo extends XMLRequest {

	/**
	 * A queue row, parsed into a count and three further integers taken from the same value
	 * string.
	 */
	public static class MQEntry {

		private final String name;
		private int count;
		private int lastSecond, last10Seconds, last60Seconds;

		MQEntry(String name, String value) {
			this.name = name;
			// The count is the first number after a colon. The three timing figures come from the
			// text after the last colon, read as integer, skipped word, integer, skipped word,
			// integer. For "a: 12 b: 4 s 6 s 8" this gives a count of 12 and timings of 4, 6 and
			// 8.
			this.count = toInt(value);

			int i = value.lastIndexOf(':');
			Scanner sc = new Scanner(value.substring(i + 1));

			try {

				this.lastSecond = sc.nextInt();
				sc.next(); // Skip previous display text
				this.last10Seconds = sc.nextInt();
				sc.next(); // Skip previous display text
				this.last60Seconds = sc.nextInt();

				sc.close();
			}
			catch (NoSuchElementException e) {
				this.lastSecond = -1;
				this.last10Seconds = -1;
				this.last60Seconds = -1;
				sc.close();
			}
		}

		/**
		 * Finds the first match of PATTERN (a colon, optional spaces and digits) and parses what
		 * follows the colon. When no digit follows, parseInt receives an empty string and the
		 * result is -1.
		 */
		private static int toInt(String input) {
			try {
				Matcher matcher = PATTERN.matcher(input);
				matcher.find();
				return Integer.parseInt(matcher.group().substring(matcher.group().indexOf(':') + 1).trim());
			}
			catch (NumberFormatException e) {
				return -1;
			}
		}

		public int getCount() {
			return this.count;
		}

		public int getResponseLastMinute() {
			return this.lastSecond;
		}

		public int getResponseTime10Minutes() {
			return this.last10Seconds;
		}

		public int getResponseTime60Minutes() {
			return this.last60Seconds;
		}

		@Override
		public String toString() {
			return this.name;
		}

		public String getName() {
			return this.name;
		}
	}

	private String dbmsName;
	private String dbmsVersion;
	private String driverName;
	private String driverVersion;
	private String odbcVersion;

	private String dbName;
	private String odbcConnectString;
	private String initialDataVersion;

	private MQEntry mqpwp;
	private MQEntry mqwp;
	private MQEntry mqdwp;
	private MQEntry mqmem;
	private MQEntry mqrwp;
	private MQEntry mqowp;
	private MQEntry mqjwp;

	/**
	 * Compiled once and shared by every MQEntry through toInt.
	 */
	static final Pattern PATTERN = Pattern.compile(":(\\s)*(\\d)*");

	@Override
	protected void createRequest(XMLDocument doc, Element intoNode, ConnectionAttributes attrib) {
		intoNode.setAttribute("name", "getdatabase");
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attrib) {
		NodeList rows = doc.getElementsByTagName("row");
		int len = rows.getLength();

		for (int i = 0; i < len; i++) {
			Element row = (Element) rows.item(i);
			this.save(row.getAttribute("text").trim(), row.getAttribute("value").trim());
		}
	}

	private void save(String text, String value) {

		if (text.equals("DBMSName")) {
			this.dbmsName = value;
		}
		else if (text.equals("Version")) {
			this.dbmsVersion = value;
		}
		else if (text.equals("DriverName")) {
			this.driverName = value;
		}
		else if (text.equals("DriverVersion")) {
			this.driverVersion = value;
		}
		else if (text.equals("DriverODBCVersion")) {
			this.odbcVersion = value;
		}
		else if (text.equals("DBName")) {
			this.dbName = value;
		}
		else if (text.equals("ODBCConnString")) {
			this.odbcConnectString = value;
		}
		else if (text.equals("InitialData Version")) {
			this.initialDataVersion = value;
		}
		else {
			this.checkForQueues(text, value);
		}
	}

	/**
	 * Only the seven queue keys listed here create entries, and each new entry replaces any
	 * earlier entry with the same key.
	 */
	private void checkForQueues(String text, String value) {
		if (text.equals("MQPWP")) {
			this.mqpwp = new MQEntry(text, value);
		}
		else if (text.equals("MQWP")) {
			this.mqwp = new MQEntry(text, value);
		}
		else if (text.equals("MQDWP")) {
			this.mqdwp = new MQEntry(text, value);
		}
		else if (text.equals("MQMEM")) {
			this.mqmem = new MQEntry(text, value);
		}
		else if (text.equals("MQRWP")) {
			this.mqrwp = new MQEntry(text, value);
		}
		else if (text.equals("MQOWP")) {
			this.mqowp = new MQEntry(text, value);
		}
		else if (text.equals("MQJWP")) {
			this.mqjwp = new MQEntry(text, value);
		}
	}

	/**
	 * Lists only the database and driver fields, not the queue entries.
	 */
	@Override
	public String toString() {
		return "GetDatabaseInfo [dbmsName=" + this.dbmsName + ", dbmsVersion=" + this.dbmsVersion + ", driverName=" + this.driverName
				+ ", driverVersion=" + this.driverVersion + ", odbcVersion=" + this.odbcVersion + ", dbName=" + this.dbName
				+ ", odbcConnectString=" + this.odbcConnectString + ", initialDataVersion=" + this.initialDataVersion + "]";
	}

	@Override
	protected String getSrc() {
		return "prm";
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	public String getDbmsName() {
		return this.dbmsName;
	}

	public String getDbmsVersion() {
		return this.dbmsVersion;
	}

	public String getDriverName() {
		return this.driverName;
	}

	public String getDriverVersion() {
		return this.driverVersion;
	}

	public String getOdbcVersion() {
		return this.odbcVersion;
	}

	public String getDbName() {
		return this.dbName;
	}

	public String getOdbcConnectString() {
		return this.odbcConnectString;
	}

	public String getInitialDataVersion() {
		return this.initialDataVersion;
	}

	/**
	 * Returns the count of the MQPWP entry built from the reply.
	 */
	public int getMqpwp() {
		return this.mqpwp.getCount();
	}

	public int getMqwp() {
		return this.mqwp.getCount();
	}

	public int getMqdwp() {
		return this.mqdwp.getCount();
	}

	public int getMqmem() {
		return this.mqmem.getCount();
	}

	public int getMqrwp() {
		return this.mqrwp.getCount();
	}

	public int getMqowp() {
		return this.mqowp.getCount();
	}

	public int getMqjwp() {
		return this.mqjwp.getCount();
	}

	/**
	 * Builds a new array on each call, always in this fixed order. A slot is null when its row was
	 * absent from the reply.
	 */
	public MQEntry[] getMessageQueues() {
		return new MQEntry[] { this.mqpwp, this.mqwp, this.mqdwp, this.mqmem, this.mqrwp, this.mqowp, this.mqjwp };
	}
}
