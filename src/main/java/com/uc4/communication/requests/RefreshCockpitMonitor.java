package com.uc4.communication.requests;

import com.uc4.api.objects.CockpitControl;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RefreshCockpitMonitor extends XMLRequest
{
	private CockpitMonitorDefiniton def;
	private Map<Integer, String> values;
	
	public RefreshCockpitMonitor(CockpitMonitorDefiniton def)
	{
		super();
		this.def = def;
	}

	@Override
	protected String getSrc()
	{
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs)
	{
		req.setAttribute("name", "refreshmonitor");
		req.setAttribute("src", getSrc());
		req.setAttribute("idnr", Integer.toString(def.getIdnr()));
	}
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attrs)
	{
		// Base handling runs first, then the control values are collected.
		super.handleContent(doc, attrs);
		NodeList nl = doc.getElementsByTagName("control");
		int len = nl.getLength();
		values = new HashMap<Integer, String>();
		for(int i = 0; i < len; i++)
		{
			Element e = (Element)nl.item(i);
			// A control without "Lnr" is stored under key 0. Controls with the same Lnr overwrite
			// each other, and the last one wins.
			int id = doc.getIntAttributeValue(e, "Lnr", 0);
			String value = e.getAttribute("value");
			values.put(Integer.valueOf(id), value);
		}
	}
	/**
	 * Returns the newest value for the provided control.
	 * The provided control's id must match one in the CockpitMonitorDefinition,
	 * used when constructing the request.
	 * 
	 * @param cc An object with the same LNR (control-id) as found in the Monitor's Design.
	 * 
	 * @return The value at the time the RefreshCockpitMonitor call was issued
	 * 			(may be out of date when the call returns!)
	 */
	public String getValue(CockpitControl cc)
	{
		String value = null;
		// Returns a value only if cc equals the control with the same id in the definition's
		// design; otherwise returns null.
		CockpitControl design = def.design().getControl(cc.getId());
		if(cc.equals(design))
		{
			// Null if the response held no control with this id.
			value = values.get(Integer.valueOf(cc.getId()));
		}
		return value;
	}
}
