/*
 * Dagger factory for ConsentToggleAction. Each get call fetches a ConsentPreferences from the
 * provider and passes it to newInstance, so every call returns a new action bound to whatever
 * instance the provider hands out. The static create and newInstance methods wrap the two
 * constructors.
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
public final class ConsentToggleFactory implements Factory<ConsentToggleAction> {
    public final Provider<ConsentPreferences> provider;

    public ConsentToggleFactory(Provider<ConsentPreferences> provider) { this.provider = provider; }
    public static ConsentToggleFactory create(Provider<ConsentPreferences> provider) {
        return new ConsentToggleFactory(provider);
    }

    public static ConsentToggleAction newInstance(ConsentPreferences flagStore) { return new ConsentToggleAction(flagStore); }

    @Override
    public ConsentToggleAction get() { return ConsentToggleFactory.newInstance(this.provider.get()); }
}
