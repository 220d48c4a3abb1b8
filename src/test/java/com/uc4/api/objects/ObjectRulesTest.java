/*
 * Checks that settings read at load time survive a save or a copy: a roll-calendar keyword must
 * write back its Roll element's adjust flag and operator, and a copied action must keep a
 * parameter's alternative-view flag.
 */
package com.uc4.api.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.uc4.util.XMLDocument;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Loaded settings that a copy or a save must carry over unchanged.
 */
class ObjectRulesTest {

	@Test
	void rollKeywordSavesTheSkipOperatorItWasLoadedWith() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element keyword = doc.createElement("Keyword");
		keyword.setAttribute("name", "WORKDAYS");
		Element roll = doc.createElement("Roll");
		roll.setAttribute("RCaleAdjust", "1");
		roll.setAttribute("RCaleOffset", "0");
		// Skip is the operator the save must reproduce; after saving, only RCaleAdjust and this
		// value are checked.
		roll.setAttribute("RCaleOperator", "Skip");
		roll.setAttribute("RCaleRef", "0");
		roll.setAttribute("RCaleName", "NV.CALE.HOLIDAYS");
		roll.setAttribute("RCaleNameKey", "HOLIDAY");
		keyword.appendChild(roll);

		Element calendar = doc.createElement("CALE");
		// save writes into the empty CALE element, so the first Roll found under it is the one
		// this call produced.
		new RollCalendarKeyword(keyword, "NV.CALE.ROLL").save(new XMLDocument(doc), calendar);

		Element saved = (Element) calendar.getElementsByTagName("Roll").item(0);
		assertEquals("1", saved.getAttribute("RCaleAdjust"));
		assertEquals("Skip", saved.getAttribute("RCaleOperator"));
	}

	@Test
	void copyKeepsAnAlternativeViewParameter() {
		ConditionOrAction action = (ConditionOrAction) ConditionOrAction.createActionFromId("SET VALUE");
		// The test expects the final argument A to make XC_P01 report the alternative view, even
		// on the copy.
		action.setParameter("XC_P01", "&VALUE#", "A");

		assertTrue(action.copy().isParameterAltView("XC_P01"));
	}
}
