package com.quanorix.devicemanagementcore.common.entities;

/**
 * Encapsulates password policy item with information about its activation status.
 * New activation status is used for its modification in settings.
 *
 */
public class PasswordPolicyWithActiveFlag {

    /**
     * Parameter type of DEVICE_MANAGEMENT_ACTIVATE_PASSWORD_POLICY_ITEM. The fields are public and
     * can be reassigned.
     */
    public PasswordPolicyItem m_passwordPolicyItem;
    public boolean m_isActive;

    public PasswordPolicyWithActiveFlag(PasswordPolicyItem passwordPolicyItem, boolean isActive) {
        m_passwordPolicyItem = passwordPolicyItem;
        m_isActive = isActive;
    }

    public PasswordPolicyItem getPasswordPolicyItem() {
        return m_passwordPolicyItem;
    }

    public boolean isActive() {
        return m_isActive;
    }
}
