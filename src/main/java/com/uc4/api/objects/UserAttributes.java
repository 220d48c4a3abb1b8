/*
 * Holds the general settings of a user record, read from an XMLDocument and written back as a USER
 * element that carries a client attribute. The constructor copies each value from the inner USER
 * element. Every setter checks its argument where it has a limit, replaces null objects with empty
 * or "00:00" defaults, and sets the dirty flag. store does nothing until some setter has run;
 * after that it writes every field, not only the changed ones, so an unchanged value is sent again
 * as it was read. The password is never read from the document and is sent only after setPassword,
 * encrypted with a key taken from the connection.
 */
package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.PasswordEncoding;
import com.uc4.util.RC4;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The General attributes of a {@link User} object
 * 
 *
 *
 */
public class UserAttributes {

   private boolean  active;
   private boolean  locked;
   private String   firstName;
   private String   lastName;
   private String   email1;
   private String   email2;
   /**
    * Stays null unless setPassword is called; store then marks PwdChange true and fills Pw and
    * Pw1, and otherwise writes both empty.
    */
   private String   password;
   
   private UC4ObjectName  defaultLogin;
   private boolean  passwordNeverExpires;
   private boolean  ignoreSSO;
   private boolean  passwordMustChange;
   private boolean  lDAPConnection;

   private UC4TimezoneName timezone;
   private Time     validTimeFrom;
   private Time     validTimeTo;
   /**
    * True while a logon time span is in force; setLogonTimeSpan sets it, and disableLogonTimeSpan
    * clears it and resets both bounds to "00:00".
    */
   private boolean  validTime;
   private CalendarCondition calenderCheck;

   private int multiLogon;
   private int minRefresh;
   private String dstngshdName;

   /**
    * Every setter sets this flag and nothing in this class clears it, so after one change each
    * later store call writes the whole element again.
    */
   private boolean dirty;// any property at all set

   protected UserAttributes(XMLDocument xdoc) {
      //There are two User-Tags in the XML:
      Element uElem = (Element) ((Element)xdoc.getElementsByTagName("USER").item(0)).getElementsByTagName("USER").item(0);
      active = xdoc.getBooleanValue(uElem, "Active");
      locked = xdoc.getBooleanValue(uElem, "Locked");
      firstName = xdoc.getNodeValue(uElem, "FirstName");
      lastName = xdoc.getNodeValue(uElem, "LastName");
      email1 = xdoc.getNodeValue(uElem, "EMail1");
      email2 = xdoc.getNodeValue(uElem, "EMail2");

      defaultLogin = new UC4ObjectName(xdoc.getNodeValue(uElem, "Login"));
      passwordNeverExpires = xdoc.getBooleanValue(uElem, "PwdNeverExpire");
      ignoreSSO = xdoc.getBooleanValue(uElem, "IgnoreSSO");
      passwordMustChange = xdoc.getBooleanValue(uElem, "PwdMustChange");
      lDAPConnection = xdoc.getBooleanValue(uElem, "Ldap");

      timezone = new UC4TimezoneName(xdoc.getNodeValue(uElem, "CboTimeZone"));
      validTimeFrom = new Time(xdoc.getNodeValue(uElem, "ValidTimeFrom"));
      validTimeTo = new Time(xdoc.getNodeValue(uElem, "ValidTimeTo"));
      validTime = xdoc.getBooleanValue(uElem, "ValidTime");
      // The calendar name and keyword come from two separate tags and are joined into one
      // CalendarCondition, which store splits again into CaleName and CaleKeyName.
      calenderCheck = new CalendarCondition(new UC4ObjectName(xdoc.getNodeValue(uElem, "CaleName")),xdoc.getNodeValue(uElem, "CaleKeyName"));

      multiLogon = xdoc.getNodeValueInt(uElem, "MultiLogon");
      minRefresh = xdoc.getNodeValueInt(uElem, "EHRefresh");
      dstngshdName = xdoc.getNodeValue(uElem, "DstngshdName");

   }

   protected void store(XMLDocument xdoc, Element parentNode, ConnectionAttributes conInfo) {
      // With no change, the parent gets no USER child at all.
      if(!dirty) return;

      Element uElem = xdoc.createElement("USER");
      parentNode.appendChild(uElem);
      uElem.setAttribute("client",conInfo.getClient());

      // The LDAP state goes out twice: here as the ldap attribute, "1" or "0", and below as the
      // Ldap child.
      uElem.setAttribute("ldap", lDAPConnection ? "1" : "0");

      xdoc.appendTextChild(uElem, "Active", active);
      xdoc.appendTextChild(uElem, "Locked", locked);
      xdoc.appendTextChild(uElem, "FirstName", firstName);
      xdoc.appendTextChild(uElem, "LastName", lastName);
      xdoc.appendTextChild(uElem, "EMail1", email1);
      xdoc.appendTextChild(uElem, "EMail2", email2);
      xdoc.appendTextChild(uElem, "PwdChange", password!=null);
      // When a password is set, Pw and Pw1 both receive the encrypted password, and encrypt runs
      // once for each.
      xdoc.appendTextChild(uElem, "Pw", password!=null ? encrypt(password, conInfo) : "");
      xdoc.appendTextChild(uElem, "Pw1", password!=null ? encrypt(password, conInfo) : "");

      xdoc.appendTextChild(uElem, "Login", defaultLogin.getName());
      xdoc.appendTextChild(uElem, "PwdNeverExpire", passwordNeverExpires);
      xdoc.appendTextChild(uElem, "IgnoreSSO", ignoreSSO);
      xdoc.appendTextChild(uElem, "PwdMustChange", passwordMustChange);
      xdoc.appendTextChild(uElem, "Ldap", lDAPConnection);
      xdoc.appendTextChild(uElem, "CboTimeZone", timezone.getName());
      xdoc.appendTextChild(uElem, "ValidTimeFrom", validTimeFrom.toString());
      xdoc.appendTextChild(uElem, "ValidTimeTo", validTimeTo.toString());
      xdoc.appendTextChild(uElem, "ValidTime", validTime);
      xdoc.appendTextChild(uElem, "CaleName", calenderCheck.getName().getName());
      xdoc.appendTextChild(uElem, "CaleKeyName", calenderCheck.getKeywordAsString());
      xdoc.appendTextChild(uElem, "MultiLogon", multiLogon);
      xdoc.appendTextChild(uElem, "EHRefresh", minRefresh);
      // ErrorCnt is not held in this class and is always written as "0".
      xdoc.appendTextChild(uElem, "ErrorCnt", "0");
      xdoc.appendTextChild(uElem, "DstngshdName", dstngshdName);
   }

   public void setPassword(String pw) {
      // A password longer than 32 characters is rejected, which matches the width of 32 passed to
      // fillString in encrypt. A null argument fails with NullPointerException on length(), and
      // the dirty flag is set only after the check passes.
      if(pw.length()>32) throw new IllegalArgumentException("Password too long (32):" + pw.length());
      password = pw;
      dirty = true;
   }

   

   /**
    * Builds the cipher key by joining the set8ByteString results for the connection's user id and
    * session id, so the key changes with the session. The password goes through fillString with "
    * " and 32 before it is encrypted.
    */
   private static String encrypt(String pw, ConnectionAttributes conInfo) {
      return RC4.getRC4Instance( PasswordEncoding.set8ByteString(conInfo.getUserIdnr()) + PasswordEncoding.set8ByteString(conInfo.getSessionId())).encrypt(PasswordEncoding.fillString(pw, " ", 32), true);
   }


   public boolean isActive() {
      return active;
   }

   public void setActive(boolean active) {
      this.active = active;
      dirty = true;
   }


   public boolean isLocked() {
      return locked;
   }

   public void setLocked(boolean locked) {
      this.locked = locked;
      dirty = true;
   }


   public String getFirstName() {
      return firstName;
   }

   public void setFirstName(String firstName) {
      // The limits are 20 characters for each name and 50 for each e-mail address. For example, a
      // 21-character first name throws and leaves both the old value and the dirty flag unchanged;
      // a null argument throws NullPointerException.
      if(firstName.length()>20) throw new IllegalArgumentException("First name too long (20):" + firstName.length());
      this.firstName = firstName;
      dirty = true;
   }


   public String getLastName() {
      return lastName;
   }

   public void setLastName(String lastName) {
      if(lastName.length()>20) throw new IllegalArgumentException("Last name too long (20):" + lastName.length());
      this.lastName = lastName;
      dirty = true;
   }


   public String getEmail1() {
      return email1;
   }

   public void setEmail1(String email1) {
      if(email1.length()>50) throw new IllegalArgumentException("First EMail address too long (50):" + email1.length());
      this.email1 = email1;
      dirty = true;
   }


   public String getEmail2() {
      return email2;
   }

   public void setEmail2(String email2) {
      if(email2.length()>50) throw new IllegalArgumentException("Second EMail address too long (50):" + email2.length());
      this.email2 = email2;
      dirty = true;
   }
   
   
   // maybe better throw exception for null values?
   public UC4ObjectName getDefaultLogin() {
      return defaultLogin;
   }

   public void setDefaultLogin(UC4ObjectName defaultLogin) {
      // A null argument is stored as an empty UC4ObjectName, so store can always call getName() on
      // it.
      if(defaultLogin==null) this.defaultLogin = new UC4ObjectName("");
      else this.defaultLogin = defaultLogin;
      dirty = true;
   }


   
   public boolean isPasswordNeverExpires() {
      return passwordNeverExpires;
   }

   public void setPasswordNeverExpires(boolean passwordNeverExpires) {
      this.passwordNeverExpires = passwordNeverExpires;
      dirty = true;
   }


   public boolean isIgnoreSSO() {
      return ignoreSSO;
   }

   public void setIgnoreSSO(boolean ignoreSSO) {
      this.ignoreSSO = ignoreSSO;
      dirty = true;
   }

   
   public boolean isPasswordChangeRequired() {
      return passwordMustChange;
   }

   public void setPasswordChangeRequired(boolean passwordMustChange) {
      this.passwordMustChange = passwordMustChange;
      dirty = true;
   }


   public boolean isLDAPConnection() {
      return lDAPConnection;
   }

   public void setLDAPConnection(boolean lDAPConnection) {
      this.lDAPConnection = lDAPConnection;
      dirty = true;
   }
   
   
   
   public String getDistinguishedName() {
      return dstngshdName;
   }

   /**
    * Unlike the other string setters, this one has no length check and takes null as given.
    */
   public void setDistinguishedName(String dstngshdName) {
      this.dstngshdName = dstngshdName;
      dirty = true;
   }

   
   // maybe better throw exception for null values?
   public UC4TimezoneName getTimezone() {
      return timezone;
   }

   public void setTimezone(UC4TimezoneName timezone) {
      // Uses the same null-to-empty replacement as setDefaultLogin, so timezone.getName() in store
      // stays callable.
      if(timezone==null) this.timezone = new UC4TimezoneName("");
      else this.timezone = timezone;
      dirty = true;
   }

   public Time getValidTimeFrom() {
      return validTimeFrom;
   }

   public Time getValidTimeTo() {
      return validTimeTo;
   }

   public boolean hasLogonTimeSpan() {
      return validTime;
   }

   public void setLogonTimeSpan(Time from, Time to) {
      // A null bound becomes "00:00", and the span is switched on even when both bounds end up as
      // "00:00".
      if(from==null) this.validTimeFrom = new Time("00:00");
      else this.validTimeFrom = from;
      if(to==null) this.validTimeTo = new Time("00:00");
      else this.validTimeTo = to;
      validTime = true;
      dirty = true;
   }
   
   public void disableLogonTimeSpan() {
      // The bounds are reset rather than kept, so store sends "00:00" for both while the span is
      // off.
      this.validTimeFrom = new Time("00:00");
      this.validTimeTo = new Time("00:00");
      validTime = false;
      dirty = true;
   }
   
   

   // maybe better throw exception for null values?
   public void setCalendar(CalendarCondition cond) {
      // A null condition becomes one with an empty calendar name and an empty keyword, so store
      // can still read a name and a keyword from it.
      if(cond==null) calenderCheck = new CalendarCondition(new UC4ObjectName(""), "");
      else calenderCheck = cond;
      dirty = true;
   }
   // maybe better throw exception for null values?
   public CalendarCondition getCalendar() {
      return calenderCheck;
   }




   public int getMaxParallelSessions() {
      return multiLogon;
   }

   public void setMaxParallelSessions(int multiLogon) {
      // The accepted range is 0 to 9999 inclusive; 10000 or -1 throws before the field changes.
      if(multiLogon<0 || multiLogon>9999) throw new IllegalArgumentException("Max Parallel Sessions out of range (0-9999):" + multiLogon);
      this.multiLogon = multiLogon;
      dirty = true;
   }


   public int getMinActivityRefresh() {
      return minRefresh;
   }

   public void setMinActivityRefresh(int minRefresh) {
      // The accepted range is 0 to 999 inclusive; 1000 throws, and the field and the dirty flag
      // stay as they were.
      if(minRefresh<0 || minRefresh>999) throw new IllegalArgumentException("Min Activity Refresh out of range (0-999):" + minRefresh);
      this.minRefresh = minRefresh;
      dirty = true;
   }


}
