/*
 * Batches several object executions into one message. The constructor checks every name and copies
 * the list. createRequest swaps the single request element it is given for one executeobject
 * element per name. handleContent turns each quitt element of the reply into an
 * ExecuteObjectsResponse. Responses keep the document order of the quitt elements, and no other
 * link to the object names is kept. Read the results through reponseIterator and responseCount
 * after the reply has been handled.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Executes a list of objects, one request element per object.
 */
public class ExecuteObjects
    extends XMLRequest
{

    /**
     * addAll copies the caller's elements into this request's own list, so later changes to the
     * caller's list do not change what is sent.
     */
    private List<UC4ObjectName> objectNames = new ArrayList<UC4ObjectName>();
    /**
     * Only handleContent fills this list, so responseCount is 0 until a reply has been handled.
     */
    private List<ExecuteObjectsResponse> executeObjectsReponseList =
            new ArrayList<ExecuteObjectsResponse>();

    /**
     * @param names from the objects to execute
     */
    public ExecuteObjects(final List<UC4ObjectName> names)
    {
        // Every name is checked before any is added. An empty list passes and later yields no
        // request elements.
        for (UC4ObjectName name: names)
        {
            checkUC4ObjectName(name);
        }
        this.objectNames.addAll(names);
    }

    @Override
    protected String getSrc()
    {
        return "oh";
    }

    @Override
    protected void createRequest(
            final XMLDocument document,
            final Element requestElement,
            final ConnectionAttributes conAttrs)
    {
        // The parent is read first because a removed DOM node no longer has a parent. The original
        // element is removed so that only the per-object elements remain.
        final Element parentElement = (Element)requestElement.getParentNode();
        // remove original request object
        parentElement.removeChild(requestElement);

        // Each element is appended to the same parent in list order, so names A and B become two
        // sibling requests, A then B.
        for (UC4ObjectName name: objectNames)
        {
            final Element newElement = document.createElement("request");
            newElement.setAttribute("name", "executeobject");
            newElement.setAttribute("sourceclient", "");
            newElement.setAttribute("sourcesystem", "");
            newElement.setAttribute("state", "1");
            newElement.setAttribute("objectName", name.getName());
            parentElement.appendChild(newElement);
        }
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes conAttrs)
    {
        // Every quitt element in the reply becomes one response, in document order.
        NodeList messages = doc.getElementsByTagName("quitt");
        for (int i = 0; i < messages.getLength(); i++)
        {
            Element messageElement = (Element)messages.item(i);

            // 0 is the fallback when msgNr or idnr is missing, so runID 0 means the reply named no
            // run.
            int msgNr = doc.getIntAttributeValue(messageElement, "msgNr", 0);
            // DOM getAttribute returns an empty string for a missing attribute, so msgInsert is
            // never null.
            String msgInsert = messageElement.getAttribute("msgInsert");
            int runID = doc.getIntAttributeValue(messageElement, "idnr", 0);
            String messageText =
                    conAttrs.getTranslator().messageWithoutType(msgNr, msgInsert);
            ExecuteObjectsResponse executeObjectsReponse =
                    new ExecuteObjectsResponse(runID, msgNr, msgInsert, messageText);
            // Responses are appended, so handling a second reply adds to the earlier results.
            executeObjectsReponseList.add(executeObjectsReponse);
        }
    }

    /**
     * @return iterator over the responses
     */
    public Iterator<ExecuteObjectsResponse> reponseIterator()
    {
        // The iterator runs over the live list, so its remove deletes entries from this request's
        // results.
        return this.executeObjectsReponseList.iterator();
    }

    /**
     * @return number of responses
     */
    public int responseCount()
    {
        return this.executeObjectsReponseList.size();
    }

    /**
     * Response objects from the ExecuteObjects call
     */
    public class ExecuteObjectsResponse
    {

        /**
         * These fields are set only by the constructor, and no setter exists.
         */
        private int runID;
        private int messageNumber;
        private String messageInsert;
        private String messageText;

        /**
         * @param runID the run id
         * @param messageNumber the message number
         * @param messageInsert the message insert
         * @param messageText the localized message text
         */
        protected ExecuteObjectsResponse(
                int runID, int messageNumber, String messageInsert, String messageText)
        {
            this.runID = runID;
            this.messageInsert = messageInsert;
            this.messageNumber = messageNumber;
            this.messageText = messageText;
        }

        /**
         * @return the run id
         */
        public int getRunID()
        {
            return runID;
        }

        /**
         * @return the message number
         */
        public int getMessageNumber()
        {
            return messageNumber;
        }

        /**
         * @return the message insert
         */
        public String getMessageInsert()
        {
            return messageInsert;
        }

        /**
         * @return the localized message text
         */
        public String getMessageText()
        {
            return messageText;
        }
    }
}
