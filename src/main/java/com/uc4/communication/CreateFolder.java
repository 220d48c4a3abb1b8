/*
 * Builds a newfolder request from a CreateObject's target folder and template. Once the response
 * is handled, it exposes the id taken from the response's quitt element.
 */
package com.uc4.communication;

import com.uc4.communication.requests.CreateObject;
import com.uc4.communication.requests.XMLRequest;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class CreateFolder extends XMLRequest
{
  private CreateObject co;
  private String id;

  @Override
  protected String getSrc()
  {
    return "oh";
  }

  public CreateFolder(CreateObject co)
  {
    super();
    this.co = co;
  }

  @Override
  protected void createRequest(XMLDocument doc, Element parent, ConnectionAttributes att)
  {
    parent.setAttribute("name", "newfolder");
    // Both values are read from co when the request is built, so its folder and template must be
    // set by then.
    parent.setAttribute("contentid", co.getFolder().getId());
    parent.setAttribute("idnr", co.getTemplate().getIdnr());
  }
  
  @Override
  protected void handleContent(XMLDocument doc, ConnectionAttributes att)
  {
    Element e;
    
    e = (Element)doc.getElementsByTagName("quitt").item(0);
    // Only the first quitt element is read; getId returns null until this runs.
    id = e.getAttribute("id");
  }

  @Override
  protected boolean isAllowedInClientZero()
  {
    return true;
  }
  
  public String getId()
  {
    return id;
  }
}
