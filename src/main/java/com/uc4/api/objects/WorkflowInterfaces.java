package com.uc4.api.objects;

/**
 * JobPlan related interfaces
 *
 */
public interface WorkflowInterfaces {
	
	/**
	 * Objects whose content is refreshed through update().
	 */
	interface IUpdatable {
		void update();
	}	
}
