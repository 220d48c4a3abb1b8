package com.uc4.api.objects;

/**
 * Represents a state that a command-object (task) can have 
 * from a forecast calculation perspective. This state describes whether a
 * command-object ended ok, or not ok and if yes, why this is the case. 
 */
public class ForecastTaskState 
{
	/**
	 * -1 marks "not yet matched"; the constructor throws if it is still -1 after the scan.
	 */
	private int number = -1;
	/**
	 * The accepted state numbers. Some of them have no named constant below but can still be built
	 * through the constructor.
	 */
	private static final int[] validNumbers = 
	{
		0,
		1800, 
		1801, 
		1802,
		1810,
		1815,
		1820,
		1821,
		1822,
		1823,
		1824,
		1825,
		1826,
		1827,
		1828,
		1829,
		1830,
		1850,
		1851,
		1853,
		1854,
		1856,
		1860,
		1900, 
		1902,
		1903,
		1904,
		1905,
		1910, 
		1911,
		1912,
		1913,
		1919,
		1920,
		1921, 
		1922,
		1924,
		1925,
		1930,
		1931,
		1932,
		1933,
		1940,
		1941,
		1942,
		1944,
		1960,
		1970
	};

	/**
	 * Creates a state from its number.
	 * @param newNumber state number; must be one of the valid forecast state numbers
	 */
	public ForecastTaskState(final int newNumber)
	{
		// Linear scan over the small table; a duplicate entry would only assign the same value
		// again.
		for (int i=0; i<validNumbers.length; i++)
		{
			if (validNumbers[i]==newNumber)
			{
				number=newNumber;
			}
		}
		if (number==-1)
		{
			throw new IllegalArgumentException("Forecast status value is not valid : "+newNumber);
		}
	}


	/**
	 * These constants are declared after validNumbers, so the table is already initialised when
	 * they are built during class setup.
	 */
	public static final ForecastTaskState Empty = new ForecastTaskState(0);
	public static final ForecastTaskState ENDED_NOT_OK= new ForecastTaskState(1800); 
	public static final ForecastTaskState ENDED_NOT_OK_SYNC= new ForecastTaskState(1801);
	public static final ForecastTaskState ENDED_JP_ABEND= new ForecastTaskState(1802);
	
	public static final ForecastTaskState ENDED_VANISHED = new ForecastTaskState(1810);
	public static final ForecastTaskState ENDED_LOST = new ForecastTaskState(1815);
		
	public static final ForecastTaskState FAULT_OTHER = new ForecastTaskState(1820);
	public static final ForecastTaskState FAULT_NO_HOST = new ForecastTaskState(1821); 
	public static final ForecastTaskState FAULT_ALREADY_RUNNING = new ForecastTaskState(1822); 	
	public static final ForecastTaskState FAULT_POST_PROCESSING = new ForecastTaskState(1823);
	
	public static final ForecastTaskState ENDED_CANCEL = new ForecastTaskState(1850);
	public static final ForecastTaskState ENDED_JP_CANCEL = new ForecastTaskState(1851);
	public static final ForecastTaskState ENDED_QUEUE_CANCEL = new ForecastTaskState(1853);
	public static final ForecastTaskState ENDED_ESCALATED = new ForecastTaskState(1856);
	
	
	public static final ForecastTaskState ENDED_OK = new ForecastTaskState(1900); 
	public static final ForecastTaskState ENDED_QUEUE_END= new ForecastTaskState(1902);

	public static final ForecastTaskState ENDED_EMPTY_JOB = new ForecastTaskState(1910);	 
	public static final ForecastTaskState ENDED_TRUNCATE = new ForecastTaskState(1911);
	public static final ForecastTaskState ENDED_EMPTY_NOTHING_FOUND = new ForecastTaskState(1912);

	public static final ForecastTaskState ENDED_INACTIVE_CALENDAR = new ForecastTaskState(1920);
	public static final ForecastTaskState ENDED_INACTIVE_UNDEFINED = new ForecastTaskState(1921);
	public static final ForecastTaskState ENDED_INACTIVE_MANUALLY = new ForecastTaskState(1922);
	
	public static final ForecastTaskState ENDED_SKIPPED_WHEN = new ForecastTaskState(1930);
	public static final ForecastTaskState ENDED_SKIPPED_SYNC = new ForecastTaskState(1931);
	
	public static final ForecastTaskState ENDED_TIMEOUT_WHEN = new ForecastTaskState(1940);
	public static final ForecastTaskState ENDED_TIMEOUT_EXCEED_START = new ForecastTaskState(1941);
	public static final ForecastTaskState ENDED_TIMEOUT_UNTIMELY = new ForecastTaskState(1942);
	
	/**
	 * Returns the number of the statecombination.
	 * @return returnValue
	 */
	public int getNumber()
	{
		return number;
	}

	/**
	 * Two states are equal if they have the same number.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (obj==null)
		{
			return false;
		}
		// Compares exact classes, so a subclass instance never equals a base instance with the
		// same number.
		if (obj.getClass() != this.getClass())
		{
			return false;
		}
		return ((ForecastTaskState)obj).number==this.number;
	}
	
	/**
	 * Returns the hashCode for this object.
	 */
	@Override
	public int hashCode()
	{
		// Uses the number itself, which stays consistent with equals().
		return number;
	}
	
	/**
	 * @return String representation of this object
	 */
	@Override
	public String toString()
	{
		return Integer.toString(number);
	}
	
	/**
	 * Creates a new ForecastTaskState, based on the 
	 * given big state number, e.g., from a retrieved server response.
	 * 
	 * @param forecastStateNumber
	 * @return new ForecastTaskState or null if stateNumber is not a valid ForecastTaskState.
	 */
	@Deprecated
	public static ForecastTaskState newForecastState(final int forecastStateNumber)
	{
		// Unlike the constructor, returns null rather than throwing for an unknown number.
		for (int i=0; i<validNumbers.length; i++)
		{
			if (validNumbers[i]==forecastStateNumber)
			{
				return new ForecastTaskState(forecastStateNumber);
			}
		}
		return null;
	}
}
