/*
 * Holds the state of one logged-in session: identity, client, language, privileges, server
 * details, tokens and a time zone. Getters are public, while the setters are protected or
 * package-private, so the values are filled by code in this package or by subclasses. The internal
 * test flag starts from the com.uc4.internalTest system property. It gates checkChildElementCount,
 * which classes such as CheckBackSettings call to check the shape of server XML.
 */
package com.uc4.communication;

import com.uc4.translate.Message;
import com.uc4.util.Encoding;
import com.uc4.util.XMLDocument;

import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConnectionAttributes
{
  private String remoteHost;
  private String systemName;
  private String userName;
  private String department;
  private String password;
  private String sessionId;
  private String userIdnr;
  private String client;
  private String language;
  private Message translator;
  /**
   * An AtomicBoolean makes reads and writes of the test flag visible across threads.
   */
  private AtomicBoolean internalTest = new AtomicBoolean();
  private long privilege;
  private int defaultJobPlanElse;
  private String serverVersion;
  private Settings settings;
  private String agentName;
  private boolean sso;
  private boolean valid;
  private String token;
  private boolean deploymentClient;
  private String remoteID;
  private String passwordType;
  private byte[] kerberosToken;
  private String spnegoToken;
  private long araWorkflowRunID;
  private TimeZone sessionTimeZone;
  private String kicks;

  public ConnectionAttributes()
  {
    // remoteID and kicks start empty and valid starts true, so a new object reports valid until
    // setValid(false) is called.
    kicks = "";
    remoteID = "";
    valid = true;
    // Only the presence of the property matters; any value turns test mode on.
    if (System.getProperty("com.uc4.internalTest") != null)
    {
      internalTest.set(true);
    }
    // Default host until setRemoteHost is called.
    remoteHost = "localhost";
  }

  public boolean isRequestTest()
  {
    return internalTest.get();
  }

  public Settings settings()
  {
    return settings;
  }

  public boolean isDeploymentClient()
  {
    return deploymentClient;
  }

  protected void setValid(boolean valid)
  {
    this.valid = valid;
  }

  public String getTokenAgent()
  {
    return agentName;
  }

  protected void setDeploymentClient(boolean deploy)
  {
    deploymentClient = deploy;
  }

  public String getToken()
  {
    return token;
  }

  protected void setAgentName(String agentName)
  {
    this.agentName = agentName;
  }

  protected void setRequesetTest(boolean flag)
  {
    internalTest.set(flag);
  }

  protected void setSettings(Settings settings)
  {
    this.settings = settings;
  }

  public String getRemoteHost()
  {
    return remoteHost;
  }

  void setRemoteHost(String remoteHost)
  {
    this.remoteHost = remoteHost;
  }

  protected void setServerVersion(String serverVersion)
  {
    this.serverVersion = serverVersion;
  }

  public String getServerVersion()
  {
    return serverVersion;
  }

  /**
   * Each privilege check below tests one bit of the mask given to setPrivilege: 0x2 here, then
   * 0x2000000, 0x400 and 0x1000. For example, privilege 0x402 makes this method and
   * hasSelectiveStatisticsPrivilege true and the other two false.
   */
  public boolean hasSystemOverviewPrivilege()
  {
    return (privilege & 2L) != 0;
  }

  public boolean hasAdoptPrivilege()
  {
    return (privilege & 0x2000000L) != 0;
  }

  public boolean hasSelectiveStatisticsPrivilege()
  {
    return (privilege & 0x400L) != 0;
  }

  public boolean hasBackendVariablePrivilege()
  {
    return (privilege & 0x1000L) != 0;
  }

  protected void setPrivilege(long privilege)
  {
    this.privilege = privilege;
  }

  public Message getTranslator()
  {
    return translator;
  }

  protected void setTranslator(Message translator)
  {
    this.translator = translator;
  }

  public String getClient()
  {
    return client;
  }

  public String getDepartment()
  {
    return department;
  }

  public String getLanguage()
  {
    return language;
  }

  public boolean isValid()
  {
    return valid;
  }

  public String getPassword()
  {
    return password;
  }

  public byte[] getKerberosToken()
  {
    return kerberosToken;
  }

  public String getSpnegoToken()
  {
    return spnegoToken;
  }

  public long getWFRunID()
  {
    return araWorkflowRunID;
  }

  public String getSessionId()
  {
    return sessionId;
  }

  public String getSystemName()
  {
    return systemName;
  }

  public String getUserIdnr()
  {
    return userIdnr;
  }

  public String getUserName()
  {
    return userName;
  }

  protected void setClient(String client)
  {
    this.client = client;
  }

  protected void setToken(String token)
  {
    this.token = token;
  }

  /**
   * Stored upper-cased, so a null argument throws NullPointerException; setLanguage and
   * setUserName behave the same way.
   */
  protected void setDepartment(String department)
  {
    this.department = department.toUpperCase();
  }

  protected void setLanguage(String language)
  {
    this.language = language.toUpperCase();
  }

  protected void setPassword(String password)
  {
    this.password = password;
  }

  protected void setKerberosToken(byte[] token)
  {
    kerberosToken = token;
  }

  protected void setSpnegoToken(String spnegoToken)
  {
    this.spnegoToken = spnegoToken;
  }

  protected void setWFRunID(long araWorkflowRunID)
  {
    this.araWorkflowRunID = araWorkflowRunID;
  }

  protected void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
  }

  protected void setSystemName(String systemName)
  {
    this.systemName = systemName;
  }

  protected void setUserIdnr(String userIdnr)
  {
    this.userIdnr = userIdnr;
  }

  protected void setUserName(String userName)
  {
    this.userName = userName.toUpperCase();
  }

  public String getEncoding()
  {
    // Delegates to the static Encoding class; no encoding is kept in this object, so the value
    // does not belong to this instance.
    return Encoding.getName();
  }

  protected void setEncoding(String encoding)
  {
    Encoding.set(encoding);
  }

  public int getDefaultJobPlanElse()
  {
    return defaultJobPlanElse;
  }

  protected void setDefaultJobPlanElse(int value)
  {
    defaultJobPlanElse = value;
  }

  /**
   * Does nothing unless test mode is on. Otherwise it adds the element's own child count to the
   * count of each of its child elements, so the total spans two levels. An unequal total throws
   * InternalException naming the element, the expected count and the actual count.
   */
  void checkChildElementCount(XMLDocument doc, Element element, int expected)
  {
    int actual;
    NodeList nl;
    Node node;
    Element child;

    if (!internalTest.get())
    {
      return;
    }
    actual = doc.countChildElements(element);
    nl = element.getChildNodes();
    for (int i = 0, len = nl.getLength(); i < len; i++)
    {
      node = nl.item(i);
      // Text, comment and other non-element nodes are skipped; only element children add their own
      // counts.
      if (node instanceof Element)
      {
        child = (Element)node;
        actual += doc.countChildElements(child);
      }
    }
    if (actual != expected)
    {
      throw new InternalException("Count of child elements has changed: Element=" + element.getNodeName() + ", expected=" + expected + ", actual=" + actual);
    }
  }

  public boolean isSSO()
  {
    return sso;
  }

  public String getRemoteID()
  {
    return remoteID;
  }

  public String getPasswordType()
  {
    return passwordType;
  }

  protected void setRemoteID(String value)
  {
    remoteID = value;
  }

  protected void setPasswordType(String value)
  {
    passwordType = value;
  }

  public TimeZone getSessionTimeZone()
  {
    return sessionTimeZone;
  }

  protected void setSessionTimeZone(TimeZone timeZone)
  {
    sessionTimeZone = timeZone;
  }

  public String getKicks()
  {
    return kicks;
  }

  /**
   * Null becomes an empty string, matching the constructor's initial value, so getKicks never
   * returns null.
   */
  protected void setKicks(String kicks)
  {
    if (kicks == null)
    {
      this.kicks = "";  
    }
    else
    {
      this.kicks  = kicks;
    }

  }
}
