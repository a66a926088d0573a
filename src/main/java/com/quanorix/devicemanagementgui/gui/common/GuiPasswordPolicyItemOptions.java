/*
 * Lists the password-policy settings that are chosen from a fixed list of options. Each constant
 * pairs a PasswordPolicyItem with a menu item id, header, status and disabled-status strings, and
 * an ordered array of option label string ids. The varargs constructor collects the label array,
 * and getOptionsLabelsTextIds returns it as is.
 */
package com.quanorix.devicemanagementgui.gui.common;

import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;
import com.quanorix.devicemanagementgui.R;

public enum GuiPasswordPolicyItemOptions implements IGuiPasswordPolicyItem {

    /**
     * Security level passes -1 as its status formatter id, so getStatusFormatterTextId returns -1
     * for it. It also uses security_level for both its menu text and its header, and it has four
     * labels, the first being the disabled status.
     */
    PASSWORD_SECURITY_LEVEL(
            PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL,
            R.id.menu_item_security_level,
            R.string.security_level,
            R.string.security_level,
            -1,
            R.string.common_status_disabled,
            R.string.security_level_something,
            R.string.security_level_numeric,
            R.string.security_level_complex
    ),
    /**
     * Password age and lock timeout each have seven labels. The first is the disabled status,
     * followed by six durations in rising order.
     */
    PASSWORD_POLICY_MAX_PASSWORD_AGE(
            PasswordPolicyItem.PASSWORD_POLICY_MAX_PASSWORD_AGE,
            R.id.menu_item_max_password_age,
            R.string.password_age,
            R.string.password_age_header,
            R.string.password_age_status,
            R.string.common_status_disabled,
            R.string.common_30_days,
            R.string.common_60_days,
            R.string.common_90_days,
            R.string.common_6_months,
            R.string.common_9_months,
            R.string.common_1_year
    ),

    PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT(
            PasswordPolicyItem.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT,
            R.id.menu_item_device_lock_timeout,
            R.string.lock_timeout,
            R.string.lock_timeout_header,
            R.string.lock_timeout_status,
            R.string.common_status_disabled,
            R.string.common_15_seconds,
            R.string.common_30_seconds,
            R.string.common_1_minute,
            R.string.common_2_minutes,
            R.string.common_5_minutes,
            R.string.common_10_minutes
    ),

    /**
     * Failed attempts uses its own off string as its disabled text and first label, followed by
     * three counts, for four labels in all.
     */
    PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE(
            PasswordPolicyItem.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE,
            R.id.menu_item_max_failed_attempts,
            R.string.failed_attempts,
            R.string.failed_attempts_header,
            R.string.failed_attempts_status,
            R.string.failed_attempts_off,
            R.string.failed_attempts_10,
            R.string.failed_attempts_15,
            R.string.failed_attempts_20
    );

    public PasswordPolicyItem m_policyItem;
    public int m_menuItemId;
    public int m_menuItemTextId;
    public int m_headerTextId;
    public int m_statusFormatterTextId;
    public int m_statusDisabledTextId;
    public int[] m_optionsLabelsTextIds;

    /**
     * The trailing int arguments become optionsLabelsTextIds through varargs, so each constant
     * gets its own array whose length equals the number of labels given.
     */
    GuiPasswordPolicyItemOptions(PasswordPolicyItem policyItem, int menuItemId, int menuItemTextId, int headerTextId, int statusFormatterTextId, int statusDisabledTextId, int... optionsLabelsTextIds) {
        m_policyItem = policyItem;
        m_menuItemId = menuItemId;
        m_menuItemTextId = menuItemTextId;
        m_headerTextId = headerTextId;
        m_statusFormatterTextId = statusFormatterTextId;
        m_statusDisabledTextId = statusDisabledTextId;
        m_optionsLabelsTextIds = optionsLabelsTextIds;
    }

    public int getHeaderTextId() {
        return m_headerTextId;
    }

    @Override
    public int getMenuItemId() {
        return m_menuItemId;
    }

    @Override
    public int getMenuItemTextId() {
        return m_menuItemTextId;
    }

    /**
     * Returns the stored array itself, so any change a caller makes to it is seen by every later
     * caller.
     */
    public int[] getOptionsLabelsTextIds() {
        return m_optionsLabelsTextIds;
    }

    @Override
    public PasswordPolicyItem getPolicyItem() {
        return m_policyItem;
    }

    @Override
    public int getStatusDisabledTextId() {
        return m_statusDisabledTextId;
    }

    public int getStatusFormatterTextId() {
        return m_statusFormatterTextId;
    }
}
