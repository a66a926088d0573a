package com.quanorix.devicemanagementgui.gui.common;

import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;

/**
 * Ties each PasswordPolicyItem to the ids its GUI entry uses; unlike GuiPasswordPolicyItemOptions
 * it carries no option labels.
 */
public enum GuiPasswordPolicyItemNumber implements IGuiPasswordPolicyItem {

    /**
     * Every constant passes the same value for menu text and header text, and all share the same
     * status and disabled status ids.
     */
    PASSWORD_MIN_LENGTH(
            PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH,
            2131231294,
            2131560280,
            2131560284,
            2131559484,
            2131560280
    ),
    PASSWORD_POLICY_MIN_LETTERS(
            PasswordPolicyItem.PASSWORD_POLICY_MIN_LETTERS,
            2131231295,
            2131560281,
            2131560284,
            2131559484,
            2131560281
    ),
    PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS(
            PasswordPolicyItem.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS,
            2131231296,
            2131560282,
            2131560284,
            2131559484,
            2131560282
    ),
    PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS(
            PasswordPolicyItem.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS,
            2131231299,
            2131560286,
            2131560284,
            2131559484,
            2131560286
    ),
    PASSWORD_POLICY_MIN_NUMERIC(
            PasswordPolicyItem.PASSWORD_POLICY_MIN_NUMERIC,
            2131231297,
            2131560283,
            2131560284,
            2131559484,
            2131560283
    ),
    PASSWORD_POLICY_MIN_SYMBOLS(
            PasswordPolicyItem.PASSWORD_POLICY_MIN_SYMBOLS,
            2131231298,
            2131560285,
            2131560284,
            2131559484,
            2131560285
    );

    public PasswordPolicyItem m_policyItem;
    public int m_menuItemId;
    public int m_menuItemTextId;
    public int m_statusTextId;
    public int m_statusDisabledTextId;
    public int m_headerTextId;

    /**
     * The argument order differs from GuiPasswordPolicyItemOptions, where the header id comes
     * right after the menu text and the disabled status id comes last.
     */
    GuiPasswordPolicyItemNumber(PasswordPolicyItem policyItem, int menuItemId, int menuItemTextId, int statusTextId, int statusDisabledTextId, int headerTextId) {
        m_policyItem = policyItem;
        m_menuItemId = menuItemId;
        m_menuItemTextId = menuItemTextId;
        m_statusTextId = statusTextId;
        m_statusDisabledTextId = statusDisabledTextId;
        m_headerTextId = headerTextId;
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

    @Override
    public PasswordPolicyItem getPolicyItem() {
        return m_policyItem;
    }

    @Override
    public int getStatusDisabledTextId() {
        return m_statusDisabledTextId;
    }

    public int getStatusTextId() {
        return m_statusTextId;
    }
}
