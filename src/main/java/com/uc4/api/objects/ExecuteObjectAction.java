package com.uc4.api.objects;

import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.PromptVariableEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * EXECUTE_OBJECT_ACTION thread (Object submission in Conditions and Actions tab)
 * 
 */
public class ExecuteObjectAction extends ConditionOrAction implements Action
{
	/**
	 * Default Constructor
	 */
	public ExecuteObjectAction()
	{
		// All four parameters are set here so the getters never meet an unset key. Waiting is off
		// by default.
		setParameter("XC_P01", "");
		setParameter("XC_P02", "#915032:getobjprompt:0:3", "S");
		setWait(false);
		setParameter("XC_P04", "");
	}

	/**
	 * Setzen des Namens
	 * 
	 * @param name
	 *            Objektname des zu startenden Tasks
	 */
	public void setName(UC4ObjectName name)
	{
		// XC_P02 is rewritten with the same value the constructor sets.
		setParameter("XC_P01", name.getName());
		setParameter("XC_P02", "#915032:getobjprompt:0:3", "S");
	}

	/**
	 * Wartet auf Ende des Dialog-Task
	 * 
	 * @param wait
	 */
	public void setWait(boolean wait)
	{
		// isWait matches only the first marker, so any other value in XC_P03 reads as not waiting.
		setParameter("XC_P03", (wait) ? "##911010" : "##911011");

	}

	/**
	 * Setzen der Task Parameter (Nur fuer DIALOG Mode)
	 * 
	 * @param parameter
	 *            Parameter-Map
	 */
	public void setParameter(Map<String, String> parameter)
	{
		Map<String, String> encodedVariableNames = new HashMap<>();

		for (Map.Entry<String, String> entry : parameter.entrySet())
		{
			// Keys are upper-cased before encoding, so "myVar" and "MYVAR" collapse into one
			// entry. Which value survives depends on the map's iteration order.
			String encoded = PromptVariableEncoder.encodeVariableName(entry.getKey().toUpperCase());

			encodedVariableNames.put(encoded, entry.getValue());
		}

		// ! mode wait, will update as well parameter
		setWait(isWait());
		// The sub-parameters hang off XC_P03, the same key that holds the wait flag, so setWait
		// runs first.
		setSubParam("XC_P03", encodedVariableNames);
	}

	public Map<String, String> getParameter() {
		Map<String, String> encodedVariableNames = getSubParam("XC_P03");
		Map<String, String> decodedVariableNames = new HashMap<>();

		for (Map.Entry<String, String> entry : encodedVariableNames.entrySet()) {
			// Keys come back decoded but stay upper-cased, so they need not equal the keys passed
			// to setParameter.
			String decoded = PromptVariableEncoder.decodeVariableName(entry.getKey());

			decodedVariableNames.put(decoded, entry.getValue());
		}

		return decodedVariableNames;
	}

	/**
	 * Abfragen des zu startenden Tasks
	 * 
	 * @return TasklOnjektname
	 */
	public UC4ObjectName getName()
	{
		return new UC4ObjectName(getParameter("XC_P01"));
	}

	/**
	 * Abfragen ob auf Ende des Tasks gewartet wird
	 * 
	 * @return true: Ender wird abgewartet
	 */
	public boolean isWait()
	{
		return super.getParameter("XC_P03").equals("##911010");
	}

	/**
	 * Setzen des Aliases für das zu startende Objekt, bzw. Task (XC_P04)
	 * 
	 * @param alias
	 */
	public void setAlias(UC4Alias alias)
	{
		if (alias == null)
		{
			setParameter("XC_P04", "");
		}
		else
		{
			setParameter("XC_P04", alias.toString());
		}
	}

	/**
	 * Abfragen des Aliases für das zu startende Objekt, bzw. Task (XC_P04)
	 * 
	 * @return Alias der gesetzt ist
	 */
	public UC4Alias getAlias()
	{
		String alias = super.getParameter("XC_P04");

		// An empty alias reads back as null, mirroring setAlias(null), which stores "".
		if (alias.length() == 0)
			return null;
		return new UC4Alias(alias);
	}

	@Override
	public boolean isFinal()
	{
		return false;
	}

	@Override
	public String getId()
	{
		return "EXECUTE OBJECT";
	}

	@Override
	public boolean isAction()
	{
		return true;
	}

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
	public boolean isIF()
	{
		return true;
	}

	@Override
	public int getParameterMessageID()
	{
		return 912017;
	}

	@Override
	public int getSkeletonMessageID()
	{
		return 913017;
	}

	@Override
	public int getDisplayMessageID()
	{
		return 914017;
	}
}
