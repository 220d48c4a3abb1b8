package com.uc4.api.objects;

/**
 * A SetValueAction allows to set Global or Local variables from within the
 * Process Flow definition
 * 
 */
public class SetValueAction extends ConditionOrAction implements Action {

  /**
   * Name and value start empty and the scope starts as process flow, so getScope always finds
   * XC_P03 set.
   */
  public SetValueAction() {
    super.setParameter("XC_P01", "");
    super.setParameter("XC_P02", "");
    this.setScope(Scope.PROCESS_FLOW);
  }



  /**
   * Defines the scope of the variable
   * 
   */
  public static enum Scope {
    TASK, PROCESS_FLOW
  };

  /**
   * Set the name of the variable to be set
   * 
   * @param name variable name
   */
  public void setName(final String name) {
    super.setParameter("XC_P01", name);
  }

  /**
   * Set the value of the variable to be set
   * 
   * @param value variable value to be set
   */
  public void setValue(final String value) {
    super.setParameter("XC_P02", value);
  }

  /**
   * Set the scope of the variable to be set
   * 
   * @param scope the scope - i.e. Local or Global
   * @see Scope
   */
  public void setScope(final Scope scope) {
    // Each scope is stored as a fixed marker in XC_P03; getScope reads it back by the TASK marker
    // only.
    if (scope.equals(Scope.TASK)) {
      super.setParameter("XC_P03", "##911012");
    }
    if (scope.equals(Scope.PROCESS_FLOW)) {
      super.setParameter("XC_P03", "##911013");
    }
  }


  /**
   * Get the name of the variable set by this action
   */
  public String getName() {
    return this.getParameter("XC_P01");
  }

  /**
   * Get the value of the variable set by this action
   */
  public String getValue() {
    return super.getParameter("XC_P02");
  }

  /**
   * Get the scope of the variable set by this action
   */
  public Scope getScope() {
    // Any value other than the TASK marker is reported as PROCESS_FLOW.
    if (this.getParameter("XC_P03").equals("##911012")) {
      return (Scope.TASK);
    } else {
      return (Scope.PROCESS_FLOW);
    }
  }


  @Override
  public boolean isFinal() {
    return false;
  }

  @Override
  public String getId() {
    return ("SET VALUE");
  }

  @Override
  public boolean isBeforeCondition() {
    return true;
  }

  @Override
  public boolean isAfterCondition() {
    return true;
  }

  @Override
  public boolean isAction() {
    return true;
  }

  @Override
  public boolean isIF() {
    return (true);
  }

  /**
   * Fixed message IDs tied to this action type; keep them in step with getId.
   */
  @Override
  public int getParameterMessageID() {
    return 912020;
  }

  @Override
  public int getSkeletonMessageID() {
    return 913020;
  }

  @Override
  public int getDisplayMessageID() {
    return 914020;
  }

}
