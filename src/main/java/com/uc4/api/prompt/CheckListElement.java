package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;

/**
 * This class is used to create dynamic check list elements.
 *
 */
public class CheckListElement extends CheckGroupElement
{
    /**
     * Create a new check list.
     *
     * @param id variable name of new prompt element (do not change!)
     * @param reference UC4 object name of data reference
     */
    public CheckListElement(String id, UC4ObjectName reference) {
        super(id,reference);
    }

    @Override
    protected String getMode() {
        // Selects list mode as opposed to the parent's default.
        return "list";
    }

    @Override
    protected String listParam()
    {
        // List parameter string used for check lists in place of the parent's.
        return "C,N";
    }
}
