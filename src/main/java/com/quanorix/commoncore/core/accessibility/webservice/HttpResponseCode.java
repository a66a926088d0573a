/*
 * Status codes carrying the text that HttpResponseBuilder appends after the HTTP version to form
 * the response status line.
 */
package com.quanorix.commoncore.core.accessibility.webservice;

public enum HttpResponseCode
{
    RESPONSE_OK("200 OK"),
    RESPONSE_NOT_FOUND("404 NOT FOUND"),
    RESPONSE_NOT_IMPLEMENTED("501 NOT IMPLEMENTED");

    public String m_value;

    HttpResponseCode(String value)
    {
        m_value = value;
    }

    public String getValue()
    {
        return m_value;
    }
}
