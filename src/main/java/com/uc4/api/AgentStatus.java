package com.uc4.api;

/**
 * Data class for holding the status of an agent.
 */
public enum AgentStatus {
  /** The agent is active. */
  ACTIVE,

  /** The agent is inactive. */
  INACTIVE;
}
