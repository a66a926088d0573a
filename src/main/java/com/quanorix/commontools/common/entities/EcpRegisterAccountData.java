/*
 * Collects the data for an account registration: email, password, time zone, country, language and
 * a credential type. Only country, language and time zone have setters, so email and password must
 * be assigned through the public fields. The credential type starts as ACCOUNT_OWNER on every new
 * instance unless the field is changed.
 */
package com.quanorix.commontools.common.entities;

import com.quanorix.commoncore.core.ecp.entities.EcpCredentials;

public class EcpRegisterAccountData {

    public String m_email;
    public String m_password;
    public String m_timeZone;
    public String m_country;
    public String m_language;
    public EcpCredentials.EcpCredentialType m_credentialType = EcpCredentials.EcpCredentialType.ACCOUNT_OWNER;

    public String getCountry() {
        return m_country;
    }

    public EcpCredentials.EcpCredentialType getCredentialType() {
        return m_credentialType;
    }

    public String getEmail() {
        return m_email;
    }

    public String getLanguage() {
        return m_language;
    }

    public String getPassword() {
        return m_password;
    }

    public String getTimeZone() {
        return m_timeZone;
    }

    public void setCountry(String country) {
        m_country = country;
    }

    public void setLanguage(String language) {
        m_language = language;
    }

    public void setTimeZone(String timeZone) {
        m_timeZone = timeZone;
    }
}
