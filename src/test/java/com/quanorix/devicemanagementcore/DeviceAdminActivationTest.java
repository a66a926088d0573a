package com.quanorix.devicemanagementcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;

import com.quanorix.appcontrolcore.DevicesStart;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commongui.gui.ServiceActivity;
import com.quanorix.commongui.gui.common.controllers.EnableUninstallProtectionPageController;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.endpoint.antitheft.gui.core.guimodules.DeviceAdminGuiModule;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * G4, device administrator activation: the activation a page asks for goes through the service
 * activity to the system's add-device-admin screen for the app's admin receiver; once the user
 * accepts there, the app's administrator rights are active.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAdminActivationTest {

    @After
    public void tearDown() {
        AppwideStart.stop();
    }

    @Test
    public void activationOpensTheSystemScreenForTheAdminReceiver() {
        DevicesStart.start(false, new AbstractFeature() {
            @Override
            public boolean init() {
                // As EndpointFeaturesInitializer registers it.
                ServiceModulesManager.get(ModulesManager.class).registerGuiModule(new DeviceAdminGuiModule());
                return true;
            }
        });
        assertFalse(CommandHelper.send(CmdCode.DEVICEADMIN_IS_ACTIVE).getResult());

        // The user asks for uninstall protection on its page.
        assertFalse(new EnableUninstallProtectionPageController().requestEnableDeviceAdmin());

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), service.getComponent().getClassName());
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class, service).create().get();
        Intent system = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, system.getAction());
        ComponentName admin = new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class);
        assertEquals(admin, system.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        // The user accepts; the system makes the receiver an active admin and tells it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        new AdminReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        DevicesStart.idle();

        assertTrue(CommandHelper.send(CmdCode.DEVICEADMIN_IS_ACTIVE).getResult());
    }
}
