package com.norvoria.filters;

import com.norvoria.utils.Utils;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.UC4Object;

/**
 * Checks does post-process commands match specific pattern.
 *
 */
public class PostProcessFilter extends AttributeFilter {
    /**
     * Pattern that is looked for.
     */
    public String PATTERN;

    /**
     * Ctor.
     *
     * @param obj
     *            UC4 object.
     * @param Pattern
     *            Pattern.
     */
    public PostProcessFilter(final UC4Object obj, final String Pattern) {
        super(obj);
        PATTERN = Pattern;
    }

    /**
     * Check does post-process of given job match given pattern.
     *
     * @return True if pattern matches post-process, false otherwise.
     */
    public boolean isPatternMatch() {

        // Only job types have a post-process; the switch guards the Job cast so other objects
        // never reach getPostProcess().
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
            // The whole post-process text must match, so use ".*" around a search term; a bad
            // pattern throws PatternSyntaxException.
            return ((Job) OBJECT).getPostProcess().matches(PATTERN);
        // Non-job objects print a warning and count as no match.
        default:
            System.out.println(Utils.getWarningString("Operation not supported for type: " + OBJECT.getType()));
            return false;
        }
    }
}
