/*
 * Dagger factory that produces a SubscriptionClearCommand by passing a DetectionSettingsStore from
 * its provider to the command's constructor. Each get call fetches the store again and builds a
 * new command, so no command is cached here. The static create and newInstance methods wrap the
 * two constructors.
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
public final class SettingsRepositoryFactory implements Factory<SubscriptionClearCommand> {
    public final Provider<DetectionSettingsStore> provider;

    public SettingsRepositoryFactory(Provider<DetectionSettingsStore> provider) { this.provider = provider; }
    public static SettingsRepositoryFactory create(Provider<DetectionSettingsStore> provider) {
        return new SettingsRepositoryFactory(provider);
    }

    public static SubscriptionClearCommand newInstance(DetectionSettingsStore store) { return new SubscriptionClearCommand(store); }

    @Override
    public SubscriptionClearCommand get() { return SettingsRepositoryFactory.newInstance(this.provider.get()); }
}
