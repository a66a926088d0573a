package com.quanorix.commoncore.androidapi.browsers;

/**
 * One visited page from a browser's history.
 */
public class BrowserHistoryItem {
    public final String m_url;
    public final String m_title;
    public final long m_time;

    public BrowserHistoryItem(String url, String title, long time) {
        m_url = url;
        m_title = title;
        m_time = time;
    }

    public String getUrl() {
        return m_url;
    }

    public String getTitle() {
        return m_title;
    }

    public long getTime() {
        return m_time;
    }
}
