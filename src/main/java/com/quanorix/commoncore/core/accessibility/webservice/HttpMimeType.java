package com.quanorix.commoncore.core.accessibility.webservice;

/**
 * Content type of a file the web server sends, chosen by the file's extension; the header shows
 * it as its MIME name.
 */
public enum HttpMimeType
{
    HTML("text/html", "html", "htm"),
    CSS("text/css", "css"),
    JAVASCRIPT("application/javascript", "js"),
    PNG("image/png", "png"),
    JPEG("image/jpeg", "jpg", "jpeg"),
    GIF("image/gif", "gif"),
    SVG("image/svg+xml", "svg"),
    MP3("audio/mpeg", "mp3"),
    UNKNOWN("application/octet-stream");

    public final String   m_value;
    public final String[] m_extensions;

    HttpMimeType(String value, String... extensions)
    {
        m_value = value;
        m_extensions = extensions;
    }

    /**
     * The extension is matched without regard to case; a name without a known extension is
     * UNKNOWN.
     */
    public static HttpMimeType fromFileName(String fileName)
    {
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        for (HttpMimeType type : values())
        {
            for (String typeExtension : type.m_extensions)
            {
                if (typeExtension.equalsIgnoreCase(extension))
                {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }

    @Override
    public String toString()
    {
        return m_value;
    }
}
