package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lists the names of RA jobs that the given agent type can execute, optionally filtered by job
 * type and name pattern.
 */
public class GetRAJobNames extends XMLRequest implements Iterable<String> {
	private final String agentType;
	private final String namePattern;
	private final String jobType;

	private final List<String> result;


	/**
	 * Creates a new GetRAJobNames. A RA-Agent type has to be specified.<br>
	 * In addition a job type (&quot;SAP&quot; for example) or a {@code null}
	 * string for all types is set as well as an optional pattern
	 * (possibly a {@code null} reference or the pattern {@code "*"}) for
	 * matching the job names.
	 *
	 * @param agentType the agent type for which executable jobs should be returned
	 * @param jobType the job type of the executable RA job to filter for.
	 * @param namePattern the name pattern for matching the job names.
	 *
	 * @throws IllegalArgumentException when the agent type is set to {@code null}.
	 */
	public GetRAJobNames(String agentType, String jobType, String namePattern) {
		if (agentType == null) {
			throw new IllegalArgumentException("Agent name cannot be null");
		}
		this.agentType = agentType;
		// A null job type becomes "", so the subtype attribute is always set; "" requests all job
		// types.
		if (jobType == null) {
			this.jobType = "";
		} else {
			this.jobType = jobType;
		}
		// Both null and "*" become an empty pattern, so the two inputs send the same request.
		if (namePattern == null || namePattern.equals("*")) {
			this.namePattern = "";
		} else {
			this.namePattern = namePattern;
		}
		this.result = new ArrayList<String>();
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument xmlapi, Element request, ConnectionAttributes session) {
		request.setAttribute("name", "getcitlist");
		request.setAttribute("type", agentType);
		request.setAttribute("subtype", jobType);
		request.setAttribute("otype", "JOBNAME");
		request.setAttribute("pattern", namePattern);
	}

	@Override
	protected void handleContent(XMLDocument xmlapi, ConnectionAttributes session) {
		final NodeList nodes = xmlapi.getElementsByTagName("itm");

		for (int i = 0, l = nodes.getLength(); i < l; i++) {
			Element elem = (Element) nodes.item(i);
			result.add(elem.getAttribute("value"));
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Returns an iterator which iterates over the names of job which matched the
	 * specified params during the call.
	 *
	 * @return an iterator which iterates over the names of job which matched the
	 * specified params during the call.
	 */
	@Override
	public Iterator<String> iterator() {
		return new NoRemoveIterator<String>(result.iterator());
	}

	/**
	 * Returns the number of jobs which this request can can iterate over.
	 *
	 * @return the number of jobs which this request can can iterate over.
	 */
	public int size(){
		return result.size();
	}
}
