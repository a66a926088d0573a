/*
 * Dagger factory that creates a new EnrollServerCommand on each get, passing it the
 * EnrollServerSettings its provider returns at that moment.
 */
package enroll;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import enrollment.EnrollServerSettings;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EnrollServerCommandFactory implements Factory<EnrollServerCommand> {
    /**
     * Read at each get rather than at construction, so the factory can exist before the settings
     * are needed.
     */
    public final Provider<EnrollServerSettings> serverProvider;

    public EnrollServerCommandFactory(Provider<EnrollServerSettings> settingsProvider) {
        this.serverProvider = settingsProvider;
    }

    public static EnrollServerCommandFactory create(Provider<EnrollServerSettings> settingsProvider) {
        return new EnrollServerCommandFactory(settingsProvider);
    }

    /**
     * Static, so a command can be built from settings already at hand without a provider.
     */
    public static EnrollServerCommand newInstance(EnrollServerSettings settings) {
        return new EnrollServerCommand(settings);
    }

    @Override // dagger.internal.Provider
    public EnrollServerCommand get() {
        return newInstance(this.serverProvider.get());
    }
}
