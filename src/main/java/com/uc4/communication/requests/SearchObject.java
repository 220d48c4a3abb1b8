/*
 * Builds an object-search request for the server and collects the answer as SearchResultItem
 * objects. Callers set the criteria through setters first: name or title pattern, object type
 * flags, folder, date range, and text or variable search. createRequest then writes every field
 * into a SEARCH element with three tabs, and handleContent swaps in a new result list built from
 * the LIST_SEARCH rows. Some setters depend on each other: turning on use-of-objects search clears
 * the text search, and the text and script setters check that mode. Results are read back through
 * resultIterator and size.
 */
package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.SearchResultItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Encapsulates a Search request
 */
public class SearchObject extends XMLRequest
{
	/**
	 * dateSelection holds one of these four codes; createRequest turns it into four booleans in
	 * TAB_DATE, of which only the one matching the code is true.
	 */
	private static final int DATE_SELECTION_NONE = 0;
	private static final int DATE_SELECTION_CREATED = 1;
	private static final int DATE_SELECTION_MODIFIED = 2;
	private static final int DATE_SELECTION_USED = 3;
	/**
	 * Marks a title search inside searchDef; setName removes it and all wildcards before checking
	 * the length.
	 */
	private static final String TITLE_PREFIX = "ObjectTitle:*";
	/**
	 * Default for searchDef, containingText and searchDefCaleKey, and the value disableTextSearch
	 * puts back into containingText.
	 */
	private static final String WILDCARD = "*";

	private boolean includeLinks;

	/**
	 * Sent as IncludeScript only when searchUseOfObjects is also true; setIncludeUseInScripts
	 * demands that mode, and switching the mode off clears this flag.
	 */
	private boolean includeScript;
	/**
	 * Shared by setTextSearch, searchInRAValues and setSearchInVariable, so whichever of them is
	 * called last decides the text sent as ContainingText.
	 */
	private String containingText;
	private boolean searchTextinScript;
	private boolean searchTextinDocu;
	private boolean searchTextinTitle;
	private boolean searchTextinArchiveKey;
	/**
	 * Set only by searchInRAValues and cleared by setTextSearch; disableTextSearch leaves it as it
	 * is.
	 */
	private boolean searchInRAValue;

	private String location;

	/**
	 * Empty until a response carrying LIST_SEARCH arrives; handleContent then replaces it as a
	 * whole rather than adding to it.
	 */
	private ArrayList<SearchResultItem> result = new ArrayList<SearchResultItem>();
	private boolean searchUseOfObjects;
	private boolean includeSubFolder;
	/**
	 * Stored upper-cased by setName and sent as SearchDef.
	 */
	private String searchDef = WILDCARD;
	/**
	 * Each type flag becomes a same-named child of ChkLstObjSelection; all start false, and
	 * selectUnselect sets them all at once.
	 */
	private boolean typeCALE;
	private boolean typeCALL;
	private boolean typeCLNT;
	private boolean typeCODE;
	private boolean typeCPIT;
	private boolean typeDOCU;
	private boolean typeEVNT;
	private boolean typeHOST;
	private boolean typeHOSTG;
	private boolean typeJOBQ;
	private boolean typeJOBF;
	private boolean typeFOLD;
	private boolean typeJOBG;
	
	private boolean typeJOBI;
	private boolean typeJOBS;
	private boolean typeJOBP;
	private boolean typeLOGIN;
	private boolean typeJSCH;
	private boolean typeSCRI;
	private boolean typeSERV;
	private boolean typeSYNC;
	private boolean typeQUEUE;
	private boolean typeTZ;
	private boolean typeUSER;
	private boolean typeUSRG;
	private boolean typeVARA;
	private boolean typePRPT;
	private boolean typeCITC;

	private boolean typeCONN;
	private boolean typeFILTER;
	private boolean typeHSTA;
	private boolean typeXSL;
    private boolean typeDASH;
    private boolean typeSTORE;
    private boolean typePERIOD;
    private boolean typeSLO;
	
	/** Date search criteria */
	private int dateSelection;
	/**
	 * Both dates are sent in TAB_DATE even when dateSelection is none, so the empty DateTime
	 * values from the constructor go out unless a date setter replaced them.
	 */
	private DateTime fromDate;
	private DateTime toDate;
	/**
	 * Calendar keyword pattern, upper-cased by searchCalendarKeyword and sent as SearchDefCaleKey.
	 */
	private String searchDefCaleKey;
	
	private VariableDataType dataType;

	//Variable search
	private boolean varaKey;
	/**
	 * Variable search options sent as VAR_VALUE_TEXT and VAR_VALUE_TEXT_ALL; set by
	 * setSearchInVariable and cleared by disableTextSearch.
	 */
	private boolean varaValues;
	private boolean varaAllValues;
	
	/**
	 * Type for searching inside variables
	 */
	public enum VariableDataType {
		/**
		 * Each constant carries the short code that createRequest writes as VAR_TYPE.
		 */
		CHARACTER ("C"),
		TIMESTAMP ("TS"),
		NUMBER ("N"),
		DATE ("D"),
		TIME ("TI");

		private String value;

		private VariableDataType(String value) {
			this.value = value;
		}
		
		/**
		 * Package-private, read by createRequest when it serializes dataType.
		 */
		String getStringValue() {
			return value;
		}
	}

	/** Default constructor */
	public SearchObject() {
		// Defaults: search from the root folder including subfolders, no date range, wildcard text
		// and keyword, CHARACTER data type; no object type is selected until a type setter or
		// selectAllObjectTypes runs.
		this.location = "/";
		this.includeSubFolder = true;
		this.searchUseOfObjects = false;
		this.dateSelection = DATE_SELECTION_NONE;
		this.fromDate = new DateTime("");
		this.toDate = new DateTime("");
		this.searchDefCaleKey = WILDCARD;
		this.containingText = WILDCARD;
		this.dataType = VariableDataType.CHARACTER;
	}

	@Override
	protected String getSrc() {
		return "adm";
	}

	@Override
	protected void createRequest(XMLDocument document, Element request, ConnectionAttributes ca) {

		// The outer request names the setsearch command; the client and system attributes are
		// repeated on the SEARCH element below.
		request.setAttribute("client", ca.getClient());
		request.setAttribute("name", "setsearch");
		request.setAttribute("system", ca.getSystemName());

		Element search = document.createElement("SEARCH");
		search.setAttribute("client", ca.getClient());
		search.setAttribute("lang", ca.getLanguage());
		search.setAttribute("src", "oh");
		search.setAttribute("dirty", "1");
		search.setAttribute("system", ca.getSystemName());

		request.appendChild(search);

		// TAB_OBJECTS holds the name pattern, the type checkboxes and the folder options.
		Element tabObjectSearch = document.createElement("TAB_OBJECTS");
		search.appendChild(tabObjectSearch);

		Element textNode;
		document.appendTextChild(tabObjectSearch, "SearchDef", searchDef);

		// The type checkboxes are written in a fixed order; appendTextChild is given booleans for
		// the flags and strings for the constant entries.
		Element chkboxList = document.createElement("ChkLstObjSelection");
		chkboxList.setAttribute("IsSelected", "1");
		tabObjectSearch.appendChild(chkboxList);
		
		document.appendTextChild(chkboxList, "CALE", typeCALE);
		document.appendTextChild(chkboxList, "CALL", typeCALL);
		document.appendTextChild(chkboxList, "CITC", typeCITC);
		document.appendTextChild(chkboxList, "CLNT", typeCLNT);
		document.appendTextChild(chkboxList, "CPIT", typeCPIT);
		document.appendTextChild(chkboxList, "CODE", typeCODE);
		document.appendTextChild(chkboxList, "CONN", typeCONN);
		document.appendTextChild(chkboxList, "DOCU", typeDOCU);
		document.appendTextChild(chkboxList, "EVNT", typeEVNT);
		document.appendTextChild(chkboxList, "HOST", typeHOST);
		document.appendTextChild(chkboxList, "JOBF", typeJOBF);
		document.appendTextChild(chkboxList, "FILTER", typeFILTER);
		document.appendTextChild(chkboxList, "FOLD", typeFOLD);
		document.appendTextChild(chkboxList, "JOBG", typeJOBG);
		document.appendTextChild(chkboxList, "HSTA", typeHSTA);
		document.appendTextChild(chkboxList, "HOSTG", typeHOSTG);
		document.appendTextChild(chkboxList, "JOBI", typeJOBI);
		document.appendTextChild(chkboxList, "JOBS", typeJOBS);
		document.appendTextChild(chkboxList, "QUEUE", typeQUEUE);
		document.appendTextChild(chkboxList, "JOBP", typeJOBP);
		// LSYNC, like RCON, RSYS and XREQ below, has no backing field and is always sent as "0".
		document.appendTextChild(chkboxList, "LSYNC", "0");
		document.appendTextChild(chkboxList, "LOGIN", typeLOGIN);
		document.appendTextChild(chkboxList, "PRPT", typePRPT);
		document.appendTextChild(chkboxList, "JOBQ", typeJOBQ);
		document.appendTextChild(chkboxList, "RCON", "0");
		document.appendTextChild(chkboxList, "RSYS", "0");
		document.appendTextChild(chkboxList, "JSCH", typeJSCH);
		document.appendTextChild(chkboxList, "SCRI", typeSCRI);
		document.appendTextChild(chkboxList, "SERV", typeSERV);
		document.appendTextChild(chkboxList, "XSL", typeXSL);
		document.appendTextChild(chkboxList, "SYNC", typeSYNC);
		document.appendTextChild(chkboxList, "TZ", typeTZ);
		document.appendTextChild(chkboxList, "USER", typeUSER);
		document.appendTextChild(chkboxList, "USRG", typeUSRG);
		document.appendTextChild(chkboxList, "VARA", typeVARA);
		document.appendTextChild(chkboxList, "DASH", typeDASH);
        document.appendTextChild(chkboxList, "STORE", typeSTORE);
		document.appendTextChild(chkboxList, "PERIOD", typePERIOD);
		document.appendTextChild(chkboxList, "SLO", typeSLO);
		document.appendTextChild(chkboxList, "XREQ", "0");

		// Use-of-objects mode changes the search type to OBJECTS_APP; otherwise objects are
		// searched by their content.
		String searchType = searchUseOfObjects ? "OBJECTS_APP" : "OBJECTS";
		document.appendTextChild(tabObjectSearch, "SearchType", searchType);
		textNode = document.appendTextChild(tabObjectSearch, "UC4Path", location);
		// The path element carries an empty id attribute next to the location text.
		textNode.setAttribute("id", ""); 
		document.appendTextChild(tabObjectSearch, "IncludeSubFolder", includeSubFolder);
		document.appendTextChild(tabObjectSearch, "IncludeLinks", includeLinks);
		// Version control is never included; no setter exists for it.
		document.appendTextChild(tabObjectSearch, "IncludeVersionControl", false);
		// Combining with searchUseOfObjects means a stale includeScript can never be sent while
		// the mode is off.
		document.appendTextChild(tabObjectSearch, "IncludeScript", searchUseOfObjects && includeScript);

		Element tabDate = document.createElement("TAB_DATE");
		search.appendChild(tabDate);
		
		// Exactly one of these four is true; for example dateSelection 2 gives ModDate true and
		// the other three false.
		document.appendTextChild(tabDate, "rbtnNoDateSelection", dateSelection == DATE_SELECTION_NONE);
		document.appendTextChild(tabDate, "CrDate", dateSelection == DATE_SELECTION_CREATED);
		document.appendTextChild(tabDate, "ModDate", dateSelection == DATE_SELECTION_MODIFIED);
		document.appendTextChild(tabDate, "LastDate", dateSelection == DATE_SELECTION_USED);
		// Each DateTime is split into a date part and a time part, each in its own element.
		document.appendTextChild(tabDate, "FromDate", fromDate.getDate());
		document.appendTextChild(tabDate, "FromTime", fromDate.getTime());
		document.appendTextChild(tabDate, "ToDate", toDate.getDate());
		document.appendTextChild(tabDate, "ToTime", toDate.getTime());

		Element tabFurtherOptions = document.createElement("TAB_FURTHEROPTIONS");
		search.appendChild(tabFurtherOptions);
		// TAB_FURTHEROPTIONS carries the text, keyword, RA value and variable options in one tab,
		// whichever setter filled them.
		document.appendTextChild(tabFurtherOptions, "ContainingText", containingText);
		document.appendTextChild(tabFurtherOptions,"SearchDefCaleKey", searchDefCaleKey);		
		document.appendTextChild(tabFurtherOptions, "SCRIPT", searchTextinScript);
		document.appendTextChild(tabFurtherOptions, "DOCU", searchTextinDocu);
		document.appendTextChild(tabFurtherOptions, "OBJECT_TITLE", searchTextinTitle);
		document.appendTextChild(tabFurtherOptions, "ARCHIVE_KEY", searchTextinArchiveKey);
		document.appendTextChild(tabFurtherOptions, "RA_VALUE", searchInRAValue);
		document.appendTextChild(tabFurtherOptions, "VAR_DEF", varaKey);
		document.appendTextChild(tabFurtherOptions, "VAR_VALUE_TEXT", varaValues);
		document.appendTextChild(tabFurtherOptions, "VAR_VALUE_TEXT_ALL", varaAllValues);
		document.appendTextChild (tabFurtherOptions, "VAR_TYPE", dataType.getStringValue());
		// The valid-from calendar option is always sent off, with an empty date.
		document.appendTextChild(tabFurtherOptions, "chkValidFrom", false);
		document.appendTextChild(tabFurtherOptions, "ValidCaleDate", "");
	}

	/**
	 * Create the result of the request.
	 */
	@Override
	protected void handleContent(XMLDocument response, ConnectionAttributes ca) {
		// Only the first LIST_SEARCH element is read; item(0) returns null when there is none, and
		// the guard below handles that case.
		Element listSearch = (Element)response.getElementsByTagName("LIST_SEARCH").item(0);
		if (listSearch == null) {
			//No result list in the response, the previous result is kept
			return;
		}
		
		// Each child node is cast to Element, so the list is expected to hold only row elements.
		NodeList rowsIt = listSearch.getChildNodes();
		int n = rowsIt.getLength();
		// Sized to the row count and assigned before filling, so a response with an empty
		// LIST_SEARCH leaves an empty result.
		result = new ArrayList<SearchResultItem>(n);

		for (int i = 0; i < n; ++i) {
			Element row = (Element)rowsIt.item(i);
			result.add(new SearchResultItem(ca, row));
		}
	}
	
	@Override
	protected boolean ignoreMessageBox() {
		return true;
	}

	/**
	 * Clears every type first, then selects ten types: SCRI, JSCH, JOBQ, EVNT, JOBP, JOBS, JOBG,
	 * JOBF, CPIT and CALL. Any types chosen before this call are lost.
	 */
	public void setTypeExecuteable() {
		unselectAllObjectTypes();
		typeSCRI=true; 
		typeJSCH=true; 
		typeJOBQ=true; 
		typeEVNT=true; 
		typeJOBP=true; 
		typeJOBS=true; 
		typeJOBG=true; 
		typeJOBF=true; 
		typeCPIT=true; 
		typeCALL=true;
	}

	/**
	 * Iterates the list held at the time of the call; it is empty before a response has been
	 * handled.
	 */
	public Iterator<SearchResultItem> resultIterator() { return result.iterator(); }

	/** If the search looks for the use of objects (if true) instead of object content */
	public boolean isSearchUseOfObjects() { return searchUseOfObjects; }
	/**
	 * Turning the mode on wipes the text and variable criteria through disableTextSearch, so text
	 * search has to be set while the mode is off. Turning it off clears includeScript, so
	 * setIncludeUseInScripts has to be called again after the mode is switched back on.
	 */
	public void setSearchUseOfObjects(boolean searchUseOfObjects) {
		this.searchUseOfObjects = searchUseOfObjects;
		if (searchUseOfObjects) {
			disableTextSearch();
		} else {
			includeScript = false;
		}
	}

	/** If links should be included in the result */
	public boolean isIncludeLinks() { return includeLinks; }
	public void setIncludeLinks(boolean includeLinks) { this.includeLinks = includeLinks; }

	/**
	 * Throws IllegalStateException unless setSearchUseOfObjects(true) was called before.
	 */
	public void setIncludeUseInScripts(boolean includeScript) {
		if(!searchUseOfObjects)
			throw new IllegalStateException("Search for use must be active");	
		this.includeScript = includeScript;
	}
	
	public String getSearchLocation() { return location; }
	public void setSearchLocation(String location, boolean includeSubFolder) {
		// Paths longer than 291 characters are refused; the location and the subfolder flag are
		// always set together.
		if(location.length() > 291) 
			throw new IllegalArgumentException("Path too long (291):" + location.length());
		this.location = location;
		this.includeSubFolder = includeSubFolder;
	}

	/** If subfolders will be searched */
	public boolean isIncludeSubfolder() { return includeSubFolder; }
	/** The name/title of the objects to search for. A value set by the setNameAndTitle method
	 * starts with the title prefix.
	 */
	public String getName() { return searchDef; }
	
	/**
	 * Sets the name of the objects to search for, up to 200 characters.
	 * The name is converted to upper case.
	 * To start a search by title use the setNameAndTitle method!
	 * @param name The name to search for
	 */
	public void setName(String name) {
		// Example: "ObjectTitle:*my*job" becomes "my*job" once the prefix is removed, then "myjob"
		// once the wildcards are removed, and only those 5 characters are checked against 200. The
		// full name is what gets stored, upper-cased: "OBJECTTITLE:*MY*JOB". The prefix test is
		// case-sensitive, and the error message reports the length of the full name.
		String shortName = name;
		if (name.startsWith(TITLE_PREFIX)) {
			shortName = shortName.replace(TITLE_PREFIX, "").replaceAll(Pattern.quote(WILDCARD), "");
		}
		if (shortName.length() > 200) throw new IllegalArgumentException("Name too long (200):" + name.length());
		searchDef = name.toUpperCase();
	}
	
	/**
	 * Use this method for searching objects by Title. The expected title will be
	 * start with an implicitly wildcard.
	 * If no title is expected please use the setName method. The search parameter will be
	 * optionally have a user defined wildcard.
	 * @param name The name to search for
	 */
	public void setNameAndTitle(String name) {
		// Example: "Backup" is passed on as "ObjectTitle:*Backup", so the 200-character limit
		// applies to "Backup" alone and searchDef becomes "OBJECTTITLE:*BACKUP".
		setName((TITLE_PREFIX) + name);
	}

	/**
	 * Plain accessors for the type flags; each setter affects only the same-named checkbox sent by
	 * createRequest.
	 */
	public boolean isTypeCALE() { return typeCALE; }
	public void setTypeCALE(boolean typeCALE) { this.typeCALE = typeCALE; }
	public boolean isTypeCITC() { return typeCITC; }
	public void setTypeCITC(boolean typeCITC) { this.typeCITC = typeCITC; }
	public boolean isTypeCONN() { return typeCONN; }
	public void setTypeCONN(boolean typeCONN) { this.typeCONN = typeCONN; }
	public boolean isTypeFILTER() { return typeFILTER; }
	public boolean isTypeQUEUE() { return typeQUEUE; }
	public void setTypeQUEUE(boolean typeQUEUE) { this.typeQUEUE = typeQUEUE; }
	public void setTypeFILTER(boolean typeFILTER) { this.typeFILTER = typeFILTER; }
	public boolean isTypeHSTA() { return typeHSTA; }
	public void setTypeHSTA(boolean typeHSTA) { this.typeHSTA = typeHSTA; }
	public boolean isTypeXSL() { return typeXSL; }
	public void setTypeXSL(boolean typeXSL) { this.typeXSL = typeXSL; }
	public boolean isTypeCALL() { return typeCALL; }
	public void setTypeCALL(boolean typeCALL) { this.typeCALL = typeCALL; }
	public boolean isTypeCLNT() { return typeCLNT; }
	public void setTypeCLNT(boolean typeCLNT) { this.typeCLNT = typeCLNT; }
	public boolean isTypeCODE() { return typeCODE; }
	public void setTypeCODE(boolean typeCODE) { this.typeCODE = typeCODE; }
	public boolean isTypeCPIT() { return typeCPIT; }
	public void setTypeCPIT(boolean typeCPIT) { this.typeCPIT = typeCPIT; }
	public boolean isTypeDOCU() { return typeDOCU; }
	public void setTypeDOCU(boolean typeDOCU) { this.typeDOCU = typeDOCU; }
	public boolean isTypeEVNT() { return typeEVNT; }
	public void setTypeEVNT(boolean typeEVNT) { this.typeEVNT = typeEVNT; }
	public boolean isTypeFOLD() { return typeFOLD; }
	public void setTypeFOLD(boolean typeFOLD) { this.typeFOLD = typeFOLD; }
	public boolean isTypeHOST() { return typeHOST; }
	public void setTypeHOST(boolean typeHOST) { this.typeHOST = typeHOST; }
	public boolean isTypeJOBF() { return typeJOBF; }
	public void setTypeJOBF(boolean typeJOBF) { this.typeJOBF = typeJOBF; }
	public boolean isTypeJOBG() { return typeJOBG; }
	public void setTypeJOBG(boolean typeJOBG) { this.typeJOBG = typeJOBG; }
	public boolean isTypeJOBI() { return typeJOBI; }
	public boolean isTypeHOSTG() { return typeHOSTG; }
	public void setTypeHOSTG(boolean typeHOSTG) { this.typeHOSTG = typeHOSTG; }
	public void setTypeJOBI(boolean typeJOBI) { this.typeJOBI = typeJOBI; }
	public boolean isTypeJOBP() { return typeJOBP; }
	public void setTypeJOBP(boolean typeJOBP) { this.typeJOBP = typeJOBP; }
	public boolean isTypeJOBS() { return typeJOBS; }
	public void setTypeJOBS(boolean typeJOBS) { this.typeJOBS = typeJOBS; }
	public boolean isTypeJSCH() { return typeJSCH; }
	public void setTypeJSCH(boolean typeJSCH) { this.typeJSCH = typeJSCH; }
	public boolean isTypeLOGIN() { return typeLOGIN; }
	public void setTypeLOGIN(boolean typeLOGIN) { this.typeLOGIN = typeLOGIN; }
	public boolean isTypeSCRI() { return typeSCRI; }
	public void setTypeSCRI(boolean typeSCRI) { this.typeSCRI = typeSCRI; }
	public boolean isTypeSERV() { return typeSERV; }
	public void setTypeSERV(boolean typeSERV) { this.typeSERV = typeSERV; }
	public boolean isTypeSYNC() { return typeSYNC; }
	public void setTypeSYNC(boolean typeSYNC) { this.typeSYNC = typeSYNC; }
	public boolean isTypeTZ() {	return typeTZ; }
	public void setTypeTZ(boolean typeTZ) {	this.typeTZ = typeTZ; }
	public boolean isTypeUSER() { return typeUSER; }
	public void setTypeUSER(boolean typeUSER) { this.typeUSER = typeUSER; }
	public boolean isTypePRPT() { return typePRPT; }
	public void setTypePRPT(boolean typePRPT) { this.typePRPT = typePRPT; }
	public boolean isTypeUSRG() { return typeUSRG; }
	public void setTypeUSRG(boolean typeUSRG) { this.typeUSRG = typeUSRG; }
	public boolean isTypeVARA() { return typeVARA; }
	public void setTypeVARA(boolean typeVARA) { this.typeVARA = typeVARA; }
	public boolean isTypeJOBQ() { return typeJOBQ; }
	public void setTypeJOBQ(boolean typeJOBQ) { this.typeJOBQ = typeJOBQ; }
    public boolean isTypeDASH() { return typeDASH; }
    public void setTypeSTORE(boolean typeSTORE) { this.typeSTORE = typeSTORE; }
	public void setTypePERIOD(boolean typePERIOD) { this.typePERIOD = typePERIOD; }
	public boolean isTypeSLO() { return typeSLO; }
	public void setTypeSLO(boolean typeSLO) { this.typeSLO = typeSLO; }	
    public boolean isTypeSTORE() {return typeSTORE;}
    public boolean isTypePERIOD() {return typePERIOD;}
    public void setTypeDASH(boolean typeDASH) { this.typeDASH = typeDASH; }	
	
	/** Select all object types */
	public void selectAllObjectTypes() { selectUnselect(true); }
	/** Unselect all object types */
	public void unselectAllObjectTypes() { selectUnselect(false); }

	/**
	 * Assigns every type flag, including the ten set by setTypeExecuteable, so selecting all and
	 * then unselecting all leaves no type selected.
	 */
	private void selectUnselect(boolean selected) {
		typeHOSTG = selected;
		typeHOST = selected;
		typeEVNT = selected;
		typeDOCU = selected;
		typeCPIT = selected;
		typeCODE = selected;
		typeCLNT = selected;
		typeCALL = selected;
		typeCALE = selected;
		
		typeQUEUE = selected;
		typeJOBP = selected;
		typeJOBS = selected;
		typeJOBI = selected;
		typeJOBG = selected;
		typeFOLD = selected;
		typeJOBF = selected;
		typeSLO = selected;
		typePERIOD = selected;
        typeSTORE = selected;
        typeDASH = selected;
        typeJOBQ = selected;

		typeSYNC = selected;
		typeSERV = selected;
		typeSCRI = selected;
		typeJSCH = selected;
		typeLOGIN = selected;
		typePRPT = selected;
		typeXSL = selected;
		typeHSTA = selected;
		typeFILTER = selected;
		typeCONN = selected;
		typeCITC = selected;
		typeHOSTG = selected;
		typeVARA = selected;
		typeUSRG = selected;
		typeUSER = selected;
		typeTZ = selected;
	}

	/** Don't search in any time/date range */
	public void setNoDateSelection() { this.dateSelection = DATE_SELECTION_NONE; }
	/** True if there is no time range with the search results */
	public boolean isNoDateSelection() { return dateSelection == DATE_SELECTION_NONE; }

	/**
	 * Search for created objects in the specified time span.
	 * @param fromDate the start date
	 * @param toDate the end date
	 */
	public void setDateSelectionCreated(DateTime fromDate, DateTime toDate) {
		// Stores the given dates and switches the mode; setNoDateSelection later changes only the
		// mode and keeps these dates.
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.dateSelection = DATE_SELECTION_CREATED;
	}

	/** Returns true if created objects by time/date range will be returned. */
	public boolean isDateSelectionCreated() { return dateSelection == DATE_SELECTION_CREATED; }

	/**
	 * Search for modified objects in the specified time span.
	 * @param fromDate the start date
	 * @param toDate the end date
	 */
	public void setDateSelectionModified(DateTime fromDate, DateTime toDate) {
		// Same as the created variant except for the code, so the dates from any earlier date
		// setter are overwritten.
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.dateSelection = DATE_SELECTION_MODIFIED;
	}

	/** Returns true if modified objects by time/date range will be returned. */
	public boolean isDateSelectionModified() { return dateSelection == DATE_SELECTION_MODIFIED; }

	/**
	 * Search for last used objects in the specified time span.
	 * @param fromDate the start date
	 * @param toDate the end date
	 */
	public void setDateSelectionUsed(DateTime fromDate, DateTime toDate) {
		// Like the other date setters, the last call decides both the mode and the range.
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.dateSelection = DATE_SELECTION_USED;
	}

	/** Returns true if last used objects by time/date range will be returned. */
	public boolean isDateSelectionUsed() { return dateSelection == DATE_SELECTION_USED; }

	/** Returns the start date if it is in use. */
	public DateTime getFromDate() { return fromDate; }
	/** Returns the end date if it is in use. */
	public DateTime getToDate() { return toDate; }

	/**
	 * Search for a keyword from Calendar
	 * @param keyword The keyword pattern, up to 255 characters
	 */
	public void searchCalendarKeyword(String keyword) {
		// Patterns longer than 255 characters are refused; the rest is stored upper-cased, unlike
		// containingText, which is kept as given.
		if(keyword.length() > 255)
			throw new IllegalArgumentException("Keywordpattern too long (255):" + keyword.length());
		searchDefCaleKey = keyword.toUpperCase();
	}
	/**
	 * Sets the text pattern and the parts to search.
	 * Note: Not allowed while searching for the use of objects!
	 * @param containingText The terms/phrases, which should be searched. Maximum length: 255 characters.
	 * @param searchTextinScript Option for including the script source in the search
	 * @param searchTextinDocu Option for including the object documentation in the search 
	 * @param searchTextinTitle Option for including the object title in the search
	 * @param searchTextinArchiveKey Option for including the archive key in the search
	 */
	public void setTextSearch(String containingText, boolean searchTextinScript, boolean searchTextinDocu,
			boolean searchTextinTitle, boolean searchTextinArchiveKey) {
		// The length check runs before the mode check, so a long pattern raises
		// IllegalArgumentException even in use-of-objects mode. RA value search is switched off,
		// while the variable options are left as they are.
		if(containingText.length() > 255)
			throw new IllegalArgumentException("Pattern too long (255):" + containingText.length());
		if(searchUseOfObjects)
			throw new IllegalStateException("Text search is not allowed when searching for use of objects");
		this.containingText = containingText;
		this.searchTextinScript = searchTextinScript;
		this.searchTextinDocu = searchTextinDocu;
		this.searchTextinTitle = searchTextinTitle;
		this.searchTextinArchiveKey = searchTextinArchiveKey;
		this.searchInRAValue = false;
	}
	/**
	 * Switches the four text targets off, making RA values the only target for the pattern.
	 */
	public void searchInRAValues(String containingText) {
		if(containingText.length() > 255)
			throw new IllegalArgumentException("Pattern too long (255):" + containingText.length());
		if(searchUseOfObjects)
			throw new IllegalStateException("Text search is not allowed when searching for use of objects");
		this.containingText = containingText;
		this.searchInRAValue = true;
		this.searchTextinScript = false;
		this.searchTextinDocu = false;
		this.searchTextinTitle = false;
		this.searchTextinArchiveKey = false;		
	}

	/**
	 * Unlike the text setters, this one checks neither the length nor the use-of-objects mode, and
	 * it overwrites the containingText shared with them.
	 */
	public void setSearchInVariable(String containingText, boolean varaKey, boolean varaValues, boolean varaAllValues, VariableDataType dataType) {
		this.containingText = containingText;
		this.dataType = dataType;
		this.varaKey = varaKey;
		this.varaValues = varaValues;
		this.varaAllValues = varaAllValues;
	}
	
	/**
	 * Disables the text search and resets the variable search options.
	 */
	public void disableTextSearch() {
		// Leaves searchInRAValue and searchDefCaleKey untouched; setSearchUseOfObjects(true)
		// relies on this method to clear the text criteria.
		containingText = WILDCARD;
		searchTextinScript = false;
		searchTextinDocu = false;
		searchTextinTitle = false;
		searchTextinArchiveKey = false;
		dataType = VariableDataType.CHARACTER;
		varaKey = false;
		varaValues = false;
		varaAllValues = false;
	}

	@Override
	protected boolean isAllowedInClientZero() {
		// The base class is told this request may also be sent in client 0.
		return true;
	}
	
	/**
	 * Gets the number of found results
	 * @return Number of results
	 */
	public int size(){
		// Counts the current result, which is 0 before any LIST_SEARCH response.
		return result.size();
	}
}
