package com.uc4.api;

/**
A {@link JobQueue JobQueue's} status is represented by traffic light colors. The meaning of the color depends on the
specific {@link JobQueue} object. Review the object's documentation for details.
 */
public enum QueueStatus {
	/**
	 * Declaration order fixes ordinal() and values() order, so reordering changes any code that
	 * relies on them.
	 */
	GREEN, RED, YELLOW;
}
