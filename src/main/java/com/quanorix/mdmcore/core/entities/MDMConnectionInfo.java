package com.quanorix.mdmcore.core.entities;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commontools.common.Parameters;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;

/**
 * Object for holding the MDM server connection informations.
 */
public class MDMConnectionInfo {
  /**
   * Last responce.
   */
  public MdmRequestBase.MdmResultBase m_lastResult;

  /**
   * Identifier of the device.
   */
  public String m_deviceId;

  /**
   * MDM server PROFILE containing current server url.
   */
  public MdmEnrollmentProfile m_profile;

  /**
   * Last time when device was connected.
   */
  public long m_lastConnectedMs;

  /**
   * A new connection starts with RESULT_OK as its last result. The device id is sanitized once,
   * here.
   */
  public MDMConnectionInfo(@NonNull MdmEnrollmentProfile profile,
                           @NonNull String deviceId,
                           long lastConnected) {
    m_lastResult = MdmRequestBase.RESULT_OK;

    m_profile = profile;
    m_deviceId = Parameters.sanitizeString(deviceId);

    setLastConnected(lastConnected);
  }

  @NonNull
  public String getCompanyInfo() {
    // Sanitized on every call, so later changes to the profile show up here.
    return Parameters.sanitizeString(m_profile.getCompanyInfo());
  }

  /**
   * @return the m_deviceId
   */
  @NonNull
  public String getDeviceId() {
    return m_deviceId;
  }


  /**
   * @return the m_lastConnectedMs
   */
  public long getLastConnectedMs() {
    return m_lastConnectedMs;
  }

  /**
   * @return the m_lastResult
   */
  public MdmRequestBase.MdmResultBase getLastResult() {
    return m_lastResult;
  }

  @NonNull
  public String getLicenseInfo() {
    return Parameters.sanitizeString(m_profile.getLicenseInfo());
  }

  @NonNull
  public String getServerDomain() {
    // Only the host part of the profile's server URL is returned, sanitized.
    return Parameters.sanitizeString(Tools.getUrlHost(m_profile.getServerUrl()));
  }

  /**
   * @param ms time of the last connection in milliseconds
   */
  public void setLastConnected(long ms) {
    m_lastConnectedMs = ms;
  }

  /**
   * @param lastResult the m_lastResult to set
   */
  public void setLastResult(MdmRequestBase.MdmResultBase lastResult) {
    m_lastResult = lastResult;
  }

}
