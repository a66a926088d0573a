/*
 * Holds the result of resolving one URL: the URL, its IP address as text, a flags word and a
 * native response code, all set by the constructor and read through getters.
 */
package com.quanorix.antiphishingcore.core.modules;

public class ResolverResponse {
    public int m_response;
    public int m_flags;
    public String m_url;
    public String m_ipAddressString;

    public ResolverResponse(
            String url, String ipAddressString,
            int flags, int response) {
        this.m_url = url;
        this.m_ipAddressString = ipAddressString;
        this.m_flags = flags;
        this.m_response = response;
    }

    public int getFlags() {
        return m_flags;
    }

    public String getIpAddressString() {
        return m_ipAddressString;
    }

    public int getNativeResponse() {
        return m_response;
    }

    public String getUrl() {
        return m_url;
    }
}
