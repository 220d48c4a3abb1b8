package com.uc4.api.objects;

import com.uc4.communication.InternalException;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Scanner;

import org.w3c.dom.Element;

/**
 * This class represents a UC4 Right.
 */
public class UserRight implements Rights {

	/**
	 * Specifies which object this right refers to. Finer granularity based on the name of the object can
	 * be achieved by calling {@link #setName(String)}.
	 */
	public enum Type {
		/**
		 * Matches all objects.
		 */
		ALL,

		/**
		 * Matches Calendars.
		 */
		CALE,

		/**
		 * Matches Tasks that call an external program (like SCRIPT, JOBX, etc.).
		 */
		CALL,

		CITC,

		CLNT,

		/**
		 * Matches Source Code objects.
		 */
		CODE,

		/**
		 * Matches CONNECTION objects.
		 */
		CONN,

		/**
		 * Matches TOPIC objects.
		 */
		CPIT,

		/** Matches DOCUMENTATION objects. */
		DOCU,

		/** Matches EVENT objects. */
		EVNT,

		/** Matches FILTER objects. */
		FILTER,

		/** Matches FOLDER objects. */
		FOLD,

		/** Matches HOST objects. */
		HOST,

		/** Matches HOSTGROUP objects. */
		HOSTG,

		/** Matches QUERY objects. */
		HSTA,

		/** Matches JOBFOLDER objects. */
		JOBF,

		/** Matches Jobgroups Objects. */
		JOBG,

		/** Matches Jobs Objects. */
		JOBI,

		/** Matches Jobplannings Objects. */
		JOBP,

		/** Matches JOBQUEUE objects. */
		JOBQ,

		/**
		 * Matches statistics.
		 */
		JOBS,

		/** Matches JSCHEDULE objects like DURATION. */
		JSCH,

		/**
		 * Matches LOGIN objects.
		 */
		LOGIN,

		/** Matches PROMPTGROUP objects. */
		PRPT,

		/** Matches QUEUE objects. */
		QUEUE,

		/** Matches SCRI objects like POSTPROCESSING. */
		SCRI,

		/** Matches SERVER objects. */
		SERV,

		/** Matches SYNCHRONIZATION objects. */
		SYNC,

		/** Matches TIMEZONE objects. */
		TZ,

		/** Matches USER objects. */
		USER,

		/** Matches USERGROUP objects. */
		USRG,

		/** Matches VARIABLE objects. */
		VARA,

		/** Matches XLS objects. */
		XLS,

		/** Matches all RPC functions. */
		API,

		/** Matches the RPC function that executes the JOBDEFINITION task. */
		JOBD,

		/**
		 * Service Level Agreements are no longer supported.
		 */
		@Deprecated
		SLA,

		/**
		 * Business units are no longer supported.
		 */
		@Deprecated
		BU,

		/**
		 * Matches all reports.
		 */
		REPORT,

		/** Matches dashboards. */
		DASH,

		/**
		 * Matches DataBase objects like STORES, SCHEMAS and TABLES.
		 */
		STORE,

		/**
		 * Matches External Report objects.
		 */
		EXTREP,

		/**
		 * Matches XSL Objects.
		 */
		XSL,

		/**
		 * Matches location objects.
		 */
		LOCA,

		/**
		 * Matches Period definition objects.
		 */
		PERIOD,
		
		/**
		 * Matches Service Level Agreement (SLO) objects.
		 */
		SLO,
		
		/**
		 * Matches Custom Object objects.
		 */
		XREQ;

		/**
		 * Renders the String representation in API notation.
		 */
		@Override
		public String toString() {
			// ALL is the only constant whose wire form differs from its name; save writes "*"
			// through this, and the XML constructor maps "*" back to ALL.
			String rc = super.toString();
			if (rc.equals("ALL"))
				return "*";
			return rc;
		}

		/**
		 * Returns all types which are applicable. Cannot contain deprecated types.
		 * 
		 * @return all types which are valid to use.
		 */
		public static Collection<Type> getValidTypes() {
			// Deprecated constants stay in the enum so that older stored rights can still be
			// parsed; they are filtered out here by checking the annotation on each constant's
			// field.
			final List<Type> values = new ArrayList<Type>();
			try {
				for (Type type : values()) {
					// Every enum constant is a public static field of the same name, so getField
					// cannot fail for a name taken from values(). The checked exception is only
					// wrapped to satisfy the compiler.
					if (!Type.class.getField(type.name()).isAnnotationPresent(Deprecated.class)) {
						values.add(type);
					}
				}
			} catch (NoSuchFieldException e) {
				throw new InternalException(e);
			}
			return values;
		}
	}

	/**
	 * Field values persist through save as attributes. Type maps to F1, grp to AL, the strings to
	 * F2 to F8, and the flags to B1 to B9.
	 */
	private Type type;
	private int grp;
	private String name;
	private String host;
	private String login;
	private String fileNameSource;
	private String fileNameDestination;
	private String hostDestination;
	private String loginDestination;
	private boolean read;
	private boolean write;
	private boolean execute;
	private boolean delete;
	private boolean cancel;
	private boolean statistics;
	private boolean report;
	private boolean modifyAtRuntime;
	/**
	 * Every public setter sets this flag, but the two constructors do not. Only setModified clears
	 * it.
	 */
	private boolean modified;

	@Deprecated
	private boolean defineSLA;

	/**
	 * Constructs a UserRight object with default attributes. This right is completely empty by default.
	 */
	public UserRight() {
		// Group 1 means that a new right grants access by default. The strings start empty rather
		// than null because save writes them straight into XML attributes and the setters call
		// length() on their arguments.
		type = Type.ALL;
		grp = 1;
		name = "";
		host = "";
		login = "";
		fileNameSource = "";
		fileNameDestination = "";
		hostDestination = "";
		loginDestination = "";
	}

	/**
	 * Reads one right from its XML element. This is the inverse of save, and the attribute names
	 * must stay the same in both.
	 */
	protected UserRight(final XMLDocument doc, final Element rgl) {
		final String tmp = rgl.getAttribute("F1");
		// The empty string is also a substring of "*", so a missing or empty F1 gives ALL as well.
		// Any other value must match a constant name exactly, or valueOf throws
		// IllegalArgumentException.
		if ("*".indexOf(tmp) != -1)
			type = Type.ALL;
		else
			type = Type.valueOf(tmp);
		final String al = rgl.getAttribute("AL");
		final Scanner scanner = new Scanner(al);
		// The delimiter is a regular expression, and "|" matches the empty string, so each token
		// is a single character. next() therefore returns only the first character of AL. This
		// works because valid groups are the single digits 1 to 9 and save writes "NOT", whose
		// first character is "N". For example, "3" gives group 3 and "NOT" gives -1.
		scanner.useDelimiter("|");
		final String g = scanner.next();
		scanner.close();
		// "N" is the first character of "NOT", which marks a denied right. Any other character
		// that is not a digit makes parseInt throw NumberFormatException.
		if (g.equals("N"))
			grp = -1;
		else
			grp = Integer.parseInt(g);
		name = rgl.getAttribute("F2");
		host = rgl.getAttribute("F3");
		hostDestination = rgl.getAttribute("F4");
		login = rgl.getAttribute("F5");
		loginDestination = rgl.getAttribute("F6");
		fileNameSource = rgl.getAttribute("F7");
		fileNameDestination = rgl.getAttribute("F8");
		read = doc.getBooleanAttributeValue(rgl, "B1");
		write = doc.getBooleanAttributeValue(rgl, "B2");
		execute = doc.getBooleanAttributeValue(rgl, "B3");
		delete = doc.getBooleanAttributeValue(rgl, "B4");
		cancel = doc.getBooleanAttributeValue(rgl, "B5");
		statistics = doc.getBooleanAttributeValue(rgl, "B6");
		report = doc.getBooleanAttributeValue(rgl, "B7");
		modifyAtRuntime = doc.getBooleanAttributeValue(rgl, "B8");
		// B9 is still read and written although defineSLA is deprecated. This keeps the attribute
		// through a load and save cycle.
		defineSLA = doc.getBooleanAttributeValue(rgl, "B9");
	}

	/**
	 * Writes every field into the element. Denial (-1) is written as "NOT" and flags as "1" or
	 * "0", and the constructor reads these forms back.
	 */
	protected void save(final Element rgl) {
		rgl.setAttribute("AL", grp == -1 ? "NOT" : Integer.toString(grp));
		rgl.setAttribute("F1", type.toString());
		rgl.setAttribute("F2", name);
		rgl.setAttribute("F3", host);
		rgl.setAttribute("F4", hostDestination);
		rgl.setAttribute("F5", login);
		rgl.setAttribute("F6", loginDestination);
		rgl.setAttribute("F7", fileNameSource);
		rgl.setAttribute("F8", fileNameDestination);
		rgl.setAttribute("B1", read ? "1" : "0");
		rgl.setAttribute("B2", write ? "1" : "0");
		rgl.setAttribute("B3", execute ? "1" : "0");
		rgl.setAttribute("B4", delete ? "1" : "0");
		rgl.setAttribute("B5", cancel ? "1" : "0");
		rgl.setAttribute("B6", statistics ? "1" : "0");
		rgl.setAttribute("B7", report ? "1" : "0");
		rgl.setAttribute("B8", modifyAtRuntime ? "1" : "0");
		rgl.setAttribute("B9", defineSLA ? "1" : "0");
	}

	/**
	 * @return the {@link Type} of this right.
	 */
	public Type getType() {
		return type;
	}

	/**
	 * Sets the {@link Type} of this right.
	 * 
	 * @param type
	 *        the new type.
	 * 
	 * @throws IllegalArgumentException
     *         if type is null.
	 */
	public void setType(final Type type) {
		if (type == null)
			throw new IllegalArgumentException("Type cannot be null");
		this.type = type;
		modified = true;
	}

	/**
	 * @return the group, -1 if access is denied.
	 */
	public int getGrp() {
		return grp;
	}

	/**
	 * Sets the group.
	 * 
	 * @param grp A value of -1 (to deny access) or in the range of 1-9 is required.
	 * 
	 * @throws IllegalArgumentException
	 *         if the grp is not in the accepted ranges.
	 */
	public void setGrp(final int grp) {
		// The valid groups are -1 (deny) and 1 to 9. Zero is excluded on purpose, and a group with
		// two digits would not survive the single-character parse in the XML constructor.
		if (grp < -1 || grp == 0 || grp > 9)
			throw new IllegalArgumentException("Group out of range (-1,1-9):" + grp);
		this.grp = grp;
		modified = true;
	}

	/**
	 * @return the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name. The maximum length is 200 characters.
     * 
	 * @param name The new value, up to 200 characters.
	 * 
     * @see #getType()
     * @see #setType(Type)
	 * @throws IllegalArgumentException
	 *         if the name length is over 200.
	 */
	public void setName(final String name) {
		// A null name throws NullPointerException here, not IllegalArgumentException. The same
		// holds for every string setter below.
		if (name.length() > 200)
			throw new IllegalArgumentException("Name too long (200):" + name.length());
		this.name = name;
		modified = true;
	}

	/**
	 * @return the host.
	 */
	public String getHost() {
		return host;
	}

	/**
	 * Sets the host. The maximum length is 200 characters.
	 * 
	 * @param host The new value, up to 200 characters.
	 * 
	 * @throws IllegalArgumentException
	 *         if the host length is over 200.
	 */
	public void setHost(final String host) {
		if (host.length() > 200)
			throw new IllegalArgumentException("Host out of range (200):" + host.length());
		this.host = host;
		modified = true;
	}

	/**
	 * @return the login.
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * Sets the login. The maximum length is 200 characters.
	 * 
	 * @param login The new value, up to 200 characters.
	 * 
	 * @throws IllegalArgumentException
	 *         if the login length is over 200.
	 */
	public void setLogin(final String login) {
		if (login.length() > 200)
			throw new IllegalArgumentException("Login too long (200):" + login.length());
		this.login = login;
		modified = true;
	}

	/**
	 * @return the file name source.
	 */
	public String getFileNameSource() {
		return fileNameSource;
	}

	/**
	 * Sets the file name source. The maximum length is 255 characters.
	 * 
	 * @param fileNameSource The new value, up to 255 characters.
	 * 
	 * @throws IllegalArgumentException
	 *         if the name length is over 255.
	 */
	public void setFileNameSource(final String fileNameSource) {
		// Unlike the other messages, this one includes the whole offending value rather than only
		// its length.
		if (fileNameSource.length() > 255)
			throw new IllegalArgumentException("File name too long (255):" + fileNameSource);
		this.fileNameSource = fileNameSource;
		modified = true;
	}

	/**
	 * @return the file name destination.
	 */
	public String getFileNameDestination() {
		return fileNameDestination;
	}

	/**
	 * Sets the file name destination. The maximum length is 255 characters.
	 * 
	 * @param fileNameDestination The new value, up to 255 characters.
	 * 
	 * @throws IllegalArgumentException
	 *         if the destination length is over 255.
	 */
	public void setFileNameDestination(final String fileNameDestination) {
		if (fileNameDestination.length() > 255)
			throw new IllegalArgumentException("File name too long (255):" + fileNameDestination.length());
		this.fileNameDestination = fileNameDestination;
		modified = true;
	}

	/**
	 * @return the host destination.
	 */
	public String getHostDestination() {
		return hostDestination;
	}

	/**
	 * Sets the host destination. The maximum length is 200 characters.
	 * 
	 * @param hostDestination The new value, up to 200 characters.
	 * 
	 * @throws IllegalArgumentException
	 *         if the destination length is over 200.
	 */
	public void setHostDestination(final String hostDestination) {
		if (hostDestination.length() > 200)
			throw new IllegalArgumentException("Host destination too long (200):" + hostDestination.length());
		this.hostDestination = hostDestination;
		modified = true;
	}

	/**
	 * @return the login destination.
	 */
	public String getLoginDestination() {
		return loginDestination;
	}

	/**
	 * Sets the login destination. The maximum length is 200 characters.
	 * 
	 * @param loginDestination The new value, up to 200 characters.
	 * 
	 * @throws IllegalArgumentException
	 *         if the login destination length is over 200.
	 */
	public void setLoginDestination(final String loginDestination) {
		if (loginDestination.length() > 200)
			throw new IllegalArgumentException("Login destination too long (200):" + loginDestination.length());
		this.loginDestination = loginDestination;
		modified = true;
	}

	/**
     * {@inheritDoc}
     */
	public boolean isRead() {
		return read;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setRead(final boolean read) {
		this.read = read;
		modified = true;
	}

	/**
     * {@inheritDoc}
     */
	public boolean isWrite() {
		return write;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setWrite(final boolean write) {
		this.write = write;
		modified = true;
	}

	/**
     * {@inheritDoc}
     */
	public boolean isExecute() {
		return execute;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setExecute(final boolean execute) {
		this.execute = execute;
		modified = true;
	}

	/**
     * {@inheritDoc}
     */
	public boolean isDelete() {
		return delete;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setDelete(final boolean delete) {
		this.delete = delete;
		modified = true;
	}

	/**
     * {@inheritDoc}
     */
	public boolean isCancel() {
		return cancel;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setCancel(final boolean cancel) {
		this.cancel = cancel;
		modified = true;
	}

	/**
     * {@inheritDoc}
     */
	public boolean isStatistics() {
		return statistics;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setStatistics(final boolean statistics) {
		this.statistics = statistics;
		modified = true;
	}

	/**
     * {@inheritDoc}
     */
	public boolean isReport() {
		return report;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setReport(final boolean report) {
		this.report = report;
		modified = true;
	}

	/**
     * {@inheritDoc}
     */
	public boolean isModifyAtRuntime() {
		return modifyAtRuntime;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setModifyAtRuntime(final boolean modifyAtRuntime) {
		this.modifyAtRuntime = modifyAtRuntime;
		modified = true;
	}

	/**
     * {@inheritDoc}
     */
	@Deprecated
	public boolean isDefineSLA() {
		return defineSLA;
	}

	/**
	 * {@inheritDoc}
	 */
	@Deprecated
	public void setDefineSLA(final boolean defineSLA) {
		this.defineSLA = defineSLA;
		modified = true;
	}

	/**
	 * Callers use this flag to decide whether the right has changed since it was loaded, and they
	 * reset it through setModified once it has been saved.
	 */
	protected boolean isModified() {
		return modified;
	}

	protected void setModified(final boolean modified) {
		this.modified = modified;
	}
}
