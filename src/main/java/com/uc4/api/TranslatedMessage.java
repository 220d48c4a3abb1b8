package com.uc4.api;

import com.uc4.translate.Message;

/**
 * Represents a text read from the message catalog. If there are parameters like {1}, they are replaced
 * in the constructor with the data supplied. getText() returns the actual message text (without the leading
 * type character) with all parameters replaced. getNumber() returns the number of the message. getInsert()
 * returns the inserted parameters. getType() returns the first character of the catalog text.
 */

final public class TranslatedMessage
{
	
	private final int nr;
	private final String insert;
	private final String text;
	private final char type;
	
	/**
	 * @param nnr message number
	 * @param insert inserted parameters
	 * @param msg message catalog
	 */
	public TranslatedMessage(int nnr, String insert, Message msg)
	{
		super();
		
		nr = nnr;
		this.insert = insert;
		
		// The catalog text carries a one-character type prefix; an empty result would make
		// charAt(0) throw StringIndexOutOfBoundsException.
		String whole = msg.message(nr, insert);
		type = whole.charAt(0);
		// Everything after the prefix is the visible text, so toString() never shows the type
		// character.
		text = whole.substring(1);
	}
	/**
	 * @return returns the inserted text
	 */
	public String getInsert()
	{
		return insert;
	}
	/**
	 * @return returns the message text
	 */
	public String getText()
	{
		return text;
	}
	/**
	 * @return returns the message number
	 */
	public int getNumber()
	{
		return nr;
	}
	/**
	 * @return returns the message type, the first character of the catalog text
	 */
	public char getType()
	{
		return type;
	}
	
	@Override public String toString()
		{return getText();}

}
