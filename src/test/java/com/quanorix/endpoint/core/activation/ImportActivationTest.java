package com.quanorix.endpoint.core.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.common.entities.ExportSettingsCategoryItem;
import com.quanorix.commoncore.common.entities.ExportSettingsItem;
import com.quanorix.commoncore.core.helpers.importexport.ImportExportHelper;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import standin.LicenseServer;

/**
 * A settings file exported on another device with its licence (the licence's user name
 * and password) is opened with the app; the import wizard (the admin password first) imports it
 * and activates with those credentials at the licence server, which refuses: the page shows the
 * refusal and the licence the device has stays. The rule of
 * the console's offline licence file: a file that is no licence is not applied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ImportActivationTest {
    LicenseServer m_server;

    @After
    public void tearDown() {
        m_server.stop();
    }

    @Test
    public void importedLicenceIsRefusedByTheLicenceServer() throws Exception {
        m_server = AppStart.licenceServer();
        AppStart app = AppStart.setUp();
        // The other device's export, written as the app writes one.
        String settings = ImportExportHelper.exportSettings(Collections.singletonList(new ExportSettingsCategoryItem(SettingsCategories.SETTINGS, Arrays.asList(
                new ExportSettingsItem(com.quanorix.importexportcore.core.settings.SettingKey.EXPORT_ACTIVATION_USERNAME, "USER-9876543210"),
                new ExportSettingsItem(com.quanorix.importexportcore.core.settings.SettingKey.EXPORT_ACTIVATION_PASSWORD, "secret")))));
        File exported = new File(app.activity().getExternalFilesDir(null), "licence.eesa");
        try (InputStream in = CryptoTools.encryptAesStream(EndpointProductConfig.getInstance().IMPORT_EXPORT_PASSWORD,
                new ByteArrayInputStream(settings.getBytes(StandardCharsets.UTF_8)))) {
            Files.copy(in, exported.toPath());
        }

        // The user opens the file, say in a file manager, with the app.
        app.controller = Robolectric.buildActivity(app.activity().getClass(), new Intent(Intent.ACTION_VIEW, Uri.fromFile(exported))).setup();
        AppStart.idle();
        app.opened();
        Activity activity = app.activity();
        app.click(R.id.button_right);   // Import: the admin password first
        View dialog = AppStart.popup();
        ((TextView) dialog.findViewById(R.id.password_input)).setText(AppStart.PASSWORD);
        AppStart.tap(dialog.findViewById(R.id.button_right));

        String refusal = activity.getString(R.string.activation_error_not_valid_license) + " (" + LicenseServer.REFUSAL_CODE + ")";
        AppStart.waitFor(() -> app.find(refusal) != null);
        assertTrue(app.texts().toString(), app.find(refusal) != null);
        // The activation first associates the device with the licence server, which refuses that.
        assertTrue(m_server.requests().get(0).contains("<ecp:command name=\"association\""));

        File notALicence = new File(activity.getCacheDir(), "offline.lf");
        Files.write(notALicence.toPath(), "not a licence".getBytes(StandardCharsets.UTF_8));
        // As the console's offline licence file is handed over.
        assertEquals(Boolean.FALSE, CommandHelper.send(DirectCmdCode.LICENSING_ACTIVATE_WITH_OFFLINE_FILE, notALicence.getPath()).getResult());
        assertFalse(SettingsHelper.get(com.quanorix.mdmcore.core.settings.SettingKey.OFFLINE_LICENSE_IS_USED));
        assertTrue(LicensingHelper.isPremiumFeatureSetActive());
    }
}
