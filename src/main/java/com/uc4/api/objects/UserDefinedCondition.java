/*
 * Represents a user-defined comparison condition whose two operands and operator are kept as the
 * ConditionOrAction parameters XC_P01, XC_P02 and XC_P03; the getters and setters only map names
 * to those keys. The other overrides either return fixed values or pass the call on to the
 * superclass unchanged, so the WHEN and ELSE lists live in ConditionOrAction.
 */
package com.uc4.api.objects;

import java.util.Iterator;

/**
 * A "USER DEFINED" condition comparing two values with an operator. A condition typically contains it's own
 * conditions (either "WHEN" or "ELSE..." )
 * 
 *
 */
public class UserDefinedCondition extends ConditionOrAction implements Condition {

   /**
    * condition with the default comparison 0 = 0
    */
   public UserDefinedCondition() {
      super();
      // Preset so that a new condition has all three parameters and reads "0 = 0" until changed.
      super.setParameter("XC_P01", "0");
      super.setParameter("XC_P02", "=");
      super.setParameter("XC_P03", "0");
   }
   
   public void setValue1(String v1) {
      super.setParameter("XC_P01", v1);
   }
   public void setOperator(String operator) {
      // The operator goes through isValidOperator before it is stored as XC_P02; the two values
      // are stored with no check.
      super.isValidOperator(operator);
      super.setParameter("XC_P02", operator);      
   }
   public void setValue2(String v2) {
      super.setParameter("XC_P03", v2);
   }
   
   public String getValue1() {
      return super.getParameter("XC_P01");
   }
   public String getOperator() {
      return super.getParameter("XC_P02");
   }
   public String getValue2() {
      return super.getParameter("XC_P03");
   }
   
   @Override
   public boolean isBeforeCondition() {
      // The condition reports itself as usable both before and after, and as an IF rather than an
      // action, since isIF returns true and isAction returns false.
      return true;
   }

   @Override
   public boolean isAfterCondition() {
      return true;
   }

   @Override
   public String getId() {
      return "USER DEFINED";
   }

   @Override
   public void addWhen(ConditionOrAction when) {
      // This and the following size and iterator overrides only delegate to ConditionOrAction.
      super.addWhen(when);
   }

   @Override
   public void addElse(ConditionOrAction xelse) {
      super.addElse(xelse);
   }

   @Override
   public int whenSize() {
      return super.whenSize();
   }

   @Override
   public int elseSize() {
      return super.elseSize();
   }

   @Override
   public Iterator<ConditionOrAction> whenIterator() {
      return super.whenIterator();
   }

   @Override
   public Iterator<ConditionOrAction> elseIterator() {
      return super.elseIterator();
   }

   @Override
   public boolean isAction() {
      return false;
   }

   @Override
   public boolean isIF() {
      return true;
   }

   @Override
   public int getParameterMessageID() {
      return 912000;
   }

   @Override
   public int getSkeletonMessageID() {
      return 913000;
   }

   @Override
   public int getDisplayMessageID() {
      return 914000;
   }
}
