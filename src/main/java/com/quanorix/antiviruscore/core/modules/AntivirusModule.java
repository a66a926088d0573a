/*
 * Keeps the antivirus feature's list of unresolved threats and applies the user's choices to them:
 * remove, quarantine, ignore or leave alone. New scan results enter through
 * handleProcessNewThreats, which drops hidden, disabled-app and ignored threats, counts the rest
 * for statistics and stores them through UnresolvedThreatsModule. Every change to the stored set
 * (adding, resolving, uninstalling, importing, changing detection settings) ends in
 * loadThreatsAsync. That reload passes the stored list to onThreatsLoaded, which filters it,
 * replaces m_unresolvedThreats and fires the GUI and state events. Rules for ignored threats live
 * in IgnoredThreatsModule, and file deletions through the document API are serialized on
 * m_queueableTask.
 */
package com.quanorix.antiviruscore.core.modules;

import android.Manifest;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.util.Pair;
import androidx.documentfile.provider.DocumentFile;

import com.quanorix.activitylog.ActivityLogId;
import com.quanorix.activitylog.ActivityLogItem;
import com.quanorix.activitylog.ActivityLogProvider;
import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;
import com.quanorix.antiviruscore.common.entities.IgnoredThreat;
import com.quanorix.antiviruscore.core.helpers.PuaHelper;
import com.quanorix.antiviruscore.core.helpers.UnsafeDetectionsHelper;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antivirusgui.gui.antivirus.fragments.FoundThreatUIHelper;
import com.quanorix.antivirusgui.gui.common.AntivirusPermissions;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Processes;
import com.quanorix.commoncore.androidapi.StorageAccessUtils;
import com.quanorix.commoncore.androidapi.StorageUtils;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.entities.BasicInstalledApplicationInfo;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.providers.PermissionProvider;
import com.quanorix.commoncore.core.providers.StatisticsProvider;
import com.quanorix.commongui.gui.helpers.PermissionsRegisterHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.entities.FileManipulationProblem;
import com.quanorix.commontools.common.entities.FileManipulationProblemType;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.externalmedia.entity.ExternalMedia;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.environment.entities.LiveEvent;
import com.quanorix.framework.environment.entities.MutableLiveEvent;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.utilities.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AntivirusModule extends ModuleBase implements IAntivirusApi {

    /**
     * Snapshot last delivered to onThreatsLoaded; it is replaced as a whole on each reload rather
     * than edited in place.
     */
    public List<FoundThreat> m_unresolvedThreats;
    /**
     * Queue keyed by this class that runs the deferred document deletions one after another.
     */
    public QueueableTask m_queueableTask;

    /**
     * Fires with the matching rule and the threat each time a threat is dropped by an existing
     * ignore rule or a new rule is added for it.
     */
    public MutableLiveEvent<Pair<IgnoredThreat, FoundThreat>> m_ignoredThreadFoundEvent;
    /**
     * Fires with each non-empty batch passed to removeFromUnresolvedThreatsAsync.
     */
    public MutableLiveEvent<List<FoundThreat>> m_threatsResolvedEvent;

    /**
     * PUA detections counted while unwanted-app detection was off; they are reported and cleared
     * once that detection is turned on.
     */
    public int m_countOfHiddenPuaDetections;
    /**
     * Same as the PUA counter, for unsafe-app detections.
     */
    public int m_countOfHiddenUnsafeDetections;

    public AntivirusModule() {
        m_unresolvedThreats = new ArrayList<>();
        m_queueableTask = new QueueableTask(getClass());

        m_ignoredThreadFoundEvent = new MutableLiveEvent<>();
        m_threatsResolvedEvent = new MutableLiveEvent<>();
    }

    @Override
    public void onInit() {
        // Register the file read permission for the antivirus feature
        PermissionsRegisterHelper.registerPermission(AntivirusPermissions.PERMISSION_FEATURE,
                AntivirusPermissions.PERMISSION_READ_FILES, true);
        // The first load fills m_unresolvedThreats; until onThreatsLoaded runs, the list is empty.
        loadThreatsAsync();
    }

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        return IAntivirusApi.class;
    }

    @Override
    public LiveEvent<Pair<IgnoredThreat, FoundThreat>> getIgnoredThreadFoundEvent() {
        return m_ignoredThreadFoundEvent;
    }

    @Override
    public LiveEvent<List<FoundThreat>> getThreatsResolvedEvent() {
        return m_threatsResolvedEvent;
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS")
    public List<FoundThreat> getUnresolvedThreats() {
        // Returns the current list object itself, so a caller keeps the old snapshot after
        // onThreatsLoaded swaps in a new one.
        return m_unresolvedThreats;
    }

    @Handler(declaredIn = CmdCode.class, key = "GET_LAST_ON_DEMAND_SCAN_TIME")
    public long getLastOnDemandScanTime() {
        return getProvider(SettingsProvider.class).get(AntivirusSettingKey.LAST_ON_DEMAND_SCAN_TIME);
    }

    @Override
    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_RESOLVE_THREATS")
    public List<FoundThreat> resolveThreats(List<FoundThreat> threats) {
        // Empty or null input returns an immutable empty list, with no analytics and no events.
        if (threats == null || threats.size() <= 0) {
            return Collections.emptyList();
        }

        // Collects the threats handled in this call, including the left-alone ones, while
        // resolvedThreatList holds only those that should leave the unresolved set. Example:
        // actions remove (succeeds), quarantine (permitted) and leave alone give three returned
        // threats, two resolved threats and one quarantined threat.
        final List<FoundThreat> removedThreats = new ArrayList<>(threats.size());
        final List<Property> analyticsProperties = new LinkedList<>();
        final List<FoundThreat> resolvedThreatList = new LinkedList<>();
        final List<FoundThreat> quarantineList = new LinkedList<>();

        for (FoundThreat threat : threats) {
            final int action = threat.getAction();

            switch (action) {
                // remove
                case 1:
                    // A failed removal is left out of every list, so the threat stays unresolved
                    // and is not returned.
                    if (removeThreat(threat, true)) {
                        removedThreats.add(threat);
                        resolvedThreatList.add(threat);
                    }
                    break;
                // quarantine
                case 0:
                    // Check whether user permitted adding item to quarantine
                    if (threat.isApplication() || getProvider(PermissionProvider.class).checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Items are collected and inserted to quarantine as one list after the loop
                        removedThreats.add(threat);
                        quarantineList.add(threat);
                        resolvedThreatList.add(threat);

                        ActivityLogProvider activityLogProvider = getProvider(ActivityLogProvider.class);
                        ActivityLogItem activityLogItem =
                                new ActivityLogItem(FoundThreatUIHelper.containsDetection(threat) ? ActivityLogId.DETECTION_RESOLVED :
                                        ActivityLogId.THREAT_RESOLVED);
                        activityLogItem.setAdditionalInfoString(threat.getThreatName());
                        // The info number matches the quarantine action code.
                        activityLogItem.setAdditionalInfoNumber(0);
                        activityLogProvider.trackActivityItem(activityLogItem);
                    }
                    break;
                // ignore
                case 3:
                    removedThreats.add(threat);
                    addIgnoredThreat(threat);
                    resolvedThreatList.add(threat);
                    break;
                // leave alone
                case 2:
                    // Left-alone threats count as handled for the caller but stay in the
                    // unresolved set.
                    removedThreats.add(threat);
                    break;
            }
            // Every threat is recorded for analytics whatever its action, including unknown action
            // values that the switch ignores.
            analyticsProperties.add(new Property("Virus name", threat.getThreatName()));
            analyticsProperties.add(new Property("Package name", threat.getPackageName()));
        }

        if (quarantineList.size() > 0) {
            // Quarantine is requested once for the whole batch instead of once for each threat.
            getProvider(CommandProvider.class).send(CmdCode.ANTIVIRUS_QUARANTINE_INSERT_LIST, quarantineList);
        }

        removeFromUnresolvedThreatsAsync(resolvedThreatList);

        getProvider(AnalyticsProvider.class).trackAction(AnalyticsActions.ANTIVIRUS_THREAT, analyticsProperties);

        return removedThreats;
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_LOAD_UNRESOLVED_THREATS_ASYNC")
    public void loadThreatsAsync() {
        // The loaded list always goes through onThreatsLoaded, which is the only place
        // m_unresolvedThreats is replaced.
        getModule(UnresolvedThreatsModule.class).loadThreatsAsync().observeResult(this::onThreatsLoaded);
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_PROCESS_NEW_THREATS")
    public AsyncResult<List<FoundThreat>> handleProcessNewThreats(List<FoundThreat> newThreats) {
        Iterator<FoundThreat> iterator = newThreats.iterator();

        while (iterator.hasNext()) {
            FoundThreat threat = iterator.next();
            boolean isRemove = false;

            final FoundThreatDetailInfo.ThreatCategory category = threat.getDetailInfo().getCategory();
            // A threat is hidden when its category's detection is off; for example an APP_UNWNT
            // threat while unwanted-app detection is off is dropped without any event.
            boolean isHidden = !shouldDetectUnsafeApps() && category == FoundThreatDetailInfo.ThreatCategory.APP_UNSAFE;
            isHidden = isHidden || !shouldDetectUnwantedApps() && category == FoundThreatDetailInfo.ThreatCategory.APP_UNWNT;
            // Threats for disabled applications are also dropped silently.
            boolean isAppDisabled = isAppDisabled(threat);

            if (isHidden || isAppDisabled) {
                isRemove = true;
            } else {
                IgnoredThreatsModule ignoredThreatsModule = getModule(IgnoredThreatsModule.class);
                IgnoredThreat foundIgnored = ignoredThreatsModule.findIgnoreRule(threat);

                // Only threats that pass the hidden and disabled checks are matched against ignore
                // rules, and only those matches raise the ignored event.
                if (foundIgnored != null) {
                    isRemove = true;
                    m_ignoredThreadFoundEvent.sendEvent(new Pair<>(foundIgnored, threat));
                }
            }

            if (isRemove) {
                iterator.remove();
            }
        }

        boolean isNewDetectionsFound = newThreats.size() > 0;

        // When every threat is filtered out, nothing is tracked or stored, and the result holds
        // the now-empty list.
        if (isNewDetectionsFound) {
            trackNewThreatsInfo(newThreats);

            addNewThreatsAsync(newThreats);
        }

        final AsyncResult<List<FoundThreat>> asyncResult = new AsyncResult<>();

        asyncResult.onResult(newThreats);

        return asyncResult;
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_GET_IGNORED_THREATS")
    public List<IgnoredThreat> getValidIgnoredThreats() {
        final SettingsProvider settingsProvider = getSettingsProvider();
        // Returns the stored settings list as read, with no filtering.
        final List<IgnoredThreat> ignoredThreats = settingsProvider.getList(AntivirusSettingKey.ANTIVIRUS_IGNORE_THREATS_LIST);

        return ignoredThreats;
    }

    @Handler(declaredIn = EventCode.class, key = "APPLICATION_UNINSTALLED")
    public void onApplicationUninstalled(final String packageName) {
        // The lookup runs asynchronously; an uninstalled package with no recorded threat causes
        // nothing.
        getModule(UnresolvedThreatsModule.class).findApplicationThreatAsync(packageName).observeResult((foundThreat) -> {
            if (foundThreat != null) {
                // Marking the threat as removed makes the log entry below match a removal done by
                // the user.
                foundThreat.setAction(1);

                removeFromUnresolvedThreatsAsync(Arrays.asList(foundThreat));

                final ActivityLogProvider activityLogProvider = getProvider(ActivityLogProvider.class);
                final ActivityLogItem activityLogItem =
                        new ActivityLogItem(FoundThreatUIHelper.containsDetection(foundThreat) ? ActivityLogId.DETECTION_RESOLVED :
                                ActivityLogId.THREAT_RESOLVED);
                activityLogItem.setAdditionalInfoString(foundThreat.getThreatName());
                activityLogItem.setAdditionalInfoNumber(1);
                activityLogProvider.trackActivityItem(activityLogItem);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void tryDeleteAsDocumentAsync(@NonNull String path) {
        QueueableTask.Operation queueableOperation = new QueueableTask.Operation();
        queueableOperation.setAction(() -> {
            final StorageAccessUtils storageAccessUtils = getComponent(StorageAccessUtils.class);
            DocumentFile document = storageAccessUtils.getExternalMediaDocument(new File(path));

            if (document != null) {
                document.delete();
            }
        });
        getProvider(TasksProvider.class).processTask(m_queueableTask, queueableOperation);
    }

    /**
     * Returns true when the file is already gone or a deletion succeeded or was queued. An
     * application threat only starts an uninstall and returns false, which leaves it unresolved
     * until onApplicationUninstalled sees the package uninstall event.
     */
    public final boolean removeThreat(FoundThreat threat, boolean shouldShowErrorDialog) {
        String filePath = threat.getPath();
        boolean isRemoved = false;

        if (!FileUtils.exists(filePath)) {
            // A missing file counts as removed without an activity log entry.
            isRemoved = true;
        } else if (threat.isApplication()) {
            uninstallApplication(threat);
        } else {
            // Permission to files
            PermissionProvider permissionProvider = getProvider(PermissionProvider.class);
            // A direct delete is tried only with write permission, and a failed delete falls
            // through to the document route below.
            if (permissionProvider.checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                isRemoved = Tools.deleteFile(filePath);
            }

            // Files on external storage,  accessible from Android 7.0(API level 24)
            if (!isRemoved && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StorageAccessUtils storageAccessUtils = getComponent(StorageAccessUtils.class);
                ExternalMedia externalMedia = storageAccessUtils.getExternalMedia(filePath);
                // Unknown external media counts as needing permission, so the document route is
                // used only for known media that need no extra write permission.
                boolean isPermissionNeeded = externalMedia == null || storageAccessUtils.isWritePermissionNeeded(externalMedia);
                boolean accessAllowed = !isPermissionNeeded;

                if (accessAllowed) {
                    tryDeleteAsDocumentAsync(filePath);
                    // Reported as removed once the deletion is queued, before it has actually run.
                    isRemoved = true;
                }
            }

            if (isRemoved) {
                final ActivityLogProvider activityLogProvider = getProvider(ActivityLogProvider.class);
                final ActivityLogItem activityLogItem =
                        new ActivityLogItem(FoundThreatUIHelper.containsDetection(threat) ? ActivityLogId.DETECTION_RESOLVED :
                                ActivityLogId.THREAT_RESOLVED);
                activityLogItem.setAdditionalInfoString(threat.getThreatName());
                // The info number matches the remove action code.
                activityLogItem.setAdditionalInfoNumber(1);
                activityLogProvider.trackActivityItem(activityLogItem);
            } else {
                // A failed removal marks the threat unresolved again, and the dialog is shown only
                // when the caller asks for it.
                threat.setUnresolved();

                if (shouldShowErrorDialog) {
                    showUnremovableFileDialog(threat.getDisplayName(), filePath);
                }
            }
        }

        return isRemoved;
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_OASCAN_RESOLVE_THREAT")
    public void resolveThreat(FoundThreat foundThreat) {
        if (foundThreat != null) {
            List<FoundThreat> resolvedThreats = new LinkedList<>();
            int action = foundThreat.getAction();

            // Only the remove action is acted on; any other action leaves the list empty, which
            // makes the update below a no-op.
            switch (action) {
                // remove
                case 1:
                    boolean isRemoved = removeThreat(foundThreat, true);

                    if (isRemoved) {
                        resolvedThreats.add(foundThreat);
                    }
                    break;
            }

            removeFromUnresolvedThreatsAsync(resolvedThreats);
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_REMOVE_THREATS_WITHOUT_USER_INTERACTION")
    public void removeThreatsWithoutUserInteraction(List<FoundThreat> threats) {
        if (threats != null) {
            List<FoundThreat> resolvedThreats = new LinkedList<>();

            for (FoundThreat threat : threats) {
                // Applications are skipped when the device cannot uninstall silently, because an
                // uninstall would need the user.
                boolean isUninstalledApp = threat.isApplication() && !getComponent(PackageManager.class).isSilentInstallUninstallAvailable();

                if (!isUninstalledApp) {
                    // Forcing the remove action keeps the threat consistent with how it is
                    // handled; the error dialog is suppressed because no user is present.
                    threat.setAction(1);

                    boolean isRemoved = removeThreat(threat, false);
                    if (isRemoved) {
                        resolvedThreats.add(threat);
                    }
                }
            }

            removeFromUnresolvedThreatsAsync(resolvedThreats);
        }
    }

    public void removeFromUnresolvedThreatsAsync(List<FoundThreat> foundThreats) {
        // An empty batch does nothing and fires no event, so callers may pass filters that found
        // nothing.
        if (foundThreats.size() > 0) {
            getModule(UnresolvedThreatsModule.class).removeFromUnresolvedThreatsAsync(foundThreats).observeResult((n) -> {
                // Reloading after the stored removal is what refreshes m_unresolvedThreats and the
                // GUI.
                loadThreatsAsync();
            });
            // The resolved event fires immediately, before the asynchronous removal and reload
            // finish.
            m_threatsResolvedEvent.sendEvent(foundThreats);
        }
    }

    public final void showUnremovableFileDialog(String filename, String filePath) {
        // The default problem type is missing permissions; on API 19 and later it is changed when
        // the file sits on external media.
        FileManipulationProblem problem = new FileManipulationProblem(FileManipulationProblemType.REMOVAL_FAILED_NOT_ENOUGH_PERMISSIONS, filename);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && StorageUtils.isFileLocatedOnExternalMedia(getEnvironment(), filePath)) {
            problem.setType(FileManipulationProblemType.REMOVAL_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT);
        }

        getProvider(CommandProvider.class).send(com.quanorix.commontools.common.CmdCode.SHOW_FILE_MANIPULATION_PROBLEM_DIALOG, problem);
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_DELETE_IGNORE_THREATS")
    public void deleteIgnoreThreats(@NonNull List<IgnoredThreat> ignoreThreats) {
        // Rules are deleted first so that the rescans sent below are not filtered out again by the
        // same rules.
        getModule(IgnoredThreatsModule.class).deleteRules(ignoreThreats);

        for (IgnoredThreat ignoredThreat : ignoreThreats) {
            if (ignoredThreat.isApplication()) {
                com.quanorix.commoncore.androidapi.PackageManager packageManager = AndroidApiServiceManager.get(com.quanorix.commoncore.androidapi.PackageManager.class);
                // Only application rules whose package is still installed trigger a rescan; file
                // rules and missing packages are only deleted.
                InstalledApplication appInfo = packageManager.getApplicationInfo(ignoredThreat.getPackageName());

                if (appInfo != null) {
                    getProvider(CommandProvider.class).send(CmdCode.ANTIVIRUS_SCAN_APPLICATION, appInfo);
                }
            }
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_GET_IGNORED_THREATS_COUNT")
    public int getIgnoredThreadsCount() {
        return getModule(IgnoredThreatsModule.class).getAllRules().size();
    }

    @Handler(declaredIn = EventCode.class, key = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED")
    public void handleSecurityEnhanceDetectionsChanged() {
        // Turning a category off removes its existing detections from the unresolved set.
        if (!shouldDetectUnwantedApps()) {
            ignorePuaDetections();
        }

        if (!shouldDetectUnsafeApps()) {
            ignoreUnsafeDetections();
        }

        // Turning a category on reports the detections hidden while it was off. Example: two PUA
        // detections hidden earlier give trackStatisticsItem(404, 2), and the counter is then
        // reset below.
        if (shouldDetectUnwantedApps() && m_countOfHiddenPuaDetections > 0) {
            getProvider(StatisticsProvider.class).trackStatisticsItem(404, m_countOfHiddenPuaDetections);
        }

        if (shouldDetectUnsafeApps() && m_countOfHiddenUnsafeDetections > 0) {
            getProvider(StatisticsProvider.class).trackStatisticsItem(404, m_countOfHiddenUnsafeDetections);
        }

        // A counter is reset only while its category is detected, so counts gathered while
        // detection stays off are kept.
        if (shouldDetectUnwantedApps()) {
            m_countOfHiddenPuaDetections = 0;
        }

        if (shouldDetectUnsafeApps()) {
            m_countOfHiddenUnsafeDetections = 0;
        }
    }

    public final boolean shouldDetectUnsafeApps() {
        return getComponent(AntivirusConfiguration.class).shouldDetectUnsafeApps();
    }

    public final boolean shouldDetectUnwantedApps() {
        return getComponent(AntivirusConfiguration.class).shouldDetectUnwantedApps();
    }

    public final void ignorePuaDetections() {
        List<FoundThreat> items = new LinkedList<>();

        // Walks the current snapshot; the removal and the reload that follows happen
        // asynchronously.
        for (FoundThreat item : m_unresolvedThreats) {
            if (item.getDetailInfo().getCategory() == FoundThreatDetailInfo.ThreatCategory.APP_UNWNT) {
                items.add(item);
            }
        }

        removeFromUnresolvedThreatsAsync(items);
    }

    public final void ignoreUnsafeDetections() {
        List<FoundThreat> items = new LinkedList<>();

        // Same selection as ignorePuaDetections, for the APP_UNSAFE category.
        for (FoundThreat item : m_unresolvedThreats) {
            if (item.getDetailInfo().getCategory() == FoundThreatDetailInfo.ThreatCategory.APP_UNSAFE) {
                items.add(item);
            }
        }

        removeFromUnresolvedThreatsAsync(items);
    }

    public final void uninstallApplication(FoundThreat foundThreat) {
        String packageName = foundThreat.getPackageName();
        com.quanorix.commoncore.androidapi.PackageManager packageManager = AndroidApiServiceManager.get(com.quanorix.commoncore.androidapi.PackageManager.class);
        BasicInstalledApplicationInfo basicInfo = packageManager.getApplicationInfo(packageName);
        // When no application info is found, the package is treated as non-system and a normal
        // uninstall is attempted.
        boolean isSystemApp = basicInfo != null ? basicInfo.isSystemApp() : false;

        if (isSystemApp) {
            // System applications are not uninstalled here; the threat is passed on as an event
            // command instead.
            getProvider(CommandProvider.class).send(EventCode.ON_SYSTEM_APP_REMOVE, foundThreat);
        } else {
            getComponent(PackageManager.class).uninstallApp(packageName);
        }
    }

    @Handler(declaredIn = EventCode.class, key = "DEVICE_ADMIN_REMOVED_EXTERNAL_APPLICATION")
    public void onDeviceAdminRemoved(String packageName) {
        // The package's processes are stopped before the direct uninstall.
        getComponent(Processes.class).killAllFromPackage(packageName);
        getComponent(PackageManager.class).uninstallAppDirect(packageName);
    }

    @Handler(declaredIn = EventCode.class, key = "IMPORT_SUCCESS")
    public void checkUnresolvedThreatsAfterImport() {
        if (m_unresolvedThreats.size() > 0) {

            List<FoundThreat> itemsToRemove = new LinkedList<>();

            for (FoundThreat foundThreat : m_unresolvedThreats) {
                // An import may bring new whitelist rules, so threats that now match one are
                // removed from the unresolved set.
                if (getModule(IgnoredThreatsModule.class).isInWhiteList(foundThreat)) {
                    itemsToRemove.add(foundThreat);
                }
            }

            removeFromUnresolvedThreatsAsync(itemsToRemove);
        }
    }

    public final boolean isAppDisabled(FoundThreat foundThreat) {
        // Threats that are not applications are never treated as disabled.
        if (foundThreat.isApplication()) {
            final PackageManager packageManager = getComponent(PackageManager.class);
            return packageManager.isAppDisabled(foundThreat.getPackageName());
        }

        return false;
    }

    public final void addNewThreatsAsync(List<FoundThreat> foundThreats) {
        // After the new threats are stored, a reload publishes the merged set.
        getModule(UnresolvedThreatsModule.class).addNewThreatsAsync(foundThreats).observeResult(result -> loadThreatsAsync());
    }

    public final void onThreatsLoaded(List<FoundThreat> foundThreats) {
        // Filtering is applied at load time, so stored PUA or unsafe threats stay hidden while
        // their detection is disabled and reappear on a later load once it is enabled.
        if (!getComponent(AntivirusConfiguration.class).isUnwantedDetectionsEnabled()) {
            foundThreats = PuaHelper.filterPuaThreats(foundThreats);
        }

        if (!getComponent(AntivirusConfiguration.class).isUnsafeDetectionsEnabled()) {
            foundThreats = UnsafeDetectionsHelper.filterUnsafeDetections(foundThreats);
        }

        final boolean isDetectionsFound = foundThreats.size() > 0;

        m_unresolvedThreats = foundThreats;
        getProvider(CommandProvider.class).fireEvent(GuiEventCode.ANTIVIRUS_UNRESOLVED_THREATS_CHANGED, foundThreats);
        // Only a change between having and not having detections fires this event, while the GUI
        // event above fires on every load.
        getProvider(CommandProvider.class).fireEventIfChanged(EventCode.UNRESOLVED_THREADS_FOUND, isDetectionsFound);
    }

    public final void addIgnoredThreat(@NonNull FoundThreat foundThreat) {
        // The new rule is used both for the event and for choosing the log entry's ID.
        final IgnoredThreat entity = getModule(IgnoredThreatsModule.class).addRuleForThreat(foundThreat);

        m_ignoredThreadFoundEvent.sendEvent(new Pair<>(entity, foundThreat));

        final ActivityLogProvider activityLogProvider = getProvider(ActivityLogProvider.class);
        final ActivityLogItem activityLogItem =
                new ActivityLogItem(FoundThreatUIHelper.containsDetection(entity) ? ActivityLogId.DETECTION_RESOLVED : ActivityLogId.THREAT_RESOLVED);
        activityLogItem.setAdditionalInfoString(foundThreat.getThreatName());
        // The info number matches the ignore action code.
        activityLogItem.setAdditionalInfoNumber(3);
        activityLogProvider.trackActivityItem(activityLogItem);
    }

    public final void trackNewThreatsInfo(List<FoundThreat> newThreats) {
        int standardDetections = 0;
        int puaDetections = 0;
        int unsafeDetections = 0;

        for (FoundThreat foundThreat : newThreats) {
            // Each threat falls into one bucket only, and PUA is checked before unsafe, so a
            // threat matching both counts as PUA.
            if (PuaHelper.isPuaThreat(foundThreat)) {
                puaDetections++;
            } else if (UnsafeDetectionsHelper.isUnsafeDetection(foundThreat)) {
                unsafeDetections++;
            } else {
                standardDetections++;
            }
        }

        // Example: two PUA threats and one plain threat, with unwanted detection disabled, give
        // trackStatisticsItem(401, 1) and add 2 to the hidden PUA counter.
        if (standardDetections > 0) {
            getProvider(StatisticsProvider.class).trackStatisticsItem(401, standardDetections);
        }

        if (puaDetections > 0) {
            if (getComponent(AntivirusConfiguration.class).isUnwantedDetectionsEnabled()) {
                getProvider(StatisticsProvider.class).trackStatisticsItem(404, puaDetections);
            } else {
                // Hidden counts build up across scans until handleSecurityEnhanceDetectionsChanged
                // reports them.
                m_countOfHiddenPuaDetections += puaDetections;
            }
        }

        if (unsafeDetections > 0) {
            if (getComponent(AntivirusConfiguration.class).isUnsafeDetectionsEnabled()) {
                getProvider(StatisticsProvider.class).trackStatisticsItem(404, unsafeDetections);
            } else {
                m_countOfHiddenUnsafeDetections += unsafeDetections;
            }
        }

    }
}
