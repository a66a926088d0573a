/*
 * Holds a lock type and a map from password policy items to integers, both set by the constructor
 * and read back through getters.
 */
package com.quanorix.devicemanagementcore.common.entities;

import java.util.Map;

/**
 * Defines minimal lock type and list of minimal values for provided password policies
 */
public class ScreenLockRequirements {
    /**
     * The constants are declared in the order pattern, PIN, password.
     */
    public enum LOCK_TYPE {PATTERN, PIN, PASSWORD}
    public LOCK_TYPE m_minimumLockType;
    public Map<PasswordPolicyItem, Integer> m_passwordRequirements;

    public ScreenLockRequirements(LOCK_TYPE minimumLockType, Map<PasswordPolicyItem, Integer> passwordRequirements) {
        m_minimumLockType = minimumLockType;
        // The map is kept by reference, so later changes to it by its creator show through
        // getPasswordRequirements.
        m_passwordRequirements = passwordRequirements;
    }

    public LOCK_TYPE getMinimumLockType() {
        return m_minimumLockType;
    }

    public Map<PasswordPolicyItem, Integer> getPasswordRequirements() {
        return m_passwordRequirements;
    }
}
