package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Element;

/**
 * Class for reading and storing customizable documentation tabs
 * of workflows and jobs.
 */


public abstract class AbstractDocumentation {

	private final String type;
	private String name;
	private String id;
	/**
	 * Creates a new tab object
	 * @param node tab element
	 * @param type tab type
	 */
	AbstractDocumentation(Element node, String type) {
		super();
		this.name = node.getAttribute("text");
		if (this.name.length()==0){
			// Without a text attribute the element name minus its first five characters is used; a
			// shorter node name throws.
			this.name = node.getNodeName().substring(5);	
        }
		if (this.name.endsWith("-")){
			// strip a trailing '-'
			this.name = this.name.substring(0, this.name.length() - 1);
		}
		this.id = node.getAttribute("id");
		this.type = type;
	}

	/**
	 * loads doc data
	 * @param data documentation text
	 */
	abstract void load(String data);

	/**
	 * @return true if data has been modified
	 */
	abstract boolean hasChanged();
	
    /**
     * @return the string of the data
     */
    abstract String createDocuString();	
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}	
	
    /**
     * Writes the contents of this object into the given tab container, if it has changed.
     * @param doc XML document
     * @param tabContainer parent element
     */
    void store(XMLDocument doc, Element tabContainer)
    {
    	// Unchanged tabs are not written at all, so the server keeps their existing content.
    	if (!hasChanged()) return;
    	Element tab = doc.createElement("tab");
    	tabContainer.appendChild(tab);
    	tab.setAttribute("id", this.id);
    	tab.setAttribute("type", this.getType());
		Element docu = doc.createElement("DOC");
		tab.appendChild(docu);
		// Line endings are normalised to LF before storing; lone CR is left.
		String docuString = createDocuString().replace("\r\n", (char)0x0A + "");
		// An empty text yields an empty DOC element with no CDATA.
		if (!"".equals(docuString)) {
			CDATASection cdata = doc.createCDATASection(docuString);
			docu.appendChild(cdata);
		}

    }
}
