package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class handles a request that returns the RunID of the latest report of an object.
 * To start the request, create a new Object of this class and send it to the UC4RemoteClient that should receive the answer.
 */
public class LatestReport extends XMLRequest {
    private int runID;
    private UC4ObjectName objectName;
    private int objectId;

    /**
     * Create a "Get Latest Report" request.
     * @param objectName {@link UC4ObjectName} name of the object
     */
    public LatestReport(UC4ObjectName objectName) {
        checkUC4ObjectName(objectName);

        this.objectName = objectName;
    }

    /**
     * Create a "Get Latest Report" request.
     * 
     * @param objectID {@link Integer} ID of object
     */
    public LatestReport(int objectID) {
        checkID(objectID);
        this.objectId = objectID;
        this.objectName = null;
    }

    /// - {@inheritDoc}
    @Override
    protected String getSrc() {
        return "oh";
    }

    /// - {@inheritDoc}
    @Override
    protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes con) {
        root.setAttribute("name", "getreport");

        // The ID constructor leaves objectName null, so null chooses between sending idnr and
        // objectName.
        if (objectName == null) {
            root.setAttribute("idnr", String.valueOf(objectId));
        } else {
            root.setAttribute("objectName", objectName.getName());
        }
    }

    /// - {@inheritDoc}
    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes con) {
    	// Assumes the first child of the root is the answer element with a numeric idnr; otherwise
    	// parsing throws.
    	Element e = (Element)doc.getDocumentElement().getFirstChild();
    	runID = Integer.parseInt(e.getAttribute("idnr"));
    }

    /**
	 * @return RunId of latest result
	 */
	public int latestRunID() {
		return runID;
	}


    /// - {@inheritDoc}
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }
}
