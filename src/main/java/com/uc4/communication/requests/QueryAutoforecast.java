package com.uc4.communication.requests;

import com.uc4.api.AutoForecastItem;
import com.uc4.api.DateTime;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Request that sends a forecast search built from the filters below and collects the returned rows
 * as AutoForecastItem entries. Filters keep their defaults until a setter changes them; the same
 * instance can be reused, and each response replaces the previous results.
 */
public class QueryAutoforecast extends XMLRequest implements Iterable<AutoForecastItem>
{
	/**
	 * Holds only the rows of the most recent response; stays empty until a response has been
	 * handled.
	 */
	private List<AutoForecastItem> list = new ArrayList<>();
	/**
	 * Supplies the calculation period sent as PeriodStart and PeriodEnd, separate from the
	 * FromDate and ToDate search window.
	 */
	private final AutoForecastRange range;

	/**
	 * Object type filters, each sent as one child of ChkLstObjSelection.
	 */
	private boolean typeCALL;
	private boolean typeEVNT;
	private boolean typeJOBF;
	private boolean typeJOBG;
	private boolean typeJOBS;
	private boolean typeJOBP;
	private boolean typeJOBQ;
	private boolean typeJSCH;
	private boolean typeSCRI;
	private boolean typeC_PERIOD;

	/**
	 * Platform filters, each sent as one child of PlatformList.
	 */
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
	 * Text filters start as "*" and date filters cover the current day, so a request sent without
	 * any setter calls still carries every search field.
	 */
	private String name;
	private DateTime dateFrom;
	private DateTime dateTo;
	private String host;
	private String login;
	private String sourceHost;
	private String sourceLogin;

	/**
	 * Every object type except JSCH starts selected, and every platform starts selected.
	 */
	public QueryAutoforecast(final AutoForecastRange range)
	{
		this.range = range;

		this.typeCALL = true;
		this.typeEVNT = true;
		this.typeJOBF = true;
		this.typeJOBG = true;
		this.typeJOBS = true;
		this.typeJOBP = true;
		this.typeJOBQ = true;
		// JSCH is the only type left out by default; selectAllObjectTypes turns it on as well.
		this.typeJSCH = false;
		this.typeSCRI = true;
		this.typeC_PERIOD = true;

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

		this.name = "*";
		// The clock is read once, so both bounds fall on the same calendar day even if the call
		// runs across midnight.
		final DateTime now = DateTime.now();
		// start of today
		this.dateFrom = new DateTime(now.getYear(), now.getMonth(), now.getDay(), 0, 0);
		// end of today
		this.dateTo = new DateTime(now.getYear(), now.getMonth(), now.getDay(), 23, 59);
		this.host = "*";
		this.login = "*";
		this.sourceHost = "*";
		this.sourceLogin = "*";
	}

	@Override
	protected void createRequest(final XMLDocument doc, final Element node, final ConnectionAttributes attributes)
	{
		// The client and system are repeated on the inner AUTOFORECAST element, so both elements
		// carry the same values for one connection.
		node.setAttribute("client", attributes.getClient());
		node.setAttribute("name", "setautoforecast");
		node.setAttribute("system", attributes.getSystemName());

		final Element rootPartNode = doc.createElement("AUTOFORECAST");
		node.appendChild(rootPartNode);

		rootPartNode.setAttribute("client", attributes.getClient());
		rootPartNode.setAttribute("lang", attributes.getLanguage());
		rootPartNode.setAttribute("src", getSrc());
		rootPartNode.setAttribute("system", attributes.getSystemName());

		// Searchpanel section

		final Element tabSearchPanelNode = doc.createElement("TAB_Search");
		tabSearchPanelNode.setAttribute("state", "2");
		rootPartNode.appendChild(tabSearchPanelNode);

		// CalcPeriod

		final Element calcPeriod = doc.createElement("CalcPeriod");
		tabSearchPanelNode.appendChild(calcPeriod);
		calcPeriod.setAttribute("CalcLock", "0");

		// Each bound is sent as date, then "T", then time, taken from the range passed to the
		// constructor and read anew for every request built.
		doc.appendTextChild(calcPeriod, "PeriodStart", range.getCalculatedFrom().getDate() + "T" + range.getCalculatedFrom().getTime());
		doc.appendTextChild(calcPeriod, "PeriodEnd", range.getCalculatedTo().getDate() + "T" + range.getCalculatedTo().getTime());

		// selected object types

		final Element ChkLstObjSel = doc.createElement("ChkLstObjSelection");
		tabSearchPanelNode.appendChild(ChkLstObjSel);
		// The selection is flagged as active even when every type is false, so the flags are sent
		// as they stand.
		ChkLstObjSel.setAttribute("IsSelected", "1");

		doc.appendTextChild(ChkLstObjSel, "CALL", this.typeCALL);
		doc.appendTextChild(ChkLstObjSel, "EVNT", this.typeEVNT);
		doc.appendTextChild(ChkLstObjSel, "JOBF", this.typeJOBF);
		doc.appendTextChild(ChkLstObjSel, "JOBG", this.typeJOBG);
		doc.appendTextChild(ChkLstObjSel, "JOBS", this.typeJOBS);
		doc.appendTextChild(ChkLstObjSel, "JOBP", this.typeJOBP);
		doc.appendTextChild(ChkLstObjSel, "JOBQ", this.typeJOBQ);
		doc.appendTextChild(ChkLstObjSel, "JSCH", this.typeJSCH);
		doc.appendTextChild(ChkLstObjSel, "SCRI", this.typeSCRI);
		doc.appendTextChild(ChkLstObjSel, "C_PERIOD", this.typeC_PERIOD);

		// The name filter and both host and login pairs go out as stored; the setters only cap
		// their length and add no wildcard.
		doc.appendTextChild(tabSearchPanelNode, "SearchDef", name);
		doc.appendTextChild(tabSearchPanelNode, "FromDate", dateFrom.getDate());
		doc.appendTextChild(tabSearchPanelNode, "FromTime", dateFrom.getTime());
		doc.appendTextChild(tabSearchPanelNode, "ToDate", dateTo.getDate());
		doc.appendTextChild(tabSearchPanelNode, "ToTime", dateTo.getTime());
		doc.appendTextChild(tabSearchPanelNode, "Host", host);
		doc.appendTextChild(tabSearchPanelNode, "Login", login);
		doc.appendTextChild(tabSearchPanelNode, "HostQ", sourceHost);
		doc.appendTextChild(tabSearchPanelNode, "LoginQ", sourceLogin);

		// enabled platforms

		final Element platformselection = doc.createElement("PlatformList");
		tabSearchPanelNode.appendChild(platformselection);
		// The platform list is flagged as active even when every platform is false.
		platformselection.setAttribute("IsSelected", "1");

		doc.appendTextChild(platformselection, "BS2000", isPlatformBS2000());
		doc.appendTextChild(platformselection, "CIT", isPlatformCIT());
		doc.appendTextChild(platformselection, "GCOS8", isPlatformGCOS8());
		doc.appendTextChild(platformselection, "JMX", isPlatformJMX());
		doc.appendTextChild(platformselection, "MAIL", isPlatformMAIL());
		doc.appendTextChild(platformselection, "MPE", isPlatformMPE());
		doc.appendTextChild(platformselection, "MVS", isPlatformMVS());
		doc.appendTextChild(platformselection, "NSK", isPlatformNSK());
		doc.appendTextChild(platformselection, "OA", isPlatformOA());
		doc.appendTextChild(platformselection, "OS400", isPlatformOS400());
		doc.appendTextChild(platformselection, "PS", isPlatformPS());
		doc.appendTextChild(platformselection, "R3", isPlatformR3());
		doc.appendTextChild(platformselection, "SIEBEL", isPlatformSiebel());
		doc.appendTextChild(platformselection, "SQL", isPlatformSQL());
		doc.appendTextChild(platformselection, "UNIX", isPlatformUNIX());
		doc.appendTextChild(platformselection, "VMS", isPlatformVMS());
		doc.appendTextChild(platformselection, "WINDOWS", isPlatformWindows());

		// result panel

		final Element tabResultPanelNode = doc.createElement("PanelResult");
		// An empty result panel is still appended after the search panel.
		tabResultPanelNode.setAttribute("state", "2");
		rootPartNode.appendChild(tabResultPanelNode);
	}

	@Override
	protected void handleContent(final XMLDocument xmlDocument, final ConnectionAttributes attributes)
	{
		// Cleared first so results from an earlier send on this instance do not mix with new rows.
		list.clear();

		// Every "row" element anywhere in the response becomes one item, in document order; a
		// response without rows leaves the list empty.
		final NodeList nodeList = xmlDocument.getElementsByTagName("row");
		final int count = nodeList.getLength();

		for ( int i = 0; i < count; ++i)
		{
			final Element element = (Element) nodeList.item(i);
			final AutoForecastItem item = new AutoForecastItem(attributes, element);
			list.add(item);
		}

	}

	@Override
	protected boolean ignoreMessageBox()
	{
		return true;
	}

	/**
	 * Enable Source Host for searching.
	 * 
	 * @param host host name
	 */
	public void setSourceHost(String host)
	{
		// A null host fails here with a NullPointerException before the length check. The limit is
		// 32 characters: 32 is accepted and 33 is rejected.
		if (host.length() > 32)
			throw new IllegalArgumentException("Source Host too long (32):" + host.length());
			
		sourceHost = host;
	}

	/**
	 * Source Host for searching
	 * 
	 * @return Source Host
	 */
	public String getSourceHost()
	{
		return sourceHost;
	}

	/**
	 * Enable Source Login for searching.
	 * 
	 * @param login user name
	 */
	public void setSourceLogin(String login)
	{
		// The limit is 200 characters; a null login fails on the length call.
		if (login.length() > 200)
			throw new IllegalArgumentException("Source Login too long (200):" + login.length());
			
		sourceLogin = login;
	}

	/**
	 * Source Login for searching
	 * 
	 * @return Source Login
	 */
	public String getSourceLogin()
	{
		return sourceLogin;
	}

	/**
	 * Enable Login for searching
	 * 
	 * @param login user name
	 */
	public void setLogin(String login)
	{
		// The same 200 character limit applies as for the source login; null fails on the length
		// call.
		if (login.length() > 200)
			throw new IllegalArgumentException("Login too long (200):" + login.length());
		
		this.login = login;
	}

	/**
	 * Login for searching
	 * 
	 * @return Login
	 */
	public String getLogin()
	{
		return login;
	}

	/**
	 * Enable Host for searching
	 * 
	 * @param host host name or part of it
	 */
	public void setHost(String host)
	{
		// The same 32 character limit applies as for the source host.
		if (host.length() > 32)
			throw new IllegalArgumentException("Host filter too long (32):" + host.length());

		this.host = host;
	}

	/**
	 * Host for searching
	 * 
	 * @return Host
	 */
	public String getHost()
	{
		return host;
	}

	/**
	 * Enable From date for searching
	 * 
	 * @param dateFrom FROM date
	 */
	public void setDateFrom(DateTime dateFrom)
	{
		// An empty DateTime is rejected because its date and time parts are written straight into
		// FromDate and FromTime. Nothing checks that this date comes before the To date.
		if ( dateFrom.isEmpty() )
			throw new IllegalArgumentException("DateFrom must not be empty");
			
		this.dateFrom = dateFrom;
	}

	/**
	 * From date for searching
	 * 
	 * @return From date
	 */
	public DateTime getDateFrom()
	{
		return dateFrom;
	}

	/**
	 * enable To date for searching
	 * 
	 * @param dateTo TO date
	 */
	public void setDateTo(DateTime dateTo)
	{
		// An empty DateTime is rejected for the same reason as the From date.
		if ( dateTo.isEmpty() )
			throw new IllegalArgumentException("DateTo must not be empty");

		this.dateTo = dateTo;
	}

	/**
	 * To date for searching
	 * 
	 * @return TO date
	 */
	public DateTime getDateTo()
	{
		return dateTo;
	}

	/**
	 * enable name for searching
	 * 
	 * @param name
	 */
	public void setName(String name)
	{
		// The limit is 200 characters; null fails on the length call.
		if (name.length() > 200)
			throw new IllegalArgumentException("Name too long (200):" + name.length());
			
		this.name = name;
	}

	/**
	 * Name for searching
	 * 
	 * @return name
	 */
	public String getName()
	{
		return name;
	}

	public void deselectAllObjectTypes()
	{
		selectTypes(false);
	}

	public void selectAllObjectTypes()
	{
		selectTypes(true);
	}

	/**
	 * Sets all ten object type flags at once, JSCH included.
	 */
	private void selectTypes(final boolean selected)
	{
		this.typeCALL = selected;
		this.typeEVNT = selected;
		this.typeJOBF = selected;
		this.typeJOBG = selected;
		this.typeJOBS = selected;
		this.typeJOBP = selected;
		this.typeJOBQ = selected;
		this.typeJSCH = selected;
		this.typeSCRI = selected;
		this.typeC_PERIOD = selected;
	}

	/**
	 * Configure the selected object types for searching
	 * 
	 * @param call
	 */
	public void setTypeCALL(boolean call)
	{
		typeCALL = call;
	}

	/**
	 * Whether this object type is selected for searching
	 * 
	 * @return object type selected or not
	 */
	public boolean isTypeCALL()
	{
		return typeCALL;
	}

	/**
	 * Configure the selected object types for searching
	 * 
	 * @param evnt
	 */
	public void setTypeEVNT(boolean evnt)
	{
		typeEVNT = evnt;
	}

	/**
	 * Whether this object type is selected for searching
	 * 
	 * @return object type selected or not
	 */
	public boolean isTypeEVNT()
	{
		return typeEVNT;
	}

	/**
	 * Configure the selected object types for searching
	 * 
	 * @param jobf
	 */
	public void setTypeJOBF(boolean jobf)
	{
		typeJOBF = jobf;
	}

	/**
	 * Whether this object type is selected for searching
	 * 
	 * @return object type selected or not
	 */
	public boolean isTypeJOBF()
	{
		return typeJOBF;
	}

	/**
	 * Configure the selected object types for searching
	 * 
	 * @param jobg
	 */
	public void setTypeJOBG(boolean jobg)
	{
		typeJOBG = jobg;
	}

	/**
	 * Whether this object type is selected for searching
	 * 
	 * @return object type selected or not
	 */
	public boolean isTypeJOBG()
	{
		return typeJOBG;
	}

	/**
	 * Configure the selected object types for searching
	 * 
	 * @param jobs
	 */
	public void setTypeJOBS(boolean jobs)
	{
		typeJOBS = jobs;
	}

	/**
	 * Whether this object type is selected for searching
	 * 
	 * @return object type selected or not
	 */
	public boolean isTypeJOBS()
	{
		return typeJOBS;
	}

	/**
	 * Configure the selected object types for searching
	 * 
	 * @param jobp
	 */
	public void setTypeJOBP(boolean jobp)
	{
		typeJOBP = jobp;
	}

	/**
	 * Whether this object type is selected for searching
	 * 
	 * @return object type selected or not
	 */
	public boolean isTypeJOBP()
	{
		return typeJOBP;
	}

	/**
	 * Configure the selected object types for searching
	 * 
	 * @param jobq
	 */
	public void setTypeJOBQ(boolean jobq)
	{
		typeJOBQ = jobq;
	}

	/**
	 * Whether this object type is selected for searching
	 * 
	 * @return object type selected or not
	 */
	public boolean isTypeJOBQ()
	{
		return typeJOBQ;
	}

	/**
	 * Configure the selected object types for searching
	 * 
	 * @param jsch
	 */
	public void setTypeJSCH(boolean jsch)
	{
		typeJSCH = jsch;
	}

	/**
	 * Whether this object type is selected for searching
	 * 
	 * @return object type selected or not
	 */
	public boolean isTypeJSCH()
	{
		return typeJSCH;
	}

	/**
	 * Configure the selected object types for searching
	 * 
	 * @param scri
	 */
	public void setTypeSCRI(boolean scri)
	{
		typeSCRI = scri;
	}

	/**
	 * Whether this object type is selected for searching
	 * 
	 * @return object type selected or not
	 */
	public boolean isTypeSCRI()
	{
		return typeSCRI;
	}

	/**
	 * Configure the selected object types for searching
	 * 
	 * @param c_period
	 */
	public void setTypeC_PERIOD(boolean c_period)
	{
		typeC_PERIOD = c_period;
	}

	/**
	 * Whether this object type is selected for searching
	 * 
	 * @return object type selected or not
	 */
	public boolean isTypeC_PERIOD()
	{
		return typeC_PERIOD;
	}

	@Override
	protected String getSrc()
	{
		return "fe";
	}

	/**
	 * Iterator over the element list
	 */
	@Override
	public Iterator<AutoForecastItem> iterator()
	{
		// The wrapper blocks removal, so callers cannot change the stored results through
		// iteration.
		return new NoRemoveIterator<AutoForecastItem>(list.iterator());
	}

	/**
	 * Number of elements of the list
	 * 
	 * @return number of elements
	 */
	public int size()
	{
		return list.size();
	}

	public void selectAllPlatforms()
	{
		selectPlatform(true);
	}

	public void unselectAllPlatforms()
	{
		selectPlatform(false);
	}

	/**
	 * Sets all seventeen platform flags at once.
	 */
	private void selectPlatform(boolean newState)
	{
		this.platformBS2000 = newState;
		this.platformCIT = newState;
		this.platformGCOS8 = newState;
		this.platformJMX = newState;
		this.platformMAIL = newState;
		this.platformMPE = newState;
		this.platformMVS = newState;
		this.platformNSK = newState;
		this.platformOA = newState;
		this.platformOS400 = newState;
		this.platformPS = newState;
		this.platformR3 = newState;
		this.platformSiebel = newState;
		this.platformSQL = newState;
		this.platformUNIX = newState;
		this.platformVMS = newState;
		this.platformWindows = newState;
	}

	public boolean isPlatformBS2000()
	{
		return platformBS2000;
	}

	public void setPlatformBS2000(final boolean platformBS2000)
	{
		this.platformBS2000 = platformBS2000;
	}

	public boolean isPlatformCIT()
	{
		return platformCIT;
	}

	public void setPlatformCIT(final boolean platformCIT)
	{
		this.platformCIT = platformCIT;
	}

	public boolean isPlatformGCOS8()
	{
		return platformGCOS8;
	}

	public void setPlatformGCOS8(final boolean platformGCOS8)
	{
		this.platformGCOS8 = platformGCOS8;
	}

	public boolean isPlatformJMX()
	{
		return platformJMX;
	}

	public void setPlatformJMX(final boolean platformJMX)
	{
		this.platformJMX = platformJMX;
	}

	public boolean isPlatformMAIL()
	{
		return platformMAIL;
	}

	public void setPlatformMAIL(final boolean platformMAIL)
	{
		this.platformMAIL = platformMAIL;
	}

	public boolean isPlatformMPE()
	{
		return platformMPE;
	}

	public void setPlatformMPE(final boolean platformMPE)
	{
		this.platformMPE = platformMPE;
	}

	public boolean isPlatformMVS()
	{
		return platformMVS;
	}

	public void setPlatformMVS(final boolean platformMVS)
	{
		this.platformMVS = platformMVS;
	}

	public boolean isPlatformNSK()
	{
		return platformNSK;
	}

	public void setPlatformNSK(final boolean platformNSK)
	{
		this.platformNSK = platformNSK;
	}

	public boolean isPlatformOA()
	{
		return platformOA;
	}

	public void setPlatformOA(final boolean platformOA)
	{
		this.platformOA = platformOA;
	}

	public boolean isPlatformOS400()
	{
		return platformOS400;
	}

	public void setPlatformOS400(final boolean platformOS400)
	{
		this.platformOS400 = platformOS400;
	}

	public boolean isPlatformPS()
	{
		return platformPS;
	}

	public void setPlatformPS(final boolean platformPS)
	{
		this.platformPS = platformPS;
	}

	public boolean isPlatformR3()
	{
		return platformR3;
	}

	public void setPlatformR3(final boolean platformR3)
	{
		this.platformR3 = platformR3;
	}

	public boolean isPlatformSiebel()
	{
		return platformSiebel;
	}

	public void setPlatformSiebel(final boolean platformSiebel)
	{
		this.platformSiebel = platformSiebel;
	}

	public boolean isPlatformSQL()
	{
		return platformSQL;
	}

	public void setPlatformSQL(final boolean platformSQL)
	{
		this.platformSQL = platformSQL;
	}

	public boolean isPlatformUNIX()
	{
		return platformUNIX;
	}

	public void setPlatformUNIX(final boolean platformUNIX)
	{
		this.platformUNIX = platformUNIX;
	}

	public boolean isPlatformVMS()
	{
		return platformVMS;
	}

	public void setPlatformVMS(final boolean platformVMS)
	{
		this.platformVMS = platformVMS;
	}

	public boolean isPlatformWindows()
	{
		return platformWindows;
	}

	public void setPlatformWindows(final boolean platformWindows)
	{
		this.platformWindows = platformWindows;
	}
}
