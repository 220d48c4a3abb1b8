package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;

import java.util.List;

/**
 * This class is used to create dynamic check group elements.
 */
public class CheckGroupElement extends OnChangeResetElement implements
        PromptInterfaces.Caption, PromptInterfaces.DataReference, PromptInterfaces.Focus,
        PromptInterfaces.MultiSelect, PromptInterfaces.XmlKey, PromptInterfaces.XPath,
        PromptInterfaces.ValueRequired, PromptInterfaces.QuoteCharacter, PromptInterfaces.ItemList,
        PromptInterfaces.Locked
{
    /**
     * Constructor
     * @param id Identifier of new prompt element (do not change!)
     * @param reference UC4 object name of the data reference
     */
    public CheckGroupElement(String id, UC4ObjectName reference) {
        // Rejected before validateId, so a missing reference is reported even when the id is also
        // invalid.
        super();

        if(reference.isEmpty()) throw new IllegalArgumentException("Data reference is missing.");

        validateId(id);

        setDataReference(reference);
        setCaption("");
        setMultiSelect(false);
        setMultiSelectSeparator(";");
        setMultiSelectArray(false);
        // Set directly rather than through setQuoteCharacter, so there is no quote character by
        // default.
        properties.put("quotes", "");
        setVariable(id);
        setLocked(false);
        setFocus(false);
        setTooltip("");
        setCustomField("");
        setValue("");
        setXmlKey("");
        setXPath("");
        // The element is marked modifiable from creation on.
        properties.put("modifiable", "1");
    }

    @Override
    protected String getTagName() {
        // Name of the tag in XML
        return "dyncheckgroup";
    }

    /**
     * @param quoteCharacter the quote character to set
     */
    @Override
    public void setQuoteCharacter(char quoteCharacter)
    {
        // Control characters, NUL included, are stored as "no quote character".
        if(Character.isISOControl(quoteCharacter))
            properties.put("quotes", "");
        else
            properties.put("quotes", Character.toString(quoteCharacter));
    }

    /**
     * @return the quoteCharacter
     * If there is no quoteCharacter this returns 0x00
     */
    @Override
    public char getQuoteCharacter() {
        String s = properties.get("quotes");

        // An empty entry is reported as 0x00, the inverse of the setter mapping.
        if(s.length() == 0) return 0x00;
        else return s.charAt(0);

    }

    /**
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

    /**
     * UC4 object name of the data reference.
     * @param name name of prompt object
     */
    @Override
    public void setDataReference(UC4ObjectName name)
    {
        properties.put("reference", name.getName());
    }

    /**
    *  Specifies a link to an element in an XML prompt template.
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

    /** Get UC4 object name of data reference.
     * @return reference of data reference
     */
    @Override
    public UC4ObjectName getDataReference()
    {
        return new UC4ObjectName(properties.get("reference"));
    }

    @Override
    public void setMultiSelect(boolean hasMultiSelect) {
        // The property is stored as "cgmultiselect", with the alias pointing to the name
        // "multiselect".
        aliasMap.put("cgmultiselect", "multiselect");
        properties.put("cgmultiselect", hasMultiSelect ? "1" : "0");
    }

    @Override
    public boolean hasMultiSelect() {
        return properties.get("cgmultiselect").equals("1");
    }

    @Override
    public void setMultiSelectSeparator(String separator)
    {
        aliasMap.put("cgseparator", "separator");
        // Null falls back to the ";" default.
        if(separator == null)
            properties.put("cgseparator", ";");
        else
            properties.put("cgseparator", separator);
    }

    @Override
    public String getMultiSelectSeparator()
    {
        return properties.get("cgseparator");
    }

    public boolean isMultiSelectArray()
    {
        // Throws if "cghaslist" has never been set; the constructor sets it.
        return properties.get("cghaslist").equals("1");
    }

    public void setMultiSelectArray(boolean multiSelectArray)
    {
        aliasMap.put("cghaslist", "haslist");
        properties.put("cghaslist", multiSelectArray ? "1" : "0");
    }

    @Override
    public boolean isValueRequired() {
        // "required" is not set in the constructor, so this reports false until setValueRequired has
        // been called.
        return "1".equals(properties.get("required"));
    }

    @Override
    public void setValueRequired(boolean required) {
        properties.put("required", required ? "1" : "0");
    }
}
