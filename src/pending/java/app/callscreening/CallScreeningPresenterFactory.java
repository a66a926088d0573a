/*
 * Dagger factory that builds CallScreeningPresenter from four providers. get pulls one value from
 * each provider, in constructor order, and passes them to newInstance. Every get call therefore
 * creates a new presenter; the Singleton scope metadata is only recorded here, and this class
 * caches nothing.
 */
package app.callscreening;

import app.callblock.CallBlockController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device2.RoleChecker;

import com.quanorix.framework.settings.SettingsServiceModule;

import app.time.TimeSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CallScreeningPresenterFactory implements Factory<CallScreeningPresenter> {
    /**
     * The field named provider supplies the CallBlockController. All four are stored raw, so the
     * casts in get succeed only because create's parameters are typed.
     */
    public final Provider provider;
    public final Provider settingsProvider;
    public final Provider roleCheckerProvider;
    public final Provider timeSourceProvider;

    public CallScreeningPresenterFactory(Provider provider, Provider settingsProvider, Provider roleCheckerProvider, Provider timeSourceProvider) {
        this.provider = provider;
        this.settingsProvider = settingsProvider;
        this.roleCheckerProvider = roleCheckerProvider;
        this.timeSourceProvider = timeSourceProvider;
    }

    /**
     * Typed entry point; the public constructor accepts raw providers of any kind.
     */
    public static CallScreeningPresenterFactory create(Provider<CallBlockController> provider, Provider<SettingsServiceModule> provider2, Provider<RoleChecker> provider3, Provider<TimeSource> provider4) {
        return new CallScreeningPresenterFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Plain constructor call that lets callers build a presenter without any providers.
     */
    public static CallScreeningPresenter newInstance(CallBlockController callBlockController, SettingsServiceModule settingsRepository, RoleChecker roleChecker, TimeSource timeSource) {
        return new CallScreeningPresenter(callBlockController, settingsRepository, roleChecker, timeSource);
    }

    @Override
    public CallScreeningPresenter get() {
        return newInstance((CallBlockController) provider.get(), (SettingsServiceModule) settingsProvider.get(), (RoleChecker) roleCheckerProvider.get(), (TimeSource) timeSourceProvider.get());
    }
}
