package com.uc4.communication;

import com.uc4.api.DateTime;
import com.uc4.translate.Message;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** AsynchMessages are send to the responding API by the UC4 Application Engine. The type can be retrieved
 * by using the <code>getType()</code> method. A message also has an
 * insert. The insert contains information the may be accessed by using <code>getInsert()</code>. The message can be retrieved by using the
 * <code>getText()</code> method.
 */
public class AsyncMessage {
	private DateTime date;
	private int number;
	private String insert;
	
	private char type;
	private String text;
	
	private Message translator;
	
	/**
	 * Reads the first "message" element. Its date is interpreted in the session time zone, and
	 * "nr" must parse as an integer.
	 */
	public AsyncMessage(Document doc, ConnectionAttributes aInfo){
		Element ele = (Element)doc.getElementsByTagName("message").item(0);
		date = new DateTime(ele.getAttribute("date"), aInfo.getSessionTimeZone());
		number = Integer.parseInt(ele.getAttribute("nr"));
		insert = ele.getAttribute("insert");
		translator = aInfo.getTranslator();
	}
	
	/**
	 * Messages built locally are stamped with the current time instead of a server date.
	 */
	public AsyncMessage(int number, String insert, Message trans){
		this.date = DateTime.now();
		this.number = number;
		this.insert = insert;
		this.translator = trans;
	}
	
	/** Returns the date when this message was created.
	 * 
	 * @return DateTime
	 */
	public DateTime getDate() {
		return date;
	}
	
	/** Returns the insert of the message
	 * 
	 * @return String
	 */
	public String getInsert() {
		return insert;
	}

	/** Returns the number of the message
	 * 
	 * @return int
	 */
	public int getNumber() {
		return number;
	}

	/** Returns the type of this message, taken from the first character of the translated message.
	 * 
	 * @return char Message type
	 */
	public char getType() {
		init();
		return type;
	}
	
	/** Returns the translated text of this message.
	 * 
	 * @return String
	 */
	public String getText() {
		init();
		return text;
	}
	
	/**
	 * Translates only once, on the first call to getType() or getText(). A null text marks a
	 * message that has not been translated yet.
	 */
	private void init(){
		if(text == null){
			String msg = this.translator.message(this.number, this.insert);
			// The first character of the translated message is the type and the rest is the text.
			// An empty translation makes charAt(0) throw StringIndexOutOfBoundsException.
			type = msg.charAt(0);
			text = msg.substring(1);
		}
	}
}
