package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * this class represents a notification object
 */
public class Notification extends UC4Object
{

    private XHeader header;          // the header section
    private SyncList syncRef;         // the SyncRef section
    protected NotificationAttributes attr;           // the attributes section
    private NotificationSettings settings;
    protected Operator operator;
    private Runtime runtime;
    private Process process;
    private ObjectValues values;
    private Rollback rollback;


    /**
     * initializes this object from the given XML document
     */
    protected void loadContent(XMLDocument doc, ConnectionAttributes connectionAttributes )
    {
        // Every section is built from the same document. Until this runs, all section fields are
        // null, so storeContent, the accessors and getProcess/setProcess need it first.
        header = new XHeader(doc);
        syncRef = new SyncList(doc);
        attr = new NotificationAttributes(doc);
        settings = new NotificationSettings(doc);
        operator = new Operator(doc);
        runtime = new Runtime(doc);
        process = new Process(doc);
        values = new ObjectValues(doc);
        rollback = new Rollback(doc);
    }

    protected void storeContent(XMLDocument doc, Element folder, ConnectionAttributes connectionAttributes )
    {
        // Sections are written in the order they were read, each into the same folder element.
        header.store(doc, folder);
        syncRef.store(doc, folder);
        attr.store(doc, folder);
        settings.store(doc, folder);
        operator.store(doc, folder);
        runtime.store(doc, folder);
        process.store(doc, folder);
        values.store(doc, folder);
        rollback.store(doc, folder);
    }

    /**
     * method to access the rollback settings of this object
     */
    public Rollback rollback() { return rollback; }

    /**
     * method to access the notification settings ('NOTIFICATION') of this object
     */
    public NotificationSettings notification() { return settings; }

    /**
     * method to access the variables of this object
     */
    public ObjectValues values() { return values; }


    /**
    * method to access the general properties of this object
    */
   public XHeader header()
   {
       // Returns the live section, so changes made through it are written by storeContent.
       return header;
   }

   /**
    * method to access the synchronization references of this object
    */
   public SyncList syncs()
   {
       return syncRef;
   }

    /**
    * method to access the attributes of this notification object
    */
   public NotificationAttributes attributes()
   {
       return attr;
   }

    /**
     * method to access the runtime settings ('RUNTIME') of this object
     *
     * @return the 'RUNTIME' settings of this object
     */
    public Runtime runtime() { return runtime; }

    /**
     * method to access the operator ('OPERATOR') of this object
     *
     * @return the 'OPERATOR' settings of this object
     */
    public Operator operator() { return operator; }

    /**
     * method to read the content of the text part
     *
     * @return the text part
     */
    public String getProcess() { return process.getText(); }

    /**
     * method to set the text part of this object
     *
     * @param text the new text to be set
     */
    public void setProcess(String text) { process.setText(text); }

    /**
     * @return always returns true for notification objects
     */
    public boolean isExecutable()
    {
        return true;
    }

}
