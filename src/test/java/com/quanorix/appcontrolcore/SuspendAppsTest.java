package com.quanorix.appcontrolcore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commoncore.modules.SuspendAppsModule.SuspendAppsRequest;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Suspension: on a device where the app is the device owner, an application a permission rule
 * (paid services) puts out of compliance is suspended; a package stays suspended while another
 * caller still asks for it. The applications out of compliance are listed, and a tap on one shows
 * the rules it breaks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w640dp-h360dp-land")
public class SuspendAppsTest {
    public static final String GAME = "org.example.game";

    @Test
    public void anApplicationOutOfComplianceIsSuspendedOnADeviceOwnedDevice() throws Exception {
        DevicesStart.install(GAME, "Example Game", Manifest.permission.SEND_SMS);
        DevicesStart.install("org.example.chat", "Example Chat", Manifest.permission.SEND_SMS);
        AppStart app = AppStart.setUp();
        // The company's administrator makes the app the device owner.
        DevicePolicyManager dpm = RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class);
        shadowOf(dpm).setDeviceOwner(admin);

        app.click(R.id.tile_application_control);
        app.tapRow(R.id.menu_feature);
        app.click(R.id.activation_menu_item_status);
        app.click(R.id.forbid_next_app_menu_item);
        app.click(R.id.blocking_type_permission);
        DevicesStart.check(app, "Paid services");
        app.click(R.id.button_right);                    // block
        AppStart.waitFor(() -> isSuspended(dpm, admin));

        // Anti-phishing's browser guard asks for it too; application control lets it go.
        request("RESTRICTED_BROWSERS_GUARD", true);
        request("APP_GUARD", false);
        assertTrue(isSuspended(dpm, admin));
        request("RESTRICTED_BROWSERS_GUARD", false);
        assertFalse(isSuspended(dpm, admin));

        // The applications out of compliance are listed; a tap on one shows why.
        app.back();
        app.click(R.id.out_of_compliance_menu_item_status);
        app.click("Example Chat");
        assertNotNull(app.find("org.example.chat"));
        assertNotNull(app.find(app.activity().getString(R.string.compliance_detail_help_blocked)));
        assertTrue(app.activity().findViewById(R.id.help_text_1).getTop() < app.activity().findViewById(R.id.applied_rules_label).getTop());
    }

    public static boolean isSuspended(DevicePolicyManager dpm, ComponentName admin) {
        try {
            return dpm.isPackageSuspended(admin, GAME);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void request(String caller, boolean suspend) {
        ArrayList<String> game = new ArrayList<>(Collections.singletonList(GAME));
        CommandHelper.send(CmdCode.UPDATE_PACKAGES_SUSPEND_STATE,
                new SuspendAppsRequest(caller, suspend ? game : new ArrayList<>(), suspend ? new ArrayList<>() : game));
    }
}
