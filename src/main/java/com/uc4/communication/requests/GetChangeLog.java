package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * You can use this request to get the Change Log.
 * The change log can be filtered by user, date/time,
 * number of changes, change type and object type.
 */
public class GetChangeLog extends XMLRequest implements Iterable<GetChangeLog.Entry> {

    /**
     * Every type listed here starts enabled. setObjectType can only toggle these names, because
     * replace never adds new keys.
     */
    private static final String[] OBJECT_TYPES = { "API", "BU", "CALE", "CALL", "CITC", "CLNT", "CODE", "CONN",
            "CPIT", "DASH", "DOCU", "EVNT", "EXTREP", "FILTER", "FOLD", "HOST", "HOSTG", "HSTA", "JOBD", "JOBF",
            "JOBG", "JOBI", "JOBP", "JOBQ", "JOBS", "JSCH", "LOGIN", "PERIOD", "SLO", "PRPT", "QUEUE", "REPORT",
            "SCRI", "SERV", "SLA", "STORE", "SYNC", "TZ", "USER", "USRG", "VARA", "XSL" };
    private int maxCount;
    private DateTime offsetTimestamp;
    private String userObjectName;
    private String firstNameFilter;
    private String lastNameFilter;
    private String objectName;
    private final ConcurrentHashMap<String, Boolean> xaoType;
    private final ConcurrentHashMap<String, Boolean> objectType;
    private final List<Entry> list;

    /**
     * Create a new request to retrieve the change log.
     */
    public GetChangeLog() {
        // Defaults are empty name filters, entries up to the construction time, and at most 50
        // results.
        list = new ArrayList<>();
        lastNameFilter = "";
        firstNameFilter = "";
        userObjectName = "";
        objectName = "";
        // The limit is taken when the request is constructed, not when it is sent. A request kept
        // around misses later changes unless setMessagesBefore is called.
        offsetTimestamp = DateTime.now();
        maxCount = 50;
        xaoType = new ConcurrentHashMap<>(12);
        // xaoType must already exist here, because selectChangeTypes writes into it.
        selectChangeTypes(true);
        objectType = new ConcurrentHashMap<>(OBJECT_TYPES.length);
        for (String type : OBJECT_TYPES) {
            objectType.put(type, true);
        }
    }

    @Override
    protected void createRequest(final XMLDocument xmlRequest, final Element totalRequest,
            final ConnectionAttributes myConnection) {
        totalRequest.setAttribute("name", "getchangelog");

        Element logFilter = xmlRequest.createElement("CHANGELOG_FILTER");
        totalRequest.appendChild(logFilter);
        // Client and system name are read from the connection when the request is built, not at
        // construction.
        logFilter.setAttribute("client", myConnection.getClient());
        logFilter.setAttribute("dirty", "1");
        logFilter.setAttribute("system", myConnection.getSystemName());

        Element user = xmlRequest.createElement("USER");
        logFilter.appendChild(user);
        user.setAttribute("state", "2");
        xmlRequest.appendTextChild(user, "OName", userObjectName);
        xmlRequest.appendTextChild(user, "FirstName", firstNameFilter);
        xmlRequest.appendTextChild(user, "LastName", lastNameFilter);

        Element object = xmlRequest.createElement("OBJECT");
        logFilter.appendChild(object);
        object.setAttribute("state", "2");
        // Date and time are joined by a single space, with seconds included.
        xmlRequest.appendTextChild(object, "Timestamp",
                offsetTimestamp.getDate() + " " + offsetTimestamp.getTimeWithSeconds());
        // maxCount is sent unchanged. Its setter does no range check, so 0 or negative values
        // reach the server as given.
        xmlRequest.appendTextChild(object, "CCount", maxCount);
        xmlRequest.appendTextChild(object, "ObjectName", objectName);

        Element xao = xmlRequest.createElement("ChkListXAOType");
        object.appendChild(xao);
        xao.setAttribute("IsSelected", "1");
        // ConcurrentHashMap iteration order is unspecified, so the order of these children is not
        // fixed. Each key is passed as a child name together with its Boolean.
        for (Map.Entry<String, Boolean> e : xaoType.entrySet()) {
            xmlRequest.appendTextChild(xao, e.getKey(), e.getValue());
        }

        Element objectList = xmlRequest.createElement("ChekListOType");
        object.appendChild(objectList);
        objectList.setAttribute("IsSelected", "1");
        // Same unspecified order as above. All object types are always sent, selected or not.
        for (Map.Entry<String, Boolean> e : objectType.entrySet()) {
            xmlRequest.appendTextChild(objectList, e.getKey(), e.getValue());
        }
    }

    @Override
    protected void handleContent(final XMLDocument doc, final ConnectionAttributes configuration) {
        // Every row element at any depth becomes an Entry, in document order. Entries are
        // appended, so handling a second response adds to the list.
        final NodeList nl = doc.getElementsByTagName("row");
        final int cnt = nl.getLength();
        for (int i = 0; i < cnt; ++i) {
            Element ele = (Element) nl.item(i);
            list.add(new Entry(doc, ele, configuration));
        }
    }

    @Override
    protected String getSrc() {
        return "";
    }

    /**
     * Small wrapper class for Change Log entries.
     */
    public static final class Entry {
        private final int messageNumber;
        private final String messageInsert, message, type, userName, title, lastName, firstName;
        private final UC4ObjectName objectName;
        private final DateTime timestamp;

        Entry(final XMLDocument doc, final Element ele, final ConnectionAttributes config) {
            // A missing MsgNr gives 0.
            messageNumber = doc.getIntAttributeValue(ele, "MsgNr", 0);
            messageInsert = ele.getAttribute("MsgIns");
            // The text is resolved once here with the connection's translator, not on each
            // getMessage call.
            message = config.getTranslator().messageWithoutType(messageNumber, messageInsert);
            objectName = new UC4ObjectName("SKIP_NAME_CHECK" + ele.getAttribute("ObjName"));
            title = ele.getAttribute("ObjTitle");
            // Parsed in the session time zone of the connection that handled the response.
            timestamp = new DateTime(ele.getAttribute("TimeStamp"), config.getSessionTimeZone());
            firstName = ele.getAttribute("UserFirstName");
            lastName = ele.getAttribute("UserLastName");
            type = ele.getAttribute("XAOType");
            userName = ele.getAttribute("UserName");
        }

        /**
         * Get the entry's message text.
         * <p>
         * For some type of messages some details are missing, which you can get
         * using {@link #getObjectName()}, {@link #getUserName()} and {@link #getType()}.
         * 
         * @return the full message
         */
        public String getMessage() {
            return message;
        }

        /**
         * Get the objectName of the changed Object
         * 
         * @return the name of the changed object
         */
        public UC4ObjectName getObjectName() {
            return objectName;
        }

        /**
         * Get the title of the Object
         * 
         * @return the title of the Object
         */
        public String getTitle() {
            return title;
        }

        /**
         * Get timestamp when the Object changed
         * 
         * @return the timestamp of change
         */
        public DateTime getTimestamp() {
            return timestamp;
        }

        /**
         * Get FirstName of the USER
         * 
         * @return the first name of the USER who made the change
         */
        public String getFirstName() {
            return firstName;
        }

        /**
         * Get the LastName of the USER
         * 
         * @return the last name of the USER who made the change
         */
        public String getLastName() {
            return lastName;
        }

        /**
         * Get the name of the changing User
         * 
         * @return the username of the changing user
         */
        public String getUserName() {
            return userName;
        }

        /**
         * Get Type of Object/Config
         * 
         * @return the type of Object/Config
         */
        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return "Entry [message=" + message + ", objectName=" + objectName + ", timestamp=" + timestamp + ", type="
                    + type + "]";
        }

    }

    /**
     * Gets an Iterator over the Elements.
     * You can iterate over the elements of the Change Log with a for-each
     * loop.
     * <p>
     * The <tt>remove</tt> method will throw a
     * {@link UnsupportedOperationException UnsupportedOperationException}
     * 
     * @return an {@link Iterator iterator} over the Change Log entries.
     */
    @Override
    public Iterator<Entry> iterator() {
        // Wrapped so that remove() cannot change the entry list.
        return new NoRemoveIterator<>(list.iterator());
    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * Gets the size of this List.
     * 
     * @return size of this list
     */
    public int size() {
        return list.size();
    }

    /**
     * How many result shall be shown.
     * 
     * @param maxResultCount
     *            maximum number of results
     */
    public void setMaxResultCount(final int maxResultCount) {
        // No validation is done here. The value is sent as CCount.
        this.maxCount = maxResultCount;
    }

    /**
     * Set the timestamp limit for retrieving change log entries.
     * 
     * @param offsetTimestamp
     *            the latest time stamp for result entries
     */
    public void setMessagesBefore(final DateTime offsetTimestamp) {
        this.offsetTimestamp = offsetTimestamp;
    }

    /**
     * Set the wildcard expression for the center user
     * 
     * @param userObjectName
     *            the filter string
     */
    public void setUserObjectName(final String userObjectName) {
        // A null argument throws NullPointerException here. A 200-character pattern is accepted
        // and 201 characters throw.
        if (userObjectName.length() > 200) {
            throw new IllegalArgumentException("Object name pattern too long (200):" + userObjectName.length());
        }
        this.userObjectName = userObjectName;
    }

    /**
     * Set the wildcard expression for the center user
     * 
     * @param firstNameFilter
     *            the filter string
     */
    public void setFirstNameFilter(final String firstNameFilter) {
        // A 20-character filter is accepted and 21 characters throw. A null argument throws
        // NullPointerException.
        if (firstNameFilter.length() > 20) {
            throw new IllegalArgumentException("First name too long (20):" + firstNameFilter.length());
        }
        this.firstNameFilter = firstNameFilter;
    }

    /**
     * Set the wildcard expression for the center user
     * 
     * @param lastNameFilter
     *            the filter string
     */
    public void setLastNameFilter(final String lastNameFilter) {
        // A 20-character filter is accepted and 21 characters throw. A null argument throws
        // NullPointerException.
        if (lastNameFilter.length() > 20) {
            throw new IllegalArgumentException("Last name too long (20):" + lastNameFilter.length());
        }
        this.lastNameFilter = lastNameFilter;
    }

    /**
     * Set the wildcard expression for the center object
     * 
     * @param objectName
     *            the filter string
     * @throws IllegalArgumentException
     *             if the objectName String is too long
     */
    public void setObjectName(String objectName) {
        // Unlike the other filter setters, this one accepts and stores null.
        if (objectName != null && objectName.length() > 200) {
            throw new IllegalArgumentException("Object name pattern too long (200):" + objectName.length());
        }
        this.objectName = objectName;
    }

    /**
     * Set if the particular change types should be included or not
     * ('USER','RUN_MOD','CREATE','DELETE','OBJ_MOD','START','RESTART').
     * By default all change types except USER and ACCESS are selected when this request is instantiated.
     * <p>
     * In case you want all these change types, call {@link #selectAllChangeTypes()}.
     * 
     * @param type
     *            the change type
     * @param enabled
     *            include this change type or not
     * @return the previous setting of this change type
     * @throws NullPointerException
     *             if type is null or not a known change type
     */
    public boolean setChangeType(final String type, final boolean enabled) {
        // replace only changes existing keys. An unknown type returns null, and unboxing that to
        // boolean throws NullPointerException; a null type throws as well. The map is unchanged in
        // both cases.
        return xaoType.replace(type, Boolean.valueOf(enabled));
    }

    /**
     * If you use this request to retrieve the change log, this will configure this log to include no change type in the
     * change log. You will probably want to call {@link #setChangeType(String, boolean)} now for the change type to
     * include in the request.
     * <p>
     * XAO types are 'USER','RUN_MOD','CREATE','DELETE','OBJ_MOD','START' and 'RESTART'.
     * 
     * @see #setChangeType(String, boolean)
     * @see #selectAllChangeTypes()
     * 
     */
    public void unselectAllChangeTypes() {
        selectChangeTypes(false);
    }

    /**
     * Select all change types (XAO types) except USER and ACCESS.
     * 
     * @see #setChangeType(String, boolean)
     * @see #unselectAllChangeTypes()
     */
    public void selectAllChangeTypes() {
        selectChangeTypes(true);
    }

    /**
     * Writes all fourteen keys every time, which is also how the constructor creates them.
     */
    private void selectChangeTypes(boolean selected) {
        // USER and ACCESS are forced to false whatever the argument, so neither selectAll nor
        // unselectAll ever enables them. Only setChangeType can.
        xaoType.put("USER", false);
        xaoType.put("ACCESS", false);
        xaoType.put("IMPORT", selected);
        xaoType.put("CANCEL", selected);
        xaoType.put("RESTORE", selected);
        xaoType.put("RENAME", selected);
        xaoType.put("TRNSPRT", selected);
        xaoType.put("MOVE", selected);
        xaoType.put("RUN_MOD", selected);
        xaoType.put("CREATE", selected);
        xaoType.put("DELETE", selected);
        xaoType.put("OBJ_MOD", selected);
        xaoType.put("START", selected);
        xaoType.put("RESTART", selected);
    }

    /**
     * If neither this method nor {@link #unselectAllObjects()} is called, all objects are being selected.
     * To unselect some of them, call {@link #unselectAllObjects()} first and then select only specified
     * types by calling {@link #setObjectType(String, boolean)}.
     * 
     * @see #setObjectType(String, boolean)
     * @see #unselectAllObjects()
     */
    public void selectAllObjects() {
        selectObjects(true);
    }

    /**
     * <p>
     * If this method is not called, all objects are being selected.
     * To unselect some of them, call this method first and then select only specified
     * types by calling {@link #setObjectType(String, boolean)}.
     * 
     * @see #setObjectType(String, boolean)
     * @see #selectAllObjects()
     */
    public void unselectAllObjects() {
        selectObjects(false);
    }

    /**
     * Select the object type to be included when creating the change log.
     * Use object type identifiers such as API, BU, ...
     * 
     * @param type
     *            the object type name
     * @param enabled
     *            if to include this object type
     * @return the previous setting of this object type
     * @throws NullPointerException
     *             if type is null or not a known object type
     */
    public boolean setObjectType(final String type, final boolean enabled) {
        // Same rule as setChangeType: an unknown or null type throws NullPointerException and
        // leaves the map unchanged. enabled is autoboxed.
        return objectType.replace(type, enabled);
    }

    private void selectObjects(final boolean select) {
        for (Map.Entry<String, Boolean> entry : objectType.entrySet()) {
            // ConcurrentHashMap entries write through to the map, so every object type is updated
            // in place and no key is added or removed.
            entry.setValue(select);
        }
    }

}
