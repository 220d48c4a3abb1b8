/*
 * Tests a job's login object name against a regular expression held in PATTERN. It mirrors the
 * host check, with the same job types and the same warning for any other type.
 */
package com.norvoria.filters;

import com.norvoria.utils.Utils;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.UC4Object;

public class LoginFilter extends AttributeFilter {
	public String PATTERN;

	/**
	 * @param UC4Object
	 * @param Pattern
	 */
	public LoginFilter(UC4Object UC4Object,  String Pattern) {
		super(UC4Object);
		this.PATTERN = Pattern;
	}

	/**
	 * Checks whether the login name of a job matches the pattern.
	 */
	public boolean isPatternMatch() {
                // The expression must cover the whole login name. Pattern LOGIN_.* matches
                // LOGIN_UNIX, but pattern LOGIN matches only that exact name. An invalid pattern
                // throws PatternSyntaxException at the matches call.
                switch (OBJECT.getType()) {
                case "JOBS_CIT":
                case "JOBS_UNIX":
                case "JOBS_OS400":
                case "JOBS_OA":
                case "JOBS_SAP_ABAP":
                case "JOBS_SAP_JAVA":
                case "JOBS_SAP_PI":
                case "JOBS_SIEBEL":
                case "JOBS_WIN":
                case "JOBS_SQL":
                case "JOBS_JMX":
                case "JOBS_PS":
                case "JOBS_BS2000":
                case "JOBS_OS390":
                case "JOBS_NSK":
                case "JOBS_GCOS8":
                case "JOBS_GENERIC":
                case "JOBS_MPE":
                case "JOBS_VMS":
                case "JOBS_WINDOWS":
                        return ((Job)OBJECT).attributes().getLogin().getName().matches(PATTERN);
                default:
                        // Unsupported types print a warning and return false, so they never count
                        // as a match.
                        System.out.println(Utils.getWarningString("Operation not supported for type: " + OBJECT.getType()));
                        return false;
                }
        }

 }
