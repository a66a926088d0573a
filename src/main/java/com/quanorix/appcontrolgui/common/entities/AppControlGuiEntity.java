/*
 * Holds one row of the app-control list: a label given as a string resource id or as literal text,
 * an optional icon id, app and exception counts, flags and an arbitrary tag. getHeaderText and
 * getDetailText turn these fields into display strings through GuiResources.
 */
package com.quanorix.appcontrolgui.common.entities;

import com.quanorix.appcontrolgui.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.utilities.StringUtils;

public class AppControlGuiEntity {

    public int m_displayNameResId;
    public int m_iconId;
    public String m_displayName;
    public int m_appsCount;
    public int m_exceptionsCount;
    public Object m_tag;
    public boolean m_enabled;
    public boolean m_isSortable;

    public AppControlGuiEntity(final int displayNameResId) {
        // -1 marks no icon; the String constructor also uses -1 to mark no resource id.
        this(displayNameResId, -1);
    }

    public AppControlGuiEntity(final int displayNameResId, final int iconId) {
        m_displayNameResId = displayNameResId;
        m_iconId = iconId;
        m_displayName = null;
        // Every constructor ends here, so new entities are sortable, while the counts start at 0
        // and enabled starts false by field defaults.
        m_isSortable = true;
    }

    public AppControlGuiEntity(final String displayName) {
        this(-1, -1);
        m_displayName = displayName;
    }

    public int getAppsCount() {
        return m_appsCount;
    }

    public String getDetailText() {
        // A negative app count suppresses the detail line; zero still goes through getCountsString
        // with the applications_none resource.
        if (getAppsCount() < 0) {
            return null;
        }
        String out;
        // The count is passed twice, once to pick the string and once as the format argument. With
        // 3 apps and 2 exceptions, the result is the apps text, a comma and space, then the
        // exceptions text.
        out = StringUtils.format(GuiResources.getCountsString(
                R.string.applications_none, R.string.applications_count, getAppsCount()), getAppsCount());

        if (getExceptionsCount() > 0) {
            final String exceptionsStr = GuiResources.getCountsString(R.string.exceptions_none,
                    R.string.exceptions_count, getExceptionsCount());
            if (exceptionsStr != null) {
                out = StringUtils.format("%s, %s", out, exceptionsStr);
            }
        }
        return out;
    }

    public int getExceptionsCount() {
        return m_exceptionsCount;
    }

    public String getHeaderText() {
        // The lookup runs only while no name is cached, so later changes to the resource id do not
        // alter a header that has already been read.
        if (m_displayName == null) {
            m_displayName = GuiResources.getString(getResId());
        }
        return m_displayName;
    }

    public int getIconId() {
        return m_iconId;
    }

    public int getResId() {
        return m_displayNameResId;
    }

    public Object getTag() {
        return m_tag;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    public boolean isSortable() {
        return m_isSortable;
    }

    public void setAppsCount(final int appsCount) {
        m_appsCount = appsCount;
    }

    public void setEnabled(final boolean enabled) {
        m_enabled = enabled;
    }

    public void setExceptionsCount(final int exceptionsCount) {
        m_exceptionsCount = exceptionsCount;
    }

    public void setSortable(final boolean isSortable) {
        m_isSortable = isSortable;
    }

    public void setTag(final Object tag) {
        m_tag = tag;
    }

}
