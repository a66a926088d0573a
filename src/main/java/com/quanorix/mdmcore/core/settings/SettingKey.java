package com.quanorix.mdmcore.core.settings;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;
import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.mdmcore.core.entities.InstallTaskRequiredApplication;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentProfile;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.logs.MDMLogFormat;

/**
 * Settings keys for MDM.
 */
@SettingsCategoryIdentifier(SettingsCategories.SETTINGS)
public class SettingKey extends com.quanorix.commoncore.core.settings.SettingKey {

    /**
     * Settings key for storing host from URL during enrollment.
     */
    public static final SettingKeyItem<String> MDM_ENROLLMENT_HOST =
        SettingKeyBase.initApplicationSetting("MDM_ENROLLMENT_HOST", String.class, null);

    /**
     * Settings key for storing port from URL during enrollment.
     */
    public static final SettingKeyItem<String> MDM_ENROLLMENT_PORT =
        SettingKeyBase.initApplicationSetting("MDM_ENROLLMENT_PORT", String.class, null);

    /**
     * Settings key for storing URL during enrollment.
     */
    public static final SettingKeyItem<String> MDM_ENROLLMENT_URL =
        SettingKeyBase.initApplicationSetting("MDM_ENROLLMENT_URL", String.class, null);

    /**
     * Last used Server configuration
     * <p>
     * {@link MdmEnrollmentProfile}
     */
    public static final SettingKeyItem<MdmEnrollmentProfile> MDM_ENROLLMENT_PROFILE =
        SettingKeyBase.initApplicationSetting("MDM_ENROLLMENT_PROFILE", MdmEnrollmentProfile.class, null);

    /**
     * Setting for last communication with MDM server
     */
    public static final SettingKeyItem<Long> MDM_SERVER_LAST_CONNECTION_TIME =
        SettingKeyBase.initApplicationSetting("MDM_SERVER_LAST_CONNECTION_TIME", Long.class, 0L);

    /**
     * Setting for running antivirus tasks from server
     */
    public static final SettingKeyItem<ServerTask> MDM_ANTIVIRUS_RUNNING_SERVER_TASKS =
        SettingKeyBase.initApplicationSetting("MDM_ANTIVIRUS_RUNNING_SERVER_TASKS", ServerTask.class, null);

    /**
     * Setting for running updater tasks from server
     */
    public static final SettingKeyItem<ServerTask> MDM_UPDATER_RUNNING_SERVER_TASKS =
        SettingKeyBase.initApplicationSetting("MDM_UPDATER_RUNNING_SERVER_TASKS", ServerTask.class, null);

    /**
     * Setting for running activation tasks from server
     */
    public static final SettingKeyItem<ServerTask> MDM_ACTIVATION_RUNNING_SERVER_TASKS =
        SettingKeyBase.initApplicationSetting("MDM_ACTIVATION_RUNNING_SERVER_TASKS", ServerTask.class, null);
    /**
     * Setting for running policy tasks from server
     */
    public static final SettingKeyItem<ServerTask> MDM_POLICY_RUNNING_SERVER_TASKS =
        SettingKeyBase.initApplicationSetting("MDM_POLICY_RUNNING_SERVER_TASKS", ServerTask.class, null);
    /**
     * Setting for running apps install tasks from server
     */
    public static final SettingKeyItem<ServerTask> MDM_APPS_INSTALL_RUNNING_SERVER_TASKS =
        SettingKeyBase.initApplicationSetting("MDM_APPS_INSTALL_RUNNING_SERVER_TASKS", ServerTask.class, null);

    /**
     * Setting for running anti-theft tasks from server
     */
    public static final SettingKeyItem<ServerTask> MDM_ANTITHEFT_RUNNING_SERVER_TASKS =
        SettingKeyBase.initApplicationSetting("MDM_ANTITHEFT_RUNNING_SERVER_TASKS", ServerTask.class, null);

    /**
     * Setting for running profile tasks from server
     */
    public static final SettingKeyItem<ServerTask> MDM_PROFILES_SERVER_TASKS =
        SettingKeyBase.initApplicationSetting("MDM_PROFILES_SERVER_TASKS", ServerTask.class, null);

    /**
     * Setting for running device info tasks from server
     */
    public static final SettingKeyItem<ServerTask> MDM_DEVICE_INFO_RUNNING_SERVER_TASKS =
        SettingKeyBase.initApplicationSetting("MDM_DEVICE_INFO_RUNNING_SERVER_TASKS", ServerTask.class, null);

    /**
     * Setting for download and installation of required application
     */
    public static final SettingKeyItem<InstallTaskRequiredApplication> MDM_REQUIRED_APPLICATION =
        SettingKeyBase.initApplicationSetting("MDM_REQUIRED_APPLICATION", InstallTaskRequiredApplication.class, null);

    public static final SettingKeyItem<String> ERA_LICENCE_PUBLIC_ID =
        SettingKeyBase.initApplicationSetting("ERA_LICENCE_PUBLIC_ID", String.class, "");

    public static final SettingKeyItem<Boolean> SEND_APPLICATIONS_TO_ERA_ENABLED =
        SettingKeyBase.initConfigSetting("SEND_APPLICATIONS_TO_ERA_ENABLED", Boolean.class, true);

    public static final SettingKeyItem<Boolean> DEVICE_INFORMATION_REQUEST_NOT_FINISHED =
        SettingKeyBase.initApplicationSetting("DEVICE_INFORMATION_REQUEST_NOT_FINISHED", Boolean.class, false);

    public static final SettingKeyItem<Boolean> SHOW_LICENSE_INFORMATION_ENABLED =
        SettingKeyBase.initConfigSetting("SHOW_LICENSE_INFORMATION_ENABLED", Boolean.class, true);

    public static final SettingKeyItem<Boolean> OFFLINE_LICENSE_IS_USED =
        SettingKeyBase.initApplicationSetting("OFFLINE_LICENSE_IS_USED", Boolean.class, false);

    public static final SettingKeyItem<Boolean> ANDROID_Q_DEVICE_OWNER_REINSTALL_PERFORMED =
        SettingKeyBase.initApplicationSetting("ANDROID_Q_DEVICE_OWNER_REINSTALL_PERFORMED", Boolean.class, false);

    /**
     * Holds supported log format from server
     */
    public static final SettingKeyItem<MDMLogFormat> MDM_SUPPORTED_LOG_FORMAT =
            SettingKeyBase.initApplicationSetting("MDM_SUPPORTED_LOG_FORMAT", MDMLogFormat.class, MDMLogFormat.UNDEFINED);

    /**
     * Whether the local override of the server provided policy is enabled
     */
    public static final SettingKeyItem<Boolean> MDM_OVERRIDE_POLICY_ENABLED =
            SettingKeyBase.initApplicationSetting("MDM_OVERRIDE_POLICY_ENABLED", Boolean.class, false);

    /**
     * Time of the last change of MDM_OVERRIDE_POLICY_ENABLED
     */
    public static final SettingKeyItem<Long> MDM_OVERRIDE_POLICY_LAST_CHANGE_TIME =
            SettingKeyBase.initApplicationSetting("MDM_OVERRIDE_POLICY_LAST_CHANGE_TIME", Long.class, 0L);

    /**
     * True if tls connection for Server url has strict hostname verification enabled
     */
    public static final SettingKeyItem<Boolean> HOSTNAME_STRICT_VERIFICATION_ENABLED =
            SettingKeyBase.initApplicationSetting("HOSTNAME_STRICT_VERIFICATION_ENABLED", Boolean.class, false);
}
