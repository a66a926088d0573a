/*
 * Dagger factory, marked with Singleton scope metadata, that builds an AuthPresenter from a
 * BaseFlowHolder, ConsentPreferences and a SettingsServiceModule. Its get reads the three
 * providers in that order and passes the results to newInstance, which forwards them unchanged to
 * the AuthPresenter constructor. The factory caches nothing; the scope is applied by whatever
 * wraps it.
 */
package app.auth4;

import app.rx.BaseFlowHolder;

import consent.ConsentPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreComponentFactory implements Factory<AuthPresenter> {
    /**
     * The names first, second and third follow the constructor's parameter order: flow holder,
     * consent, settings.
     */
    public final Provider<BaseFlowHolder> firstProvider;
    public final Provider<ConsentPreferences> secondProvider;
    public final Provider<SettingsServiceModule> thirdProvider;

    public CoreComponentFactory(Provider<BaseFlowHolder> flowHolderProvider, Provider<ConsentPreferences> consentProvider, Provider<SettingsServiceModule> settingsProvider) {
        this.firstProvider = flowHolderProvider;
        this.secondProvider = consentProvider;
        this.thirdProvider = settingsProvider;
    }

    public static CoreComponentFactory create(Provider<BaseFlowHolder> flowHolderProvider, Provider<ConsentPreferences> consentProvider, Provider<SettingsServiceModule> settingsProvider) {
        return new CoreComponentFactory(flowHolderProvider, consentProvider, settingsProvider);
    }

    public static AuthPresenter newInstance(BaseFlowHolder baseFlowHolder, ConsentPreferences consentPreferences, SettingsServiceModule settingsRepository) {
        return new AuthPresenter(baseFlowHolder, consentPreferences, settingsRepository);
    }

    @Override // dagger.internal.Provider
    public AuthPresenter get() {
        // Each call builds a new presenter; only a caching wrapper turns this into one presenter
        // per component.
        return newInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
