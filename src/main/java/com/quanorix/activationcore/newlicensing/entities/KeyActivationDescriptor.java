/*
 * Immutable pairing of an activation key string with a flag telling whether the license is an
 * export license.
 */
package com.quanorix.activationcore.newlicensing.entities;

public class KeyActivationDescriptor {
    public final String m_key;
    public final boolean m_isExportLicense;

    public KeyActivationDescriptor(final String key, final boolean isExportedLicense) {
        m_key = key;
        m_isExportLicense = isExportedLicense;
    }

    public String getKey() {
        return m_key;
    }

    public boolean isExportLicense() {
        return m_isExportLicense;
    }
}
