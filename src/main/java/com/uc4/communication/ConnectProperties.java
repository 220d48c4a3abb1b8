/*
 * Carries the login values for a connection. Client number, user, department and secret are fixed
 * at construction, while language, host and port, the trace listener and the kicks string can
 * change. equals and hashCode cover every field except the trace listener, so two instances that
 * differ only in listener are equal.
 */
package com.uc4.communication;

public class ConnectProperties
{
  final int client;
  final String user;
  final String department;
  final String secret;
  char language;
  String cpHost;
  int cpPort;
  TraceListener trace;
  String kicks;

  public ConnectProperties(int client, String user, String dept, String secret)
  {
    kicks = "";
    this.client = client;
    this.user = user;
    // A null department becomes an empty string, so equals and hashCode can call methods on it.
    this.department = dept == null ? "" : dept;
    this.secret = secret;
    // Defaults that stay until setCPConnection or setLanguage replace them: localhost, port 2217
    // and language E.
    cpHost = "localhost";
    cpPort = 2217;
    language = 'E';
  }

  public void setTraceListener(TraceListener l)
  {
    trace = l;
  }

  public void setLanguage(char newlanguage)
  {
    this.language = newlanguage;
  }

  public void setCPConnection(String host, int port)
  {
    cpHost = host;
    cpPort = port;
  }

  /**
   * Null is stored as an empty string, so kicks is never null when equals and hashCode use it.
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

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + client;
    result = prime * result + cpHost.hashCode();
    result = prime * result + cpPort;
    result = prime * result + department.hashCode();
    result = prime * result + language;
    result = prime * result + secret.hashCode();
    result = prime * result + user.hashCode();
    result = prime * result + kicks.hashCode();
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
    ConnectProperties other = (ConnectProperties)obj;
    if (client != other.client)
      return false;
    if (!cpHost.equals(other.cpHost))
      return false;
    if (cpPort != other.cpPort)
      return false;
    if (!department.equals(other.department))
      return false;
    if (language != other.language)
      return false;
    if (!secret.equals(other.secret))
      return false;
    if (!user.equals(other.user))
      return false;
    if (!kicks.equals(other.kicks))
      return false;
    return true;
  }

  @Override
  public String toString()
  {
    // Leaves out the secret, host, port and language.
    return "ConnectProperties [client=" + client + ", user=" + user + ", department=" + department + ", kicks=" + kicks + "]";
  }
}
