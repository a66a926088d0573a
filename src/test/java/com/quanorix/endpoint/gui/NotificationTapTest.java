package com.quanorix.endpoint.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.VersionCheckState;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import standin.UpdateRepository;

/**
 * A tap on the app's system notification runs the notification's action: on a device
 * with no security issue, the system notification says a newer build of the app is downloaded
 * (from the repository stand-in, through the devel setting ESET_REPOSITORY_URL), and the user's
 * tap on it hands the build to the package installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NotificationTapTest {
    @Test
    public void tapOnTheUpdateNotificationInstallsTheDownloadedBuild() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        UpdateRepository repository = new UpdateRepository();
        File apk = new File(application.getCacheDir(), "ems-3.1.0.apk");
        try (InputStream in = NotificationTapTest.class.getResourceAsStream("/appwide/update.apk")) {
            Files.write(apk.toPath(), in.readAllBytes());
        }
        repository.offer("3.1.0", apk);
        // No security issue outranks the update: the app is the device's administrator and may draw over apps.
        shadowOf(application.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(application, AdminReceiver.class));
        ShadowSettings.setCanDrawOverlays(true);
        AppStart app = AppStart.setUp();
        SettingsHelper.set(SettingKey.ESET_REPOSITORY_URL, repository.url());
        app.click(R.id.tile_settings);
        app.click(R.id.menu_item_version_check);
        AppStart.waitFor(() -> CommandHelper.send(CmdCode.VERSION_CHECK_GET_VERSION_STATUS).getResult() == VersionCheckState.NEW_VERSION_READY_TO_UPDATE);
        AppStart.idleFor(Duration.ofSeconds(5));
        shadowOf(application).clearNextStartedActivities();

        Notification update = shadowOf(application.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(application.getString(R.string.version_check_header), update.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        update.contentIntent.send();
        AppStart.idle();
        app.opened();

        Intent install = shadowOf(application).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        repository.stop();
    }
}
