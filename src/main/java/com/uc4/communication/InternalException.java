package com.uc4.communication;

/**
 * This exception is thrown for unexpected internal errors by the Java Library.
 */
public class InternalException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InternalException(String message) {
        super(message);
    }

    /**
     * Wraps the cause so that its message and stack trace are kept.
     */
    public InternalException(Exception e) {
        super(e);
    }
}
