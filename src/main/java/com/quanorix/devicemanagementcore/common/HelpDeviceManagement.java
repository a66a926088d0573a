/*
 * Names the help pages for device management, its screen-lock policy and its settings policy, each
 * by its htm file name.
 */
package com.quanorix.devicemanagementcore.common;

import com.quanorix.commontools.common.HelpPage;

public interface HelpDeviceManagement {

    HelpPage DEVICE_MANAGEMENT = new HelpPage("device_management.htm");
    HelpPage SCREEN_LOCK_POLICY = new HelpPage("device_management_screen_lock_policy.htm");
    HelpPage SETTINGS_POLICY = new HelpPage("device_management_settings_policy.htm");
}
