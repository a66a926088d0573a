package com.quanorix.endpoint.antitheft.gui;

import com.quanorix.commongui.gui.common.entities.PermissionFeature;

/**
 * All four features share the same two text resources, so only the key string tells them apart.
 */
public class AntitheftPermissions {
    public static final PermissionFeature PERMISSION_SMS_COMMANDS_FEATURE
            = new PermissionFeature("antitheft_sms_commands", 2131560361, 2131559472);

    public static final PermissionFeature PERMISSION_SIM_GUARD_FEATURE
            = new PermissionFeature("antitheft_sim_guard", 2131560361, 2131559472);

    public static final PermissionFeature PERMISSION_ERA_COMMANDS_FEATURE
            = new PermissionFeature("antitheft_era_commands", 2131560361, 2131559472);

    public static final PermissionFeature PERMISSION_ACCESS_CONTACTS
            = new PermissionFeature("antitheft_access_contact", 2131560361, 2131559472);
}
