package com.quanorix.commoncore.core.accessibility.genericurlcatcher;

/**
 * What the URL catcher read from a browser's address bar: the text, the browser it came from and
 * whether the bar showed the page's address (URL) or text the user is typing into it (TEXT).
 */
public class UrlBarContentCatcherResult {
    public enum ResultType {
        URL,
        TEXT
    }

    public final ResultType m_resultType;
    public final String m_resultData;
    public final String m_browserPackageName;

    public UrlBarContentCatcherResult(ResultType resultType, String resultData, String browserPackageName) {
        m_resultType = resultType;
        m_resultData = resultData;
        m_browserPackageName = browserPackageName;
    }

    public ResultType getResultType() {
        return m_resultType;
    }

    public String getResultData() {
        return m_resultData;
    }

    public String getBrowserPackageName() {
        return m_browserPackageName;
    }
}
