/*
 * Reports whether any custom attribute in an object's header has a name matching a regular
 * expression. isPatternMatch casts the inherited OBJECT by its type string, fetches the header's
 * custom attribute iterator and hands it to isFound with PATTERN. isFound then walks the iterator
 * until a name matches. Besides jobs, this filter also accepts CPIT and SYNC. Types outside the
 * switch print a warning and count as no match.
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

public class MetadataNameFilter extends AttributeFilter {
	public String PATTERN;

	public MetadataNameFilter(UC4Object UC4Object,  String Pattern) {
		super(UC4Object);
		this.PATTERN = Pattern;
	}

	/**
	 * Checks whether any custom attribute name of the object matches the pattern.
	 */
	public boolean isPatternMatch() {
	   	// The cases differ only in the class used for the cast; each passes on the header's
	   	// iterator and the same pattern. Supporting another type means adding a case with its API
	   	// class.
	   	switch (OBJECT.getType())
		{
		case "JOBG":
			return isFound(((Group)OBJECT).header().customAttributeIterator(), PATTERN );
		case "JOBP":
			return isFound(((JobPlan)OBJECT).header().customAttributeIterator(), PATTERN );
		case "CPIT":
			return isFound(((Cockpit)OBJECT).header().customAttributeIterator(), PATTERN );
		case "CALL": 
			return isFound(((Notification)OBJECT).header().customAttributeIterator(), PATTERN );
		case "CALL_MAIL": 
			return isFound(((Notification)OBJECT).header().customAttributeIterator(), PATTERN );
		case "CALL_ALARM": 
			return isFound(((Notification)OBJECT).header().customAttributeIterator(), PATTERN );
		case "CALL_STANDARD": 
			return isFound(((Notification)OBJECT).header().customAttributeIterator(), PATTERN );
		case "EVNT_FILE":
			return isFound(((FileEvent)OBJECT).header().customAttributeIterator(), PATTERN );
		case "EVNT_DB":
			return isFound(((DatabaseEvent)OBJECT).header().customAttributeIterator(), PATTERN );
		case "EVNT_CONS":
			return isFound(((ConsoleEvent)OBJECT).header().customAttributeIterator(), PATTERN );
		case "EVNT_TIME":
			return isFound(((TimeEvent)OBJECT).header().customAttributeIterator(), PATTERN );
		case "JSCH":
			return isFound(((Schedule)OBJECT).header().customAttributeIterator(), PATTERN );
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
		case "JOBS_GENERIC": 
		case "JOBS_MPE": 
		case "JOBS_GCOS8": 
		case "JOBS_VMS": 
		case "JOBS_WINDOWS": 
			return isFound(((Job)OBJECT).header().customAttributeIterator(), PATTERN );
		case "JOBP_FOREACH":
			return isFound(((WorkflowLoop)OBJECT).header().customAttributeIterator(), PATTERN );
		case "JOBP_IF":
			return isFound(((WorkflowIF)OBJECT).header().customAttributeIterator(), PATTERN );
		case "SCRI":
			return isFound(((Script)OBJECT).header().customAttributeIterator(), PATTERN );
		case "SYNC":
			return isFound(((Sync)OBJECT).header().customAttributeIterator(), PATTERN );
		default: 
			System.out.println(Utils.getWarningString("Operation not supported for type: " + OBJECT.getType()));
			return false;
		}
}
	/**
	 * Stops at the first attribute whose whole name matches the expression. With names A1 and
	 * BATCH and pattern B.*, it returns true on the second element without reading further. An
	 * empty iterator returns false, and after a hit the iterator is left partly consumed.
	 */
	private boolean isFound(Iterator<CustomAttribute> Iterator, String Pattern) {
		CustomAttribute Attr ;
		boolean AttNameFound = false;
		while (Iterator.hasNext()) {
			Attr = Iterator.next();
			// matches requires a full-name match, so pattern OWN finds an attribute named OWN but
			// not one named OWNER.
			AttNameFound = Attr.getName().matches(Pattern);
			if(AttNameFound) return true ;
			}
		return false;
	}	
}
