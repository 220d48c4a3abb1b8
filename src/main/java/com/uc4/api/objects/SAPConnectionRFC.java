/*
 * Reads and edits the settings of an SAP RFC connection held in an XML document. The constructor
 * hands the first CONN_R3_RFC element to an OCVPanel, and every getter and setter then reads or
 * writes one named key in that panel, so the panel is the only state the class keeps. Setters turn
 * booleans into "0" or "1", range-check and pad numbers, and map enums to their stored codes;
 * getters map the stored text back. store writes the panel out again under a new CONN_R3_RFC and
 * RFCPANEL pair appended to the given connection list.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class SAPConnectionRFC {
	/**
	 * Each constant carries the text code that is written and compared against the stored value:
	 * DEFAULT is "0", XBP2 is "1" and XBP3 is "2".
	 */
	public enum XBPVersion {
		DEFAULT("0"), XBP2("1"), XBP3("2");

		private final String value;

		private XBPVersion(final String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * Stored as "0" for DEFAULT and "1" for XAL1; getXALVersion reads the package-visible value
	 * field directly rather than through getValue.
	 */
	public enum XALVersion {
		DEFAULT("0"), XAL1("1");

		final String value;

		private XALVersion(final String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * Monitoring enumeration
	 */
	public enum BIExtendedMonitoring {
		/**
		 * The int values are what setBIExtendedMonitoring writes under the biMaxruntime key and
		 * what getBIExtendedMonitoring compares against.
		 */
		NO(0), UNTIL_MAX_RUNTIME(1), REPEAT_CHECK(2);
		private final int value;

		private BIExtendedMonitoring(final int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Key names under which each setting is stored in the panel; SID1 and SAP_ROUTER1 belong to
	 * load-balanced connections, SID2 and SAP_ROUTER2 to direct ones.
	 */
	private final static String BI_CHAINS_PARALLEL = "biChains_parallel";
	private final static String BI_IPAK_CHANGE = "biIpak_change";
	private final static String BI_ISREQUEST_GETSTATUS = "biIsrequest_getstatus";
	private final static String BI_MAX_RUNTIME = "biMaxruntime";
	private final static String BI_REPEAT = "biRepeat_check";
	private final static String CLIENT = "rfcClient";
	private final static String ASHOST = "rfcHostname";
	private final static String LANG = "rfcLanguage";
	private final static String GROUP = "rfcLb_group";
	private final static String LB_HOST = "rfcLb_host";
	private final static String SAP_ROUTER1 = "rfcLb_router_string";
	private final static String SID1 = "rfcLb_system_name";
	private final static String MAX_CONC = "rfcMax_concurrent";
	private final static String PASS = "rfcPassword";
	private final static String SAP_ROUTER2 = "rfcRouter_string";
	private final static String SNC_LIB = "rfcSnc_lib";
	private final static String SNC_MODE = "rfcSnc_mode";
	private final static String SNC_MYNAME = "rfcSnc_myname";
	private final static String SNC_PARTNERNAME = "rfcSnc_partnername";
	private final static String SNC_QOP = "rfcSnc_qop";
	private final static String SYSNR = "rfcSysnr";
	private final static String SID2 = "rfcSystem_name";
	private final static String USE_LB = "rfcUse_load_balancing";
	private final static String USER = "rfcUserid";
	private final static String ALLOW_UC4_INTERFACE = "sbbEnabled";
	private final static String XAL_SYSLOG = "xalBackground_syslog";
	private final static String XAL_MONITOR = "xalMonitor";
	private final static String XAL_MONITORSET = "xalMonitorSet";
	private final static String XAL_SHORTNAME = "xalMTShortname";
	private final static String XAL_VERSION = "xalVersion";
	private final static String AUDITLEVEL = "xbpAuditlevel";
	private final static String COLLAPSE_STEPS = "xbpSteps";
	private final static String XBP_VERSION = "xbpVersion";
	private final static String BIN_SPOOL_SIZE_KB = "binBlockSize";
	private final static String LOGIN = "rfcLogin";
	private final static String ALLOW_SMSE_INTERFACE = "baeEnabled";
	private final static String UC4_CLIENT = "uc4client";
	private final static String UC4_USER = "uc4user";
	private final static String UC4_DEPARTMENT = "uc4department";
	private final static String UC4_PASSWORD = "uc4Password";
	private final static String GATEWAY_HOST = "baeGateway";
	private final static String GATEWAY_SERVICE = "baeService";
	private final static String PROGRAM_ID = "baeProgID";
	private final static String DESTINATION = "baeDestName";

	/**
	 * Holds every setting of this connection; all accessors delegate to it.
	 */
	private final OCVPanel ocv;

	/**
	 * Loads from the first CONN_R3_RFC element anywhere in the document; if there is none, item(0)
	 * yields null and that null is passed to the panel.
	 */
	protected SAPConnectionRFC(final XMLDocument doc, final ConnectionAttributes au) {
		final Element main = (Element) doc.getElementsByTagName("CONN_R3_RFC").item(0);
		this.ocv = new OCVPanel(doc, main, au);
	}

	public void setBIChainsParallel(boolean value) {
		ocv.setValue(BI_CHAINS_PARALLEL, value ? "1" : "0", false, true);
	}

	public void setSNCEnable(boolean value) {
		ocv.setValue(SNC_MODE, value ? "1" : "0", false, true);
	}

	/**
	 * Only a stored 1 counts as enabled.
	 */
	public boolean isSNCEnabled() {
		return ocv.getInt(SNC_MODE) == 1;
	}

	public void setSNCLib(String value) {
		ocv.setValue(SNC_LIB, value, false, true);
	}

	public String getSNCLib() {
		return ocv.get(SNC_LIB);
	}

	/**
	 * A null name is stored as an empty string.
	 */
	public void setLogin(final UC4ObjectName value) {
		ocv.setValue(LOGIN, value == null ? "" : value.toString(), false, true);
	}

	/**
	 * Returns null only when the panel returns null for the key; otherwise it wraps the stored
	 * text, which may be empty.
	 */
	public UC4ObjectName getLogin() {
		final String s = ocv.get(LOGIN);
		return s == null ? null : new UC4ObjectName(s);
	}

	/**
	 * Accepts 0 to 9999 inclusive; anything else throws before the panel is touched.
	 */
	public void setSpoolBlocksize(final int value) {
		if (value < 0 || value > 9999) {
			throw new IllegalArgumentException("Spool block size out of range (0-9999):" + value);
		}
		ocv.setValue(BIN_SPOOL_SIZE_KB, Integer.toString(value), false, true);
	}

	/**
	 * Null and empty text both store an empty string; any other text is parsed, so non-numeric
	 * input throws NumberFormatException, and numbers go through the int overload's range check,
	 * for example "12000" throws IllegalArgumentException.
	 */
	public void setSpoolBlocksize(String value) {
		if (value == null)
			ocv.setValue(BIN_SPOOL_SIZE_KB, "", false, true);
		else if (value.isEmpty())
			ocv.setValue(BIN_SPOOL_SIZE_KB, value, false, true);
		else
			setSpoolBlocksize(Integer.parseInt(value));
	}

	public int getSpoolBlocksize() {
		return ocv.getInt(BIN_SPOOL_SIZE_KB);
	}

	public void setSNCMyName(String name) {
		ocv.setValue(SNC_MYNAME, name, false, true);
	}

	public String getSNCMyName() {
		return ocv.get(SNC_MYNAME);
	}

	public void setSNCPartnerName(String name) {
		ocv.setValue(SNC_PARTNERNAME, name, false, true);
	}

	public String getSNCPartnerName() {
		return ocv.get(SNC_PARTNERNAME);
	}

	/**
	 * The public range is 1 to 9, but the stored value is shifted down by one, so setSNCQOP(9)
	 * writes "8" and setSNCQOP(1) writes "0".
	 */
	public void setSNCQOP(int value) {
		if (value < 1 || value > 9)
			throw new IllegalArgumentException("SNC QOP out of range (1-9):" + value);
		ocv.setValue(SNC_QOP, Integer.toString(value - 1), false, true);
	}

	/**
	 * Undoes the shift made by setSNCQOP: a stored 8 comes back as 9.
	 */
	public int getSNCQOP() {
		return ocv.getInt(SNC_QOP) + 1;
	}

	public void setBIRepeatChecks(int value) {
		if (value < 0 || value > 999) {
			throw new IllegalArgumentException("BI repeat checks out of range (0-999):" + value);
		}
		ocv.setValue(BI_REPEAT, Integer.toString(value), false, true);
	}

	/**
	 * Null or empty text stores an empty string; other text is parsed and then checked against 0
	 * to 999 by the int overload.
	 */
	public void setBIRepeatChecks(final String value) {
		if (value == null) {
			ocv.setValue(BI_REPEAT, "", false, true);
		} else if (value.isEmpty()) {
			ocv.setValue(BI_REPEAT, value, false, true);
		} else {
			setBIRepeatChecks(Integer.parseInt(value));
		}
	}

	public int getBIRepeatChecks() {
		return ocv.getInt(BI_REPEAT);
	}

	/**
	 * Writes the enum's integer code; a null argument fails when getValue is called.
	 */
	public void setBIExtendedMonitoring(BIExtendedMonitoring monitoring) {
		ocv.setValue(BI_MAX_RUNTIME, Integer.toString(monitoring.getValue()), false, true);
	}

	public int getBIRepeatDataRequestChecks() {
		return ocv.getInt(BI_ISREQUEST_GETSTATUS);
	}

	public void setBIRepeatDataRequestChecks(final int value) {
		if (value < 0 || value > 999)
			throw new IllegalArgumentException("Number of runs out of range (0-999):" + value);
		ocv.setValue(BI_ISREQUEST_GETSTATUS, Integer.toString(value), false, true);
	}

	/**
	 * Null or empty text stores an empty string; other text is parsed and range-checked by the int
	 * overload.
	 */
	public void setBIRepeatDataRequestChecks(final String value) {
		if (value == null) {
			ocv.setValue(BI_ISREQUEST_GETSTATUS, "", false, true);
		} else if (value.isEmpty()) {
			ocv.setValue(BI_ISREQUEST_GETSTATUS, value, false, true);
		} else {
			setBIRepeatDataRequestChecks(Integer.parseInt(value));
		}
	}

	/**
	 * Any stored number other than 1 or 2 maps to NO, so a stored 7 reads back as NO.
	 */
	public BIExtendedMonitoring getBIExtendedMonitoring() {
		final int i = ocv.getInt(BI_MAX_RUNTIME);
		if (i == BIExtendedMonitoring.REPEAT_CHECK.getValue())
			return BIExtendedMonitoring.REPEAT_CHECK;
		if (i == BIExtendedMonitoring.UNTIL_MAX_RUNTIME.getValue())
			return BIExtendedMonitoring.UNTIL_MAX_RUNTIME;
		return BIExtendedMonitoring.NO;
	}

	/**
	 * Unlike the other flags, any positive stored number counts as true, not only 1.
	 */
	public boolean isBIChainsParallel() {
		return ocv.getInt(BI_CHAINS_PARALLEL) > 0;
	}

	public void setXBPAuditlevel(int value) {
		if (value < 0 || value > 3)
			throw new IllegalArgumentException("Auditlevel out of range (0-3):" + value);
		ocv.setValue(AUDITLEVEL, Integer.toString(value), false, true);
	}

	/**
	 * Accepts 0 to 4 inclusive.
	 */
	public void setIPakChange(final int value) {
		if (value < 0 || value > 4)
			throw new IllegalArgumentException("IPakChange out of range (0-4):" + value);

		ocv.setValue(BI_IPAK_CHANGE, Integer.toString(value), false, true);
	}

	public int getIPakChange() {
		return ocv.getInt(BI_IPAK_CHANGE);
	}

	public void setXALVersion(XALVersion value) {
		ocv.setValue(XAL_VERSION, value.getValue(), false, true);
	}

	public void setXALSystemLog(boolean value) {
		ocv.setValue(XAL_SYSLOG, value ? "1" : "0", false, true);
	}

	public void setXALMonitor(String value) {
		ocv.setValue(XAL_MONITOR, value, false, true);
	}

	public String getXALMonitor() {
		return ocv.get(XAL_MONITOR);
	}

	public void setXALMonitorSet(String value) {
		ocv.setValue(XAL_MONITORSET, value, false, true);
	}

	public String getXALMonitorSet() {
		return ocv.get(XAL_MONITORSET);
	}

	public void setXALMonitorShortName(String value) {
		ocv.setValue(XAL_SHORTNAME, value, false, true);
	}

	public String getXALMonitorShortName() {
		return ocv.get(XAL_SHORTNAME);
	}

	public boolean isXALSystemLog() {
		return ocv.getInt(XAL_SYSLOG) == 1;
	}

	/**
	 * Only the text "1" maps to XAL1; everything else, including null, yields DEFAULT.
	 */
	public XALVersion getXALVersion() {
		final String v = ocv.get(XAL_VERSION);
		if (XALVersion.XAL1.value.equals(v))
			return XALVersion.XAL1;
		return XALVersion.DEFAULT;
	}

	public int getXBPAuditlevel() {
		return ocv.getInt(AUDITLEVEL);
	}

	public boolean isCollapseSteps() {
		return ocv.getInt(COLLAPSE_STEPS) == 1;
	}

	public void setCollapseSteps(final boolean value) {
		ocv.setValue(COLLAPSE_STEPS, value ? "1" : "0", false, true);
	}

	public boolean isAllowUc4Interface() {
		return ocv.getInt(ALLOW_UC4_INTERFACE) == 1;
	}

	public void setAllowUc4Interface(final boolean value) {
		ocv.setValue(ALLOW_UC4_INTERFACE, value ? "1" : "0", false, true);
	}

	/**
	 * Stored "1" gives XBP2 and "2" gives XBP3; any other text falls back to DEFAULT.
	 */
	public XBPVersion getXBPVersion() {
		final String v = ocv.get(XBP_VERSION);
		if (XBPVersion.XBP2.getValue().equals(v)) {
			return XBPVersion.XBP2;
		} else if (XBPVersion.XBP3.getValue().equals(v)) {
			return XBPVersion.XBP3;
		} else {
			return XBPVersion.DEFAULT;
		}
	}

	public void setXBPVersion(XBPVersion value) {
		ocv.setValue(XBP_VERSION, value.getValue(), false, true);
	}

	public void setUser(String user) {
		ocv.setValue(USER, user == null ? "" : user, false, true);
	}

	public String getUser() {
		return ocv.get(USER);
	}

	/**
	 * -1 clears the client; other values must lie between 0 and 999 and are left-padded with zeros
	 * to three digits, so 5 becomes "005" and 42 becomes "042".
	 */
	public void setClient(int value) {
		if (value == -1)
			ocv.setValue(CLIENT, "", false, true);
		else {
			if (value < 0 || value > 999) {
				throw new IllegalArgumentException("Client out of range (0-999):" + value);
			}
			final StringBuilder s = new StringBuilder(Integer.toString(value));
			while (s.length() < 3) {
				s.insert(0, '0');
			}
			ocv.setValue(CLIENT, s.toString(), false, true);
		}
	}

	public int getClient() {
		return ocv.getInt(CLIENT);
	}

	/**
	 * Null is stored as empty text; more than two characters throws.
	 */
	public void setLanguage(String lang) {
		if (lang != null && lang.length() > 2) {
			throw new IllegalArgumentException("Language too long (2):" + lang);
		}
		ocv.setValue(LANG, lang == null ? "" : lang, false, true);
	}

	public String getLanguage() {
		return ocv.get(LANG);
	}

	public String getGroup() {
		return ocv.get(GROUP);
	}

	/**
	 * The password must be non-null because its length is read first, and more than 32 characters
	 * throws; this is the only setter here that passes true as the panel's third argument.
	 */
	public void setPassword(String password) {
		if (password.length() > 32) {
			throw new IllegalArgumentException("Password too long (32)");
		}
		ocv.setValue(PASS, password, true, true);
	}

	public int getMaxConnectionCount() {
		return ocv.getInt(MAX_CONC);
	}

	public void setMaxConnectionCount(int count) {
		if (count < 0 || count > 99) {
			throw new IllegalArgumentException("Max. RFC connection count out of range (0-99):" + count);
		}
		ocv.setValue(MAX_CONC, Integer.toString(count), false, true);
	}

	/**
	 * Null or empty text stores an empty string; other text is parsed and checked against 0 to 99.
	 */
	public void setMaxConnectionCount(final String count) {
		if (count == null)
			ocv.setValue(MAX_CONC, "", false, true);
		else if (count.isEmpty())
			ocv.setValue(MAX_CONC, count, false, true);
		else
			setMaxConnectionCount(Integer.parseInt(count));
	}

	/**
	 * Switches the connection to direct mode first, then writes the direct-mode keys; null strings
	 * are stored as empty text.
	 */
	public void setDirectConnection(final String host, final int sysNr, final String sid,
			final String router) {
		setUseLoadBalancing(false);
		String s = "";
		// -1 leaves the system number empty; a single digit gets one leading zero, so 3 becomes
		// "03", while 12 stays "12".
		if (sysNr != -1) {
			s = Integer.toString(sysNr);
			if (s.length() < 2)
				s = "0" + s;
		}
		ocv.setValue(SYSNR, s, false, true);
		ocv.setValue(ASHOST, host == null ? "" : host, false, true);
		ocv.setValue(SID2, sid == null ? "" : sid, false, true);
		ocv.setValue(SAP_ROUTER2, router == null ? "" : router, false, true);
	}

	public String getAsHost() {
		return ocv.get(ASHOST);
	}

	public int getSystemNumber() {
		return ocv.getInt(SYSNR);
	}

	/**
	 * Reads from the key that matches the current mode, so the result depends on which of
	 * setDirectConnection or setLoadBalancedConnection last set the load-balancing flag.
	 */
	public String getSID() {
		if (isUseLoadBalancing())
			return ocv.get(SID1);
		else
			return ocv.get(SID2);
	}

	/**
	 * Makes the same mode-dependent choice as getSID, this time between the two router keys.
	 */
	public String getSAPRouter() {
		if (isUseLoadBalancing())
			return ocv.get(SAP_ROUTER1);
		else
			return ocv.get(SAP_ROUTER2);
	}

	public boolean isAllowSMSEInterface() {
		return ocv.getInt(ALLOW_SMSE_INTERFACE) == 1;
	}

	public void setAllowSMSEInterface(final boolean value) {
		ocv.setValue(ALLOW_SMSE_INTERFACE, value ? "1" : "0", false, true);
	}

	/**
	 * -1 clears the value; other values must lie between 0 and 9999 and are left-padded to four
	 * digits, so 42 becomes "0042".
	 */
	public void setUC4Client(int value) {
		if (value == -1)
			ocv.setValue(UC4_CLIENT, "", false, true);
		else {
			if (value < 0 || value > 9999) {
				throw new IllegalArgumentException("Client out of range (0-9999):" + value);
			}
			final StringBuilder s = new StringBuilder(Integer.toString(value));
			while (s.length() < 4) {
				s.insert(0, '0');
			}
			ocv.setValue(UC4_CLIENT, s.toString(), false, true);
		}
	}

	/**
	 * Null or empty text stores an empty string; other text is parsed and checked by the int
	 * overload.
	 */
	public void setUC4Client(String client) {
		if (client == null)
			ocv.setValue(UC4_CLIENT, "", false, true);
		else if (client.isEmpty())
			ocv.setValue(UC4_CLIENT, client, false, true);
		else
			setUC4Client(Integer.parseInt(client));
	}

	public int getUC4Client() {
		return ocv.getInt(UC4_CLIENT);
	}

	public void setUC4User(String user) {
		ocv.setValue(UC4_USER, user, false, true);
	}

	public String getUC4User() {
		return ocv.get(UC4_USER);
	}

	public void setUC4Department(String department) {
		ocv.setValue(UC4_DEPARTMENT, department, false, true);
	}

	public String getUC4Department() {
		return ocv.get(UC4_DEPARTMENT);
	}

	public void setUC4Password(String password) {
		ocv.setValue(UC4_PASSWORD, password, false, true);
	}

	public void setGatewayHost(String host) {
		ocv.setValue(GATEWAY_HOST, host, false, true);
	}

	public String getGatewayHost() {
		return ocv.get(GATEWAY_HOST);
	}

	public void setGatewayService(String service) {
		ocv.setValue(GATEWAY_SERVICE, service, false, true);
	}

	public String getGatewayService() {
		return ocv.get(GATEWAY_SERVICE);
	}

	public void setProgramId(String id) {
		ocv.setValue(PROGRAM_ID, id, false, true);
	}

	public String getProgramId() {
		return ocv.get(PROGRAM_ID);
	}

	public void setDestination(final String value) {
		ocv.setValue(DESTINATION, value, false, true);
	}

	public String getDestination() {
		return ocv.get(DESTINATION);
	}

	/**
	 * Switches the connection to load-balanced mode, then writes the group, message server, system
	 * name and router keys; the host argument goes to the load-balanced system-name key, which is
	 * what getSID returns in this mode.
	 */
	public void setLoadBalancedConnection(final String host, final String mshost,
			final String grp, final String router) {
		setUseLoadBalancing(true);
		ocv.setValue(GROUP, grp == null ? "" : grp, false, true);
		ocv.setValue(LB_HOST, mshost == null ? "" : mshost, false, true);
		ocv.setValue(SID1, host == null ? "" : host, false, true);
		ocv.setValue(SAP_ROUTER1, router == null ? "" : router, false, true);
	}

	public String getMessageServer() {
		return ocv.get(LB_HOST);
	}

	/**
	 * Only the two connection setters change the mode, and each one writes its matching keys at
	 * the same time.
	 */
	private void setUseLoadBalancing(final boolean use) {
		ocv.setValue(USE_LB, use ? "1" : "0", false, true);
	}

	public boolean isUseLoadBalancing() {
		return ocv.getInt(USE_LB) == 1;
	}

	/**
	 * Builds a new CONN_R3_RFC element with an RFCPANEL child, appends it to the connection list,
	 * and lets the panel write its values into RFCPANEL; buff is passed through unchanged.
	 */
	protected void store(final XMLDocument doc, final Element xmlconnectionlist,
			final ConnectionAttributes au, final String buff) {
		final Element main = doc.createElement("CONN_R3_RFC");
		xmlconnectionlist.appendChild(main);
		final Element pnl = doc.createElement("RFCPANEL");
		main.appendChild(pnl);
		ocv.save(doc, pnl, au, buff);
	}
}
