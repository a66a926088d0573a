/*
 * Lists the activation types, each holding a string id spelled exactly like its constant name, so
 * getId() and name() give the same text.
 */
package com.quanorix.activationcore.newlicensing.requests;

public enum ActivationType {
    STANDALONE_LICENSE_ACTIVATION("STANDALONE_LICENSE_ACTIVATION"),
    AUTHORIZED_LICENSE_ACTIVATION("AUTHORIZED_LICENSE_ACTIVATION"),
    ASSOCIATED_LICENSE_ACTIVATION("ASSOCIATED_LICENSE_ACTIVATION"),
    APP_MARKET_LICENSE_ACTIVATION("APP_MARKET_LICENSE_ACTIVATION"),
    MANAGED_LICENSE_ACTIVATION("MANAGED_LICENSE_ACTIVATION");

    public final String m_id;

    ActivationType(String id) {
        m_id = id;
    }

    public String getId() {
        return m_id;
    }
}
