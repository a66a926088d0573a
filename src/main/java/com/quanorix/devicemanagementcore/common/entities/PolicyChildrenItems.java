/*
 * Pairs an activation value with a list of child password policies; the security-level policy uses
 * it.
 */
package com.quanorix.devicemanagementcore.common.entities;

import java.util.Arrays;
import java.util.List;

public class PolicyChildrenItems {

    public int m_activationValue;
    public List<PasswordPolicyItem> m_children;

    public PolicyChildrenItems(int activationValue, PasswordPolicyItem ... children) {
        m_activationValue = activationValue;
        // Arrays.asList returns a fixed-size list backed by the varargs array.
        m_children = Arrays.asList(children);
    }

    public int getActivationValue() {
        return m_activationValue;
    }

    public List<PasswordPolicyItem> getAll() {
        return m_children;
    }
}
