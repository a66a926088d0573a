package com.quanorix.commoncore.modules;

import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * {@link SuspendAppsModule} provides interface for suspending apps through Android device owner API. It also
 * implements way to detect if app is suspended by multiple sources to keep it suspended until all requests
 * for it are freed.
 */
public class SuspendAppsModule extends ModuleBase {
    public Map<String/*Caller tag*/, List<String> /*Packages suspended by caller*/> m_suspendedPackages;

    public SuspendAppsModule() {
        m_suspendedPackages = new HashMap<>();
    }

    /**
     * Tries to set suspend state for packages in 'packagesToSuspend'.
     * If package in 'packagesToResume' is also suspended by some other callers it is removed from list.
     * This represents request for suspend some apps or free them.
     *
     * @param suspendAppsRequest Caller info, packages to freed from kill and packages to suspend.
     */
    @Handler(declaredIn = CmdCode.class, key = "UPDATE_PACKAGES_SUSPEND_STATE")
    private void setSuspendedPackages(SuspendAppsRequest suspendAppsRequest) {
        // Save all suspended packages paired with caller's tag.
        m_suspendedPackages.put(suspendAppsRequest.m_callerTag, suspendAppsRequest.m_packagesToSuspend);

        if (!suspendAppsRequest.m_packagesToSuspend.isEmpty()) {
            DeviceOwner deviceOwner = ApplicationComponents.getAndroidApi(DeviceOwner.class);
            deviceOwner.setPackagesSuspended(suspendAppsRequest.m_packagesToSuspend, true);
        }

        if (!suspendAppsRequest.m_packagesToResume.isEmpty()) {
            filterOutPackagesSuspendedByOtherCallers(suspendAppsRequest);

            // If there are still packages not freed by other callers call suspension API.
            if (!suspendAppsRequest.m_packagesToResume.isEmpty()) {
                DeviceOwner deviceOwner = ApplicationComponents.getAndroidApi(DeviceOwner.class);
                deviceOwner.setPackagesSuspended(suspendAppsRequest.m_packagesToResume, false);
            }
        }
    }

    /**
     * Removes packages that are suspended by other callers.
     * At end of this method only packages suspended only for caller in current request are resumed.
     *
     * @param suspendAppsRequest Request with information who makes request, packages to freed from kill and
     *                           packages to suspend.
     */

    public final void filterOutPackagesSuspendedByOtherCallers(SuspendAppsRequest suspendAppsRequest) {
        List<String> packagesForFree = Collections.emptyList();
        for (String packageToResume : suspendAppsRequest.m_packagesToResume) {
            for (String callerTag : m_suspendedPackages.keySet()) {
                if (!callerTag.equals(suspendAppsRequest.m_callerTag)) {
                    for (String suspendedPackage : m_suspendedPackages.get(callerTag)) {
                        if (packageToResume.equals(suspendedPackage)) {
                            if (packagesForFree == Collections.<String>emptyList()) {
                                packagesForFree = new LinkedList<>();
                            }
                            packagesForFree.add(packageToResume);
                        }
                    }
                }
            }
        }
        suspendAppsRequest.m_packagesToResume.removeAll(packagesForFree);
    }

    public static class SuspendAppsRequest {
        public String m_callerTag;
        public List<String> m_packagesToSuspend;
        public List<String> m_packagesToResume;

        public SuspendAppsRequest(String callerTag, List<String> packagesToSuspend, List<String> packagesToResume) {
            m_callerTag = callerTag;
            m_packagesToSuspend = packagesToSuspend;
            m_packagesToResume = packagesToResume;
        }
    }
}
