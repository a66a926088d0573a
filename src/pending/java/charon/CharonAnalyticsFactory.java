/*
 * Supplies a DebugMonitorBase for injection. get() pulls a ReportingDebugMonitor from the provider
 * and passes it to CharonModule.bindService, which hands that same store back as the monitor. The
 * static provideAnalytics throws through checkNotNullFromProvides if the result is null, and
 * create() only wraps the module and provider.
 */
package charon;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.debugmonitor.DebugMonitorBase;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingDebugMonitor;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CharonAnalyticsFactory implements Factory<DebugMonitorBase> {
    public final CharonModule module;
    /**
     * Raw Provider whose value is cast to ReportingDebugMonitor, so it must supply that type, as
     * create() requires.
     */
    public final Provider provider;

    public CharonAnalyticsFactory(CharonModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public DebugMonitorBase get() {
        // The store is fetched from the provider on each get(); nothing is cached here.
        return provideAnalytics(this.module, (ReportingDebugMonitor) this.provider.get());
    }

    public static DebugMonitorBase provideAnalytics(CharonModule instance, ReportingDebugMonitor reportsStore) {
        return (DebugMonitorBase) Preconditions.checkNotNullFromProvides(instance.bindService(reportsStore));
    }

    public static CharonAnalyticsFactory create(CharonModule module, Provider<ReportingDebugMonitor> provider) {
        return new CharonAnalyticsFactory(module, provider);
    }
}
