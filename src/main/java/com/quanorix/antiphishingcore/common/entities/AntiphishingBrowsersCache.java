/*
 * Keeps one list of antiphishing browsers and looks entries up by package name. The list reference
 * is stored as given and not copied, and null means no list is loaded.
 */
package com.quanorix.antiphishingcore.common.entities;

import com.quanorix.utilities.StringUtils;

import java.util.List;

public class AntiphishingBrowsersCache {
    public List<AntiphishingBrowserEntity> m_browsers;

    public void clear() {
        m_browsers = null;
    }

    /**
     * Scans the list in order and returns the first browser whose package matches by
     * StringUtils.isSamePackage, or null when the list is unset or nothing matches.
     */
    public AntiphishingBrowserEntity getBrowser(String packageName) {
        if (m_browsers == null) {
            return null;
        }

        for (AntiphishingBrowserEntity browser : m_browsers) {
            if (StringUtils.isSamePackage(browser.getPackageName(), packageName)) {
                return browser;
            }
        }

        return null;
    }

    public List<AntiphishingBrowserEntity> getBrowsers() {
        return m_browsers;
    }

    public boolean isEmpty() {
        return m_browsers == null || m_browsers.isEmpty();
    }

    public void setBrowsers(List<AntiphishingBrowserEntity> browsers) {
        m_browsers = browsers;
    }
}
