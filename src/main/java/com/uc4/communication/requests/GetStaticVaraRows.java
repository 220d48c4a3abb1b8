package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The GetStaticVaraRows sends a getstaticvararows-request to a variable-set and returns
 * 5 column(variable) values per search key(row).
 * <p>
 * usage<br>
 * <br>
 * GetStaticVaraRows r = new GetStaticVaraRows(vSet, "KEY");<br>
 * myConnection.exec(r); <br>
 * <br>
 * if (r.hasReturnCode()) // show ResultDialog<br>
 * else // use r.getRow()<br>
 */
public class GetStaticVaraRows extends XMLRequest
{
	//required attributes
	private final String[] keys;
	private final UC4ObjectName objectName;

	//set of column values per key
	private final Map<String, List<String>> varaRows;

	/**
	 * Constructs a new request to get the values of a variable-set
	 * @param fileName of the variable-set
	 * @param keys to search for - one or more
	 */
	public GetStaticVaraRows(final UC4ObjectName fileName, String... keys)
	{
		// A name that is null or empty is rejected at once, before any field is set.
		if (fileName == null || fileName.isEmpty())
		{
			throw new IllegalArgumentException("Object name is missing!");
		}

		// An empty key array is accepted here and sends an empty rows element.
		if (keys == null)
		{
			throw new IllegalArgumentException("Keys are missing!");
		}

		this.keys = keys;
		this.varaRows = new HashMap<String, List<String>>();
		this.objectName = fileName;
	}

	@Override
	protected String getSrc()
	{
		return "oh";
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

	@Override
	protected void createRequest(XMLDocument requestDoc, Element req, ConnectionAttributes connectionAttr)
	{
		req.setAttribute("name", "getstaticvararows");
		req.setAttribute("objectName", objectName.getName());
		Element rows = req.getOwnerDocument().createElement("rows");
		if (rows != null)
		{
			req.appendChild(rows);

			for (String key : keys)
			{
				Element row = req.getOwnerDocument().createElement("row");
				if (row != null)
				{
					row.setAttribute("key", key);
					rows.appendChild(row);
				}
			}
		}
	}

	/**
	 * Unpacks the row values.
	 */
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes connectionAttr)
	{
		// Clearing the map first keeps rows from an earlier execution out of the result.
		this.varaRows.clear();

		NodeList rowList = doc.getElementsByTagName("row");
		int rowLength = rowList.getLength();

		for (int i = 0; i < rowLength; i++)
		{
			Element currentRow = (Element) rowList.item(i);
			String key = currentRow.getAttribute("key");

			// Rows without a key are skipped. A key that appears twice keeps only the last row.
			if (key != null && key.length() > 0)
			{
				List<String> values = new ArrayList<String>();
				// Exactly five columns are stored per key, in the order value1 to value5.
				values.add(currentRow.getAttribute("value1"));
				values.add(currentRow.getAttribute("value2"));
				values.add(currentRow.getAttribute("value3"));
				values.add(currentRow.getAttribute("value4"));
				values.add(currentRow.getAttribute("value5"));
				this.varaRows.put(key, values);
			}
		}
	}

	/**
	 * Returns an iterator over all keys
	 * 
	 * @return The key iterator
	 */
	public Iterator<String> keyIterator()
	{
		return varaRows.keySet().iterator();
	}

	/**
	 * Gets the values by a given key
	 * 
	 * @param key to search
	 * @return The filled or empty array of columns related to the given search
	 *         key
	 */
	public String[] getRow(String key)
	{
		if (key == null || key.length() == 0)
		{
			throw new IllegalArgumentException("Key argument is missing!");
		}

		List<String> values = varaRows.get(key);
		if (values == null)
		{
			// An unknown key gives five null entries instead of null, so callers can still index 0
			// to 4.
			return new String[5];
		}

		return values.toArray(new String[values.size()]);
	}

	/**
	 * Gets the first column value for the given key.
	 * 
	 * @param column
	 *            the key to get the value for
	 * @return The value of the first column, or null if the key is unknown
	 * @see #getRow(String)
	 */
	public String get(String column)
	{
		if (column == null || column.length() == 0)
		{
			throw new IllegalArgumentException("Key argument is missing!");
		}
		List<String> values = varaRows.get(column);
		if (values == null)
		{
			return null;
		}
		// Unlike getRow, an unknown key returns null here.
		return values.get(0);
	}
}
