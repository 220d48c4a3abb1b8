package com.norvoria.generic;

import com.norvoria.std.utils.consistencyUtils;
import com.norvoria.utils.Utils;
import com.uc4.api.objects.UC4Object;

/**
 * Base of the update classes. Subclasses change the object held in OBJECT: a single value is read
 * with getAttribute, replaced and written with setAttribute; entries of a list (variables,
 * metadata) are changed one by one with addAttr, updAttr and delAttr. What a subclass does not
 * override is not supported by that update: it changes nothing and prints a warning.
 */
public abstract class AttributeUpdate {

	/**
	 * The object is changed in memory only; nothing in this class saves it, so the caller decides
	 * whether changes are kept.
	 */
	UC4Object OBJECT;

	public AttributeUpdate(UC4Object obj) {
		OBJECT = obj;
	}

	/**
	 * Replaces every match of the pattern's regular expression (element 0) in the current value
	 * with its replacement (element 1). Does nothing when Skip is true.
	 */
	public void updateObj(boolean Skip, String UpdatePattern) {
		if (!Skip) {
			// Element 0 is a regular expression and element 1 a replacement, so '$' and '\' in the
			// replacement keep their replaceAll meaning; an invalid expression throws
			// PatternSyntaxException.
			String[] Patterns = consistencyUtils.getUpdatePattern(UpdatePattern);
			setAttribute(getAttribute().replaceAll(Patterns[0], Patterns[1]));
		}
	}

	/**
	 * Sets a numeric value. Does nothing when Skip is true.
	 */
	public void updateObj(boolean Skip, int Value) {
		if (!Skip) {
			setAttribute(Value);
		}
	}

	public String getAttribute() {
		notSupported();
		// When neither accessor is overridden, updateObj prints the warning twice: once here and
		// once in setAttribute.
		return "";
	}

	public void setAttribute(String newAttr) {
		notSupported();
	}

	public void setAttribute(int newAttr) {
		notSupported();
	}

	public void addAttr(boolean Skip, String UpdatePattern) {
		if (!Skip) notSupported();
	}

	public void updAttr(boolean Skip, String UpdatePattern) {
		if (!Skip) notSupported();
	}

	public void delAttr(boolean Skip, String UpdatePattern) {
		if (!Skip) notSupported();
	}

	/**
	 * Only prints, never throws, so the run goes on with the next update.
	 */
	private void notSupported() {
		System.out.println(Utils.getWarningString(" -- Operation not supported by " + getClass().getSimpleName() + " for type: " + OBJECT.getType()));
	}
}
