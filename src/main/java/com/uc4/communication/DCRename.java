/*
 * Builds a renameobject request for one object from its content id, object id, new name and new
 * title.
 */
package com.uc4.communication;

import com.uc4.communication.requests.XMLRequest;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

class DCRename extends XMLRequest
{
  private String contentID;
  private String id;
  private String name;
  private String title;

  @Override
  public String getSrc()
  {
    return "oh";
  }

  DCRename(String contentID, String id, String name, String title)
  {
    this.contentID = contentID;
    this.id = id;
    this.name = name;
    this.title = title;
  }

  @Override
  public void createRequest(XMLDocument doc, Element parent, ConnectionAttributes att)
  {
    Element e, rename;
    
    // The client, content id and object id are written both on the request element and on the
    // nested preprenameobject element. That element's rename child carries the new name and title
    // as text.
    parent.setAttribute("name", "renameobject");
    parent.setAttribute("client", att.getClient());
    parent.setAttribute("contentid", contentID);
    parent.setAttribute("idnr", id);
    
    e = doc.createElement("preprenameobject");
    parent.appendChild(e);
    e.setAttribute("client", att.getClient());
    e.setAttribute("contentid", contentID);
    e.setAttribute("idnr", id);
    e.setAttribute("src", "oh");
    // Also tags the nested element with the source oh and the session's system name taken from
    // att.
    e.setAttribute("system", att.getSystemName());

    rename = doc.createElement("rename");
    e.appendChild(rename);
    doc.appendTextChild(rename, "newname", name);
    doc.appendTextChild(rename, "newtitle", title);
  }

  @Override
  protected boolean isAllowedInClientZero()
  {
    return true;
  }

}
