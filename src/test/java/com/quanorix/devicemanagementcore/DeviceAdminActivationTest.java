package com.quanorix.devicemanagementcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commongui.gui.ServiceActivity;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Device administrator activation: turning device management on asks for administrator rights
 * (the uninstall-protection page, then the system's add-device-admin screen for the app's admin
 * receiver); once the user accepts there, device management is on. While it is off, its page
 * describes it on a 360x640dp phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class DeviceAdminActivationTest {

    @Test
    public void turningDeviceManagementOnAsksForAdministratorRights() {
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_device_management);
        assertTrue(AppStart.scrolledTo(app.activity().findViewById(R.id.feature_description)));   // while it is off
        assertNotNull(app.find(app.activity().getString(R.string.device_management_feature_description)));
        app.tapRow(R.id.menu_feature);
        app.click(R.id.button_right);   // uninstall protection: enable

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), service.getComponent().getClassName());
        ActivityController<ServiceActivity> serviceActivity = Robolectric.buildActivity(ServiceActivity.class, service).setup();
        ShadowActivity.IntentForResult system = shadowOf(serviceActivity.get()).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, system.intent.getAction());
        ComponentName admin = new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class);
        assertEquals(admin, system.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        // The user accepts: the system makes the receiver an active admin, tells it, and returns.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        shadowOf(serviceActivity.get()).receiveResult(system.intent, Activity.RESULT_OK, null);
        AppStart.idle();

        assertTrue(app.activity().findViewById(R.id.menu_item_password_policy).isShown());
    }
}
