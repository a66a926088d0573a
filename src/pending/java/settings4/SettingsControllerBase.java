/*
 * The pipeline is created on the first submit, and its listener sends result type 0 to
 * handleCommand and type 1 to onErrorCode. currentSettings is the request and result ExtraData
 * passed between steps, and it is recreated empty after being set to null. An export runs as
 * GET_SETTINGS_KEY_ITEMS, then EXPORT_SETTINGS, then reportExportFile, and an import runs
 * applySettings and then onOperationComplete.
 */
package settings4;

import com.quanorix.commoncore.core.settings.SettingsCategories;

import com.quanorix.framework.commands.CommandHelper;


import com.quanorix.logger.Logger;

import featuremodules.BaseModule;

import app.guard.ExtraData;
import app.guard.SettingsGroup;
import app.guard.SettingsSnapshot;
import app.guard.TypedValue2;

import app.update2.SettingsPipeline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.di6.SettingsKeySet;

import com.quanorix.framework.settings.SettingKeyItem;
import settings.SettingsFacade;
import com.quanorix.framework.settings.SettingsServiceModule;

import policy.PolicyItem;

import config.store.IndexedBinding;

import app.runtime.EventDispatch;
import execution.ResultSource;

import app.usb.ToastPresenter;
import app.resid.ResourceIds;
import app.task.SettingsTask;
import app.events3.EventKeys;
import settings2.SettingsChangeNotifier;

import async.ActivityLogCompletable;
import schedulers.MainScheduler;
import tracing.ExecutionStats;

/**
 * Base class for the settings export/import controllers. It passes commands to the
 * settings pipeline and handles the results it reports back.
 */
public abstract class SettingsControllerBase extends BaseModule {
    /**
     * Created lazily by getPipeline. registerListener reads this field directly, so it must be
     * assigned first.
     */
    public SettingsPipeline pipeline;
    /**
     * May be null, so callers should read it through getCurrentSettings.
     */
    public ExtraData currentSettings;

    /**
     * Subclasses override this to supply a different pipeline. It is called only from getPipeline.
     */
    public SettingsPipeline createPipeline() {
        return new SettingsPipeline();
    }

    /**
     * Turns a map of category to (name -> SettingKeyItem) maps into one SettingsGroup per category. A
     * null map gives an empty list. Any exception while reading is logged, and the groups built so
     * far are returned.
     */
    public List buildSettingsItems(Map keys) {
        List list = new LinkedList<>();

        if (keys != null) {
            try {
                Set<Map.Entry> entries = keys.entrySet();

                for (Map.Entry entry : entries) {
                    List group = new LinkedList();
                    Iterator innerIterator = ((Map) entry.getValue()).entrySet().iterator();

                    while (innerIterator.hasNext()) {
                        Map.Entry innerEntry = (Map.Entry) innerIterator.next();

                        Object value;
                        // How a value is read depends on the key's value type: IndexedBinding
                        // types are read as a list, PolicyItem types come from the shared
                        // settings, and all others use a plain get.
                        if (IndexedBinding.class.isAssignableFrom(((SettingKeyItem) innerEntry.getValue()).getValueType())) {
                            value = SettingsFacade.getList((SettingKeyItem) innerEntry.getValue());
                        } else if (PolicyItem.class.isAssignableFrom(((SettingKeyItem) innerEntry.getValue()).getValueType())) {
                            value = getModule(SettingsServiceModule.class).getSharedSettings().readValue((SettingKeyItem) innerEntry.getValue());
                        } else {
                            value = SettingsFacade.get((SettingKeyItem) innerEntry.getValue());
                        }
                        group.add(new TypedValue2((SettingKeyItem) innerEntry.getValue(), value));
                    }

                    // Categories with no items are left out, so an empty inner map produces no
                    // group.
                    if (group.size() > 0) {
                        list.add(new SettingsGroup((SettingsCategories) entry.getKey(), new LinkedList(group)));
                    }
                }
            } catch (Exception e) {
                Logger.error(SettingsControllerBase.class, "22d008f5e318a4ad8945d1cb8b6d0fa47f83b799defa82e0ec80fa321a551350", e);
            }
        }
        return list;
    }

    public ExtraData getCurrentSettings() {
        // Because of this lazy creation, setCurrentSettings(null) works as a reset to an empty
        // ExtraData.
        if (currentSettings == null) {
            currentSettings = new ExtraData();
        }
        return currentSettings;
    }

    public final SettingsPipeline getPipeline() {
        if (pipeline == null) {
            // The pipeline is assigned before registerListener runs, because that method calls
            // setListener on this field.
            pipeline = createPipeline();
            registerListener();
        }
        return pipeline;
    }

    public void submitCommand(SettingsTask task) {
        // On the first submit, getPipeline creates the pipeline and registers the result listener.
        EventDispatch.dispatchWith(getPipeline(), task);
    }

    public void handleCommand(SettingsTask task) {
        switch (task.getOperation()) {

            case GET_SETTINGS_KEY_ITEMS:
                setCurrentSettings(task.getRequest());
                // The request's value must be a category map. It is replaced in place by the built
                // groups, and the same ExtraData is passed on to export.
                this.getCurrentSettings().setValue(buildSettingsItems((Map) this.getCurrentSettings().getValue()));
                submitCommand(new SettingsTask(SettingsTask.SettingsOperation.EXPORT_SETTINGS, this.getCurrentSettings()));
                break;

            case EXPORT_SETTINGS:
                setCurrentSettings((ExtraData) task.getResult());
                // The value of the export result is taken as the path of the written file.
                reportExportFile((String) this.getCurrentSettings().getValue());
                break;

            case IMPORT_SETTINGS_FROM_FILE:
                // Falls through after the toast, so a file import runs the same apply step as
                // IMPORT_SETTINGS. Operations with no case are ignored.
                getModule(ToastPresenter.class).showMessage(ResourceIds.importFromFileMessage);
            case IMPORT_SETTINGS:
                setCurrentSettings(task.getRequest());
                applySettings().subscribe(this::onOperationComplete);
                break;
        }
    }

    public void setCurrentSettings(ExtraData newSettings) {
        this.currentSettings = newSettings;
    }

    public void reportExportFile(String path) {
        CommandHelper.send(EventKeys.exportFilePath, path);
    }

    public ActivityLogCompletable applySettings() {
        ExecutionStats.beginSection(ExecutionStats.TraceCategory.CORE, "Apply configuration settings");
        // The current value must be a SettingsSnapshot; a null or different value fails before
        // anything is written.
        SettingsSnapshot keys = (SettingsSnapshot) this.getCurrentSettings().getValue();
        SettingsFacade.putAll(keys.getValues());

        List<ActivityLogCompletable> list = new ArrayList<>();

        for (Object entry : getModule(SettingsKeySet.class).getSettingsEntries()) {
            entry.getClass();
            keys.getPayload();
            throw null;
        }

        // The merged completable runs on the main scheduler and closes the trace section however
        // it ends.
        return ActivityLogCompletable.merge(list)
                .runOn(MainScheduler.get())
                .doFinally(() -> {
                    ExecutionStats.endSection(ExecutionStats.TraceCategory.CORE, "Apply configuration settings");
                });
    }

    public void onOperationComplete() {
        // Fires importSuccess before notifying settings-change listeners.
        CommandHelper.fireEvent(EventKeys.importSuccess);
        getModule(SettingsChangeNotifier.class).notifyChanged();
    }

    /**
     * By default error codes are ignored, and subclasses map them to states.
     */
    public void onErrorCode(Integer error) {

    }

    public final void registerListener() {
        pipeline.setListener(new ResultSource.ResultListener() {
            @Override
            public void onResult(int resultType, Object result) {
                SettingsTask task = (SettingsTask) result;

                // Any other result type is ignored. The result object must be a SettingsTask, or
                // the cast fails.
                if (resultType == 0) {
                    handleCommand(task);
                } else if (resultType == 1) {
                    onErrorCode((Integer) task.getResult());
                }
            }
        });
    }
}
