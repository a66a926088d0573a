/*
 * Lists the activation options an activation request can name. Each constant's id is spelled
 * exactly like the constant itself, so getId() equals name() and Enum.valueOf on an id gives back
 * the same constant.
 */
package com.quanorix.activationcore.newlicensing.requests;

public enum ActivationOption {
    FREE_ACTIVATION("FREE_ACTIVATION"),
    TRIAL_ACTIVATION("TRIAL_ACTIVATION"),
    LICENSE_KEY("LICENSE_KEY"),
    PUBLIC_KEY("PUBLIC_KEY"),
    RESYNC("RESYNC"),
    AUTOMATIC("AUTOMATIC"),
    DEALCODE("DEALCODE"),
    AUTOMATIC_WITH_TRIAL("AUTOMATIC_WITH_TRIAL"),
    APP_MARKET("APP_MARKET"),
    UP_ACTIVATION("UP_ACTIVATION"),
    SECURITY_ADMIN("SECURITY_ADMIN"),
    MECAC_ACTIVATION("MECAC_ACTIVATION"),
    RA("RA");

    public final String m_id;

    ActivationOption(String id) {
        m_id = id;
    }

    public String getId() {
        return m_id;
    }
}
