/*
 * Debug page for the browser URL catcher and its prescription database. Each button calls one
 * helper: filling the database from a bundled JSON asset, logging every stored prescription,
 * clearing the table, simulating a module update, or starting the catcher. Starting takes two
 * steps: startAccessibilityListening() asks for the installed browsers by command, and
 * onBrowserListChanged(), registered as an event handler on attach, hands the browser list to the
 * catcher. The database, its service and the catcher are fetched lazily and kept in fields for
 * later calls.
 */
package com.quanorix.commongui.gui.debug.controllers;

import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.accessibility.AccessibilityServiceModule;
import com.quanorix.commoncore.core.accessibility.genericurlcatcher.BrowserPrescriptionDBItem;
import com.quanorix.commoncore.core.accessibility.genericurlcatcher.BrowserPrescriptionDBService;
import com.quanorix.commoncore.core.accessibility.genericurlcatcher.BrowserPrescriptionDatabase;
import com.quanorix.commoncore.core.accessibility.genericurlcatcher.PrescriptionParser;
import com.quanorix.commoncore.core.accessibility.genericurlcatcher.UrlBarContentCatcherResult;
import com.quanorix.commoncore.core.accessibility.genericurlcatcher.UrlCatcher;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksHelper;
import com.quanorix.logger.Logger;

import java.util.List;

public class DebugAccessibilityPageControllerBase extends PageController {
    public final DebugPageFragmentBase m_fragment = new DebugPageFragmentBase();
    /**
     * Queue for the database work started by the populate button; populateDBFromAssets passes its
     * operation to TasksHelper with this task.
     */
    public QueueableTask m_databaseTask = new QueueableTask(DebugAccessibilityPageControllerBase.class);
    public UrlCatcher m_urlCatcher;
    public BrowserPrescriptionDatabase m_database;
    public BrowserPrescriptionDBService m_prescriptionDBService;

    /**
     * Only logs: first the stored prescription version setting, then one verbose line per row with
     * package name, version code, browser name and support type. An empty table logs just the
     * version.
     */
    public final void getAllPrescriptions() {
        Logger.verbose(DebugAccessibilityPageControllerBase.class, "Prescription file version: " + SettingsHelper.get(SettingKey.URL_CATCHER_PRESCRIPTION_VERSION));

        List<BrowserPrescriptionDBItem> items = getDatabase().getAllPrescriptions();
        for (BrowserPrescriptionDBItem item : items) {
            String browserPackageName = item.getPackageName();
            int versionCode = item.getVersionCode();
            String browserName = item.getBrowser();
            String type = item.getSupport();


            Logger.verbose(DebugAccessibilityPageControllerBase.class, "getAllPrescriptions(), " + " supported browser: [" + browserPackageName + "], " +
                    " versionCode: [" + versionCode + "]" +
                    ", browser: " + browserName + ", support: " + type + "]");
        }
    }

    /**
     * Looked up from ServiceModulesManager on first use and cached in the field afterwards.
     */
    public final BrowserPrescriptionDBService getBrowserPrescriptionDBService() {
        if (m_prescriptionDBService == null) {
            m_prescriptionDBService = ServiceModulesManager.get(BrowserPrescriptionDBService.class);
        }
        return m_prescriptionDBService;
    }

    /**
     * The database is looked up once, but open() runs on every access, so callers always get an
     * opened database without tracking whether it was opened before.
     */
    public final BrowserPrescriptionDatabase getDatabase() {
        if (m_database == null) {
            m_database = DatabaseRegister.getDatabase(BrowserPrescriptionDatabase.class);
        }
        m_database.open();
        return m_database;
    }

    /**
     * Reads a fixed asset path through PrescriptionParser and returns its raw text, which
     * populateDBFromAssets passes as-is to the database service.
     */
    public final String getPrescriptionsFromAssets() {
        String prescriptionFileName = "prescriptions/prescriptions_google_tag.json";
        PrescriptionParser tagParser = new PrescriptionParser();
        return tagParser.readFileFromAssets(prescriptionFileName);
    }

    /**
     * Created on first use with a listener that logs only results of type URL and skips null or
     * other result types. Later calls reuse the same catcher and listener.
     */
    public final UrlCatcher getUrlCatcher() {
        if (m_urlCatcher == null) {
            m_urlCatcher = new UrlCatcher();

            m_urlCatcher.setOnUrlCaughtListener(result -> {
                if (result != null && UrlBarContentCatcherResult.ResultType.URL.equals(result.getResultType())) {
                    Logger.verbose(UrlCatcher.class, "onUrlBarContentCaught(): "
                            + result.getBrowserPackageName() + " ", result.getResultData());
                }
            });
        }
        return m_urlCatcher;
    }

    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);

        // Registration lets onBrowserListChanged receive the BROWSERS_LIST_CHANGED event.
        CommandHelper.registerEventHandler(this);

        m_fragment.addDebugButton(R.string.debug_prescriptions_populate_database, new View.OnClickListener() {
            public void onClick(View v) {
                // This button and the delete button both reset the stored prescription version to
                // 0 before changing the table.
                SettingsHelper.set(SettingKey.URL_CATCHER_PRESCRIPTION_VERSION, 0);
                DebugAccessibilityPageControllerBase.this.populateDBFromAssets();
                Logger.verbose(UrlCatcher.class, "Fill database request sent");
            }
        });
        m_fragment.addDebugButton(R.string.debug_prescriptions_get_all_prescriptions, new View.OnClickListener() {
            public void onClick(View v) {
                DebugAccessibilityPageControllerBase.this.getAllPrescriptions();
                Logger.verbose(UrlCatcher.class, "Get all prescriptions request sent");
            }
        });
        m_fragment.addDebugButton(R.string.debug_prescriptions_start_url_catcher, new View.OnClickListener() {
            public void onClick(View v) {
                DebugAccessibilityPageControllerBase.this.startAccessibilityListening();
            }
        });
        m_fragment.addDebugButton(R.string.debug_prescriptions_delete_table, new View.OnClickListener() {
            public void onClick(View v) {
                SettingsHelper.set(SettingKey.URL_CATCHER_PRESCRIPTION_VERSION, 0);
                DebugAccessibilityPageControllerBase.this.getDatabase().deleteAll();
                Logger.verbose(UrlCatcher.class, "Delete table request sent");
            }
        });
        // Clears both the browser module version and the prescription version, then fires
        // MODULES_UPDATE_FINISHED with a default result. Whatever reacts to that event then sees
        // version 0 for both.
        m_fragment.addDebugButton(R.string.debug_prescriptions_test_update, new View.OnClickListener() {
            public void onClick(View v) {
                SettingsHelper.set(SettingKey.UTILITY_MODULE_BROWSER_LAST_VERSION, 0);
                SettingsHelper.set(SettingKey.URL_CATCHER_PRESCRIPTION_VERSION, 0);
                CommandHelper.fireEvent(EventCode.MODULES_UPDATE_FINISHED, UpdateResult.DEFAULT);
            }
        });
    }

    @Handler(declaredIn = EventCode.class, key = "BROWSERS_LIST_CHANGED")
    public void onBrowserListChanged(List<BrowserEntity> detectedBrowsers) {
        // A null list is only logged. A non-null list, even an empty one, is passed to the
        // catcher, which is created on first use.
        if (detectedBrowsers != null) {
            Logger.verbose(DebugAccessibilityPageControllerBase.class, "Installed browsers: " + detectedBrowsers);
            getUrlCatcher().start(detectedBrowsers);
            Logger.verbose(UrlCatcher.class, "Url Catcher start request sent");
        } else {
            Logger.warning(UrlCatcher.class, "Installed browsers returns null");
        }
    }

    /**
     * Queued on m_databaseTask through TasksHelper. deleteAll comes first so the refill from the
     * asset JSON starts from an empty table.
     */
    public final void populateDBFromAssets() {
        QueueableTask.Operation operation = new QueueableTask.Operation<Void>() {
            @Override
            @Nullable
            public Void performOperation() {
                DebugAccessibilityPageControllerBase.this.getDatabase().deleteAll();
                DebugAccessibilityPageControllerBase.this.getBrowserPrescriptionDBService().updateDatabaseAsync(DebugAccessibilityPageControllerBase.this.getPrescriptionsFromAssets());
                return null;
            }
        };
        TasksHelper.processTask(m_databaseTask, operation);
    }

    /**
     * If the accessibility service is not connected, only a warning is logged and no browsers are
     * requested, so the catcher does not start from this path.
     */
    public final void startAccessibilityListening() {
        AccessibilityServiceModule serviceModule = ApplicationComponents.getServiceModule(AccessibilityServiceModule.class);
        if (!serviceModule.isServiceConnected()) {
            Logger.warning(DebugAccessibilityPageControllerBase.class, "Accessibility disabled.");
        } else {
            Logger.verbose(DebugAccessibilityPageControllerBase.class, "Accessibility enabled.");

            CommandHelper.send(CmdCode.LOAD_ALL_INSTALLED_BROWSERS);
        }
    }

    /**
     * Returns the same fragment instance the buttons were added to.
     */
    @Override
    public DebugPageFragmentBase getFragment() {
        return m_fragment;
    }
}
