package com.quanorix.commoncore.versioncheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.VersionCheckState;
import com.quanorix.commoncore.core.module.modules.repository.EsetRepositoryV3Module;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.modules.repository.EsetRepositoryModule;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import standin.UpdateRepository;

/**
 * The Settings page's version row asks the vendor's repository (its stand-in on this machine,
 * through the devel setting ESET_REPOSITORY_URL) for a newer build of the app; the newer build it
 * offers is downloaded, and the row's next tap hands it to the package installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class VersionCheckTest {
    @Test
    public void versionRowFetchesTheNewerBuildAndInstallsIt() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        UpdateRepository repository = new UpdateRepository();
        // A package of this app, version 3.1.0 (the installed build is 1.0).
        File apk = new File(application.getCacheDir(), "ems-3.1.0.apk");
        try (InputStream in = VersionCheckTest.class.getResourceAsStream("/appwide/update.apk")) {
            Files.write(apk.toPath(), in.readAllBytes());
        }
        repository.offer("3.1.0", apk);
        AppStart app = AppStart.setUp();
        // Without the devel setting the vendor's repository is reached over https.
        assertTrue(new EsetRepositoryV3Module().getEsetRepositoryUrl().startsWith("https://"));
        assertTrue(new EsetRepositoryModule().getEsetRepositoryUrl().startsWith("https://"));
        SettingsHelper.set(SettingKey.ESET_REPOSITORY_URL, repository.url());

        app.click(R.id.tile_settings);
        app.click(R.id.menu_item_version_check);
        AppStart.waitFor(() -> CommandHelper.send(CmdCode.VERSION_CHECK_GET_VERSION_STATUS).getResult() == VersionCheckState.NEW_VERSION_READY_TO_UPDATE);
        app.click(R.id.menu_item_version_check);

        Intent install = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        repository.stop();
    }
}
