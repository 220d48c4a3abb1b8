package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Object Values object folds together Variables and Prompt sets.
 * <p>
 * The Prompt order is not fixed. Prompts can be rearranged using the {@link ObjectValues#rearrange(List)} function.
 */
public final class ObjectValues {
  /** This object's internal information */
  static class VariableDefinition {
    private ErtUsage ertUsage;
    private String name;
    private String value;

    VariableDefinition(String variableName, String variableValue, String variableErtUsage) {
      // A missing or empty ERTUsage attribute maps to NONE; any other value must be an integer,
      // otherwise Integer.parseInt throws NumberFormatException.
      if (variableErtUsage == null || variableErtUsage.isEmpty())
        ertUsage = ErtUsage.NONE;
      else
        ertUsage = ErtUsage.getErtUsage(Integer.parseInt(variableErtUsage));

      name = variableName;
      value = variableValue;
    }

    ErtUsage getErtUsage() {
      return ertUsage;
    }

    String getName() {
      return name;
    }

    String getValue() {
      return value;
    }
  }

  // Map of values, keys added via addValue are uppercase
  private Map<String, VariableDefinition> map=new TreeMap<>();
  private int inheritMode;
  private List<PromptSetDefinition> promptSets = new ArrayList<>();
  private boolean dirty;

  ObjectValues(XMLDocument xml) {
    // Without a DYNVALUES element the object starts with no variables, no prompt sets and inherit
    // mode 0.
    Element obj = (Element) xml.getElementsByTagName("DYNVALUES").item(0); //$NON-NLS-1$
    if(obj==null)
      return;
    // A DYNVALUES element without a dyntree child makes the next line throw NullPointerException.
    Element tree=(Element) obj.getElementsByTagName("dyntree").item(0); //$NON-NLS-1$

    Element values = (Element) tree.getElementsByTagName("VALUE").item(0); //$NON-NLS-1$
    if(values==null)
      return;
    NodeList names = values.getElementsByTagName("row"); //$NON-NLS-1$
    int len = names.getLength();

    for(int i = 0; i < len; i++) {
      Element item = (Element) names.item(i);
      VariableDefinition variableDef = new VariableDefinition(item.getAttribute("Name"),item.getAttribute("Value"),item.getAttribute("ERTUsage")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      // Keys loaded from the document keep their original case, while addValue stores them in
      // uppercase. For example, a loaded "x" and an added "X" would be held as two separate
      // entries.
      map.put(variableDef.getName(), variableDef);
    }

    inheritMode = xml.getNodeValueInt(values, "Mode", 0); //$NON-NLS-1$

    NodeList nodes = tree.getElementsByTagName("node");  //$NON-NLS-1$
    len = nodes.getLength();
    for(int i = 0; i < len; i++) {
      Element node = (Element) nodes.item(i);
      // This skips nodes that are not prompt sets, container nodes with content "0" (store writes
      // the PRPTS header that way), and the EMPTY placeholder.
      if(node.getAttribute("type").equals("PROMPTSET") && !node.getAttribute("content").equals("0") && !node.getAttribute("id").equals("EMPTY")){ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        PromptSetDefinition promptSet = new PromptSetDefinition(node);
        promptSets.add(promptSet);
      }
    }
  }

  /**
   * @return return an iterator for all value keys.
   */
  public Iterator<String> valueKeyIterator() {
    // Handing out an iterator marks the object dirty, because the caller may modify the contents
    // through it.
    dirty = true;
    return map.keySet().iterator();
  }

  /**
   * @return Return an iterator for all prompt entries. There is one entry for each prompt. This includes deleted entries, see {@link #activePromptSetIterator()}.
   * <p>
   * Note that the order here defines the order on the server, see {@link #rearrange(List)}
   */
  public Iterator<PromptSetDefinition> promptSetIterator() {
    // remove() only marks the last prompt set as deleted and keeps it in the list, so the entry is
    // still written by store. Calling remove() before next() throws NullPointerException.
    dirty = true;
    final Iterator<PromptSetDefinition> it = promptSets.iterator();
    return new Iterator<PromptSetDefinition>() {
      PromptSetDefinition last;
      @Override
      public boolean hasNext() {
        return it.hasNext();
      }
      @Override
      public PromptSetDefinition next() {
        last = it.next();
        return last;
      }
      /** Mark the last prompt set as deleted. */
      @Override
      public void remove() {
        last.delete();
      }
    };
  }


  /**
   * @return Return an iterator over all non deleted prompt sets.
   * @see #promptSetIterator()
   */
  public Iterator<PromptSetDefinition> activePromptSetIterator() {
    dirty = true;
    final ListIterator<PromptSetDefinition> it = promptSets.listIterator();
    return new Iterator<PromptSetDefinition>() {
      PromptSetDefinition last;
      @Override
      public boolean hasNext() {
        // This skips deleted entries, then steps back one position so that the following next()
        // returns the active entry that was just found.
        while(it.hasNext()){
          if(!it.next().isDeleted()) {
            it.previous();
            return true;
          }
        }
        return false;
      }
      @Override
      public PromptSetDefinition next() {
        // This repeats the skip over deleted entries, so next() works even if hasNext() was not
        // called first.
        if(hasNext()) {
          last = it.next();
          return last;
        }
        else
          throw new NoSuchElementException();
      }
      /** Mark the last prompt set as deleted. */
      @Override
      public void remove() {
        last.delete();
      }
    };
  }

  /** Adds a prompt set to the object.
   * @param newPromptSet The promptset to add.
   * @throws IllegalArgumentException If the promptset to add already exists on this object.
   * @throws NullPointerException if newPromptSet is null
   */
  public void addPromptSet(PromptSetDefinition newPromptSet) {
    if(newPromptSet == null)
      throw new NullPointerException();
    // A name clash is an error only with an active entry; a deleted entry with the same name may
    // stay in the list alongside the new one.
    for(PromptSetDefinition set:promptSets) {
      if(set.getName().equals(newPromptSet.getName()) && !set.isDeleted())
        throw new IllegalArgumentException("Object already exist. "+newPromptSet.getName()); //$NON-NLS-1$
    }
    dirty = true;
    promptSets.add(newPromptSet);
  }

  /**
   * Add a variable/value combination and set {@link ErtUsage} to {@link ErtUsage#NONE NONE}.
   * <p>
   * If the overwrite flag is not set and an element with the given key is already in the internal map, the
   * existing element is kept.
   * @param name Name of the variable.
   * @param value Value of the variable.
   * @param overwrite Overwrite already existing entries.
   * @throws NullPointerException if name is null.
   * @see #addValue(String, String, String, boolean)
   */
  public void addValue(String name, String value, boolean overwrite) {
    // The key is uppercased, but the stored definition keeps the original-case name. store writes
    // the uppercased key as the Name attribute.
    String key = name.toUpperCase();
    VariableDefinition varPair = new VariableDefinition(name, value, null);
    dirty = true;
    if(overwrite)
      map.put(key, varPair);
    else if(!map.containsKey(key))
      map.put(key, varPair);
  }

  /**
   * Add a variable/value combination and set {@link ErtUsage}.
   * <p>
   * If the overwrite flag is not set and an element with the given key is already in the internal map, the
   * existing element is kept.
   * @param name Name of the variable.
   * @param value Value of the variable.
   * @param ertUsage ERT usage id of the variable.
   * @param overwrite Overwrite already existing entries.
   * @throws NumberFormatException if ertUsage is not a number.
   * @throws NullPointerException if name is null.
   * @see #addValue(String, String, boolean)
   */
  public void addValue(String name, String value, String ertUsage, boolean overwrite) {
    String key = name.toUpperCase();
    VariableDefinition varPair = new VariableDefinition(name, value, ertUsage);
    dirty = true;
    if(overwrite)
      map.put(key, varPair);
    else if(!map.containsKey(key))
      map.put(key, varPair);
  }

  /**
   * Gets the current value of the object value with key name.
   * @param name Name of the variable to be obtained (no uppercase check).
   * @return Current value for variable name, null if not exist.
   */
  public String getValue(String name) {
    // The lookup is exact and does not uppercase the name, so a value added as "foo" is found only
    // with "FOO".
    VariableDefinition pair = map.get(name);
    return pair==null ? null : pair.getValue();
  }

  /**
   * Gets the current ERT usage for the specified variable.
   * @param name Name of the variable to query.
   * @return {@link ErtUsage#NONE NONE} if the variable does not exist, the ERT usage flag else.
   */
  public ErtUsage getErtUsage(String name) {
    VariableDefinition pair = map.get(name);
    return pair==null ? ErtUsage.NONE : pair.getErtUsage();
  }

  /**
   * Removes the object value with given valueKey.
   * @param name Name of the object value to remove
   * @return true if object value was removed from this object.
   */
  public boolean removeValue(String name) {
    dirty = true;
    return map.remove(name) != null;
  }

  /** Removes all object values from object. */
  public void removeAllVariablevalues() {
    dirty = true;
    map.clear();
  }

  /** @return Number of variables. */
  public int valueSize() {
    return map.size();
  }

  /** @return Number of prompt sets. */
  public int promptSetSize() {
    return promptSets.size();
  }


  /** Removes all variable values and marks all prompt set definitions as deleted. */
  public void removeAll() {
    map.clear();
    for(PromptSetDefinition set : promptSets)
      set.delete();
    dirty = true;
  }

  /** Marks all prompt set definitions as deleted. */
  public void removePromptSets() {
    for(PromptSetDefinition set : promptSets)
      set.delete();
    dirty = true;
  }


  /**
   * Sets the inherit properties from parent folder mode.<br>
   * <table border="1">
   * <thead>
   * <tr><th>Mode</th><th>Inherit properties from parent folder</th><th>Inherit order modifiers</th></tr>
   * </thead>
   * <tbody>
   * <tr>
   * <td>0</td><td>&nbsp;</td><td>&nbsp;</td>
   * </tr>
   * <tr>
   * <td>1</td><td>X</td><td>&nbsp;</td>
   * </tr>
   * <tr>
   * <td>2</td><td>X</td><td>X</td>
   * </tr>
   * </tbody>
   * </table>
   * @param mode Mode of inherit.
   * @throws IllegalArgumentException if mode is not 0, 1 or 2.
   */
  public void setInheritFromParent(int mode) {
    // Only modes 0, 1 and 2 are accepted. The constructor reads Mode without this range check.
    if(mode < 0 || mode > 2)
      throw new IllegalArgumentException("Mode out of range (0,1,2):" + mode); //$NON-NLS-1$
    this.inheritMode = mode;
    dirty = true;
  }

  /**
   * Gets the current inherit properties from parent folder mode.<br>
   * <table border="1">
   * <thead>
   * <tr><th>Mode</th><th>Inherit properties from parent folder</th><th>Inherit order modifiers</th></tr>
   * </thead>
   * <tbody>
   * <tr>
   * <td>0</td><td>&nbsp;</td><td>&nbsp;</td>
   * </tr>
   * <tr>
   * <td>1</td><td>X</td><td>&nbsp;</td>
   * </tr>
   * <tr>
   * <td>2</td><td>X</td><td>X</td>
   * </tr>
   * </tbody>
   * </table>
   * @return Current mode.
   */
  public int getInheritFromParent() {
    return inheritMode;
  }

  void store(XMLDocument xml, Element properties) {
    // An object that has not been changed writes nothing, so the server-side DYNVALUES section is
    // left as it is.
    if(!dirty)
      return;

    Element obj = xml.createElement("DYNVALUES"); //$NON-NLS-1$
    properties.appendChild(obj);

    Element tree = xml.createElement("dyntree"); //$NON-NLS-1$
    obj.appendChild(tree);

    Element child = xml.createElement("node"); //$NON-NLS-1$
    tree.appendChild(child);
    child.setAttribute("content", "1"); //$NON-NLS-1$ //$NON-NLS-2$
    child.setAttribute("id", "VALUE"); //$NON-NLS-1$ //$NON-NLS-2$
    child.setAttribute("name", "Variables"); //$NON-NLS-1$ //$NON-NLS-2$
    child.setAttribute("type", "VALUE"); //$NON-NLS-1$ //$NON-NLS-2$

    Element values = xml.createElement("VALUE"); //$NON-NLS-1$
    child.appendChild(values);

    Element rows = xml.createElement("Values"); //$NON-NLS-1$
    // rowCount is taken from the map size; when the object is dirty the row loop below writes
    // exactly that many rows.
    rows.setAttribute("rowCount", Integer.toString(map.size()));//$NON-NLS-1$
    values.appendChild(rows);

    // Write values
    for(Map.Entry<String, VariableDefinition> e : map.entrySet()) {
      String name = e.getKey();
      Element p = xml.createElement("row"); //$NON-NLS-1$
      VariableDefinition varDef = e.getValue();
      p.setAttribute("Name", name); //$NON-NLS-1$
      p.setAttribute("Value", varDef.getValue()); //$NON-NLS-1$
      p.setAttribute("ERTUsage", String.valueOf(varDef.getErtUsage().getId()));  //$NON-NLS-1$
      rows.appendChild(p);
    }

    // Write inheritance mode
    xml.appendTextChild(values, "Mode", inheritMode); //$NON-NLS-1$

    // Write PromptSets
    Element promptsets = xml.createElement("node");  //$NON-NLS-1$
    tree.appendChild(promptsets);
    // This is the prompt-set container node. Its content "0" is what makes the constructor skip it
    // when the document is read back.
    promptsets.setAttribute("content", "0"); //$NON-NLS-1$ //$NON-NLS-2$
    promptsets.setAttribute("id", "PRPTS"); //$NON-NLS-1$ //$NON-NLS-2$
    promptsets.setAttribute("name", "Prompt Sets"); //$NON-NLS-1$ //$NON-NLS-2$
    promptsets.setAttribute("type", "PROMPTSET"); //$NON-NLS-1$ //$NON-NLS-2$

    for(PromptSetDefinition promptSet : promptSets) {
      promptSet.store(xml, tree);
    }
  }

  // Replaces the PromptSetDefinition in the ObjectValues with the definition corresponding to set.
  public void updateDefinition(PromptSet set){
    PromptSetDefinition found = null;
    Iterator<PromptSetDefinition> it = promptSetIterator();
    // The replacement is built before the search. If an active entry with the same name exists, it
    // is marked deleted and its state is copied into the new one, which is then appended at the
    // end of the list.
    PromptSetDefinition updated = new PromptSetDefinition(set);
    while(it.hasNext()) {
      PromptSetDefinition prompt = it.next();
      if(!prompt.isDeleted() && (prompt.getName().getName().equals(set.getName()))){
        found=prompt;
        it.remove();
        break;
      }
    }
    if(found!=null)
      updated.copyFrom(found);
    // This cannot throw a duplicate error, because any active entry with the same name was marked
    // deleted just above.
    addPromptSet(updated);
  }

  /**
   * Rearranges the order of the prompt sets.
   * <p>
   * Note that the order set here defines the order on the server itself.
   * @param newOrder List defining the new order of the prompt sets.
   * @throws IllegalArgumentException If a prompt set from newOrder cannot be found in the existing prompt list.
   */
  public void rearrange(List<PromptSetDefinition> newOrder) {
    dirty = true;
    // Position i counts only non-deleted entries; deleted ones keep their slots. lastIndexOf
    // relies on equals, so an element that is equal to another but is a different instance can
    // match.
    for(int i = 0; i < newOrder.size(); i++) {
      int index = getNextNonDeletedPrompt(i);
      int searchIndex = promptSets.lastIndexOf(newOrder.get(i));
      if(index == -1 || searchIndex == -1)
        throw new IllegalArgumentException("Element " + newOrder.get(i).getName().getName() + " not found in existing prompt list."); //$NON-NLS-1$ //$NON-NLS-2$
      // Swap only if the element at this location is not already the expected element.
      if(!newOrder.get(i).equals(promptSets.get(index)))
        Collections.swap(promptSets, index, searchIndex);
    }
  }

  // Looks up basePosition-th non-deleted entry in this list
  private int getNextNonDeletedPrompt(int basePosition) {
    // This is zero-based. For example, with entries [A, deleted, B], base 1 returns index 2, and
    // base 2 returns -1.
    int result = basePosition;
    for(int i = 0; i < promptSets.size(); i++) {
      if(!promptSets.get(i).isDeleted()) {
        if(result > 0)
          --result;
        else
          return i;
      }
    }
    return -1; // Looked for element which was not in the list
  }
}
