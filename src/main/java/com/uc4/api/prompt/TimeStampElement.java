package com.uc4.api.prompt;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;

/**
 * Block for timestamp input elements.
 */
public class TimeStampElement extends DateElement
{
   public TimeStampElement(String variable, UC4ObjectName dataReference)
   {
      super(variable, dataReference);
   }

   @Override
   protected String getMode()
   {
      return "timestamp";
   }

   @Override
   protected String getTagName()
   {
      return "timestamp";
   }

   /**
    * Set minimum value (date format).
    * @param minimumValue Minimum value.
    */
   @Override
   public void setMinimumValue(DateTime minimumValue)
   {
      // Uses its own keys, aliased to "min" and "max", instead of the parent's date keys.
      aliasMap.put("tsmin", "min");
      if (minimumValue == null || minimumValue.isEmpty())
         properties.put("tsmin", "");
      else
         properties.put("tsmin", minimumValue.getDate() + " " + minimumValue.getTimeWithSeconds());
   }

   /**
    * Set maximum value (date format).
    * @param maximumValue Maximum value.
    */
   @Override
   public void setMaximumValue(DateTime maximumValue)
   {
      aliasMap.put("tsmax", "max");
      if (maximumValue == null || maximumValue.isEmpty())
         properties.put("tsmax", "");
      else
         properties.put("tsmax", maximumValue.getDate() + " " + maximumValue.getTimeWithSeconds());
   }

   /**
    * Get minimum value (date format).
    * @return Minimum value.
    */
   @Override
   public DateTime getMinimumValue()
   {
      // Always builds a DateTime, even from an empty stored string; use isEmpty() to detect an
      // unset bound.
      return new DateTime(properties.get("tsmin"));
   }

   /**
    * Get maximum value (date format).
    * @return Maximum value.
    */
   @Override
   public DateTime getMaximumValue()
   {
      return new DateTime(properties.get("tsmax"));
   }

   /**
    * Get output format (date format).
    * @return Output format for the date.
    */
   @Override
   public String getOutputFormat()
   {
      // Reads its own key, separate from the parent's date output format.
      return properties.get("tsoutputformat");
   }

   /**
    * Set output format (date format).
    * @param dateFormat Output format for the date.
    */
   @Override
   public void setOutputFormat(String dateFormat)
   {
      properties.put("tsoutputformat", dateFormat);
   }
}
