package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Host is a remote Computer that can execute jobs.
 *
 */
public class Host extends UC4Object {
    /**
     * Written as the cittype of the cit element. The subtype attribute carries the constant's name
     * as literal text instead.
     */
    private final String AGENTPANELDEF = "5";

    private Header header;
    private HostAttributes attributes;
    private Authorizations authorizations;
    private SAPAgentPanel sapConnection;
    private OCVPanel ocvPanel;
    private String jobtype, raText;

    @Override
    protected void loadContent(XMLDocument doc, ConnectionAttributes connectionAttributes) {
        header = new Header(doc);
        attributes = new HostAttributes(doc);
        authorizations = new Authorizations(doc, "HACL", false);
        sapConnection = new SAPAgentPanel(doc, connectionAttributes);
        Element hostcitElement = (Element) doc.getElementsByTagName("HOST_CIT").item(0);
        if(hostcitElement!=null) {
            // citcont is the first one anywhere in the document, not necessarily inside HOST_CIT.
            // Without it jobtype and raText stay null, and so do both solution getters.
            Element citcont = (Element) doc.getElementsByTagName("citcont").item(0);
            if(citcont!=null) {
                jobtype = citcont.getAttribute("jobtype");
                raText = citcont.getAttribute("text");
            }
            // Without a HOST_CIT element ocvPanel stays null, and ocvValues returns null.
            ocvPanel = new OCVPanel(doc, hostcitElement, connectionAttributes);
        }
    }
    
    /**
     * The solution name of the object. This is used by solution management.
     * @return
     */
    public String getSolutionName() {
        return this.jobtype;
    }

    public String getSolutionDisplayText() {
        return this.raText;
    }

    @Override
    protected void storeContent(XMLDocument doc, Element topLevel, ConnectionAttributes connectionAttributes) {
        // Sections are appended in this order. Header and attributes write nothing when they are
        // not dirty.
        header.store(doc, topLevel);
        attributes.store(doc, topLevel);
        authorizations.store(doc, topLevel);
        // The SAP panel is stored even when sapConnectionPanel reports null for it.
        sapConnection.store(doc, topLevel, connectionAttributes);
        // HOST_CIT is written back only when it was loaded and the panel reports a change. jobtype
        // is reused from loading.
        if(ocvPanel!=null && ocvPanel.hasChanged()) {
            Element citElement = doc.createElement("HOST_CIT");
            topLevel.appendChild(citElement);
            Element citcontElement = doc.createElement("citcont");
            citcontElement.setAttribute("jobtype", jobtype);
            citElement.appendChild(citcontElement);
            Element cit = doc.createElement("cit");
            citcontElement.appendChild(cit);
            cit.setAttribute("subtype", "AGENTPANELDEF");
            cit.setAttribute("cittype", AGENTPANELDEF);
            ocvPanel.save(doc, cit, connectionAttributes, "5");
        }
    }
    
    public OCVPanel ocvValues() {
        return ocvPanel;
    }

    @Override
    public boolean isExecutable() {
        return false;
    }

    /**
     * Returns the title and archive key part of this object.
     *
     * @return This object is never null.
     */
    public Header header() {
        return header;
    }

    /**
     * Returns the SAP connection panel of this host.
     *
     * @return The panel, or null when it holds no values.
     */
    public SAPAgentPanel sapConnectionPanel() {
        if (!sapConnection.hasValues()) {
            return null;
        } else {
            return sapConnection;
        }
    }
    
    public Authorizations authorizations() {
        return authorizations;
    }

    /**
     * Returns the attributes for this host based on the host class.
     *
     * @return This object is never null.
     */
    public HostAttributes attributes() {
        return attributes;
    }

}
