package com.uc4.api.objects;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * One message, holding its short and long text for each language.
 */
public class LocaMessageItem {

    public enum Language {
        D, E, F
    }

    public enum LocaMessageType {
        A, C, D, E, I, Q, W
    }

    protected String ticktNr;
    protected String txtChk;
    protected String txtSpkID;
    private LocaMessageType typ;
    private Map<Language, LocaMessageText> messageTxtMap = new HashMap<>();
    private String msgIdTxt;

    public LocaMessageItem(final Language lng, final String ticktNr, final String stext, final String ltext, String txtSpkID, LocaMessageType typ) {
        setTicktNr(ticktNr);
        setTxtSpkID(txtSpkID);
        setTyp(typ);
        messageTxtMap.put(lng, new LocaMessageText(lng, stext, ltext));
    }

    public LocaMessageItem(final Language lng, final String stext, final String ltext, LocaMessageType typ) {
        // Ticket number and the txtSpkID field default to "". The message id stays null until
        // setMessageId is called.
        this(lng, "", stext, ltext, "", typ);
    }

    protected LocaMessageItem(Element e) {
        msgIdTxt = e.getAttribute("id");
        ticktNr = e.getAttribute("tld");
        txtChk = e.getAttribute("txtChk");
        txtSpkID = e.getAttribute("txtSpkID");
        // valueOf throws IllegalArgumentException if typ or lng is not a known constant, including
        // when it is empty.
        typ = LocaMessageType.valueOf(e.getAttribute("typ"));
        messageTxtMap.put(Language.valueOf(e.getAttribute("lng")), new LocaMessageText(Language.valueOf(e.getAttribute("lng")), e.getAttribute("txt"), e.getAttribute("txtL")));
    }

    /**
     *
     * @return short info text
     */
    public String getMsgTxt(Language lang) {
        // Throws NullPointerException if no text exists for lang; the same holds for
        // getMsgLongTxt.
        return messageTxtMap.get(lang).getShortTxt();
    }

    /**
     *
     * @return long info text
     */
    public String getMsgLongTxt(Language lang) {
        return messageTxtMap.get(lang).getLongTxt();
    }

    public String getTicktNr() {
        return ticktNr;
    }

    public void setTicktNr(String ticktNr) {
        this.ticktNr = ticktNr;
    }

    protected String getTxtChk() {
        return txtChk;
    }

    protected void setTxtChk(String txtChk) {
        this.txtChk = txtChk;
    }

    public String getTxtSpkID() {
        return txtSpkID;
    }

    public void setTxtSpkID(String txtSpkID) {
        this.txtSpkID = txtSpkID;
    }

    public LocaMessageType getTyp() {
        return typ;
    }

    public void setTyp(LocaMessageType typ) {
        this.typ = typ;
    }

    /**
     * Returns the live map, so changes made through it affect this item.
     */
    public Map<Language, LocaMessageText> getMessageTxtMap() {
        return messageTxtMap;
    }

    /**
     * Sets the s text.
     *
     * @param shortTxt the stext to set
     */
    public void setMessageText(Language lang, String shortTxt) {
        getMessageItem(lang).setStext(shortTxt);
    }

    /**
     * Sets the l text.
     *
     * @param longTxt the ltext to set
     */
    public void setMessageInfo(Language lang, String longTxt) {
        getMessageItem(lang).setLtext(longTxt);
    }

    /**
     * Sets the string text.
     *
     * @param lang the lang
     * @param shortTxt the short txt
     * @param longTxt the long txt
     */
    public void setMessage(Language lang, String shortTxt, String longTxt) {
        LocaMessageText msg = getMessageItem(lang);
        msg.setStext(shortTxt);
        msg.setLtext(longTxt);
    }

    /**
     * Gets the string item.
     *
     * @param lang the lang
     * @return the string item
     */
    private LocaMessageText getMessageItem(Language lang) {
        // Creates an empty entry for a missing language, so the setters never fail.
        LocaMessageText msg = this.messageTxtMap.get(lang);
        if (msg == null) {
            msg = new LocaMessageText(lang, null, null);
            messageTxtMap.put(lang, msg);
        }
        return msg;
    }

    public String getMessageId() {
        return this.msgIdTxt;
    }

    public void setMessageId(int id) {
        this.msgIdTxt = String.valueOf(id);
    }

    static class LocaMessageText {

        /** The lng. */
        public Language lng;

        /** The s text. */
        public String stext;

        /** The l text. */
        public String ltext;

        protected LocaMessageText(Language lng, String shortTxt, String longTxt) {
            setLng(lng);
            setStext(shortTxt);
            setLtext(longTxt);
        }

        /**
         * Sets the s text.
         *
         * @param stext the new s text
         */
        void setStext(String stext) {
            this.stext = stext;
        }

        /**
         * Sets the l text.
         *
         * @param ltext the new l text
         */
        void setLtext(String ltext) {
            this.ltext = ltext;
        }

        /**
         * Gets the s text.
         *
         * @return the s text
         */
        String getShortTxt() {
            // Null is turned into "" and kept, so later reads return "" as well.
            if (stext == null || stext.equals("")) {
                stext = "";
                return stext;
            } else {
                return stext;
            }
        }

        /**
         * Gets the l text.
         *
         * @return the l text
         */
        String getLongTxt() {
            if (ltext == null || ltext.equals("")) {
                ltext = "";
                return ltext;
            } else {
                return ltext;
            }
        }

        /**
         * Gets the lng.
         *
         * @return the lng
         */
        Language getLng() {
            return lng;
        }

        /**
         * Sets the lng.
         *
         * @param lng the new lng
         */
        void setLng(Language lng) {
            this.lng = lng;
        }

    }
}
