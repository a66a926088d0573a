/*
 * A Dagger factory for AntitheftDebugInfo. create wraps a settings provider and a telephony
 * provider. Each get call resolves both and passes them to newInstance, so every call builds a new
 * instance and nothing is cached. Code that already holds the dependencies can call newInstance
 * directly.
 */
package app.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device2.TelephonyInfo;
import com.quanorix.framework.settings.SettingsServiceModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AntitheftDebugInfoFactory implements Factory<AntitheftDebugInfo> {

    /**
     * A raw provider, so the cast in get is the only check on the type of what it supplies.
     */
    public final Provider settings;

    public final Provider simInfo;

    public AntitheftDebugInfoFactory(Provider settings, Provider simInfo) {
        this.settings = settings;
        this.simInfo = simInfo;
    }

    public static AntitheftDebugInfoFactory create(Provider<SettingsServiceModule> settings, Provider<TelephonyInfo> simInfo) {
        return new AntitheftDebugInfoFactory(settings, simInfo);
    }

    public static AntitheftDebugInfo newInstance(SettingsServiceModule settings, TelephonyInfo simInfo) {
        return new AntitheftDebugInfo(settings, simInfo);
    }

    @Override
    public AntitheftDebugInfo get() {
        // Settings is resolved before simInfo, matching the constructor's argument order.
        return newInstance((SettingsServiceModule) settings.get(), (TelephonyInfo) simInfo.get());
    }
}
