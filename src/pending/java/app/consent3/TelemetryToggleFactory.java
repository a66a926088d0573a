/*
 * Dagger factory for TelemetryToggleAction. Each get call asks the provider for a
 * ProtectionToggleStore and passes it to newInstance, so every call yields a new action over
 * whatever store the provider returns at that moment. The static create and newInstance methods
 * wrap the two constructors.
 */
package app.consent3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.notification2.ProtectionToggleStore;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TelemetryToggleFactory implements Factory<TelemetryToggleAction> {
    public final Provider<ProtectionToggleStore> provider;

    public TelemetryToggleFactory(Provider<ProtectionToggleStore> provider) { this.provider = provider; }
    public static TelemetryToggleFactory create(Provider<ProtectionToggleStore> provider) {
        return new TelemetryToggleFactory(provider);
    }

    public static TelemetryToggleAction newInstance(ProtectionToggleStore settings) { return new TelemetryToggleAction(settings); }

    @Override
    public TelemetryToggleAction get() { return TelemetryToggleFactory.newInstance(this.provider.get()); }
}
