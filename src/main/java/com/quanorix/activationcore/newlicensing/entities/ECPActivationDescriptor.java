/*
 * Mutable description of one activation: target module, request, expected license type, and option
 * flags for full-license download, license export and re-association. Callers configure it through
 * its setters before it is consumed. The copy constructor carries over only part of this state
 * into a new descriptor.
 */
package com.quanorix.activationcore.newlicensing.entities;

import com.quanorix.activationcore.newlicensing.requests.EcpActivationRequest;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.framework.modules.ModuleAddress;

public class ECPActivationDescriptor {
    public ModuleAddress m_module;
    /**
     * Empty string rather than null; no setter writes it, so it changes only through direct field
     * assignment.
     */
    public String m_activationId = "";
    public EcpActivationRequest m_request;
    /**
     * Full-license download stays on unless setDownloadFullLicense(false) is called.
     */
    public boolean m_downloadFullLicense = true;
    public LicenseType m_licenseType;
    public boolean m_isReAssociationRequired;
    public boolean m_exportLicense;
    public String m_debugTag;
    public ActivationData.Tag m_activationTag;


    /**
     * Delegates with LicenseType.UNKNOWN as the expected license type.
     */
    public ECPActivationDescriptor(ModuleAddress moduleAddress, EcpActivationRequest request) {
        this(moduleAddress, request, LicenseType.UNKNOWN);
    }

    /**
     * Copies the module, request, license type, re-association flag, export flag and activation
     * tag, sharing the same module and request objects. The activation id, debug tag and download
     * flag are not copied, so the new descriptor has "", null and true for them.
     */
    public ECPActivationDescriptor(ECPActivationDescriptor descriptor) {
        m_module = descriptor.getModuleAddress();
        m_request = descriptor.getRequest();
        m_licenseType = descriptor.getLicenseType();
        m_isReAssociationRequired = descriptor.isReAssociationRequired();
        m_exportLicense = descriptor.isLicenseExport();
        m_activationTag = descriptor.getActivationTag();
    }

    public ECPActivationDescriptor(ModuleAddress moduleAddress, EcpActivationRequest request, LicenseType licenseType) {
        m_module = moduleAddress;
        m_request = request;
        m_licenseType = licenseType;
    }

    public void setContainsDataEnteredByUser(boolean containsDataEnteredByUser) {
    }

    public String getActivationId() {
        return m_activationId;
    }

    public ActivationData.Tag getActivationTag() {
        return m_activationTag;
    }

    public String getDebugTag() {
        return m_debugTag;
    }

    public LicenseType getLicenseType() {
        return m_licenseType;
    }

    public ModuleAddress getModuleAddress() {
        return m_module;
    }

    public EcpActivationRequest getRequest() {
        return m_request;
    }

    public boolean isDownloadFullLicenseEnabled() {
        return m_downloadFullLicense;
    }

    public boolean isLicenseExport() {
        return m_exportLicense;
    }

    public boolean isReAssociationRequired() {
        return m_isReAssociationRequired;
    }

    public void setActivationTag(ActivationData.Tag activationTag) {
        m_activationTag = activationTag;
    }

    public void setDebugTag(String debugTag) {
        m_debugTag = debugTag;
    }

    public void setDownloadFullLicense(boolean downloadFullLicense) {
        this.m_downloadFullLicense = downloadFullLicense;
    }

    public void setExportLicense(boolean exportLicense) {
        m_exportLicense = exportLicense;
    }

    public void setReAssociationRequired(boolean reAssociationRequired) {
        m_isReAssociationRequired = reAssociationRequired;
    }

}
