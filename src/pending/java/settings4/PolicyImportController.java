/*
 * Drives policy and settings import and export through the shared settings pipeline. Handler
 * methods fill an ExtraData request and submit a SettingsTask, and handleCommand reacts to each
 * finished task. Every submit first publishes IN_PROGRESS, and an outcome ends as SUCCESS or an
 * error state, sent both as an event and to stateSubject. A policy import replaces the stored
 * settings and then queues storage of its detection exclusions. Policy files arriving as URIs are
 * resolved and copied into the history directory.
 */
package settings4;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quanorix.antivirus.detectionexclusions.DetectionExclusionsDatabase;
import com.quanorix.framework.commands.Handler;

import io.reactivex.rxjava3.subjects.BehaviorSubject;


import app.shared2.IntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.modules2.FeatureSettings;

import app.dispatch2.TypedKey;

import app.di6.SettingsKeySet;

import settings2.BackupSettingsExporter;

import app.settings.transfer.ActionKeys;
import app.settings.transfer.ImportExportKeys;

import app.policy.storage.SettingsManager;

import files.FileResolver;
import files.FileResolutionException;
import files.UriResolver;


import app.runtime.CallableTask;
import app.runtime.EventDispatcher;

import uris.UriEvents;

import payload.Payload;

import exclusions.ExclusionItem;

import importing.ImportNotifications;
import importing.ImportState;

import diagnostics.LogRecord;

import policyimport.PolicyPipeline;

import app.config6.FileUris;

import mdm.MdmKeys;

import app.guard.ExtraData;

import async.ActivityLogCompletable;
import schedulers.MainScheduler;
import tracing.ExecutionStats;
import com.quanorix.framework.commands.CommandHelper;

import app.task.SettingsTask;

public class PolicyImportController extends SettingsControllerBase implements TypedKey {
    /**
     * A BehaviorSubject, so a new subscriber at once receives the latest ImportState passed to
     * setState.
     */
    public final BehaviorSubject stateSubject = BehaviorSubject.create();

    /**
     * Applies a Payload held as the current value: it replaces all stored settings with the
     * payload's params and returns a completable that runs on the main scheduler and closes the
     * trace section when it ends. Any other value returns an empty completable, and in that case
     * no trace section is opened.
     */
    public final ActivityLogCompletable importPolicy() {
        if (getCurrentSettings().getValue() instanceof Payload) {
            ExecutionStats.beginSection(ExecutionStats.TraceCategory.CORE, "Importing policy");

            Payload payload = (Payload) getCurrentSettings().getValue();

            getModule(SettingsManager.class).replaceAll(payload.params());
            List<ActivityLogCompletable> list = new ArrayList<>();
            Iterator iterator = getModule(SettingsKeySet.class).getPolicyEntries().iterator();

            while (iterator.hasNext()) {
                iterator.next().getClass();
                payload.json();
                throw null;
            }

            return ActivityLogCompletable.merge(list)
                    .runOn(MainScheduler.get())
                    .doFinally(() -> {
                        ExecutionStats.endSection(ExecutionStats.TraceCategory.CORE, "Importing policy");
                    });
        } else {
            return ActivityLogCompletable.empty();
        }
    }

    /**
     * Matches on the file-name suffix alone, case-sensitively: "policy.eesa" passes and
     * "policy.EESA" does not.
     */
    public final Boolean isPolicyFile(Uri uri) {
        return getModule(UriResolver.class).getFileName(uri).endsWith(".eesa");
    }

    @Handler(declaredIn = ActionKeys.class, key = "ENDPOINT_EXPORT_SETTINGS")
    private void exportSettingsToFile(String fileName) {
        // The path is the export directory, the name and ".eesa" joined with no separator added,
        // so the name "backup" gives exportPath + "backup.eesa". It is appended to the existing
        // item list without a reset.
        getCurrentSettings().addItem(getModule(BackupSettingsExporter.class).getExportPath() + fileName + ".eesa");
        getCurrentSettings().setKey(FeatureSettings.getInstance3().settingsText);
        // The base GET_SETTINGS_KEY_ITEMS handling builds the groups and then submits
        // EXPORT_SETTINGS.
        submitCommand(new SettingsTask(SettingsTask.SettingsOperation.GET_SETTINGS_KEY_ITEMS, getCurrentSettings()));
    }

    @Handler(declaredIn = ActionKeys.class, key = "IMPORT_SETTINGS")
    private void importSettings() {
        // Uses the same settings key as export, and the pipeline's IMPORT_SETTINGS result is
        // handled in handleCommand.
        getCurrentSettings().setKey(FeatureSettings.getInstance3().settingsText);
        submitCommand(new SettingsTask(SettingsTask.SettingsOperation.IMPORT_SETTINGS, getCurrentSettings()));
    }

    /**
     * Runs once importPolicy completes: it queues exclusion storage, then reports completion,
     * which publishes SUCCESS.
     */
    public final void onPolicyImported() {
        runPolicyTask();
        onOperationComplete();
    }

    /**
     * Writes the items and then their file names through the exclusions DAO. It returns null as a
     * Void, so it can serve as the callable body in runPolicyTask.
     */
    public final Void applyDetectionExclusions(List items) {

        DetectionExclusionsDatabase.getInstance(getApplicationContext()).exclusionsDao().storeItems(items);

        DetectionExclusionsDatabase.getInstance(getApplicationContext()).exclusionsDao().storeFileNames(toFileNames(items));

        return null;
    }

    /**
     * Keeps the order and any duplicates. Every element must be an ExclusionItem, or the cast
     * fails.
     */
    public final List toFileNames(List items) {
        List list = new LinkedList();

        for (ExclusionItem item : (List<ExclusionItem>) items) {
            list.add(item.getFileName());
        }
        return list;
    }

    /**
     * Fires the result event first and then emits to stateSubject, so event listeners and
     * subscribers receive the same state.
     */
    public final void setState(ImportState state) {
        CommandHelper.fireEvent(ImportExportKeys.importExportResult, state);
        stateSubject.onNext(state);
    }

    /**
     * This is the list stored by SET_ACTUAL_IMPORT_FILES, and it is empty or absent after any
     * reset of the current settings.
     */
    public final List getImportFiles() {
        return getCurrentSettings().getList();
    }

    @Override
    public void onOperationComplete() {
        super.onOperationComplete();
        // Adds the SUCCESS state after the base class has fired its success event and change
        // notification.
        setState(ImportState.SUCCESS);
    }

    @Override
    public void onErrorCode(Integer error) {
        // error must be non-null because the switch unboxes it. Only 103 and 104 map to states, so
        // any other code leaves the last published state, usually IN_PROGRESS.
        switch (error) {
            case 103:
                setState(ImportState.INCORRECT_PASSWORD_ERROR);
                break;

            case 104:
                setState(ImportState.MISSING_SD_CARD);
                break;
        }
    }

    @Override
    public void handleCommand(SettingsTask task) {
        switch (task.getOperation()) {

            case GET_HISTORY:
                // Forwards the history list from the pipeline to the importExportHistory command.
                CommandHelper.send(ImportExportKeys.importExportHistory, (List) task.getResult()).getResult();
                break;

            case IMPORT_POLICY:
                // The task's request becomes current, so importPolicy and runPolicyTask read its
                // Payload.
                setCurrentSettings(task.getRequest());
                importPolicy().subscribe(() -> {
                    onPolicyImported();
                });
                break;

            case EXPORT_SETTINGS:
                // Unlike the base class, no export path is reported here; only SUCCESS is
                // published.
                setCurrentSettings((ExtraData) task.getResult());
                setState(ImportState.SUCCESS);
                break;

            case IMPORT_SETTINGS:
                setCurrentSettings(task.getRequest());
                // Same apply step as the base IMPORT_SETTINGS case.
                applySettings().subscribe(this::onOperationComplete);
                break;

            default:
                // Other operations, including GET_SETTINGS_KEY_ITEMS and
                // IMPORT_SETTINGS_FROM_FILE, are handled by the base class.
                super.handleCommand(task);
                break;
        }
    }

    @Override
    public void submitCommand(SettingsTask task) {
        // The state is set before dispatch, so IN_PROGRESS is published before any result the
        // pipeline reports, even a synchronous one.
        setState(ImportState.IN_PROGRESS);
        super.submitCommand(task);
    }

    // Stores the policy's detection exclusions in a background task.
    public final void runPolicyTask() {
        if (getCurrentSettings().getValue() instanceof Payload) {
            // Nothing is queued unless the value is a Payload. The item list is captured now, so
            // resetting the current settings afterwards does not change what the task stores.
            List items = ((Payload) getCurrentSettings().getValue()).items();

            CallableTask.Builder builder = new CallableTask.Builder();
            builder.setCallable(() -> applyDetectionExclusions(items));

            ((EventDispatcher) getService(EventDispatcher.class)).submit(new CallableTask(getClass().getSimpleName()), builder);
        }
    }

    @Handler(declaredIn = MdmKeys.class, key = "MDM_SERVER_APPLY_POLICY")
    public void applyMdmPolicy(String policy) {
        // Resets to a fresh ExtraData whose value is the raw policy string. The IMPORT_POLICY
        // result later replaces the current settings with the task's request.
        setCurrentSettings(null);
        getCurrentSettings().setValue(policy);
        submitCommand(new SettingsTask(SettingsTask.SettingsOperation.IMPORT_POLICY, getCurrentSettings()));
    }

    public void importFromUri(Uri uri) {
        try {
            // The resolved absolute path is added to the current item list without a reset.
            // fileImported is sent right after the copy is submitted, not after it finishes. A
            // resolution failure is logged, and neither step runs.
            File file = getModule(FileResolver.class).resolveFile(uri);
            getCurrentSettings().addItem(file.getAbsolutePath());
            submitCommand(new SettingsTask(SettingsTask.SettingsOperation.COPY_TO_HISTORY_DIRECTORY, getCurrentSettings()));
            CommandHelper.send(ImportNotifications.fileImported);
        } catch (FileResolutionException e) {
            LogRecord.create().withThrowable(e).withSource(PolicyImportController.class).log("f3806a8b57ccceb53be6f511f857ab43356b7473a3a775ed4bcc1e59e981cd84");
        }
    }

    @Handler(declaredIn = ActionKeys.class, key = "DELETE_FILES")
    private void deleteFiles(List<String> fileNames) {
        // A null list does nothing. Each delete result is ignored, so missing files are passed
        // over silently.
        if (fileNames != null) {
            for (String fileName : fileNames) {
                (new File(fileName)).delete();
            }
        }
    }

    @Handler(declaredIn = ActionKeys.class, key = "GET_HISTORY")
    private void requestHistory() {
        // Has no request. The history list comes back through the GET_HISTORY case in
        // handleCommand.
        submitCommand(new SettingsTask(SettingsTask.SettingsOperation.GET_HISTORY, null));
    }

    @Handler(declaredIn = ImportNotifications.class, key = "IMPORT_VIA_LINK")
    public void importViaLink() {
        // The import wizard starts only when the feature setting is enabled; otherwise the link is
        // ignored.
        if (isFeatureEnabledSetting()) {
            CommandHelper.fireEvent(ImportExportKeys.startImportWizard);
        }
    }

    @Handler(declaredIn = ActionKeys.class, key = "SEND_FILES")
    private void sendFiles(String packageName) {
        Context context = getApplicationContext();
        // These are the names stored by SET_ACTUAL_IMPORT_FILES, each turned into a shareable Uri
        // by FileUris.
        List fileNames = getImportFiles();

        try {
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.setType("text/plain");
            ArrayList<Uri> files = new ArrayList();

            for (String fileName : (List<String>) fileNames) {
                Uri uri = FileUris.getUri(context, fileName);
                files.add(uri);
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", files);
            ActivityInfo targetInfo = null;
            // Takes the first activity that accepts this intent and has a package equal to
            // packageName. If none matches, nothing is started and no error is logged.
            for (ResolveInfo resolve : ApplicationComponents.getApplicationContext().getPackageManager().queryIntentActivities(intent, 0)) {
                if (resolve.activityInfo.packageName.equals(packageName)) {
                    targetInfo = resolve.activityInfo;
                    break;
                }
            }
            if (targetInfo != null) {
                intent.setClassName(targetInfo.packageName, targetInfo.name);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                IntentUtils.startActivitySafely(intent);
            }
        } catch (Exception e) {
            // Any failure, including building a file Uri, is logged, and no intent is sent.
            LogRecord.create().withThrowable(e).withSource(PolicyImportController.class).log("Sending files failed");
        }
    }

    @Handler(declaredIn = ActionKeys.class, key = "RESTORE_SETTINGS_FOR_OVERRIDE_POLICY")
    private void restoreSettingsForOverride() {
        // Runs synchronously in order: IN_PROGRESS, a settings refresh, then completion, which
        // publishes SUCCESS.
        setState(ImportState.IN_PROGRESS);
        getModule(SettingsManager.class).refresh();
        onOperationComplete();
    }

    @Handler(declaredIn = ActionKeys.class, key = "SET_ACTUAL_IMPORT_FILES")
    private void setActualImportFiles(List<String> files) {
        // A fresh ExtraData ensures the given list replaces, and is not mixed with, any earlier
        // files.
        setCurrentSettings(null);
        getCurrentSettings().setList(files);
    }

    @Override
    public Class getTargetClass() {
        return PolicyImportController.class;
    }

    @Override
    public PolicyPipeline createPipeline() {
        // Replaces the default pipeline with one rooted at the backup export path. getPipeline
        // calls this only once, on first use.
        return new PolicyPipeline(getModule(BackupSettingsExporter.class).getExportPath());
    }

    @Override
    public void onInit() {
        // Only URIs whose file names end in .eesa are imported. addListener receives the
        // subscription.
        addListener(getModule(UriEvents.class).filter(uri -> isPolicyFile((Uri) uri)).subscribe(uri -> importFromUri((Uri) uri)));
    }
}
