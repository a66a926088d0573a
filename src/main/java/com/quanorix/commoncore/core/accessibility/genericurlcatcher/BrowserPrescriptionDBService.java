package com.quanorix.commoncore.core.accessibility.genericurlcatcher;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.entities.ParametrizedAction;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksHelper;
import com.quanorix.framework.taskworker.TasksProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Creates interface for accessing database and supported/builtIn browsers.
 */
public class BrowserPrescriptionDBService extends DestroyableComponent
        implements IServiceModule {

    /**
     * Every database operation of this service is queued on this one task.
     */
    public QueueableTask m_databaseTask;
    public IPrescriptionDBChangedListener m_prescriptionDBChangedListener;
    public BrowserPrescriptionDatabase m_database;

    /**
     * Constructor, Initializes database task.
     */
    public BrowserPrescriptionDBService() {
        m_databaseTask = new QueueableTask(BrowserPrescriptionDBService.class);
    }

    /**
     * Returns AsyncResult of prescription for given supported browsers. May return more items for
     * one browser.
     *
     * @param browsers List of supported browsers.
     * @return AsyncResult list of prescriptions.
     */
    public AsyncResult<List<BrowserPrescriptionDBItem>> getBrowsersPrescriptionAsync(
            final List<BrowserEntity> browsers) {
        final AsyncResult<List<BrowserPrescriptionDBItem>> asyncResult = new AsyncResult<>();
        // When the component is not alive, nothing is queued and the returned AsyncResult never
        // receives a result.
        if (isAlive()) {
            final QueueableTask.Operation<List<BrowserPrescriptionDBItem>> operation =
                    new QueueableTask.Operation<List<BrowserPrescriptionDBItem>>() {
                        @Override
                        public List<BrowserPrescriptionDBItem> performOperation() {
                            List<BrowserPrescriptionDBItem> finalPrescriptionsList = new ArrayList<>();
                            List<BrowserPrescriptionDBItem> prescriptionList;
                            // A browser can add several items, one per row stored at its closest
                            // lower or equal version. A browser with no such version adds nothing.
                            for (BrowserEntity item : browsers) {
                                prescriptionList = getDatabase().getBrowserPrescription(
                                        item.getPackageName(),
                                        item.getVersionCode());
                                finalPrescriptionsList.addAll(prescriptionList);
                            }
                            return finalPrescriptionsList;
                        }
                    };

            // Only onSuccess is forwarded, so the AsyncResult gets a value only when the operation
            // succeeds.
            operation.setListener(new QueueableTask.OperationListener<List<BrowserPrescriptionDBItem>>() {
                @Override
                public void onSuccess(List<BrowserPrescriptionDBItem> result) {
                    asyncResult.onResult(result);
                }
            });

            TasksHelper.processTask(m_databaseTask, operation);
        }
        return asyncResult;
    }

    /**
     * Getter for list of built-in browsers.
     *
     * @param browsers List of installed browsers.
     * @return List of built-in browsers in database.
     */
    public AsyncResult<List<BrowserEntity>> getBuiltInBrowsersAsync(
            final List<BrowserEntity> browsers) {
        final AsyncResult<List<BrowserEntity>> result = new AsyncResult<>();
        // A null browser list is treated like a dead component: the result is returned without
        // ever being completed.
        if (isAlive() && browsers != null) {
            QueueableTask.Operation<List<BrowserEntity>> operation =
                    new QueueableTask.Operation<List<BrowserEntity>>() {
                        @Override
                        public List<BrowserEntity> performOperation() {
                            return getDatabase().getBuiltInBrowsers(browsers);
                        }
                    };
            operation.setListener(new QueueableTask.OperationListener<List<BrowserEntity>>() {
                @Override
                public void onSuccess(List<BrowserEntity> data) {
                    result.onResult(data);
                }
            });
            TasksHelper.processTask(m_databaseTask, operation);
        }
        return result;
    }

    /**
     * Fetched from the register once and reused. open() is called on every access, so every queued
     * operation relies on it being repeatable.
     */
    public final BrowserPrescriptionDatabase getDatabase() {
        if (m_database == null) {
            m_database = DatabaseRegister.getDatabase(BrowserPrescriptionDatabase.class);
        }
        m_database.open();
        return m_database;
    }

    /**
     * Getter for list of supported browsers.
     *
     * @param browsers List of installed browsers.
     * @return List of supported browsers in database.
     */
    public AsyncResult<List<BrowserEntity>> getSupportedBrowsersAsync(
            final List<BrowserEntity> browsers) {
        final AsyncResult<List<BrowserEntity>> result = new AsyncResult<>();
        if (isAlive() && browsers != null) {
            QueueableTask.Operation<List<BrowserEntity>> operation =
                    new QueueableTask.Operation<List<BrowserEntity>>() {
                        @Override
                        public List<BrowserEntity> performOperation() {
                            return getDatabase().getSupportedBrowsers(browsers);
                        }
                    };
            operation.setListener(new QueueableTask.OperationListener<List<BrowserEntity>>() {
                @Override
                public void onSuccess(List<BrowserEntity> data) {
                    result.onResult(data);
                }
            });
            TasksHelper.processTask(m_databaseTask, operation);
        }
        return result;
    }

    /**
     * Returns whether database is empty or not.
     *
     * @return AsyncResult of database.isEmpty()
     */
    public AsyncResult<Boolean> isEmptyAsync() {
        final AsyncResult<Boolean> result = new AsyncResult<>();

        if (isAlive()) {
            QueueableTask.Operation<Boolean> operation = new QueueableTask.Operation<Boolean>() {
                @Override
                public Boolean performOperation() {
                    return getDatabase().isEmpty();
                }
            };
            operation.setListener(new QueueableTask.OperationListener<Boolean>() {
                @Override
                public void onSuccess(Boolean emptyDatabase) {
                    result.onResult(emptyDatabase);
                }
            });
            TasksHelper.processTask(m_databaseTask, operation);
        }
        return result;
    }

    /**
     * Setter for prescription database changed listener.
     *
     * @param listener listens to when prescription database has changed.
     */
    public void setPrescriptionDBChangedListener(final IPrescriptionDBChangedListener listener) {
        // Replaces any earlier listener. Passing null stops the change callback and the browser
        // reload command.
        m_prescriptionDBChangedListener = listener;
    }

    /**
     * Update database with new prescriptions if their version is newer than the stored one.
     *
     * @param prescriptionData prescription to be parsed.
     */
    public void updateDatabaseAsync(final String prescriptionData) {
        if (!isAlive()) {
            return;
        }

        // Parsed and checked on the calling thread before anything is queued.
        JSONObject prescription = PrescriptionParser.getJSON(prescriptionData);
        int version = PrescriptionParser.getPrescriptionVersion(prescription);
        // Only strictly newer versions are applied. With 5 stored, an incoming 5 is ignored and 6
        // is applied.
        if (version <= getProvider(SettingsProvider.class).get(SettingKey.URL_CATCHER_PRESCRIPTION_VERSION)) {
            return;
        }

        final JSONObject jsonPrescription = prescription;
        QueueableTask.Operation<Void> operation = new QueueableTask.Operation<Void>() {
            @Nullable
            @Override
            public Void performOperation() {
                List<BrowserPrescriptionDBItem> prescriptionList = BrowserPrescriptionParser
                        .parseBrowserJSONPrescription(jsonPrescription);
                // An empty parse keeps the old rows and the stored version, so the same version is
                // tried again next time.
                if (!prescriptionList.isEmpty()) {
                    // deleteAll runs outside the addItems transaction. The version is written only
                    // after both have returned.
                    getDatabase().deleteAll();
                    getDatabase().addItems(prescriptionList);
                    getProvider(SettingsProvider.class).set(SettingKey.URL_CATCHER_PRESCRIPTION_VERSION, version);
                }
                return null;
            }
        };

        // Runs after every successful operation, including one that parsed no items and left the
        // table unchanged.
        operation.setOnSuccess((ParametrizedAction<Void>) v -> {
            if (m_prescriptionDBChangedListener != null) {
                m_prescriptionDBChangedListener.onPrescriptionDBChanged();
                // The reload command is sent only when a listener is set.
                getProvider(CommandProvider.class).send(CmdCode.LOAD_ALL_INSTALLED_BROWSERS);
            }
        });

        getProvider(TasksProvider.class).processTask(m_databaseTask, operation);
    }

    /**
     * Listener for prescription database changes.
     */
    public interface IPrescriptionDBChangedListener {
        /**
         * Interface used to notify that Prescription DB has changed.
         */
        void onPrescriptionDBChanged();
    }
}
