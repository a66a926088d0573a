package com.quanorix.commoncore.core.accessibility.webservice;

import java.io.File;

public class HttpResponseBuilder
{
    public StringBuilder  m_httpResponse = new StringBuilder();
    public HttpRequestEntity m_httpRequest;
    public HttpResponseCode  m_responseCode;
    public File              m_file;

    public HttpResponseBuilder(HttpRequestEntity httpRequest, File file)
    {
        m_httpRequest = httpRequest;
        m_file = file;

        // The whole header is built here, so getResponseCode is valid immediately after
        // construction.
        createHttpResponse();
    }

    public final void createHttpResponse()
    {
        // RESPONSE LINE:

        // 200 OK - vsetko je v poriadku a request bol spracovany uspesne
        // 404 NOT FOUND - pozadovany subor neexistuje
        // 501 NOT IMPLEMENTED - iny typ requestu ako GET, server ho nevie obsluzit

        m_httpResponse.append(m_httpRequest.getHttpVersion()).append(" ");
        // The code must be set before the OK check below, which reads it.
        m_responseCode = getHttpResponseCode();
        m_httpResponse.append(m_responseCode.getValue()).append("\r\n");

        // ak je obsah v poriadku tak je treba este nasledujuce info

        if (HttpResponseCode.RESPONSE_OK.equals(m_responseCode) == true)
        {
            // HEADERS:

            m_httpResponse.append("Content-Type: ").append(m_httpRequest.getMimeType()).append("\r\n");
            m_httpResponse.append("Content-Length: ").append(m_file.length()).append("\r\n");

            // zakaze cachovanie u klienta

            m_httpResponse.append("Cache-Control: no-cache, no-store, must-revalidate").append("\r\n");
        }

        // Blank line to indicate the end of the header lines
        m_httpResponse.append("\r\n");
    }

    public StringBuilder getHttpResponse()
    {
        return m_httpResponse;
    }

    public final HttpResponseCode getHttpResponseCode()
    {
        HttpResponseCode code = HttpResponseCode.RESPONSE_NOT_IMPLEMENTED;

        // Any method other than GET gets 501 whether or not the file exists. A null file with GET
        // gets 404.
        if (HttpRequestType.GET.equals(m_httpRequest.getRequestType()) == true)
        {
            if (m_file != null)
            {
                code = HttpResponseCode.RESPONSE_OK;
            }
            else
            {
                code = HttpResponseCode.RESPONSE_NOT_FOUND;
            }
        }

        return code;
    }

    public HttpResponseCode getResponseCode()
    {
        return m_responseCode;
    }
}
