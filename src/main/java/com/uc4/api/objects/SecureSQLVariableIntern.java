/*
 * Wraps the SQLI element of a variable: one statement each for the command.sql, command.ora and
 * command.db2 entries, a result format and an ordered list of bind parameter values. The
 * constructor reads these from the first SQLI element of the document. store writes a new SQLI
 * element marked internal="YES" under a given parent, with the statements as CDATA children and
 * the bind parameters renumbered from 1. Bind parameters are edited as a plain list by index, by
 * append or through the iterator.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Provides access to the settings of an internal SQL type variable.
 * Unlike SecureSQLVariable, it holds no connection or login, but one
 * statement per database type.
 * 
 */
public class SecureSQLVariableIntern implements Iterable<String> {
    
    private String statementMsSQL;
    private String statementOracle;
    private String statementDB2;
    private String resultFormat;
    private ArrayList<String> bindParams;
    
    protected SecureSQLVariableIntern(final XMLDocument doc) {
        Element sqls = (Element)doc.getElementsByTagName("SQLI").item(0);

        resultFormat =  doc.getNodeValue(sqls, "resultformat");
        statementMsSQL =  doc.getNodeValue(sqls, "command.sql");
        statementOracle =  doc.getNodeValue(sqls, "command.ora");
        statementDB2 =  doc.getNodeValue(sqls, "command.db2");
        
        bindParams = new ArrayList<String>();
        
        // Only the first BindParams element is used; if it is missing, item(0) is null and the
        // next line throws NullPointerException.
        Element bPa = (Element)sqls.getElementsByTagName("BindParams").item(0);
        NodeList bpa = bPa.getElementsByTagName("row");
        int length = bpa.getLength();
        for (int i = 0; i < length; i++) {
            Element row = (Element)bpa.item(i);
            // The Lnr and id of each row are ignored, and the list keeps the document order.
            String value = row.getAttribute("Value");

                bindParams.add(value);
            
        }
    }
    
    protected void store( final XMLDocument doc, final Element scheduleCalendar) {
        Element sql = doc.createElement("SQLI");
        // This attribute is set on every store, whatever the element looked like when it was read.
        sql.setAttribute("internal", "YES");
        scheduleCalendar.appendChild(sql);
        
        doc.appendCDataChild(sql, "command.sql", statementMsSQL);
        doc.appendCDataChild(sql, "command.ora", statementOracle);
        doc.appendCDataChild(sql, "command.db2", statementDB2);
        
        doc.appendTextChild(sql, "resultformat", getResultFormat());
        doc.appendTextChild(sql, "infobar", ""); 
        Element bPa = doc.createElement("BindParams");
        
        // Numbering restarts at 1 on each store, so after remove(0) on values read as Lnr 1, 2 and
        // 3, the remaining two are written as 1 and 2.
        int i = 1;
        for (String b : bindParams) {
            Element row = doc.createElement("row");
            row.setAttribute("Lnr", Integer.toString(i));
            row.setAttribute("Value", b);
            row.setAttribute("id", "");
            bPa.appendChild(row);
            i++;
        }
        sql.appendChild(bPa);
    }

    public String getStatementMsSQL() {
        return statementMsSQL;
    }

    /**
     * Unlike setResultFormat, the statement setters check no length.
     */
    public void setStatementMsSQL(final String statementMsSQL) {
        this.statementMsSQL = statementMsSQL;
    }

    public String getStatementOracle() {
        return statementOracle;
    }

    public void setStatementOracle(final String statementOracle) {
        this.statementOracle = statementOracle;
    }

    public String getStatementDB2() {
        return statementDB2;
    }

    public void setStatementDB2(final String statementDB2) {
        this.statementDB2 = statementDB2;
    }


    public String getResultFormat() {
        return resultFormat;
    }

    public void setResultFormat(final String resultFormat) {
        // 1024 characters pass and 1025 throw; null throws NullPointerException on length.
        if (resultFormat.length() > 1024) {
            throw new IllegalArgumentException("Result format value too long (1024):" + resultFormat.length()); 
        }
        this.resultFormat = resultFormat;
    }
    
    public int size() {
        if (bindParams == null) {
            return 0;
        }
        return bindParams.size();
    }
    
    /**
     * 
     * @throws IndexOutOfBoundsException if the index is out of range (index < 0 || index >= size())
     */
    public void remove( final int id) throws IndexOutOfBoundsException {
        // Later entries shift down by one, and the removed value is discarded.
        bindParams.remove(id);
    }
    public void clear() {
        bindParams.clear();
    }
    
    /**
     * Parameter entries are managed like a list
     * @param value
     */
    public boolean add( final String value) {
    	return bindParams.add(value);
    }

    @Override
    public Iterator<String> iterator() {
        // The iterator runs over the live list; changing the list through other calls during
        // iteration makes it throw ConcurrentModificationException.
        return bindParams.iterator();
    }
}
