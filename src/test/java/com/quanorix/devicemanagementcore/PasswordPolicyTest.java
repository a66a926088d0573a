package com.quanorix.devicemanagementcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.widget.TextView;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.appcontrolcore.DevicesStart;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.endpoint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The screen-lock policy: with the app a device administrator and the policy on, the screen
 * lock timeout and, once the user confirms the factory reset warning, the failed attempts before a
 * wipe are applied to the device. A screen lock below the policy's type shows the locks it may be.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PasswordPolicyTest {
    public AppStart m_app;

    @After
    public void stop() {
        m_app.stop();
    }

    @Test
    public void thePolicyTheUserTurnsOnIsAppliedToTheDevice() {
        DevicePolicyManager dpm = RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class);
        shadowOf(dpm).setActiveAdmin(admin);
        AppStart app = m_app = AppStart.setUp();
        app.click(R.id.tile_device_management);
        app.tapRow(R.id.menu_feature);
        app.tapRow(R.id.menu_item_password_policy);
        app.click(R.id.menu_item_password_policy);

        app.tapRow(R.id.menu_item_device_lock_timeout);
        assertEquals(60000, dpm.getMaximumTimeToLock(admin));
        app.tapRow(R.id.menu_item_max_failed_attempts);
        String warning = ((TextView) AppStart.popup().findViewById(R.id.question)).getText().toString();
        assertTrue(warning, warning.contains("factory reset"));
        DevicesStart.confirm(app);
        assertEquals(15, dpm.getMaximumFailedPasswordsForWipe(admin));
        assertNotNull(app.find("Wipe after 15 attempts"));
    }

    @Test
    public void aScreenLockBelowThePolicyShowsWhatItMustBe() {
        DevicePolicyManager dpm = RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class);
        shadowOf(dpm).setActiveAdmin(admin);
        shadowOf(dpm).setActivePasswordSufficient(false);
        AppStart app = m_app = AppStart.setUp();
        app.click(R.id.tile_device_management);
        app.tapRow(R.id.menu_feature);
        app.tapRow(R.id.menu_item_password_policy);
        app.click(R.id.menu_item_password_policy);
        app.click(R.id.menu_item_security_level);
        AppStart.tapInPopup(app.activity().getString(R.string.security_level_numeric));
        app.click(R.id.action_bar_home);
        app.click(R.id.action_bar_home);
        app.click(R.id.status_background);
        app.opened();
        app.click(app.activity().getString(R.string.screen_password_pin_not_compliant_notification_title));
        // The lines below the note are alternatives (a PIN ... or a password ...), not all required.
        String note = ((TextView) app.activity().findViewById(R.id.screen_lock_requirements_note)).getText().toString();
        assertFalse(note, note.contains("all"));
        assertNotNull(app.find(app.activity().getString(R.string.complexity_medium_second)));
    }
}
