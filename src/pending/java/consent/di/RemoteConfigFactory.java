/*
 * Dagger factory that supplies RemoteConfig. get takes a JobFlowFactory from its provider and
 * passes it to ConsentModule.provideRemoteConfig, which returns that same object. The result
 * passes through checkNotNullFromProvides, so a null fails at once. Nothing is cached, so each get
 * asks the provider again. create and the constructor only store the module and provider.
 */
package consent.di;

import app.jobs.JobFlowFactory;
import config.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RemoteConfigFactory
implements Factory<RemoteConfig> {
    public final Provider provider;
    public final ConsentModule module;

    public RemoteConfigFactory(ConsentModule consentModule, Provider jobFlowFactoryProvider) {
        this.module = consentModule;
        this.provider = jobFlowFactoryProvider;
    }

    public static RemoteConfigFactory create(ConsentModule consentModule, Provider<JobFlowFactory> jobFlowFactoryProvider) {
        RemoteConfigFactory remoteConfigFactory = new RemoteConfigFactory(consentModule, jobFlowFactoryProvider);
        return remoteConfigFactory;
    }

    public static RemoteConfig proxyProvide(ConsentModule module, JobFlowFactory jobFlowFactory) {
        return (RemoteConfig) Preconditions.checkNotNullFromProvides(module.provideRemoteConfig(jobFlowFactory));
    }

    @Override
    public RemoteConfig get() {
        return RemoteConfigFactory.proxyProvide(this.module, (JobFlowFactory) this.provider.get());
    }
}
