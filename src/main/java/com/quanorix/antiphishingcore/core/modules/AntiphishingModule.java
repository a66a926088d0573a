/*
 * Coordinates a set of anti-phishing components, each of which guards some browsers, and publishes
 * the installed browsers with per-browser status through commands and events. Activation
 * subscribes to PUA configuration changes, pushes web-page inspection flags to components,
 * requests the installed browser list and starts app monitoring. When a browser list arrives, each
 * component reports its supported browsers asynchronously into a map keyed by component hash; once
 * every component has answered, an annotated list is cached and posted, and components are
 * started. Checked-page counts and toast times are persisted per package in settings lists.
 * Deactivation stops components, clears the cache and stops monitoring.
 */
package com.quanorix.antiphishingcore.core.modules;

import android.util.SparseArray;

import androidx.lifecycle.Observer;

import com.quanorix.antiphishingcore.common.CmdCode;
import com.quanorix.antiphishingcore.common.EventCode;
import com.quanorix.antiphishingcore.common.entities.AntiphishingBrowserEntity;
import com.quanorix.antiphishingcore.common.entities.AntiphishingBrowsersCache;
import com.quanorix.antiphishingcore.common.entities.AntiphishingHistoryEntity;
import com.quanorix.antiphishingcore.common.entities.BrowserToastHistory;
import com.quanorix.antiphishingcore.core.components.AntiphishingAccessibilityComponent;
import com.quanorix.antiphishingcore.core.components.IAntiphishingComponent;
import com.quanorix.antiphishingcore.core.settings.SettingKey;
import com.quanorix.antiphishinggui.helpers.AntiphishingGuiHelper;
import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;
import com.quanorix.commoncore.common.GuiCmdCode;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commoncore.core.helpers.ApplicationMonitoringHelper;
import com.quanorix.commoncore.core.module.ActivableModuleBase;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.entity.State;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.logger.Logger;
import com.quanorix.pua.PUADetectionConfiguration;
import com.quanorix.pua.PUADetectionProvider;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public abstract class AntiphishingModule extends ActivableModuleBase {

    public ApplicationMonitoringHelper<AntiphishingModule> m_appMonitoringHelper;

    /**
     * Any PUA configuration change re-pushes the licence flag and scam-detection state to every
     * component.
     */
    public final Observer<PUADetectionConfiguration> m_puaConfigObserver = configuration -> updateComponents();

    @Handler(declaredIn = EventCode.class, key = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED")
    private void handleSecurityEnhanceDetectionsChanged() {
        // Pushes the same pair of values as updateComponents, reading the premium flag through
        // LicensingHelper instead of the licensing provider.
        for (IAntiphishingComponent component : m_components) {
            component.setWebPageInspectionEnabled(LicensingHelper.isPremiumFeatureSetActive(), getScamDetectionState());
        }
    }

    /**
     * Holds only components whose isApplicable() was true when added. List order matters: in
     * startComponents an earlier active component claims a browser before later ones.
     */
    public final List<IAntiphishingComponent> m_components = new ArrayList<>();

    /**
     * Keyed by component.hashCode(); an entry is absent until that component's async answer
     * arrives in onBrowserListChanged, and the map is cleared on each new browser list.
     */
    public final SparseArray<List<BrowserEntity>> m_supportedBrowsers = new SparseArray<>();

    public final AntiphishingBrowsersCache m_antiphishingBrowsersCache = new AntiphishingBrowsersCache();

    public AntiphishingModule() {
        super(SettingKey.ANTIPHISHING_ACTIVE, EventCode.ANTIPHISHING_ACTIVE_CHANGED, CmdCode.ANTIPHISHING_SET_ACTIVE);
    }

    /**
     * Inapplicable components are dropped without notice; returning this allows chained
     * addComponent calls.
     */
    public AntiphishingModule addComponent(IAntiphishingComponent component) {
        if (component.isApplicable()) {
            m_components.add(component);
        }
        return this;
    }

    public final BrowserEntity findBrowserForPackageName(List<BrowserEntity> browsers, String packageName) {
        // A null list (component not yet registered) yields null, as does no match; otherwise the
        // first browser whose package matches wins.
        if (browsers == null) {
            return null;
        }
        for (BrowserEntity browser : browsers) {
            if (StringUtils.isSamePackage(browser.getPackageName(), packageName)) {
                return browser;
            }
        }
        return null;
    }

    /**
     * Produces one entry per input browser, in input order. The flags come from
     * m_supportedBrowsers, so results are only complete after every component has answered.
     */
    public final List<AntiphishingBrowserEntity> generateAntiphishingBrowsersList(List<BrowserEntity> browsers) {
        List<AntiphishingBrowserEntity> result = new LinkedList<>();
        for (BrowserEntity browserEntity : browsers) {
            AntiphishingBrowserEntity aBrowserEntity = new AntiphishingBrowserEntity(browserEntity);
            aBrowserEntity.setSupported(isBrowserSupported(browserEntity));
            aBrowserEntity.setLimited(isBrowserLimited(browserEntity));
            aBrowserEntity.setCheckedPagesCount(getCheckedPagesCount(browserEntity.getPackageName()));
            aBrowserEntity.setBuiltIn(isBrowserBuiltIn(browserEntity));
            result.add(aBrowserEntity);
        }
        return result;
    }

    public final ApplicationMonitoringHelper<AntiphishingModule> getAppMonitoringHelper() {
        // Created lazily on first use and reused, so activate and deactivate drive the same helper
        // subscribed to application start and finish events.
        if (m_appMonitoringHelper == null) {
            m_appMonitoringHelper = new ApplicationMonitoringHelper<>(this);
            m_appMonitoringHelper.setHandlingEvents(
                Arrays.asList(
                        com.quanorix.commoncore.common.EventCode.APPLICATION_STARTED,
                        com.quanorix.commoncore.common.EventCode.APPLICATION_FINISHED));
        }
        return m_appMonitoringHelper;
    }

    public final int getCheckedPagesCount(String packageName) {
        List<AntiphishingHistoryEntity> pageCounts = getProvider(SettingsProvider.class)
                .getList(SettingKey.ANTIPHISHING_BROWSERS_PAGE_COUNTS);
        int result = 0;

        // The first history entry for the package supplies the count; a package with no entry
        // reports 0.
        for (AntiphishingHistoryEntity historyEntity : pageCounts) {
            if (historyEntity.getPackageName().equals(packageName)) {
                result = historyEntity.getCheckedPagesCount();
                break;
            }
        }

        return result;
    }

    public State getScamDetectionState() {
        State scamDetectState = State.DISABLED;
        PUADetectionProvider puaDetectionProvider = getProvider(PUADetectionProvider.class);
        PUADetectionConfiguration puaDetectConfig = puaDetectionProvider.getCurrentConfiguration();

        // Maps the PUA configuration to three states: unwanted detection never set gives NOT_SET,
        // set and enabled gives ENABLED, set but disabled keeps DISABLED.
        if (!puaDetectConfig.isUnwantedDetectionSet())
            scamDetectState = State.NOT_SET;
        else if (puaDetectConfig.isUnwantedDetectionEnabled())
            scamDetectState = State.ENABLED;

        return scamDetectState;
    }

    @SuppressWarnings("unused")
    @Handler(declaredIn = EventCode.class, key = "APPLICATION_FINISHED")
    public void handleApplicationFinished(MonitoredApplication monitoredApplication) {
        // Only accessibility components get finish callbacks, and only for browsers in that
        // component's own supported list; other packages are ignored.
        for (IAntiphishingComponent component : m_components) {
            if (component instanceof AntiphishingAccessibilityComponent) {
                BrowserEntity browser = findBrowserForPackageName(m_supportedBrowsers.get(component.hashCode()),
                        monitoredApplication.getPackageName());
                if (browser != null) {
                    ((AntiphishingAccessibilityComponent) component).onBrowserFinished(browser);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Handler(declaredIn = EventCode.class, key = "APPLICATION_STARTED")
    public void handleApplicationStarted(MonitoredApplication monitoredApplication) {
        // Mirrors handleApplicationFinished, calling onBrowserStarted for a matching supported
        // browser.
        for (IAntiphishingComponent component : m_components) {
            if (component instanceof AntiphishingAccessibilityComponent) {
                BrowserEntity browser = findBrowserForPackageName(m_supportedBrowsers.get(component.hashCode()),
                        monitoredApplication.getPackageName());
                if (browser != null) {
                    ((AntiphishingAccessibilityComponent) component).onBrowserStarted(browser);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Handler(declaredIn = CmdCode.class, key = "ANTIPHISHING_INCREMENT_CHECKED_PAGES_COUNT")
    public void incrementCheckedPagesCount(String packageName) {
        // increase count in history
        List<AntiphishingHistoryEntity> pageCounts = getProvider(SettingsProvider.class)
                .getList(SettingKey.ANTIPHISHING_BROWSERS_PAGE_COUNTS);

        AntiphishingHistoryEntity entity = null;
        // Finds the first stored entry for the package; equals() means a null stored package name
        // would throw here.
        for (AntiphishingHistoryEntity historyEntity : pageCounts) {
            if (historyEntity.getPackageName().equals(packageName)) {
                entity = historyEntity;
                break;
            }
        }

        // An existing entry is incremented and written back with updateList; otherwise a new entry
        // is created, incremented once and appended with addList.
        if (entity != null) {
            entity.incrementCheckedPagesCount();
            getProvider(SettingsProvider.class).updateList(SettingKey.ANTIPHISHING_BROWSERS_PAGE_COUNTS, entity);

        } else {
            entity = new AntiphishingHistoryEntity(packageName);
            entity.incrementCheckedPagesCount();

            getProvider(SettingsProvider.class).addList(SettingKey.ANTIPHISHING_BROWSERS_PAGE_COUNTS, entity);
        }

        // update cache, increase count in current list
        List<AntiphishingBrowserEntity> cachedBrowsers = m_antiphishingBrowsersCache.getBrowsers();
        if (cachedBrowsers != null) {
            AntiphishingBrowserEntity tmpEntity = null;
            // Only supported entries in the cache are updated, since unsupported browsers are not
            // counted.
            for (AntiphishingBrowserEntity cBrowser : cachedBrowsers) {
                if (cBrowser.isSupported() && cBrowser.getPackageName().equals(packageName)) {
                    tmpEntity = cBrowser;
                    break;
                }
            }

            if (tmpEntity != null) {
                // The count is re-read from settings instead of being incremented locally, so the
                // cached value matches what was just persisted; the whole cached list is then
                // posted.
                tmpEntity.setCheckedPagesCount(getCheckedPagesCount(tmpEntity.getPackageName()));
                getProvider(CommandProvider.class).postEvent(EventCode.ANTIPHISHING_BROWSERS_CHANGED, cachedBrowsers);
            }
        }
    }

    @SuppressWarnings("unused")
    @Handler(declaredIn = CmdCode.class, key = "ANTIPHISHING_IS_ACCESSIBILITY_IGNORED")
    public boolean isAccessibilityIgnored() {
        // The stored setting is the inverse of "ignored": setIgnoreAccessibility writes !ignore,
        // so the two round-trip.
        return !getProvider(SettingsProvider.class).get(com.quanorix.commoncore.core.settings.SettingKey.PERMISSION_NOTIFICATION_ACCESSIBILITY);
    }

    @SuppressWarnings("unused")
    @Handler(declaredIn = CmdCode.class, key = "ANTIPHISHING_IS_ACTIVE")
    public boolean isAntiphishingActive() {
        return getProvider(SettingsProvider.class)
                .get(SettingKey.ANTIPHISHING_ACTIVE);
    }

    public final boolean isBrowserBuiltIn(BrowserEntity browserEntity) {
        boolean result = false;
        for (IAntiphishingComponent component : m_components) {
            if (component.isBuiltIn()) {
                List<BrowserEntity> builtInBrowsers = m_supportedBrowsers.get(component.hashCode());
                if (builtInBrowsers != null && builtInBrowsers.contains(browserEntity)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Worked example: a browser listed by inactive component A and active component B gives true
     * after A, then false and a break at B; listed only by A gives true; listed by no component
     * gives false.
     */
    public final boolean isBrowserLimited(BrowserEntity browserEntity) {
        boolean result = false;
        for (IAntiphishingComponent component : m_components) {
            List<BrowserEntity> supportedBrowsers = m_supportedBrowsers.get(component.hashCode());
            if (supportedBrowsers == null) {
                Logger.error(AntiphishingModule.class, "isBrowserLimited(): browsers not registered for: " + component);
                continue;
            }
            if (supportedBrowsers.contains(browserEntity)) {
                if (!component.isBrowserSupportActive()) {
                    result = true;
                    //Browser is partially supported, but not activated.
                    //Continue with the next component and check if this browser is supported
                    //and activated (fully or partially).
                } else {
                    //Browser is supported and active. Do not care about further components
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * True if any registered component lists the browser, whether or not that component's browser
     * support is active.
     */
    public final boolean isBrowserSupported(BrowserEntity browserEntity) {
        boolean result = false;
        for (IAntiphishingComponent component : m_components) {
            List<BrowserEntity> supportedBrowsers = m_supportedBrowsers.get(component.hashCode());
            if (supportedBrowsers == null) {
                Logger.error(AntiphishingModule.class, "isBrowserSupported(): browsers not registered for: " + component);
                continue;
            }
            if (supportedBrowsers.contains(browserEntity)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public boolean isEnabled() {
        // The module counts as enabled only while the premium feature set is active.
        return getProvider(LicensingProvider.class).isPremiumFeatureSetActive();
    }

    @Handler(declaredIn = CmdCode.class, key = "LOAD_ANTIPHISHING_BROWSERS")
    public void loadAntiphishingBrowsers() {
        // With an empty cache a fresh installed-browser list is requested instead of posting
        // nothing; otherwise the cached list is posted at once and components are started in case
        // they were stopped.
        if (m_antiphishingBrowsersCache.isEmpty()) {
            // refresh cache
            getProvider(CommandProvider.class).send(com.quanorix.commoncore.common.CmdCode.LOAD_ALL_INSTALLED_BROWSERS);
        } else {
            // return cached data
            getProvider(CommandProvider.class).postEvent(EventCode.ANTIPHISHING_BROWSERS_CHANGED, m_antiphishingBrowsersCache.getBrowsers());

            // start components if stopped
            startComponents();
        }
    }

    @Handler(declaredIn = EventCode.class, key = "ACCESSIBILITY_ENABLED_STATE_CHANGED")
    @InactiveHandler
    public void onAccessibilityServiceStateChanged(boolean isAccessibilityServiceRunning) {
        // The new accessibility state itself is not used; while active, any change just triggers a
        // browser-list reload so support is recomputed.
        if (isActive()) {
            getProvider(CommandProvider.class).send(com.quanorix.commoncore.common.CmdCode.LOAD_ALL_INSTALLED_BROWSERS);
        }
    }

    @Override
    public void onActivate() {
        // Order matters: observe PUA changes and push inspection flags before requesting browsers,
        // so components are configured before they can be started.
        super.onActivate();

        getProvider(PUADetectionProvider.class).getConfiguration().observeForever(m_puaConfigObserver);
        updateComponents();
        getProvider(CommandProvider.class).send(com.quanorix.commoncore.common.CmdCode.LOAD_ALL_INSTALLED_BROWSERS);
        getAppMonitoringHelper().startApplicationMonitoring();
    }

    @Handler(declaredIn = EventCode.class, key = "BROWSERS_LIST_CHANGED")
    @InactiveHandler
    public void onBrowserListChanged(final List<BrowserEntity> browsers) {
        // Both are cleared before the async requests so stale entries neither count toward
        // completion nor leak into the new list.
        m_antiphishingBrowsersCache.clear();
        m_supportedBrowsers.clear();

        for (final IAntiphishingComponent component : m_components) {
            component.getSupportedBrowsersAsync(browsers)
                    .subscribe(new com.quanorix.framework.observable.Observer<List<BrowserEntity>>() {
                @Override
                public void onError(long errorCode) {
                    Logger.error(AntiphishingModule.class, "getSupportedBrowsersAsync() for component: " + component, errorCode);
                }

                @Override
                public void onResult(List<BrowserEntity> supportedBrowsers) {
                    if (supportedBrowsers != null) {
                        m_supportedBrowsers.put(component.hashCode(), supportedBrowsers);
                        // Completion is detected by count: the list is built and components
                        // started only when the map holds as many entries as there are components.
                        // If any component errors or returns null, that count is never reached for
                        // this browser list.
                        if (m_supportedBrowsers.size() == m_components.size()) {
                            List<AntiphishingBrowserEntity> currentList = generateAntiphishingBrowsersList(browsers);
                            m_antiphishingBrowsersCache.setBrowsers(currentList);
                            getProvider(CommandProvider.class).postEvent(EventCode.ANTIPHISHING_BROWSERS_CHANGED, currentList);

                            startComponents();
                        }
                    } else {
                        Logger.error(AntiphishingModule.class, "getSupportedBrowsersAsync() is NULL for component: " + component);
                    }
                }
            });
        }
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();

        // Drops the observer added by observeForever in onInit or onActivate, so PUA changes stop
        // reaching components.
        getProvider(PUADetectionProvider.class).getConfiguration().removeObserver(m_puaConfigObserver);

        // Clearing the cache makes the next LOAD_ANTIPHISHING_BROWSERS request a full reload
        // instead of replaying old data.
        stopComponents();
        m_antiphishingBrowsersCache.clear();
        getAppMonitoringHelper().stopApplicationMonitoring();
    }

    @Override
    public void onDestroy() {
        // Removes the observer before base teardown so PUA changes cannot reach a destroyed
        // module.
        getProvider(PUADetectionProvider.class).getConfiguration().removeObserver(m_puaConfigObserver);
        super.onDestroy();
    }

    @Override
    public void onInit() {
        // These events are registered as activable before the base initialisation runs.
        setActivableCommands(
                com.quanorix.commoncore.common.EventCode.BROWSERS_LIST_CHANGED,
                com.quanorix.commoncore.common.EventCode.ACCESSIBILITY_ENABLED_STATE_CHANGED
        );

        super.onInit();

        getProvider(PUADetectionProvider.class).getConfiguration().observeForever(m_puaConfigObserver);
    }

    @SuppressWarnings("unused")
    @Handler(declaredIn = EventCode.class, key = "FEATURE_SET_CHANGED")
    public void onLicenseTypeChanged(FeatureSet featureSet) {
        // A feature-set change can flip isEnabled, so the active state is re-applied.
        applyActiveState();
    }

    @Handler(declaredIn = EventCode.class, key = "SCREEN_OFF")
    public void onScreenOff() {
        for (IAntiphishingComponent component : m_components) {
            // Temporarily allowed pages last only until the screen turns off.
            component.clearTemporarilyAllowedWebPages();
        }
    }

    @SuppressWarnings("unused")
    @Handler(declaredIn = CmdCode.class, key = "UNSUPPORTED_BROWSER_CLOSED")
    public void onUnsupportedBrowserClosed() {
        getProvider(CommandProvider.class).send(GuiCmdCode.SHOW_DEVICE_HOME_SCREEN);
    }

    @SuppressWarnings("unused")
    @Handler(declaredIn = CmdCode.class, key = "ANTIPHISHING_SET_IGNORE_ACCESSIBILITY")
    public void setIgnoreAccessibility(boolean ignore) {
        getProvider(SettingsProvider.class).set(com.quanorix.commoncore.core.settings.SettingKey.PERMISSION_NOTIFICATION_ACCESSIBILITY, !ignore);
    }

    @SuppressWarnings("unused")
    @Handler(declaredIn = CmdCode.class, key = "ANTIPHISHING_SHOW_PROTECTION_INFO_TOAST")
    public void showProtectionInfoToast(String packageName) {

        AntiphishingBrowserEntity browserEntity = m_antiphishingBrowsersCache.getBrowser(packageName);
        // Unknown packages (cache empty or browser not listed) and unsupported browsers get no
        // toast and no history change.
        if (browserEntity == null || !browserEntity.isSupported()) {
            return;
        }

        boolean showToast = true;
        BrowserToastHistory toastHistory = null;

        List<BrowserToastHistory> toastHistoryList = getProvider(SettingsProvider.class).getList(SettingKey.ANTIPHISHING_SUPPORTED_BROWSERS_TOAST_HISTORY_LIST);

        if (toastHistoryList != null) {
            for (BrowserToastHistory entity : toastHistoryList) {
                if (entity.getPackageName().equals(packageName)) {
                    toastHistory = entity;

                    // Example: last shown 23 hours ago gives hdiff 23, under 24, so nothing is
                    // shown; 25 hours ago shows the toast and resets the time. Only the first
                    // entry for the package is checked.
                    long hdiff = DateTimeHelper.getHoursDiff(new Date(), new Date(toastHistory.getTime()));

                    if (hdiff < 24) {
                        showToast = false;
                    }

                    break;
                }
            }
        }

        if (showToast) {
            // First toast for a package appends a new record; later ones overwrite the stored
            // time.
            if (toastHistory == null) {
                toastHistory = new BrowserToastHistory();
                toastHistory.setPackageName(packageName);
                toastHistory.setTime(new Date().getTime());

                getProvider(SettingsProvider.class).addList(SettingKey.ANTIPHISHING_SUPPORTED_BROWSERS_TOAST_HISTORY_LIST, toastHistory);
            } else {
                toastHistory.setTime(new Date().getTime());

                getProvider(SettingsProvider.class).updateList(SettingKey.ANTIPHISHING_SUPPORTED_BROWSERS_TOAST_HISTORY_LIST, toastHistory);
            }

            AntiphishingGuiHelper.showSupportedBrowserToast();
        }
    }

    public final void startComponents() {
        // Browsers already handed to an earlier active component are removed from later ones, so
        // each browser is started on at most one component. Example: A active with Chrome and
        // Firefox, B active with Chrome and Edge: A starts with both, B with Edge only. removeAll
        // edits the list stored in m_supportedBrowsers itself.
        Set<BrowserEntity> browsers = new HashSet<>();
        for (IAntiphishingComponent component : m_components) {
            if (component.isBrowserSupportActive()) {
                List<BrowserEntity> componentBrowsers = m_supportedBrowsers.get(component.hashCode());
                componentBrowsers.removeAll(browsers);
                if (!componentBrowsers.isEmpty()) {
                    component.start(componentBrowsers);
                    browsers.addAll(componentBrowsers);
                }
            }
        }
    }

    public final void stopComponents() {
        for (IAntiphishingComponent component : m_components) {
            component.stop();
        }
    }

    /**
     * Sends every component the current premium flag and scam-detection state; called on
     * activation and on each PUA configuration change.
     */
    public final void updateComponents() {
        for (IAntiphishingComponent component : m_components) {
            component.setWebPageInspectionEnabled(
                    getProvider(LicensingProvider.class).isPremiumFeatureSetActive(),
                    getScamDetectionState()
            );
        }
    }
}
