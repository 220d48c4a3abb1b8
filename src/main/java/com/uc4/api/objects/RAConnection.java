/*
 * Reads and writes an RA connection object. loadContent takes the header, the job type and agent
 * name from the first citcont element, the sub type from the first cit element, and builds an OCV
 * panel from that cit. storeContent writes the header, then builds a CONN_CIT > citcont > cit tree
 * from those values and has the panel save itself under cit with type "4". Both element lookups
 * take item(0), so a document without cit or citcont fails with a NullPointerException.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Represents a RA connection object.
 */
public class RAConnection extends UC4Object {

	private Header header;
	private OCVPanel ocv;
	private String jobtype;
	private String subType;
	private String agentName;

	private static final String OCV_TYPE = "4";

	public Header header() {
		return header;
	}

	public OCVPanel ocvValues() {
		return ocv;
	}

	public String getSolutionName() {
		return jobtype;
	}

	public String getConnectionName() {
		return subType;
	}

	/**
	 * A new UC4HostName is built from the stored agent name on every call.
	 */
	public UC4HostName getTestAgentName() {
		return new UC4HostName(agentName);
	}

	@Override
	protected void loadContent(XMLDocument document, ConnectionAttributes conAttr) {
		header = new Header(document);
		Element cit = (Element) document.getElementsByTagName("cit").item(0);
		Element citcont = (Element) document.getElementsByTagName("citcont").item(0);
		jobtype = citcont.getAttribute("jobtype");
		agentName = citcont.getAttribute("agentname");
		subType = cit.getAttribute("subType");
		if (subType.length() == 0) {
			//sometimes the attribute is called subtype in other cases it is subType
			subType = cit.getAttribute("subtype");
		}
		ocv = new OCVPanel(document, cit, conAttr);
	}

	@Override
	protected void storeContent(XMLDocument document, Element objects, ConnectionAttributes conAttr) {
		header.store(document, objects);

		Element connCit = document.createElement("CONN_CIT");
		objects.appendChild(connCit);
		Element citcont = document.createElement("citcont");
		citcont.setAttribute("jobtype", jobtype);
		citcont.setAttribute("text", "RA");
		connCit.appendChild(citcont);
		Element cit = document.createElement("cit");
		citcont.appendChild(cit);
		// Always written as lowercase "subtype", whichever spelling was read on load.
		cit.setAttribute("subtype", subType);
		cit.setAttribute("cittype", OCV_TYPE);

		// componentName is removed from the held panel itself, so it is also gone from what
		// ocvValues() returns after a store.
		ocv.remove("componentName");
		ocv.save(document, cit, conAttr, OCV_TYPE);
	}

	@Override
	public boolean isExecutable() {
		//we do not execute RA connections
		return false;
	}
}
