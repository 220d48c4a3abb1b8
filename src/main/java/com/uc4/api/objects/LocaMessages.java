/*
 * Groups the "msg" rows of the MESSAGES element into one LocaMessageItem per id, in first-seen
 * order, and writes them back as one row per item and language. Loading fills the items list;
 * store reads it.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The messages of a LOCA object. The document holds one "msg" row per message and language in the
 * MESSAGES element; rows with the same id form one {@link LocaMessageItem}.
 */
public class LocaMessages {

	private final List<LocaMessageItem> items = new ArrayList<>();

	protected LocaMessages(XMLDocument doc) {
		Element messages = (Element) doc.getElementsByTagName("MESSAGES").item(0);
		// Without a MESSAGES element the list stays empty, and store then writes an empty MESSAGES
		// element.
		if (messages == null) {
			return;
		}
		// The first row of an id creates the item from that row; later rows of that id only add
		// their language texts.
		Map<String, LocaMessageItem> byId = new LinkedHashMap<>();
		NodeList rows = messages.getElementsByTagName("msg");
		for (int i = 0; i < rows.getLength(); i++) {
			Element row = (Element) rows.item(i);
			LocaMessageItem item = byId.get(row.getAttribute("id"));
			if (item == null) {
				item = new LocaMessageItem(row);
				byId.put(row.getAttribute("id"), item);
				items.add(item);
			} else {
				// valueOf throws IllegalArgumentException when lng names no Language constant.
				item.setMessage(LocaMessageItem.Language.valueOf(row.getAttribute("lng")), row.getAttribute("txt"), row.getAttribute("txtL"));
			}
		}
	}

	protected void store(XMLDocument doc, Element root) {
		Element messages = doc.createElement("MESSAGES");
		root.appendChild(messages);
		// An item with two languages writes two rows that repeat its id, tld, txtChk, txtSpkID and
		// typ.
		for (LocaMessageItem item : items) {
			for (LocaMessageItem.LocaMessageText text : item.getMessageTxtMap().values()) {
				Element row = doc.createElement("msg");
				messages.appendChild(row);
				row.setAttribute("id", item.getMessageId() == null ? "" : item.getMessageId());
				row.setAttribute("tld", item.getTicktNr());
				row.setAttribute("txtChk", item.getTxtChk() == null ? "" : item.getTxtChk());
				row.setAttribute("txtSpkID", item.getTxtSpkID());
				row.setAttribute("typ", item.getTyp().name());
				row.setAttribute("lng", text.getLng().name());
				row.setAttribute("txt", text.getShortTxt());
				row.setAttribute("txtL", text.getLongTxt());
			}
		}
	}
}
