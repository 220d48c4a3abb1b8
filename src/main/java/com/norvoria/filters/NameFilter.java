/*
 * Decides whether an automation object's name fully matches a regular expression. The constructor
 * passes the object to the AttributeFilter base and keeps the pattern. isPatternMatch casts OBJECT
 * according to its getType() string and matches getName() against PATTERN. Besides the job,
 * workflow, event and notification types, it also accepts four HOST_ types. Any other type prints
 * a warning and counts as no match.
 */
package com.norvoria.filters;

import com.norvoria.utils.Utils;
import com.uc4.api.objects.Cockpit;
import com.uc4.api.objects.ConsoleEvent;
import com.uc4.api.objects.DatabaseEvent;
import com.uc4.api.objects.FileEvent;
import com.uc4.api.objects.FileTransfer;
import com.uc4.api.objects.Group;
import com.uc4.api.objects.Host;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.Notification;
import com.uc4.api.objects.Schedule;
import com.uc4.api.objects.Script;
import com.uc4.api.objects.Sync;
import com.uc4.api.objects.TimeEvent;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;

/**
 * Find matches in name value.
 *
 */
public class NameFilter extends AttributeFilter {
    /**
     * Pattern of object name.
     */
    public String PATTERN;

    /**
     * Ctor.
     *
     * @param obj
     *            UC4 object.
     * @param Pattern
     *            Regex pattern.
     */
    public NameFilter(final UC4Object obj, final String Pattern) {
        // isPatternMatch reads the inherited OBJECT field rather than obj, and this class never
        // assigns OBJECT itself.
        super(obj);
        // PATTERN is public and not final, so a later change to it alters what isPatternMatch
        // tests.
        PATTERN = Pattern;
    }

    /**
     * Regex match for object name.
     *
     * @return True if match, false otherwise.
     */
    public boolean isPatternMatch() {
        // The type string chooses the cast, and a type string that does not fit the object's class
        // throws ClassCastException. The twenty JOBS_ labels all share the Job branch.
        switch (OBJECT.getType()) {
        case "JOBS_CIT":
        case "JOBS_SQL":
        case "JOBS_WIN":
        case "JOBS_WINDOWS":
        case "JOBS_UNIX":
        case "JOBS_PS":
        case "JOBS_OS390":
        case "JOBS_VMS":
        case "JOBS_OA":
        case "JOBS_JMX":
        case "JOBS_MPE":
        case "JOBS_SAP_ABAP":
        case "JOBS_SAP_JAVA":
        case "JOBS_OS400":
        case "JOBS_SAP_PI":
        case "JOBS_BS2000":
        case "JOBS_GCOS8":
        case "JOBS_SIEBEL":
        case "JOBS_NSK":
        case "JOBS_GENERIC":
            // matches is anchored at both ends. Pattern JOB_.* accepts the name JOB_DAILY, but
            // pattern DAILY rejects it, and a substring search needs .*DAILY.* instead. An invalid
            // pattern throws PatternSyntaxException.
            return ((Job) OBJECT).getName().matches(PATTERN);
        case "JOBF":
            return ((FileTransfer) OBJECT).getName().matches(PATTERN);
        case "JOBG":
            return ((Group) OBJECT).getName().matches(PATTERN);
        case "JSCH":
            return ((Schedule) OBJECT).getName().matches(PATTERN);
        case "JOBP":
            return ((JobPlan) OBJECT).getName().matches(PATTERN);
        case "CPIT":
            return ((Cockpit) OBJECT).getName().matches(PATTERN);
        case "SYNC":
            return ((Sync) OBJECT).getName().matches(PATTERN);
        case "SCRI":
            return ((Script) OBJECT).getName().matches(PATTERN);
        case "JOBP_FOREACH":
            return ((WorkflowLoop) OBJECT).getName().matches(PATTERN);
        case "JOBP_IF":
            return ((WorkflowIF) OBJECT).getName().matches(PATTERN);
        case "CALL":
            return ((Notification) OBJECT).getName().matches(PATTERN);
        case "CALL_ALARM":
            return ((Notification) OBJECT).getName().matches(PATTERN);
        case "CALL_MAIL":
            return ((Notification) OBJECT).getName().matches(PATTERN);
        case "CALL_STANDARD":
            return ((Notification) OBJECT).getName().matches(PATTERN);
        case "EVNT_TIME":
            return ((TimeEvent) OBJECT).getName().matches(PATTERN);
        case "EVNT_CONS":
            return ((ConsoleEvent) OBJECT).getName().matches(PATTERN);
        case "EVNT_FILE":
            return ((FileEvent) OBJECT).getName().matches(PATTERN);
        case "EVNT_DB":
            return ((DatabaseEvent) OBJECT).getName().matches(PATTERN);
        // The four HOST_ labels all cast to Host and differ only in the label.
        case "HOST_UNIX":
            return ((Host) OBJECT).getName().matches(PATTERN);
        case "HOST_WINDOWS":
            return ((Host) OBJECT).getName().matches(PATTERN);
        case "HOST_CIT":
            return ((Host) OBJECT).getName().matches(PATTERN);
        case "HOST_SQL":
            return ((Host) OBJECT).getName().matches(PATTERN);
        default:
            // An unsupported type returns the same false as a name that does not match, so only
            // the console warning tells the two apart.
            System.out.println(Utils.getWarningString("Operation not supported for type: " + OBJECT.getType()));
            return false;
        }
    }
}
