package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ServerListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.Arrays;

import org.w3c.dom.Element;

/**
 * Releases a Quarantine Monitor message.
 * 
 * This API requires that the server is listed as active in the Server System Overview. 
 * 
 *
 */
public class ReleaseQuarantineMessage extends XMLRequest
{
	private final int message;
	private final ServerListItem server;
	private final int[] traceFlags;
	
	/**
	 * Creates a new request.
	 * 
	 * @param message The message ID requested to release
	 * @param server The server requested to replace with a dummy
	 * @param traceFlags The dummies trace log levels (for debugging). An int array of length 16
	 * 
	 * @throws IllegalArgumentException The server is not active or trace flags are invalid
	 */
	public ReleaseQuarantineMessage(int message, ServerListItem server, int[] traceFlags)
	{
		// All arguments are checked before any field is assigned, so a rejected request is never
		// half-initialised.
		if(!server.isActive())
		{
			throw new IllegalArgumentException("Server " + server.getName() + " is not active");
		}
		if(traceFlags.length != 16)
		{
			throw new IllegalArgumentException("Invalid trace flags: array length must be 16:" + traceFlags.length);
		}
		// Every flag must be in 0 to 9; one value out of range rejects the whole array.
		for(int f: traceFlags)
		{
			if(f < 0 || f > 9)
			{
				throw new IllegalArgumentException("Trace flag value out of range (0-9):" + f);
			}
		}
		this.message = message;
		this.server = server;
		// The copy keeps later changes to the caller's array out of the request. Its length is
		// always 16 after the check above.
		this.traceFlags = Arrays.copyOf(traceFlags, 16);
	}
	
	@Override
	protected String getSrc()
	{
		return "prm";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs)
	{
		// Checked when the request is built, not when it is constructed, and before any attribute
		// is written.
		checkSystemOverviewPrivilege(attrs);
		
		req.setAttribute("name", "setreleasecrashmsg");
		req.setAttribute("idnr", Integer.toString(message));
		
		Element rec = doc.createElement("RELEASECRASHMSG");
		req.appendChild(rec);
		rec.setAttribute("client", attrs.getClient());
		rec.setAttribute("system", attrs.getSystemName());
		rec.setAttribute("type", "DWP");
		rec.setAttribute("dirty", "1");
		rec.setAttribute("name", "1");
		rec.setAttribute("list", "server_online");
		
		// The server is identified by name only.
		doc.appendTextChild(rec, "SrvDst", server.getName());
		
		Element tr = doc.createElement("RCMTrace");
		rec.appendChild(tr);
		tr.setAttribute("nr_circle", "19010");
		// Writes one <int> child per flag in array order, always 16 of them.
		for(int i = 0; i < traceFlags.length; i++)
		{
			Element value = doc.createElement("int");
			value.setAttribute("value", Integer.toString(traceFlags[i]));
			tr.appendChild(value);
		}
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}	
}
