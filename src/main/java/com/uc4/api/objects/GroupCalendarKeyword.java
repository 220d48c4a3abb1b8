package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An Entry of a Calendar that represents a Keyword group
 * 
 *
 */
public class GroupCalendarKeyword extends CalendarKeyword {
    /**
     * The three lists match the A (all), N (none) and O (one) elements of the Group XML. Both
     * constructors create them and they are never reassigned, so they may be empty but never null.
     */
    private List<CalendarCondition> one;
    private List<CalendarCondition> all;
    private List<CalendarCondition> none;

    /**
     * Constructor that parses the keyword group from an XML element.
     * 
     */
    protected GroupCalendarKeyword(Element values, String calendar) {
        one = new ArrayList<CalendarCondition>();
        all = new ArrayList<CalendarCondition>();
        none = new ArrayList<CalendarCondition>();
        // Only this constructor sets the calendar name; the public constructor leaves it unset.
        super.setCalendarName(calendar);

        setName(new UC4ObjectName(values.getAttribute("name")));
        // The A, N and O elements must all be present, since item(0) yields null otherwise and
        // reading the flag fails. Rows are read only when flag is "1"; any other flag leaves the
        // list empty even if rows exist.
        Element agroup = (Element) values.getElementsByTagName("A").item(0);
        if (agroup.getAttribute("flag").equals("1")) {
            // getElementsByTagName searches all descendants, so row elements nested deeper are
            // collected too.
            NodeList ia = agroup.getElementsByTagName("row");
            int limit = ia.getLength();
            for (int i = 0; i < limit; i++) {
                Element e = (Element) ia.item(i);
                CalendarCondition c = new CalendarCondition(e);
                all.add(c);
            }
        }
        Element ngroup = (Element) values.getElementsByTagName("N").item(0);
        if (ngroup.getAttribute("flag").equals("1")) {
            NodeList ia = ngroup.getElementsByTagName("row");
            int limit = ia.getLength();
            for (int i = 0; i < limit; i++) {
                Element e = (Element) ia.item(i);
                CalendarCondition c = new CalendarCondition(e);
                none.add(c);
            }
        }
        Element ogroup = (Element) values.getElementsByTagName("O").item(0);
        if (ogroup.getAttribute("flag").equals("1")) {
            NodeList ia = ogroup.getElementsByTagName("row");
            int limit = ia.getLength();
            for (int i = 0; i < limit; i++) {
                Element e = (Element) ia.item(i);
                CalendarCondition c = new CalendarCondition(e);
                one.add(c);
            }
        }
    }

    /**
     * Creates a new keyword group with the specified name.
     */
    public GroupCalendarKeyword(UC4ObjectName name) {
        setName(name);
        one = new ArrayList<CalendarCondition>();
        all = new ArrayList<CalendarCondition>();
        none = new ArrayList<CalendarCondition>();
    }

    /**
     * Returns all conditions that are connected with the OR flag
     * 
     * @return An Iterator<CalendarCondition>
     */
    public Iterator<CalendarCondition> oneIterator() {
        // Dates are invalidated before the iterator is handed out, because callers can remove
        // entries through it or change the returned conditions without this object noticing.
        super.invalidateCalculatedDates();

        return one.iterator();
    }

    /**
     * Returns all conditions that are connected with the AND flag
     * 
     * @return An Iterator<CalendarCondition>
     */
    public Iterator<CalendarCondition> allIterator() {
        super.invalidateCalculatedDates();

        return all.iterator();
    }

    /**
     * Returns all conditions that are connected with the NON flag
     * 
     * @return An Iterator<CalendarCondition>
     */
    public Iterator<CalendarCondition> noneIterator() {
        super.invalidateCalculatedDates();

        return none.iterator();
    }

   

    /**
     * Connects the keyword with a condition. This condition will be connected
     * with the and operator.
     * 
     * @param condition
     *            The condition to add.
     */
    public void addCalendarConditionAll(CalendarCondition condition) {
        super.invalidateCalculatedDates();

        all.add(condition);
    }

    /**
     * Connects the keyword with a condition. This condition will be connected
     * with the or operator.
     * 
     * @param condition
     *            The condition to add.
     */
    public void addCalendarConditionOne(CalendarCondition condition) {
        super.invalidateCalculatedDates();

        one.add(condition);
    }

    /**
     * Connects the keyword with a condition. This condition will be connected
     * with the not operator.
     * 
     * @param condition
     *            The condition to add.
     */
    public void addCalendarConditionNone(CalendarCondition condition) {
        super.invalidateCalculatedDates();

        none.add(condition);
    }

    @Override
    public boolean isStatic() {
        return false;
    }

    @Override
    public boolean isWeekly() {
        return false;
    }

    @Override
    public boolean isMonthly() {
        return false;
    }

    @Override
    public boolean isYearly() {
        return false;
    }

    @Override
    public boolean isGroup() {
        return true;
    }

    @Override
    public boolean isRoll() {
        return false;
    }

    /**
     * @param topLevel
     *            This keyword will be appended to this object
     */
    @Override
    protected void save(XMLDocument doc, Element topLevel) {
        Element me = doc.createElement("Keyword");
        topLevel.appendChild(me);

        me.setAttribute("CType", "G");
        me.setAttribute("ErrMsgInsert", "");
        me.setAttribute("ErrMsgNr", "0");
        me.setAttribute("MsgNr", "");
        me.setAttribute("name", this.getName().getName());
        me.setAttribute("ValidFrom", "");
        me.setAttribute("ValidTo", "");

        Element group = doc.createElement("Group");

        me.appendChild(group);
        // Written in the order A, N, O. The loading constructor looks each element up by tag name,
        // so the order does not matter when reading back.
        saveConditions(all, "A", group, doc);
        saveConditions(none, "N", group, doc);
        saveConditions(one, "O", group, doc);

    }

    private static void saveConditions(List<CalendarCondition> list, String oper, Element group, XMLDocument doc) {
        Element child = doc.createElement(oper);
        group.appendChild(child);
        // An empty list gets flag "0", which the loading constructor treats as no rows, so an
        // empty group survives a save and reload.
        child.setAttribute("flag", list.size() == 0 ? "0" : "1");

        for (CalendarCondition c : list) {
            Element aCondition = doc.createElement("row");
            c.store(aCondition);
            child.appendChild(aCondition);
        }
    }
}
