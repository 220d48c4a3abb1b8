package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * 
 * Represents a {@link UC4Object} of {@link ObjectType} SCRI
 * 
 * Additional attributes compared to {@link UC4Object}
 * 
 * <ul>
 * <li>{@link #header()} - {@link XHeader}</li>
 * <li>{@link #syncs()} - {@link SyncList}</li>
 * <li>{@link #attributes()} - {@link ScriptAttributes}</li>
 * <li>{@link #runtime()} - {@link Runtime}</li>
 * <li>{@link #getProcess()} - {@link Process}</li>
 * <li>{@link #values()} - {@link ObjectValues}</li>
 * <li>{@link #rollback()} - {@link Rollback}</li>
 * </ul>
 */
public class Script extends UC4Object {

    private XHeader header;
    private SyncList syncList;
    private ScriptAttributes attributes;
    private Runtime runtime;
    private Process process;
    private ObjectValues values;
    private Rollback rollback;
    
    
    /**
     * Each part reads its own section of the same document; every part is created here, so
     * storeContent can call them without null checks.
     */
    @Override
    protected void loadContent(final XMLDocument doc, ConnectionAttributes connectionAttr) {
        header = new XHeader(doc);
        syncList = new SyncList(doc);
        attributes = new ScriptAttributes(doc);
        runtime = new Runtime(doc);
        
        process = new Process(doc);
        
        values = new ObjectValues(doc);
        rollback = new Rollback(doc);
    }

    
    /**
     * Get header information of this script
     * 
     */
    public XHeader header() {
        return this.header;
    }
    

    public SyncList syncs() {
        return this.syncList;
    }

    
    public ScriptAttributes attributes() {
        return this.attributes;
    }
    
    public Runtime runtime() {
        return this.runtime;
    }
 
    
    /**
     * Returns the process text rather than the Process part, unlike the other accessors.
     */
    public String getProcess() {
        return process.getText();
    }
    
    public void setProcess( String text) {
        process.setText(text);
    }
    public ObjectValues values() {
        return  values;
    }
       
    public Rollback rollback() {
        return rollback;
    }
    
    @Override
    public boolean isExecutable() {
        return true;
    }
    
    /**
     * Parts are written in the same order they are loaded.
     */
    @Override
    protected void storeContent( final XMLDocument doc, final Element object, ConnectionAttributes connectionAttr) {
        header.store(doc, object);
        syncList.store(doc, object);
        attributes.store(doc, object);
        runtime.store(doc, object);
        
        process.store(doc, object);
        values.store(doc, object);
        rollback.store(doc, object);
    }
}
