package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.k_2;
import dagger.internal.l_2;

import app.camera.core.config.Feature;
import app.camera.core.config.TypefaceKey;

/**
 * Provides a TypefaceKey built from the Feature provider's value. It is unscoped, so each get()
 * asks the provider and the module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CameraConfigFactory implements Factory<TypefaceKey> {
    public final l_2 featureProvider;

    public CameraConfigFactory(l_2 featureProvider) {
        this.featureProvider = featureProvider;
    }

    @Override
    public TypefaceKey get() {
        return provideCameraConfig((Feature) featureProvider.get());
    }

    public static CameraConfigFactory create(l_2<Feature> featureProvider) {
        return new CameraConfigFactory(featureProvider);
    }

    public static TypefaceKey provideCameraConfig(Feature feature) {
        return (TypefaceKey) k_2.d(PipeModule.INSTANCE.provideCameraConfig(feature));
    }
}
