/*
 * Rewrites the queue assigned to a UC4 object by running a regex substitution over its current
 * queue name. updateObj reads the name through getAttribute, derives the new one, logs the old and
 * new values and writes the result back through setAttribute. Both accessors dispatch on the type
 * string from OBJECT.getType() to cast the object to the matching API class, so a type has to
 * appear in both switches with the same cast for its queue to be changed.
 */
package com.norvoria.generic;

import com.norvoria.std.utils.consistencyUtils;
import com.norvoria.utils.Utils;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.ConsoleEvent;
import com.uc4.api.objects.DatabaseEvent;
import com.uc4.api.objects.FileEvent;
import com.uc4.api.objects.FileTransfer;
import com.uc4.api.objects.Group;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.Notification;
import com.uc4.api.objects.Schedule;
import com.uc4.api.objects.Script;
import com.uc4.api.objects.TimeEvent;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;

public class QueueUpdate extends AttributeUpdate{

    public QueueUpdate(UC4Object obj) {
        super(obj);
    }

    /**
     * Passing Skip as true makes the call do nothing: no read, no log line and no write take
     * place.
     */
    public void updateObj(boolean Skip, String UpdatePattern) {
        if (!Skip) {   

            // Only the first two entries of the returned array are used, index 0 as the regex and
            // index 1 as its replacement.
            String[] Patterns = consistencyUtils.getUpdatePattern(UpdatePattern);

            String OldValue = getAttribute();
            // replaceAll treats Patterns[0] as a regular expression and Patterns[1] as a
            // replacement in which $n refers to captured groups; for example, an old value QUEUE_A
            // with patterns _A$ and _B yields QUEUE_B, and if nothing matches the same name is
            // written back unchanged.
            String newValue = OldValue.replaceAll(Patterns[0], Patterns[1]);

            // The change is logged even when newValue equals OldValue, and it is printed before
            // the write happens.
            System.out.println(Utils.getSuccessString("UPDATE: Object Queue Change from: " + OldValue + " To: " + newValue));           

            setAttribute(newValue);
        }
    }

    /*
     ******************************************************************************************************************************************************************************************************************************************
     ********** GET AND SET *****************************************************************************************************************************************************************************************************************
     ******************************************************************************************************************************************************************************************************************************************
     */

    @Override
    public String getAttribute() {       

        // Each case casts to the class whose attributes() exposes getQueue; all JOBS_ variants
        // share the Job class and all CALL variants share Notification.
        switch(OBJECT.getType()) {

        case("SCRI"):
            return ((Script)OBJECT).attributes().getQueue().getName();
        case("JOBS_MPE"):
        case("JOBS_NSK"):
        case("JOBS_VMS"):
        case("JOBS_SAP_PI"):
        case("JOBS_SAP_ABAP"):
        case("JOBS_SAP_JAVA"): 
        case("JOBS_UNIX"):
        case("JOBS_WINDOWS"):
        case("JOBS_WIN"):
        case("JOBS_OS390"):
        case("JOBS_OS400"):
        case("JOBS_CIT"):
        case("JOBS_SQL"):
        case("JOBS_SIEBEL"):
        case("JOBS_PS"):
        case("JOBS_OA"):
        case("JOBS_JMX"):
        case("JOBS_GENERIC"):
        case("JOBS_GCOS8"):
        case("JOBS_BS2000"):
            return ((Job)OBJECT).attributes().getQueue().getName();        
        case("JOBP_FOREACH"):
            return ((WorkflowLoop)OBJECT).attributes().getQueue().getName();
        case("JOBP_IF"):
            return  ((WorkflowIF)OBJECT).attributes().getQueue().getName();
        case("JOBG"):
            return ((Group)OBJECT).attributes().getQueue().getName(); 
        case("JOBF"):
            return ((FileTransfer)OBJECT).attributes().getQueue().getName();
        case("JOBP"):
            return ((JobPlan)OBJECT).attributes().getQueue().getName();
        case("JSCH"):
            return ((Schedule)OBJECT).attributes().getQueue().getName();
        case("EVNT_TIME"):
            return ((TimeEvent)OBJECT).attributes().getQueue().getName();
        case("EVNT_CONS"):
            return ((ConsoleEvent)OBJECT).attributes().getQueue().getName();
        case("EVNT_DB"):
            return ((DatabaseEvent)OBJECT).attributes().getQueue().getName();
        case("EVNT_FILE"):
            return ((FileEvent)OBJECT).attributes().getQueue().getName();
        case("CALL"):
        case("CALL_MAIL"):
        case("CALL_ALARM"):
        case("CALL_STANDARD"):
            return ((Notification)OBJECT).attributes().getQueue().getName();

        // For a type listed in no case the empty string comes back, so updateObj runs the regex on
        // an empty string and its setAttribute call then reaches the matching default and only
        // prints a second warning.
        default:
            System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
            return "";
        }
    }

    @Override
    public void setAttribute(String newAttr) {
        // Wraps the new text in a UC4ObjectName and stores it through the same type-to-class
        // mapping as getAttribute, so this case list has to stay in step with that method.
        switch(OBJECT.getType()) {
        case("SCRI"):
            ((Script)OBJECT).attributes().setQueue(new UC4ObjectName(newAttr));
            break;
        case("JOBS_MPE"):
        case("JOBS_NSK"):
        case("JOBS_VMS"):
        case("JOBS_SAP_PI"):
        case("JOBS_SAP_ABAP"):
        case("JOBS_SAP_JAVA"):
        case("JOBS_UNIX"):
        case("JOBS_WINDOWS"):
        case("JOBS_WIN"):
        case("JOBS_OS390"):
        case("JOBS_OS400"):
        case("JOBS_CIT"):
        case("JOBS_SQL"):
        case("JOBS_SIEBEL"):
        case("JOBS_PS"):
        case("JOBS_OA"):
        case("JOBS_JMX"):
        case("JOBS_GENERIC"):
        case("JOBS_GCOS8"):
        case("JOBS_BS2000"):
            ((Job)OBJECT).attributes().setQueue(new UC4ObjectName(newAttr));
            break;
        case("JOBP_FOREACH"):
            ((WorkflowLoop)OBJECT).attributes().setQueue(new UC4ObjectName(newAttr));
            break;
        case("JOBP_IF"):
            ((WorkflowIF)OBJECT).attributes().setQueue(new UC4ObjectName(newAttr));
            break;
        case("JOBG"):
            ((Group)OBJECT).attributes().setQueue(new UC4ObjectName(newAttr)); 
            break;
        case("JOBF"):
            ((FileTransfer)OBJECT).attributes().setQueue(new UC4ObjectName(newAttr));
            break;
        case("JOBP"):
            ((JobPlan)OBJECT).attributes().setQueue(new UC4ObjectName(newAttr));
            break;
        case("JSCH"):
            ((Schedule)OBJECT).attributes().setQueue(new UC4ObjectName(newAttr));
            break;
        case("EVNT_TIME"):
            ((TimeEvent)OBJECT).attributes().setQueue(new UC4ObjectName(newAttr));
            break;
        case("EVNT_CONS"):
            ((ConsoleEvent)OBJECT).attributes().setQueue(new UC4ObjectName(newAttr));
            break;
        case("EVNT_DB"):
            ((DatabaseEvent)OBJECT).attributes().setQueue(new UC4ObjectName(newAttr));
            break;
        case("EVNT_FILE"):
            ((FileEvent)OBJECT).attributes().setQueue(new UC4ObjectName(newAttr));
            break;
        case("CALL"):
        case("CALL_MAIL"):
        case("CALL_ALARM"):
        case("CALL_STANDARD"):
            ((Notification)OBJECT).attributes().setQueue(new UC4ObjectName(newAttr));
            break;

        // An unsupported type leaves the object untouched apart from the printed warning, and no
        // exception reaches the caller.
        default:
            System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
        }        
    }     
}
