package com.uc4.api.objects;

/**
 * A runtime exception thrown by the {@link Workflow} if operations have been called that would produce a cycle.
 */
public class CyclicException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new exception.
	 */
	public CyclicException() {
		// Every instance carries the same fixed message.
		super("The Workflow must not contain cycles.");
	}	
}
