/*
 * Builds a work process's trace options from a GetWPProperties response by copying each trace flag
 * whose text is not "Unused" (ignoring case) into the inherited flags array, then taking max trace
 * size, trigger text and trace type. Equality compares flags in order, max size, trigger text
 * ignoring case, and trace type.
 */
package com.uc4.api.systemoverview;

import com.uc4.api.TraceOptions;
import com.uc4.communication.requests.GetWPProperties;

/** Trace options of a work process.
 */
public class WPTraceOptions extends TraceOptions {
	public String triggerType;
	private String triggerText;
	
	public WPTraceOptions(GetWPProperties properties){
		// A first pass counts the kept flags so the array is sized exactly; texts A, Unused, B
		// give a count of 2.
		int count = 0;
		for (int j = 0; j < properties.getTraceFlagsSize(); j++) {
			if (properties.getTraceFlagText(j).compareToIgnoreCase("Unused") != 0)
				count++;
		}
		flags = new TraceFlag[count];
		int index = 0;
		for (int i = 0; i < properties.getTraceFlagsSize(); i++) {
			if (properties.getTraceFlagText(i).compareToIgnoreCase("Unused") != 0) {
				// Passes the source position i, so B keeps index 2 while stored at flags[1].
				flags[index] = new TraceFlag(i, properties.getTraceFlag(i), properties.getTraceFlagText(i), properties.getTraceFlagDescription(i));
				index++;
			}
		}
		maxTraceSize = properties.getMaxTraceSize();
		triggerText = properties.getTriggerText();
		// Any trace type other than "file" (ignoring case) becomes a memory trace.
		super.traceType = properties.getTraceType().compareToIgnoreCase("file") == 0 ? TraceType.FILE_TRACE : TraceType.MEMORY_TRACE;
		triggerType = "SIMPLE";
	}
	
	public boolean equals(Object obj) {
		if (!(obj instanceof WPTraceOptions)) {
			return false;
		}
		WPTraceOptions compare = (WPTraceOptions) obj;
		TraceFlag[] cFlags = compare.getTraceFlags();
		if (flags.length != cFlags.length)
			return false;
		for (int i = 0; i < flags.length; i++) {
			if (!flags[i].equals(cFlags[i]))
				return false;
		}
		if (this.getMaxTraceSize() != compare.getMaxTraceSize())
			return false;
		if (this.getTriggerText().compareToIgnoreCase(compare.getTriggerText()) != 0)
			return false;
		if (this.getTraceType() != compare.getTraceType())
			return false;
		return true;
	}

	public String getTriggerText() {
		return triggerText;
	}
	
	public void setTriggerText(String text) {
		triggerText = text;
	}
	
	public int hashCode() {
		int hash = 0;
		for (int i = 0; i < flags.length; i++) {
			hash += flags[i].hashCode(); 
		}
		hash += getTriggerText().hashCode();
		hash += triggerType.hashCode();
		return hash;
	}
}
