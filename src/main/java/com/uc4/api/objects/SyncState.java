package com.uc4.api.objects;

public class SyncState {
	private String state;
	private String description;

	/**
	 * Constructs a new SyncState object. None of the values may be null.
	 */
	public SyncState(final String state, final String description) {
		// A null description or state throws NullPointerException on the length check.
		this.setDescription(description);
		this.setState(state);
	}

	/**
	 * Returns the description for this object.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description for this object.
	 */
	public void setDescription(String description) {
		if (description.length() > 80) {
			throw new IllegalArgumentException(
					"Sync Description too long (max. 80):"
							+ description.length());
		}
		this.description = description;
	}

	/**
	 * Returns the state for this object.
	 */
	public String getState() {
		return state;
	}

	/**
	 * Sets the state for this object.
	 */
	public void setState(String state) {
		if (state.length() > 30) {
			throw new IllegalArgumentException(
					"Sync State too long (max. 30):"
							+ state.length());
		}
		// Upper-cased after the length check; equals and hashCode use only the state, so
		// descriptions do not count.
		this.state = state.toUpperCase();
	}

	@Override
	public int hashCode() {
		return state.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SyncState other = (SyncState) obj;
		return this.state.equals(other.state);
	}

	@Override
	public String toString() {
		return "SyncState [state=" + state + ", description=" + description + "]";
	}
}
