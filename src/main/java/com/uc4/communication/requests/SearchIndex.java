/*
 * Sends a full-text query with an optional result limit and parses the reply into Result entries
 * plus the total hit count the reply reports. Results are read through a non-removing iterator and
 * counted by size.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SearchIndex extends XMLRequest implements Iterable<SearchIndex.Result> {

	private static final String SKIP_NAME_CHECK = "SKIP_NAME_CHECK";
	private ArrayList<Result> results = new ArrayList<>();
	private String searchString;
	private int totalHits;
	private int maxResults;

	public SearchIndex(String luceneQueryString) {
		setSearchString(luceneQueryString);
	}

	private void setSearchString(String luceneQueryString) {
		// A blank query such as "   " is rejected here, and a null query throws
		// NullPointerException from trim.
		if (luceneQueryString.trim().isEmpty()) {
			throw new IllegalArgumentException("luceneQueryString is empty.");
		}
		this.searchString = luceneQueryString;
	}

	public void setMaxResults(int maxResults) {
		this.maxResults = maxResults;
	}

	@Override
	protected String getSrc() {
		return "jwp";
	}

	@Override
	protected void createRequest(XMLDocument document, Element parent, ConnectionAttributes attributes) {
		parent.setAttribute("name", "luceneSearch");
		parent.setAttribute("query", searchString);
		// Zero, the default, and negative values omit the attribute, while 25 is sent as "25".
		if (this.maxResults > 0) {
			parent.setAttribute("maxResults", "" + this.maxResults);
		}
	}


	@Override
	public void handleContent(XMLDocument response, ConnectionAttributes attributes) {
		Element rspnd = (Element) response.getElementsByTagName("list").item(0);
		// totalHits is read from the list element, separately from the rows counted by size(), and
		// is 0 when the attribute is absent.
		totalHits = response.getIntAttributeValue(rspnd, "totalHits", 0);

		NodeList list = response.getElementsByTagName("row");
		// Each row element anywhere in the reply is appended in document order; results is not
		// reset here, so every handled reply adds its rows.
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			// A row without an id attribute yields id 0.
			int id = response.getIntAttributeValue(e, "id", 0);
			//the SKIP_NAME_CHECK prefix skips the name check of UC4ObjectName
			UC4ObjectName name = new UC4ObjectName(SKIP_NAME_CHECK + e.getAttribute("name"));
			String title = e.getAttribute("title");
			// Absent attributes come back as empty strings, so title, type and both archive keys
			// can be "".
			String type = e.getAttribute("type");
			String archiveKey1 = e.getAttribute("archiveKey1");
			String archiveKey2 = e.getAttribute("archiveKey2");
			results.add(new Result(id, name, title, type, archiveKey1, archiveKey2));
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	@Override
	public Iterator<Result> iterator() {
		return new NoRemoveIterator<>(results.iterator());
	}

	public int getTotalHits() {
		return totalHits;
	}

	public int size() {
		return results.size();
	}

	/**
	 * Immutable holder for one search hit, created through its package-private constructor.
	 */
	public static class Result {
		private final int id;
		private final UC4ObjectName name;
		private final String title;
		private final String type;
		private final String archiveKey1;
		private final String archiveKey2;

		Result(int id, UC4ObjectName name, String title, String type, String archiveKey1, String archiveKey2) {
			this.id = id;
			this.name = name;
			this.title = title;
			this.type = type;
			this.archiveKey1 = archiveKey1;
			this.archiveKey2 = archiveKey2;

		}

		public int getId() {
			return id;
		}

		public UC4ObjectName getName() {
			return name;
		}

		public String getTitle() {
			return title;
		}

		public String getType() {
			return type;
		}

		public String getArchiveKey1() {
			return archiveKey1;
		}

		public String getArchiveKey2() {
			return archiveKey2;
		}

	}
}
