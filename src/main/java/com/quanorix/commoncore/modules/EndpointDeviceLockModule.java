/*
 * Adapts device locking to device-owner mode. Once lock-task permission has been granted to the
 * app and to a set of phone and emergency packages, m_deviceOwnerMode turns true and the base
 * class's temporary-unlock handling is bypassed. Grants happen at init when device ownership is
 * active, and again on DEVICE_OWNER_GRANTED. Unlock authorization counts as enabled when the
 * authorization command reports that a password is set.
 */
package com.quanorix.commoncore.modules;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.modules.DeviceLockModule;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;

public class EndpointDeviceLockModule extends DeviceLockModule {

    /**
     * Stays false until grantPermissions runs; nothing in this class sets it back to false.
     */
    public boolean m_deviceOwnerMode = false;

    @Override
    public void onInit() {
        super.onInit();
        if (ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled()) {
            grantPermissions();
        }
    }

    @Override
    public void deviceTemporaryUnlock(boolean temporaryUnlock) {
        if (!m_deviceOwnerMode) {
            super.deviceTemporaryUnlock(temporaryUnlock);
        }
    }

    @Handler(declaredIn = EventCode.class, key = "DEVICE_OWNER_GRANTED")
    public void onDeviceAdminAdded() {
        grantPermissions();
    }

    @Override
    public boolean isUnlockAuthorizationEnabled() {
        return getCommandProvider().send(AuthorizationCmdCode.AUTHORIZATION_IS_PASSWORD_SET, null).getResult();
    }

    @Override
    public void refreshLockSupportForTemporaryUnlock() {
        if (!m_deviceOwnerMode) {
            super.refreshLockSupportForTemporaryUnlock();
        }
    }

    public final void grantPermissions() {
        // Package names passed to grantLockTaskPermission: the app's own, plus the phone,
        // emergency, dialer, telecom and in-call packages listed.
        final String[] permissions = new String[]{
                ApplicationComponents.getAndroidApi(PackageManager.class).getPackageName(),
                "com.android.phone",
                "com.android.emergency",
                "com.google.android.dialer",
                "com.android.server.telecom",
                "com.google.android.incallui",
                "com.android.incallui"
        };

        ApplicationComponents.getAndroidApi(DeviceOwner.class).grantLockTaskPermission(permissions);
        // Set after the grant call, so from here on the two overrides above skip the base unlock
        // logic.
        m_deviceOwnerMode = true;
    }
}
