package com.quanorix.commoncore.core.accessibility.webservice;

import java.util.StringTokenizer;

public class HttpRequestParser
{
    /**
     * Takes the request target token. For example, "//song.mp3?0.85" becomes "song.mp3", and
     * "/?0.20" becomes an empty name.
     */
    public static String getFileNameFromHttpCommand(StringTokenizer st)
    {
        String fileName = "";

        if (st.hasMoreElements())
        {
            fileName = st.nextToken();
        }

        // kedze ziadost moze byt aj v tvare /?0.2047491378647399 ALEBO /subor.mp3?0.8533098366856575

        // odstranim vsetky uvodne lomitka, od prveho vyskytu znaku "?" sa zvysok stringu oreze

        while (fileName.indexOf("/") == 0)
        {
            fileName = fileName.substring(1);
        }
        int index = fileName.indexOf("?");
        if (index != -1)
        {
            fileName = fileName.substring(0, index);
        }

        return fileName;
    }

    public static HttpRequestType getHttpRequestType(StringTokenizer st)
    {
        HttpRequestType requestType = HttpRequestType.UNKNOWN;

        // prvy token v http request je typ requestu

        if (st.hasMoreElements())
        {
            requestType = HttpRequestType.fromString(st.nextToken());
        }

        return requestType;
    }

    public static String getHttpVersion(StringTokenizer st)
    {
        // ak request neobsahuje http verziu, pouzije sa HTTP/1.1

        String httpVersion = "HTTP/1.1";

        if (st.hasMoreTokens())
        {
            httpVersion = st.nextToken();
        }

        return httpVersion;
    }

    /**
     * The tokens must be read in this order: method, target, then version. Changing the order
     * shifts every field.
     */
    public static HttpRequestEntity parse(StringTokenizer st)
    {
        HttpRequestEntity httpRequest = new HttpRequestEntity();

        httpRequest.setRequestType(getHttpRequestType(st));
        final String fileName = getFileNameFromHttpCommand(st);
        httpRequest.setFileName(fileName);
        httpRequest.setHttpVersion(getHttpVersion(st));
        // The mime type comes from the cleaned name, so query text does not affect it.
        httpRequest.setMimeType(HttpMimeType.fromFileName(fileName));

        return httpRequest;
    }
}
