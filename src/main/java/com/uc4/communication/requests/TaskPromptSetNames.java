/*
 * Sends a getprompt request for one run ID and collects the prompt sets named in the reply. Each
 * node element in the reply yields both a UC4ObjectName for the deprecated array view and a
 * TaskPromptSetName for iteration and size, kept in document order. The TZ value below the
 * document element is stored as the timezone text.
 */
package com.uc4.communication.requests;

import com.uc4.api.TaskPromptSetName;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * TaskPromptSetNames retrieves the name of the PromptSet, which was prompted for
 * the specified task.
 */
public class TaskPromptSetNames extends XMLRequest implements Iterable<TaskPromptSetName> {
    private final int runID;
    private List<UC4ObjectName> promptSets;
    private String timezoneText;
    /**
     * Created once per request object, and handleContent appends to it.
     */
    private List<TaskPromptSetName> infoList = new LinkedList<TaskPromptSetName>();

//============================================================================  
/**
 * Constructs a TaskPromptSetNames.
 * @param runID specifies the task.
 */
    public TaskPromptSetNames(int runID) {
    	// The run ID is checked before it is stored, and it is later sent as its decimal string.
    	checkID(runID);
        this.runID = runID;
    }
    
//---------------------------------------------------------------------------
    @Override
    protected void createRequest(XMLDocument doc, Element requestElem, ConnectionAttributes attr) {
        requestElem.setAttribute("name", "getprompt");
        requestElem.setAttribute("idnr", Integer.toString(runID));
    }  

//---------------------------------------------------------------------------
    @Override
    protected String getSrc() {
        return "";
    }

//---------------------------------------------------------------------------
    @Override
    protected void handleContent(XMLDocument xmlDocument, ConnectionAttributes attr) {
        NodeList nodes = xmlDocument.getElementsByTagName("node");
        int length = nodes.getLength();
        // Sized to the number of node elements found at any depth in the reply.
        promptSets = new ArrayList<UC4ObjectName>(length);
        for (int i = 0; i < length; ++i) {
            Element node = (Element) nodes.item(i);
            promptSets.add(new UC4ObjectName(node.getAttribute("name")));
            infoList.add(new TaskPromptSetName(xmlDocument, node));
        }
        // Read from the TZ node under the root element.
        timezoneText = xmlDocument.getNodeValue(xmlDocument.getDocumentElement(), "TZ");
    }

//---------------------------------------------------------------------------
    public String getTimezoneText() {
        return timezoneText;
    }

//---------------------------------------------------------------------------
    public int getRunID() {
        return runID;
    }

//---------------------------------------------------------------------------
    public int size() {
        return infoList.size();
    }    

//---------------------------------------------------------------------------
    @Deprecated
    public UC4ObjectName[] getPromptSets() {
        // Before a reply is handled, an empty array is returned rather than null.
        if (promptSets == null) {
            return new UC4ObjectName[0];
        }
        return promptSets.toArray(new UC4ObjectName[promptSets.size()]);
    }

//---------------------------------------------------------------------------
    public Iterator<TaskPromptSetName> iterator() {
        return new NoRemoveIterator<TaskPromptSetName>(infoList.iterator());
    }
//============================================================================
}
