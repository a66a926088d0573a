/*
 * Keeps browsers marked unsupported or limited from running while this module is active, by one of
 * two methods that isSuspendingAppsAvailable chooses. On Android N or newer with the device-owner
 * API enabled, it sends package suspend and resume lists; otherwise it monitors application starts
 * and blocks or warns. The browser cache is filled from browsers-changed events and read by both
 * methods. Activation follows the blocking setting, with the antiphishing-active event as the
 * parent. When blocking is off, starting such a browser shows a warning at most once a week for
 * each package.
 */
package com.quanorix.endpoint.antiphishing.gui.modules;

import android.os.Build;

import com.quanorix.antiphishingcore.common.CmdCode;
import com.quanorix.antiphishingcore.common.EventCode;
import com.quanorix.antiphishingcore.common.entities.AntiphishingBrowserEntity;
import com.quanorix.antiphishingcore.common.entities.AntiphishingBrowsersCache;
import com.quanorix.antiphishingcore.common.entities.AntiphishingUnprotectedBrowserVisit;
import com.quanorix.antiphishingcore.core.settings.SettingKey;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.GuiEventCode;
import com.quanorix.commoncore.common.entities.BlockedApplication;
import com.quanorix.commoncore.common.entities.BlockedApplicationType;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commoncore.core.helpers.ApplicationMonitoringHelper;
import com.quanorix.commoncore.core.module.ActivableModuleWithParent;
import com.quanorix.commoncore.modules.SuspendAppsModule;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.LinkedList;
import java.util.List;

public class UnprotectedBrowsersBlockingModule extends ActivableModuleWithParent {

    /**
     * Created lazily; go through getApplicationMonitoringHelper rather than reading this field.
     */
    public ApplicationMonitoringHelper<BlockedApplicationType> m_applicationMonitoringHelper;
    /**
     * Updated on every browsers-changed event and consulted on app starts and when building
     * suspend lists.
     */
    public final AntiphishingBrowsersCache m_antiphishingBrowsersCache = new AntiphishingBrowsersCache();

    public UnprotectedBrowsersBlockingModule() {
        // The blocking setting drives whether the module is active; the other two arguments are
        // left null.
        super(SettingKey.ANTIPHISHING_BLOCK_UNSUPPORTED_BROWSERS, null, null);
    }

    @Override
    public CmdCodeItem getParentActiveGetterCommand() {
        return EventCode.ANTIPHISHING_ACTIVE_CHANGED;
    }

    @Handler(declaredIn = EventCode.class, key = "ANTIPHISHING_BROWSERS_CHANGED")
    public void handleAntiphishingBrowsersChanged(List<AntiphishingBrowserEntity> param) {
        m_antiphishingBrowsersCache.setBrowsers(param);
        updateSuspendingOfRestrictedBrowsers();
    }

    public final boolean isSuspendingAppsAvailable() {
        // Both conditions are required: Android 7.0 (N) or newer, and an enabled device-owner API.
        return Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N) && ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled();
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIPHISHING_IS_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED")
    public boolean isUnsupportedBrowsersBlockingEnabled() {
        return SettingsHelper.get(SettingKey.ANTIPHISHING_BLOCK_UNSUPPORTED_BROWSERS);
    }

    @Override
    public void onActivate() {
        // Runs the base activation first; updateSuspendingOfRestrictedBrowsers consults isActive()
        // when it sorts browsers.
        super.onActivate();

        if (isSuspendingAppsAvailable()) {
            updateSuspendingOfRestrictedBrowsers();
        } else {
            getApplicationMonitoringHelper().startApplicationMonitoring();
        }
    }

    @Handler(declaredIn = EventCode.class, key = "APPLICATION_STARTED")
    @InactiveHandler
    public void onApplicationStarted(MonitoredApplication param) {
        // Packages missing from the cache, or supported and not limited, are ignored. A limited
        // browser gets the limited reason even if it is also unsupported.
        AntiphishingBrowserEntity browser = m_antiphishingBrowsersCache.getBrowser(param.getPackageName());
        if (browser != null && (!browser.isSupported() || browser.isLimited())) {
            InstalledApplication installedApplication = CommandHelper.send(com.quanorix.commoncore.common.CmdCode.INSTALLED_APPS_GET_APP, browser.getPackageName()).getResult();

            BlockedApplication<BlockedApplicationType> blockedApp = new BlockedApplication<>(installedApplication);
            // With blocking enabled, the app is always blocked; otherwise a warning is posted only
            // if shouldDisplayBlockingDialog allows it.
            if (isUnsupportedBrowsersBlockingEnabled()) {
                blockedApp.setBlockReason(browser.isLimited() ? BlockedApplicationType.BLOCKED_LIMITED_BROWSER : BlockedApplicationType.BLOCKED_BROWSER);
                getApplicationMonitoringHelper().blockApplication(blockedApp);
            } else {
                if (shouldDisplayBlockingDialog(browser.getPackageName())) {
                    blockedApp.setBlockReason(browser.isLimited() ? BlockedApplicationType.LIMITED_BROWSER : BlockedApplicationType.UNPROTECTED_BROWSER);
                    showBlockingDialog(blockedApp);
                }
            }
        }
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();

        // On the suspension path, running the update again while inactive moves every cached
        // browser into the resume list.
        if (isSuspendingAppsAvailable()) {
            updateSuspendingOfRestrictedBrowsers();
        } else {
            getApplicationMonitoringHelper().stopApplicationMonitoring();
        }
    }

    public final ApplicationMonitoringHelper<BlockedApplicationType> getApplicationMonitoringHelper() {
        if (m_applicationMonitoringHelper == null) {
            // The listener forwards blocked apps to showBlockingDialog, so blocking and warning
            // both end in the same APP_BLOCKED event.
            m_applicationMonitoringHelper = new ApplicationMonitoringHelper<>(this, new ApplicationMonitoringHelper.IBlockApplicationListener<BlockedApplicationType>() {
                @Override
                public void applicationBlocked(BlockedApplication<BlockedApplicationType> overlay) {
                    showBlockingDialog(overlay);
                }
            });
        }

        return m_applicationMonitoringHelper;
    }

    public final void showBlockingDialog(BlockedApplication<BlockedApplicationType> overlay) {
        CommandHelper.postEvent(GuiEventCode.APP_BLOCKED, overlay);
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIPHISHING_SET_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED")
    public void setUnsupportedBrowsersBlockingEnabled(boolean param) {
        // Changes the module's active state instead of writing the setting directly.
        setModuleActive(param);
    }

    public final boolean shouldDisplayBlockingDialog(String packageName) {
        // 7 × 24 × 3600 × 1000 = 604800000 milliseconds.
        long oneWeek = 604800000; // one week

        List<AntiphishingUnprotectedBrowserVisit> visits = SettingsHelper.getList(SettingKey.ANTIPHISHING_UNPROTECTED_BROWSER_VISIT);

        AntiphishingUnprotectedBrowserVisit unprotectedBrowserVisitWithThisPackageName = null;

        boolean displayNotification = true;

        if (visits != null) {
            for (AntiphishingUnprotectedBrowserVisit visit : visits) {
                // Only the first entry for a package is used; the loop breaks after the match.
                if (visit.getPackageName().equals(packageName)) {
                    unprotectedBrowserVisitWithThisPackageName = visit;

                    long currentTime = DateTimeHelper.getCurrentTime();
                    // Example: if the last warning was at time T, a call at T plus 3 days returns
                    // false and changes nothing, while a call at T plus 8 days returns true.
                    if (currentTime - visit.getTime() < oneWeek) {
                        displayNotification = false;
                    }

                    break;
                }
            }
        }

        // Returning true also stores the current time as the last warning, so call this only when
        // the dialog will be shown.
        if (displayNotification) {
            long currentTime = DateTimeHelper.getCurrentTime();

            if (unprotectedBrowserVisitWithThisPackageName == null) {
                AntiphishingUnprotectedBrowserVisit newItem = new AntiphishingUnprotectedBrowserVisit();
                newItem.setPackageName(packageName);

                newItem.setTime(currentTime);

                SettingsHelper.addList(SettingKey.ANTIPHISHING_UNPROTECTED_BROWSER_VISIT, newItem);
            } else {
                unprotectedBrowserVisitWithThisPackageName.setTime(currentTime);
                SettingsHelper.updateList(SettingKey.ANTIPHISHING_UNPROTECTED_BROWSER_VISIT, unprotectedBrowserVisitWithThisPackageName);
            }
        }

        return displayNotification;
    }

    public final void updateSuspendingOfRestrictedBrowsers() {
        // Nothing is sent when suspension is unavailable or no browser list has been cached.
        if (!isSuspendingAppsAvailable() || m_antiphishingBrowsersCache.isEmpty()) {
            return;
        }

        List<String> suspendAppsList = new LinkedList<>();
        List<String> resumeAppsList = new LinkedList<>();

        for (AntiphishingBrowserEntity browser : m_antiphishingBrowsersCache.getBrowsers()) {
            // Restricted browsers are suspended only while the module is active; all others, and
            // every browser while inactive, go into the resume list.
            if ((!browser.isSupported() || browser.isLimited()) && isActive()) {
                suspendAppsList.add(browser.getPackageName());
            } else {
                resumeAppsList.add(browser.getPackageName());
            }
        }

        if (!suspendAppsList.isEmpty() || !resumeAppsList.isEmpty()) {
            // Sends both lists in one request tagged "RESTRICTED_BROWSERS_GUARD".
            CommandHelper.send(com.quanorix.appcontrolcore.common.CmdCode.UPDATE_PACKAGES_SUSPEND_STATE, new SuspendAppsModule.SuspendAppsRequest("RESTRICTED_BROWSERS_GUARD", suspendAppsList, resumeAppsList));
        }

    }

}
