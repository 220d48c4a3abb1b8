package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lists the output files for one run ID. The list exists only after the response has been handled.
 */
public class GetOutputDirectory extends XMLRequest implements Iterable<GetOutputDirectory.OutputDirectoryItem> {

	private final int runID;
	private List<OutputDirectoryItem> list;


	/**
	 * Create a new instance of this request
	 * @param runID the run ID to get the listing for
	 */
	public GetOutputDirectory(int runID) {
		checkID(runID);
		this.runID = runID;
	}

	@Override
	protected String getSrc() {
		return "ah";
	}

	@Override
	protected void createRequest(XMLDocument xmlapi, Element request, ConnectionAttributes session) {
		request.setAttribute("name", "getoutputdir");
		request.setAttribute("idnr", Integer.toString(runID));
	}

	@Override
	protected void handleContent(XMLDocument xmlapi, ConnectionAttributes session) {
		// Each "row" element becomes one item, kept in document order. The list is rebuilt on
		// every call.
		NodeList rows = xmlapi.getElementsByTagName("row");
		int length = rows.getLength();
		list = new ArrayList<OutputDirectoryItem>(length);

		for (int i = 0; i < length; i++) {
			Element e = (Element)rows.item(i);
			OutputDirectoryItem item = new OutputDirectoryItem(e);
			list.add(item);
		}
	}

	/**
	 * Returns the number of items available
	 * @return size, -1 if data isn't available
	 */
	public int size() {
		if(list == null) {
			return -1;
		}
		return list.size();
	}

		/**
		 * Part of the response, represents one entry
		 */
		public static class OutputDirectoryItem {

			private final String file;
			private final String displayType;
			private final String reportID;
			private final boolean onAgent;
			private final boolean inUC4DB;
			private final boolean requiresLogin;

			/**
			 * Boolean attributes are true only for exactly "1". Attribute v6 is not read.
			 */
			OutputDirectoryItem(Element e) {
				file = e.getAttribute("v1");
				displayType = e.getAttribute("v2");
				reportID = e.getAttribute("v3");
				onAgent = e.getAttribute("v4").equals("1");
				inUC4DB = e.getAttribute("v5").equals("1");
				requiresLogin = e.getAttribute("v7").equals("1");
			}

			/**
			 * Returns the Name of this file
			 */
			public String getFile() {
				return file;
			}

			/**
			 * The optional text representing how to display this file
			 */
			public String getDisplayType() {
				return displayType;
			}

			/**
			 * Returns the report ID of this entry
			 */
			public String getReportID() {
				return reportID;
			}

			/**
			 * Is the file available on the agent
			 * @return true if on agent
			 */
			public boolean isOnAgent() {
				return onAgent;
			}

			/**
			 * Is the file also in the UC4 database
			 * @return true if the file is in the database
			 */
			public boolean isInUC4DB() {
				return inUC4DB;
			}

			/**
			 * Whether this entry requires a login.
			 * @return true if you require login
			 */
			public boolean isRequiresLogin() {
				return requiresLogin;
			}


		}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	@Override
	public Iterator<OutputDirectoryItem> iterator() {
		// Throws NullPointerException if called before a response has been handled, because list
		// is still null.
		return new NoRemoveIterator<OutputDirectoryItem>(list.iterator());
	}

}
