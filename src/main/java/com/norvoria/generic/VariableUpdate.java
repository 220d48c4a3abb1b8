/*
 * Adds, replaces or removes named variables in the value list of an automation object held in the
 * inherited OBJECT field. addAttr, delAttr and updAttr are the entry points: each takes a skip
 * flag and a pattern string, logs a line, then hands off to addVariable, delVariable or
 * updVariable. Those three switch on OBJECT.getType(), cast OBJECT to the matching API class and
 * call values().addValue, removeValue or valueKeyIterator on it. A type not listed in a switch
 * prints a warning and leaves the object unchanged. updAttr needs updVariable to find the name
 * first and only then replaces the value; nothing in this class saves the object after changing
 * it.
 */
package com.norvoria.generic;

import com.norvoria.std.utils.consistencyUtils;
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
import com.uc4.api.objects.TimeEvent;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;

import java.util.Iterator;

public class VariableUpdate extends AttributeUpdate {

	/**
	 * The object goes to the superclass only; every method below reads OBJECT.getType() afresh on
	 * each call, so the type is never cached here.
	 */
	public VariableUpdate(UC4Object oUC4Object) {
		super(oUC4Object);
	}
	
    //=================================================================================================================
    //  Add, Update and/or Delete Variable on Given Object
    //=================================================================================================================
    public void addAttr(boolean Skip, String UpdatePattern) {
    	
    	// With Skip true the call does nothing at all, not even a log line.
    	if ( !Skip ) {
    		// The split pattern is read as name at index 0 and value at index 1; an array with
    		// fewer than two entries throws ArrayIndexOutOfBoundsException here.
    		String[] Patterns = consistencyUtils.getUpdatePattern(UpdatePattern);
    		String AttrName = Patterns[0];
    		String AttrValue = Patterns[1];
    		
    		// The success line is printed before the type is checked, so an unsupported type logs
    		// this line and then the warning from addVariable.
    		System.out.println(Utils.getSuccessString("UPDATE: Add Variable - Name: " + AttrName + " | Value: " + AttrValue));
    		// Replace is false here; updAttr passes true for the same call.
    		addVariable(AttrName, AttrValue, false);	
    	}
    }
    
    public void delAttr(boolean Skip, String UpdatePattern) {
    	
    	if ( !Skip ) {
    		// Unlike add and update, the whole pattern string is used as the variable name and is
    		// not split.
    		System.out.println(Utils.getSuccessString("UPDATE: Delete Variable - Name: " + UpdatePattern));
    		delVariable(UpdatePattern);
    	}
    }

    public void updAttr(boolean Skip, String UpdatePattern) {

    	if ( !Skip ) {
    		// Split the same way as in addAttr: index 0 is the name, index 1 the value.
    		String[] Patterns = consistencyUtils.getUpdatePattern(UpdatePattern);
    		String AttrName = Patterns[0];
    		String AttrValue = Patterns[1];
    		
    		// The value is only written when the name already exists, so an update never creates a
    		// variable. An unsupported type makes updVariable warn and return false, so the
    		// not-found error is printed as well.
    		if ( updVariable(AttrName) == true ) {
    			System.out.println(Utils.getSuccessString("UPDATE: Update Variable - Name: " + AttrName + " | Value: " + AttrValue));
    			addVariable(AttrName, AttrValue, true);
    		}
    		else System.out.println(Utils.getErrorString("UPDATE: Could Not Update, Variable Not Found: " + AttrName));
    	}
    }

    
    //=================================================================================================================
    //  Check whether Variable exists on Given Object
    //=================================================================================================================
    public boolean updVariable(String VarName) {

    	// Stays false for the default case and when the scan finds no match.
    	boolean VarFound = false;
    	Job myJob = null;
    	
        final String typ = OBJECT.getType();
        // A switch on a String throws NullPointerException if getType() returns null.
        switch (typ) {
        
    	//----- - Notification -----
    	case "CALL_STANDARD":
    	case "CALL_MAIL":
    	case "CALL_ALARM":
    	case "CALL":
    		// 'values' (Varname and Value) are stored for retrieval in
    		// Iterator<String> it_valueKey
    		VarFound = DoesVariableExist(((Notification) OBJECT).values().valueKeyIterator(), VarName);
    		break;
        //----- Script -----
        case "SCRI":
        	// Each branch casts OBJECT to the API class for its type and scans that object's
        	// variable names with DoesVariableExist.
        	VarFound = DoesVariableExist(((Script) OBJECT).values().valueKeyIterator(), VarName);
        	break;
        	
        //----- Cockpit -----
        case "CPIT":
        	VarFound = DoesVariableExist(((Cockpit) OBJECT).values().valueKeyIterator(), VarName);
        	break;
 
        //----- JobPlan -----
        case "JOBP":
        	VarFound = DoesVariableExist(((JobPlan) OBJECT).values().valueKeyIterator(), VarName);
        	break;
            
        //----- Schedule -----
        case "JSCH":
        	VarFound = DoesVariableExist(((Schedule) OBJECT).values().valueKeyIterator(), VarName);
        	break;
        	
        //----- Group -----
        case "JOBG":
        	VarFound = DoesVariableExist(((Group) OBJECT).values().valueKeyIterator(), VarName);
        	break;

        //----- TimeEvent -----
        case "EVNT_TIME":
        	VarFound = DoesVariableExist(((TimeEvent) OBJECT).values().valueKeyIterator(), VarName);
        	break;

        //----- FileEvent -----
        case "EVNT_FILE":
        	VarFound = DoesVariableExist(((FileEvent) OBJECT).values().valueKeyIterator(), VarName);
        	break;
        	
        //----- ConsoleEvent -----
        case "EVNT_CONS":
        	VarFound = DoesVariableExist(((ConsoleEvent) OBJECT).values().valueKeyIterator(), VarName);
        	break;
        	
        //----- DatabaseEvent -----
        case "EVNT_DB":
        	VarFound = DoesVariableExist(((DatabaseEvent) OBJECT).values().valueKeyIterator(), VarName);
        	break;

        //----- Workflow IF -----
        case "JOBP_IF":
        	VarFound = DoesVariableExist(((WorkflowIF) OBJECT).values().valueKeyIterator(), VarName);
        	break;
        	
        //----- Workflow FOREACH -----
        case "JOBP_FOREACH":
        	VarFound = DoesVariableExist(((WorkflowLoop) OBJECT).values().valueKeyIterator(), VarName);
        	break;
        	
        //----- FTP Job -----
        case "JOBF":
        	VarFound = DoesVariableExist(((FileTransfer) OBJECT).values().valueKeyIterator(), VarName);
        	break;
        	
        //----- All Agent Jobs  -----
        case "JOBS_WIN":
        case "JOBS_WINDOWS":
        case "JOBS_VMS":
        case "JOBS_UNIX":
        case "JOBS_OA":
        case "JOBS_OS400":
        case "JOBS_OS390":
        case "JOBS_BS2000":
        case "JOBS_CIT":
        case "JOBS_NSK":
        case "JOBS_SAP_ABAP":
        case "JOBS_SAP_JAVA":
        case "JOBS_SAP_PI":
        case "JOBS_JMX":
        case "JOBS_MPE":
        case "JOBS_GENERIC":
        case "JOBS_PS":
        case "JOBS_SIEBEL":
        case "JOBS_GCOS8":
        case "JOBS_SQL":  
        	// The same twenty agent job types appear in all three switches, all handled through
        	// the Job class; a type added to one switch must be added to the others, or the
        	// existence check and the write would disagree.
        	myJob = (Job) OBJECT;
        	VarFound = DoesVariableExist(myJob.values().valueKeyIterator(), VarName);
        	break;
        	
        default:
        	// Any type not listed, such as a typo or a new object type, ends here with a warning
        	// and a false result.
        	System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
        	VarFound = false;
        	break;
        }
        return VarFound;
	}
    
    
    //=================================================================================================================
    //  Add or Replace Variable on Given Object
    //=================================================================================================================
    public void addVariable(String VarName, String VarValue, Boolean Replace) {

    	// Unboxing the Boolean throws NullPointerException if the caller passes null.
    	final boolean REPLACE = Replace;
        final String typ = OBJECT.getType();
    	Job myJob = null;        
        
        // The case labels match those in updVariable, so a type that passes the existence check
        // can also be written.
        switch (typ) {
        
    	//----- All Notification -----
    	case "CALL_STANDARD":
    	case "CALL_MAIL":
    	case "CALL_ALARM":
    	case "CALL":
    		// 'values' (Varname and Value) are stored for retrieval in
    		// Iterator<String> it_valueKey
    		((Notification) OBJECT).values().addValue(VarName, VarValue, REPLACE);
    		break;
        //----- Script -----
        case "SCRI":
    		((Script) OBJECT).values().addValue(VarName, VarValue, REPLACE);
        	break;
 
        //----- Cockpit -----
        case "CPIT":
        	((Cockpit) OBJECT).values().addValue(VarName, VarValue, REPLACE);
        	break;
 
        //----- JobPlan -----
        case "JOBP":
        	((JobPlan) OBJECT).values().addValue(VarName, VarValue, REPLACE);
        	break;
            
        //----- Schedule -----
        case "JSCH":
    		((Schedule) OBJECT).values().addValue(VarName, VarValue, REPLACE);
        	break;
        	
        //----- Group -----
        case "JOBG":
    		((Group) OBJECT).values().addValue(VarName, VarValue, REPLACE);
        	break;

        //----- TimeEvnt -----
        case "EVNT_TIME":
    		((TimeEvent) OBJECT).values().addValue(VarName, VarValue, REPLACE);
        	break;

        //------ FileEvent -----
        case "EVNT_FILE":
    		((FileEvent) OBJECT).values().addValue(VarName, VarValue, REPLACE);
        	break;
        	
        //----- ConsoleEvent -----
        case "EVNT_CONS":
    		((ConsoleEvent) OBJECT).values().addValue(VarName, VarValue, REPLACE);
        	break;
        	
        //----- DatabaseEvent -----
        case "EVNT_DB":
    		((DatabaseEvent) OBJECT).values().addValue(VarName, VarValue, REPLACE);
        	break;

        //----- Workflow IF -----
        case "JOBP_IF":
    		((WorkflowIF) OBJECT).values().addValue(VarName, VarValue, REPLACE);
        	break;
        	
        //----- Workflow FOREACH -----
        case "JOBP_FOREACH":
    		((WorkflowLoop) OBJECT).values().addValue(VarName, VarValue, REPLACE);
        	break;
        	
        //----- FTP Job -----
        case "JOBF":
    		((FileTransfer) OBJECT).values().addValue(VarName, VarValue, REPLACE);
        	break;

        //----- All Agent Jobs  -----
        case "JOBS_WIN":
        case "JOBS_WINDOWS":
        case "JOBS_VMS":
        case "JOBS_UNIX":
        case "JOBS_OA":
        case "JOBS_OS400":
        case "JOBS_OS390":
        case "JOBS_BS2000":
        case "JOBS_CIT":
        case "JOBS_NSK":
        case "JOBS_SAP_ABAP":
        case "JOBS_SAP_JAVA":
        case "JOBS_SAP_PI":
        case "JOBS_JMX":
        case "JOBS_MPE":
        case "JOBS_GENERIC":
        case "JOBS_PS":
        case "JOBS_SIEBEL":
        case "JOBS_GCOS8":
        case "JOBS_SQL":
        	myJob = (Job) OBJECT;
    		myJob.values().addValue(VarName, VarValue, REPLACE);
        	break;

        default:
        	// Nothing is written for an unlisted type; the caller still gets no error apart from
        	// this warning.
        	System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
        	break;
        }
	}
    
    
    //=================================================================================================================
    // Delete Variable from Given Object
    //=================================================================================================================
   
    public void delVariable(String VarName) {

        final String typ = OBJECT.getType();
        // Only assigned in the agent job branch, where the cast is needed to call values().
        Job myJob;
        
        // Case labels hold the same set of types as the other two switches, listed in a different
        // order for the agent jobs.
        switch (typ) {
        //----- - Notification -----
        case "CALL_STANDARD":
        case "CALL_MAIL":
        case "CALL_ALARM":
        case "CALL":
    		((Notification) OBJECT).values().removeValue(VarName);
        	break;
        //----- Script -----
        case "SCRI":
    		((Script) OBJECT).values().removeValue(VarName);
        	break;
        //----- Cockpit -----
        case "CPIT":
        	((Cockpit) OBJECT).values().removeValue(VarName);
        	break;
        //----- JobPlan -----
        case "JOBP":
        	((JobPlan) OBJECT).values().removeValue(VarName);
        	break;
        //----- Schedule -----
        case "JSCH":
    		((Schedule) OBJECT).values().removeValue(VarName);
        	break;
        //----- Group -----
        case "JOBG":
    		((Group) OBJECT).values().removeValue(VarName);
        	break;
        	
        //----- TimeEvent -----
        case "EVNT_TIME":
    		((TimeEvent) OBJECT).values().removeValue(VarName);
        	break;

        //----- FileEvent -----
        case "EVNT_FILE":
    		((FileEvent) OBJECT).values().removeValue(VarName);
        	break;

        //----- ConsoleEvent -----
        case "EVNT_CONS":
    		((ConsoleEvent) OBJECT).values().removeValue(VarName);
        	break;

        //----- DatabaseEvent -----
        case "EVNT_DB":
    		((DatabaseEvent) OBJECT).values().removeValue(VarName);
        	break;
        	
        //----- Workflow IF -----
        case "JOBP_IF":
    		((WorkflowIF) OBJECT).values().removeValue(VarName);
        	break;
        	
        //----- Workflow FOREACH -----
        case "JOBP_FOREACH":
    		((WorkflowLoop) OBJECT).values().removeValue(VarName);
        	break;
        	
        //----- FTP Job -----
        case "JOBF":
    		((FileTransfer) OBJECT).values().removeValue(VarName);
        	break;
        	
        //----- All Agent Jobs -----
        case "JOBS_WIN":
        case "JOBS_WINDOWS":
        case "JOBS_VMS":
        case "JOBS_UNIX":
        case "JOBS_OA":
        case "JOBS_OS400":
        case "JOBS_OS390":
        case "JOBS_BS2000":
        case "JOBS_NSK":
        case "JOBS_SAP_ABAP":
        case "JOBS_SAP_JAVA":
        case "JOBS_SAP_PI":
        case "JOBS_SIEBEL":
        case "JOBS_CIT":
        case "JOBS_MPE":
        case "JOBS_JMX":
        case "JOBS_GENERIC":
        case "JOBS_PS":
        case "JOBS_GCOS8":
        case "JOBS_SQL":  
        	myJob = (Job) OBJECT;
      		myJob.values().removeValue(VarName);
        	break;
        default:
        	// An unlisted type removes nothing and only logs this warning.
        	System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
        	break;
        }     
	}
	

    //=================================================================================================================
    //  Check whether Variable Name is in Iterator
    //=================================================================================================================
    private boolean DoesVariableExist(Iterator<String> It, String VariableName) {

    	// Holds the most recent name read; only used for the comparison below.
    	String VarNameFound = null;
    	
    	// The scan moves the caller's iterator forward, so that iterator cannot be reused
    	// afterwards; an empty iterator returns false straight away.
    	while (It.hasNext()) {
    		VarNameFound = It.next();

    		// The match is exact and case-sensitive, for example "Var1" does not match "VAR1"; a
    		// null VariableName throws NullPointerException as soon as one element is read.
    		if (VariableName.equals(VarNameFound)) return true;
    	}
    	return false;
	}

    
    //=================================================================================================================
    //  Get Attribute from Iterator
    //=================================================================================================================
    private CustomAttribute getMatchingCustomAttr(Iterator<CustomAttribute> it, String AttName) {

    	// Scans custom attributes and returns the first whose name matches, or null when the
    	// iterator runs out.
    	String AttrName = null;
    	CustomAttribute myAtt = null;
    	
    	while (it.hasNext()) {
    		myAtt = it.next();
    		AttrName = myAtt.getName();

    		// Unlike DoesVariableExist, this match ignores case, so "attr" matches "ATTR"; an
    		// attribute with a null name throws NullPointerException here.
    		if (AttrName.equalsIgnoreCase(AttName)) return myAtt;
    	}
    	return null;
	}
}
