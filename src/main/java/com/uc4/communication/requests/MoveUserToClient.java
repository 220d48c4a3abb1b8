package com.uc4.communication.requests;

import com.uc4.api.UC4UserName;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This request assigns a user to a client. The request can only be sent in client 0.
 */
public class MoveUserToClient extends XMLRequest {
   private final UC4UserName user;
   private final IFolder folder;
   private final int client;

   /**
    * This request moves a user to a client.
    * @param user The user to move
    * @param folder The folder of the user
    * @param client The client to assign to
    */
   public MoveUserToClient (UC4UserName user, IFolder folder, int client) {
      // Rejects client 0 and anything above four digits, so 1 through 9999 are the only accepted
      // targets.
      if (client <=0 || client > 9999)
         throw new IllegalArgumentException("Client out of range (1-9999):" + client);
      if (user.isEmpty())
         throw new IllegalArgumentException("User name is required");

      // Called only for its side effect: a null folder throws here, at construction, rather than
      // later while the request is built.
      folder.getId();
      this.client = client;
      this.folder = folder;
      this.user = user;
   }

   @Override
   protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attr) {
      // The session must be in client 0; a client string that is not numeric makes parseInt throw
      // NumberFormatException.
      if (Integer.parseInt(attr.getClient()) != 0)
         throw new IllegalStateException("This request can only be sent in client 0");

      request.setAttribute("name", "setuser2client");
      request.setAttribute("contentid", folder.getId());
      request.setAttribute("objectName", user.getName());

      Element objectInfo = xml.createElement("USER2CLIENT");
      request.appendChild(objectInfo);

      // This is the session client, which is 0, while the target client goes into NewBox below.
      objectInfo.setAttribute("client", attr.getClient());
      objectInfo.setAttribute("contentid", folder.getId());
      objectInfo.setAttribute("objectName", user.getName());
      objectInfo.setAttribute("name", user.getName());
      objectInfo.setAttribute("src", getSrc());
      objectInfo.setAttribute("system", attr.getSystemName());

      Element newBox = xml.createElement("NewBox");
      objectInfo.appendChild(newBox);
      xml.appendTextChild(newBox, "NewClient", client);
   }


   @Override
   protected String getSrc() {
      return "oh";
   }

   @Override
   protected boolean isAllowedInClientZero() {
      return true;
   }
}
