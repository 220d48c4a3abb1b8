/*
 * Resets one or more schedule tasks by emitting one jsch_resettask request per task. The first
 * task fills the request element given by the caller. Each further task gets a sibling request
 * element appended to that element's parent, with the same src. The source is derived from the
 * first task alone: "eh" when it is monitored from the activity list, otherwise "ah".
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class ResetScheduleTask extends XMLRequest {

    private final List<ScheduleMonitor.Task> taskList;

    public ResetScheduleTask(ScheduleMonitor.Task task) {
        this.taskList = new ArrayList<ScheduleMonitor.Task>();
        taskList.add(task);
    }

    /**
     * An empty array is rejected and each element is null-checked before any task is stored.
     */
    public ResetScheduleTask(ScheduleMonitor.Task[] selected) {
        if (selected.length == 0)
                throw new IllegalArgumentException("At least one task is required");
        this.taskList = new ArrayList<ScheduleMonitor.Task>();
        for (ScheduleMonitor.Task task : selected) {
            checkNull(task, "Task cant be Null.");
            this.taskList.add(task);
        }
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#getSrc()
     */
    protected String getSrc() {
        ScheduleMonitor.Task task = taskList.get(0);
        if (task != null) {
            if (task.isMonitorFromActivityList()) {
                return "eh";
            } else {
                return "ah";
            }
        }
        return "";
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument, org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
     */
    @Override
    protected void createRequest(XMLDocument doc, Element r, ConnectionAttributes ca) {
        if (!taskList.isEmpty()) {
            setRequestParameters(r, taskList.get(0));
            // Needs r to be attached to a parent already, since the extra requests are added
            // beside it.
            Element parent = (Element) r.getParentNode();
            for (int i = 1; i < taskList.size(); i++) {
                Element next = doc.createElement("request");
                next.setAttribute("src", getSrc());
                parent.appendChild(next);
                setRequestParameters(next, taskList.get(i));
            }
        }
    }
    
    private static void setRequestParameters(Element request, ScheduleMonitor.Task t) {
        request.setAttribute("name", "jsch_resettask");
        request.setAttribute("ID", "RESET_TASK");
        // idnr joins run ID and position, so run 5001 and position 3 give "5001/3".
        request.setAttribute("idnr", Integer.toString(t.getScheduleRunID()) + "/" + t.getTaskPosition());
    }

    
}
