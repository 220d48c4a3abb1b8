/*
 * Asks the server for all comments of one run, given by its ID, and splits the single text block
 * it returns into Comment objects. createRequest sends the run ID. handleContent keeps the raw
 * text, then walks it line by line: each header line starts a new Comment, and the lines after it
 * are added to that comment. iterator() and size() read the parsed list, which stays empty until a
 * reply has been handled.
 */
package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.UC4UserName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public class GetComments extends XMLRequest implements Iterable<GetComments.Comment> {

	/**
	 * One parsed comment: the timestamp and user taken from its header line, plus the text lines
	 * that followed that header.
	 */
	public static class Comment {

		public static final String NEWLINE = System.getProperty("line.separator");

		private final DateTime timestamp;
		private final UC4UserName user;
		private StringBuilder text;

		Comment(DateTime timestamp, UC4UserName user) {
			this.user = user;
			this.timestamp = timestamp;
			this.text = new StringBuilder();
		}

		/**
		 * Every line is followed by the platform line separator, so a comment with the lines "a"
		 * and "b" returns a text that ends with a separator after "b".
		 */
		void append(String text) {
			this.text.append(text);
			this.text.append(NEWLINE);
		}

		public DateTime getTimestamp() {
			return timestamp;
		}

		public UC4UserName getUser() {
			return user;
		}

		public String getText() {
			return text.toString();
		}

		@Override
		public String toString() {
			return "Comment [timestamp=" + timestamp + ", user=" + user + ", text=" + text + "]";
		}
	}

	private final int runID;

	private String comments;

	private final List<Comment> list;

	public GetComments(int runID) {
		this.checkID(runID);
		this.runID = runID;
		this.list = new ArrayList<>();
	}

	@Override
	protected String getSrc() {
		return "ah";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element intoNode, ConnectionAttributes attrib) {
		intoNode.setAttribute("name", "getcomments");
		intoNode.setAttribute("id", "COMMENTS");
		intoNode.setAttribute("idnr", Integer.toString(this.runID));
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attrib) {
		this.comments = doc.getNodeValue(doc.getDocumentElement(), "AllComments");
		BufferedReader reader = new BufferedReader(new StringReader(this.comments));
		String line;
		Comment comment = null;
		try {
			while ((line = reader.readLine()) != null) {
				// A header line begins with «, ends with » and is longer than 20 characters.
				// Characters 1 to 19 are the timestamp, read in the session time zone. The trimmed
				// text from index 20 up to two characters before the end is the user name.
				if (line.startsWith("«") && line.length() > 20 && line.endsWith("»")) {
					String timestamp = line.substring(1, 20);
					String user = line.substring(20, line.length() - 2).trim();
					comment = new Comment(new DateTime(timestamp, attrib.getSessionTimeZone()), new UC4UserName(user));
					this.list.add(comment);
				}
				else {
					// Lines before the first header belong to no comment and are dropped.
					if (comment != null) {
						comment.append(line);
					}
				}
			}
		}
		catch (IOException e) {
			// can't happen
		}
	}

	/**
	 * Returns the unparsed AllComments text, or null before a reply has been handled.
	 */
	public String getComments() {
		return this.comments;
	}

	@Override
	public Iterator<Comment> iterator() {
		return new NoRemoveIterator<>(this.list.iterator());
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Get the number of comments of the run
	 *
	 * @return - number of comments
	 */
	public int size() {
		return this.list.size();
	}
}
