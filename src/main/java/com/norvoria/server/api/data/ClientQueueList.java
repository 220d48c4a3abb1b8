package com.norvoria.server.api.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue filters of a task list, each with the client it applies to (-1: the session's client).
 * Reading past the end gives null (queue) or -1 (client) instead of an exception.
 */
public class ClientQueueList {
	/**
	 * Both lists always have the same length: clients entry i belongs to queue i, and add and
	 * clear change both together.
	 */
	private final List<String> queues = new ArrayList<String>();
	private final List<Integer> clients = new ArrayList<Integer>();

	/** Adds a queue filter for the session's client. */
	public void addQueueFilter(String queue) {
		addQueueFilter(queue, -1);
	}

	public void addQueueFilter(String queue, int client) {
		queues.add(queue);
		clients.add(client);
	}

	public void clear() {
		queues.clear();
		clients.clear();
	}

	public int size() {
		return queues.size();
	}

	/** The queue filter at the index, or null. */
	public String get(int index) {
		// An index out of range gives null instead of throwing, as does a stored null queue.
		return index >= 0 && index < queues.size() ? queues.get(index) : null;
	}

	/** The client of the queue filter at the index, or -1. */
	public int getQueueClient(int index) {
		return index >= 0 && index < clients.size() ? clients.get(index) : -1;
	}

	public List<String> getQueueList() {
		// Returns a copy, so changes by the caller do not reach this list.
		return new ArrayList<String>(queues);
	}

	public List<Integer> getQueueClientList() {
		return new ArrayList<Integer>(clients);
	}
}
