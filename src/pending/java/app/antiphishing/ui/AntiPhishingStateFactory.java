/*
 * Builds ProtectionViewModel objects for Dagger from three providers. The constructor and create
 * only store the providers. Each get call asks every provider for a value and hands the three to
 * newInstance, which runs the view model constructor, so code that already holds the dependencies
 * can call newInstance directly.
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
public final class AntiPhishingStateFactory implements Factory<ProtectionViewModel> {
    /**
     * Supplies the AntiphishingSettingsRepository, passed first to the view model constructor.
     */
    public final Provider<AntiphishingSettingsRepository> domainProvider;

    /**
     * Supplies the PermissionViewModelContract, which is passed second.
     */
    public final Provider<PermissionViewModelContract> settingsProvider;

    /**
     * Supplies the ActivationHandler, which is passed third.
     */
    public final Provider<ActivationHandler> repositoryProvider;

    public AntiPhishingStateFactory(Provider<AntiphishingSettingsRepository> domainProvider,
                                    Provider<PermissionViewModelContract> settingsProvider, Provider<ActivationHandler> repositoryProvider) {
        this.domainProvider = domainProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static AntiPhishingStateFactory create(
            Provider<AntiphishingSettingsRepository> domainProvider,
            Provider<PermissionViewModelContract> settingsProvider,
            Provider<ActivationHandler> repositoryProvider) {
        return new AntiPhishingStateFactory(domainProvider, settingsProvider, repositoryProvider);
    }

    public static ProtectionViewModel newInstance(AntiphishingSettingsRepository domain,
                                                     PermissionViewModelContract settings, ActivationHandler repository) {
        return new ProtectionViewModel(domain, settings, repository);
    }

    @Override
    public ProtectionViewModel get() {
        // Java evaluates arguments left to right, so the providers are queried in field order on
        // each call.
        return newInstance(domainProvider.get(), settingsProvider.get(), repositoryProvider.get());
    }
}
