package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;

public class SyncItem {

	private UC4ObjectName syncObject;
	private String startAction;
	private String endAction;
	private String abendAction;
	private String elseAction;

	/** Else Action: In case of no sync object available wait */
	public static final String ELSE_WAIT = "Wait";
	/** If Else Action is not one of the predefined values it will be interpreted as skip */
	public static final String ELSE_SKIP = "Skip";
	/** Else Action: In case of sync object is not available or locked abend activation */
	public static final String ELSE_ABEND = "Abend";
	

	/**
	 * Constructs a new SyncItem. The Sync object name must not be null or
	 * empty; null actions are treated as empty.
	 */
	public SyncItem(final UC4ObjectName syncObject, final String startAction, final String endAction,
			final String abendAction, final String elseAction) {
		this.syncObject = syncObject;
		// The name is stored before it is checked, so a null name throws NullPointerException
		// here.
		if(syncObject.isEmpty())
			throw new IllegalArgumentException("Sync object name is required");
		this.startAction = startAction == null?"":startAction.trim();

		if (this.startAction.length() > 30)
			throw new IllegalArgumentException(
					"Start Action too long, max 30 characters");

		this.endAction = endAction == null?"":endAction.trim();
		if (this.endAction.length() > 30)
			throw new IllegalArgumentException(
					"End Action too long, max 30 characters");

		this.abendAction = abendAction == null?"":abendAction.trim();
		if (this.abendAction.length() > 30)
			throw new IllegalArgumentException(
					"Abend Action too long, max 30 characters");

		// Any else value other than Abend or Wait, in any case, including empty or null, becomes
		// Skip.
		this.elseAction = elseAction == null?"":elseAction.trim();
		if (this.elseAction.equalsIgnoreCase(ELSE_ABEND))
			this.elseAction = ELSE_ABEND;
		else if (this.elseAction.equalsIgnoreCase(ELSE_WAIT))
			this.elseAction = ELSE_WAIT;
		else
			this.elseAction = ELSE_SKIP;

	}

	public String getAbendAction() {
		return abendAction;
	}

	public String getElseAction() {
		return elseAction;
	}

	public String getEndAction() {
		return endAction;
	}

	public UC4ObjectName getSyncObject() {
		return syncObject;
	}

	public String getStartAction() {
		return startAction;
	}

	@Override
	public boolean equals(final Object o) {

		if(!(o instanceof SyncItem))
			return false;
		
		SyncItem i = (SyncItem) o;

		if (!i.syncObject.equals(syncObject))
			return false;
		if (!i.startAction.equals(startAction))
			return false;
		if (!i.endAction.equals(endAction))
			return false;
		if (!i.abendAction.equals(abendAction))
			return false;
		if (!i.elseAction.equals(elseAction))
			return false;

		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		// Built from the same fields equals compares, so equal items share a hash code.
		return toString().hashCode();
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString() {
		return syncObject.getName() + "(" + startAction + "," + endAction
				+ "," + abendAction + "," + elseAction + ")";
	}
}
