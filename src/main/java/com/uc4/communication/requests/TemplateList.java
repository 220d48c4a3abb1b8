package com.uc4.communication.requests;

import com.uc4.api.Template;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * For additional information see "Protocol Documentation"<br>
 * A request of type oh for getting a list of templates
 * 
 *
 */
public class TemplateList extends XMLRequest implements Iterable<Template>
{
	private final String contentId;
	private ArrayList<Template> templates = new ArrayList<Template>(0);

	@Override
	protected String getSrc()
	{
		return "oh";
	}

	@Deprecated
	public TemplateList()
	{
		// Sends a fixed content id instead of a folder id.
		contentId = "000";
	}

	/**
	 * Returns a list of all templates
	 * 
	 * @param folder parent folder 
	 */
	public TemplateList(IFolder folder)
	{
		contentId = folder.getId();
	}

	@Override
	public Iterator<Template> iterator()
	{
		return templates.iterator();
	}

	/**
	 * Get template by name ("JOBP" is looked up as "JOBP.STANDARD")
	 * 
	 * @param templateName name of template
	 * @return template or null if not found
	 */
	public Template getTemplate(String templateName)
	{
		final String tmplName;
		// Only the exact string "JOBP" is mapped to the standard variant. Other names must match
		// the template name exactly, and a null name throws.
		if (templateName.equals ("JOBP"))
		{
			tmplName = "JOBP.STANDARD";
		} else
		{
			tmplName = templateName;
		}

		// Returns the first match in server order, or null when nothing has been loaded yet.
		for (Template template : templates)
		{
			if (template.getTemplateName().equals (tmplName))
			{
				return template;
			}
		}
		return null;
	}

	@Override
	protected void createRequest(XMLDocument xmlDoc, Element xmlReqElement, ConnectionAttributes connData)
	{
		xmlReqElement.setAttribute("name", "gettemplates");
		xmlReqElement.setAttribute("contentid", contentId);
	}

	@Override
	protected void handleContent(XMLDocument xmlDoc, ConnectionAttributes connData)
	{
		// Replaced on every reply, so results from an earlier execution never mix with new ones.
		templates = new ArrayList<Template>();
		NodeList nl = xmlDoc.getElementsByTagName("row");
		int length = nl.getLength();
		for (int i = 0; i < length; i++)
		{
			Element xmlTemplateXMLElement = (Element)nl.item(i);
			templates.add(new Template(xmlTemplateXMLElement));
		}
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
	
	/**
	 * Returns the current number of templates
	 * 
	 * @return Number of templates
	 */
	public int size()
	{
	    return templates.size();
	}
}
