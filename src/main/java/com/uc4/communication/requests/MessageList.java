package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.UC4UserName;
import com.uc4.api.systemoverview.MessageListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Retrieves a list of messages from system monitor.
 * The parameters for retrieval can be influenced by calling {@link #setMaxNumber(int)}
 * and {@link #setUser(UC4UserName)}, {@link #setAdminMessages(boolean)},
 * {@link #setSecurityMessages(boolean)}, {@link #setOrder(Order)},
 * {@link #setCategory(Category)}, {@link #setType(MessageType)}, and
 * {@link #setTextFilter(int, String)}.
 */
public class MessageList extends XMLRequest implements Iterable<MessageListItem> {
    
    public enum Order {ASCENDING,DESCENDING}
    
    private boolean admin;
    private int maxNumber;
    private boolean security;
    private UC4UserName user;
    private MessageType type;
    private Category cat;
    private int number;
    private String insert;
    /**
     * The default range is computed once, when the request is built, and covers the 24 hours
     * before that moment; reusing the object later keeps the old window unless setTimeRange is
     * called.
     */
    private DateTime from = DateTime.now().addDays(-1), to = DateTime.now();
    private Order order = Order.ASCENDING;
    
    private List<MessageListItem> list;
    
    
    public enum MessageType {
        ALL(0),
        INFORMATION(30), WARNING(31), ERROR(32), MONITORING_SUCCESS(33), MONITORING_FAILED(34);
        private int id;
        MessageType(int id) {
            this.id = id;
        }
        int getId(){
            return id;
        }
    }
    
    public enum Category {
        ALL(0), MESSAGE(20), OBJECT_ACCESS(21), ACCESS_TO_HOST(22), LOGON(23), PRIVILEGE(24);
        private int id;
        Category(int id) {
            this.id = id;
        }
        int getId(){
            return id;
        }
    }
    
    /**
     * Creates a new message list request.
     */
    public MessageList() {
        cat = Category.ALL;
        type = MessageType.ALL;
        list = new ArrayList<MessageListItem>();
        // The filter values sent when setTextFilter is never called: "*" as insert and 0 as
        // number.
        insert = "*";
        maxNumber = 100;
    }
    
    /**
     * Filters the message list by admin messages.
     * @param admin - true, if admin messages shall be included in the message list request 
     */
    public void setAdminMessages(boolean admin) {
        this.admin = admin;
    }

    /**
     * Filters the message list by security messages.
     * 
     * @param security - true, if security messages shall be included in the message list request 
     */
    public void setSecurityMessages(boolean security) {
        this.security = security;
    }
    
    /**
     * Sets the maximum number of messages in the message list (1-9999).
     */
    public void setMaxNumber(int maxNumber) {
        // Enforced here so the server never gets a count outside 1 to 9999; the field keeps its
        // old value when this throws.
        if(maxNumber < 1 || maxNumber > 9999)
            throw new IllegalArgumentException("Max. message count out of range (1-9999):"+maxNumber);
        this.maxNumber = maxNumber;
    }

    /**
     * Filters the messages for the given user and only be included in the message list request.
     * Use 'null' to include all users in the message list.
     * 
     * @param user Include messages from only this user in the the message list request 
     */
    public void setUser(UC4UserName user) {
        this.user = user;
    }

    /**
     * The type of messages that shall be included in the message list request. You can filter
     * information, warning, error, monitoring success or monitoring failed.
     * 
     * @param type - Message type to be included
     */
    public void setType(MessageType type) {
        if(type == null)
            throw new IllegalArgumentException("Message type cannot be null");
        this.type = type;
    }

    /**
     * The category of messages to be included in the message list request. 
     * @param cat - Message category to be included
     */
    public void setCategory(Category cat) {
        if(cat == null)
            throw new IllegalArgumentException("Message type cannot be null");
        this.cat = cat;
    }

    /**
     * Filter message list by number and insert.
     * 
     * @param number - The message number (0-9999999)
     * @param insert - The message text (at most 55 characters)
     */
    public void setTextFilter(int number, String insert) {
        if(number < 0 || number > 9999999)
            throw new IllegalArgumentException("Message number out of range (0-9999999):"+number);
        // A null insert throws NullPointerException here, not IllegalArgumentException, and the
        // number check runs first.
        if(insert.length() > 55)
            throw new IllegalArgumentException("Message insert filter too long(55):"+insert.length());
        this.number = number;
        this.insert = insert;
    }

    /**
     * A date range to filter the message list. Both timestamps must not be empty.
	 *
	 * @param from Range start
	 * @param to Range end
	 */
    public void setTimeRange(DateTime from, DateTime to) {
        // A null argument throws NullPointerException here. No check is made that from lies before
        // to.
        if(from.isEmpty() || to.isEmpty())
            throw new IllegalArgumentException("Range timestamps cannot be empty");
        this.from = from;
        this.to = to;
    }

    /**
     * The order of messages filtered request by sorted by timestamp. Default is ascending order.
     * 
     * @param order - ASCENDING or DESCENDING order
     */
    public void setOrder(Order order) {
        // Calling a method on the argument makes a null order fail here with NullPointerException
        // instead of later in createRequest.
        order.name(); // null check
        this.order = order;
    }

    protected String getSrc() {
        return "adm";
    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    protected void createRequest(XMLDocument doc,Element root, ConnectionAttributes con) {
        // Clearing first keeps a resent request from appending a second copy of the rows to the
        // earlier result.
        list.clear();
        checkSystemOverviewPrivilege(con);
        root.setAttribute("name","setmsglist");
        
        Element ms = doc.createElement("msgSettings");
        root.appendChild(ms);
        
        // A null user is sent as the wildcard "*", which the setter documents as all users.
        doc.appendTextChild(ms,"UserMeld",user==null?"*":user.getName());
        doc.appendTextChild(ms,"ChkAdmin",admin);
        doc.appendTextChild(ms,"ChkSecurity",security);
        doc.appendTextChild(ms,"MeldCount", maxNumber);
        doc.appendTextChild(ms,"MeldType", type.getId());
        doc.appendTextChild(ms,"MeldCategory", cat.getId());
        doc.appendTextChild(ms,"MeldNumber", number);
        doc.appendTextChild(ms,"MeldInsert",insert);
        doc.appendTextChild(ms,"FromDate",from.toString());
        doc.appendTextChild(ms,"FromTime",from.getTime());
        doc.appendTextChild(ms,"ToDate",to.toString());
        doc.appendTextChild(ms,"ToTime",to.getTime());
        // Any order other than ASCENDING is sent as "desc".
        doc.appendTextChild(ms,"OrderBy",order==Order.ASCENDING?"asc":"desc");
    }
    
    protected void handleContent(XMLDocument doc, ConnectionAttributes con) {
        // Every "row" element in the reply becomes one item, in document order; a reply with no
        // rows leaves the list empty.
        NodeList rows = doc.getElementsByTagName("row");
        for(int i=0, size = rows.getLength(); i < size; i++) {
            Element e = (Element) rows.item(i);
            list.add(new MessageListItem(e, con));
        }
    }

    /**
     * Returns an iterator over the messages. The iterator does not support {@link Iterator#remove()}.
     */
    public Iterator<MessageListItem> iterator() {
        // Wrapping the iterator stops callers from removing items from the internal list through
        // it.
        return new NoRemoveIterator<MessageListItem>(list.iterator());
    }
    
    /**
     * Returns the number of messages of this message list request.
     */
    public int size() {
        return list.size();
    }
}
