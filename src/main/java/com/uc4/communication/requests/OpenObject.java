package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.AgentAssignment;
import com.uc4.api.objects.Calendar;
import com.uc4.api.objects.Client;
import com.uc4.api.objects.Cockpit;
import com.uc4.api.objects.CodeTable;
import com.uc4.api.objects.ConsoleEvent;
import com.uc4.api.objects.Dashboard;
import com.uc4.api.objects.DatabaseConnection;
import com.uc4.api.objects.DatabaseEvent;
import com.uc4.api.objects.Documentation;
import com.uc4.api.objects.FileEvent;
import com.uc4.api.objects.FileTransfer;
import com.uc4.api.objects.Group;
import com.uc4.api.objects.Host;
import com.uc4.api.objects.HostGroup;
import com.uc4.api.objects.Include;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.Loca;
import com.uc4.api.objects.Login;
import com.uc4.api.objects.Notification;
import com.uc4.api.objects.OutputFilter;
import com.uc4.api.objects.PSRemoteTaskManager;
import com.uc4.api.objects.Period;
import com.uc4.api.objects.PromptSet;
import com.uc4.api.objects.Queue;
import com.uc4.api.objects.RAConnection;
import com.uc4.api.objects.SAPConnection;
import com.uc4.api.objects.SAPQueueManager;
import com.uc4.api.objects.Schedule;
import com.uc4.api.objects.Script;
import com.uc4.api.objects.Server;
import com.uc4.api.objects.ServiceLevelObjective;
import com.uc4.api.objects.Storage;
import com.uc4.api.objects.Stylesheet;
import com.uc4.api.objects.Sync;
import com.uc4.api.objects.TimeEvent;
import com.uc4.api.objects.TimeZone;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.User;
import com.uc4.api.objects.UserGroup;
import com.uc4.api.objects.Variable;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;
import com.uc4.api.systemoverview.UserListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class represents a getobject request. Performed on a
 * specified object (with the mandatory Parameter <code>objectName</code>). The
 * content of this class is a structured collection. <p> This collection can be
 * queried by using collection methods provided in <code>XMLRequest</code>,
 * namely {@link XMLRequest#getReturnValue(String)}.
 */
public class OpenObject extends XMLRequest
{
	private UC4ObjectName objectName;
	private boolean readonly, all;
	private UC4Object    object;
	private String type;
	private UserListItem user;

	/**
	 * Creates a new instance of this class.
	 * 
	 * @param name name or alias of object to be modified.
	 * @throws IllegalArgumentException if name is null
	 */
	public OpenObject(final UC4ObjectName name)
	{
		if(name == null)
		{
			throw new IllegalArgumentException("Name must not be null");
		}
		// Null is rejected explicitly above so the message names the problem before any further
		// name validation.
		checkUC4ObjectName(name);
		this.objectName = name;
		this.readonly = false;
		this.all = true;
	}

	/**
	 * Creates a new instance of this class.
	 *
	 * @param user item to be modified.
	 * @throws IllegalArgumentException if user is null
	 */
	public OpenObject(final UserListItem user)
	{
		if(user == null)
		{
			throw new IllegalArgumentException("UserListItem must not be null");
		}
		this.user = user;
		this.readonly = false;
		this.all = true;
	}

	/**
	 * Creates a new instance.
	 *
	 * @param name name or alias of object to be modified.
	 * @param readonly whether to open the object readonly.
	 * @param all whether to open include inherited properties
	 * @throws IllegalArgumentException if name is null
	 */
	public OpenObject(final UC4ObjectName name, final boolean readonly, final boolean all)
	{
		// Runs the null and name checks first, then replaces the defaults of false and true.
		this(name);
		this.readonly = readonly;
		this.all = all;
	}
	
	@Override
	protected String getSrc()
	{
		return "oh";
	}
	
	/**
	 * Returns the object opened
	 *
	 * @return the object opened
	 */
	public UC4Object getUC4Object()
	{
		return this.object;
	}
	
	/**
	 * The getType method returns the type of the object opened, as given by
	 * the name of the first element of the response.
	 *
	 * @return the type of the object.
	 * @see UC4Object
	 */
	public String getType()
	{
		return this.type;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element requestNode, ConnectionAttributes con)
	{
		requestNode.setAttribute("name", "getobject");
		if(this.readonly)
		{
			requestNode.setAttribute("access", "r");
		}
		if(this.all)
		{
			requestNode.setAttribute("all", "1");
		}
		// When built from a UserListItem objectName stays null, so the user ID is sent instead.
		if(this.user == null)
		{
			requestNode.setAttribute("objectName", objectName.getName());
		}
		else
		{
			requestNode.setAttribute("idnr", this.user.getID());
		}
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes con)
	{
		// Cleared first so a message box outside the accepted numbers leaves getUC4Object
		// returning null.
		object = null;
		// Because ignoreMessageBox returns true, a message box does not abort the request; only
		// these three message numbers, or no message box at all, still load the object.
		if((getMessageBox() == null) ||
			(getMessageBox().getNumber() == 4005979) ||
			(getMessageBox().getNumber() == 4005997) ||
			(getMessageBox().getNumber() == 4005993))
		{
			// without a message box, or with one of the alias messages, the
			// object is loaded
			type = doc.getDocumentElement().getFirstChild().getNodeName();
			object = getObjectForType(type, doc);
			// A type unknown to getObjectForType yields null and nothing is loaded.
			if(object != null)
			{
				object.load(doc, con);
			}
		}
	}

	/**
	 * Creates an empty object matching the given type.
	 *
	 * @param type name of the object's element in the response
	 * @param doc the response document
	 * @return object or null of type does not exist
	 */
	protected UC4Object getObjectForType(String type, XMLDocument doc)
	{
		// JOBS_ and HOST_ are prefix matches and cover every type name that starts with them; all
		// other checks need an exact match.
		if(type.startsWith("JOBS_"))
		{
			return new Job();
		}
		else if(type.startsWith("HOST_"))
		{
			return new Host();
		}
		else if(type.equals("VARA"))
		{
			return new Variable();
		}
		else if(type.equals("HOSTG"))
		{
			return new HostGroup();
		}
		else if(type.equals("JOBP"))
		{
			// A JOBP element is refined by looking for JOBP_IF, then JOBP_FE anywhere in the
			// response.
			if(doc.getElementsByTagName("JOBP_IF").item(0) != null)
			{
				return new WorkflowIF();
			}
			else if(doc.getElementsByTagName("JOBP_FE").item(0) != null)
			{
				return new WorkflowLoop();
			}
			else if(object == null)
			{
				return new JobPlan();
			}
		}
		else if(type.equals("CALL"))
		{
			return new Notification();
		}
		else if(type.equals("JOBI"))
		{
			return new Include();
		}
		else if(type.equals("SCRI"))
		{
			return new Script();
		}
		else if(type.equals("SYNC"))
		{
			return new Sync();
		}
		else if(type.equals("LOGIN"))
		{
			return new Login();
		}
		else if(type.equals("JSCH"))
		{
			return new Schedule();
		}
		else if(type.equals("CALE"))
		{
			return new Calendar();
		}
		else if(type.equals("EVNT_FILE"))
		{
			return new FileEvent();
		}
		else if(type.equals("JOBF"))
		{
			return new FileTransfer();
		}
		else if(type.equals("JOBQ_R3"))
		{
			return new SAPQueueManager();
		}
		else if(type.equals("EVNT_CONS"))
		{
			return new ConsoleEvent();
		}
		else if(type.equals("EVNT_TIME"))
		{
			return new TimeEvent();
		}
		else if(type.equals("EVNT_DB"))
		{
			return new DatabaseEvent();
		}
		else if(type.equals("FILTER_OUTPUT"))
		{
			return new OutputFilter();
		}
		else if(type.equals("CONN_R3"))
		{
			return new SAPConnection();
		}
		else if(type.equals("CONN_SQL"))
		{
			return new DatabaseConnection();
		}
		else if(type.equals("CONN_CIT"))
		{
			return new RAConnection();
		}
		else if(type.equals("JOBG"))
		{
			return new Group();
		}
		else if(type.equals("QUEUE"))
		{
			return new Queue();
		}
		else if(type.equals("USER"))
		{
			return new User();
		}
		else if(type.equals("USRG"))
		{
			return new UserGroup();
		}
		else if(type.equals("PRPT"))
		{
			return new PromptSet();
		}
		else if(type.equals("DOCU"))
		{
			return new Documentation();
		}
		else if(type.equals("CLNT"))
		{
			return new Client();
		}
		else if(type.equals("DASH"))
		{
			return new Dashboard();
		}
		else if(type.equals("CPIT"))
		{
			return new Cockpit();
		}
		else if(type.equals("TZ"))
		{
			return new TimeZone();
		}
		else if(type.equals("HSTA"))
		{
			return new AgentAssignment();
		}
		else if(type.equals("STORE"))
		{
			return new Storage();
		}
		else if(type.equals("LOCA"))
		{
			return new Loca();
		}
		else if(type.equals("XSL"))
		{
			return new Stylesheet();
		}
		else if(type.equals("SERV"))
		{
			return new Server();
		}
		else if(type.equals("JOBQ_PS"))
		{
			return new PSRemoteTaskManager();
		}
		else if(type.equals("CODE"))
		{
			return new CodeTable();
		}
		else if(type.equals("PERIOD"))
		{
			return new Period();
		}
		else if(type.equals("SLO"))
		{
			return new ServiceLevelObjective();
		}
		return null;
	}
	
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
	
	@Override
	protected boolean ignoreMessageBox()
	{
		return true;
	}
}
