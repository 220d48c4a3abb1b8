package com.uc4.api.objects;

import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds the value tables for a task: the values of the task, the values of
 * the parent (read-only) and the {@link PromptSetDefinition}s.
 */
public class TaskValues
{
	/**
	 * id of the "node" element whose rows are the parent values. Only the first such node is read.
	 */
	private static final String PARENT_VALUES = "PVALUE";
	/**
	 * A TreeMap keeps keywords sorted by case-sensitive String order. Iteration and the row order
	 * written by store follow that order.
	 */
	private Map<String, VariableValue> map =
		new TreeMap<String, VariableValue>();
	private Map<String, VariableValue> parentValueMap =
		new TreeMap<String, VariableValue>();
	private List<PromptSetDefinition> promptsets =
		new ArrayList<PromptSetDefinition>();
	private int inheritMode;

	TaskValues()
	{
	}

	/**
	 * With no "dynvalues" element every table stays empty and inheritMode stays 0. With no "VALUE"
	 * element under "dyntree", no parent values or prompt sets are read either.
	 */
	protected TaskValues(XMLDocument doc, Element outere)
	{
		this();
		Element valuesElem =
			(Element)outere.getElementsByTagName("dynvalues").item(0);
		if(valuesElem == null)
			return;

		Element dyntree = (Element)valuesElem.getElementsByTagName(
			"dyntree").item(0);
		// getElementsByTagName searches all descendants, so this finds the first "VALUE" element
		// anywhere under "dyntree", not only a direct child.
		Element e = (Element)dyntree.getElementsByTagName("VALUE").item(0);
		NodeList nodelist = dyntree.getElementsByTagName("node");

		if(e == null)
			return;

		inheritMode = doc.getNodeValueInt(e, "Mode", 0);
		// Task values come from every "row" below the "VALUE" element. Mode defaults to 0 when the
		// "Mode" element is absent.
		collectValues(e, map);

		for(int n = 0; n < nodelist.getLength(); ++n)
		{
			if(PARENT_VALUES.equals(((Element)nodelist.item(n)).getAttribute(
				"id")))
			{
				collectValues((Element)nodelist.item(n), parentValueMap);
				break;
			}
		}
		nodelist = dyntree.getElementsByTagName("node");

		for(int n = 0, nc = nodelist.getLength(); n < nc; ++n)
		{
           Element ptElem = (Element)nodelist.item(n);
           // Only real prompt-set nodes are kept. The node must be typed PROMPTSET and have
           // children, must not have content "0", and its id must not be "EMPTY". Nodes with pref
           // "1" are skipped; store writes the container node that way, so stored output reads
           // back without a spurious prompt set.
           if(ptElem.getAttribute("type").equals("PROMPTSET") &&
               !ptElem.getAttribute("content").equals("0") &&
               !ptElem.getAttribute("id").equals("EMPTY") &&
               !ptElem.getAttribute("pref").equals("1") && //skips the PromptSets container node
               ptElem.hasChildNodes())
           {
           	PromptSetDefinition ptSetDef = new PromptSetDefinition(ptElem);
               promptsets.add(ptSetDef);
           }
       }
	}

	/**
	 * A null element adds nothing. When two rows share a "Name", the later row replaces the
	 * earlier one.
	 */
	static void collectValues(Element e, Map<String, VariableValue> collector)
	{
		if(e == null)
			return;

		NodeList rows = e.getElementsByTagName("row");

		for(int n = 0; n < rows.getLength(); ++n)
		{
			Element row = (Element)rows.item(n);
			int erte = VariableValue.getErtUsageID(row.getAttribute("ERTUsage"));

			// Only a "Mod" of exactly "1" marks the value as overriding the definition. Any other
			// text, or a missing attribute, means false.
			collector.put(row.getAttribute("Name"),
				new VariableValue(row.getAttribute("Mod").equals("1"),
				row.getAttribute("Value"), ErtUsage.getErtUsage(erte)));
		}
	}

	static class VariableValue
	{
		boolean overrideDefinition;
		String value;
		final ErtUsage ertUsage;

		public VariableValue(VariableValue val)
		{
			overrideDefinition = val.overrideDefinition;
			value = val.value;
			ertUsage = val.ertUsage;
		}

		VariableValue(boolean moddef, String value, ErtUsage ertUsage)
		{
			overrideDefinition = moddef;
			this.value = value;
			this.ertUsage = ertUsage;
		}

		/**
		 * Prefixing "0" lets a missing or empty attribute parse as 0: "" becomes "0" and gives 0,
		 * and "3" becomes "03" and gives 3. Text that still fails, such as "-1" turning into
		 * "0-1", maps to the id of ErtUsage.NONE.
		 */
		static int getErtUsageID(String int_string)
		{
			try
			{
				return Integer.parseInt("0" + int_string);
			}
			catch(NumberFormatException ex)
			{
				return ErtUsage.NONE.getId();
			}
		}

		public String getValue()
		{
			return value;
		}
	}

	/**
	 * Returns the inherit mode.
	 * The inherit mode indicates if and how the values from a parent
	 * task are taken into account.
	 * @return the inherit mode.
	 * @see InheritMode
	 */
	public int getInheritFromParent()
	{
		return inheritMode;
	}

	/**
	 * Returns a read-only iterator over all value keywords valid for this task.
	 * @return a read-only iterator over all value keywords valid for this task.
	 */
	public Iterator<String> valueKeyIterator()
	{
		return new NoRemoveIterator<String>(map.keySet().iterator());
	}

	/**
	 * Returns a read-only iterator over all value keywords valid for
	 * parent tasks.
	 * @return a read-only iterator over all value keywords valid for
	 * parent tasks.
	 * @see #getParentValue(String)
	 */
	public Iterator<String> parentValueKeyIterator()
	{
		return new NoRemoveIterator<String>(parentValueMap.keySet().iterator());
	}

	/**
	 * Overwrites the value for the variable <code>keyword</code> with the
	 * <code>value</code>. This will only work, if there is a variable
	 * <code>keyword</code> available. Automatically add a leading &amp; to the
	 * <code>keyword</code> in case it is not already existing and converts it
	 * to uppercase, since there are only variables starting with &amp;.
	 * @param keyword the name of the valid activation variable.
	 * @param value the new value of the variable.
	 * @return <code>true</code>  if and only if the variable was successfully
	 * overwritten.
	 * @see #replaceValueOnlyIfChanged(String, String)
	 */
	public boolean replaceValue(String keyword, String value)
	{
		if(value == null)
			throw new IllegalArgumentException("Argument cannot be null");

		// Normalises before lookup: "myvar" becomes "&MYVAR". Only existing keywords can be
		// replaced; new ones are never added.
		keyword = getValidityKeyword(keyword);
		VariableValue vv = map.get(keyword);

		if(vv == null)
			return false;

		// A replaced value is always marked as overriding, even when the text is unchanged. Its
		// ERT usage is kept.
		map.put(keyword, new VariableValue(true, value, vv.ertUsage));
		return true;
	}

	private static String getValidityKeyword(String keyword)
	{
		// The length is checked before "&" is added, so a 200-character name without "&" passes
		// and becomes 201 characters.
		if(keyword.length() > 200)
			throw new IllegalArgumentException(
				"Argument keyword cannot be longer that 200 characters");

		keyword = keyword.toUpperCase();
		if(!keyword.startsWith("&"))
			keyword = "&" + keyword;
		return keyword;
	}

	/**
	 * Overwrites the value for the variable <code>keyword</code> with the
	 * <code>value</code>. This will only work, if there is a variable
	 * <code>keyword</code> available. Automatically add a leading &amp; to the
	 * <code>keyword</code> in case it is not already existing and converts it
	 * to uppercase, since there are only variables starting with &amp;.
	 * The value is only marked as modified if it differs from the current one.
	 * @param keyword the name of the valid activation variable.
	 * @param value the new value of the variable.
	 * @return <code>true</code> if and only if the variable was successfully
	 * overwritten.
	 * @see #replaceValue(String, String)
	 * @deprecated Use {@link #replaceValue(String, String)} instead.
	 */
	@Deprecated
	public boolean replaceValueOnlyIfChanged(String keyword, String value)
	{
		if(value == null)
			throw new IllegalArgumentException("Argument cannot be null");

		keyword = getValidityKeyword(keyword);
		VariableValue vv = map.get(keyword);

		if(vv == null)
			return false;

		// The override flag follows the comparison alone. Writing back the current value therefore
		// clears a flag that was set before.
		boolean newval = !vv.getValue().equals(value);

		map.put(keyword, new VariableValue(newval, value, vv.ertUsage));
		return true;
	}

	/**
	 * Returns the number of values in this task.
	 * @return the number of values in this task.
	 */
	public int valueSize()
	{
		return map.size();
	}

	/**
	 * Returns the number of parent values in this task. It is only possible
	 * to get the parent values read-only.
	 * @return the number of parent values in this task.
	 */
	public int parentValueSize()
	{
		return parentValueMap.size();
	}

	/**
	 * Returns the number of prompt sets.
	 * @return the number of prompt sets valid for this value table.
	 */
	public int promptSetSize()
	{
		return promptsets.size();
	}

	/**
	 * Returns a read-only iterator for all prompt sets associated with the
	 * value table.
	 * @return a read-only iterator for all prompt sets associated with the
	 * value table.
	 */
	public Iterator<PromptSetDefinition> promptSetIterator()
	{
		return new NoRemoveIterator<PromptSetDefinition>(promptsets.iterator());
	}

	/**
	 * Returns the value of the specified variable.
	 * @param keyword name of the variable.
	 * @return the value of the variable if it exists. Otherwise this
	 * function return null.
	 */
	public String getValue(String keyword)
	{
		// Unlike replaceValue, the keyword is not normalised here, so callers must pass the exact
		// stored key, such as "&MYVAR".
		VariableValue vv = map.get(keyword);
		return vv != null ? vv.value : null;
	}

	/**
	 * Returns the value of the specified variable in the parent value table.
	 * @param keyword name of the variable.
	 * @return the current value of the variable in the parent value table,
	 * or null if it does not exist.
	 */
	public String getParentValue(String keyword)
	{
		VariableValue vv = parentValueMap.get(keyword);
		return vv != null ? vv.value : null;
	}

	/**
	 * Returns the ERT usage of the specified variable in the task
	 * value table.
	 * @param keyword name of the variable.
	 * @return An {@link ErtUsage} instance specifying the ERT usage of the
	 * specified variable. It returns a not <code>null</code> value in any
	 * case.
	 * @see ErtUsage
	 */
	public ErtUsage getErtUsage(String keyword)
	{
		VariableValue vv = map.get(keyword);
		return vv != null ? vv.ertUsage : ErtUsage.NONE;
	}

	/**
	 * Returns the ERT usage of the specified variable in the parent value
	 * table.
	 * @param keyword name of the variable.
	 * @return An {@link ErtUsage} instance specifying the ERT usage of the
	 * specified variable. It returns a not <code>null</code> value in any
	 * case.
	 * @see ErtUsage
	 */
	public ErtUsage getParentErtUsage(String keyword)
	{
		VariableValue vv = parentValueMap.get(keyword);
		return vv != null ? vv.ertUsage : ErtUsage.NONE;
	}

	/**
	 * Always writes a "dynvalues" block, even when every table is empty. Parent values are never
	 * written, and each row carries only Mod, Name and Value.
	 */
	void store(XMLDocument doc, Element outere)
	{
		Element valuesElem = doc.createElement("dynvalues");
		outere.appendChild(valuesElem);

		Element dyntree = doc.createElement("dyntree");
		valuesElem.appendChild(dyntree);

		Element valuesnode = doc.createElement("node");
		dyntree.appendChild(valuesnode);
		valuesnode.setAttribute("content", "1");
		valuesnode.setAttribute("id", "VALUE");
		valuesnode.setAttribute("name", "Variables");
		valuesnode.setAttribute("type", "TASKVALUE");

		Element e = doc.createElement("VALUE");
		valuesnode.appendChild(e);

		Element values = doc.createElement("Values");
		// rowCount must equal the number of "row" elements appended below. Both come from the same
		// map, so they agree.
		values.setAttribute("rowCount", Integer.toString(map.size()));
		e.appendChild(values);

		for(Map.Entry<String, VariableValue> en : map.entrySet())
		{
			String key = en.getKey();
			Element row = doc.createElement("row");
			VariableValue val = en.getValue();
			row.setAttribute("Mod", val.overrideDefinition ? "1" : "0");
			row.setAttribute("Name", key);
			row.setAttribute("Value", val.value);
			values.appendChild(row);
		}
		doc.appendTextChild(e, "Mode", inheritMode);

		Element promptnode = doc.createElement("node");
		dyntree.appendChild(promptnode);
		promptnode.setAttribute("content", "1");
		// pref "1" marks this as the prompt-set container, which the reading constructor skips.
		// Each prompt set then adds its own node to dyntree after it.
		promptnode.setAttribute("pref", "1");
		promptnode.setAttribute("id", "PRPTS");
		promptnode.setAttribute("name", "PromptSets");
		promptnode.setAttribute("type", "PROMPTSET");

		for(PromptSetDefinition ptSet : promptsets)
		{
			ptSet.store(doc, dyntree);
		}
	}

	/**
	 * A deep copy: values and prompt sets are new objects, so edits to the copy leave this
	 * instance unchanged.
	 */
	public TaskValues copy()
	{
		TaskValues copy = new TaskValues();

		copy.inheritMode = inheritMode;
		for(String key : map.keySet())
			copy.map.put(key, new VariableValue(map.get(key)));
		for(String key : parentValueMap.keySet())
			copy.parentValueMap.put(key, new VariableValue(parentValueMap
				.get(key)));
		for(PromptSetDefinition ptSet : promptsets)
		{
			copy.promptsets.add(new PromptSetDefinition(ptSet));
		}

		return copy;
	}
}
