package com.uc4.api.servicefulfillment;

/**
 * This enum represents the status of a service fulfillment job. <br>
 * <br>
 */
public enum ServiceFulfillmentStatus {

	/**
	 *  The service is fulfilled.
	 */
	Fulfilled(1997),
	/**
	 *  The service is violated.
	 */
	Violated(1897);

	/**
	 * This number is passed to the translator to obtain the status text. The server also sends it
	 * as the status code.
	 */
	private int messageNumber;

	/**
	 * Create a new status with specified number
	 * (using the given number as identifier/id)
	 * @param messageNumber the message number of the status
	 */
	ServiceFulfillmentStatus(int messageNumber)
	{
		this.messageNumber = messageNumber;
	}

	/**
	 * Retrieve the message number.
	 * @return the internal number (identifier)
	 *              for this code
	 */
	public int getMessageNumber() {
		return this.messageNumber;
	}

	/**
	 * Convert the given (send by the server) 
	 * service fulfillment status code to the right enumeration
	 * value, if such value exists.
	 * 
	 * @param messageNumber
	 *  the identifier number for the
	 *  service fulfillment status.
	 * @return the service fulfillment status if a value
	 *          with the passed in identifier was found,
	 *          null otherwise.
	 */
	public static ServiceFulfillmentStatus convertFromNumber(int messageNumber)
	{
		// This is a linear search over the two constants. No match, such as the default 0, yields
		// null rather than an exception.
		for(ServiceFulfillmentStatus status : ServiceFulfillmentStatus.values())
		{
			if (messageNumber == status.getMessageNumber())
			{
				return status;
			}
		}
		
		return null;
	}
}
