/*
 * Builds the session's time zone from a server reply: createRequest sends only the request name,
 * and handleContent reads the zone name from the first "TZ" element, builds TimeZoneAttributes
 * through the nested Helper, and then turns them into a SimpleTimeZone. The offset, the start year
 * and, when daylight saving is configured, the start and end rules all come from those attributes.
 * Every value a getter returns stays null until a response has been handled.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4TimezoneName;
import com.uc4.api.objects.ObjectFactory;
import com.uc4.api.objects.TimeZoneAttributes;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.w3c.dom.Element;

/**
 * Gets the TimeZone preset for the Session
 * <p/>
 * usage<br>
 * <br>
 * GetSessionTZ r = new GetSessionTZ();<br>
 * myConnection.exec(r);<br>
 * <br>
 * if (r.hasReturnCode()) //show ResultDialog<br>
 * else // use r.getTimeZone
 * <p/>
 */
public class GetSessionTZ extends XMLRequest
{
	/**
	 * Filled in handleContent and read by getAndCalcSystemTimeZone, so it must be assigned before
	 * that method runs.
	 */
	private TimeZoneAttributes attributes;
	private UC4TimezoneName    name;
	private       SimpleTimeZone timeZone;

	private enum timeConvertType
	{
		DAY,
		HOUR,
		MINUTE,
		SECOND,
		MILLISECOND
	}

	/**
	 * Creates a new instance of GetSessionTZ
	 */
	public GetSessionTZ()
	{
	}

	@Override
	protected String getSrc()
	{
		return "prm";
	}

	@Override
	protected void createRequest(XMLDocument requestDoc, Element req, ConnectionAttributes connectionAttr)
	{
		req.setAttribute("name", "getsessiontz");
	}

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes connectionAttr)
    {
	    super.handleContent(doc, connectionAttr);
	    
	    // Only the first "TZ" element is used; any further ones are ignored.
	    Element tzNode = (Element)doc.getElementsByTagName("TZ").item(0);
        name = new UC4TimezoneName(doc.getNodeValue(tzNode, "TzName"));
        // Helper subclasses ObjectFactory to reach createTimeZoneAttributes; this assignment has
        // to come before getAndCalcSystemTimeZone, which dereferences the attributes.
        this.attributes = new Helper().createTZAttributes(doc);
	    getAndCalcSystemTimeZone();
    }

    private void getAndCalcSystemTimeZone()
    {
        int yearNumb = attributes.getYear();
        int DSTmillS = timeConvertToMilliS(attributes.getDSTSavings(), timeConvertType.MINUTE);
        // The raw offset combines hours and minutes, for example 1 hour and 30 minutes gives
        // 3600000 + 1800000 = 5400000 ms.
        int GMT_Os = timeConvertToMilliS(attributes.getOffsetUTCHours(), timeConvertType.HOUR) + timeConvertToMilliS(attributes.getOffsetUTCMinutes(), timeConvertType.MINUTE);

        this.timeZone = new SimpleTimeZone(GMT_Os, "AutomicSystemTime");
        // The daylight-saving rules set below take effect only from this year onward.
        this.timeZone.setStartYear(yearNumb);

        // A savings value of 0 leaves the zone with a fixed offset and no transition rules.
        if (DSTmillS != 0)
        {
            //month is delivered as 1-12, SimpleTimeZone expects 0-11
            int monthNumbStart = attributes.getStartDST().getMonth() - 1;

            int dayOfWeKSt = attributes.getStartDST().getWeekday();
            int dayNumbStart = attributes.getStartDST().getNDay();
            int hourDaySt = attributes.getStartDST().getHour();
            int minutesSt = attributes.getStartDST().getMinute();

	        this.timeZone.setDSTSavings(DSTmillS);
	        // The rule time is milliseconds after midnight, so 2:30 becomes 7200000 + 1800000 =
	        // 9000000; the day number and weekday are handed to SimpleTimeZone unchanged.
	        this.timeZone.setStartRule(monthNumbStart, dayNumbStart, dayOfWeKSt, timeConvertToMilliS(hourDaySt, timeConvertType.HOUR) + timeConvertToMilliS(minutesSt, timeConvertType.MINUTE));

            //month is delivered as 1-12, SimpleTimeZone expects 0-11
            int monthNumbEnd = attributes.getEndDST().getMonth() - 1;

            int dayOfWeKEnd = attributes.getEndDST().getWeekday();
            int dayNumbEnd = attributes.getEndDST().getNDay();
            int hourDayEnd = attributes.getEndDST().getHour();
            int minutesEnd = attributes.getEndDST().getMinute();


	        this.timeZone.setEndRule(monthNumbEnd, dayNumbEnd, dayOfWeKEnd, timeConvertToMilliS(hourDayEnd, timeConvertType.HOUR) + timeConvertToMilliS(minutesEnd, timeConvertType.MINUTE));
        }
    }

    /**
     * Converts through TimeUnit into a long and then narrows it to int for the SimpleTimeZone
     * APIs, which take int millisecond values.
     */
    private static int timeConvertToMilliS(final int number, final timeConvertType whichNumber)
    {
        int result = 0;
        long convertedNumb = 0;
        switch (whichNumber)
        {
            case DAY:
                convertedNumb = TimeUnit.DAYS.toMillis(number);
                break;
            case HOUR:
                convertedNumb = TimeUnit.HOURS.toMillis(number);
                break;
            case MINUTE:
                convertedNumb = TimeUnit.MINUTES.toMillis(number);
                break;
            case SECOND:
                convertedNumb = TimeUnit.SECONDS.toMillis(number);
                break;
        }
        result = (int) convertedNumb;
        return result;
    }

	/**
	 * Gets the System TimeZone, calculated from the UTC
	 *
	 * @return TimeZone
	 */
	public TimeZone getTimeZone()
	{
		return this.timeZone;
	}

    public UC4TimezoneName getName()
	{
		return name;
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}


	public TimeZoneAttributes attributes()
	{
		return attributes;
	}

	/**
	 * Exposes ObjectFactory's creation method to this request without making it public.
	 */
	static class Helper extends ObjectFactory
	{
		TimeZoneAttributes createTZAttributes(XMLDocument doc)
		{
			return createTimeZoneAttributes(doc);
		}
	}
}
