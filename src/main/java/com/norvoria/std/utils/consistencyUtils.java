/*
 * Validates and splits the bracketed argument strings this program takes, such as "[a,b,c]" or
 * "['old','new']", and also checks integers, client numbers, dates, times and privilege names.
 * Each check* method returns a boolean, and some of them print a message to standard output when
 * they reject input. The matching get* methods strip the brackets and quotes and split on "," or
 * ",'" without checking anything themselves, so they assume the string already passed the matching
 * check. All members are static and share no state. Dates are built as com.uc4.api.DateTime, and
 * privileges are looked up in the UserPrivileges.Privilege enum.
 */
package com.norvoria.std.utils;

import com.uc4.api.objects.UserPrivileges;

import java.util.ArrayList;
import java.util.HashMap;

public class consistencyUtils {

	/**
	 * This function checks if the String that is passed to it is an integer of radix 10.
	 * 
	 * @param s String to check for numericity
	 * @return boolean
	 */

	public static boolean isInteger(String s) {
		// Delegates with radix 10, so "-42" is accepted and "4.2" or "" is rejected.
		return isInteger(s, 10);
	}

	/**
	 * 
	 * This function checks if the String that is passed to it is an integer of a
	 * specified radix
	 * 
	 * @param s String to check for numericity
	 * @param radix Radix to check against
	 * @return boolean
	 */
	public static boolean isInteger(String s, int radix) {
		// An empty string has no digits and is rejected at once. A null argument is not handled
		// and throws on this call.
		if (s.equals("")) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			// A '-' is allowed only at index 0 and only if at least one digit follows it, so "-"
			// fails and "-7" passes.
			if (i == 0 && s.charAt(i) == '-') {
				if (s.length() == 1) {
					return false;
				} else {
					continue;
				}
			}
			// Character.digit returns -1 for any character that is not a digit in the radix, so
			// "1f" fails in radix 10 but passes in radix 16. There is no length limit, so a string
			// that passes may still be too large for Integer.parseInt.
			if (Character.digit(s.charAt(i), radix) < 0) {
				return false;
			}
		}
		return true;
	}

	public static String getDateAsString(com.uc4.api.DateTime Date) {
		// The fields are joined with no separator and no zero padding, so the length of the result
		// depends on the values: a month of 3 adds one character and a month of 11 adds two.
		String DateAsStr = String.valueOf(Date.getYear()) + String.valueOf(Date.getMonth());
		DateAsStr += String.valueOf(Date.getDay()) + String.valueOf(Date.getHour()) + String.valueOf(Date.getMinute()) + String.valueOf(Date.getSecond());
		return DateAsStr;
	}

	/**
	 * Returns true only for "Y" or "N" in either case. Any other value, including "", returns
	 * false.
	 */
	public static boolean checkStringIsYorN(String YN) {
		if (YN.equalsIgnoreCase("Y"))
			return true;
		if (YN.equalsIgnoreCase("N"))
			return true;
		else
			return false;
	}

	/**
	 * Every date-format rejection in isDateFormatCompliant reports its reason through this method,
	 * on standard output.
	 */
	private static void displayWrongFormat(String Mode) {
		System.out.println(" -- Error. Wrong Format: " + Mode);
	}

	public static boolean checkIsClient(String value) {
		int ClientNumber = -1;
		try {
			// Any parse failure, such as "", "12a" or a null value, makes the check false instead
			// of throwing.
			ClientNumber = Integer.parseInt(value);
		} catch (Exception e) {
			return false;
		}
		// Client numbers must lie in 0..9999, so "0100" gives 100 and passes, while "10000" and
		// "-1" fail.
		if (ClientNumber >= 0 && ClientNumber <= 9999) {
			return true;
		}
		return false;
	}

	public static com.uc4.api.DateTime getDateFromString(String YYYYMMDD) {
		// The first eight characters are read as year, month and day. A string shorter than 8
		// characters throws StringIndexOutOfBoundsException, and a non-digit throws
		// NumberFormatException, so the input should pass isDateFormatCompliant first.
		com.uc4.api.DateTime date = new com.uc4.api.DateTime(Integer.valueOf(YYYYMMDD.substring(0, 4)), Integer.valueOf(YYYYMMDD.substring(4, 6)),
				Integer.valueOf(YYYYMMDD.substring(6, 8)));
		return date;
	}

	public static com.uc4.api.DateTime getDateTimeFromStrings(String YYYYMMDD, String HHMMSS) {

		// Only the first four characters of HHMMSS (hour and minute) are used, and seconds are
		// always set to 0.
		com.uc4.api.DateTime date = new com.uc4.api.DateTime(Integer.valueOf(YYYYMMDD.substring(0, 4)), Integer.valueOf(YYYYMMDD.substring(4, 6)),
				Integer.valueOf(YYYYMMDD.substring(6, 8)), Integer.valueOf(HHMMSS.substring(0, 2)), Integer.valueOf(HHMMSS.substring(2, 4)), Integer.valueOf(0));
		return date;
	}

	public static boolean isDateRangeFormatCompliant(String DateRange) {
		// The range must first have the two-value ['A','B'] shape. getUpdatePattern then strips
		// the brackets and quotes, leaving the two date-time strings.
		if (!checkValueStructure(DateRange)) {
			return false;
		}
		// Both halves must separately match YYYYMMDD-hhmm. This method does not compare the two
		// dates with each other.
		String[] dates = getUpdatePattern(DateRange);
		if (!isDateFormatCompliant(dates[0])) {
			return false;
		}
		if (!isDateFormatCompliant(dates[1])) {
			return false;
		}
		return true;
	}

	public static boolean isDateFormatCompliant(String s) {
		// Without a '-', the split below would yield a single element, so the separator is checked
		// here first.
		if (!s.contains("-")) {
			displayWrongFormat("Format Should Be: YYYYMMDD-hhmm");
			return false;
		}
		// Only the text before the first '-' and the text after it are used. Any further '-' parts
		// are ignored.
		String DATE = s.split("-")[0];
		String TIME = s.split("-")[1];
		if (DATE.length() != 8) {
			displayWrongFormat("Format: YYYYMMDD-hhmm. Date Should be 8 digits long (YYYYMMDD)");
			return false;
		}
		if (TIME.length() != 4) {
			displayWrongFormat("Format: YYYYMMDD-hhmm. Time Should be 4 digits long (hhmm)");
			return false;
		}
		String YEAR = DATE.substring(0, 4);
		String MONTH = DATE.substring(4, 6);
		String DAY = DATE.substring(6, 8);
		if (!YEAR.matches("\\d+")) {
			displayWrongFormat("Format: YYYYMMDD-hhmm. YYYY should be all digits.");
			return false;
		}
		if (!MONTH.matches("\\d+")) {
			displayWrongFormat("Format: YYYYMMDD-hhmm. MM should be all digits.");
			return false;
		}
		if (!DAY.matches("\\d+")) {
			displayWrongFormat("Format: YYYYMMDD-hhmm. DD should be all digits.");
			return false;
		}
		// MONTH should be between 1 and 12
		if (!(Integer.valueOf(MONTH) >= 1 && Integer.valueOf(MONTH) <= 12)) {
			displayWrongFormat("Format: YYYYMMDD-hhmm. MM should be between 1 and 12.");
			return false;
		}
		// The day is only checked against 1..31, not against the length of the month, so day 31
		// passes for any month.
		if (!(Integer.valueOf(DAY) >= 1 && Integer.valueOf(DAY) <= 31)) {
			displayWrongFormat("Format: YYYYMMDD-hhmm. DD should be between 1 and 31.");
			return false;
		}
		// Now the time
		String HOUR = TIME.substring(0, 2);
		String MINUTE = TIME.substring(2, 4);
		if (!HOUR.matches("\\d+")) {
			displayWrongFormat("Format: YYYYMMDD-hhmm. hh should be 2 digits.");
			return false;
		}
		if (!MINUTE.matches("\\d+")) {
			displayWrongFormat("Format: YYYYMMDD-hhmm. mm should be 2 digits.");
			return false;
		}
		// The hour and minute ranges match checkValidTime (00..23 and 00..59). The difference is
		// that the time here sits after a '-' in a longer string.
		if (!(Integer.valueOf(HOUR) >= 0 && Integer.valueOf(HOUR) <= 23)) {
			displayWrongFormat("Format: YYYYMMDD-hhmm. hh should be between 00 and 23.");
			return false;
		}
		if (!(Integer.valueOf(MINUTE) >= 0 && Integer.valueOf(MINUTE) <= 59)) {
			displayWrongFormat("Format: YYYYMMDD-hhmm. mm should be between 00 and 59.");
			return false;
		}
		return true;
	}

	public static ArrayList<String> getChangeTypes(String s) {
		// The first and last characters are dropped without checking that they are brackets. An
		// input of fewer than two characters throws.
		s = s.substring(1, s.length() - 1); // Remove Leading and Trailing Square Brackets
		ArrayList<String> SelectedTypes = new ArrayList<String>();
		String[] RawVals0 = s.split(",");
		for (int i = 0; i < RawVals0.length; i++) {
			// Warn the user if the value is not one of the recognized change types.
			// The value is added to the list in any case.
			if (!RawVals0[i].equalsIgnoreCase("CANCEL") && !RawVals0[i].equalsIgnoreCase("CREATE") && !RawVals0[i].equalsIgnoreCase("DELETE")
					&& !RawVals0[i].equalsIgnoreCase("IMPORT") && !RawVals0[i].equalsIgnoreCase("MOVE") && !RawVals0[i].equalsIgnoreCase("OBJ_MOD")
					&& !RawVals0[i].equalsIgnoreCase("RENAME") && !RawVals0[i].equalsIgnoreCase("RESTART") && !RawVals0[i].equalsIgnoreCase("RESTORE")
					&& !RawVals0[i].equalsIgnoreCase("RUN_MOD") && !RawVals0[i].equalsIgnoreCase("START") && !RawVals0[i].equalsIgnoreCase("TRNSPRT")) {
				System.out.println(" \t %% Warning: Change Type is not Recognized: " + RawVals0[i]);
			}
			// Values are not trimmed, so "[START, RUN_MOD]" yields " RUN_MOD" with a leading
			// space, prints a warning, and is still added.
			SelectedTypes.add(RawVals0[i]);
		}
		return SelectedTypes;
	}

	public static ArrayList<String> getObjTypes(String s) {
		// Works the same way as getChangeTypes, but the values are not compared with any list of
		// known types.
		s = s.substring(1, s.length() - 1); // Remove Leading and Trailing Square Brackets
		ArrayList<String> SelectedTypes = new ArrayList<String>();
		String[] RawVals0 = s.split(",");
		for (int i = 0; i < RawVals0.length; i++) {
			SelectedTypes.add(RawVals0[i]);
		}
		return SelectedTypes;
	}

	/**
	 * Gets the Storage Pattern as 3 Strings. Checking Should be done in Advance before Calling this function.
	 * 
	 * @param s
	 * @return
	 */

	public static String[] getStoragePattern(String s) {
		// Assumes the [NAME,PATH,VERSION] shape that checkStoragePattern confirms. For example,
		// "[n,p,v]" splits into "[n", "p" and "v]", which become "n", "p" and "v".
		String[] RawVals = s.split(",");
		String[] Patterns = new String[3];
		// substring(1) drops the leading '['. The trailing ']' is removed from the third value
		// below.
		String EntryName = RawVals[0].substring(1);
		String BinaryPath = RawVals[1];
		String Version = RawVals[2].replace("]", "");
		Patterns[0] = EntryName;
		Patterns[1] = BinaryPath;
		Patterns[2] = Version;
		return Patterns;
	}

	/**
	 * Accepts a bracketed string only if it splits on "," into exactly three pieces, so none of
	 * NAME, PATH or VERSION may contain a comma.
	 */
	public static boolean checkStoragePattern(String s) { // [NAME,PATH,VERSION]
		if (s == null) {
			return false;
		}
		if (!s.startsWith("[")) {
			return false;
		}
		if (!s.endsWith("]")) {
			return false;
		}
		// The regex requires at least two commas inside the brackets. The split count below then
		// narrows this to exactly two.
		String RegEx = "\\[.*,.*,.*\\]"; // TODO better regex required
		if (!s.matches(RegEx)) {
			System.out.println("s");
			return false;
		}
		String[] RawVals0 = s.split(",");
		if (RawVals0.length != 3) {
			return false;
		}
		return true;
	}

	public static boolean checkHostgroupItemPattern(String s) {
		if (s == null) {
			return false;
		}
		if (!s.startsWith("[")) {
			return false;
		}
		if (!s.endsWith("]")) {
			return false;
		}
		String RegEx = "\\[.*,.*,.*\\]"; // TODO better regex required
		if (!s.matches(RegEx)) {
			System.out.println(s);
			return false;
		}
		String[] RawVals0 = s.split(",");
		// Exactly eight comma-separated pieces are required, so the item carries eight values and
		// none of them may contain a comma.
		if (RawVals0.length != 8) {
			return false;
		}

		return true;
	}

	public static boolean checkHostAssignmentItemPattern(String s) { // hostgroup,activity,tenant_key,ascend_date,ascend_time,descend_date,descend_time,switch
		if (s == null) {
			return false;
		}
		if (!s.startsWith("[")) {
			return false;
		}
		if (!s.endsWith("]")) {
			return false;
		}
		String RegEx = "\\[.*,.*,.*\\]"; // TODO better regex required
		if (!s.matches(RegEx)) {
			System.out.println(s);
			return false;
		}
		String[] RawVals0 = s.split(",");
		// Same eight-piece rule as checkHostgroupItemPattern, for the eight fields listed after
		// the method signature.
		if (RawVals0.length != 8) {
			return false;
		}

		return true;
	}

	/**
	 * Checks only the brackets and the number of comma-separated pieces, with no regex. "[a,b]"
	 * with NumberOfParams 2 passes, and "[a,b,c]" with 2 fails.
	 */
	public static boolean checkGenericPattern(String s, int NumberOfParams) {
		if (s == null) {
			return false;
		}
		if (!s.startsWith("[")) {
			return false;
		}
		if (!s.endsWith("]")) {
			return false;
		}
		String[] RawVals0 = s.split(",");
		if (RawVals0.length != NumberOfParams) {
			return false;
		}

		return true;
	}

	public static String[] getGenericPattern(String s, int NumberOfParams, String Separator) {
		String[] Array = new String[NumberOfParams];
		// Every '[' and ']' is removed, including any inside the values. Separator is used as a
		// regex, so a separator such as "|" has to be passed escaped.
		String Sanitized = s.replaceAll("\\[", "").replaceAll("\\]", "");
		Array = Sanitized.split(Separator);
		return Array;
	}

	public static boolean checkAgentAssignmentItemPattern(String s) { // ARA_GROUP,NAME
		if (s == null) {
			return false;
		}
		if (!s.startsWith("[")) {
			return false;
		}
		if (!s.endsWith("]")) {
			return false;
		}
		String RegEx = "\\[.*,.*\\]"; // TODO better regex required
		if (!s.matches(RegEx)) {
			System.out.println(s);
			return false;
		}
		String[] RawVals0 = s.split(",");
		// Exactly two pieces are required, for ARA_GROUP and NAME. For example, "[G1,AGENT]"
		// passes, and getAgentAssignmentItemPattern returns "G1" and "AGENT".
		if (RawVals0.length != 2) {
			return false;
		}

		return true;
	}

	public static String[] getAgentAssignmentItemPattern(String s) { // ARA_GROUP,NAME
		String[] RawVals = s.replaceAll("\\[", "").replaceAll("\\]", "").split(",");
		String[] Patterns = new String[2];
		Patterns[0] = RawVals[0];
		Patterns[1] = RawVals[1];
		return Patterns;
	}

	public static String[] getUpdatePattern(String s) {
		return getUpdatePattern2(s);
	}

	public static String[] getUpdatePattern2(String s) {
		// Splitting on ",'" allows the values themselves to contain commas.
		String[] RawVals = s.split(",'");
		String[] Patterns = new String[2];
		// The first piece still starts with '[', which substring(1) drops. Then all quotes are
		// removed, so "['a','b']" yields "a" and "b".
		String OldName = RawVals[0].substring(1).replaceAll("'", "");
		String NewName = RawVals[1].replace("]", "").replaceAll("'", "");
		Patterns[0] = OldName;
		Patterns[1] = NewName;
		return Patterns;
	}

	public static boolean checkSchedTimeUpdatePattern(String s) {
		if (!s.startsWith("[")) {
			return false;
		}
		if (!s.endsWith("]")) {
			return false;
		}
		// The split is counted before the regex is applied. The regex then requires that the
		// second value is exactly four digits, as in "[NAME,0930]". The digits are not checked
		// against any hour or minute range here.
		String[] Vals = s.split(",");
		if (Vals.length != 2) {
			return false;
		}
		String RegEx = "\\[.*,\\d{4}\\]"; // TODO improve regex
		if (!s.matches(RegEx)) {
			System.out.println("s");
			return false;
		}
		return true;
	}

	public static String getSchedCalClearPattern(String s) {
		// Removes only the first ']' and the first '[' found. For example, "[CAL]" becomes "CAL".
		return s.replace("]", "").replace("[", "");
	}

	public static String[] getSchedCaladdPattern(String s) {
		// Expects "[CALENDAR,KEYWORD]". Text after a second comma is dropped, and a string with no
		// comma throws.
		String[] RawVals = s.split(",");
		String[] Patterns = new String[2];
		String Calendar = RawVals[0].replace("[", "");
		String Keyword = RawVals[1].replace("]", "");
		Patterns[0] = Calendar;
		Patterns[1] = Keyword;
		return Patterns;
	}

	public static String[] getSchedStatusUpdatePattern(String s) {
		String[] RawVals = s.split(",");
		String[] Patterns = new String[2];
		// "[PATTERN,STATUS]" gives "PATTERN" and "STATUS". substring(1) drops the '[' without
		// checking for it.
		String Pattern = RawVals[0].substring(1);
		String Status = RawVals[1].replace("]", "");
		Patterns[0] = Pattern;
		Patterns[1] = Status;
		return Patterns;
	}

	/**
	 * This function checks if the field is a valid time, with the 4 character shape
	 * 
	 * @param s
	 * @return
	 */

	public static boolean checkValidTime(String s) { // Check HHhh Format. Max 2359.
		// Both checks are needed: the length fixes the split at 2+2, and isInteger makes the
		// parseInt calls below safe. "-123" passes both checks, gives an hour of -1, and is then
		// rejected by the range test.
		if (!(s.length() == 4))
			return false;
		if (!isInteger(s))
			return false;
		int Hour = Integer.parseInt(s.substring(0, 2));
		int Min = Integer.parseInt(s.substring(2, 4));
		if (!(Hour <= 23 && Hour >= 0)) {
			return false;
		}
		if (!(Min <= 59 && Min >= 0)) {
			return false;
		}
		return true;
	}

	public static boolean checkUserAuthAddPattern(String s) {
		if (s == null) {
			return false;
		}
		if (!s.startsWith("[")) {
			return false;
		}
		if (!s.endsWith("]")) {
			return false;
		}
		// [APPLICATION (!!)| USER_ID | DESCRIPTION | EXPIRATION | MAX_REQUESTS (int) |
		// MAX_ACTIVE_REQ (int) | LIC_PROD | LIC_LEVEL | LIC_EXPIRE | POW_X (Bool),
		// POW_U (Bool), POW_D (Bool), POW_R (Bool), POW_E (Bool), POW_W (Bool), POW_P
		// (Bool), POW_N (Bool), POW_M (Bool)]
		String RegEx = "\\[.*|.*|.*|.*|.*|.*|.*|.*|.*|.*,.*,.*,.*,.*,.*,.*,.*,.*\\]";
		if (!s.matches(RegEx)) {
			System.out.println("s");
			return false;
		}
		// The application field before the first '|' must parse as an int once '[' is removed. A
		// non-numeric value, or a value too large for int, returns false.
		String[] RawVals0 = s.split("\\|");
		try {
			Integer.parseInt(RawVals0[0].replaceAll("\\[", ""));
		} catch (NumberFormatException e) {
			return false;
		}
		// There must be exactly ten '|' fields: nine text fields, then one field holding the
		// comma-separated power flags.
		if (RawVals0.length != 10) {
			return false;
		}
		String[] RawVals1 = s.split(",");
		// The whole string must split into exactly nine comma pieces, which are the nine flags. So
		// none of the first nine '|' fields may contain a comma.
		if (RawVals1.length != 9) {
			return false;
		}
		// Drops the final ']' from the tenth field. Each flag must then be "true" or "false" in
		// any case.
		String Booleans = RawVals0[9].substring(0, RawVals0[9].length() - 1); // Removes Last Bracket
		String[] AllBooleans = Booleans.split(",");
		for (int i = 0; i < AllBooleans.length; i++) {
			if (AllBooleans[i].equalsIgnoreCase("false") || AllBooleans[i].equalsIgnoreCase("true")) {
				continue;
			} else {
				return false;
			}
		}
		return true;
	}

	public static String[] getUserAuthAddPattern1(String s) {
		String[] RawVals0 = s.split("\\|");
		String[] Patterns = new String[9];
		// Returns the first nine '|' fields, with the leading '[' removed from the first. The
		// tenth field, which holds the flags, is read by getUserAuthAddPattern2.
		Patterns[0] = RawVals0[0].substring(1, RawVals0[0].length());
		Patterns[1] = RawVals0[1];
		Patterns[2] = RawVals0[2];
		Patterns[3] = RawVals0[3];
		Patterns[4] = RawVals0[4];
		Patterns[5] = RawVals0[5];
		Patterns[6] = RawVals0[6];
		Patterns[7] = RawVals0[7];
		Patterns[8] = RawVals0[8];
		return Patterns;
	}

	public static Boolean[] getUserAuthAddPattern2(String s) {
		// Condition of Non Null has to be done.
		String[] RawVals0 = s.split(",");
		Boolean[] Patterns = new Boolean[9];
		// The first boolean is the last '|'-separated value of the first field.
		String[] tempList = RawVals0[0].split("\\|");
		// The first comma piece holds all ten '|' fields, so its last '|' field is the first flag.
		Patterns[0] = tempList[tempList.length - 1].equalsIgnoreCase("true");
		Patterns[1] = RawVals0[1].equalsIgnoreCase("true");
		Patterns[2] = RawVals0[2].equalsIgnoreCase("true");
		Patterns[3] = RawVals0[3].equalsIgnoreCase("true");
		Patterns[4] = RawVals0[4].equalsIgnoreCase("true");
		Patterns[5] = RawVals0[5].equalsIgnoreCase("true");
		Patterns[6] = RawVals0[6].equalsIgnoreCase("true");
		Patterns[7] = RawVals0[7].equalsIgnoreCase("true");
		// Any value other than "true" (in any case) becomes false, so the result is never null.
		// The input should pass checkUserAuthAddPattern first.
		Patterns[8] = RawVals0[8].substring(0, RawVals0[8].length() - 1).equalsIgnoreCase("true"); // Remove The Last Character ]
		return Patterns;
	}

	/**
	 * Checks if the String input is VARA Static Add Pattern
	 * 
	 * @param s
	 * @return
	 */

	public static boolean checkVaraStaticAddPattern(String s) {
		if (s == null || s.equals("")) {
			return false;
		}
		if (!s.startsWith("[")) {
			return false;
		}
		if (!s.endsWith("]")) {
			return false;
		}
		// ['KEY','DESCRIPTION','HOLDING_TIME','LIFESPAN','XCOM_ARCH','VALUES']
		String RegEx = "\\['.*','.*','.*','.*','.*','.*'\\]";
		if (!s.matches(RegEx)) {
			System.out.println("s");
			return false;
		}
		// In addition to the regex, a plain comma split must give exactly six pieces, so none of
		// the six quoted values may contain a comma.
		String[] RawVals = s.split(",");
		if (RawVals.length != 6) {
			return false;
		}
		return true;
	}

	public static String[] getVaraAddPattern(String s) {
		// Splitting on ",'" keeps the opening quote of each later value out of its piece. The
		// remaining quotes are then removed, so "['K','D','1','2','N','V']" yields K, D, 1, 2, N
		// and V.
		String[] RawVals = s.split(",'");
		String[] Patterns = new String[6];
		String Key = RawVals[0].substring(1);
		String lastValue = RawVals[5].replace("]", "");
		Patterns[0] = Key.replaceAll("'", "");
		Patterns[1] = RawVals[1].replaceAll("'", "");
		Patterns[2] = RawVals[2].replaceAll("'", "");
		Patterns[3] = RawVals[3].replaceAll("'", "");
		Patterns[4] = RawVals[4].replaceAll("'", "");
		Patterns[5] = lastValue.replaceAll("'", "");
		return Patterns;
	}

	public static String[] getLongLoginPattern(String s) {
		// Four values are expected: host name, host type, login and password. All brackets and
		// quotes are removed, and an input with fewer than four ",'" parts throws.
		String[] RawVals = s.replaceAll("\\[", "").replaceAll("\\]", "").split(",'");
		String Hostname = RawVals[0].replaceAll("'", "");
		String Hosttype = RawVals[1].replaceAll("'", "");
		String Login = RawVals[2].replaceAll("'", "");
		String Password = RawVals[3].replaceAll("'", "");
		String[] Patterns = new String[4];
		Patterns[0] = Hostname;
		Patterns[1] = Hosttype;
		Patterns[2] = Login;
		Patterns[3] = Password;
		return Patterns;
	}

	public static String[] getShortLoginPattern(String s) {
		// Same as getLongLoginPattern, but without the password, so three parts are read.
		String[] RawVals = s.replaceAll("\\[", "").replaceAll("\\]", "").split(",'");
		String[] Patterns = new String[3];
		String Hostname = RawVals[0].replaceAll("'", "");
		String Hosttype = RawVals[1].replaceAll("'", "");
		String Login = RawVals[2].replaceAll("'", "");
		Patterns[0] = Hostname;
		Patterns[1] = Hosttype;
		Patterns[2] = Login;
		return Patterns;
	}

	public static boolean checkLongLoginStructure(String s) {
		if (s == null)
			return false;
		if (s.startsWith("[") && s.endsWith("]")) {
			String RegEx = "\\[.*,.*,.*,.*\\]";// TODO add more strict check later
			// s must contain at least three commas between its brackets.
			if (!s.matches(RegEx)) {
				return false;
			}
			// The values must be separated by ",'", so each value after the first has to be
			// quoted. "['h','t','l','p']" gives four parts.
			String[] RawVals = s.split(",'");
			if (RawVals.length != 4) {
				return false;
			} else {
				// RawVals has exactly 4 elements here; the last one must not be empty.
				if (RawVals[3].equals("]")) {
					return false;
				}
				return true;
			}
		} else {
			return false;
		}
	}

	public static boolean checkShortLoginStructure(String s) {
		if (s == null)
			return false;
		if (s.startsWith("[") && s.endsWith("]")) {
			String RegEx = "\\[.*,.*,.*\\]";// TODO add more strict check later
			// s must contain at least two commas between its brackets.
			if (!s.matches(RegEx)) {
				return false;
			}
			// Exactly three ",'"-separated parts are required. "['h','t','l']" splits into "['h'",
			// "t'" and "l']".
			String[] RawVals = s.split(",'");
			if (RawVals.length != 3) {
				return false;
			}
			// A first part of just "[" means the string began with "[,'", so the first value is
			// empty. Likewise, a last part of "]" means the last value is empty.
			if (RawVals[0].equals("[")) {
				return false;
			}
			if (RawVals[1].equals("")) {
				return false;
			}
			if (RawVals[2].equals("]")) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	public static String ConvertIntToString(int i) {
		return Integer.toString(i);
	}

	public static boolean checkAddTaskStructure(String s) {
		if (s == null)
			return false;
		if (!s.startsWith("["))
			return false;
		if (!s.endsWith("]"))
			return false;
		if (!s.contains(","))
			return false;
		// Another improvement is, to check first, if they are TASK=<> OBJ_TYPE=<> OBJNAME=<>
		//For now, standard structure.
		String[] RawVals = s.split(",");
		// A plain comma split must give three pieces, so none of the three task values may contain
		// a comma.
		if (RawVals.length != 3) {
			return false;
		}
		// These tests reject an empty first or last value, as in "[,b,c]" or "[a,b,]", as well as
		// an empty middle value, as in "[a,,c]".
		if (RawVals[0].equals("[")) {
			return false;
		}
		if (RawVals[2].equals("]")) {
			return false;
		}
		if (RawVals[0].equals("")) {
			return false;
		}
		if (RawVals[1].equals("")) {
			return false;
		}
		if (RawVals[2].equals("")) {
			return false;
		}
		//All 3 must be valid Strings 
		return true;
	}

	public static boolean checkValueStructure(String s) {
		return checkValueStructure2(s);
	}

	/**
	 * checkRawPrivilegeList checks the provided list if all listed privileges are valid
	 * 
	 * @param s Privilege List to check
	 * @return String - name of the first invalid Privilege. Empty string - all privileges are valid.
	 */
	public static String checkRawPrivilegeList(String s) {
		// "*" is accepted as a whole list without looking up any names.
		if (s.equals("*"))
			return "";
		// Names are matched exactly as written, so "[A, B]" looks up " B" with its leading space.
		String[] Privs = s.replaceAll("\\[", "").replaceAll("\\]", "").split(",");
		for (int i = 0; i < Privs.length; i++) {
			String Priviege = Privs[i];
			if (!isValidPrivilege(Priviege)) {
				return Priviege; // Return the First Invalid Privilege
			}
		}
		return "";
	}
	
	
	public static String[] getPrivilegeList(String s) {
		return s.replaceAll("\\[", "").replaceAll("\\]", "").split(","); 
	}
	
	
	private static boolean isValidPrivilege(String priv) {
		try {
			// Enum valueOf throws IllegalArgumentException for any name that is not an exact,
			// case-sensitive constant name, which is caught below.
			if (UserPrivileges.Privilege.valueOf(priv) == null) {
				return false;
			}
		} catch (IllegalArgumentException e) {
			return false; // not a known privilege name
		}
		return true;
	}
	
	/**
	 * This Function checks if the user-call from a test-file is well-structured.
	 * 
	 * @param s String to check
	 * @return boolean
	 */

	

	public static boolean checkCALLOperatorStructure(String s) {
		// Two structures are accepted:
		//[PARAM] 
		//[PARAM,VALUE,PROMPT]

		if (s == null || s.equals("")) {
			return false;
		}
		if (s.startsWith("[") && s.endsWith("]")) {
			// After the brackets are removed, "['P']" gives one part and "['P','V','X']" gives
			// three.
			String[] RawVals = s.replaceAll("\\[", "").replaceAll("\\]", "").split(",'");
			// Only one part or three parts are accepted, so a two-value form such as "['P','V']"
			// is rejected.
			if (!(RawVals.length == 1 || RawVals.length == 3)) {
				return false;
			}
			if (RawVals[0].equals("")) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public static String[] getCALLOperatorStructure(String s) {
		// Patterns:
		// [OBJ_NAME] 
		// [OBJ_NAME,PRPTNAME,PRPTVAL]
		String[] RawVals = s.replaceAll("\\[", "").replaceAll("\\]", "").split(",'");
		String[] Patterns = new String[3];
		// Slots that have no value stay "", so the result always has three elements. The single
		// form fills only the first slot.
		Patterns[0] = RawVals[0].replaceAll("'", "");
		Patterns[1] = ""; // empty strings
		Patterns[2] = ""; // empty strings
		if (RawVals.length > 1) {
			Patterns[1] = RawVals[1].replaceAll("'", "");
		}
		if (RawVals.length > 2) {
			Patterns[2] = RawVals[2].replaceAll("'", "");
		}
		return Patterns;
	}

	public static boolean checkValueStructure2(String s) {
		if (s == null)
			return false;
		if (!s.startsWith("["))
			return false;
		if (!s.endsWith("]"))
			return false;
		if (!s.contains(",'"))
			return false;
		// "['old','new']" splits into "['old'" and "new']". The tests below reject an empty old
		// value ("[,'...") or an empty new value ("...,']").
		String[] RawVals = s.split(",'");
		if (RawVals.length != 2) {
			return false;
		}
		if (RawVals[0].equals("[")) {
			return false;
		}
		if (RawVals[1].equals("]")) {
			return false;
		}
		if (RawVals[0].equals("")) {
			return false;
		}
		if (RawVals[1].equals("")) {
			return false;
		}
		return true;
	}

	public static boolean checkAECredentials(String s) {
		if (s == null) {
			return false;
		}
		if (!s.startsWith("[")) {
			return false;
		}
		if (!s.endsWith("]")) {
			return false;
		}
		// "[]" would leave an empty credential string, so it is rejected here before
		// checkCredString.
		if (s.equalsIgnoreCase("[]")) {
			return false; // For Now. Later, Check for Valid Size
		}
		String Credentials = s.replaceAll("\\[", "").replaceAll("\\]", "");
		return checkCredString(Credentials);
	}

	private static boolean checkCredString(String s) {
		// The credentials must have three '/'-separated parts. String.split drops trailing empty
		// parts, so "a/b/" gives two parts and fails on the length check.
		String[] RawVals = s.split("/");
		if (RawVals.length != 3) {
			return false;
		}
		if (RawVals[0].equalsIgnoreCase("")) {
			return false;
		}
		if (RawVals[1].equalsIgnoreCase("")) {
			return false;
		}
		if (RawVals[2].equalsIgnoreCase("")) {
			return false;
		}
		return true;
	}

	public static HashMap<String, HashMap<String, String>> parsePrompts(String s) {
		HashMap<String, HashMap<String, String>> map = new HashMap<String, HashMap<String, String>>();
		String[] AllPrompts = null;
		// Prompts are separated by '|'. Each has the form NAME['VAR':'value',...], and a string
		// with no '|' is a single prompt.
		if (s.contains("|")) {
			AllPrompts = s.split("\\|"); // multiple prompts
		} else {
			AllPrompts = new String[] { s }; // simply one prompt
		}
		for (int i = 0; i < AllPrompts.length; i++) {
			String prpt = AllPrompts[i];
			String PRPTNAME = prpt.split("\\[")[0];
			HashMap<String, String> ArrayOfVars = new HashMap<String, String>();
			// Everything after the first '[' is taken as the values, with every ']' removed. A
			// prompt with no '[' throws here, so the input should pass checkPromptPattern first.
			String RAWPRPTVALS = prpt.split("\\[")[1].replace("]", "");
			// For "P1['A':'x','B':'y']", this split gives "'A':'x'" and "B':'y'". Each pair is cut
			// at ':', and its quotes are removed, giving A=x and B=y.
			String[] RAWPRPTVALSARRAY = RAWPRPTVALS.split(",'");
			for (int j = 0; j < RAWPRPTVALSARRAY.length; j++) {
				String tmp = RAWPRPTVALSARRAY[j];
				// Only the text before and after the first ':' is used, so any text after a second
				// ':' in a value is dropped. A repeated variable name overwrites the earlier value
				// in the map.
				String Name = tmp.split(":")[0].replaceAll("'", "");
				String Value = tmp.split(":")[1].replaceAll("'", "");
				ArrayOfVars.put(Name, Value);
			}
			map.put(PRPTNAME, ArrayOfVars);
		}
		return map;
	}

	public static boolean checkPromptPattern(String s) {
		/* PROMPTS= PRPTNAME['VAR1':'value1','VAR2':'value2'] */
		if ((s == null) || (s.equalsIgnoreCase(""))) {
			return false;
		}
		String[] AllPrompts = null;
		if (s.contains("|")) {
			AllPrompts = s.split("\\|"); // multiple prompts
		} else {
			AllPrompts = new String[] { s }; // simply one prompt
		}
		for (int i = 0; i < AllPrompts.length; i++) {
			String prpt = AllPrompts[i];
			if (!prpt.endsWith("]"))
				return false; // no end-bracket for a prompt was specified
			// The prompt name is the text before the first '['. An empty name, as in "['A':'x']",
			// is rejected.
			String PRPTNAME = prpt.split("\\[")[0];
			if (PRPTNAME == null || PRPTNAME.equals("")) {
				return false;
			}
			String RAWPRPTVALS = prpt.split("\\[")[1].replace("]", "");
			String[] RAWPRPTVALSARRAY = RAWPRPTVALS.split(",'");
			if (RAWPRPTVALSARRAY.length < 1)
				return false; // no values for a prompt was specified
			for (int j = 0; j < RAWPRPTVALSARRAY.length; j++) {
				String tmp = RAWPRPTVALSARRAY[j];
				// Each piece must be a quoted, non-empty name, then ':', then a quoted value that
				// may be empty, such as 'A':''.
				if (!tmp.matches("'.+':'.*'")) {
					return false;
				}
			}
		}
		return true;
	}

}
