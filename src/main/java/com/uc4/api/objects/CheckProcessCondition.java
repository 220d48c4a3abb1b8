package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;

import java.util.Iterator;

/**
 * Checks if a process is running or not running on a agent.</p>
 * <p>
 * Agent: the agent on which the process is to be checked. </p>
 * <p>
 * Login: the login, under which the process is run.</p>
 * <p>
 * Process name: name of the process to be monitored.</p>
 * <p>
 * Status: enter the status that the process must have. Possible values: running
 * or not running</p>
 * <p>
 * Use this condition to check whether the process is running or not on the
 * specified agent.</p>
 */
public class CheckProcessCondition extends ConditionOrAction implements
		Condition {
	/**
	 * Constructs a new CheckProcess Condition with an empty agent, an empty login, an empty process name and a default process status of NOT_RUNNING.
	 * @see ProcessStatus#NOT_RUNNING
	 */
	public CheckProcessCondition() {
		// Agent, login and process name start empty. The default status is written through
		// setStatus as the NOT_RUNNING marker.
		setParameter("XC_P01", "");
		setParameter("XC_P02", "");
		setParameter("XC_P03", "");
		setStatus(ProcessStatus.NOT_RUNNING);
	}

	/**
	 * Only two states exist, and each maps to one stored marker in setStatus and getStatus.
	 */
	public static enum ProcessStatus {RUNNING, NOT_RUNNING };
	
	/**
	 * Checks if the process is running on the same agent the activity is running on.
	 */
	public void setOwnHost() {
		// *OWN stands for the agent the activity runs on and is stored literally in XC_P01.
		setParameter("XC_P01", "*OWN");
	}

	/**
	 * Sets the agent on which the process should be checked.
	 * 
	 * @param agent The name of the agent 
	 * @see #setProcessName(String)
	 * @see #setStatus(ProcessStatus)
	 * @see #setLogin(UC4ObjectName)
	 */
	public void setAgent(UC4HostName agent) {
		setParameter("XC_P01", agent.getName());
	}

	/**
	 * Sets the login under which the process should run.
	 * 
	 * @param name The name of the login
	 * @see #setAgent(UC4HostName)
	 * @see #setStatus(ProcessStatus)
	 * @see #setProcessName(String)
	 */
	public void setLogin(UC4ObjectName name) {
		setParameter("XC_P02", name.getName());
	}

	/**
	 * Sets the login name under which the process should run to *OWN. 
	 */
	public void setOwnLogin() {
		// Same keyword as setOwnHost, but written to the login parameter XC_P02.
		setParameter("XC_P02", "*OWN");
	}

	/**
	 * Sets the name of the process whose status is to be monitored.
	 * 
	 * @param pName The name of the process
	 * @see #setAgent(UC4HostName)
	 * @see #setStatus(ProcessStatus)
	 * @see #setLogin(UC4ObjectName)
	 */
	public void setProcessName(String pName) {
		setParameter("XC_P03", pName);
	}

	/**
	 * Sets the required status of the process. This can be
	 * RUNNING or NOT_RUNNING.
	 * 
	 * @param status The required status of the process
	 * @see #setAgent(UC4HostName)
	 * @see #setProcessName(String)
	 * @see #setLogin(UC4ObjectName)
	 */
	public void setStatus(ProcessStatus status) {
		// Every value other than RUNNING stores the NOT_RUNNING marker. A null status throws
		// NullPointerException here.
		if (status.equals(ProcessStatus.RUNNING))
			setParameter("XC_P04", "##911004");
		else setParameter("XC_P04", "##911005");
	}

	/**
	 * Returns the name of the agent on which the process is running.
	 * @return The name of the agent
	 * @see #getLogin()
	 * @see #getProcessName()
	 * @see #getStatus()
	 */
	public UC4HostName getAgent() {
		// The *OWN keyword comes back wrapped in a UC4HostName like any agent name.
		return new UC4HostName(getParameter("XC_P01"));
	}

	/**
	 * Returns the name of the login under which the process is running
	 * @return The name of the login
	 * @see #getAgent()
	 * @see #getProcessName()
	 * @see #getStatus()
	 */
	public UC4ObjectName getLogin() {
		return new UC4ObjectName(getParameter("XC_P02"));
	}

	/**
	 * Returns the name of the process whose status is to be checked.
	 * @return The name of the process whose status is to be checked
	 * @see #getAgent()
	 * @see #getLogin()
	 * @see #getStatus()
	 */
	public String getProcessName() {
		return getParameter("XC_P03");
	}

	/**
	 * Returns the status of the process. This is either RUNNING or NOT_RUNNING.
	 * @return The status of the process
	 * @see #getAgent()
	 * @see #getLogin()
	 * @see #getProcessName()
	 */
	public ProcessStatus getStatus() {
		// Any stored text other than the RUNNING marker reads as NOT_RUNNING.
		if (getParameter("XC_P04").equals("##911004"))
		return ProcessStatus.RUNNING;
		else return ProcessStatus.NOT_RUNNING;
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
		return "CHECK PROCESS";
	}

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
		return 912004;
	}

	public int getSkeletonMessageID() {
		return 913004;
	}

	public int getDisplayMessageID() {
		return 914004;
	}
}
