/*
 * Builds a generic list request whose node gets a request name, a source from getSrc and optional
 * extra attributes copied from a map; every factory method uses "getlist" and presets the source
 * and parameters for one kind of list. The response's "itm" elements, found at any depth, are
 * wrapped as Rows whose attributes are the columns. handleContent must run before iterator or
 * size, which read data directly; getColumnCount and getColumnNames instead return -1 or null when
 * no rows are there.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides access to several lists.
 * 
 */
public class QueryData extends XMLRequest implements Iterable< QueryData.Row >
{
	/**
	 * One result row: each XML attribute of an "itm" element is a column, keyed by attribute name.
	 */
	public static class Row
	{
		/**
		 * Live attribute map of the element, read by getString and by the column methods through
		 * the last row.
		 */
		NamedNodeMap map;

		Row(final Element itemNode)
		{
			super();

			this.map = itemNode.getAttributes();
		}

		/**
		 * Returns null when this row lacks the attribute, so a missing column can be told apart
		 * from an empty value "".
		 */
		public String getString(final String name)
		{
			final Node type = this.map.getNamedItem(name);
			if ( type == null )
				return null;
			else
				return type.getNodeValue();
		}
	}

	private static final String LIST_REQUEST = "getlist";
	private final String requestName;
	private final String src;
	/**
	 * May be null, in which case createRequest writes only the request name.
	 */
	private final Map<String, String> attributes;
	/**
	 * Stays null until handleContent runs, and each response replaces it with a fresh list.
	 */
	private List<Row> data;

	/**
	 * Only requestName and src are checked; a null attribute map is allowed and means no extra
	 * parameters.
	 */
	public QueryData(final String requestName, final String src, final Map<String, String> attributes)
	{
		if ( requestName == null )
			throw new IllegalArgumentException("Request name is missing");
		if ( src == null )
			throw new IllegalArgumentException("Source is missing");
		this.requestName = requestName;
		this.src = src;
		this.attributes = attributes;
	}

	public static QueryData createHostTypeList()
	{
		return new QueryData(LIST_REQUEST, "hosttypes", null);
	}

	/**
	 * A null host is sent as an empty "param" value rather than leaving the key out.
	 */
	public static QueryData createHostTypeList(String host)
	{
		final Map<String, String> params = new HashMap<String, String>(1);
		params.put("param", toNonNullString(host));
		return new QueryData(LIST_REQUEST, "hosttypes", params);
	}

	public static QueryData createLoginTypeList()
	{
		return new QueryData(LIST_REQUEST, "logintypes", null);
	}

	public static QueryData createHostRoleList()
	{
		return new QueryData(LIST_REQUEST, "hostroles", null);
	}

	/**
	 * Unlike the host variant, param is stored without replacing null by "".
	 */
	public static QueryData createParentWorkflowList(String param)
	{
		final Map<String, String> params = new HashMap<String, String>(1);
		params.put("param", param);
		return new QueryData(LIST_REQUEST, "parentwf", params);
	}

	public static QueryData createReportTypeList()
	{
		return new QueryData(LIST_REQUEST, "rtype", null);
	}

	/**
	 * A null type becomes "*", so the request still carries a "type" value.
	 */
	public static QueryData createHostList(String param)
	{
		if ( param == null )
		{
			param = "*";
		}
		final Map<String, String> params = new HashMap<String, String>(1);
		params.put("type", param);
		return new QueryData(LIST_REQUEST, "host", params);
	}

	public static QueryData createClientList()
	{
		return new QueryData(LIST_REQUEST, "clnt", null);
	}

	public static QueryData createDBConnList()
	{
		return new QueryData(LIST_REQUEST, "conn.sql", null);
	}

	public static QueryData createFilterList()
	{
		final Map<String, String> params = new HashMap<String, String>(1);
		params.put("type", "OUTPUT");
		return new QueryData(LIST_REQUEST, "filter", params);
	}

	public static QueryData createLicenseList()
	{
		return new QueryData(LIST_REQUEST, "lic", null);
	}

	public static QueryData createObjectList(String param)
	{
		if ( param == null )
			param = "*";
		final Map<String, String> params = new HashMap<String, String>(1);
		params.put("type", param);
		return new QueryData(LIST_REQUEST, "oh", params);
	}

	public static QueryData createCodeListForFT()
	{
		final Map<String, String> params = new HashMap<String, String>();
		params.put("param", "fts");
		params.put("src", "oh");
		params.put("type", "CODE");
		return new QueryData(LIST_REQUEST, "objects", params);
	}

	public static QueryData createHOSTListForFT()
	{
		final Map<String, String> params = new HashMap<String, String>();
		params.put("param", "r");
		params.put("src", "host");
		params.put("type", "*noerp");
		return new QueryData(LIST_REQUEST, "objects", params);
	}

	public static QueryData createForecastList()
	{
		final Map<String, String> params = new HashMap<String, String>(1);
		params.put("type", "FCASTSTATES");
		return new QueryData(LIST_REQUEST, "msglib", params);
	}

	public static QueryData createStatusList()
	{
		return new QueryData(LIST_REQUEST, "zutyp", null);
	}

	public static QueryData createStatusListWithoutUserReturnCodes()
	{
		final Map<String, String> params = new HashMap<String, String>(1);
		params.put("ignoreUserReturnCodes", "1");
		return new QueryData(LIST_REQUEST, "zutyp", params);
	}

	public static QueryData createExtendedObjectList(String param)
	{
		if ( param == null )
			param = "*";
		final Map<String, String> params = new HashMap<String, String>(1);
		params.put("type", param);
		params.put("extended", "1");
		return new QueryData(LIST_REQUEST, "objects", params);
	}

	/**
	 * Only otype is mandatory; right must be null or at most one character, so "R" passes and "RW"
	 * throws. Null subtype, filter or right are sent as "", so all four keys are always present.
	 */
	public static QueryData createObjectList(final String otype, final String subtype, final String filter, final String right)
	{
		if ( otype == null )
			throw new IllegalArgumentException("ObjectType must not be null!");
		if ( right != null && right.length() > 1 )
			throw new IllegalArgumentException("Only one right at a time: '" + right + "'!");
		final Map<String, String> params = new HashMap<String, String>(1);
		params.put("type", otype);
		params.put("subtype", toNonNullString(subtype));
		params.put("filter", toNonNullString(filter));
		params.put("param", toNonNullString(right));
		return new QueryData(LIST_REQUEST, "objects", params);
	}

	public static QueryData createGroupCriteriaList()
	{
		return new QueryData(LIST_REQUEST, "activity_grouping", null);
	}

	/**
	 * Lets optional parameters still appear as empty attributes instead of null map values.
	 */
	private static String toNonNullString(final String in)
	{
		if ( in == null )
			return "";
		return in;
	}

	public static QueryData createObjectTypeList()
	{
		return new QueryData(LIST_REQUEST, "otype", null);
	}

	public static QueryData createObjectTypeList(final String param, final String r)
	{
		final Map<String, String> params = new HashMap<String, String>(1);
		params.put("param", toNonNullString(param));
		params.put("r", toNonNullString(r));
		return new QueryData(LIST_REQUEST, "otype", params);
	}

	public static QueryData createExecutableDisplayTypeList()
	{
		final Map<String, String> params = new HashMap<String, String>(1);
		params.put("param", "dnames");
		params.put("type", "x");
		return new QueryData(LIST_REQUEST, "otype", params);
	}

	public static QueryData createExecutableObjectTypeList()
	{
		final Map<String, String> params = new HashMap<String, String>(1);
		params.put("type", "x");
		return new QueryData(LIST_REQUEST, "otype", params);
	}

	@Override
	protected void createRequest(final XMLDocument doc, final Element node, final ConnectionAttributes attrs)
	{
		// The name is set before the map is copied, so a "name" key in the map would replace it,
		// because setAttribute overwrites an existing attribute.
		node.setAttribute("name", this.requestName);
		if ( attributes != null )
		{
			for ( final Map.Entry<String, String> entry : attributes.entrySet() )
			{
				node.setAttribute(entry.getKey(), entry.getValue());
			}
		}
	}

	@Override
	protected String getSrc()
	{
		return this.src;
	}

	/**
	 * Returns column count for the result list<br>
	 * Different columns could be available. This method returns the column count in the last row of the result list.
	 * 
	 * @return number of columns (-1 indicate a problem)
	 */
	public int getColumnCount()
	{
		// -1 covers both a request with no response yet and a response with zero "itm" elements.
		if ( data == null || data.size() == 0 )
			return -1;

		// Rows may carry different attribute sets; only the last row's count is reported, e.g. 3
		// if the last item has three attributes even when earlier ones had five.
		return data.get(data.size() - 1).map.getLength();
	}

	/**
	 * Returns Column names for the result list<br>
	 * Different columns could be available. This method returns the column names in the last row of the result list.
	 * 
	 * @return column names (null indicate a problem)
	 */
	public String[] getColumnNames()
	{
		if ( data == null || data.size() == 0 )
			return null;

		final Row row = data.get(data.size() - 1);
		final List<String> list = new ArrayList<String>(row.map.getLength());

		final int count = row.map.getLength();
		for ( int i = 0; i < count; ++i )
		{
			// Names come in NamedNodeMap order, which DOM does not tie to the attribute order in
			// the source XML.
			list.add(row.map.item(i).getNodeName());
		}

		return list.toArray(new String[row.map.getLength()]);
	}

	@Override
	protected void handleContent(final XMLDocument xmlDocument, final ConnectionAttributes attributes)
	{
		// getElementsByTagName searches the whole document in document order, so "itm" elements
		// nested at any depth all become rows.
		final NodeList nodeList = xmlDocument.getElementsByTagName("itm");

		int size = nodeList.getLength();
		// Allocating a new list here means handling a second response discards earlier rows
		// instead of appending to them.
		data = new ArrayList<QueryData.Row>(nodeList.getLength());

		for ( int i = 0; i < size; ++i )
		{
			final Element source = (Element) nodeList.item(i);
			data.add(new Row(source));
		}
	}

	/**
	 * Iterator over the element list
	 */
	@Override
	public Iterator<Row> iterator()
	{
		// Throws NullPointerException if called before handleContent has filled data.
		return new NoRemoveIterator<Row>(data.iterator());
	}

	/**
	 * Number of elements of the list
	 * 
	 * @return number of elements
	 */
	public int size()
	{
		// Like iterator, relies on data having been set by handleContent.
		return data.size();
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

}
