/*
 * Dagger factory for StartupTask: each get() pulls an AppVersionChecker from the injected provider
 * and passes it to CoreModule.provideScanner. A null result is rejected. This class caches
 * nothing, so any reuse of the checker depends on the provider supplied to create.
 */
package app.core.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.startup.StartupTask;

import app.update4.AppVersionChecker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScannerFactory implements Factory<StartupTask> {
    public final CoreModule module;
    /**
     * Raw Provider, so get() casts its value to AppVersionChecker; a provider of another type
     * fails only when get() runs, not at construction.
     */
    public final Provider versionInfoProvider;

    public ScannerFactory(CoreModule module, Provider versionInfoProvider) {
        this.module = module;
        this.versionInfoProvider = versionInfoProvider;
    }

    @Override
    public StartupTask get() {
        return proxyProvideScanner(module, (AppVersionChecker) versionInfoProvider.get());
    }

    public static ScannerFactory create(CoreModule module, Provider<AppVersionChecker> versionInfo) {
        return new ScannerFactory(module, versionInfo);
    }

    public static StartupTask proxyProvideScanner(CoreModule module, AppVersionChecker versionInfo) {
    	return (StartupTask) Preconditions.checkNotNullFromProvides(module.provideScanner(versionInfo));
    }
}
