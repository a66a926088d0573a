/*
 * Supplies a Context to the injection graph by taking a Feature from the held provider and passing
 * it to PipeModule.provideContext. The constructor and create() only store that provider. The
 * static provideContext lets code that already holds a Feature skip the provider.
 */
package app.camera.di2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.camera.core.config.Feature;

/**
 * The Context comes from the module, built from the Feature provider's value. It is unscoped, so
 * each get() asks both again.
 */
@ScopeMetadata
@QualifierMetadata("androidx.camera.camera2.pipe.config.CameraPipeContext")
@DaggerGenerated
public final class AppContextFactory implements Factory<Context> {
    public final Provider featureProvider;

    public AppContextFactory(Provider featureProvider) {
        this.featureProvider = featureProvider;
    }

    @Override
    public Context get() {
        // The raw provider's value is cast to Feature here, so a provider yielding another type
        // fails with ClassCastException before the module runs.
        return provideContext((Feature) featureProvider.get());
    }

    public static AppContextFactory create(Provider<Feature> featureProvider) {
        return new AppContextFactory(featureProvider);
    }

    public static Context provideContext(Feature feature) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so no
        // null Context reaches the caller.
        return (Context) Preconditions.checkNotNullFromProvides(PipeModule.INSTANCE.provideContext(feature));
    }
}
