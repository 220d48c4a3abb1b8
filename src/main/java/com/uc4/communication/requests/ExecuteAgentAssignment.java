package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Execute the Object Assignment for the named agent.
 */
public class ExecuteAgentAssignment
    extends XMLRequest
{

    private final UC4ObjectName name;

    /**
     * @param name the name of agent to execute the object assignment for.
     * @throws IllegalArgumentException if name is empty
     */
    public ExecuteAgentAssignment(final UC4ObjectName name)
    {
        // A null name fails here with a NullPointerException rather than the
        // IllegalArgumentException.
        if (name.isEmpty())
        {
            throw new IllegalArgumentException("Name cannot be empty");
        }
        this.name = name;
    }

    @Override
    protected String getSrc()
    {
        return "oh";
    }

    @Override
    protected void createRequest(
            final XMLDocument document,
            final Element requestElement,
            final ConnectionAttributes conAttrs)
    {
        // Only valid when connected to client 0.
        assertClientZero(conAttrs);
        requestElement.setAttribute("name", "sethstasim");
        requestElement.setAttribute("objectName", name.getName());
    }

    @Override
    protected boolean isAllowedInClientZero()
    {
        return true;
    }

}
