package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.ObjectTypeFilter;
import com.uc4.api.TaskFilter;
import com.uc4.api.objects.CustomAttributeFilter;
import com.uc4.api.servicefulfillment.ServiceFulfillmentItem;
import com.uc4.api.servicefulfillment.ServiceFulfillmentStatus;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the service fulfillment list.
 */
public class ServiceFulfillmentList extends XMLRequest implements Iterable<ServiceFulfillmentItem> {

  /**
   * Starts empty so that iterator() and size() work before any response is handled. handleContent
   * replaces it.
   */
  private ArrayList<ServiceFulfillmentItem> list = new ArrayList<ServiceFulfillmentItem>();

  private Filter filter;
  private String selectedCols;

  /**
   * Instantiates a new service fulfillment list request.
   */
  public ServiceFulfillmentList() {
  }

  /**
   * Instantiates a new service fulfillment list request with a filter.
   *
   * @param filter a Filter specifying which service fulfillment items to return
   * @param cols the columns to be selected
   */
  public ServiceFulfillmentList(Filter filter, String... cols) {
    // The filter may be null. createRequest then sends only the column selection.
    this.filter = filter;
    // strip the surrounding brackets of Arrays.toString
    selectedCols = Arrays.toString(cols);
    // For example, cols {"A", "B"} gives "[A, B]" and then "A, B". With no cols, "[]" becomes an
    // empty string.
    selectedCols = selectedCols.substring( 1, selectedCols.length() -1);
  }

  @Override
  protected String getSrc() {
    return "jwp";
  }

  @Override
  protected void createRequest(final XMLDocument doc, final Element ele, final ConnectionAttributes conntype) // NOPMD
  {
    ele.setAttribute("name", "getservicefulfillmentlist");
    // The filter element is always created, even without a Filter, so selectedColumns is sent on
    // every request.
    Element ele2 = doc.createElement("filter");
    ele.appendChild(ele2);
    ele2.setAttribute("selectedColumns", selectedCols);
    if (filter != null) {
      filter.store(doc, ele2, conntype);
    }
  }

  @Override
  protected void handleContent(final XMLDocument doc, final ConnectionAttributes conntype) // NOPMD
  {
    // Every "row" element in the response becomes one item, in document order.
    NodeList list = doc.getElementsByTagName("row");
    int length = list.getLength();
    // A fresh list replaces earlier results, so handling a second response does not add to the
    // first.
    this.list = new ArrayList<ServiceFulfillmentItem>( length );
    for (int i = 0; i < length; i++) {
      Element ele = (Element) list.item(i);
      this.list.add(new ServiceFulfillmentItem(doc, ele, conntype));
    }
  }

  @Override
  public Iterator<ServiceFulfillmentItem> iterator() {
    return list.iterator();
  }

  /**
   * Get the number of ServiceFulfillmentItem objects which were read.
   *
   * @return the number of ServiceFulfillmentItem objects which were read
   */
  public int size() {
    return list.size();
  }

  /**
   * A filter which can be applied to the list of {@link ServiceFulfillmentItem} objects returned by
   * the {@link ServiceFulfillmentList} request.
   *
   */
  public static class Filter extends ObjectTypeFilter {
    private String serviceLevelObjectiveFilter;
    /**
     * The exclude flags only take effect when the matching name filter is non-null. addFilter
     * skips a null value together with its flag.
     */
    private boolean excludeServiceLevelObjectiveFilter = false;

    private String serviceNameFilter;
    private boolean excludeServiceNameFilter = false;

    private List<ServiceFulfillmentStatus> serviceFulfillmentStatusFilters = new ArrayList<ServiceFulfillmentStatus>();
    private List<CustomAttributeFilter> customAttrFilters = new ArrayList<CustomAttributeFilter>();

    /**
     * Keyed by message number, so adding the same number again replaces its insert.
     */
    private Map<Integer, String> reasonFilter = new HashMap<Integer, String>();

    /**
     * When last is true, amount and unit are used; otherwise from and to are used. fromAsLong and
     * toAsLong are only computed inside store.
     */
    private boolean detectionTimeFilterActived = false;
    private DateTime from;
    private DateTime to;
    private boolean last;
    private int amount;
    private TaskFilter.TimeUnit unit;
    private long fromAsLong;
    private long toAsLong;

    /**
     * These are set by store and used by the addFilter helpers, so the helpers must only run after
     * store has assigned them.
     */
    private XMLDocument doc;
    private Element filter;

    /**
     * Instantiates a new service fulfillment list filter
     */
    public Filter() {
      super();
    }

    /**
     * Sets the serviceLevelObjectiveFilter.
     *
     * @param serviceLevelObjectiveFilter the service level objective (SLO) name
     */
    public void setServiceLevelObjectiveFilter(final String serviceLevelObjectiveFilter) {
      this.serviceLevelObjectiveFilter = serviceLevelObjectiveFilter;
    }

    /**
     * Sets the excludeServiceLevelObjectiveFilter.
     *
     * @param excludeServiceLevelObjectiveFilter boolean indicating whether the service level objectives given in {@link #setServiceLevelObjectiveFilter(String)} should be excluded
     */
    public void setExcludeServiceLevelObjective(final boolean excludeServiceLevelObjectiveFilter) {
      this.excludeServiceLevelObjectiveFilter = excludeServiceLevelObjectiveFilter;
    }

    /**
     * Sets the service name filter.
     *
     * @param serviceNameFilter the service name
     */
    public void setServiceNameFilter(final String serviceNameFilter) {
      this.serviceNameFilter = serviceNameFilter;
    }

    /**
     * Sets the exclude service name filter.
     *
     * @param excludeServiceNameFilter boolean indicating whether the service names given in {@link #setServiceNameFilter(String)} should be excluded
     */
    public void setExcludeServiceName(final boolean excludeServiceNameFilter) {
      this.excludeServiceNameFilter = excludeServiceNameFilter;
    }

    /**
     * Add a reason filter without an insert.
     *
     * @param msg Message Number which is used as filter
     */
    public void addReasonFilter(final int msg) {
      this.addReasonFilter(msg, null);
    }

    /**
     * Add a reason filter with an optional insert.
     *
     * @param msg    Message Number which is used as filter
     * @param insert Optional insert for the message, may be null
     */
    public void addReasonFilter(final int msg, final String insert) {
      // A second call with the same msg overwrites the earlier insert. It does not add a second
      // ReasonFilter element.
      reasonFilter.put(msg, insert);
    }

    /**
     * Removes the reason filter.
     */
    public void removeReasonFilter() {
      reasonFilter.clear();
    }

    /**
     * Adds a service fulfillment status filter.
     *
     * @param status Service fulfillment status
     */
    public void addServiceFulfillmentStatusFilter(final ServiceFulfillmentStatus status) {
      serviceFulfillmentStatusFilters.add(status);
    }

    /**
     * Remove all service fulfillment status filters.
     */
    public void removeServiceFulfillmentStatusFilter() {
      serviceFulfillmentStatusFilters.clear();
    }


    /**
     * Remove service fulfillment status filter.
     *
     * @param status Service fulfillment status
     */
    public void removeServiceFulfillmentStatusFilter(ServiceFulfillmentStatus status) {
      serviceFulfillmentStatusFilters.remove(status);
    }

    /**
     * Gets an iterator for service fulfillment status filters.
     *
     * @return iterator for service fulfillment status filters
     */
    public Iterator<ServiceFulfillmentStatus> serviceFulfillmentStatusIterator() {
      return new NoRemoveIterator<ServiceFulfillmentStatus>(serviceFulfillmentStatusFilters.iterator());
    }

    /**
     * Adds the custom attribute filter.
     *
     * @param filter the custom attribute filter
     */
    public void addCustomAttributeFilter(CustomAttributeFilter filter) {
      customAttrFilters.add(filter);
    }

    /**
     * Removes all custom attribute filters.
     */
    public void removeAllCustomAttributeFilter() {
      customAttrFilters.clear();
    }


    /**
     * Removes the custom attribute filter.
     *
     * @param filter the custom attribute filter
     */
    public void removeCustomAttributeFilter(CustomAttributeFilter filter) {
      customAttrFilters.remove(filter);
    }

    /**
     * Gets the custom attribute filter iterator.
     *
     * @return the custom attribute filter iterator
     */
    public Iterator<CustomAttributeFilter> customAttributeFilterIterator() {
      return new NoRemoveIterator<CustomAttributeFilter>(
          customAttrFilters.iterator());
    }

    /*
     * Adds the selection to the filter request.
     */
    void store(final XMLDocument doc, final Element filter, final ConnectionAttributes conntype) {
      // Both fields must be assigned before any addFilter call, because the helpers write into
      // this document and element.
      this.doc = doc;
      this.filter = filter;
      this.addFilter("ServiceLevelObjectiveFilter", serviceLevelObjectiveFilter, excludeServiceLevelObjectiveFilter);
      this.addFilter("ServiceNameFilter", serviceNameFilter, excludeServiceNameFilter);

      // Object types inherited from ObjectTypeFilter are sent as ServiceTypeFilter rows. The
      // element is left out when the list is empty.
      if (!this.getOtypes().isEmpty() ) {
        final Element list = this.doc.createElement("ServiceTypeFilter");
        for (String otype : this.getOtypes()) {
          final Element row = this.doc.createElement("row");
          row.setTextContent(otype);
          list.appendChild(row);
        }
        this.filter.appendChild(list);
      }

      if (!serviceFulfillmentStatusFilters.isEmpty()) {
        final Element list = this.doc.createElement("ServiceFulfillmentStatus");
        for (final ServiceFulfillmentStatus status : serviceFulfillmentStatusFilters) {
          final Element row = this.doc.createElement("row");
          // Each status is sent by its message number, not by name.
          row.setTextContent(String.valueOf(status.getMessageNumber()));
          list.appendChild(row);
        }
        this.filter.appendChild(list);        
      }
      
      if ( detectionTimeFilterActived == true )
      {
        // The time frame is computed each time the request is built. A "last" selection is
        // therefore measured from that moment, in the session time zone.
        calculateTimeframe(conntype);
        // A value of 0 is skipped. For a "last" selection only the lower bound is sent.
        addFilter("DetectionTimestampFrom", fromAsLong);
        addFilter("DetectionTimestampTo", toAsLong);
      }

      if (!customAttrFilters.isEmpty()) {
        final Element list = this.doc.createElement("CustomAttributesFilter");
        for (final CustomAttributeFilter elementCA : customAttrFilters) {
          final Element row = this.doc.createElement("row");
          row.setAttribute("name", elementCA.getCustomAttribute().getName());
          row.setAttribute("values", createSelectedValuesString(elementCA));
          row.setAttribute("filter", elementCA.getFilter());
          row.setAttribute("exclude", elementCA.isExclude() ? "1" : "0");
          list.appendChild(row);
        }
        this.filter.appendChild(list);        
      }
      
      // The order of entries in a HashMap is not defined, so ReasonFilter elements may come out in
      // any order. There is one element per message number.
      for (final Map.Entry<Integer, String> entry : reasonFilter.entrySet()) {
        final Element reasonfilter = this.doc.createElement("ReasonFilter");
        reasonfilter.setAttribute("msg", entry.getKey().toString());
        if ( entry.getValue() != null ) {
          reasonfilter.setAttribute("insert", entry.getValue());
        }
        this.filter.appendChild(reasonfilter);

      }
    }

    private void addFilter(final String tag, final long value) {
      // Zero stands for "no bound" and produces no element.
      if (value == 0)
        return;
      doc.appendTextChild(filter, tag, String.valueOf(value));
    }

    void addFilter(final String tag, final String value) {
      if (value == null)
        return;
      doc.appendTextChild(filter, tag, value);
    }

    void addFilter(final String tag, final String value, final boolean exclude) {
      if (value == null)
        return;
      Element ele2 = doc.appendTextChild(filter, tag, value);
      ele2.setAttribute("exclude", exclude ? "1" : "0");
    }

    /**
     * A null filter gives an empty string. The values "A", "B", "C" become "A|B|C", and a filter
     * with no values gives "".
     */
    private static String createSelectedValuesString(final CustomAttributeFilter filter) {
      if (filter == null) {
        return "";
      }

      StringBuilder result = new StringBuilder();
      final Iterator<String> it = filter.selectedValuesIterator();
      while (it.hasNext()) {
        result.append(it.next());
        if (it.hasNext()) {
          result.append("|");
        }
      }
      return result.toString();
    }
    
    /**
     * Sets the timeframe to filter the service fulfillment list
     *
     * @param from start date, from which the selection will apply
     * @param to end date, to which the selection will apply
     */
    public void setDetectionTimeSelectionRange(final DateTime from, final DateTime to)
    {
      // Both dates are checked before any field changes, so a rejected call leaves the previous
      // selection in place. A null date fails on isEmpty().
      checkDate(from);
      checkDate(to);

      this.from = from;
      this.to = to;
      // Switches to range mode. Any earlier amount and unit are kept but ignored.
      this.last = false;

      detectionTimeFilterActived = true;
    }
    
    /**
     * Sets the time span to filter the service fulfillment list
     *
     * @param amount the xx in     "last xx hours/days/minutes" 
     * @param unit   the hours/days/minutes part in  "last xx hours/days/minutes" 
     */
    public void setDetectionTimeSelectionLast(final int amount, final TaskFilter.TimeUnit unit)
    {
      // Only unit is checked. An amount of 0 makes the start equal to the time the request is
      // built.
      if (unit == null)
        throw new IllegalArgumentException("Unit is null");

      this.amount = amount;
      this.unit = unit;
      this.last = true;

      detectionTimeFilterActived = true;
    }

    /**
     * Clear the time interval
     */
    public void clearDateSelectionFilter( )
    {
      // Only turns the filter off. The stored range or span stays in place and becomes active
      // again when a set method is called.
      detectionTimeFilterActived = false;
    }

    private static void checkDate(final DateTime date)
    {
      if (date.isEmpty())
        throw new IllegalArgumentException("DateTime parameter is empty");
    }


    private void calculateTimeframe( ConnectionAttributes conntype )
    {
      TimeZone tz = conntype.getSessionTimeZone( );

      if (last)
      {
        // The current time in the session time zone, moved back by the span, becomes the lower
        // bound.
        DateTime dt = DateTime.now( tz);
        calculateFromTime(dt, amount, unit );

        fromAsLong = dt.getTimeInMillis();
        toAsLong   = 0;
      }
      else
      {
        // This changes the time zone of the caller's DateTime objects.
        from.setTimezone(tz);
        to.setTimezone(tz);
        fromAsLong = from.getTimeInMillis();
        toAsLong   = to.getTimeInMillis();
      }
    }

    private static void calculateFromTime(final DateTime dt, final int amount, final TaskFilter.TimeUnit unit )
    {
      if (TaskFilter.TimeUnit.MINUTES.equals(unit)) dt.addMinutes(-amount);
      // Hours are converted to minutes. For example, 3 hours becomes addMinutes(-180). A unit that
      // matches none of the three leaves dt unchanged.
      if (TaskFilter.TimeUnit.HOURS.equals(unit))   dt.addMinutes(-amount * 60);
      if (TaskFilter.TimeUnit.DAYS.equals(unit))    dt.addDays(-amount);
    }
  };
}
