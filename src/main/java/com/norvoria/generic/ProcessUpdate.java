/*
 * Rewrites the process text of an automation object: updateObj reads it with getAttribute, applies
 * a regex substitution built from a user pattern, prints the old and new text, and writes the
 * result back with setAttribute. Both accessors choose the API class to cast to from the object's
 * type code, using the OBJECT inherited from AttributeUpdate, so reading and writing always go
 * through the same typed view. Types outside the listed codes only produce a warning and are left
 * unchanged.
 */
package com.norvoria.generic;

import com.norvoria.std.utils.consistencyUtils;
import com.norvoria.utils.Utils;
import com.uc4.api.objects.Cockpit;
import com.uc4.api.objects.ConsoleEvent;
import com.uc4.api.objects.DatabaseEvent;
import com.uc4.api.objects.FileEvent;
import com.uc4.api.objects.FileTransfer;
import com.uc4.api.objects.Group;
import com.uc4.api.objects.Include;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.Notification;
import com.uc4.api.objects.Schedule;
import com.uc4.api.objects.Script;
import com.uc4.api.objects.TimeEvent;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;

/**
 * Updates the process attribute of a {@link UC4Object}, for the object types that have one.
 */

public class ProcessUpdate extends AttributeUpdate {

    public ProcessUpdate(UC4Object obj) {
        super(obj);
    }

    /* (non-Javadoc)
     * @see com.norvoria.generic.AttributeUpdate#updateObj(boolean, java.lang.String)
     */
    @Override
    public void updateObj(boolean skip, String userPattern) {
        // When skip is true the method does nothing and prints nothing.
        if (!skip) {
            // Element 0 is used as a regular expression and element 1 as its replacement, so the
            // returned array must hold at least two entries.
            String[] updatePattern = consistencyUtils.getUpdatePattern(userPattern);
            String oldVal = getAttribute();
            // Every match is replaced, and the replacement follows String.replaceAll rules, where
            // dollar signs and backslashes are special; for example, pattern "foo" with
            // replacement "bar" turns "foo foo" into "bar bar".
            String newVal = oldVal.replaceAll(updatePattern[0], updatePattern[1]);
            System.out.println(Utils.getSuccessString("UPDATE: Object Process Update From: \n"));
            // The old text is printed as read, while the new text is printed after the same
            // line-break conversion that is stored, so the console shows the exact value written.
            System.out.println(oldVal + "\n" + "\t ----- To: \n" + newVal.replace("\\n", "\n") + "\n");
            // Each two-character backslash-n sequence in the result becomes a real line break
            // before storing, so "a\nb" typed as text is saved as two lines.
            setAttribute(newVal.replace("\\n", "\n"));
        }
    }

    /* (non-Javadoc)
     * @see com.norvoria.generic.AttributeUpdate#getAttribute()
     */
    @Override
    public String getAttribute() {

        // A type code that does not match the runtime class of OBJECT would fail the cast with a
        // ClassCastException.
        switch (OBJECT.getType()) {

            case "EVNT_FILE":
                return ((FileEvent) OBJECT).getProcess();
            case "EVNT_CONS":
                return ((ConsoleEvent) OBJECT).getProcess();
            case "EVNT_DB":
                return ((DatabaseEvent) OBJECT).getProcess();
            case "EVNT_TIME":
                return ((TimeEvent) OBJECT).getProcess();
            case "SCRI":
                return ((Script) OBJECT).getProcess();
            // All notification variants are read through the shared Notification class.
            case "CALL":
            case "CALL_STANDARD":
            case "CALL_ALARM":
            case "CALL_MAIL":
                return ((Notification) OBJECT).getProcess();
            // Every job subtype listed here is read through the common Job class.
            case "JOBS_SIEBEL":
            case "JOBS_WIN":
            case "JOBS_WINDOWS":
            case "JOBS_OS400":
            case "JOBS_OS390":
            case "JOBS_OA":
            case "JOBS_JMX":
            case "JOBS_MPE":
            case "JOBS_UNIX":
            case "JOBS_BS2000":
            case "JOBS_VMS":
            case "JOBS_GENERIC":
            case "JOBS_NSK":
            case "JOBS_CIT":
            case "JOBS_PS":
            case "JOBS_SQL":
            case "JOBS_SAP_PI":
            case "JOBS_SAP_JAVA":
            case "JOBS_GCOS8":
            case "JOBS_SAP_ABAP":
                return ((Job) OBJECT).getProcess();
            case "JOBP":
                return ((JobPlan) OBJECT).getProcess();
            case "JOBG":
                return ((Group) OBJECT).getProcess();
            case "JOBF":
                return ((FileTransfer) OBJECT).getProcess();
            case "JOBI":
                return ((Include) OBJECT).getProcess();
            case "JSCH":
                return ((Schedule) OBJECT).getProcess();
            case "CPIT":
                return ((Cockpit) OBJECT).getProcess();
            case "JOBP_IF":
                return ((WorkflowIF) OBJECT).getProcess();
            case "JOBP_FOREACH":
                return ((WorkflowLoop) OBJECT).getProcess();
            // Returning an empty string lets updateObj continue; setAttribute then warns a second
            // time and stores nothing.
            default:
                System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
                return "";
        }
    }

    /* (non-Javadoc)
     * @see com.norvoria.generic.AttributeUpdate#setAttribute(java.lang.String)
     */
    @Override
    public void setAttribute(String newAttr) {
        // This case list must stay the same as in getAttribute, otherwise a type could be read but
        // never written, or the reverse.
        switch (OBJECT.getType()) {
            case "EVNT_FILE":
                ((FileEvent) OBJECT).setProcess(newAttr);
                break;
            case "EVNT_CONS":
                ((ConsoleEvent) OBJECT).setProcess(newAttr);
                break;
            case "EVNT_DB":
                ((DatabaseEvent) OBJECT).setProcess(newAttr);
                break;
            case "EVNT_TIME":
                ((TimeEvent) OBJECT).setProcess(newAttr);
                break;
            case "SCRI":
                ((Script) OBJECT).setProcess(newAttr);
                break;
            case "CALL":
            case "CALL_STANDARD":
            case "CALL_ALARM":
            case "CALL_MAIL":
                ((Notification) OBJECT).setProcess(newAttr);
                break;
            case "JOBS_SIEBEL":
            case "JOBS_WIN":
            case "JOBS_WINDOWS":
            case "JOBS_OS400":
            case "JOBS_OS390":
            case "JOBS_OA":
            case "JOBS_JMX":
            case "JOBS_MPE":
            case "JOBS_UNIX":
            case "JOBS_BS2000":
            case "JOBS_VMS":
            case "JOBS_GENERIC":
            case "JOBS_NSK":
            case "JOBS_CIT":
            case "JOBS_PS":
            case "JOBS_SQL":
            case "JOBS_SAP_PI":
            case "JOBS_SAP_JAVA":
            case "JOBS_GCOS8":
            case "JOBS_SAP_ABAP":
                ((Job) OBJECT).setProcess(newAttr);
                break;
            case "JOBP":
                ((JobPlan) OBJECT).setProcess(newAttr);
                break;
            case "JOBG":
                ((Group) OBJECT).setProcess(newAttr);
                break;
            case "JOBF":
                ((FileTransfer) OBJECT).setProcess(newAttr);
                break;
            case "JOBI":
                ((Include) OBJECT).setProcess(newAttr);
                break;
            case "JSCH":
                ((Schedule) OBJECT).setProcess(newAttr);
                break;
            case "CPIT":
                ((Cockpit) OBJECT).setProcess(newAttr);
                break;
            case "JOBP_IF":
                ((WorkflowIF) OBJECT).setProcess(newAttr);
                break;
            case "JOBP_FOREACH":
                ((WorkflowLoop) OBJECT).setProcess(newAttr);
                break;
            // Unsupported types leave the object unmodified; the new value is discarded after the
            // warning.
            default:
                System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
                break;
        }
    }

}
