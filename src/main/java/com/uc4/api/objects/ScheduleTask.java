/*
 * Holds one task entry of a schedule, which is read from a task XML element and written back into
 * a new one. The constructor takes the identity fields and the Text1 to Text5 attributes from the
 * element, and the activation and earliest start from its first after child. It then hands the
 * same element to TaskResult, TaskRuntime, TaskCalendar and TaskValues so each loads its own part.
 * store rebuilds a task element under a given parent and lets each part append itself. copy()
 * builds a second task whose time, calendar, result, runtime and values come from their own clone
 * or copy calls.
 */
package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class ScheduleTask implements ITaskItem {
    
    private String idnr;
    private String type;
    /**
     * Stays 0 when the Lnr attribute is empty or absent; store always writes it, so such a task is
     * written back with Lnr 0.
     */
    private int lnr;
    private String taskName;
    private boolean active;
    private int dayOffset;
    private Time startTime;
    private TaskResult result;
    private TaskRuntime runtime;
    private TaskValues values;
    private TaskCalendar calendar;
    private String text1;
    /**
     * Holds the raw Text2 attribute; the has...Condition methods test it for single letters.
     */
    private String conditions;
    private String text3;
    private String text4;
    private String text5;

    
    public TaskCalendar calendar() {
        return calendar;
    }

    
    public TaskValues values() {
        return values;
    }
    
    
    public TaskRuntime runtime() {
        return runtime;
    }

    public int getLnr() {
        return lnr;
    }

    public TaskResult result() {
        return result;
    }

    public int getDayOffset() {
        return dayOffset;
    }

    public void setDayOffset(final int dayOffset) {
        // Accepts 0 to 99 inclusive, so 99 passes and 100 or -1 throw. The constructor assigns the
        // parsed value directly and does not go through this check.
        if (dayOffset < 0 || dayOffset > 99) {
            throw new IllegalArgumentException("DayOffset out of range (0-99):" + dayOffset);
        }
        this.dayOffset = dayOffset;
    }

    public ScheduleTask(final XMLDocument doc, final Element task) {
        idnr = task.getAttribute("Idnr");
        String lnrAttr = task.getAttribute("Lnr");
        // DOM getAttribute yields an empty string for a missing attribute, so this guard leaves
        // lnr at 0 instead of letting parseInt throw; any other non-numeric text still throws
        // NumberFormatException.
        if (!lnrAttr.equals("")) {
            lnr = Integer.parseInt(lnrAttr);
        }
        type = task.getAttribute("OType");
        taskName = task.getAttribute("Object");
        
        // Takes the first after element anywhere below task; if there is none, item(0) is null and
        // the next line throws NullPointerException.
        Element after = (Element)task.getElementsByTagName("after").item(0);
        active = after.getAttribute("ActFlg").equals("1");
        // Parsed as a short, so a value outside the short range or non-numeric text throws
        // NumberFormatException.
        dayOffset = Short.parseShort(after.getAttribute("ErlstStDays"));
        startTime = new Time(after.getAttribute("ErlstStTime"));
        
        // Each part receives the whole task element and reads its own data from it.
        result = new TaskResult(doc, task);
        runtime = new TaskRuntime(doc, task);
        calendar = new TaskCalendar(doc, task);
        values = new TaskValues(doc, task);
        
        text1 = task.getAttribute("Text1");
        conditions = task.getAttribute("Text2");
        text3 = task.getAttribute("Text3");
        text4 = task.getAttribute("Text4");
        text5 = task.getAttribute("Text5");
    }
    
    protected void store(final XMLDocument doc, final Element taskNode) {
        Element taskElement = doc.createElement("task");
        taskNode.appendChild(taskElement);
        
        taskElement.setAttribute("Idnr", idnr);
        taskElement.setAttribute("Lnr", Integer.toString(lnr));
        taskElement.setAttribute("OType", type);
        taskElement.setAttribute("Object", taskName);
        
        Element after = doc.createElement("after");
        taskElement.appendChild(after);
        after.setAttribute("ActFlg", active ? "1" : "0");
        after.setAttribute("AtimBox", "");
        after.setAttribute("ErlstStDays", Integer.toString(dayOffset));
        after.setAttribute("ErlstStTime", startTime.toString());
        
        // The parts are written in the order runtime, result, values, calendar, which differs from
        // the order the constructor loads them in.
        runtime.store(doc, taskElement);
        result.store(doc, taskElement);
        values.store(doc, taskElement);
        calendar.store(doc, taskElement);
        
        taskElement.setAttribute("Text1", text1);
        taskElement.setAttribute("Text2", conditions);
        taskElement.setAttribute("Text3", text3);
        taskElement.setAttribute("Text4", text4);
        taskElement.setAttribute("Text5", text5);
    }

    public String getTaskName() {
        return taskName;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public Time getStartTime() {
        return startTime;
    }

    public void setStartTime(final Time startTime) {
        this.startTime = startTime;
    }

    protected void setLnr(final int lnr) {
        this.lnr = lnr;
    }

    public boolean hasCalendarCondition() {
        // conditions comes from getAttribute and is not null after the constructor; for Text2
        // "CR", the calendar and result checks return true and the runtime check returns false.
        return conditions.contains("C");
    }

    public boolean hasRuntimeCondition() {
        return conditions.contains("T");
    }

    public boolean hasResultCondition() {
        return conditions.contains("R");
    }

    public String getIdnr() {
        return idnr;
    }
    
    /**
     * Used only by copy(), which assigns every field.
     */
    private ScheduleTask() {};
    
    public ScheduleTask copy() {
        // Identity and text fields are Strings and are shared between both tasks; copy(this) then
        // fills the remaining fields.
        ScheduleTask clone = new ScheduleTask();
        clone.idnr = this.idnr;
        clone.type = this.type;
        clone.lnr = this.lnr;
        clone.taskName = this.taskName;
        clone.text1 = this.text1;
        clone.conditions = this.conditions;
        clone.text3 = this.text3;
        clone.text4 = this.text4;
        clone.text5 = this.text5;
        clone.copy(this);
        return clone;
    }
    
    
    /**
     * Copies the activation, start settings and conditions of the given task into this task.
     * @param sourceTask
     * @throws IllegalArgumentException if sourceTask is null
     */
    public void copy(ScheduleTask sourceTask) throws IllegalArgumentException {
        // Only activation, day offset, start time and the four parts are taken over; idnr, type,
        // lnr, task name and the text fields of this task stay as they are.
        if (sourceTask == null) {
            throw new IllegalArgumentException("Parameter task, of type ScheduleTask, cannot be null");
        }
        active = sourceTask.active;
        dayOffset = sourceTask.dayOffset;
        
        // deep copy to avoid changes ..
        startTime = ( sourceTask.startTime == null ? null : sourceTask.startTime.clone());
        // Each part is replaced by the result of its own clone or copy call, or by null when the
        // source has none.
        calendar = ( sourceTask.calendar == null ? null : sourceTask.calendar.clone());

        result = ( sourceTask.result == null ? null : sourceTask.result.copy());

        runtime = ( sourceTask.runtime == null ? null : sourceTask.runtime.copy());
        values = ( sourceTask.values == null ? null : sourceTask.values.copy());
    }
      
    
}
