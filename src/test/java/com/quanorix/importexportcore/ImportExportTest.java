package com.quanorix.importexportcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.helpers.importexport.ImportExportHelper;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.endpoint.R;
import com.quanorix.endpointsettingsgui.Pages;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The settings are exported from the import/export page (Settings, its "Settings" page,
 * Import/export) to a file; after the admin password is changed, the user opens that file from
 * outside the app, and the import wizard it starts brings the exported settings back. Once the
 * screen was off, a touch on Import asks for the admin password before the import page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class ImportExportTest {

    @Test
    public void exportedSettingsComeBackOnImport() {
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_settings);
        app.click(R.id.menu_item_advanced);
        app.tapRow(R.id.menu_item_import_export);
        app.activity().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppStart.idle();

        app.click(R.id.import_export_import);
        AppStart.enterPassword();   // the admin session ended: the row asks for the password first
        assertEquals(app.activity().getString(R.string.Gui_ImportExport_Import_Header), Pages.header(app));
        app.back();

        app.click(R.id.import_export_pair);
        String name = ((TextView) app.activity().findViewById(R.id.edit_file_name)).getText().toString();
        app.click(R.id.button_right);   // Continue
        AppStart.waitFor(() -> app.find(app.activity().getString(R.string.export_complete_text)) != null);
        app.click(R.id.button_left);    // Close
        File exported = new File(app.activity().getExternalFilesDir("export"), name + ".eesa");
        assertTrue(exported.getPath(), exported.isFile());
        String password = adminPassword();

        app.click(R.id.import_export_manage);
        assertTrue(app.texts().toString(), app.texts().contains(name));
        app.back();
        app.back();
        app.click(R.id.menu_item_admin_password);
        app.type(R.id.wl_password_current, AppStart.PASSWORD);
        app.type(R.id.password, "Other-Pass2");
        app.type(R.id.password_confirm, "Other-Pass2");
        app.click(R.id.button_right);   // Save
        assertNotEquals(password, adminPassword());

        // The user opens the file, say in a file manager, with the app.
        app.controller = Robolectric.buildActivity(app.activity().getClass(), new Intent(Intent.ACTION_VIEW, Uri.fromFile(exported))).setup();
        AppStart.idle();
        app.opened();
        assertTrue(app.texts().toString(), app.texts().contains(app.activity().getString(R.string.import_export_confirm_text)));
        app.click(R.id.button_right);   // Import
        AppStart.waitFor(() -> password.equals(adminPassword()));

        // No external files directory (Robolectric gives none in the "unknown" storage state): no
        // folder to import from or export to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        assertNull(ImportExportHelper.getImportExportDirectory());
    }

    /** The stored admin password (its hash). */
    private static String adminPassword() {
        return SettingsHelper.get(SettingKey.SETTINGS_ADMIN_PASSWORD) + SettingsHelper.get(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2);
    }
}
