/*
 * Asks the server, from client zero, for the check results of one ILM partition and collects each
 * returned row as a CheckILMPartitionItem. The partition number and parent are copied from the
 * ILMPartitionItem at construction and written as request attributes after the client and
 * privilege checks. handleContent then appends one item per row element, and callers read the
 * results through a NoRemoveIterator or size.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.CheckILMPartitionItem;
import com.uc4.api.systemoverview.ILMPartitionItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CheckILMPartition extends XMLRequest implements Iterable<CheckILMPartitionItem>
{
    private final int nr;
    private final String parent;

    private List<CheckILMPartitionItem> list= new ArrayList<>();

    public CheckILMPartition(ILMPartitionItem item)
    {
        this.nr= item.getNumber();
        this.parent= item.getParent();
    }

    @Override
    protected String getSrc()
    {
    	return "prm";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attrs)
    {
        assertClientZero(attrs);
        checkSystemOverviewPrivilege(attrs);
        // Clearing here keeps rows from an earlier send of the same request from piling up,
        // because handleContent only appends.
        list.clear();

    	request.setAttribute("name", "getilm_check");
    	request.setAttribute("idnr", Integer.toString(nr));
    	request.setAttribute("v", parent);
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes attrs)
    {
        NodeList allRows= doc.getElementsByTagName("row");
        int length= allRows.getLength();

        for(int i= 0; i < length; i++)
        {
            list.add(new CheckILMPartitionItem(doc, (Element) allRows.item(i), attrs));
        }
    }

    @Override
    protected boolean isAllowedInClientZero()
    {
        return true;
    }

    @Override
    public Iterator<CheckILMPartitionItem> iterator()
    {
        return new NoRemoveIterator<>(list.iterator());
    }

    public int size()
    {
        return list.size();
    }
}
