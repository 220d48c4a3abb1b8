package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class contains process flow data.
 * 
 */
public class ProcessFlowGeneral
{
   /**
    * Each constant maps to a RunPerTarget code in the checkpoint element: NA is 0, PARALLEL is 1
    * and SERIAL is 2. The constructor and store must keep the same mapping.
    */
   public enum DeploymentDependency
   {
      NA, PARALLEL, SERIAL
   }

   /** Alias name. */
   private UC4Alias alias;

   /** Enable request of task parameter at start. */
   private boolean requestTaskParameters;

   /** Enable request of workflow parameter at generation. */
   private boolean requestParameterAtWFStart;

   /** Enable rollback. */
   private boolean rollbackEnabled;

   /** Execute for each active patch. */
   private boolean runPerPatch;

   /** Execute per target. */
   private DeploymentDependency runPerTarget;

   /**
    * true if no general data elements needed to be stored in the object definition.
    */
   private boolean doNotStore;

   /** Time checkpoint. */
   private boolean timeCheckpoint;
   /** Days after JobPlan activation. */
   private int daysAfterJobPlanActivation;
   /** Time of day (HH:MM). */
   private Time time;
   /** Time zone name. */
   private UC4TimezoneName timezone;
   /** Execute object. */
   private UC4ObjectName execute;

   /**
    * Builds the data for a new object. Time starts at "00:00", timezone and execute object start
    * with empty names, and the dependency starts as NA. doNotStore decides whether store writes
    * anything.
    */
   protected ProcessFlowGeneral(boolean doNotStore)
   {
      time = new Time("00:00");
      timezone = new UC4TimezoneName("");
      execute = new UC4ObjectName("");
      setDeploymentDependency(DeploymentDependency.NA);

      this.doNotStore = doNotStore;
   }

   /**
    * Reads the data from an existing definition. Without a "checkpoint" child, doNotStore is set
    * and every field keeps its Java default. That means time, timezone, execute, alias and the
    * dependency stay null, and the flags stay false.
    */
   protected ProcessFlowGeneral(XMLDocument doc, Element dataElement)
   {
      Element general = (Element) dataElement.getElementsByTagName("checkpoint").item(0);
      if (general == null)
      {
         doNotStore = true;
         return;
      }

      timeCheckpoint = doc.getBooleanAttributeValue(general, "TcpOn");
      // A missing TcpADays reads as 0. The value is not checked against the 0 to 99 range that the
      // setter enforces.
      daysAfterJobPlanActivation = doc.getIntAttributeValue(general, "TcpADays", 0);
      time = new Time(general.getAttribute("TcpATime"));
      timezone = new UC4TimezoneName(general.getAttribute("TcpATimeTZ"));
      execute = new UC4ObjectName(general.getAttribute("TcpExecute"));

      rollbackEnabled = doc.getBooleanAttributeValue(general, "RollbackFlag");
      runPerPatch = doc.getBooleanAttributeValue(general, "RunPerPatch");

      requestTaskParameters = doc.getBooleanAttributeValue(general, "showprompt");
      requestParameterAtWFStart = doc.getBooleanAttributeValue(general, "promptatgen");

      // Code 1 gives PARALLEL and code 2 gives SERIAL. Any other value, including a missing
      // attribute (0), falls back to NA.
      switch (doc.getIntAttributeValue(general, "RunPerTarget", 0))
      {
         case 1:
            setDeploymentDependency(DeploymentDependency.PARALLEL);
            break;
         case 2:
            setDeploymentDependency(DeploymentDependency.SERIAL);
            break;
         default:
            setDeploymentDependency(DeploymentDependency.NA);
            break;
      }

      // The alias is an attribute of the data element itself, not of the checkpoint. DOM returns
      // an empty string when it is absent, and in that case alias stays null.
      String alias = dataElement.getAttribute("Alias");
      if (alias.length() > 0)
      {
         this.alias = new UC4Alias(alias);
      }
   }

   /**
    * Writes nothing at all when doNotStore is set, not even the Alias attribute. Booleans are
    * written as "1" or "0", matching how the reading constructor parses them.
    */
   protected void store(XMLDocument doc, Element dataElement)
   {
      if (doNotStore)
         return;

      Element general = doc.createElement("checkpoint");
      dataElement.appendChild(general);

      general.setAttribute("TcpOn", timeCheckpoint ? "1" : "0");
      general.setAttribute("TcpADays", Integer.toString(daysAfterJobPlanActivation));
      general.setAttribute("TcpATime", time.toString());
      general.setAttribute("TcpATimeTZ", timezone.getName());
      general.setAttribute("TcpExecute", execute.getName());

      general.setAttribute("RollbackFlag", rollbackEnabled ? "1" : "0");
      general.setAttribute("RunPerPatch", runPerPatch ? "1" : "0");

      general.setAttribute("showprompt", requestTaskParameters ? "1" : "0");
      general.setAttribute("promptatgen", requestParameterAtWFStart ? "1" : "0");

      DeploymentDependency deploymentDependency = getDeploymentDependency();
      switch (deploymentDependency)
      {
         case PARALLEL:
            general.setAttribute("RunPerTarget", "1");
            break;
         case SERIAL:
            general.setAttribute("RunPerTarget", "2");
            break;
         default:
            general.setAttribute("RunPerTarget", "0");
            break;
      }

      // A null alias is written as an empty string. Reading it back turns it into null again, so
      // the value survives a round trip.
      dataElement.setAttribute("Alias", alias != null ? alias.toString() : "");
   }

   /**
    * Returns the alias name.
    *
    * @return alias name
    */
   public UC4Alias getAlias()
   {
      return alias;
   }

   /**
    * Returns the enable request of task parameter flag.
    *
    * @return true if this flag is set
    */
   public boolean isRequestTaskParameters()
   {
      return requestTaskParameters;
   }

   /**
    * Set the enable request of task parameter flag.
    *
    * @param requestTaskParameters true to set this flag
    */
   public void setRequestTaskParameters(boolean requestTaskParameters)
   {
      this.requestTaskParameters = requestTaskParameters;
   }

   /**
    * Returns the enable request of workflow parameter at generation flag.
    *
    * @return true if this flag is set
    */
   public boolean isRequestParameterAtWFStart()
   {
      return requestParameterAtWFStart;
   }

   /**
    * Set the enable request of workflow parameter at generation flag.
    *
    * @param requestParameterAtWFStart true to set this flag
    */
   public void setRequestParameterAtWFStart(boolean requestParameterAtWFStart)
   {
      this.requestParameterAtWFStart = requestParameterAtWFStart;
   }

   /**
    * Returns the enable rollback flag.
    *
    * @return true if this flag is set
    */
   public boolean isRollbackEnabled()
   {
      return rollbackEnabled;
   }

   /**
    * Set the enable rollback flag.
    *
    * @param rollbackEnabled true to set this flag
    */
   public void setRollbackEnabled(boolean rollbackEnabled)
   {
      this.rollbackEnabled = rollbackEnabled;
   }

   /**
    * Returns the execute for each active patch flag
    *
    * @return true if this flag is set
    */
   public boolean isRunPerPatch()
   {
      return runPerPatch;
   }

   /**
    * Set the execute for each active patch flag
    *
    * @param runPerPatch true to set this flag
    */
   public void setRunPerPatch(boolean runPerPatch)
   {
      this.runPerPatch = runPerPatch;
   }

   /**
    * Returns the execute per target value.
    *
    * @return execute per target value (na, parallel, or serial).
    */
   public DeploymentDependency getDeploymentDependency()
   {
      return runPerTarget;
   }

   /**
    * Set the execute per target value.
    *
    * @param runPerTarget execute per target value to set
    */
   public void setDeploymentDependency(DeploymentDependency runPerTarget)
   {
      this.runPerTarget = runPerTarget;
   }

   /**
    * Sets the alias name.
    *
    * @param alias alias name
    */
   public void setAlias(UC4Alias alias)
   {
      this.alias = alias;
   }

   /**
    * Returns the time checkpoint flag.
    *
    * @return true if this flag is set
    */
   public boolean isTimeCheckpoint()
   {
      return timeCheckpoint;
   }

   /**
    * Set the time checkpoint flag.
    *
    * @param timeCheckpoint true to set this flag
    */
   public void setTimeCheckpoint(boolean timeCheckpoint)
   {
      this.timeCheckpoint = timeCheckpoint;
   }

   /**
    * Set days after JobPlan activation.
    *
    * @param daysAfterJobPlanActivation days after JobPlan activation to set
    * @exception IllegalArgumentException if new days after JobPlan activation not between 0 and 99
    */
   public void setDaysAfterJobPlanActivation(int daysAfterJobPlanActivation)
   {
      // Rejects values outside 0 to 99 inclusive. For example, 100 and -1 both throw.
      if (daysAfterJobPlanActivation < 0 || daysAfterJobPlanActivation > 99)
         throw new IllegalArgumentException("Days after JobPlan activation: Permitted values: 0 - 99");

      this.daysAfterJobPlanActivation = daysAfterJobPlanActivation;
   }

   /**
    * Returns the time checkpoint value.
    *
    * @return time checkpoint time.
    */
   public Time getTime()
   {
      return time;
   }

   /**
    *
    * Set the time checkpoint value.
    *
    * @param time time to set
    */
   public void setTime(Time time)
   {
      this.time = time;
   }

   /**
    * Returns the timezone of the time checkpoint.
    *
    * @return timezone
    */
   public UC4TimezoneName getTimezone()
   {
      return timezone;
   }

   /**
    * Set the timezone of the time checkpoint.
    *
    * @param timezone timezone
    */
   public void setTimezone(UC4TimezoneName timezone)
   {
      this.timezone = timezone;
   }

   /**
    * Returns the time checkpoint "days after JobPlan activation" value.
    * 
    * @return days after JobPlan activation
    */
   public int getDaysAfterJobPlanActivation()
   {
      return daysAfterJobPlanActivation;
   }

   /**
    * Returns the time checkpoint execute value.
    *
    * @return time checkpoint execute value
    */
   public UC4ObjectName getExecute()
   {
      return execute;
   }

   /**
    * Sets the time checkpoint execute value.
    *
    * @param execute time checkpoint execute value to set
    */
   public void setExecute(UC4ObjectName execute)
   {
      this.execute = execute;
   }

   /**
    * Returns a copy of the process flow general data.
    *
    * @return copy
    */
   public ProcessFlowGeneral copy()
   {
      // Starts from the defaults of the new-object constructor and then overwrites each field. Any
      // field that is null in this object keeps that default in the copy. A copy of data read
      // without a checkpoint therefore gets "00:00" and empty names, but its dependency stays null
      // because it is copied directly.
      ProcessFlowGeneral copy = new ProcessFlowGeneral(doNotStore);

      if (alias != null)
         copy.alias = new UC4Alias(alias.toString());

      copy.daysAfterJobPlanActivation = daysAfterJobPlanActivation;
      copy.runPerTarget = runPerTarget;
      if (execute != null)
         copy.execute = new UC4ObjectName(execute);
      copy.requestParameterAtWFStart = requestParameterAtWFStart;
      copy.requestTaskParameters = requestTaskParameters;
      copy.rollbackEnabled = rollbackEnabled;
      copy.runPerPatch = runPerPatch;
      if (time != null)
         copy.time = time.clone();
      copy.timeCheckpoint = timeCheckpoint;
      if (timezone != null)
         copy.timezone = new UC4TimezoneName(timezone);

      return copy;
   }
}
