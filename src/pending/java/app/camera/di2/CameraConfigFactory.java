/*
 * A Dagger factory producing a TypefaceKey from a Feature: get fetches the Feature from
 * featureProvider and hands it to provideCameraConfig, which calls PipeModule.provideCameraConfig
 * and throws if that returns null.
 */
package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.camera.core.config.Feature;
import app.camera.core.config.TypefaceKey;

/**
 * Empty scope and qualifier metadata mark the binding as unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CameraConfigFactory implements Factory<TypefaceKey> {
    public final Provider featureProvider;

    public CameraConfigFactory(Provider featureProvider) {
        this.featureProvider = featureProvider;
    }

    @Override
    public TypefaceKey get() {
        return provideCameraConfig((Feature) featureProvider.get());
    }

    public static CameraConfigFactory create(Provider<Feature> featureProvider) {
        return new CameraConfigFactory(featureProvider);
    }

    public static TypefaceKey provideCameraConfig(Feature feature) {
        return (TypefaceKey) Preconditions.checkNotNullFromProvides(PipeModule.INSTANCE.provideCameraConfig(feature));
    }
}
