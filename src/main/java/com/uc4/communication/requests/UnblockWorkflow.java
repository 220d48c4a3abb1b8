package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * For additional information see "Protocol Documentation"<br>
 * A request of type eh for unblocking a workflow
 * 
 *
 */
public class UnblockWorkflow extends XMLRequest
{
	private final int runID;
	private int releasedBlockings;

	/**
	 * Unblock a workflow
	 * 
	 * @param runID run id
	 */
	public UnblockWorkflow(int runID)
	{
		super();
		checkID(runID);
		this.runID = runID;
	}
	
	@Override
	protected String getSrc()
	{
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument xmlDoc, Element xmlReqElement, ConnectionAttributes connData)
	{
		xmlReqElement.setAttribute("idnr", Integer.toString(runID));
		xmlReqElement.setAttribute("name", "unblockjp");
	}
	
	@Override
	protected void handleContent(XMLDocument xmlDoc, ConnectionAttributes connData)
	{
		// Only message 4001781 carries the released count. For any other message the count keeps
		// its previous value, 0 on a fresh request.
		if (getMessageBox().getNumber() != 4001781)
		{
			return;
		} 
		
		try
		{
			releasedBlockings = Integer.parseInt(getMessageBox().getInsert());
		} catch (NumberFormatException e)
		{
			// A non-numeric insert is reported as 0 released blockings.
			releasedBlockings = 0;
		}
	}
	
	/**
	 * Retrieve number of released blockings.
	 * @return number of released blockings
	 */
	public int getReleasedBlockings()
	{
	    return this.releasedBlockings;
	}
	
	/**
	 * The message box is evaluated in {@link #handleContent(XMLDocument, ConnectionAttributes)}
	 * to determine the number of released blockings.
	 */
	@Override
	protected boolean ignoreMessageBox()
	{
		// The message box is read in handleContent instead of being handled generically.
		return true;
	}
}
