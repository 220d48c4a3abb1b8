/*
 * Describes a radio-group prompt element that keeps each setting as a string entry in the
 * inherited properties map, under keys such as "text", "reference", "quotes" and "focus". The
 * constructor rejects an empty data reference, then seeds the keys so the getters, which read the
 * map directly, find a value. Flags are stored as "1" or "0". getTagName supplies "dynradiogroup",
 * and getItemList hands out the inherited list field itself.
 */
package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;

import java.util.List;

/**
 * Block for "exclusive options" selections, or in other words: a group of radio buttons.
 */
public class RadioGroupElement extends PromptElement
   implements PromptInterfaces.Caption, PromptInterfaces.DataReference, PromptInterfaces.Focus,
              PromptInterfaces.QuoteCharacter, PromptInterfaces.ItemList, PromptInterfaces.Locked,
              PromptInterfaces.XPath, PromptInterfaces.XmlKey
{
   public RadioGroupElement(String variable, UC4ObjectName dataReference)
   {
      // A null dataReference fails here with NullPointerException rather than this
      // IllegalArgumentException.
      if (dataReference.isEmpty())
         throw new IllegalArgumentException("Data reference is missing.");
      validateId(variable);
      setDataReference(dataReference);
      setCaption("");
      // Written directly instead of through setQuoteCharacter; the empty string means no quote
      // character, which getQuoteCharacter reports as '\0'.
      properties.put("quotes", "");
      setVariable(variable);
      setLocked(false);
      setFocus(false);
      setTooltip("");
      setCustomField("");
      setValue("");
      properties.put("modifiable", "1");
   }

   public void setQuoteCharacter(char quoteCharacter)
   {
      // Control characters, '\0' included, clear the setting; for example '"' stores "\"" while
      // (char) 0 stores "".
      if (Character.isISOControl(quoteCharacter))
         properties.put("quotes", "");
      else
         properties.put("quotes", Character.toString(quoteCharacter));
   }

   public char getQuoteCharacter()
   {
      String value = properties.get("quotes");
      // Maps the empty entry back to '\0', so setting '\0' and reading it back round-trips.
      if (value.length() == 0)
         return '\0';
      return value.charAt(0);
   }

   public boolean hasFocus()
   {
      // This relies on "focus" being present; the constructor seeds it with "0".
      return properties.get("focus").equals("1");
   }

   @Override
   public void setFocus(boolean focus)
   {
      properties.put("focus", focus ? "1" : "0");
   }

   @Override
   public List<String> getItemList()
   {
      return list;
   }

   @Override
   public boolean isLocked()
   {
      return super.isLocked();
   }

   @Override
   public void setLocked(boolean locked)
   {
      super.setLocked(locked);
   }

   public String getCaption()
   {
      return properties.get("text");
   }

   public void setCaption(String caption)
   {
      // A null caption is kept as "", so getCaption returns "" rather than null.
      if (caption == null)
         properties.put("text", "");
      else
         properties.put("text", caption);
   }

   public void setDataReference(UC4ObjectName dataReference)
   {
      // Only the name string is kept; getDataReference builds a new UC4ObjectName from it on each
      // call.
      properties.put("reference", dataReference.getName());
   }

   public UC4ObjectName getDataReference()
   {
      return new UC4ObjectName(properties.get("reference"));
   }

   @Override
   protected String getTagName()
   {
      return "dynradiogroup";
   }

   /**
    * {@inheritDoc}
    *
    * @see com.uc4.api.prompt.PromptInterfaces.XPath
    */
   public void setXmlKey(String xmlKey)
   {
      // Stored as given, null included; this constructor does not seed "xmlkey" or "xmlpath".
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
}
