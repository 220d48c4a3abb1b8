package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Contains the criteria for selecting task objects that belong to the SLO (optional). A selection can be made, for example, for SAP tasks to select those based on SAP task types or SAP user IDs.
 * 
 */
public class SloSelection
{
    /**
     * Equality uses both name and value, so the set may hold the same name with different values.
     */
    public static class Beneficiary
    {
        final String name;
        final String value;

        /**
         * Creates a CustomAttribute.
         * 
         * @param name
         *            the name of the beneficiary
         * @param value
         *            the value of the beneficiary (may be {@code null})
         */
        public Beneficiary(String name, String value)
        {
            // A null name throws NullPointerException here, before the empty check can apply.
            if (name.isEmpty())
                throw new IllegalArgumentException("Name must no be empty!");
            this.name = name;
            // A null value is stored as "", so the public constructor never leaves value null.
            if (value == null)
                this.value = "";
            else
                this.value = value;
        }

        /**
         * @param rowWithCAttr
         *            the node containing the beneficiary
         */
        Beneficiary(Element rowWithCAttr)
        {
            super();
            // getAttribute returns "" for a missing attribute, so loaded names may be empty, which
            // the public constructor would reject.
            this.name = rowWithCAttr.getAttribute("Name");
            this.value = rowWithCAttr.getAttribute("Value");
        }

        /**
         * @return the name
         */
        public String getName()
        {
            return name;
        }

        /**
         * @return the value
         */
        public String getValue()
        {
            return value;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            result = prime * result + ((value == null) ? 0 : value.hashCode());
            return result;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            Beneficiary other = (Beneficiary) obj;
            if (name == null)
            {
                if (other.name != null)
                    return false;
            } else if (!name.equals(other.name))
                return false;
            if (value == null)
            {
                if (other.value != null)
                    return false;
            } else if (!value.equals(other.value))
                return false;
            return true;
        }

    }

    private final static String SELECTION_ELEMENT = "SLO_SELECTION";
    /**
     * A LinkedHashSet drops duplicate beneficiaries and keeps the order in which they were added,
     * which store then writes.
     */
    private Set<Beneficiary> cAttrList = new LinkedHashSet<>();
    private String query;

    protected SloSelection(XMLDocument loadDocument)
    {
        Element selection = (Element) loadDocument.getElementsByTagName(SELECTION_ELEMENT).item(0);

        if (selection == null)
            return;
        query = loadDocument.getNodeValue(selection, "Query");

        // Searches every descendant named "row" under the selection element, not only direct
        // children.
        NodeList rows = selection.getElementsByTagName("row");
        for (int i = 0; i < rows.getLength(); i++)
        {
            Element rowWithCAttr = (Element) rows.item(i);
            Beneficiary cAttrDef = new Beneficiary(rowWithCAttr);
            cAttrList.add(cAttrDef);
        }

    }

    /**
     * Returns the query to be executed to select beneficiaries.
     * 
     * @return the query
     * @see #isQueryDefined()
     */
    public String getQuery()
    {
        return query;
    }

    /**
     * Returns whether a query is defined. It has to be defined to get beneficiaries.
     * 
     * @return true if the root element of the query has child nodes
     */
    public boolean isQueryDefined()
    {
        // Throws instead of returning false for malformed XML.
        if (query == null || query.isEmpty())
            return false;
        try
        {
            DocumentBuilderFactory dbFactory = createFactory();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new StringReader(query)));
            // "<q/>" gives false, while "<q><a/></q>" gives true.
            return doc.getDocumentElement().hasChildNodes();
        } catch (Exception e)
        {
            throw new IllegalArgumentException("Query is not a valid XML", e);
        }
    }

    /**
     * Sets the query to be executed to select beneficiaries. If presented xml is not valid IllegalArgumentException will be thrown.
     * 
     * @param query
     *            the query to set, a valid XML
     * @see #isQueryDefined()
     */
    public void setQuery(final String query)
    {

        // The query is parsed before it is assigned, so malformed XML leaves the previous query in
        // place.
        checkIfwellFormed(query);
        this.query = query;

    }

    /**
     * Throws an IllegalArgumentException if the given query is not well-formed XML.
     * 
     * @param query
     *            the query to check
     */
    private static void checkIfwellFormed(final String query)
    {
        try
        {
            DocumentBuilderFactory dbFactory = createFactory();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            dBuilder.parse(new InputSource(new StringReader(query)));
        } catch (Exception e)
        {
            throw new IllegalArgumentException("Query is not a valid XML", e);
        }
    }

    /**
     * Creates a parser factory that does not resolve external entities or DTDs.
     */
    private static DocumentBuilderFactory createFactory() throws ParserConfigurationException
    {
        // External entities and external DTD loading are turned off for every parse of a query.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return dbFactory;
    }

    /**
     * Returns an iterator over custom attributes' beneficiaries.
     * 
     * @return an iterator over the beneficiaries with additional parameters
     */
    public Iterator<Beneficiary> beneficiariesIterator()
    {
        return this.cAttrList.iterator();
    }

    /**
     * Removes all custom attributes (beneficiaries).
     */
    public void removeAllBeneficiaries()
    {
        this.cAttrList.clear();
    }

    /**
     * Removes a beneficiary).
     * 
     * @param beneficiary
     *            the beneficiary to remove
     * @return true - if the beneficiary was part of the list (will be removed) - false - if it wasn't
     */
    public boolean removeBeneficiary(Beneficiary beneficiary)
    {
        return this.cAttrList.remove(beneficiary);
    }

    /**
     * Adds a beneficiary to beneficiary list.
     * 
     * @param beneficiary
     *            the beneficiary to add
     * @return true - if the beneficiary was added - false - if it was added before
     */
    public boolean addBeneficiary(Beneficiary beneficiary)
    {
        // Adding a beneficiary equal to one already present returns false and leaves the set
        // unchanged.
        if (this.cAttrList.add(beneficiary))
            return true;
        return false;
    }

    /**
     * Unlike SloFulfillment, this always writes the element, even when nothing was loaded or
     * changed.
     */
    protected void store(XMLDocument saveDocument, Element rootElement)
    {

        Element selection = saveDocument.createElement(SELECTION_ELEMENT);
        rootElement.appendChild(selection);
        saveDocument.appendTextChild(selection, "Query", query);

        // CustomAttributes
        Element CustomAttributes = saveDocument.createElement("CustomAttributes");
        for (Beneficiary beneficiary : this.cAttrList)
        {
            Element row = saveDocument.createElement("row");
            row.setAttribute("Name", beneficiary.name);
            row.setAttribute("Value", beneficiary.value);
            CustomAttributes.appendChild(row);
        }
        selection.appendChild(CustomAttributes);
    }
}
