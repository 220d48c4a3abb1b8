package com.uc4.communication.requests;

import com.uc4.api.ServiceLevelObjectiveListItem;
import com.uc4.api.objects.CustomAttributeFilter;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Retrieves the Service Level Objective List.
 */
public class ServiceLevelObjectiveList extends XMLRequest implements Iterable<ServiceLevelObjectiveListItem> {

    /**
     * Starts empty so that iterator() and size() work before any response is handled.
     */
    private ArrayList<ServiceLevelObjectiveListItem> list = new ArrayList<ServiceLevelObjectiveListItem>();

    private Filter filter;

    /**
     * Instantiates a new service level objective list request.
     */
    public ServiceLevelObjectiveList() {
    }

    /**
     * Instantiates a new service level objective list request with a filter.
     *
     * @param filter a Filter specifying which service level objective items to return
     */
    public ServiceLevelObjectiveList(Filter filter) {
        this.filter = filter;
    }

    @Override
    protected String getSrc() {
        return "jwp";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element ele, final ConnectionAttributes conntype)
    {
        ele.setAttribute("name", "getservicelevelobjectivelist");
        // Without a Filter the request carries only its name and no filter element.
        if (filter != null) {
            Element filterElement = doc.createElement("filter");
            ele.appendChild(filterElement);
            filter.store(doc, filterElement);
        }
    }

    @Override
    protected void handleContent(final XMLDocument doc, final ConnectionAttributes conntype) // NOPMD
    {
        // Every "row" element in the response becomes one item, in document order.
        NodeList list = doc.getElementsByTagName("row");
        int length = list.getLength();
        // A fresh list replaces earlier results instead of adding to them.
        this.list = new ArrayList<ServiceLevelObjectiveListItem>(length);
        for (int i = 0; i < length; i++) {
            Element ele = (Element) list.item(i);
            this.list.add(new ServiceLevelObjectiveListItem(ele));
        }
    }

    @Override
    public Iterator<ServiceLevelObjectiveListItem> iterator() {
        return list.iterator();
    }

    /**
     * Get the number of ServiceLevelObjectiveListItem objects which were read.
     *
     * @return the number of ServiceLevelObjectiveListItem objects which were read
     */
    public int size() {
        return list.size();
    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * A filter which can be applied to the list of service level objectives returned by
     * the {@link ServiceLevelObjectiveList} request.
     */
    public static class Filter {
        private String serviceLevelObjectiveFilter;
        private boolean excludeServiceLevelObjectiveFilter = false;

        private String titleFilter;
        private boolean excludeTitleFilter = false;

        /**
         * Null means no activity filter. True and false are sent as "1" and "0".
         */
        private Boolean activeFilter = null;

        private List<CustomAttributeFilter> customAttrFilters = new ArrayList<CustomAttributeFilter>();

        /**
         * These are set by store and read by the addFilter helpers, so they are only valid during
         * and after store.
         */
        private XMLDocument doc;
        private Element filter;

        /**
         * Instantiates a new service level objective list filter
         */
        public Filter() {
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
         * Sets the titleFilter.
         *
         * @param titleFilter  the title
         */
        public void setTitleFilter(final String titleFilter) {
            this.titleFilter = titleFilter;
        }

        /**
         * Sets the exclude title filter.
         *
         * @param excludeTitleFilter boolean indicating whether the title given in {@link #setTitleFilter(String)} should be excluded
         */
        public void setExcludeTitle(final boolean excludeTitleFilter) {
            this.excludeTitleFilter = excludeTitleFilter;
        }

        /**
         * Sets the activeFilter.
         * Will filter for active / not active service level objectives
         *
         * @param activeFilter  the activity state to filter for, null clears the filter
         */
        public void setActiveFilter(final Boolean activeFilter) {
            this.activeFilter = activeFilter;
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
        void store(final XMLDocument doc, final Element filter) {
            // Both fields must be assigned before the addFilter calls below, because the helpers
            // write into them.
            this.doc = doc;
            this.filter = filter;
            this.addFilter("ServiceLevelObjectiveFilter", serviceLevelObjectiveFilter, excludeServiceLevelObjectiveFilter);
            this.addFilter("TitleFilter", titleFilter, excludeTitleFilter);

            // The Boolean overload is chosen because activeFilter is declared as Boolean. A null
            // value adds no element.
            this.addFilter("ActiveFilter", activeFilter);

            if (!customAttrFilters.isEmpty()) {
                final Element list = this.doc.createElement("CustomAttributesFilter");
                for (final CustomAttributeFilter elementCA : customAttrFilters) {
                    final Element row = this.doc.createElement("row");
                    row.setAttribute("name", elementCA.getCustomAttribute().getName());
                    // Selected values are joined with "|". See createSelectedValuesString.
                    row.setAttribute("values", createSelectedValuesString(elementCA));
                    row.setAttribute("filter", elementCA.getFilter());
                    row.setAttribute("exclude", elementCA.isExclude() ? "1" : "0");
                    list.appendChild(row);
                }
                this.filter.appendChild(list);
            }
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

        private void addFilter(final String tag, final Boolean value ) {
            if (value == null)
                return;
            // Unboxing is reached only after the null check above.
            doc.appendTextChild(filter, tag, value ? "1" : "0");
        }
        /**
         * A null filter gives an empty string. The values "A", "B" become "A|B", and a filter with
         * no values gives "".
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
    };
}
