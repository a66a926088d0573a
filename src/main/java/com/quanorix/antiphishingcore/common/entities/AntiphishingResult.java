/*
 * Pairs a URL with its result category; both fields are final and set only in the constructor, so
 * a result never changes after creation.
 */
package com.quanorix.antiphishingcore.common.entities;

public class AntiphishingResult {
    public final String m_url;
    public final AntiphishingResultCategory m_category;

    public AntiphishingResultCategory getCategory() {
        return m_category;
    }

    public String getUrl() {
        return m_url;
    }

    public AntiphishingResult(String url, AntiphishingResultCategory category) {
        this.m_url = url;
        this.m_category = category;
    }
}
