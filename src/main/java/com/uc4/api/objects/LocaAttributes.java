/*
 * Reads the Responsible and Description texts of the ATTR_LOCA block and the rows of intervalList
 * from an XML document, and writes them back as a new ATTR_LOCA element. Intervals are kept in a
 * TreeMap that maps each row's "from" value to its "to" value, so they stay sorted by start
 * string. They are read out through an iterator over the start values, and each start value is
 * looked up to get its end.
 */
package com.uc4.api.objects;

import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LocaAttributes {

    private String responsible;
    private String description;
    private final Map<String, String> intervalMap;

    protected LocaAttributes(XMLDocument doc) {
        Element locaProperties = (Element) doc.getElementsByTagName("ATTR_LOCA").item(0);
        responsible = doc.getNodeValue(locaProperties, "Responsible");
        description = doc.getNodeValue(locaProperties, "Description");
        // Requires an intervalList element; the rows come from the first one the document returns.
        NodeList rows = ((Element) doc.getElementsByTagName("intervalList").item(0)).getElementsByTagName("row");
        intervalMap = new TreeMap<>();
        for (int i = 0; i < rows.getLength(); i++) {
            Element row = (Element) rows.item(i);
            String from = row.getAttribute("from");
            String to = row.getAttribute("to");
            // Rows that repeat a "from" value collapse into one entry, and the later row's "to"
            // wins; for example, rows 1-5 and then 1-9 keep only 1→9.
            intervalMap.put(from, to);
        }
    }

    protected void store(XMLDocument doc, Element root) {
        Element properties = doc.createElement("ATTR_LOCA");
        root.appendChild(properties);
        doc.appendTextChild(properties, "Responsible", responsible);
        doc.appendTextChild(properties, "Description", description);
        Element intervalList = doc.createElement("intervalList");
        properties.appendChild(intervalList);
        // Rows come out in ascending string order of their start values, not in the order they
        // were read; as strings, "10" sorts before "9".
        for (Map.Entry<String, String> e : intervalMap.entrySet()) {
            Element row = doc.createElement("row");
            row.setAttribute("from", e.getKey());
            row.setAttribute("to", e.getValue());
            intervalList.appendChild(row);
        }

    }

    public String getResponsible() {
        return responsible;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * {@link #intervalListIterator()}
     *
     * @return the number of intervals
     */
    public int getIntervalListSize() {
        return intervalMap.size();
    }

    /**
     * {@link #intervalListIterator()}
     *
     * @return the end of the interval starting at the given value
     */
    public String getInterval(String from) {
        // Returns null for a start value that has no interval.
        return intervalMap.get(from);
    }

    /**
     * @return an iterator over the interval start values
     */
    public Iterator<String> intervalListIterator() {
        // Yields the start values in the same sorted order that store uses; pass each one to
        // getInterval to get its end.
        return new NoRemoveIterator<>(intervalMap.keySet().iterator());
    }

}
