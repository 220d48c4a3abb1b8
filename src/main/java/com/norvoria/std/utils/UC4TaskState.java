package com.norvoria.std.utils;

import com.uc4.api.objects.TaskState;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Maps a task status given on the command line to one of the predefined TaskState constants.
 */
public class UC4TaskState {

	/**
	 * @param value name of a TaskState constant, in any case, e.g. "ended_ok" or "ANY_ABEND"
	 * @return the constant of that name, or null if there is none
	 */
	public static TaskState getTaskStateFromValue(String value) {
		if (value == null) {
			return null;
		}
		// Only public fields are scanned, and only static ones of type TaskState count. The input
		// is trimmed, so " ended_ok " also matches.
		for (Field f : TaskState.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == TaskState.class && f.getName().equalsIgnoreCase(value.trim())) {
				try {
					return (TaskState) f.get(null);
				} catch (IllegalAccessException e) {
					// An inaccessible field is reported the same way as an unknown name.
					return null;
				}
			}
		}
		return null;
	}
}
