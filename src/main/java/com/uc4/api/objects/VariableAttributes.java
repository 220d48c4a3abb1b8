package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.api.Time;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.math.BigDecimal;

import org.w3c.dom.Element;

/**
 * Contains the Attributes for an AE/AW Variable.
 */
public class VariableAttributes {

	/**
	 * At most one share mode is held. It stays null when the document sets none of ShareN, ShareL
	 * or ShareR, and then all three isVariable* methods return false.
	 */
	enum Share {
		NotShareable,
		ReadOnly,
		Referenceable
	}

	/**
	 * Constant names must match the document's "source" text exactly, because the constructor maps
	 * that text with valueOf and store writes toString back.
	 */
	public enum Source {
		STATIC
		, SQL
		, SQLI
		, MULTI
		, FILELIST
		, BACKEND
		, SQL_SEC // SQL-Query Secure
		, SQLI_SEC // SQL-Execute Secure
		, EXEC // Execute Source
		, XML // XML
	}

	private static final String DATA_TYPE_CHARACTER = "C";

	private static final String DATA_TYPE_TIMESTAMP = "TS";

	private static final String DATA_TYPE_NUMBER = "N";

	private static final String DATA_TYPE_DATE = "D";

	private static final String DATA_TYPE_TIME = "TI";

	private Share share;

	private String dataType;

	private boolean notfoundError;

	private boolean dirty;

	private ValidityKeywordType validityKeywordType;

	private boolean checkReadOnly;

	private Source source;

	private String labelSource;

	private String maxValueC;

	private boolean uppercase;

	private String outputFormatN;

	private BigDecimal minValueN;

	private BigDecimal maxValueN;

	private String outputFormatTI;

	private Time minValueTI;

	private Time maxValueTI;

	private String outputFormatD;

	private DateTime minValueD;

	private DateTime maxValueD;

	private String outputFormatTS;

	private DateTime minValueTS;

	private DateTime maxValueTS;

	private int sortColumn;

	private boolean sortOrderDesc;

	private boolean checkMaxLen;

	private boolean checkMinNumber;

	private boolean checkMaxNumber;

	private boolean checkMinTime;

	private boolean checkMaxTime;

	private boolean checkMinDate;

	private boolean checkMaxDate;

	private boolean checkMinTimestamp;

	private boolean checkMaxTimestamp;

	/**
	 * Constructor
	 *
	 * @param d
	 */
	protected VariableAttributes(XMLDocument d) {
		Element e = (Element) d.getElementsByTagName("ATTR_VARA").item(0);
		// Any VType other than "." makes the object read-only, and every setter that calls
		// checkReadOnly() then throws. store always writes "." back.
		checkReadOnly = !d.getNodeValue(e, "VType").equals(".");
		dataType = d.getNodeValue(e, "Type");
		// Bereinigen von |Fsg|Userfelder
		dataType = new StringTokenizer(dataType, "|").nextToken();
		String ss = d.getNodeValue(e, "VRName");
		// VRName must contain a '|' and the keyword is the text before the first one. Without a
		// '|', indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
		validityKeywordType = ValidityKeywordType.newInstance(ss.substring(0, ss.indexOf('|')));
		notfoundError = d.getBooleanValue(e, "NotFoundErr");
		// The flags are tested in the order N, L, R, and the first true flag wins.
		if( d.getBooleanValue(e, "ShareN") ) {
			share = Share.NotShareable;
		} else if( d.getBooleanValue(e, "ShareL") ) {
			share = Share.ReadOnly;
		} else if( d.getBooleanValue(e, "ShareR") ) {
			share = Share.Referenceable;
		}
		String sourceValue = d.getNodeValue(e, "source");
		// An empty source means STATIC. Any other text must equal a Source name, or valueOf throws
		// IllegalArgumentException.
		if (sourceValue.length() > 0 ) {
			source = Source.valueOf(sourceValue);
		} else {
			source = Source.STATIC;
		}
		labelSource = d.getNodeValue(e, "lblSource");
		maxValueC = d.getNodeValue(e, "MaxValue_C");
		checkMaxLen = d.getBooleanValue(e, "CheckMax_C");
		uppercase = d.getBooleanValue(e, "uppercase");
		outputFormatN = d.getNodeValue(e, "OutputFormat_N");
		// Empty bound texts become null through the to* helpers, not zero.
		minValueN = toBigdec(d.getNodeValue(e, "MinValue_N"));
		maxValueN = toBigdec(d.getNodeValue(e, "MaxValue_N"));
		checkMinNumber = d.getBooleanValue(e, "CheckMin_N");
		checkMaxNumber = d.getBooleanValue(e, "CheckMax_N");
		outputFormatTI = d.getNodeValue(e, "OutputFormat_TI");
		minValueTI = toTime(d.getNodeValue(e, "MinValue_TI"));
		maxValueTI = toTime(d.getNodeValue(e, "MaxValue_TI"));
		checkMinTime = d.getBooleanValue(e, "CheckMin_TI");
		checkMaxTime = d.getBooleanValue(e, "CheckMax_TI");
		outputFormatD = d.getNodeValue(e, "OutputFormat_D");
		minValueD = toDateTime(d.getNodeValue(e, "MinValue_D"));
		maxValueD = toDateTime(d.getNodeValue(e, "MaxValue_D"));
		checkMinDate = d.getBooleanValue(e, "CheckMin_D");
		checkMaxDate = d.getBooleanValue(e, "CheckMax_D");
		outputFormatTS = d.getNodeValue(e, "OutputFormat_TS");
		minValueTS = toDateTime(d.getNodeValue(e, "MinValue_TS"));
		maxValueTS = toDateTime(d.getNodeValue(e, "MaxValue_TS"));
		checkMinTimestamp = d.getBooleanValue(e, "CheckMin_TS");
		checkMaxTimestamp = d.getBooleanValue(e, "CheckMax_TS");
		sortColumn = d.getNodeValueInt(e, "sortColumn");
		sortOrderDesc = d.getBooleanValue(e, "sortDirection");
		// Values just read count as unchanged, so store writes only the header attributes until a
		// setter runs.
		dirty = false;
	}

	/**
	 * @return the source the values of the variable come from
	 */
	public Source getSource() {
		return source;
	}

	/**
	 * Returns the Label of the Variable source.
	 *
	 * @return label
	 */
	public String getSourceLabel() {
		return labelSource;
	}

	/**
	 * Convert to internal Datetype
	 *
	 * @param s
	 * @return date
	 */
	private static DateTime toDateTime(String s) {
		// Empty text means no value and gives null instead of a parse failure.
		if (s.length() == 0) {
			return null;
		}
		return new DateTime(s);
	}

	/**
	 * Convert to internal Datetype
	 *
	 * @param s
	 * @return time
	 */
	private static Time toTime(String s) {
		if (s.length() == 0) {
			return null;
		}
		return new Time(s);
	}

	/**
	 * Convert to internal Datetype
	 *
	 * @param s
	 * @return number
	 */
	private static BigDecimal toBigdec(String s) {
		if (s.length() == 0) {
			return null;
		}
		return new BigDecimal(s);
	}

	/**
	 * Returns true if the Variable fails when no value is available during
	 * Variable Substitution.
	 *
	 * @return notfound-error
	 * @see #setNotFoundError()
	 * @see #setNotFoundInitial()
	 * @see #isNotFoundInitial()
	 */
	public boolean isNotFoundError() {
		return notfoundError;
	}

	/**
	 * Set's the Variable to fail if no value is available during Variable
	 * Substitution.
	 *
	 * @see #isNotFoundError()
	 * @see #setNotFoundInitial()
	 * @see #isNotFoundInitial()
	 */
	public void setNotFoundError() {
		checkReadOnly();
		notfoundError = true;
		dirty = true;
	}

	/**
	 * Throws an {@link IllegalStateException} if this object is read-only.
	 */
	private void checkReadOnly() {
		if( checkReadOnly ) {
			throw new IllegalStateException("Attributes are read only");
		}
	}

	/**
	 * Set's the Variable to succeed if no value is available during Variable
	 * Substitution.
	 *
	 * @see #isNotFoundError()
	 * @see #setNotFoundError()
	 * @see #isNotFoundInitial()
	 */
	public void setNotFoundInitial() {
		checkReadOnly();
		notfoundError = false;
		dirty = true;
	}

	/**
	 * Returns if the Variable is set to succeed if no value is available during
	 * Variable Substitution.
	 *
	 * @return notfound-initial
	 * @see #isNotFoundError()
	 * @see #setNotFoundError()
	 * @see #setNotFoundInitial()
	 */
	public boolean isNotFoundInitial() {
		// This is always the inverse of isNotFoundError.
		return notfoundError == false;
	}

	/**
	 * Use this object for character variables.
	 *
	 * @see #isDataTypeCharacter()
	 */
	public void setDataTypeCharacter() {
		checkReadOnly();
		dataType = DATA_TYPE_CHARACTER;
		dirty = true;
	}

	/**
	 * Returns true if the Datatype of the Variable is Character.
	 *
	 * @return true if ...
	 */
	public boolean isDataTypeCharacter() {
		return dataType.equals(DATA_TYPE_CHARACTER);
	}

	/**
	 * Use this object for number variables.
	 *
	 * @see VariableAttributes#isDataTypeNumber()
	 */
	public void setDataTypeNumber() {
		checkReadOnly();
		dataType = DATA_TYPE_NUMBER;
		dirty = true;
	}

	/**
	 * Use this object for date variables.
	 *
	 * @see VariableAttributes#isDataTypeDate()
	 */
	public void setDataTypeDate() {
		checkReadOnly();
		dataType = DATA_TYPE_DATE;
		dirty = true;
	}

	/**
	 * Use this object for time variables.
	 */
	public void setDataTypeTime() {
		checkReadOnly();
		dataType = DATA_TYPE_TIME;
		dirty = true;
	}

	/**
	 * Returns true if the Datatype of the Variable is Number.
	 *
	 * @return true if ...
	 */
	public boolean isDataTypeNumber() {
		return dataType.equals(DATA_TYPE_NUMBER);
	}

	/**
	 * Returns true if the Datatype of the Variable is Time.
	 *
	 * @return true if ...
	 */
	public boolean isDataTypeTime() {
		return dataType.equals(DATA_TYPE_TIME);
	}

	/**
	 * Returns true if the Datatype of the Variable is Date.
	 *
	 * @return true if ...
	 */
	public boolean isDataTypeDate() {
		return dataType.equals(DATA_TYPE_DATE);
	}

	/**
	 * Use this object for timestamp variables.
	 */
	public void setDataTypeTimeStamp() {
		checkReadOnly();
		dataType = DATA_TYPE_TIMESTAMP;
		dirty = true;
	}

	/**
	 * Returns true if the Datatype of the Variable is Timestamp.
	 *
	 * @return true if ...
	 */
	public boolean isDataTypeTimeStamp() {
		return dataType.equals(DATA_TYPE_TIMESTAMP);
	}

	/**
	 * Retuns the validity-Keyword.
	 *
	 * @return keyword-name
	 */
	public ValidityKeywordType getValidityKeywordType() {
		return validityKeywordType;
	}

	/**
	 * Sets the validity-keyword
	 *
	 * @param type
	 */
	public void setValidityKeywordType(ValidityKeywordType type) {
		// fails on null
		type.getId();
		// The null probe above runs first, so a null type throws before the read-only check and
		// nothing is changed.
		checkReadOnly();
		validityKeywordType = type;
		dirty = true;
	}

	/**
	 * Use this object as a private variable, which is not accessible to other
	 * jobs.
	 *
	 * @see #isVariableNotShareable()
	 */
	public void setVariableNotShareable() {
		checkReadOnly();
		share = Share.NotShareable;
		dirty = true;
	}

	/**
	 * Returns true if the Variable private, which is not accessible to other jobs.
	 *
	 * @return true if ...
	 * @see #setVariableNotShareable()
	 */
	public boolean isVariableNotShareable() {
		return share == Share.NotShareable;
	}

	/**
	 * Use this object as a shared variable which is only readable by other
	 * jobs.
	 *
	 * @see #isVariableReadOnly()
	 */
	public void setVariableReadOnly() {
		checkReadOnly();
		share = Share.ReadOnly;
		dirty = true;
	}

	/**
	 * Returns true if the Variable is shared and only
	 * readable by other Jobs.
	 *
	 * @return true if ...
	 * @see #setVariableReadOnly()
	 */
	public boolean isVariableReadOnly() {
		return share == Share.ReadOnly;
	}

	/**
	 * Attribute is shared and writable by other Jobs.
	 *
	 * @see #isVariableReferenceable()
	 */
	public void setVariableReferenceable() {
		checkReadOnly();
		share = Share.Referenceable;
		dirty = true;
	}

	/**
	 * Returns true if shared and writable by other Jobs.
	 *
	 * @return true if ...
	 * @see #setVariableReferenceable()
	 */
	public boolean isVariableReferenceable() {
		return share == Share.Referenceable;
	}

	/**
	 * Set the Output-Format for Datatype-Character.
	 * <p>
	 * Set <code>maxLength=null</code> to deactivate length-validation.
	 *
	 * @param maxLength
	 * @param uppercase
	 */
	public void setOutputFormatCharacter(Integer maxLength, boolean uppercase) {
		if( maxLength != null ) {
			// Lengths 1 to 1024 are accepted. The length is kept as decimal text, so 80 is stored
			// as "80" and parsed back by getMaximumLength.
			if( maxLength < 1 || maxLength > 1024 ) {
				throw new IllegalArgumentException("Max. Length out of range (1-1024):"
						+ maxLength);
			}
			this.maxValueC = Integer.toString(maxLength);
			checkMaxLen = true;
		} else {
			this.maxValueC = null;
			checkMaxLen = false;
		}
		this.uppercase = uppercase;
		dirty = true;
	}

	/**
	 * Set the number format for the Variable. The value may be null to remove the
	 * constraints. Supported formats:
	 * <code>0.00 +0.00 -0.00 0 -0 +0 0000000000000000</code>
	 *
	 * @param minValueN
	 * @param maxValueN
	 * @param outputFormatN
	 */
	public void setOutputFormatNumber(BigDecimal minValueN, BigDecimal maxValueN, String outputFormatN) {
		// checkRange either throws or returns true. Both bounds and the format are validated
		// before any field is assigned, so a rejected call leaves the object unchanged.
		if( checkRange(minValueN) && checkRange(maxValueN) ) {
			validateNumberFormat(outputFormatN);
			this.outputFormatN = outputFormatN;
			if( minValueN != null ) {
				checkMinNumber = true;
			} else {
				checkMinNumber = false;
			}
			if( maxValueN != null ) {
				checkMaxNumber = true;
			} else {
				checkMaxNumber = false;
			}
			this.minValueN = minValueN;
			this.maxValueN = maxValueN;
			dirty = true;
		}
	}

	/**
	 * Throws if the integer or fraction part has more than 16 digits.
	 */
	private static boolean checkRange(BigDecimal check) throws IllegalArgumentException {
		if( check != null ) {
			// The sign is dropped and the text is split at the decimal point, and each part may
			// have at most 16 digits. For example, 12345678901234567 has 17 integer digits and
			// throws, while -1.5 passes.
			String valuetest = check.toString().replace("-", "");
			String[] valueArray = valuetest.split("\\.");
			if( valueArray[0].length() > 16 || (valueArray.length == 2 && 16 < valueArray[1].length()) ) {
				throw new IllegalArgumentException(check
						+ " is out of range -9999999999999999.9999999999999999 to +9999999999999999.9999999999999999");
			}
		}
		return true;
	}

	/**
	 * @param pattern
	 */
	private static void validateNumberFormat(String pattern) {
		// Only exact matches are accepted. A null pattern matches nothing and throws
		// IllegalArgumentException.
		final String[] formats = { "0.00", "+0.00", "-0.00", "0", "-0", "+0",
				"0000000000000000" };
		for (String format : formats) {
			if( format.equals(pattern) ) {
				return;
			}
		}
		throw new IllegalArgumentException("Number format not supported:" + pattern);
	}

	/**
	 * Set timestamp range and format for the variable. The value may be null to
	 * remove the constraint. Supported formats: <code>yyyy-mm-dd hh:mm:ss
	 * yyyymmddhh24miss </code>
	 *
	 * @param minValueTS
	 * @param maxValueTS
	 * @param outputFormatTS
	 */
	public void setOutputFormatTimestamp(DateTime minValueTS, DateTime maxValueTS, String outputFormatTS) {
		// The format is checked first, so an unsupported format changes nothing.
		validateTimestampFormat(outputFormatTS);
		this.outputFormatTS = outputFormatTS;
		// A null bound keeps the bound stored before, and only its check flag is cleared below.
		if( minValueTS != null ) {
			this.minValueTS = minValueTS;
		}
		if( maxValueTS != null ) {
			this.maxValueTS = maxValueTS;
		}
		if( minValueTS != null ) {
			checkMinTimestamp = true;
		} else {
			checkMinTimestamp = false;
		}
		if( maxValueTS != null ) {
			checkMaxTimestamp = true;
		} else {
			checkMaxTimestamp = false;
		}
		dirty = true;
	}

	/**
	 * @param pattern
	 */
	private static void validateTimestampFormat(String pattern) {
		final String[] formats = { "yyyy-mm-dd hh:mm:ss", "yyyymmddhh24miss" };
		for (String format : formats) {
			if( format.equals(pattern) ) {
				return;
			}
		}
		throw new IllegalArgumentException("Timestamp format not supported:"
				+ pattern);
	}

	/**
	 * Set date range and format for the variable. The value may be null to remove
	 * the constraint. Supported formats: <code>dd-mon-yyyy dd-mon-rr mm-dd-yyyy
	 * yyyymmdd mmddrr ddmmrr mm-dd-rr mm/dd/rr yyyy-mm-dd mm/dd/yyyy yyyy.mm.dd
	 * dd.mm.yyyy dd-mm-yyyy dd-mon-yy mm/dd/yy yy.mm.dd yy-mm-dd dd.mm.yy
	 * dd-mm-yy ddmmyyyy mmddyyyy ddmmyy mmddyy yymmdd
	 * </code>
	 *
	 * @param minValueD
	 * @param maxValueD
	 * @param outputFormatD
	 */
	public void setOutputFormatDate(DateTime minValueD, DateTime maxValueD, String outputFormatD) {
		// Null bounds replace the stored bounds here, so the getters return null afterwards.
		validateDateFormat(outputFormatD);
		this.outputFormatD = outputFormatD;
		this.minValueD = minValueD;
		this.maxValueD = maxValueD;
		if( minValueD != null ) {
			checkMinDate = true;
		} else {
			checkMinDate = false;
		}
		if( maxValueD != null ) {
			checkMaxDate = true;
		} else {
			checkMaxDate = false;
		}
		dirty = true;
	}

	/**
	 * @param pattern
	 */
	private static void validateDateFormat(String pattern) {
		final String[] formats = { "dd-mon-yyyy", "dd-mon-rr", "mm-dd-yyyy",
				"yyyymmdd", "mmddrr", "ddmmrr", "mm-dd-rr", "mm/dd/rr",
				"yyyy-mm-dd", "mm/dd/yyyy", "yyyy.mm.dd", "dd.mm.yyyy",
				"dd-mm-yyyy", "dd-mon-yy", "mm/dd/yy", "yy.mm.dd", "yy-mm-dd",
				"dd.mm.yy", "dd-mm-yy", "ddmmyyyy", "mmddyyyy", "ddmmyy",
				"mmddyy", "yymmdd" };
		for (String format : formats) {
			if( format.equals(pattern) ) {
				return;
			}
		}
		throw new IllegalArgumentException("Date format not supported:" + pattern);
	}

	/**
	 * Set time range and format for the variable. The value may be null to remove
	 * the constraint. Supported formats: <code>hhmmss hh:mm:ss hhmm hh:mm mmss
	 * mm:ss</code>
	 *
	 * @param minValueTI
	 * @param maxValueTI
	 * @param outputFormatTI
	 */
	public void setOutputFormatTime(Time minValueTI, Time maxValueTI, String outputFormatTI) {
		validateTimeFormat(outputFormatTI);
		this.minValueTI = minValueTI;
		this.maxValueTI = maxValueTI;
		this.outputFormatTI = outputFormatTI;
		if( minValueTI != null ) {
			checkMinTime = true;
		} else {
			checkMinTime = false;
		}
		if( maxValueTI != null ) {
			checkMaxTime = true;
		} else {
			checkMaxTime = false;
		}
		dirty = true;
	}

	/**
	 * @param pattern
	 */
	private static void validateTimeFormat(String pattern) {
		final String[] formats = { "hhmmss", "hh:mm:ss", "hhmm", "hh:mm",
				"mmss", "mm:ss" };
		for (String format : formats) {
			if( format.equals(pattern) ) {
				return;
			}
		}
		throw new IllegalArgumentException("Time format not supported:" + pattern);
	}

	/**
	 * Returns the maximum length of character-strings. -1 is returned if no
	 * maximum length is set.
	 */
	public int getMaximumLength() {
		// Null (after setOutputFormatCharacter with null) and empty (read from the document) both
		// mean no limit and return -1.
		if( maxValueC == null || maxValueC.length() == 0 ) {
			return -1;
		}
		return Integer.parseInt(maxValueC);
	}

	/**
	 * Returns the number-format. May be null if there is no constraint.
	 */
	public String getNumberFormat() {
		return outputFormatN;
	}

	/**
	 * Returns the minimum number. {@code null} is returned if no minimum is set.
	 */
	public BigDecimal getMinimumNumber() {
		return minValueN;
	}

	/**
	 * Returns the maximum number. {@code null} is returned if no maximum is set.
	 */
	public BigDecimal getMaximumNumber() {
		return maxValueN;
	}

	public boolean isUppercase() {
		return uppercase;
	}

	public String getTimestampFormat() {
		return outputFormatTS;
	}

	public String getTimeFormat() {
		return outputFormatTI;
	}

	public String getDateFormat() {
		return outputFormatD;
	}

	public DateTime getMinimumTimestamp() {
		return minValueTS;
	}

	public DateTime getMaximumTimestamp() {
		return maxValueTS;
	}

	public Time getMinimumTime() {
		return minValueTI;
	}

	public Time getMaximumTime() {
		return maxValueTI;
	}

	public DateTime getMinimumDate() {
		return minValueD;
	}

	public DateTime getMaximumDate() {
		return maxValueD;
	}

	public void setSortColumn(int col) {
		// Only columns 0 to 5 are accepted.
		if( col < 0 || col > 5 ) {
			throw new IllegalArgumentException("Invalid column index");
		}
		this.sortColumn = col;
		dirty = true;
	}

	public int getSortColumn() {
		return sortColumn;
	}

	public void setSortOrder(boolean ascending) {
		// The flag is stored inverted: ascending=true stores false, and store writes that as
		// sortDirection.
		this.sortOrderDesc = ascending != true;
		dirty = true;
	}

	public boolean isSortOrderAscending() {
		return sortOrderDesc != true;
	}

	public boolean isSortOrderDescending() {
		return sortOrderDesc == true;
	}

	public boolean isCheckMaxLength() {
		return checkMaxLen;
	}

	public boolean isCheckMinNumber() {
		return checkMinNumber;
	}

	public boolean isCheckMaxNumber() {
		return checkMaxNumber;
	}

	public boolean isCheckMinTime() {
		return checkMinTime;
	}

	public boolean isCheckMaxTime() {
		return checkMaxTime;
	}

	public boolean isCheckMinDate() {
		return checkMinDate;
	}

	public boolean isCheckMaxDate() {
		return checkMaxDate;
	}

	public boolean isCheckMinTimestamp() {
		return checkMinTimestamp;
	}

	public boolean isCheckMaxTimestamp() {
		return checkMaxTimestamp;
	}

	/**
	 * Stores the object in the document.
	 *
	 * @param doc
	 * @param parent
	 * @param attr
	 */
	protected void store(XMLDocument doc, Element parent, ConnectionAttributes attr) {
		// These three attributes are written on every call. The ATTR_VARA child follows only when
		// something changed.
		parent.setAttribute("OVD_VRName", validityKeywordType.getId());
		parent.setAttribute("data_type", source.toString());
		parent.setAttribute("replacementmode", "2");

		if( !dirty ) {
			return;
		}

		Element va = doc.createElement("ATTR_VARA");
		parent.appendChild(va);

		doc.appendTextChild(va, "VType", ".");
		doc.appendTextChild(va, "Type", dataType);
		// The label is the source name with only its first letter upper-case, so SQL_SEC gives
		// "Sql_sec" and STATIC gives "Static".
		doc.appendTextChild(va, "lblSource", getLabelSource(source.toString()));
		doc.appendTextChild(va, "source", source.toString());
		// share flags are only written for client 0
		int client = Integer.parseInt(attr.getClient());
		doc.appendTextChild(va, "VRName", validityKeywordType.getId());
		// NotFoundError NotFoundInitial
		doc.appendTextChild(va, "NotFoundErr", notfoundError);
		// NotFoundDef is always the opposite of NotFoundErr.
		doc.appendTextChild(va, "NotFoundDef", !notfoundError);
		// ShareN ShareL ShareR
		doc.appendTextChild(va, "ShareN", client == 0 && share == Share.NotShareable);
		doc.appendTextChild(va, "ShareL", client == 0 && share == Share.ReadOnly);
		doc.appendTextChild(va, "ShareR", client == 0 && share == Share.Referenceable);
		// MaxValue C
		doc.appendTextChild(va, "MaxValue_C", maxValueC);
		doc.appendTextChild(va, "CheckMax_C", checkMaxLen);
		doc.appendTextChild(va, "uppercase", uppercase);
		// OutputFormat_N
		doc.appendTextChild(va, "OutputFormat_N", outputFormatN);
		// MinValue N
		doc.appendTextChild(va, "MinValue_N", toString(minValueN));
		doc.appendTextChild(va, "CheckMin_N", checkMinNumber);
		// MaxValue_N
		doc.appendTextChild(va, "MaxValue_N", toString(maxValueN));
		doc.appendTextChild(va, "CheckMax_N", checkMaxNumber);
		// OutputFormat_TI
		doc.appendTextChild(va, "OutputFormat_TI", outputFormatTI);
		// MinValue TI
		doc.appendTextChild(va, "MinValue_TI", toString(minValueTI));
		doc.appendTextChild(va, "CheckMin_TI", checkMinTime);
		// MaxValue TI
		doc.appendTextChild(va, "MaxValue_TI", toString(maxValueTI));
		doc.appendTextChild(va, "CheckMax_TI", checkMaxTime);
		// OutputFormat_D
		doc.appendTextChild(va, "OutputFormat_D", outputFormatD);
		// MinValue D
		doc.appendTextChild(va, "MinValue_D", toDateString(minValueD, true));
		doc.appendTextChild(va, "CheckMin_D", checkMinDate);
		// MaxValue D
		doc.appendTextChild(va, "MaxValue_D", toDateString(maxValueD, false));
		doc.appendTextChild(va, "CheckMax_D", checkMaxDate);
		// TS
		// OutputFormat_TS
		doc.appendTextChild(va, "OutputFormat_TS", outputFormatTS);
		// MinValue TS
		doc.appendTextChild(va, "MinValue_TS", toTimestampString(minValueTS));
		doc.appendTextChild(va, "CheckMin_TS", checkMinTimestamp);
		// MaxValue TS
		doc.appendTextChild(va, "MaxValue_TS", toTimestampString(maxValueTS));
		doc.appendTextChild(va, "CheckMax_TS", checkMaxTimestamp);
		doc.appendTextChild(va, "sortColumn", sortColumn);
		doc.appendTextChild(va, "sortDirection", sortOrderDesc);
	}

	private static String getLabelSource(String string) {
		String s = string.toLowerCase();
		// Enum names are never empty, so charAt(0) always has a character. For example, "MULTI"
		// becomes "Multi".
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	/**
	 * @param b
	 */
	private static String toTimestampString(DateTime b) {
		// The date and the time with seconds are joined by one space.
		if( b == null ) {
			b = DateTime.now();
		}
		return b.getDate() + " " + b.getTimeWithSeconds();
	}

	/**
	 * @param b
	 */
	private static String toDateString(DateTime b, boolean min) {
		if( b == null ) {
			b = DateTime.now();
			if( min ) {
				b.addDays(-15);
			} else {
				b.addDays(15);
			}
		}
		return b.getDate();
	}

	/**
	 * @param b
	 */
	private static String toString(Time b) {
		// A missing time is rendered as midnight, not as null.
		if( b == null ) {
			b = new Time("00:00");
		}
		return b.toString();
	}

	/**
	 * @param b
	 */
	private static String toString(BigDecimal b) {
		if( b == null ) {
			return null;
		}
		return b.toString();
	}
}
