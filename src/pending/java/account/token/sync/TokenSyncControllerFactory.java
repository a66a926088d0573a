/*
 * Builds TokenSyncController objects for dependency injection from three providers: the account
 * presenter, the token sync and the settings repository. The providers are read only when get()
 * runs, and each get() creates a new controller. Because of that, each controller has its own
 * subscription field, while any state behind the providers may still be shared.
 */
package account.token.sync;

import app.auth4.AuthPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TokenSyncControllerFactory implements Factory<TokenSyncController> {
    /**
     * The field names follow the controller's own fields: eventBusProvider supplies the settings
     * repository, and settingsProvider supplies the AuthPresenter.
     */
    public final Provider<SettingsServiceModule> eventBusProvider;
    public final Provider<AuthPresenter> settingsProvider;
    public final Provider<AccountTokenSync> tokenSyncProvider;

    public TokenSyncControllerFactory(Provider<AuthPresenter> provider, Provider<AccountTokenSync> provider2, Provider<SettingsServiceModule> provider3) {
        this.settingsProvider = provider;
        this.tokenSyncProvider = provider2;
        this.eventBusProvider = provider3;
    }

    public static TokenSyncControllerFactory create(Provider<AuthPresenter> provider, Provider<AccountTokenSync> provider2, Provider<SettingsServiceModule> provider3) {
        return new TokenSyncControllerFactory(provider, provider2, provider3);
    }

    /**
     * newInstance builds a controller directly from given values without touching the providers.
     */
    public static TokenSyncController newInstance(AuthPresenter authPresenter, AccountTokenSync accountTokenSync, SettingsServiceModule settingsRepository) {
        return new TokenSyncController(authPresenter, accountTokenSync, settingsRepository);
    }

    @Override
    public TokenSyncController get() {
        // A new controller starts with an already disposed subscription and sends nothing until
        // activate is called on it.
        return newInstance(this.settingsProvider.get(), this.tokenSyncProvider.get(), this.eventBusProvider.get());
    }
}
