/*
 * Extends a BrowserEntity with antiphishing flags for supported, limited and built-in, plus a
 * checked-pages count. All of these are public, with plain getters and setters that do no
 * validation. A new instance starts with every flag false and the count at zero.
 */
package com.quanorix.antiphishingcore.common.entities;

import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;

public class AntiphishingBrowserEntity extends BrowserEntity {
    public boolean m_isSupported = false;
    public boolean m_isLimited = false;
    public boolean m_isBuiltIn = false;
    public int m_checkedPages = 0;

    public int getCheckedPagesCount() {
        return m_checkedPages;
    }

    public boolean isBuiltIn() {
        return m_isBuiltIn;
    }

    public boolean isLimited() {
        return m_isLimited;
    }

    public boolean isSupported() {
        return m_isSupported;
    }

    public void setBuiltIn(boolean isBuiltIn) {
        m_isBuiltIn = isBuiltIn;
    }

    public void setCheckedPagesCount(int checkedPages) {
        m_checkedPages = checkedPages;
    }

    public void setLimited(boolean isLimited) {
        m_isLimited = isLimited;
    }

    public void setSupported(boolean isSupported) {
        m_isSupported = isSupported;
    }

    /**
     * Copies the six base fields from the given browser while the antiphishing fields keep their
     * defaults, so callers must set them afterwards. A null browserInfo throws
     * NullPointerException.
     */
    public AntiphishingBrowserEntity(BrowserEntity browserInfo) {
        super(browserInfo.getAppName(), browserInfo.getPackageName(), browserInfo.getClassName(),
                browserInfo.getVersionCode(), browserInfo.getProviders(), browserInfo.getUid());
    }
}
