package com.uc4.api.prompt;

import com.uc4.api.objects.PromptElement;
import com.uc4.util.NoRemoveIterator;

import java.util.HashSet;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Prompt element that executes per-element onChangeReset
 * internal command.
 */
public abstract class OnChangeResetElement extends PromptElement
{
   /**
    * A set, so an element added twice is kept once, and iteration order (hence the order of
    * written commands) is not defined.
    */
   private HashSet<OnChangeResetElement> onChangeResetElements = new HashSet<>();

   /**
    * Add element to OnChangeReset list.
    * @param element Element that triggers reset
    * @throws IllegalArgumentException For self-reference
    */
   public void addOnChangeResetElement(OnChangeResetElement element)
   {
      // Only a direct self-reference is rejected; longer cycles such as A to B to A are allowed
      // and handled by the visited set during traversal.
      if (this.equals(element))
         throw new IllegalArgumentException("The addition would cause a loop.");
      onChangeResetElements.add(element);
   }

   /**
    * Remove element from OnChangeReset list.
    * @param element Element that triggers reset
    */
   public void removeOnChangeResetElement(OnChangeResetElement element)
   {
      onChangeResetElements.remove(element);
   }

   /**
    * Iterator over elements that trigger reset.
    * @return Iterator for elements that trigger reset
    */
   public Iterator<OnChangeResetElement> onChangeResetElementIterator()
   {
      return new NoRemoveIterator<>(onChangeResetElements.iterator());
   }

   /**
    * Remove all elements of the OnChangeReset list.
    */
   public void removeAllOnChangeResetElements()
   {
      onChangeResetElements.clear();
   }

   /**
    * Perform a reset of all <em>dependent</em> elements.
    * Note that this is an in-java operation, no commands are produced for API.
    */
   public void resetAllSubValues()
   {
      // Resets the whole transitive closure, not just direct entries; with A to B to A, resetting
      // A also clears A itself.
      Iterator<OnChangeResetElement> iterator = getAllOnChangeResetElements().iterator();
      while (iterator.hasNext())
      {
         OnChangeResetElement element = iterator.next();
         // Both the single value and the value list are cleared, so no selection survives the
         // reset.
         element.setValue(null);
         element.setValues(null);
      }
   }

   /**
    * Iterator over <em>effective</em> elements that trigger reset. This is
    * a recursive tree traversal; the collected set ensures termination on cycles.
    *
    * @return Iterator over reset elements
    */
   public Iterator<OnChangeResetElement> getAllOnChangeResetElementIterator()
   {
      return new NoRemoveIterator<>(getAllOnChangeResetElements().iterator());
   }

   /**
    * Get number of elements triggering reset.
    * @return The size of onChangeResetElements list.
    */
   public int sizeOfOnChangeResetElements()
   {
      return onChangeResetElements.size();
   }

   private HashSet<OnChangeResetElement> getAllOnChangeResetElements()
   {
      return getAllOnChangeResetElements(new HashSet<OnChangeResetElement>());
   }

   /**
    * The passed set serves as both the visited marker and the result, so each element is added and
    * descended into at most once.
    */
   private HashSet<OnChangeResetElement> getAllOnChangeResetElements(HashSet<OnChangeResetElement> set)
   {
      // Only descend into elements not seen yet, so cycles terminate.
      for (OnChangeResetElement element : onChangeResetElements)
         if (set.add(element))
            element.getAllOnChangeResetElements(set);
      return set;
   }

   @Override
   protected void storeAdditionalPromptData(Element parentNode)
   {
      Document document = parentNode.getOwnerDocument();

      // With no entries, no "onchange" node is written at all.
      if (!onChangeResetElements.isEmpty())
      {
         Element promptOnChange = (Element) parentNode.appendChild(document.createElement("onchange"));

         for (OnChangeResetElement promptElement : onChangeResetElements)
         {
            Element command = (Element) promptOnChange.appendChild(document.createElement("command"));
            command.setAttribute("request", "_internal");
            // Only direct entries are written, addressed by their "id" property; the transitive
            // resets are not expanded here.
            command.setAttribute("target", promptElement.getProperty("id"));
            command.setAttribute("targetaction", "onChangeReset");
            // The parameter attribute is always written, even though it is empty.
            command.setAttribute("targetparam", "");
         }
      }
   }

}
