package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;

import java.util.List;

/**
 * This class is used to create dynamic combo elements.
 */
public class ComboElement extends OnChangeResetElement implements
        PromptInterfaces.Caption, PromptInterfaces.DataReference, PromptInterfaces.Focus,
        PromptInterfaces.XmlKey, PromptInterfaces.XPath, PromptInterfaces.QuoteCharacter,
        PromptInterfaces.ItemList, PromptInterfaces.Locked
{
    /**
     * Constructor
     * @param id Identifier of new prompt element (do not change!)
     * @param reference UC4 object name of the data reference
     */
    public ComboElement(String id, UC4ObjectName reference) {
        super();

        // Rejected before validateId, so a missing reference is reported even when the id is also
        // invalid.
        if(reference.isEmpty()) throw new IllegalArgumentException("Data reference is missing.");

        validateId(id);

        setDataReference(reference);
        setCaption("");
        // Set directly, so a new combo has no quote character by default.
        properties.put("quotes", "");
        setVariable(id);
        setLocked(false);
        setFocus(false);
        setTooltip("");
        setValue("");
        // A combo starts out non-dynamic; isDynamic throws if this entry is missing.
        setDynamic(false);
        setCustomField("");
        setXmlKey("");
        setXPath("");
        properties.put("modifiable", "1");
    }

    @Override
    protected String getTagName() {
        // Name of the tag in XML
        return "combo";
    }

    /**
     * @param quoteCharacter the quotechar to set
     */
    @Override
    public void setQuoteCharacter(char quoteCharacter)
    {
        // Control characters, NUL included, are stored as "no quote character".
        if(Character.isISOControl(quoteCharacter)) {
            properties.put("quotes", "");
        } else {
            properties.put("quotes", Character.toString(quoteCharacter));
        }
    }

    /**
     * @return the quoteCharacter
     * If there is no quoteCharacter this returns 0x00
     */
    @Override
    public char getQuoteCharacter() {
        String s = properties.get("quotes");

        // An empty entry is reported as 0x00.
        if(s.length() == 0) {
            return 0x00;
        } else {
            return s.charAt(0);
        }
    }

    /**
     * Specifies a link to an element in an XML prompt template.
     * @param xmlKey the xmlkey to set
     */
    @Override
    public void setXmlKey(String xmlKey) {
        properties.put("xmlkey", xmlKey);
    }

    /**
     * Specifies a link to an element in an XML prompt template.
     * @return the xmlkey
     */
    @Override
    public String getXmlKey() {
        return properties.get("xmlkey");
    }

    /** XPath expression
     * @param xpath the path to set
     */
    @Override
    public void setXPath(String xpath) {
        properties.put("xmlpath", xpath);
    }

    /** XPath expression
     * @return the xpath
     */
    @Override
    public String getXPath() {
        return properties.get("xmlpath");
    }

    /** Flag {@code hasFocus}
     * @return the hasFocus
     */
    @Override
    public boolean hasFocus()
    {
        // Throws if the "focus" entry is missing, so the constructor has to set it.
        return properties.get("focus").equals("1");
    }

    /** Item list
     * @return the list
     */
    @Override
    public List<String> getItemList()
    {
        return list;
    }

    /** Flag {@code hasFocus}.
     * @param hasFocus {@code true} if object has focus, {@code false} if not
     */
    @Override
    public void setFocus(boolean hasFocus)
    {
        properties.put("focus", hasFocus ? "1" : "0");
    }

    /** Flag {@code isLocked}
     *
     * @return {@code true} if element is locked, {@code false} if not
     */
    @Override
    public boolean isLocked()
    {
        return super.isLocked();
    }

    /** Flag {@code isLocked}
     *
     * @param flag if true, element will be locked.
     */
    @Override
    public void setLocked(boolean flag)
    {
        super.setLocked(flag);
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
        if (caption == null)
        {
            properties.put("text", "");
        }
        else
        {
            properties.put("text", caption);
        }
    }

    /** Flag {@code isDynamic}
     * @return {@code true} if element is dynamic, {@code false} if not
     */
    public boolean isDynamic()
    {
        // Throws if the "dynamic" entry is missing; the constructor sets it.
        return properties.get("dynamic").equals("1");
    }

    /** Flag {@code isDynamic}
     *
     * @param flag {@code true} if element is dynamic, {@code false} if not
     */
    public void setDynamic(boolean flag)
    {
        properties.put("dynamic", flag ? "1" : "0");
    }

    /**
     * UC4 object name of the data reference.
     * @param name name of the combo list
     */
    @Override
    public void setDataReference(UC4ObjectName name)
    {
        properties.put("reference", name.getName());
    }

    /** Get UC4 object name of data reference.
     * @return reference of data reference
     */
    @Override
    public UC4ObjectName getDataReference()
    {
        return new UC4ObjectName(properties.get("reference"));
    }
}
