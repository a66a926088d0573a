/*
 * Declares the permission features for anti-theft. All four share the same title and description
 * string resources and differ only in their string key.
 */
package com.quanorix.endpoint.antitheft.gui;

import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.endpoint.R;

public class AntitheftPermissions {
    /**
     * AntitheftWizardBuilder uses this feature when it builds its permission request step.
     */
    public static final PermissionFeature PERMISSION_SMS_COMMANDS_FEATURE
            = new PermissionFeature("antitheft_sms_commands", R.string.antitheft_permissions_title, R.string.antitheft_permissions_description);

    public static final PermissionFeature PERMISSION_SIM_GUARD_FEATURE
            = new PermissionFeature("antitheft_sim_guard", R.string.antitheft_permissions_title, R.string.antitheft_permissions_description);

    public static final PermissionFeature PERMISSION_ERA_COMMANDS_FEATURE
            = new PermissionFeature("antitheft_era_commands", R.string.antitheft_permissions_title, R.string.antitheft_permissions_description);

    public static final PermissionFeature PERMISSION_ACCESS_CONTACTS
            = new PermissionFeature("antitheft_access_contact", R.string.antitheft_permissions_title, R.string.antitheft_permissions_description);
}
