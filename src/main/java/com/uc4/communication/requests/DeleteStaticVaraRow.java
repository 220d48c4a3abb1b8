package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * 
 * Delete a static variable entry in the given object.
 * 
 */
public class DeleteStaticVaraRow extends XMLRequest {
	
	private final UC4ObjectName objectName;
	private final String[] varaRows;
		
	/**
	 * 
	 * Delete a static variable entry in the given object.
	 * 
	 * @param objectName the name of the object to retrieve Variable Table Static
	 * @param varaRows the rows(entries) in variable table static to be deleted
	 */
	public DeleteStaticVaraRow(final UC4ObjectName objectName, final String...varaRows) {
		super();
		// An empty object name is rejected just like a null one.
		if (objectName == null || objectName.isEmpty()) {
			throw new IllegalArgumentException("Object name is missing!");
		}
	
		this.objectName = objectName;
		// varaRows is stored without a copy, so later changes by the caller affect the request. A
		// null array makes createRequest throw NullPointerException.
		this.varaRows = varaRows;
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
    protected void createRequest(final XMLDocument xmlDocument, final Element element, final ConnectionAttributes connectionAttributes) {
        element.setAttribute("name", "deleteStaticVaraRow");
		element.setAttribute("objectName", this.objectName.getName());
		// With no rows, only the name and objectName are sent and no rows element is added.
		if (this.varaRows.length > 0) { // <rows>
			final Element rows = element.getOwnerDocument().createElement("rows");
			if (rows != null) {
				element.appendChild(rows);
				for (final String row : this.varaRows) {
					// A null row throws partway through, after the earlier rows were already
					// appended to the element.
					if (row == null) {
						throw new IllegalArgumentException("Object name is missing!");
					} else { // <row ..., other elements for the requests
						final Element rowElement = element.getOwnerDocument().createElement("row");
						if (rowElement != null) {
						    rowElement.setAttribute("key", row);
							rows.appendChild(rowElement);
						}
					}
				}
			}
		} 
    }
}
