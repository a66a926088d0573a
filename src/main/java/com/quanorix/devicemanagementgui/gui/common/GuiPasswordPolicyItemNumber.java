/*
 * Lists the password-policy settings that take a minimum count. Each constant ties a
 * PasswordPolicyItem to a menu item id and to the string resources the settings GUI shows for it.
 * Callers that hold the IGuiPasswordPolicyItem view get the shared accessors, while the header and
 * status text ids need this enum type.
 */
package com.quanorix.devicemanagementgui.gui.common;

import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;
import com.quanorix.devicemanagementgui.R;

public enum GuiPasswordPolicyItemNumber implements IGuiPasswordPolicyItem {

    /**
     * Arguments follow the constructor order: policy item, menu item id, menu text, status text,
     * disabled-status text, header text. Every constant reuses its menu text as its header text.
     */
    PASSWORD_MIN_LENGTH(
            PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH,
            R.id.menu_item_password_min_lenght,
            R.string.min_length,
            R.string.min_count_status,
            R.string.password_policy_not_required,
            R.string.min_length
    ),
    PASSWORD_POLICY_MIN_LETTERS(
            PasswordPolicyItem.PASSWORD_POLICY_MIN_LETTERS,
            R.id.menu_item_min_letters,
            R.string.min_letters,
            R.string.min_count_status,
            R.string.password_policy_not_required,
            R.string.min_letters
    ),
    PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS(
            PasswordPolicyItem.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS,
            R.id.menu_item_min_lower_case,
            R.string.min_lower_case,
            R.string.min_count_status,
            R.string.password_policy_not_required,
            R.string.min_lower_case
    ),
    PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS(
            PasswordPolicyItem.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS,
            R.id.menu_item_min_upper_case,
            R.string.min_upper_case,
            R.string.min_count_status,
            R.string.password_policy_not_required,
            R.string.min_upper_case
    ),
    PASSWORD_POLICY_MIN_NUMERIC(
            PasswordPolicyItem.PASSWORD_POLICY_MIN_NUMERIC,
            R.id.menu_item_min_numeric,
            R.string.min_numeric,
            R.string.min_count_status,
            R.string.password_policy_not_required,
            R.string.min_numeric
    ),
    PASSWORD_POLICY_MIN_SYMBOLS(
            PasswordPolicyItem.PASSWORD_POLICY_MIN_SYMBOLS,
            R.id.menu_item_min_symbols,
            R.string.min_symbols,
            R.string.min_count_status,
            R.string.password_policy_not_required,
            R.string.min_symbols
    );

    /**
     * The fields are public and non-final; within this enum they are set only by the constructor.
     */
    public PasswordPolicyItem m_policyItem;
    public int m_menuItemId;
    public int m_menuItemTextId;
    /**
     * All six constants share min_count_status as their status text and
     * password_policy_not_required as their disabled-status text.
     */
    public int m_statusTextId;
    public int m_statusDisabledTextId;
    public int m_headerTextId;

    /**
     * Enum constructors are private by the language rules, so the six constants above are the only
     * instances.
     */
    GuiPasswordPolicyItemNumber(PasswordPolicyItem policyItem, int menuItemId, int menuItemTextId, int statusTextId, int statusDisabledTextId, int headerTextId) {
        m_policyItem = policyItem;
        m_menuItemId = menuItemId;
        m_menuItemTextId = menuItemTextId;
        m_statusTextId = statusTextId;
        m_statusDisabledTextId = statusDisabledTextId;
        m_headerTextId = headerTextId;
    }

    /**
     * getHeaderTextId and getStatusTextId are not declared by IGuiPasswordPolicyItem, so they can
     * be reached only through this enum type.
     */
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

    @Override
    public PasswordPolicyItem getPolicyItem() {
        return m_policyItem;
    }

    @Override
    public int getStatusDisabledTextId() {
        return m_statusDisabledTextId;
    }

    /**
     * Returns min_count_status for every constant.
     */
    public int getStatusTextId() {
        return m_statusTextId;
    }
}
