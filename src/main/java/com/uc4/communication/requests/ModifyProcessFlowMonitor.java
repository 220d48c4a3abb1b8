package com.uc4.communication.requests;

import com.uc4.api.objects.JobPlanTask;
import com.uc4.api.objects.TaskState;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.lang.reflect.Method;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Sends a modified job plan to the given monitor. The job plan monitor must be opened
 * in modification mode, see {@link JobPlanMonitor#isModificationMode()}.
 *  
 * @see JobPlanTask
 * @see com.uc4.api.objects.ProcessFlow
 * @see JobPlanMonitor
 */
public class ModifyProcessFlowMonitor extends XMLRequest {
    private final int runID;
    private JobPlanTask task;
    private JobPlanMonitor.Task mod;
    private JobPlanMonitor mon;
    
    /**
     * Adds a new task to the running job plan. The properties of the new task must be given in the
     * {@link JobPlanTask} parameter
     * 
     * @param job Target job plan monitor instance
     * @param task New task template parameter
     */
    public ModifyProcessFlowMonitor(JobPlanMonitor job, JobPlanTask task) {
        // Both constructors reject a monitor outside modification mode before touching its run ID.
        if(!job.isModificationMode())
            throw new IllegalArgumentException("ProcessFlow is not opened for modification");
        checkID(job.getRunID());
        this.runID = job.getRunID();
        this.task = task;
    }
    
    /**
     * Modifies an existing task of the running job plan. The properties of a existing task must be given as 
     * {@link JobPlanMonitor.Task} parameter
     * 
     * @see JobPlanMonitor.Task
     * 
     * @param job Target job plan monitor instance
     * @param mod Modified or existing task instance
     */
    public ModifyProcessFlowMonitor(JobPlanMonitor job, JobPlanMonitor.Task mod) {
        if(!job.isModificationMode())
            throw new IllegalArgumentException("ProcessFlow is not opened for modification");
        checkID(job.getRunID());
        // The edited task must already belong to this monitor, matched by its run ID.
        if(job.getTaskByRunID(mod.getRunID()) == null)
            throw new IllegalArgumentException("Task "+mod.getRunID()+" not found in ProcessFlow monitor"+job.getRunID());
        this.runID = job.getRunID();
        this.mod = mod;
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes con) {
        root.setAttribute("name", "modifyjobp");
        root.setAttribute("idnr", Integer.toString(runID));
        Element parent = doc.createElement("JobpStruct");
        root.appendChild(parent);

        // Both flags are always sent, so every request both asks for the refreshed monitor and
        // ends modification mode.
        parent.setAttribute("GetMonitor", "1");
        parent.setAttribute("StopModify", "1");
        
        // modify task
        Element modTask = doc.createElement("mod_task");
        // The mod_task and add_task elements are always present, and empty when that constructor
        // was not used.
        parent.appendChild(modTask);
        
        if(mod != null) {
            Element taskElement = mod.taskElement();
            // The node is adopted into the request document before use; the predecessors are then
            // appended to the same, now adopted, node.
            modTask.appendChild(doc.adoptNode(taskElement));
            // add predecessors
            Element pre = (Element) taskElement.getElementsByTagName("predecessors").item(0);
            // Each map entry becomes one added predecessor: its key is the predecessor number and
            // its value's name is the state it waits for.
            if(mod.preLnrMap != null) {
                for(Map.Entry<String, TaskState> e: mod.preLnrMap.entrySet()) {
                    Element e2 = doc.createElement("pre");
                    e2.setAttribute("PreLnr", e.getKey());
                    e2.setAttribute("When", e.getValue().getName());
                    e2.setAttribute("action", "add");
                    pre.appendChild(e2);
                }
            }
        }
        
        Element addTask = doc.createElement("add_task");
        parent.appendChild(addTask);
        
        if(task != null) {
            try {
                // JobPlanTask.store is not accessible from this package
                for(Method m: JobPlanTask.class.getDeclaredMethods()) {
                    m.setAccessible(true);
                    if("store".equals(m.getName())) {
                        m.invoke(task, doc, addTask);
                        break;
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
                // Any reflection failure is printed and then rethrown unchecked, so building the
                // request fails.
                throw new RuntimeException(e);
            }
        }
    }
    
    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes con) {
        // The reply is parsed into a new monitor object, so earlier monitors held by callers stay
        // unchanged.
        mon = new JobPlanMonitor();
        mon.handleContent(doc, con);
    }
    
    /**
     * Returns a refreshed job plan monitor with modified job plan
     */
    public JobPlanMonitor getMonitor() {
        return mon;
    }
}
