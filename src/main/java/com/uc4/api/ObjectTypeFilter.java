package com.uc4.api;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * This class helps to reduce the number of boolean fields used for selecting
 * the types of UC4 object.
 * <p>
 * Depending on your needs add the fields, setters and getters for an object
 * type. Add the object type to the static final fields listed in the top and
 * handle the field in the correct type specific methods:
 * {@link ObjectTypeFilter#addOrRemoveOType(String, boolean)},
 * {@link ObjectTypeFilter#selectObjects(boolean)},
 * {@link ObjectTypeFilter#selectAllObjects()} and
 * {@link ObjectTypeFilter#unselectAllObjects()}.
 * </p>
 *
 */
public abstract class ObjectTypeFilter
{
  //Add constants representing object types here
  private static final String JOBD = "JOBD";
  private static final String SCRI = "SCRI";
  private static final String API = "API";
  private static final String CALL = "CALL";
  private static final String CPIT = "CPIT";
  private static final String EVNT = "EVNT";
  private static final String JOBF = "JOBF";
  private static final String JOBG = "JOBG";
  private static final String JOBS = "JOBS";
  private static final String C_HOSTG = "C_HOSTG";
  private static final String C_PERIOD = "C_PERIOD";
  private static final String JOBP = "JOBP";
  private static final String JSCH = "JSCH";
  private static final String JOBQ = "JOBQ";
  private static final String REPORT = "REPORT";
  private static final String POST_EVNT = "!EVNT";
  private static final String USER = "USER";
  private static final String CAU = "CAU";
  private static final String DEPLOY = "DEPLOY";

  /**
   * Holds the selected type codes. getOtypes returns this live set, so callers can change it
   * directly.
   */
  private Set<String> otypes = new HashSet<String>();

  /**
   * Initially we want to select all objects.
   */
  public ObjectTypeFilter()
  {
    // Calls an overridable chain during construction, before subclass fields are initialized.
    selectAllObjects();
  }

  /**
   * Restricts the object types to task related types only!
   */
  public void selectTaskRelatedObjectTypes()
  {
    // USER, CAU and DEPLOY are left out of the task-related set.
    this.otypes.clear();

    // Add all task related object types here!
    this.otypes
        .addAll(Arrays.asList(new String[]
                                         {
                                             API, C_HOSTG, CPIT, EVNT,
                                             JOBF, JOBG, JOBD, JOBS,
                                             CALL, C_PERIOD, JOBQ, REPORT,
                                             JSCH, SCRI, JOBP, POST_EVNT
                                         }));
  }

  /**
   * @return the otypes
   */
  public Set<String> getOtypes()
  {
    return otypes;
  }

  /**
   * @return the typeCALL
   */
  public boolean isTypeCALL()
  {
    return otypes.contains(CALL);
  }

  /**
   * @return the typeCPIT
   */
  public boolean isTypeCPIT()
  {
    return otypes.contains(CPIT);
  }

  /**
   * @return the typeEVNT
   */
  public boolean isTypeEVNT()
  {
    return otypes.contains(EVNT);
  }

  /**
   * @return the typePostEVNT
   */
  public boolean isTypePostEVNT()
  {
    return otypes.contains(POST_EVNT);
  }

  /**
   * @return the typeJOBF
   */
  public boolean isTypeJOBF()
  {
    return otypes.contains(JOBF);
  }

  /**
   * @return the typeGROUP
   * @deprecated Use isTypeJOBG() instead.
   */
  @Deprecated
  public boolean isTypeGROUP()
  {
    return isTypeJOBG();
  }

  /**
   * @return the typeJOBG
   */
  public boolean isTypeJOBG()
  {
    return otypes.contains(JOBG);
  }

  /**
   * @return the typeJOBS
   */
  public boolean isTypeJOBS()
  {
    return otypes.contains(JOBS);
  }

  /**
   * @return the isTypeCAU
   */
  public boolean isTypeCAU()
  {
    return otypes.contains(CAU);
  }

  /**
   * @return the isTypeDEPLOY
   */
  public boolean isTypeDEPLOY()
  {
    return otypes.contains(DEPLOY);
  }

  /**
   * @return the typeHostg
   * @deprecated Use isTypeC_HOSTG instead.
   */
  @Deprecated
  public boolean isTypeHOSTG()
  {
    return otypes.contains(C_HOSTG);
  }

  /**
   * @return the typeHostg
   */
  public boolean isTypeC_HOSTG()
  {
    return otypes.contains(C_HOSTG);
  }

  /**
   * @return the typePeriod
   * @deprecated Use isTypeC_PERIOD
   */
  @Deprecated
  public boolean isTypePERIOD()
  {
    return isTypeC_PERIOD();
  }

  /**
   * @return the typePeriod
   */
  public boolean isTypeC_PERIOD()
  {
    return otypes.contains(C_PERIOD);
  }

  /**
   * @return the typeJobp
   */
  public boolean isTypeJOBP()
  {
    return otypes.contains(JOBP);
  }

  /**
   * @return the typeReport
   */
  public boolean isTypeREPORT()
  {
    return otypes.contains(REPORT);
  }

  /**
   * @return the typeJsch
   */
  public boolean isTypeJSCH()
  {
    return otypes.contains(JSCH);
  }

  /**
   * @return the typeJobq
   */
  public boolean isTypeJOBQ()
  {
    return otypes.contains(JOBQ);
  }

  /**
   * @return the typeAPI
   */
  public boolean isTypeAPI()
  {
    return otypes.contains(API);
  }

  /**
   * @return the typeSCRI
   */
  public boolean isTypeSCRI()
  {
    return otypes.contains(SCRI);
  }

  /**
   * @return the typeJOBD
   */
  public boolean isTypeJOBD()
  {
    return otypes.contains(JOBD);
  }

  /**
   * @return isTypeUSER
   */
  public boolean isTypeUSER()
  {
    return otypes.contains(USER);
  }

  /**
   * @param _typehostg
   *          the typeHostg to set
   * @deprecated Use setTypeC_HOSTG.
   */
  @Deprecated
  public void setTypeHOSTG(boolean _typehostg)
  {
    setTypeC_HOSTG(_typehostg);
  }

  /**
   * @param _typehostg
   *          the typeHostg to set
   */
  public void setTypeC_HOSTG(boolean _typehostg)
  {
    addOrRemoveOType(C_HOSTG, _typehostg);
  }

  /**
   * @param _typeperiod
   *          the typePeriod to set
   * @deprecated Use setTypeC_PERIOD.
   */
  @Deprecated
  public void setTypePERIOD(boolean _typeperiod)
  {
    setTypeC_PERIOD(_typeperiod);
  }

  /**
   * @param _typeperiod
   *          the typePeriod to set
   */
  public void setTypeC_PERIOD(boolean _typeperiod)
  {
    addOrRemoveOType(C_PERIOD, _typeperiod);
  }

  /**
   * @param _typecall
   *          the typeCALL to set
   */
  public void setTypeCALL(boolean _typecall)
  {
    addOrRemoveOType(CALL, _typecall);
  }

  /**
   * @param _typecpit
   *          the typeCPIT to set
   */
  public void setTypeCPIT(boolean _typecpit)
  {
    addOrRemoveOType(CPIT, _typecpit);
  }

  /**
   * @param _typeevnt
   *          the typeEVNT to set
   */
  public void setTypeEVNT(boolean _typeevnt)
  {
    addOrRemoveOType(EVNT, _typeevnt);
  }

  /**
   * @param _typePostEvnt
   *          the typePostEvnt to set
   */
  public void setTypePostEvnt(boolean _typePostEvnt)
  {
    addOrRemoveOType(POST_EVNT, _typePostEvnt);
  }

  /**
   * @param _typejobf
   *          the typeJOBF to set
   */
  public void setTypeJOBF(boolean _typejobf)
  {
    addOrRemoveOType(JOBF, _typejobf);
  }

  /**
   * @param _typegroup
   *          the typeGROUP to set
   * @deprecated Use setTypeJOBG instead
   */
  @Deprecated
  public void setTypeGROUP(boolean _typegroup)
  {
    setTypeJOBG(_typegroup);
  }

  /**
   * @param _typejobg
   *          the typeJOBG to set
   */
  public void setTypeJOBG(boolean _typejobg)
  {
    addOrRemoveOType(JOBG, _typejobg);
  }

  /**
   * @param _typejobs
   *          the typeJOBS to set
   */
  public void setTypeJOBS(boolean _typejobs)
  {
    addOrRemoveOType(JOBS, _typejobs);
  }

  /**
   * @param _isTypeCAU
   *          the _isTypeCAU to set
   */
  public void setTypeCAU(boolean _isTypeCAU)
  {
    addOrRemoveOType(CAU, _isTypeCAU);
  }

  /**
   * @param _isTypeDEPLOY
   *          the _isTypeDEPLOY to set
   */
  public void setTypeDEPLOY(boolean _isTypeDEPLOY)
  {
    addOrRemoveOType(DEPLOY, _isTypeDEPLOY);
  }

  /**
   * @param _typejobp
   *          the typeJOBP to set
   */
  public void setTypeJOBP(boolean _typejobp)
  {
    addOrRemoveOType(JOBP, _typejobp);
  }

  /**
   * @param _typereport
   *          the typeReport to set
   */
  public void setTypeREPORT(boolean _typereport)
  {
    addOrRemoveOType(REPORT, _typereport);
  }

  /**
   * @param _typejsch
   *          the typeJSCH to set
   */
  public void setTypeJSCH(boolean _typejsch)
  {
    addOrRemoveOType(JSCH, _typejsch);
  }

  /**
   * @param _typescri
   *          the typeSCRI to set
   */
  public void setTypeSCRI(boolean _typescri)
  {
    addOrRemoveOType(SCRI, _typescri);
  }

  /**
   * @param _typejobd
   *          the typeJOBD to set
   */
  public void setTypeJOBD(boolean _typejobd)
  {
    addOrRemoveOType(JOBD, _typejobd);
  }

  /**
   * @param _typeapi
   *          the typeAPI to set
   */
  public void setTypeAPI(boolean _typeapi)
  {
    addOrRemoveOType(API, _typeapi);
  }

  /**
   * @param _typejobq
   *          the typeJOBQ to set
   */
  public void setTypeJOBQ(boolean _typejobq)
  {
    addOrRemoveOType(JOBQ, _typejobq);
  }

  /**
   * @param _typeUser
   *          the typeUser to set
   */
  public void setTypeUSER(boolean _typeUser)
  {
    addOrRemoveOType(USER, _typeUser);
  }

  /**
   * Convenience method to select all objects. Invokes
   * {@link #selectObjects(boolean)} with true.
   */
  public void selectAllObjects()
  {
    selectObjects(true);
  }

  /**
   * Convenience method to unselect all objects. Invokes
   * {@link #selectObjects(boolean)} with false.
   */
  public void unselectAllObjects()
  {
    selectObjects(false);
  }

  /**
   * Adds or removes the given object type depending on the flag.
   * 
   * @param _objectType
   *          The object type
   * @param _include
   *          Flag, true to add the type to the list, false to remove
   */
  private void addOrRemoveOType(String _objectType, boolean _include)
  {
    if (_include)
    {
      this.otypes.add(_objectType);
    }
    else
    {
      this.otypes.remove(_objectType);
    }
  }

  /**
   * Selects or de-selects all object types based on the flag passed.
   * 
   * @param _select
   *          Flag which indicates whether the objects should be selected (true)
   *          or de-selected (false)
   */
  private void selectObjects(boolean _select)
  {
    // Add all types here which can be used for filtering.
    this.setTypeAPI(_select);
    this.setTypeC_HOSTG(_select);
    this.setTypeC_PERIOD(_select);
    this.setTypeCALL(_select);
    this.setTypeCPIT(_select);
    this.setTypeEVNT(_select);
    this.setTypePostEvnt(_select);
    this.setTypeJOBD(_select);
    this.setTypeJOBF(_select);
    this.setTypeJOBG(_select);
    this.setTypeJOBP(_select);
    this.setTypeJOBQ(_select);
    this.setTypeJOBS(_select);
    this.setTypeJSCH(_select);
    this.setTypeREPORT(_select);
    this.setTypeSCRI(_select);
    this.setTypeUSER(_select);
    this.setTypeCAU(_select);
    this.setTypeDEPLOY(_select);
  }

  /**
   * Selects or unselects a certain object type, using the type setters in this wrapper class.
   * @param _type Object type (see constants at top).
   * @param _select True to select (add to filter), false to unselect (remove from filter).
   */
  public void setObjectType(String _type, boolean _select)
  {
    try
    {
      // The setter is found by its public name. "setType" + "JOBP" resolves to setTypeJOBP.
      // "POST_EVNT" finds no method and throws, while "PostEvnt" works.
      getClass().getMethod("setType" + _type, boolean.class).invoke(this, _select);
    }
    catch (NoSuchMethodException e)
    {
      throw new IllegalArgumentException("Invalid object type: " + _type, e);
    }
    catch (IllegalAccessException e)
    {      
      throw new IllegalArgumentException("Invalid object type: " + _type, e);
    }
    catch (InvocationTargetException e)
    {
      // An exception thrown by the setter is also reported as an invalid type, with the cause
      // attached.
      throw new IllegalArgumentException("Invalid object type: " + _type, e);
    }
  }

}
