package com.uc4.communication.requests;

import com.uc4.api.FolderListItem;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A request to get a list of all objects contained in the specified folder.<br>
 * <br>
 * This request requires the following authorizations:<br>
 * <ul>
 * <li>Client zero access </li>
 * <li>Client access</li>
 * </ul>
 */
public class FolderList extends XMLRequest implements Iterable<FolderListItem> {
	
	private ArrayList<FolderListItem> list = new ArrayList<>(0);
	private IFolder folder;
	private boolean executableOnly;
	private List<String> objectTypes;
	
	/**
	 * Loads all objects in a specific folder excluding sub folders.
	 * @param folder IFolder the name of the folder to load.
	 * @throws IllegalArgumentException if the parameter is null.
	 */
	public FolderList(IFolder folder) {
		this(folder, false);
	}

	/**
	 * Loads all objects in a specific folder excluding sub folders.
	 * 
	 * @param folder IFolder the name of the folder to load.
	 * @param executableOnly Flag become true only executable objects are needed.
	 * @throws IllegalArgumentException if the parameter is null.
	 */
	public FolderList(IFolder folder, boolean executableOnly) {
		checkFolder(folder);

		this.folder = folder;
		this.executableOnly = executableOnly;
	}

	/**
	 * Loads all objects in a specific folder excluding sub folders. Sends a request with the given object types in parameter 'otypes'
	 * 
	 * @param folder IFolder the name of the folder to load.
	 * @param objectTypes List&ltString&gt is a list of object types, can be empty. Examples of possible object types are: JOBF, EVNT, PRPT, SCRI
	 *          as defined in the UC4ObjectType structure.
	 * @throws IllegalArgumentException if the parameter 'folder' is null or if the parameter 'objectTypes' contains an unsupported object type.
	 */
	public FolderList(IFolder folder, List<String> objectTypes) {
		checkFolder(folder);
		this.folder = folder;

		// Runs before the assignment; null throws NullPointerException from the loop and an
		// unknown type throws IllegalArgumentException. Case is ignored.
		checkObjectTypes(objectTypes);
		this.objectTypes = objectTypes;
	}

	
	private static void checkFolder(IFolder folder) {
		if (folder == null) {
			throw new IllegalArgumentException("folder cannot be null");
		}
	}

	private static void checkObjectTypes(List<String> objectTypes) {
		// Only these types are accepted, compared after upper-casing.
		String[] otypes = {"CALE", "CALL", "CITC", "CLNT", "CODE", "CONN", 
				"CPIT", "DOCU", "EVNT", "FILTER", "FOLD", "HOST", "HOSTG", 
				"HSTA", "JOBF", "JOBG", "JOBI", "JOBP", "JOBQ", "JOBS", "JSCH", 
				"LOGIN", "PRPT", "QUEUE", "SCRI", "SERV", "SYNC", "TZ", "USER", 
				"USRG", "VARA", "XSL", "DASH", "STORE", "PERIOD", "SLO", "LOCA"};
		
		Set<String> supportedOTypes = new HashSet<>(Arrays.asList(otypes)); 
		
		for (String oType : objectTypes) {
			if (!supportedOTypes.contains(oType.toUpperCase())) {
				throw new IllegalArgumentException("Unsupported object type '" + oType + "'");
			}
		}
	}
	
	@Override
	protected void createRequest(XMLDocument request, Element task, ConnectionAttributes attributes) {
		task.setAttribute("name", "getfoldercontent");
		
		// A given type list overrides executableOnly; this constructor always leaves
		// executableOnly false.
		if (this.objectTypes != null) {
			StringBuilder sb = new StringBuilder();
			boolean first = true;
			for (String objectType : this.objectTypes) {
				if (!first) { 
					sb.append(',');
				}
				// Each type is upper-cased and quoted, e.g. [jobs, scri] becomes 'JOBS','SCRI'; an
				// empty list sends an empty string.
				sb.append('\'');
				sb.append(objectType.toUpperCase());
				sb.append('\'');	
				
				first = false;
			}
			task.setAttribute("otypes", sb.toString());
		} else {
			// Without a type list, "EXEC" limits the result to executable objects and an empty
			// value returns all of them.
			task.setAttribute("otypes", executableOnly ? "EXEC" : "");
		}
		
		task.setAttribute("contentid", folder.getId());
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
	
	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void handleContent(XMLDocument response, ConnectionAttributes attributes) {
		NodeList rows = response.getElementsByTagName("row");
		// Replaced rather than cleared, so each run holds only the rows of the latest response.
		list = new ArrayList<>(rows.getLength());
		for (int i = 0; i < rows.getLength(); i++) {
			Element row = (Element) rows.item(i);

			FolderListItem item = new FolderListItem(attributes, row, folder.getId());
			list.add(item);
		}
	}

	/**
	 * Retrieve information about an object out of the list.
	 * 
	 * @param name Name of the object to look for. <b>Not</b> the full qualified name with object type.
	 * @return FolderListItem filled with the information loaded out of the list, or null if not found.
	 */
	public FolderListItem findByName(String name) {
		FolderListItem li = null;
		for (int i = 0; i < list.size(); i++) {
			FolderListItem current = list.get(i);
			// Returns the first exact, case-sensitive match; null is returned if nothing matches
			// or before execution.
			if (current.getName().equals(name)) {
				li = current;
				break;
			}
		}
		return li;
	}

	/**
	 * Returns the number of entries in this list
	 */
	public int size() {
		return list.size();
	}

	/**
	 * Returns an iterator over the loaded entries
	 */
	@Override
	public Iterator<FolderListItem> iterator() {
		return new NoRemoveIterator<>(list.iterator());
	}
}
