/*
 * Dagger factory that builds a CacheHolder through WipeModule on each get(). The
 * ScreenStateListener provider is not called at that point. It is wrapped by DoubleCheck.lazy, so
 * the listener is obtained only when the Lazy is first read, and later reads return that same
 * instance.
 */
package app.di.wipe;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import screen2.ScreenStateListener;
import app.feature.model.CacheHolder;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class WipeModuleFactory implements Factory<CacheHolder>
{
    public final WipeModule module;
    public final Provider source;

    public WipeModuleFactory(WipeModule module, Provider source)
    {
        this.module = module;
        this.source = source;
    }

    public static WipeModuleFactory create(WipeModule module, Provider<ScreenStateListener> source)
    {
        return new WipeModuleFactory(module, source);
    }

    public static CacheHolder provideWipeService(WipeModule module, Lazy context)
    {
        // checkNotNullFromProvides throws if the module returns null.
        return (CacheHolder) Preconditions.checkNotNullFromProvides(module.provide(context));
    }

    @Override
    public CacheHolder get()
    {
        // The Lazy is passed instead of a listener, so building the holder does not resolve the
        // listener.
        return provideWipeService(module, DoubleCheck.lazy(source));
    }
}
