/*
 * Holds one documentation attribute's name, current value, default value and an optional list of
 * allowed values. The value and default setters check against that list when it is set. Equality
 * and hashing use the name only, so a shared definition can be copied to carry a per-node value.
 */
package com.uc4.api.objects;

/**
 * This class is an abstraction of an attribute of an XML documentation node.
 */
class XMLDocuAttribute {

    /**
     * Null means any value is accepted; otherwise only the listed strings pass checkEnumValue.
     */
    private String[] enumValues;
    private String name, value, defaultValue;

    /**
     * Copy constructor, the value is not copied!!
     */
    XMLDocuAttribute(XMLDocuAttribute att) {
	this.enumValues = att.enumValues;
	this.name = att.name;
	this.defaultValue = att.defaultValue;
    }

    XMLDocuAttribute(String name) {
	this.name = name;
    }

    String getDefaultValue() {
	if (defaultValue == null) {
	    return "";
	}
	return defaultValue;
    }

    void setDefaultValue(String defaultValue) {
	checkEnumValue(defaultValue);
	this.defaultValue = defaultValue;
    }

    String[] getEnumValues() {
	return enumValues;
    }

    void setEnumValues(String[] enumValues) {
	this.enumValues = enumValues;
    }

    String getValue() {
	return value;
    }

    void setValue(String value) {
	checkEnumValue(value);
	this.value = value;
    }

    /**
     * Exact, case-sensitive match. A null value never matches, so it is rejected whenever a list
     * is set. Example: with the list {"open","done"}, "closed" throws with the message "Value
     * closed is not in the list of enum values:open done ".
     */
    private void checkEnumValue(String val) {
	if (enumValues != null) {
	    boolean found = false;
	    for (String str : enumValues) {
		if (str.equals(val)) {
		    found = true;
		    break;
		}
	    }
	    if (!found) {
		StringBuilder builder = new StringBuilder();
		for (String str : enumValues) {
		    builder.append(str);
		    builder.append(' ');
		}
		throw new IllegalArgumentException("Value " + val + " is not in the list of enum values:"
			+ builder.toString());
	    }
	}
    }

    String getName() {
	return name;
    }

    /**
     * Only the name counts, so a HashSet keeps one attribute per name. Adding a second attribute
     * with the same name leaves the first in place; replacing it takes a remove and then an add.
     */
    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	result = prime * result + ((name == null) ? 0 : name.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj) {
	    return true;
	}
	if (obj == null) {
	    return false;
	}
	if (getClass() != obj.getClass()) {
	    return false;
	}
	XMLDocuAttribute other = (XMLDocuAttribute) obj;
	if (name == null) {
	    if (other.name != null) {
		return false;
	    }
	} else if (!name.equals(other.name)) {
	    return false;
	}
	return true;
    }

    @Override
    public String toString() {
	return value;
    }

}
