package com.uc4.communication.requests;

import com.uc4.api.objects.User;
import com.uc4.api.objects.UserPrivileges;
import com.uc4.api.systemoverview.MQMemListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class handles a request that returns the List of active zeroAPI Connections.
 * To start the request, create a new Object of this class and
 * send it to the UC4RemoteClient that should receive the answer.
 */
public class MQMemList extends XMLRequest implements Iterable<MQMemListItem> {

	private ArrayList<MQMemListItem> list;

	@Override
    protected String getSrc() {
	    return "adm";
    }

	@Override
    protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes con) {
	    root.setAttribute("name", "getmqmem");
    }

	@Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes con) {
		Element element;
		NodeList tmpList = doc.getElementsByTagName("row");
		// list stays null until an answer is handled, which iterator() and size() distinguish from
		// an empty answer.
		list = new ArrayList<>();
		for (int i = 0, len = tmpList.getLength(); i < len; i++) {
			element = (Element)tmpList.item(i);
			list.add(new MQMemListItem(element));
		}
	}

    /**
     * Checks whether the user may execute a zero downtime upgrade.
     */
    protected boolean userhasPrivilege(User user) {
        return user.privileges().isPrivilegeSet(UserPrivileges.Privilege.EXECUTE_ZERO_DOWNTIME_UPGRADE);
    }

    /// - {@inheritDoc}
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
	 * This method returns an iterator over all the elements of the list.
	 * 
	 * @return A iterator over all the MQMemListItem objects of the list, or null if no answer was received.
	 */
	@Override
	public Iterator<MQMemListItem> iterator() {
		// Returns null rather than an empty iterator before an answer, so a for-each over this
		// request then throws.
		if (list == null) return null;
		
		// Unlike the other lists here, this iterator is not wrapped and allows remove.
		return list.iterator();
	}
	
	/**
	 * Return the size of this list<br>
	 *
	 * @return {@link Integer} size of list
	 */
	public int size() {
	    if (list == null) return 0;

        return list.size();
	}
}
