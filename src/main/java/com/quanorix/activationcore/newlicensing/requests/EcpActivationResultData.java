/*
 * Holds the outcome of an activation reply: license status, seat name, registration attribute
 * definitions and license descriptors, each assigned once in the constructor and read back through
 * getters.
 */
package com.quanorix.activationcore.newlicensing.requests;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseDescriptor;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseStatus;
import com.quanorix.activationcore.newlicensing.entities.ECPRegistrationAttributeDefinition;

import java.util.List;

public class EcpActivationResultData {
    public final ECPLicenseStatus m_licenseStatus;
    public final String m_seatName;
    public final List<ECPRegistrationAttributeDefinition> m_registrationAttributes;
    public final List<ECPLicenseDescriptor> m_licenseDescriptors;

    /**
     * The two lists are stored by reference, not copied, so final fixes which list is held but not
     * its contents; a later change by the caller shows through getLicenseDescriptors and
     * getRegistrationAttributes.
     */
    public EcpActivationResultData(ECPLicenseStatus licenseStatus, String seatName, List<ECPRegistrationAttributeDefinition> registrationAttributes, List<ECPLicenseDescriptor> licenseDescriptors, boolean b, long l) {
        m_licenseStatus = licenseStatus;
        m_seatName = seatName;
        m_registrationAttributes = registrationAttributes;
        m_licenseDescriptors = licenseDescriptors;
    }

    public List<ECPLicenseDescriptor> getLicenseDescriptors() {
        return m_licenseDescriptors;
    }

    public ECPLicenseStatus getLicenseStatus() {
        return m_licenseStatus;
    }

    public List<ECPRegistrationAttributeDefinition> getRegistrationAttributes() {
        return m_registrationAttributes;
    }

    public String getSeatName() {
        return m_seatName;
    }
}
