/*
 * Supplies the application launch mode to the Dagger graph. It pulls a ProcessModeResolver from
 * its provider and asks RegionAdapter.extractRegion for the mode. get() resolves the resolver
 * again on each call. provideRegion can also be called directly with both inputs when no factory
 * is wanted.
 */
package app.di4;

import app.shared2.ProcessModeResolver;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.quanorix.framework.initialization.ApplicationLaunchMode;

/**
 * Reusable scope lets the component reuse a ApplicationLaunchMode it has already resolved, so consumers may
 * not see a later change from the resolver.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("dagger.Reusable")
public final class RegionFactory implements Factory<ApplicationLaunchMode> {
    public final RegionAdapter module;

    /**
     * Yields the ProcessModeResolver. Its untyped result is cast in get(), so a provider of
     * another type fails there with ClassCastException.
     */
    public final Provider provider;

    public RegionFactory(RegionAdapter module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ApplicationLaunchMode get() {
        return provideRegion(module, (ProcessModeResolver) provider.get());
    }

    public static RegionFactory create(RegionAdapter module, Provider provider) {
        return new RegionFactory(module, provider);
    }

    public static ApplicationLaunchMode provideRegion(RegionAdapter instance,
                                            ProcessModeResolver modeAccessor) {
        // A null mode from extractRegion is rejected here with NullPointerException rather than
        // handed to consumers.
        return Preconditions.checkNotNullFromProvides(instance.extractRegion(modeAccessor));
    }
}
