/*
 * Exposes the MetadataStore.Configuration held by a ComponentDependencies object as an injectable
 * Factory. The constructor and create() store the dependencies reference, and get() delegates to
 * the static provideConfiguration, which reads getConfiguration() and rejects null. Nothing is
 * cached in this class, so each get() reads the dependencies again.
 */
package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;

import app.camera.metadata.MetadataStore;

/**
 * Reads the configuration from ComponentDependencies, whose field is final and checked non-null.
 * Every get() returns the same object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CameraConfigurationFactory implements Factory<MetadataStore.Configuration> {
    public final ComponentDependencies dependencies;

    public CameraConfigurationFactory(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public MetadataStore.Configuration get() {
        return provideConfiguration(dependencies);
    }

    public static CameraConfigurationFactory create(ComponentDependencies dependencies) {
        return new CameraConfigurationFactory(dependencies);
    }

    public static MetadataStore.Configuration provideConfiguration(ComponentDependencies dependencies) {
        // A null from getConfiguration() makes checkNotNullFromProvides throw NullPointerException
        // instead of returning.
        return (MetadataStore.Configuration) Preconditions.checkNotNullFromProvides(dependencies.getConfiguration());
    }
}
