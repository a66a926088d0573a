/*
 * Holds one application that an install task needs: the task ID, APK URL, version code, package
 * name, download file path and display name. It is stored and reloaded through the properties
 * serialization framework. write packs the fields into a PropertiesHolder under fixed keys, and
 * read restores them from the same keys. Two entries are equal when their task IDs match, so an
 * object built from a task ID alone can be used to look up a stored entry. isOurApp compares the
 * package name with the package of the running app.
 */
package com.quanorix.mdmcore.core.entities;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

/**
 * m_index is neither written nor read here; it reaches the object only through setIndex.
 */
public class InstallTaskRequiredApplication implements ISerializableListItem {
  /**
   * ID of task from which this app was extracted
   */
  public String m_taskId;
  /**
   * URL of APK for installation
   */
  public String m_applicationUrl;
  /**
   * Version code of the application
   */
  public int m_applicationVersion;
  /**
   * Package name of the application
   */
  public String m_packageName;

  /**
   * Download file path for this app/apk
   */
  public String m_downloadFilePath;

  /**
   * Application name (for user)
   */
  public String m_applicationName;

  /**
   * This index is obligatory for ISerializableListItem
   */
  public int m_index;

  /**
   * Load only
   */
  public InstallTaskRequiredApplication() {
  }

  /**
   * Creates "dummy-empty" object for search purpose
   */
  public InstallTaskRequiredApplication(String taskId) {
    // Only the task ID is set, because equals compares nothing else.
    m_taskId = taskId;
  }

  @Override
  public boolean equals(Object obj) {
    boolean result = false;

    if (obj instanceof InstallTaskRequiredApplication) {
      InstallTaskRequiredApplication otherObj = (InstallTaskRequiredApplication) obj;

      // When this entry's task ID is null or empty the result stays false, so such an entry never
      // equals anything, not even itself.
      if (!StringUtils.isNullOrEmpty(m_taskId)) {
        result = m_taskId.equals(otherObj.getTaskId());
      }
    }

    return result;
  }

  /**
   * @return the m_applicationName
   */
  public String getApplicationName() {
    return m_applicationName;
  }

  public String getApplicationUrl() {
    return m_applicationUrl;
  }

  public int getApplicationVersionCode() {
    return m_applicationVersion;
  }

  public String getDownloadFilePath() {
    return m_downloadFilePath;
  }

  @Override
  public int getIndex() {
    return m_index;
  }

  public String getPackageName() {
    return m_packageName;
  }

  public String getTaskId() {
    return m_taskId;
  }

  /**
   * Whether this application entry refers to our own package
   */
  public boolean isOurApp() {
    // The running app's own package name comes from the platform PackageManager service.
    String ourPackageName = AndroidApiServiceManager.get(PackageManager.class).getPackageName();

    // Called on the running app's package name, so a null package name in this entry gives false
    // instead of throwing.
    return ourPackageName.equals(getPackageName());
  }

  @Override
  public void read(IPropertiesReader reader) {
    PropertiesHolder holder = reader.getPropertiesHolder();

    // The keys must stay identical to those in write, including "appVersion" and "filePath", which
    // differ from the field names.
    m_taskId = holder.getString("taskId");
    m_applicationUrl = holder.getString("applicationUrl");
    m_packageName = holder.getString("packageName");
    m_applicationVersion = holder.getInt("appVersion");
    m_downloadFilePath = holder.getString("filePath");
    m_applicationName = holder.getString("appName");
  }

  /**
   * @param applicationName the m_applicationName to set
   */
  public void setApplicationName(String applicationName) {
    m_applicationName = applicationName;
  }

  public void setApplicationUrl(String applicationUrl) {
    m_applicationUrl = applicationUrl;
  }

  public void setApplicationVersion(int applicationVersion) {
    m_applicationVersion = applicationVersion;
  }

  public void setDownloadFilePath(String downloadFilePath) {
    m_downloadFilePath = downloadFilePath;
  }

  @Override
  public void setIndex(int index) {
    m_index = index;
  }

  public void setPackageName(String packageName) {
    m_packageName = packageName;
  }

  @Override
  public void write(IPropertiesWriter writer) {
    // A fresh holder is built on each call and handed to the writer, so nothing from an earlier
    // write is carried over.
    PropertiesHolder holder = new PropertiesHolder();

    holder.setString("taskId", m_taskId);
    holder.setString("applicationUrl", m_applicationUrl);
    holder.setString("packageName", m_packageName);
    holder.setInt("appVersion", m_applicationVersion);
    holder.setString("filePath", m_downloadFilePath);
    holder.setString("appName", m_applicationName);

    writer.setPropertiesHolder(holder);
  }

}
