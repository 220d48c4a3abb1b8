package com.uc4.communication.requests;

import com.uc4.api.StatisticSearchItem;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.systemoverview.UserListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents an object statistics request. The content of this class
 * is a collection. This collection can be queried by using collection methods
 * provided in <tt>XMLRequest</tt>, namely {@link XMLRequest#getReturnValue(String)}
 * .
 * <p>
 * Error Codes:
 * <ul>
 * <li> {@link Message#MSG_4000090_USER_NOT_FOUND_IN_DATABASE}</li>
 * </ul>
 */
public class ObjectStatistics extends XMLRequest implements Iterable<StatisticSearchItem>
{
	/* default limit. The UC4 system will chose an appropriate limit. */
	private static final int USE_DEFAULT_LIMIT = -1;
	/* this may limit the result sent to a max value of 5000 */
	private static final int MAX_LIMIT         = 5000;

	private UC4ObjectName    name;
	private final int        maxResult;
	private List<StatisticSearchItem> list;
	private String userID;

	/**
	 * Creates a new instance of this class
	 *
	 * @param name name
	 * @throws IllegalArgumentException Some IllegalArgumentException<br>
	 *         <ul>Causes:
	 *         <li>name invalid
	 *         </ul>
	 */
	public ObjectStatistics(UC4ObjectName name)
	{
		checkUC4ObjectName(name);
		this.name = name;
		// The default limit means no maxNumber attribute is sent, leaving the limit to the server.
		maxResult = USE_DEFAULT_LIMIT;
	}

	/**
	 * Creates a new instance of this class.
	 * <p>
	 * User statistics will be loaded.
	 *
	 * @param user the userlistitem to get user statistics for
	 */
	public ObjectStatistics(UserListItem user)
	{
		// Leaves name null; createRequest and getSrc use the non-null userID to choose the user
		// form of the request.
		this.userID = user.getID();
		maxResult = USE_DEFAULT_LIMIT;
	}

	/**
	 * Creates a new instance of this class.
	 *
	 * @param name name
	 * @param limit maximum number of results
	 * @throws IllegalArgumentException Some IllegalArgumentException<br>
	 *         <ul>Causes:
	 *         <li>name invalid
	 *         <li> limit invalid limit has to be between 1 and {@value #MAX_LIMIT}
	 *         </ul>
	 */
	public ObjectStatistics(UC4ObjectName name, int limit)
	{
		checkUC4ObjectName(name);
		// Accepts 1 to 5000 inclusive; for example 0 or 5001 throw IllegalArgumentException.
		if((limit < 1) || (limit > MAX_LIMIT))
		{
			throw new IllegalArgumentException("Limit out of allowed range (" + 1 + "-" + MAX_LIMIT + "):" + limit);
		}

		this.name = name;
		maxResult = limit;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element requestNode, ConnectionAttributes con)
	{
		requestNode.setAttribute("name", "getstatistics");
		// The user ID takes precedence over the object name, so exactly one of idnr or objectName
		// is sent.
		if(userID != null)
		{
			requestNode.setAttribute("idnr", userID);
		}
		else
		{
			requestNode.setAttribute("objectName", name.getName());
		}
		if(maxResult != USE_DEFAULT_LIMIT)
		{
			requestNode.setAttribute("maxNumber", Integer.toString(maxResult));
		}
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes con)
	{
		// Every row is flagged as running when any STATISTICS_L element is present anywhere in the
		// response.
		boolean running = doc.getElementsByTagName("STATISTICS_L").getLength() > 0;
		// Collects all row elements in the document regardless of which list they belong to.
		NodeList rowList = doc.getElementsByTagName("row");
		int rowCount = rowList.getLength();
		list = new ArrayList<StatisticSearchItem>(rowCount);
		for(int i = 0; i < rowCount; ++i)
		{
			list.add(new StatisticSearchItem((Element)rowList.item(i), running, con, doc));
		}
	}

	/**
	 * Returns an iterator of result objects (write access is not available at
	 * this point). This iterator can retrieve the complete request result.
	 *
	 * @return an iterator of result objects.
	 * @deprecated Use {@link #iterator} instead.
	 */
	@Deprecated
	public Iterator<StatisticSearchItem> resultIterator()
	{
		// Returns null, not an empty iterator, when no response has been handled yet.
		if (list == null)
		{
			return null;
		}
		else
		{
			return list.iterator();
		}
	}
	
	/**
	 * @return the amount of elements in the resultIterator.
	 */
	public int size()
	{
		if (list == null)
		{
			return 0;
		}
		else
		{
			return list.size();
		}
	}
	
	@Override
	protected String getSrc()
	{
		// Statistics by user use source "*" while statistics by object name use "oh".
		return userID == null ? "oh" : "*";
	}
	
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

	@Override
	public Iterator<StatisticSearchItem> iterator()
	{
		if (list == null)
		{
			// Gives an empty iterator before any response is handled, unlike resultIterator which
			// returns null.
			return new ArrayList<StatisticSearchItem>(1).iterator();
		}
		else
		{
			return new NoRemoveIterator<StatisticSearchItem>(list.iterator());
		}
	}
}
