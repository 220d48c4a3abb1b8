/*
 * Requests one page of a report for a run ID and report type, and reads back the page text and the
 * page count. A fresh instance sends only the fragment to fetch the initial page. After firstPage,
 * nextPage, previousPage or lastPage, createRequest instead adds a navigation child carrying the
 * current page, the report type and the action. numberOfPages is set only by handleContent, so it
 * is 0 until a response has been read, and that caps NEXT and LAST at 0.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Request for reports 
 */
public class Report extends XMLRequest {

    /**
     * calculateTargetPageIndex compares these with ==. That holds because navigateTo is only ever
     * null or one of these constants.
     */
    private static final String FIRST_PAGE = "REP_FIRST";
    private static final String PREVIOUS_PAGE = "REP_PREVIOUS";
    private static final String NEXT_PAGE = "REP_NEXT";
    private static final String LAST_PAGE = "REP_LAST";
    private String idnr;
    private String fragment;
    private int currentPage;
    private int numberOfPages;
    private String content;
    private String navigateTo;
    private String action;

    public Report(int id, String reportType) {
        checkID(id);
        this.idnr = Integer.toString(id);
        this.fragment = reportType;
        this.navigateTo = null;
    }

    public String getReportType() {
        return fragment;
    }

    public void firstPage() {
        this.navigateTo = FIRST_PAGE;
        this.action = "First";
        currentPage = 1;
    }

    public void nextPage(int currentPage) {
        this.navigateTo = NEXT_PAGE;
        this.action = "Next";
        this.currentPage = currentPage;
    }

    public void previousPage(int currentPage) {
        this.navigateTo = PREVIOUS_PAGE;
        this.action = "Previous";
        this.currentPage = currentPage;
    }

    /**
     * currentPage is reset to 1, but the page index sent comes from numberOfPages instead.
     */
    public void lastPage() {
        this.navigateTo = LAST_PAGE;
        this.action = "Last";
        currentPage = 1;
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#getSrc()
     */
    protected String getSrc() {
        return "ah";
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument,
     * org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
     */
    protected void createRequest(XMLDocument doc, Element r, ConnectionAttributes ca) {
        r.setAttribute("name", "report");
        r.setAttribute("idnr", idnr);
        r.setAttribute("pageIndex", Integer.toString(calculateTargetPageIndex()));
        if(navigateTo == null) {
            r.setAttribute("fragment", fragment);
        } else {
            Element rp = doc.createElement(navigateTo);
            r.appendChild(rp);
            rp.setAttribute("CurrPage", Integer.toString(currentPage));
            rp.setAttribute("RTSource", fragment);
            rp.setAttribute("RTAction", action);
        }
    }

    /**
     * With currentPage 3 and numberOfPages 5, NEXT gives 4 and PREVIOUS gives 2. From page 5, NEXT
     * stays at 5; from page 1, PREVIOUS stays at 1. A null navigateTo gives 1.
     */
    private int calculateTargetPageIndex() {
        
        int targetPageIndex = 1;
        
        if (navigateTo == LAST_PAGE)
            targetPageIndex =  numberOfPages;
        else if (navigateTo == FIRST_PAGE)
            targetPageIndex =  1;
        else if (navigateTo == NEXT_PAGE)
        {
            targetPageIndex = currentPage + 1;
            
            if (targetPageIndex > numberOfPages)
                targetPageIndex = numberOfPages;
        }
        else if (navigateTo == PREVIOUS_PAGE) {
            targetPageIndex = currentPage - 1;
            
            if (targetPageIndex < 1)
                targetPageIndex = 1;
        }
            
        return targetPageIndex;
    }
    
    /**
     * @see com.uc4.communication.requests.XMLRequest#isAllowedInClientZero()
     */
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#handleContent(com.uc4.util.XMLDocument,
     * com.uc4.communication.ConnectionAttributes)
     */
    protected void handleContent(XMLDocument doc, ConnectionAttributes ca) {
        // Expects a REP_FIRST element in every response; if it is absent, getAttribute is called
        // on null and throws NullPointerException.
        Element rp = (Element) doc.getElementsByTagName(FIRST_PAGE).item(0);
        currentPage = Integer.parseInt(rp.getAttribute("CurrPage"));
        content = doc.getElementsByTagName("txt_" + fragment).item(0).getFirstChild().getNodeValue();
        Element pn = (Element) doc.getElementsByTagName("PageNav").item(0);
        if (pn != null) {
            // A PageNav element without maxIndex yields -1.
            this.numberOfPages = doc.getIntAttributeValue(pn, "maxIndex", -1);
        } else {
            // Fall back to reading the number of pages from the page label:
            String pageLabel = doc.getNodeValue(doc.getDocumentElement(), "lblPage_" + fragment);
            this.numberOfPages = parsePageCount(pageLabel);
        }
    }

    /**
     * Takes the number after the last slash, so "2/7" gives 7. No slash, or text after it that is
     * not an integer such as "2/7 ", gives -1.
     */
    private static int parsePageCount(String uc4PageNavigationText) {
        int slashIndex = uc4PageNavigationText.lastIndexOf('/');
        if (slashIndex == -1) {
            return -1;
        } else {
            try {
                String maxPageAsString = uc4PageNavigationText.substring(slashIndex +1);
                return Integer.parseInt(maxPageAsString);
            } catch (final NumberFormatException e) {
                return -1;
            }
        }
    }

    public int getNumberOfPages() {
        return numberOfPages;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getReport() {
        return content;
    }

}
