package com.uc4.api.objects;

import com.uc4.api.InvalidUC4NameException;
import com.uc4.api.UC4HostName;

import java.util.Iterator;

/**
 * Check for the existence of a file.
  <p>Agent: here you specify which agent is to search for the file.</p>
  <p>File: the name of the file to be checked, including extension and path.</p>
  <p>Exists: if this switch is set to "Yes", the specified file must exist so that the condition is met. If this parameter is set to "No", the specified file must not exist 
  for the condition to be met.</p> 
 */
public class CheckFileCondition extends ConditionOrAction implements
		Condition {
	/**
	 * Constructs a new CheckFile Condition
	 */
	public CheckFileCondition() {
		setParameter("XC_P01", "");
		setParameter("XC_P02", "");

		// Written through setExists so XC_P03 holds one of the two markers isExists understands.
		// The default requires the file to be absent.
		setExists(false);
	}

	/**
	 * Sets the agent on which the referring file should be searched.
	 * 
	 * @param agent The name of the agent search for the file
	 */
	public void setAgent(UC4HostName agent) {
		setParameter("XC_P01", agent.getName());
	}

	/**
	 * sets the agent to the keyword *OWN indicating that the definition of the own agent is to be used here as well
	 */
	public void setOwnHost() {
		setParameter("XC_P01", "*OWN");
	}

	/**
	 * Sets the name of the file to be searched including extension and path.
	 * 
	 * @param file The name of the file
	 */
	public void setFile(String file) {
		// The path is stored as given, with no check on its form.
		setParameter("XC_P02", file);
	}

	/**
	 * Sets whether the file must be found or not found as a criterion of
	 * compliance with the condition. If set to true, the file has
	 * to be found in order to meet the condition. The default is false.
	 * 
	 * @param e Specifies whether the file must be found
	 */
	public void setExists(boolean e) {
		// The true and false branches must stay in step with the single comparison in isExists.
		setParameter("XC_P03", (e ? "##911002" : "##911003"));
	}

	/**
	 * Returns the name of the agent specified on which the file should be
	 * found, or <code>null</code> if the stored name is not valid.
	 * 
	 * @return The name of the agent on which the file should be found
	 */
	public UC4HostName getAgent() {
		try {
			// Stored agent text that UC4HostName rejects gives null here instead of an exception,
			// so callers must check for null.
			return new UC4HostName(getParameter("XC_P01"));
		} catch (InvalidUC4NameException e) {
			return null;
		}
	}

	/**
	 * Returns the name of the file to be found including extension and path.
	 * 
	 * @return The name of the file to be found
	 */
	public String getFile() {
		return getParameter("XC_P02");
	}

	/**
	 * Returns whether the file must be found or not found as a criterion of
	 * compliance with the condition. If true, the file must be found in order
	 * to meet the condition. If false, the file must not exist in order for the
	 * condition to be met.
	 * 
	 * @return Whether the file must be found
	 */
	public boolean isExists() {
		// Only the exact marker written for true counts. Any other stored text reads as false.
		return getParameter("XC_P03").equals("##911002");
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
		return "CHECK FILE";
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
		return 912002;
	}

	public int getSkeletonMessageID() {
		return 913002;
	}

	public int getDisplayMessageID() {
		return 914002;
	}
}
