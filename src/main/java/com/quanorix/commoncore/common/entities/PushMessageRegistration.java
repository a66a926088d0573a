/*
 * Pairs a push messaging provider with a registration ID string. EMPTY is one shared instance with
 * the UNKNOWN provider and an empty ID.
 */
package com.quanorix.commoncore.common.entities;

public class PushMessageRegistration {

    /**
     * Fields and this reference are public and mutable, so a change here is seen by every user of
     * EMPTY.
     */
    public static PushMessageRegistration EMPTY = new PushMessageRegistration(PushMessagingProvider.UNKNOWN, "");

    public enum PushMessagingProvider {
        UNKNOWN,
        GOOGLE,
        AMAZON
    }

    public PushMessagingProvider m_provider;
    public String m_registrationId;

    public PushMessageRegistration(PushMessagingProvider _provider, String _registrationId) {
        m_provider = _provider;
        m_registrationId = _registrationId;
    }

    public PushMessagingProvider getProvider() {
        return m_provider;
    }

    public String getRegistrationId() {
        return m_registrationId;
    }
}
