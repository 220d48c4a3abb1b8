package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptSetDefinition;
import com.uc4.api.objects.UC4Object;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Requests an Object with the properties of a prompt set
 * 
 */

public class AddPromptSet extends XMLRequest
{
	private final UC4ObjectName promptSetName;
	private final String idnr;
	private PromptSetDefinition promptSet;

	/**
	 * Initializes the request with the {@linkplain UC4ObjectName name} of the prompt set
	 * 
	 * @param promptSetName the name of the prompt set to add
	 * @deprecated
	 */
	@Deprecated
	public AddPromptSet(UC4ObjectName promptSetName)
	{
		checkUC4ObjectName(promptSetName);
		this.promptSetName = promptSetName;
		// "-1" is sent as hostidnr when no owning object is given.
		idnr = "-1";
	}

	/**
	 * Initializes the request with the {@linkplain UC4ObjectName name} of the prompt set
	 * 
	 * @param promptSetName the name of the prompt set to add
	 * @param object the object to which the prompt set belongs
	 */
	public AddPromptSet(UC4ObjectName promptSetName , UC4Object object)
	{
		checkUC4ObjectName(promptSetName);
		this.promptSetName = promptSetName;
		// The owning object's id is sent as hostidnr; the object must not be null.
		idnr = object.getIdnr();
	}

	@Override
	protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes attributes)
	{
		root.setAttribute("type", "PROMPTSET");
		root.setAttribute("name", "getdyncomponent");
		root.setAttribute("hostidnr", idnr);
		root.setAttribute("component", promptSetName.getName());
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attributes)
	{
		// Built from the whole response document, replacing any earlier result.
		promptSet = new PromptSetDefinition(doc.getDocumentElement());
	}
	
	/**
	 * Get the prompt set created
	 * 
	 * @return the new prompt set
	 */
	public PromptSetDefinition getPromptSet()
	{
		// Null until a response has been handled.
		return promptSet;
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

}
