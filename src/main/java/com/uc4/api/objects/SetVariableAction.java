package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;

/**
 * Containing the value depending activity which, when executed, sets (if applicable also inserts) a new value in a variable table. The key property is used to determine which record in a variable table needs to be changed. If the key is empty it is assumed that there is only one line in the table. Sorting is not changed.<br/><br/>
 * 
 * Example: Assuming the variable object VarO contains the following values:<br/><br/>
 * 
 * <table border="1">
 * 	<tr>
 * 		<td></td>
 * 		<td>Col1</td>
 * 		<td>Col2</td>
 * 		<td>Col3</td>
 * 		<td>Col4</td>
 * 		<td>Col5</td>
 * 	</tr>
 * 	<tr>
 * 		<td>Total</td>
 * 		<td>100</td>
 * 		<td>200</td>
 * 		<td>300</td>
 * 		<td>400</td>
 * 		<td>500</td>
 * 	</tr>
 * 	<tr>
 * 		<td>Berlin</td>
 * 		<td></td>
 * 		<td>--</td>
 * 		<td></td>
 * 		<td></td>
 * 		<td></td>
 * 	</tr>
 * 	<tr>
 * 		<td>Den Haag</td>
 * 		<td>200</td>
 * 		<td>100</td>
 * 		<td></td>
 * 		<td></td>
 * 		<td></td>
 * 	</tr>
 * 	<tr>
 * 		<td>New Delhi</td>
 * 		<td>--</td>
 * 		<td></td>
 * 		<td></td>
 * 		<td></td>
 * 		<td></td>
 * 	</tr>
 * </table>
 * 
 * @see #setVariableName(UC4ObjectName)
 * @see #setKey(String)
 * @see #setParameter(String, String)
 * @see #setValue(String)
 * @see #setValueColumn(int)
 */
public class SetVariableAction extends ConditionOrAction implements Action
{
	/**
	 * Every parameter is seeded so getters return a defined value before any setter runs; the
	 * column slot starts at "-1", which getValueColumn reports as "not set".
	 */
	public SetVariableAction()
	{
		super.setParameter("XC_P01", "");
		super.setParameter("XC_P02", "");
		super.setParameter("XC_P03", "-1");
		super.setParameter("XC_P04", "");
	}

	/**
	 * Sets the name of the variable object that contains the variable table, in which the value is to be changed.
	 * 
	 * @param name the non null variable object name
	 * @see com.uc4.api.objects.ServiceObject
	 */
	public void setVariableName(UC4ObjectName name)
	{
		// Only the plain name string is stored; getVariableName wraps it in a fresh UC4ObjectName
		// on each call.
		super.setParameter("XC_P01", name.getName());
	}

	/**
	 * Sets the expression used as key.
	 * 
	 * @param key the the new key
	 * @see com.uc4.api.objects.ServiceObject
	 */
	public void setKey(String key)
	{
		// Per the class description, an empty key means the table is treated as having a single
		// line.
		super.setParameter("XC_P02", key);
	}

	/**
	 * Sets the index of column that is to be changed. Note that Column 1 represents the first column containing the keys.
	 * 
	 * @param column 1 <= column <= 5
	 * @throws IllegalArgumentException if <code>column</code> is out of range
	 * @see com.uc4.api.objects.ServiceObject
	 */
	public void setValueColumn(int column)
	{
		// The range is checked before storing, so a rejected value leaves the previous column
		// untouched.
		if (column < 1 || column > 5)
			throw new IllegalArgumentException("column out of range (1-5):" + column);
		// Stored as text, for example column 3 becomes "3", and is parsed back by getValueColumn.
		super.setParameter("XC_P03", Integer.toString(column));
	}

	/**
	 * Sets the new value of the cell to be changed.
	 * 
	 * @param value the new value
	 * @see com.uc4.api.objects.ServiceObject
	 */
	public void setValue(String value)
	{
		super.setParameter("XC_P04", value);
	}

	/**
	 * Returns the name of the variable object which contains the variable table in which the value is to be changed.
	 * 
	 * @return the name to return
	 */
	public UC4ObjectName getVariableName()
	{
		return new UC4ObjectName(super.getParameter("XC_P01"));
	}

	/**
	 * Returns the expression used as key.
	 * 
	 * @return the key
	 */
	public String getKey()
	{
		return super.getParameter("XC_P02");
	}

	/**
	 * Returns which column needs to be changed.
	 * 
	 * @return -1 if value colum is not set else 1 - 5
	 */
	public int getValueColumn()
	{
		// A stored value that is not a number reads back as -1, the same result as a column never
		// set.
		try
		{
			return Integer.parseInt(super.getParameter("XC_P03"));
		}
		catch (NumberFormatException nfe)
		{
			return -1;
		}
	}

	/**
	 * Returns the new value to be put in the cell.
	 * 
	 * @return the new value
	 */
	public String getValue()
	{
		return super.getParameter("XC_P04");
	}

	/**
	 * Not final, so processing goes on after this action runs.
	 */
	@Override
	public boolean isFinal()
	{
		return false;
	}

	@Override
	public String getId()
	{
		return "SET VARIABLE";
	}

	/**
	 * This action is allowed before and after a task, as an action, and inside IF blocks.
	 */
	@Override
	public boolean isBeforeCondition()
	{
		return true;
	}

	@Override
	public boolean isAfterCondition()
	{
		return true;
	}

	@Override
	public boolean isAction()
	{
		return true;
	}

	@Override
	public boolean isIF()
	{
		return true;
	}

	/**
	 * These message IDs differ only in the leading digits (912, 913, 914); the common suffix 015
	 * ties the three together.
	 */
	@Override
	public int getParameterMessageID()
	{
		return 912015;
	}

	@Override
	public int getSkeletonMessageID()
	{
		return 913015;
	}

	@Override
	public int getDisplayMessageID()
	{
		return 914015;
	}

}
