/*
 * Switches the generate-at-runtime attribute of a wrapped UC4 object on or off. updateObj turns a
 * Y/N pattern into a boolean and passes it to setGenAtRuntime. setGenAtRuntime uses the object's
 * type string to choose the API class to cast OBJECT to, then sets the flag through that class's
 * attributes().
 */
package com.norvoria.generic;

import com.norvoria.utils.Utils;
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

public class GenAtRuntimeUpdate extends AttributeUpdate {

    public GenAtRuntimeUpdate(UC4Object obj) {
        super(obj);
    }

    /**
     * Does nothing when Skip is true. Otherwise the pattern is compared case-insensitively, so "y"
     * or "Y" activates and "n" or "N" deactivates. Any other value, including an empty string,
     * changes nothing and prints nothing. A null pattern throws NullPointerException, because
     * equalsIgnoreCase is called on it.
     */
    public void updateObj(boolean Skip, String UpdatePattern) {
        if (Skip == false) {
            if (UpdatePattern.equalsIgnoreCase("Y")) {
                setGenAtRuntime(true);
                // This success line prints after the setter returns, even when the type reached
                // the default branch and only a warning was printed.
                System.out.println(Utils.getSuccessString("UPDATE: Generate At Runtime Activated."));
            }
            if (UpdatePattern.equalsIgnoreCase("N")) {
                setGenAtRuntime(false);
                System.out.println(Utils.getSuccessString("UPDATE: Generate At Runtime Deactivated."));
            }
        }
    }

    public void setGenAtRuntime(boolean Active) {
        // The type string selects the cast, so each case must name a type whose object really is
        // that class, or the cast throws ClassCastException. All JOBS_ variants share Job, and all
        // CALL variants share Notification.
        switch (OBJECT.getType()) {
            case "JOBS_GCOS8":
            case "JOBS_OS390":
            case "JOBS_OS400":
            case "JOBS_PS":
            case "JOBS_BS2000":
            case "JOBS_CIT":
            case "JOBS_MPE":
            case "JOBS_NSK":
            case "JOBS_OA":
            case "JOBS_SAP_JAVA":
            case "JOBS_SAP_PI":
            case "JOBS_JMX":
            case "JOBS_SIEBEL":
            case "JOBS_SQL":
            case "JOBS_VMS":
            case "JOBS_UNIX":
            case "JOBS_WINDOWS":
            case "JOBS_WIN":
            case "JOBS_SAP_ABAP":
            case "JOBS_GENERIC":
                ((Job) OBJECT).attributes().setGenerateAtRuntime(Active);
                break;
            case "JOBF":
                ((FileTransfer) OBJECT).attributes().setGenerateAtRuntime(Active);
                break;
            case "JOBP":
                ((JobPlan) OBJECT).attributes().setGenerateAtRuntime(Active);
                break;
            case "JSCH":
                ((Schedule) OBJECT).attributes().setGenerateAtRuntime(Active);
                break;
            case "JOBG":
                ((Group) OBJECT).attributes().setGenerateAtRuntime(Active);
                break;
            case "EVNT_FILE":
                ((FileEvent) OBJECT).attributes().setGenerateAtRuntime(Active);
                break;
            case "EVNT_TIME":
                ((TimeEvent) OBJECT).attributes().setGenerateAtRuntime(Active);
                break;
            case "EVNT_DB":
                ((DatabaseEvent) OBJECT).attributes().setGenerateAtRuntime(Active);
                break;
            case "EVNT_CONS":
                ((ConsoleEvent) OBJECT).attributes().setGenerateAtRuntime(Active);
                break;
            case "CALL_ALARM":
            case "CALL_MAIL":
            case "CALL_STANDARD":
            case "CALL":
                ((Notification) OBJECT).attributes().setGenerateAtRuntime(Active);
                break;
            case "JOBP_IF":
                ((WorkflowIF) OBJECT).attributes().setGenerateAtRuntime(Active);
                break;
            case "JOBP_FOREACH":
                ((WorkflowLoop) OBJECT).attributes().setGenerateAtRuntime(Active);
                break;

            case "SCRI":
                ((Script) OBJECT).attributes().setGenerateAtRuntime(Active);
                break;

            // Any type not listed leaves the object unchanged and only prints a warning. Nothing
            // is thrown and nothing is returned, so callers cannot detect this case.
            default:
                System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
        }

    }
}
