/*
 * Registry of MonitorConfig entries keyed by their boxed id, plus one timeout in milliseconds
 * shared by all of them. The constructor inserts configs in argument order into a LinkedHashMap,
 * so a later config with a duplicate id replaces the earlier one's value but keeps its iteration
 * slot.
 */
package app.monitor2;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import app.monitor3.AppMonitorId;

public final class MonitorConfigs {

    public final long timeoutMillis;

    public final Map configsById;

    public MonitorConfigs(long timeoutMillis, MonitorConfig... configs) {
        this.timeoutMillis = timeoutMillis;
        this.configsById = new LinkedHashMap<>();
        for (MonitorConfig config : configs) {
            this.configsById.put(AppMonitorId.box(config.getId()), config);
        }
    }

    public final Set getIds() {
        // Returns the stored config values as a set, not the id keys; AppMonitorRepository
        // iterates it as MonitorConfig objects.
        return CollectionsKt.toSet((Iterable) this.configsById.values());
    }

    public final MonitorConfig getConfig(String id) {
        // The lookup boxes the id the same way the constructor did, so it finds the key stored
        // there.
        MonitorConfig monitorConfig = (MonitorConfig) this.configsById.get(AppMonitorId.box(id));
        if (monitorConfig != null) return monitorConfig;
        // An unknown id throws IllegalStateException.
        Intrinsics.throwIllegalState("app monitor config does not exist for id=" + AppMonitorId.toStringOf(id));
        return null;
    }

    public final long getTimeoutMillis() {
        return timeoutMillis;
    }
}
