/*
 * Dagger factory for AppVersionChecker. Its metadata records a Singleton scope and a
 * BuildVersionCode qualifier, but the factory itself caches nothing. Each get() reads a FlowHelper
 * and an Integer from the two providers and builds the checker through
 * CoreModule.provideVersionInfo, rejecting a null result.
 */
package app.core.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.flow2.FlowHelper;

import app.update4.AppVersionChecker;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.BuildVersionCode")
@DaggerGenerated
public final class VersionInfoFactory implements Factory<AppVersionChecker> {
    public final CoreModule module;
    public final Provider contextProvider;
    public final Provider versionCodeProvider;

    public VersionInfoFactory(CoreModule module, Provider contextProvider, Provider versionCodeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.versionCodeProvider = versionCodeProvider;
    }

    @Override
    public AppVersionChecker get() {
        // The Integer from versionCodeProvider is unboxed into the int parameter, so a null
        // version code throws NullPointerException before the module method runs.
        return proxyProvideVersionInfo(module, (FlowHelper) contextProvider.get(), (Integer) versionCodeProvider.get());
    }

    public static VersionInfoFactory create(CoreModule module, Provider<FlowHelper> context, Provider<Integer> versionCode) {
        return new VersionInfoFactory(module, context, versionCode);
    }

    public static AppVersionChecker proxyProvideVersionInfo(CoreModule module, FlowHelper ctx, int buildVersionCode) {
    	return (AppVersionChecker) Preconditions.checkNotNullFromProvides(module.provideVersionInfo(ctx, buildVersionCode));
    }
}
