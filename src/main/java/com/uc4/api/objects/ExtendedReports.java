package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Enum fuer die Moeglichkeiten der erweiterten Berichte eines UC4 Tasks
 * 
 * <UL>
 * <LI>NONE: Keine erweiterten Berichte
 * <LI>DEFAULT: Standardeinstellung
 * <LI>ALL: Alle erweiterten Berichte
 * </UL>
 */
public enum ExtendedReports
{
	/**
	 * Alle erweiterten Berichte
	 */
	ALL,
	/**
	 * Standardeinstellung
	 */
	DEFAULT,
	/**
	 * Es werden keine ExtendedReports erzeugt;
	 */
	NONE;

	void store(XMLDocument xmldoc, Element parent)
	{
		// Exactly one of the three flags is written as "1".
		xmldoc.appendTextChild(parent, "ExtRepDef", (ordinal() == DEFAULT.ordinal()) ? "1" : "0");
		xmldoc.appendTextChild(parent, "ExtRepAll", (ordinal() == ALL.ordinal()) ? "1" : "0");
		xmldoc.appendTextChild(parent, "ExtRepNone", (ordinal() == NONE.ordinal()) ? "1" : "0");
	}

	static ExtendedReports load(XMLDocument xmldoc, Element parent)
	{
		// Def is checked before All. Any other combination, including all three being "0", loads
		// as NONE.
		if (xmldoc.getNodeValue(parent, "ExtRepDef").equals("1"))
		{
			return DEFAULT;
		}
		else if (xmldoc.getNodeValue(parent, "ExtRepAll").equals("1"))
		{
			return ALL;
		}
		else
			// undefiniert
			return NONE;
	}
}
