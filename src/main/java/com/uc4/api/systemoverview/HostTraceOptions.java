package com.uc4.api.systemoverview;

import com.uc4.communication.requests.GetAgentProperties;

/**
 * Editable snapshot of an agent's trace settings, built from a GetAgentProperties request that has
 * already been sent. Flags whose text is "Unused" are left out.
 */
public class HostTraceOptions
{
	/**
	 * One trace flag. Its index is its position in the agent's full flag list, so it can differ
	 * from its position in the filtered array.
	 */
	public static class HostTraceFlag
	{
		private final int traceFlagIndex;
		private int value;
		private String text;
		private String description;
		
		/**
		 * indexed initialization of a trace flag
		 * @param traceFlagIndex zero based index of this trace flag
		 * @param value value of this trace flag
		 * @param text text of this trace flag
		 * @param description text description of this trace flag
		 */
		public HostTraceFlag(int traceFlagIndex, int value, String text, String description)
		{
			this.traceFlagIndex = traceFlagIndex;
			this.value = value;
			this.text = text;
			this.description = description;
		}
		
		/**
		 * returns index of this flag
		 * @return int fixed index of this flag
		 */
		public int getIndex()
		{
			return traceFlagIndex;
		}

		/**
		 * set value of this trace flag
		 * @param value new value of this trace flag
		 */
		public void setValue(int value)
		{
			this.value = value;
		}
		
		/**
		 * get value of this trace flag
		 * @return int value of this trace flag
		 */
		public int getValue()
		{
			return value;
		}

		public String getText()
		{
			return text;
		}
		/**
		 * get description of this trace flag
		 * @return description
		 */
		public String getDescription()
		{
			return description;
		}
		
		/**
		 * compares this with given object
		 * equal iff traceFlagIndex and value are equal
		 */
		public boolean equals(Object flagObj)
		{
			if (!(flagObj instanceof HostTraceFlag))
				return false;
			
			HostTraceFlag flag = (HostTraceFlag)flagObj;
			
			if (traceFlagIndex != flag.traceFlagIndex)
				return false;
			
			if  (value != flag.value)
				return false;

			// text and description are not compared
			return true;
		}
		
		/**
		 * returns hashcode of this
		 */
		public int hashCode()
		{
			// Adds the index and the value, the same fields that equals compares.
			return 0 + traceFlagIndex + value;
		}
	}
	
	/**
	 * type of trigger
	 */
	public static enum HostTraceTriggerType
	{
		SIMPLE_STRING_MATCH,
		REGEX_EXPRESSION
	}
	
	/**
	 * type of host trace
	 */
	public static enum HostTraceType
	{
		MEMORY_TRACE,
		FILE_TRACE
	}
	
	// internal, contains trace flags
	private HostTraceFlag[] flags;
	// internal, maximum trace size
	private int maxTraceSize;
	// internal, trigger used for trace file
	private String traceFileTrigger;
	// internal, type of trigger
	private HostTraceTriggerType triggerType;
	// internal, host trace type
	private HostTraceType traceType;
	
	/**
	 * constructor, creates HostTraceOptions from a GetAgentProperties object
	 * @param agentProperties GetAgentProperties, must have been send successfully
	 */
	public HostTraceOptions(GetAgentProperties agentProperties)
	{
		int i = 0;
		int maxFlags = 0;
		// create flag array, only copy used flags
		for (i=0; i < agentProperties.getTraceFlagsSize(); i++)
		{
			// The test ignores case, so "UNUSED" and "unused" are dropped as well.
			if (agentProperties.getTraceFlagText(i).compareToIgnoreCase("Unused") != 0)
				maxFlags++;
		}
		flags = new HostTraceFlag[maxFlags];
		int j = 0;
		for (i=0; i < agentProperties.getTraceFlagsSize(); i++)
		{
			if (agentProperties.getTraceFlagText(i).compareToIgnoreCase("Unused") != 0)
			{
				// only fill internal flags array if trace flag isn't 'Unused'
				flags[j] = new HostTraceFlag(i, agentProperties.getTraceFlag(i), agentProperties.getTraceFlagText(i), agentProperties.getTraceFlagDescription(i));
				j++;
			}
		}
		
		maxTraceSize = agentProperties.getMaxTraceSize();
		traceFileTrigger = agentProperties.getTrigger();
		// Any trigger type other than "regex" in any case, including an empty one, becomes
		// SIMPLE_STRING_MATCH.
		triggerType = (agentProperties.getTriggerType().compareToIgnoreCase("regex") == 0 ?
				HostTraceTriggerType.REGEX_EXPRESSION :
				HostTraceTriggerType.SIMPLE_STRING_MATCH);
		// Likewise, any trace type other than "file" becomes MEMORY_TRACE.
		traceType = (agentProperties.getTraceType().compareToIgnoreCase("file") == 0 ?
				HostTraceType.FILE_TRACE :
				HostTraceType.MEMORY_TRACE);
	}
	
	/**
	 * returns a cloned array of flags (filtered all 'Unused' Flags)
	 * @return HostTraceFlag[] flags (returns an array copy)
	 */
	public HostTraceFlag[] getFlags()
	{
		// The copy is shallow: the flag objects are shared, so setValue on a returned flag also
		// changes this object.
		return flags.clone();
	}

	/**
	 * set new array of host trace flags
	 * @param flags HostTraceFlag[] new array of HostTraceFlag objects, must match array size internally
	 */
	public void setFlags(HostTraceFlag[] flags)
	{
		// The length must equal the filtered flag count from construction. A null array throws
		// NullPointerException here.
		if (this.flags.length != flags.length)
			throw new IllegalArgumentException("argument flags size does not match internal flag size");
		// Only the array is copied. Replacing slots in the caller's array afterwards has no effect
		// here, but changes to the flag objects do.
		this.flags = flags.clone();
	}
	
	/**
	 * returns maximum trace size
	 * @return int maximum trace size
	 */
	public int getMaxTraceSize()
	{
		return maxTraceSize;
	}
	
	/**
	 * set maximum trace size
	 * @param traceSize int new maximum trace size
	 */
	public void setMaxTraceSize(int traceSize)
	{
		maxTraceSize = traceSize;
	}
	
	/**
	 * get trigger used for trace file
	 * @return String trigger string used by file trace mode
	 */
	public String getTraceFileTrigger()
	{
		return traceFileTrigger;
	}

	/**
	 * set trigger used for trace file
	 * @param trigger new trigger used for file trace mode
	 */
	public void setTraceFileTrigger(String trigger)
	{
		traceFileTrigger = trigger;
	}
	
	/**
	 * returns type of trigger
	 * @return HostTraceTriggerType trigger type of this item
	 */
	public HostTraceTriggerType getTriggerType()
	{
		return triggerType;
	}
	
	/**
	 * set new type of trigger
	 * @param newTriggerType new trigger type
	 */
	public void setTriggerType(HostTraceTriggerType newTriggerType)
	{
		triggerType = newTriggerType;
	}
	
	/**
	 * returns type of 'host trace'
	 * @return HostTraceType
	 */
	public HostTraceType getTraceType()
	{
		return traceType;
	}
	
	/**
	 * sets the type of 'host trace'
	 * @param newTraceType new host trace type
	 */
	public void setTraceType(HostTraceType newTraceType)
	{
		traceType = newTraceType;
	}
	
	/**
	 * compares this object with given object
	 * equal iff all internal variables are equal
	 */
	public boolean equals(Object optionsObj)
	{
		if (!(optionsObj instanceof HostTraceOptions))
			return false;
		
		HostTraceOptions options = (HostTraceOptions)optionsObj;
		// Flags are compared position by position, so the same flags in a different order are not
		// equal.
		HostTraceFlag[] otherFlags = options.getFlags();
		
		if (flags.length != otherFlags.length)
			return false;
		
		for (int i=0; i < flags.length; i++)
			if (!flags[i].equals(otherFlags[i]))
				return false;
		
		if (maxTraceSize != options.maxTraceSize)
			return false;
		
		if (traceFileTrigger.compareToIgnoreCase(options.traceFileTrigger) != 0)
			return false;
		
		if (triggerType != options.triggerType)
			return false;
		
		if (traceType != options.traceType)
			return false;
		
		return true;
	}
	
	/**
	 * returns hash code of this object
	 */
	public int hashCode()
	{
		int hash = 0;
		// The hash is a plain sum, so flag order does not change it.
		for (int i=0; i < flags.length; i++)
			hash += flags[i].hashCode();
		return hash + getMaxTraceSize() + foldedHash(getTraceFileTrigger()) + getTriggerType().hashCode() + getTraceType().hashCode();
	}
	
	// hash of a string that ignores letter case in the same way as compareToIgnoreCase
	private static int foldedHash(String s)
	{
		int h = 0;
		for (int i = 0; i < s.length(); )
		{
			int cp = s.codePointAt(i);
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
			i += Character.charCount(cp);
		}
		return h;
	}
}
