package com.quanorix.commontools.common;

import com.quanorix.utilities.StringUtils;

/**
 * Holds data for the help page, which can be shown.
 */
public class HelpPage {
    public final String m_helpPage;

    public HelpPage(String helpPage) {
        if (StringUtils.isNullOrEmpty(helpPage)) {
            m_helpPage = "index.html";
        } else {
            m_helpPage = helpPage;
        }
    }

    public String getPage() {
        return m_helpPage;
    }
}
