/*
 * A Dagger factory that turns the Context from its provider into a PlatformConfig. get casts the
 * provider's value to Context and calls provideConfig, which delegates to
 * PipeModule.providePlatformConfig and throws if the module returns null. The Singleton scope
 * metadata lets the generated component keep one instance, so get itself does no caching.
 */
package app.camera.di2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.camera.platform.PlatformConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("androidx.camera.camera2.pipe.config.CameraPipeContext")
@DaggerGenerated
public final class CameraPipeConfigFactory implements Factory<PlatformConfig> {
    public final Provider contextProvider;

    public CameraPipeConfigFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PlatformConfig get() {
        return provideConfig((Context) contextProvider.get());
    }

    public static CameraPipeConfigFactory create(Provider<Context> contextProvider) {
        return new CameraPipeConfigFactory(contextProvider);
    }

    public static PlatformConfig provideConfig(Context context) {
        return (PlatformConfig) Preconditions.checkNotNullFromProvides(PipeModule.INSTANCE.providePlatformConfig(context));
    }
}
