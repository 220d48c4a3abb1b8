package com.uc4.api.objects;

import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class to initialize and modify the authorizations of an object.
 * 
 */
public class Authorizations implements Iterable<Authorizations.Entry>
{
	/**
	 * The list holds only AuthorizationItem instances. store, setHostAuthorization and clear cast
	 * every entry to that type. No entries are added or removed after construction.
	 */
	private ArrayList<Entry> list;
	/**
	 * The same name is used to find the element on load and to create it on store.
	 */
	private final String haclElementName;
	/**
	 * Selects the row layout. Assignment rows use the attributes "client" and "use", other rows
	 * use "No".
	 */
	private final boolean isAssignment;
	
	/**
	 * A entry in the authorization list.
	 *
	 */
	public interface Entry
	{
		/**
		 * Get the user or client description.
		 * @return The description
		 */
		String getDescription();

		/**
		 * Get the user or client number.
		 * @return The number
		 */
		int getClient();

		/**
		 * Get the read permission.
		 * @return The permission
		 */
		boolean isRead();
		
		/**
		 * Get the write permission.
		 * @return The permission
		 */
		boolean isWrite();
		
		/**
		 * Get the execute permission (even add/delete and start).
		 * 
		 * @return The permission
		 */
		boolean isExecute();
		
		/**
		 * Set the read permission.
		 * @param b The permission
		 */
		void setRead(boolean b);
		
		/**
		 * Set the write permission.
		 * @param b The permission
		 */
		void setWrite(boolean b);
		
		/**
		 * Set the execute permission (even add/delete and start).
		 * 
		 * @param b The permission
		 */
		void setExecute(boolean b);
		
		/**
		 * Get the combination-field or the subset-field. 
		 * 
		 * @return User selection for combination or something else for subsets. 
		 */
		boolean isSelected();		

		/**
		 * Set the combination-field or the subset-field.
		 * 
		 * @param b User selection for combination or something else for subsets.
		 */
		void setSelected(boolean b);
	}

	/**
	 * Equality and hash use only the client number. Description and permissions are ignored.
	 */
	private static class AuthorizationItem implements Entry
	{
		int client;
		String description;
		boolean read;
		boolean write;
		boolean execute;
		boolean selection;
		
		public AuthorizationItem()
		{
		}

		@Override
		public int getClient()
		{
			return client;
		}

		@Override
		public String getDescription()
		{
			return description;
		}

		@Override
		public boolean isExecute()
		{
			return execute;
		}

		@Override
		public boolean isRead()
		{
			return read;
		}

		@Override
		public boolean isWrite()
		{
			return write;
		}

		@Override
		public boolean isSelected()
		{
			return selection;
		}		
		
		@Override
		public boolean equals(Object o)
		{
			if (!(o instanceof AuthorizationItem))
				return false;
			return ((AuthorizationItem)o).client == client;
		}

		@Override
		public int hashCode()
		{
			return client;
		}

		@Override
		public String toString()
		{
			return description;
		}

		@Override
		public void setExecute(boolean execute)
		{
			this.execute = execute;
		}

		@Override
		public void setRead(boolean read)
		{
			this.read = read;
		}

		@Override
		public void setWrite(boolean write)
		{
			this.write = write;
		}

		@Override
		public void setSelected(boolean selection)
		{
			this.selection = selection;
		}
	}
	
	protected Authorizations(XMLDocument doc, String elemName, final boolean isAssignement)
	{
		this.isAssignment = isAssignement;
		list = new ArrayList<Entry>();
		
		haclElementName = elemName;
		// Only the first element with this tag in the whole document is read. If there is none,
		// the list stays empty, and store still writes the element with rowCount 0.
		Element hacl = (Element)doc.getElementsByTagName(haclElementName).item(0);
		if (hacl == null)
			return;
		
		// Matches "row" elements at any depth below the element, not only direct children.
		NodeList nodes = hacl.getElementsByTagName("row");
		int tot = nodes.getLength();
		for (int i = 0; i < tot; i++)
		{
			Element e = (Element) nodes.item(i);
			
			AuthorizationItem item = new AuthorizationItem();
			// The description always comes from "Client", which is a separate attribute from the
			// lowercase "client" in the assignment layout.
			item.description = e.getAttribute("Client");
			
			if(isAssignement)
			{
				// A missing number attribute gives client 0.
				item.client = doc.getIntAttributeValue(e, "client", 0);
				item.selection = doc.getBooleanAttributeValue(e, "use");
			}
			else
				item.client = doc.getIntAttributeValue(e, "No", 0);

			item.read = doc.getBooleanAttributeValue(e, "R");
			item.write = doc.getBooleanAttributeValue(e, "W");
			item.execute = doc.getBooleanAttributeValue(e, "X");
			
			list.add(item);
		}		
	}
	
	/**
	 * Get the number of users/groups/clients assigned to this object.
	 * @return Number of assignments
	 */
	public int size()
	{
		return list.size();
	}


	protected void store(XMLDocument doc, Element element)
	{
		Element hacl = doc.createElement(haclElementName);
		element.appendChild(hacl);
				
		Element rights = doc.createElement("Rights");
		hacl.appendChild(rights);
		// rowCount always equals the number of rows written below, since both come from the same
		// list.
		rights.setAttribute("rowCount", Integer.toString(size()));
		
		for (int i = 0; i < list.size(); i++)
		{
			AuthorizationItem item = (AuthorizationItem) list.get(i);
			
			Element row = doc.createElement("row");
			rights.appendChild(row);
			row.setAttribute("Client", item.getDescription());
			if(isAssignment)
			{
				row.setAttribute("client", Integer.toString(item.client));
				doc.setBooleanAttributeValue(row, "use", item.selection);
			}
			else		
				row.setAttribute("No", Integer.toString(item.client));
						
			doc.setBooleanAttributeValue(row, "R", item.isRead());
			doc.setBooleanAttributeValue(row, "W", item.isWrite());
			doc.setBooleanAttributeValue(row, "X", item.isExecute());
		}
	}
	

	/**
	 * Set permissions for a single client/user/client
	 * @param client
	 * @param read
	 * @param write
	 * @param execute
	 * @return false, client/user doesnt exist in list
	 */
	public boolean setHostAuthorization(int client, boolean read, boolean write, boolean execute)
	{
		// The selection is always reset to false by this overload.
		return setHostAuthorization(client, read, write, execute, false);
	}
	
	/**
	 * Set permissions for a single client/user/client
	 * @param client
	 * @param read
	 * @param write
	 * @param execute
	 * @param selection combination or subset
	 * @return false, client/user doesnt exist in list
	 */
	public boolean setHostAuthorization(int client, boolean read, boolean write, boolean execute, boolean selection)
	{
		// Only the first entry with a matching client changes. An unknown client returns false,
		// and no entry is added.
		for (int i = 0; i < list.size(); i++)
		{
			AuthorizationItem item = (AuthorizationItem) list.get(i);
			if (item.client == client)
			{
				item.read = read;
				item.write = write;
				item.execute = execute;
				item.selection = selection;
				return true;
			}
		}
		return false;
	}

	/**
	 * Get the iterator over all items.
	 * 
	 * @see NoRemoveIterator
	 */
	@Override
	public Iterator<Authorizations.Entry> iterator()
	{
		return new NoRemoveIterator<Entry>(list.iterator());
	}

	/**
	 * Reset the read, write and execute permissions of all entries
	 */
	public void clear()
	{
		// Selection, description and client are kept. The entries stay in the list.
		for (int i = 0; i < list.size(); i++)
		{
			AuthorizationItem item = (AuthorizationItem) list.get(i);
			item.setExecute(false);
			item.setRead(false);
			item.setWrite(false);			
		}
	}
}
