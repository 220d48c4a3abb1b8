package com.uc4.api.systemoverview;

import org.w3c.dom.Element;

/**
 * This class is used to determine all the different properties of an exit. <br>
 * <br>
 */
public class ExitListItem {

	private String key;
	private String name;
	private String file;
	private String parameter;
	
	/**
	 * Receives exit object and its properties to store them in single instance
	 * @param anExitElement
	 */
	public ExitListItem(Element anExitElement)
	{
		// All four columns are kept as raw strings, and missing ones become "".
		this.key = anExitElement.getAttribute("v0");
		this.name = anExitElement.getAttribute("v1");
		this.file = anExitElement.getAttribute("v2");
		this.parameter = anExitElement.getAttribute("v3");
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getFile() {
		return file;
	}

	public String getParameter() {
		return parameter;
	}
	
	
	
}
