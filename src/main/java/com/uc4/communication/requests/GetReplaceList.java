package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Gets the list of objects in which an object must be replaced.
 */
public class GetReplaceList extends XMLRequest {

	/**
	 * Exactly one of rename and objName is set, depending on the constructor, and every branch
	 * below tests rename.
	 */
	private RenameObject rename;
	private UC4ObjectName objName;
	private int count;
	private String countDescription;
	private Element replaceObj;
	private List<ReplaceListItem> toReplace;
	private String type;
	/**
	 * Stays true until appendRows has emitted the last row of toReplace.
	 */
	private boolean more = true;
	private boolean isCalendar;

	/**
	 * Creates a GetReplaceList request to fetch the next set of replacable files for the object being renamed by
	 * the given RenameObject instance.
	 * @param rename The RenameObject instance to get the next set of files for.
	 */
	public GetReplaceList(RenameObject rename) {
		// Throws NullPointerException if rename is null, before the IllegalArgumentException check
		// can run.
		if (rename.getReplaceRequest() == null) {
			throw new IllegalArgumentException("The specified RenameObject instance does not contain replace information");
		}
		this.rename = rename;
	}

	/**
	 * Creates a GetReplaceList request to fetch the replace list for the given object name.
	 * @param objName The object to get the replace list for.
	 */
	public GetReplaceList(UC4ObjectName objName) {
		checkUC4ObjectName(objName);
		this.objName = objName;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes session) {
		if (rename != null) {
			// Replace the request with the real rename request element.
			Node node = doc.importNode(rename.getReplaceRequest(), true);
			// The imported rename request replaces this request's own element in the document.
			request.getParentNode().replaceChild(node, request);

			Element elem = (Element) node;
			// Parsing and rewriting idnr normalises the number and fails with
			// NumberFormatException if it is not numeric. The same id, the contentid and dirty="1"
			// are then copied onto the preprenameobject child, which must exist.
			Integer idnr = Integer.parseInt(elem.getAttribute("idnr"));
			String contentId = elem.getAttribute("contentid");
			elem.setAttribute("idnr", idnr.toString());
			Element preRename = (Element) elem.getElementsByTagName("preprenameobject").item(0);
			preRename.setAttribute("idnr", idnr.toString());
			preRename.setAttribute("dirty", "1");
			preRename.setAttribute("contentid", contentId);
		} else {
			request.setAttribute("name", "getreplace");
			request.setAttribute("client", session.getClient());
			request.setAttribute("OwnReplaceCnt", "");
			request.setAttribute("system", session.getSystemName());
			request.setAttribute("replace_mode", "");
			request.setAttribute("otype", "");
			request.setAttribute("kalekey", "");
			request.setAttribute("newkalekey", "");
			request.setAttribute("objectName", objName.getName());
		}
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes session) {
		// Defaults to 0 when the CountOfItems attribute is missing.
		count = doc.getIntAttributeValue((Element) doc.getElementsByTagName("CountOfItems").item(0), "CountOfItems", 0);
		countDescription = doc.getNodeValue(doc.getDocumentElement(), "CountOfItems");

		if (rename != null) {
			replaceObj = getReplaceElement(doc);
		} else {
			// Throws NullPointerException if none of the four replace elements is present.
			type = getReplaceElement(doc).getAttribute ("otype");

			NodeList nodes = doc.getElementsByTagName("row");
			int length = nodes.getLength();
			this.toReplace = new ArrayList<ReplaceListItem>(length);
			for (int i = 0; i < length; i++) {
				toReplace.add(new ReplaceListItem((Element)nodes.item(i)));
			}
		}
	}

	private Element getReplaceElement(XMLDocument doc) {
		Element replace = (Element) doc.getElementsByTagName("REPLACE_OBJ").item(0);
		if (replace == null) {
			replace = (Element) doc.getElementsByTagName("REPLACE_HOST").item(0);
		}
		if (replace == null) {
			replace = (Element) doc.getElementsByTagName("REPLACE_HOSTG").item(0);
		}
		// isCalendar becomes true whenever the first three lookups fail, even if REPLACE_CALE is
		// also missing and null is returned.
		if (replace == null) {
			replace = (Element) doc.getElementsByTagName("REPLACE_CALE").item(0);
			isCalendar = true;
		}
		return replace;
	}

	boolean isCalendar() {
		return isCalendar;
	}

	static class ReplaceListItem {
		String id;
		String name;
		String type;
		String contentId;
		String v7;

		ReplaceListItem(Element elem) {
			id = elem.getAttribute("id");
			name = elem.getAttribute("v0");
			type = elem.getAttribute("v1");
			v7 = elem.getAttribute("v7");
			contentId = elem.getAttribute("v9");
		}

		/**
		 * Writes back the attributes read in the constructor, in the same v-slots, and adds
		 * v6="1".
		 */
		void fill(Element elem) {
			elem.setAttribute("id", id);
			elem.setAttribute("v0", name);
			elem.setAttribute("v1", type);
			elem.setAttribute("v7", v7);
			elem.setAttribute("v9", contentId);
			elem.setAttribute("v6", "1");
		}
	}

	/**
	 * Returns the replace element for this request, or null if none was found.
	 * @return the replace element for this request, or null if none was found.
	 */
	protected Element getReplaceElement() {
		return replaceObj;
	}

	/**
	 * Returns the number of objects which must be fetched using this request.
	 * @return the number of objects which must be fetched using this request.
	 */
	public int size() {
		return count;
	}

	/**
	 * Returns a description of what is in this objects replace list
	 * @return a description of what is in this objects replace list
	 */
	public String getCountDescription() {
		return countDescription;
	}

	/**
	 * Emits rows from start up to start + count, clamped to the list size. For example, with 10
	 * items, start=8 and count=5, rows 8 and 9 are written and more becomes false. toReplace is
	 * set only for the objName form; with the rename form it is null and this throws.
	 */
	protected void appendRows(XMLDocument xmlapi, Element rootElem, int start, int count) {
		int end = Math.min(toReplace.size(), start + count);
		if (end == toReplace.size()) {
			more = false;
		}

		for (int i = start; i < end; i++) {
			ReplaceListItem item = toReplace.get(i);
			Element row = xmlapi.createElement("row");
			item.fill(row);
			rootElem.appendChild(row);
		}
	}

	protected UC4ObjectName getObjName() {
		return objName;
	}

	protected String getType() {
		return type;
	}

	public boolean hasMore() {
		return more;
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
