package com.quanorix.utm;

/**
 * The install referrer that Google Play recorded for this installation: a URL-encoded query
 * string of utm_* parameters.
 */
public class GoogleInstallUtmBundle {
    public final String m_rawReferrerData;

    public GoogleInstallUtmBundle(String rawReferrerData) {
        m_rawReferrerData = rawReferrerData;
    }

    public String getRawReferrerData() {
        return m_rawReferrerData;
    }
}
