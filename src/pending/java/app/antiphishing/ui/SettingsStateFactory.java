/*
 * Builds ProtectionStateViewModel objects for Dagger from a PermissionViewModelContract provider
 * and an ActivationHandler provider. Each get call asks both providers for a value and passes them
 * to newInstance, which runs the constructor; create and the constructor only store the providers.
 */
package app.antiphishing.ui;

import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import permission.PermissionViewModelContract;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsStateFactory implements Factory<ProtectionStateViewModel> {
    /**
     * Supplies the first constructor argument, a PermissionViewModelContract.
     */
    public final Provider<PermissionViewModelContract> settingsProvider;

    /**
     * Supplies the second constructor argument, an ActivationHandler.
     */
    public final Provider<ActivationHandler> repositoryProvider;

    public SettingsStateFactory(Provider<PermissionViewModelContract> settingsProvider,
                                   Provider<ActivationHandler> repositoryProvider) {
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SettingsStateFactory create(
            Provider<PermissionViewModelContract> settingsProvider,
            Provider<ActivationHandler> repositoryProvider) {
        return new SettingsStateFactory(settingsProvider, repositoryProvider);
    }

    public static ProtectionStateViewModel newInstance(PermissionViewModelContract settings,
                                                            ActivationHandler repository) {
        return new ProtectionStateViewModel(settings, repository);
    }

    @Override
    public ProtectionStateViewModel get() {
        // The providers are asked again on each call, so whether instances are shared depends on
        // how the providers are scoped.
        return newInstance(settingsProvider.get(), repositoryProvider.get());
    }
}
