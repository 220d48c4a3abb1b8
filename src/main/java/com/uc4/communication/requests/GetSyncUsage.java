package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The GetSyncUsage returns the names of the active sync-objects used by the given object
 */
public class GetSyncUsage extends XMLRequest implements Iterable<UC4ObjectName>
{
	/**
	 * Requests to servers below major version 12 are refused before anything is sent.
	 */
	private static final int SERVER_MIN_VERSION = 12;

	private int runID;
	private List<UC4ObjectName> result = new ArrayList<>();

	/**
	 * Creates an instance of GetSyncUsage
	 */
	public GetSyncUsage()
	{
	}

	/**
	 * Creates an instance of GetSyncUsage
	 *
	 * @param runID The ID of the object, which is checked for "using"-sync objects
	 */
	public GetSyncUsage(int runID)
	{
		// The no-argument constructor leaves runID at 0 and skips this check, so it then sends
		// "0".
		checkID(runID);
		this.runID = runID;
	}

	@Override
	protected String getSrc()
	{
		return "jwp";
	}

	@Override
	protected void createRequest(XMLDocument requestDoc, Element req, ConnectionAttributes connectionAttr)
	{
		assertServerVersion(connectionAttr, SERVER_MIN_VERSION);
		req.setAttribute("name", "activesyncnames");
		req.setAttribute("idnr", Integer.toString(runID));        
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes connectionAttr)
	{
		NodeList rowNodes = doc.getElementsByTagName("row");

		int len = rowNodes.getLength();
		// Results are appended without clearing, so running the request again repeats them.
		for (int i = 0; i < len; i++)
		{
			Element row = (Element) rowNodes.item(i);
			result.add(new UC4ObjectName(row.getAttribute("name")));
		}
	}

    @Override
    protected boolean isAllowedInClientZero()
    {
        return true;
    }

    /**
     * Returns an iterator over all the returned sync names
     *
     * @return Iterator over the separated sync-names
     */
	@Override
	public Iterator<UC4ObjectName> iterator()
	{
		// The wrapper stops callers from removing entries through the iterator.
		return new NoRemoveIterator<>(result.iterator());
	}

	/**
	 * Returns the number of returned sync-objects.
	 *
	 * @return Number of sync-objects
	 */
	public int size()
	{
		return result.size();
	}
}
