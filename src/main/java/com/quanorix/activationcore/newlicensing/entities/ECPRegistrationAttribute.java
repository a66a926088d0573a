/*
 * Enumerates the registration fields the activation server can ask for, each tied to its wire
 * string, and maps incoming strings back to constants with UNKNOWN as the fallback.
 */
package com.quanorix.activationcore.newlicensing.entities;

public enum ECPRegistrationAttribute {
    UNKNOWN("UNKNOWN"),
    FNAME("FNAME"),
    LNAME("LNAME"),
    COMPANY_NAME("COMPANY_NAME"),
    PNUMB("PNUMB"),
    EMAIL("EMAIL"),
    CONFIRM_EMAIL("CONFIRM_EMAIL"),
    ADDRESS1("ADDRESS1"),
    ADDRESS2("ADDRESS2"),
    CITY("CITY"),
    ZIP("ZIP"),
    COUNTRY("COUNTRY"),
    STATE("STATE"),
    CONFIRM_EMAIL_NEWS("CONFIRM_EMAIL_NEWS"),
    NOTE("NOTE"),
    CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS("CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS");

    public final String m_constant;

    ECPRegistrationAttribute(final String constant) {
        m_constant = constant;
    }

    /**
     * Scans every constant and compares wire strings exactly and case-sensitively; a null or
     * unmatched input, such as "email", leaves the result at UNKNOWN.
     */
    public static ECPRegistrationAttribute parse(final String attribute) {
        ECPRegistrationAttribute returnedAttribute = UNKNOWN;
        for (ECPRegistrationAttribute attr : values()) {
            if (attr.m_constant.equals(attribute)) {
                returnedAttribute = attr;
            }
        }
        return returnedAttribute;
    }
}
