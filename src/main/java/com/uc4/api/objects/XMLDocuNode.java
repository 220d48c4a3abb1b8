package com.uc4.api.objects;

import com.uc4.util.NoRemoveIterator;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents a node in the XML documentation. It consists of a name,
 * a value, some attributes and child nodes.
 */
public class XMLDocuNode implements Iterable<XMLDocuNode> {

    private final String name;
    private String value;
    private final Set<XMLDocuAttribute> attributes;
    private final List<XMLDocuNode> childNodes;
    /**
     * Null for nodes made with the public constructor until addChildNode attaches them. Mutators
     * on a detached node throw NullPointerException.
     */
    private XMLDocuNodeListener top;

    /**
     * Creates a new instance of the XML node.
     * 
     * @param name
     *            The name of the node.
     */
    public XMLDocuNode(String name) {
	this.name = name;
	value = "";
	attributes = new HashSet<XMLDocuAttribute>();
	childNodes = new LinkedList<XMLDocuNode>();
    }

    XMLDocuNode(XMLDocuNodeListener listener, Element node) {
	this.top = listener;
	attributes = new HashSet<XMLDocuAttribute>();
	childNodes = new LinkedList<XMLDocuNode>();

	name = node.getNodeName();
	value = "";
	// Only the first child supplies the value: text after a child element is ignored, and an
	// element whose first child is an element takes that element's own value, which is null.
	if (node.hasChildNodes()) {
	    value = node.getFirstChild().getNodeValue();
	}
	NamedNodeMap nodeAtts = node.getAttributes();
	int length = nodeAtts.getLength();
	for (int i = 0; i < length; i++) {
	    Node attNode = nodeAtts.item(i);
	    // Each attribute takes its enum list and default from the DTD definition. A value outside
	    // the enum list makes parsing throw.
	    XMLDocuAttribute attr = listener.getAttributeDefinition(getNodeName(), attNode.getNodeName(),
		    attNode.getNodeValue());
	    attributes.add(attr);
	}
	NodeList children = node.getChildNodes();
	length = children.getLength();
	for (int i = 0; i < length; i++) {
	    Node child = children.item(i);
	    // Text, comment and other non-element children are skipped here; only elements become
	    // child nodes.
	    if (child instanceof Element) {
		Element elem = (Element) child;
		childNodes.add(new XMLDocuNode(listener, elem));
	    }
	}
    }

    /**
     * Returns the value of the attribute, or the empty string if no such
     * attribute exists.
     * 
     * @param attName
     *            The attribute to retrieve.
     * @return The value or empty string if the attribute is not in this node.
     */
    public String getAttribute(String attName) {
	for (XMLDocuAttribute att : attributes) {
	    if (att.getName().equals(attName)) {
		return att.getValue();
	    }
	}
	// A missing attribute and one with an empty value look the same to the caller.
	return "";
    }

    /**
     * @return Returns a map of all attributes in this node.
     */
    public Map<String, String> getAttributes() {
	Map<String, String> map = new HashMap<String, String>();
	for (XMLDocuAttribute att : attributes) {
	    map.put(att.getName(), att.getValue());
	}
	return Collections.unmodifiableMap(map);
    }

    /**
     * Sets the value of an attribute in this node.
     * 
     * @param name
     *            The name of the attribute
     * @param value
     *            The value to set, if the Attribute is not in this node, a new
     *            attribute is created.
     */
    public void setAttribute(String name, String value) {
	// The definition lookup throws if the value is not allowed, before anything changes. A name
	// that is not defined yet is added to the DTD for this element.
	XMLDocuAttribute att = top.getAttributeDefinition(getNodeName(), name, value);
	// Without this removal, add would keep the old entry, because equality uses only the name.
	attributes.remove(att);
	attributes.add(att);
	top.setModified();
    }

    /**
     * Removes an attribute from this node, if it exists.
     * 
     * @param a
     *            The attribute to remove.
     * @param value
     */
    public void removeAttribute(String a, String value) {
	// The value is only passed to the lookup, since removal goes by name. A value outside the enum
	// list still throws here.
	XMLDocuAttribute att = top.getAttributeDefinition(getNodeName(), a, value);
	attributes.remove(att);
	top.setModified();
    }

    /**
     * @return Return the count of child nodes of this object.
     */
    public int getChildCount() {
	return childNodes.size();
    }

    /**
     * Sets the value of the node to the specified text.
     * 
     * @param value
     *            The text to set.
     */
    public void setValue(String value) {
	this.value = value;
	top.setModified();
    }

    /**
     * @return Returns the name of the node.
     */
    public String getNodeName() {
	return name;
    }

    /**
     * @return The value of the node
     */
    public String getValue() {
	return value;
    }

    /**
     * Adds the given node as a child node to this one, it must not be already
     * part of any documentation.
     * 
     * @param node
     *            The node to add
     */
    public void addChildNode(XMLDocuNode node) {
	if (node.top != null) {
	    throw new IllegalArgumentException("Node is already part of a document");
	}
	// The child is given this node's listener, but its own descendants are not updated and keep
	// their old listener.
	node.top = top;
	childNodes.add(node);
	top.setModified();
    }

    /**
     * @return Return true, if this node has at least one child node
     */
    public boolean hasChildNodes() {
	return childNodes.size() > 0;
    }

    /**
     * Remove all child nodes of this node.
     */
    public void removeChildNodes() {
	childNodes.clear();
	top.setModified();
    }

    @Override
    public Iterator<XMLDocuNode> iterator() {
	// The wrapper stops callers from removing children through iteration, so every removal goes
	// through removeChildNodes and marks the document modified.
	return new NoRemoveIterator<XMLDocuNode>(childNodes.iterator());
    }

}
