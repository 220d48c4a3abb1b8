/*
 * Builds the login request and reads back the session it opens. createRequest writes the identity,
 * an encoded secret with its type, the client and host data, and then either a Kerberos token or
 * an optional SPNEGO token, run ID and kicks. handleContent takes the welcome text and user name
 * from an optional message and sets the password-change flag from the message box. It copies the
 * session details from loginret and counts the login as successful only when that element is
 * present. Client type and OS are static, so every instance shares them.
 */
package com.uc4.communication.requests;

import com.uc4.api.MessageBox;
import com.uc4.api.UC4UserName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.PasswordEncoding;
import com.uc4.util.HexUtil;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class CreateSession extends XMLRequest
{
    private static final int PASSWORD_BYTE_LENGTH = 32;
    private static final String SECRET_TYPE_PASSWORD = "PW";
    private static final String SECRET_TYPE_AE_TOKEN = "TK";
    private static final String SECRET_TYPE_EXIT_TOKEN = "ET";

	private boolean loginSuccessful;
    private String encoding;
	private String sessionID;
	private String userIdnr;
	private String systemName;
	private String token;
	/**
	 * Shared by all instances; setClientType changes it for every later login from any instance.
	 */
	private static String type= "A";
	private static String os= "";
	private String insert;
	private String text;
	private boolean changePassword;
	private String userName;
	private String userObject;
	/**
	 * Starts empty, so a login without setKicks still sends an empty kicks element.
	 */
	private String kicks= "";

	public CreateSession(MessageBox mb)
	{
		super.setMessageBox(mb);
	}

	public CreateSession()
	{
	}

	protected synchronized void setClientType(String type)
	{
		CreateSession.type= type;
	}

	protected synchronized void setOS(String os)
	{
		CreateSession.os= os;
	}

	@Override
	protected String getSrc()
	{
		return "prm";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attrs)
	{
	    request.setAttribute("name", "login");

	    doc.appendTextChild(request, "system", attrs.getSystemName());
	    doc.appendTextChild(request, "client", attrs.getClient());
	    doc.appendTextChild(request, "name", attrs.getUserName());
	    doc.appendTextChild(request, "department", attrs.getDepartment());
	    
	    String passwordTypeD = attrs.getPasswordType();
	    // Without an explicit type, the type is inferred from the length: exactly 128 characters
	    // gives TK, 32 or fewer gives PW, and 33 to 127 or over 128 gives ET. For example, a
	    // 10-character secret becomes PW.
	    if (passwordTypeD == null) {
            // Calculate the password type based on the length of the password
            int passwordLength = attrs.getPassword().length();
            if (passwordLength == 128) {
                passwordTypeD = SECRET_TYPE_AE_TOKEN;
            }
            else if (passwordLength <= PASSWORD_BYTE_LENGTH) {
                passwordTypeD = SECRET_TYPE_PASSWORD;
            }
            else {
                passwordTypeD = SECRET_TYPE_EXIT_TOKEN;
            }
        }

	    // A TK secret is sent unchanged; any other type is first passed through fillString with a
	    // space filler and length 32, then encoded.
	    final String secretD;
	    if (passwordTypeD.equals(SECRET_TYPE_AE_TOKEN)) {
	        secretD = attrs.getPassword();
        }
	    else {
	        // Pad and encode password bytes.
	        secretD = PasswordEncoding.encode(PasswordEncoding.fillString(attrs.getPassword(), " ", PASSWORD_BYTE_LENGTH), true, null);
	    }

	    doc.appendTextChild(request, "passw", secretD);
	    doc.appendTextChild(request, "passwordType", passwordTypeD);

	    doc.appendTextChild(request, "language", attrs.getLanguage());

	    synchronized (this)
        {
            doc.appendTextChild(request, "clienttype", type);
        }

	    String serverVersion= attrs.getServerVersion();
	    // A server version starting with 9 is echoed back as plain text; every other version gets
	    // a fixed client version with its parts as attributes plus the remote ID.
	    if (serverVersion.startsWith("9"))
	        doc.appendTextChild(request, "clientvers", serverVersion);
	    else
	    {
	        Element clientvers= doc.appendTextChild(request, "clientvers", "12.0.0+build.3427");

	        clientvers.setAttribute("major", Integer.toString( 12));
	        clientvers.setAttribute("minor", Integer.toString( 0));
	        clientvers.setAttribute("patch", Integer.toString( 0));
	        clientvers.setAttribute("releaseID", "+build.3427");
	        clientvers.setAttribute("remoteID", attrs.getRemoteID());
	    }

		doc.appendTextChild(request, "os", os);
		doc.appendTextChild(request, "hostname", attrs.getRemoteHost());
		doc.appendTextChild(request, "color", "color:255,255,0");
		doc.appendTextChild(request, "laf", "com.uc4.plaf.uc4.UC4LookAndFeel");
		doc.appendTextChild(request, "tokenAgent", attrs.getTokenAgent());

		byte[] tc= attrs.getKerberosToken();

		if(tc != null)
		{
			// Kerberos login sends neither run id nor kicks
			doc.appendTextChild(request, "kerberos", HexUtil.binToHexString(tc));
			return;
		}
		else
		{
			// SPNEGO is consulted only when no Kerberos token exists, so Kerberos takes
			// precedence.
			String spnego= attrs.getSpnegoToken();

			if(spnego != null)
			    doc.appendTextChild(request, "kerberos", "SPNEGO:" + spnego);
		}

		long wfRunID= attrs.getWFRunID();

		// Zero means no workflow run, and in that case the runId element is left out.
		if(wfRunID != 0L)
		    doc.appendTextChild(request, "runId", Long.toString(wfRunID));

		doc.appendTextChild(request, "kicks", kicks);
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attrs)
	{
		Element msg= (Element) doc.getElementsByTagName("message").item(0);

		if(msg != null)
		{
			String nr= msg.getAttribute("nr");
			insert= msg.getAttribute("insert");

			// The leading # is stripped so that parseInt and the suffix check below both see the
			// bare number.
			if(nr.startsWith("#"))
			    nr= nr.substring(1);

			try
			{
                text= attrs.getTranslator().messageWithoutType(Integer.parseInt(nr), insert);
			}
			catch(NumberFormatException e1)
			{
			    // non-numeric message number: no welcome text
			}

			// Only the first |-separated token of the insert is read; any further tokens are
			// ignored.
			if(nr.endsWith("4000010"))
			{
				StringTokenizer tk= new StringTokenizer(insert, "|");
				userName= tk.nextToken();
			}
		}

		MessageBox mb= getMessageBox();
		// Set before the loginret check, so a required password change is reported even when no
		// session data came back.
		changePassword= mb != null && mb.getNumber() == 3223;
		Element loginret= (Element) doc.getElementsByTagName("loginret").item(0);

		// Without loginret, every session field keeps its previous value and loginSuccessful is
		// not set.
		if(loginret == null)
            return;

		encoding= doc.getNodeValue(loginret, "encoding");
		sessionID= loginret.getAttribute("session");
		userIdnr= loginret.getAttribute("useridnr");
		systemName= loginret.getAttribute("system");
		token= doc.getNodeValue(loginret, "token");
		userObject= doc.getNodeValue(loginret, "user");
	    loginSuccessful= true;
	}

	public String getWelcomeMessage()
	{
		return text;
	}

	public String getUserName()
	{
		return userName;
	}

	public UC4UserName getUserObject()
	{
		return new UC4UserName(userObject);
	}

    public String getEncoding()
    {
        return encoding;
    }

    public String getSessionID()
    {
        return sessionID;
    }

    public String getSystemName()
    {
        return systemName;
    }

    public String getUserIdnr()
    {
        return userIdnr;
    }

	public String getToken()
	{
		return token;
	}

	/**
	 * Returns true if the login was successful.
	 */
	public boolean isLoginSuccessful()
	{
		return loginSuccessful;
	}

	/**
	 * Returns true, if the password has to be changed.
	 */
	public boolean isPasswordChangeRequired()
	{
		return changePassword;
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

	/*
	 * The login message is not shown in a message box.
	 */
	@Override
	protected boolean ignoreMessageBox()
	{
	    return true;
	}

    /**
     * Space separated list of kicks; null clears the list.
     */
    public void setKicks(String kicks)
    {
        if (kicks == null)
            this.kicks = "";
        else
            this.kicks= kicks;
    }
}
