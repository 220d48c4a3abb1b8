package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Allows to quit a job sitting on a agent.
 * 
 *
 */
public class QuitTask extends XMLRequest
{
	/**
	 * Validated in the constructor and kept as a decimal string, so createRequest can use it
	 * directly.
	 */
	private String idnr;
	
	/**
	 * Creates a new quit task request.
	 * 
	 * @param idnr_ The ID of the runid of the job to stop.
	 */
	public QuitTask(int idnr_)
	{
		// An invalid run id is rejected here, before any request can be built.
		checkID(idnr_);
		idnr = Integer.toString(idnr_);
	}
	/**
	 * @return "eh"
	 */
	@Override
	protected String getSrc()
	{
		return "eh";
	}
	/**
	 * Create request
	 */
	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs)
	{
		req.setAttribute("name", "quittask");
		req.setAttribute("idnr", idnr);
	}
}
