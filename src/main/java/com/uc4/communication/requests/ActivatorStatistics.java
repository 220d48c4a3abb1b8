package com.uc4.communication.requests;

import com.uc4.api.StatisticSearchItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActivatorStatistics extends XMLRequest
{
	private final int runID;
	private StatisticSearchItem result;

	/**
	 * @param runID the run ID of the activator to request a statistic record for
	 */
	public ActivatorStatistics(int runID)
	{
		this.runID = runID;
	}

	@Override
	protected String getSrc()
	{
		return "ah"; //$NON-NLS-1$
	}

	@Override
	protected void createRequest(XMLDocument document, Element request, ConnectionAttributes lastConnectionAttributes)
	{
		request.setAttribute("name", "getstatistics_a"); //$NON-NLS-1$ //$NON-NLS-2$
		// An empty max attribute is always sent.
		request.setAttribute("max", ""); //$NON-NLS-1$ //$NON-NLS-2$

		request.setAttribute("idnr", Integer.toString(runID)); //$NON-NLS-1$
	}

	@Override
	protected void handleContent(XMLDocument document, ConnectionAttributes lastConnectionAttributes)
	{
		NodeList nodes = document.getElementsByTagName("row"); //$NON-NLS-1$
		// Only the first returned row is used; with no rows the result stays null.
		if (nodes.getLength() > 0)
		{
			Element node = (Element) nodes.item(0);
			// The second argument is passed as false for activator statistics.
			result = new StatisticSearchItem(node, false, lastConnectionAttributes, document);
		}
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

	/**
	 * @return the retrieved statistic object, or <code>null</code> if no record was returned
	 */
	public StatisticSearchItem getResult()
	{
		return result;
	}
}
