package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HostGroup extends UC4Object {

    /**
     * These codes exist only inside this class; the XML carries one boolean Mode flag per code
     * instead. executeType stays 0, which matches none of them, when no Mode flag is set on load.
     */
    private static final int EXECUTE_ON_ALL = 1;
    private static final int EXECUTE_ON_FIRST = 2;
    private static final int EXECUTE_ON_NEXT = 3;
    private static final int EXECUTE_LOAD_DEP = 4;
    private static final int EXECUTE_ON_ANY = 5;

    private Header header;
    private String hostGroupType, citName;
    private int executeType, maxParallelJobs;
    private boolean enforced;

    private ArrayList<HostGroupItem> hosts;
    private Authorizations authorizations;

    /**
     * Loads the host group from the XML document.
     *
     */
    @Override
    protected void loadContent(XMLDocument doc, ConnectionAttributes connectionAttributes) {
        header = new Header(doc);
        Element hostg = (Element) doc.getElementsByTagName("HOSTG").item(0);
        hostGroupType = doc.getNodeValue(hostg, "HostAttrType");
        citName = doc.getNodeValue(hostg, "CITName");

        // If several Mode flags are true, the first in this order wins: A, F, N, L, X.
        if (doc.getBooleanValue(hostg, "ModeA"))
            executeType = EXECUTE_ON_ANY;
        else if (doc.getBooleanValue(hostg, "ModeF"))
            executeType = EXECUTE_ON_FIRST;
        else if (doc.getBooleanValue(hostg, "ModeN"))
            executeType = EXECUTE_ON_NEXT;
        else if (doc.getBooleanValue(hostg, "ModeL"))
            executeType = EXECUTE_LOAD_DEP;
        else if (doc.getBooleanValue(hostg, "ModeX"))
            executeType = EXECUTE_ON_ALL;

        maxParallelJobs = doc.getNodeValueInt(hostg, "MaxParallel");
        enforced = doc.getBooleanValue(hostg, "Enforced");

        /* Now read in the hosts */
        hosts = new ArrayList<HostGroupItem>();
        // Members must be present. Each of its row descendants becomes one host, in document
        // order.
        NodeList nodes = ((Element) doc.getElementsByTagName("Members").item(0)).getElementsByTagName("row");
        int limit = nodes.getLength();
        for (int i = 0; i < limit; i++) {
            hosts.add(new HostGroupItem((Element) nodes.item(i)));
        }

        // The client must parse as an integer. Authorizations are read only for client 0 and stay
        // null otherwise, which storeContent checks for.
        if (Integer.parseInt(connectionAttributes.getClient()) == 0) {
            authorizations = new Authorizations(doc, "HACL", false);
        }
    }

    
    
    @Override
    protected void storeContent(XMLDocument doc, Element toplevel, ConnectionAttributes connectionAttributes) {
        /* Store all header fields */
        header.store(doc, toplevel);

        Element hostg = doc.createElement("HOSTG");
        hostg.setAttribute("state", "1");
        toplevel.appendChild(hostg);

        /* Store values in HOSTG tag */
        doc.appendTextChild(hostg, "HostAttrType", getHostGroupType());
        doc.appendTextChild(hostg, "CITName", getCITName());
        // Exactly one Mode flag is true when executeType holds a known code; with code 0 all five
        // are false.
        doc.appendTextChild(hostg, "ModeA", executeType == EXECUTE_ON_ANY);
        doc.appendTextChild(hostg, "ModeF", executeType == EXECUTE_ON_FIRST);
        doc.appendTextChild(hostg, "ModeN", executeType == EXECUTE_ON_NEXT);
        doc.appendTextChild(hostg, "ModeL", executeType == EXECUTE_LOAD_DEP);
        doc.appendTextChild(hostg, "ModeX", executeType == EXECUTE_ON_ALL);

        // MaxParallel and Enforced apply only to execute on all hosts. In every other mode, -1 and
        // false are written whatever the fields hold.
        doc.appendTextChild(hostg, "MaxParallel", executeType == EXECUTE_ON_ALL ? maxParallelJobs : -1);
        doc.appendTextChild(hostg, "Enforced", executeType == EXECUTE_ON_ALL ? enforced : false);

        /* Each row in the Members tag is a host item. */
        Element members = doc.createElement("Members");
        // rowCount is the list size, matching the number of row elements appended below.
        members.setAttribute("rowCount", Integer.toString(size()));
        hostg.appendChild(members);
        Iterator<HostGroupItem> i = hosts();
        while (i.hasNext()) {
            HostGroupItem item = i.next();
            Element row = doc.createElement("row");
            item.store(row);
            members.appendChild(row);
        }

        /* Authorizations are only loaded for client 0. */
        if (authorizations != null) {
             authorizations.store(doc, toplevel);
        }
    }

    /**
     * Returns the title and update information for this host group.
     * 
     * @return The reference is never null.
     */
    public Header header() {
        return header;
    }

    /**
     * Returns the visibility object for this host group.
     * 
     * @return The authorizations, or null when they were not loaded.
     */
    public Authorizations authorizations() {
        return authorizations;
    }

    /**
     * Changes the Host group type to the specified value. The host list must
     * contain no host files when the new type is applied.
     * 
     * @param hgType
     *            A String that contains the type of the host group items,
     *            without enclosing < and >.
     * @throws IllegalStateException
     *             in case the host list is not empty.
     * @throws IllegalArgumentException
     *             in case the host group type is not a valid type.
     */
    public void setHostGroupType(String hgType) {
        // Checked before the type itself, so a non-empty list throws IllegalStateException even
        // for an invalid type.
        if (hosts.size() != 0) {
            throw new IllegalStateException("Host list must be empty in oder to change the type of the host group.");
        }
        // The type is wrapped in angle brackets to form a generic host name. For example,
        // "WINDOWS" is checked as "<WINDOWS>".
        if (!new UC4HostName('<' + hgType + '>').isGenericHost()) {
            throw new IllegalArgumentException("Not a valid host type:" + hgType);
        }
        hostGroupType = hgType;
    }

    /**
     * Returns the host group item type.
     * 
     * @return This value is never null.
     */
    public String getHostGroupType() {
        return hostGroupType;
    }

    /**
     * Sets the CIT name.
     * @param name
     */
    public void setCITName(String name) {
        citName = name;
    }

    /**
     * Returns the CIT name.
     * @return
     */
    public String getCITName() {
        return citName;
    }
    
    /**
     * Returns true whenever the mode for job execution is on all hosts.
     * 
     * @return
     */
    public boolean isExecuteOnAllHosts() {
        return executeType == EXECUTE_ON_ALL;
    }

    /**
     * Sets the the execution mode to on all hosts.
     */
    public void setExecuteOnAllHosts() {
        executeType = EXECUTE_ON_ALL;
    }

    /**
     * Returns true whenever the mode for job execution is on first host that is
     * not in state error.
     * 
     * @return
     */
    public boolean isExecuteOnFirstHost() {
        return executeType == EXECUTE_ON_FIRST;
    }

    /**
     * Sets the the execution mode to on first host that is not in state error.
     */
    public void setExecuteOnFirstHost() {
        executeType = EXECUTE_ON_FIRST;
    }

    /**
     * Returns true whenever the mode for job execution is on next host,
     * starting with the first host.
     * 
     * @return
     */
    public boolean isExecuteOnNextHost() {
        return executeType == EXECUTE_ON_NEXT;
    }

    /**
     * Sets the the execution mode to next host, starting with the first host.
     */
    public void setExecuteOnNextHost() {
        executeType = EXECUTE_ON_NEXT;
    }

    /**
     * Returns true whenever the mode for job execution is load dependent.
     * 
     * @return
     */
    public boolean isExecuteLoadDependent() {
        return executeType == EXECUTE_LOAD_DEP;
    }

    /**
     * Sets the the execution mode to load dependent.
     */
    public void setExecuteLoadDependent() {
        executeType = EXECUTE_LOAD_DEP;
    }

    /**
     * Returns true whenever the mode for job execution is on any host.
     * 
     * @return
     */
    public boolean isExecuteOnAnyHost() {
        return executeType == EXECUTE_ON_ANY;
    }

    /**
     * Sets the the execution mode to any host.
     */
    public void setExecuteOnAnyHost() {
        executeType = EXECUTE_ON_ANY;
    }

    /**
     * Returns whenever the host has to be enforced for processing.
     * 
     * @return
     */
    public boolean isEnforced() {
        return enforced;
    }

    /**
     * Specify this parameter whenever the host has to be enforced for
     * processing. This parameter is only stored together with Execute on all
     * hosts.
     * 
     * @param enforce
     */
    public void setEnforced(boolean enforce) {
        enforced = enforce;
    }

    /**
     * Returns the number of max parallel jobs this host group executes.
     * 
     * @return
     */
    public int getMaxParallelJobs() {
        return maxParallelJobs;
    }

    /**
     * Set the maximum number of parallel jobs. This is only stored in conjoin
     * with executing on all hosts.
     * 
     * @param maxParJobs
     */
    public void setMaxParallelJobs(int maxParJobs) {
        maxParallelJobs = maxParJobs;
    }

    /**
     * Returns the number of hosts this host group is responsible for.
     * 
     * @return
     */
    public int size() {
        return hosts.size();
    }

    /**
     * Adds a new host to the list of host this host group is responsible for.
     * 
     * @param host
     */
    public void addHost(HostGroupItem host) {
        // A blank or whitespace-only type blocks adding hosts. setHostGroupType in turn requires
        // an empty list, so changing the type of a filled group means calling clear() first.
        if (getHostGroupType().trim().equals("")) {
            throw new IllegalStateException("Define the type of the host group first");
        }
        hosts.add(host);
    }

    /**
     * Adds a new host at the specified position to the list of host this host
     * group is responsible for.
     * 
     * @param host
     * @param index
     */
    public void addHost(HostGroupItem host, int index) {
        if (getHostGroupType().trim().equals("")) {
            throw new IllegalStateException("Define the type of the host group first");
        }
        // index may range from 0 to size(); anything else makes ArrayList throw
        // IndexOutOfBoundsException.
        hosts.add(index, host);
    }

    /**
     * Clear all hosts from the list of hosts this host group is responsible
     * for.
     */
    public void clear() {
        // The host group type is kept, so hosts of the same type can be added right away.
        hosts.clear();
    }

    /**
     * Returns an iterator for this host group that walks through all hosts in
     * this host group.
     * 
     * @return
     */
    public Iterator<HostGroupItem> hosts() {
        return hosts.iterator();
    }

    @Override
    public boolean isExecutable() {
        return false;
    }

}
