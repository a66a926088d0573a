package com.quanorix.endpointsettingsgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.endpoint.R;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Settings tile's pages: each row of the Settings page and of its "Settings" page opens its
 * page or picker (language, whose Close closes it; country, whose last entry is scrolled to;
 * device ID, remote management's enrolment, admin password, import/export, permission
 * notifications, about, uninstall); the rows that need the admin ask for the admin password once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SettingsPagesTest {

    @Test
    public void eachRowOpensItsPage() {
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_settings);
        assertEquals(text(app, R.string.settings_menu_header), Pages.header(app));

        app.click(R.id.menu_item_language_overridden);
        assertEquals(text(app, R.string.languages_selection_title), Pages.dialogHeader());
        // Drawn over the page, the picker's dialog has a background behind its texts.
        assertNotNull(((View) AppStart.popup().findViewById(R.id.product_name).getParent()).getBackground());
        AppStart.tap(AppStart.popup().findViewById(R.id.dialog_header_close));
        assertFalse(shadowOf(app.activity().getApplication()).getLatestPopupWindow().isShowing());

        // The country: picked from its list (the last, scrolled to), it shows in the row.
        app.tapRow(R.id.country_selector_menu_item);
        assertEquals(text(app, R.string.choose_your_country), Pages.dialogHeader());
        ViewGroup countries = AppStart.popup().findViewById(R.id.spiner_list_layout);
        String country = null;
        for (int i = countries.getChildCount() - 1; country == null; i--) {
            View row = countries.getChildAt(i);
            TextView name = row.findViewById(R.id.name);   // null on a separator
            if (name != null && row.isShown() && row.isClickable() && !name.getText().toString().equals(status(app, R.id.country_selector_menu_item))) {
                country = name.getText().toString();
                AppStart.tap(row);
            }
        }
        assertEquals(country, status(app, R.id.country_selector_menu_item));
        // "Congo" is the country coded CG (the Democratic Republic of the Congo is CD).
        app.tapRow(R.id.country_selector_menu_item);
        ViewGroup list = AppStart.popup().findViewById(R.id.spiner_list_layout);
        AppStart.waitFor(() -> row(list, "Zimbabwe") != null);   // the rows come in batches
        AppStart.tap(row(list, "Congo"));
        assertEquals("CG", SettingsHelper.get(SettingKey.USER_COUNTRY));

        opens(app, R.id.device_identification_menu_item, R.string.device_identification_header);
        opens(app, R.id.menu_item_mdm, R.string.mdm_title);

        app.click(R.id.menu_item_advanced);
        assertEquals(text(app, R.string.advanced_settings_header), Pages.header(app));
        opens(app, R.id.menu_item_admin_password, R.string.admin_password_setting_header);
        opens(app, R.id.menu_item_import_export, R.string.Gui_ImportExport_Header);
        app.tapRow(R.id.menu_item_permissions);
        assertEquals(text(app, R.string.permission_notifications_title), Pages.header(app));
        // Each permission's switch shows whether the app notifies of its absence (on by default).
        assertTrue(((CheckBox) app.activity().findViewById(R.id.item_write_external_storage).findViewById(R.id.menu_item_enabled)).isChecked());
        assertEquals("Notify if missing", status(app, R.id.item_write_external_storage));
        app.back();
        opens(app, R.id.item_advanced_about, R.string.actionbar_about);

        app.click(R.id.menu_item_uninstall);
        assertEquals(text(app, R.string.common_uninstall), Pages.dialogHeader());
        AppStart.tapInPopup(text(app, R.string.common_cancel));
        assertEquals(text(app, R.string.advanced_settings_header), Pages.header(app));
    }

    /** The row opens the page with this header, and back returns to the row's page. */
    private static void opens(AppStart app, int row, int header) {
        String page = Pages.header(app);
        app.tapRow(row);
        assertEquals(text(app, header), Pages.header(app));
        app.back();
        assertEquals(page, Pages.header(app));
    }

    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String status(AppStart app, int row) {
        return ((TextView) app.activity().findViewById(row).findViewById(R.id.menu_item_status)).getText().toString();
    }

    private static String text(AppStart app, int id) {
        return app.activity().getString(id);
    }
}
