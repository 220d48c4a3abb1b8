/*
 * Fetches the statistic rows for the children of one run and turns each returned row into a
 * StatisticSearchItem. The run ID passes checkID at construction and is sent as idnr together with
 * an empty max attribute. handleContent replaces the result list on every reply, so only the
 * latest answer is kept.
 */
package com.uc4.communication.requests;

import com.uc4.api.StatisticSearchItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ChildStatistics extends XMLRequest implements Iterable<StatisticSearchItem>
{
    private final int runID;
    private ArrayList<StatisticSearchItem> result= new ArrayList<StatisticSearchItem>();

    public ChildStatistics(int runID)
    {
        checkID(runID);
        this.runID= runID;
    }

    @Override
    protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attrs)
    {
    	request.setAttribute("name", "getstatistics_c");
    	request.setAttribute("max", "");
    	request.setAttribute("idnr", Integer.toString(runID));
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes attrs)
    {
        NodeList allRows= doc.getElementsByTagName("row");
        int length= allRows.getLength();
    	// A fresh list sized to the row count replaces any earlier result instead of appending to
    	// it.
    	result= new ArrayList<StatisticSearchItem>(length);

        for(int i= 0; i < length; i++)
        {
            Element row= (Element) allRows.item(i);
            result.add(new StatisticSearchItem(row, false, attrs, doc));
        }
    }

    @Override
    protected String getSrc()
    {
    	return "ah";
    }

    @Deprecated
    public Iterator<StatisticSearchItem> resultIterator()
    {
        // Returns null rather than an empty iterator when there are no rows, whereas iterator()
        // returns an empty one in that case.
        if(result.size() == 0)
            return null;

		return result.iterator();
    }

    public int size()
    {
        if(result == null)
            return 0;

        return result.size();
    }

    @Override
    public Iterator<StatisticSearchItem> iterator()
    {
        return result.iterator();
    }

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
}
