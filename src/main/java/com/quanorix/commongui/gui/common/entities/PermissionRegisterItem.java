package com.quanorix.commongui.gui.common.entities;

/**
 * Pairs a feature with one of its permission descriptors and a flag saying whether the pairing is
 * required.
 */
public class PermissionRegisterItem {
    public boolean m_isRequired;
    /**
     * Zaregistrovaný popis povolenia.
     */
    public PermissionDescriptor m_descriptor;
    public PermissionFeature m_feature;

    public PermissionRegisterItem(PermissionFeature feature, PermissionDescriptor descriptor, boolean isRequired) {
        m_descriptor = descriptor;
        m_feature = feature;
        m_isRequired = isRequired;
    }

    public PermissionDescriptor getDescriptor() {
        return m_descriptor;
    }

    public PermissionFeature getFeature() {
        return m_feature;
    }

    public boolean isRequired() {
        return m_isRequired;
    }
}
