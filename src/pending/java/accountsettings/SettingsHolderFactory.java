/*
 * Dagger factory for SettingsHolder. get() resolves the AccountSource provider first, then the
 * AccountSettings provider, and passes both to newInstance. create only wraps the providers, and
 * every get() call builds a fresh SettingsHolder.
 */
package accountsettings;

import accounts.AccountSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SettingsHolderFactory implements Factory<SettingsHolder> {
    public final Provider<AccountSource> firstProvider;
    public final Provider<AccountSettings> secondProvider;

    public SettingsHolderFactory(Provider<AccountSource> firstProvider,
                                 Provider<AccountSettings> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public SettingsHolder get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }

    public static SettingsHolderFactory create(Provider<AccountSource> firstProvider,
                                               Provider<AccountSettings> secondProvider) {
        return new SettingsHolderFactory(firstProvider, secondProvider);
    }

    /**
     * Builds directly from values that are already resolved; the SettingsHolder constructor
     * rejects nulls.
     */
    public static SettingsHolder newInstance(AccountSource firstProvider, AccountSettings secondProvider) {
        return new SettingsHolder(firstProvider, secondProvider);
    }
}
