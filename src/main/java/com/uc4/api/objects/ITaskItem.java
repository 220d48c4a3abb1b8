package com.uc4.api.objects;

public interface ITaskItem {

    /**
     * The name of the Task, without the line number, which is a fully qualified UC4 Object Name.
     *
     * @return The content of this string is a fully qualified UC4 Object Name.
     */
    String getTaskName();

    /**
     * Returns the first character of the type attribute of the item.
     *
     * @return
     */
    String getType();

    /**
     * Calendar is non null when this task item has an absolute or relative (workday) calendar condition.
     *
     * @return
     */
    TaskCalendar calendar();

    /**
     * Returns a wrapper for the values that are set in this task item for job tasks.
     *
     * @return Never returns null.
     */
    TaskValues values();

    /**
     * Returns a wrapper for the runtime condition that are set in this task item for job tasks.
     *
     * @return Never returns null.
     */
    TaskRuntime runtime();

    /**
     * Pairs with calendar(), which is non-null only when an absolute or relative calendar
     * condition is set.
     */
    boolean hasCalendarCondition();

    /**
     * Pairs with runtime(), which never returns null. Use this flag rather than a null check to
     * tell whether a runtime condition is set.
     */
    boolean hasRuntimeCondition();

    /**
     * The ID number is the internal number in the STD table, which is used to identify this object within this object.
     * In case the type of a task item is T, the ID is in the form "XXXXX:ZZZZZ". "XXXXX" denotes the line number and
     * "ZZZZZ" denotes the type and subtype internally.
     *
     * @return The content of this string is unique within one object.
     */
    String getIdnr();

    /**
     * The line number of a task starts with zero. This parameter is useful when you want to change a value of a task.
     *
     * @return The line number.
     */
    int getLnr();
}
