package com.quanorix.devicemanagementgui.gui.common;

import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;

/**
 * Ties each PasswordPolicyItem to the ids its GUI entry uses, plus option label ids whose count
 * varies per constant.
 */
public enum GuiPasswordPolicyItemOptions implements IGuiPasswordPolicyItem {

    /**
     * This constant passes -1 as its status formatter id, so callers of getStatusFormatterTextId
     * must handle -1.
     */
    PASSWORD_SECURITY_LEVEL(
            PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL,
            2131231300,
            2131560293,
            2131560293,
            -1,
            2131559407,
            2131560296,
            2131560295,
            2131560294
    ),
    PASSWORD_POLICY_MAX_PASSWORD_AGE(
            PasswordPolicyItem.PASSWORD_POLICY_MAX_PASSWORD_AGE,
            2131231293,
            2131560278,
            2131560264,
            2131560279,
            2131559407,
            2131559346,
            2131559350,
            2131559354,
            2131559356,
            2131559357,
            2131559348
    ),

    PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT(
            PasswordPolicyItem.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT,
            2131231291,
            2131560267,
            2131560266,
            2131560268,
            2131559407,
            2131559343,
            2131559352,
            2131559345,
            2131559349,
            2131559355,
            2131559342
    ),

    PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE(
            PasswordPolicyItem.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE,
            2131231292,
            2131560270,
            2131560269,
            2131560275,
            2131560274,
            2131560271,
            2131560272,
            2131560273
    );

    public PasswordPolicyItem m_policyItem;
    public int m_menuItemId;
    public int m_menuItemTextId;
    public int m_headerTextId;
    public int m_statusFormatterTextId;
    public int m_statusDisabledTextId;
    public int[] m_optionsLabelsTextIds;

    /**
     * Every argument after the sixth becomes an option label: three for PASSWORD_SECURITY_LEVEL
     * and PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE, six for the other two.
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
     * Returns the stored array itself, so writing into it changes the labels for every user of the
     * constant.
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
