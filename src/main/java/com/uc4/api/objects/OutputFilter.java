package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The output filter object folds together references to output with filters.
 */
public class OutputFilter extends UC4Object implements Iterable<OutputFilter.Entry> {

  /** The object's header, see {@link Header}. */
  private Header header;

  /**
   * Operator used to combine filter entries.
   * <ul>
   * <li><code>AND</code>: All filter criteria must be true.</li>
   * <li><code>OR</code>: One filter criteria must be true.</li>
   * </ul>
   */
  public enum Operator {
    /** &lt;filterentrie1&gt; AND &lt;filterentrie2&gt; AND &lt;filterentrie3&gt; ... */
    AND,

    /** &lt;filterentrie1&gt; OR &lt;filterentrie2&gt; OR &lt;filterentrie3&gt; ... */
    OR
  }

  private Operator operator;
  private List<Entry> filterList = new ArrayList<>();

  @Override
  public boolean isExecutable() {
    return false;
  }

  @Override
  protected void loadContent(XMLDocument xml, ConnectionAttributes connAttr) {
    header=new Header(xml);

    // item(1) reads the second FILTER_OUTPUT element, not the first. If fewer than two exist, fil
    // is null and the next line throws.
    Element fil = (Element) xml.getElementsByTagName("FILTER_OUTPUT").item(1); //$NON-NLS-1$
    // Any value other than true for OperatorAND results in OR.
    operator = xml.getBooleanValue(fil, "OperatorAND") ? Operator.AND : Operator.OR;  //$NON-NLS-1$
    NodeList roles=fil.getElementsByTagName("filter"); //$NON-NLS-1$
    int len=roles.getLength();
    for(int i=0;i<len;i++){
      filterList.add(new Entry((Element) roles.item(i)));
    }
  }

  @Override
  protected void storeContent(XMLDocument xml, Element obj,ConnectionAttributes connAttr) {
    header.store(xml, obj);

    Element fil = xml.createElement("FILTER_OUTPUT"); //$NON-NLS-1$
    obj.appendChild(fil);
    Element filters=xml.createElement("Filters"); //$NON-NLS-1$
    fil.appendChild(filters);

    // Lnr numbers the filters from 1 in list order, regardless of any numbers present when the
    // document was loaded.
    for(int i=0;i<filterList.size();i++) {
      Entry entry=filterList.get(i);
      Element role=xml.createElement("filter"); //$NON-NLS-1$
      filters.appendChild(role);
      role.setAttribute("Condition", entry.isContains()? "C" : "N"); //$NON-NLS-1$ //$NON-NLS-2$
      role.setAttribute("FilterText", entry.getFilterText()); //$NON-NLS-1$
      role.setAttribute("Lnr", Integer.toString(i+1)); //$NON-NLS-1$
      role.setAttribute("SrcName", entry.getSource()); //$NON-NLS-1$
      role.setAttribute("SrcType", Character.toString(entry.type)); //$NON-NLS-1$
    }

    // Both flags are written, and exactly one of them is true.
    xml.appendTextChild(fil, "OperatorAND", operator.equals(Operator.AND)); //$NON-NLS-1$
    xml.appendTextChild(fil, "OperatorOR", operator.equals(Operator.OR)); //$NON-NLS-1$
  }

  /** @return The {@link Header} of the object. */
  public Header header() {
    return header;
  }

  /** @return the operator of this object, see {@link com.uc4.api.objects.OutputFilter.Operator Operator}. */
  public Operator getOperator() {
    return operator;
  }

  /** @return the number of filter entries */
  public int size() {
    return filterList.size();
  }

  @Override
  public Iterator<Entry> iterator() {
    return filterList.iterator();
  }

  /**
   * Add filter entry. Filter entries are stored in order of adding.
   * @param entry filter entry.
   */
  public void add(Entry entry) {
    if(entry == null)
      throw new IllegalArgumentException("Filter must not be null"); //$NON-NLS-1$
    filterList.add(entry);
  }

  /** Remove all filter entry existing in the object. */
  public void removeAllFilters(){
    filterList.clear();
  }

  /**
   * Set operator to use for filter entries.
   * @param operator Operator to set.
   */
  public void setOperator(Operator operator) {
    if(operator == null)
      throw new IllegalArgumentException("Operator must not be null"); //$NON-NLS-1$
    this.operator=operator;
  }


  /**<table border="1">
   * <thead><tr><th>Property</th><th>Size</th><th>Description</th></tr></thead>
   * <tbody>
   * <tr><td>SrcName</td><td>255</td><td>Source (registered job output, file, or report abbreviation).</td></tr>
   * <tr><td>SrcType</td><td>1</td><td><ul>
   * <li>R: Report abbreviation</li>
   * <li>F: File</li>
   * <li>O: Registered Job Output </li>
   * </ul></td></tr>
   * <tr><td>Condition</td><td>1</td><td>C: contains, N: does not contain</td></tr>
   * <tr><td>FilterText</td><td>255</td><td>Filter text.</td></tr>
   * </tbody>
   * </table>
   */
  public static class Entry {

    /** Report type. Set to &quot;{@value}&quot;*/
    public static final char TYPE_REPORT = 'R';

    /** File type. Set to &quot;{@value}&quot;*/
    public static final char TYPE_FILE = 'F';

    /** Registered output type Set to &quot;{@value}&quot;*/
    public static final char TYPE_REGISTERED = 'O';

    @SuppressWarnings("hiding")
    final char type;
    private final boolean contains;
    private final String source;
    private final String filterText;

    /**
     * Constructor of a filter entry.
     * @param report true if the entry is following a report; false if the filter refers to a file
     * @param contains true if needs to contain expression; false if it needs to exclude expression
     * @param src Source (report or file name).
     * @param txt Expression to filter in the output
     * @throws IllegalArgumentException when the source or the filter text is longer than 255 characters.
     * @deprecated The type should always be specified see constructor {@link #Entry(char, boolean, String, String)}
     */
    @Deprecated
    public Entry(boolean report, boolean contains, String src, String txt) {
      // A null source or filter text makes these checks throw NullPointerException rather than
      // IllegalArgumentException.
      checkSource(src);
      checkFilter(txt);
      if(report)
        type = TYPE_REPORT;
      else
        type = TYPE_FILE;
      this.contains = contains;
      source = src;
      filterText = txt;
    }

    private static void checkFilter(String txt) {
      if(txt.length()>255)
        throw new IllegalArgumentException("Filter text too long (255):" + txt.length()); //$NON-NLS-1$
    }

    /** Constructor using type char defining source of the filtered data.
     *
     * @param type Type of the filtered source. Supported values are {@link #TYPE_REPORT report}, {@link #TYPE_FILE file}, and {@link #TYPE_REGISTERED registered}.
     * @param contains true if needs to contain expression; false if it needs to exclude expression
     * @param src Source (report or file name).
     * @param txt Expression to filter in the output
     * @throws IllegalArgumentException when the type is not supported, or the source or the filter text is longer than 255 characters.
     */
    public Entry(char type, boolean contains, String src, String txt) {
      // Only the characters 'R', 'O' and 'F' are accepted.
      if("ROF".indexOf(type)==-1) //$NON-NLS-1$
        throw new IllegalArgumentException("Unsupported filter type: '" + type + "'"); //$NON-NLS-1$ //$NON-NLS-2$
      checkSource(src);
      checkFilter(txt);
      this.type = type;
      this.contains = contains;
      source = src;
      filterText = txt;
    }

    private static void checkSource(String src) {
      if(src.length()>255)
        throw new IllegalArgumentException("Report abbreviation too long (255):" + src.length()); //$NON-NLS-1$
    }

    protected Entry(Element elem) {
      filterText= elem.getAttribute("FilterText"); //$NON-NLS-1$
      source = elem.getAttribute("SrcName"); //$NON-NLS-1$
      // An empty SrcType attribute makes charAt(0) throw StringIndexOutOfBoundsException. Values
      // read here skip the type and length checks.
      type = elem.getAttribute("SrcType").charAt(0); //$NON-NLS-1$
      // Only "C" means contains; every other value is read as does not contain.
      contains= elem.getAttribute("Condition").equals("C"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** @return true if the source is a report abbreviation. See also {@link #getSource()}. */
    public boolean isReport() {
      return type==TYPE_REPORT;
    }

    /** @return true if the source is a file path. See also {@link #getSource()}. */
    public boolean isFile() {
      return type==TYPE_FILE;
    }

    /**
     * @return true if the filter applies to the output of a registered job
     */
    public boolean isRegisteredJobOutput() {
      return type==TYPE_REGISTERED;
    }

    /** Retrieve contains flag. If true, filtering is done on lines containing this text.
     * @return Returns true if needs to contain expression; false if it needs to exclude expression
     */
    public boolean isContains() {
      return contains;
    }

    /**
     * @return the report or file name for this filter.
     */
    public String getSource() {
      return source;
    }

    /** @return Retrieve expression. */
    public String getFilterText() {
      return filterText;
    }
  }

}
