/*
 * Keeps applications that the antivirus has flagged as unresolved threats from running. It either
 * blocks them when they start or, when blocking is off, shows a threat dialog. On init it requests
 * the threat list and refreshes monitoring whenever the block setting changes, and each reload
 * replaces the cache while remembering the old list. Application starts are checked against the
 * cache, and the matched threat is stored in a field so the block listener can report it. On
 * Android N and later with device owner enabled, it also sends suspend and unsuspend package lists
 * built from the current and previous threats.
 */
package com.quanorix.appcontrolcore.core.modules;

import android.os.Build;

import androidx.annotation.NonNull;

import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.core.modules.UnresolvedThreatsCache;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.BlockedApplication;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commoncore.core.helpers.ApplicationMonitoringHelper;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.modules.SuspendAppsModule;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;

import java.util.ArrayList;
import java.util.List;

public class UnresolvedThreatsBlockingModule extends ModuleBase {

    /**
     * Created in onInit; its block callback shows the dialog for whichever threat m_foundThreat
     * holds at that moment.
     */
    public ApplicationMonitoringHelper<Void> m_applicationMonitoringHelper;
    /**
     * Null until the first onThreatsReloaded call, which is why refreshApplicationMonitoring and
     * onApplicationUninstalled check it before use.
     */
    public UnresolvedThreatsCache m_unresolvedThreatsCache;
    /**
     * Threats held before the latest reload; getThreatsForUnblock adds them so packages dropped
     * from the list are also sent for unsuspending.
     */
    public List<FoundThreat> m_previousThreats = new ArrayList<>();
    /**
     * Package for which a dialog was shown with blocking off; while it is set, the next
     * application start skips threat handling and clears it.
     */
    public String m_blockedApplication;
    /**
     * Threat matched by the latest start that reached the cache lookup; it is replaced only at
     * that lookup, so showThreatDialog keeps reporting it until then.
     */
    public FoundThreat m_foundThreat;

    @Override
    public void onInit() {
        super.onInit();
        m_applicationMonitoringHelper = new ApplicationMonitoringHelper<>(this, new ApplicationMonitoringHelper.IBlockApplicationListener<Void>() {
            @Override
            public void applicationBlocked(BlockedApplication<Void> blockedApplication) {
                showThreatDialog();
            }
        });
        // Toggling the block setting reruns monitoring and suspension, so the block and unblock
        // lists follow the new value without waiting for a reload.
        getSettingsProvider().registerSettingsChangeListener(AntivirusSettingKey.ANTIVIRUS_BLOCK_UNRESOLVED_THREATS, new ISettingsChangeListener() {
            @Override
            public void onSettingChanged(SettingKeyItem<?> settingKey, Object newValue,
                                         SettingsChangeType changeType) {
                refreshApplicationMonitoring();
            }
        });
        // The load is asynchronous; until onThreatsReloaded runs, the cache is null and
        // refreshApplicationMonitoring does nothing.
        requestThreatsReload();
    }

    @Handler(declaredIn = GuiEventCode.class, key = "ANTIVIRUS_UNRESOLVED_THREATS_CHANGED")
    public void onThreatsReloaded(List<FoundThreat> unresolvedThreats) {
        // Each reload builds a fresh cache, so it holds only the currently unresolved threats. The
        // previous ones are kept, so those no longer listed are resumed.
        m_previousThreats = m_unresolvedThreatsCache == null ? new ArrayList<>() : m_unresolvedThreatsCache.getUnresolvedThreats();
        UnresolvedThreatsCache unresolvedThreatsCache = new UnresolvedThreatsCache();
        unresolvedThreatsCache.addThreats(unresolvedThreats);
        m_unresolvedThreatsCache = unresolvedThreatsCache;
        // Refreshing after the swap lets suspension see both the new cache and the remembered
        // previous list.
        refreshApplicationMonitoring();
    }

    /**
     * Monitoring runs only while at least one unresolved threat is cached; with none it is stopped.
     */
    public final void refreshApplicationMonitoring() {
        // Before onInit or before the first reload one of these is null, and the whole refresh,
        // suspension included, is skipped.
        if (m_applicationMonitoringHelper != null && m_unresolvedThreatsCache != null) {
            if (m_unresolvedThreatsCache.getUnresolvedThreats().size() > 0) {
                m_applicationMonitoringHelper.startApplicationMonitoring();
            } else {
                m_applicationMonitoringHelper.stopApplicationMonitoring();
            }
            // Runs after stopping as well, so with zero cached threats the previous threats still
            // go into the unblock list.
            suspendUnresolvedThreads();
        }
    }

    public final void requestThreatsReload() {
        getCommandProvider().send(com.quanorix.antiviruscore.common.CmdCode.ANTIVIRUS_LOAD_UNRESOLVED_THREATS_ASYNC);
    }

    @Handler(declaredIn = EventCode.class, key = "APPLICATION_STARTED")
    @InactiveHandler
    public void handleApplicationStarted(MonitoredApplication monitoredApplication) {
        String applicationPkg = monitoredApplication.getPackageName();
        String callerPkg = AndroidApiServiceManager.get(PackageManager.class).getPackageName();
        boolean shouldBlock = isUnresolvedThreatsBlockingEnabled();
        // Starts of this app's own package are ignored and leave m_blockedApplication unchanged.
        if (!applicationPkg.equals(callerPkg)) {
            boolean keepBlockedApplication = false;
            if (m_unresolvedThreatsCache.isUnresolvedThreat(applicationPkg)) {
                InstalledApplication installedApplication =
                        getCommandProvider().send(CmdCode.INSTALLED_APPS_GET_APP, applicationPkg).getResult();
                // A start is handled only if the helper allows blocking this app and no package is
                // still held from an earlier dialog.
                if (m_applicationMonitoringHelper.canBlockApplication(installedApplication) && m_blockedApplication == null) {
                    // With blocking off the package is held, so the next start skips this branch
                    // and releases the hold. Example: X starts and shows a dialog, Y starts
                    // (threat or not) and is ignored, and X starting again shows the dialog again.
                    if (!shouldBlock) {
                        m_blockedApplication = applicationPkg;
                        keepBlockedApplication = true;
                    }
                    // Stored before blocking, because the block listener's showThreatDialog reads
                    // this field.
                    m_foundThreat = m_unresolvedThreatsCache.getThreat(applicationPkg);
                    if (m_foundThreat != null) {
                        m_foundThreat.setRunningApplication(true);
                        if (shouldBlock) {
                            // With blocking on nothing is held, so each start of a threat app is
                            // blocked again.
                            m_applicationMonitoringHelper.blockApplication(new BlockedApplication<>(installedApplication));
                        } else {
                            showThreatDialog();
                        }
                    }
                }
            }
            if (!keepBlockedApplication) {
                m_blockedApplication = null;
            }
        }
    }

    public final boolean isUnresolvedThreatsBlockingEnabled() {
        // Read on each call, so a setting change takes effect at the next start without a reload.
        return getSettingsProvider().get(AntivirusSettingKey.ANTIVIRUS_BLOCK_UNRESOLVED_THREATS);
    }

    @Handler(declaredIn = EventCode.class, key = "APPLICATION_UNINSTALLED")
    public void onApplicationUninstalled(String packageName) {
        // Only the cache entry is dropped; monitoring and suspension are not refreshed until the
        // next reload or setting change.
        if (m_unresolvedThreatsCache != null) {
            if (m_unresolvedThreatsCache.isUnresolvedThreat(packageName)) {
                m_unresolvedThreatsCache.removeThreat(packageName);
            }
        }
    }

    public final void showThreatDialog() {
        // Fires nothing until some start has matched a threat.
        if (m_foundThreat != null) {
            getCommandProvider().fireEvent(EventCode.UI_DISPLAY_THREAT_FOUND, m_foundThreat);
        }
    }

    public final void suspendUnresolvedThreads() {
        // Package suspension needs API level 24 and device owner mode; without them only
        // monitoring and the dialog apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getComponent(DeviceOwner.class).isEnabled()) {
            List<String> blockThreats = getThreatsForBlocking();
            List<String> unblockThreats = getThreatsForUnblock(blockThreats);
            // No request is sent when both lists are empty.
            if (!blockThreats.isEmpty() || !unblockThreats.isEmpty()) {
                getCommandProvider().send(
                        com.quanorix.appcontrolcore.common.CmdCode.UPDATE_PACKAGES_SUSPEND_STATE,
                        new SuspendAppsModule.SuspendAppsRequest(
                                "THREAT_GUARD", blockThreats, unblockThreats)
                );
            }
        }
    }

    @NonNull
    public final List<String> getThreatsForBlocking() {
        List<String> blockThreats = new ArrayList<>();

        // With blocking off this list stays empty, which makes getThreatsForUnblock release every
        // application threat.
        if (isUnresolvedThreatsBlockingEnabled()) {
            for (FoundThreat threat : m_unresolvedThreatsCache.getUnresolvedThreats()) {
                // Only application threats are suspended.
                if (!threat.isApplication()) {
                    continue;
                }

                if (!m_unresolvedThreatsCache.isUnresolvedThreat(threat.getPackageName())) {
                    continue;
                }

                blockThreats.add(threat.getPackageName());
            }
        }
        return blockThreats;
    }

    /**
     * Every cached or previously cached application threat not in blockThreats, so each such
     * package lands in exactly one list. Example: app threats A and B with blocking on give block [A, B] and unblock [];
     * with blocking off they give block [] and unblock [A, B].
     */
    @NonNull
    public final List<String> getThreatsForUnblock(List<String> blockThreats) {
        List<String> unblockThreats = new ArrayList<>();
        List<FoundThreat> threats = m_unresolvedThreatsCache.getUnresolvedThreats();
        // A package present in both lists and not blocked is added twice; for example, A cached
        // before and after a reload with blocking off gives unblock [A, A].
        threats.addAll(m_previousThreats);
        for (FoundThreat resolvedApp : threats) {
            if (blockThreats.contains(resolvedApp.getPackageName())) {
                continue;
            }

            if (!resolvedApp.isApplication()) {
                continue;
            }

            unblockThreats.add(resolvedApp.getPackageName());
        }
        return unblockThreats;
    }
}
