package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4UserName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * This class represents a UC4 Variable.
 */
public class Variable extends UC4Object {
	/**
	 * Only the sub-property that matches attributes.getSource() is filled by loadContent, and all
	 * the others stay null.
	 */
	private Header header;
	private VariableAttributes attributes;
	private VariableValues values;
	private DynamicSQLVariable sourceSQL;
	private DynamicSQLVariableIntern sourceSQLIntern;
	private CompositeVariable composite;
	private FileListVariable fileList;
	private BackendVariable backend;
	private SecureSQLVariable sourceSQLSecure;
	private SecureSQLVariableIntern sourceSQLInternSecure;
	private DynamicExecVariable dynamicExecVariable;

	@Override
	protected void loadContent(final XMLDocument doc,
			final ConnectionAttributes ca) {
		header = new Header(doc);
		attributes = new VariableAttributes(doc);

		// STATIC and XML share the values holder, and the boolean tells VariableValues which of
		// the two it is. Any other source leaves values null, so the key methods below quietly do
		// nothing.
		switch (attributes.getSource()) {
		case STATIC:
			values = new VariableValues(doc, false);
			break;
		case SQL:
			sourceSQL = new DynamicSQLVariable(doc);
			break;
		case SQLI:
			sourceSQLIntern = new DynamicSQLVariableIntern(doc);
			break;
		case MULTI:
			composite = new CompositeVariable(doc);
			break;
		case FILELIST:
			fileList = new FileListVariable(doc);
			break;
		case BACKEND:
			backend = new BackendVariable(doc);
			break;
		case SQL_SEC:
			sourceSQLSecure = new SecureSQLVariable(doc);
			break;
		case SQLI_SEC:
			sourceSQLInternSecure = new SecureSQLVariableIntern(doc);
			break;
		case EXEC:
			dynamicExecVariable = new DynamicExecVariable(doc);
			break;
		case XML:
			values = new VariableValues(doc, true);
			break;
		default:
			break;
		}
	}

	/**
	 * The correct sourceSQL for value source = {@link VariableSource#SQL}.
	 * 
	 * @return a {@link DynamicSQLVariable}
	 */
	public DynamicSQLVariable sql() {
		return sourceSQL;
	}

	/**
	 * The correct sourceSQL for value source = {@link VariableSource#SQLI}.
	 * 
	 * @return a {@link DynamicSQLVariableIntern}
	 */
	public DynamicSQLVariableIntern sqlIntern() {
		return sourceSQLIntern;
	}

	/**
	 * The correct sourceSQL for value source = {@link VariableSource#SQL_SEC}.
	 * 
	 * @return a {@link SecureSQLVariable}
	 */
	public SecureSQLVariable sqlSecure() {
		return sourceSQLSecure;
	}

	/**
	 * The correct sourceSQL for value source = {@link VariableSource#SQLI_SEC}.
	 * 
	 * @return a {@link SecureSQLVariableIntern}
	 */
	public SecureSQLVariableIntern sqlInternSecure() {
		return sourceSQLInternSecure;
	}

	/**
	 * The correct source for value source = {@link VariableSource#EXEC}.
	 * 
	 * @return a {@link DynamicExecVariable}
	 */
	public DynamicExecVariable dynamicExecVariable() {
		return dynamicExecVariable;
	}

	/**
	 * The correct sourceComposite for value source =
	 * {@link VariableSource#MULTI}.
	 * 
	 * @return a {@link CompositeVariable}
	 */
	public CompositeVariable composite() {
		return composite;
	}

	/**
	 * The correct sourceFileList for value source =
	 * {@link VariableSource#FILELIST}.
	 * 
	 * @return a {@link FileListVariable}
	 */
	public FileListVariable fileList() {
		return fileList;
	}

	/**
	 * The correct sourceBackend for value source =
	 * {@link VariableSource#BACKEND}.
	 * 
	 * @return a {@link BackendVariable}
	 */
	public BackendVariable backend() {
		return backend;
	}

	/**
	 * @return Variable header
	 */
	public Header header() {
		return header;
	}

	/**
	 * Allows the traversal of all keys contained.
	 * 
	 * @return an iterator over all keys.
	 */
	public Iterator<String> keyIterator() {
		// A variable without values yields an empty iterator rather than null.
		if (values == null)
			return new LinkedList<String>().iterator();
		return values.keyIterator();
	}

	/**
	 * Adds a row with a key and a value. Does nothing if this variable
	 * holds no static values.
	 * 
	 * @param key
	 *            the key to add.
	 * @param value
	 *            the value to add
	 * 
	 * @throws IllegalArgumentException
	 *             if the value is invalid for the contained validity keyword
	 *             type.
	 */
	public void add(final String key, final String value) {
		// Sources other than STATIC and XML have no values table, so adding a key is silently
		// ignored for them.
		if (values == null)
			return;
		validateKey(key);
		values.add(key, value, true);
	}

	/**
	 * Adds a row with key and content.
	 * 
	 * @param key
	 *            the key to add.
	 * @param TXTP
	 * @param ENTL
	 * @param E_EN
	 * @param TXTD
	 * @param FRA1
	 * @throws IllegalArgumentException
	 *             if the value is invalid for the contained validity keyword
	 *             type.
	 */
	public void add(final String key, final String TXTP, final String ENTL,
			final String E_EN, final String TXTD, final String FRA1) {
		if (values == null)
			return;

		validateKey(key);

		// Column order is fixed: TXTP, ENTL, E_EN, TXTD, FRA1.
		final String[] column = new String[5];

		column[0] = TXTP;
		column[1] = ENTL;
		column[2] = E_EN;
		column[3] = TXTD;
		column[4] = FRA1;

		values.add(key, column, true);
	}

	/**
	 * Returns the content of a specific key.<br>
	 * If this object is not equipped with a type-specific sub-property this
	 * will return null.
	 * 
	 * @param key
	 *            the desired row.
	 * @return the content of this key
	 */
	public String get(final String key) {
		if (values == null)
			return null;
		return values.get(key);
	}

	/**
	 * Returns the content of a specific key.<br>
	 * If this object is not equipped with a type-specific sub-property this
	 * will return <code>null</code>.
	 * 
	 * @param key
	 *            the desired row.
	 * @return the content of this key
	 */
	public String[] getRow(final String key) {
		if (values == null)
			return null;
		return values.getRow(key);
	}

	/**
	 * Throws IllegalArgumentException when a key does not fit the variable's validity keyword
	 * type. Host, user, task and jobplan names must not be empty, and NONE allows only "*". The
	 * remaining types are not checked here.
	 */
	private void validateKey(String key) {
        UC4ObjectName name = null;
        ValidityKeywordType validityKeywordType = attributes.getValidityKeywordType();
        // This is a reference comparison against the shared constants.
        if( validityKeywordType == ValidityKeywordType.HOST_NAME ) {
        	name = new UC4HostName( key );
        } else if( validityKeywordType == ValidityKeywordType.JOBPLAN_NAME ) {
        	name = new UC4ObjectName( key );
        } else if( validityKeywordType == ValidityKeywordType.USER_NAME ) {
        	name = new UC4UserName( key );
		} else if (validityKeywordType == ValidityKeywordType.TASK_NAME) {
			name = new UC4ObjectName(key);
        } else if( validityKeywordType == ValidityKeywordType.NONE ) {
			if (!key.equals("*"))
				throw new IllegalArgumentException( "Only * is allowed validity keyword" );
        }
		if (name != null) {
            if (name.isEmpty())
            	throw new IllegalArgumentException("key is empty: '" + key + "'" );
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validate() throws InvalidObjectException {
		// Only the keys of static or XML values are checked. Other sources pass once the
		// superclass checks succeed.
		super.validate();
		if (values == null) {
			return;
		}
		try {
			Iterator<Map.Entry<String, String[]>> it = values.entryIterator();
			while (it.hasNext()) {
				Map.Entry<String, String[]> m = it.next();
				String key = m.getKey();
				validateKey(key);
			}
		} catch (Exception e) {
			// Any failure from validateKey, for example a rejected key, is rethrown as the checked
			// exception that validate declares, with the original as its cause.
			throw (InvalidObjectException) new InvalidObjectException(e
					.getMessage()).initCause(e);
		}
	}

	/**
	 * Removes the content of a given key.
	 * 
	 * @param key
	 *            the key to remove.
	 * @return true if the key was removed
	 */
	public boolean remove(final String key) {
		if (values == null)
			return false;
		return values.remove(key);
	}

	/**
	 * @return the attributes of the variable.
	 */
	public VariableAttributes attributes() {
		return attributes;
	}

	@Override
	protected void storeContent(final XMLDocument doc, final Element node,
			final ConnectionAttributes ca) {
		header.store(doc, node);
		attributes.store(doc, node, ca);

		final Element vara = doc.createElement("VARA");
		// The VARA element is created even for sources that add nothing to it.
		vara.setAttribute("state", "2");
		node.appendChild(vara);

		// add the source-specific sub-property.
		switch (attributes.getSource()) {
		case STATIC:
		case XML:
			values.store(doc, vara);
			break;
		case SQL:
			sourceSQL.store(doc, vara);
			break;
		case SQLI:
			sourceSQLIntern.store(doc, vara);
			break;
		case MULTI:
			composite.store(doc, vara);
			break;
		case FILELIST:
			fileList.store(doc, vara);
			break;
		case BACKEND:
			backend.store(doc, vara);
			break;
		case SQL_SEC:
			sourceSQLSecure.store(doc, vara);
			break;
		case SQLI_SEC:
			sourceSQLInternSecure.store(doc, vara);
			break;
		case EXEC:
			dynamicExecVariable.store(doc, vara);
			break;
		default:
			break;
		}
	}

	/**
	 * @return The number of values for this variable.
	 */
	public int size() {
		if (values == null)
			return 0;
		return values.size();
	}

	/**
	 * Removes all values contained in this variable.
	 */
	public void removeAll() {
		if (values == null)
			return;
		values.removeAll();
	}

	@Override
	public boolean isExecutable() {
		// Variables cannot be executed, so this is always false.
		return false;
	}
}
