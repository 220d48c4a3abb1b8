package com.uc4.api.objects;

import org.w3c.dom.Element;

/**
 * A text documentation of an object.
 */
public class TextDocumentation extends AbstractDocumentation
{
	private String content;
	private boolean hasChanged;

	TextDocumentation(Element detail, String content)
	{
		super(detail, content);
	}

	/**
	 * Returns the text of this documentation.
	 * @return the text of this documentation.
	 */
	public String getContent()
	{
		return content;
	}

	/**
	 * Sets the text of this documentation and marks it as changed.
	 * @param content the text of this documentation.
	 */
	public void setContent(String content)
	{
		this.content = content;
		// The flag is never reset in this class, so once content is set here it stays marked as
		// changed.
		hasChanged = true;
	}

	/**
	 * Sets the text without marking a change, so reading documentation in does not count as an
	 * edit.
	 */
	void load(String content)
	{
		this.content = content;
	}

	boolean hasChanged()
	{
		return hasChanged;
	}

	String createDocuString()
	{
		return content;
	}
}
