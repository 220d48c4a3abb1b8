/*
 * Turns an ID string into a new action or condition object by looking the ID up in one of two
 * fixed maps of simple class names and instantiating that class by reflection. Both maps are built
 * once when the class initializes and are only read afterwards. Lookups are exact and
 * case-sensitive, so "SKIP TASK" matches but "skip task" yields null.
 */
package com.uc4.api.objects;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory class for the actions and conditions factory methods.
 */
class ConditionFactory {
   private static final Map<String, String> ACTIONS = createActionMap();
   private static final Map<String, String> CONDITIONS = createConditionMap();

	static Action createActionFromId(String id) {
		return (Action)createObjectFromMap(ACTIONS, id);
	}

	static Condition createConditionFromId(String id) {
		return (Condition)createObjectFromMap(CONDITIONS, id);
	}

	/**
	 * Each call creates a fresh instance through the class's no-argument constructor. An ID absent
	 * from the map returns null rather than throwing, and createCondition and createAction in
	 * ConditionOrAction turn that null into an InternalException.
	 */
	private static Object createObjectFromMap(Map<String, String> map, String id) {
		String className = map.get(id);

		if (className == null) {
			return null;
		}

		try {
			// The map value is prefixed with this package name, so every entry must be the simple
			// name of a class in com.uc4.api.objects. A wrong entry only shows up at the first
			// lookup of that ID, as a RuntimeException.
			return Class.forName("com.uc4.api.objects." + className).newInstance();
		} catch (Exception e) {
			// This should never fail, otherwise the Map contains invalid class names
			throw new RuntimeException("Invalid class name in action/condition map: " + className, e);
		}
	}

	/**
	 * Keys must match what getId returns on the mapped classes, because copy() in
	 * ConditionOrAction recreates each action by passing getId() back through this map.
	 */
	private static Map<String, String> createActionMap() {
		Map<String, String> map = new HashMap<String, String>();

		map.put("SKIP TASK", "SkipTaskAction");
		map.put("SET VARIABLE", "SetVariableAction");
		map.put("SET VALUE", "SetValueAction");
		map.put("RUN TASK", "RunTaskAction");
		map.put("RESTART TASK", "RestartTaskAction");
		map.put("RE-EVALUATE IN", "ReEvaluateInAction");
		map.put("RE-EVALUATE AT", "ReEvaluateAtAction");
		map.put("MODIFY STATUS", "ModifyStateAction");
		map.put("EXECUTE OBJECT", "ExecuteObjectAction");
		map.put("CLEAR VARIABLE", "ClearVariableAction");
		map.put("CHANGE QUEUE", "ChangeQueueAction");
		map.put("CANCEL PROCESS FLOW", "CancelProcessFlowAction");
		map.put("BLOCK", "BlockAction");
		map.put("PUBLISH VALUE", "PublishValueAction");
		map.put("ROLLBACK", "RollbackAction");
		map.put("RUN PATH", "RunPathAction");
		map.put("ABORT", "AbortAction");

		return map;
	}

	/**
	 * This map is consulted for every condition element and for copies of non-action items, so its
	 * keys must likewise match getId of the mapped classes.
	 */
	private static Map<String, String> createConditionMap() {
		Map<String, String> map = new HashMap<String, String>();

		map.put("SKIP TASK", "SkipTaskAction"); // Skip Task is also a Condition!
		map.put("USER DEFINED", "UserDefinedCondition");
		map.put("TIME SINCE ACTIVATION", "TimeSinceActivationCondition");
		map.put("STATUS", "StatusCondition");
		map.put("RETURN CODE", "ReturnCodeCondition");
		map.put("CURRENT TIME", "CurrentTimeCondition");
		map.put("CURRENT QUEUE", "CurrentQueueCondition");
		map.put("CHECK PROCESS", "CheckProcessCondition");
		map.put("CHECK HISTORY", "CheckHistoryCondition");
		map.put("CHECK FILE", "CheckFileCondition");
		map.put("CHECK CONNECTION", "CheckConnectionCondition");
		map.put("CHECK ACTIVITIES", "CheckActivitiesCondition");

		return map;
	}
}
