package com.uc4.communication.requests;

import com.uc4.api.UC4HostName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Modifies existing host authorizations.
 */
public class SetHostAuthorizations extends XMLRequest {
    private final int client;
    private final boolean read;
    private final boolean write;
    private final boolean execute;
    private final String hostnameFilter;

    private List<ModificationStatus> changedHosts = new ArrayList<>();
    private List<ModificationStatus> failedModifications = new ArrayList<>();
    
    /**
     * Creates a request object to be transmitted via connection to the server.
     *
     * @param hostnameFilter hostname filter, allows usage of wildcards
     * @param client client
     * @param read read authorization
     * @param write write authorization
     * @param execute execute authorization
     */
    public SetHostAuthorizations(String hostnameFilter, int client, boolean read, boolean write, boolean execute) {
        // Accepts 0 and 9999 inclusive.
        if (client < 0 || client > 9999) {
            throw new IllegalArgumentException("Client must be between 0 and 9999");
        }
        // Validates the filter when it is created, so an invalid filter fails here instead of on
        // the server.
        testHostame(hostnameFilter);
        this.hostnameFilter  = hostnameFilter;
        this.client          = client;
        this.read            = read;
        this.write           = write;
        this.execute         = execute;
    }

    /**
     * Test for invalid characters in hostname.
     * @param hostname  A hostname with potential wildcards
     */
    private static void testHostame(String hostname) {
        StringBuffer b = new StringBuffer(hostname.length());
        for (int i = 0; i < hostname.length(); i++) {
            char c= hostname.charAt(i);
            // Each wildcard becomes a letter, so "host*" is checked as "hostA" and passes the
            // hostname rules that reject the wildcard characters.
            if (c == '?' || c == '*') {
                b.append('A'); // replace wildcards so we can test UC4HostName
            } else {
                b.append(hostname.charAt(i));
            }
        }
        // Only the UC4HostName constructor's check matters; the result of isGenericHost is
        // discarded.
        new UC4HostName(b.toString()).isGenericHost();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attributes) {
        request.setAttribute("name", "sethostauthorizations");
        Element authorizationsNode = xml.createElement("authorizations");
        request.appendChild(authorizationsNode);
        authorizationsNode.setAttribute("hostfilter", hostnameFilter);
        authorizationsNode.setAttribute("client", Integer.toString(client));
        authorizationsNode.setAttribute("r", read ? "1" : "0");
        authorizationsNode.setAttribute("w", write ? "1" : "0");
        authorizationsNode.setAttribute("x", execute ? "1" : "0");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void handleContent(XMLDocument xml, ConnectionAttributes attributes) {
        // Each "row" holds one host: v0 is the host name and v1 the server message.
        NodeList  updatedHosts = xml.getElementsByTagName("row");
        int updatedHostsCount = updatedHosts.getLength();
        for (int i=0; i < updatedHostsCount; i++) {
            Element e = (Element) updatedHosts.item(i);
            String hostName = e.getAttribute("v0");
            String message = e.getAttribute("v1");
            ModificationStatus n= new ModificationStatus(hostName, message);
            // Ignore "*"; it is "SKIP_NAME_CHECK*" so that the hostname in the status bean
            // does not fail on name checks
            if (!n.getHostname().isGenericHost()) {
                if (n.isSuccessful()) {
                    changedHosts.add(n);
                } else {
                    failedModifications.add(n);
                }
            }
        }
    }

    /**
     * Zero until a reply has been handled.
     */
    public int getUpdateCount() {
        return changedHosts.size();
    }
    
    public int getFailedCount() {
        return failedModifications.size();
    }

    /**
     * The returned iterator is wrapped so callers cannot remove entries from the result list.
     */
    public Iterator<ModificationStatus> changedIterator() {
        return new NoRemoveIterator<>(changedHosts.iterator());
    }

    public Iterator<ModificationStatus> failedIterator() {
        return new NoRemoveIterator<>(failedModifications.iterator());
    }

    /**
     * Result for one host in the reply; equality and hashing use only the host name.
     */
    public static final class ModificationStatus {
        private final UC4HostName hostname;
        private final String message;
        private final boolean successful;

        ModificationStatus(String hostname, String message) {
            // workaround: UC4HostName does not allow empty host names but here
            // we need them, so we use this trick:
            this.hostname = new UC4HostName("SKIP_NAME_CHECK" + hostname);
            this.message = message;
            // Success is a substring test, so the code anywhere inside the message counts.
            this.successful = message.contains("4002062"); // message code 4002062 indicates success
        }


        public UC4HostName getHostname() {
            return hostname;
        }

        /**
         * Returns the message from the server
         * @return message from server
         */
        public String getMessage() {
            return message;
        }

        /**
         * Returns true if message code indicates success.
         *
         * @return true if message code indicates success
         */
        public boolean isSuccessful() {
            return successful;
        }

        /**
         * Equals this object with another ModificationStatus object by host name.
         * @param o another ModificationStatus object
         * @return true if the host name of this object is equal to the other object's, otherwise false
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ModificationStatus)) {
                return false;
            }
            ModificationStatus other = (ModificationStatus) o;
            return other.hostname.equals(hostname);
        }
        
        @Override
        public int hashCode() {
            return hostname.hashCode();
        }
        
        @Override
        public String toString() {
            // Includes the "SKIP_NAME_CHECK" prefix added in the constructor.
            return hostname.getName();
        }
        
    }
            
    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSrc() {
        return "oh";
    }   

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }   
}
