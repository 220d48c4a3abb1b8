package com.norvoria.server.api.data;

import java.util.List;

/** Filter of a task list on one custom attribute: its name, a filter text or selected values, exclude. */
public class CustomAttributeValues {
	private String name;
	private String filter;
	/**
	 * Kept as given, not copied, so later changes by the caller show here.
	 */
	private List<String> values;
	private boolean exclude;

	public void setName(String name) {
		this.name = name;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}

	public void setExclude(boolean exclude) {
		this.exclude = exclude;
	}
}
