/*
 * Dagger factory for SettingsPair, following the same flow as SettingsHolderFactory. The providers
 * are stored at creation, and every get() reads each one once, first then second, to build a new
 * pair.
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
public final class SettingsPairFactory implements Factory<SettingsPair> {
    public final Provider<AccountSource> firstProvider;
    public final Provider<AccountSettings> secondProvider;

    public SettingsPairFactory(Provider<AccountSource> firstProvider,
                               Provider<AccountSettings> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public SettingsPair get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }

    public static SettingsPairFactory create(Provider<AccountSource> firstProvider,
                                             Provider<AccountSettings> secondProvider) {
        return new SettingsPairFactory(firstProvider, secondProvider);
    }

    /**
     * Builds a SettingsPair from supplied values; the constructor throws NullPointerException on a
     * null argument.
     */
    public static SettingsPair newInstance(AccountSource firstProvider, AccountSettings secondProvider) {
        return new SettingsPair(firstProvider, secondProvider);
    }
}
