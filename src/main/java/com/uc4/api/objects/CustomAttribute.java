package com.uc4.api.objects;

import org.w3c.dom.Element;

/**
 * One metadata entry (name and value) of an object's header. Two entries are equal when both name
 * and value are equal, so a header keeps each pair once.
 */
public class CustomAttribute {

	private final String name;
	private final String value;

	/**
	 * @param name name of the entry
	 * @param value value of the entry; null is kept as ""
	 */
	public CustomAttribute(String name, String value) {
		if (name == null || name.length() == 0) {
			throw new IllegalArgumentException("Custom attribute name must be provided");
		}
		this.name = name;
		// Only the name is required; an empty value is allowed.
		this.value = value == null ? "" : value;
	}

	/**
	 * Reads a "row" element of the header's CustomAttributes with its Name and Value attributes.
	 */
	CustomAttribute(Element row) {
		// getAttribute returns "" for a missing attribute, so a row without Name throws
		// IllegalArgumentException.
		this(row.getAttribute("Name"), row.getAttribute("Value"));
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CustomAttribute)) {
			return false;
		}
		CustomAttribute other = (CustomAttribute) obj;
		return name.equals(other.name) && value.equals(other.value);
	}

	@Override
	public int hashCode() {
		// Matches equals. Both fields are non-null after either constructor.
		return name.hashCode() * 31 + value.hashCode();
	}

	@Override
	public String toString() {
		return name + "=" + value;
	}
}
