package charon;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.log.file.LogSink;
import reporting.store.ReportingStore;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CharonAnalyticsFactory implements Factory<LogSink> {
    public final CharonModule module;
    public final Provider provider;

    public CharonAnalyticsFactory(CharonModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public LogSink get() {
        // The store is fetched from the provider on each get(); nothing is cached here.
        return provideAnalytics(this.module, (ReportingStore) this.provider.get());
    }

    public static LogSink provideAnalytics(CharonModule instance, ReportingStore reportsStore) {
        return (LogSink) Preconditions.checkNotNullFromProvides(instance.bindService(reportsStore));
    }

    public static CharonAnalyticsFactory create(CharonModule module, Provider<ReportingStore> provider) {
        return new CharonAnalyticsFactory(module, provider);
    }
}
