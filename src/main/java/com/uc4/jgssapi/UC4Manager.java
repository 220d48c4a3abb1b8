/*
 * Declares a manager that hands out a key management calls object.
 */
package com.uc4.jgssapi;

public interface UC4Manager {

	public KeyManagementCalls	getKmCalls();
	
}
