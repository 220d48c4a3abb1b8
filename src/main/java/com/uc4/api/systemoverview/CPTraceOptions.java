/*
 * Holds control process trace settings read from a GetCPProperties response, keeping only flags
 * not labelled "Unused"; equality and hashing both rest on that kept flag array.
 */
package com.uc4.api.systemoverview;

import com.uc4.api.TraceOptions;
import com.uc4.communication.requests.GetCPProperties;

/**
 * Class for storing Control Process trace options. <br>
 * <br>
 */
public class CPTraceOptions extends TraceOptions {

	/**
	 * Receives data from GetCPProperties for trace configuration
	 * @param communicationClass
	 */
	public CPTraceOptions(GetCPProperties communicationClass) 
	{
		super();
		// The first pass only sizes the array; for example, texts A, Unused, B give two slots.
		int activeFlags = 0;
		for(int i=0; i < communicationClass.getTraceFlagsSize(); i++)
		{
			if ( communicationClass.getTraceFlagText(i).compareToIgnoreCase("Unused")!=0)
				activeFlags++;
		}
		flags = new TraceFlag[activeFlags];
		int flagsreceived = 0;
		for (int j = 0; j < communicationClass.getTraceFlagsSize(); j++)
		{
			if ( communicationClass.getTraceFlagText(j).compareToIgnoreCase("Unused")!=0)
			{
				// Each flag keeps its original index j, so with A, Unused, B the second slot holds
				// index 2.
				flags[flagsreceived++] = new TraceFlag(j, communicationClass
					.getTraceFlag(j), communicationClass.getTraceFlagText(j),
					communicationClass.getTraceFlagDescription(j));
			}
		}
		maxTraceSize = communicationClass.getMaxTraceSize();
		// Any value other than "file", in any letter case, selects memory tracing.
		traceType = communicationClass.getTraceType() //file or memory trace
			.compareToIgnoreCase("file") == 0 ? TraceType.FILE_TRACE
			: TraceType.MEMORY_TRACE;
	}

@Override
public boolean equals(Object obj)
{
	if (!(obj instanceof CPTraceOptions))
	{
		return false;
	}
	
	CPTraceOptions that = (CPTraceOptions)obj;
	// Holds the compared object's flags, which the loop below checks in order.
	TraceFlag[] thisFlags = that.getTraceFlags();
	
	if (this.flags.length != thisFlags.length)
	{
		return false;
	}
	
	for(int i = 0; i < this.flags.length; i++)
	{
		if (!this.flags[i].equals(thisFlags[i]))
		{
			return false;
		}
	}
	
	if (this.getMaxTraceSize() != that.getMaxTraceSize())
	{
		return false;		
	}

	if (this.getTraceType() != that.getTraceType())
	{
		return false;
	}

	return true;
}

@Override
public int hashCode()
{
	// Sums the flag hashes only; size and type are left out, which still agrees with equals.
	int result = 0;
	for (int i = 0; i < this.flags.length; i++)
	{
		result += this.flags[i].hashCode();
	}
	
	return result;	
}

	
}
