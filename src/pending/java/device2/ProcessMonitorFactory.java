/*
 * Dagger factory that builds a new ProcessMonitor on each get from an application-qualified
 * Context provider and an ActivityManager provider.
 */
package device2;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ProcessMonitorFactory implements Factory<ProcessMonitor> {
    public final Provider<ActivityManager> activityManagerProvider;
    public final Provider<Context> contextProvider;

    /**
     * The parameter order is context, then activity manager, matching the order ProcessMonitor's
     * constructor and newInstance expect.
     */
    public ProcessMonitorFactory(Provider<Context> contextProvider, Provider<ActivityManager> activityManagerProvider) {
        this.contextProvider = contextProvider;
        this.activityManagerProvider = activityManagerProvider;
    }

    public static ProcessMonitorFactory create(Provider<Context> contextProvider, Provider<ActivityManager> activityManagerProvider) {
        return new ProcessMonitorFactory(contextProvider, activityManagerProvider);
    }

    public static ProcessMonitor newInstance(Context context, ActivityManager activityManager) {
        return new ProcessMonitor(context, activityManager);
    }

    @Override // dagger.internal.Provider
    public ProcessMonitor get() {
        // Both providers are read on every call, so each monitor holds the instances they return
        // at that moment; the factory itself caches nothing.
        return newInstance(this.contextProvider.get(), this.activityManagerProvider.get());
    }
}
