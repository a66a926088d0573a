package com.quanorix.importexportcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.quanorix.commoncore.CoreStart;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.UtilityComponents;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.module.modules.StandardImportExportSettingsModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.customizations.ConfigurationManager;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.endpoint.core.EndpointProductConfig2;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.settings.SettingsServiceModule;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;
import com.quanorix.importexportcore.common.CmdCode;
import com.quanorix.importexportcore.common.GuiEventCode;
import com.quanorix.importexportcore.common.entities.ImportExportHistoryItem;
import com.quanorix.importexportcore.common.entities.ImportExportOperationStatus;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.importexportcore.core.entities.ExportSettingsParams;
import com.quanorix.importexportcore.core.modules.EndpointImportExportSettingsModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A13: the settings are exported to a file and imported back from it through the import/export
 * module, as the import/export pages drive it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportExportTest {

    public static class Listener extends ModuleBase {
        public int m_imports;
        public int m_importWizards;
        public List<ImportExportOperationStatus> m_results = new ArrayList<>();
        public List<String> m_exports = new ArrayList<>();
        public List<ImportExportHistoryItem> m_history;

        @Handler(declaredIn = EventCode.class, key = "IMPORT_SUCCESS")
        public void onImportSuccess() {
            m_imports++;
        }

        @Handler(declaredIn = EventCode.class, key = "EXPORT_SUCCESS")
        public void onExportSuccess(String configuration) {
            m_exports.add(configuration);
        }

        @Handler(declaredIn = GuiEventCode.class, key = "START_IMPORT_WIZARD")
        public void onStartImportWizard() {
            m_importWizards++;
        }

        @Handler(declaredIn = GuiEventCode.class, key = "IMPORT_EXPORT_HISTORY")
        public void onHistory(List<ImportExportHistoryItem> history) {
            m_history = history;
        }

        @Handler(declaredIn = GuiEventCode.class, key = "IMPORT_EXPORT_RESULT")
        public void onResult(ImportExportOperationStatus status) {
            m_results.add(status);
        }
    }

    public Listener m_listener = new Listener();

    @Before
    public void setUp() {
        CoreStart.components(CommonApplicationMode.RUNNING, "");
        ServiceModulesManager.get(ConfigurationManager.class).loadConfiguration(new ByteArrayInputStream(
                        "<ESET><EMS2><NODE NAME=\"156ebb6e-7688-426a-9ad2-49b596fc18cd\" TYPE=\"STRING\" VALUE=\"secret\"/></EMS2></ESET>".getBytes(StandardCharsets.UTF_8)),
                EndpointProductConfig.class, EndpointProductConfig2.class);
        // As EndpointImportExportInitializer registers them, with the settings classes it names.
        ServiceModulesManager.get(SettingsServiceModule.class).registerSettingsClass(com.quanorix.importexportcore.core.settings.SettingKey.class);
        ServiceModulesManager.get(SettingsServiceModule.class).registerSettingsClass(com.quanorix.mdmcore.core.settings.SettingKey.class);
        CoreStart.features(new AbstractFeature[]{new UtilityComponents()},
                new EndpointImportExportSettingsModule(), new StandardImportExportSettingsModule(), m_listener);
    }

    @After
    public void tearDown() {
        ServiceModulesManager.get(TaskWorkerServiceModule.class).onComponentDestroy();
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public final ImportExportOperationStatus lastResult() {
        return m_listener.m_results.get(m_listener.m_results.size() - 1);
    }

    public final String export(String name) {
        int results = m_listener.m_results.size();
        CommandHelper.send(CmdCode.ENDPOINT_EXPORT_SETTINGS, new ExportSettingsParams(name, false));
        waitFor(() -> m_listener.m_results.size() > results && lastResult() != ImportExportOperationStatus.IN_PROGRESS);
        assertEquals(ImportExportOperationStatus.SUCCESS, lastResult());
        return (String) ((List<?>) CommandHelper.send(CmdCode.GET_LAST_PROCESSING_FILES).getResult()).get(0);
    }

    @Test
    public void exportedSettingsComeBackOnImport() throws Exception {
        SettingsHelper.set(SettingKey.ANALYTICS_STATS_ACTIVE, true);
        SettingsHelper.set(SettingKey.PERMANENT_ICON_ENABLED, false);
        SettingsHelper.set(SettingKey.SETTINGS_ADMIN_PASSWORD, "hash");
        String file = export("backup");
        assertTrue(file.endsWith("backup.eesa"));
        // The file is encrypted with the product's import/export password.
        assertFalse(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.ISO_8859_1).contains("ANALYTICS_STATS_ACTIVE"));

        SettingsHelper.set(SettingKey.ANALYTICS_STATS_ACTIVE, false);
        SettingsHelper.set(SettingKey.PERMANENT_ICON_ENABLED, true);
        SettingsHelper.set(SettingKey.SETTINGS_ADMIN_PASSWORD, "");
        CommandHelper.send(CmdCode.ACTUAL_IMPORT_FILES, new ArrayList<>(Collections.singletonList(file)));
        CommandHelper.send(CmdCode.IMPORT_SETTINGS);
        waitFor(() -> m_listener.m_imports == 1);

        assertTrue(SettingsHelper.get(SettingKey.ANALYTICS_STATS_ACTIVE));
        assertFalse(SettingsHelper.get(SettingKey.PERMANENT_ICON_ENABLED));
        assertEquals("hash", SettingsHelper.get(SettingKey.SETTINGS_ADMIN_PASSWORD));
        assertEquals(ImportExportOperationStatus.SUCCESS, lastResult());
    }

    public final List<String> history() {
        m_listener.m_history = null;
        CommandHelper.send(CmdCode.GET_HISTORY);
        waitFor(() -> m_listener.m_history != null);
        List<String> files = new ArrayList<>();
        for (ImportExportHistoryItem item : m_listener.m_history) {
            files.add(new File(item.getFile()).getName());
        }
        return files;
    }

    @Test
    public void historyListsTheExportedFilesByNameUntilTheyAreDeleted() {
        String second = export("b-settings");
        export("a-settings");
        assertEquals(java.util.Arrays.asList("a-settings.eesa", "b-settings.eesa"), history());

        CommandHelper.send(CmdCode.DELETE_FILES, new ArrayList<>(Collections.singletonList(second)));
        assertEquals(Collections.singletonList("a-settings.eesa"), history());
    }

    @Test
    public void managementPolicySetsItsSettingsResetsTheListedOnesAndKeepsABackupToRestore() {
        SettingsHelper.set(SettingKey.PERMANENT_ICON_ENABLED, false);
        CommandHelper.send(MdmCmdCode.MDM_SERVER_APPLY_POLICY, "{\"policy\": {"
                + "\"data\": {\"eesa\": {\"settings\": {\"settings\": {\"ANALYTICS_STATS_ACTIVE\": \"1\"}}}},"
                + "\"data_to_reset\": {\"eesa\": {\"settings\": {\"settings\": {\"PERMANENT_ICON_ENABLED\": \"0\"}}}}}}");
        waitFor(() -> m_listener.m_imports == 1);
        assertTrue(SettingsHelper.get(SettingKey.ANALYTICS_STATS_ACTIVE));
        // Reset to its default value.
        assertTrue(SettingsHelper.get(SettingKey.PERMANENT_ICON_ENABLED));

        // The settings after the policy were exported for a later restore of the override policy.
        File backup = new File(com.quanorix.commoncore.androidapi.Storage.getApplicationFilesDir(), "settings_export_for_override_policy.json");
        waitFor(backup::exists);
        waitFor(() -> lastResult() == ImportExportOperationStatus.SUCCESS);
        SettingsHelper.set(SettingKey.ANALYTICS_STATS_ACTIVE, false);
        CommandHelper.send(CmdCode.RESTORE_SETTINGS_FOR_OVERRIDE_POLICY);
        waitFor(() -> m_listener.m_imports == 2);
        assertTrue(SettingsHelper.get(SettingKey.ANALYTICS_STATS_ACTIVE));
    }

    @Test
    public void managementServerGetsTheConfigurationAsJson() throws Exception {
        SettingsHelper.set(SettingKey.ANALYTICS_STATS_ACTIVE, true);
        CommandHelper.send(com.quanorix.commontools.common.CmdCode.EXPORT_SETTINGS);
        waitFor(() -> m_listener.m_exports.size() == 1);

        org.json.JSONObject settings = new org.json.JSONObject(m_listener.m_exports.get(0))
                .getJSONObject("configuration").getJSONObject("data").getJSONObject("settings").getJSONObject("settings");
        assertEquals("1", settings.getString("ANALYTICS_STATS_ACTIVE"));
    }

    @Test
    public void settingsFileOpenedFromOutsideIsKeptInTheHistoryAndStartsTheImportWizard() throws Exception {
        SettingsHelper.set(SettingKey.STARTUP_WIZARD_COMPLETED, true);
        String exported = export("from-mail");
        File received = new File(RuntimeEnvironment.getApplication().getFilesDir(), "received.eesa");
        Files.copy(new File(exported).toPath(), received.toPath());
        CommandHelper.send(CmdCode.DELETE_FILES, new ArrayList<>(Collections.singletonList(exported)));

        // A file of another kind is not taken.
        File other = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        Files.write(other.toPath(), new byte[]{1});
        CommandHelper.fireEvent(EventCode.EXTERNAL_ACTION, Uri.fromFile(other));
        CommandHelper.fireEvent(EventCode.EXTERNAL_ACTION, Uri.fromFile(received));
        waitFor(() -> m_listener.m_importWizards == 1);
        assertEquals(Collections.singletonList("received.eesa"), history());
    }
}
