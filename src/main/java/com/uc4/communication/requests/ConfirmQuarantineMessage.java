/*
 * Confirms one quarantine message by its number after checking the system overview privilege; the
 * request may be sent in client zero.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class ConfirmQuarantineMessage extends XMLRequest
{
    private int msg;

    /**
     * The message number is sent exactly as given; no range check is applied here.
     */
    public ConfirmQuarantineMessage(int msg)
    {
        this.msg= msg;
    }

    @Override
    protected String getSrc()
    {
        return "prm";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attrs)
    {
        checkSystemOverviewPrivilege(attrs);
        request.setAttribute("name", "quitcrashalert");
        request.setAttribute("idnr", Integer.toString(msg));
    }

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
}
