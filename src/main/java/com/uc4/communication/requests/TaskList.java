/*
 * Builds an "apitasklist" request that searches the task list and turns the reply rows into Task
 * objects. Callers configure it through the constructor's TaskFilter and field list and through
 * setters for date selection, row limit, host, alias, tree mode and similar options. These setters
 * only update fields. When the request is sent, createRequestObject copies the TaskFilter and
 * those fields into one ActivityFilter, applying the filter's activation period first and the
 * explicit date selection second. handleContent then replaces the task list and the limit flag
 * from the reply, and iterator and size read that list.
 */
package com.uc4.communication.requests;

import com.norvoria.server.api.data.ActivityFilter;
import com.norvoria.server.api.data.CustomAttributeValues;
import com.uc4.api.DateTime;
import com.uc4.api.Task;
import com.uc4.api.TaskFilter;
import com.uc4.api.objects.CustomAttributeFilter;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * TaskList request searches for tasks in the UC4 task list
 * <p/>
 */
public class TaskList extends JWPRequest implements Iterable<Task> {
//============================================================================
/**
 * Specifies the time frame for querying historical data.
 * NONE is default and doesn't respect history.
 * The ordinal is sent to the server, so the order of the constants matters.
 */
    public static enum DateRange {
        /**
         * The server receives ordinal(): NONE is 0, ACTIVATION 1, START 2, END 3 and RUNNING 4.
         * Inserting or reordering constants changes the value sent for every later one.
         */
        NONE, ACTIVATION, START, END, RUNNING
    }
//============================================================================
    private ActivityList.GroupingType groupingType = ActivityList.GroupingType.QUEUES;

    /**
     * Starts as an immutable empty list, so iterator and size return nothing before a reply has
     * been handled. handleContent replaces it on every reply.
     */
    private List<Task> tasks = Collections.<Task>emptyList();
    /**
     * True only when the last reply's list element carried limitReached="true".
     */
    private boolean limitReached;
    /**
     * Never null after construction, because a null constructor argument is replaced by a default
     * TaskFilter.
     */
    private TaskFilter taskFilter;
    private int client;
    /**
     * The single request object returned by createRequestObject. Its selected fields and version
     * can be set early, and the remaining filter values are copied in at send time.
     */
    private ActivityFilter activityFilter;
    private boolean includeHistoricalData;
    /**
     * Forwarded unchanged together with the expanded run IDs when the request is built.
     */
    private boolean treeMode;
    /**
     * setExpandedRunIds stores the caller's list itself, so later changes to that list are sent
     * too.
     */
    private List<Integer> expandRunIds = new ArrayList<>();

    /**
     * NONE makes setDateFilter skip the date selection, leaving only the TaskFilter's activation
     * period in effect.
     */
    private DateRange dateSelection = DateRange.NONE;
    private DateTime from;
    private DateTime to;
    /**
     * Used only when last is true: the window starts amount units before the current session time.
     */
    private int amount;
    private TaskFilter.TimeUnit unit;
    /**
     * Chooses between the relative window (true, set by setDateSelectionLast) and the from/to
     * range (false, set by setDateSelectionRange).
     */
    private boolean last;
    
    private String sourceDestHost; 
    private String alias; 
    private boolean commentFlag;
    private boolean modifyFlag;
    private int runID;
    private int msgNumber;
    private String msgInsert;
    private boolean excludeHost;
    private String host;
    private String remoteContextName;
    private String remoteContextValue;
    private String cauVersion;
        
    /**
     * Stays 0 unless setMaxRows is called, and it is sent as the result limit either way.
     */
    private int maxRows;
    /**
     * Forwarded only when it is non-null and non-empty.
     */
    private Set<String> syncObjectNames;
//============================================================================
/**
 * Constructor of class TaskList.
 * 
 * @param taskFilter defines which object types, objects by name and activation periods
 * should be displayed.
 * @param selectedFields of Task which will be fetched from server.
 */
//---------------------------------------------------------------------------
    public TaskList(TaskFilter taskFilter, String... selectedFields) {
        // A null filter becomes a default TaskFilter, so createRequestObject can read it without
        // null checks.
        if (taskFilter == null) {
            this.taskFilter = new TaskFilter();
        } else {
            this.taskFilter = taskFilter;
        }
        
        activityFilter = new ActivityFilter();
        // With no field names, the selected-field set is left unset on the activity filter.
        // Duplicates collapse while first-seen order is kept, so ("A", "B", "A") becomes [A, B].
        if (selectedFields.length > 0) {
            Set<String> selection = new LinkedHashSet<String>();
            for (String s: selectedFields) {
                selection.add(s);
            }
            activityFilter.setSelectedFields(selection);
        }
    }
    
//---------------------------------------------------------------------------
    public void setCauVersion(String version) {
        this.cauVersion = version;
    }
    
    public void setZduVersion(String version) {
        // Written straight into the activity filter. createRequestObject later overwrites it with
        // "B" or "T" when the TaskFilter selects exactly one of base or target.
        this.activityFilter.setZduVersion(version);
    }

//---------------------------------------------------------------------------
    public void includeHistoricalData() {
        // Also makes createRequestObject run the statistics privilege check before it builds the
        // filter.
        includeHistoricalData = true;
    }
    
//---------------------------------------------------------------------------
    public void setMaxRows(int maxRows) {
        // Accepts 1 through 20000. Values of 0, negatives and 20001 throw, and the previous limit
        // is kept.
        if (maxRows <= 0 || maxRows > 20000) {
            throw new IllegalArgumentException("Max rows limit out of range " +
                "(1-20000):" + maxRows);
        }
        this.maxRows = maxRows;
    }
    
//---------------------------------------------------------------------------
    public void setSourceDestHost(String hostname) {
        // The wildcard "*" is ignored, leaving any earlier host (or null) in place. Other names
        // are stored upper-cased, so "web01" becomes "WEB01".
        if (hostname.equals("*")) {
            return;
        }
        sourceDestHost = hostname.toUpperCase(); 
    }
    
//---------------------------------------------------------------------------
    public String getSourceDestHost() {
        return sourceDestHost;
    }
    
//---------------------------------------------------------------------------
    public void setAlias(String aliasname) {
        // Stored upper-cased like the source/destination host, but with no wildcard shortcut.
        alias = aliasname.toUpperCase();
    }
    
//---------------------------------------------------------------------------
    public String getAlias() {
        return alias;
    }
    
//---------------------------------------------------------------------------
    public void setCommentFlag(boolean hasComment) {
        commentFlag = hasComment;
    }
    
//---------------------------------------------------------------------------
    public boolean getCommentFlag() {
        return commentFlag;
    }
    
//---------------------------------------------------------------------------
    public void setModifyFlag(boolean isModified) {
        modifyFlag = isModified;
    }

//---------------------------------------------------------------------------
    public void setGroupingType(ActivityList.GroupingType groupingType) {
        // Only getType() of this value reaches the server, and only at send time. The default is
        // QUEUES.
        this.groupingType = groupingType;
    }

//---------------------------------------------------------------------------
    public void setSyncObjectNames(Set<String> objectnames) {
        // Kept by reference. An empty set is treated like null and is not sent.
        syncObjectNames = objectnames;
    }

//---------------------------------------------------------------------------
    public boolean getModifyFlag() {
        return modifyFlag;
    }
    
//---------------------------------------------------------------------------
    public void setRunID(int id) {
        // Copied into the activity filter when the request is built.
        runID = id;
    }
    
//---------------------------------------------------------------------------
    public int getRunID() {
        return runID;
    }
    
//---------------------------------------------------------------------------
    public void setMsgInsert(String insert) {
        msgInsert = insert;
    }
    
//---------------------------------------------------------------------------
    public String getMsgInsert() {
        return msgInsert;
    }
    
//---------------------------------------------------------------------------
    public void setMsgNumber(int number) {
        msgNumber = number;
    }
    
//---------------------------------------------------------------------------
    public int getMsgNumber() {
        return msgNumber;
    }
    
//---------------------------------------------------------------------------
    public void setExcludeHost(boolean flag) {
        excludeHost = flag;
    }
    
//---------------------------------------------------------------------------
    public boolean isExcludeHost() {
        return excludeHost;
    }
    
//---------------------------------------------------------------------------
    public void setHost(String name) {
        host = name;
    }
    
//---------------------------------------------------------------------------
    public String getHost() {
        return host;
    }
    
    public void setRemoteContextName(String remoteContextName)
    {
        this.remoteContextName = remoteContextName;
    }
    
    public void setRemoteContextValue(String remoteContextValue)
    {
        this.remoteContextValue = remoteContextValue;
    }

//---------------------------------------------------------------------------
    public void setDateSelectionRange(DateRange range, DateTime from, DateTime to) {
        // A null range falls back to NONE, in which case setDateFilter returns early and from and
        // to are never sent. Both dates must still be non-empty.
        this.dateSelection = getValidType(range);
        checkDate(from);
        checkDate(to);
        this.from = from;
        this.to = to;
        // Selects the from/to branch in setDateFilter, replacing an earlier setDateSelectionLast.
        last = false;
    }

//---------------------------------------------------------------------------
    public void setDateSelectionLast(DateRange range, int amount, TaskFilter.TimeUnit unit) {
        // Only the unit is checked; amount is stored as given. A unit other than MINUTES, HOURS or
        // DAYS leaves the window start at the current time.
        if (unit == null) {
            throw new IllegalArgumentException("Unit is null");
        }
        this.dateSelection = getValidType(range);
        this.amount = amount;
        this.unit = unit;
        // Selects the relative branch in setDateFilter, so from and to from an earlier range call
        // are ignored.
        last = true;
    }

//---------------------------------------------------------------------------
    private static void checkDate(DateTime date) {
        // Throws when the DateTime reports itself empty, so only set dates can bound a range.
        if (date.isEmpty()) {
            throw new IllegalArgumentException("DateTime parameter is empty");
        }
    }

//---------------------------------------------------------------------------
    private static DateRange getValidType(DateRange type) {
        // Maps null to NONE so that dateSelection itself is never null.
        if (type == null) {
            return DateRange.NONE;
        }
        return type;
    }
    
//---------------------------------------------------------------------------
    @Override
    protected String requestName() {
        // Request name sent to the server for this request type.
        return "apitasklist";
    }

//---------------------------------------------------------------------------
//purpose: store task filter into activity task list filter
    @Override
    protected Object createRequestObject(ConnectionAttributes attributes) {
    	// The privilege check runs only when historical data was requested, and before any filter
    	// value is copied.
    	if (includeHistoricalData) {
            checkSelStatisticsPrivilege(attributes);
        }
        
    	//filter condition by object type
    	activityFilter.setPostEvntSelection(taskFilter.isTypePostEVNT());
    	
    	//filter condition by time selection
        activityFilter.setIncludeHistoricalData(includeHistoricalData);
        // Sends 0 when setMaxRows was never called.
        activityFilter.setMaxResults(maxRows);

        // fill object type
        activityFilter.setObjectTypeSet(taskFilter.getOtypes());
        // fill object name filter condition
        activityFilter.setObjectName(taskFilter.getObjectName());
        activityFilter.setExcludeObjectName(taskFilter.isExcludeObjectName());
        // fill period description filter condition
        activityFilter.setPeriodDescription(taskFilter.getPeriodDescription());
        activityFilter.setExcludePeriodDescription(taskFilter.isExcludePeriodDescription());
        if ( syncObjectNames != null )
        {
            if ( !syncObjectNames.isEmpty() )
            {
                activityFilter.setSyncObjectNames(syncObjectNames);
            }
        }
        // fill status filter condition unless it is the default status range
        if (!"1300-1599,1560-1564,1600-1799,1800-1899,1900-1999".equals(taskFilter.getStatus())) {
            // The status is sent only when it differs from the literal compared above. A filter
            // that keeps exactly that string leaves the activity filter's status unset.
            activityFilter.setStatus(taskFilter.getStatus());
        }
        // fill msg number/insert filter condition
        activityFilter.setMsgNumber(Integer.parseInt(taskFilter.getMessageNumber()));
        activityFilter.setMsgInsert(taskFilter.getMessageInsert());

        // fill host/user filter condition
        activityFilter.setHost(taskFilter.getHost());
        // Host attribute types are forwarded only when the TaskFilter says they should not be
        // empty.
        if ( !taskFilter.shouldHostAttrTypeEmpty() ) {
            activityFilter.setHostAttrSet(taskFilter.getHostAttrTypes());
        }
        activityFilter.setExcludeHost(taskFilter.isExcludeHost());
        activityFilter.setUser(taskFilter.getUser());
        activityFilter.setExcludeUser(taskFilter.isExcludeUser());

        // fill archive keys filter
        activityFilter.setArchiveKey1(taskFilter.getArchiveKey1());
        activityFilter.setExcludeArchiveKey1(taskFilter.isExcludeArchiveKey1());
        activityFilter.setArchiveKey2(taskFilter.getArchiveKey2());
        activityFilter.setExcludeArchiveKey2(taskFilter.isExcludeArchiveKey2());
        activityFilter.setArchiveKeyAndRelation(taskFilter.isArchiveKeyAndRelation());
        
        // activation period from the task filter, then the explicit date selection
        setOldActivationFilter(activityFilter, attributes);
        // Must run after setOldActivationFilter. When a date selection is set, it overwrites the
        // time frame and both timestamps written from the TaskFilter's activation period; with
        // NONE, the activation values stay.
        setDateFilter(activityFilter, attributes);
        
        // fill tree mode node id
        activityFilter.setParentRunId(taskFilter.getParentRunID());
        activityFilter.setTopRunId(taskFilter.getTopRunID());
        // The tree-mode flag and expanded run IDs come from this request's own setters, while the
        // parent and top run IDs come from the TaskFilter.
        activityFilter.setTreeMode(this.isTreeMode());
        activityFilter.setExpandRunIds(this.getExpandedRunIds());
        activityFilter.setGroupingType(groupingType.getType());
        
        //fill client queue and client mandator id
        activityFilter.setClientQueues(taskFilter.getClientQueues());
        // The client stored by setClient, which is 0 unless it was set.
        activityFilter.setClient(client);
        
        // Rebuilds the custom attribute list from the TaskFilter on every call.
        setCustomAttributeFilter();
        activityFilter.setSourceDestHost(sourceDestHost);
        activityFilter.setAlias(alias);
        activityFilter.setRunID(runID);
        // The boolean comment and modify flags are sent as 1 or 0.
        activityFilter.setCommentFlag(commentFlag ? 1 : 0);
        activityFilter.setModifyFlag(modifyFlag ? 1 : 0);
        activityFilter.setRemoteContextName(remoteContextName);
        activityFilter.setRemoteContextValue(remoteContextValue);
        activityFilter.setCauVersion(cauVersion);
        
        // If exactly one of base or target is selected, "B" or "T" is sent. If both or neither are
        // selected, whatever setZduVersion stored before is kept.
        if (taskFilter.isZduBaseSelect() && !taskFilter.isZduTargetSelect()) {
            activityFilter.setZduVersion("B");
        } else if (taskFilter.isZduTargetSelect() && !taskFilter.isZduBaseSelect()) {
            activityFilter.setZduVersion("T");
        }
        
        // The same ActivityFilter instance is returned on every call, with its values overwritten
        // from the current settings.
        return activityFilter;
    }
    
//---------------------------------------------------------------------------
//purpose: set date range filter
    private void setDateFilter( ActivityFilter activityFilter
                              , ConnectionAttributes attributes
                              )
    {        
        // With NONE, the activation values written by setOldActivationFilter are left untouched.
        if (dateSelection == DateRange.NONE) {
            return;
        }
        
        // Sends the enum ordinal, so END is sent as 3.
        activityFilter.setTimeFrame(dateSelection.ordinal());
        
        TimeZone timeZone = attributes.getSessionTimeZone();
        
        if (this.last) {
            // The relative window is measured from the current time in the session's time zone, so
            // its start moves with each send. For example, amount 3 with HOURS sets the start 180
            // minutes before now and sends 0 as the end, as the activation LAST case does.
            DateTime time = DateTime.now(timeZone);
            
            calculateFromTime(time, this.amount, this.unit);
            
            activityFilter.setTimestampFrom(time.getTimeInMillis());
            activityFilter.setTimestampTo(0);
        } else {
            // Both dates are put into the session time zone before their millisecond values are
            // read.
            from.setTimezone(timeZone);
            to.setTimezone(timeZone);
            
            activityFilter.setTimestampFrom(from.getTimeInMillis());
            activityFilter.setTimestampTo(to.getTimeInMillis());
        }
    }
     
//---------------------------------------------------------------------------
//purpose: set activation period filter
    private void setOldActivationFilter( ActivityFilter activityFilter
                                       , ConnectionAttributes attributes
                                       )
    {
        // Reads the TaskFilter's from and to dates in the session time zone. Each case below then
        // writes both timestamps and the time frame, sending 0 for any bound the case does not
        // use.
        TimeZone timeZone = attributes.getSessionTimeZone();
        DateTime fromDateTime = taskFilter.getTimestampFrom();
        fromDateTime.setTimezone(timeZone);
        
        DateTime toDateTime = taskFilter.getTimestampTo();
        toDateTime.setTimezone(timeZone);
        
        // Taken once as the base for the LAST, LASTHOUR, LAST24HOURS and LAST7DAYS cases; the
        // other cases ignore it.
        DateTime newFromDateTime = DateTime.now(timeZone);
        
        // fill activation period filter
        switch (taskFilter.getTimeFrame()) {
        // Every bounded case marks the time frame as ACTIVATION, which is ordinal 1.
        case AFTER:
            activityFilter.setTimestampFrom(fromDateTime.getTimeInMillis());
            activityFilter.setTimestampTo(0);
            activityFilter.setTimeFrame(DateRange.ACTIVATION.ordinal());
            break; 
        case BEFORE:
            activityFilter.setTimestampFrom(0);
            activityFilter.setTimestampTo(toDateTime.getTimeInMillis());
            activityFilter.setTimeFrame(DateRange.ACTIVATION.ordinal());
            break;    
        case BETWEEN:
            activityFilter.setTimestampFrom(fromDateTime.getTimeInMillis());
            activityFilter.setTimestampTo(toDateTime.getTimeInMillis());
            activityFilter.setTimeFrame(DateRange.ACTIVATION.ordinal());
            break; 
        case LAST:
            // For example, a count of 2 with DAYS moves the start two days back from now.
            calculateFromTime(newFromDateTime, taskFilter.getLastTimeCnt(), taskFilter.getTimeUnit());
            activityFilter.setTimestampFrom(newFromDateTime.getTimeInMillis());
            activityFilter.setTimestampTo(0);
            activityFilter.setTimeFrame(DateRange.ACTIVATION.ordinal());
            break;
        case LASTHOUR:
            // One hour back, so a current time of 10:30 gives a start of 09:30.
            newFromDateTime.addMinutes(-60);
            activityFilter.setTimestampFrom(newFromDateTime.getTimeInMillis());
            activityFilter.setTimestampTo(0);
            activityFilter.setTimeFrame(DateRange.ACTIVATION.ordinal());
            break; 
        case LAST24HOURS:
            // Moves back 1440 minutes, which is 24 hours.
            newFromDateTime.addMinutes(-60 * 24);
            activityFilter.setTimestampFrom(newFromDateTime.getTimeInMillis());
            activityFilter.setTimestampTo(0);
            activityFilter.setTimeFrame(DateRange.ACTIVATION.ordinal());
            break;
        case LAST7DAYS:
            newFromDateTime.addDays(-7);
            activityFilter.setTimestampFrom(newFromDateTime.getTimeInMillis());
            activityFilter.setTimestampTo(0);
            activityFilter.setTimeFrame(DateRange.ACTIVATION.ordinal());
            break; 
        // Clears both bounds and sends time frame NONE, which is ordinal 0.
        case ALL:
            activityFilter.setTimestampFrom(0);
            activityFilter.setTimestampTo(0);
            activityFilter.setTimeFrame(DateRange.NONE.ordinal());
            break; 
        // Any other time frame writes nothing, leaving whatever the activity filter already held.
        default:
            break;
        }
    }
  
//---------------------------------------------------------------------------
    private static void calculateFromTime(DateTime newFromDateTime, int amount,
            TaskFilter.TimeUnit timeUnit) {
        // Each unit is tested separately and at most one can match. An unmatched or null unit
        // leaves the date unchanged. For example, amount 5 with HOURS subtracts 300 minutes.
        if (TaskFilter.TimeUnit.MINUTES.equals(timeUnit)) {
            newFromDateTime.addMinutes(-amount);
        }
        if (TaskFilter.TimeUnit.HOURS.equals(timeUnit)) {
            newFromDateTime.addMinutes(-(amount * 60));
        }
        if (TaskFilter.TimeUnit.DAYS.equals(timeUnit)) {
            newFromDateTime.addDays(-amount);
        }
    }
    
//---------------------------------------------------------------------------
    private void setCustomAttributeFilter() {
           
           // A new list is always set, so an empty iterator clears custom attributes left from an
           // earlier send.
           List<CustomAttributeValues> customAttributes = new ArrayList<CustomAttributeValues>();
           
           Iterator<CustomAttributeFilter> iterator = taskFilter.customAttributeFilterIterator();
           while (iterator.hasNext()) {
               CustomAttributeFilter filter = iterator.next(); 
               CustomAttributeValues customAttrValues = new CustomAttributeValues();
               // Adds one entry per filter, in iterator order, carrying the attribute name, filter
               // text, selected values and exclude flag.
               customAttrValues.setName(filter.getCustomAttribute().getName());       
               customAttrValues.setFilter(filter.getFilter());              
               customAttrValues.setValues(getValuesAsList(filter.selectedValuesIterator()));         
               customAttrValues.setExclude(filter.isExclude()); 
               customAttributes.add(customAttrValues);
           }
           activityFilter.setCustomAttributes(customAttributes);
       }
       
//---------------------------------------------------------------------------
    private static List<String> getValuesAsList(Iterator<String> iterator) {
        // Drains the iterator into a new list in the same order. An empty iterator yields an empty
        // list.
        List<String> list = new ArrayList<String>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

//---------------------------------------------------------------------------
    public void setClient(int mandatorID) {
        // The ID is validated by the inherited check before it is stored.
        checkClient(mandatorID);
        client = mandatorID;
    }

//---------------------------------------------------------------------------
    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes conAttr) {
        // Both results are reset first, so a reply without a list element leaves an empty list and
        // false rather than the previous reply's data.
        tasks = Collections.<Task>emptyList();
        limitReached = false;

        Element listElem = (Element) doc.getElementsByTagName("list").item(0);
        if (listElem == null) {
            return;
        }
        // A missing attribute reads as an empty string and therefore gives false.
        limitReached = listElem.getAttribute("limitReached").equals("true");       
        
        // Collects row elements at any depth below the list, in document order. Each row becomes
        // one Task, in that same order.
        NodeList rows = listElem.getElementsByTagName("row");
        int rowCount = rows.getLength();
        tasks = new ArrayList<Task>(rowCount);
        for (int i = 0; i < rowCount; i++) {
            Element taskElem = (Element) rows.item(i);
            Task task = new Task(taskElem, conAttr);
            tasks.add(task);
        }
    }

//---------------------------------------------------------------------------
    public Iterator<Task> iterator() {
        return tasks.iterator();
    }

//---------------------------------------------------------------------------
    public int size() {
        return tasks.size();
    }

//---------------------------------------------------------------------------
    public boolean isLimitReached() {
        return limitReached;
    }

//---------------------------------------------------------------------------
    @Override
    protected boolean isAllowedInClientZero() {
        // The request may also be sent while connected to client 0.
        return true;
    }
    
//---------------------------------------------------------------------------
    public boolean isTreeMode() {
        return treeMode;
    }

//---------------------------------------------------------------------------
    public void setTreeMode(boolean treeMode) {
        this.treeMode = treeMode;
    }

//---------------------------------------------------------------------------
    public void setExpandedRunIds(List<Integer> expandedRunIds) {
        // Stores the given list without copying it.
        this.expandRunIds = expandedRunIds;
    }

//---------------------------------------------------------------------------
    public List<Integer> getExpandedRunIds() {
        return expandRunIds;
    }
}
