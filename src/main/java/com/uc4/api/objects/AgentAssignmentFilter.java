package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * list of filter conditions for an agent assignment.
 */
public class AgentAssignmentFilter implements Iterable<AgentAssignmentFilter.Item>
{
	/**
	 * Single item of an agent assignment filter list
	 */
	public static class Item
	{
		Item(XMLDocument doc, Element obj){
			super();
			hostType = obj.getAttribute("hosttype");
			hardware = obj.getAttribute("hw");
			software = obj.getAttribute("sw");
			ipAddress = obj.getAttribute("ip");
			licenseCategory = obj.getAttribute("lic_cat");
			name = obj.getAttribute("name");
			id = obj.getAttribute("id");
			lnr = obj.getAttribute("lnr");
			role = obj.getAttribute("rolle");
			softwareVersion = obj.getAttribute("sw_version");
			version = obj.getAttribute("version");
			not = doc.getBooleanAttributeValue(obj, "not");
		}
		
		/**
		 * Creates a new item.
		 * @param name agent name
		 * @param hostType agent type
		 */
		public Item(String name, String hostType){
			super();
			setName(name);
			setHostType(hostType);
			// New items match any value via "*" for these fields.
			softwareVersion = "*";
			software = "*";
			role = "*";
			hardware = "*";
			version = "*";
			ipAddress = "*";
			licenseCategory = "";
			// Overrides the "*" set above, so role ends up empty, not a wildcard.
			role = "";
			lnr = "";
			id = "";
		}
		
		void store(XMLDocument doc, Element filter)
		{
			Element obj = doc.createElement("row");
			
			filter.appendChild(obj);
			
			// setAttribute with a null value, possible via setIpAddress(null), is left to the DOM
			// implementation.
			obj.setAttribute("hosttype", hostType);
			obj.setAttribute("hw", hardware);
			obj.setAttribute("sw", software);
			obj.setAttribute("ip", ipAddress);
			obj.setAttribute("lic_cat", licenseCategory);
			obj.setAttribute("name", name);
			obj.setAttribute("rolle", role);
			// Empty id and lnr for items built in code; read items keep the values they were
			// loaded with.
			obj.setAttribute("id", id);
			obj.setAttribute("lnr", lnr);
			obj.setAttribute("sw_version", softwareVersion);
			obj.setAttribute("version", version);
			doc.setBooleanAttributeValue(obj, "not", not);
		}
		
		/**
		 * @return agent name
		 */
		public String getName()
		{
			return name;
		}
		
        private static void checkLen(String v, int max)
        {
            if (v.length() > max)
                throw new IllegalArgumentException("Parameter value ('" + v + "') too long, limit:" + max);
        }
        
		/**
		 * Sets a new name for the agent.
         * If a null value is passed, the string will be set to be empty
		 * @param name agent name
		 */
		public void setName(String name)
		{
            // Null becomes empty and is not length-checked; other values are stored upper-cased,
            // at most 32 characters.
            if (name == null)
                this.name = "";
            else {
                checkLen(name, 32);
    			this.name = name.toUpperCase();
            }
		}
		
		/**
		 * @return type of agent
		 */
		public String getHostType()
		{
			return hostType;
		}
		
		/**
		 * Sets a new agent type.
         * If a null value is passed, the string will be set to be empty
		 * @param hostType agent type
		 */
		public void setHostType(String hostType)
		{
            if (hostType == null)
                this.hostType = "";
            else {
                // Agent type is limited to 8 characters and stored upper-cased.
                checkLen(hostType, 8);
    			this.hostType = hostType.toUpperCase();
            }
		}

		/**
		 * @return agent version
		 */
		public String getVersion()
		{
			return version;
		}
		
		/**
		 * Sets new agent version
		 * @param version agent version
		 */
		public void setVersion(String version)
		{
            // Unlike name and type, version keeps its case and null throws NullPointerException.
            checkLen(version, 255);
			this.version = version;
		}

		/**
		 * @return hardware
		 */
		public String getHardware()
		{
			return hardware;
		}

		/**
		 * Sets new hardware for the filter
		 * @param hardware hardware
		 */
		public void setHardware(String hardware)
		{
            checkLen(hardware,32);
			this.hardware = hardware;
		}
		
		/**
		 * @return software
		 */
		public String getSoftware()
		{
			return software;
		}
		
		/**
		 * Sets new software for the filter
		 * @param software software
		 */
		public void setSoftware(String software)
		{
            checkLen(software, 32);
			this.software = software;
		}

		/**
		 * @return version of the software
		 */
		public String getSoftwareVersion()
		{
			return softwareVersion;
		}
		
		/**
		 * Sets new software version for the filter
		 * @param softwareVersion software version
		 */
		public void setSoftwareVersion(String softwareVersion)
		{
            checkLen(softwareVersion, 32);
			this.softwareVersion = softwareVersion;
		}
		
		/**
		 * @return roles
		 */
		public String getRole()
		{
			return role;
		}
		
		/**
		 * Sets new role(s) for the filter
		 * @param role role(s)
		 */
		public void setRole(String role)
		{
		    checkLen(role,255);
			this.role = role;
		}
		
		/**
		 * @return ip-address
		 */
		public String getIpAddress()
		{
			return ipAddress;
		}
		
		/**
		 * Sets new IP address for the filter
		 * @param ipAddress IP address
		 */
		public void setIpAddress(String ipAddress)
		{
            // Null is accepted and stored as is, unlike the other setters.
            if (ipAddress != null)
                checkLen(ipAddress, 64);
			this.ipAddress = ipAddress;
		}
		
		/**
		 * @return license category
		 */
		public String getLicenseCategory()
		{
			return licenseCategory;
		}
		
		/**
		 * Sets new license category(ies) for the filter
		 * @param licenseCategory comma separated list or empty string
		 */
		public void setLicenseCategory(String licenseCategory)
		{
            // Null becomes "" so store never writes a null attribute for this field.
            if (licenseCategory == null)
                this.licenseCategory = "";
            else {
                checkLen(licenseCategory, 32);
                this.licenseCategory = licenseCategory;
            }
		}
		
		/**
		 * @return true if this is a 'not' condition
		 */
		public boolean isNot()
		{
			return not;
		}
		
		/**
		 * Sets a new 'not' condition. If set to true, "not" conditions are created.
		 * @param not true to create not conditions
		 */
		public void setNot(boolean not)
		{
			this.not = not;
		}



		private String name, hostType, version, hardware, software, softwareVersion, role, ipAddress, licenseCategory;
		private boolean not;
		private String id, lnr;
	}
	
	AgentAssignmentFilter(XMLDocument doc)
	{
		super();
		// Requires an HSTA_FILTER element; if absent item(0) is null and getElementsByTagName
		// throws.
		Element filterGroup = (Element) doc.getElementsByTagName("HSTA_FILTER").item(0);
		// Descendant search: every row below the group counts, at any depth.
		NodeList rows = filterGroup.getElementsByTagName("row");
		int i, len = rows.getLength();
		filter = new ArrayList<Item>(len);
		for (i=0; i<len; i++)
		{
			Element obj = (Element) rows.item(i);
			Item fi = new Item(doc, obj);
			filter.add(fi);
		}
	}
	
	void store(XMLDocument doc, Element obj)
	{
		Element fl = doc.createElement("HSTA_FILTER");
		obj.appendChild(fl);
		
		Element filter = doc.createElement("FILTER");
		// rowCount must match the rows appended below; both come from the same list.
		filter.setAttribute("rowCount", Integer.toString(this.filter.size()));
		fl.appendChild(filter);
		
		for (Item i : this.filter)
			i.store(doc, filter);
	}

	/**
	 * Adds an additional item for the filter
	 * @param item filter item
	 */
	public void addFilter(Item item)
	{
		filter.add(item);
	}
	
	/**
	 * Clears all items
	 */
	public void clear()
	{
		filter.clear();
	}
	
	/**
	 * @return length 
	 */
	public int size()
	{
		return filter.size();
	}
	
	public Iterator<Item> iterator()
	{
		// The live list iterator, so remove() changes the stored filter.
		return filter.iterator();
	}

	private List<Item> filter;
}
