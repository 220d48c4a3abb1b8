/*
 * Asks the "gui" source for the GUI description of REPORT_<id> and treats each tab element in the
 * response as one report type, except OUTPUTDIR. Types are kept in document order, with each tab's
 * text stored as its caption. The list and the caption map are filled only by handleContent and
 * are read through iteration, size and getCaption.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This request retrieves the available report types of a task. 
 */
public class ReportTypeList extends XMLRequest implements Iterable<String> {

    private ArrayList<String> reports;
    private String id;
    private Map<String, ReportTypeInfo> infoMap;
    
    public ReportTypeList(int idnr) {
        checkID(idnr);
        
        this.reports = new ArrayList<String>();
        
        this.infoMap = new HashMap<String, ReportTypeInfo>();
        
        // Run ID 1234 becomes "REPORT_1234".
        this.id = "REPORT_" + idnr;
    }
    
    /**
     * @see com.uc4.communication.requests.XMLRequest#getSrc()
     */
    protected String getSrc() {
        return "gui";
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument,
     * org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
     */
    protected void createRequest(XMLDocument doc, Element r, ConnectionAttributes ca) {
        r.setAttribute("id",id);
        r.setAttribute("name","guidescription");
    }
    
    /**
     * @see com.uc4.communication.requests.XMLRequest#isAllowedInClientZero()
     */
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#handleContent(com.uc4.util.XMLDocument,
     * com.uc4.communication.ConnectionAttributes)
     */
    protected void handleContent(XMLDocument doc, ConnectionAttributes ca) {
        NodeList nl = doc.getElementsByTagName("tab");
        int nl_len = nl.getLength();
        
        for(int i=0; i < nl_len; i++) {
            Element e = (Element) nl.item(i);
            String cv = e.getAttribute("id");
            
            // The output-directory tab is left out:
            if(cv.equals("OUTPUTDIR")) 
                continue;
            
            // A repeated tab id appears twice in the list, while the map keeps the caption of the
            // last one.
            this.reports.add(cv);
            
            ReportTypeInfo info = new ReportTypeInfo();
            info.caption = e.getAttribute("text");
            this.infoMap.put(cv, info);
        }
    }
    
    private static class ReportTypeInfo {
        String caption;
    }
        
    public Iterator<String> iterator() {
        return this.reports.iterator();
    }
    
    /**
     * An unknown type returns an empty string, not null.
     */
    public String getCaption(String type) {
        ReportTypeInfo info = this.infoMap.get(type);
        if (info != null)
            return info.caption;
        
        return "";
    }
    
    public int size() {
        return this.reports.size();
    }
}
