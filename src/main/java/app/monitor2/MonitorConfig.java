/*
 * Value holder for one app monitor's settings: a string id, an integer priority, an injected
 * provider that yields the monitor, and an Observable of availability updates, all fixed by the
 * constructor. equals, hashCode and toString handle the id through AppMonitorId helpers rather
 * than plain String methods, so configs whose ids AppMonitorId treats as the same value compare,
 * hash and print alike. The provider and the Observable take part in equality through their own
 * equals.
 */
package app.monitor2;

import io.reactivex.rxjava3.core.Observable;

import app.monitor3.AppMonitorId;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MonitorConfig {

    /**
     * Source of the monitor itself; AppMonitorRepository returns this provider when an aggregator
     * result names this config's id, then calls get on it.
     */
    public final javax.inject.Provider appMonitorProvider;

    public final String id;

    public final Observable isAppMonitorAvailableUpdates;

    public final int priority;

    public MonitorConfig(String id, int priority, javax.inject.Provider appMonitorProvider, Observable isAppMonitorAvailableUpdates) {
        this.id = id;
        this.priority = priority;
        this.appMonitorProvider = appMonitorProvider;
        this.isAppMonitorAvailableUpdates = isAppMonitorAvailableUpdates;
    }

    public final javax.inject.Provider getAppMonitorProvider() {
        return appMonitorProvider;
    }

    public final String getId() {
        return id;
    }

    public final int getPriority() {
        return priority;
    }

    public final Observable isAppMonitorAvailableUpdatesEnabled() {
        return isAppMonitorAvailableUpdates;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonitorConfig)) {
            return false;
        }
        MonitorConfig monitorConfig = (MonitorConfig) obj;
        // Ids compare through AppMonitorId.sameValue, matching hashOf in hashCode. Change the
        // two together.
        if (!AppMonitorId.sameValue(id, monitorConfig.id)) {
            return false;
        }
        if (priority != monitorConfig.priority) {
            return false;
        }
        if (!Intrinsics.areEqual(appMonitorProvider, monitorConfig.appMonitorProvider)) {
            return false;
        }
        if (!Intrinsics.areEqual(isAppMonitorAvailableUpdates, monitorConfig.isAppMonitorAvailableUpdates)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The fold runs id, priority, provider, updates; for example, an id hash of 1 and a
        // priority of 2 give 1*31+2 = 33 before the provider's hash is folded in.
        return ((AppMonitorId.hashOf(id) * 31 + Integer.hashCode(priority)) * 31 + appMonitorProvider.hashCode()) * 31 + isAppMonitorAvailableUpdates.hashCode();
    }

    @Override
    public String toString() {
        String idText = AppMonitorId.toStringOf(id);
        return "MonitorConfig(id=" + idText + ", priority=" + priority + ", appMonitorProvider=" + appMonitorProvider + ", isAppMonitorAvailableUpdates=" + isAppMonitorAvailableUpdates + ")";
    }

    /**
     * The marker argument is ignored; the call only forwards to the four-argument constructor.
     */
    public MonitorConfig(String id, int priority, javax.inject.Provider appMonitorProvider, Observable isAppMonitorAvailableUpdates, DefaultConstructorMarker marker) {
        this(id, priority, appMonitorProvider, isAppMonitorAvailableUpdates);
    }
}
