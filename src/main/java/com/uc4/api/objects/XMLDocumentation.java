/*
 * Parses an object's documentation text into a tree of XMLDocuNode elements, collects the internal
 * DTD's ATTLIST declarations as per-element attribute definitions, and serializes the tree back
 * with a regenerated DTD. load(String) fills attDefinitions before parsing, because each node's
 * constructor fetches its attributes through the listener, which validates them against those
 * definitions. Edits made through nodes or through the DTD methods set the modified flag that
 * hasChanged reports. createDocuString first rebuilds a DOM, which records the parent/child
 * element names in elements, and only then writes the DTD from that record.
 */
package com.uc4.api.objects;

import com.uc4.util.Encoding;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Scanner;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * This class represents the XML documentation of an object. The documentation
 * contains XML elements, attributes and plain documentation text.
 * 
 */
public class XMLDocumentation extends AbstractDocumentation {

    /**
     * Built by load(Document). Every node created from the parsed document holds a listener that
     * calls back into this object.
     */
    private XMLDocuNode root;
    /**
     * Maps element name to attribute definitions. It is filled from ATTLIST declarations and also
     * by getAttributeDefinition for attributes that were never declared. Every entry is written
     * out as an ATTLIST, whether or not a node still uses it.
     */
    private Map<String, Set<XMLDocuAttribute>> attDefinitions;
    private boolean modified;
    /**
     * Kept from load so that createDOM can create fresh documents with it.
     */
    private DocumentBuilder builder;
    /**
     * Maps element name to the names of its child elements, in first-seen order. createDOM
     * rebuilds it and appendDTD reads it; it is null until createDOM has run once.
     */
    private Map<String, Set<String>> elements;

    XMLDocumentation(Element elem, String docuStr) {
	super(elem, docuStr);
    }

    /**
     * @return Returns the root node of the documentation. This node is always
     *         required.
     */
    public XMLDocuNode root() {
	return root;
    }

    @Override
    void load(String docuStr) {
    String xml = docuStr;
	// Definitions are reset and re-extracted before parsing, because parsing immediately asks
	// getAttributeDefinition for every attribute it meets. Empty text becomes a bare Content root
	// with no children or attributes.
	attDefinitions = new HashMap<String, Set<XMLDocuAttribute>>();
	extractAttListFromDTD(docuStr);
	if (docuStr.length() == 0) {
	    xml = "<Content/>";
	}
	try {
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    // the internal DTD is kept, external entities and DTDs are not resolved
	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    builder = factory.newDocumentBuilder();
	    load(builder.parse(new InputSource(new StringReader(xml))));
	} catch (Exception e) {
	    // Any parser configuration or parse failure comes out unchecked. This includes an
	    // IllegalArgumentException raised when an attribute value is not in its declared enum
	    // list.
	    throw new RuntimeException(e);
	}
    }

    /**
     * Only the text between "<!DOCTYPE" and the first "]>" after it is scanned; if either is
     * missing, no definitions are added. Each "<!ATTLIST " body up to the next '>' goes to
     * evaluateAttribute. For example, <!ATTLIST Task state (open|done) "open"> yields the body
     * Task state (open|done) "open".
     */
    private void extractAttListFromDTD(String docuStr) {
	int index = docuStr.indexOf("<!DOCTYPE");
	int end = docuStr.indexOf("]>", index + 1);
	if (index == -1 || end == -1) {
	    return;
	}
	String dtd = docuStr.substring(index, end);
	int last = 0;
	while (true) {
	    index = dtd.indexOf("<!ATTLIST ", last);
	    if (index != -1) {
		String att = dtd.substring(index + "<!ATTLIST ".length(), dtd.indexOf(">", index + 1));
		// The next search starts just past this match, so each declaration is read exactly once.
		last = index + 1;
		evaluateAttribute(att);
	    } else {
		break;
	    }
	}
    }

    /**
     * The first three whitespace-separated tokens are taken as element, attribute and type. Any
     * type token other than CDATA, such as "(open|done)" or a lone "(", is treated as an
     * enumeration.
     */
    private void evaluateAttribute(String att) {
	Scanner scan = new Scanner(att);
	String elemName = scan.next();
	String attName = scan.next();
	String attType = scan.next();
	scan.close();
	List<String> valsList = null;
	if (!"CDATA".equals(attType)) {
	    valsList = getEnumValues(att);
	}
	String defValue = getDefaultValue(att);
	XMLDocuAttribute docu = new XMLDocuAttribute(attName);
	// The default is set while the enum list is still null, so it is stored without being checked
	// against that list.
	docu.setDefaultValue(defValue);
	if (valsList != null) {
	    docu.setEnumValues(valsList.toArray(new String[0]));
	}
	// Because equality is by name, a repeated declaration of the same attribute on the same
	// element is dropped, and the first one wins.
	Set<XMLDocuAttribute> atts = attDefinitions.get(elemName);
	if (atts == null) {
	    atts = new HashSet<XMLDocuAttribute>();
	    attDefinitions.put(elemName, atts);
	}
	atts.add(docu);
    }

    /**
     * Returns the text between the first and the last double quote: Task state (open|done) "open"
     * gives "open". Without double quotes the result is the empty string.
     */
    private static String getDefaultValue(String att) {
	int first = att.indexOf('\"');
	int last = att.lastIndexOf('\"');
	if (first != -1 && last != -1) {
	    String defVal = att.substring(first + 1, last);
	    return defVal;
	}
	return "";
    }

    /**
     * Takes the text between the first '(' and the first ')', splits it on '|' and trims each
     * part: "( open | done )" gives [open, done]. Returns null when there are no parentheses.
     */
    private static List<String> getEnumValues(String att) {
	int first = att.indexOf('(');
	int last = att.indexOf(')');
	if (first != -1 && last != -1) {
	    String vals = att.substring(first + 1, last);
	    String[] arr = vals.split("\\|");
	    List<String> valsList = new LinkedList<String>();
	    for (String str : arr) {
		valsList.add(str.trim());
	    }
	    return valsList;
	}
	return null;
    }

    /**
     * The node constructor recurses through every child element, so the whole tree is built here.
     * The anonymous listener forwards both callbacks to this object.
     */
    private void load(Document document) {
	root = new XMLDocuNode(new XMLDocuNodeListener() {

	    @Override
	    public void setModified() {
		XMLDocumentation.this.setModified();
	    }

	    @Override
	    public XMLDocuAttribute getAttributeDefinition(String elementName, String attrName, String attrValue) {
		return XMLDocumentation.this.getAttributeDefinition(elementName, attrName, attrValue);
	    }
	}, document.getDocumentElement());
    }

    void setModified() {
	this.modified = true;
    }

    @Override
    boolean hasChanged() {
	return modified;
    }

    @Override
    String createDocuString() {
	// A root with no children and no attributes gives the empty string, even if the root has text
	// of its own.
	if (root.hasChildNodes() || !root.getAttributes().isEmpty()) {
	    StringWriter writer = new StringWriter();
	    writer.write("<?xml version=\"1.0\" encoding=\"" + Encoding.getName() + "\" standalone=\"no\"?>\n");
	    // createDOM must run before appendDTD, because it fills the elements map that the ELEMENT
	    // declarations are written from.
	    Document document = createDOM();
	    appendDTD(writer);
	    appendDOM(writer, document);
	    return writer.toString();
	}
	return "";
    }

    /**
     * The DOCTYPE is always named Content. ELEMENT declarations come first, then one ATTLIST per
     * stored definition.
     */
    private void appendDTD(StringWriter writer) {
	writer.write("<!DOCTYPE Content [\n");
	for (Entry<String, Set<String>> entry : elements.entrySet()) {
	    appendElementDTD(writer, entry.getKey(), entry.getValue());
	}
	for (Entry<String, Set<XMLDocuAttribute>> entry : attDefinitions.entrySet()) {
	    String elem = entry.getKey();
	    for (XMLDocuAttribute att : entry.getValue()) {
		appendAttListDTD(writer, elem, att);
	    }
	}
	writer.write("]>\n");
    }

    /**
     * The output can be read back by evaluateAttribute and getEnumValues. For example, element
     * Task, attribute state, values {open, done} and default open give <!ATTLIST Task state ( open
     * | done ) "open" >.
     */
    private static void appendAttListDTD(StringWriter writer, String elem, XMLDocuAttribute att) {
	writer.write("<!ATTLIST ");
	writer.write(elem);
	writer.write(" ");
	writer.write(att.getName());
	writer.write(" ");
	if (att.getEnumValues() != null) {
	    writer.write("(");
	    String[] arr = att.getEnumValues();
	    for (int i = 0; i < arr.length; i++) {
		String val = arr[i];
		if (i != 0) {
		    writer.write("|");
		}
		writer.write(" ");
		writer.write(val);
		writer.write(" ");
	    }
	    writer.write(") ");
	    writer.write("\"");
	    writer.write(att.getDefaultValue());
	    writer.write("\"");
	    writer.write(" ");
	} else {
	    writer.write("CDATA ");
	    writer.write("\"");
	    writer.write(att.getDefaultValue());
	    writer.write("\"");
	    writer.write(" ");
	}
	writer.write(">\n");
    }

    /**
     * Every element gets mixed content. For example, Content with child Task gives <!ELEMENT
     * Content ( #PCDATA | Task )* >. Elements that never had children get no ELEMENT line.
     */
    private static void appendElementDTD(StringWriter writer, String parent, Set<String> children) {
	writer.write("<!ELEMENT ");
	writer.write(parent);
	writer.write(" ( #PCDATA ");
	for (String childNode : children) {
	    writer.write("| ");
	    writer.write(childNode);
	    writer.write(" ");
	}
	writer.write(")* >\n");
    }

    /**
     * The transformer's own declaration is omitted because createDocuString has already written
     * one ahead of the DTD. Both use the same Encoding name.
     */
    private static void appendDOM(StringWriter writer, Document document) {
	try {
	    Transformer transformer = TransformerFactory.newInstance().newTransformer();
	    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
	    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	    transformer.setOutputProperty(OutputKeys.ENCODING, Encoding.getName());
	    transformer.transform(new DOMSource(document), new StreamResult(writer));
	} catch (Exception e) {
	    throw new RuntimeException(e);
	}
    }

    /**
     * elements is recreated on each call, so the DTD reflects only the tree as it is now.
     */
    private Document createDOM() {
	Document document = builder.newDocument();
	Element dom = toElement(document, root);
	document.appendChild(dom);
	elements = new HashMap<String, Set<String>>();
	appendChildNodes(document, dom, root);
	return document;
    }

    /**
     * Depth-first: each parent/child name pair is recorded before the child's own subtree is
     * appended.
     */
    private void appendChildNodes(Document document, Element dom, XMLDocuNode parent) {
	for (XMLDocuNode node : parent) {
	    addParentChild(dom.getNodeName(), node.getNodeName());
	    Element node2 = toElement(document, node);
	    dom.appendChild(node2);
	    appendChildNodes(document, node2, node);
	}
    }

    /**
     * A text node is appended even when the value is empty, so element text always comes before
     * any child elements.
     */
    private static Element toElement(Document document, XMLDocuNode node) {
	Element elem = document.createElement(node.getNodeName());
	elem.appendChild(document.createTextNode(node.getValue()));
	Map<String, String> atts = node.getAttributes();
	for (Entry<String, String> att : atts.entrySet()) {
	    elem.setAttribute(att.getKey(), att.getValue());
	}
	return elem;
    }

    private void addParentChild(String parent, String child) {
	Set<String> set = elements.get(parent);
	if (set == null) {
	    set = new LinkedHashSet<String>();
	    elements.put(parent, set);
	}
	set.add(child);
    }

    /**
     * Removes an attribute definition from the given node.
     * 
     * @param nodeName
     *            The name of the node to search
     * @param attName
     *            The attribute to search
     * @return True if the attribute definition existed in the node, false
     *         otherwise.
     */
    public boolean removeAttributeDTD(String nodeName, String attName) {
	// Only the DTD definition is removed; attributes already set on nodes stay. The modified flag
	// is set only when a match is found.
	Set<XMLDocuAttribute> set = attDefinitions.get(nodeName);
	if (set == null) {
	    return false;
	}
	for (Iterator<XMLDocuAttribute> it = set.iterator(); it.hasNext();) {
	    XMLDocuAttribute att = it.next();
	    if (att.getName().equals(attName)) {
		it.remove();
		setModified();
		return true;
	    }
	}
	return false;
    }

    /**
     * @param nodeName
     *            The name of the node to search for.
     * @param attName
     *            The attribute to search for.
     * @return Returns the enumeration values for the attName attribute of the
     *         nodeName node or null if either the node or the attribute do not
     *         exist or do not contain any enumeration values.
     */
    public String[] getAttributeEnumValues(String nodeName, String attName) {
	// Returns the array held by the definition itself, so changing its elements changes the stored
	// definition.
	Set<XMLDocuAttribute> set = attDefinitions.get(nodeName);
	if (set == null) {
	    return null;
	}
	for (XMLDocuAttribute att : set) {
	    if (att.getName().equals(attName)) {
		return att.getEnumValues();
	    }
	}
	return null;
    }

    /**
     * @param nodeName
     *            The name of the node to search for.
     * @param attName
     *            The attribute to search for.
     * @return Returns the default value for the attName attribute of the
     *         nodeName node or empty string if either the node or the attribute
     *         do not exist or do not contain a default value.
     */
    public String getAttributeDefaultValue(String nodeName, String attName) {
	Set<XMLDocuAttribute> set = attDefinitions.get(nodeName);
	if (set == null) {
	    return "";
	}
	for (XMLDocuAttribute att : set) {
	    if (att.getName().equals(attName)) {
		return att.getDefaultValue();
	    }
	}
	return "";
    }

    /**
     * @param nodeName
     *            The node to modify
     * @param attName
     *            The attribute to modify
     * @param attValues
     *            The enumeration values.
     * @param defaultValue
     *            The default value
     */
    public void modifyAttributeDTD(String nodeName, String attName, String[] attValues, String defaultValue) {
	// The flag is set before any lookup. In each branch the enum values are assigned before the
	// default, so the new default is checked against the new list. A default outside that list
	// throws after the list has already been replaced.
	setModified();
	Set<XMLDocuAttribute> set = attDefinitions.get(nodeName);
	if (set == null) {
	    XMLDocuAttribute att = new XMLDocuAttribute(attName);
	    att.setEnumValues(attValues);
	    att.setDefaultValue(defaultValue);
	    Set<XMLDocuAttribute> hashSet = new HashSet<XMLDocuAttribute>();
	    hashSet.add(att);
	    attDefinitions.put(nodeName, hashSet);
	    return;
	}
	for (XMLDocuAttribute att : set) {
	    if (att.getName().equals(attName)) {
		att.setEnumValues(attValues);
		att.setDefaultValue(defaultValue);
		return;
	    }
	}
	XMLDocuAttribute att = new XMLDocuAttribute(attName);
	att.setEnumValues(attValues);
	att.setDefaultValue(defaultValue);
	set.add(att);
    }

    /**
     * Handles three cases. If the element has no definitions yet, a new attribute carrying the
     * value becomes the stored definition and is returned itself. If the name is declared, a copy
     * of the definition gets the value, is checked against its enum list, and the stored
     * definition stays unchanged. If the element is known but the name is not, a new attribute is
     * stored and returned.
     */
    XMLDocuAttribute getAttributeDefinition(String elementName, String attrName, String attrValue) {
	if (attDefinitions == null) {
	    attDefinitions = new HashMap<String, Set<XMLDocuAttribute>>();
	}
	Set<XMLDocuAttribute> set = attDefinitions.get(elementName);
	if (set == null) {
	    Set<XMLDocuAttribute> hashSet = new HashSet<XMLDocuAttribute>();
	    XMLDocuAttribute attribute = new XMLDocuAttribute(attrName);
	    attribute.setValue(attrValue);
	    hashSet.add(attribute);
	    attDefinitions.put(elementName, hashSet);
	    return attribute;
	}
	for (XMLDocuAttribute xmlDocuAttribute : set) {
	    if (xmlDocuAttribute.getName().equals(attrName)) {
		XMLDocuAttribute attribute = new XMLDocuAttribute(xmlDocuAttribute);
		attribute.setValue(attrValue);
		return attribute;
	    }
	}
	XMLDocuAttribute attribute = new XMLDocuAttribute(attrName);
	attribute.setValue(attrValue);
	set.add(attribute);
	return attribute;
    }

}
