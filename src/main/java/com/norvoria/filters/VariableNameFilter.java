/*
 * Decides whether one automation object has at least one variable whose name fully matches a
 * regular expression. isPatternMatch switches on the object's type string and casts the object to
 * the API class for that type. It then passes that object's variable-key iterator to isFound,
 * which stops at the first matching key. Types outside the switch print a warning and count as no
 * match.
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

/**
 * Works on the inherited OBJECT field, which every branch below reads as the object under test.
 */
public class VariableNameFilter extends AttributeFilter {

    /**
     * Regular expression tested against each variable name with String.matches, so it must cover
     * the whole name. A null or malformed pattern makes the call throw, not return false, once a
     * key is tested.
     */
    public String PATTERN;
    public VariableNameFilter(UC4Object obj, String Pattern) {
        super(obj);
        this.PATTERN = Pattern;
    }

    @Override
    public boolean isPatternMatch() {
        // Each case casts to the API class for that type because values() is called on the
        // concrete class. A type missing from this list falls to the default branch even if its
        // class has variables.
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
                // All JOBS_ host variants share the Job class, so one cast serves them.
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
            // Unsupported types give false, so callers can tell them apart from an object with no
            // matching variable only by the printed warning.
            default:
                System.out.println(Utils.getWarningString("Operation not supported for type: " + OBJECT.getType()));
                return false;
        }
    }

    /**
     * Scans keys in iterator order and returns on the first full match. For keys &A# then
     * &RUN_DATE#, the pattern "&RUN.*" fails on the first key, succeeds on the second and stops
     * there. An empty iterator yields false.
     */
    private boolean isFound(Iterator<String> iterator, String Pattern) {
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            if (key.matches(Pattern)) {
                return true;
            }
        }
        return false;
    }

}
