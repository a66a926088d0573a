/*
 * Dagger factory for DataSharingToggleAction. Each get call asks the provider for a
 * ConsentPreferences and hands it to newInstance, so every call yields a new action over whatever
 * instance the provider returns at that moment. The static create and newInstance methods wrap the
 * two constructors.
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
public final class DataSharingToggleFactory implements Factory<DataSharingToggleAction> {
    public final Provider<ConsentPreferences> provider;

    public DataSharingToggleFactory(Provider<ConsentPreferences> provider) { this.provider = provider; }
    public static DataSharingToggleFactory create(Provider<ConsentPreferences> provider) {
        return new DataSharingToggleFactory(provider);
    }

    public static DataSharingToggleAction newInstance(ConsentPreferences store) { return new DataSharingToggleAction(store); }

    @Override
    public DataSharingToggleAction get() { return DataSharingToggleFactory.newInstance(this.provider.get()); }
}
