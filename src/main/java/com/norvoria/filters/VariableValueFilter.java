/*
 * Decides whether one automation object has at least one variable whose value, not its name, fully
 * matches a regular expression. isPatternMatch dispatches on the object's type string as the name
 * filter does and passes the variable-key iterator to isFound. isFound looks up each key's value
 * through getVariableValue, which switches on the same type again to read from the right API
 * class. The two switches must list the same types, because isFound relies on getVariableValue
 * reaching a real branch for every key it receives.
 */
package com.norvoria.filters;

import com.norvoria.utils.Utils;
import com.uc4.api.objects.Cockpit;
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

import java.util.Iterator;

public class VariableValueFilter extends AttributeFilter {

    /**
     * Regular expression that must match a whole variable value through String.matches. A null or
     * malformed pattern throws once the first value is tested.
     */
    public String PATTERN;
    public VariableValueFilter(UC4Object obj, String Pattern) {
        super(obj);
        this.PATTERN = Pattern;
    }

    @Override
    public boolean isPatternMatch() {
        // The iterator handed to isFound walks variable keys, not values; each value is fetched
        // per key inside isFound.
        switch (OBJECT.getType()) {
            case "JOBS_WIN":
            case "JOBS_UNIX":
            case "JOBS_WINDOWS":
            case "JOBS_OS390":
            case "JOBS_OS400":
            case "JOBS_VMS":
            case "JOBS_BS2000":
            case "JOBS_GCOS8":
            case "JOBS_PS":
            case "JOBS_SAP_ABAP":
            case "JOBS_SAP_JAVA":
            case "JOBS_SAP_PI":
            case "JOBS_SIEBEL":
            case "JOBS_CIT":
            case "JOBS_OA":
            case "JOBS_SQL":
            case "JOBS_GENERIC":
            case "JOBS_NSK":
            case "JOBS_MPE":
            case "JOBS_JMX":
                // Every JOBS_ variant shares the Job class, so one cast covers them all.
                return isFound(((Job) OBJECT).values().valueKeyIterator(), PATTERN);
            case "JOBP":
                return isFound(((JobPlan) OBJECT).values().valueKeyIterator(), PATTERN);
            case "JOBP_IF":
                return isFound(((WorkflowIF) OBJECT).values().valueKeyIterator(), PATTERN);
            case "JOBP_FOREACH":
                return isFound(((WorkflowLoop) OBJECT).values().valueKeyIterator(), PATTERN);
            case "JOBG":
                return isFound(((Group) OBJECT).values().valueKeyIterator(), PATTERN);
            case "CPIT":
                return isFound(((Cockpit) OBJECT).values().valueKeyIterator(), PATTERN);
            case "JOBF":
                return isFound(((FileTransfer) OBJECT).values().valueKeyIterator(), PATTERN);
            case "CALL":
                return isFound(((Notification) OBJECT).values().valueKeyIterator(), PATTERN);
            case "JSCH":
                return isFound(((Schedule) OBJECT).values().valueKeyIterator(), PATTERN);
            case "SCRI":
                return isFound(((Script) OBJECT).values().valueKeyIterator(), PATTERN);
            case "EVNT_CONS":
                return isFound(((ConsoleEvent) OBJECT).values().valueKeyIterator(), PATTERN);
            case "EVNT_FILE":
                return isFound(((FileEvent) OBJECT).values().valueKeyIterator(), PATTERN);
            case "EVNT_DB":
                return isFound(((DatabaseEvent) OBJECT).values().valueKeyIterator(), PATTERN);
            case "EVNT_TIME":
                return isFound(((TimeEvent) OBJECT).values().valueKeyIterator(), PATTERN);
            case "CALL_STANDARD":
            case "CALL_MAIL":
            case "CALL_ALARM":
                return isFound(((Notification) OBJECT).values().valueKeyIterator(), PATTERN);
            // Reached only for types absent from the list above; the object is not inspected and
            // the result is false.
            default:
                System.out.println(Utils.getWarningString("Operation not supported for type: " + OBJECT.getType()));
                return false;
        }
    }

    /**
     * Returns the value stored under VariableName in the object's variable table, choosing the API
     * class from the type string. Being public, it can also be called on its own to read one
     * value. Its case list mirrors isPatternMatch, so a type added there must be added here too,
     * or isFound would read the empty default for every key.
     */
    public String getVariableValue(String VariableName) {
        switch (OBJECT.getType()) {
            case "JOBS_WIN":
            case "JOBS_UNIX":
            case "JOBS_WINDOWS":
            case "JOBS_OS390":
            case "JOBS_OS400":
            case "JOBS_VMS":
            case "JOBS_BS2000":
            case "JOBS_GCOS8":
            case "JOBS_PS":
            case "JOBS_SAP_ABAP":
            case "JOBS_SAP_JAVA":
            case "JOBS_SAP_PI":
            case "JOBS_SIEBEL":
            case "JOBS_CIT":
            case "JOBS_OA":
            case "JOBS_SQL":
            case "JOBS_GENERIC":
            case "JOBS_NSK":
            case "JOBS_MPE":
            case "JOBS_JMX":
                return ((Job) OBJECT).values().getValue(VariableName);
            case "JOBP":
                return ((JobPlan) OBJECT).values().getValue(VariableName);
            case "JOBP_IF":
                return ((WorkflowIF) OBJECT).values().getValue(VariableName);
            case "JOBP_FOREACH":
                return ((WorkflowLoop) OBJECT).values().getValue(VariableName);
            case "JOBG":
                return ((Group) OBJECT).values().getValue(VariableName);
            case "CPIT":
                return ((Cockpit) OBJECT).values().getValue(VariableName);
            case "JOBF":
                return ((FileTransfer) OBJECT).values().getValue(VariableName);
            case "CALL":
                return ((Notification) OBJECT).values().getValue(VariableName);
            case "JSCH":
                return ((Schedule) OBJECT).values().getValue(VariableName);
            case "SCRI":
                return ((Script) OBJECT).values().getValue(VariableName);
            case "EVNT_CONS":
                return ((ConsoleEvent) OBJECT).values().getValue(VariableName);
            case "EVNT_FILE":
                return ((FileEvent) OBJECT).values().getValue(VariableName);
            case "EVNT_DB":
                return ((DatabaseEvent) OBJECT).values().getValue(VariableName);
            case "EVNT_TIME":
                return ((TimeEvent) OBJECT).values().getValue(VariableName);
            case "CALL_STANDARD":
            case "CALL_MAIL":
            case "CALL_ALARM":
                return ((Notification) OBJECT).values().getValue(VariableName);
            // The empty string spares callers a null for unsupported types. It cannot be told
            // apart from a variable whose value is really empty, and a pattern such as ".*" would
            // match it.
            default:
                System.out.println(Utils.getWarningString("Operation not supported for type: " + OBJECT.getType()));
                return "";
        }
    }

    /**
     * Takes each key in iterator order, reads its value and tests the whole value; the first full
     * match returns true. With values "/tmp" then "/data/in" and the pattern "/data/.*", the first
     * fails, the second succeeds and the loop stops. Each key repeats the type switch inside
     * getVariableValue. An empty iterator yields false.
     */
    private boolean isFound(Iterator<String> iterator, String Pattern) {
        String key, value;
        while (iterator.hasNext()) {
            key = iterator.next();
            // The key itself is never tested; only the value looked up for it decides the match.
            value = getVariableValue(key);
            if (value.matches(Pattern)) {
                return true;
            }
        }
        return false;
    }

}
