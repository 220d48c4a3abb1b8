package com.uc4.api.objects;

import com.uc4.util.NoRemoveIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Configuration values for a {@link CustomAttributeCondition} or {@link CustomAttributeAction}.
 */
public class CustomAttributeFilter {

	private final CustomAttribute ca;
	/**
	 * Selected values keep their insertion order and may hold duplicates; removeSelectedValue
	 * drops only the first match.
	 */
	private List<String> values = new ArrayList<>();
	private String filter;    
	private boolean exclude;

	/**
	 * Creates a new instance based on the provided {@link CustomAttribute}.
	 * @param ca - {@link CustomAttribute} - Custom Attribute available on objects in this installation.
	 */
	public CustomAttributeFilter(final CustomAttribute ca ) {
		this.ca = ca;
	}

	/**
	 * Returns the underlying {@link CustomAttribute}.
	 * @return {@link CustomAttribute} - {@link #ca} for this condition instance.
	 */
	public CustomAttribute getCustomAttribute() {
		return this.ca;
	}

	/**
	 * Adds a selected value to the list of values.
	 * @param value - {@link String} - the value selected. Must be in the list of possible action values.
	 */
	public void addSelectedValue(final String value) {
		values.add(value);
	}

	/**
	 * Return an iterator for all current value selections.
	 * @return {@link Iterator} - over the current set of selected values in this instance.
	 */
	public Iterator<String> selectedValuesIterator() {
		// The wrapper stops callers from removing values through the iterator; removeSelectedValue
		// must be used instead.
		return new NoRemoveIterator<> (values.iterator());
	}

	/**
	 * Clears the set of selected values.
	 */
	public void removeAllSelectedValues() {
		values.clear();
	}

	/**
	 * Removes a certain selected value.
	 * @param value - {@link String} - that shall be removed from the set of selected values.
	 * @return <code>true</code> if the value was successfully removed.
	 */
	public boolean removeSelectedValue(final String value) {
		// Returns false when the value is not present, leaving the list unchanged.
		return values.remove(value);
	}

	/**
	 * Returns the attribute filter.
	 * @return {@link String} - pattern that needs to match the selected {@link #getCustomAttribute()} Filter for values.
	 */
	public String getFilter() {
		return filter;
	}

	/**
	 * Sets the attribute filter.
	 * @param filter {@link String} - pattern that must match the selected {@link #getCustomAttribute()} Filter for values, or <code>null</code> to reset the filter.
	 */
	public void setFilter(final String filter) {
		this.filter = filter;
	}

	/**
	 * Returns the exclusion mode.
	 * @return <code>true</code> to exclude the matched objects from the list to change (opposed to including the matched
	 * objects in the list to change).
	 */
	public boolean isExclude() {
		return exclude;
	}

	/**
	 * Set the exclusion mode.
	 * @param exclude <code>true</code> to exclude the matched objects from the list to change (opposed to including them).
	 */
	public void setExclude(final boolean exclude) {
		this.exclude = exclude;
	}
}
