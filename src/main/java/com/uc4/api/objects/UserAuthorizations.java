/*
 * Loads the rows of the UACL element as UserRight objects and writes the whole list back as
 * UACL/Rights rows. store writes only when some right reports itself modified or the count differs
 * from the count read, so clearing and adding are detected while untouched rights produce no
 * output.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The authorizations of a {@link User} object
 * 
 *
 *
 */
public class UserAuthorizations implements Iterable<UserRight>{

   private List<UserRight> rights;
   /**
    * The number of rights read at load, or 0 when the document has no UACL element. For example,
    * loading three rows and then calling clear() gives size 0, so store writes an empty Rights
    * list.
    */
   private int initSize; 
         
   protected UserAuthorizations(XMLDocument xdoc) {
      Element ele = (Element) xdoc.getElementsByTagName("UACL").item(0);
      rights = new ArrayList<UserRight>();
      if(ele==null) return;
      NodeList nl = ele.getElementsByTagName("row");
      int size = nl.getLength();      
      for(int i=0; i<size; i++) {
         Element bp = (Element) nl.item(i);
         rights.add(new UserRight(xdoc, bp));
      }
      initSize = rights.size();
    }

   /**
    * Adds an authorization to this user
    * @param right The {@link UserRight}
    */
   public void addRight(UserRight right) {
      // Marking the new right as modified makes store write the list even when the size matches
      // initSize, as after clear() on one loaded right followed by adding one new right.
      right.setModified(true);
      rights.add(right);
   }
   
   @Override
   public Iterator<UserRight> iterator() {
      return rights.iterator();
   }
   
   public void clear() {
      rights.clear();
   }
   
   public int size(){
      return rights.size();
   }

   
   protected void store(XMLDocument xdoc, Element parentNode) {
      if(!isChanged(rights) && initSize==rights.size()) return;
      Element authcElem = xdoc.createElement("UACL");
      parentNode.appendChild(authcElem);
      Element rowsElem = xdoc.createElement("Rights");
      authcElem.appendChild(rowsElem);
      for(UserRight authc : rights) {
         Element rowElem = xdoc.createElement("row");
         authc.save(rowElem);
         rowsElem.appendChild(rowElem);
      }
   }
   
   private static boolean isChanged(List<UserRight> rights) {
      for(UserRight authc : rights) {
         if(authc.isModified()) return true;
      }
      return false;
   }
}
