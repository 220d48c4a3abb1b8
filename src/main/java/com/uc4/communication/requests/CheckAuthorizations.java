package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.UserRight;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is used to check the users authorization for the given objects and requested accesses.
 * <p>
 * The following example shows how to check the authorizations for a list of candidates.
 * 
 * <pre>
 * CheckAuthorizations checkAuthorizations = new CheckAuthorizations(new Candidate(new UC4ObjectName("SAMPLEUSER;SAMPLEDEPT"), Type.USR, 'R'));
 * ServerSession.execute(checkAuthorizations);
 * 
 *for (Candidate e : checkAuthorizations) {
 * 	if (e.getResult()) {
 * 		System.out.println("Authorization succeeded for "+e.getName()+" "+e.getObjectType());
 * 	} else {
 * 		System.out.println("Authorization failed for "+e.getName()+" "+e.getObjectType());
 * 	}
 * }
 * </pre>
 * 
 * @see GetObjectProperties
 */

public class CheckAuthorizations extends XMLRequest implements Iterable<CheckAuthorizations.Candidate> {
	/**
	 * Arrays.asList gives a fixed-size view over the caller's array, so results are written into
	 * the caller's own Candidate objects and no candidate can be added or removed.
	 */
	private List<Candidate> list;

	/**
	 * Instances this Class can be used with.
	 *
	 */
	public static class Candidate {

		private final UC4ObjectName obj;
		private final UserRight.Type objectType;
		private final char access;
		private GetObjectProperties properties = null;

		/**
		 * Package-private so handleContent can set it; false until a response has been handled.
		 */
		boolean result;

		/**
		 * Creates bean with all relevant data.
		 * 
		 * @param obj
		 *            name of the UserRight.
		 * @param objectType
		 *            type of the UserRight.
		 * @param access
		 *            access of the UserRight.
		 */
		public Candidate(UC4ObjectName obj, UserRight.Type objectType, char access) {
			// A null name throws NullPointerException here. The access letter must be one of
			// RWXDCSPML, checked case-sensitively.
			if (obj.isEmpty()) {
				throw new IllegalArgumentException("Name of the object is empty");
			}
			if (objectType == null) {
				throw new IllegalArgumentException("Object type cannot be null");
			}
			if ("RWXDCSPML".indexOf(access) == -1) {
				throw new IllegalArgumentException("Invalid access mode (RWXDCSPML):"+access);
			}
			this.obj = obj;
			this.objectType = objectType;
			this.access = access;
		}

		/**
		 * Creates bean with all relevant data.
		 * 
		 * @param properties
		 *            name of UserRight and additionally the ID.
		 * @param objectType
		 *            type of the UserRight.
		 * @param access
		 *            access of the UserRight.
		 */
		public Candidate(GetObjectProperties properties, UserRight.Type objectType, char access) {
			// The name is taken from the properties object, so properties must not be null.
			this(properties.getName(), objectType, access);
			// When set, the object's ID is sent as idnr alongside the name.
			this.properties = properties;
		}

		/**
		 * Gets the properties object containing the ID.
		 * 
		 * @return the properties object containing the ID.
		 */
		GetObjectProperties getProperties() {
			return this.properties;
		}

		/**
		 * Get the result of the check. True if the user is authorized and false if the user is not authorized for the
		 * given object and requested access mode.
		 * 
		 * @return the result true or false.
		 */
		public boolean getResult() {
			return this.result;
		}

		/**
		 * Gets the name of the UserRight.
		 * 
		 * @return the name of the UserRight.
		 */
		public UC4ObjectName getName() {
			return this.obj;
		}

		/**
		 * Get the type of the UserRight.
		 * 
		 * @return the type of the UserRight.
		 */
		public UserRight.Type getObjectType() {
			return this.objectType;
		}

		/**
		 * Get the access code of the UserRight.
		 * 
		 * @return the access code of the UserRight.
		 * 
		 */
		public char getAccess() {
			return access;
		}

		
		/**
		 * Returns the hash code of the Candiate class.
		 * @return a hash code of the Candidate.
		 */
		@Override
		public int hashCode() {
			// Hash and equality use only the object name, so candidates with the same name but
			// different type or access are equal.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((obj == null) ? 0 : obj.hashCode());
			return result;
		}

		/**
		 * Compares the object.
		 * 
		 * @param obj
		 *            the object to compare with
		 * @return true if the object are equal, false otherwise
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			Candidate other = (Candidate)obj;
			// The constructors never leave obj null, but equals still handles it to match
			// hashCode.
			if (this.obj == null) {
				if (other.obj != null) {
					return false;
				}
			} else if (!this.obj.equals(other.obj)) {
				return false;
			}
			return true;
		}

		/**
		 * Returns the string representation of the object.
		 */
		@Override
		public String toString() {
			return "Candidate [name=" +  this.obj + ", objectType=" + this.objectType + ", access=" + this.access + ", result=" + this.result + "]";
		}

	}

	/**
	 * Creates an instance of the {@code CheckAuthorizations} object.
	 *
	 * @param candidates
	 *            list of Candiate.
	 */
	public CheckAuthorizations(Candidate... candidates) {
		// At least one candidate is required; rowCount and the results rely on a non-empty list.
		if (candidates == null || candidates.length == 0) {
			throw new IllegalArgumentException("Candiate missing");
		}
		this.list = Arrays.asList(candidates);
	}

	/**
	 * Creates a request for the {@code ServerSession}.
	 *
	 * @param doc
	 *            The requests XML document
	 * @param el
	 *            The requests XML element
	 * @param session
	 *            The current logged in session of the user
	 */
	@Override
	protected void createRequest(XMLDocument doc, Element el, ConnectionAttributes session) {
		el.setAttribute("name", "checkauthorizations");
		el.setAttribute("system", session.getSystemName());
		el.setAttribute("client", session.getClient());

		Element checkauth = doc.createElement("CHECKAUTHORIZATIONS");
		el.appendChild(checkauth);

		Element cand = doc.createElement("Candidates");
		checkauth.appendChild(cand);
		// rowCount tells the server how many row children follow.
		cand.setAttribute("rowCount", Integer.toString(list.size()));

		for (Candidate cad : this.list) {
			Element Tel = doc.createElement("row");
			cand.appendChild(Tel);
			Tel.setAttribute("ObjectName", cad.getName().getName());
			Tel.setAttribute("ObjectType", cad.getObjectType().name());
			Tel.setAttribute("AccessCode", Character.toString(cad.getAccess()));
			if (cad.getProperties() != null) {
				Tel.setAttribute("idnr", cad.getProperties().getID());
			}
		}
	}

	/**
	 * Handles the request depending on the specific request type.
	 * 
	 * @param doc
	 *            The XMLDocument of the response.
	 * @param session
	 *            The current logged in session of the user
	 */
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes session) {
		// Rows are matched to candidates by position, so the i-th row sets the i-th candidate.
		// Extra rows throw IndexOutOfBoundsException, and missing rows leave results false. Only a
		// CheckResult of exactly "1" counts as authorized.
		NodeList nl = doc.getElementsByTagName("row");
		int size = nl.getLength();
		for (int i = 0; i < size; i++) {
			Element elem = (Element) nl.item(i);
			list.get(i).result = elem.getAttribute("CheckResult").equals("1");
		}
	}

	/**
	 * Returns src.
	 */
	@Override
	protected String getSrc() {
		return "adm";
	}

	/**
	 * Return an iterator over a set of {@code Candiate} objects.
	 */
	@Override
	public Iterator<Candidate> iterator() {
		return new NoRemoveIterator<>(list.iterator());
	}

	/**
	 * Returns whether this request is allowed to execute on client zero or not.
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Returns the number of objects in the list.
	 * 
	 * @return the number of objects in the list.
	 */
	public int size() {
		// The constructor never leaves list null; this check only guards the method itself.
		if (list == null) {
			return 0;
		}
		return list.size();
	}
}
