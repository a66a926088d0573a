package com.quanorix.antiviruscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.core.logs.ScanLogDatabase;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * B2, real-time protection: a file the system reports as downloaded is scanned, and the one holding
 * the EICAR string is reported to the user and logged.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeProtectionTest {
    public static class ThreatListener extends ModuleBase {
        public FoundThreat m_threat;

        @Handler(declaredIn = EventCode.class, key = "UI_DISPLAY_THREAT_FOUND")
        public void onThreatFound(FoundThreat threat) {
            m_threat = threat;
        }
    }

    public ThreatListener m_listener = new ThreatListener();

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AntivirusStart.start();
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(m_listener);
    }

    @After
    public void tearDown() {
        AntivirusStart.stop();
    }

    public static File download() throws Exception {
        // The monitor has taken its look at the Download folder.
        AntivirusStart.waitFor(() -> ServiceModulesManager.get(TaskWorkerServiceModule.class).isIdle());
        File downloaded = OnDemandScanTest.write(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "eicar.com", OnDemandScanTest.EICAR);
        // The media provider tells of the new download.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null);
        return downloaded;
    }

    @Test
    public void downloadedFileHoldingTheTestStringIsReportedAndLogged() throws Exception {
        File downloaded = download();

        AntivirusStart.waitFor(() -> m_listener.m_threat != null);

        assertEquals(downloaded.getAbsolutePath(), m_listener.m_threat.getPath());
        ScanLogDatabase scanLogs = DatabaseRegister.getDatabase(ScanLogDatabase.class);
        AntivirusStart.waitFor(() -> scanLogs.getItemsCount() == 1);
    }

    @Test
    public void withRealTimeProtectionOffADownloadIsNotScanned() throws Exception {
        // The real-time protection switch of the antivirus settings page, turned off.
        SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_REAL_TIME_PROTECTION, false);
        download();
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertNull(m_listener.m_threat);
        assertEquals(0, DatabaseRegister.getDatabase(ScanLogDatabase.class).getItemsCount());
    }
}
