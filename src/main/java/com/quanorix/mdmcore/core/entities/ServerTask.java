package com.quanorix.mdmcore.core.entities;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

/**
 * One MDM server command with its state. Equality uses the unique identifier only. m_data and
 * m_errorCode are not persisted.
 */
public class ServerTask implements ISerializableListItem {
  /**
   * State of MDM server task.
   */
  public enum TaskResults {
    /**
     * Only RECEIVED means unfinished; every other value makes isFinished() return true.
     */
    ACKNOWLEDGED("Acknowledged"),
    RECEIVED("ReceivedCommand"),
    UNKNOWN_COMMAND("CommandFormatError"),
    ERROR("Error");

    TaskResults(String name) {
      m_name = name;
    }

    public String m_name;

    /**
     * @return the m_name
     */
    public String getName() {
      return m_name;
    }
  }

  /**
   * Server specific unique task identifier.
   */
  public String m_serverTaskId;

  /**
   * Task specific unique identifier.
   */
  public String m_uniqueIdentifier;

  /**
   * Current task state.
   */
  public TaskResults m_taskResult = TaskResults.RECEIVED;

  /**
   * Data necessary for task.
   */
  public MdmMessageObjectDict m_data;

  /**
   * Result data for MDM server, if exist.
   */
  public String m_resultData;

  /**
   * Time, when task was created.
   */
  public long m_createdTime;

  /**
   * Error code of the task finished with error.
   */
  public int m_errorCode;

  /**
   * This index is only for ISerializableListItem
   */
  public int m_index;

  /**
   * Creates "dummy-empty" object for search purpose
   */
  public ServerTask() {
  }

  /**
   * Default constructor.
   */
  public ServerTask(String serverTaskId, String uuid, MdmMessageObjectDict data) {
    super();
    m_serverTaskId = serverTaskId;
    m_uniqueIdentifier = uuid;
    m_data = data;
    // Wall-clock time at creation; read() replaces it with the stored value.
    m_createdTime = System.currentTimeMillis();
  }

  @Override
  public boolean equals(Object obj) {
    boolean result = false;

    if (obj instanceof ServerTask) {
      ServerTask otherObj = (ServerTask) obj;

      // A task with a null or empty identifier equals nothing, not even itself.
      if (!StringUtils.isNullOrEmpty(m_uniqueIdentifier)) {
        result = m_uniqueIdentifier.equals(otherObj.getUniqueIdentifier());
      }
    }

    return result;
  }

  /**
   * @return the m_createdTime
   */
  public long getCreatedTime() {
    return m_createdTime;
  }

  /**
   * @return the m_data
   */
  public MdmMessageObjectDict getData() {
    return m_data;
  }

  /**
   * @return the m_errorCode
   */
  public int getErrorCode() {
    return m_errorCode;
  }

  @Override
  public int getIndex() {
    return m_index;
  }

  /**
   * @return the m_resultData
   */
  public String getResultData() {
    return m_resultData;
  }

  /**
   * @return the m_serverTaskId
   */
  public String getServerTaskId() {
    return m_serverTaskId;
  }

  /**
   * @return the m_taskResult
   */
  public TaskResults getTaskResult() {
    return m_taskResult;
  }

  public String getUniqueIdentifier() {
    return m_uniqueIdentifier;
  }

  /**
   * @return true if the task is no longer in the received state
   */
  public boolean isFinished() {
    return m_taskResult != TaskResults.RECEIVED;
  }

  @Override
  public void read(IPropertiesReader reader) {
    PropertiesHolder holder = reader.getPropertiesHolder();

    // m_data and m_errorCode are not read back, so a reloaded task has null data and error code 0.
    m_uniqueIdentifier = holder.getString("commandId");
    m_serverTaskId = holder.getString("taskId");
    m_createdTime = holder.getLong("createdTime");
    m_taskResult = holder.getEnum("taskResult", TaskResults.class);
    m_resultData = holder.getString("resultData");
  }

  @Override
  public void setIndex(int index) {
    m_index = index;
  }

  /**
   * @param resultData the m_resultData to set
   */
  public void setResultData(String resultData) {
    m_resultData = resultData;
  }

  /**
   * The error code is meaningful only after this call; otherwise it stays 0.
   */
  public void taskFinishedWithError(int errorCode) {
    m_taskResult = TaskResults.ERROR;
    m_errorCode = errorCode;
  }

  public void taskFinishedWithSuccess() {
    m_taskResult = TaskResults.ACKNOWLEDGED;
  }

  public void taskWasUnknown() {
    m_taskResult = TaskResults.UNKNOWN_COMMAND;
  }

  @Override
  public String toString() {
    return StringUtils.format("Key:%s UUID:%s", m_serverTaskId, m_uniqueIdentifier);
  }

  @Override
  public void write(IPropertiesWriter writer) {
    PropertiesHolder holder = new PropertiesHolder();

    holder.setString("commandId", m_uniqueIdentifier);
    holder.setString("taskId", m_serverTaskId);
    holder.setLong("createdTime", m_createdTime);

    String out = m_resultData;

    holder.setString("resultData", out);

    // A null result is left out of the stored properties.
    if (m_taskResult != null) {
      holder.setEnum("taskResult", m_taskResult);
    }

    writer.setPropertiesHolder(holder);
  }

}
