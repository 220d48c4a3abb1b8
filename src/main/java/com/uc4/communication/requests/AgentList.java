package com.uc4.communication.requests;

import com.uc4.api.UC4HostName;
import com.uc4.api.systemoverview.AgentListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents the *getexecutorlist* request.<br><br>
 * 
 * <p><i>getexecutorlist</i></p>
 * This request returns the list of agents that are of certain criteria. (criteria = filter)
 * 
 *
 */
public class AgentList extends XMLRequest implements Iterable<AgentListItem> {

	/**
	 * Filter class.
	 */
	public static class Filter {
		/**
		 * Every field left null is omitted from the request. The Boolean fields are three-state:
		 * null is omitted, and true or false is sent.
		 */
		private String nameFilter;
		private String agentVersionFilter;
		private String jclVariantFilter;
		private String hardwareFilter;
		private String softwareFilter;
		private String softwareVersionFilter;
		private String tcpIPAddressFilter;
		private String licenseClassFilter;
		private String licenseCategoryFilter;
		private String rolesFilter;
		private Boolean authenticatedFilter;
		private Boolean linkedToServiceManagerFilter;
		private String netAreaFilter;
		private String mibFilter;
		private Boolean connectedFilter;
		private String zduVersionFilter;

		public void setConnectedFilter(final Boolean connectedFilter) {
			this.connectedFilter = connectedFilter;
		}

		/**
		 * Returns the name filter.
		 * @return the name filter
		 */
		public String getNameFilter() {
			return nameFilter;
		}

		/**
		 * Returns the agent version filter.
		 * @return the agent version filter
		 */
		public String getAgentVersionFilter() {
			return agentVersionFilter;
		}

		/**
		 * Returns the hardware filter.
		 * @return the hardware filter
		 */
		public String getHardwareFilter() {
			return hardwareFilter;
		}

		/**
		 * Returns the software filter.
		 * @return the software filter
		 */
		public String getSoftwareFilter() {
			return softwareFilter;
		}

		/**
		 * Returns the software version filter.
		 * @return the software version filter
		 */
		public String getSoftwareVersionFilter() {
			return softwareVersionFilter;
		}

		/**
		 * Returns the TCP/IP address filter.
		 * @return the TCP/IP address filter
		 */
		public String getTcpIPAddressFilter() {
			return tcpIPAddressFilter;
		}

		/**
		 * Returns the license class filter.
		 * @return the license class filter
		 */
		public String getLicenseClassFilter() {
			return licenseClassFilter;
		}

		/**
		 * Returns the license category filter.
		 * @return the license category filter
		 */
		public String getLicenseCategoryFilter() {
			return licenseCategoryFilter;
		}

		/**
		 * Returns the roles filter.
		 * @return the roles filter
		 */
		public String getRolesFilter() {
			return rolesFilter;
		}

		/**
		 * Returns the is authenticated filter.
		 * @return the is authenticated filter
		 */
		public Boolean getAuthenticatedFilter() {
			return authenticatedFilter;
		}

		/**
		 * Returns the is linked to the service manager filter.
		 * @return the is linked to the service manager filter
		 */
		public Boolean getLinkedToServiceManagerFilter() {
			return linkedToServiceManagerFilter;
		}

		/**
		 * Returns the NetArea filter.
		 * @return the NetArea filter
		 */
		public String getNetAreaFilter() {
			return netAreaFilter;
		}

		/**
		 * Returns the MIB filter.
		 * @return the MIB filter
		 */
		public String getMibFilter() {
			return mibFilter;
		}

		/**
		 * Returns the is connected filter
		 * @return the is connected filter.
		 */
		public Boolean getConnectedFilter() {
			return connectedFilter;
		}

		/**
		 * Returns the ZDU version filter.
		 * @return the ZDU version filter
		 */
		public String zduVersionFilter() {
			return zduVersionFilter;
		}

		/**
		 * Sets the agent name filter.
		 * @param nameFilter the agent name filter
		 */
		public void setNameFilter(String nameFilter) {
			this.nameFilter = nameFilter;
		}

		/**
		 * Sets the agent version filter.
		 * @param agentVersionFilter the agent version filter
		 */
		public void setAgentVersionFilter(String agentVersionFilter) {
			this.agentVersionFilter = agentVersionFilter;
		}

		/**
		 * Sets the JCL variant filter.
		 * @param jclVariantFilter the JCL variant filter
		 */
		public void setPlatformFilter(String jclVariantFilter) {
			// This setter stores into jclVariantFilter, which store() sends as "JclVariantFilter".
			this.jclVariantFilter = jclVariantFilter;
		}

		/**
		 * Returns the JCL variant filter.
		 * @return the JCL variant filter
		 */
		public String getPlatformFilter() {
			return jclVariantFilter;
		}

		/**
		 * Sets the hardware filter.
		 * @param hardwareFilter the hardware filter
		 */
		public void setHardwareFilter(String hardwareFilter) {
			this.hardwareFilter = hardwareFilter;
		}

		/**
		 * Sets the software filter.
		 * @param softwareFilter the software filter
		 */
		public void setSoftwareFilter(String softwareFilter) {
			this.softwareFilter = softwareFilter;
		}

		/**
		 * Sets the software version filter.
		 * @param softwareVersionFilter the software version filter
		 */
		public void setSoftwareVersionFilter(String softwareVersionFilter) {
			this.softwareVersionFilter = softwareVersionFilter;
		}

		/**
		 * Sets the TCP/IP address filter.
		 * @param TcpIPAddressFilter the TCP/IP address filter
		 */
		public void setTcpIPAddressFilter(String TcpIPAddressFilter) {
			tcpIPAddressFilter = TcpIPAddressFilter;
		}

		/**
		 * Sets the license class filter.
		 * @param licenseClassFilter the license class filter
		 */
		public void setLicenseClassFilter(String licenseClassFilter) {
			this.licenseClassFilter = licenseClassFilter;
		}

		/**
		 * Sets the license category filter.
		 * @param licenseCategoryFilter the license category filter
		 */
		public void setLicenseCategoryFilter(String licenseCategoryFilter) {
			this.licenseCategoryFilter = licenseCategoryFilter;
		}

		/**
		 * Sets the role filter.
		 * @param rolesFilter the role filter
		 */
		public void setRolesFilter(String rolesFilter) {
			this.rolesFilter = rolesFilter;
		}

		/**
		 * Sets the is authenticated filter.
		 * @param authenticatedFilter the is authenticated filter
		 */
		public void setAuthenticatedFilter(Boolean authenticatedFilter) {
			this.authenticatedFilter = authenticatedFilter;
		}

		/**
		 * Sets the is linked to the service manager filter.
		 * @param linkedTosServiceManagerFilter the is linked to the service manager filter
		 */
		public void setLinkedToServiceManagerFilter(Boolean linkedTosServiceManagerFilter) {
			linkedToServiceManagerFilter = linkedTosServiceManagerFilter;
		}

		/**
		 * Sets the NetArea filter.
		 * @param netAreaFilter the NetArea filter
		 */
		public void setNetAreaFilter(String netAreaFilter) {
			this.netAreaFilter = netAreaFilter;
		}

		/**
		 * Sets the MIB filter.
		 * @param mibFilter the MIB filter
		 */
		public void setMibFilter(String mibFilter) {
			this.mibFilter = mibFilter;
		}

		/**
		 * Sets the ZDU version filter.
		 * @param zduVersionFilter the ZDU version filter
		 */
		public void setzduVersionFilter(String zduVersionFilter) {
			this.zduVersionFilter = zduVersionFilter;
		}

		/**
		 * Set only by store(), so the addFilter overloads can reach the target document and
		 * element. The values remain after store() returns.
		 */
		private XMLDocument doc;
		private Element filter;

		/**
		 * Appends one child element per non-null filter, in the fixed order listed here: MibFilter
		 * first, ZDUVersionFilter last. Reordering these calls reorders the elements in the
		 * request.
		 */
		void store(XMLDocument doc, Element root) {
			this.doc = doc;
			this.filter = root;

			addFilter("MibFilter", mibFilter);
			addFilter("NetAreaFilter", netAreaFilter);
			addFilter("RolesFilter", rolesFilter);
			addFilter("LicenseCategoryFilter", licenseCategoryFilter);
			addFilter("LicenseClassFilter", licenseClassFilter);
			addFilter("TcpIPAddressFilter", tcpIPAddressFilter);
			addFilter("SoftwareVersionFilter", softwareVersionFilter);
			addFilter("SoftwareFilter", softwareFilter);
			addFilter("HardwareFilter", hardwareFilter);
			addFilter("JclVariantFilter", jclVariantFilter);
			addFilter("AgentVersionFilter", agentVersionFilter);
			addFilter("NameFilter", nameFilter);
			// The Boolean overload is chosen by each field's declared type. It writes the value
			// through the boolean form of appendTextChild.
			addFilter("LinkedToServiceManagerFilter", linkedToServiceManagerFilter);
			addFilter("AuthenticatedFilter", authenticatedFilter);
			addFilter("ConnectedFilter", connectedFilter);
			addFilter("ZDUVersionFilter", zduVersionFilter);
		}

		private void addFilter(String filterId, Boolean value) {
			if (value == null) {
				return;
			}
			doc.appendTextChild(filter, filterId, value.booleanValue());
		}

		void addFilter(String filterId, String value) {
			if (value == null) {
				return;
			}
			doc.appendTextChild(filter, filterId, value);
		}
	}

	/**
	 * Starts empty so size(), iterator() and getAgentByName work before any reply.
	 */
	private ArrayList<AgentListItem> list = new ArrayList<AgentListItem>(0);
	private String src;
	private boolean simpleList;
	private Filter agentListFilter;
	private String selectedCols;

	/**
	 * Default constructor.
	 */
	public AgentList() {
		// Without a filter the "prm" source is used and no filter element is sent.
		src = "prm";
	}

	/**
	 * Constructor.
	 * @param agentListFilter the filter
	 * @param selectedCols the name and order of columns which should be returned
	 */
	public AgentList(Filter agentListFilter, String... selectedCols) {
		// The filter is only written when src is "jwp", so this constructor is the only way to
		// send one.
		src = "jwp";
		this.agentListFilter = agentListFilter;
		// Arrays.toString gives "[Name, Version]", and the substring drops the brackets, giving
		// "Name, Version". An empty argument list gives "[]", which becomes an empty string.
		this.selectedCols = Arrays.toString(selectedCols);
		this.selectedCols = this.selectedCols.substring(1, this.selectedCols.length() - 1);
	}

	@Override
	protected String getSrc() {
		return src;
	}

	@Override
	protected void createRequest(final XMLDocument doc,
	                             final Element request,
	                             final ConnectionAttributes connectionAttributes) {
		checkSystemOverviewPrivilege(connectionAttributes);

		// setSimpleList(true) switches src to "prm", which suppresses the filter even when one was
		// given.
		if (src.equals("jwp")) {
			createFilter(doc, request);
		}

		if (simpleList) {
			request.setAttribute("name", "getexecutorlistsimple");
		} else {
			request.setAttribute("name", "getexecutorlist");
		}
	}

	private void createFilter(XMLDocument doc, Element request) {
		Element filterNode = doc.createElement("filter");
		// selectedColumns is always set, even when agentListFilter is null. In that case the
		// filter element has no children.
		request.appendChild(filterNode);

		filterNode.setAttribute("selectedColumns", selectedCols);
		if (agentListFilter != null) {
			agentListFilter.store(doc, filterNode);
		}
	}

	@Override
	protected void handleContent(final XMLDocument doc,
	                             final ConnectionAttributes connectionAttributes) {
		NodeList rows = doc.getElementsByTagName("row");

		// A new list per reply, so results never accumulate across executions.
		list = new ArrayList<AgentListItem>();

		int size = rows.getLength();
		for (int i = 0; i < size; i++) {
			Element e = (Element) rows.item(i);
			list.add(new AgentListItem(doc, e, 0, connectionAttributes));
		}
	}

	/**
	 * Returns the agent from this list with the given hostName, null if not found.
	 * @param hostName the given hostName
	 * @return the agent or null
	 */
	public AgentListItem getAgentByName(UC4HostName hostName) {
		for (AgentListItem agentListItem : list) {
			// The first match wins if names repeat. null is returned when nothing matches or the
			// list is still empty.
			if (agentListItem.getName().equals(hostName)) {
				return agentListItem;
			}
		}

		return null;
	}

	@Override
	public Iterator<AgentListItem> iterator() {
		// The list's own iterator is returned, so its remove() changes this list.
		return list.iterator();
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Returns the agent list's length.
	 * @return the agent list's length
	 */
	public int size() {
		return list.size();
	}

	/**
	 * Activates the simple list mode.
	 * @param simpleList if set to true, the simple list will be used
	 * @deprecated
	 */
	@Deprecated
	public void setSimpleList(boolean simpleList) {
		this.simpleList = simpleList;
		// Passing false leaves src unchanged, so a "jwp" source is not restored after it was
		// switched to "prm".
		if (simpleList) {
			src = "prm";
		}
	}
}
