package com.quanorix.endpoint.gui.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanorix.antiphishingcore.core.settings.SettingKey;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The admin password set in the start-up wizard guards the protected settings: the
 * Anti-Theft page's switch asks for it (the dialog's Close closes it); a wrong password is
 * refused with the dialog's "incorrect password" line, the right one opens an admin session,
 * and turning the screen off ends it. On a 360x640dp phone, a touch on the Anti-Phishing page's
 * switch then asks for the password and leaves the feature as it was until the password is
 * given; once the screen was off again, a touch on Application Control's blocking row asks for
 * it too and then opens the row's page, leaving blocking on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class AdminPasswordTest {

    static boolean isAdminSessionActive() {
        return (Boolean) CommandHelper.send(CmdCode.IS_ADMIN_SESSION_ACTIVE).getResult();
    }

    @Test
    public void adminPasswordOpensAnAdminSessionUntilScreenOff() {
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_antitheft);
        AppStart.tap(app.activity().findViewById(R.id.menu_feature).findViewById(R.id.read_only_overlay));
        AppStart.tap(AppStart.popup().findViewById(R.id.dialog_header_close));   // the dialog's Close closes it
        assertFalse(shadowOf(app.activity().getApplication()).getLatestPopupWindow().isShowing());
        AppStart.tap(app.activity().findViewById(R.id.menu_feature).findViewById(R.id.read_only_overlay));

        View dialog = AppStart.popup();
        TextView incorrect = dialog.findViewById(R.id.incorrect_password_text);
        assertEquals(View.GONE, incorrect.getVisibility());
        ((TextView) dialog.findViewById(R.id.password_input)).setText("wrong");
        AppStart.tap(dialog.findViewById(R.id.button_right));   // Enter
        assertEquals(View.VISIBLE, incorrect.getVisibility());
        assertEquals(app.activity().getString(R.string.simple_lock_password_incorrect), incorrect.getText().toString());
        // The dialog reads down: what to enter, the field, its error, then the forgotten-password link.
        assertTrue(top(dialog, R.id.lock_description_text) < top(dialog, R.id.password_input));
        assertTrue(top(dialog, R.id.password_input) < top(dialog, R.id.incorrect_password_text));
        assertTrue(top(dialog, R.id.incorrect_password_text) < top(dialog, R.id.forgot_password_link));
        assertFalse(isAdminSessionActive());

        ((TextView) dialog.findViewById(R.id.password_input)).setText(AppStart.PASSWORD);
        AppStart.tap(dialog.findViewById(R.id.button_right));
        assertTrue(isAdminSessionActive());

        app.activity().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppStart.idle();
        assertFalse(isAdminSessionActive());

        app.back();
        app.click(R.id.tile_antiphishing);
        switchAsksForThePassword(app, R.id.menu_feature, SettingKey.ANTIPHISHING_ACTIVE);

        app.back();
        app.click(R.id.tile_application_control);
        app.tapRow(R.id.menu_feature);
        app.activity().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppStart.idle();
        // The blocking row opens its page: a touch on it asks for the password, and once it is
        // given the page opens with blocking left on.
        assertTrue(SettingsHelper.get(com.quanorix.appcontrolcore.core.settings.SettingKey.APP_CONTROL_BLOCKING_ACTIVE));
        AppStart.tap(app.activity().findViewById(R.id.activation_menu_item_status));
        AppStart.enterPassword();   // the row asks for it first (enterPassword fails without its popup)
        assertTrue(SettingsHelper.get(com.quanorix.appcontrolcore.core.settings.SettingKey.APP_CONTROL_BLOCKING_ACTIVE));
        assertNotNull(app.activity().findViewById(R.id.blocklist_settings_menu_item));
    }

    private static int top(View dialog, int id) {
        int[] at = new int[2];
        dialog.findViewById(id).getLocationInWindow(at);
        return at[1];
    }

    /**
     * A touch on the row's switch asks for the password and leaves the setting as it was; once the
     * password is given, the switch flips it.
     */
    private static void switchAsksForThePassword(AppStart app, int row, SettingKeyItem<Boolean> key) {
        boolean before = SettingsHelper.get(key);
        AppStart.tap(app.activity().findViewById(row).findViewById(R.id.menu_item_enabled));
        AppStart.popup();   // the switch asks for the password
        assertEquals(before, SettingsHelper.get(key));
        AppStart.enterPassword();
        assertEquals(!before, SettingsHelper.get(key));
    }
}
