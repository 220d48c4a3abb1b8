/*
 * Unchecked exception for a timed-out request, whose message embeds the given timeout value.
 */
package com.uc4.communication;

public class TimeoutException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Default constructor.
	 */
	public TimeoutException(long timeout)
	{
		super("Request timed out (" + timeout + ")"); //$NON-NLS-1$ //$TRANSLATION_IGNORE$
	}
}
