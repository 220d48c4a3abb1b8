package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;

import org.w3c.dom.Element;

/**
 * A task in a job plan.
 *
 */
public class JobPlanTask implements ITaskItem {
    
    /**
     * Options for building a task from scratch; a null options argument is treated like a fresh
     * instance, i.e. not external.
     */
    static class ExtendedCreateOptions {
        UC4ObjectName externalParent;
        boolean isExternal;

        /**
         * Marks the task as external and records its parent; the type given to the constructor is
         * then replaced by "<XTRNL>".
         */
        public void setExternalTask(UC4ObjectName parentTask) {
            externalParent = parentTask;
            isExternal = true;
        }
    }
    
    private int x;
    private int y;
    private String idnr;
    private String type;
    private int lnr;
    private int branchType;
    private String taskName;
    private String state;
    private String text1;
    // triggering mode
    private String conditions;
    /**
     * Host specification in front of '|', see {@link #getHostName()}
     */
    private String text3;
    private String text4;
    private String text5;
    private String text6;
    private String taskicon;
    private String subType;
    // might be empty
    private String title;
    private boolean inactive;
    // <IF> task does not have these tabs
    private ProcessFlowGeneral general;
    private JobPlanCheckpoint check;
    private JobPlanEarliest earliest;
    private ConditionsSet preConditions;
    private JobPlanDependencies dependencies;
    private TaskRuntime runtime;
    private ConditionsSet postConditions;
    private TaskValues values;
    private TaskCalendar calendar;
    // external
    private JobPlanExternal external;
    // we use this boolean to indicate whether this task has been added to the plan
    private boolean added;
    // Remote agent
    // null if the task has no CIT content
    private OCVPanel raPanel;
    private String raAgentName;
    private String raJobType;
    private String raSubType;
    private String raCaption;
    // User defined id
    private String userDefinedID;
    // when this is true the checkpoint tab is stored instead of the general tab
    private boolean usedOld;

    /**
     * Builds a task from its XML node. Missing "Col" or "Row" attributes leave the coordinate at
     * 0; non-numeric values throw NumberFormatException.
     */
    public JobPlanTask(XMLDocument doc, Element taskRoot, ConnectionAttributes connAttrs) {
        String strColumn = taskRoot.getAttribute("Col");
        if (strColumn.length() > 0) {
            x = Integer.parseInt(strColumn);
        }
        String strRow = taskRoot.getAttribute("Row");
        if (strRow.length() > 0) {
            y = Integer.parseInt(strRow);
        }
        idnr = taskRoot.getAttribute("Idnr");
        lnr = doc.getIntAttributeValue(taskRoot, "Lnr", 0);
        branchType = doc.getIntAttributeValue(taskRoot, "BranchType", 0);
        inactive = doc.getBooleanAttributeValue(taskRoot, "OH_Inactive");
        type = taskRoot.getAttribute("OType");
        taskName = taskRoot.getAttribute("Object");
        state = taskRoot.getAttribute("State");
        text1 = taskRoot.getAttribute("Text1");
        // Task-Conditions
        conditions = taskRoot.getAttribute("Text2");
        text3 = taskRoot.getAttribute("Text3");
        text4 = taskRoot.getAttribute("Text4");
        text5 = taskRoot.getAttribute("Text5");
        text6 = taskRoot.getAttribute("Text6");
        taskicon = taskRoot.getAttribute("taskicon");
        subType = taskRoot.getAttribute("subType");
        title = taskRoot.getAttribute("OH_TITLE");
        check = new JobPlanCheckpoint(doc, taskRoot);
        general = new ProcessFlowGeneral(doc, taskRoot);
        earliest = new JobPlanEarliest(doc, taskRoot);
        // Conditions
        preConditions = new ConditionsSet(true, taskRoot, idnr, Integer.toString(lnr));
        // Receives this partly built task, so the dependencies can refer back to their owner.
        dependencies = new JobPlanDependencies(doc, taskRoot, this);
        postConditions = new ConditionsSet(false, taskRoot, idnr, Integer.toString(lnr));
        runtime = new TaskRuntime(doc, taskRoot);
        // for tasks the calendar has to be made accessible as well
        calendar = new TaskCalendar(doc, taskRoot);

        // remote agent
        raPanel = loadCIT(doc, taskRoot, connAttrs);
        values = new TaskValues(doc, taskRoot);


        // The external tab is always built; the parent is only set when the OType contains
        // "XTRNL".
        external = new JobPlanExternal(doc, taskRoot);
        if (isExternal()) {
            external.setExternalParent(new UC4ObjectName(taskRoot.getAttribute("ParentObject")));
        }
    }

    // for creating a virtual job from scratch
    JobPlanTask(UC4ObjectName taskName, String type, ExtendedCreateOptions options) {
        if (taskName.isEmpty()) {
            throw new IllegalArgumentException("A name must be provided");
        } else if (type.trim().length() == 0) {
            throw new IllegalArgumentException("Object type is missing");
        }
        ExtendedCreateOptions options1 = options;
        if (options1 == null) {
            options1 = new ExtendedCreateOptions();
        }
        this.taskName = taskName.getName();
        idnr = "0";
        this.type = options1.isExternal ? "<XTRNL>" : type.toUpperCase();
        state = "";
        text6 = "";
        text5 = "";
        text4 = "";
        text3 = "";
        // Chained assignment: both conditions and text1 end up as "", so hasCalendarCondition and
        // hasRuntimeCondition do not fail on null.
        conditions = text1 = "";
        text1 = "";
        taskicon = "";
        subType = "";

        general = new ProcessFlowGeneral(options1.isExternal);
        earliest = new JobPlanEarliest(options1.isExternal);
        preConditions = new ConditionsSet(true);
        dependencies = new JobPlanDependencies(this, options1.isExternal);
        postConditions = new ConditionsSet(false);
        runtime = new TaskRuntime(options1.isExternal);
        // A task built from scratch uses its own task runtime settings by default.
        runtime.setUseTaskSettings(true);
        calendar = new TaskCalendar();
        values = new TaskValues();

        external = new JobPlanExternal(options1.isExternal);
        if (options1.isExternal) {
            external().setExternalParent(options1.externalParent);
        }
    }

    /**
     * Used only by copy(), which fills the fields itself.
     */
    private JobPlanTask() {
    }

    /**
     * Returns null when there is no "citcont" element or when its jobtype is empty. In the
     * empty-jobtype case raAgentName and raJobType are still set, but saveCIT writes nothing
     * because raPanel is null.
     */
    private OCVPanel loadCIT(XMLDocument doc, Element root, ConnectionAttributes connAttrs) {
        Element cont = (Element) root.getElementsByTagName("citcont").item(0);
        if (cont == null) {
            return null;
        }
        raAgentName = cont.getAttribute("agentname");
        raJobType = cont.getAttribute("jobtype");
        if (raJobType.length() == 0) {
            return null;
        } else {
            raCaption = cont.getAttribute("text");
            Element cit = (Element) cont.getElementsByTagName("cit").item(0);
            raSubType = cit.getAttribute("subtype");
            return new OCVPanel(doc, cont, connAttrs);
        }
    }

    /**
     * Appends a "task" element under Parent and writes the tabs in a fixed order. External tasks
     * write only the external and calendar data; other tasks write their condition and dependency
     * blocks around the runtime, values and CIT.
     */
    public Element store(XMLDocument doc, Element Parent) {
        Element task = doc.createElement("task");
        Parent.appendChild(task);
        task.setAttribute("Col", Integer.toString(x));
        task.setAttribute("Row", Integer.toString(y));
        task.setAttribute("Idnr", idnr);
        task.setAttribute("Lnr", Integer.toString(lnr));
        task.setAttribute("OType", type);
        task.setAttribute("Object", taskName);
        task.setAttribute("BranchType", Integer.toString(branchType));
        task.setAttribute("State", state);
        task.setAttribute("Text1", text1);
        task.setAttribute("Text2", conditions);
        task.setAttribute("Text3", text3);
        task.setAttribute("Text4", text4);
        task.setAttribute("Text5", text5);
        task.setAttribute("Text6", text6);
        task.setAttribute("taskicon", taskicon);
        task.setAttribute("subType", subType);
        // ParentObject is always written, as an empty string for non-external tasks, so the
        // attribute is present on every node.
        if (isExternal()) {
            task.setAttribute("ParentObject", external.getExternalParent().getName());
        } else {
            task.setAttribute("ParentObject", "");
        }
        boolean isEndTask = type.equals("<END>");
        if (isExternal()) {
            external.store(doc, task);
            // external has no condition set
            // it has a calendar
            calendar.store(doc, task);
        } else {
            // once the deprecated checkpoint tab was requested it is stored instead of the general tab
            if (usedOld) {
                check.store(doc, task);
            } else {
                general.store(doc, task);
            }
            earliest.store(doc, task);
            // ConditionsSet
            dependencies.storeWhen(doc, task);
            preConditions.store(doc, task, branchType);
            // An <END> task is flagged so the predecessors can be stored differently for it.
            dependencies.storePredecessors(doc, task, getBranchType(), isEndTask);
            runtime.store(doc, task);
            values.store(doc, task);
            saveCIT(doc, task);
            calendar.store(doc, task);
            postConditions.store(doc, task, branchType);
        }

        return task;
    }

    /**
     * Writes the remote agent block only when CIT content was loaded. Each value becomes a
     * component with con and enc written as "1" or "0"; values of the general job panel are
     * skipped.
     */
    private void saveCIT(XMLDocument doc, Element e) {
        if (raPanel == null) {
            return;
        }
        Element cit = doc.createElement("CIT");
        e.appendChild(cit);
        doc.setBooleanAttributeValue(cit, "dirty", raPanel.hasChanged());
        // <citcont agentname="..." jobtype="..." text="...">
        Element citcont = doc.createElement("citcont");
        cit.appendChild(citcont);
        citcont.setAttribute("agentname", raAgentName);
        citcont.setAttribute("jobtype", raJobType);
        citcont.setAttribute("text", raCaption);
        Element citCit = doc.createElement("cit");
        // <cit cittype="2" subtype="...">
        // <component con="0" enc="0" type="2" value="" xmlName="..." />
        citcont.appendChild(citCit);
        citCit.setAttribute("cittype", "2");
        citCit.setAttribute("subtype", raSubType);
        for (OCVPanel.CITValue value : raPanel) {
            if (value.isGeneralJobPanel()) {
                continue;
            }
            Element component = doc.createElement("component");
            citCit.appendChild(component);
            component.setAttribute("con", value.isConnection() ? "1" : "0");
            component.setAttribute("enc", value.isEncryption() ? "1" : "0");
            component.setAttribute("type", "2");
            component.setAttribute("value", value.getValue());
            component.setAttribute("xmlName", value.getXmlName());
        }
    }

    /**
     * Returns the Node number (NOT the link number) of this task inside the definition of its parent plan.
     *
     * @return The node number
     */
    @Override
    public String getIdnr() {
        return idnr;
    }

    protected void setIdnr(String idnr) {
        this.idnr = idnr;
    }

    /**
     * Returns the "checkpoint" tab.
     *
     * @return the checkpoint
     */
    @Deprecated
    public JobPlanCheckpoint checkpoint() {
        if (getType().equals("<IF>")) {
            throw new IllegalStateException("No checkpoint for <IF>");
        } else if (getType().equals("<FE>")) {
            throw new IllegalStateException("No checkpoint for <FE>");
        } else if (getType().equals("<START>")) {
            throw new IllegalStateException("No checkpoint for <START>");
        }
        usedOld = true;
        return check;
    }

    /**
     * Returns the "UserdefinedID"
     * 
     * @return the user defined id
     */
    public String getUserDefinedID() {
        return userDefinedID;
    }

    public void setUserDefinedID(String id) {
        userDefinedID = id;
    }

    /**
     * Returns the "General" tab.
     *
     * @return the general tab
     */
    public ProcessFlowGeneral general() {
        if (getType().equals("<IF>")) {
            throw new IllegalStateException("No general tab for <IF>");
        } else if (getType().equals("<FE>")) {
            throw new IllegalStateException("No general tab for <FE>");
        } else if (getType().equals("<START>")) {
            throw new IllegalStateException("No general tab for <START> task");
        }
        return general;
    }

    /**
     * Returns the "Values" tab.
     *
     * @return the values tab
     */
    @Override
    public TaskValues values() {
        return values;
    }

    public OCVPanel raPanel() {
        return raPanel;
    }

    /**
     *
     * @return the "Pre-Conditions" tab
     */
    public ConditionsSet preConditions() {
        return preConditions;
    }

    /**
     *
     * @return the "Post-Conditions" tab
     */
    public ConditionsSet postConditions() {
        return postConditions;
    }

    /**
     *
     * @return the "Earliest start" tab
     */
    public JobPlanEarliest earliest() {
        return earliest;
    }

    @Override
    public boolean hasCalendarCondition() {
        return conditions.contains("C");
    }

    @Override
    public boolean hasRuntimeCondition() {
        return conditions.contains("T");
    }

    /**
     *
     * @return the "calendar" tab
     */
    @Override
    public TaskCalendar calendar() {
        if (getType().equals("<FE>")) {
            throw new IllegalStateException("No calendar for <FE>");
        } else if (getType().equals("<IF>")) {
            throw new IllegalStateException("No calendar for <IF>");
        } else if (getType().equals("<START>")) {
            throw new IllegalStateException("No calendar for <START>");
        } else if (getType().equals("<END>")) {
            throw new IllegalStateException("No calendar for <END>");
        }
        return calendar;
    }

    /**
     *
     * @return the "runtime" tab
     */
    @Override
    public TaskRuntime runtime() {
        if (getType().equals("<FE>")) {
            throw new IllegalStateException("No runtime for <FE>");
        } else if (getType().equals("<IF>")) {
            throw new IllegalStateException("No runtime for <IF>");
        } else if (getType().equals("<START>")) {
            throw new IllegalStateException("No runtime for <START>");
        } else if (getType().equals("<END>")) {
            throw new IllegalStateException("No runtime for <END>");
        }
        return runtime;
    }

    /**
     *
     * @return the "Dependencies" tab
     */
    public JobPlanDependencies dependencies() {
        return dependencies;
    }

    /**
     * Returns the name of this task
     *
     * @return the name of this task
     */
    @Override
    public String getTaskName() {
        return taskName;
    }

    /**
     * Returns the type of this task.
     *
     * @return task type
     */
    @Override
    public String getType() {
        return type;
    }

    /**
     * Returns the sub type of this task.
     *
     * @return the sub type
     */
    public String getSubType() {
        return subType;
    }

    public String getRASubJobType() {
        return raSubType;
    }

    /**
     *
     * @return the x coordinate of this task inside the job plan graph
     */
    public int getX() {
        return x;
    }

    /**
     *
     * @return the y coordinate of this task inside the job plan graph
     */
    public int getY() {
        return y;
    }

    /**
     *
     * @return the link number (LNR) of this task
     */
    @Override
    public int getLnr() {
        return lnr;
    }

    protected void setLnr(int lnr) {
        this.lnr = lnr;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    protected void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    protected void setType(String type) {
        this.type = type;
    }

    /**
     * Only changes the type; no external parent is set, so store() will fail on
     * getExternalParent() unless a parent is set through external().
     */
    public void setExternal() {
        type = "<XTRNL>";
    }

    public JobPlanExternal external() {
        if (!isExternal()) {
            throw new IllegalStateException("This task is not an external dependency");
        }
        return external;
    }

    @Override
    public String toString() {
        return taskName + "(" + lnr + ")";
    }

    protected boolean isAdded() {
        return added;
    }

    protected void setAdded(boolean added) {
        this.added = added;
    }

    public boolean isExternal() {
        // Matches "XTRNL" anywhere in the type, so "<XTRNL>" counts as external.
        return getType().indexOf("XTRNL") != -1;
    }

    /**
     * Only the condition sets are checked; other tabs are not validated.
     */
    void validate() throws InvalidObjectException {
        preConditions.validate();
        postConditions.validate();
    }

    int getBranchType() {
        return branchType;
    }

    void setBranchType(int branchType) {
        this.branchType = branchType;
    }

    /**
     * Returns the host name of this task, taken from the part of the raw task definition in front of '|'.
     * Returns null if no such part is set.
     *
     */
    public UC4HostName getHostName() {
        // Example: text3 "HOST1|rest" gives a host made from the prefix plus "HOST1". Text without
        // '|' gives null.
        return text3 != null && text3.contains("|") ? new UC4HostName("SKIP_NAME_CHECK" + text3.substring(0, text3.indexOf("|"))) : null;
    }

    /**
     * Returns the title property of the task (in this order or fallback:): <code>
     * <ul>
     * <li>name of alias (@see #general()) if exists or
     * <li>name of title property if exists or
     * <li>name of task
     * </ul>
     * </code>
     *
     * @return the alias, title or name of the task
     */
    public String getTitleOrName() {
        // The alias comes first. The title is used only when it is non-empty; a task built from
        // scratch has a null title, so its task name is used.
        if (general.getAlias() != null) {
            return general.getAlias().toString();
        } else if (title == null || title.isEmpty()) {
            return getTaskName();
        } else {
            return title;
        }
    }

    public String getTaskIcon() {
        return taskicon;
    }

    public String getTaskTitle() {
        return title;
    }

    public boolean isInactive() {
        return inactive;
    }

    /**
     * Copies name, type and the tab objects only. Position, idnr, lnr, branch type, the texts and
     * the CIT data keep their defaults.
     */
    public JobPlanTask copy() {
        JobPlanTask task = new JobPlanTask();
        task.taskName = taskName;
        task.type = type;
        task.values = new TaskValues();
        task.cloneProperties(this);
        return task;
    }

    /**
     * Tabs that are null in the source keep this task's current values. The values tab and check
     * are not copied.
     */
    public void cloneProperties(JobPlanTask task) {
        if (task.general != null) {
            general = task.general.copy();
        }
        if (task.calendar != null) {
            calendar = task.calendar.clone();
        }
        if (task.earliest != null) {
            earliest = task.earliest.copy();
        }
        if (task.preConditions != null) {
            preConditions = task.preConditions.copy();
        }
        if (task.postConditions != null) {
            postConditions = task.postConditions.copy();
        }
        if (task.dependencies != null) {
            // The copied dependencies are rebound to this task as their owner.
            dependencies = task.dependencies.copy(this);
        }
        if (task.runtime != null) {
            runtime = task.runtime.copy();
        }
        if (task.external != null) {
            external = task.external.copy();
        }
    }
}
