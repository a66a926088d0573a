package com.quanorix.antiviruscore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.externalmedia.ExternalMediaSetting;
import com.quanorix.externalmedia.ExternalMediaUIEventCode;
import com.quanorix.externalmedia.common.ExternalMediaCmdCode;
import com.quanorix.externalmedia.common.ExternalMediaEventCode;
import com.quanorix.externalmedia.entity.ExternalMediaAccessResponse;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.time.Duration;

/**
 * B7, external media: a removable card the user gives the app access to is detected and, with the
 * "always scan" choice for removable media, scanned; its file holding the EICAR string is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalMediaTest {
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    public static class ThreatsListener extends ModuleBase {
        public ScanReport m_report;

        @Handler(declaredIn = ExternalMediaUIEventCode.class, key = "UI_DISPLAY_THREATS_FOUND")
        public void onThreatsFound(ScanReport report) {
            m_report = report;
        }
    }

    public ThreatsListener m_listener = new ThreatsListener();

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AntivirusStart.start();
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(m_listener);
    }

    @After
    public void tearDown() {
        AntivirusStart.stop();
    }

    @Test
    public void cardTheUserOpensIsScannedAndItsThreatReported() throws Exception {
        File card = m_folder.newFolder("card");
        File infected = OnDemandScanTest.write(new File(card, "DCIM"), "eicar.com", OnDemandScanTest.EICAR);
        StorageManager storageManager = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("card", card, "SD card", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsRemovable(true).setFsUuid("1A2B-3C4D").build());
        // The settings page's choice for removable media, and the device running past its first minute.
        CommandHelper.send(ExternalMediaCmdCode.SET_REMOVABLE_MEDIA_ACTION, ExternalMediaSetting.ALWAYS_SCAN);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));

        // The user grants access to the card in the system's folder picker.
        Intent granted = new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/1A2B-3C4D%3A"))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        CommandHelper.fireEvent(ExternalMediaEventCode.ON_EXTERNAL_MEDIA_ACCESS_RESPONSE, new ExternalMediaAccessResponse(Activity.RESULT_OK, granted));
        AntivirusStart.waitFor(() -> m_listener.m_report != null);

        assertEquals(ScanReport.ScanType.EXTERNAL_MEDIA_SCAN, m_listener.m_report.getScanType());
        assertEquals(1, m_listener.m_report.getReportedThreats().size());
        assertEquals(infected.getCanonicalPath(), new File(m_listener.m_report.getReportedThreats().get(0).getPath()).getCanonicalPath());
    }
}
