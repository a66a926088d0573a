/*
 * Holds the parts of an HTTP request line: method, file name, protocol version and a MIME type
 * derived from the file name. HttpRequestParser fills these fields, and HttpResponseBuilder reads
 * them.
 */
package com.quanorix.commoncore.core.accessibility.webservice;

public class HttpRequestEntity
{
    public HttpMimeType    m_mimeType;
    public HttpRequestType m_requestType;
    public String          m_fileName;
    /**
     * When the request line has no version token, the parser stores HTTP/1.1, and the response
     * status line starts with this value.
     */
    public String          m_httpVersion;

    //region getters & setters

    public String getFileName()
    {
        return m_fileName;
    }

    public String getHttpVersion()
    {
        return m_httpVersion;
    }

    public HttpMimeType getMimeType()
    {
        return m_mimeType;
    }

    public HttpRequestType getRequestType()
    {
        return m_requestType;
    }

    public void setFileName(String fileName)
    {
        m_fileName = fileName;
    }

    public void setHttpVersion(String httpVersion)
    {
        m_httpVersion = httpVersion;
    }

    public void setMimeType(HttpMimeType mimeType)
    {
        m_mimeType = mimeType;
    }

    public void setRequestType(HttpRequestType requestType)
    {
        m_requestType = requestType;
    }

    //endregion
}
