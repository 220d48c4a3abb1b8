package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.StringTokenizer;

/**
 * Abstract super task
 */
public abstract class AbstractTask {

  protected String name;

  protected String type;

  protected int runID;

  protected int parentRunID;

  protected DateTime startTime;

  protected DateTime endTime;

  protected String statusText;

  protected String host;

  protected String userId;

  protected String archiveKey1;

  protected String archiveKey2;

  protected String state;

  protected String stateWithinParent;

  protected String platform;

  protected String queue;

  protected String typeIcon;

  protected String startType;

  protected String stateIcon;

  private final Message translator;

  protected boolean rollback;

  private UC4UserName userName;

  private String client;

  protected String remoteStatus;

  protected String runtime;

  protected String periodDescription;

  protected boolean comment;

  protected boolean monitoredTask;

  private int taskClient;

  protected String cauVersion;

  protected int returnCode;

  protected String intAccount;

  protected DateTime activationTime;

  protected int version;

  protected int statusCode;

  /**
   * This will construct a AbstractTask Object. Not all information is available during construction.
   * 
   * @param connectionAttributes
   */
  protected AbstractTask(ConnectionAttributes connectionAttributes) {
    this.translator = connectionAttributes.getTranslator();
    this.client = connectionAttributes.getClient();
    // The client string is parsed once here; setUserInfo parses it again when the user string
    // holds a client part.
    updateTaskClient();
  }

  /**
   * Get the version of this task.
   * 
   * @return the version
   */
  public int getVersion() {
    return version;
  }

  /**
   * Get the cau version.
   * 
   * @return the cau version, or empty String, if it is not known
   */
  public String getCauVersion() {
    if (cauVersion == null) {
      return "";
    }
    return cauVersion;
  }

  /**
   * Determines if this task is a monitored task.
   * 
   * @return true, if and only if this task is a monitored task
   */
  public boolean isMonitoredTask() {
    return monitoredTask;
  }

  /**
   * Get the DateTime when this task was activated
   * 
   * @return the DateTime when this task was activated
   */
  public DateTime getActivationTime() {
    return activationTime;
  }

  /**
   * Determines if this task has a comment.
   * 
   * @return true, if and only if this task has a comment
   */
  public boolean hasComment() {
    return comment;
  }

  /**
   * Get the return code of this task.
   * 
   * @return the return code
   */
  public int getReturnCode() {
    return returnCode;
  }

  /**
   * Get the information of the runtime of this task.
   * 
   * @return the runtime
   */
  public String getRuntime() {
    return runtime;
  }

  /**
   * Get the internal account that was used in this task.
   * 
   * @return the internal account
   */
  public String getIntAccount() {
    return intAccount;
  }

  /**
   * Get the start type of this task.
   * 
   * @return the start type
   */
  public String getStartType() {
    return startType;
  }

  /**
   * Get the queue where this task is waiting.
   * 
   * @return the name of the queue
   */
  public String getQueue() {
    return queue;
  }

  /**
   * Get the platform of this task.
   * 
   * @return the platform
   */
  public String getPlatform() {
    return platform;
  }

  /**
   * Get the remote status of this task.
   * 
   * @return the remote status
   */
  public String getRemoteStatus() {
    return remoteStatus;
  }

  public boolean isRollback() {
    return rollback;
  }

  /**
   * Get the value of the archive key 1
   * 
   * @return the value of archive key 1
   * 
   * @see #getArchiveKey1()
   */
  public final String getArchive1() {
    return archiveKey1;
  }

  /**
   * Get the value of the archive key 2
   * 
   * @return the value of archive key 2
   * 
   * @see #getArchiveKey2()
   */
  public final String getArchive2() {
    return archiveKey2;
  }

  /**
   * Get the value of the archive key 1
   * 
   * @return the value of archive key 1
   */
  public String getArchiveKey1() {
    return archiveKey1;
  }

  /**
   * Get the value of the archive key 2
   * 
   * @return the value of archive key 2
   */
  public String getArchiveKey2() {
    return archiveKey2;
  }

  /**
   * Get the name of the host that is used for the task.
   * 
   * @return the internal name of the host
   */
  public final String getHost() {
    return host;
  }

  /**
   * Get the name of the task.
   * 
   * @return the object name
   */
  public final String getName() {
    return name;
  }

  /**
   * Get the parent runid
   * 
   * @return the parent run id
   */
  public final int getParentRunID() {
    return parentRunID;
  }

  /**
   * Get the Run ID for the task.
   * 
   * @return the run ID
   */
  public final int getRunID() {
    return runID;
  }

  /**
   * Get the start time for the task.
   * 
   * @return the start time
   * @see #getStartTime()
   * @deprecated use {@link #getStartTime()}
   */
  @Deprecated
  public final DateTime getStart() {
    return startTime;
  }

  /**
   * Get the start time as {@link DateTime}
   * 
   * @return the start time
   */
  public DateTime getStartTime() {
    return startTime;
  }

  /**
   * Get the end time of this task as {@link DateTime}
   * 
   * @return the end time
   */
  public DateTime getEndTime() {
    return endTime;
  }

  /**
   * Get the owner of the task. The user name that started the task.
   * 
   * @return the user ID.
   */
  public final String getUserId() {
    return userId;
  }

  /**
   * Get the status of the task.
   * 
   * @return the status.
   */
  public final String getStatus() {
    return state;
  }

  /**
   * Get the status text of the object.
   * 
   * @return the status text
   */
  public String getStatusText() {
    return statusText;
  }

  /**
   * Get the type of the object.
   * 
   * @return the object type
   */
  public final String getType() {
    return type;
  }

  /**
   * Get the icon name describing the status of the task.
   * 
   * @return the icon name.
   */
  public final String getStateIcon() {
    return stateIcon;
  }

  /**
   * Get the icon name describing the type of the task.
   * 
   * @return the icon name.
   */
  public final String getTypeIcon() {
    return typeIcon;
  }

  /**
   * Get the unique user of the reason for the task creation.
   * 
   * @return the UC4UserName
   */
  public final UC4UserName getUserName() {
    return userName;
  }

  /**
   * Get the client string from the internal runtime data.
   * 
   * @return the client string
   * @deprecated Use {@link #getTaskClient()}
   */
  @Deprecated
  public final String getClient() {
    return client;
  }

  /**
   * Get the client from the internal runtime data.
   * 
   * @return the client id
   */
  public int getTaskClient() {
    return taskClient;
  }

  protected void setUserInfo(String usrStr) {
    String userInfo = usrStr;
    // This exact marker gives an empty user name, and client and taskClient stay as they are.
    if (userInfo.equals("<unknown/unknown>")) {
      userName = new UC4UserName("");
      return;
    }

    StringTokenizer tok = new StringTokenizer(userInfo, "/");
    // Only a three-part string such as "client/name/department" carries a client; anything else
    // leaves client unchanged.
    if (tok.countTokens() == 3) {
      client = tok.nextToken();
      updateTaskClient();
    }
    // rest of string is the user
    userName = new UC4UserName("SKIP_NAME_CHECK" + tok.rest());
  }

  private void updateTaskClient() {
    try {
      // A non-numeric client keeps the earlier taskClient, which starts at 0, rather than failing
      // construction.
      taskClient = Integer.parseInt(client);
    } catch (NumberFormatException nfe) {
      // do nothing. not a number
    }
  }

  /**
   * Get the status code. In some cases, the status code is not available. As an alternative, you can use {@link #getStatus()} to request a text representation.
   * 
   * @return the Status Code
   */
  public int getStatusCode() {
    // Zero means no code was set, so the code is looked up from the status text instead.
    if (statusCode != 0) {
      return statusCode;
    }
    // look up the code of the status text among the task status messages
    return translator.reverse(getStatusText(), 1000, 2000);
  }

  /**
   * Creates a String out of object state and result state
   * 
   * @param aState
   * @param resultState
   * @return object state + optionally (>0) result state as string
   */
  protected static String getStatusIcon(int aState, int resultState) {
    String sIconName = getIconName(aState);
    // Zero or a negative result state adds nothing. Example: state 1900 with result state 3 gives
    // "state_ended:rs3".
    if (resultState > 0) {
      sIconName += ":rs" + resultState;
    }
    return sIconName;
  }

  private static String getIconName(int aState) {
    switch (aState) {
    case 0:
      return "state_unknown";
    case 1301:
    case 1543:
    case 1552:
    case 1553:
    case 1556:
    case 1665:
    case 1681:
    case 1682:
    case 1683:
    case 1686:
    case 1687:
    case 1711:
      return "state_waiting_others";

    case 1510:
    case 1520:
    case 1521:
    case 1529:
    case 1530:
    case 1531:
    case 1540:
    case 1541:
    case 1704:
    case 1705:
      return "state_running";

    case 1544:
    case 1547:
      return "state_inconsistent";

    case 1557:
    case 1558:
      return "state_backup";

    case 1560:
      return "state_jp_blocking";

    case 1561:
      return "state_stopped_sys";

    case 1562:
      return "state_holded";

    case 1563:
      return "state_stopped_man";

    case 1564:
      return "state_stopped_queue";

    case 1575:
      return "state_ending";

    case 1590:
    case 1591:
    case 1592:
    case 1593:
      return "state_rollback";

    case 1655:
      return "state_waiting_rollback";

    case 1684:
      return "state_waiting_queue";

    case 1685:
    case 1688:
    case 1696:
      return "state_waiting_host";

    case 1689:
    case 1694:
      return "state_waiting_resource";

    case 1690:
      return "state_waiting_ext";

    case 1693:
      return "state_waiting_mrel";

    case 1697:
      return "state_waiting_sync";

    case 1698:
      return "state_waiting_time";

    case 1701:
      return "state_sleeping";

    case 1703:
      return "state_waiting_precond";

    case 1709:
      return "state_waiting_parallel_task";

    case 1710:
      return "state_registered";

    case 1825:
    case 1826:
      return "state_fault_backup";

    case 1827:
    case 1828:
      return "state_fault_rollback";

    case 1898:
      return "state_blocking";

    case 1900:
      return "state_ended";

    case 1904:
      return "state_ended_rollbacked";

    case 1913:
      return "state_rollback_empty";

    case 1920:
      return "state_inactive_cale";

    case 1921:
      return "state_inactive_def";

    case 1922:
      return "state_inactive_man";

    case 1925:
      return "state_inactive_object";

    default:
      break;
    }
    // other codes are mapped by their range
    if (aState < 1540) {
      return "state_waiting";
    } else if (aState < 1599) {
      return "state_running";
    } else if (aState < 1799) {
      return "state_waiting";
    } else if (aState < 1900) {
      return "state_abended";
    }
    return "state_inactive";
  }

  /**
   * Get the period description for the task.
   * 
   * @return the period description
   */
  public final String getPeriodDescription() {
    return periodDescription;
  }

  @Override
  public String toString() {
    return "AbstractTask [name=" + name + ", type=" + type + ", runID=" + runID + "]";
  }

}
