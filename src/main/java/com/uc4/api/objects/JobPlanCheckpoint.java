package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Checkpoint-Definitions of a {@link JobPlan}.
 */
@Deprecated
public class JobPlanCheckpoint
{
	private boolean timeCheckpoint;
	private int daysAfterJobPlanActivation;
	private Time time;
	private UC4TimezoneName timezone;
	private UC4ObjectName execute;
	private boolean doNotStore;

	/**
	 * Defaults for a checkpoint built in code; this one is always stored.
	 */
	protected JobPlanCheckpoint()
	{
		time = new Time("00:00");
		timezone = new UC4TimezoneName("");
		execute = new UC4ObjectName("");
	}

	protected JobPlanCheckpoint(XMLDocument doc, Element node)
	{
		Element checkpoint = (Element)node.getElementsByTagName("checkpoint").item(0);
		if (checkpoint == null)
		{
			// A task without a checkpoint element gets the defaults and store writes nothing
			// for it until a setter is called, so absence survives a load and store cycle.
			time = new Time("00:00");
			timezone = new UC4TimezoneName("");
			execute = new UC4ObjectName("");
			doNotStore = true;
			return;
		}
		timeCheckpoint = doc.getBooleanAttributeValue(checkpoint, "TcpOn");
		// A missing TcpADays attribute reads as 0 days.
		daysAfterJobPlanActivation = doc.getIntAttributeValue(checkpoint, "TcpADays", 0);
		time = new Time(checkpoint.getAttribute("TcpATime"));
		timezone = new UC4TimezoneName(checkpoint.getAttribute("TcpATimeTZ"));
		execute = new UC4ObjectName(checkpoint.getAttribute("TcpExecute"));
	}

	protected void store(XMLDocument doc, Element node)
	{
		if (doNotStore) return;
		Element checkpoint = doc.createElement("checkpoint");
		node.appendChild(checkpoint);
		// Booleans are written as "1" or "0", the form read back by getBooleanAttributeValue.
		checkpoint.setAttribute("TcpOn", timeCheckpoint ? "1" : "0");
		checkpoint.setAttribute("TcpADays", Integer.toString(daysAfterJobPlanActivation));
		checkpoint.setAttribute("TcpATime", time.toString());
		checkpoint.setAttribute("TcpATimeTZ", timezone.getName());
		checkpoint.setAttribute("TcpExecute", execute.getName());
	}

	/**
	 * @return <code>true</code> if checkpoint is using a fixed time for the checkpoint
	 */
	public boolean isTimeCheckpoint()
	{
		return timeCheckpoint;
	}

	/**
	 * @param timeCheckpoint set to <code>true</code> if you want to use a fixed time for the checkpoint
	 */
	public void setTimeCheckpoint(boolean timeCheckpoint)
	{
		this.timeCheckpoint = timeCheckpoint;
		doNotStore = false;
	}

	/**
	 * @param daysAfterJ number of days after the activation of the jobplan
	 */
	public void setDaysAfterJobPlanActivation(int daysAfterJ)
	{
		// Inclusive range 0 to 99; the constructor does not check the loaded value against it.
		if (daysAfterJ < 0 || daysAfterJ > 99)
		{
			throw new IllegalArgumentException("Days after JobPlan activation: Permitted values: 0 - 99");
		}
		this.daysAfterJobPlanActivation = daysAfterJ;
		doNotStore = false;
	}

	/**
	 * @return start time of the checkpoint
	 */
	public Time getTime()
	{
		return time;
	}

	/**
	 * @param t start time of the checkpoint
	 */
	public void setTime(Time t)
	{
		time = t;
		doNotStore = false;
	}

	/**
	 * @return timezone of the checkpoint
	 */
	public UC4TimezoneName getTimezone()
	{
		return timezone;
	}

	/**
	 * @param n timezone of the checkpoint
	 */
	public void setTimezone(UC4TimezoneName n)
	{
		timezone = n;
		doNotStore = false;
	}

	/**
	 * @return the number of days after the activation of the jobplan
	 */
	public int getDaysAfterJobPlanActivation()
	{
		return daysAfterJobPlanActivation;
	}

	/**
	 * @return object executed if checkpoint is reached
	 */
	public UC4ObjectName getExecute()
	{
		return execute;
	}

	/**
	 * @param n Object executed if checkpoint is reached
	 */
	public void setExecute(UC4ObjectName n)
	{
		execute = n;
		doNotStore = false;
	}
}
