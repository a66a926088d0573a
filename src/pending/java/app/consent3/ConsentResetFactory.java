/*
 * Dagger factory for ConsentResetAction. Each get call asks the provider for a ConsentPreferences
 * and hands it to newInstance, so every call yields a new action over whatever instance the
 * provider returns. The static create and newInstance methods wrap the two constructors.
 */
package app.consent3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import consent.ConsentPreferences;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConsentResetFactory implements Factory<ConsentResetAction> {
    public final Provider<ConsentPreferences> provider;

    public ConsentResetFactory(Provider<ConsentPreferences> provider) { this.provider = provider; }
    public static ConsentResetFactory create(Provider<ConsentPreferences> provider) {
        return new ConsentResetFactory(provider);
    }

    public static ConsentResetAction newInstance(ConsentPreferences consentSource) { return new ConsentResetAction(consentSource); }

    @Override
    public ConsentResetAction get() { return ConsentResetFactory.newInstance(this.provider.get()); }
}
