/*
 * Holds the outcome of activating one module: result codes, license type, license info and
 * activation tag, all set by the constructor and exposed both as public fields and through
 * getters. toString formats them in one line for logging.
 */
package com.quanorix.commontools.common.entities;

import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.commontools.common.ILicenseInfo;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.utilities.StringUtils;

public class ActivationResult {

  public ModuleAddress m_module;
  public ILicenseInfo m_licenseInfo;
  public ActivationData.Tag m_activationTag;
  public ActivationResultCodes m_result;
  public LicenseType m_licenseType;

  public ActivationResult(ModuleAddress module, ActivationResultCodes result, LicenseType licenseType, ILicenseInfo licInfo, ActivationData.Tag activationTag) {
    m_module = module;
    m_result = result;
    m_licenseType = licenseType;
    m_licenseInfo = licInfo;
    m_activationTag = activationTag;
  }

  public ActivationData.Tag getActivationTag() {
    return m_activationTag;
  }

  public ILicenseInfo getLicenseInfo() {
    return m_licenseInfo;
  }

  public LicenseType getLicenseType() {
    return m_licenseType;
  }

  public ModuleAddress getModuleAddress() {
    return m_module;
  }

  public ActivationResultCodes getResultCodes() {
    return m_result;
  }

  @Override
  public String toString() {
    // m_module is dereferenced, so it must be non-null; a null license info prints an empty public
    // id instead of failing.
    return StringUtils.format(false, "module %s, result: %s, type: %s, pi: %s", m_module.toString(), m_result, m_licenseType, m_licenseInfo != null ? m_licenseInfo.getPublicId() : "");
  }
}
