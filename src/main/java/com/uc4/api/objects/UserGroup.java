/*
 * Represents a user group object made of four parts: header, privileges, authorizations and member
 * assignment, each built from the same XMLDocument in loadContent. storeContent has each part
 * write itself under one parent, in that fixed order. The four fields stay null until loadContent
 * has run.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A UC4 UserGroup object.
 * 
 *
 *
 */
public class UserGroup extends UC4Object{

   private Header header;
   private UserAssignment userAssignment;
   private UserPrivileges privileges;
   private UserAuthorizations authorizations;
   
   

   public Header header(){
      return header;
   }
   
   public UserPrivileges privileges(){
      return privileges;
   }
   
   public UserAuthorizations authorizations(){
      return authorizations;
   }
   
   public UserAssignment users(){
      return userAssignment;
   }
   
   @Override
   protected void loadContent(XMLDocument xdoc, ConnectionAttributes conInfo) {
      header = new Header(xdoc);
      privileges = new UserPrivileges(xdoc);
      authorizations = new UserAuthorizations(xdoc);
      userAssignment = new UserAssignment(xdoc);

   }

   @Override
   protected void storeContent(XMLDocument xdoc, Element parentNode, ConnectionAttributes conInfo) {   
      header.store(xdoc,parentNode);
      privileges.store(xdoc, parentNode);
      authorizations.store(xdoc,parentNode);
      userAssignment.store(xdoc,parentNode);

   }

   @Override
   public boolean isExecutable() {
      return false;
   }
}
