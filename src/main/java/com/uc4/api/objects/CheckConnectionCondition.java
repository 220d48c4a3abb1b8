package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;

import java.util.Iterator;

/**
 * Checks the status of a connection to another agent. If the check is successful, processing continues with any actions specified under 'true'. 
 * - otherwise, processing continues with any actions specified under 'false', if any: 
  <p>Agent: the checked connection originates from or leads to this agent.</p>
  <p>Connection: the connection to be checked.</p>
  <p>Use this condition to check whether the status of the connection specified in the "Agent" parameter is 
  "Active" or not. Depending on the result of this check the condition is met and the conditional action is performed.</p> 
 */
public class CheckConnectionCondition extends ConditionOrAction implements Condition {
	/**
	 * Constructs a new CheckConnection Condition
	 */
	public CheckConnectionCondition() {
		// Agent and connection both start empty. setOwnHost is the alternative to naming an agent.
		setParameter("XC_P01", "");
		setParameter("XC_P02", "");
	}

	/**
	 * Sets the agent of the connection to be checked.
	 * 
	 * @param agent
	 *            Connection Agent
	 */
	public void setAgent(UC4HostName agent) {
		setParameter("XC_P01", agent.getName());
	}

	/**
	 * sets the agent to the keyword *OWN indicating that the definition of the own agent is to be used here as well
	 */
	public void setOwnHost() {
		// *OWN is stored literally, so getAgent then wraps that keyword in a UC4HostName rather
		// than an agent name.
		setParameter("XC_P01", "*OWN");
	}

	/**
	 * Set the connection to be checked.
	 * 
	 * @param connect
	 *            Connection to be checked
	 */
	public void setConnection(UC4ObjectName connect) {
		setParameter("XC_P02", connect.getName());
	}

	/**
	 * Returns the connection agent.
	 * 
	 * @return Agent of the connection to be checked
	 */
	public UC4HostName getAgent() {
		// There is no exception handling here, unlike CheckFileCondition.getAgent. Whatever
		// UC4HostName throws for the stored text reaches the caller.
		return new UC4HostName(getParameter("XC_P01"));
	}

	/**
	 * Returns the connection.
	 * 
	 * @return Connection to be checked
	 */
	public UC4ObjectName getConnection() {
		return new UC4ObjectName(getParameter("XC_P02"));
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.ConditionOrAction#isBeforeCondition()
	 */
	public boolean isBeforeCondition() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.ConditionOrAction#isAfterCondition()
	 */
	public boolean isAfterCondition() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.ConditionOrAction#getId()
	 */
	public String getId() {
		return "CHECK CONNECTION";
	}

	/**
	 * Actions added here run when the connection check succeeds; those added through addElse run
	 * when it fails.
	 */
	public void addWhen(ConditionOrAction condit) {
		super.addWhen(condit);
	}

	public void addElse(ConditionOrAction condit) {
		super.addElse(condit);
	}

	public int whenSize() {
		return super.whenSize();
	}

	public int elseSize() {
		return super.elseSize();
	}

	public Iterator<ConditionOrAction> whenIterator() {
		return super.whenIterator();
	}

	public Iterator<ConditionOrAction> elseIterator() {
		return super.elseIterator();
	}

	public boolean isAction() {
		return false;
	}

	public boolean isIF() {
		return true;
	}

	public int getParameterMessageID() {
		return 912001;
	}

	public int getSkeletonMessageID() {
		return 913001;
	}

	public int getDisplayMessageID() {
		return 914001;
	}
}
