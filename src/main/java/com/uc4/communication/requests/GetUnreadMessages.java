package com.uc4.communication.requests;

import com.uc4.communication.AsyncMessage;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Retrieves the unread messages of the client
 */
public class GetUnreadMessages extends XMLRequest implements Iterable<AsyncMessage>
{
    private List<AsyncMessage> unreadMessageList = new ArrayList<>();

    /**
     * Constructor
     */
    public GetUnreadMessages()
    {
    }

    @Override
    protected String getSrc()
    {
        return "prm";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes conAttr)
    {
	    // The list is cleared when the request is built, not when the reply is read, so a reused
	    // request starts empty.
	    unreadMessageList.clear();
        req.setAttribute("name", "getunreadmsg");
        req.setAttribute("client", conAttr.getClient());
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes conAttr)
    {
	    Element msgListElem = (Element) doc.getElementsByTagName("unreadmsglist").item(0);

	    // A missing list element means there are no unread messages, and the list stays empty.
	    if (msgListElem == null) 
	    {
		    // No unread messages --> don't do anything
		    return;
	    }
        NodeList unreadMessageNodes = msgListElem.getElementsByTagName("unreadmsg");

        int len = unreadMessageNodes.getLength();
        for (int i = 0; i < len; i++)
        {
            Element e = (Element) unreadMessageNodes.item(i);
            // A message without an "nr" attribute gets the number 0.
            AsyncMessage msg = new AsyncMessage(doc.getIntAttributeValue(e, "nr", 0),
                e.getAttribute("insert"), conAttr.getTranslator());
            unreadMessageList.add(msg);
        }
    }

    /**
     * This request is allowed in the client 0.
     */
    @Override
    protected boolean isAllowedInClientZero()
    {
        return true;
    }

    /**
     * Gets the number of unread async messages
     *
     * @return the number as int
     */
    public int size()
    {
        return unreadMessageList.size();
    }

    /**
     * Returns an iterator over all the unread messages.
     * 
     * @return Iterator over the unread messages.
     */
    @Override
    public Iterator<AsyncMessage> iterator()
    {
        return new NoRemoveIterator<>(unreadMessageList.iterator());
    }
}
