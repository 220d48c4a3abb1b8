package com.uc4.communication.requests;

import com.uc4.api.StatisticSearchItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents a parentstatistics request. The content of this class is a
 * collection. This collection can be queried by using collection methods
 * provided in <tt>XMLRequest</tt>, namely {@link XMLRequest#getReturnValue(String)}.
 * <p>
 * Error Codes:
 * <ul>
 * <li> {@link Message#MSG_4088170_RUN_ID_NOT_EXISTS}</li>
 * </ul>
 */
public class ParentStatistics extends XMLRequest
{
	private final int runID;
	private StatisticSearchItem result;
	
	/**
	 * Creates a new instance of this class
	 * 
	 * @param runID run id of sub object.
	 */
	public ParentStatistics(final int runID)
	{
		// Unlike the other requests, the run ID is not checked here.
		this.runID = runID;
	}

	@Override
	protected String getSrc()
	{
		return "ah";
	}

	@SuppressWarnings("hiding")
	@Override
	protected void createRequest(XMLDocument doc, Element request_node, ConnectionAttributes con)
	{
		request_node.setAttribute("name", "getstatistics_p");
		// The max attribute is always sent with an empty value.
		request_node.setAttribute("max", "");
		request_node.setAttribute("idnr", Integer.toString(runID));
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes con)
	{
		NodeList nl = doc.getElementsByTagName("row");

		// Only the first row is used; with no rows getResult stays null.
		if (nl.getLength() > 0)
		{
			final Element e;
			
			e = (Element) nl.item(0);
			result = new StatisticSearchItem(e, false, con, doc);
		}
	}
	
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
	
	/**
	 * Returns the result of this parent statistic request.
	 * @return parent statistic, may be null.
	 */
	public StatisticSearchItem getResult()
	{
		return result;
	}
}
