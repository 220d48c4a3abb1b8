/*
 * Sends a getdesktop request. In handleContent it reads the session's privilege, deployment flag
 * and default job plan else action from the DESKTOP element of the response, and builds a Settings
 * object from its SETTINGS child. The getters only return meaningful values after handleContent
 * has run on a response that contains DESKTOP.
 */
package com.uc4.communication;

import com.uc4.communication.requests.XMLRequest;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

class InitSessionSettings extends XMLRequest {

    private long privilege;
    private int jobPlanDefaultElseAction;
    private Settings settings;
    private boolean deployment;

    @Override
    public boolean isAllowedInClientZero() {
        return true;
    }


    @Override
    protected void createRequest(XMLDocument doc, Element runElement, ConnectionAttributes ca) {
        runElement.setAttribute("name", "getdesktop");
    }


    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes ca) {
        Element de = (Element) doc.getElementsByTagName("DESKTOP").item(0);
        // Without a DESKTOP element, every field keeps its default: 0, false and a null Settings.
        if (de == null)
            return;
        privilege = Long.parseLong(de.getAttribute("privilege")); 
        deployment = de.getAttribute("deployment").equals("1");
        // The first true flag in the order WElseS, WElseH, WElseX, WElseA sets the code to 3, 2, 4
        // or 1 respectively; if none is true, the value stays 0.
        if (doc.getBooleanValue(de, "WElseS"))
            jobPlanDefaultElseAction = 3;
        else if (doc.getBooleanValue(de, "WElseH"))
            jobPlanDefaultElseAction = 2;
        else if (doc.getBooleanValue(de, "WElseX"))
            jobPlanDefaultElseAction = 4;
        else if (doc.getBooleanValue(de, "WElseA"))
            jobPlanDefaultElseAction = 1;

        Element se = (Element) de.getElementsByTagName("SETTINGS").item(0);
        settings = new Settings(doc, se.getAttribute("idnr"), se.getAttribute("name"), ca);
    }


    public boolean isDeployment() {
        return deployment;
    }


    @Override
    protected String getSrc() {
        return "prm";
    }


    public long getPrivilege() {
        return privilege;
    }


    public int getJobPlanDefaultElseAction() {
        return jobPlanDefaultElseAction;
    }


    Settings getSettings() {
        return settings;
    }

}
