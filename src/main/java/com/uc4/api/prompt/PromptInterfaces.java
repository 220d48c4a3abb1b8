package com.uc4.api.prompt;

import com.uc4.api.UC4ObjectName;

import java.util.List;

/**
 * Readable and writable properties of prompt elements.
 */
public interface PromptInterfaces
{
   /** The element has a caption */
   interface Caption
   {
      String getCaption();
      void setCaption(String caption);
   }

   /** The element is bound to a data reference */
   interface DataReference
   {
      void setDataReference(UC4ObjectName dataReference);
      UC4ObjectName getDataReference();
   }

   /** The element can have focus on load */
   interface Focus
   {
      boolean hasFocus();
      void setFocus(boolean focus);
   }

   /** The element supports input quotes */
   interface QuoteCharacter
   {
      /**
       * Implementations store ISO control characters as "no quote", and the getter then returns
       * '\0'.
       */
      void setQuoteCharacter(char quoteCharacter);
      char getQuoteCharacter();
   }

   /** The element can be locked against user interaction */
   interface Locked
   {
      boolean isLocked();
      void setLocked(boolean locked);
   }

   /** The element supports multi-select behaviour */
   interface MultiSelect
   {
      void setMultiSelect(boolean multiSelect);
      boolean hasMultiSelect();

      /**
       * TextElement maps a null separator to ";", while an empty string is stored unchanged.
       */
      void setMultiSelectSeparator(String separator);
      String getMultiSelectSeparator();
   }

   /** The input must not be blank */
   interface ValueRequired
   {
      void setValueRequired(boolean valueRequired);
      boolean isValueRequired();
   }

   /** Identify XPath element in an incoming XML message (UC4 feature) */
   interface XmlKey
   {
      void setXmlKey(String xmlKey);
      String getXmlKey();
   }

   /** Identify XPath element in an incoming XML message (UC4 feature) */
   interface XPath
   {
      void setXPath(String xPath);
      String getXPath();
   }

   /** The input format is constrained to a number of options */
   interface ItemList
   {
      /**
       * Implementations may return their own list rather than a copy.
       */
      List<String> getItemList();
   }

   /** The output format can be set */
   interface OutputFormat
   {
      void setOutputFormat(String outputFormat);
      String getOutputFormat();
   }

   /** The input is constrained by a maximum and minimum */
   interface Constraints<T>
   {
      /**
       * TimeElement uses null for an unset bound; setting null clears the bound.
       */
      void setMinValue(T value);
      T getMinValue();

      void setMaxValue(T value);
      T getMaxValue();
   }
}
