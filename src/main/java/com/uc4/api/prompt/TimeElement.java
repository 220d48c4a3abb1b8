/*
 * Describes a time-input prompt element with optional lower and upper bounds. The bounds are kept
 * as strings under "timin" and "timax", with "" meaning no bound. The typed Constraints methods
 * convert between those strings and Time, and validateForExecute parses the candidate value and
 * any non-empty bound to reject values outside them. The constructor seeds every key that the
 * getters read and starts the value at "00:00".
 */
package com.uc4.api.prompt;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptElement;

/**
 * Block for time input elements.
 */
public class TimeElement extends PromptElement
   implements PromptInterfaces.Caption, PromptInterfaces.DataReference, PromptInterfaces.Focus,
              PromptInterfaces.Locked, PromptInterfaces.Constraints<Time>
{
   public TimeElement(String variable, UC4ObjectName dataReference)
   {
      if (dataReference.isEmpty())
         throw new IllegalArgumentException("Data reference is missing.");
      validateId(variable);
      setDataReference(dataReference);
      setCaption("");
      // Going through the setters also records the "timin"→"min" and "timax"→"max" entries in
      // aliasMap.
      setMinimumValue("");
      setMaximumValue("");
      setVariable(variable);
      setLocked(false);
      setFocus(false);
      setTooltip("");
      setValue("00:00");
      setCustomField("");
      properties.put("modifiable", "1");
   }

   @Override
   protected String listParam()
   {
      return "TI";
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

   @Override
   public boolean hasFocus()
   {
      return properties.get("focus").equals("1");
   }

   @Override
   public void setFocus(boolean focus)
   {
      properties.put("focus", focus ? "1" : "0");
   }

   @Override
   public String getCaption()
   {
      return properties.get("text");
   }

   @Override
   public void setCaption(String caption)
   {
      if (caption == null)
         properties.put("text", "");
      else
         properties.put("text", caption);
   }

   @Override
   public void setDataReference(UC4ObjectName dataReference)
   {
      properties.put("reference", dataReference.getName());
   }

   @Override
   public UC4ObjectName getDataReference()
   {
      return new UC4ObjectName(properties.get("reference"));
   }

   /**
    * Set minimum value (time format).
    * @param minimumValue Minimum value.
    */
   @Deprecated
   public void setMinimumValue(String minimumValue)
   {
      // The alias entry is written on every call, not only during construction.
      aliasMap.put("timin", "min");
      // Null and empty input both clear the bound to "", which validateForExecute treats as no
      // limit.
      if (minimumValue == null || minimumValue.isEmpty())
         properties.put("timin", "");
      else
         properties.put("timin", minimumValue);
   }

   /**
    * Get minimum value (time format).
    * @return Minimum value.
    */
   @Deprecated
   public String getMinimumValue()
   {
      return properties.get("timin");
   }

   /**
    * Set maximum value (time format).
    * @param maximumValue Maximum value.
    */
   @Deprecated
   public void setMaximumValue(String maximumValue)
   {
      aliasMap.put("timax", "max");
      if (maximumValue == null || maximumValue.isEmpty())
         properties.put("timax", "");
      else
         properties.put("timax", maximumValue);
   }

   /**
    * Get maximum value (time format).
    * @return Maximum value.
    */
   @Deprecated
   public String getMaximumValue()
   {
      return properties.get("timax");
   }

   @Override
   protected void validateForExecute(String value)
   {
      // The value is parsed first, so it is turned into a Time even when neither bound is set.
      Time data = new Time(value);

      String minVal = getMinimumValue();
      String maxVal = getMaximumValue();

      // An empty bound skips its check; the value is rejected only when Time.after reports the
      // minimum as after it.
      if (minVal.length() > 0)
      {
         Time min = new Time(minVal);
         if (min.after(data))
            throw new IllegalArgumentException("Value " + value + " is not valid because of min. Time:" + min);
      }
      if (maxVal.length() > 0)
      {
         Time max = new Time(maxVal);
         // Mirrors the minimum check: the value fails when Time.after reports it as after the
         // maximum.
         if (data.after(max))
            throw new IllegalArgumentException("Value " + value + " is not valid because of max. Time:" + max);
      }
   }

   @Override
   protected String getTagName()
   {
      return "time";
   }

   @Override
   public Time getMaxValue()
   {
      String value = getMaximumValue();
      // Null or "" yields null, so the typed getter reports no bound as null while getMaximumValue
      // reports "".
      if (value == null || value.length() <= 0)
         return null;
      return new Time(value);
   }

   @Override
   public void setMaxValue(Time max)
   {
      // Null clears the bound through setMaximumValue; otherwise Time.toString() is stored, and
      // validateForExecute parses it back with new Time.
      setMaximumValue(max == null ? null : max.toString());
   }

   @Override
   public Time getMinValue()
   {
      // Same null-for-no-bound conversion as getMaxValue, reading "timin".
      String value = getMinimumValue();
      if (value == null || value.length() <= 0)
         return null;
      return new Time(value);
   }

   @Override
   public void setMinValue(Time min)
   {
      // Null clears the minimum; any other Time is stored in its toString() form.
      setMinimumValue(min == null ? null : min.toString());
   }
}
