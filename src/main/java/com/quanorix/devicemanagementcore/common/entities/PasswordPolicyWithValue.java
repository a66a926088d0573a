package com.quanorix.devicemanagementcore.common.entities;

/**
 * Encapsulates password policy item with information about its value.
 * New policy value is used for its modification in settings.
 *
 */
public class PasswordPolicyWithValue {

    /**
     * Parameter type of DEVICE_MANAGEMENT_UPDATE_PASSWORD_POLICY_ITEM. The fields are public and
     * can be reassigned.
     */
    public PasswordPolicyItem m_passwordPolicyItem;
    public int m_value;

    public PasswordPolicyWithValue(PasswordPolicyItem passwordPolicyItem, int value) {
        m_passwordPolicyItem = passwordPolicyItem;
        m_value = value;
    }

    public PasswordPolicyItem getPasswordPolicyItem() {
        return m_passwordPolicyItem;
    }

    public int getValue() {
        return m_value;
    }

}
