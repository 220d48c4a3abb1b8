package com.norvoria.filters;

import com.norvoria.utils.Utils;
import com.uc4.api.objects.UC4Object;

/**
 * Base for the attribute filters. Subclasses read the object through the package-visible OBJECT
 * field.
 */
public class AttributeFilter {
	 private boolean DEBUG = false;
	 UC4Object OBJECT;
	
	public AttributeFilter(UC4Object obj) {
		this.OBJECT = obj;
		// Only runs with DEBUG on; it then needs obj to be non-null.
		if (DEBUG) System.out.println(Utils.getDebugString("Current Object:[ " +OBJECT.getType()+" | "+OBJECT.getName()+" ]"));		
	}	

	/**
	 * @return whether the object's attribute matches the filter's pattern. This base has no
	 *         attribute to match: it warns and selects nothing.
	 */
	public boolean isPatternMatch() {
		System.out.println(Utils.getWarningString("Operation not supported for type: " + OBJECT.getType()));
		return false;
	}
}
