package com.uc4.api.objects;

/**
 * Use this class to handle task status and processing conditions when
 * using the OK or NOT_OK option. For users of common building
 * blocks, it is best to just use the pre-defined constants.
 */
public class TaskState
{
	/**
	 * Always upper case, because the constructor converts it. equals and hashCode depend on this.
	 */
	private String name;

	/**
	 * A null name throws NullPointerException on toUpperCase. Any case is accepted: new
	 * TaskState("any_ok") equals ANY_OK.
	 */
	public TaskState(String name)
	{
		this.name = name.toUpperCase();
	}

	/**
	 * Returns the upper-cased name. copy in TaskResult rebuilds states from it, and that works
	 * because the name is already upper case.
	 */
	public String getName()
	{
		return name;
	}
	/**
	 * Any abnormal termination.
	 * Includes {@link #ENDED_INACTIVE_MANUAL}, {@link #ENDED_TIMEOUT},
	 * {@link #ENDED_TRUNCATE}, and any messages from {@link #ENDED_VANISHED}
	 * and {@link #ENDED_NOT_OK}.
	 * Excludes {@link #FAULT_OTHER} and {@link #FAULT_NO_HOST}.
	 */
	public static final TaskState ANY_ABEND =
		new TaskState("ANY_ABEND");
	/**
	 * Any abnormal termination.
	 * Includes {@link #ENDED_INACTIVE_MANUAL}, {@link #ENDED_TIMEOUT},
	 * {@link #ENDED_TRUNCATE}, and any messages from {@link #ENDED_VANISHED}
	 * and {@link #ENDED_NOT_OK}.
	 */
	public static final TaskState ANY_ABEND_EXCEPT_FAULT =
		new TaskState("ANY_ABEND_EXCEPT_FAULT");
	/**
	 * Any active state: Active, Rollback, Allocated or Load activation.
	 */
	public static final TaskState ANY_ACTIVE =
		new TaskState("ANY_ACTIVE");
	/**
	 * Any state of a task being interrupted as a result of processing
	 * requirements. Includes {@link #ENDED_VANISHED},
	 * {@link #ENDED_TIMEOUT}, {@link #WAITING_SYNC}, {@link #WAITING_EXTERNAL}
	 * and {@link #ENDED_CANCEL}.
	 */
	public static final TaskState ANY_BLOCKED =
		new TaskState("ANY_BLOCKED");
	/**
	 * Any state of blocked or stopped task as a result of processing
	 * requirements. Includes {@link #ENDED_VANISHED}, {@link #ENDED_TIMEOUT},
	 * {@link #WAITING_SYNC}, {@link #WAITING_EXTERNAL}, {@link #ENDED_CANCEL},
	 * {@link #ENDED_INACTIVE} and {@link #ENDED_ESCALATED}
	 */
	public static final TaskState ANY_BLOCKED_OR_STOPPED =
		new TaskState("ANY_BLOCKED_OR_STOPPED");
	/**
	 * Any other state than {@link #FAULT_ALREADY_RUNNING},
	 * {@link #FAULT_OTHER}, {@link #FAULT_NO_HOST} or schedule state.
	 */
	public static final TaskState ANY_EXCEPT_FAULT =
		new TaskState("ANY_EXCEPT_FAULT");
	/**
	 * Any successful termination. Includes {@link #ENDED_OK},
	 * {@link #ENDED_EMPTY}, {@link #USER_100_200} and {@link #USER_201_299}.
	 */
	public static final TaskState ANY_OK =
		new TaskState("ANY_OK");
	/**
	 * Any inactive state: Skipped, Inactive manually, Inactive or ended at
	 * calendar minute.
	 */
	public static final TaskState ANY_SKIPPED =
		new TaskState("ANY_SKIPPED");
	/**
	 * Any state of a task being interrupted by an operator. Includes
	 * {@link #ENDED_ESCALATED}, {@link #ENDED_CANCEL} and
	 * {@link #ENDED_INACTIVE}.
	 */
	public static final TaskState ANY_STOPPED =
		new TaskState("ANY_STOPPED");
	/**
	 * Any state of a task in a wait queue from activation up until a relevant
	 * processing condition is met. Includes {@link #WAITING_AGENT},
	 * {@link #WAITING_AGENTGROUP}, {@link #WAITING_AGENT_OR_AGENTGROUP},
	 * {@link #WAITING_QUEUE}, {@link #WAITING_GROUP}, {@link #WAITING_SYNC}
	 * and {@link #WAITING_EXTERNAL}.
	 */
	public static final TaskState ANY_WAITING =
		new TaskState("ANY_WAITING");
	/**
	 * Skipped manually
	 */
	public static final TaskState ENDED_CANCEL =
		new TaskState("ENDED_CANCEL");
	/**
	 * Skipped because of zero or successful truncating
	 */
	public static final TaskState ENDED_EMPTY =
		new TaskState("ENDED_EMPTY");
	/**
	 * Stopped because of exceeding the maximum runtime
	 */
	public static final TaskState ENDED_ESCALATED =
		new TaskState("ENDED_ESCALATED");
	/**
	 * Ended manually
	 */
	public static final TaskState ENDED_INACTIVE_MANUAL =
		new TaskState("ENDED_INACTIVE_MANUAL");
	/**
	 * Ended automatically
	 */
	public static final TaskState ENDED_INACTIVE =
		new TaskState("ENDED_INACTIV");
	/**
	 * Reported by Agent or system detection.
	 */
	public static final TaskState ENDED_NOT_OK =
		new TaskState("ENDED_NOT_OK");
	/**
	 * Reported by Agent or system detection for synchronized templates only.
	 */
	public static final TaskState ENDED_NOT_OK_SYNC =
		new TaskState("ENDED_NOT_OK_SYNC");
	/**
	 * Successfully executed
	 */
	public static final TaskState ENDED_OK =
		new TaskState("ENDED_OK");
	/**
	 * Any state of {@link #ENDED_OK}, {@link #ENDED_EMPTY} or if repeat is
	 * active, {@link #ENDED_INACTIVE} or {@link #ENDED_INACTIVE_MANUAL}.
	 */
	public static final TaskState ENDED_OK_OR_EMPTY =
		new TaskState("ENDED_OK_OR_EMPTY");
	/**
	 * Any state of {@link #ENDED_OK} or if repeat is active,
	 * {@link #ENDED_INACTIVE} or {@link #ENDED_INACTIVE_MANUAL}.
	 */
	public static final TaskState ENDED_OK_OR_INACTIVE =
		new TaskState("ENDED_OK_OR_INACTIV");
	/**
	 * Skipped by the automatic cancel function
	 */
	public static final TaskState ENDED_SKIPPED =
		new TaskState("ENDED_SKIPPED");
	/**
	 * Skipped synchronized templates only
	 */
	public static final TaskState ENDED_SKIPPED_SYNC =
		new TaskState("ENDED_SKIPPED_SYNC");
	/**
	 * Ended automatically
	 */
	public static final TaskState ENDED_TIMEOUT =
		new TaskState("ENDED_TIMEOUT");
	/**
	 * Ended because of spool data being truncated because of a file
	 * fall-through
	 */
	public static final TaskState ENDED_TRUNCATE =
		new TaskState("ENDED_TRUNCATE");
	/**
	 * The status cannot be identified. This may occur in case of an
	 * inconsistent database entry, an Agent status message not matching the
	 * permissible conditions within one category or if the Agent
	 * status for set-up alerts is used.
	 */
	public static final TaskState ENDED_UNDEFINED =
		new TaskState("ENDED_UNDEFINED");
	/**
	 * UC4 Agent was shut down (or restarted) and has not reported the status.
	 */
	public static final TaskState ENDED_VANISHED =
		new TaskState("ENDED_VANISHED");

	/**
	 * Already active when manually restarting a job, for example,
	 * whereby the task already exists in the plan being executed.
	 */
	public static final TaskState FAULT_ALREADY_RUNNING =
		new TaskState("FAULT_ALREADY_RUNNING");
	/**
	 * Agent not found, cannot connect to the server, no access to host
	 */
	public static final TaskState FAULT_NO_HOST =
		new TaskState("FAULT_NO_HOST");
	/**
	 * Cancelled because of other errors, such as spooling error.
	 */
	public static final TaskState FAULT_OTHER =
		new TaskState("FAULT_OTHER");
	/**
	 * User-exit status message.
	 */
	public static final TaskState USER_100_200 =
		new TaskState("USER_100_200");
	/**
	 * Error while executing FTE or MQT
	 */
	public static final TaskState USER_147 =
		new TaskState("USER_147");
	/**
	 * DB Connect=Wait for Agent response (add your status code)
	 */
	public static final TaskState USER_201_299 =
		new TaskState("USER_201_299");
	/**
	 * Cancelled because a parent object has been skipped.
	 */
	public static final TaskState USER_300 =
		new TaskState("USER_300");
	/**
	 * DB Connect: Files transferred; file comparison: files differ or cannot
	 * be found (parent object skipped); OS2EBCDIC and EBCDIC2OS conversion
	 * program variation: end without error with warning: unknown object, user;
	 * robot: At least one job could not be started; audit simulation:
	 * changes exist
	 */
	public static final TaskState USER_510 =
		new TaskState("USER_510");
	/**
	 * Interruption Exit processed (dependence on user exit)
	 */
	public static final TaskState USER_690 =
		new TaskState("USER_690");
	/**
	 * Waiting for Agent before being started. Further information about
	 * the current status in the case of active recording is provided.
	 */
	public static final TaskState WAITING_AGENT =
		new TaskState("WAITING_AGENT");
	/**
	 * Is waiting for an Agent or Agent group during startup
	 */
	public static final TaskState WAITING_AGENT_OR_AGENTGROUP =
		new TaskState("WAITING_AGENT_OR_AGENTGROUP");
	/**
	 * Is waiting for an Agent group during startup
	 */
	public static final TaskState WAITING_AGENTGROUP =
		new TaskState("WAITING_AGENTGROUP");
	/**
	 * Waiting for event
	 */
	public static final TaskState WAITING_EXTERNAL =
		new TaskState("WAITING_EXTERNAL");
	/**
	 * Waiting for Group definition on the Server (ServerGrp variation)
	 */
	public static final TaskState WAITING_GROUP =
		new TaskState("WAITING_GROUP");
	/**
	 * Waiting for queue
	 */
	public static final TaskState WAITING_QUEUE =
		new TaskState("WAITING_QUEUE");
	/**
	 * Waiting for synchronization
	 */
	public static final TaskState WAITING_SYNC =
		new TaskState("WAITING_SYNC");
	/**
	 * Includes {@link #ANY_OK}
	 */
	public static final TaskState ANY_OK_OR_UNBLOCKED =
		new TaskState("ANY_OK_OR_UNBLOCKED");
	/**
	 * Includes {@link #ENDED_SKIPPED} and {@link #USER_300}
	 */
	public static final TaskState ENDED_SKIPPED_CONDITIONS =
		new TaskState("ENDED_SKIPPED_CONDITIONS");
	/**
	 * Includes {@link #ENDED_OK} and {@link #USER_510}
	 */
	public static final TaskState ENDED_OK_OR_UNBLOCKED =
		new TaskState("ENDED_OK_OR_UNBLOCKED");

	/**
	 * Any two instances with the same name are equal, including ones built by callers. Compare
	 * states with equals and not with ==, since the constants are not the only instances.
	 */
	public boolean equals(Object o)
	{
		if(!(o instanceof TaskState))
			return false;

		TaskState that = (TaskState) o;

		// The match is exact on the stored text. ENDED_INACTIVE carries the name "ENDED_INACTIV"
		// and ENDED_OK_OR_INACTIVE carries "ENDED_OK_OR_INACTIV", so new
		// TaskState("ENDED_INACTIVE") does not equal ENDED_INACTIVE.
		return that.name.equals(name);
	}

	/**
	 * Built from the same name as equals, so equal states share a hash code and work as keys in
	 * hash-based maps and sets.
	 */
	public int hashCode()
	{
		return name.hashCode();
	}

	/**
	 * TaskResult.store writes this text as the "RWhen" attribute, so the name must be in the form
	 * the stored format expects.
	 */
	public String toString()
	{
			return name;
	}
}
