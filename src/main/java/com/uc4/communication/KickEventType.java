package com.uc4.communication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The KickEventType enum defines the types of KickEvent situations utilized by the library to respond to changes in the UC4 environment.
 * A class implementing IKickEventListener may be developed to handle these KickEvents.
 * The syntax of the textual representations attributed to the KickEventTypes originates from the UC4 Automation Engine, and
 * the "opcodes" extracted for classification here are called "eventTypeValues".
 */
public enum KickEventType {
    /**
     * TREE has changed
     */
    TREE_CHANGED("OFS"),
    /**
     * Highest CALL Operator changed
     */
    HIGHEST_CALL_OPERATOR_CHANGED("EOI"),
    /**
     * Activity List changed
     */
    ACTIVITY_LIST_CHANGED("EH"),
    /**
     * Processing has Stopped
     */
    PROCESSING_STOPPED("SYS_STOP"),
    /**
     * Processing has Started
     */
    PROCESSING_STARTED("SYS_GO"),
    /**
     * User input is required
     */
    PROMPT_INPUT_REQUIRED("PRMPT"),
    /**
     * Host assignment has changed.
     */
    HOST_ASSIGNMENT_CHANGED("HACL"),
    /**
     * Used for KICKs which are not mapped to any other type.
     */
    KICK_UNDEFINED("UNDEFINED");

    private final String type;


    private KickEventType(String s) {
        type = s;
    }


    String getEventTypeValue() {
        return type;
    }


    // Maps each eventTypeValue to its KickEventType, filled from all values of the enum.
    private static final Map<String, KickEventType> lookup = new ConcurrentHashMap<String, KickEventType>();


    static {
        // Enum constants exist before this static block runs, so values() is complete. Opcodes
        // must be unique, or a later constant replaces an earlier one in the map.
        for (KickEventType event : KickEventType.values())
            lookup.put(event.getEventTypeValue(), event);
    }


    // Returns the KickEventType for a KICK string, or KICK_UNDEFINED if unknown.
    public static KickEventType get( String kickEventTypeValue ) {
        // A null argument throws NullPointerException, since ConcurrentHashMap rejects null keys.
        // The text "UNDEFINED" itself maps to KICK_UNDEFINED.
        KickEventType result = lookup.get(kickEventTypeValue);
        return (result != null) ? result : KickEventType.KICK_UNDEFINED;
    }

}
