/*
 * Checks in one round trip whether each of several users holds a given privilege, and stores the
 * yes or no answer back on each Candidate. The constructor keeps the candidates in the caller's
 * order and createRequest writes one row per candidate. handleContent pairs the i-th returned row
 * with the i-th candidate, so the reply rows must come back in request order. Callers read the
 * outcomes by iterating once the request has been answered.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4UserName;
import com.uc4.api.objects.UserPrivileges;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CheckUserPrivileges extends XMLRequest implements Iterable<CheckUserPrivileges.Candidate>
{
    /**
     * Fixed-size list over the constructor's array; its order decides which reply row each
     * candidate receives.
     */
    private List<Candidate> list;

    public CheckUserPrivileges(Candidate... cd)
    {
    	// Rejecting null or empty input means every request carries at least one row.
    	if (cd == null || cd.length == 0)
    	    throw new IllegalArgumentException("Candiate missing");

    	this.list= Arrays.asList(cd);
    }

    public static class Candidate
    {
    	private final UC4UserName name;
    	private final UserPrivileges.Privilege priv;

    	/**
    	 * Package-private so handleContent can set it; it stays false until a reply has been
    	 * handled.
    	 */
    	boolean result;

    	public Candidate(UC4UserName name, UserPrivileges.Privilege priv)
    	{
    		// isEmpty is called on name before anything else, so a null name fails with a
    		// NullPointerException rather than this IllegalArgumentException.
    		if (name.isEmpty())
    		    throw new IllegalArgumentException("Name of the user is missing");

    		if (priv == null)
    		    throw new IllegalArgumentException("Privilege cannot be null");

    		this.name= name;
    		this.priv= priv;
    	}

		public UC4UserName getUser()
    	{
    		return name;
    	}

    	public UserPrivileges.Privilege getPrivilege()
    	{
    		return priv;
    	}

    	public boolean getResult()
    	{
    		return result;
    	}

        /**
         * Hash and equality use only name and privilege, not result, so two candidates for the
         * same user and privilege are equal whatever their outcome.
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            result = prime * result + ((priv == null) ? 0 : priv.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;

            if (obj == null)
                return false;

            if (getClass() != obj.getClass())
                return false;

            Candidate other = (Candidate)obj;

            if (name == null)
            {
                if (other.name != null)
                    return false;
            }
            else if (!name.equals(other.name))
                return false;

            if (priv != other.priv)
                return false;

            return true;
        }

		@Override
		public String toString()
		{
			return "Candidate [name=" + name + ", privilege=" + priv + ", result="
					+ result + "]";
		}
    }

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attrs)
	{
	    request.setAttribute("name", "checkprivileges");
	    request.setAttribute("system", attrs.getSystemName());
	    request.setAttribute("client", attrs.getClient());
	    Element checkprivileges= doc.createElement("CHECKPRIVILEGES");
	    request.appendChild(checkprivileges);
	    Element candidates= doc.createElement("Candidates");
	    checkprivileges.appendChild(candidates);
	    // rowCount announces how many row children follow, one per candidate.
	    candidates.setAttribute("rowCount", Integer.toString(list.size()));

	    for(Candidate candidate: list)
	    {
	        Element row= doc.createElement("row");
	        candidates.appendChild(row);
	        row.setAttribute("UserName", candidate.getUser().getName());
	        // The access code is the privilege ID with its first character dropped, so a
	        // four-character ID is sent as its last three characters.
	        row.setAttribute("AccessCode", candidate.getPrivilege().getID().substring(1));
	    }
	}

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes attrs)
    {
        NodeList allRows= doc.getElementsByTagName("row");
        int length= allRows.getLength();

		for(int i= 0; i < length; i++)
        {
            Element row= (Element) allRows.item(i);
            Candidate c= list.get(i);
            // Only the exact string "1" marks the privilege as held; any other value sets the
            // result to false.
            c.result= row.getAttribute("CheckResult").equals("1");
        }
    }

    @Override
    protected String getSrc()
    {
        return "adm";
    }

    @Override
    public Iterator<Candidate> iterator()
    {
        return new NoRemoveIterator<CheckUserPrivileges.Candidate>(list.iterator());
    }

    public int size()
    {
        if(list == null)
            return 0;

		return list.size();
    }

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
}
