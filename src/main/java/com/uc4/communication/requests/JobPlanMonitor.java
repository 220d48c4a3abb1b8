package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.ConditionsSet;
import com.uc4.api.objects.JobPlanExternal;
import com.uc4.api.objects.LoopDataSource;
import com.uc4.api.objects.TaskCalendar;
import com.uc4.api.objects.TaskRuntime;
import com.uc4.api.objects.TaskState;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class handles a request that returns a Job-Plan-Monitor.<br>
 * It can be used to request Job-Plan-Monitors with all of their tasks
 * and properties.
 * To start the request, create a new Object of this class and
 * send it to the UC4RemoteClient that should receive the answer by using <br>
 * {@link UC4RemoteClient#sendRequest(XMLRequest, boolean)} <br>
 * <br>
 * Example:
 * <pre>
 *     //run is a valid JobPlan RunID
 *     JobPlanMonitor request = new JobPlanMonitor(run, true);
 *     client.sendRequest(request, true);
 *     System.out.println(request.size() + " tasks in JobPlan '" + run + "'");
 * </pre>
 *
 */
public class JobPlanMonitor extends XMLRequest implements Iterable<JobPlanMonitor.Task> {
    private static final String Attribute_TrafficLight = "trafficLight";

    private static final String DYNVAL_VALUE = "VALUE";
    private static final String DYNVAL_PVALUE = "PVALUE";

    private int run;
    private final boolean active;
    private ArrayList<Task> taskList = new ArrayList<>();
    private boolean modificationMode;
    private String monitorType;
    private String subType;
	private int ert;
    private boolean activeMode;
    private boolean includeTaskProperties;
    private boolean wrongMonitor;


    /**
     * This is default constructor for JobPlanMonitor.
     * To send a request, you should use another constructor.
     *
     */
    JobPlanMonitor() {
        // Field is final, so this request can never be switched to the active Job Plan; run stays
        // 0 until an answer sets it.
        active = false; // download only archive job plan for indirect usage
    }

    /**
     * Create a Job-Plan-Monitor request with default options (= include task properties like prerequisites, runtime...)
     * 
     * @param run {@link Integer} RunID of the jobplan
     * @param active {@link Boolean} indicator, true to request the active jobplan, false to request the archived jobplan
     */
    public JobPlanMonitor(int run, boolean active) {
        // Validates before any field is set, so an invalid run ID fails construction rather than
        // producing a request.
        checkID(run);
        this.run = run;
        this.active = active;
        // Full task data is the default; call setIncludeTaskProperties(false) before sending to
        // get only the figure.
        includeTaskProperties = true;
    }

    ///  - {@inheritDoc}
    @Override
    protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes con) {
        root.setAttribute("name", "getmonitor");
        root.setAttribute("auto", "");

        // The attribute is omitted entirely, not set to "no", when only the figure is wanted.
        if (includeTaskProperties) {
            root.setAttribute("include_all_data", "yes");
        }
        root.setAttribute("idnr", Integer.toString(run));
    }

    ///  - {@inheritDoc}
    @Override
    protected String getSrc() {
        // Selects the active store when this request was built with active=true, otherwise the
        // archive store; the no-arg constructor always leaves active false.
        return active ? "eh" : "ah";
    }

    /**
     * Specify if the request should only return the figure of the Job-Plan or the "full" Job-Plan with
     * additional task properties like runtime, preconditions and so on
     * The full Job-Plan is loaded by default
     *
     * @param includeTaskProperties Set to true to request the full Job-Plan, false for the figure only
     */
    public void setIncludeTaskProperties(boolean includeTaskProperties) {
        this.includeTaskProperties = includeTaskProperties;
    }

    /**
     * true if monitor does not exist or object type is not JOBP.
     * @return true if the answer contained no JOBP_M monitor
     */
    public boolean isWrongMonitor() {
    	return wrongMonitor;
    }
    
    /**
     * Returns the number of tasks in the Job-Plan.
     * 
     * @return tasks {@link Integer}
     */
    public int size() {
        return taskList.size();
    }

    ///  - {@inheritDoc}
    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes con) {
        // Recorded before the JOBP_M lookup so checkMonitor can report which monitor type actually
        // arrived.
        monitorType = doc.getDocumentElement().getFirstChild().getNodeName();
        Element mon = (Element) doc.getElementsByTagName("JOBP_M").item(0); // monitor
        // No JOBP_M element leaves the task list empty and makes every accessor that calls
        // checkMonitor throw.
        if (mon == null) {
        	wrongMonitor = true;
        	return;
        }
        try {
            // Overwrites the requested run with the ID the server reports; on a non-numeric value
            // the requested ID is kept.
            run = Integer.parseInt(mon.getAttribute("idnr"));
        } catch (NumberFormatException e) {
            // as we expect a valid jobplan, this cannot happen
        }
        Element jobpStruct = (Element) doc.getElementsByTagName("JobpStruct").item(0);
        if (jobpStruct == null) {
            subType = "";
            activeMode = false;
        } else {
            subType = jobpStruct.getAttribute("subType");
			// Prefixing "0" turns a missing attribute into 0 instead of a NumberFormatException;
			// "120" becomes "0120", i.e. 120.
			ert = Integer.parseInt("0" + jobpStruct.getAttribute("ert"));
            activeMode = jobpStruct.getAttribute("mode").equals("active");
            // Any user ID above zero, or a missing attribute read as 0, decides the mode;
            // modificationMode stays false without JobpStruct.
            modificationMode = Integer.parseInt("0" + jobpStruct.getAttribute("EH_ModUserIdnr")) > 0;
        }

        // Searches the whole document, so task elements nested anywhere below the root are
        // collected in document order.
        NodeList nodes = doc.getElementsByTagName("task");
        int nodesListLength = nodes.getLength();
        if (nodesListLength == 0) {
            return;
        }
        for (int i = 0; i < nodesListLength; i++) {
            Element node = (Element) nodes.item(i);
            // Always uses the four-argument factory, so subclasses must override that one for
            // their Task type to be used.
            taskList.add(createTask(node, con, this, doc));
        }
    }

    private static class JobPlanMonitorCalendar extends TaskCalendar {
        public JobPlanMonitorCalendar(XMLDocument doc, Element node) {
            super(doc, node);
        }
    }

    /**
     * @deprecated Replaced by {@link JobPlanExternal}
     */
    @Deprecated
    public static class JobPlanMonitorExternal extends JobPlanExternal {
        public JobPlanMonitorExternal(XMLDocument doc, Element node) {
            super(doc, node);
        }

        @Override
        public void store(XMLDocument doc, Element request) {
            super.store(doc, request);
        }
    }

    private static class JobPlanMonitorConditionsSet extends ConditionsSet {

        public JobPlanMonitorConditionsSet(boolean preSet, Element node, String parentObject, String parent) {
            super(preSet, node, parentObject, parent);
        }
    }

    /**
     * @deprecated Replaced by {@link TaskRuntime}
     */
    @Deprecated
    public static class JobPlanMonitorRuntime extends TaskRuntime {
        public JobPlanMonitorRuntime(XMLDocument doc, Element node) {
            super(doc, node);
        }

        @Override
        public void store(XMLDocument doc, Element request) {
            super.store(doc, request);
        }
    }

    private static class JobPlanMonitorForEach extends LoopDataSource {
        public JobPlanMonitorForEach(Element node) {
            super(node);
        }
    }

    /**
     * Override this method to return a specialized class for handling Tasks or alike
     */
    protected Task createTask(Element node, ConnectionAttributes con, JobPlanMonitor parent) {
        // Passes this rather than the parent argument; the parent parameter is ignored.
        return new Task(node, con, this);
    }

    /**
     * Override this method to return a specialized class for handling Tasks or alike
     */
    protected Task createTask(Element node, ConnectionAttributes con, JobPlanMonitor parent, XMLDocument doc) {
        // Same as above: the created Task is tied to this monitor regardless of the parent
        // argument.
        return new Task(node, con, this, doc);
    }

    /**
     * A tasks describes a single element in a Job-Plan.
     */
    public static class Task {
        private final int runID;
        private final String taskID;
        private final String name;
        private final String status;
        private int count1923;
        private Time startTime;
        private final String lnr;
        private final Element originalElement;
        Map<String, TaskState> preLnrMap;
        private String objectType;
        private int x;
        private int y;
        private Map<String, TaskState> existingPreLnrMap = new HashMap<>();
		private int ert;
		private final String objectSubType;
        private final String trafficLight;
        private final String statusText;
        private final String caption;
        private final JobPlanMonitor parent;
        private final String alias;
        private final String componentName;
        private Map<String, String> dynValues = new HashMap<>();
        private Map<String, String> dynPValues = new HashMap<>();
        private final DateTime startTimestamp;
        private UC4ObjectName externalParent;
        private int statusCode;
        private boolean comment;

        private String taskMonitorType;

        private TaskCalendar calendar;
        private JobPlanExternal external;
        private JobPlanMonitorRuntime runtime;
        private ConditionsSet preConditions;
        private ConditionsSet postConditions;
        private JobPlanMonitorForEach forEach;

        protected Task(Element node, ConnectionAttributes con, JobPlanMonitor parent, XMLDocument doc) {
            originalElement = node;
            this.parent = parent;

            taskID = node.getAttribute("Idnr");

            trafficLight = node.getAttribute(Attribute_TrafficLight);

            // Task IDs containing a slash are not numeric, so runID becomes -1 for them; any other
            // non-numeric ID throws here.
            if (taskID.indexOf('/') != -1) {
                runID = -1;
            } else {
                runID = Integer.parseInt(taskID);
            }

            name = node.getAttribute("Object");
            lnr = node.getAttribute("Lnr");
            status = node.getAttribute("State");
            try {
                // An unparseable Text5 value leaves startTime null instead of failing the whole
                // answer.
                startTime = new Time(node.getAttribute("Text5"));
            } catch (IllegalArgumentException iae) { // NOSONAR Do nothing
                startTime = null;
            }

            objectType = node.getAttribute("OType");
            externalParent = new UC4ObjectName(node.getAttribute("ParentObject"));
            // Col and Row must be present and numeric; an empty attribute throws
            // NumberFormatException and aborts parsing.
            x = Integer.parseInt(node.getAttribute("Col"));
            y = Integer.parseInt(node.getAttribute("Row"));

            // getElementsByTagName is recursive, so pre elements in any descendant of the task are
            // counted too.
            NodeList preList = node.getElementsByTagName("pre");
            int preListLength = preList.getLength();
            for (int i = 0; i < preListLength; i++) {
                Element pre = (Element) preList.item(i);

                String lnrAttr = pre.getAttribute("PreLnr");
                TaskState taskState = new TaskState(pre.getAttribute("When"));

                // A duplicate PreLnr keeps only the last When state, but count1923 still counts
                // every occurrence.
                existingPreLnrMap.put(lnrAttr, taskState);
                if (pre.getAttribute("Status").equals("1923")) {
                    count1923++;
                }
            }

            // Unlike the plan-level ert, no "0" prefix is used, so a missing ert attribute throws
            // here.
            ert = Integer.parseInt(node.getAttribute("ert"));

            objectSubType = node.getAttribute("subType");

            statusCode = toInteger(node.getAttribute("EJPP_Status"));

            // toInteger yields -1 for both a missing and a non-numeric EJPP_Status, and then
            // JobStatus is used instead.
            if (statusCode == -1) {
                statusCode = toInteger(node.getAttribute("JobStatus"));
            }

            statusText = con.getTranslator().messageWithoutType(statusCode, "");

            String captionString = node.getAttribute("Text3");
            int captionSep = captionString.indexOf('|');
            // Only the text before the first '|' is kept: "Load|extra" gives "Load"; without '|'
            // the whole string is used.
            caption = (captionSep != -1) ? captionString.substring(0, captionSep) : captionString;

            alias = node.getAttribute("Alias");

            componentName = node.getAttribute("ComponentName");

            comment = node.getAttribute("Cmt").equals("1");

            NodeList values = node.getElementsByTagName("dynvalues");
            if (values.getLength() > 0) {
                // Only the first dynvalues element is read; any further ones are ignored.
                extractDynValues(((Element) values.item(0)).getElementsByTagName("node"));
            }

            startTimestamp = new DateTime(node.getAttribute("startTimestamp"), con.getSessionTimeZone());
            taskMonitorType = node.getAttribute("OTypeEH");
            
            // Only the four-argument constructor with a document fills calendar, external and
            // runtime; otherwise they stay null.
            if (doc != null) {
            	calendar = new JobPlanMonitorCalendar(doc, node);
            	external = new JobPlanMonitorExternal(doc, node);
            	if (isExternal()) {
            		external.setExternalParent(new UC4ObjectName(node.getAttribute("ParentObject")));
            	}
            	runtime = new JobPlanMonitorRuntime(doc, node);
            }
            // Conditions and foreach are built in both cases; runID may be -1 here for slash-style
            // task IDs.
            preConditions = new JobPlanMonitorConditionsSet(true, node, String.valueOf(runID), lnr);
            postConditions = new JobPlanMonitorConditionsSet(false, node, String.valueOf(runID), lnr);
            forEach = new JobPlanMonitorForEach(node);
        }

        protected Task(Element node, ConnectionAttributes con, JobPlanMonitor parent) {
            this(node, con, parent, null);
        }

        private static int toInteger(String value) {
            // Returns -1 as the "absent" marker for empty or non-numeric input, which the status
            // fallback relies on.
            if (value.isEmpty()) {
                return -1;
            } else {
                try {
                    return Integer.parseInt(value);
                } catch (NumberFormatException nfe) { // NOSONAR
                    return -1;
                }
            }
        }

        private void extractDynValues(NodeList values) {
            for (int j = 0; j < values.getLength(); j++) {
                Element dynNode = (Element) values.item(j);
                String id = dynNode.getAttribute("id");

                // Rows of any other id are skipped; VALUE rows go to dynValues, PVALUE rows to
                // dynPValues, later names overwrite earlier.
                if (id.equals(DYNVAL_VALUE) || id.equals(DYNVAL_PVALUE)) {

                    NodeList nl = dynNode.getElementsByTagName("row");
                    for (int k = 0; k < nl.getLength(); k++) {
                        Element row = (Element) nl.item(k);
                        if (id.equals(DYNVAL_VALUE))
                            dynValues.put(row.getAttribute("Name"), row.getAttribute("Value"));
                        if (id.equals(DYNVAL_PVALUE))
                            dynPValues.put(row.getAttribute("Name"), row.getAttribute("Value"));
                    }
                }
            }
        }

        protected JobPlanMonitor getParent() {
            return parent;
        }

        Element taskElement() {
            return originalElement;
        }

        public String getLnr() {
            return lnr;
        }

        /**
         * Returns the parent of this task (in this JobPlan) if it's object is an external dependency.
         * 
         * @return {@link UC4ObjectName} object
         */
        public UC4ObjectName getExternalParent() {
            return externalParent;
        }

        /**
         * Returns the original object type of the task.<br>
         * External objects can therefore return for example "XTRNL_UC4"
         * or "<XTRNL>"
         * 
         * @return {@link String} with 'object type'
         */
        public String getObjectType() {
            return objectType;
        }

        /**
         * Returns the start time of the object.<br>
         * Please note: This time is not valid for all object types!
         * 
         * @return {@link Time} object that represents the time
         */
        public Time getStartTime() {
            return startTime;
        }

        /**
         * Returns the start timestamp of the object.
         *
         * @return {@link DateTime} object that represents timestamp
         */
        public DateTime getStartTimestamp() {
            return startTimestamp;
        }


        /**
         * Returns the name of the object
         *
         * @return A {@link String} with the name of the object
         */
        public String getName() {
            return name;
        }

        /**
         * Returns the RUNID of the task.<br>
         * Please note: This ID is not valid for all object types!
         * 
         * @return {@link Integer} with unique ID of the task
         */
        public int getRunID() {
            return runID;
        }

        /**
         * Returns the task id for the given task
         *
         * @return unique {@link String} task id
         */
        public String getTaskID() {
            return taskID;
        }

        /**
         * Returns the status of the object
         * 
         * @return {@link String} with the object status
         */
        public String getStatus() {
            return status;
        }

        /**
         * Returns how many predecessors of this task have the status 1923,
         * which is shown with dotted lines.
         *
         * @return count of such predecessor tasks
         */
        public int predecessorsWithDottedLines() {
            return count1923;
        }

        /**
         * Adds a predecessor to this task
         * 
         * @param predecessor {@link Task} predecessor
         * @param when {@link TaskState} of the predecessor, null for an empty state
         */
        public void addPredecessor(Task predecessor, TaskState when) {
            TaskState ts = when;
            if (ts == null)
                ts = new TaskState("");

            // preLnrMap is created lazily and is separate from existingPreLnrMap, so added
            // predecessors do not show up in predecessors().
            if (preLnrMap == null)
                preLnrMap = new HashMap<>();

            preLnrMap.put(predecessor.getLnr(), ts);
        }

        /**
         * Returns an {@link Iterator} with all predecessors of the current task.
         * To get the status of a predecessor it would be easier to use {@link #getPredecessorState(Task)}
         * 
         * @return {@link Iterator} object with all predecessor {@link Task} objects
         */
        public Iterator<Task> predecessors() {
            List<Task> list = new ArrayList<>();
            // Built from the parsed pre elements; HashMap order means predecessors come back in no
            // defined order.
            for (String lnr : existingPreLnrMap.keySet()) {
                Task task = parent.getTaskByLnr(lnr);
                // PreLnr values with no matching task in this plan are silently left out.
                if (task != null) {
                    list.add(task);
                }
            }

            return new NoRemoveIterator<>(list.iterator());
        }


        /**
         * Returns the status of the predecessor given as a parameter.
         *
         * @param predecessor {@link Task} predecessor
         * @return {@link TaskState} status object of predecessor task
         */
        public TaskState getPredecessorState(Task predecessor) {
            // Returns null when the task is not a parsed predecessor, including ones added via
            // addPredecessor.
            return existingPreLnrMap.get(predecessor.getLnr());
        }

        
        /**
         * Returns the X-Position of the task<br>
         * The X-Position is a integer that describes the column the task is located in
         * (normal columns begin by 0)
         * 
         * @return {@link Integer} with current X position
         */
        public int getX() {
            return x;
        }

        /**
         * Returns the Y-Position of the task<br>
         * The Y-Position is a integer that describes the row the task is located in
         * (normal rows begin by 0)
         * 
         * @return {@link Integer} with current Y position
         */
        public int getY() {
            return y;
        }

        /**
         * Returns the estimated runtime of the task<br>
         * The runtime is given in seconds
         * 
         * @return {@link Integer} with estimated runtime
         */
        public int getEstimatedRunTime() {
            return ert;
        }

        /**
         * Returns the exact type of the object
         * external objects return for example XTRNL_UC4 or XTR_UNX
         * or <XTRNL>
         * 
         * @return {@link String} with object type
         */
        public String getObjectSubType() {
            return objectSubType;
        }

        /**
         * Returns the Trafficlight of the task<br>
         * Possible values are:<br>
         * NONE - No traficlight should be shown<br>
         * RED - A red light<br>
         * YELLOW - yellow light<br>
         * GREEN - green light
         * 
         * @return {@link String} with trafficlight color
         */
        public String getTrafficLight() {
            return trafficLight;
        }

        /**
         * Returns task status as {@link String}
         *
         * @return a {@link String} status description
         */
        public String getStatusText() {
            return statusText;
        }

        /**
         * Return task status code
         *
         * @return a code as {@link Integer} value
         */
        public int getStatusCode() {
            return statusCode;
        }
        /**
         * Returns the caption of this task
         *
         * @return a {@link String} caption
         */
        public String getCaption() {
            return caption;
        }

        /**
         * Returns the Alias for the object where this task is based on
         *
         * @return {@link String} with Alias
         */
        public String getAlias() {
            return alias;
        }
        
        /**
         * Returns the component name for the object where this task is based on
         * @return {@link String} with component name
         */
        public String getComponentName() {
            return componentName;
        }

        /**
         * Returns all available variable names in this task.
         *
         * @return A {@link Iterator} object with all available {@link String} variable names
         */
        public Iterator<String> variableNameIterator() {
            Iterator<String> it = dynValues.keySet().iterator();
            return new NoRemoveIterator<>(it);
        }

        /**
         * Returns the value of a variable at the current task
         * If the given variable does not exist, null is returned
         *
         * @param name the name (as a {@link String}) of the variable
         * @return the value of the given variable as {@link String}
         */
        public String getVariable(String name) {
            return dynValues.get(name);
        }

        /**
         * Returns all available parent variable names in this task.
         *
         * @return {@link Iterator} with all String objects with all available variable names of parent task
         */
        public Iterator<String> parentVariableNameIterator() {
            Iterator<String> it = dynPValues.keySet().iterator();
            return new NoRemoveIterator<>(it);
        }

        /**
         * Returns the value of a parent variable at the current task
         * If the given variable does not exist, null is returned
         *
         * @param name the name {@link String} of the variable
         * @return the value of the given parent variable as {@link String}
         */
        public String getParentVariable(String name) {
            return dynPValues.get(name);
        }

        /**
         * Returns true if this task has a comment.
         *
         * @return information if this task has a comment or not as {@link Boolean}
         */
        public boolean hasComment() {
            return comment;
        }

		@Override
		public String toString() {
			return "Task [runID=" + runID + ", taskID=" + taskID + ", name=" + name + ", status="
					+ status + "]";
		}

        /**
         * Returns the task monitor type
         *
         * @return the task monitor type as {@link String}
         */
		public String getTaskMonitorType() {
			return taskMonitorType;
		}
		
		/**
		 * Returns <code>true</code> if this task is an XTRNL_* object,
		 * otherwise <code>false</code>.
		 * 
		 * @return <code>true</code> if this task is an XTRNL_* object
		 */
		public boolean isExternal() {
			// Substring match, so XTRNL_UC4 and <XTRNL> both count as external.
			return getObjectType().indexOf("XTRNL") != -1;
		}
		
		/**
		 * Returns the calendar of this task.
		 * 
		 * @return the calendar of this task
		 * @throws IllegalStateException if this task is of object type <code>&lt;FE&gt;</code>, <code>&lt;IF&gt;</code>,
		 * <code>&lt;START&gt;</code> or <code>&lt;END&gt;</code>.
		 */
		public TaskCalendar calendar() {
			if (getObjectType().equals("<FE>")) {
				throw new IllegalStateException("No calendar for <FE>");
			}
			if (getObjectType().equals("<IF>")) {
				throw new IllegalStateException("No calendar for <IF>");
			}
			if (getObjectType().equals("<START>")) {
				throw new IllegalStateException("No calendar for <START>");
			}
			if (getObjectType().equals("<END>")) {
				throw new IllegalStateException("No calendar for <END>");
			}
			// May be null when the task was built without a document.
			return calendar;
		}
		
		/**
		 * Returns the external of this task.
		 * 
		 * @return the external of this task
		 * @throws IllegalStateException if this task is not an external dependency
		 */
		public JobPlanExternal external() {
			if (!isExternal())
				throw new IllegalStateException("This task is not an external dependency");
			
			// May still be null when the task was built without a document.
			return external;
		}
		
		/**
		 * Returns the runtime of this task.
		 * 
		 * @return the runtime of this task
		 * @throws IllegalStateException if this task is of object type <code>&lt;FE&gt;</code>, <code>&lt;IF&gt;</code>,
		 * <code>&lt;START&gt;</code> or <code>&lt;END&gt;</code>.
		 */
		public JobPlanMonitorRuntime runtime() {
			if (getObjectType().equals("<FE>")) {
				throw new IllegalStateException("No runtime for <FE>");
			}
			if (getObjectType().equals("<IF>")) {
				throw new IllegalStateException("No runtime for <IF>");
			}
			if (getObjectType().equals("<START>")) {
				throw new IllegalStateException("No runtime for <START>");
			}
			if (getObjectType().equals("<END>")) {
				throw new IllegalStateException("No runtime for <END>");
			}
			return runtime;
		}
		
		/**
		 * Returns the preconditions of this task.
		 * 
		 * @return the preconditions of this task
		 */
		public ConditionsSet preConditions() {
			return preConditions;
		}
		
		/**
		 * Returns the postconditions of this task.
		 * 
		 * @return the postconditions of this task
		 */
		public ConditionsSet postConditions() {
			return postConditions;
		}
		
		/**
		 * Returns the foreach of this task.
		 * 
		 * @return the foreach of this task
		 */
		public JobPlanMonitorForEach forEach() {
			return forEach;
		}
    }
    
    private void checkMonitor() {
      // Guards accessors so a non-JOBP answer is not mistaken for an empty Job Plan.
      if (wrongMonitor) throw new RuntimeException("Invalid object type, expected 'JOBP_M' but got '" + monitorType + "'");
    }
    
    /**
     * Returns the first task with the given runid.<br>
     * Please note that it is possible to have more than one task with the same runid!
     * 
     * @param runID {@link Integer}
     *
     * @return {@link Task} object - may be null if nothing was found
     */
    public Task getTaskByRunID(int runID) {
    	checkMonitor();
        for (int j = 0; j < taskList.size(); j++) {
            Task curr = taskList.get(j);
            // Types starting with '<' such as <START> or <FE> are skipped, so they are never found
            // by run ID.
            if (curr.getObjectType().startsWith("<")) { // skip virtual objects
                continue;
            }
            if (curr.getRunID() == runID) {
                return curr;
            }
        }
        return null;
    }

    /**
     * Returns the first task that has the given name<br>
     * This method will be mostly helpful for virtual objects like <FE>
     * 
     * @param name {@link String} name of virtual object
     * 
     * @return {@link Task} object - may be null if nothing was found
     */
    public Task getFirstTaskByName(String name) {
    	checkMonitor();
        for (int j = 0; j < taskList.size(); j++) {
            Task currentTask = taskList.get(j);
            if (currentTask.getName().equals(name)) {
                return currentTask;
            }
        }
        return null;
    }

    /**
     * @param lnr Lnr of {@link Task}
     * @return {@link Task}
     */
    public Task getTaskByLnr(String lnr) {
    	checkMonitor();
        for (int j = 0; j < taskList.size(); j++) {
            Task currentTask = taskList.get(j);
            if (currentTask.getLnr().equals(lnr)) {
                return currentTask;
            }
        }
        return null;
    }

    /**
     * Returns true if the JobPlan is in modificationMode
     *
     * @return {@link Boolean}
     */
    public boolean isModificationMode() {
    	checkMonitor();
        return modificationMode;
    }

    /**
     * @return Iterator of {@link Task}
     * @deprecated :use {@link #iterator()}<br>
     */
    @Deprecated
    public Iterator<Task> taskIterator() {
    	checkMonitor();
        return taskList.iterator();
    }
    
    /**
     * Returns an iterator over the tasks in the Job-Plan
     *
     * @return A {@link Iterator} object which allows traversing of all {@link Task} objects 
     */
    @Override
    public Iterator<Task> iterator() {
    	checkMonitor();
        return new NoRemoveIterator<>(taskList.iterator());
    }

    /**
     * Returns the RunID of the JobPlan
     * 
     * @return {@link Integer}
     */
    public int getRunID() {
    	checkMonitor();
        return run;
    }
    
    /**
     * Returns the <START>-Task of the JobPlan
     * 
     * @return {@link Task}
     */
    public Task getStartTask() {
    	checkMonitor();
        for (int i = 0; i < taskList.size(); i++) {
            Task task = taskList.get(i);
            if (task.getObjectType().equals("<START>")) {
                return task;
            }
        }
        return null;
    }
    
    /**
     * Returns the <END>-Task of the JobPlan
     *
     * @return {@link Task}
     */
    public Task getEndTask() {
    	checkMonitor();
        for (int i = 0; i < taskList.size(); i++) {
            Task task = taskList.get(i);
            if (task.getObjectType().equals("<END>")) {
                return task;
            }
        }
        return null;
    }
    
    /**
     * Returns the sub type of the JobPlan, or "" if it is not known.
     * 
     * @return {@link String}
     */
    public String getSubType() {
    	checkMonitor();
        return subType;
    }
    
    /**
     * Returns the estimated runtime in seconds
     * 
     * @return {@link Integer}
     */
	public int getEstimatedRunTime() {
		// Unlike most getters this skips checkMonitor, returning 0 for a wrong monitor or missing
		// JobpStruct.
		return ert;
	}

    public boolean isActive() {
        // Also unchecked; false when the answer held no JobpStruct.
        return activeMode;
    }

    /// - {@inheritDoc}
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }
}
