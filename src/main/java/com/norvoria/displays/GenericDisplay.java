package com.norvoria.displays;

import com.norvoria.utils.Utils;
import com.uc4.api.objects.UC4Object;

/**
 * Holds one object and prints the framing lines around its attribute section. Nothing here reads
 * the attributes themselves.
 */
public class GenericDisplay {
	private boolean DEBUG = false;
	UC4Object OBJECT;
	
	public GenericDisplay(UC4Object obj) {
		OBJECT = obj;
		// Runs only when DEBUG is switched on; it then dereferences obj, so a null object would
		// throw here.
		if (DEBUG) System.out.println(Utils.getDebugString("Current Object:[ " +OBJECT.getType()+" | "+OBJECT.getName()+" ]"));
	}
	/**
	 * Prints the section of the object; this base knows no attributes, so only the framing lines.
	 */
	public void display() {
		displayHeader();
		displayTrailer();
	}

	public void displayHeader() {
		System.out.format("     [=] Content Of Attribute Section for Object "+OBJECT.getName()+" [=]\n");		
	}
	public void displayTrailer() {
		System.out.format("     [=] End Of Attribute Section for Object "+OBJECT.getName()+" [=]\n");
	}
	
}
