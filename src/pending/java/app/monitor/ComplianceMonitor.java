/*
 * Enforces app-control compliance by judging installed apps against the configured rule settings,
 * storing each app's status, publishing out-of-compliance and missing-app lists, and blocking a
 * non-compliant foreground app. Reevaluation builds a UsageResult from the installed apps,
 * monitored packages and rules, and runs it on an AppListUpdater. applyReevaluationResult then
 * folds the outcome into statusStore and appSet, fires change events and rechecks the foreground
 * app. Setting changes schedule a delayed reevaluation, install events trigger partial ones, and
 * activation or deactivation trigger full ones. Foreground tracking comes from a usage stream that
 * starts only once completionSubject completes, after the first applied result.
 */
package app.monitor;

import com.quanorix.logger.Type;

import com.quanorix.framework.components.ApplicationComponents;

import android.net.Uri;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

import app.config3.AppControlConfig;

import app.control.AppControlCommands;
import app.control.AppControlEvents;
import app.control.AppControlInfo;

import devicecontrol.PackageListRegistry;

import app.devicepolicy.DeviceAdminPolicy;

import app.events3.BlockEventKeys;
import app.events3.DeviceLockRequestKeys;
import app.events3.EventKeys;
import app.events3.RequestKeys;

import app.guard.BlockedApplication;
import app.guard.BrowserState;
import app.guard.CategorizedApplication;


import app.injection.web.DelegatingCall;

import app.license.LicenseHelper;


import com.quanorix.logger.loggerv2.Logger;

import app.monitor2.AppEvent;
import app.monitor2.AppMonitorRepository;
import app.monitor2.EventType;

import app.packages.AppListUpdater;

import app.profile.ProfileSource;

import app.resolver3.CategoryCriterion;
import app.resolver3.CriterionSet;
import app.resolver3.ExplicitNameCriterion;
import app.resolver3.FlagCriterion;
import app.resolver3.PackageCriterion;
import app.resolver3.TypeCriterion;

import app.rules.ApplicationInfo2;
import app.rules.InstallSourceRule;
import app.rules.Rule;

import app.runtime.EventDispatch;
import app.runtime.Task;

import app.scheduler.HandlerDispatcher;

import app.screen.usage.ScreenStateStream;

import app.shared2.IntentUtils;

import app.timing.DelayedAction;

import app.usage.UsageResult;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import featuremodules.ActivatableModule;

import mdm.settings.MdmSettingsHolder;
import mdm.settings.SyncSettings;

import security.audit.AuditServiceKeys;

import settings.SettingChange;
import settings.SettingKey;
import settings.SettingListener;
import settings.SettingsFacade;
import settings.appcontrol.AppControlSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ComplianceMonitor extends ActivatableModule implements IEventHandler, SettingListener {
    /**
     * One instance is reused for every delayed reevaluation posted from onChanged.
     */
    public final DelayedAction reevalTask = () -> reevaluateOnSettings();
    /**
     * Package last reported as started; it becomes null after any non-start event.
     */
    public String foregroundPackage;
    /**
     * Starts out disposed so updateBlockingSubscription can call dispose before the first real
     * subscription exists.
     */
    public io.reactivex.rxjava3.disposables.Disposable blockingSubscription = io.reactivex.rxjava3.disposables.Disposable.disposed();
    /**
     * Set when no installed-app list was available; the next installed-apps change retries the
     * skipped full reevaluation.
     */
    public boolean pendingReevaluation = false;
    /**
     * Per-app compliance status, cleared and rebuilt by complete results.
     */
    public AppRegistry statusStore = new AppRegistry();
    /**
     * Items sent with missingAppsListChanged; failed results are added, and items matching result
     * entries are removed.
     */
    public AppItemSet appSet = new AppItemSet();
    /**
     * Created lazily by getReevaluationWorker.
     */
    public AppListUpdater reevaluationWorker;
    /**
     * Completes on the first applied result, which releases the usage stream built in
     * updateBlockingSubscription; later onComplete calls change nothing.
     */
    public io.reactivex.rxjava3.subjects.CompletableSubject completionSubject;

    public ComplianceMonitor() {
        super(AppControlSettings.appControlActive, AppControlEvents.appControlActiveChanged, AppControlCommands.appControlSetActiveKey);
        this.completionSubject = io.reactivex.rxjava3.subjects.CompletableSubject.create();
    }

    @Handler(
            declaredIn = AppControlCommands.class,
            key = "IS_USAGE_MONITORING_AVAILABLE"
    )
    private boolean isUsageMonitoringAvailable() {
        // Usage monitoring counts as available only while the device-admin policy reports
        // isEnabled2 as false.
        return !((DeviceAdminPolicy) ApplicationComponents.getAndroidApi(DeviceAdminPolicy.class)).isEnabled2();
    }

    private void reevaluateOnSettings() {
        this.reevaluateForReason(ComplianceMonitor.ReevaluationReason.SETTINGS);
    }

    private io.reactivex.rxjava3.core.Observable observeUsageMonitoring() {
        // switchMap drops the previous inner stream on each screen-state change, so availability
        // events flow only while the state is true.
        return ((ScreenStateStream) this.getComponent(ScreenStateStream.class)).screenStateStream().switchMap((active) -> {
            return getBlockingObservable((Boolean) active);
        });
    }

    public io.reactivex.rxjava3.core.ObservableSource getBlockingObservable(Boolean active) {
        // A false state maps to never(), which keeps the stream open without emitting anything.
        return active
                ? ((AppMonitorRepository) this.getComponent(AppMonitorRepository.class)).observeAvailability()
                : io.reactivex.rxjava3.core.Observable.never();
    }

    public boolean isBlockingAllowed() {
        // Needs both module activation, which includes device-management sync, and the blocking
        // setting.
        return this.isActivated() && (Boolean) SettingsFacade.get(AppControlSettings.appControlBlockingActive);
    }

    private void onAppBlocked(final BlockedApplication blocked) {
        // Sends the user to the home screen first, then announces the block and logs its reason.
        CommandHelper.send(DeviceLockRequestKeys.showDeviceHomeScreen);
        CommandHelper.fireEvent(BlockEventKeys.appBlocked, blocked);
        Logger.asType(Type.VERBOSE).set(AppControlConfig.class).set("App", blocked.getApplication().getPath()).set("Reason", ((BrowserState) blocked.getReason()).name()).log("BLCKD");
    }

    public void notifyBlocked(final BlockedApplication blocked) {
        (((DelegatingCall) this.getComponent(DelegatingCall.class)).fetch(blocked.getApplication().getPath())
                .doOnError((e) -> Logger.asError().set((Throwable) e).set(ComplianceMonitor.class).log("d1c340096d865fbe72874b531ad011501a61bafeba4919a29c01ff1c0856d512")).onErrorComplete()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> this.onAppBlocked(blocked));
    }

    public void notifyGuard() {
        // Package groups are registered only while the device-admin policy is enabled, which is
        // the opposite condition to usage monitoring.
        if (!((DeviceAdminPolicy) ApplicationComponents.getAndroidApi(DeviceAdminPolicy.class)).isEnabled2()) {
            return;
        } else {
            final List compliant = new ArrayList();

            for (AppControlInfo info : (List<AppControlInfo>) statusStore.getEnabledApps()) {
                compliant.add(info.getDetails());
            }

            final List notCompliant = new ArrayList();

            for (AppControlInfo info : (List<AppControlInfo>) statusStore.getDisabledApps()) {
                notCompliant.add(info.getDetails());
            }

            ((PackageListRegistry) getComponent(PackageListRegistry.class))
                    .registerPackageGroup(new PackageListRegistry.PackageGroup("APP_GUARD", notCompliant, compliant));
        }
    }

    public void notifyAppsChanged() {
        CommandHelper.fireEvent(AppControlEvents.missingAppsListChanged, new ArrayList(appSet.getItems()));
    }

    public void publishOutOfCompliance() {
        final List outOfComplianceList = getOutOfComplianceApps();
        // Logs the list, fires the user and all-apps events, then refreshes the guard package
        // groups.
        Logger.asType(Type.VERBOSE).set(AppControlConfig.class).set("Out of compliance", outOfComplianceList).log("COMPL_CHNGD");
        CommandHelper.fireEvent(AppControlEvents.outOfComplianceUserAppsChanged, getUserOutOfComplianceApps());
        CommandHelper.fireEvent(AppControlEvents.outOfComplianceAllAppsChanged, outOfComplianceList);
        notifyGuard();
    }

    public boolean isBlockable(final CategorizedApplication app) {
        // Only launchable apps that are neither system apps nor this app itself can be blocked.
        return !app.isSystem() && !app.isOwnApp() && app.isLaunchable();
    }

    public void blockApp(final CategorizedApplication app, final BrowserState reason) {
        notifyBlocked(new BlockedApplication(app, reason));
    }

    public void checkForegroundApp() {
        final ProfileSource profileManager = (ProfileSource) getComponent(ProfileSource.class);
        final String newForeground = profileManager.getForegroundPackage();
        // Acts only when the stored package differs from the one ProfileSource reports now: stored
        // "a" with current "b" checks "a", while equal values or a null stored package do nothing.
        if (foregroundPackage != null && !foregroundPackage.equals(newForeground)) {
            AppControlInfo appStatus = statusStore.getApp(foregroundPackage);

            logComplianceCheck(appStatus);
            // An app with no stored status is only logged and never blocked.
            if (appStatus != null && !appStatus.isCompliant()) {
                CategorizedApplication app = (CategorizedApplication) CommandHelper.send(RequestKeys.installedAppsGetApp, foregroundPackage)
                        .getResult();

                // Blocking also requires the installed-apps lookup to return an app that passes
                // isBlockable.
                if (app != null && isBlockable(app)) {
                    blockApp(app, BrowserState.OUT_OF_COMPLIANCE);
                }
            }
        }
    }

    public void reevaluateForReason(final ReevaluationReason type) {
        List installed = (List) CommandHelper.send(RequestKeys.installedAppsGetAllInstalled).getResult();

        // A null or empty list means the installed apps are not known yet, so the full run is
        // deferred through pendingReevaluation.
        if (installed != null && !installed.isEmpty()) {
            reevaluateApps(installed, true, type);
        } else {
            pendingReevaluation = true;
        }
    }

    public CriterionSet buildRules() {
        // The set stays empty while blocking is not allowed; otherwise criteria come from the
        // name, package-name, category and permission rules, the unknown-sources flag and the
        // exceptions list, in that order.
        CriterionSet criteria = new CriterionSet();
        if (isBlockingAllowed()) {
            criteria.add(new PackageCriterion(SettingsFacade.getList(AppControlSettings.appControlNameRules)));
            criteria.add(new PackageCriterion(SettingsFacade.getList(AppControlSettings.appControlPackageNameRules)));
            criteria.add(new TypeCriterion(SettingsFacade.getList(AppControlSettings.appControlCategoryRules)));
            criteria.add(new CategoryCriterion(SettingsFacade.getList(AppControlSettings.appControlPermissionRules)));
            // The unknown-sources flag becomes a single InstallSourceRule inside a FlagCriterion.
            List install = Arrays.asList(new InstallSourceRule(((Boolean) SettingsFacade.get(AppControlSettings.appControlBlockUnknownSources)).booleanValue()));
            criteria.add(new FlagCriterion(install));
            criteria.add(new ExplicitNameCriterion(SettingsFacade.getList(AppControlSettings.appControlExceptions)));
        }

        return criteria;
    }

    public void reevaluateApps(final Collection apps, final boolean isFullRefresh,
                                final ReevaluationReason type) {
        Logger.asType(Type.VERBOSE).set(AppControlConfig.class).set("Reevaluation type", type).set("Apps count", apps.size()).log("REEVAL");
        // Monitored packages come from the required rules only while the module is activated;
        // otherwise the list is empty.
        UsageResult reevaluator = new UsageResult(apps, getMonitoredPackages(), isFullRefresh, buildRules());

        // Runs on the lazily created worker, whose listener applies the result when it arrives.
        EventDispatch.dispatchWith(getReevaluationWorker(), reevaluator);
    }

    public void applyReevaluationResult(final UsageResult result) {
        boolean requiresOutOfCompliancePublish = false;
        boolean expectedAppsChanged = false;

        // A complete result replaces everything: both stores are cleared, and both events are
        // forced even if the updates below change nothing.
        if (result.isComplete()) {
            statusStore.clear();
            appSet.clear();
            requiresOutOfCompliancePublish = true;
            expectedAppsChanged = true;
        }

        // Each update reports whether it changed something; the flags are ORed, so one publish and
        // one notify cover every change.
        boolean updatedStatus = statusStore.updateApps(result.getPending());
        requiresOutOfCompliancePublish |= updatedStatus;
        boolean removedFromAppSet = appSet.addAll(result.getFailed());

        expectedAppsChanged |= removedFromAppSet;
        removedFromAppSet = appSet.removeMatching(result.getEntries());
        expectedAppsChanged |= removedFromAppSet;
        if (requiresOutOfCompliancePublish) {
            publishOutOfCompliance();
        }

        if (expectedAppsChanged) {
            notifyAppsChanged();
        }

        // The foreground check and the completion signal run for every result, partial ones
        // included.
        checkForegroundApp();
        this.completionSubject.onComplete();
    }

    public AppListUpdater getReevaluationWorker() {
        if (reevaluationWorker == null) {
            (reevaluationWorker = new AppListUpdater()).setResultListener(new Task.ResultListener() {
                @Override
                public void onResult(int state, Object data) {
                    // Only state 0 applies the result; any other state drops it.
                    if (state == 0) {
                        applyReevaluationResult((UsageResult) data);
                    } else {
                        return;
                    }

                }
            });
        }

        return reevaluationWorker;
    }

    public void setForegroundApp(String name) {
        this.foregroundPackage = name;
        this.checkForegroundApp();
    }

    public void clearForegroundApp(String name) {
        foregroundPackage = null;
    }

    /**
     * APP_START stores and checks the new foreground package; any other event type clears it.
     */
    public void onForegroundChanged(final AppEvent event) {

        if (event.getEventType() == EventType.APP_START) {
            this.setForegroundApp(event.getPackageName());
        } else {
            clearForegroundApp(event.getPackageName());
        }
    }

    public void logComplianceCheck(final AppControlInfo status) {
        if (status == null) {
            Logger.asType(Type.VERBOSE).set(AppControlConfig.class).set("Running App", foregroundPackage).log("CHCK_APP_COMPL");
        } else {
            Logger.asType(Type.VERBOSE).set(AppControlConfig.class).set("Descriptor", status).set("Is compliant", status.isCompliant()).log("CHCK_APP_COMPL");
        }
    }

    public void onPackagesChanged(final Set differentParts) {
        // Ignores which parts changed and reruns the inherited updateState.
        this.updateState();
    }

    public void updateBlockingSubscription() {
        // Does nothing while usage monitoring is unavailable. Otherwise the old subscription is
        // always disposed, and a new one is made only if blocking is allowed, so toggling rebuilds
        // the subscription instead of stacking them.
        if (isUsageMonitoringAvailable()) {
            final boolean isAllowed = isBlockingAllowed();
            if (isAllowed) {
                blockingSubscription.dispose();
                // Foreground events are handled on the main thread, and only after
                // completionSubject has completed.
                blockingSubscription = completionSubject.andThen(observeUsageMonitoring())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((e) -> onForegroundChanged((AppEvent) e));
            } else {
                blockingSubscription.dispose();
            }

        } else {
            return;
        }
    }

    @Handler(
            declaredIn = AppControlCommands.class,
            key = "GET_APPS_MATCHED_BY_RULE"
    )
    public List<AppControlInfo> getAppsMatchingRule(final Rule rule) {
        return statusStore.getAppsFor(rule);
    }

    @Handler(
            declaredIn = AppControlCommands.class,
            key = "BLOCKING_IS_ACTIVE"
    )
    public boolean isBlockingActive() {
        // Reads the raw setting, whereas isBlockingAllowed also requires activation.
        return (Boolean) SettingsFacade.get(AppControlSettings.appControlBlockingActive);
    }

    @Handler(
            declaredIn = AppControlCommands.class,
            key = "BLOCKING_SET_ACTIVE"
    )
    public void setBlockingActive(final Boolean active) {
        SettingsFacade.set(AppControlSettings.appControlBlockingActive, active);
    }

    @Handler(
            declaredIn = AppControlCommands.class,
            key = "GET_APPLICATIONS_SECURITY_STATUS"
    )
    public AppRegistry getAppsSecurityStatus() {
        // Returns the live store, not a copy.
        return statusStore;
    }

    @Handler(
            declaredIn = AppControlCommands.class,
            key = "GET_COMPLIANCE_DETAIL"
    )
    public AppControlInfo getComplianceDetail(final String name) {
        return statusStore.getApp(name);
    }

    @Handler(
            declaredIn = AppControlCommands.class,
            key = "GET_IN_COMPLIANCE_APPS_LIST"
    )
    public List<AppControlInfo> getInComplianceApps() {
        // Returns a copy, so callers cannot alter the store's list.
        return new ArrayList(statusStore.getEnabledApps());
    }

    @Handler(
            declaredIn = AppControlCommands.class,
            key = "GET_USER_OUT_OF_COMPLIANCE_APPLICATIONS"
    )
    public List<AppControlInfo> getUserOutOfComplianceApps() {
        final List apps = new ArrayList();
        final List disabledApps = statusStore.getDisabledApps();

        if (disabledApps != null) {
            for (AppControlInfo e : (List<AppControlInfo>) disabledApps) {
                apps.add(e);
            }
        }

        return apps;
    }

    @Handler(
            declaredIn = AppControlCommands.class,
            key = "GET_ALL_OUT_OF_COMPLIANCE_APPLICATIONS"
    )
    public List<AppControlInfo> getOutOfComplianceApps() {
        return new ArrayList(statusStore.getDisabledApps());
    }

    @Handler(
            declaredIn = AppControlCommands.class,
            key = "INSTALL_REQUIRED_APP"
    )
    public void installRequiredApp(final ApplicationInfo2 app) {
        // Opens the app's install URL through IntentUtils.openView.
        IntentUtils.openView(Uri.parse(app.getInstallUrl()));
    }

    @Handler(
            declaredIn = AppControlEvents.class,
            key = "INSTALLED_APPLICATIONS_CHANGED"
    )
    @InactiveHandler
    public void onInstalledAppsChanged(final List<CategorizedApplication> changed) {
        // A deferred full run is retried first, and the flag is restored if the list is still
        // null. Unlike reevaluateForReason, an empty list here still runs the full pass. The
        // changed apps are then reevaluated partially in every case.
        if (pendingReevaluation) {
            pendingReevaluation = false;
            final List installedApps = (List) CommandHelper.send(RequestKeys.installedAppsGetAllInstalled)
                    .getResult();
            if (installedApps != null) {
                this.reevaluateApps(installedApps, true, ComplianceMonitor.ReevaluationReason.ON_INSTALLED_APP_CHANGED);
            } else {
                pendingReevaluation = true;
            }
        }

        this.reevaluateApps(changed, false, ComplianceMonitor.ReevaluationReason.ON_INSTALLED_APP_CHANGED);
    }

    @Handler(
            declaredIn = AppControlEvents.class,
            key = "INSTALLED_APPLICATIONS_UNINSTALLED"
    )
    @InactiveHandler
    public void onAppsUninstalled(final List<CategorizedApplication> appInfos) {
        // Removes the apps' statuses and always republishes. Uninstalled monitored apps may join
        // appSet, and the missing-apps event fires only if appSet changed.
        statusStore.removeApps(appInfos);
        publishOutOfCompliance();
        if (appSet.addMatching(appInfos, getMonitoredPackages())) {
            notifyAppsChanged();
        }
    }

    @Override
    public void onChanged(SettingKey key, Object oldValue, SettingChange type) {
        // The parent runs first. Any rule key or the blocking key then posts the delayed
        // reevaluation after getReevaluationDelay, which is 500 ms.
        super.onChanged(key, oldValue, type);
        if (key == AppControlSettings.appControlNameRules
                || key == AppControlSettings.appControlPackageNameRules
                || key == AppControlSettings.appControlCategoryRules
                || key == AppControlSettings.appControlPermissionRules
                || key == AppControlSettings.appControlBlockUnknownSources
                || key == AppControlSettings.appControlRequiredRules
                || key == AppControlSettings.appControlExceptions
                || key == AppControlSettings.appControlBlockingActive) {

            HandlerDispatcher.getInstance().postDelayedInternal(reevalTask, getReevaluationDelay(), true);
        }

        // Only the blocking switch rebuilds the foreground subscription.
        if (key == AppControlSettings.appControlBlockingActive) {
            updateBlockingSubscription();
        }
    }

    @Override
    public void onInit() {
        SettingsFacade.addListener(AppControlSettings.appControlNameRules, this);
        SettingsFacade.addListener(AppControlSettings.appControlPackageNameRules, this);
        SettingsFacade.addListener(AppControlSettings.appControlCategoryRules, this);
        SettingsFacade.addListener(AppControlSettings.appControlPermissionRules, this);
        SettingsFacade.addListener(AppControlSettings.appControlBlockUnknownSources, this);
        SettingsFacade.addListener(AppControlSettings.appControlExceptions, this);
        SettingsFacade.addListener(AppControlSettings.appControlRequiredRules, this);
        SettingsFacade.addListener(AppControlSettings.appControlBlockingActive, this);
        // Declares the install and uninstall events as dependencies before the parent init runs.
        this.addDependencies(EventKeys.installedApplicationsChanged, EventKeys.installedApplicationsUninstalled);
        super.onInit();
        // The settings store is wired through E and A0 so that its package-set changes reach
        // onPackagesChanged, and the result is kept with addListener.
        addListener(((MdmSettingsHolder) getComponent(MdmSettingsHolder.class))
                .getSettingsStore()
                .E(given0 -> onPackagesChanged((Set) given0))
                .A0());
        // Publishes the initial lists, which may be empty, so listeners start from a known state.
        publishOutOfCompliance();
        notifyAppsChanged();
    }

    @Override
    public boolean isActivated() {
        // Activation also requires device-management sync to be enabled.
        return super.isActivated() && ((SyncSettings) this.getComponent(SyncSettings.class)).isSyncEnabled(SyncSettings.SyncType.DEVICE_MANAGEMENT);
    }

    public long getReevaluationDelay() {
        return 500L;
    }

    public List getMonitoredPackages() {
        // A deactivated module monitors no required packages.
        return isActivated() ? SettingsFacade.getList(AppControlSettings.appControlRequiredRules) : Collections.emptyList();
    }

    @Override
    public boolean canActivate() {
        // Activation is allowed only with a premium license.
        return LicenseHelper.isPremiumLicense();
    }

    @Override
    public void onActivated() {
        super.onActivated();
        // Reevaluation starts before the subscription is made; the usage stream still waits for
        // completionSubject.
        reevaluateForReason(ComplianceMonitor.ReevaluationReason.ON_ACTIVATE);
        updateBlockingSubscription();
        if (isUsageMonitoringAvailable()) {
            CommandHelper.send(AppControlCommands.appControlUsageMonitoringSetActiveKey, Boolean.TRUE);
        }

        CommandHelper.send(AuditServiceKeys.appAuditSetActive, Boolean.TRUE);
    }

    @Override
    public void onDeactivated() {
        super.onDeactivated();
        // The subscription is updated first, so with blocking no longer allowed it is disposed
        // before the deactivation pass, provided usage monitoring is available.
        updateBlockingSubscription();
        // After deactivation buildRules is empty and no packages are monitored, so this pass runs
        // with no rules and no required apps.
        reevaluateForReason(ComplianceMonitor.ReevaluationReason.ON_DEACTIVATE);
        if (isUsageMonitoringAvailable()) {
            CommandHelper.send(AppControlCommands.appControlUsageMonitoringSetActiveKey, Boolean.FALSE);
        }

        CommandHelper.send(AuditServiceKeys.appAuditSetActive, Boolean.FALSE);
    }

    public enum ReevaluationReason {
        SETTINGS,
        ON_ACTIVATE,
        ON_DEACTIVATE,
        ON_INSTALLED_APP_CHANGED;

        public static ComplianceMonitor.ReevaluationReason[] getAll() {
            // Builds a new array on every call, in declaration order.
            return new ComplianceMonitor.ReevaluationReason[]{
                    SETTINGS,
                    ON_ACTIVATE,
                    ON_DEACTIVATE,
                    ON_INSTALLED_APP_CHANGED
            };
        }

        private ReevaluationReason() {
        }
    }
}
