package com.uc4.api;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * TaskPromptSetName is the name of a PromptSet associated with the current task.
 */
public class TaskPromptSetName {
    private final UC4ObjectName name;
    private final int height;
    private final int width;
    private final String type;

    public TaskPromptSetName(XMLDocument prodocument, Element elem) {
        // Element.getAttribute returns an empty string when the attribute is missing, so name and
        // type become "" rather than null.
        this.name = new UC4ObjectName(elem.getAttribute("name"));
        // 0 is passed as the fallback for height and width.
        this.height = prodocument.getIntAttributeValue(elem, "height", 0);
        this.width = prodocument.getIntAttributeValue(elem, "width", 0);
        this.type = elem.getAttribute("type");
    }

    /**
     * Get the name of the PromptSet.
     * @return the name of the PromptSet.
     */
    public UC4ObjectName getName() {
        return name;
    }

    /**
     * Get the height of the dialog
     * @return the height of the dialog
     */
    public int getHeight() {
        return height;
    }

    /**
     * Get the width of the dialog
     * @return the width of the dialog
     */
    public int getWidth() {
        return width;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // This returns the bare PromptSet name without the dimensions or type.
        return name.getName();
    }
}
