/*
 * Builds AntiPhishingStateViewModel objects for Dagger from three providers. The work is split:
 * create and the constructor only store the providers, and get draws a value from each on every
 * call. newInstance passes the three values straight to the view model constructor, so code that
 * already holds the dependencies can call it without providers.
 */
package app.antiphishing.ui;

import app.rules2.ActivationHandler;
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import permission.PermissionViewModelContract;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StateFactoryC implements Factory<AntiPhishingStateViewModel> {
    /**
     * Supplies the AntiphishingSettingsRepository, the first constructor argument.
     */
    public final Provider<AntiphishingSettingsRepository> domainProvider;

    /**
     * Supplies the PermissionViewModelContract, the second argument.
     */
    public final Provider<PermissionViewModelContract> settingsProvider;

    /**
     * Supplies the ActivationHandler, the third argument.
     */
    public final Provider<ActivationHandler> repositoryProvider;

    public StateFactoryC(Provider<AntiphishingSettingsRepository> domainProvider,
                                 Provider<PermissionViewModelContract> settingsProvider,
                                 Provider<ActivationHandler> repositoryProvider) {
        this.domainProvider = domainProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static StateFactoryC create(
            Provider<AntiphishingSettingsRepository> domainProvider,
            Provider<PermissionViewModelContract> settingsProvider,
            Provider<ActivationHandler> repositoryProvider) {
    return new StateFactoryC(domainProvider, settingsProvider, repositoryProvider);
  }

  public static AntiPhishingStateViewModel newInstance(AntiphishingSettingsRepository domain,
                                               PermissionViewModelContract settings, ActivationHandler repository) {
        return new AntiPhishingStateViewModel(domain, settings, repository);
    }

    @Override
    public AntiPhishingStateViewModel get() {
        // If any provider throws, the later providers are not queried and no view model is
        // created.
        return newInstance(domainProvider.get(), settingsProvider.get(), repositoryProvider.get());
    }
}
