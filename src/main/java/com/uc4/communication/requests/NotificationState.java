package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class represents a notification getstate request. The content of this
 * class can be queried using methods provided in this class. The information is
 * currently very limited. It can only be queried whether a message is
 * available. Additionally, the priority can be determined.
 */
public class NotificationState extends XMLRequest
{
	/**
	 * Indicates there is no message available.
	 */
	protected static final int NONE = 0;
	/**
	 * Priority levels; any other server value leaves the state at NONE.
	 */
	private static final int  HIGH   = 1;
	private static final int  NORMAL = 2;
	private static final int  LOW    = 3;

	/**
	 * Contains a number indicating the current state of the alerts. The state is
	 * one of the constants mentioned above.
	 */
	protected int       state;

	/**
	 * Construct a new <tt>NotificationState</tt> object.
	 */
	public NotificationState()
	{
	}

	@Override
	protected String getSrc()
	{
		return "eoi";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element requestNode, ConnectionAttributes con)
	{
		requestNode.setAttribute("name", "getcallopstate");
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes con)
	{
		// Reads the text of the first child of the first child of the root; a response without
		// that structure throws a NullPointerException.
		String callState = doc.getDocumentElement().getFirstChild().getFirstChild().getNodeValue();

		// Reset first so an unrecognized value such as an unknown callp code reports no
		// notification.
		this.state = NONE;

		if (callState.equals("callp_1"))
		{
			this.state = HIGH;
		}
		else if (callState.equals("callp_2"))
		{
			this.state = NORMAL;
		}
		else if (callState.equals("callp_3"))
		{
			this.state = LOW;
		}
	}

	/**
	 * Returns whether there has been at least one high priority notification
	 * since the last request.
	 * 
	 * @return true if there has been at least one high priority notification.
	 */
	public boolean isPriorityHigh()
	{
		return this.state == HIGH;
	}

	/**
	 * Returns whether there has been at least one normal priority notification
	 * since the last request.
	 * 
	 * @return true if there has been at least one normal priority notification.
	 */
	public boolean isPriorityMedium()
	{
		return this.state == NORMAL;
	}

	/**
	 * Returns whether there has been at least one low priority notification
	 * since the last request.
	 * 
	 * @return true if there has been at least one low priority notification.
	 */
	public boolean isPriorityLow()
	{
		return this.state == LOW;
	}

	/**
	 * Returns whether there has been at least one notification of any priority
	 * since the last call.
	 * 
	 * @return true if there has been at least one notification since the last
	 *         request
	 */
	public boolean hasNotification()
	{
		// True for HIGH, NORMAL and LOW alike, since only NONE counts as empty.
		return this.state != NONE;
	}
	
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
}
