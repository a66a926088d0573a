package com.quanorix.securityauditcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.provider.Settings;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.endpoint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device security audit: with device management and its audit on, the user turning USB
 * debugging on is one more issue on the main menu's status; turned off again, one fewer. The low
 * storage issue's page gives the storage's sizes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DeviceAuditTest {
    public AppStart m_app;

    @After
    public void stop() {
        m_app.stop();
    }

    @Test
    public void usbDebuggingIsOneMoreIssueUntilItIsTurnedOff() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class))
                .setActiveAdmin(new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class));
        setUsbDebugging(false);
        AppStart app = m_app = AppStart.setUp();
        app.click(R.id.tile_device_management);
        app.tapRow(R.id.menu_feature);
        app.back();
        int issues = issues(app);

        setUsbDebugging(true);
        assertEquals(issues + 1, issues(app));
        setUsbDebugging(false);
        assertEquals(issues, issues(app));
    }

    @Test
    public void lowStorageDetailGivesTheStorageSizes() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class))
                .setActiveAdmin(new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class));
        AppStart app = m_app = AppStart.setUp();
        app.click(R.id.tile_device_management);
        app.tapRow(R.id.menu_feature);
        app.back();
        app.click(R.id.status_background);
        app.opened();
        app.click(app.activity().getString(R.string.device_audit_memory_notification_header));
        // The feature is the internal storage's: its sizes are called so, not memory.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(text -> text.startsWith("Total storage: ")));
    }

    /** The number of issues the main menu's status reports. */
    public static int issues(AppStart app) {
        for (String text : app.texts()) {
            Matcher matcher = Pattern.compile("(\\d+) issues? found").matcher(text);
            if (matcher.matches()) {
                return Integer.parseInt(matcher.group(1));
            }
        }
        return 0;
    }

    /** The user turns USB debugging on or off in the developer options; the system tells the observers. */
    public static void setUsbDebugging(boolean on) {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, on ? 1 : 0);
        // Android answers a Settings.Secure read of this moved setting from Settings.Global;
        // Robolectric's Settings.Secure keeps its own copy.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ADB_ENABLED, on ? 1 : 0);
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Settings.Secure.getUriFor(Settings.Secure.ADB_ENABLED), null);
        AppStart.idle();
    }
}
