package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The user group assignment of a {@link User} object
 * 
 *
 *
 */
public class UserGroupAssignment {

   /**
    * Set only by addUserToGroup and removeUserGroup. store writes nothing until one of them
    * succeeds.
    */
   private boolean dirty;
   private Set<UserGroup> membersSet = new HashSet<UserGroup>();
   private Set<UserGroup> noMembersSet = new HashSet<UserGroup>();

   /**
    * This private UserGroup hides the UserGroup object class inside this file. It only keeps the
    * id, v0 and v1 attributes of a row.
    */
   private static class UserGroup {  
      private final String id, name, type;
      
      UserGroup(Element rowElem){
         this.id = rowElem.getAttribute("id");
         this.name = rowElem.getAttribute("v0");
         this.type = rowElem.getAttribute("v1");
      }
      
      void save(Element rowElem) {
         rowElem.setAttribute("id", this.id);
         rowElem.setAttribute("v0", this.name);
         rowElem.setAttribute("v1", this.type);
      }

      String getName() {
         return this.name;
      }

      /**
       * Hash and equality use the id only. Rows with the same id collapse into one set entry, even
       * if their names or types differ.
       */
      @Override
      public int hashCode() {
         final int prime = 31;
         int result = 1;
         result = prime * result + id.hashCode();
         return result;
      }

      @Override
      public boolean equals(Object obj) {
         if (obj == null) return false;
         if (this == obj) return true;
         if (getClass() != obj.getClass()) return false;
         return ((UserGroup) obj).id.equals(id);   
      }
   }

   
   /**
    * A missing USRGU, Members or NoMembers element leaves that set empty.
    */
   protected UserGroupAssignment(XMLDocument xdoc) {
      Element ele = (Element) xdoc.getElementsByTagName("USRGU").item(0);      
      if(ele==null){
         return;
      }
      Element memberElement = (Element) ele.getElementsByTagName("Members").item(0);
      Element noMemberElement = (Element) ele.getElementsByTagName("NoMembers").item(0);
      if(memberElement!=null){
         membersSet = xmlToSet(memberElement);   
      }
      if(noMemberElement!=null){
         noMembersSet = xmlToSet(noMemberElement);   
      }
    }
   
   /**
    * Builds a new list of name copies at call time, so later moves do not show through it. The
    * order follows HashSet iteration, not the XML.
    */
   public Iterator<UC4ObjectName> memberListIterator(){
      return noRemoveObjIterator(membersSet);
   }
   
   public Iterator<UC4ObjectName> noMemberListIterator(){
      return noRemoveObjIterator(noMembersSet);
   }

   /**
    * @return the number of user groups the user is a member of
    */
   public int getMemberListSize(){
      return membersSet.size();
   }

   /**
    * @return the number of user groups the user is not a member of
    */
   public int getNoMemberListSize() {
      return noMembersSet.size();
   }
   
   /**
    * Adds the user to a user group
    * @param userName the name of the user group
    * @return false if the group is not found in the non member list or the name is null
    */
   public boolean addUserToGroup(UC4ObjectName userName){
      // Groups are looked up by name, not id. If two entries share a name, the first one in hash
      // order is moved.
      if(userName==null){
         return false;
      }
      UserGroup usr = findName(noMembersSet, userName);
      if(usr==null){
         return false;
      }
      // The same entry, with its id and type, moves from one set to the other, so each group stays
      // in exactly one list.
      noMembersSet.remove(usr);
      membersSet.add(usr);
      dirty = true;
      return true;
   }

   private static UserGroup findName(Set<UserGroup> set, UC4ObjectName userName) {
      for(UserGroup usr : set){
         if(usr.getName().equals(userName.getName())){
            return usr;
         }
      }
      return null;
      
   }

   /**
    * Removes the user from a user group
    * @param userName the name of the user group
    * @return false if the group is not found in the member list or the name is null
    */
   public boolean removeUserGroup(UC4ObjectName userName){   
      if(userName==null){
         return false;
      }
      UserGroup usr = findName(membersSet, userName);
      if(usr==null){
         return false;
      }
      membersSet.remove(usr);
      noMembersSet.add(usr);
      dirty = true;
      return true;
   }

   private static Iterator<UC4ObjectName> noRemoveObjIterator(Set<UserGroup> set) {
      ArrayList<UC4ObjectName> list= new ArrayList<UC4ObjectName>(set.size());
      for(UserGroup usr : set){
         list.add(new UC4ObjectName(usr.getName()));
      }
      return new NoRemoveIterator<UC4ObjectName>(list.iterator());
   }



   /**
    * Duplicate ids in the rows keep only one entry.
    */
   private static Set<UserGroup> xmlToSet(Element memberElement) {
      NodeList nl = memberElement.getElementsByTagName("row");
      int size = nl.getLength();
      Set<UserGroup> re = new HashSet<UserGroup>(size);
      for(int i=0; i<size; i++) {
         Element rowEle = (Element) nl.item(i);
         re.add(new UserGroup(rowEle));
      }
      return re;
   }

   
   /**
    * When dirty, both lists are written in full, members first.
    */
   protected void store(XMLDocument xdoc, Element parentNode) {
      if(!dirty) return;
      Element usrguElem = xdoc.createElement("USRGU");
      parentNode.appendChild(usrguElem);
      Element membersElement = xdoc.createElement("Members");
      usrguElem.appendChild(membersElement);
      setToXML(xdoc,membersElement,membersSet);
      Element noMembersElement = xdoc.createElement("NoMembers");
      usrguElem.appendChild(noMembersElement);
      setToXML(xdoc,noMembersElement,noMembersSet);
   }


   private static void setToXML(XMLDocument xdoc, Element membersElement,Set<UserGroup> users) {
      for(UserGroup usr : users){
         Element rowElem = xdoc.createElement("row");
         membersElement.appendChild(rowElem);
         usr.save(rowElem);
      }     
   }
}
