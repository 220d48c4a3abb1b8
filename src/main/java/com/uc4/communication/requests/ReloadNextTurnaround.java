/*
 * Builds a jsch_setreload request for a Schedule, addresses it by name or by idnr, then lets the
 * schedule write its own content into the request.
 */
package com.uc4.communication.requests;

import com.uc4.api.objects.Schedule;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class ReloadNextTurnaround extends XMLRequest
{
	private final Schedule schedule;
	
	public ReloadNextTurnaround(Schedule schedule)
	{
		this.schedule = schedule;
	}
	
	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs)
	{
		req.setAttribute("name", "jsch_setreload");
		req.setAttribute("id", "SET_RELOAD");
		// An empty idnr string means the schedule is addressed by objectName; otherwise only idnr
		// is set, never both.
		if(schedule.getIdnr().length() == 0)
		{
			req.setAttribute("objectName", schedule.getName());
		}
		else
		{
			req.setAttribute("idnr", schedule.getIdnr());
		}
		schedule.store(doc, req, attrs, true);
	}

	@Override
	protected String getSrc()
	{
		return "oh";
	}

}
