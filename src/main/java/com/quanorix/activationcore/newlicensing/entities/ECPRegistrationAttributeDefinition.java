/*
 * Immutable record of one server-requested registration field: which attribute it is, whether it
 * must be filled, and the pattern its value should match, as built by
 * EcpActivationHelper.readRegistrationAttributes.
 */
package com.quanorix.activationcore.newlicensing.entities;

public class ECPRegistrationAttributeDefinition {
    public final ECPRegistrationAttribute m_attribute;
    public final String m_validationRegex;
    public final boolean m_isRequired;

    /**
     * Parameter order is attribute, required flag, regex, which differs from the field order.
     */
    public ECPRegistrationAttributeDefinition(final ECPRegistrationAttribute attribute, final boolean isRequired,
                                              final String validationRegex) {
        m_attribute = attribute;
        m_validationRegex = validationRegex;
        m_isRequired = isRequired;
    }

    public ECPRegistrationAttribute getAttribute() {
        return m_attribute;
    }

    public String getValidationRegex() {
        return m_validationRegex;
    }

    public boolean isRequired() {
        return m_isRequired;
    }
}
