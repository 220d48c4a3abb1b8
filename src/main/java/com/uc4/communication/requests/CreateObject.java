/*
 * Creates a new object by duplicating a template into a folder under a given name. The constructor
 * rejects null inputs, validates the name and requires a UC4UserName for user templates. It turns
 * plain names into timezone names for timezone templates and notes whether the template is the
 * backend variable one. createRequest checks the backend variable privilege before it writes the
 * template number, folder ID and new name.
 */
package com.uc4.communication.requests;

import com.uc4.api.MessageBox;
import com.uc4.api.Template;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.api.UC4UserName;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class CreateObject extends XMLRequest
{
	private Template template;
	private IFolder folder;
	private UC4ObjectName name;
	/**
	 * Defaults to empty; setTitle allows at most 200 characters, so a 200-character title passes
	 * and a 201-character one throws.
	 */
	private String title= "";
	
	private boolean isBackendVara;

	public CreateObject(UC4ObjectName name, Template template, IFolder folder)
	{
		if(name == null)
			throw new IllegalArgumentException("Name cannot be null");

		if(template == null)
			throw new IllegalArgumentException("Template cannot be null");

		if(folder == null)
			throw new IllegalArgumentException("Folder cannot be null");

		checkUC4ObjectName(name);

		if(template.isUser() && !(name instanceof UC4UserName))
			throw new IllegalArgumentException("UC4UserName is required for USER templates.");

		// The rewrapped name replaces the parameter, so getName returns a UC4TimezoneName for
		// timezone templates.
		if(template.isTimezone() && !(name instanceof UC4TimezoneName))
			name= new UC4TimezoneName(name.getName());
	    isBackendVara = template.equals(Template.VARA_BACKEND);

		this.folder= folder;
		this.template= template;
		this.name= name;
	}

	public IFolder getFolder()
	{
		return folder;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		if(title.length() > 200)
			throw new IllegalArgumentException("Title too long (200)" + title.length());

		this.title= title;
	}

	public UC4ObjectName getName()
	{
		return name;
	}

	public Template getTemplate()
	{
		return template;
	}

	@Override
	protected String getSrc()
	{
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attrs)
	{
		// Checked when the request is built rather than at construction, because the privilege
		// comes from the connection attributes.
		if (isBackendVara && !attrs.hasBackendVariablePrivilege()) 
			throw new SecurityException("No privilege for Backend Variables");
		
		request.setAttribute("name", "dupliobject");
		request.setAttribute("idnr", template.getIdnr());
		request.setAttribute("contentid", folder.getId());
		request.setAttribute("dupliName", name.getName());
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

	@Override
	public void setMessageBox(MessageBox mb)
	{
		super.setMessageBox(mb);
	}
}
