/*
 * Dagger factory for InstallReferrerState: get pulls one FlowHelper, one WorkManager and one
 * SettingsServiceModule from its providers and hands them to newInstance, which calls the state
 * constructor in that same order.
 */
package install.referrer.di;

import com.quanorix.next.feature.installreferrer.InstallReferrerState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.work.WorkManager;

import com.quanorix.framework.settings.SettingsServiceModule;

import app.flow2.FlowHelper;

/**
 * The Singleton scope metadata marks the binding as scoped, while this factory itself constructs a
 * new state on every get.
 */
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class InstallReferrerServiceFactory implements Factory<InstallReferrerState> {
    public final Provider<WorkManager> contextHelperProvider;
    public final Provider<FlowHelper> flowHelperProvider;
    public final Provider<SettingsServiceModule> settingsRepositoryProvider;

    /**
     * Parameters arrive as FlowHelper, WorkManager, SettingsServiceModule; contextHelperProvider
     * keeps the WorkManager source and settingsRepositoryProvider keeps the SettingsServiceModule
     * source.
     */
    public InstallReferrerServiceFactory(Provider<FlowHelper> provider, Provider<WorkManager> provider2, Provider<SettingsServiceModule> provider3) {
        this.flowHelperProvider = provider;
        this.contextHelperProvider = provider2;
        this.settingsRepositoryProvider = provider3;
    }

    public static InstallReferrerServiceFactory create(Provider<FlowHelper> provider, Provider<WorkManager> provider2, Provider<SettingsServiceModule> provider3) {
        return new InstallReferrerServiceFactory(provider, provider2, provider3);
    }

    public static InstallReferrerState newInstance(FlowHelper flowHelper, WorkManager contextHelper, SettingsServiceModule settingsRepository) {
        return new InstallReferrerState(flowHelper, contextHelper, settingsRepository);
    }

    @Override
    public InstallReferrerState get() {
        return newInstance(this.flowHelperProvider.get(), this.contextHelperProvider.get(), this.settingsRepositoryProvider.get());
    }
}
