package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.StatisticSearchItem;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds the "getstatistics_s" request and collects the returned rows as StatisticSearchItem
 * objects. Text filters default to the "*" wildcard and every platform starts selected. Every
 * object type starts unselected, so call selectAllTypes or the type setters before sending.
 */
public class GenericStatistics extends XMLRequest {
	/**
	 * createRequest compares dateSelection with the literals 1 to 4, so these values must stay 1
	 * to 4 and in this order, or the PERIOD flags will no longer match the selection.
	 */
	private static final int DATE_SELECTION_NONE = 1;
	private static final int DATE_SELECTION_ACTIVATION = 2;
	private static final int DATE_SELECTION_START = 3;
	private static final int DATE_SELECTION_END = 4;

	private DateTime fromDate;
	private DateTime toDate;

	private boolean typeCALL;
	private boolean typeCLNT;
	private boolean typeCPIT;
	private boolean typeEVNT;
	private boolean typeHOST;
	private boolean typeJOBF;
	private boolean typeC_PERIOD;
	private boolean typeC_HOSTG;
	private boolean typeJOBG;
	private boolean typeJOBP;
	private boolean typeEVENT_CHILD;
	private boolean typeUSER;
	private boolean typeJOBS;
	private boolean typeJSCH;
	private boolean typeSCRI;
	private boolean typeSERV;
	private boolean typeSYNC;
	private boolean typeJOBD;
	private boolean typeAPI;
	private boolean typeREPORT;
	private boolean typeJOBQ;

	/**
	 * By default no date range is selected; fromDate and toDate are still sent in every request.
	 */
	private int dateSelection = DATE_SELECTION_NONE;
	private String objectNameFilter;

	private String alias;
	private String status;
	private String archiveKey1;
	private String archiveKey2;

	private boolean archiveKeyAndRelation;

	private String runID;
	private String destinationHost;
	private String sourceHost;

	private String queue;
	private ArrayList<StatisticSearchItem> result;
	private int client;
	private String topRunID;

	private String periodDescription;
	private boolean platformBS2000;
	private boolean platformCIT;
	private boolean platformGCOS8;
	private boolean platformJMX;
	private boolean platformMAIL;
	private boolean platformMPE;
	private boolean platformMVS;
	private boolean platformNSK;
	private boolean platformOA;
	private boolean platformOS400;
	private boolean platformPS;
	private boolean platformR3;
	private boolean platformSiebel;
	private boolean platformSQL;
	private boolean platformUNIX;
	private boolean platformVMS;
	private boolean platformWindows;

	/**
	 * Every field not set here keeps its Java default. That leaves all type flags false, client 0
	 * and topRunID null, so TopRunId is left out of the request until it is set.
	 */
	public GenericStatistics() { 
		this.fromDate = new DateTime("");
		this.toDate = new DateTime("");		
		this.objectNameFilter = "*";
		this.alias = "*";
		this.periodDescription = "*";
		this.status = "";
		this.runID = "";
		this.archiveKey1 = "*";
		this.archiveKey2 = "*";
		this.destinationHost = "*";
		this.sourceHost = "*";
		this.archiveKeyAndRelation = true;
		this.platformBS2000 = true;
		this.platformCIT = true;
		this.platformGCOS8 = true;
		this.platformJMX = true;
		this.platformMAIL = true;
		this.platformMPE = true;
		this.platformMVS = true;
		this.platformNSK = true;
		this.platformOA = true;
		this.platformOS400 = true;
		this.platformPS = true;
		this.platformR3 = true;
		this.platformSiebel = true;
		this.platformSQL = true;
		this.platformUNIX = true;
		this.platformVMS = true;
		this.platformWindows = true;
		this.queue = "*";
		}

	/**
	 * @return the destnation host name
	 */
	public String getDestinationHost() {
		return destinationHost;
	}

	/**
	 * @param destinationHost the host name to set
	 */
	public void setDestinationHost(String destinationHost) {
		// Null throws NullPointerException from length(). The limit applies before upper-casing,
		// and the stored value is always upper case.
		if (destinationHost.length() > 255) {
			throw new IllegalArgumentException("Host too long (255):" + destinationHost.length());
		}
		this.destinationHost = destinationHost.toUpperCase();
	}
	/**
	 * @return the RunID
	 */
	public String getRunID() {
		return runID;
	}

	/**
	 * @param runID the runID to set
	 */
	public void setRunID(String runID) {
		// RunNumber takes the value as given: at most 10 characters, not upper-cased, empty by
		// default.
		if (runID.length() > 10) {
			throw new IllegalArgumentException("RunID too long (10):" + runID.length());
		}
		this.runID = runID;
	}

	/**
	 * @return the top runID
	 */
	public String getTopRunID() {
		return topRunID;
	}

	/**
	 * @param topRunID the top runID to set
	 */
	public void setTopRunID(String topRunID) {
		// Null throws NullPointerException here, so after one call TopRunId is sent with every
		// later request from this object.
		if (topRunID.length() > 10) {
			throw new IllegalArgumentException("RunID too long (10):" + topRunID.length());
		}
		this.topRunID = topRunID;
	}

	/**
	 * Set the client for the call.
	 * 
	 * @param client client to set (zero to use client from login)
	 */
	public void setClient(int client) {
		// Only -1 to 9999 is accepted. -1 is sent as "*" and any other value as four zero-padded
		// digits. createRequest uses this value only when the login client is 0; otherwise it
		// sends the login client and ignores this one.
		if (client < -1 || client > 9999) {
			throw new IllegalArgumentException("Client out of range (-1 - 9999):" + client);
		}
		this.client = client;
	}

	/**
	 * Return the client for the call.
	 * 
	 * @return the client of the login (zero=client from login)
	 */
	public int getClient() {
		return client;
	}

	/**
	 * @return the source host name
	 */
	public String getSourceHost() {
		return sourceHost;
	}

	/**
	 * @param sourceHost the host name to set
	 */
	public void setSourceHost(String sourceHost) {
		if (sourceHost.length() > 255) {
			throw new IllegalArgumentException("Host too long (255):" + sourceHost.length());
		}
		// Stored upper case, like destinationHost.
		this.sourceHost = sourceHost.toUpperCase();
	}
	
	/**
	 * @return the archveKeyAndRelation
	 */
	public boolean isArchiveKeyAndRelation() {
		return archiveKeyAndRelation;
	}

	/**
	 * @param archiveKeyAndRelation the archiveKeyAndRelation to set
	 */
	public void setArchiveKeyAndRelation(boolean archiveKeyAndRelation) {
		this.archiveKeyAndRelation = archiveKeyAndRelation;
	}
		
	/**
	 * @return the archiveKey1
	 */
	public String getArchiveKey1() {
		return archiveKey1;
	}

	/**
	 * @param archiveKey1 the archiveKey1 to set
	 */
	public void setArchiveKey1(String archiveKey1) {
		// ArchiveKey1 allows 60 characters and ArchiveKey2 only 20. Neither is upper-cased, unlike
		// the host and name filters.
		if (archiveKey1.length() > 60) {
			throw new IllegalArgumentException("Archive Key is longer than 60 characters:" + archiveKey1.length());
		}
		this.archiveKey1 = archiveKey1;
	}

	/**
	 * @return the archiveKey2
	 */
	public String getArchiveKey2() {
		return archiveKey2;
	}

	/**
	 * @param archiveKey2 the archiveKey2 to set
	 */
	public void setArchiveKey2(String archiveKey2) {
		if (archiveKey2.length() > 20) {
			throw new IllegalArgumentException("Archive Key is longer than 20 characters:" + archiveKey2.length());
		}
		this.archiveKey2 = archiveKey2;
	}
	
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sent unchanged as Status, with no length check or case change; the default is empty.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Set the name filter for the search. Allowed wildcards is *</br>
	 * Default value is *.
	 * 
	 * @param pattern the pattern
	 */
	public void setObjectName(String pattern) {
		// Limit is 200 characters, checked before upper-casing. This filter has no getter and is
		// sent as ObjNameFilter.
		if (pattern.length() > 200) {
			throw new IllegalArgumentException("Pattern too long (200):" + pattern.length());
		}
		objectNameFilter = pattern.toUpperCase();
	}
	
	/**
	 * @return the alias
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * @param pattern the alias to set
	 */
	public void setAlias(String pattern) {
		if (pattern.length() > 200) {
			throw new IllegalArgumentException("Pattern too long (200):" + pattern.length());
		}
		// Sent as ObjNameAlias; same 200-character limit and upper-casing as the object name
		// filter.
		alias = pattern.toUpperCase();
	}
	
	public String getPeriodDescription() {
		return periodDescription;
	}

	/**
	 * Sent unchanged as PeriodDescription, with no length check.
	 */
	public void setPeriodDescription(String periodDescription) {
		this.periodDescription = periodDescription;
	}

	/**
	 * @return the fromDate
	 */
	public DateTime getFromDate() {
		return fromDate;
	}

	/**
	 * @param fromDate the fromDate to set
	 */
	public void setFromDate(DateTime fromDate) {
		// Must not be null: createRequest calls getDate and getTime on it whether or not a date
		// selection is active.
		this.fromDate = fromDate;
	}

	/**
	 * @return the toDate
	 */
	public DateTime getToDate() {
		return toDate;
	}

	/**
	 * @param toDate the toDate to set
	 */
	public void setToDate(DateTime toDate) {
		// Same rule as fromDate: null makes createRequest fail.
		this.toDate = toDate;
	}
	
	/**
	 * Select all types
	 */
	public void selectAllTypes() {
		// Sets the same 21 type flags that createRequest sends in ChkLstObjSelection; a new type
		// field must be added here, in unselectAllTypes and in createRequest.
		this.typeJOBQ = true;		
		this.typeJOBF = true;
		this.typeHOST = true;
		this.typeEVNT = true;
		this.typeCPIT = true;
		this.typeCLNT = true;
		this.typeCALL = true;
		this.typeJSCH = true;
		this.typeJOBS = true;
		this.typeUSER = true;
		this.typeEVENT_CHILD = true;
		this.typeJOBP = true;
		this.typeJOBG = true;
		this.typeC_HOSTG = true;
		this.typeC_PERIOD = true;
		this.typeREPORT = true;
		this.typeAPI = true;
		this.typeJOBD = true;
		this.typeSYNC = true;
		this.typeSERV = true;
		this.typeSCRI = true;
	}
	
	/**
	 * Unselect all types
	 */
	public void unselectAllTypes() {
		this.typeJOBQ = false;		
		this.typeJOBF = false;
		this.typeHOST = false;
		this.typeEVNT = false;
		this.typeCPIT = false;
		this.typeCLNT = false;
		this.typeCALL = false;
		this.typeJSCH = false;
		this.typeJOBS = false;
		this.typeUSER = false;
		this.typeEVENT_CHILD = false;
		this.typeJOBP = false;
		this.typeJOBG = false;
		this.typeC_HOSTG = false;
		this.typeC_PERIOD = false;
		this.typeREPORT = false;
		this.typeAPI = false;
		this.typeJOBD = false;
		this.typeSYNC = false;
		this.typeSERV = false;
		this.typeSCRI = false;
	}

	/**
	 * @return the typeAPI
	 */
	public boolean isTypeAPI() {
		return typeAPI;
	}

	/**true if type JOBQ is selected
	 */
	public boolean isTypeJOBQ() {
		return typeJOBQ;
	}

	public void setTypeJOBQ(boolean typeJOBQ) {
		this.typeJOBQ = typeJOBQ;
	}
	
	/**
	 * @param typeAPI the typeAPI to set
	 */
	public void setTypeAPI(boolean typeAPI) {
		this.typeAPI = typeAPI;
	}

	/**
	 * @return true if type CALL is selected
	 */
	public boolean isTypeCALL() {
		return typeCALL;
	}

	/**true if type C_PERIOD is selected
	 */
	public boolean isTypeC_PERIOD() {
		return typeC_PERIOD;
	}

	public void setTypeC_PERIOD(boolean typeC_PERIOD) {
		this.typeC_PERIOD = typeC_PERIOD;
	}
	
	/**true if type C_HOSTG is selected
	 */
	public boolean isTypeC_HOSTG() {
		return typeC_HOSTG;
	}

	public void setTypeC_HOSTG(boolean typeC_HOSTG) {
		this.typeC_HOSTG = typeC_HOSTG;
	}
	
	/**
	 * @param typeCALL the typeCALL to set
	 */
	public void setTypeCALL(boolean typeCALL) {
		this.typeCALL = typeCALL;
	}

	/**
	 * @return true if type CLNT is selected
	 */
	public boolean isTypeCLNT() {
		return typeCLNT;
	}

	/**
	 * @param typeCLNT the typeCLNT to set
	 */
	public void setTypeCLNT(boolean typeCLNT) {
		this.typeCLNT = typeCLNT;
	}

	/**
	 * @return true if type CPIT is selected
	 */
	public boolean isTypeCPIT() {
		return typeCPIT;
	}

	/**
	 * @param typeCPIT the typeCPIT to set
	 */
	public void setTypeCPIT(boolean typeCPIT) {
		this.typeCPIT = typeCPIT;
	}

	/**
	 * @return true if type EVENT_CHILD is selected
	 */
	public boolean isTypeEVENT_CHILD() {
		return typeEVENT_CHILD;
	}

	/**
	 * @param typeEVENT_CHILD the typeEVENT_CHILD to set
	 */
	public void setTypeEVENT_CHILD(boolean typeEVENT_CHILD) {
		this.typeEVENT_CHILD = typeEVENT_CHILD;
	}
	
	/**
	 * @return true if type EVNT is selected
	 */
	public boolean isTypeEVNT() {
		return typeEVNT;
	}

	/**
	 * @param typeEVNT the typeEVNT to set
	 */
	public void setTypeEVNT(boolean typeEVNT) {
		this.typeEVNT = typeEVNT;
	}

	/**
	 * @return true if type HOST is selected
	 */
	public boolean isTypeHOST() {
		return typeHOST;
	}

	/**
	 * @param typeHOST the typeHOST to set
	 */
	public void setTypeHOST(boolean typeHOST) {
		this.typeHOST = typeHOST;
	}

	/**
	 * @return true if type JOBD is selected
	 */
	public boolean isTypeJOBD() {
		return typeJOBD;
	}

	/**
	 * @param typeJOBD the typeJOBD to set
	 */
	public void setTypeJOBD(boolean typeJOBD) {
		this.typeJOBD = typeJOBD;
	}

	/**
	 * @return true if type JOBF is selected
	 */
	public boolean isTypeJOBF() {
		return typeJOBF;
	}

	/**
	 * @param typeJOBF the typeJOBF to set
	 */
	public void setTypeJOBF(boolean typeJOBF) {
		this.typeJOBF = typeJOBF;
	}

	/**
	 * @return true if type JOBG is selected
	 */
	public boolean isTypeJOBG() {
		return typeJOBG;
	}

	/**
	 * @param typeJOBG the typeJOBG to set
	 */
	public void setTypeJOBG(boolean typeJOBG) {
		this.typeJOBG = typeJOBG;
	}

	/**
	 * @return true if type JOBP is selected
	 */
	public boolean isTypeJOBP() {
		return typeJOBP;
	}

	/**
	 * @param typeJOBP the typeJOBP to set
	 */
	public void setTypeJOBP(boolean typeJOBP) {
		this.typeJOBP = typeJOBP;
	}

	/**
	 * @return true if type JOBS is selected
	 */
	public boolean isTypeJOBS() {
		return typeJOBS;
	}

	/**
	 * @param typeJOBS the typeJOBS to set
	 */
	public void setTypeJOBS(boolean typeJOBS) {
		this.typeJOBS = typeJOBS;
	}

	/**
	 * @return true if type JSCH is selected
	 */
	public boolean isTypeJSCH() {
		return typeJSCH;
	}

	/**
	 * @param typeJSCH the typeJSCH to set
	 */
	public void setTypeJSCH(boolean typeJSCH) {
		this.typeJSCH = typeJSCH;
	}

	/**
	 * @return true if type REPORT is selected
	 */
	public boolean isTypeREPORT() {
		return typeREPORT;
	}

	/**
	 * @param typeREPORT the typeREPORT to set
	 */
	public void setTypeREPORT(boolean typeREPORT) {
		this.typeREPORT = typeREPORT;
	}
	/**
	 * @return the typeSCRI
	 */
	public boolean isTypeSCRI() {
		return typeSCRI;
	}

	/**
	 * @param typeSCRI the typeSCRI to set
	 */
	public void setTypeSCRI(boolean typeSCRI) {
		this.typeSCRI = typeSCRI;
	}

	/**
	 * @return the typeSERV
	 */
	public boolean isTypeSERV() {
		return typeSERV;
	}

	/**
	 * @param typeSERV the typeSERV to set
	 */
	public void setTypeSERV(boolean typeSERV) {
		this.typeSERV = typeSERV;
	}
	
	/**
	 * @return the typeSYNC
	 */
	public boolean isTypeSYNC() {
		return typeSYNC;
	}

	/**
	 * @param typeSYNC the typeSYNC to set
	 */
	public void setTypeSYNC(boolean typeSYNC) {
		this.typeSYNC = typeSYNC;
	}
	
	/**
	 * @return true if type USER is selected
	 */
	public boolean isTypeUSER() {
		return typeUSER;
	}

	/**
	 * @param typeUSER the typeUSER to set
	 */
	public void setTypeUSER(boolean typeUSER) {
		this.typeUSER = typeUSER;
	}

	/**
	 * Select no date.
	 */
	public void setDateSelectionNone() {
		// Exactly one of the four date modes is active at a time; each setter replaces the
		// previous one.
		dateSelection = DATE_SELECTION_NONE;
	}

	/**
	 * @return  true if no date selection is set.
	 */
	public boolean isDateSelectionNone() {
		return dateSelection == DATE_SELECTION_NONE;
	}

	/**
	 * Select activation date.
	 */
	public void setDateSelectionActivation() {
		dateSelection = DATE_SELECTION_ACTIVATION;
	}

	/**
	 * @return  true if date selection is in activation date.
	 */
	public boolean isDateSelectionActivation() {
		return dateSelection == DATE_SELECTION_ACTIVATION;
	}

	/**
	 * Select start date.
	 */
	public void setDateSelectionStart() {
		dateSelection = DATE_SELECTION_START;
	}

	/**
	 * @return  true if date selection is in start date.
	 */
	public boolean isDateSelectionStart() {
		return dateSelection == DATE_SELECTION_START;
	}

	/**
	 * Select end date.
	 */
	public void setDateSelectionEnd() {
		dateSelection = DATE_SELECTION_END;
	}

	/**
	 * @return  true if date selection is in end date.
	 */
	public boolean isDateSelectionEnd() {
		return dateSelection == DATE_SELECTION_END;
	}

	/**
	 * @see com.uc4.communication.requests.XMLRequest#getSrc()
	 */
	@Override
	protected String getSrc() {
		// This request uses "ah", while its STATISTICS_PERIOD element carries src "eh".
		return "ah";
	}
	
	/**
	 * @param queue the queue name or *
	 */
	public void setQueue(String queue) {
		// "*" is stored as given. Any other value is replaced by the name that UC4ObjectName gives
		// for it. Null throws NullPointerException from equals.
		if (queue.equals("*"))
			this.queue = queue;
		else
			this.queue = new UC4ObjectName(queue).getName();
	}

	/**
	 * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument,
	 *      org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
	 */
	@Override
	protected void createRequest(XMLDocument xmlDocument, Element content, ConnectionAttributes connectionAttributes) {
		content.setAttribute("name", "getstatistics_s");
		content.setAttribute("max", "");
		content.setAttribute("client", connectionAttributes.getClient());
		content.setAttribute("system", connectionAttributes.getSystemName());

		Element statisticsPeriod = xmlDocument.createElement("STATISTICS_PERIOD");
		statisticsPeriod.setAttribute("client", connectionAttributes.getClient());
		statisticsPeriod.setAttribute("idnr", "");
		statisticsPeriod.setAttribute("name", "Period");
		statisticsPeriod.setAttribute("src", "eh");
		statisticsPeriod.setAttribute("system", connectionAttributes.getSystemName());
		content.appendChild(statisticsPeriod);

		Element general = xmlDocument.createElement("GENERAL");
		statisticsPeriod.appendChild(general);
		// Throws NumberFormatException if the login client is not numeric. Only a session in
		// client 0 can pick the client, e.g. client 42 is sent as "0042" and -1 as "*".
		if (Integer.parseInt(connectionAttributes.getClient()) == 0) {
			xmlDocument.appendTextChild(general, "Client", client == -1 ? "*" : String.format("%04d", client));
		} else
			xmlDocument.appendTextChild(general, "Client", connectionAttributes.getClient());
		xmlDocument.appendTextChild(general, "Queue", queue);
		// TopRunId is written only after setTopRunID has been called.
		if (topRunID != null) {
			xmlDocument.appendTextChild(general, "TopRunId", topRunID);
		}
		

		Element period = xmlDocument.createElement("PERIOD");
		statisticsPeriod.appendChild(period);

		// Exactly one of these four flags is true because dateSelection holds a single value.
		xmlDocument.appendTextChild(period, "NoSelection", dateSelection == 1);
		xmlDocument.appendTextChild(period, "Activation", dateSelection == 2);
		xmlDocument.appendTextChild(period, "Start", dateSelection == 3);
		xmlDocument.appendTextChild(period, "End", dateSelection == 4);

		// The date part gets a fixed "T00:00" suffix and the time of day goes separately in
		// FromTime; ToDate and ToTime follow the same pattern.
		xmlDocument.appendTextChild(period, "FromDate", this.fromDate.getDate() + "T00:00");
		xmlDocument.appendTextChild(period, "FromTime", this.fromDate.getTime());
		xmlDocument.appendTextChild(period, "ToDate", this.toDate.getDate() + "T00:00");
		xmlDocument.appendTextChild(period, "ToTime", this.toDate.getTime());
		// These two flags are always sent as "0"; no setter changes them.
		xmlDocument.appendTextChild(period, "CmtOnly", "0");
		xmlDocument.appendTextChild(period, "JobpModFlag", "0");

		Element objects = xmlDocument.createElement("OBJECTS");
		statisticsPeriod.appendChild(objects);
			
		Element chkLstObjSelection = xmlDocument.createElement("ChkLstObjSelection");
		objects.appendChild(chkLstObjSelection);

		// The field typeEVENT_CHILD is sent under the tag EVNT_CHILD, not under its own name.
		xmlDocument.appendTextChild(chkLstObjSelection, "CALL", typeCALL);
		xmlDocument.appendTextChild(chkLstObjSelection, "CLNT", typeCLNT);
		xmlDocument.appendTextChild(chkLstObjSelection, "CPIT", typeCPIT);
		xmlDocument.appendTextChild(chkLstObjSelection, "EVNT", typeEVNT);
		xmlDocument.appendTextChild(chkLstObjSelection, "HOST", typeHOST);
		xmlDocument.appendTextChild(chkLstObjSelection, "JOBF", typeJOBF);
		xmlDocument.appendTextChild(chkLstObjSelection, "JOBG", typeJOBG);
		xmlDocument.appendTextChild(chkLstObjSelection, "JOBP", typeJOBP);
		xmlDocument.appendTextChild(chkLstObjSelection, "JOBQ", typeJOBQ);
		xmlDocument.appendTextChild(chkLstObjSelection, "JOBS", typeJOBS);
		xmlDocument.appendTextChild(chkLstObjSelection, "JSCH", typeJSCH);
		xmlDocument.appendTextChild(chkLstObjSelection, "SCRI", typeSCRI);
		xmlDocument.appendTextChild(chkLstObjSelection, "SERV", typeSERV);
		xmlDocument.appendTextChild(chkLstObjSelection, "SYNC", typeSYNC);
		xmlDocument.appendTextChild(chkLstObjSelection, "USER", typeUSER);
		xmlDocument.appendTextChild(chkLstObjSelection, "JOBD", typeJOBD);
		xmlDocument.appendTextChild(chkLstObjSelection, "API", typeAPI);
		xmlDocument.appendTextChild(chkLstObjSelection, "REPORT", typeREPORT);
		xmlDocument.appendTextChild(chkLstObjSelection, "C_PERIOD", typeC_PERIOD);
		xmlDocument.appendTextChild(chkLstObjSelection, "C_HOSTG", typeC_HOSTG);
		xmlDocument.appendTextChild(chkLstObjSelection, "EVNT_CHILD", typeEVENT_CHILD);
		
		xmlDocument.appendTextChild(objects, "ObjNameFilter", objectNameFilter);
		xmlDocument.appendTextChild(objects, "ObjNameAlias", alias);
		xmlDocument.appendTextChild(objects, "PeriodDescription", this.periodDescription);
		
		Element status = xmlDocument.createElement("STATUS");
		statisticsPeriod.appendChild(status);
		
		xmlDocument.appendTextChild(status, "Status", this.status);
		xmlDocument.appendTextChild(status, "RunNumber", this.runID);
		
		Element archive = xmlDocument.createElement("ARCHIVE");
		statisticsPeriod.appendChild(archive);
		
		xmlDocument.appendTextChild(archive, "ArchiveKey1", this.archiveKey1);
		xmlDocument.appendTextChild(archive, "ArchiveKey2", this.archiveKey2);
		xmlDocument.appendTextChild(archive, "AndRelation", this.archiveKeyAndRelation);
		// AndRelation and OrRelation are always opposite, so exactly one archive-key relation is
		// sent.
		xmlDocument.appendTextChild(archive, "OrRelation", !this.archiveKeyAndRelation);

		Element host = xmlDocument.createElement("HOST");		
		statisticsPeriod.appendChild(host);

		xmlDocument.appendTextChild(host, "HostSrc", this.sourceHost);
		xmlDocument.appendTextChild(host, "HostDst", this.destinationHost);

		Element PlatformList = xmlDocument.createElement("PlatformList");	
		host.appendChild(PlatformList);	
		
	    // The list is always marked selected; the individual platform flags below decide the
	    // filter.
	    PlatformList.setAttribute("IsSelected", "1");		
		xmlDocument.appendTextChild(PlatformList, "BS2000", this.isPlatformBS2000());
		xmlDocument.appendTextChild(PlatformList, "CIT", this.isPlatformCIT());
		xmlDocument.appendTextChild(PlatformList, "GCOS8", this.isPlatformGCOS8());
		xmlDocument.appendTextChild(PlatformList, "JMX", this.isPlatformJMX());
		xmlDocument.appendTextChild(PlatformList, "MAIL", this.isPlatformMAIL());		
		xmlDocument.appendTextChild(PlatformList, "MPE", this.isPlatformMPE());
		xmlDocument.appendTextChild(PlatformList, "MVS", this.isPlatformMVS());
		xmlDocument.appendTextChild(PlatformList, "NSK", this.isPlatformNSK());
		xmlDocument.appendTextChild(PlatformList, "OA", this.isPlatformOA());
		xmlDocument.appendTextChild(PlatformList, "OS400", this.isPlatformOS400());
		xmlDocument.appendTextChild(PlatformList, "PS", this.isPlatformPS());
		xmlDocument.appendTextChild(PlatformList, "R3", this.isPlatformR3());
		xmlDocument.appendTextChild(PlatformList, "SIEBEL", this.isPlatformSiebel());
		xmlDocument.appendTextChild(PlatformList, "SQL", this.isPlatformSQL());
		xmlDocument.appendTextChild(PlatformList, "UNIX", this.isPlatformUNIX());
		xmlDocument.appendTextChild(PlatformList, "VMS", this.isPlatformVMS());
		xmlDocument.appendTextChild(PlatformList, "WINDOWS", this.isPlatformWindows());
	}

	@Override
	protected void handleContent(XMLDocument xmlDocument, ConnectionAttributes connectionAttributes) {
		// Collects every "row" element in the response, at any depth. Each call replaces the
		// previous result instead of adding to it.
		NodeList nodeList = xmlDocument.getElementsByTagName("row");
		int length = nodeList.getLength();
		result = new ArrayList<>(length);

		for (int i = 0; i < length; i++) {
			Element el = (Element) nodeList.item(i);
			result.add(new StatisticSearchItem(el, false, connectionAttributes, xmlDocument));
		}
	}

	/**
	 * Return an iterator for the result of the request. 
	 * 
	 * @return the iterator over all analyzed objects or null if result is not available.
	 */
	public Iterator<StatisticSearchItem> resultIterator() {
		// Null means no response has been handled yet. An empty iterator means the search found
		// nothing.
		if (result == null) {
			return null;
		}
		return result.iterator();
	}

	/**
	 * Return the number of elements found by the search. 
	 * 
	 * @return the number of elements.
	 */
	public int size() {
		// Returns 0 both before a response arrives and when nothing was found; use resultIterator
		// to tell the two apart.
		if (result == null) {
			return 0;
		}
		return result.size();
	}

	/**
	 * This request is allowed in client zero.
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		// Allowed in client zero; createRequest reads the client field only in that case.
		return true;
	}

	/**
	 * Select all platforms.
	 */
	public void selectAllPlatforms() {
		selectPlatform(true);
	}

	
	/**
	 * Unselect all platforms.
	 */
	public void unselectAllPlatforms() {
		selectPlatform(false);
	}
	
	/**
	 * Sets all 17 platform flags that createRequest sends in PlatformList; a new platform must be
	 * added here and there.
	 */
	private void selectPlatform(boolean isSelected) {
		this.platformBS2000 = isSelected;
		this.platformCIT = isSelected;
		this.platformGCOS8 = isSelected;
		this.platformJMX = isSelected;
		this.platformMAIL = isSelected;
		this.platformMPE = isSelected;
		this.platformMVS = isSelected;
		this.platformNSK = isSelected;
		this.platformOA = isSelected;
		this.platformOS400 = isSelected;
		this.platformPS = isSelected;
		this.platformR3 = isSelected;
		this.platformSiebel = isSelected;
		this.platformSQL = isSelected;
		this.platformUNIX = isSelected;
		this.platformVMS = isSelected;
		this.platformWindows = isSelected;		
	}
	
	/**
	 * @return true if platform BS2000 is selected
	 */
	public boolean isPlatformBS2000() {
		return platformBS2000;
	}

	/**
	 * @param platformBS2000 the platformBS2000 to set
	 */
	public void setPlatformBS2000(boolean platformBS2000) {
		this.platformBS2000 = platformBS2000;
	}

	/**
	 * @return true if platform CIT is selected
	 */
	public boolean isPlatformCIT() {
		return platformCIT;
	}

	/**
	 * @param platformCIT the platformCIT to set
	 */
	public void setPlatformCIT(boolean platformCIT) {
		this.platformCIT = platformCIT;
	}

	/**
	 * @return true if platform GCOS is selected
	 */
	public boolean isPlatformGCOS8() {
		return platformGCOS8;
	}

	/**
	 * @param platformGCOS8 the platformGCOS8 to set
	 */
	public void setPlatformGCOS8(boolean platformGCOS8) {
		this.platformGCOS8 = platformGCOS8;
	}

	/**
	 * @return true if platform JMX is selected
	 */
	public boolean isPlatformJMX() {
		return platformJMX;
	}

	/**
	 * @param platformJMX the platformJMX to set
	 */
	public void setPlatformJMX(boolean platformJMX) {
		this.platformJMX = platformJMX;
	}

	/**
	 * @return true if platform MAIL is selected
	 */
	public boolean isPlatformMAIL() {
		return platformMAIL;
	}

	/**
	 * @param platformMAIL the platformMAIL to set
	 */
	public void setPlatformMAIL(boolean platformMAIL) {
		this.platformMAIL = platformMAIL;
	}

	/**
	 * @return true if platform MPE is selected
	 */
	public boolean isPlatformMPE() {
		return platformMPE;
	}

	/**
	 * @param platformMPE the platformMPE to set
	 */
	public void setPlatformMPE(boolean platformMPE) {
		this.platformMPE = platformMPE;
	}

	/**
	 * @return true if platform MVS is selected
	 */
	public boolean isPlatformMVS() {
		return platformMVS;
	}

	/**
	 * @param platformMVS the platformMVS to set
	 */
	public void setPlatformMVS(boolean platformMVS) {
		this.platformMVS = platformMVS;
	}

	/**
	 * @return true if platform NSK is selected
	 */
	public boolean isPlatformNSK() {
		return platformNSK;
	}

	/**
	 * @param platformNSK the platformNSK to set
	 */
	public void setPlatformNSK(boolean platformNSK) {
		this.platformNSK = platformNSK;
	}

	/**
	 * @return true if platform OA is selected
	 */
	public boolean isPlatformOA() {
		return platformOA;
	}

	/**
	 * @param platformOA the platformOA to set
	 */
	public void setPlatformOA(boolean platformOA) {
		this.platformOA = platformOA;
	}

	/**
	 * @return true if platform OS400 is selected
	 */	
	public boolean isPlatformOS400() {
		return platformOS400;
	}

	/**
	 * @param platformOS400 the platformOS400 to set
	 */
	public void setPlatformOS400(boolean platformOS400) {
		this.platformOS400 = platformOS400;
	}

	/**
	 * @return true if platform PS is selected
	 */
	public boolean isPlatformPS() {
		return platformPS;
	}

	/**
	 * @param platformPS the platformPS to set
	 */
	public void setPlatformPS(boolean platformPS) {
		this.platformPS = platformPS;
	}

	/**
	 * @return true if platform R3 is selected
	 */
	public boolean isPlatformR3() {
		return platformR3;
	}

	/**
	 * @param platformR3 the platformR3 to set
	 */
	public void setPlatformR3(boolean platformR3) {
		this.platformR3 = platformR3;
	}

	/**
	 * @return true if platform Siebel is selected
	 */
	public boolean isPlatformSiebel() {
		return platformSiebel;
	}

	/**
	 * @param platformSiebel the platformSiebel to set
	 */
	public void setPlatformSiebel(boolean platformSiebel) {
		this.platformSiebel = platformSiebel;
	}

	/**
	 * @return true if platform SQL is selected
	 */
	public boolean isPlatformSQL() {
		return platformSQL;
	}

	/**
	 * @param platformSQL the platformSQL to set
	 */
	public void setPlatformSQL(boolean platformSQL) {
		this.platformSQL = platformSQL;
	}

	/**
	 * @return true if platform UNIX is selected
	 */
	public boolean isPlatformUNIX() {
		return platformUNIX;
	}

	/**
	 * @param platformUNIX the platformUNIX to set
	 */
	public void setPlatformUNIX(boolean platformUNIX) {
		this.platformUNIX = platformUNIX;
	}

	/**
	 * @return true if platform VMS is selected
	 */
	public boolean isPlatformVMS() {
		return platformVMS;
	}

	/**
	 * @param platformVMS the platformVMS to set
	 */
	public void setPlatformVMS(boolean platformVMS) {
		this.platformVMS = platformVMS;
	}

	/**
	 * @return true if platform Windows is selected
	 */
	public boolean isPlatformWindows() {
		return platformWindows;
	}

	/**
	 * @param platformWindows the platformWindows to set
	 */
	public void setPlatformWindows(boolean platformWindows) {
		this.platformWindows = platformWindows;
	}
}
