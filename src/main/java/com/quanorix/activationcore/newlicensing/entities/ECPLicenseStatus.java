/*
 * Activation outcomes for a license, each carrying the exact text that parse maps back to it.
 */
package com.quanorix.activationcore.newlicensing.entities;

public enum ECPLicenseStatus {

    UNKNOWN("UNKNOWN"),
    NOT_ACTIVATED("NOT_ACTIVATED"),
    ACTIVATED("ACTIVATED"),
    NAME_CONFLICT("NAME_CONFLICT"),
    REGISTRATION_ATTRS_REQUIRED("REGISTRATION_ATTRS_REQUIRED"),
    LICENSE_ATTRS_REQUIRED("LICENSE_ATTRS_REQUIRED"),
    EXPIRED_LICENSE_RENEWAL_POSSIBLE("EXPIRED_LICENSE_RENEWAL_POSSIBLE");

    public final String m_constant;

    ECPLicenseStatus(String constant) {
        m_constant = constant;
    }

    /**
     * Matches exactly and case-sensitively. Null or unmatched text, such as "activated", yields
     * UNKNOWN, so the result cannot tell unrecognized input apart from a real UNKNOWN value.
     */
    public static ECPLicenseStatus parse(String value) {
        ECPLicenseStatus result = UNKNOWN;
        for (ECPLicenseStatus current : ECPLicenseStatus.values()) {
            if (current.m_constant.equals(value)) {
                result = current;
            }
        }
        return result;
    }
}
