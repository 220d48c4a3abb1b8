package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * represents the information provided in an agent assignment object.
 */
public class AgentAssignment extends UC4Object
{
	/**
	 * Creates an empty agent assignment object.
	 */
	public AgentAssignment()
	{}
	
	@Override void loadContent(XMLDocument doc, ConnectionAttributes attr)
	{
		// Created here, not in the constructor; storeContent before loading throws
		// NullPointerException.
		header = new Header(doc);
		filter = new AgentAssignmentFilter(doc);
		// The boolean flag's meaning lies in Authorizations.
		authorizations = new Authorizations(doc, "HSTA_HACL",true);
	}

	/**
	 * @return false
	 */
	@Override public boolean isExecutable()
	{
		return false;
	}
	
	@Override void storeContent(XMLDocument doc, Element obj, ConnectionAttributes attr)
	{
		header.store(doc, obj);
		filter.store(doc, obj);
		authorizations.store(doc, obj);
	}

	/**
	 * @return header
	 */
	public Header header()
	{
		return header;
	}
	
	/**
	 * @return filter list
	 */
	public AgentAssignmentFilter filter()
	{
		return filter;
	}
	
    /**
     * @return authorizations
     */
    public Authorizations authorizations()
        {return authorizations;}
	
	
	private Header header;
	private AgentAssignmentFilter filter;
    private Authorizations authorizations;

}
