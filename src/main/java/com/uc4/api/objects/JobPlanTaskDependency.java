package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * An edge from a predecessor task, given by its lnr, together with an optional state condition.
 */
public class JobPlanTaskDependency {

    /* parsed only; used when no task has been resolved for this dependency
     */
    private int preLnr;
    private TaskState when;
    private JobPlanTask task;
    // if present we do not use the overall type of the dependencies
    private int overrideBranchType;

    protected JobPlanTaskDependency(Element node) {
        // A missing or non-numeric PreLnr attribute throws NumberFormatException. A blank "When"
        // leaves when as null.
        preLnr = Integer.parseInt(node.getAttribute("PreLnr"));
        if (node.getAttribute("When").trim().length() != 0) {
            when = new TaskState(node.getAttribute("When"));
        }
    }

    public JobPlanTaskDependency(JobPlanTask task, TaskState when) {
        this.task = task;
        this.when = when;
        // The task must be non-null; its current lnr is recorded.
        this.preLnr = this.task.getLnr();
    }

    /**
     * @return the when
     */
    public TaskState getWhen() {
        return when;
    }

    /**
     * @param when the when to set
     */
    public void setWhen(TaskState when) {
        this.when = when;
    }

    /**
     * Follows the resolved task, so it stays correct after the task's lnr changes.
     */
    protected int getPreLnr() {
        // we return the lnr of the corresponding task
        if (task != null) {
            return task.getLnr();
        }
        // if no task as been resolved we take the predetermined value
        return preLnr;
    }

    public JobPlanTask getTask() {
        return task;
    }

    protected void setTask(JobPlanTask task) {
        this.task = task;
    }

    protected void store(XMLDocument doc, Element parent, int branchType) {
        Element pre = doc.createElement("pre");
        // Needs a resolved task; a dependency built from XML with no setTask call fails here.
        pre.setAttribute("PreLnr", Integer.toString(task.getLnr()));
        int branchTypeToWrite = branchType;
        // 0 means no override, so the branch type passed in is written.
        if (overrideBranchType != 0) {
            // we store the branch type we selected here
            branchTypeToWrite = overrideBranchType;
        }
        pre.setAttribute("BranchType", Integer.toString(branchTypeToWrite));
        if (when == null) {
            pre.setAttribute("When", "");
        } else {
            pre.setAttribute("When", when.toString());
        }
        parent.appendChild(pre);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof JobPlanTaskDependency)) {
            return false;
        }
        JobPlanTaskDependency d = (JobPlanTaskDependency) o;
        return d.task.equals(task);
    }

    @Override
    public int hashCode() {
        return task.hashCode();
    }

    void overrideBranchType(int branchType) {
        overrideBranchType = branchType;
    }

    boolean hasBranchType() {
        return overrideBranchType != 0;
    }
}
