package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.core.module.modules.StandardImportExportSettingsModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.importexportcore.core.modules.EndpointImportExportSettingsModule;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.modules.MDMOverridePolicyModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.ManagementServer;

/**
 * H6, remote policy and configuration: the console's policy changes the device's settings and the
 * console can read the configuration back; H7, a local change to the managed settings is undone
 * two hours later.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
    // The console's policy: the permanent notification icon off.
    static final String POLICY = "{\"policy\":{\"data\":{\"eesa\":{\"settings\":{\"settings\":{\"PERMANENT_ICON_ENABLED\":\"0\"}}}}}}";
    ManagementServer m_server;

    @Before
    public void setUp() throws Exception {
        m_server = new ManagementServer();
        startModules();
        MdmEnvironment.enroll(m_server);
    }

    /**
     * As EndpointImportExportInitializer and EndpointFeaturesInitializer register them.
     */
    public static void startModules() {
        MdmEnvironment.start(new EndpointImportExportSettingsModule(), new StandardImportExportSettingsModule(), new MDMOverridePolicyModule());
    }

    @After
    public void tearDown() {
        MdmEnvironment.stop();
        m_server.stop();
    }

    public MdmMessageObjectDict applyPolicy() throws InterruptedException {
        return MdmEnvironment.runTask(m_server, "ApplyPolicy",
                new MdmMessageObjectDict().addBase64Data("Policy", POLICY.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void policyChangesTheSettingsAndTheConfigurationGoesBackToTheConsole() throws Exception {
        assertEquals("Acknowledged", applyPolicy().getString("Status"));
        assertFalse(SettingsHelper.get(SettingKey.PERMANENT_ICON_ENABLED));

        MdmMessageObjectDict export = MdmEnvironment.runTask(m_server, "ExportConfiguration", null);

        assertEquals("Acknowledged", export.getString("Status"));
        String configuration = new String(export.getData("Data"), StandardCharsets.UTF_8);
        assertTrue(configuration, configuration.contains("\"PERMANENT_ICON_ENABLED\":\"0\""));
    }

    @Test
    public void localChangeOfAManagedSettingIsUndoneTwoHoursLater() throws Exception {
        applyPolicy();
        MdmEnvironment.waitFor(() -> new File(Storage.getApplicationFilesDir(), "settings_export_for_override_policy.json").exists());

        // The admin overrides the managed setting on the device.
        SettingsHelper.set(SettingKey.PERMANENT_ICON_ENABLED, true);
        long changed = SettingsHelper.get(com.quanorix.mdmcore.core.settings.SettingKey.MDM_OVERRIDE_POLICY_LAST_CHANGE_TIME);
        assertTrue(changed > 0);

        // The app starts again two hours after the change.
        MdmEnvironment.stop();
        SettingsHelper.set(com.quanorix.mdmcore.core.settings.SettingKey.MDM_OVERRIDE_POLICY_LAST_CHANGE_TIME, changed - Duration.ofHours(2).toMillis());
        startModules();

        MdmEnvironment.waitFor(() -> !SettingsHelper.get(SettingKey.PERMANENT_ICON_ENABLED));
        MdmEnvironment.waitFor(() -> SettingsHelper.get(com.quanorix.mdmcore.core.settings.SettingKey.MDM_OVERRIDE_POLICY_LAST_CHANGE_TIME) == 0L);
    }
}
