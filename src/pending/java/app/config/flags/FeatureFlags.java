package app.config.flags;

import deviceadmin.DeviceAdminActions;

public abstract class FeatureFlags {
    /**
     * These two are not final and can be reassigned at runtime; openMandatoryAccount cannot.
     */
    public static DeviceAdminActions openRegistrationAttributes  =
            new DeviceAdminActions("open_registration_attributes", true);

    public static DeviceAdminActions openLicenseTypeAttributes =
            new DeviceAdminActions("open_license_type_attributes", true);

    public static final DeviceAdminActions openMandatoryAccount =
            new DeviceAdminActions("open_mandatory_account", true);

}
