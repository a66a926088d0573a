/*
 * Accessors shared by both password-policy enums, so callers can handle a policy item of either
 * kind through one type.
 */
package com.quanorix.devicemanagementgui.gui.common;

import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;

public interface IGuiPasswordPolicyItem {

    int getMenuItemId();

    int getMenuItemTextId();

    PasswordPolicyItem getPolicyItem();

    int getStatusDisabledTextId();
}
