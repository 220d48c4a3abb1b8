/*
 * Wraps the SQL element of a variable: connection and login names, the user-login preference, the
 * statement, the result format and an ordered list of bind parameter values. The constructor reads
 * all of these from the first SQL element of the document. store writes a new SQL element under a
 * given parent and puts the statement in a CDATA section. Bind parameters are kept as a plain list
 * that callers edit by index or through the iterator, and their numbering is rebuilt on each
 * store.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Provides access to the settings of an SQL type variable: connection, login,
 * SQL statement, result format and bind parameters.
 * 
 */
public class SecureSQLVariable implements Iterable<String> {
    
    private boolean applyUserLogin;
    private UC4ObjectName login;
    private UC4ObjectName connection;
    private String sqlStatement;
    private String resultFormat;
    private ArrayList<String> bindParams;
    
    protected SecureSQLVariable(final XMLDocument doc) {
        Element sqls = (Element)doc.getElementsByTagName("SQL").item(0);
        
        
        connection =  new UC4ObjectName(doc.getNodeValue(sqls, "Conn"));

        // The login name is built from ObjectFactory.SKIP_NAME_CHECK followed by the stored value,
        // while the connection name is taken as it is.
        login = new UC4ObjectName(ObjectFactory.SKIP_NAME_CHECK + doc.getNodeValue(sqls, "Login"));
        applyUserLogin =  doc.getBooleanValue(sqls, "prefUserLogin");
        sqlStatement =  doc.getNodeValue(sqls, "sql");
        resultFormat =  doc.getNodeValue(sqls, "resultformat");
        
        bindParams = new ArrayList<String>();
        
        // Only the first BindParams element below SQL is read; if there is none, item(0) is null
        // and the next line throws NullPointerException.
        Element bPa = (Element)sqls.getElementsByTagName("BindParams").item(0);
        NodeList bpa = bPa.getElementsByTagName("row");
        int length = bpa.getLength();
        for (int i = 0; i < length; i++) {
            Element row = (Element)bpa.item(i);
            // Only the Value attribute is kept. Rows are taken in document order, and their Lnr
            // and id attributes are dropped.
            String value = row.getAttribute("Value");

                bindParams.add(value);
            
        }
    }
    
    protected void store( final XMLDocument doc, final Element scheduleCalendar) {
        Element sql = doc.createElement("SQL");
        scheduleCalendar.appendChild(sql);
        
        doc.appendTextChild(sql, "Conn", connection.getName());
        doc.appendTextChild(sql, "Login", login.getName());
        doc.appendTextChild(sql, "prefUserLogin", applyUserLogin);
        
        // The statement goes into a CDATA section, so characters such as < are written without
        // escaping.
        Element command = doc.createElement("sql");
        sql.appendChild(command);
        CDATASection data = doc.createCDATASection(sqlStatement);
        command.appendChild(data);
        
        doc.appendTextChild(sql, "resultformat", resultFormat);
        Element bPa = doc.createElement("BindParams");
        
        // Rows are renumbered from 1 in list order, so values read with Lnr 3 and 7 are written
        // with Lnr 1 and 2.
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

    public boolean isApplyUserLogin() {
        return applyUserLogin;
    }

    public void setApplyUserLogin(final boolean applyUserLogin) {
        this.applyUserLogin = applyUserLogin;
    }

    public UC4ObjectName getLogin() {
        return login;
    }

    public void setLogin(final UC4ObjectName login) {
        // A null name is replaced by a UC4ObjectName built from an empty string, so the field
        // never holds null and store can call getName on it.
        if (login == null) {
            this.login = new UC4ObjectName("");
        } else {
            this.login = login;
        }
    }

    public UC4ObjectName getConnection() {
        return connection;
    }

    public void setConnection(final UC4ObjectName connection) {
        if (connection == null) {
            this.connection = new UC4ObjectName("");
        } else {
            this.connection = connection;
        }
    }

    public String getSqlStatement() {
        return sqlStatement;
    }

    public void setSqlStatement(final String sqlStatement) {
        // The limit of 4096 characters is inclusive; a null statement throws NullPointerException
        // on length.
        if (sqlStatement.length() > 4096) {
            throw new IllegalArgumentException("SQL Statement too long (4096):" + sqlStatement.length());
        }
        this.sqlStatement = sqlStatement;
    }

    public String getResultFormat() {
        return resultFormat;
    }

    public void setResultFormat(final String resultFormat) {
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
    public boolean remove( final int id) throws IndexOutOfBoundsException {
        // ArrayList.remove(int) returns the removed value and shifts later entries down, so this
        // returns false only when the removed entry was null.
        return bindParams.remove(id) != null;
    }
    public void clear() {
        bindParams.clear();
    }
    
    public boolean add( final String value) {
        // Duplicates are kept; the value is appended and gets the next Lnr on store.
        return bindParams.add(value);
    }

    @Override
    public Iterator<String> iterator() {
        // The iterator runs over the live list, so its remove deletes entries. Changing the list
        // through other calls during iteration makes it throw ConcurrentModificationException.
        return bindParams.iterator();
    }
}
