package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class represents the *getautoforecast* request.
 * 
 * <p><i>getautoforecast</i></p>
 * This request returns the calculated date range of the automatic forecast for the connected client.
 * 
 *
 */
public class AutoForecastRange extends XMLRequest {

	/**
	 * Both values stay null until a reply has been handled.
	 */
	private DateTime calculatedFrom;
	private DateTime calculatedTo;

	@Override
	protected void createRequest(final XMLDocument doc,
	                             final Element request,
	                             final ConnectionAttributes connectionAttributes) {
		request.setAttribute("name", "getautoforecast");
		// Client and system come from the current connection, so the range always belongs to the
		// connected client.
		request.setAttribute("client", connectionAttributes.getClient());
		request.setAttribute("system", connectionAttributes.getSystemName());
	}

	@Override
	protected String getSrc() {
		return "fe";
	}

	@Override
	protected void handleContent(final XMLDocument doc,
	                             final ConnectionAttributes connectionAttributes) {
		// Only the first CalcPeriod element is read. Both of its dates are converted using the
		// session time zone of the connection.
		final Element e = (Element) doc.getElementsByTagName("CalcPeriod").item(0);

		calculatedFrom = new DateTime(doc.getNodeValue(e, "PeriodStart"), connectionAttributes.getSessionTimeZone());

		calculatedTo = new DateTime(doc.getNodeValue(e, "PeriodEnd"), connectionAttributes.getSessionTimeZone());
	}

	/**
	 * Returns the calculated start date of the ForecastRange.
	 * @return the calculated start date of the ForecastRange.
	 */
	public DateTime getCalculatedFrom() {
		return calculatedFrom;
	}

	/**
	 * Returns the calculated end date of the ForecastRange.
	 * @return the calculated end date of the ForecastRange.
	 */
	public DateTime getCalculatedTo() {
		return calculatedTo;
	}
}
