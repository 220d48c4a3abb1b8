package com.uc4.communication.requests;

import com.uc4.api.QueueStatus;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.systemoverview.QueueListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Sets a queue to disabled (status RED) or enabled (status GREEN).
 * 
 * @see QueueListItem
 */
public class ModifyQueueStatus extends XMLRequest {
    private final QueueStatus status;
    private String id;
    private String name;
    
    /**
     * Enable or disable a queue by its name
     * 
     * @param name Queue name
     * @param status Queue status (GREEN or RED)
     */
    public ModifyQueueStatus(UC4ObjectName name, QueueStatus status) {
        checkStatus(status);
        // Only the name string is kept; a null name throws NullPointerException here.
        this.name  = name.getName();
        this.status = status;
    }
    
    /**
     * Enable or disable a selected queue from {@link QueueList} 
     *  
     * @param item Queue selection
     * @param status New queue status (GREEN or RED)
     */
    public ModifyQueueStatus(QueueListItem item, QueueStatus status) {
        checkStatus(status);
        id = item.getId();
        this.status = status;
    }
    
    private static void checkStatus(QueueStatus status) throws IllegalArgumentException {
        // Only GREEN and RED pass; null and every other status are rejected.
        if(status == QueueStatus.GREEN || status == QueueStatus.RED)
            return;
        throw new IllegalArgumentException("Invalid status value '"+status+"', use QueueStatus.GREEN or QueueStatus.RED");
    }

    @Override
    protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes con) {
        // The command names are sent exactly as the server expects them, with RED disabling the
        // queue and GREEN enabling it.
        if(status == QueueStatus.RED)
            root.setAttribute("name", "getqueueswitch"); //sic
        else
            root.setAttribute("name", "setqueueswitch"); //sic
        // Exactly one constructor sets id, so a set id means the queue-list form and otherwise the
        // name is sent.
        if(id != null)
            root.setAttribute("idnr", id);
        else
            root.setAttribute("objectName", name);
    }

    @Override
    protected String getSrc() {
        return "oh";
    }
    
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }
}
