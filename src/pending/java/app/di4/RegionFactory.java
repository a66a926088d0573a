package app.di4;

import app.shared2.ProcessModeResolver;
import dagger.internal.DaggerGenerated;
import app.hub.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import process.ProcessMode;

/**
 * Reusable scope lets the component reuse a ProcessMode it has already resolved, so consumers may
 * not see a later change from the resolver.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("dagger.Reusable")
public final class RegionFactory implements Factory<ProcessMode> {
    public final RegionAdapter module;

    public final Provider provider;

    public RegionFactory(RegionAdapter module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ProcessMode get() {
        // Each call of this factory's get() asks the resolver again.
        return provideRegion(module, (ProcessModeResolver) provider.get());
    }

    public static RegionFactory create(RegionAdapter module, Provider provider) {
        return new RegionFactory(module, provider);
    }

    public static ProcessMode provideRegion(RegionAdapter instance,
                                            ProcessModeResolver modeAccessor) {
        return (ProcessMode) Preconditions.checkNotNullFromProvides(instance.extractRegion(modeAccessor));
    }
}
