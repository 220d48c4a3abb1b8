/*
 * Keeps one boolean per Privilege constant, read from the PRIVILEGES element by each constant's
 * ID, and writes them back as children of PRIVILEGES/PrivList. The constructor fills an entry for
 * every constant and the setters store only non-null values, so lookups and the store loop never
 * meet a missing entry. store writes nothing unless setPrivilege, selectAll or unselectAll has
 * run, and then it writes all privileges, not only the changed ones.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * All the checkboxes of the user privileges page in {@link User} objects
 * 
 *
 */
public class UserPrivileges {

   public enum Privilege {
      CHANGE_SYSTEM_STATUS("B1"),
      ACCESS_SYSTEM_OVERVIEW("B2"),
      ACCESS_RECYCLE_BIN("B4"),
      ACCESS_TRANSPORT_CASE("B8"),
      MESSAGES_OWN_GROUP("B16"),
      MESSAGES_ADMINISTRATORS("B32"),
      MESSAGES_OWN_CLIENT("B64"),
      MESSAGES_SECURTY("B128"),
      SELECTIVE_STATISTICS("B1024"),
      BACKEND_VARIABLE("B4096"), 
      AUTHORIZATIONS_OBJECT_LEVEL("B8192"), 
      MODIFY_STATUS_MANUALLY("B16384"),
      RESET_OPEN_FLAG("B32768"),
      FILE_TRANSFER_WITHOUT_USERID("B65536"),
      SERVER_USAGE_ALL_CLIENTS("B262144"),
      ACCESS_NOFOLDER("B524288"),
      LOGON_CALL_API("B1048576"),
      SAP_CRITERIA_MANAGER("B2097152"),
      VERSION_MANAGEMENT("B4194304"),
      AUTO_FORECAST("B8388608"),
      CREATE_DIAGNOSTIC_INFO("B16777216"),
      TAKE_OVER_TASK("B33554432"),
      ILM_ACTIONS("B67108864"),
      SQL_VARIABLE("B134217728"), 
      FAVORITES_USER_GROUP("B536870912"),

      //ECC privileges
      ECC_PROCESS_AUTOMATION("B1073741824"),
      ECC_PROCESS_MONITORING("B2147483648"), 
      ECC_SERVICE_LEVEL_GOVENOR("B4294967296"),
      /**
       * Still part of values(), so it is read, stored and written like the other privileges.
       */
      @Deprecated
      ECC_MANAGE_SLA_AND_BU("B8589934592"),
      ECC_DECISION_AUTOMATION("B17179869184"),
      ECC_PROCESS_DEVELOPMENT("B34359738368"),
      ECC_ADMINISTRATION("B68719476736"),
      ECC_PREDICTIVE_ANALYSIS("B274877906944"),
      ECC_DASHBOARDS("B137438953472"),
      ECC_MESSAGES("B549755813888"),

      FILEEVENTS_WITHOUT_LOGIN("B1099511627776"), 

      WORK_IN_RUNBOOK_MODE("B268435456"),

      ECC_ACCESS_ANALYTICS("B2199023255552"),
      EXECUTE_ZERO_DOWNTIME_UPGRADE("B256"),
      ENABLE_FORCE_MEMORY_TRACE("B4398046511104"),
      ECC_ANALYTICS_ALL_CLIENTS("B8796093022208");

      /**
       * Tag name used both to read the flag from PRIVILEGES and to name the element written under
       * PrivList.
       */
      private final String id;

      Privilege(String id){
         this.id = id;
      }

      public String getID(){
         return id;
      }   
   }


   /**
    * Holds exactly one entry for each Privilege from construction on.
    */
   private Map<Privilege, Boolean> privs;
   private boolean dirty;//means: modified



   protected UserPrivileges(XMLDocument xdoc) {
      Element ele = (Element) xdoc.getElementsByTagName("PRIVILEGES").item(0);
      privs = new HashMap<Privilege, Boolean>();
      for(Privilege p : Privilege.values()) {
         privs.put(p, xdoc.getBooleanValue(ele, p.getID()));
      }

   }

   protected void store(XMLDocument xdoc, Element parentNode) {
      if(!dirty) return;//no changes at all

      Element pElem = xdoc.createElement("PRIVILEGES");
      parentNode.appendChild(pElem);
      Element plElem = xdoc.createElement("PrivList");
      pElem.appendChild(plElem);

      for(Privilege p : Privilege.values()) {
         Boolean val = privs.get(p);
         // Calling booleanValue() is safe from null here because every constant got an entry in
         // the constructor.
         xdoc.appendTextChild(plElem, p.getID(), val.booleanValue());
      }
   }

    public boolean isPrivilegeSet(Privilege m) {
      // The stored Boolean is auto-unboxed, so a null Privilege argument finds no entry and throws
      // NullPointerException.
      return privs.get(m);
   }

    public void setPrivilege(Privilege m, boolean enable) {
      // Marks the object dirty even when the value does not change, so store will then write the
      // full list.
      privs.put(m, enable);
      dirty = true;
   }

    public void selectAll() {
      for(Privilege p : Privilege.values()) {
         privs.put(p, true);
      }      
      dirty = true;
   }

    public void unselectAll() {
      for(Privilege p : Privilege.values()) {
         privs.put(p, false);
      }      
      dirty = true;
   }



}
