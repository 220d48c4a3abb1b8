package com.uc4.communication.requests;

import com.uc4.api.systemoverview.QueueListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Sets the maximum slots and priority of a queue.
 * Use either {@link QueueListItem} or {@link NavigatorQueueTree.QueueNode}
 * 
 * @see NavigatorQueueTree
 * @see QueueList
 * @see QueueListItem
 */
public class ModifyQueue extends XMLRequest {
    
    private NavigatorQueueTree.QueueNode queueNode;
    private QueueListItem item;
    private final String src;
    private final int maxSlots;
    private final int priority;
    
    /**
     * Modify the queue settings of selected queue task from {@link QueueList}.
     * You can edit the priority (starting order of the tasks) and maximum slots value (number of
     * tasks running at the same time).
     * 
     * @param item Queue list entry to modify
     * @param maxSlots Maximum number of slots allocated to the queue (-1-100000)
     * @param priority Queue priority (0-255)
     */
    public ModifyQueue(QueueListItem item, int maxSlots, int priority) {
        if(item == null)
            throw new IllegalArgumentException("Parameter item cannot be null");
        // The accepted range is -1 to 100000 even though the message text says 0.
        if(maxSlots < -1 || maxSlots > 100000)
            throw new IllegalArgumentException("Max slots value out of range (0-100000):"+maxSlots);
        if(priority < 0 || priority > 255)
            throw new IllegalArgumentException("Priority out of range (0-255):"+priority);
        this.item = item;
        this.maxSlots = maxSlots;
        this.priority = priority;
        // The source tag depends on which constructor was used: "oh" for a queue list entry, "eh"
        // for a navigator node.
        src="oh";
    }
    
    /**
     * Modify the queue settings of selected queue node from {@link NavigatorQueueTree}.
     * You can edit the priority (starting order of the tasks) and maximum slots value (number of
     * tasks running at the same time).
     * 
     * @param queueNode Queue node instance to modify
     * @param maxSlots Maximum number of slots allocated to the queue (-1-100000)
     * @param priority Queue priority (0-255)
     */
    public ModifyQueue(NavigatorQueueTree.QueueNode queueNode, int maxSlots, int priority) {
        if(queueNode == null)
            throw new IllegalArgumentException("Parameter item cannot be null");
        if(maxSlots < -1 || maxSlots > 100000)
            throw new IllegalArgumentException("Max slots value out of range (0-100000):"+maxSlots);
        if(priority < 0 || priority > 255)
            throw new IllegalArgumentException("Priority out of range (0-255):"+priority);
        this.queueNode = queueNode;
        this.maxSlots = maxSlots;
        this.priority = priority;
        src="eh";
    }
    
    @Override
    protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes con) {
        root.setAttribute("name", "setmodifyqueue");
        // Exactly one of item and queueNode is set; a non-null item takes precedence. The same ID
        // is sent on the root and on MODIFYQUEUE.
        root.setAttribute("idnr", item==null?queueNode.getId():item.getId());
        
        Element queue = doc.createElement("MODIFYQUEUE");
        root.appendChild(queue);
        queue.setAttribute("client", con.getClient());
        queue.setAttribute("system", con.getSystemName());
        queue.setAttribute("idnr", item==null?queueNode.getId():item.getId());
        
        Element tab = doc.createElement("QUEUE_TAB");
        queue.appendChild(tab);
        // Both values are always sent together, so changing one means supplying the current value
        // of the other.
        doc.appendTextChild(tab, "CurrMaxSlots", Integer.toString(maxSlots));
        doc.appendTextChild(tab, "CurrPriority", Integer.toString(priority));
    }

    @Override
    protected String getSrc() {
        return src;
    }
}
