/*
 * Dagger factory that produces a SubscriptionSetCommand by passing a DetectionSettingsStore from
 * its provider to the command's constructor. Each get call fetches the store again and builds a
 * new command, so no instance is kept between calls. The static create and newInstance methods
 * wrap the two constructors.
 */
package app.consent3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.antivirus.settings.DetectionSettingsStore;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsStoreFactory implements Factory<SubscriptionSetCommand> {
    public final Provider<DetectionSettingsStore> provider;

    public SettingsStoreFactory(Provider<DetectionSettingsStore> provider) { this.provider = provider; }
    public static SettingsStoreFactory create(Provider<DetectionSettingsStore> provider) {
        return new SettingsStoreFactory(provider);
    }

    public static SubscriptionSetCommand newInstance(DetectionSettingsStore store) { return new SubscriptionSetCommand(store); }

    @Override
    public SubscriptionSetCommand get() { return SettingsStoreFactory.newInstance(this.provider.get()); }
}
