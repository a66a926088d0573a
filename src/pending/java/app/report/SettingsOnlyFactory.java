/*
 * A Dagger factory for SecurityReporter. It keeps one settings provider, and each get call
 * resolves it and builds a new SecurityReporter through newInstance. newInstance can also be
 * called with a settings module the caller already holds.
 */
package app.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsOnlyFactory implements Factory<SecurityReporter> {

    /**
     * This is a raw provider; a binding that is not a SettingsServiceModule fails at the cast in
     * get().
     */
    public final Provider settings;

    public SettingsOnlyFactory(Provider settings) {
        this.settings = settings;
    }

    public static SettingsOnlyFactory create(Provider<SettingsServiceModule> settings) {
        return new SettingsOnlyFactory(settings);
    }

    public static SecurityReporter newInstance(SettingsServiceModule settings) {
        return new SecurityReporter(settings);
    }

    @Override
    public SecurityReporter get() {
        // Resolves settings on every call, so each SecurityReporter gets the provider's current
        // value.
        return newInstance((SettingsServiceModule) settings.get());
    }
}
