/*
 * A Dagger factory for AppControlInfo. It needs one settings provider, and each get call resolves
 * it and constructs a new AppControlInfo through newInstance.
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
public final class SettingsConsumerFactory implements Factory<AppControlInfo> {

    /**
     * A raw provider, so a wrong binding fails only at the cast in get.
     */
    public final Provider settings;

    public SettingsConsumerFactory(Provider settings) {
        this.settings = settings;
    }

    public static SettingsConsumerFactory create(Provider<SettingsServiceModule> settings) {
        return new SettingsConsumerFactory(settings);
    }

    public static AppControlInfo newInstance(SettingsServiceModule settings) {
        return new AppControlInfo(settings);
    }

    @Override
    public AppControlInfo get() {
        return newInstance((SettingsServiceModule) settings.get());
    }
}
