package com.uc4.api.prompt;

import com.uc4.api.objects.PromptElement;

/** This class is used to create dynamic label elements.
 */
public class LabelElement extends PromptElement implements PromptInterfaces.Caption
{
    /**
     * Constructor
     * @param id Identifier of new prompt element (do not change!)
     */
    public LabelElement(String id){
        super();
        // No id validation and no reference, unlike the other elements.
        setVariable(id);
        setTooltip("");
        setCustomField("");
        properties.put("modifiable", "1");
    }

    @Override
    protected String getTagName() {
        return "label";
    }

    /** Get a caption / title string of a feature.
     * @return caption / title string
     */
    @Override
    public String getCaption()
    {
        return properties.get("text");
    }


    /** Set a caption / title string of a feature.
     * @param caption title string
     */
    @Override
    public void setCaption(String caption)
    {
        // Null is stored as is, unlike the other elements, which store "" for null.
        properties.put("text", caption);
    }
}
