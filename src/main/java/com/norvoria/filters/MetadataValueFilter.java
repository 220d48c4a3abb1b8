/*
 * Decides whether any custom attribute value of an automation object fully matches a regular
 * expression. The constructor passes the object to the AttributeFilter base and keeps the pattern.
 * isPatternMatch picks a cast from the string returned by OBJECT.getType(), takes that header's
 * custom attribute iterator and hands it to isFound, which scans the values. Types outside the
 * listed set print a warning and count as no match.
 */
package com.norvoria.filters;

import com.norvoria.utils.Utils;
import com.uc4.api.objects.Cockpit;
import com.uc4.api.objects.ConsoleEvent;
import com.uc4.api.objects.CustomAttribute;
import com.uc4.api.objects.DatabaseEvent;
import com.uc4.api.objects.FileEvent;
import com.uc4.api.objects.FileTransfer;
import com.uc4.api.objects.Group;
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

import java.util.Iterator;

/**
 * Find pattern in metadata values.
 *
 */
public class MetadataValueFilter extends AttributeFilter {
    /**
     * Value pattern.
     */
    public String PATTERN;

    /**
     * Ctor.
     *
     * @param obj
     *            UC4 object.
     * @param Pattern
     *            Value pattern.
     */
    public MetadataValueFilter(final UC4Object obj, final String Pattern) {
        // isPatternMatch reads the inherited OBJECT field rather than obj, and this class never
        // assigns OBJECT itself.
        super(obj);
        // PATTERN is public and not final, so isPatternMatch uses whatever it holds at call time.
        PATTERN = Pattern;
    }

    /**
     * Check does value matches given value pattern.
     *
     * @return True if value matches, false otherwise.
     */
    public boolean isPatternMatch() {
        // The type string, not the Java class, picks the cast, so an object whose type string does
        // not fit its class throws ClassCastException. All twenty JOBS_ labels fall through to the
        // one Job cast.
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
            return isFound(((Job) OBJECT).header().customAttributeIterator(), PATTERN);
        case "JOBF":
            return isFound(((FileTransfer) OBJECT).header().customAttributeIterator(), PATTERN);
        case "JOBG":
            return isFound(((Group) OBJECT).header().customAttributeIterator(), PATTERN);
        case "JSCH":
            return isFound(((Schedule) OBJECT).header().customAttributeIterator(), PATTERN);
        case "JOBP":
            return isFound(((JobPlan) OBJECT).header().customAttributeIterator(), PATTERN);
        case "CPIT":
            return isFound(((Cockpit) OBJECT).header().customAttributeIterator(), PATTERN);
        case "SYNC":
            return isFound(((Sync) OBJECT).header().customAttributeIterator(), PATTERN);
        case "SCRI":
            return isFound(((Script) OBJECT).header().customAttributeIterator(), PATTERN);
        case "JOBP_FOREACH":
            return isFound(((WorkflowLoop) OBJECT).header().customAttributeIterator(), PATTERN);
        case "JOBP_IF":
            return isFound(((WorkflowIF) OBJECT).header().customAttributeIterator(), PATTERN);
        // The four CALL labels share the Notification cast and differ only in the label.
        case "CALL":
            return isFound(((Notification) OBJECT).header().customAttributeIterator(), PATTERN);
        case "CALL_ALARM":
            return isFound(((Notification) OBJECT).header().customAttributeIterator(), PATTERN);
        case "CALL_MAIL":
            return isFound(((Notification) OBJECT).header().customAttributeIterator(), PATTERN);
        case "CALL_STANDARD":
            return isFound(((Notification) OBJECT).header().customAttributeIterator(), PATTERN);
        case "EVNT_TIME":
            return isFound(((TimeEvent) OBJECT).header().customAttributeIterator(), PATTERN);
        case "EVNT_CONS":
            return isFound(((ConsoleEvent) OBJECT).header().customAttributeIterator(), PATTERN);
        case "EVNT_FILE":
            return isFound(((FileEvent) OBJECT).header().customAttributeIterator(), PATTERN);
        case "EVNT_DB":
            return isFound(((DatabaseEvent) OBJECT).header().customAttributeIterator(), PATTERN);
        default:
            // An unsupported type returns the same false as a real non-match, so only the console
            // warning tells the two apart.
            System.out.println(Utils.getWarningString("Operation not supported for type: " + OBJECT.getType()));
            return false;
        }
    }

    /**
     * Checks is value found in metadata attribute.
     *
     * @param it
     *            Metadata iterator.
     * @param Pattern
     *            Value pattern.
     * @return True if found, false otherwise.
     */
    private boolean isFound(final Iterator<CustomAttribute> it, final String Pattern) {
        CustomAttribute attr;
        // Scanning stops at the first matching value, and an object with no custom attributes
        // yields false.
        while (it.hasNext()) {
            attr = it.next();
            // String.matches needs the whole value to match. With pattern PROD.*, the values TEST
            // then PROD_A give false then true, but pattern PROD against PROD_A gives false. An
            // invalid pattern throws PatternSyntaxException.
            if (attr.getValue().matches(Pattern)) {
                return true;
            }
        }
        return false;
    }
}
