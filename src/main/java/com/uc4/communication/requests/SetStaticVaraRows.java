package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Request for changing rows in a variable.
 * Class defines the query for SetStaticVaraRows, can be used to set rows
 * in the specified static VARA object.
 * 
 */
public class SetStaticVaraRows extends XMLRequest {
    private final UC4ObjectName objectName;

    /**
     * One entry per key, each a list of exactly five value slots; HashMap gives no fixed row order
     * in the request.
     */
    private final Map<String, List<String>> varaRows;

    /**
     * Creates a request object that sets rows of the specified static VARA.
     *
     * @param objectName the object name for the static VARA
     *
     * @throws IllegalArgumentException if the objectName is empty or null, this value must be set
     */
    public SetStaticVaraRows(UC4ObjectName objectName) {
        // Both null and empty names are rejected when the request is created.
        if (objectName == null || objectName.isEmpty()) {
            throw new IllegalArgumentException("Object name is missing!");
        }
        this.objectName = objectName;

        varaRows = new HashMap<>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSrc() {
        return "oh";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attributes) {
        request.setAttribute("name", "setstaticvararows");

        request.setAttribute("objectName", objectName.getName());

        // With no rows set, the request carries only the name and object name, with no rows
        // element.
        if (varaRows.size() > 0) {
            Element rowsElem = request.getOwnerDocument().createElement("rows");

            if (rowsElem != null) {
                request.appendChild(rowsElem);
                List<String> values;
                for (String key : varaRows.keySet()) {
                    values = varaRows.get(key);
                    // Keys whose slots are all null still get a row element; only a null or empty
                    // list is skipped.
                    if (values != null && values.size() > 0) {
                        Element rowElem = request.getOwnerDocument().createElement("row");
                        if (rowElem != null) {
                            rowElem.setAttribute("key", key);
                            for (int i = 0; i < values.size(); i++) {
                                String value = values.get(i);
                                // Null slots are left out, but numbering keeps each value's
                                // position, e.g. only slot 3 set gives just "value3".
                                if (value != null) {
                                    xml.appendTextChild(rowElem, "value" + (i + 1), value);
                                }
                            }
                            rowsElem.appendChild(rowElem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Helper to check and save the input parameters;
     * 
     * @param key the key, must be unique and set
     * @param value the value
     * @param index the index of the value in the list
     * 
     * @throws IllegalArgumentException if the key is empty or null
     */
    private void setValueForIndex(String key, String value, int index) {
        // Null and empty keys are rejected; values may be null or empty.
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException("Key is missing or null!");
        }

        List<String> values = varaRows.get(key);
        if (values == null) {
            // Five null slots, one per setValueN method, so set() never goes out of range for
            // index 0 to 4.
            values = new ArrayList<>(Collections.nCopies(5, null));
            varaRows.put(key, values);
        }

        // A later call for the same key and index overwrites the earlier value.
        values.set(index, value);
    }

    /**
     * Set the first static VARA row value for the specified key. Multiple calls for the same key will overwrite an
     * existing value. The value can be null or empty String.
     *
     * @param key the key of the row
     * @param value written row value
     *
     * @throws IllegalArgumentException if the key is empty or null, the key must be set
     */
    public void setValue1(String key, String value) {
        setValueForIndex(key, value, 0);
    }

    /**
     * Set the second static VARA row value for the specified key. Multiple calls for the same key will overwrite an
     * existing value. The value can be null or empty String.
     *
     * @param key the key of the row
     * @param value written row value
     *
     * @throws IllegalArgumentException if the key is empty or null, the key must be set
     */
    public void setValue2(String key, String value) {
        setValueForIndex(key, value, 1);
    }

    /**
     * Set the third static VARA row value for the specified key. Multiple calls for the same key will overwrite an
     * existing value. The value can be null or empty String.
     *
     * @param key the key of the row
     * @param value written row value
     *
     * @throws IllegalArgumentException if the key is empty or null, the key must be set
     */
    public void setValue3(String key, String value) {
        setValueForIndex(key, value, 2);
    }

    /**
     * Set the fourth static VARA row value for the specified key. Multiple calls for the same key will overwrite an
     * existing value. The value can be null or empty String.
     *
     * @param key the key of the row
     * @param value written row value
     *
     * @throws IllegalArgumentException if the key is empty or null, the key must be set
     */
    public void setValue4(String key, String value) {
        setValueForIndex(key, value, 3);
    }

    /**
     * Set the fifth static VARA row value for the specified key. Multiple calls for the same key will overwrite an
     * existing value. The value can be null or empty String.
     *
     * @param key the key of the row
     * @param value written row value
     *
     * @throws IllegalArgumentException if the key is empty or null, the key must be set
     */
    public void setValue5(String key, String value) {
        setValueForIndex(key, value, 4);
    }
}
