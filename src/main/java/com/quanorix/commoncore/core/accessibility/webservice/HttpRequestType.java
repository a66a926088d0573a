/*
 * Maps the method token of a request line to a known request type, and falls back to UNKNOWN for
 * anything else.
 */
package com.quanorix.commoncore.core.accessibility.webservice;

public enum HttpRequestType
{
    GET("GET"),
    UNKNOWN("");

    public String m_value;

    HttpRequestType(String value)
    {
        m_value = value;
    }

    public static HttpRequestType fromString(String requestType)
    {
        HttpRequestType result = UNKNOWN;

        for (HttpRequestType currRequest : values())
        {
            // Matching is exact and case-sensitive, so "get" yields UNKNOWN.
            if (currRequest.getValue().equals(requestType))
            {
                result = currRequest;
                break;
            }
        }

        return result;
    }

    public String getValue()
    {
        return m_value;
    }
}
