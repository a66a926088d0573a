/*
 * Creates DelegatingViewModel objects for Dagger. The constructor and create keep a
 * PermissionViewModelContract provider and an ActivationHandler provider. get takes one value from
 * each, the permission contract first, and newInstance passes both to the DelegatingViewModel
 * constructor in that order.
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
public final class SettingsStateFactoryB implements Factory<DelegatingViewModel> {
    /**
     * Provides the PermissionViewModelContract argument.
     */
    public final Provider<PermissionViewModelContract> settingsProvider;

    /**
     * Provides the ActivationHandler argument.
     */
    public final Provider<ActivationHandler> repositoryProvider;

    public SettingsStateFactoryB(Provider<PermissionViewModelContract> settingsProvider,
                                       Provider<ActivationHandler> repositoryProvider) {
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SettingsStateFactoryB create(
            Provider<PermissionViewModelContract> settingsProvider,
            Provider<ActivationHandler> repositoryProvider) {
    return new SettingsStateFactoryB(settingsProvider, repositoryProvider);
  }

  /**
   * Callers that already have both dependencies can use this without any providers.
   */
  public static DelegatingViewModel newInstance(PermissionViewModelContract settings,
                                                        ActivationHandler repository) {
        return new DelegatingViewModel(settings, repository);
    }

    @Override
    public DelegatingViewModel get() {
        // The providers are queried on every call, and nothing is cached in this factory.
        return newInstance(settingsProvider.get(), repositoryProvider.get());
    }
}
