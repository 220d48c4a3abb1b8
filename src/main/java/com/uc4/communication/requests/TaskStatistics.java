package com.uc4.communication.requests;

import com.uc4.api.StatisticSearchItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * For additional information see "Protocol Documentation"<br>
 * A request of type eh for getting statistic information
 * 
 *
 */
public class TaskStatistics extends XMLRequest implements Iterable<StatisticSearchItem>
{
	/**
	 * Sentinel shared by lnr and maxResult meaning "send no value". Both setters reject it, since
	 * checkLnr is called before the override and setMaxResult requires 1..5000.
	 */
	private static final int USE_DEFAULT_LIMIT = -1; //DON'T TOUCH THIS!!!
	private static final int MAX_LIMIT = 5000;
	
	private int runID;
	private int lnr;
	private int maxResult;
	private List<StatisticSearchItem> list;
	
	public TaskStatistics(int runID)
	{
		this(runID, 1);
		// Set after the delegated constructor so checkLnr validates 1 rather than the sentinel.
		// The idnr is then sent as the bare run ID with no "/lnr" suffix.
		lnr = USE_DEFAULT_LIMIT; //not 1, not 0
	}

	public TaskStatistics(int runID, int lnr)
	{
		this.runID = runID;
		this.lnr = lnr;
		
		checkID(runID);
		checkLnr(lnr);
		maxResult = USE_DEFAULT_LIMIT;
	}

	@Override
	protected void createRequest(XMLDocument xmlDoc, Element xmlReqElement, ConnectionAttributes connData)
	{
		xmlReqElement.setAttribute("name", "getstatistics");
		if(lnr == USE_DEFAULT_LIMIT)
		{
			xmlReqElement.setAttribute("idnr",  String.valueOf(runID));
		}
		else
		{
			// Run 1234 with lnr 2 is sent as idnr "1234/2".
			xmlReqElement.setAttribute("idnr", String.valueOf(runID) + "/" + String.valueOf(lnr));
		}
		
		// maxNumber is omitted unless setMaxResult was called, so the server applies its own
		// limit.
		if(maxResult != USE_DEFAULT_LIMIT)
		{
			xmlReqElement.setAttribute("maxNumber", Integer.toString(maxResult));
		}
	}

	@Override
	protected void handleContent(XMLDocument xmlDoc, ConnectionAttributes connData)
	{
		// A single STATISTICS_L element anywhere in the reply switches every row to the statistics
		// interpretation.
		boolean isStatistics = (xmlDoc.getElementsByTagName("STATISTICS_L").getLength() > 0);
		NodeList nl = xmlDoc.getElementsByTagName("row");
		int length = nl.getLength();
		list = new ArrayList<>(length);
		for (int i = 0; i < length; i++)
		{
			list.add(new StatisticSearchItem((Element)nl.item(i), isStatistics, connData, xmlDoc));
		}
	}

	@Override
	protected String getSrc()
	{
		return "eh";
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

	@Override
	public Iterator<StatisticSearchItem> iterator()
	{
		// Before a reply is handled there is no list, so an empty iterator is returned instead of
		// null.
		if(list == null)
		{
			return new ArrayList<StatisticSearchItem>(1).iterator();
		}
		// Wrapped so callers cannot remove items from the parsed result.
		return new NoRemoveIterator<StatisticSearchItem>(list.iterator());
	}
	
	/**
	 * Sets maximum number of search result items returned.<br>
	 * Defaults to the server value, if not set.<br>
	 * To reset a value to its default, re-create the request!
	 * 
	 * @param maxResult max. number (1-5000) of search result items, otherwise an IllegalArgumentException is thrown
	 */
	public void setMaxResult(int maxResult)
	{
		if(maxResult >= 1 && maxResult <= MAX_LIMIT)
		{
			this.maxResult = maxResult;
		}
		else
		{
			throw new IllegalArgumentException("Limit out of allowed range (1-" + MAX_LIMIT + "): " + maxResult);
		}
	}
	
	/**
	 * Returns the current number of statistics items
	 * 
	 * @return Number of statistics items
	 */
	public int size()
	{
	    return (list == null) ? 0 : list.size();
	}
}
