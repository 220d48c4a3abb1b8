package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The operator object folds together all references to operators, email entries, and calendar settings.
 */
public class Operator {
  private List<ICallOperatorCondition> conditions;
  private boolean dirty;

  /** Implementation of call conditions.*/
  private static class CallOperatorConditionImpl implements ICallOperatorCondition {

    private CalendarCondition cond;
    private UC4ObjectName operatorName;
    private String mail;

    /**
     * Create condition for operator object.
     * @param condition Calendar condition to associate with the operator.
     * @param operator Key of an operator which is configured in this operator object.
     * @throws IllegalArgumentException if operator is empty.
     */
    CallOperatorConditionImpl(CalendarCondition condition,UC4ObjectName operator) {
      // An empty operator name is rejected; a null one throws NullPointerException here.
      if(operator.isEmpty())
        throw new IllegalArgumentException("Operator is required"); //$NON-NLS-1$
      this.cond = condition;
      operatorName = operator;
    }

    /** Create condition for email address. A value without '@' is taken as an operator name.
     * @param condition Calendar condition to associate with the email address.
     * @param mail email address: no further check performed
     */
    CallOperatorConditionImpl(CalendarCondition condition, String mail) {
      // A value without '@' is turned into an operator name using the skip-name-check prefix, and
      // the mail stays null. Only values containing '@' are kept as an email address.
      if(mail.indexOf('@')==-1) {
        operatorName = new UC4ObjectName(ObjectFactory.SKIP_NAME_CHECK+mail);
        this.cond = condition;
      } else {
        this.cond = condition;
        this.mail = mail;
      }
    }

    @Override
    public UC4ObjectName getOperatorName() {
      return operatorName;
    }

    @Override
    public CalendarCondition getCalendarCondition() {
      return cond;
    }

    @Override
    public String getEmail() {
      return this.mail;
    }

  }


  /**
   * Creates the operator object from the CALL element of the document.
   */
  protected Operator(XMLDocument xml) {
    // A document without a CALL element makes the next element lookup throw NullPointerException.
    Element call = (Element) xml.getElementsByTagName("CALL").item(0); //$NON-NLS-1$

    conditions=new LinkedList<>();

    NodeList nl = call.getElementsByTagName("row"); //$NON-NLS-1$
    for(int i = 0, len = nl.getLength(); i < len; i++) {
      Element c = (Element) nl.item(i);
      CalendarCondition cond=new CalendarCondition(c);
      // The USR_Idnr value goes through the String constructor, so loaded rows are split into
      // operator names and emails by whether they contain '@'.
      conditions.add(new CallOperatorConditionImpl(cond,c.getAttribute("USR_Idnr"))); //$NON-NLS-1$
    }
    dirty = false;

  }


  protected void store(XMLDocument xml, Element obj) {
    if(!dirty)
      return;
    Element call = xml.createElement("CALL"); //$NON-NLS-1$
    obj.appendChild(call);

    Element cond=xml.createElement("Cond"); //$NON-NLS-1$
    call.appendChild(cond);

    for(ICallOperatorCondition con:conditions) {
      Element row=xml.createElement("row"); //$NON-NLS-1$
      cond.appendChild(row);
      String e=con.getEmail();
      // When the email is null, the operator name is written instead; both kinds share the
      // USR_Idnr attribute, and EmailAddress is always written as empty.
      if(e==null)
        e=con.getOperatorName().getName();
      row.setAttribute("USR_Idnr", e); //$NON-NLS-1$
      row.setAttribute("id", "0"); //$NON-NLS-1$ //$NON-NLS-2$
      row.setAttribute("EmailAddress",""); //$NON-NLS-1$ //$NON-NLS-2$
      CalendarCondition co=con.getCalendarCondition();
      // Without a calendar condition, empty calendar attributes are written instead.
      if(co!=null)
        co.store(row);
      else{
        row.setAttribute("CaleKeyName",""); //$NON-NLS-1$ //$NON-NLS-2$
        row.setAttribute("CaleName",""); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
  }

  /** Clears all values */
  public void clear() {
    conditions.clear();
    dirty = true;
  }

  /**
   * Add operator with a calendar condition.
   * @param operator Key of an operator which is configured in this operator object.
   * @param cond Calendar condition to associate with the operator.
   * @throws IllegalArgumentException if operator is empty.
   */
  public void addOperator(UC4ObjectName operator,CalendarCondition cond) {
    conditions.add(new CallOperatorConditionImpl(cond, operator));
    dirty = true;
  }

  /**
   * Add email address to operator object.
   *
   * @param mailaddress email address to send the notification.
   * @param cond Calendar condition to associate with the email address.
   */
  public void addEmail(String mailaddress,CalendarCondition cond) {
    conditions.add(new CallOperatorConditionImpl(cond, mailaddress));
    dirty = true;
  }

  /**
   * Add operator without a calendar condition.
   * @param operator Key of an operator which is configured in this operator object.
   * @throws IllegalArgumentException if operator is empty.
   */
  public void addOperator(UC4ObjectName operator) {
    // Pass null as the calendar condition
    conditions.add(new CallOperatorConditionImpl(null, operator));
    dirty = true;
  }

  /**
   * Add email address to operator object without a calendar condition.
   *
   * @param mail email address to send the notification.
   */
  public void addEmail(String mail) {
    // Pass null as the calendar condition
    conditions.add(new CallOperatorConditionImpl(null, mail));
    dirty = true;
  }

  /**
   * Remove operator.
   * @param operator Key of an operator which is configured in this operator object.
   * @return true if the operator was removed from this object.
   */
  public boolean removeOperator(UC4ObjectName operator) {
    // The object is marked dirty even when nothing matches. Only the first matching entry is
    // removed.
    dirty = true;
    for(Iterator<ICallOperatorCondition>it=conditions.iterator();it.hasNext();)
      if(operator.equals(it.next().getOperatorName())) {
        it.remove();
        return true;
      }
    return false;
  }

  /**
   * Remove mail from the operator object.
   * @param mail email address to send the notification.
   * @return true if the mail was removed from this object.
   */
  public boolean removeMail(String mail) {
    dirty = true;
    for(Iterator<ICallOperatorCondition> it = conditions.iterator(); it.hasNext();)
      if(mail.equals(it.next().getEmail())) {
        it.remove();
        return true;
      }
    return false;
  }

  /**
   * Get iterator over operators.
   * @return Iterator over {@link ICallOperatorCondition}.
   */
  public Iterator<ICallOperatorCondition> operatorIterator() {
    // The object is marked dirty because the caller can remove entries through the returned
    // iterator.
    dirty = true;
    return conditions.iterator();
  }

  /**
   * @return number of operators and emails.
   */
  public int operatorSize() {
    return conditions.size();
  }

}
