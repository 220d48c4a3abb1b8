/*
 * Converts the FONTDEF section between XML and two typed enums plus a script font name and size.
 * The constructor maps the numeric FontSize to Size and the Style text to Style, the setters guard
 * against nulls and out-of-range sizes, and store maps the enums back to text. On write, Type,
 * Style and Size go into a MonoFont child of the new FONTDEF element.
 */
package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Represents UC4 Desktop's "Settings" &gt; "User Settings" &gt; "Font".
 */
public class FontSettings {

    /** Valid values for {@link FontSettings#setFontSize(Size)} */
    public static enum Size {
        SMALL, MEDIUM, LARGE
    }

    /** Valid values for {@link FontSettings#setScriptFontStyle(Style)} */
    public static enum Style {
        PLAIN, BOLD
    }

    private Size fontSize;
    private String scriptFontType;
    private Style scriptFontStyle;
    private int scriptFontSize;

    FontSettings(XMLDocument doc, ConnectionAttributes ca) {
        Element e = (Element) doc.getElementsByTagName("FONTDEF").item(0);
        ca.checkChildElementCount(doc, e, 5);
        int size = doc.getNodeValueInt(e, "FontSize");
        // Any FontSize other than 12 or 14 falls back to SMALL. For example, 10 becomes SMALL and
        // store later writes it as 11, so the original number is not kept.
        fontSize = Size.SMALL;
        if (size == 12)
            fontSize = Size.MEDIUM;
        if (size == 14)
            fontSize = Size.LARGE;
        scriptFontType = doc.getNodeValue(e, "Type");
        String style = doc.getNodeValue(e, "Style");
        // Only the exact, case-sensitive text Bold gives BOLD; any other text, such as bold or
        // Italic, becomes PLAIN.
        if (style.equals("Bold"))
            scriptFontStyle = Style.BOLD;
        else
            scriptFontStyle = Style.PLAIN;
        scriptFontSize = doc.getNodeValueInt(e, "Size");
    }

    /**
     * Getter for {@code fontSize}.
     */
    public Size getFontSize() {
        return fontSize;
    }

    /**
     * Setter for {@code fontSize}. See {@link FontSettings.Size}.
     */
    public void setFontSize(Size size) {
        // A null argument resets the size to SMALL instead of failing, which keeps fontSize
        // non-null for store.
        if (size == null) {
            fontSize = Size.SMALL;
        } else {
            fontSize = size;
        }
    }

    /**
     * Getter for {@code scriptFontType}.
     */
    public String getScriptFontType() {
        return scriptFontType;
    }

    /**
     * Setter for {@code scriptFontType}.
     */
    public void setScriptFontType(String scriptFontType) {
        if (scriptFontType == null)
            throw new IllegalArgumentException("Font type is null");
        this.scriptFontType = scriptFontType;
    }

    /**
     * Getter for {@code scriptFontStyle}.
     */
    public Style getScriptFontStyle() {
        return scriptFontStyle;
    }

    /**
     * Setter for {@code scriptFontStyle}. See {@link FontSettings.Style}.
     */
    public void setScriptFontStyle(Style style) {
        // A null argument resets the style to PLAIN, which store relies on because it calls equals
        // on scriptFontStyle.
        if (style == null) {
            scriptFontStyle = Style.PLAIN;
        } else {
            scriptFontStyle = style;
        }
    }

    /**
     * Getter for {@code scriptFontSize}.
     */
    public int getScriptFontSize() {
        return scriptFontSize;
    }

    /**
     * Setter for {@code scriptFontSize}.
     */
    public void setScriptFontSize(int scriptFontSize) {
        // The range is inclusive: 13 and 36 are accepted, while 12 or 37 throw before the field
        // changes.
        if (scriptFontSize < 13 || scriptFontSize > 36) {
            throw new IllegalArgumentException("Script/Report font size out of range (13-36):" + scriptFontSize);
        }
        this.scriptFontSize = scriptFontSize;
    }

    void store(XMLDocument doc, Element elem) {
        Element e = doc.createElement("FONTDEF");
        elem.appendChild(e);

        // SMALL is written as 11, MEDIUM as 12 and LARGE as 14, the inverse of the constructor's
        // mapping for 12 and 14.
        String text = "11";
        if (fontSize == Size.MEDIUM)
            text = "12";
        if (fontSize == Size.LARGE)
            text = "14";
        doc.appendTextChild(e, "FontSize", text);

        Element monoFont = doc.createElement("MonoFont");
        e.appendChild(monoFont);
        doc.appendTextChild(monoFont, "Type", scriptFontType);
        text = "Plain";
        if (scriptFontStyle.equals(Style.BOLD))
            text = "Bold";
        doc.appendTextChild(monoFont, "Style", text);
        doc.appendTextChild(monoFont, "Size", scriptFontSize);
    }

}
