package com.uc4.api;

import com.norvoria.server.api.data.ClientQueueList;
import com.uc4.api.objects.CustomAttributeFilter;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.StringTokenizer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A TaskFilter corresponds to a combination of search criteria when performing a
 * search for task. A task filter has the following attributes:
 * <ul>
 * <li>Period to search in: Should be set based on a specific TimesFrame enum value.
 * <li>Periods to search in: A specific date needs to be set for the from - to timestamps.
 * <li>The object queue and the client name. The object name must be valid for a
 * request object and all supporting object name pattern matching.
 * <li>Description entered in the Task window for the following tasks:<br>
 * JOBI, JOBS, JOBF
 * <li>The user which initiated the task
 * <li>The computer where the UC Agent that contains the task runs. Defaults to * (the wildcard).
 * <li>Archive keys: First and second archive key that were entered in the Task window
 * <li>Run ID of the parent job
 * <li>Messages: a message number and a wildcarded message insert.
 * <li>Status: The range of values for these numerically displayed status codes is
 * 1300-1999. The system should enable the setting of ranges as well.
 * </ul>
 *
 * <br>
 * <br>
 * Example:<br>
 * <br>
 * TaskFilter taskFilter = new TaskFilter();<br>
 * taskFilter.setObjectName("*");<br>
 * taskFilter.setArchiveKey1("*");<br>
 *
 * <div><b>TaskFilters are not thread safe!</b></div>
 */
public class TaskFilter extends ObjectTypeFilter {
    private static final String WINDOWS = "WINDOWS";

    private static final String VMS = "VMS";

    private static final String UNIX = "UNIX";

    private static final String SQL = "SQL";

    private static final String SIEBEL = "SIEBEL";

    private static final String R3 = "R3";

    private static final String PS = "PS";

    private static final String OS400 = "OS400";

    private static final String OA = "OA";

    private static final String NSK = "NSK";

    private static final String MVS = "MVS";

    private static final String MPE = "MPE";

    private static final String MAIL = "MAIL";

    private static final String JMX = "JMX";

    private static final String GCOS8 = "GCOS8";

    private static final String CIT = "CIT";

    private static final String BS2000 = "BS2000";

    /**
     * The platform count for shouldHostAttrTypeEmpty comes from the length of this array, which is
     * 17. A new platform constant must be added here and in selectPlatform, or selecting every
     * platform would no longer count as "all".
     */
    private static final String[] ALLOWEDHOSTS = {WINDOWS, VMS, UNIX, SQL, SIEBEL, R3, PS, OS400, OA, NSK, MVS, MPE, MAIL, JMX, GCOS8, CIT, BS2000};

    /**
     * Constant for selection of statuses
     */
    public static final String ANY_ACTIVE= "1300-1599"; // active status codes

    /**
     * Constant for selection of statuses
     */
    public static final String ANY_WAITING= "1600-1799"; // waiting status codes

    /**
     * Constant for selection of statuses
     */
    public static final String ANY_ABEND= "1800-1899"; // abend status codes

    /**
     * Constant for selection of statuses
     */
    public static final String ANY_OK= "1900-1999"; // ok status codes

    /**
     * Constant for selection of statuses
     */
    public static final String ANY_BLOCKING= "1560-1564"; // blocking status codes

    private String objectName;

    private String periodDescription;

    private String host;

    private String user;

    private String archiveKey1;

    private String archiveKey2;

    /**
     * true combines the two archive keys with AND and false with OR, per the accessor's own
     * description.
     */
    private boolean archiveKeyAndRelation;

    private Set<String> hostAttrTypes;

    private String status;

    private String messageNumber;

    private String messageInsert;

    private boolean excludeObjectName;

    private boolean excludePeriodDescription;

    private boolean excludeUser;

    private boolean excludeHost;

    private boolean excludeArchiveKey1;

    private boolean excludeArchiveKey2;

    private boolean zduBaseSelect;

    private boolean zduTargetSelect;

    private ClientQueueList queueList;

    /**
     * The value is 0 until setParentRunID is called.
     */
    private int parentRunID;

    /**
     * The value is 0 until setTopRunID is called.
     */
    private int topRunID;

    /**
     * This list is never null. It starts empty, and clearing it keeps the same list instance.
     */
    private List<CustomAttributeFilter> customAttrFilters = new ArrayList<>();

    private TimeFrame timeFrame;

    private DateTime timestampFrom;

    private DateTime timestampTo;

    private int lastTimeCnt;

    private TimeUnit lastTimeUnit;

    public enum TimeFrame {
        ALL,
        LASTHOUR,
        LAST24HOURS,
        LAST7DAYS,
        LAST,
        BEFORE,
        AFTER,
        BETWEEN
    }

    public enum TimeUnit {
        MINUTES("minutes"),
        HOURS("hours"),
        DAYS("days");

        private String unit;

        private TimeUnit(String theUnit) {
            unit = theUnit;
        }

        /**
         * The unit text is lower case, for example "minutes" for MINUTES.
         */
        String getUnit() {
            return unit;
        }
    }

    /**
     * Creates a new TaskFilter.
     */
    public TaskFilter() {
        // Wildcard defaults mean an unconfigured filter does not restrict on these names.
        this.objectName = "*";
        this.periodDescription = "*";
        this.host = "*";
        this.user = "*";
        this.archiveKey2 = "*";
        this.archiveKey1 = "*";
        // By default the two archive keys are combined with AND.
        this.archiveKeyAndRelation = true;

        // The set must exist before selectAllPlatforms runs on the next line. Otherwise
        // addOrRemoveHostAttType would throw NullPointerException.
        hostAttrTypes = new HashSet<>();

        // Every platform is selected by default, so a new filter reports all 17 platforms and
        // shouldHostAttrTypeEmpty returns true.
        selectAllPlatforms();

        // The default selects every status range:
        // "1300-1599,1560-1564,1600-1799,1800-1899,1900-1999". The blocking range 1560-1564 lies
        // inside the active range 1300-1599. This string bypasses setStatus, so it is never parsed
        // at construction.
        this.status = ANY_ACTIVE + "," + ANY_BLOCKING + "," + ANY_WAITING + "," + ANY_ABEND + "," + ANY_OK;
        this.messageNumber = "0";
        this.messageInsert = "*";
        this.timeFrame = TimeFrame.ALL;
        // Each timestamp takes its own DateTime.now() call, so the two defaults may differ
        // slightly.
        this.timestampFrom = DateTime.now();
        this.timestampTo = DateTime.now();
        this.lastTimeCnt = 0;
        this.lastTimeUnit = TimeUnit.MINUTES;
        this.queueList = new ClientQueueList();
    }

    /**
     * Whether the object name exclude is set.
     * @return object name exclude
     */
    public boolean isExcludeObjectName() {
        return excludeObjectName;
    }

    /**
     * Whether the period description exclude is set.
     * @return period description exclude
     */
    public boolean isExcludePeriodDescription() {
        return excludePeriodDescription;
    }

    /**
     * Adds the specified queueFilter on top of any previously existing queueFilters for this
     * filter.
     *
     * @param queueFilter an OName. Name must be a valid OName (i.e. conforming to the object
     * name pattern rules of UC4). A null value is ignored.
     */
    public void addQueueFilter(UC4ObjectName queueFilter) {
        // A null name leaves the queue list unchanged.
        if(queueFilter == null){
            return;
        }
        queueList.addQueueFilter(queueFilter.getName());
    }

    /**
     * Adds the specified queueFilter and client on top of any previously existing queueFilters
     * for this filter.
     *
     * @param queueFilter an OName. Name must be a valid OName (i.e. conforming to the object
     * name pattern rules of UC4). A null value adds an empty name for the client.
     * @param customer the client.
     */
    public void addQueueFilter(UC4ObjectName queueFilter, int customer) {
        // Unlike the single-argument overload, a null name is not ignored. An empty name is added
        // for the given client.
        if(queueFilter == null){
            queueList.addQueueFilter("", customer);
        }
        else {
            queueList.addQueueFilter(queueFilter.getName(), customer);
        }
    }

    /**
     * Returns the queueFilter on the specified index if the index is not greater than the size of
     * the corresponding list minus 1.
     *
     * @param customer The index of the desired queueFilter.
     * @return QueueFilter at the specified index. null if specified index exceeds the size
     * of the filter list.
     */
    public String getQueueObject(int customer) {
        // The index equal to the size is the first one rejected. With 2 entries, indices 0 and 1
        // return names and 2 returns null.
        if(customer > queueList.size() - 1) {
            return null;
        }
        else{
            return queueList.get(customer);
        }
    }

    /**
     * Returns the client number of the queueFilter on the specified index if the index is
     * not greater than the size of the corresponding list minus 1.
     * @param index the index of the client.
     * @return clientnumber of the queueFilter at the specified index. -1 if specified index
     * exceeds the size of the filter list.
     */
    public int getQueueClient(int index) {
        // Same bound as getQueueObject(int): with 2 entries, index 2 returns -1.
        if(index > queueList.size() - 1) {
            return -1;
        }
        else {
            return queueList.getQueueClient(index);
        }
    }

    /**
     * Returns the first entry of the filter List.
     * @return first entry of the queueFilterList.
     */
    public String getQueueObject() {
        if(queueList == null) {
            return null;
        }
        else {
            // Entry 0 is read without a size check, so an empty list is handled by
            // ClientQueueList.
            return queueList.get(0);
        }
    }

    /**
     * Returns the client number of the queueFilter at index 0.
     *
     * @return clientnumber of the queueFilter at index 0.
     */
    public int getQueueClient() {
        // Entry 0 is read without a size check, unlike getQueueClient(int).
        return queueList.getQueueClient(0);
    }

    /**
     * Returns the size of the filter lists of the clientQueues object.
     * @return size of the filter lists.
     */
    public int getQueueObjectCount() {
        return queueList.size();
    }

    /**
     * Returns the client list (as List<Integer>)
     * of the clientQueues object.
     *
     * @return the client list.
     */
    public List<Integer> getQueueClientList() {
        return queueList.getQueueClientList();
    }

    /**
     * Returns the queueFilter list (as List<String>) of the clientQueues object.
     *
     * @return the queuefilter list.
     */
    public List<String> getQueueList() {
        return queueList.getQueueList();
    }



    /**
     * Sets whether the returned object name should be exclude.
     * @param toExclude object name exclude
     */
    public void setExcludeObjectName(boolean toExclude) {
        this.excludeObjectName = toExclude;
    }

    /**
     * Sets whether the returned period description should be exclude.
     * @param toExclude period description exclude
     */
    public void setExcludePeriodDescription(boolean toExclude) {
        this.excludePeriodDescription = toExclude;
    }

    /**
     * Returns the set of host platform types that should be searched for
     * @return the set of platform types as string
     */
    public Set<String> getHostAttrTypes() {
        // This returns the live set, not a copy. Changes made through it alter the filter and the
        // count used by shouldHostAttrTypeEmpty.
        return hostAttrTypes;
    }

    /**
     * returns the runID of parent job of the search
     * @return the runID of parent job
     */
    public int getParentRunID() {
        return parentRunID;
    }

    /**
     * sets the runID of parent job of the search
     * @param runID the runID of parent job
     */
    public void setParentRunID(int runID) {
        this.parentRunID = runID;
    }

    /**
     * @return the topRunID
     */
    public int getTopRunID() {
        return topRunID;
    }

    /**
     * @param topRunID the topRunID to set
     */
    public void setTopRunID(int topRunID) {
        this.topRunID = topRunID;
    }

    /**
     * Whether the user exclude is set.
     * @return user exclude
     */
    public boolean isExcludeUser() {
        return excludeUser;
    }

    /**
     * Sets whether the returned user should be exclude.
     * @param toExclude user exclude
     */
    public void setExcludeUser(boolean toExclude) {
        this.excludeUser = toExclude;
    }

    /**
     * Whether the host exclude is set.
     * @return host exclude
     */
    public boolean isExcludeHost() {
        return excludeHost;
    }

    /**
     * Sets whether the returned host should be exclude.
     * @param toExclude Host exclude
     */
    public void setExcludeHost(boolean toExclude) {
        this.excludeHost = toExclude;
    }

    /**
     * Whether the archive key1 exclude is set.
     * @return archive key1 exclude
     */
    public boolean isExcludeArchiveKey1() {
        return excludeArchiveKey1;
    }

    /**
     * Sets whether the returned archive key1 should be exclude.
     * @param toExclude archive key1 exclude
     */
    public void setExcludeArchiveKey1(boolean toExclude) {
        this.excludeArchiveKey1 = toExclude;
    }

    /**
     * Whether the archive key2 exclude is set.
     * @return archive key2 exclude
     */
    public boolean isExcludeArchiveKey2() {
        return excludeArchiveKey2;
    }

    /**
     * Sets whether the returned archive key2 should be exclude.
     * @param toExclude archive key2 exclude
     */
    public void setExcludeArchiveKey2(boolean toExclude) {
        this.excludeArchiveKey2 = toExclude;
    }

    /**
     * Returns the archive key 1
     *
     * @return archiveKey1
     */
    public String getArchiveKey1() {
        return archiveKey1;
    }

    /**
     * Returns the archive key 2
     *
     * @return archiveKey2
     */
    public String getArchiveKey2() {
        return archiveKey2;
    }

    /**
     * Returns the host for which the task has been executed
     *
     * @return host
     */
    public String getHost() {
        return host;
    }

    /**
     * Returns the object name of the scheduled job
     *
     * @return objectName
     */
    public String getObjectName() {
        return objectName;
    }

    /**
     * Returns the period description
     *
     * @return description of period
     */
    public String getPeriodDescription() {
        return periodDescription;
    }

    /**
     * Returns the status code of the task
     *
     * @return status code
     */
    public String getStatus() {
        return status;
    }

    /**
     * Returns the message number that was logged during execution
     *
     * @return message number
     */
    public String getMessageNumber() {
        return messageNumber;
    }

    /**
     * Returns the message inserted into the message number logged during execution
     *
     * @return message inserted into message number
     */
    public String getMessageInsert() {
        return messageInsert;
    }

    /**
     * Returns the user under which the task has been scheduled
     *
     * @return user
     */
    public String getUser() {
        return user;
    }

    /**
     * Defines whether the retrieved entries are retrieved where archiveKey1 or archiveKey2
     * is true (value is false) or and is true (value is true)
     *
     * @return combination value of the archive keys
     */
    public boolean isArchiveKeyAndRelation() {
        return archiveKeyAndRelation;
    }

    // verify that a status value is in range
    private static void isValidStatus(String status) {
        // Integer.parseInt throws NumberFormatException on text that is not a plain integer,
        // including surrounding spaces. So "1300, 1400" is rejected because of " 1400".
        // NumberFormatException is itself an IllegalArgumentException.
        int value = Integer.parseInt(status);

        // Both bounds are inclusive, so 1300 and 1999 pass while 1299 and 2000 throw.
        if (value < 1300 || value > 1999) {
            throw new IllegalArgumentException(value + " is out of the valid status range (1300-1999)");
        }
    }

    /**
     * Sets the object name, any * (asterisks) should be used as wildcards
     *
     * @param name object name (not null)
     */
    public void setObjectName(String name) {
        // toUpperCase() uses the default locale. A null name throws NullPointerException, and
        // nothing is stored.
        this.objectName = name.toUpperCase();
    }

    /**
     * Sets the period description. A period of "*" (asterisk) would
     * return everything.
     *
     * @param otherPeriod period specification
     */
    public void setPeriodDescription(String otherPeriod) {
        this.periodDescription = otherPeriod;
    }

    /**
     * Sets the queue filter for the job.
     *
     * @param name an OName. Name must be a valid OName (i.e. conforming to the object
     * name pattern rules of UC4). A null value clears the filter, as does an empty name.
     */
    public void setQueueFilter(UC4ObjectName name) {
        // A null or empty name clears every entry for every client. Any other name is appended to
        // the existing entries rather than replacing them.
        if(name == null || name.isEmpty()){
            queueList.clear();
            return;
        }

        queueList.addQueueFilter(name.getName());
    }

    /**
     * Sets the queue filter for the job for the specified client.
     *
     * @param name an OName. Name must be a valid OName (i.e. conforming to the object
     * name pattern rules of UC4). A null value clears the filter, as does an empty name.
     * @param customer the client. Must be between 0 and 9999.
     *
     */
    public void setQueueFilter(UC4ObjectName name, int customer) {
        // The client range is checked first, so an out-of-range client throws even when the name
        // would only have cleared the list.
        if(customer < 0 || customer > 9999 ){
            throw new IllegalArgumentException("Client out of range (0-9999):" + customer);
        }
        // The clear also drops entries added for other clients.
        if(name == null || name.isEmpty()){
            queueList.clear();
            return;
        }

        queueList.addQueueFilter(name.getName(), customer);
    }

    /**
     * Sets the first archive key filter for the job. Defaults to * (asterisk)
     *
     * @param name archive key 1
     */
    public void setArchiveKey1(String name) {
        this.archiveKey1 = name;
    }

    /**
     * Sets the second archive key filter for the job. Defaults to * (asterisk)
     *
     * @param name archive key 2
     */
    public void setArchiveKey2(String name) {
        this.archiveKey2 = name;
    }

    /**
     * Defines whether the retrieved entries are retrieved where archiveKey1 or archiveKey2 is the same value(false)
     * or the same value within one archive key (true)
     *
     * @param value combination value of the archive keys
     */
    public void setArchiveKeyAndRelation(boolean value) {
        this.archiveKeyAndRelation = value;
    }

    /**
     * Sets the host for which the task has been executed, any * (asterisks)
     * should be used as wildcards
     *
     * @param otherHost host name
     */
    public void setHost(String otherHost) {
        this.host = otherHost;
    }

    /**
     * Sets the status codes of the task, seperated by comma, no spaces.
     * A range can be defined with "-", e.g. 1300-1399
     *
     * @param code status codes
     */
    public void setStatus(String code) {
        // if empty, clean up
        if (code.trim().equals("")) {
            // A blank or whitespace-only argument is stored as the empty string, not as given. A
            // null argument throws NullPointerException at trim().
            status = "";
            return;
        }

        // parse
        StringTokenizer st = new StringTokenizer(code, ",");

        // Every token is checked before anything is stored. If any token fails, an exception is
        // thrown and the previous status stays unchanged.
        while (st.hasMoreTokens()) {
            String oneItem = st.nextToken();
            // The token is split at its first '-'. For "1300-1399", 1300 and 1399 are each
            // checked. For "1300-1399-1500", the upper part "1399-1500" fails to parse.
            int found = oneItem.indexOf((int) '-');

            // is should be a single value
            if (found == -1) {
                isValidStatus(oneItem);
            }
            // first check a range of values
            else {
                // only a single "-" allowed
                isValidStatus(oneItem.substring(0, found));
                isValidStatus(oneItem.substring(found + 1));
            }
        }
        this.status = code;
    }

    /**
     * Sets the message number that was logged during execution
     *
     * @param number message number
     */
    public void setMessageNumber(String number) {
        // The value is stored unchecked, unlike setStatus.
        this.messageNumber = number;
    }

    /**
     * Sets the message number that was logged during execution
     *
     * @param number message number
     */
    public void setMessageNumber(int number) {
        // The number is stored as its decimal string, for example 1300 becomes "1300". The value
        // is not range-checked.
        this.messageNumber = Integer.toString(number);
    }

    /**
     * Sets the message inserted into the message number logged during execution
     * any * (asterisks) should be used as wildcards
     *
     * @param otherInsert message inserted into message number
     */
    public void setMessageInsert(String otherInsert) {
        this.messageInsert = otherInsert;
    }

    /**
     * Sets the user under which the task has been scheduled
     *
     * @param name user name (not null)
     */
    public void setUser(String name) {
        // Stored upper-cased with the default locale. A null name throws NullPointerException.
        this.user = name.toUpperCase();
    }

    /**
     * Convenience method for setting all platforms to Selected
     *
     * @see #unselectAllPlatforms
     * @see #setPlatformBS2000
     * @see #setPlatformCIT
     * @see #setPlatformGCOS8
     * @see #setPlatformJMX
     * @see #setPlatformMAIL
     * @see #setPlatformMPE
     * @see #setPlatformMVS
     * @see #setPlatformNSK
     * @see #setPlatformOA
     * @see #setPlatformOS400
     * @see #setPlatformPS
     * @see #setPlatformR3
     * @see #setPlatformSiebel
     * @see #setPlatformSQL
     * @see #setPlatformUNIX
     * @see #setPlatformVMS
     * @see #setPlatformWindows
     */
    public void selectAllPlatforms() {
        selectPlatform(true);
    }

    /**
     * Convenience method for setting all platforms to UnSelected
     *
     * @see #selectAllPlatforms
     * @see #setPlatformBS2000
     * @see #setPlatformCIT
     * @see #setPlatformGCOS8
     * @see #setPlatformJMX
     * @see #setPlatformMAIL
     * @see #setPlatformMPE
     * @see #setPlatformMVS
     * @see #setPlatformNSK
     * @see #setPlatformOA
     * @see #setPlatformOS400
     * @see #setPlatformPS
     * @see #setPlatformR3
     * @see #setPlatformSiebel
     * @see #setPlatformSQL
     * @see #setPlatformUNIX
     * @see #setPlatformVMS
     * @see #setPlatformWindows
     */
    public void unselectAllPlatforms() {
        selectPlatform(false);
    }

    /**
     * Each platform is set independently, so the call order has no effect on the result.
     */
    private void selectPlatform(boolean isSelected){
        setPlatformBS2000(isSelected);
        setPlatformCIT(isSelected);
        setPlatformGCOS8(isSelected);
        setPlatformJMX(isSelected);
        setPlatformMAIL(isSelected);
        setPlatformMPE(isSelected);
        setPlatformMVS(isSelected);
        setPlatformNSK(isSelected);
        setPlatformOA(isSelected);
        setPlatformOS400(isSelected);
        setPlatformPS(isSelected);
        setPlatformR3(isSelected);
        setPlatformSiebel(isSelected);
        setPlatformSQL(isSelected);
        setPlatformUNIX(isSelected);
        setPlatformVMS(isSelected);
        setPlatformWindows(isSelected);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformBS2000() {
        return hostAttrTypes.contains(BS2000);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformCIT() {
        return hostAttrTypes.contains(CIT);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformGCOS8() {
        return hostAttrTypes.contains(GCOS8);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformJMX() {
        return hostAttrTypes.contains(JMX);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformMAIL() {
        return hostAttrTypes.contains(MAIL);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformMPE() {
        return hostAttrTypes.contains(MPE);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformMVS() {
        return hostAttrTypes.contains(MVS);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformNSK() {
        return hostAttrTypes.contains(NSK);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformOA() {
        return hostAttrTypes.contains(OA);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformOS400() {
        return hostAttrTypes.contains(OS400);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformPS() {
        return hostAttrTypes.contains(PS);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformR3() {
        return hostAttrTypes.contains(R3);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformSiebel() {
        return hostAttrTypes.contains(SIEBEL);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformSQL() {
        return hostAttrTypes.contains(SQL);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformUNIX() {
        return hostAttrTypes.contains(UNIX);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformVMS() {
        return hostAttrTypes.contains(VMS);
    }

    /**
     * Checks whether the given platform was selected in this task filter.
     * @return True if the given platform is selected in this task filter.
     */
    public boolean isPlatformWindows() {
        return hostAttrTypes.contains(WINDOWS);
    }

    /**
     * PS platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformPS(boolean selected) {
        addOrRemoveHostAttType(PS, selected);
    }

    /**
     * MPE platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformMPE(boolean selected) {
        addOrRemoveHostAttType(MPE, selected);
    }

    /**
     * NSK platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformNSK(boolean selected) {
        addOrRemoveHostAttType(NSK, selected);
    }

    /**
     * MVS platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformMVS(boolean selected) {
        addOrRemoveHostAttType(MVS, selected);
    }

    /**
     * JMX platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformJMX(boolean selected) {
        addOrRemoveHostAttType(JMX, selected);
    }

    /**
     * MAIL platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformMAIL(boolean selected) {
        addOrRemoveHostAttType(MAIL, selected);
    }

    /**
     * BS2000 platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformBS2000(boolean selected) {
        addOrRemoveHostAttType(BS2000, selected);
    }

    /**
     * CIT platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformCIT(boolean selected) {
        addOrRemoveHostAttType(CIT, selected);
    }

    /**
     * GCOS8 platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformGCOS8(boolean selected) {
        addOrRemoveHostAttType(GCOS8, selected);
    }

    /**
     * OA platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformOA(boolean selected) {
        addOrRemoveHostAttType(OA, selected);
    }

    /**
     * OS400 platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformOS400(boolean selected) {
        addOrRemoveHostAttType(OS400, selected);
    }

    /**
     * R3 platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformR3(boolean selected) {
        addOrRemoveHostAttType(R3, selected);
    }

    /**
     * SIEBEL platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformSiebel(boolean selected) {
        addOrRemoveHostAttType(SIEBEL, selected);
    }

    /**
     * UNIX platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformUNIX(boolean selected) {
        addOrRemoveHostAttType(UNIX, selected);
    }

    /**
     * VMS platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformVMS(boolean selected) {
        addOrRemoveHostAttType(VMS, selected);
    }

    /**
     * SQL platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformSQL(boolean selected) {
        addOrRemoveHostAttType(SQL, selected);
    }

    /**
     * Windows platform to search for
     *
     * @param selected true if selected
     */
    public void setPlatformWindows(boolean selected) {
        addOrRemoveHostAttType(WINDOWS, selected);
    }

    /**
     * This method add a HostAttType to the list if the boolean is true
     * otherwise it removes this type from the list.
     *
     * @param hostAttType the platform type
     * @param selected whether to add or remove it
     */
    private void addOrRemoveHostAttType(String hostAttType, boolean selected) {
        if (selected) {
            // The HashSet makes repeated selection of one platform idempotent, so the size never
            // exceeds the number of distinct values added.
            hostAttrTypes.add(hostAttType);
        }
        else {
            // Removing an unselected platform has no effect.
            hostAttrTypes.remove(hostAttType);
        }
    }

    /**
     * Adds a custom attribute filter to search on. It is possible to add
     * several different CustomAttributeFilters
     *
     * @param csFilter the CustomAttributeFilter to add
     */
    public void addCustomAttributeFilter(CustomAttributeFilter csFilter) {
        // Null entries and duplicates are accepted. Each added reference stays until it is
        // removed.
        customAttrFilters.add(csFilter);
    }

    /**
     * Removes all CustomAttributeFilters in the filter
     */
    public void removeAllCustomAttributeFilter() {
        customAttrFilters.clear();
    }

    /**
     * Removes the given CustomAtributeFilter, if it exists.
     *
     * @param csFilter the CustomAttributeFilter to remove
     */
    public void removeCustomAttributeFilter(CustomAttributeFilter csFilter) {
        // List.remove(Object) drops only the first equal entry. A filter added twice needs two
        // calls.
        customAttrFilters.remove(csFilter);
    }

    /**
     * Returns an iterator of all CustomAttributeFilters entered in the filter.
     * The {@link NoRemoveIterator} is returned, so removing entries will not be
     * possible through this operation, but instead by
     * {@link #removeCustomAttributeFilter(CustomAttributeFilter) }
     *
     * @return iterator of the customAttributeFilters
     */
    public Iterator<CustomAttributeFilter> customAttributeFilterIterator() {
        // The wrapper prevents removal through the iterator. The underlying iterator still runs
        // over the live list, not a snapshot.
        return new NoRemoveIterator<>(customAttrFilters.iterator());
    }

    /**
     * Set time frame for jobs search
     *
     * @param value the selected TimeFrame
     */
    public void setTimeFrame(TimeFrame value) {
        // A null value is stored as given, with no check.
        timeFrame = value;
    }

    /**
     * Get time frame
     *
     * @return the selected TimeFrame
     */
    public TimeFrame getTimeFrame() {
        return timeFrame;
    }

    /**
     * Set start time of selected time frame
     *
     * @param value value for where the selected time frame should start
     */
    public void setTimestampFrom(DateTime value) {
        timestampFrom = value;
    }

    /**
     * Get start time of selected time frame
     *
     * @return the selected from date
     */
    public DateTime getTimestampFrom() {
        return timestampFrom;
    }

    /**
     * Set end time of selected time frame
     *
     * @param value value for where the selected time frame should end
     */
    public void setTimestampTo(DateTime value) {
        timestampTo = value;
    }

    /**
     * Get end time of selected time frame
     *
     * @return the selected to date
     */
    public DateTime getTimestampTo() {
        return timestampTo;
    }

    /**
     * Set last time cnt of last counter
     *
     * @param value the last time counter
     */
    public void setLastTimeCnt(int value) {
        // The value is stored unchecked. Zero and negative counts are accepted.
        lastTimeCnt = value;
    }

    /**
     * Get last time cnt of last counter
     *
     * @return the last time counter
     */
    public int getLastTimeCnt() {
        return lastTimeCnt;
    }

    /**
     * Set the last time in time units
     *
     * @param value the time unit for lastTimeCnt
     */
    public void setTimeUnit(TimeUnit value) {
        // This sets the unit that pairs with lastTimeCnt.
        lastTimeUnit = value;
    }

    /**
     * Get the last time in time units
     *
     * @return the last time in time units
     */
    public TimeUnit getTimeUnit() {
        return lastTimeUnit;
    }

    /*
     * Check whether the number of selected platforms equals the given count.
     *
     * @return boolean value, true if both counts are equal.
     */
    private static boolean checkWhatUserSelected(int size, int hostAttrTypeLength) {
        // True only on exact equality of the two counts.
        if (size == hostAttrTypeLength) {
            return true;
        }
        return false;
    }

    /**
     * Check Whether hostAttrTypes should be empty.
     * If all or none of the platform selected , host should be empty.
     *
     * @return true if either all or 0 platform selected.
     */
    public boolean shouldHostAttrTypeEmpty() {
        // Only the size is compared, against 17 and 0. A set holding exactly 17 entries counts as
        // "all selected".
        if (checkWhatUserSelected(hostAttrTypes.size(), ALLOWEDHOSTS.length) ||
            checkWhatUserSelected(hostAttrTypes.size(), 0)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * This returns the filter's own queue list. Entries added or cleared through it change this
     * filter.
     */
    public ClientQueueList getClientQueues() {
        return queueList;
    }

    public boolean isZduBaseSelect() {
        return zduBaseSelect;
    }

    public boolean isZduTargetSelect() {
        return zduTargetSelect;
    }

    public void setZduBaseSelect(boolean zduBaseSelect) {
        this.zduBaseSelect = zduBaseSelect;
    }

    public void setZduTargetSelect(boolean zduTargetSelect) {
        this.zduTargetSelect = zduTargetSelect;
    }
}
