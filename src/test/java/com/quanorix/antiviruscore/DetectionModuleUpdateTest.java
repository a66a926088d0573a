package com.quanorix.antiviruscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.entities.VirusDatabaseInfo;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.commoncore.common.entities.LocalMirrorItem;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.UpdateSource;

/**
 * B4, detection-module updates: without a licence no update reaches the update source (the user's
 * local mirror), and detection modules older than a week raise the out-of-date warning.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectionModuleUpdateTest {
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    public static class UpdateListener extends ModuleBase {
        public Boolean m_outOfDate;

        @Handler(declaredIn = EventCode.class, key = "DATABASE_OUT_OF_DATE")
        public void onOutOfDate(Boolean outOfDate) {
            m_outOfDate = outOfDate;
        }
    }

    public UpdateSource m_source;
    public UpdateListener m_listener = new UpdateListener();

    @Before
    public void setUp() throws Exception {
        File mirror = m_folder.newFolder("mirror");
        Files.write(new File(mirror, "update.ver").toPath(), "em025_32.dat\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(mirror, "em025_32.dat").toPath(), "build=2001\nversion=2001\ndate=20250301\n".getBytes(StandardCharsets.UTF_8));
        m_source = new UpdateSource(mirror);
        AntivirusStart.start();
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(m_listener);
        // The local mirror as LocalMirrorAddressController saves it.
        LocalMirrorItem localMirror = new LocalMirrorItem();
        localMirror.setAddress(m_source.url());
        SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER, 2);
        SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_UPDATE_MIRROR, localMirror);
    }

    @After
    public void tearDown() {
        AntivirusStart.stop();
        m_source.stop();
    }

    @Test
    public void withoutALicenceNoUpdateRunsAndOldModulesRaiseTheWarning() throws Exception {
        CommandHelper.send(com.quanorix.commontools.common.CmdCode.UPDATER_UPDATE);
        AntivirusStart.idle();
        Thread.sleep(200);
        AntivirusStart.idle();

        assertFalse((Boolean) CommandHelper.send(com.quanorix.commontools.common.CmdCode.UPDATER_IS_UPDATE_IN_PROGRESS).getResult());
        assertTrue(m_source.m_requests.isEmpty());

        SettingsHelper.set(SettingKey.UPDATER_LAST_SUCCESS_UPDATE_TIME, System.currentTimeMillis() - 8 * 86400000L);
        VirusDatabaseInfo info = (VirusDatabaseInfo) CommandHelper.send(CmdCode.VIRUS_GET_DATABASE_VERSION_STATUS).getResult();

        AntivirusStart.idle();

        assertEquals(8, info.getAge());
        assertEquals(Boolean.TRUE, m_listener.m_outOfDate);
    }
}
