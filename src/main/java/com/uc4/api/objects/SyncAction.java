package com.uc4.api.objects;

public class SyncAction {
	
	/**
	 * The empty string means no comparison; input is trimmed before it is matched against this
	 * list.
	 */
	private static final String validOperators[] = { "", "<", ">", "=", "<>", ">=", "<=" };

	private String action;
	private String onState;
	private String onOperator;
	private int onValue;

	private String newState;
	private String newOperator;
	private int newValue;

	/**
	 * Constructs a new SyncAction object. None of the values may be null. The
	 * OnOperator and NewOperator may be empty.
	 */
	public SyncAction(final String action, final String onState, final String onOperator, final int onValue,
			final String newState, final String newOperator, final int newValue) {

		this.setAction(action);
		this.setOnState(onState);
		this.setOnOperator(onOperator);
		this.setOnValue(onValue);
		this.setNewState(newState);
		this.setNewOperator(newOperator);
		this.setNewValue(newValue);
	}

	/**
	 * Constructs a new SyncAction object. None of the values may be null. The
	 * OnOperator and NewOperator may be empty.
	 */
	public SyncAction(final String action, final String onState, final String newState) {
		this.setAction(action);
		this.setOnState(onState);
		this.setOnOperator("");
		this.setNewState(newState);
		this.setNewOperator("");
	}

	/**
	 * Returns the ACTION for this object.
	 */
	public String getAction() {
		return action;
	}

	/**
	 * Sets the ACTION for this object.
	 */
	public void setAction(final String action) {
		if (action.length() > 30) {
			throw new IllegalArgumentException("Sync Action too long (max. 30):" + action.length());
		}
		this.action = action;
	}

	/**
	 * Returns the OnOperator for this object.
	 */
	public String getOnOperator() {
		return onOperator;
	}

	/**
	 * Sets the OnOperator for this object.
	 */
	public void setOnOperator(final String onOperator) {
		boolean found = false;

		String test = onOperator.trim();

		for (int i = 0; i < validOperators.length; i++) {
			if (validOperators[i].equals(test)) {
				found = true;
				break;
			}
		}

		if (!found)
			throw new IllegalArgumentException("Invalid CheckOperator: *"
					+ test + "*");

		this.onOperator = test;
	}

	/**
	 * Returns the OnState for this object.
	 */
	public String getOnState() {
		return onState;
	}

	/**
	 * Sets the OnState for this object.
	 */
	public void setOnState(final String onState) {
		if (onState.length() > 30) {
			throw new IllegalArgumentException("Sync State too long (max. 30):"
					+ onState.length());
		}
		this.onState = onState;
	}

	/**
	 * Returns the OnValue for this object.
	 */
	public int getOnValue() {
		return onValue;
	}

	/**
	 * Sets the OnValue for this object.
	 */
	public void setOnValue(final int onValue) {
		checkValueRange(onValue);

		this.onValue = onValue;
	}

	/**
	 * Returns the NewState for this object.
	 */
	public String getNewState() {
		return newState;
	}

	/**
	 * Sets the NewState for this object.
	 */
	public void setNewState(final String newState) {
		if (newState.length() > 30) {
			throw new IllegalArgumentException(
					"Sync State too long (max. 30):" + newState.length());
		}
		this.newState = newState;
	}

	/**
	 * Returns the NewValue for this object.
	 */
	public int getNewValue() {
		return newValue;
	}

	/**
	 * Sets the NewValue for this object.
	 */
	public void setNewValue(final int newValue) {
		checkValueRange(newValue);

		this.newValue = newValue;
	}

	private void checkValueRange(final int test) {
		// An int can never exceed Integer.MAX_VALUE, so in effect only negative values are
		// rejected.
		if (test < 0 || test > Integer.MAX_VALUE)
			throw new IllegalArgumentException("NewValue out of range:"
					+ test);
	}

	/**
	 * Returns the NewOperator for this object.
	 */
	public String getNewOperator() {
		return newOperator;
	}

	/**
	 * Sets the NewOperator for this object.
	 */
	public void setNewOperator(final String newOperator) {
		String test;

		test = newOperator.trim();

		// indexOf also matches the empty string and "+-" or "-=", so these are accepted along with
		// "+", "-" and "=".
		if ("+-=".indexOf(test) != -1)
			this.newOperator = test;
		else
			throw new IllegalArgumentException(
					"Invalid Sync Operator for new Value: *" + test + "*");
	}

}
