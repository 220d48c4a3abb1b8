/*
 * Describes a text-input prompt element that, through OnChangeResetElement, can also name elements
 * to reset when it changes. Each setting lives as a string in the inherited properties map. The
 * constructor validates the variable and data reference, then writes the keys that most getters
 * read with equals, so flags such as "upper" or "focus" read "1" or "0" instead of hitting a
 * missing entry. Maximum length is kept in "len" as a decimal string, with "" meaning
 * unconstrained, and getTagName supplies "text".
 */
package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;

/**
 * Block for text input elements.
 */
public class TextElement extends OnChangeResetElement
   implements PromptInterfaces.Caption, PromptInterfaces.Focus, PromptInterfaces.MultiSelect,
              PromptInterfaces.XmlKey, PromptInterfaces.XPath, PromptInterfaces.ValueRequired,
              PromptInterfaces.QuoteCharacter, PromptInterfaces.Locked, PromptInterfaces.DataReference
{
   public TextElement(String variable, UC4ObjectName dataReference)
   {
      if (dataReference.isEmpty())
         throw new IllegalArgumentException("Data reference is missing.");
      validateId(variable);
      setDataReference(dataReference);
      setCaption("");
      setMultiSelect(false);
      // An empty separator is stored here; only a later null argument falls back to ";".
      setMultiSelectSeparator("");
      // These range keys are seeded empty and have no accessors in this class.
      properties.put("validmin", "");
      properties.put("validmax", "");
      // -1 stores "" under "len", the unconstrained default.
      setMaxLength(-1);
      // (char) 0 is an ISO control character, so "quotes" starts out as "".
      setQuoteCharacter((char) 0);
      setVariable(variable);
      setInputAssistance(false);
      setLocked(false);
      setUpper(false);
      setFocus(false);
      setShowAsPassword(false);
      setTooltip("");
      setCustomField("");
      setXmlKey("");
      setXPath("");
      properties.put("modifiable", "1");
      setMultiline(false);
      // Written directly, since this class has no setter for it.
      properties.put("multilineIcon", "0");
   }

   /**
    * {@inheritDoc}
    *
    * The default value is an empty string.
    *
    * @see com.uc4.api.prompt.PromptInterfaces.XPath
    */
   public void setXmlKey(String xmlKey)
   {
      properties.put("xmlkey", xmlKey);
   }

   public String getXmlKey()
   {
      return properties.get("xmlkey");
   }

   @Override
   public void setXPath(String xPath)
   {
      properties.put("xmlpath", xPath);
   }

   @Override
   public String getXPath()
   {
      return properties.get("xmlpath");
   }

   public boolean isLocked()
   {
      return super.isLocked();
   }

   public void setQuoteCharacter(char quoteCharacter)
   {
      if (Character.isISOControl(quoteCharacter))
         properties.put("quotes", "");
      else
         properties.put("quotes", Character.toString(quoteCharacter));
   }

   public char getQuoteCharacter()
   {
      String value = properties.get("quotes");
      if (value.length() == 0)
         return '\0';
      return value.charAt(0);
   }

   public void setLocked(boolean locked)
   {
      super.setLocked(locked);
   }

   public void setRegExp(String regExp)
   {
      // Null is kept as "", so getRegExp returns "" rather than null once set.
      if (regExp == null)
         properties.put("regex", "");
      else
         properties.put("regex", regExp);
   }

   public String getRegExp()
   {
      return properties.get("regex");
   }

   public boolean hasFocus()
   {
      return properties.get("focus").equals("1");
   }

   public void setFocus(boolean focus)
   {
      properties.put("focus", focus ? "1" : "0");
   }

   public boolean isUpper()
   {
      // Like the other flag getters that call equals on the stored value, this needs the key
      // seeded by the constructor.
      return properties.get("upper").equals("1");
   }

   public void setUpper(boolean upper)
   {
      properties.put("upper", upper ? "1" : "0");
   }

   public boolean isShowAsPassword()
   {
      return properties.get("showaspassword").equals("1");
   }

   public void setShowAsPassword(boolean showAsPassword)
   {
      properties.put("showaspassword", showAsPassword ? "1" : "0");
   }

   public boolean isValueRequired()
   {
      // The constant-first comparison tolerates a missing "required" entry, which the constructor
      // does not seed; it then reads as false.
      return "1".equals(properties.get("required"));
   }

   public void setValueRequired(boolean required)
   {
      properties.put("required", required ? "1" : "0");
   }

   public boolean hasInputAssistance()
   {
      return properties.get("inputassistance").equals("1");
   }

   public void setInputAssistance(boolean assistance)
   {
      properties.put("inputassistance", assistance ? "1" : "0");
   }

   public String getCaption()
   {
      return properties.get("text");
   }

   public void setCaption(String caption)
   {
      if (caption == null)
         properties.put("text", "");
      else
         properties.put("text", caption);
   }

   public void setDataReference(UC4ObjectName dataReference)
   {
      properties.put("reference", dataReference.getName());
   }

   public UC4ObjectName getDataReference()
   {
      return new UC4ObjectName(properties.get("reference"));
   }

   public void setMultiSelect(boolean multiSelect)
   {
      properties.put("multiselect", multiSelect ? "1" : "0");
   }

   public boolean hasMultiSelect()
   {
      return properties.get("multiselect").equals("1");
   }

   public void setMultiline(boolean multiline)
   {
      properties.put("multiline", multiline ? "1" : "0");
   }

   /**
    * Check if this element is configured for multiline input.
    * @return Multiline enabled.
    */
   public boolean isMultiline()
   {
      // Constant-first, so a missing "multiline" entry reads as false instead of failing.
      return "1".equals(properties.get("multiline"));
   }

   public void setMultiSelectSeparator(String separator)
   {
      // Null selects ";", whereas the constructor stores "" through this same setter.
      if (separator == null)
         properties.put("separator", ";");
      else
         properties.put("separator", separator);
   }

   public String getMultiSelectSeparator()
   {
      return properties.get("separator");
   }

   /**
    * Set maximum length. Default is -1, unconstrained.
    *
    * @param maxLength Maximum length, or -1 for unconstrained.
    */
   public void setMaxLength(int maxLength)
   {
      // -1 is the only value below 1 that is accepted; for example setMaxLength(0) throws, while
      // setMaxLength(80) stores "80".
      if (maxLength == -1)
         properties.put("len", "");
      else
      {
         if (maxLength < 1)
            throw new IllegalArgumentException("Invalid length:" + maxLength);
         properties.put("len", Integer.toString(maxLength));
      }
   }

   /**
    * Get the maximum length, or -1 for unconstrained.
    *
    * @return Maximum length, or -1 for unconstrained.
    */
   public int getMaxLength()
   {
      // Yes this is 'len', not 'size'.
      try
      {
         // The unconstrained entry "" makes parseInt throw NumberFormatException, caught below to
         // return -1; a missing or non-numeric entry ends the same way.
         return Integer.parseInt(properties.get("len"));
      } catch (NumberFormatException exc)
      {
         return -1;
      }
   }

   @Override
   protected String getTagName()
   {
      return "text";
   }
}
